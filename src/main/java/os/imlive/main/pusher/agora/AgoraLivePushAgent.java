/*
 * Runs one Agora live-broadcast session for the push activity as a process-wide singleton.
 * initLivePush builds the engine, audio and encoder settings, a FaceUnity hook on captured frames
 * and the preview surface, and joinChannel then publishes camera and microphone. Engine events
 * reach this object through the handler proxy and are mostly moved onto the activity's UI thread;
 * CDN changes become AgoraCDNEvent posts on the default EventBus, whose type is picked from the
 * mIsPKNow, mIsVoiceNow and needPushVoiceStream flags. PK swaps the solo frame for a left/right
 * layout with a media relay, and destroyAgora resets state for the next initLivePush.
 */
package os.imlive.main.pusher.agora;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import io.agora.base.VideoFrame;
import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngineEx;
import io.agora.rtc2.video.ChannelMediaInfo;
import io.agora.rtc2.video.ChannelMediaRelayConfiguration;
import io.agora.rtc2.video.IVideoFrameObserver;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.Arrays;

import com.faceunity.core.faceunity.FURenderKit;

import os.imlive.main.FloatingApplication;
import os.imlive.main.data.model.AgoraChannelToken;
import os.imlive.main.data.model.event.AgoraCDNEvent;
import os.imlive.main.data.model.event.BackSingleEvent;
import os.imlive.main.data.model.event.VoiceSpeakingEvent;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.pusher.agora.capture.video.camera.CameraVideoManager;
import os.imlive.main.pusher.agoracapture.FaceUnityBeautySDK;
import os.imlive.main.pusher.agoracapture.faceunity.BeautyStats;
import os.imlive.main.pusher.agoracapture.faceunity.CameraConfig;
import os.imlive.main.pusher.agoracapture.faceunity.CaptureMode;
import os.imlive.main.pusher.agoracapture.faceunity.Config;
import os.imlive.main.pusher.agoracapture.faceunity.ErrorCode;
import os.imlive.main.pusher.agoracapture.faceunity.FaceUnityBeautyAPI;
import os.imlive.main.pusher.agoracapture.faceunity.FaceUnityBeautyAPIKt;
import os.imlive.main.pusher.agoracapture.faceunity.IEventCallback;
import os.imlive.main.pusher.agoracapture.faceunity.MirrorMode;
import os.imlive.main.ui.live.activity.LivePushActivity;
import os.imlive.main.ui.live.manager.LiveLinkerManager;

import app.util.LogUtil;

/**
 * Receives the engine callbacks itself once initLivePush registers it on the proxy; because the
 * single instance outlives each session, session state is re-set in initLivePush or reset in
 * destroyAgora.
 */
public class AgoraLivePushAgent implements RtcEngineEventHandler {
    public final String TAG = AgoraLivePushAgent.class.getSimpleName();
    /**
     * Activity used by several callbacks for runOnUiThread and by switchMirror for its mirror
     * flags; set by initLivePush and cleared to null by destroyAgora.
     */
    public LivePushActivity mContext = null;
    /**
     * Full-screen container for the solo preview; it and the left/right PK container are shown
     * alternately by initLivePush, startPKOrCooperate and exitPKOrCooperate.
     */
    public FrameLayout mFlLocalView = null;
    public LinearLayout mLlLocalRemoteViewLeftRight = null;
    public FrameLayout mFlLocalViewLeft = null;
    public FrameLayout mFlRemoteViewRight = null;

    public CameraVideoManager mVideoManager = null;
    //faceUnity
    public FaceUnityBeautyAPI mFaceUnityApi = null;
    /**
     * Config handed to the beauty API at initialization; switchMirror builds new CameraConfig
     * objects instead of changing this one.
     */
    public CameraConfig cameraConfig = null;
    public boolean beautyEnable = true;
    /**
     * mFront tracks the active camera and is flipped by switchCamera after each engine switch;
     * mMirror holds the last value passed to switchMirror.
     */
    public boolean mFront = true;
    public boolean mMirror = true;

    /**
     * One SurfaceView reused for the preview in both layouts; updateLocalView and
     * updateLocalViewLeft move it between the solo frame and the left frame.
     */
    public SurfaceView mLocalView;

    public boolean hasPushSuccess = false;
    /**
     * 是否发布音频流到cdn
     */
    public boolean needPushVoiceStream = false;
    /**
     * mIsPKNow is set at the end of startPKOrCooperate and cleared by exitPKOrCooperate; onResume
     * reads it and mIsVoiceNow to choose which CDN event to resend.
     */
    public boolean mIsPKNow = false;
    public boolean mIsVoiceNow = false;

    /**
     * Set as the last step of initLivePush; a second initLivePush is ignored until destroyAgora
     * clears it.
     */
    public boolean mIsInit = false;
    public SurfaceView mRemoteViewRight;

