/*
 * Request body naming one target user by id under the key tid; the setter allows the id to change
 * after construction.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public final class MedalWallParam {
    @SerializedName("tid")
    public long tid;

    public MedalWallParam(long tid) {
        this.tid = tid;
    }

    public final long getTid() {
        return this.tid;
    }

    public final void setTid(long tid) {
        this.tid = tid;
    }
}
