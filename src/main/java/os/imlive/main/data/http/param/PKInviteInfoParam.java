/*
 * Carries one long pkId, the same shape as PKIdParam but a separate type.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class PKInviteInfoParam {
    @SerializedName("pkId")
    public long pkId;

    public PKInviteInfoParam(long pkId) {
        this.pkId = pkId;
    }


}
