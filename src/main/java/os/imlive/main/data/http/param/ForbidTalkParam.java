/*
 * Pages a list for one anchor with offset and limit, and also sends a reqSign value.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class ForbidTalkParam {

    @SerializedName("anchorUuid")
    public long anchorUuid;

    @SerializedName("limit")
    public int limit;

    @SerializedName("offset")
    public int offset;

    @SerializedName("reqSign")
    public int reqSign;

    /**
     * The second argument, reqIndex, is stored in reqSign, and limit comes before offset. All
     * three are int, so a misordered call compiles.
     */
    public ForbidTalkParam(long anchorUuid, int reqIndex, int limit, int offset) {
        this.anchorUuid = anchorUuid;
        this.limit = limit;
        this.offset = offset;
        this.reqSign = reqIndex;
    }
}
