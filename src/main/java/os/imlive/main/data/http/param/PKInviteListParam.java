/*
 * Paged request for PK invites, where queryType is a free string that the constructor stores as
 * given, with no check.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class PKInviteListParam {
    @SerializedName("offset")
    public int mOffset;

    @SerializedName("limit")
    public int mLimit;

    @SerializedName("queryType")
    public String queryType;

    public PKInviteListParam(int offset, int limit, String queryType) {
        mOffset = offset;
        mLimit = limit;
        this.queryType = queryType;
    }


}
