/*
 * Sets an on/off flag for the slot at index in the room unRoomId, sent as "index", "onOff" and
 * "unRoomId".
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public final class RoomLockParam {

  @SerializedName("index")
  public int index;

  @SerializedName("onOff")
  public boolean onOff;

  @SerializedName("unRoomId")
  public long unRoomId;


  public final int getIndex() {
    return index;
  }

  public final boolean getOnOff() {
    return onOff;
  }

  public final long getUnRoomId() {
    return unRoomId;
  }

  public final void setIndex(int index) {
    this.index = index;
  }

  public final void setOnOff(boolean onOff) {
    this.onOff = onOff;
  }

  public final void setUnRoomId(long unRoomId) {
    this.unRoomId = unRoomId;
  }

  /**
   * The arguments follow field order (index, flag, room id), and the index is not range-checked
   * here.
   */
  public RoomLockParam(int index, boolean onOff, long unRoomId) {
    super();
    this.index = index;
    this.onOff = onOff;
    this.unRoomId = unRoomId;
  }
}
