/*
 * Carries an on/off flag for the user tid in the room unRoomId; onOff is sent as a JSON boolean
 * under "onOff".
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public final class RoomBlackParam {

  @SerializedName("onOff")
  public boolean onOff;

  @SerializedName("tid")
  public long tid;

  @SerializedName("unRoomId")
  public long unRoomId;

  public final boolean getOnOff() {
    return onOff;
  }

  public final long getTid() {
    return tid;
  }

  public final long getUnRoomId() {
    return unRoomId;
  }

  public final void setOnOff(boolean onOff) {
    this.onOff = onOff;
  }

  public final void setTid(long tid) {
    this.tid = tid;
  }

  public final void setUnRoomId(long unRoomId) {
    this.unRoomId = unRoomId;
  }

  /**
   * The argument order is flag, then tid, then room id; both ids are longs, so swapping them still
   * compiles.
   */
  public RoomBlackParam(boolean onOff, long tid, long unRoomId) {
    super();
    this.onOff = onOff;
    this.tid = tid;
    this.unRoomId = unRoomId;
  }
}
