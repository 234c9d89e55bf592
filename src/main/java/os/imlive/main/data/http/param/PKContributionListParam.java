/*
 * Paged request for one PK's contribution list, where offset and limit page the results and tid
 * names a user. Here pkId is sent as a string, unlike the long pkId in PKIdParam.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class PKContributionListParam {
    @SerializedName("offset")
    public int mOffset;

    @SerializedName("limit")
    public int mLimit;

    @SerializedName("pkId")
    public String pkId;

    @SerializedName("tid")
    public long tid;

    public PKContributionListParam(int offset, int limit, String pkId, long tid) {
        mOffset = offset;
        mLimit = limit;
        this.pkId = pkId;
        this.tid = tid;
    }


}
