/*
 * Immutable request carrying a type code, a tid and a lid; the constructor takes them in that
 * order, the reverse of the field declarations.
 */
package os.imlive.main.data.http.param;

public final class CommAnchorParam {

    public final long lid;
    public final long tid;
    public final int type;

    public CommAnchorParam(int type, long tid, long lid) {
        this.type = type;
        this.tid = tid;
        this.lid = lid;
    }

    public final long getLid() {
        return lid;
    }

    public final long getTid() {
        return tid;
    }

    public final int getType() {
        return type;
    }

}
