/*
 * Pairs an onoff flag with a tid without @SerializedName, so the key names depend on the
 * serializer's field naming policy.
 */
package os.imlive.main.data.http.param;

public final class FriendApplyOptParam {

    public boolean onoff;
    public long tid;

    public FriendApplyOptParam(boolean onoff, long tid) {
        this.onoff = onoff;
        this.tid = tid;
    }

    /**
     * The no-argument form gives onoff false and tid 0, matching the field defaults, so a default
     * instance means off.
     */
    public FriendApplyOptParam() {
        this(false, 0L);
    }

    public boolean getOnoff() {
        return onoff;
    }

    public void setOnoff(boolean onoff) {
        this.onoff = onoff;
    }

    public long getTid() {
        return tid;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }
}
