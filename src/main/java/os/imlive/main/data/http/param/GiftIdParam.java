/*
 * Sends two long values, gid and tid, under keys of the same names; gid comes first.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class GiftIdParam {

    @SerializedName("gid")
    public long gid;
    @SerializedName("tid")
    public long tid;

    public GiftIdParam(long gid, long tid) {
        this.gid = gid;
        this.tid = tid;
    }
}
