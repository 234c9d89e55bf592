/*
 * Holds a single empty flag without @SerializedName, so its key is derived from the field name.
 * The no-argument constructor goes through the default-mask constructor.
 */
package os.imlive.main.data.http.param;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RoomCrossFightExitReq {

  public boolean empty;

  public final boolean getEmpty() {
    return empty;
  }

  public final void setEmpty(boolean empty) {
    this.empty = empty;
  }

  public RoomCrossFightExitReq(boolean empty) {
    super();
    this.empty = empty;
  }

  // Bits set in defaultMask select arguments that take their default value.
  public RoomCrossFightExitReq(boolean empty, int defaultMask, DefaultConstructorMarker marker) {
    // Bit 1 makes empty default to true, whatever value is passed.
    this((defaultMask & 1) != 0 ? true : empty);
  }

  public RoomCrossFightExitReq() {
    // Mask 1 overrides the false argument, so new RoomCrossFightExitReq() has empty = true.
    this(false, 1, null);
  }
}
