/*
 * Holds a request to send a gift from a bag: bag id, gift id, count, an integer isAll flag, lid,
 * loopId, tid and uid. The mask constructor maps one bit to each of the eight arguments in order.
 * The no-argument constructor sets all eight bits, so every field starts at 0 and is then filled
 * in through the setters.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UnionSendGiftBagParam {
    @SerializedName("bid")
    public long bid;
    @SerializedName("gid")
    public long gid;
    @SerializedName("giftCount")
    public int giftCount;
    @SerializedName("isAll")
    public int isAll;
    @SerializedName("lid")
    public long lid;
    @SerializedName("loopId")
    public long loopId;
    @SerializedName("tid")
    public long tid;
    @SerializedName("uid")
    public long uid;

    /**
     * The bagId argument goes to bid and the all argument goes to isAll; the rest match by name.
     */
    public UnionSendGiftBagParam(long bagId, long gid, int giftCount, int all, long lid, long loopId, long tid, long uid) {
        super();
        this.bid = bagId;
        this.gid = gid;
        this.giftCount = giftCount;
        this.isAll = all;
        this.lid = lid;
        this.loopId = loopId;
        this.tid = tid;
        this.uid = uid;
    }

    // Default-value constructor: each set bit in mask replaces that argument with 0
    public UnionSendGiftBagParam(long bagId, long gid, int giftCount, int all, long lid, long loopId, long tid, long uid,
            int mask, DefaultConstructorMarker marker) {
        // Bits 0 to 7 follow the argument order: bid, gid, giftCount, isAll, lid, loopId, tid,
        // uid. The isAll and uid tests are written inverted but mean the same. For example, mask
        // 0x05 zeroes bid and giftCount and keeps the other six values.
        this((mask & 1) != 0 ? 0L : bagId, (mask & 2) != 0 ? 0L : gid, (mask & 4) != 0 ? 0 : giftCount,
                (mask & 8) == 0 ? all : 0, (mask & 0x10) != 0 ? 0L : lid, (mask & 0x20) != 0 ? 0L : loopId,
                (mask & 0x40) != 0 ? 0L : tid, (mask & 0x80) == 0 ? uid : 0L);
    }

    public UnionSendGiftBagParam() {
        // 255 is 0xFF, so all eight bits are set and every field becomes 0.
        this(0L, 0L, 0, 0, 0L, 0L, 0L, 0L, 255, null);
    }

    public final long getBid() {
        return this.bid;
    }

    public final long getGid() {
        return this.gid;
    }

    public final int getGiftCount() {
        return this.giftCount;
    }

    /**
     * Returns the stored int, not a boolean, so callers compare it with a number.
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

    public final void setBid(long bid) {
        this.bid = bid;
    }

    public final void setGid(long gid) {
        this.gid = gid;
    }

    public final void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    /**
     * The setter name drops the "is" prefix, but it writes the same isAll field.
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
}
