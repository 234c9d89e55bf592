/*
 * Carries an int type and a long gid. Both are final, so each instance is fixed once constructed.
 */
package os.imlive.main.data.model.event;

public final class RedPacketSendGiftEvent {
    public final int type;
    public final long gid;

    public final int getType() {
        return this.type;
    }

    public final long getGid() {
        return this.gid;
    }

    public RedPacketSendGiftEvent(int type, long gid) {
        super();
        this.type = type;
        this.gid = gid;
    }
}
