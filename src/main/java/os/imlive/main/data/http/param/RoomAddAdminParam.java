/*
 * Carries a target id, tid, and a room id, unRoomId, sent under JSON keys of the same names; the
 * constructor sets both and the setters may replace them.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public final class RoomAddAdminParam {

  @SerializedName("tid")
  public long tid;

  @SerializedName("unRoomId")
  public long unRoomId;


  public final long getTid() {
    return tid;
  }

  public final long getUnRoomId() {
    return unRoomId;
  }

  public final void setTid(long tid) {
    this.tid = tid;
  }

  public final void setUnRoomId(long unRoomId) {
    this.unRoomId = unRoomId;
  }

  public RoomAddAdminParam(long tid, long unRoomId) {
    super();
    this.tid = tid;
    this.unRoomId = unRoomId;
  }
}
