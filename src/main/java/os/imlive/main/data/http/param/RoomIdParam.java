package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * type is always written, as 0 when no other value is chosen.
 */
public final class RoomIdParam {

  @SerializedName("unRoomId")
  public long unRoomId;

  @SerializedName("type")
  public int type;


  public final int getType() {
    return type;
  }

  public final long getUnRoomId() {
    return unRoomId;
  }

  public final void setType(int type) {
    this.type = type;
  }

  public final void setUnRoomId(long unRoomId) {
    this.unRoomId = unRoomId;
  }

  public RoomIdParam(long unRoomId, int type) {
    super();
    this.unRoomId = unRoomId;
    this.type = type;
  }

  // Bits set in defaultMask select arguments that take their default value.
  public RoomIdParam(long unRoomId, int type, int defaultMask, DefaultConstructorMarker marker) {
    // Only bit 2 is honoured, and it sets type to 0. unRoomId has no default and is always taken
    // as passed.
    this(unRoomId, (defaultMask & 2) != 0 ? 0 : type);
  }

  /** The Kotlin call form with type left at its default, 0. */
  public RoomIdParam(long unRoomId) {
    this(unRoomId, 0);
  }
}
