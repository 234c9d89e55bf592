/*
 * Holds a live-link voice silence request as three final fields with getters and no setters, so
 * the values are fixed once built.
 */
package os.imlive.main.data.http.param;

public final class ULiveLinkVoiceSilenceParam {
    public final int type;
    public final long tid;
    public final long lid;

    /**
     * The arguments come in the order lid, tid, type, which differs from the field order; mixing
     * up the two long values compiles without error.
     */
    public ULiveLinkVoiceSilenceParam(final long lid, final long tid, final int type) {
        this.lid = lid;
        this.tid = tid;
        this.type = type;
    }

    public final int getType() {
        return this.type;
    }

    public final long getTid() {
        return this.tid;
    }

    public final long getLid() {
        return this.lid;
    }
}
