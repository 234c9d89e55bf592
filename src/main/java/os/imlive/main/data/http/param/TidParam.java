/*
 * Wraps one tid value under the JSON key "tid". It has a getter and setter, so the value can
 * change after construction.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public final class TidParam {
    @SerializedName("tid")
    public long tid;

    public TidParam(long tid) {
        super();
        this.tid = tid;
    }

    public final long getTid() {
        return this.tid;
    }

    public final void setTid(long tid) {
        this.tid = tid;
    }
}
