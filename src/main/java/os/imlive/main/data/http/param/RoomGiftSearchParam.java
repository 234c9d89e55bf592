/*
 * Searches by keyword within a room, paged by limit and offset. The keyword is the only reference
 * field and is checked for null in both the constructor and the setter.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class RoomGiftSearchParam {

  /**
   * Sent as "keyword"; through this class's methods it may be empty but never null.
   */
  @SerializedName("keyword")
  public String keyword;

  @SerializedName("limit")
  public int limit;

  @SerializedName("offset")
  public int offset;

  @SerializedName("unRoomId")
  public long unRoomId;


  public final String getKeyword() {
    return keyword;
  }

  public final int getLimit() {
    return limit;
  }

  public final int getOffset() {
    return offset;
  }

  public final long getUnRoomId() {
    return unRoomId;
  }

  public final void setKeyword(String keyword) {
    Intrinsics.checkNotNullParameter(keyword, "<set-?>");
    this.keyword = keyword;
  }

  public final void setLimit(int limit) {
    this.limit = limit;
  }

  public final void setOffset(int offset) {
    this.offset = offset;
  }

  public final void setUnRoomId(long unRoomId) {
    this.unRoomId = unRoomId;
  }

  /**
   * The null check runs before any assignment, so a null keyword throws and no field is set; an
   * empty string passes.
   */
  public RoomGiftSearchParam(String keyword, int limit, int offset, long unRoomId) {
    super();
    Intrinsics.checkNotNullParameter(keyword, "keyword");
    this.keyword = keyword;
    this.limit = limit;
    this.offset = offset;
    this.unRoomId = unRoomId;
  }
}
