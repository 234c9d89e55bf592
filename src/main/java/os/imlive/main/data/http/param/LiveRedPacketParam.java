/*
 * Pairs lid and lrpId, in that constructor order, each under a JSON key equal to its field name.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class LiveRedPacketParam {
    @SerializedName("lid")
    public long lid;
    @SerializedName("lrpId")
    public long lrpId;

    public LiveRedPacketParam(long lid, long lrpId) {
        this.lid = lid;
        this.lrpId = lrpId;
    }
}
