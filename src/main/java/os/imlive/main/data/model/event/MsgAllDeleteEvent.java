/*
 * Carries one MsgTypeEvent constant, fixed at construction, and the constructor does not reject
 * null.
 */
package os.imlive.main.data.model.event;

public final class MsgAllDeleteEvent {

    public final MsgTypeEvent getMsgType() {
        return this.msgType;
    }

    public MsgAllDeleteEvent( MsgTypeEvent msgType) {
        super();
        this.msgType = msgType;
    }

    public final MsgTypeEvent msgType;
}
