package os.imlive.main.data.im.topic.beloved;

import p.a0.d.Intrinsics;

/**
 * Wraps the message type string of a heartbeat line acknowledgement.
 */
public final class HeartBeatLineAckMsgType {
    public final String msgType;

    public HeartBeatLineAckMsgType(String msgType) {
        Intrinsics.f(msgType, "msgType");
        this.msgType = msgType;
    }

    public final   String getMsgType(){
        return this.msgType;
    }

}
