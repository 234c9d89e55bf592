/*
 * Request body naming a blind box to open by a joinId and a liveUuid, each sent under its own
 * field name.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class OpenBlindBoxParam {
    @SerializedName("joinId")
    public long joinId;
    @SerializedName("liveUuid")
    public long liveUuid;

    public OpenBlindBoxParam(long joinId, long liveUuid) {
        this.joinId = joinId;
        this.liveUuid = liveUuid;
    }
}
