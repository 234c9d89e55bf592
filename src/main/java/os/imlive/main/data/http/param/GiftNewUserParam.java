/*
 * Pages with limit and start, and can also send tid, templateType and unRoomId. These are
 * primitives, so any field a constructor leaves unset is still sent as 0.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class GiftNewUserParam {

    @SerializedName("limit")
    public int mLimit;

    @SerializedName("start")
    public int mStart;

    @SerializedName("tid")
    public long tid;

    @SerializedName("templateType")
    public int templateType;

    @SerializedName("unRoomId")
    public long unRoomId;

    public GiftNewUserParam(int mLimit, int mStart, int templateType, long unRoomId) {
        this.mLimit = mLimit;
        this.mStart = mStart;
        this.templateType = templateType;
        this.unRoomId = unRoomId;
    }

    /**
     * Only limit and start are set here; tid, templateType and unRoomId stay 0.
     */
    public GiftNewUserParam(int mLimit, int mStart) {
        this.mLimit = mLimit;
        this.mStart = mStart;
    }

    /**
     * Sets tid but leaves templateType and unRoomId at 0; as in every form, limit comes before
     * start.
     */
    public GiftNewUserParam(int mLimit, int mStart,long tid) {
        this.mLimit = mLimit;
        this.mStart = mStart;
        this.tid = tid;
    }

}
