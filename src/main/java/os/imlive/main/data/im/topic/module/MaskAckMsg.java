/*
 * Wraps the payload of a mask acknowledgement. The constructor rejects null with an exception, so
 * getPayload never returns null.
 */
package os.imlive.main.data.im.topic.module;

import kotlin.jvm.internal.Intrinsics;

public final class MaskAckMsg {
    public final MaskAckMsgType payload;

    public MaskAckMsg(MaskAckMsgType payload) {
        Intrinsics.checkNotNullParameter(payload, "payload");
        this.payload = payload;
    }

    public final MaskAckMsgType getPayload() {
        return this.payload;
    }
}
