/*
 * Request body for a PK invite that carries lid and tid, both longs stored exactly as given.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class PKInviteParam {
    @SerializedName("lid")
    public long lid;

    @SerializedName("tid")
    public long tid;

    public PKInviteParam(long lid, long tid) {
        this.lid = lid;
        this.tid = tid;
    }
}
