/*
 * Paged request for a room made of unRoomId, a reqSign selector, offset, limit and an optional
 * inputUid, each under its JSON key. A mask constructor supplies defaults for every argument
 * except the room id.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RoomFansParam {

  @SerializedName("inputUid")
  public long inputUid;

  @SerializedName("limit")
  public int limit;

  @SerializedName("offset")
  public int offset;

  @SerializedName("reqSign")
  public int reqSign;

  @SerializedName("unRoomId")
  public long unRoomId;


  public final long getInputUid() {
    return inputUid;
  }

  public final int getLimit() {
    return limit;
  }

  public final int getOffset() {
    return offset;
  }

  public final int getReqSign() {
    return reqSign;
  }

  public final long getUnRoomId() {
    return unRoomId;
  }

  public final void setInputUid(long inputUid) {
    this.inputUid = inputUid;
  }

  public final void setLimit(int limit) {
    this.limit = limit;
  }

  public final void setOffset(int offset) {
    this.offset = offset;
  }

  public final void setReqSign(int reqSign) {
    this.reqSign = reqSign;
  }

  public final void setUnRoomId(long unRoomId) {
    this.unRoomId = unRoomId;
  }

  /**
   * The argument order differs from the field declaration order, and all five arguments are
   * primitives, so a misordered call still compiles.
   */
  public RoomFansParam(long unRoomId, int reqSign, int offset, int limit, long inputUid) {
    super();
    this.unRoomId = unRoomId;
    this.reqSign = reqSign;
    this.offset = offset;
    this.limit = limit;
    this.inputUid = inputUid;
  }

  // Bits set in defaultMask select arguments that take their default value.
  public RoomFansParam(long unRoomId, int reqSign, int offset, int limit, long inputUid, int defaultMask, DefaultConstructorMarker marker) {
    // Bit 1 (unRoomId) has no default; bits 2, 4, 8 and 0x10 give reqSign 1, offset 0, limit 20
    // and inputUid 0. For example, mask 0x1E with only a room id yields reqSign 1, offset 0, limit
    // 20 and inputUid 0.
    this(unRoomId, (defaultMask & 2) != 0 ? 1 : reqSign, (defaultMask & 4) != 0 ? 0 : offset,
        (defaultMask & 8) != 0 ? 20 : limit, (defaultMask & 0x10) != 0 ? 0L : inputUid);
  }
}
