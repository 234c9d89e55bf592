/*
 * Holds the message type string of a heartbeat acknowledgement. Null is rejected in the
 * constructor, so getMsgType never returns null.
 */
package os.imlive.main.data.im.topic.beloved;

import kotlin.jvm.internal.Intrinsics;

public final class HeartBeatLineAckMsgType {
    public final String msgType;

    public HeartBeatLineAckMsgType(String msgType) {
        Intrinsics.checkNotNullParameter(msgType, "msgType");
        this.msgType = msgType;
    }

    public final   String getMsgType(){
        return this.msgType;
    }

}
