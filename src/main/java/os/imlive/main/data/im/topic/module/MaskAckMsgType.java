package os.imlive.main.data.im.topic.module;

import p.a0.d.Intrinsics;

/**
 * Wraps the message type string of a mask acknowledgement.
 */
public final class MaskAckMsgType {
    public final   String getMsgType(){
        return this.msgType;
    }

    public final String msgType;

    public MaskAckMsgType(String msgType) {
        Intrinsics.f(msgType, "msgType");
        this.msgType = msgType;
    }
}
