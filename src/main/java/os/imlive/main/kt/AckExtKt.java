/*
 * Sends acknowledgements to the backend over the IM connection. Each method wraps a numeric code
 * in a message object, serializes it to JSON with GsonTools, and passes it to IMClient.send
 * together with a topic object that carries the routing ids. The heartbeat ack is addressed by
 * user id alone. The broadcast ack takes its ids from the live-room manager singleton that matches
 * the calling screen.
 */
package os.imlive.main.kt;

import androidx.fragment.app.FragmentActivity;

import os.imlive.main.data.im.IMClient;
import os.imlive.main.data.im.topic.beloved.HeartBeatLineAckMsg;
import os.imlive.main.data.im.topic.beloved.HeartBeatLineAckMsgType;
import os.imlive.main.data.im.topic.beloved.HeartBeatLineAckTopic;
import os.imlive.main.data.im.topic.module.MaskAckMsg;
import os.imlive.main.data.im.topic.module.MaskAckMsgType;
import os.imlive.main.data.im.topic.module.MaskAckTopic;
import os.imlive.main.ui.live.activity.LivePlayActivity;
import os.imlive.main.ui.live.activity.LivePushActivity;
import os.imlive.main.ui.live.activity.LiveUnionActivity;
import os.imlive.main.ui.live.manager.LiveLinkerManager;
import os.imlive.main.ui.live.manager.LiveUnionManager;
import os.imlive.main.util.GsonTools;

/**
 * 事务ack消息发送
 */

public final class AckExtKt {

    /**
     * 发送心跳ack
     */
    public static final void heartBeatLineAck(long lid, int beatType, long uid) {
        // beatType travels as its decimal string, so 3 becomes "3" inside the message type.
        String jsonString = GsonTools.toJson(new HeartBeatLineAckMsg(new HeartBeatLineAckMsgType(String.valueOf(beatType))));
        IMClient.send(new HeartBeatLineAckTopic(uid), jsonString);

    }

    /**
     * 发送事务ack消息通知后台
     */
    public static final void maskAck(FragmentActivity activity, long lid, int broadCastId) {
        // A null activity sends nothing. Any activity other than the three live screens still
        // sends, with topicLid and uid both 0.
        if (activity == null) {
            return;
        }
        long topicLid = 0L;
        long uid;
        if (activity instanceof LivePlayActivity) {
            // Play and push screens both fill topicLid and uid from the LiveLinkerManager anchor
            // uid, so the two ids are equal here.
            topicLid = LiveLinkerManager.Companion.getInstance().getAnchorUid();
            uid = LiveLinkerManager.Companion.getInstance().getAnchorUid();
        } else if (activity instanceof LivePushActivity) {
            topicLid = LiveLinkerManager.Companion.getInstance().getAnchorUid();
            uid = LiveLinkerManager.Companion.getInstance().getAnchorUid();
        } else if (activity instanceof LiveUnionActivity) {
            // The union screen instead reads the room lid and the live user id from
            // LiveUnionManager.
            topicLid = LiveUnionManager.Companion.getInstance().getLid();
            uid = LiveUnionManager.Companion.getInstance().getLiveUserId();
        } else {
            uid = 0L;
        }
        // broadCastId is likewise sent as its decimal string inside the mask message type.
        String jsonMask = GsonTools.toJson(new MaskAckMsg(new MaskAckMsgType(String.valueOf(broadCastId))));
        IMClient.send(new MaskAckTopic(topicLid, uid), jsonMask);
    }

}
