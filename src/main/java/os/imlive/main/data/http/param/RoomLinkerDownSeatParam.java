/*
 * Describes a seat change in a room through an isActive flag, an operator uid, a seat index and
 * the room id, each under its JSON key. Each field is declared next to its own accessors rather
 * than grouped at the top.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public final class RoomLinkerDownSeatParam {

  @SerializedName("isActive")
  public boolean isActive;

  /**
   * The getter uses the is-prefix, so its setter is named setActive.
   */
  public final boolean isActive() {
    return isActive;
  }

  public final void setActive(boolean isActive) {
    this.isActive = isActive;
  }

  @SerializedName("operatorUid")
  public long operatorUid;

  public final long getOperatorUid() {
    return operatorUid;
  }

  public final void setOperatorUid(long operatorUid) {
    this.operatorUid = operatorUid;
  }

  @SerializedName("seatIndex")
  public int seatIndex;

  public final int getSeatIndex() {
    return seatIndex;
  }

  public final void setSeatIndex(int seatIndex) {
    this.seatIndex = seatIndex;
  }

  @SerializedName("unRoomId")
  public long unRoomId;

  public final long getUnRoomId() {
    return unRoomId;
  }

  public final void setUnRoomId(long unRoomId) {
    this.unRoomId = unRoomId;
  }

  /**
   * The arguments follow field order; operatorUid and unRoomId are both longs, so swapping them
   * still compiles.
   */
  public RoomLinkerDownSeatParam(boolean isActive, long operatorUid, int seatIndex, long unRoomId) {
    super();
    this.isActive = isActive;
    this.operatorUid = operatorUid;
    this.seatIndex = seatIndex;
    this.unRoomId = unRoomId;
  }
}
