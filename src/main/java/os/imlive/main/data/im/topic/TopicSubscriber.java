/*
 * Subscribes and unsubscribes the IM service to topic sets for five scopes: app-wide, per-user
 * chat, room, live and ULive. Each topic set is built from the current user's uid and, where
 * needed, a target id. Every sub method wraps its topics in Subscriptions at QoS AT_MOST_ONCE,
 * stores the array in its static field, then calls generalSubscribe. The no-argument unsub methods
 * hand that cached array back to generalUnsubscribe. The id-taking unsub methods instead rebuild
 * the topics from the current user and the id, so they work without a cached array. Room, live and
 * ULive each use three topics: a per-id broadcast, a per-user-and-id unicast and a whole
 * broadcast.
 */
package os.imlive.main.data.im.topic;

import com.lorbevia.im.api.IMService;
import com.lorbevia.im.mqtt.QoS;
import com.lorbevia.im.mqtt.Subscription;

import os.imlive.main.data.im.topic.chat.ChatKickTopic;
import os.imlive.main.data.im.topic.chat.ChatRecvTopic;
import os.imlive.main.data.im.topic.live.LiveBroadcastTopic;
import os.imlive.main.data.im.topic.live.LiveBroadcastWholeTopic;
import os.imlive.main.data.im.topic.live.LiveUnicastTopic;
import os.imlive.main.data.im.topic.room.RoomBroadcastTopic;
import os.imlive.main.data.im.topic.room.RoomBroadcastWholeTopic;
import os.imlive.main.data.im.topic.room.RoomUnicastTopic;
import os.imlive.main.data.im.topic.ulive.ULiveBroadcastTopic;
import os.imlive.main.data.im.topic.ulive.ULiveBroadcastWholeTopic;
import os.imlive.main.data.im.topic.ulive.ULiveUnicastTopic;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.manager.UserManager;

import app.util.LogUtil;

/**
 * Static cache of the current subscription array for each scope. A non-null array means a
 * subscribe was attempted (for live, one that did not throw) and no unsubscribe has succeeded
 * since. Exceptions from IMService are
 * logged and never rethrown. Only the two live entry points are synchronized.
 */
public class TopicSubscriber {

    public static final String TAG = "TopicSubscriber";

    /**
     * Each sub method overwrites its array without unsubscribing the old one; only subLiveTopic
     * clears its scope first.
     */
    public static Subscription[] sAppSubs;
    public static Subscription[] sChatSubs;
    public static Subscription[] sRoomSubs;
    public static Subscription[] sLiveSubs;
    public static Subscription[] sULiveSubs;

    /**
     * Needs no user, so it subscribes the single global topic even when no one is logged in.
     */
    public static void subAppTopic() {
        LogUtil.logInfoTagged(TAG, "subAppTopic");

        GlobalTopic globalTopic = new GlobalTopic();
        Subscription globalSub = new Subscription(globalTopic, QoS.AT_MOST_ONCE);
        // The array is cached before the call, so unsubAppTopic still has it to work on if
        // generalSubscribe threw.
        sAppSubs = new Subscription[]{globalSub};
        try {
            IMService.getInstance().generalSubscribe(sAppSubs);
        }catch (Exception e){
            LogUtil.logErrorWithTag(TAG,e.getMessage());
        }
    }

    public static void unsubAppTopic() {
        LogUtil.logInfoTagged(TAG, "unsubAppTopic");

        // The early return makes a repeated call a no-op once an unsubscribe has succeeded.
        if (sAppSubs == null) {
            return;
        }

        try {
            IMService.getInstance().generalUnsubscribe(sAppSubs);
            // On failure the array is kept, so a later call retries the same subscriptions.
            sAppSubs = null;
        }catch (Exception e){
            LogUtil.logErrorWithTag(TAG,e.getMessage());
        }
    }