    public RtcEngineEx mRtcEngine = null;
    /**
     * Proxy attached to the engine in initRtcEngine, on which this agent registers itself;
     * removeRtcHandler drops the reference.
     */
    public RtcEngineEventHandlerProxy mRtcEventHandler = null;
    public AgoraLivePushListener mAgoraLivePushListener = null;
    public AgoraChannelToken mAgoraChannelToken = null;
    /**
     * Remote uid shown on the right during PK, taken from the destination channel name; 0 means
     * none, and the mute helpers skip it.
     */
    public int mRemoteUidRight = 0;
    /**
     * Uids of remote users seen in voice mode, kept without duplicates and read and written on the
     * UI thread.
     */
    public final ArrayList<Integer> mVoiceRemoteUidList = new ArrayList<>();

    /**
     * Private so the only instance is Holder.INSTANCE.
     */
    private AgoraLivePushAgent() {

    }

    /**
     * Holder is initialized on first use, so INSTANCE is created lazily and the JVM's class
     * initialization makes that creation thread-safe.
     */
    public static AgoraLivePushAgent getInstance() {
        return Holder.INSTANCE;
    }

    public static class Holder {
        public static final AgoraLivePushAgent INSTANCE = new AgoraLivePushAgent();
    }

    /**
     * Does nothing when initRtcEngine has not created the proxy.
     */
    private void addRtcHandler(RtcEngineEventHandler handler) {
        if (mRtcEventHandler != null) {
            mRtcEventHandler.addEventHandler(handler);
        }
    }

    /**
     * Also drops the proxy reference, so addRtcHandler is a no-op afterwards until initRtcEngine
     * creates a new proxy.
     */
    private void removeRtcHandler(RtcEngineEventHandler handler) {
        if (mRtcEventHandler != null) {
            mRtcEventHandler.removeEventHandler(handler);
            mRtcEventHandler = null;
        }
    }

    /**
     * Must run before joinChannel and the PK methods; the token supplies the app id for engine
     * creation and resolution picks the encoder preset in switchVideoEncoderConfiguration.
     */
    public void initLivePush(LivePushActivity context,
                             FrameLayout flLocalView, LinearLayout llLocalRemoteViewLeftRight,
                             FrameLayout flLocalViewLeft, FrameLayout flRemoteViewRight,
                             AgoraChannelToken agoraChannelToken, String resolution,
                             AgoraLivePushListener agoraLivePushListener) {
        if (mIsInit) return;
        LogUtil.logInfoTagged(TAG, "initLivePush:");

        mContext = context;
        mFlLocalView = flLocalView;
        mLlLocalRemoteViewLeftRight = llLocalRemoteViewLeftRight;
        mFlLocalViewLeft = flLocalViewLeft;
        mFlRemoteViewRight = flRemoteViewRight;
        mAgoraChannelToken = agoraChannelToken;
        mAgoraLivePushListener = agoraLivePushListener;
        // Mode flags are cleared so every new session starts in solo mode.
        mIsVoiceNow = false;
        mIsPKNow = false;
        // 初始化rtcEngine
        initRtcEngine(context);

        // 日志输出等级
        rtcEngine().setLogFilter(15);
        // Registers this agent on the proxy created by initRtcEngine so the overridden callbacks
        // below receive engine events.
        addRtcHandler(this);

        // 直播场景
        rtcEngine().setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        // 设置主播
        rtcEngine().setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
        rtcEngine().enableVideo();
        rtcEngine()
                .setAudioProfile(4, 3);
        rtcEngine()
                .setParameters("{\"che.audio.max_mixed_participants\":8}");
        rtcEngine().adjustPlaybackSignalVolume(300);
        rtcEngine().enableAudioVolumeIndication(1000, 3, true);
        rtcEngine().setDefaultAudioRoutetoSpeakerphone(true);
        // The encoder result is only logged, so a rejected configuration does not stop
        // initialization.
        VideoEncoderConfiguration configuration = switchVideoEncoderConfiguration(resolution);
        int result = rtcEngine().setVideoEncoderConfiguration(configuration);
        LogUtil.logInfoTagged(TAG, "setVideoEncoderConfiguration: result=" + result);

        // The preview surface must exist before initBeautyApi, which binds it with setupLocalVideo
        // and starts the preview.
        mLocalView = new SurfaceView(mContext);
        initBeautyApi();

        // Starts in the solo layout: the left/right container is hidden and the preview goes into
        // the full-screen frame.
        mLlLocalRemoteViewLeftRight.setVisibility(View.GONE);
        mFlLocalView.setVisibility(View.VISIBLE);
        updateLocalView();

        // The right-hand surface is created once per session and attached only when PK starts.
        mRemoteViewRight = new SurfaceView(context);
        mIsInit = true;
    }

