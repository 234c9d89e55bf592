/*
 * Runs one shared, voice-only Agora live session on an RtcEngineEx. initLivePusher stores the
 * activity and channel token, creates the engine, registers this object with a handler proxy that
 * is added to the engine, and configures the broadcaster role, the live profile and the audio
 * settings; joinChannel then joins using the token's values. Engine callbacks update shared state
 * (the local uid, mUserList and mRemoteUidList), mostly by posting to the UI thread through
 * mContext. While voice mode is on, speaker volume reports go out on EventBus. destoryAgora tears
 * the engine down, after which rtcEngine() is null and the guarded methods skip their work.
 */
package os.imlive.main.pusher.agora;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngineEx;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import os.imlive.main.FloatingApplication;
import os.imlive.main.data.model.AgoraChannelToken;
import os.imlive.main.data.model.event.VoiceSpeakingEvent;
import app.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements RtcEngineEventHandler so that addRtcHandler can register this object with the proxy,
 * which passes the engine callbacks below on to it.
 */
public class AgoraBelovedVoiceAgent implements RtcEngineEventHandler {

    public static final String TAG = "AgoraBelovedVoiceAgent";

    //Activity  context
    public FragmentActivity mContext;
    //是否是PK模式
    public boolean mIsPKNow = false;
    //是否是Voce模式
    public boolean mIsVoiceNow = false;
    //本地用户ID
    public int mLocalUid = 0;
    /**
     * Keys and values are the same uid. Only the local uid is ever put, in joinChannelSuccess, and
     * the map is cleared on each initLivePusher.
     */
    public HashMap<Integer, Integer> mUserList = new HashMap<>();
    public RtcEngineEventHandlerProxy mRtcEventHandler;
    /**
     * Remote uids are added in onUserJoined and removed in onUserOffline, both on the UI thread.
     * The list is cleared by initLivePusher and exitVoice.
     */
    public ArrayList<Integer> mRemoteUidList = new ArrayList<>();
    public AgoraChannelToken mAgoraChannelToken;
    public RtcEngineEx mRtcEngine;
    /**
     * Becomes true only when initLivePusher reaches its end without throwing, and false at the
     * start of destoryAgora.
     */
    public boolean isInit = false;

    /**
     * Holder idiom: JVM class initialization creates the single instance the first time
     * getInstance loads Holder.
     */
    public static class Holder{
        public static final AgoraBelovedVoiceAgent INSTANCE = new AgoraBelovedVoiceAgent();
    }

    public static AgoraBelovedVoiceAgent getInstance() {
        return Holder.INSTANCE;
    }

    private AgoraBelovedVoiceAgent() {

    }

    /**
     * The engine's return code is logged whatever its value. Nothing happens before init or after
     * destroy.
     */
    public void setEnableSpeakerphone(boolean enabled) {
        if (rtcEngine() != null) {
            int result = rtcEngine().setEnableSpeakerphone(enabled);
            LogUtil.logErrorWithTag(TAG,"setEnableSpeakerphone result = " + result);
        }
    }

    /**
     * The flag is passed straight to muteLocalAudioStream, so true stops sending the microphone
     * and false resumes it.
     */
    public void setLocalMike(boolean enabled) {
        if (rtcEngine() != null) {
            int result = rtcEngine().muteLocalAudioStream(enabled);
            LogUtil.logErrorWithTag(TAG,"setLocalMike result = " + result);
        }
    }

    /**
     * Unmuting sets playback to 300, the level initLivePusher starts with, and mixing playout to
     * its default 100, so toggling returns to the initial volume.
     */
    public void setLocalVolumeMute(boolean enabled) {
        // Muting sets both remote voice playback and audio-mixing playout to 0.
        if (enabled) {
            if (rtcEngine()!= null) {
                rtcEngine().adjustPlaybackSignalVolume(0);
                rtcEngine().adjustAudioMixingPlayoutVolume(0);
            }
        } else {
            if (rtcEngine() != null) {
                rtcEngine().adjustPlaybackSignalVolume(300);
                rtcEngine().adjustAudioMixingPlayoutVolume(100);
            }
        }
    }

    /**
     * Clearing mIsVoiceNow stops onAudioVolumeIndication from posting VoiceSpeakingEvent. The
     * engine stays in the channel.
     */
    public void exitVoice() {
        setPushUrl();
        mRemoteUidList.clear();
        mIsVoiceNow = false;
    }