    public static void subChatTopic() {
        User user = UserManager.getInstance().getUser();
        // With no logged-in user nothing is built, and sChatSubs keeps whatever it held before.
        if (user == null) {
            return;
        }
        long uid = user.getUid();

        // Both chat topics are keyed only by the user's own uid, with no peer or room id.
        ChatRecvTopic recvTopic = new ChatRecvTopic(uid);
        Subscription recvSub = new Subscription(recvTopic, QoS.AT_MOST_ONCE);

        ChatKickTopic kickTopic = new ChatKickTopic(uid);
        Subscription kickSub = new Subscription(kickTopic, QoS.AT_MOST_ONCE);

        sChatSubs = new Subscription[]{recvSub, kickSub};
        try {
            IMService.getInstance().generalSubscribe(sChatSubs);
        }catch (Exception e){
            LogUtil.logErrorWithTag(TAG,e.getMessage());
        }

    }

    public static void unsubChatTopic() {
        // Same early return and clear-on-success steps as unsubAppTopic, but with no log line on
        // entry.
        if (sChatSubs == null) {
            return;
        }
        try {
            IMService.getInstance().generalUnsubscribe(sChatSubs);
            sChatSubs = null;
        }catch (Exception e){
            LogUtil.logErrorWithTag(TAG,e.getMessage());
        }
    }

    /**
     * Drops the cached live subscriptions, then subscribes to the live topics of the given anchor.
     */
    public static synchronized void subLiveTopic(long liveId) {
        // Unsubscribing first stops the previous anchor's cached topics from staying subscribed
        // once sLiveSubs is replaced. Both steps run under the class lock, so a concurrent
        // restartSubLiveTopic cannot slip in between them.
        unsubLiveTopic();
        realSubLiveTopic(liveId);
    }


    /**
     * Subscribes again only when no live subscriptions are cached.
     */
    public static synchronized void restartSubLiveTopic(long liveId) {
        // Lets a caller subscribe again after a failed subscribe or an unsubscribe without
        // disturbing a subscription that is still cached. For example, after generalSubscribe
        // threw, sLiveSubs is null and this call rebuilds it; while it is set, the liveId is
        // ignored.
        if (sLiveSubs == null) {
            realSubLiveTopic(liveId);
        }
    }

    /**
     * Public and unsynchronized, so a direct call skips the lock that the two entry points take.
     */
    public static void realSubLiveTopic(long liveId) {
        long uid = UserManager.getInstance().getMyUid();
        LogUtil.logInfoTagged("TopicSubscriber", "subLiveTopic anchorUid = " + liveId + ", current uid = " + uid);
        // Reads the uid through getMyUid rather than getUser; a uid of 0 stops here before
        // sLiveSubs is touched.
        if (uid == 0) {
            return;
        }
        // The broadcast topic is keyed by liveId, the unicast by uid and liveId, and the whole
        // topic takes no id.
        LiveBroadcastTopic broTopic = new LiveBroadcastTopic(liveId);
        Subscription broSub = new Subscription(broTopic, QoS.AT_MOST_ONCE);

        LiveUnicastTopic uniTopic = new LiveUnicastTopic(uid, liveId);
        Subscription uniSub = new Subscription(uniTopic, QoS.AT_MOST_ONCE);

        LiveBroadcastWholeTopic broWholeTopic = new LiveBroadcastWholeTopic();
        Subscription broWholeSub = new Subscription(broWholeTopic, QoS.AT_MOST_ONCE);
        sLiveSubs = new Subscription[]{broSub, uniSub, broWholeSub};
        try {
            IMService.getInstance().generalSubscribe(sLiveSubs);
        }catch (Exception e){
            LogUtil.logErrorWithTag(TAG,e.getMessage());
            // Clearing on failure is what lets restartSubLiveTopic retry for the same liveId.
            sLiveSubs = null;
        }
    }

