/*
 * Runs a single shared Agora RTC engine session for a voice chat room. initContext keeps the
 * activity weakly, along with the channel token and listener, and builds currRtcConnection from a
 * numeric username. It then creates the engine, registers mRtcHandler with the application's event
 * dispatcher and tunes audio; destroyAgora later leaves the channel and unregisters the handler.
 * Engine callbacks feed shared state: the local join records the uid and starts volume reports,
 * and user join and leave events maintain mRemoteUidList on the UI thread. Volume reports go to
 * EventBus only while mIsVoiceNow is true. PK audio uses cross-channel media relay, and each start
 * first runs exitPK to mute the previously subscribed uids and stop the old relay.
 */
package os.imlive.main.pusher.agora;

import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ThreadUtils;

import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcConnection;
import io.agora.rtc2.RtcEngineEx;
import io.agora.rtc2.video.ChannelMediaInfo;
import io.agora.rtc2.video.ChannelMediaRelayConfiguration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.data.model.AgoraChannelToken;
import os.imlive.main.data.model.event.VoiceSpeakingEvent;
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager;
import os.imlive.main.ui.live.widget.union.UnionRoomMode;

import org.greenrobot.eventbus.EventBus;

import app.util.LogUtil;

/**
 * 聊天室rtc推流
 */
public class AgoraVoiceRoomAgent extends BaseAgoraAgent {
    public static final String TAG = "AgoraVoiceRoomAgent";

    /**
     * Gates onAudioVolumeIndication, so speaker volumes are posted to EventBus only while this is
     * true; initContext sets it and exitVoice clears it.
     */
    public boolean mIsVoiceNow = false;
    /**
     * PK uids unmuted by subscribeUidList(list, true). It holds the caller's list object itself,
     * not a copy, so the later unsubscribe's clear() also empties that caller's list.
     */
    public List<Integer> uidList;
    public int mLocalUid = 0;
    /**
     * Filled only in joinChannelSuccess, with the local uid mapped to itself because mLocalUid was
     * just set to that uid; cleared by initContext.
     */
    public HashMap<Integer, Integer> mUserList = new HashMap<>();
    /**
     * Remote uids in join order, changed only on the UI thread by onUserJoined and onUserOffline;
     * duplicates are not filtered on add.
     */
    public ArrayList<Integer> mRemoteUidList = new ArrayList<>();
    public AgoraChannelToken mAgoraChannelToken;

    public RtcEngineEx mRtcEngine;
    public PlayerListener mOnAgoraEventListener;
    /**
     * Held weakly so the process-wide singleton does not keep the activity alive; destroyAgora
     * drops it entirely.
     */
    public WeakReference<FragmentActivity> mContext;

    public static AgoraVoiceRoomAgent getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * INSTANCE is built when Holder is first loaded, which happens on the first getInstance call,
     * and class initialization runs that only once.
     */
    public static class Holder {
        public static final AgoraVoiceRoomAgent INSTANCE = new AgoraVoiceRoomAgent();
    }

    private AgoraVoiceRoomAgent() {

    }

    /**
     * Set only as the last step of initContext and cleared by destroyAgora, so teardown runs once
     * per completed init.
     */
    public boolean isInit = false;

    /**
     * 是否在聊天室
     *
     * @param isVoiceNow
     */
    @Override
    public void changeVoiceNow(boolean isVoiceNow) {
        this.mIsVoiceNow = isVoiceNow;
    }

    /**
     * Registered with the application's shared rtcEventHandler dispatcher in initContext rather
     * than set on the engine directly. Callbacks that touch shared lists or the listener hop to
     * the UI thread first.
     */
    public final RtcEngineEventHandler mRtcHandler = new RtcEngineEventHandler() {
        @Override
        public void onAudioPublishStateChanged(String channel, int oldState, int newState, int elapseSinceLastState) {
            Log.d(TAG, "onAudioPublishStateChanged:" + "channel:" + channel + " oldState:" + oldState + " newState:" + newState + " elapseSinceLastState:" + elapseSinceLastState);
        }

        @Override
        public void onAudioRouteChanged(int routing) {
            // 路由切到 1 时强制使用扬声器
            if (routing == 1 && rtcEngine() != null) {
                rtcEngine().setEnableSpeakerphone(true);
            }
        }

        // Drops reports while not in the room or when no speaker is listed; otherwise the array is
        // wrapped as a fixed-size list view and posted for UI subscribers.
        @Override
        public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
            if (!mIsVoiceNow) return;
            if (speakers == null || speakers.length == 0) {
                return;
            }
            EventBus.getDefault().post(new VoiceSpeakingEvent(Arrays.asList(speakers)));
        }

