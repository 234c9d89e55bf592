/*
 * Holds the message type of a mask acknowledgement. Null is rejected in the constructor, so
 * getMsgType never returns null.
 */
package os.imlive.main.data.im.topic.module;

import kotlin.jvm.internal.Intrinsics;

public final class MaskAckMsgType {
    public final   String getMsgType(){
        return this.msgType;
    }

    public final String msgType;

    public MaskAckMsgType(String msgType) {
        Intrinsics.checkNotNullParameter(msgType, "msgType");
        this.msgType = msgType;
    }
}