    public void setPushUrl(){}
    public void removePushUrl(){}

    /**
     * Stops the RTMP stream at this url. Its result shows up only in the
     * onRtmpStreamingStateChanged log.
     */
    public void removePushUrl(String url) {
        if (rtcEngine() != null) {
            rtcEngine().stopRtmpStream(url);
        }
    }

    /**
     * The network handler is removed and the channel left before the engine is destroyed and its
     * reference dropped. removeRtcHandler runs even when the engine is already null, so the proxy
     * is always released.
     */
    public void destoryAgora(){
        isInit = false;
        if (rtcEngine() != null) {
            rtcEngine().stopPreview();
            rtcEngine().removeHandler(rtcHandler);
            rtcEngine().leaveChannel();
            RtcExtKt.destroy();
            mRtcEngine = null;
        }
        removeRtcHandler(this);
        mContext = null;
    }

    /**
     * The token must not be null. Otherwise initRtcEngine returns without an engine, and the
     * unguarded rtcEngine() calls below throw NullPointerException.
     */
    public void initLivePusher(FragmentActivity context, AgoraChannelToken agoraChannelToken) {
        mContext = context;
        mAgoraChannelToken = agoraChannelToken;
        mUserList.clear();
        mRemoteUidList.clear();
        mIsVoiceNow = true;
        mIsPKNow = false;
        // The engine and the proxy must exist before addRtcHandler, which registers with both of
        // them.
        initRtcEngine(context);
        addRtcHandler(this);
        setChannelProfile();
        rtcEngine().setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
        rtcEngine().setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        // Reports volumes every 1000 ms with smoothing 3 and voice activity detection on, which
        // drives onAudioVolumeIndication about once a second.
        rtcEngine().enableAudioVolumeIndication(1000,3, true);
        rtcEngine().setDefaultAudioRoutetoSpeakerphone(true);
        rtcEngine().setLogFilter(15);
        rtcEngine().adjustPlaybackSignalVolume(300);
        rtcEngine().setAudioProfile(Constants.AUDIO_PROFILE_MUSIC_HIGH_QUALITY, 3);
        // Caps the number of remote streams mixed together at 8.
        rtcEngine().setParameters("{\"che.audio.max_mixed_participants\":8}");
        rtcEngine().setDefaultAudioRoutetoSpeakerphone(true);
        isInit = true;
    }

    /**
     * Each call makes a new proxy and a new engine for the token's app id. It uses the application
     * instance rather than the context argument. A failure is logged, then rethrown as a
     * RuntimeException, so initLivePusher stops before isInit is set.
     */
    private void initRtcEngine(Context context) {
        if(mAgoraChannelToken == null){
            return;
        }
        mRtcEventHandler = new RtcEngineEventHandlerProxy();
        try {
            mRtcEngine = RtcExtKt.createEx(FloatingApplication.getInstance(), mAgoraChannelToken.getAppid());
            mRtcEngine.addHandler(mRtcEventHandler);
        } catch (Exception e) {
            LogUtil.logErrorWithTag(TAG,Log.getStackTraceString(e));
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }

    }

    private void setChannelProfile() {
        if (rtcEngine() != null) {
            // 设置频道模式为：直播
            rtcEngine().setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        }
    }

    /**
     * The proxy was already added to the engine in initRtcEngine, so here it only gains this
     * object. rtcHandler, by contrast, is added to the engine directly.
     */
    private void addRtcHandler(RtcEngineEventHandler handler) {
        if (mRtcEventHandler != null) {
            mRtcEventHandler.addEventHandler(handler);
        }
        if (rtcEngine() != null) {
            rtcEngine().addHandler(rtcHandler);

        }
    }

    /**
     * A separate engine handler that only forwards network quality and network type changes to
     * listener, if one is set. destoryAgora removes it.
     */
    public IRtcEngineEventHandler rtcHandler = new IRtcEngineEventHandler(){
        @Override
        public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
            super.onNetworkQuality(uid, txQuality, rxQuality);
            if (listener != null) {
                listener.onNetworkQuality(uid, txQuality, rxQuality);
            }
        }

