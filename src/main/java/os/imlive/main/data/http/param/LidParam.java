/*
 * Wraps one long lid under the JSON key lid; both the public field and setLid allow changing it
 * after construction.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public final class LidParam {
    @SerializedName("lid")
    public long lid;

    public LidParam(long lid) {
        this.lid = lid;
    }

    public final long getLid() {
        return this.lid;
    }

    public final void setLid(long lid) {
        this.lid = lid;
    }

}
