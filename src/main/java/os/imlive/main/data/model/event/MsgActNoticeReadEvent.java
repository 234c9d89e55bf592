/*
 * Carries one read flag, which is final after construction and returned by getRead.
 */
package os.imlive.main.data.model.event;

public final class MsgActNoticeReadEvent {

    public final boolean getRead() {
        return this.read;
    }

    public MsgActNoticeReadEvent(boolean read) {
        super();
        this.read = read;
    }

    public final boolean read;
}