    public static void unsubLiveTopic(long liveId) {
        // Drop the cached subscriptions first, then unsubscribe the topics built for this anchor.
        if (sLiveSubs != null) {
            try {
                IMService.getInstance().generalUnsubscribe(sLiveSubs);
                sLiveSubs = null;
            }catch (Exception e){
                LogUtil.logErrorWithTag(TAG,e.getMessage());
            }
        }


        // After the cached step, it rebuilds the three topics for liveId and the current user and
        // unsubscribes those too, which also covers an anchor other than the cached one. A null
        // user skips this part.
        User user = UserManager.getInstance().getUser();
        // The 0 fallback only lets the log line be written before the null check returns.
        long uid = user != null ? user.getUid() : 0L;
        LogUtil.logInfoTagged("TopicSubscriber", "unsubLiveTopic anchorUid = " + liveId + ", current uid = " + uid);
        if (user == null) {
            return;
        }

        LiveBroadcastTopic broTopic = new LiveBroadcastTopic(liveId);
        Subscription broSub = new Subscription(broTopic, QoS.AT_MOST_ONCE);

        LiveUnicastTopic uniTopic = new LiveUnicastTopic(uid, liveId);
        Subscription uniSub = new Subscription(uniTopic, QoS.AT_MOST_ONCE);

        LiveBroadcastWholeTopic broWholeTopic = new LiveBroadcastWholeTopic();
        Subscription broWholeSub = new Subscription(broWholeTopic, QoS.AT_MOST_ONCE);
        Subscription[] subscriptions = new Subscription[]{broSub, uniSub, broWholeSub};
        try {
            IMService.getInstance().generalUnsubscribe(subscriptions);
        }catch (Exception e){
            LogUtil.logErrorWithTag(TAG,e.getMessage());
        }
    }

    public static void unsubLiveTopic() {
        // Unlike the id-taking overload, it needs no user and rebuilds nothing; subLiveTopic
        // relies on this behavior.
        if(sLiveSubs==null){
            return;
        }
        LogUtil.logInfoTagged("TopicSubscriber", "unsubLiveTopic ");
        try {
            IMService.getInstance().generalUnsubscribe(sLiveSubs);
            sLiveSubs = null;
        }catch (Exception e){
            LogUtil.logErrorWithTag(TAG,e.getMessage());
        }
    }

    public static void subRoomTopic(long roomId) {
        // Unlike live, the room path reads the uid from getUser and does not unsubscribe a
        // previously subscribed room first.
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            return;
        }
        long uid = user.getUid();
        LogUtil.logInfoTagged("TopicSubscriber", "subRoomTopic unRoomId = " + roomId + ", current uid = " + uid);
        RoomBroadcastTopic broTopic = new RoomBroadcastTopic(roomId);
        Subscription broSub = new Subscription(broTopic, QoS.AT_MOST_ONCE);

        RoomUnicastTopic uniTopic = new RoomUnicastTopic(uid, roomId);
        Subscription uniSub = new Subscription(uniTopic, QoS.AT_MOST_ONCE);

        RoomBroadcastWholeTopic broWholeTopic = new RoomBroadcastWholeTopic();
        Subscription broWholeSub = new Subscription(broWholeTopic, QoS.AT_MOST_ONCE);

