/*
 * Holds a tid and an int type without @SerializedName, so the JSON keys follow the serializer's
 * field naming policy.
 */
package os.imlive.main.data.http.param;

public final class FollowTopParam {

    public long tid;
    public int type;

    public FollowTopParam(long tid, int type) {
        this.tid = tid;
        this.type = type;
    }

    /**
     * Delegates with tid 0 and type 0, the same as Java's own field defaults.
     */
    public FollowTopParam() {
        this(0L, 0);
    }

    public long getTid() {
        return tid;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
