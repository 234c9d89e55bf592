/*
 * Carries tid, type and unRoomId, in that constructor order, each under a JSON key equal to its
 * field name. The fields are public and mutable, so values can change after construction, either
 * through the setters or by direct writes.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public final class HandleKnockParam {
    @SerializedName("tid")
    public long tid;
    @SerializedName("type")
    public int type;
    @SerializedName("unRoomId")
    public long unRoomId;

    public HandleKnockParam(long tid, int type, long unRoomId) {
        this.tid = tid;
        this.type = type;
        this.unRoomId = unRoomId;
    }

    public final long getTid() {
        return this.tid;
    }

    public final int getType() {
        return this.type;
    }

    public final long getUnRoomId() {
        return this.unRoomId;
    }

    public final void setTid(long tid) {
        this.tid = tid;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }

}
