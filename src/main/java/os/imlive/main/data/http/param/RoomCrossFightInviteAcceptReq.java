/*
 * Carries one pkId string. Both the constructor and the setter throw on null, so after either call
 * the field holds a non-null value.
 */
package os.imlive.main.data.http.param;

import kotlin.jvm.internal.Intrinsics;

public final class RoomCrossFightInviteAcceptReq {

  public String pkId;

  public final String getPkId() {
    return pkId;
  }

  public final void setPkId(String pkId) {
    Intrinsics.checkNotNullParameter(pkId, "<set-?>");
    this.pkId = pkId;
  }

  public RoomCrossFightInviteAcceptReq(String pkId) {
    super();
    Intrinsics.checkNotNullParameter(pkId, "pkId");
    this.pkId = pkId;
  }
}
