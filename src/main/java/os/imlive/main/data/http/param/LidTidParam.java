/*
 * Holds an immutable pair, a long lid and a long tid, set once in the constructor; with no
 * annotations, serialized names equal the field names.
 */
package os.imlive.main.data.http.param;

public final class LidTidParam {
    public final long lid;
    public final long tid;

    public LidTidParam(long lid, long tid) {
        this.lid = lid;
        this.tid = tid;
    }

    public final long getLid() {
        return this.lid;
    }

    public final long getTid() {
        return this.tid;
    }
}
