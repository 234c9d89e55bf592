/*
 * Holds one open flag, set by the constructor or the setter; with no @SerializedName, its key
 * comes from the field name.
 */
package os.imlive.main.data.http.param;

public final class RoomCrossFightSilenceReq {

  public boolean open;

  public final boolean getOpen() {
    return open;
  }

  public final void setOpen(boolean open) {
    this.open = open;
  }

  public RoomCrossFightSilenceReq(boolean open) {
    super();
    this.open = open;
  }
}
