/*
 * Wraps a single long lrpId under the JSON key of the same name.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class LiveRedPacketListParam {

    @SerializedName("lrpId")
    public long lrpId;

    public LiveRedPacketListParam(long lrpId) {
        this.lrpId = lrpId;
    }
}