        @Override
        public void onChannelMediaRelayStateChanged(int state, int code) {
            Log.d(TAG, "onChannelMediaRelayStateChanged: state" + state + " code" + code);
        }

        @Override
        public void onError(int err) {
            Log.d(TAG, "onError: " + err);
        }

        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            // Masking with 0xFFFFFFFFL prints the uid as an unsigned 32-bit value; for example, an
            // int uid of -1 logs as 4294967295.
            Log.d(TAG, "onFirstRemoteVideoDecoded_uid: " + (uid & 0xFFFFFFFFL));
        }

        // joinChannelSuccess runs on the UI thread, so the writes to mLocalUid and mUserList and
        // the listener call all happen on the main thread.
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            ThreadUtils.runOnUiThread(() -> {
                Log.d(TAG, "onJoinChannelSuccess_onJoinChannelSuccess channel," + channel + "  uid," + (uid & 0xFFFFFFFFL));
                joinChannelSuccess(uid);
            });
        }

        @Override
        public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
            Log.d(TAG, "onLeaveChannel: ");
        }

        @Override
        public void onLocalAudioStateChanged(int state, int error) {
            Log.d(TAG, "onLocalAudioStateChanged:" + "state:" + state + " reason" + error);
        }


        @Override
        public void onLocalAudioStats(IRtcEngineEventHandler.LocalAudioStats stats) {
            Log.d(TAG, "onLocalAudioStats:" + "sentSampleRate:" + stats.sentSampleRate + ", sentBitrate=" + stats.sentBitrate + ", txPacketLossRate=" + stats.txPacketLossRate);
        }

        @Override
        public void onLocalVideoStateChanged(Constants.VideoSourceType source, int state, int error) {
            Log.d(TAG, "onLocalVideoStateChanged_state:" + state + " errCode" + error + " source" + source);
        }

        @Override
        public void onLocalVideoStats(Constants.VideoSourceType source, IRtcEngineEventHandler.LocalVideoStats stats) {
            if (stats == null) return;
            Log.d(TAG, "onLocalVideoStats:" +
                    "encodedBitrate:" + stats.encodedBitrate +
                    "--sentBitrate:" + stats.sentBitrate +
                    "--sentFrameRate:" + stats.sentFrameRate +
                    "--targetBitrate:" + stats.targetBitrate +//目标码率
                    "--targetFrameRate:" + stats.targetFrameRate +
                    "--captureFrameRate:" + stats.captureFrameRate +//采集帧率
                    "--source" + source);
        }

        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
            Log.d(TAG, "onReJoinChannelSuccess_channel," + channel + "  uid," + (uid & 0xFFFFFFFFL));
        }

        @Override
        public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {

        }

        @Override
        public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
            Log.d(TAG, "onRemoteVideoStateChanged_uid: " + (uid & 0xFFFFFFFFL)
                    + "state" + state
                    + "reason" + reason
                    + "elapsed" + elapsed
            );
        }


        @Override
        public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats) {

        }

        @Override
        public void onConnectionStateChanged(int state, int reason) {

        }

        @Override
        public void onRtmpStreamingStateChanged(String url, int state, int errCode) {
            Log.d(TAG, "onRtmpStreamingStateChanged_url:" + url + " state:" + state + " errCode" + errCode);
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            Log.d(TAG, "onUserJoined_uid: " + (uid & 0xFFFFFFFFL) + mIsVoiceNow);
            // Posted to the UI thread so mRemoteUidList is only modified there, in step with
            // onUserOffline.
            ThreadUtils.runOnUiThread(() -> {
                mRemoteUidList.add(uid);
                setPushUrl();
            });
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            ThreadUtils.runOnUiThread(() -> {
                Log.d(TAG, "onUserOffline_uid: " + (uid & 0xFFFFFFFFL) + " reason: " + reason);
                Log.d(TAG, "onUserOffline_uidRemote: " + mRemoteUidList.toString());
                //远端用户离开
                if (mRemoteUidList.contains(uid)) {
                    mRemoteUidList.remove(Integer.valueOf(uid));
                }
            });
        }


        @Override
        public void onVideoSizeChanged(Constants.VideoSourceType source, int uid, int width, int height, int rotation) {
            Log.d(TAG, "onVideoSizeChanged: uid" + uid + " width" + width + " height" + height + " rotation" + rotation
                    + "--source" + source);
        }


    };

    /**
     * Asks for volume reports on currRtcConnection every 1000 ms, with smoothing 3 and the local
     * user included. It then records the local uid and notifies the listener. Always returns true.
     */
    private Boolean joinChannelSuccess(int uid) {
        if (rtcEngine() != null) {
            rtcEngine().enableAudioVolumeIndicationEx(1000, 3, true, currRtcConnection);
        }
        //接收到本地用户成功加入房间的回调
        mLocalUid = uid;
        mUserList.put(uid, mLocalUid);
        setPushUrl();
        if (mOnAgoraEventListener != null) {
            mOnAgoraEventListener.onJoinChannelSuccess(uid);
        }
        return true;
    }

    /**
     * agent环境添加监听
     *
     * @param handler
     */
    private void addRtcHandler(RtcEngineEventHandler handler) {
        FloatingApplication.getInstance().rtcEventHandler.addEventHandler(handler);
    }

    private void removeRtcHandler(RtcEngineEventHandler handler) {
        FloatingApplication.getInstance().rtcEventHandler.removeEventHandler(handler);
    }

    public void setPushUrl() {

    }

    public void removePushUrl() {

    }

    public void removePushUrl(String url) {
        rtcEngine().stopRtmpStream(url);
    }


    /**
     * Returns early unless initContext completed, and clearing isInit first makes repeated calls
     * no-ops. Leaving the channel and unregistering mRtcHandler stops further callbacks from
     * touching this singleton's state; mRtcEngine still holds the engine afterwards.
     */
    @Override
    public void destroyAgora() {
        if (!isInit) return;
        isInit = false;

        if (rtcEngine() != null)
            rtcEngine().leaveChannelEx(currRtcConnection);
        removeRtcHandler(mRtcHandler);
        mContext = null;
    }

    @Override
    public void linkVoiceUpdateOptions(boolean open) {
        // 被强制闭麦时不打开
        if (open && LiveVoiceLinkerManager.Companion.getInstance().isCloseMicroForce()) {
            return;
        }
        // Only opening is blocked by the forced-mute flag; open == false always reaches the base
        // implementation.
        super.linkVoiceUpdateOptions(open);

    }


    /**
     * Both tokens must be non-null and have digit-only usernames. Otherwise the method logs and
     * returns without touching any relay already running.
     */
    @Override
    public void startChannelMediaRelayEx(AgoraChannelToken srcAgoraChannelToken, AgoraChannelToken destAgoraChannelToken) {
        //PK
        if (srcAgoraChannelToken == null || destAgoraChannelToken == null) return;
        LogUtil.logInfoTagged(TAG, "joinTargetChannel: srcAgoraChannelToken=" + srcAgoraChannelToken);
        LogUtil.logInfoTagged(TAG, "joinTargetChannel: destAgoraChannelToken=" + destAgoraChannelToken);

        String usernameSrc = srcAgoraChannelToken.getUsername();
        String usernameDest = destAgoraChannelToken.getUsername();
        if (TextUtils.isEmpty(usernameSrc) || !TextUtils.isDigitsOnly(usernameSrc)) {
            LogUtil.logErrorWithTag(TAG, "joinTargetChannel: agoraChannelToken usernameSrc illegal");
            return;
        }
        if (TextUtils.isEmpty(usernameDest) || !TextUtils.isDigitsOnly(usernameDest)) {
            LogUtil.logErrorWithTag(TAG, "joinTargetChannel: agoraChannelToken usernameDest illegal");
            return;
        }

        // Tearing down first mutes the previous PK uids and stops any running relay before the new
        // configuration starts.
        exitPK();
        // The username is parsed as a long and then narrowed to int, so uids above
        // Integer.MAX_VALUE wrap to the signed form; for example, "4294967295" becomes -1. Digit
        // strings beyond the long range make parseLong throw NumberFormatException.
        ChannelMediaInfo srcMediaInfo = new ChannelMediaInfo(srcAgoraChannelToken.getChannel(),
                srcAgoraChannelToken.getToken(), (int) Long.parseLong(usernameSrc));
        ChannelMediaRelayConfiguration channelMediaRelayConfiguration = new ChannelMediaRelayConfiguration();
        channelMediaRelayConfiguration.setSrcChannelInfo(srcMediaInfo);
        ChannelMediaInfo destMediaInfo = new ChannelMediaInfo(destAgoraChannelToken.getChannel(),
                destAgoraChannelToken.getToken(), (int) Long.parseLong(usernameDest));
        // The destination is keyed by its channel name, and only one destination is configured
        // here.
        channelMediaRelayConfiguration.setDestChannelInfo(destAgoraChannelToken.getChannel(), destMediaInfo);
        int result = rtcEngine().startOrUpdateChannelMediaRelayEx(channelMediaRelayConfiguration, currRtcConnection);
        LogUtil.logInfoTagged(TAG, "joinTargetChannel: result=" + result);
    }


    /**
     * Uses the uids stored by the last subscribe; when none are stored, only the relay stop runs.
     * Expects initRtcEngine to have created the engine already.
     */
    @Override
    public void exitPK() {
        LogUtil.logInfoTagged(TAG, "exitPK:");
        subscribeUidList(uidList, false);
        rtcEngine().stopChannelMediaRelayEx(currRtcConnection);
    }

    /**
     * A null or empty list does nothing and leaves uidList unchanged. Subscribe unmutes each uid's
     * remote audio and remembers the list. Unsubscribe mutes each uid in the given list, which
     * need not be uidList, then forgets uidList.
     */
    public void subscribeUidList(List<Integer> list, boolean isSubscribe) {
        if (list == null || list.isEmpty())
            return;
        if (isSubscribe) {
            uidList = list;
            for (Integer unit : list) {
                muteRemoteAudioStreamEx(unit, false);
            }
        } else {
            for (Integer unit : list) {
                muteRemoteAudioStreamEx(unit, true);
            }
            if (uidList != null) {
                uidList.clear();
                uidList = null;
            }
        }

    }

    /**
     * 退出聊天室
     */
    @Override
    public void exitVoice() {
        // Clears the remote uids and mIsVoiceNow so volume reports stop reaching EventBus; the
        // engine stays in the channel until destroyAgora runs.
        setPushUrl();
        mRemoteUidList.clear();
        mIsVoiceNow = false;
    }


    @Override
    public void changeLiveUsers(@NonNull List<Integer> uids, @Nullable List<SubscribeOption> streamTypes, @NonNull UnionRoomMode type) {

    }

    @Override
    public void initPlayer(@Nullable FrameLayout owner, @Nullable FrameLayout bigPKContainer, @Nullable FrameLayout twoPkContainer, @Nullable List<? extends FrameLayout> viewUsers) {

    }

    @Override
    public void initPlayer(@Nullable FrameLayout bigPKContainer, @Nullable List<? extends FrameLayout> viewUsers) {

    }

    @Override
    public void initPlayer(@Nullable List<? extends FrameLayout> list) {

    }


    /**
     * Order matters here. State is reset and mIsVoiceNow set before the engine is created, the
     * handler is registered after it, and the rtcEngine() tuning calls need the engine from
     * initRtcEngine. isInit goes true last.
     */
    @Override
    public void initContext(FragmentActivity context, AgoraChannelToken agoraChannelToken, PlayerListener listener) {
        mContext = new WeakReference<>(context);
        this.mAgoraChannelToken = agoraChannelToken;
        this.mOnAgoraEventListener = listener;
        // currRtcConnection is replaced only when the username is non-empty and all digits. Otherwise the
        // previous connection object stays in use.
        if (agoraChannelToken != null && !TextUtils.isEmpty(agoraChannelToken.getUsername())
                && TextUtils.isDigitsOnly(agoraChannelToken.getUsername())) {
            currRtcConnection = new RtcConnection(agoraChannelToken.getChannel(), (int) Long.parseLong(agoraChannelToken.getUsername()));
        }
        mUserList.clear();
        mRemoteUidList.clear();

        mIsVoiceNow = true;
        initRtcEngine();
        addRtcHandler(mRtcHandler);
        rtcEngine().setDefaultAudioRoutetoSpeakerphone(true);
        rtcEngine().setLogFilter(15);
        rtcEngine().adjustPlaybackSignalVolume(300);
        //主播模式 高音质
        rtcEngine().setAudioProfile(4, 3);
        // Private engine parameter passed as a JSON string, here capping mixed participants at 8.
        rtcEngine().setParameters("{" + "\"che.audio.max_mixed_participants\":8" + "}");
        isInit = true;
    }

    /**
     * Without a channel token, returns and leaves mRtcEngine as it was. Any creation exception is
     * logged and rethrown as a RuntimeException, so a failed SDK start crashes instead of
     * continuing.
     */
    @Override
    public void initRtcEngine() {
        if (mAgoraChannelToken == null) return;
        try {
            mRtcEngine = RtcExtKt.createEx(FloatingApplication.getInstance(), mAgoraChannelToken.getAppid());
        } catch (Exception e) {
            Log.d(TAG, Log.getStackTraceString(e));
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }

    }

    /**
     * Null until initRtcEngine first succeeds; destroyAgora does not reset it.
     */
    @Override
    public RtcEngineEx rtcEngine() {
        return mRtcEngine;
    }


    public interface OnAgoraEventListener {
        void onJoinChannelSuccess(int uid);

    }

    public int mRemoteUidRight = 0;

}
