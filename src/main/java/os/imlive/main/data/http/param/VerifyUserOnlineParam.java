/*
 * Holds a single tid for a request; the constructor and setter store it with no check on its
 * value.
 */
package os.imlive.main.data.http.param;

public final class VerifyUserOnlineParam {
    public long tid;

    public final long getTid() {
        return this.tid;
    }

    public final void setTid(long tid) {
        this.tid = tid;
    }

    public VerifyUserOnlineParam(long tid) {
        this.tid = tid;
    }
}
