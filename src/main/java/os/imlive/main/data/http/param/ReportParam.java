/*
 * Bundles a report against a user: the target uid, report type, reason, free text and content id,
 * each sent under the JSON key given by @SerializedName.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

import os.imlive.main.data.model.ReportType;

public class ReportParam {

    /*
    被举报人UID
     */
    @SerializedName("uid")
    public long mUid;

    /*
      举报类型
     */
    @SerializedName("type")
    public ReportType mType;

    /*
      举报原因
     */
    @SerializedName("reason")
    public String mReason;

    /*
      其他原因大段文字
     */
    @SerializedName("text")
    public String mText;

    /*
      举报内容id
     */
    @SerializedName("contentId")
    public String mContentId;

    /**
     * The argument targetUid is stored in mUid and sent as "uid".
     */
    public ReportParam(long targetUid, ReportType type, String reason, String text, String contentId) {
        mUid = targetUid;
        mType = type;
        mReason = reason;
        mText = text;
        mContentId = contentId;
    }
}
