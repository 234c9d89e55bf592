/*
 * Request body carrying one lid, a long sent under the key lid.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class PKLidParam {
    @SerializedName("lid")
    public long lid;

    public PKLidParam(long lid) {
        this.lid = lid;
    }
}
