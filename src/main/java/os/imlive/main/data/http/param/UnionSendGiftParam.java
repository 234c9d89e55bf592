/*
 * Holds a request to send a gift: gift id, count, an integer isAll flag, lid, loopId, tid and uid,
 * with no bag id. The mask constructor maps one bit to each of the seven arguments. The
 * no-argument constructor sets them all to 0, and the setters fill them in after that.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UnionSendGiftParam {
    @SerializedName("gid")
    public long gid; //礼物id
    @SerializedName("giftCount")
    public int giftCount; //礼物数量
    @SerializedName("isAll")
    public int isAll;
    @SerializedName("lid")
    public long lid; //	lid str lid联盟ID
    @SerializedName("loopId")
    public long loopId; //房间loopId
    @SerializedName("tid")
    public long tid;
    @SerializedName("uid")
    public long uid; //用户id

    /**
     * The all argument is stored in isAll; the other arguments match the fields by name, in
     * declaration order.
     */
    public UnionSendGiftParam(long gid, int giftCount, int all, long lid, long loopId, long tid, long uid) {
        super();
        this.gid = gid;
        this.giftCount = giftCount;
        this.isAll = all;
        this.lid = lid;
        this.loopId = loopId;
        this.tid = tid;
        this.uid = uid;
    }


    public final long getGid() {
        return this.gid;
    }

    public final int getGiftCount() {
        return this.giftCount;
    }

    /**
     * Returns the int flag as stored; nothing limits it to 0 or 1.
     */
    public final int isAll() {
        return this.isAll;
    }

    public final long getLid() {
        return this.lid;
    }

    public final long getLoopId() {
        return this.loopId;
    }

    public final long getTid() {
        return this.tid;
    }

    public final long getUid() {
        return this.uid;
    }

    public final void setGid(long gid) {
        this.gid = gid;
    }

    public final void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    /**
     * Writes isAll, even though the method is named setAll.
     */
    public final void setAll(int isAll) {
        this.isAll = isAll;
    }

    public final void setLid(long lid) {
        this.lid = lid;
    }

    public final void setLoopId(long loopId) {
        this.loopId = loopId;
    }

    public final void setTid(long tid) {
        this.tid = tid;
    }

    public final void setUid(long uid) {
        this.uid = uid;
    }

    // Default-value constructor: each set bit in mask replaces that argument with 0
    public UnionSendGiftParam(long gid, int giftCount, int all, long lid, long loopId, long tid, long uid, int mask,
            DefaultConstructorMarker marker) {
        // Bits 0 to 6 follow the argument order: gid, giftCount, isAll, lid, loopId, tid, uid. For
        // example, mask 0x0A zeroes giftCount and lid and keeps the rest. The isAll and uid tests
        // are inverted but mean the same.
        this((mask & 1) != 0 ? 0L : gid, (mask & 2) != 0 ? 0 : giftCount, (mask & 4) == 0 ? all : 0,
                (mask & 8) != 0 ? 0L : lid, (mask & 0x10) != 0 ? 0L : loopId, (mask & 0x20) != 0 ? 0L : tid,
                (mask & 0x40) == 0 ? uid : 0L);
    }

    public UnionSendGiftParam() {
        // 127 is 0x7F, all seven bits, so every field becomes 0.
        this(0L, 0, 0, 0L, 0L, 0L, 0L, 127, null);
    }
}