        sRoomSubs = new Subscription[]{broSub, uniSub, broWholeSub};
        try {
            IMService.getInstance().generalSubscribe(sRoomSubs);
        }catch (Exception e){
            LogUtil.logErrorWithTag(TAG,e.getMessage());
        }
    }

    public static void unsubRoomTopic() {
        if (sRoomSubs == null) {
            return;
        }
       LogUtil.logErrorWithTag(TAG, "unsubRoomTopic ");
        try {
            IMService.getInstance().generalUnsubscribe(sRoomSubs);
            sRoomSubs = null;
        }catch (Exception e){
            LogUtil.logErrorWithTag(TAG,e.getMessage());
        }
    }

    public static void unsubRoomTopic(long roomId) {
        // Zero and negative ids return before any user lookup, and the cached sRoomSubs is never
        // changed by this method.
        if (roomId <= 0) {
            return;
        }
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            return;
        }
        long uid = user.getUid();
        LogUtil.logInfoTagged("TopicSubscriber", "unsubRoomTopic unRoomId = " + roomId + ", current uid = " + uid);
        // These mirror the three topics subRoomTopic builds for the same roomId and uid.
        RoomBroadcastTopic broTopic = new RoomBroadcastTopic(roomId);
        Subscription broSub = new Subscription(broTopic, QoS.AT_MOST_ONCE);

        RoomUnicastTopic uniTopic = new RoomUnicastTopic(uid, roomId);
        Subscription uniSub = new Subscription(uniTopic, QoS.AT_MOST_ONCE);


        RoomBroadcastWholeTopic broWholeTopic = new RoomBroadcastWholeTopic();
        Subscription broWholeSub = new Subscription(broWholeTopic, QoS.AT_MOST_ONCE);

        Subscription[] subscriptions = new Subscription[]{broSub, uniSub, broWholeSub};
        try {
            IMService.getInstance().generalUnsubscribe(subscriptions);
        }catch (Exception e){
            LogUtil.logErrorWithTag(TAG,e.getMessage());
        }
    }


    public static void subULiveTopic(long liveId) {
        User user = UserManager.getInstance().getUser();
        // Like subRoomTopic, it does not unsubscribe an earlier id before replacing sULiveSubs.
        if (user == null) {
            return;
        }
        long uid = user.getUid();
        LogUtil.logInfoTagged("TopicSubscriber", "subULiveTopic unLiveId = " + liveId + ", current uid = " + uid);
        ULiveBroadcastTopic broTopic = new ULiveBroadcastTopic(liveId);
        Subscription broSub = new Subscription(broTopic, QoS.AT_MOST_ONCE);

        ULiveUnicastTopic uniTopic = new ULiveUnicastTopic(uid, liveId);
        Subscription uniSub = new Subscription(uniTopic, QoS.AT_MOST_ONCE);

        ULiveBroadcastWholeTopic broWholeTopic = new ULiveBroadcastWholeTopic();
        Subscription broWholeSub = new Subscription(broWholeTopic, QoS.AT_MOST_ONCE);

        sULiveSubs = new Subscription[]{broSub, uniSub, broWholeSub};
        try {
            IMService.getInstance().generalSubscribe(sULiveSubs);
         }catch (Exception e){
            LogUtil.logErrorWithTag(TAG,e.getMessage());
        }
    }

    public static void unsubULiveTopic(long liveId) {
        // Rebuilds the topics rather than using sULiveSubs, so the unicast topic carries the uid
        // of whoever is logged in now.
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            return;
        }
        long uid = user.getUid();
        LogUtil.logInfoTagged("TopicSubscriber", "unsubULiveTopic unLiveId = " + liveId + ", current uid = " + uid);
        ULiveBroadcastTopic broTopic = new ULiveBroadcastTopic(liveId);
        Subscription broSub = new Subscription(broTopic, QoS.AT_MOST_ONCE);
        ULiveUnicastTopic uniTopic = new ULiveUnicastTopic(uid, liveId);
        Subscription uniSub = new Subscription(uniTopic, QoS.AT_MOST_ONCE);

        ULiveBroadcastWholeTopic broWholeTopic = new ULiveBroadcastWholeTopic();
        Subscription broWholeSub = new Subscription(broWholeTopic, QoS.AT_MOST_ONCE);
        Subscription[] subscriptions = new Subscription[]{broSub, uniSub, broWholeSub};
        try {
            // Nothing cached is cleared here, whether or not the call succeeds.
            IMService.getInstance().generalUnsubscribe(subscriptions);
        }catch (Exception e){
            LogUtil.logErrorWithTag(TAG,e.getMessage());
        }
    }
}
