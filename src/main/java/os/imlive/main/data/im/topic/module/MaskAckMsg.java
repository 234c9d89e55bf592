package os.imlive.main.data.im.topic.module;

import p.a0.d.Intrinsics;

/**
 * Acknowledgement message for the mask module, carrying a single typed payload.
 */
public final class MaskAckMsg {
    public final MaskAckMsgType payload;

    public MaskAckMsg(MaskAckMsgType payload) {
        Intrinsics.f(payload, "payload");
        this.payload = payload;
    }

    public final MaskAckMsgType getPayload() {
        return this.payload;
    }
}
