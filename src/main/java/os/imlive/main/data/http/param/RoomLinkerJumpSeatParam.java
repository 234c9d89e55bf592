/*
 * Describes a move from one seat index to another in a room, together with an isActive flag and an
 * operator uid; each field has a JSON key of the same name.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public final class RoomLinkerJumpSeatParam {

  @SerializedName("isActive")
  public boolean isActive;

  @SerializedName("operatorUid")
  public long operatorUid;

  /**
   * The seat after the move. The constructor takes it before seatIndexBefore, the reverse of
   * from-to order.
   */
  @SerializedName("seatIndexAfter")
  public int seatIndexAfter;

  @SerializedName("seatIndexBefore")
  public int seatIndexBefore;

  @SerializedName("unRoomId")
  public long unRoomId;

  public final boolean isActive() {
    return isActive;
  }

  public final long getOperatorUid() {
    return operatorUid;
  }

  public final int getSeatIndexAfter() {
    return seatIndexAfter;
  }

  public final int getSeatIndexBefore() {
    return seatIndexBefore;
  }

  public final long getUnRoomId() {
    return unRoomId;
  }

  public final void setActive(boolean isActive) {
    this.isActive = isActive;
  }

  public final void setOperatorUid(long operatorUid) {
    this.operatorUid = operatorUid;
  }

  public final void setSeatIndexAfter(int seatIndexAfter) {
    this.seatIndexAfter = seatIndexAfter;
  }

  public final void setSeatIndexBefore(int seatIndexBefore) {
    this.seatIndexBefore = seatIndexBefore;
  }

  public final void setUnRoomId(long unRoomId) {
    this.unRoomId = unRoomId;
  }

  /**
   * Both seat indices are ints, so passing them in before-then-after order compiles but reverses
   * the move. For example, moving from seat 1 to seat 3 is written (…, 3, 1, …).
   */
  public RoomLinkerJumpSeatParam(boolean isActive, long operatorUid, int seatIndexAfter, int seatIndexBefore, long unRoomId) {
    super();
    this.isActive = isActive;
    this.operatorUid = operatorUid;
    this.seatIndexAfter = seatIndexAfter;
    this.seatIndexBefore = seatIndexBefore;
    this.unRoomId = unRoomId;
  }
}
