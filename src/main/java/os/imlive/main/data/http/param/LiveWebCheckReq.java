/*
 * Immutable holder for one live id; the final field is set once in the constructor and only read
 * afterwards.
 */
package os.imlive.main.data.http.param;

public final class LiveWebCheckReq {
    public final long lid;

    public LiveWebCheckReq(long lid) {
        this.lid = lid;
    }

    public final long getLid() {
        return lid;
    }
}