    /**
     * Creates the proxy first, then the engine through RtcExtKt with the token's app id, and
     * attaches the proxy to it. With a null token neither is created. Any exception during
     * creation is logged and rethrown as a RuntimeException carrying the stack trace, so
     * initLivePush cannot continue with a half-built engine.
     */
    private void initRtcEngine(Context context) {
        if (mAgoraChannelToken == null) return;
        mRtcEventHandler = new RtcEngineEventHandlerProxy();
        try {
            mRtcEngine = RtcExtKt.createEx(FloatingApplication.getInstance(), mAgoraChannelToken.getAppid());
            if (rtcEngine() != null) {
                rtcEngine().addHandler(mRtcEventHandler);
            }
        } catch (Exception e) {
            LogUtil.logInfoTagged(TAG, Log.getStackTraceString(e));
            throw new RuntimeException("Check the error.\n" + Log.getStackTraceString(e));
        }
    }

    private void initVideoModule() {
    }

    /**
     * Wires FaceUnity into the capture path: resets the shared beauty settings, configures the
     * render kit, creates and initializes the beauty API with the engine and cameraConfig, then
     * registers a frame observer that sends each captured frame through mFaceUnityApi.onFrame. It
     * ends by binding mLocalView as local video and starting the preview, so mLocalView must
     * already be set.
     */
    private void initBeautyApi() {
        if (rtcEngine() == null) return;
        FaceUnityBeautySDK.INSTANCE.getBeautyConfig().reset();
        FaceUnityBeautySDK.INSTANCE.configureFURenderKit();
        mFaceUnityApi = FaceUnityBeautyAPIKt.createFaceUnityBeautyAPI();

        cameraConfig = new CameraConfig();

        mFaceUnityApi.initialize(new Config(FloatingApplication.getInstance(),rtcEngine(),
                FURenderKit.getInstance(),
                new IEventCallback() {
            @Override
            public void onBeautyStats(@NonNull BeautyStats stats) {
                Log.d(TAG, "BeautyStats stats =" + stats);
            }
        },
                CaptureMode.Custom,
                0L,
                true,
                cameraConfig
        ));
        //设置美颜API
        FaceUnityBeautySDK.INSTANCE.setBeautyAPI(mFaceUnityApi);
        mFaceUnityApi.setParameters("beauty_mode", "0");
        //设置自定义视频预处理
        rtcEngine().registerVideoFrameObserver(new IVideoFrameObserver() {
            @Override
            public boolean onCaptureVideoFrame(int i, VideoFrame videoFrame) {
                // Null frames, and frames the beauty API reports as ERROR_FRAME_SKIPPED, return
                // false; any other onFrame result returns true.
                if (videoFrame == null) return false;
                return mFaceUnityApi.onFrame(videoFrame) != ErrorCode.ERROR_FRAME_SKIPPED.getValue();
            }

            @Override
            public boolean getMirrorApplied() {
                return mFaceUnityApi.getMirrorApplied();
            }

            @Override
            public boolean onPreEncodeVideoFrame(int i, VideoFrame videoFrame) {
                // Frames at the other observer positions pass through unchanged.
                return true;
            }

            @Override
            public boolean onRenderVideoFrame(String s, int i, VideoFrame videoFrame) {
                return true;
            }

            @Override
            public boolean onMediaPlayerVideoFrame(VideoFrame videoFrame, int i) {
                return true;
            }

            @Override
            public int getObservedFramePosition() {
                return 1;
            }

            @Override
            public int getVideoFormatPreference() {
                return 0;
            }

            @Override
            public boolean getRotationApplied() {
                return false;
            }

            @Override
            public int getVideoFrameProcessMode() {
                return 1;
            }
        });
        // beautyEnable starts true and is not assigned anywhere else in this class, so beauty is
        // on at the start of every session.
        mFaceUnityApi.enable(beautyEnable);

        //设置本地视频
        mFaceUnityApi.setupLocalVideo(mLocalView, 1);
        rtcEngine().startPreview();
    }

    private RtcEngineEx rtcEngine() {
        return mRtcEngine;
    }

    /**
     * Joins as broadcaster using the token's channel and the username as numeric uid, publishing
     * camera and microphone. A null token or engine, or a username that is empty or not all
     * digits, is logged and the join is skipped.
     */
    public void joinChannel() {
        if (!mIsInit) return;
        if (mAgoraChannelToken == null || rtcEngine() == null) {
            LogUtil.logErrorWithTag(TAG, "joinChannel: agoraChannelToken=null");
            return;
        }
        String username = mAgoraChannelToken.getUsername();
        // The username becomes the numeric uid; Agora uids are unsigned 32-bit, so a value above
        // Integer.MAX_VALUE wraps.
        if (TextUtils.isEmpty(username) || !TextUtils.isDigitsOnly(username)) {
            LogUtil.logErrorWithTag(TAG, "joinChannel: agoraChannelToken username illegal");
            return;
        }
        ChannelMediaOptions options = new ChannelMediaOptions();
        // Remote streams are not subscribed automatically; PK calls muteRemoteVideoStream and
        // muteRemoteAudioStream with mute false for the one uid it shows.
        options.autoSubscribeVideo = false;
        options.autoSubscribeAudio = false;
        options.publishCameraTrack = true;
        options.publishMicrophoneTrack = true;

        // The parsed long is cast to int: "100" stays 100, while "4294967295" becomes -1.
        rtcEngine().joinChannel(mAgoraChannelToken.getToken(), mAgoraChannelToken.getChannel(), (int) Long.parseLong(username), options);
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        // The callback is moved onto the activity's UI thread before the solo CDN push starts.
        mContext.runOnUiThread(() -> {
            LogUtil.logInfoTagged(TAG, "onJoinChannelSuccess: channel=" + channel + " uid=" + uid + " elapsed=" + elapsed);
            joinChannelSuccess();
        });
    }

