/*
 * Wraps the payload of a heartbeat acknowledgement. The constructor rejects null with an
 * exception, so getPayload never returns null.
 */
package os.imlive.main.data.im.topic.beloved;

import kotlin.jvm.internal.Intrinsics;

/**
 * 心跳监测返回数据
 */
public final class HeartBeatLineAckMsg {
    public final HeartBeatLineAckMsgType payload;
    public  HeartBeatLineAckMsg(HeartBeatLineAckMsgType payload) {
        Intrinsics.checkNotNullParameter(payload, "payload");
        this.payload = payload;
    }

    public final HeartBeatLineAckMsgType getPayload() {
        return this.payload;
    }
}
