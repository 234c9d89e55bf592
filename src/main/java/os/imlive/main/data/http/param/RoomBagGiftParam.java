/*
 * Request body with bid, gid, a gift count, an isAll flag, a loop id, a list of target ids, uid
 * and unRoomId, each under its @SerializedName key. The list tids is the only reference field, and
 * the constructor and setter both refuse null for it.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * 背包礼物赠送
 */
public final class RoomBagGiftParam {

  @SerializedName("bid")
  public long bid;

  @SerializedName("gid")
  public long gid;

  @SerializedName("giftCount")
  public int giftCount;

  /**
   * This is an int, not a boolean, so the JSON carries a number; its accessors are named isAll()
   * and setAll().
   */
  @SerializedName("isAll")
  public int isAll;

  @SerializedName("loopId")
  public long loopId;

  /**
   * One request can name several target ids; an empty list passes the null check.
   */
  @SerializedName("tids")
  public List<Long> tids;

  @SerializedName("uid")
  public long uid;

  @SerializedName("unRoomId")
  public long unRoomId;

  public final long getBid() {
    return bid;
  }

  public final long getGid() {
    return gid;
  }

  public final int getGiftCount() {
    return giftCount;
  }

  public final long getLoopId() {
    return loopId;
  }

  public final List<Long> getTids() {
    return tids;
  }

  public final long getUid() {
    return uid;
  }

  public final long getUnRoomId() {
    return unRoomId;
  }

  public final int isAll() {
    return isAll;
  }

  public final void setAll(int isAll) {
    this.isAll = isAll;
  }

  public final void setBid(long bid) {
    this.bid = bid;
  }

  public final void setGid(long gid) {
    this.gid = gid;
  }

  public final void setGiftCount(int giftCount) {
    this.giftCount = giftCount;
  }

  public final void setLoopId(long loopId) {
    this.loopId = loopId;
  }

  public final void setTids(List<Long> tids) {
    // Rejects null with an exception before assigning, so tids stays non-null when set through
    // here.
    Intrinsics.checkNotNullParameter(tids, "<set-?>");
    this.tids = tids;
  }

  public final void setUid(long uid) {
    this.uid = uid;
  }

  public final void setUnRoomId(long unRoomId) {
    this.unRoomId = unRoomId;
  }

  /**
   * Checks tids first, so a null list throws before any field is assigned.
   */
  public RoomBagGiftParam(long bid, long gid, int giftCount, int isAll, long loopId, List<Long> tids, long uid, long unRoomId) {
    super();
    Intrinsics.checkNotNullParameter(tids, "tids");
    this.bid = bid;
    this.gid = gid;
    this.giftCount = giftCount;
    this.isAll = isAll;
    this.loopId = loopId;
    this.tids = tids;
    this.uid = uid;
    this.unRoomId = unRoomId;
  }
}
