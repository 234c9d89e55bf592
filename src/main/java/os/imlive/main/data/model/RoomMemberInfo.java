/*
 * Describes a room member, with an avatar, a name, an operation time text and a user id, as a
 * Serializable value parsed from JSON. Every construction path reaches the four-argument
 * constructor; the mask form swaps in defaults for the arguments it selects.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RoomMemberInfo implements Serializable {

    public final String getHead() {
        return this.head;
    }

    public final void setHead(String head) {
        this.head = head;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getOperateTime() {
        return this.operateTime;
    }

    public final void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

    public final long getUid() {
        return this.uid;
    }

    public final void setUid(long uid) {
        this.uid = uid;
    }

    @SerializedName("head")
    public String head;
    @SerializedName("name")
    public String name;
    /**
     * Kept as a String exactly as received; no date parsing happens here.
     */
    @SerializedName("operateTime")
    public String operateTime;
    @SerializedName("uid")
    public long uid;

    public RoomMemberInfo(String head, String name, String operateTime, long uid) {
        super();
        this.head = head;
        this.name = name;
        this.operateTime = operateTime;
        this.uid = uid;
    }

    // Default-argument constructor: each set bit of the mask replaces that argument with its default
    public RoomMemberInfo(String head, String name, String operateTime, long uid, int mask, DefaultConstructorMarker constructorMarker) {
        this((mask & 1) != 0 ? null : head,
                (mask & 2) != 0 ? null : name,
                (mask & 4) != 0 ? null : operateTime,
                (mask & 8) != 0 ? 0L : uid);
    }

    /**
     * Passes mask 15, which has bits 1, 2, 4 and 8 all set, so every argument is replaced: head,
     * name and operateTime become null and uid becomes 0.
     */
    public RoomMemberInfo() {
        this(null, null, null, 0L, 15, null);
    }
}
