/*
 * Paging request scoped to one room: offset and limit page through the results, while forbidType
 * and type narrow them, each written by Gson under its own name. Callers either pass all five
 * values to the main constructor or use the mask constructor, which fills in fixed defaults and
 * then delegates here, so the forbidType null check runs on both paths.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 房间分页参数
 *
 */
public final class RoomPageParam {
    @SerializedName("limit")
    public int limit;
    @SerializedName("offset")
    public int offset;
    /**
     * 禁止类型
     */
    @SerializedName("forbidType")
    public String forbidType;
    @SerializedName("type")
    public int type;
    @SerializedName("unRoomId")
    public long unRoomId;

    public RoomPageParam(long unRoomId, int limit, int offset, String forbidType, int type) {
        // Throws at once on a null forbidType, so no null reaches the request through either
        // constructor.
        Intrinsics.checkNotNullParameter(forbidType, "forbidType");
        this.unRoomId = unRoomId;
        this.limit = limit;
        this.offset = offset;
        this.forbidType = forbidType;
        this.type = type;
    }

    public final String getForbidType() {
        return this.forbidType;
    }

    public final int getLimit() {
        return this.limit;
    }

    public final int getOffset() {
        return this.offset;
    }

    public final int getType() {
        return this.type;
    }

    public final long getUnRoomId() {
        return this.unRoomId;
    }

    public final void setForbidType(String forbidType) {
        Intrinsics.checkNotNullParameter(forbidType, "<set-?>");
        this.forbidType = forbidType;
    }

    public final void setLimit(int limit) {
        this.limit = limit;
    }

    public final void setOffset(int offset) {
        this.offset = offset;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }

    // Default-argument constructor: bits in mask select the defaults for limit, offset, forbidType and type
    public RoomPageParam(long unRoomId, int limit, int offset, String forbidType, int type, int mask, DefaultConstructorMarker marker) {
        // Bit 1 has no default, so unRoomId is always taken as given; for example, mask 6 gives
        // limit 20 and offset 0, while forbidType and type still come from the arguments.
        this(unRoomId, (mask & 2) != 0 ? 20 : limit, (mask & 4) != 0 ? 0 : offset, (mask & 8) != 0 ? "" : forbidType, (mask & 16) != 0 ? 0 : type);
    }
}
