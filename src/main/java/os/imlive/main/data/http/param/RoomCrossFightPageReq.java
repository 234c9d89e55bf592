/*
 * Page request made of limit, offset, timestamp and a type, with default values supplied through a
 * bit-mask constructor.
 */
package os.imlive.main.data.http.param;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RoomCrossFightPageReq {

  public int limit;

  public int offset;

  public long timestamp;

  public int type;

  public final int getLimit() {
    return limit;
  }

  public final int getOffset() {
    return offset;
  }

  public final long getTimestamp() {
    return timestamp;
  }

  public final int getType() {
    return type;
  }

  public final void setLimit(int limit) {
    this.limit = limit;
  }

  public final void setOffset(int offset) {
    this.offset = offset;
  }

  public final void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  public final void setType(int type) {
    this.type = type;
  }

  public RoomCrossFightPageReq(int limit, int offset, long timestamp, int type) {
    super();
    this.limit = limit;
    this.offset = offset;
    this.timestamp = timestamp;
    this.type = type;
  }

  // Bits set in defaultMask select arguments that take their default value.
  public RoomCrossFightPageReq(int limit, int offset, long timestamp, int type, int defaultMask, DefaultConstructorMarker marker) {
    // Bits 1, 2, 4 and 8 set the defaults: limit 20, offset 0, timestamp the current time in
    // milliseconds, and type 0.
    this((defaultMask & 1) != 0 ? 20 : limit, (defaultMask & 2) != 0 ? 0 : offset,
        (defaultMask & 4) != 0 ? System.currentTimeMillis() : timestamp, (defaultMask & 8) == 0 ? type : 0);
  }

  public RoomCrossFightPageReq() {
    // Mask 15 sets all four bits, so each zero argument is replaced: limit 20, offset 0, timestamp
    // now, type 0.
    this(0, 0, 0L, 0, 15, null);
  }
}
