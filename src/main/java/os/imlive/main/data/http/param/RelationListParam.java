/*
 * Describes one page of a relation list: offset and limit pick the window, tid and timestamp
 * narrow the query, and all four use JSON keys of the same name. A second constructor lets
 * default-argument calls fill in the timestamp.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RelationListParam {
  @SerializedName("offset")
  public int offset;

  @SerializedName("limit")
  public int limit;

  @SerializedName("tid")
  public long tid;

  @SerializedName("timestamp")
  public long timestamp;


  public final int getLimit() {
    return limit;
  }

  public final int getOffset() {
    return offset;
  }

  public final long getTid() {
    return tid;
  }

  public final long getTimestamp() {
    return timestamp;
  }

  public final void setLimit(int limit) {
    this.limit = limit;
  }

  public final void setOffset(int offset) {
    this.offset = offset;
  }

  public final void setTid(long tid) {
    this.tid = tid;
  }

  public final void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  public RelationListParam(int offset, int limit, long tid, long timestamp) {
    super();
    this.offset = offset;
    this.limit = limit;
    this.tid = tid;
    this.timestamp = timestamp;
  }

  // Bits set in defaultMask select arguments that take their default value.
  public RelationListParam(int offset, int limit, long tid, long timestamp, int defaultMask, DefaultConstructorMarker marker) {
    // Only bit 8 has a default. When it is set, timestamp becomes the current time in milliseconds
    // and the passed value is ignored; for example, mask 8 with timestamp 0 gives
    // System.currentTimeMillis(). Other bits leave their arguments as given.
    this(offset, limit, tid, (defaultMask & 8) != 0 ? System.currentTimeMillis() : timestamp);
  }

}