        @Override
        public void onNetworkTypeChanged(int type) {
            super.onNetworkTypeChanged(type);
            if (listener != null) {
                listener.onNetworkTypeChanged(type);
            }
        }
    };

    /**
     * Nulling the proxy makes the next initRtcEngine build a fresh one.
     */
    private void removeRtcHandler(RtcEngineEventHandler handler) {
        if (mRtcEventHandler != null) {
            mRtcEventHandler.removeEventHandler(handler);
            mRtcEventHandler = null;
        }

    }

    /**
     * 调整推流
     */
    public void onResume(boolean resumed) {
        if (resumed) {
            if (mIsPKNow) {
                setPushUrl();
            } else if (mIsVoiceNow) {
                setPushUrl();
            } else {
                setPushUrl();
            }
        }
    }

    public void onPause(boolean isBackground) {

    }

    public void muteLocalVideoStream(boolean mute) {
        if (rtcEngine() != null) {
            rtcEngine().muteLocalVideoStream(mute);
        }
    }

    /**
     * Agora uids are unsigned 32-bit values. The narrowing cast keeps the same bits, so 4294967295
     * becomes -1.
     */
    public void muteRemoteAudioStream(long uid, boolean mute) {
        if (rtcEngine() != null) {
            int code = rtcEngine().muteRemoteAudioStream((int) uid, mute);
            LogUtil.logInfoTagged("AgoraVoiceRoomAgent", "muteRemoteAudioStream uid:" + uid + " mute:" + mute + " code:" + code);
        }
    }

    /**
     * The channel and token arguments are not used; the values come from mAgoraChannelToken. The
     * username must be a number, or parsing throws. An empty username skips the join.
     */
    public void joinChannel(String channel, String token) {
        // The join uses rtcEngine() without a null check, so it needs initLivePusher to have
        // succeeded first.
        String account = mAgoraChannelToken.getUsername();
        if (!TextUtils.isEmpty(account)) {
            // Subscribes to remote audio only, and publishes the microphone but not the camera.
            ChannelMediaOptions options = new ChannelMediaOptions();
            options.autoSubscribeAudio = true;
            options.autoSubscribeVideo = false;
            options.publishMicrophoneTrack = true;
            options.publishCameraTrack = false;
            // Parsing as a long lets usernames above Integer.MAX_VALUE through. For example,
            // "3000000000" is cast to -1294967296, which has the same 32 bits as the unsigned uid.
            rtcEngine().joinChannel(mAgoraChannelToken.getToken(), mAgoraChannelToken.getChannel(), (int) Long.parseLong(account), options);
        }
    }

    /**
     * The callback is moved to the UI thread so that the state updates happen there. It is dropped
     * when mContext is null, for example after destoryAgora.
     */
    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        if (mContext != null) {
            mContext.runOnUiThread(() -> {
                // Masking prints the uid as unsigned: -1 logs as 4294967295.
                LogUtil.logInfoTagged(TAG, "onJoinChannelSuccess_onJoinChannelSuccess channel," + channel + "  uid," + (uid & 0xFFFFFFFFL));
                joinChannelSuccess(uid);
            });
        }
    }

    @Override
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
        LogUtil.logInfoTagged(TAG, "onReJoinChannelSuccess_channel," + channel + "  uid," + (uid & 0xFFFFFFFFL));
    }

    /**
     * Records the local uid. The constant true return value is ignored by the caller.
     */
    private Boolean joinChannelSuccess(int uid) {
        mLocalUid = uid;
        mUserList.put(mLocalUid, mLocalUid);
        setPushUrl();
        return true;
    }

    @Override
    public void onError(int err) {
        LogUtil.logInfoTagged(TAG, "onError: " + err);
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        LogUtil.logInfoTagged(TAG, "onUserJoined_uid: " + (uid & 0xFFFFFFFFL) + mIsVoiceNow);
        if (mContext != null) {
            // The list is only modified inside UI-thread runnables, so adds and removes do not
            // race.
            mContext.runOnUiThread(() -> {
                mRemoteUidList.add(uid);
                setPushUrl();
            });
        }
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        if (mContext != null) {
            mContext.runOnUiThread(() -> {
                LogUtil.logInfoTagged(TAG, "onUserOffline_uid: " + (uid & 0xFFFFFFFFL) + " reason: " + reason);
                LogUtil.logInfoTagged(TAG, "onUserOffline_uidRemote: " + mRemoteUidList.toString());
                if (mRemoteUidList.contains(uid)) {
                    // The Integer cast selects remove(Object). With a plain int, remove(int index)
                    // would remove by position instead.
                    mRemoteUidList.remove((Integer) uid);
                }
            });
        }
    }

    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
        // Posts only in voice mode. Arrays.asList wraps the engine's array without copying it.
        if (mIsVoiceNow) {
            EventBus.getDefault().post(new VoiceSpeakingEvent(Arrays.asList(speakers)));
        }
    }

    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats rtcStats) {
        LogUtil.logInfoTagged(TAG, "onLeaveChannel: ");
    }

    @Override
    public void onConnectionStateChanged(int state, int reason) {

    }

    @Override
    public void onLocalAudioStateChanged(int state, int reason) {
        Log.d(TAG,"onLocalAudioStateChanged:state:" + state + " reason"+ reason);
    }

    @Override
    public void onLocalAudioStats(IRtcEngineEventHandler.LocalAudioStats localAudioStats) {
        Log.d(TAG,"onLocalAudioStats:sentSampleRate:" + localAudioStats.sentSampleRate + ", sentBitrate=" + localAudioStats.sentBitrate  + ", txPacketLossRate=" + localAudioStats.txPacketLossRate);
    }

    @Override
    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {

    }

    @Override
    public void onVideoSizeChanged(Constants.VideoSourceType videoSourceType, int uid, int width, int height, int rotation) {
        LogUtil.logInfoTagged(TAG, "onVideoSizeChanged: uid" + uid + " width" + width + " height" + height + " rotation" + rotation + "--source" + videoSourceType);
    }

    @Override
    public void onLocalVideoStateChanged(Constants.VideoSourceType videoSourceType, int state, int errCode) {
        LogUtil.logInfoTagged(TAG, "onLocalVideoStateChanged_state:" + state + " errCode" + errCode + " source" + videoSourceType);
    }

    @Override
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
        LogUtil.logInfoTagged(TAG, "onRemoteVideoStateChanged_uid: " + (uid & 0xFFFFFFFFL) + "state" + state + "reason" + reason + "elapsed" + elapsed);
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        LogUtil.logInfoTagged(TAG, "onFirstRemoteVideoDecoded_uid: " + (uid & 0xFFFFFFFFL));
    }

    @Override
    public void onLocalVideoStats(Constants.VideoSourceType videoSourceType, IRtcEngineEventHandler.LocalVideoStats stats) {
        // Ignores a null stats report instead of logging it.
        if (stats == null)
            return;
        LogUtil.logInfoTagged(TAG, "onLocalVideoStats:encodedBitrate:" + stats.encodedBitrate +
                "--sentBitrate:" + stats.sentBitrate +
                "--sentFrameRate:" + stats.sentFrameRate +
                "--targetBitrate:" + stats.targetBitrate +
                "--targetFrameRate:" + stats.targetFrameRate +
                "--captureFrameRate:" + stats.captureFrameRate +
                "--source" + videoSourceType);
    }

    @Override
    public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats) {

    }

    @Override
    public void onRtmpStreamingStateChanged(String url, int state, int errCode) {
        LogUtil.logInfoTagged(TAG, "onRtmpStreamingStateChanged_url:" + url + " state:" + state + " errCode" + errCode);
    }

    @Override
    public void onChannelMediaRelayStateChanged(int state, int code) {
        LogUtil.logInfoTagged(TAG, "onChannelMediaRelayStateChanged: state" + state + " code" + code);
    }

    @Override
    public void onAudioRouteChanged(int routing) {
    }

    @Override
    public void onAudioPublishStateChanged(String channel, int oldState, int newState, int elapseSinceLastState) {
        Log.d(TAG,"onAudioPublishStateChanged:channel:" + channel+" oldState:" + oldState + " newState:" + newState  + " elapseSinceLastState:" + elapseSinceLastState);
    }

    /**
     * Null before init, when the token was null, and after destoryAgora.
     */
    @Nullable
    public RtcEngineEx rtcEngine() {
        return mRtcEngine;
    }

    /**
     * Read by rtcHandler when network events arrive. It is never cleared here, so a caller must
     * reset it themselves.
     */
    public OnNetworkListener listener;
    public void setListener(OnNetworkListener listener) {
        this.listener = listener;
    }

}
