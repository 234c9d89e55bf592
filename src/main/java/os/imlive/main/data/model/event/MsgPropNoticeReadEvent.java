/*
 * Holds a single final read flag that is set once and returned by getRead.
 */
package os.imlive.main.data.model.event;

public final class MsgPropNoticeReadEvent {

    public final boolean getRead() {
        return this.read;
    }

    public MsgPropNoticeReadEvent(boolean read) {
        super();
        this.read = read;
    }

    public final boolean read;
}
