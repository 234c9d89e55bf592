/*
 * Names a user tid, a seat index and a room unRoomId, sent under JSON keys of the same names.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public final class RoomLinkerInviteDownSeatParam {

  @SerializedName("tid")
  public long tid;

  @SerializedName("seatIndex")
  public int seatIndex;

  @SerializedName("unRoomId")
  public long unRoomId;


  public final int getSeatIndex() {
    return seatIndex;
  }

  public final long getTid() {
    return tid;
  }

  public final long getUnRoomId() {
    return unRoomId;
  }

  public final void setSeatIndex(int seatIndex) {
    this.seatIndex = seatIndex;
  }

  public final void setTid(long tid) {
    this.tid = tid;
  }

  public final void setUnRoomId(long unRoomId) {
    this.unRoomId = unRoomId;
  }

  /**
   * The constructor order is tid, seat, room; tid and unRoomId are both longs, so swapping them
   * still compiles.
   */
  public RoomLinkerInviteDownSeatParam(long tid, int seatIndex, long unRoomId) {
    super();
    this.tid = tid;
    this.seatIndex = seatIndex;
    this.unRoomId = unRoomId;
  }
}