    @Override
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
        LogUtil.logInfoTagged(TAG, "onReJoinChannelSuccess: channel=" + channel + " uid=" + uid + " elapsed=" + elapsed);
    }

    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
        LogUtil.logInfoTagged(TAG, "onLeaveChannel:");
    }

    @Override
    public void onError(int err) {
        LogUtil.logInfoTagged(TAG, "onError: err=" + err);
    }

    @Override
    public void onVideoSizeChanged(Constants.VideoSourceType sourceType, int uid, int width, int height, int rotation) {
        LogUtil.logInfoTagged(TAG, "onVideoSizeChanged uid=" + uid + " width=" + width + " height=" + height + " rotation=" + rotation + "--source"+sourceType);
    }

    @Override
    public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats) {
    }

    @Override
    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {

    }

    @Override
    public void onLocalVideoStats(Constants.VideoSourceType source, IRtcEngineEventHandler.LocalVideoStats stats) {
    }

    @Override
    public void onLocalAudioStats(IRtcEngineEventHandler.LocalAudioStats stats) {
        Log.d(TAG, "onLocalAudioStats:sentSampleRate:"+stats.sentSampleRate+", sentBitrate="+stats.sentBitrate+", txPacketLossRate="+stats.txPacketLossRate);
    }

    @Override
    public void onAudioRouteChanged(int routing) {
        // Only route value 1 forces the speakerphone on again; other routes are only logged.
        mContext.runOnUiThread(() -> {
            LogUtil.logInfoTagged(TAG, "onAudioRouteChanged: state=" + routing);
            if (routing == 1) {
                if (rtcEngine() != null) {
                    //将声音改为扬声器模式
                    rtcEngine().setEnableSpeakerphone(true);
                }
            }
        });
    }

    @Override
    public void onLocalVideoStateChanged(Constants.VideoSourceType sourceType, int state, int errCode) {
        LogUtil.logInfoTagged(TAG, "onLocalVideoStateChanged_state:"+state+" errCode"+errCode+" source"+sourceType);
    }

    @Override
    public void onAudioPublishStateChanged(String channel, int oldState, int newState, int elapseSinceLastState) {
        Log.d(TAG, "onAudioPublishStateChanged:"+"channel:"+channel+" oldState:"+oldState+" newState:"+newState+" elapseSinceLastState:"+elapseSinceLastState);
    }

    @Override
    public void onLocalAudioStateChanged(int state, int error) {
        Log.d(TAG, "onLocalAudioStateChanged:"+"state:"+state+" reason"+error);
    }

    @Override
    public void onConnectionStateChanged(int state, int reason) {
    }

    @Override
    public void onRtmpStreamingStateChanged(String url, int state, int errCode) {
        // The listener is called on the UI thread; with no listener the state is only logged and
        // hasPushSuccess stays unchanged.
        mContext.runOnUiThread(() -> {
            LogUtil.logInfoTagged(TAG, "onRtmpStreamingStateChanged: url=" + url + " state=" + state + " errCode=" + errCode);
            if (mAgoraLivePushListener != null) {
                // hasPushSuccess flips once on the first RUNNING state and is reset only by
                // destroyAgora; the listener gets every state and one success callback.
                mAgoraLivePushListener.onAgoraLivePushState(state);
                if (state == Constants.RTMP_STREAM_PUBLISH_STATE_RUNNING && !hasPushSuccess){
                    hasPushSuccess = true;
                    mAgoraLivePushListener.onAgoraLivePushSuccess();
                }
            }
        });
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        // In voice mode a joining uid is added once, then type 4 asks for the voice mix to be
        // refreshed, which pushOrCancelCDNStream posts only while needPushVoiceStream is true.
        // Outside voice mode a join is only logged.
        mContext.runOnUiThread(() -> {
            LogUtil.logInfoTagged(TAG, "onUserJoined uid=" + uid + " elapsed=" + elapsed + " mIsVoiceNow=" + mIsVoiceNow + " mRemoteUidList=" + mVoiceRemoteUidList);
            if (mIsVoiceNow) {//纯语音
                if (!mVoiceRemoteUidList.contains(uid)){
                    mVoiceRemoteUidList.add(uid);
                }
                pushOrCancelCDNStream(4);
            }
        });
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        mContext.runOnUiThread(() -> {
            LogUtil.logInfoTagged(TAG, "onUserOffline uid=" + uid + " reason=" + reason + " mIsVoiceNow=" + mIsVoiceNow + mVoiceRemoteUidList.toString());
            if (mIsVoiceNow && mVoiceRemoteUidList.contains(uid)) {
                // Boxed so ArrayList.remove(Object) removes the uid value; remove(int) would treat
                // it as an index.
                mVoiceRemoteUidList.remove(Integer.valueOf(uid));
            }
        });
    }

    @Override
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
        LogUtil.logInfoTagged(TAG, "onRemoteVideoStateChanged: uid=" + uid + " state=" + state + " reason=" + reason + " elapsed=" + elapsed);
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        LogUtil.logInfoTagged(TAG, "onFirstRemoteVideoDecoded: uid=" + uid + " width=" + width + " height=" + height + " elapsed=" + elapsed + " mRemoteUidRight=" + mRemoteUidRight);
    }

    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
        mContext.runOnUiThread(() -> {
            // Speaker levels are forwarded only in voice mode; Arrays.asList wraps the array as a
            // fixed-size view rather than copying it.
            if (mIsVoiceNow && speakers != null) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new VoiceSpeakingEvent(Arrays.asList(speakers)));
            }
        });
    }

    @Override
    public void onChannelMediaRelayStateChanged(int state, int code) {
        LogUtil.logInfoTagged(TAG, "onChannelMediaRelayStateChanged: state=" + state + " code=" + code);
    }

    /**
     * 推cdn流/取消推cdn流
     *
     * @param type 0: 创建cdn流and合流(pk/连麦) 1: 取消cdn流and合流(pk/连麦)
     *             2: 创建cdn流(单人) 3: 取消cdn流(单人)
     *             4: 开播时更新合流(语音聊天室) 5: 开始cdn流and合流(连麦)
     *             6: 取消cdn流and合流(连麦)
     */
    public void pushOrCancelCDNStream(int type) {
        LogUtil.logInfoTagged(TAG, "pushOrCancelCDNStream: type=" + type);
        // Types 0 to 3, 5 and 6 are always posted; 4 is posted only while needPushVoiceStream is
        // true, and any other value is logged and dropped.
        switch (type) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 5:
            case 6:
                org.greenrobot.eventbus.EventBus.getDefault().post(new AgoraCDNEvent(type));
                break;
            case 4:
                if (needPushVoiceStream) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new AgoraCDNEvent(4));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 更新本地视频
     */
    private void updateLocalView() {
        // A View can have only one parent, so the preview is detached from whatever holds it,
        // possibly the left PK frame, before being added here, since addView would otherwise
        // throw. Clearing that parent also removes its other children.
        if (mFlLocalView.getChildCount() > 0) mFlLocalView.removeAllViews();
        if (mLocalView.getParent() != null) {
            ((ViewGroup) mLocalView.getParent()).removeAllViews();
        }
        if (mVideoManager != null) {
            mVideoManager.setLocalPreview(mLocalView);
        }
        LogUtil.logInfoTagged(TAG, "updateLocalView:");
        mFlLocalView.addView(mLocalView);
    }

    public void onPause() {
        LogUtil.logInfoTagged(TAG, "onPause:");
    }

    /**
     * When live, resends the CDN event for the current mode: PK posts 5 in co-host mode or 0
     * otherwise, voice posts 4 (still gated by needPushVoiceStream), solo posts 2. For example
     * sLiveOn true, mIsPKNow false, mIsVoiceNow true posts 4. With sLiveOn false nothing is
     * posted.
     */
    public void onResume(boolean sLiveOn) {
        LogUtil.logInfoTagged(TAG, "onResume: sLiveOn=" + sLiveOn + " mIsPKNow=" + mIsPKNow + " mIsVoiceNow=" + mIsVoiceNow + " mode=" + LiveLinkerManager.Companion.getInstance().getMode());
        if (sLiveOn) {
            if (mIsPKNow) {
                if (LiveLinkerManager.Companion.getInstance().getMode().isLiveCooperate()) {
                    pushOrCancelCDNStream(5);
                } else {
                    pushOrCancelCDNStream(0);
                }
            } else if (mIsVoiceNow) {
                pushOrCancelCDNStream(4);
            } else {
                pushOrCancelCDNStream(2);
            }
        }
    }


    /**
     * Returns without touching the torch when there is no video manager.
     */
    public void setCameraTorchOn(boolean isFlash) {
        if (mVideoManager == null) return;
        LogUtil.logInfoTagged(TAG, "setCameraTorchOn: isFlash=" + isFlash);
        mVideoManager.setCameraTorchOn(!isFlash);
    }

    /**
     * Maps the resolution name to an encoder preset: HIGH gives 720x1280 at 30 fps and 3420 kbps,
     * MIDDLE gives 480x848 at 15 fps and 1220 kbps, and anything else, including null, falls back
     * to 360x640 at 15 fps and 800 kbps. Every preset uses fixed portrait orientation.
     */
    private VideoEncoderConfiguration switchVideoEncoderConfiguration(String resolution){
        VideoEncoderConfiguration.FRAME_RATE frameRate = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15;
        int bitrate = 800;
        VideoEncoderConfiguration.VideoDimensions videoDimension = new VideoEncoderConfiguration.VideoDimensions(360, 640);
        if ("HIGH".equals(resolution)) {
            videoDimension = new VideoEncoderConfiguration.VideoDimensions(720, 1280);
            frameRate = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_30;
            bitrate = 3420;
        } else if ("MIDDLE".equals(resolution)) {
            //视频高宽
            videoDimension = new VideoEncoderConfiguration.VideoDimensions(480, 848);
            //视频帧率
            frameRate = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15;
            bitrate = 1220;
        }
        VideoEncoderConfiguration videoEncoderConfiguration = new VideoEncoderConfiguration(
                videoDimension,
                frameRate,
                bitrate,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
        );
        LogUtil.logInfoTagged(TAG, "VideoEncoderConfiguration bitrate="+videoEncoderConfiguration.bitrate+" width="+videoDimension.width+" height="+videoDimension.height);
        return videoEncoderConfiguration;
    }

    /**
     * Applies one mirror setting to three places that must agree: the engine's local render mode,
     * the beauty API's CameraConfig and the activity's flag for the current camera, which receives
     * the inverse of mirror. Front and back branches pass opposite render-mode values for the same
     * argument.
     */
    public void switchMirror(boolean mirror) {
        if (rtcEngine() == null) return;
        LogUtil.logInfoTagged(TAG, "switchMirror: mirror=" + mirror);
        if (mFront){
            rtcEngine().setLocalRenderMode(1, mirror ? 2 : 1);
            if (mFaceUnityApi!=null){
                CameraConfig cameraConfig =  new CameraConfig(mirror ? MirrorMode.MIRROR_NONE : MirrorMode.MIRROR_LOCAL_ONLY, MirrorMode.MIRROR_LOCAL_ONLY);
                mFaceUnityApi.updateCameraConfig(cameraConfig);
            }
            if (mContext != null) {
                mContext.setAgoraMirror(!mirror);
            }
        } else {
            rtcEngine().setLocalRenderMode(1, mirror ? 1 : 2);
            if (mFaceUnityApi!=null){
                // Back camera: the first mirror mode stays MIRROR_NONE and only the second follows
                // mirror.
                CameraConfig cameraConfig =  new CameraConfig(MirrorMode.MIRROR_NONE, mirror ? MirrorMode.MIRROR_LOCAL_ONLY : MirrorMode.MIRROR_NONE);
                mFaceUnityApi.updateCameraConfig(cameraConfig);
            }
            if (mContext != null) {
                mContext.setAgoraBackMirror(!mirror);
            }
        }
        // Recorded after applying, so switchCamera can decide whether to reapply the front
        // setting.
        mMirror = mirror;
    }

    /**
     * mFront is flipped after the engine switch, then the mirror is reapplied: the back camera
     * always gets switchMirror(false), the front camera only when mMirror is already false. Trace:
     * front with mMirror true, switch to back, switchMirror(false) sets mMirror false; switching
     * to front again then applies switchMirror(false) too, so the front camera returns with mirror
     * false.
     */
    public void switchCamera() {
        if (rtcEngine() == null) return;
        rtcEngine().switchCamera();
        LogUtil.logInfoTagged(TAG, "switchCamera: mFront=" + mFront + " mMirror=" + mMirror);
        mFront = !mFront;

        if (mFront) {
            if (!mMirror){ switchMirror(false);}
        } else {
            switchMirror(false);
        }
    }

    /**
     * Starts PK or co-hosting by relaying this channel's media into the destination channel and
     * showing the destination's stream on the right. Both tokens need an all-digits username or
     * nothing changes. The destination channel name doubles as the remote uid, and
     * needPushCDNStream decides whether the mix event (5 in co-host mode, 0 otherwise) is posted.
     */
    public void startPKOrCooperate(AgoraChannelToken srcAgoraChannelToken, AgoraChannelToken destAgoraChannelToken, boolean needPushCDNStream) {
        if (!mIsInit) return;
        if (srcAgoraChannelToken == null || destAgoraChannelToken == null) return;
        LogUtil.logInfoTagged(TAG, "startPKOrCooperate: srcAgoraChannelToken= " + srcAgoraChannelToken + " destAgoraChannelToken=" + destAgoraChannelToken + " needPushCDNStream=" + needPushCDNStream);
        String usernameSrc = srcAgoraChannelToken.getUsername();
        String usernameDest = destAgoraChannelToken.getUsername();

        if (TextUtils.isEmpty(usernameSrc) || !TextUtils.isDigitsOnly(usernameSrc)) {
            LogUtil.logErrorWithTag(TAG, "startPKOrCooperate: agoraChannelToken usernameSrc illegal");
            return;
        }
        if (TextUtils.isEmpty(usernameDest) || !TextUtils.isDigitsOnly(usernameDest)) {
            LogUtil.logErrorWithTag(TAG, "startPKOrCooperate: agoraChannelToken usernameDest illegal");
            return;
        }

        // The layout switches before the relay starts, moving the preview into the left frame.
        mFlLocalView.setVisibility(View.GONE);
        mLlLocalRemoteViewLeftRight.setVisibility(View.VISIBLE);
        updateLocalViewLeft();

        String channelDest = destAgoraChannelToken.getChannel();
        // If the destination channel is not all digits, mRemoteUidRight keeps its previous value,
        // 0 on a fresh session, and the mute helpers then skip it.
        if (!TextUtils.isEmpty(channelDest) && TextUtils.isDigitsOnly(channelDest)) {
            mRemoteUidRight = Integer.parseInt(channelDest);
        } else {
            LogUtil.logErrorWithTag(TAG, "startPKOrCooperate: agoraChannelToken channelDest illegal");
        }

        muteRemoteVideoStream(mRemoteUidRight, false);
        muteRemoteAudioStream(mRemoteUidRight, false);
        updateRemoteViewRight(mRemoteUidRight);

        // Both uids use the same long-to-int cast as joinChannel, so large usernames wrap the same
        // way.
        ChannelMediaInfo srcChannelMediaInfo = new ChannelMediaInfo(srcAgoraChannelToken.getChannel(), srcAgoraChannelToken.getToken(), (int) Long.parseLong(usernameSrc));
        ChannelMediaRelayConfiguration channelMediaRelayConfiguration = new ChannelMediaRelayConfiguration();
        channelMediaRelayConfiguration.setSrcChannelInfo(srcChannelMediaInfo);

        ChannelMediaInfo destChannelMediaInfo = new ChannelMediaInfo(destAgoraChannelToken.getChannel(), destAgoraChannelToken.getToken(), (int) Long.parseLong(usernameDest));
        channelMediaRelayConfiguration.setDestChannelInfo(destAgoraChannelToken.getChannel(), destChannelMediaInfo);
        // Starts the relay, or updates a running one with this configuration.
        rtcEngine().startOrUpdateChannelMediaRelay(channelMediaRelayConfiguration);

        if (needPushCDNStream) {
            if (LiveLinkerManager.Companion.getInstance().getMode().isLiveCooperate()) {
                pushOrCancelCDNStream(5);
            } else {
                pushOrCancelCDNStream(0);
            }
        }

        // Set last, so an early return above leaves mIsPKNow unchanged.
        mIsPKNow = true;
    }

    /**
     * Reverses startPKOrCooperate: restores the solo layout, mutes the right-hand uid, switches
     * CDN back to solo (2) and cancels the mix (6 in co-host mode, 1 otherwise), stops the relay
     * and posts BackSingleEvent. The mode is read from LiveLinkerManager at exit time, so a mode
     * change during PK changes which cancel is sent.
     */
    public void exitPKOrCooperate() {
        if (!mIsInit) return;
        LogUtil.logInfoTagged(TAG, "exitPKOrCooperate:");
        mLlLocalRemoteViewLeftRight.setVisibility(View.GONE);
        mFlLocalView.setVisibility(View.VISIBLE);
        updateLocalView();

        muteRemoteVideoStream(mRemoteUidRight, true);
        muteRemoteAudioStream(mRemoteUidRight, true);

        pushOrCancelCDNStream(2);
        if (LiveLinkerManager.Companion.getInstance().getMode().isLiveCooperate()) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new AgoraCDNEvent(6));
        } else {
            org.greenrobot.eventbus.EventBus.getDefault().post(new AgoraCDNEvent(1));
        }
        rtcEngine().stopChannelMediaRelay();
        mIsPKNow = false;
        org.greenrobot.eventbus.EventBus.getDefault().post(new BackSingleEvent());
    }

    /**
     * Leaves voice mode: re-opens the voice gate, asks for the solo CDN stream (2) and forgets the
     * voice uids. Unlike the PK methods it runs whether or not initLivePush has completed.
     */
    public void exitVoice() {
        LogUtil.logInfoTagged(TAG, "exitVoice:");
        needPushVoiceStream = true;
        pushOrCancelCDNStream(2);
        mVoiceRemoteUidList.clear();
        mIsVoiceNow = false;
    }

    /**
     * The enabled argument is the mute flag: true mutes and false resumes the remote video.
     * Ignored before init, without an engine, or for uid 0 or below.
     */
    public void muteRemoteVideoStream(int uid, boolean enabled) {
        if (!mIsInit) return;
        LogUtil.logInfoTagged(TAG, "muteRemoteVideoStream uid=" + uid + " mute=" + enabled);
        if (rtcEngine() != null && uid > 0) {
            rtcEngine().muteRemoteVideoStream(uid, enabled);
        }
    }


    /**
     * Takes a long but narrows it to int for the engine; same guards as muteRemoteVideoStream.
     */
    public void muteRemoteAudioStream(long uid, boolean enabled) {
        if (!mIsInit) return;
        LogUtil.logInfoTagged(TAG, "muteRemoteAudioStream: uid=" + uid + " mute=" + enabled);
        if (rtcEngine() != null && uid > 0) {
            rtcEngine().muteRemoteAudioStream((int) uid, enabled);
        }
    }

    /**
     * 更新左边布局
     */
    private void updateLocalViewLeft() {
        // Same detach-before-add rule as updateLocalView, targeting the left PK frame.
        if (mFlLocalViewLeft.getChildCount() > 0) mFlLocalViewLeft.removeAllViews();
        if (mLocalView.getParent() != null) {
            ((ViewGroup) mLocalView.getParent()).removeAllViews();
        }
        if (mVideoManager != null) {
            mVideoManager.setLocalPreview(mLocalView);
        }
        LogUtil.logInfoTagged(TAG, "updateLocalViewLeft:");
        mFlLocalViewLeft.addView(mLocalView);
    }

    /**
     * 更新右边
     */
    private void updateRemoteViewRight(int remoteUid) {
        // Detaches the reused right surface before adding it, then binds it to remoteUid in the
        // engine. Both z-order calls pass false so the remote surface is not placed above the
        // window or in the media overlay layer.
        if (mFlRemoteViewRight.getChildCount() > 0) mFlRemoteViewRight.removeAllViews();
        if (mRemoteViewRight.getParent() != null) {
            ((ViewGroup) mRemoteViewRight.getParent()).removeAllViews();
        }
        LogUtil.logInfoTagged(TAG, "updateRemoteViewRight:");

        // 渲染
        mRemoteViewRight.setZOrderOnTop(false);
        mRemoteViewRight.setZOrderMediaOverlay(false);
        mFlRemoteViewRight.addView(mRemoteViewRight);
        rtcEngine().setupRemoteVideo(new VideoCanvas(mRemoteViewRight, 1, remoteUid));
    }

    /**
     * 加入频道成功后更新流
     */
    private void joinChannelSuccess() {
        // Opens the voice gate before the first solo push, so later type 4 posts go through unless
        // setNeedPushVoiceStream(false) is called.
        needPushVoiceStream = true;
        pushOrCancelCDNStream(2);
    }

    public void setNeedPushVoiceStream(boolean needPushVoiceStream) {
        LogUtil.logInfoTagged(TAG, "setNeedPushVoiceStream: needPushVoiceStream=" + needPushVoiceStream);
        this.needPushVoiceStream = needPushVoiceStream;
    }

    /**
     * Posts all three cancel types, PK mix 1, co-host mix 6 and solo 3, whatever the current mode,
     * so a cancel is sent for every stream kind.
     */
    public void cancelCDNStream() {
        pushOrCancelCDNStream(1);
        pushOrCancelCDNStream(6);
        pushOrCancelCDNStream(3);
    }


    /**
     * Tears down in a fixed order: clears the saved push URL and posts the cancels while the
     * engine still exists, stops capture, detaches the beauty API, then leaves the channel, stops
     * preview, unregisters the frame observer and handler, releases the beauty API and destroys
     * the engine. State is reset afterwards so initLivePush can run again, and hasPushSuccess is
     * cleared so the next session reports success again.
     */
    public void destroyAgora() {
        if (!mIsInit) return;
        LogUtil.logInfoTagged(TAG, "destroyAgora:");
        if (rtcEngine() != null) {
            AppConfigSharedPreferences.setAppInfoString(mContext,AppConfigSharedPreferences.AGORA_PUSH_URL,"");
            cancelCDNStream();
        }
        if (mVideoManager!=null){
            mVideoManager.stopCapture();
            mVideoManager = null;
        }
        FaceUnityBeautySDK.INSTANCE.setBeautyAPI(null);
        if (rtcEngine() != null) {
            rtcEngine().leaveChannel();
            rtcEngine().stopPreview();
            // The observer is removed before mFaceUnityApi.release, so no captured frame is handed
            // to a released beauty API.
            rtcEngine().registerVideoFrameObserver(null);
            FaceUnityBeautySDK.INSTANCE.setBeautyAPI(null);
            rtcEngine().removeHandler(mRtcEventHandler);
            mFaceUnityApi.release();
            RtcExtKt.destroy();
            mRtcEngine = null;
        }
        mRemoteUidRight = 0;
        mVoiceRemoteUidList.clear();
        hasPushSuccess = false;
        mIsInit = false;
        // Runs after the engine has dropped the proxy, and also nulls mRtcEventHandler.
        removeRtcHandler(this);
        // Listener and activity references are dropped so the singleton does not keep the activity
        // after the session ends.
        mAgoraLivePushListener = null;
        mContext = null;
    }

    /**
     * Receives RTMP streaming state on the UI thread: onAgoraLivePushState for every state change
     * and onAgoraLivePushSuccess once per session, on the first RUNNING state.
     */
    public interface AgoraLivePushListener {
        void onAgoraLivePushState(int cdnState);

        void onAgoraLivePushSuccess();
    }

}
