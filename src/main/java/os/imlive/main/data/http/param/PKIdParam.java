/*
 * Request body carrying a single numeric PK id under the key pkId.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class PKIdParam {
    @SerializedName("pkId")
    public long pkId;

    public PKIdParam(long pkId) {
        this.pkId = pkId;
    }
}
