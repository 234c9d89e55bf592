/*
 * Paging request body with limit and offset plus either a reqSign or an inputUuid, depending on
 * the constructor, all four under their own JSON keys.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class CommonFollowFansParam {

    @SerializedName("inputUuid")
    public long inputUuid;
    @SerializedName("reqSign")
    public int reqSign;
    @SerializedName("limit")
    public int limit;
    @SerializedName("offset")
    public int offset;

    /**
     * Leaves inputUuid at zero.
     */
    public CommonFollowFansParam(int limit, int offset, int reqSign) {
        this.reqSign = reqSign;
        this.limit = limit;
        this.offset = offset;
    }

    /**
     * Leaves reqSign at zero.
     */
    public CommonFollowFansParam(long inputUuid, int limit, int offset) {

        this.inputUuid = inputUuid;
        this.limit = limit;
        this.offset = offset;
    }
}
