/*
 * Carries a background id and a room id. The field bgId is sent under the JSON key "backgroundId",
 * so renaming the field leaves the wire format unchanged, but editing the annotation changes it.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public final class RoomBgParam {

  @SerializedName("backgroundId")
  public int bgId;

  @SerializedName("unRoomId")
  public long unRoomId;


  public final int getBgId() {
    return bgId;
  }

  public final long getUnRoomId() {
    return unRoomId;
  }

  public final void setBgId(int bgId) {
    this.bgId = bgId;
  }

  public final void setUnRoomId(long unRoomId) {
    this.unRoomId = unRoomId;
  }

  public RoomBgParam(int bgId, long unRoomId) {
    super();
    this.bgId = bgId;
    this.unRoomId = unRoomId;
  }
}
