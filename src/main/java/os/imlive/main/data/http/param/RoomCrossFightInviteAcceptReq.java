package os.imlive.main.data.http.param;

import p.a0.d.Intrinsics;

public final class RoomCrossFightInviteAcceptReq {

  /**
   * Kept as a String. With no annotation, Gson uses the field name pkId as the key.
   */
  public String pkId;

  public final String getPkId() {
    return pkId;
  }

  public final void setPkId(String pkId) {
    Intrinsics.f(pkId, "<set-?>");
    this.pkId = pkId;
  }

  public RoomCrossFightInviteAcceptReq(String pkId) {
    super();
    Intrinsics.f(pkId, "pkId");
    this.pkId = pkId;
  }
}
