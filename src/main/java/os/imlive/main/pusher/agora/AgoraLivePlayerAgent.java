/*
 * Drives a single shared Agora engine as a watcher: it joins one live channel without publishing,
 * binds remote anchors' video to SurfaceViews, and reports sizes and render changes to a
 * PlayerListener. Callers set it up in order: initContext stores the activity, token and
 * connection, then an initPlayer overload creates the engine and surfaces, then joinChannelEx
 * joins. Three layouts share the same fields: one full view (mRemoteView), a left/right pair, and
 * a list of union containers. Each update method hides the other layouts before attaching its own
 * surfaces. Engine callbacks reach mRtcHandler through the app-wide dispatcher and are moved to
 * the UI thread before they touch views.
 */
package os.imlive.main.pusher.agora;

import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ThreadUtils;

import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.IRtcEngineEventHandler.LocalAudioStats;
import io.agora.rtc2.IRtcEngineEventHandler.LocalVideoStats;
import io.agora.rtc2.RtcConnection;
import io.agora.rtc2.RtcEngineEx;
import io.agora.rtc2.video.ChannelMediaInfo;
import io.agora.rtc2.video.ChannelMediaRelayConfiguration;
import io.agora.rtc2.video.VideoCanvas;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.param.CrossFightToken;
import os.imlive.main.data.model.AgoraChannelToken;
import os.imlive.main.data.model.event.VoiceSpeakingEvent;
import os.imlive.main.kt.ViewExtKt;
import os.imlive.main.ui.live.manager.LiveLinkerManager;
import os.imlive.main.ui.live.widget.union.UnionRoomMode;

import org.greenrobot.eventbus.EventBus;

import app.util.LogUtil;

/**
 * <i>Description:声网播放代理类</i>
 */
public class AgoraLivePlayerAgent extends BaseAgoraAgent {
    public static final String TAG = AgoraLivePlayerAgent.class.getSimpleName();


    /**
     * Held weakly so the singleton does not keep a finished activity alive; callbacks that need it
     * drop their work once it is collected, and every SurfaceView is built from it, so it must be
     * set before any initPlayer call.
     */
    public WeakReference<FragmentActivity> mContext = null;


    /**
     * Container for the single-anchor layout; it is hidden by initPlayer and shown only by
     * updateRemoteView.
     */
    public FrameLayout mFlRemoteView = null;

    /**
     * Containers for the two-slot layout; only the four-argument initPlayer sets them, so with the
     * other overload they stay null and the left/right paths skip or return.
     */
    public FrameLayout mFlRemoteViewLeft = null;
    public FrameLayout mFlRemoteViewRight = null;

    /**
     * Surface that shows the single anchor; one instance is reused and moved between parents
     * rather than recreated per update.
     */
    public SurfaceView mRemoteView = null;

    /**
     * Surfaces for the left and right slots; updateRemoteViewLeftRight returns early when the left
     * one was never created.
     */
    public SurfaceView mRemoteViewLeft = null;
    public SurfaceView mRemoteViewRight = null;


    /**
     * Parent containers for the multi-anchor layout, index-aligned with mRemoteViewList: container
     * i hosts surface i.
     */
    public List<? extends FrameLayout> mFlLiveUnionParentList = null;
    /**
     * One surface per union container, built by initLayout; its size must equal the uid count for
     * updateRemoteViewList to render.
     */
    public List<SurfaceView> mRemoteViewList = null;
    /**
     * Turns true once initLayout receives a non-empty container list; destroyAgora does not reset
     * it.
     */
    public boolean isMultiAnchor = false;



    /**
     * Uids most recently handed to updateRemoteViewList; exitPkVoice walks this list to unbind and
     * mute each one.
     */
    public List<Integer> mRemoteAnchorUidList = new ArrayList<>();

    public final int pkMixHeight = ViewExtKt.getDimen(R.dimen.live_union_cross_pk_height);
    /**
     * Height reported to the listener instead of the configured video height when the union render
     * type is 3 (the PK_MIX_SCUFFLE mode).
     */
    public final int mixScuffleHeight = ViewExtKt.getDimen(R.dimen.live_union_pk_mix_multi_scuffle_height);

    /**
     * Slot table for the two-slot layout: key 0 is the left uid, key 1 the right uid, and 0L marks
     * an empty slot, as written by onUserOffline and destroyAgora.
     */
    public final HashMap<Integer, Long> mRemoteUidMap = new HashMap<Integer, Long>();


    /**
     * Last accepted channel token; initRtcEngine falls back to its app id when the base class
     * offers none.
     */
    public AgoraChannelToken mAgoraChannelToken = null;

    /**
     * Holder idiom: the instance is created when getInstance first touches this class, and the
     * JVM's class initialisation makes that happen once.
     */
    public static class Holder {
        public static final AgoraLivePlayerAgent INSTANCE = new AgoraLivePlayerAgent();
    }

    /**
     * Guards handler registration: addRtcHandler runs only while this is false, and destroyAgora
     * clears it so the next init cycle registers again.
     */
    public boolean mIsInit = false;
    /**
     * Engine created by initRtcEngine and returned by rtcEngine(); it stays null when no app id is
     * available, and each engine call below checks for that.
     */
    public RtcEngineEx mRtcEngineEx = null;
    public PlayerListener mPlayerListener = null;

    /**
     * Uids currently bound to the single, left and right surfaces; 0 means the slot is unused, and
     * the update methods zero the slots of the layout they replace.
     */
    public long mRemoteUid = 0L;
    public long mRemoteUidLeft = 0L;
    public long mRemoteUidRight = 0L;

    /**
     * Size last reported by onVideoSizeChanged for the anchor uid, passed on to the listener by
     * updateRemoteViewLayoutAndChanged.
     */
    public int mRemoteVideoWidth = 0;
    public int mRemoteVideoHeight = 0;
    /**
     * -1 before any layout is reported (and after destroyAgora), 0 after the single-view size
     * report, 1 after the union render report; the shown code only logs it.
     */
    public int mCurrentLayoutMode = -1;

    public static AgoraLivePlayerAgent getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Registers with the application-wide dispatcher that joinChannelEx hands to the engine, so
     * engine events fan out to this handler through it; removeRtcHandler undoes this in
     * destroyAgora.
     */
    private void addRtcHandler(RtcEngineEventHandler handler) {
        FloatingApplication.getInstance().rtcEventHandler.addEventHandler(handler);
    }

    private void removeRtcHandler(RtcEngineEventHandler handler) {
        FloatingApplication.getInstance().rtcEventHandler.removeEventHandler(handler);
    }

    private AgoraLivePlayerAgent() {

    }


    /**
     * Engine callbacks arrive here off the UI thread; handlers that read or write the uid fields
     * or views post to the activity's UI thread first, and skip the event entirely once the
     * activity reference is gone.
     */
    public final RtcEngineEventHandler mRtcHandler = new RtcEngineEventHandler() {

        @Override
        public void onAudioPublishStateChanged(String channel, int oldState, int newState, int e) {
            Log.d(AgoraLivePlayerAgent.TAG, "onAudioPublishStateChanged:channel:" + channel + " oldState:" + oldState + " newState:" + newState + " elapseSinceLastState:" + e);
        }

        @Override
        public void onLocalAudioStateChanged(int state, int error) {
            Log.d(AgoraLivePlayerAgent.TAG, "onLocalAudioStateChanged:state:" + state + " reason" + error);
        }

        @Override
        public void onLocalAudioStats(LocalAudioStats stats) {
            Log.d(AgoraLivePlayerAgent.TAG, "onLocalAudioStats:sentSampleRate:" + stats.sentSampleRate + ", sentBitrate=" + stats.sentBitrate + ", txPacketLossRate=" + stats.txPacketLossRate);
        }

        @Override
        public void onAudioRouteChanged(int routing) {
            LogUtil.logInfoTagged(TAG, "onAudioRouteChanged: state=" + routing);
            // Forces the speakerphone back on when the route reports the value 1; the outer check
            // already covers null, so the inner one only repeats it.
            if (routing == 1 && rtcEngine() != null) {
                if (rtcEngine() != null) {
                    rtcEngine().setEnableSpeakerphone(true);
                }
            }
        }

        @Override
        public void onAudioVolumeIndication(final IRtcEngineEventHandler.AudioVolumeInfo[] speakers, final int totalVolume) {
            // Wraps the speaker array in a list and posts it as a VoiceSpeakingEvent on the
            // default EventBus from the UI thread; the 1000 ms reporting is turned on in
            // joinChannelSuccess.
            final WeakReference<FragmentActivity> contextRef = mContext;
            final FragmentActivity activity = contextRef != null ? contextRef.get() : null;
            if (activity != null) activity.runOnUiThread(() -> EventBus.getDefault().post(new VoiceSpeakingEvent(Arrays.asList(speakers))));
        }

        @Override
        public void onConnectionStateChanged(final int state, int reason) {
            LogUtil.logInfoTagged(TAG, "onConnectionStateChanged: state=" + state + " reason=" + reason);
        }

        @Override
        public void onChannelMediaRelayStateChanged(final int state, int code) {
            LogUtil.logInfoTagged(TAG, "onChannelMediaRelayStateChanged: state=" + state + " code=" + code);
        }

        @Override
        public void onError(final int err) {
            LogUtil.logInfoTagged(TAG, "onError: err=" + err);

        }

        @Override
        public void onFirstRemoteVideoDecoded(final int uid, final int width, final int height, final int elapsed) {
            // Only the first decoded frame triggers this; the listener gets the channel id of the
            // current connection so it can drop its loading state for that channel.
            final WeakReference<FragmentActivity> contextRef = mContext;
            final FragmentActivity activity = contextRef != null ? contextRef.get() : null;
            if (activity != null) activity.runOnUiThread(() -> {
                LogUtil.logInfoTagged(TAG, "onFirstRemoteVideoDecoded: uid=" + uid + " width=" + width + " height=" + height + " elapsed=" + elapsed
                        + " mRemoteUid=" + mRemoteUid + " mRemoteUidLeft=" + mRemoteUidLeft + " mRemoteUidRight=" + mRemoteUidRight
                        + " mode=" + LiveLinkerManager.Companion.getInstance().getMode() + " mCurrentLayoutMode=" + mCurrentLayoutMode);

                if (mPlayerListener != null) {
                    mPlayerListener.onRealFirstFrameRender(currRtcConnection.channelId);
                }

            });
        }

        @Override
        public void onJoinChannelSuccess(final String channel, final int uid, final int elapsed) {
            // Uses ThreadUtils instead of the activity, so join handling runs even when the
            // activity reference has already been cleared.
            ThreadUtils.runOnUiThread(() -> {
                LogUtil.logInfoTagged(TAG, "onJoinChannelSuccess: channel=" + channel + " uid=" + uid + " elapsed=" + elapsed);

                joinChannelSuccess(uid);
            });
        }

        @Override
        public void onLeaveChannel(final IRtcEngineEventHandler.RtcStats stats) {
            LogUtil.logInfoTagged(TAG, "onLeaveChannel:");
        }

        @Override
        public void onRejoinChannelSuccess(final String channel, final int uid, final int elapsed) {
            LogUtil.logInfoTagged(TAG, "onReJoinChannelSuccess: channel=" + channel + " uid=" + uid + " elapsed=" + elapsed);
        }

        @Override
        public void onLocalVideoStats(Constants.VideoSourceType source, LocalVideoStats stats) {

        }

        @Override
        public void onLocalVideoStateChanged(Constants.VideoSourceType source, final int localVideoState, final int error) {
            LogUtil.logInfoTagged(TAG, "onLocalVideoStateChanged: state=" + localVideoState + " errCode=" + error + "--source" + source);
        }

        @Override
        public void onRemoteAudioStateChanged(int uid, final int state, final int reason, final int elapsed) {
            LogUtil.logInfoTagged(TAG, "onRemoteAudioStateChanged: uid=" + uid + " state=" + state + " reason=" + reason + " elapsed=" + elapsed);
        }

        @Override
        public void onRemoteVideoStateChanged(int uid, final int state, final int reason, final int elapsed) {
            LogUtil.logInfoTagged(TAG, "onRemoteVideoStateChanged: uid=" + uid + " state=" + state + " reason=" + reason + " elapsed=" + elapsed);
        }

        @Override
        public void onRemoteVideoStats(final IRtcEngineEventHandler.RemoteVideoStats stat) {
            final WeakReference<FragmentActivity> contextRef = mContext;
            final FragmentActivity activity = contextRef != null ? contextRef.get() : null;
            if (activity != null) activity.runOnUiThread(() -> {
                if (null == stat) {
                    return;
                }
                if (stat.uid != mRemoteUid) {
                    int uid = stat.uid;
                    if (uid == mRemoteUidLeft) {

                    } else if (uid == mRemoteUidRight) {

                    }
                }
            });
        }

        @Override
        public void onRtmpStreamingStateChanged(final String url, final int state, final int errCode) {
            LogUtil.logInfoTagged(TAG, "onRtmpStreamingStateChanged: url=" + url + " state=" + state + " errCode=" + errCode);
        }

        @Override
        public void onUserJoined(final int uid, final int elapsed) {
            LogUtil.logInfoTagged(TAG, "onUserJoined uid=" + uid + " elapsed=" + elapsed + " mRemoteUidMap=" + mRemoteUidMap);


        }

        @Override
        public void onUserOffline(final int uid, final int reason) {
            // Frees the matching side slot in mRemoteUidMap; for example with mRemoteUidLeft = 5,
            // uid 5 going offline writes {0=0}. The mRemoteUidLeft and mRemoteUidRight fields
            // themselves are left unchanged.
            final WeakReference<FragmentActivity> contextRef = mContext;
            final FragmentActivity activity = contextRef != null ? contextRef.get() : null;
            if (activity != null) activity.runOnUiThread(() -> {
                LogUtil.logInfoTagged(TAG, "onUserOffline uid=" + uid + " reason=" + reason +
                        " mRemoteUid=" + mRemoteUid + " mRemoteUidLeft=" + mRemoteUidLeft + " mRemoteUidRight=" + mRemoteUidRight
                        + " mode=" + LiveLinkerManager.Companion.getInstance().getMode() + " mCurrentLayoutMode=" + mCurrentLayoutMode);

                if (uid == mRemoteUidLeft) {
                    mRemoteUidMap.put(0, 0L);
                } else if (uid == mRemoteUidRight) {
                    mRemoteUidMap.put(1, 0L);
                }
                LogUtil.logInfoTagged(TAG, "onUserOffline step2 mRemoteUidMap=" + mRemoteUidMap);
            });
        }

        @Override
        public void onVideoSizeChanged(Constants.VideoSourceType VideoSourceType, final int uid, final int width, final int height, final int rotation) {
            final WeakReference<FragmentActivity> contextRef = mContext;
            final FragmentActivity activity = contextRef != null ? contextRef.get() : null;
            if (activity != null) activity.runOnUiThread(() -> {
                LogUtil.logInfoTagged(TAG, "onVideoSizeChanged uid=" + uid + " width=" + width + " height=" + height + " rotation=" + rotation +
                        " mRemoteVideoWidth=" + mRemoteVideoWidth + " mRemoteVideoHeight=" + mRemoteVideoHeight
                        + " mRemoteUid=" + mRemoteUid + " mRemoteUidLeft=" + mRemoteUidLeft + " mRemoteUidRight=" + mRemoteUidRight
                        + " anchorUid=" + LiveLinkerManager.Companion.getInstance().getAnchorUid()
                        + " mode=" + LiveLinkerManager.Companion.getInstance().getMode() + " mCurrentLayoutMode=" + mCurrentLayoutMode + "--source" + VideoSourceType);
                // Only the anchor's size is tracked; sizes from other uids such as PK guests are
                // logged and ignored.
                if (uid == LiveLinkerManager.Companion.getInstance().getAnchorUid()) {
                    mRemoteVideoWidth = width;
                    mRemoteVideoHeight = height;
                    // The size is relayed to the listener only in the normal single-anchor mode;
                    // in union modes the union render report supplies the size instead.
                    if (LiveLinkerManager.Companion.getInstance().getMode().isLiveNormal()) {
                        updateRemoteViewLayoutAndChanged();
                    }
                }
            });
        }
    };


    /**
     * 修改直播嘉宾直播状态
     *
     * @param uidList          开播嘉宾 uid
     * @param subscribeOptions 播放选项配置
     * @param mode             是否是PK
     */
    @Override
    public void changeLiveUsers(@NonNull List<Integer> uidList, @Nullable List<SubscribeOption> subscribeOptions, UnionRoomMode mode) {
        // Entry point for switching layouts: mute states come from the options first, then the uid
        // count picks the layout.
        Log.d(AgoraLivePlayerAgent.TAG, "changeLiveUsers_uidList: " + uidList + " subscribeOption: " + subscribeOptions);

        // An empty list leaves mutes and views as they are.
        if (uidList.size() == 0) {
            return;
        }
        // Each option maps to mutes: a subscribe flag of false means mute true. For example
        // subscribeVideo=false, subscribeAudio=true gives video muted and audio playing for that
        // uid.
        if (subscribeOptions != null && rtcEngine() != null) {
            for (SubscribeOption option : subscribeOptions) {
                muteRemoteVideoStreamEx(option.getUid(), !option.getSubscribeVideo());
                muteRemoteAudioStreamEx(option.getUid(), !option.getSubscribeAudio());
            }
        }

        // One uid, for example [7], goes to updateRemoteView(7); two or more, for example [7, 8],
        // go to updateRemoteViewList with the mode.
        if (uidList.size() == 1) {
            // 从 联机和PK 切换到 单人模式
            updateRemoteView(uidList.get(0));
        } else {
            updateRemoteViewList(uidList, mode);
        }
    }

    @Override
    public void clearRemotePkView(int uid) {
        // Does nothing until an engine exists; note that even the view clearing below is skipped
        // in that case.
        if (rtcEngine() == null) {
            return;
        }
        Log.e(AgoraLivePlayerAgent.TAG, "clearRemotePkView uid=" + uid + " width=" + mRemoteVideoWidth + " height=" + mRemoteVideoHeight);
        // A canvas with a null view unbinds this uid's rendering from whatever surface it had.
        int setupVideoClearResult = rtcEngine().setupRemoteVideoEx(new VideoCanvas(null, Constants.RENDER_MODE_HIDDEN, uid), currRtcConnection);
        LogUtil.logInfoTagged(TAG, "clearRemotePkView setupVideoClearResult=" + setupVideoClearResult);
        // Empties every union container and detaches every union surface, not only the one
        // belonging to this uid.
        if (mFlLiveUnionParentList != null) {
            for (FrameLayout pkView : mFlLiveUnionParentList) {
                if (pkView != null) {
                    if (pkView.getChildCount() > 0) {
                        pkView.removeAllViews();
                    }
                }
            }
        }
        if (mRemoteViewList != null) {
            for (SurfaceView remoteView : mRemoteViewList) {
                if (remoteView.getParent() != null) {
                    ((ViewGroup) remoteView.getParent()).removeAllViews();
                }
            }
        }

        // Stops both streams for the uid so it is no longer received after its view is gone.
        muteRemoteAudioStreamEx(uid, true);
        muteRemoteVideoStreamEx(uid, true);
    }

    @Override
    public void destroyAgora() {
        // Cleared first so the next initPlayer registers mRtcHandler again and reruns engine
        // setup.
        mIsInit = false;
        if (rtcEngine() != null) {
            // Engine steps run in this order: voice options off, remote audio muted, channel left,
            // then the handler removed so later callbacks no longer reach the fields reset below.
            linkVoiceUpdateOptions(false);
            rtcEngine().muteAllRemoteAudioStreamsEx(true, currRtcConnection);
            rtcEngine().leaveChannelEx(currRtcConnection);
            removeRtcHandler(mRtcHandler);
            LogUtil.logInfoTagged(TAG, "destroyAgora:");
        }
        mRemoteUid = 0L;
        mRemoteUidLeft = 0L;
        mRemoteUidRight = 0L;
        mRemoteVideoWidth = 0;
        mRemoteVideoHeight = 0;
        // Both side slots are reset to 0L rather than removed, keeping keys 0 and 1 present for
        // onUserOffline and the logs.
        mRemoteUidMap.put(0, 0L);
        mRemoteUidMap.put(1, 0L);
        mCurrentLayoutMode = -1;
        mPlayerListener = null;
        mContext = null;
        mRemoteView  = null;
        mRemoteViewLeft  = null;
        mRemoteViewRight  = null;
        mFlRemoteView = null;
        mFlRemoteViewLeft = null;
        mFlRemoteViewRight = null;
        mFlLiveUnionParentList = null;
        mRemoteViewList = null;
        System.gc();
    }

    @Override
    public void exitPkVoice() {
        // Each iteration clears all union containers again; the uid list is not emptied, so a
        // second call unbinds and mutes the same uids again.
        for (Integer it : mRemoteAnchorUidList) {
            clearRemotePkView(it);
        }
    }

    @Override
    public void exitVoice() {

    }


    /**
     * 初始化播放器上下文
     *
     * @param context        当前Activity
     * @param agoraToken     播放通道token
     * @param playerListener 播放通道监听
     */
    @Override
    public void initContext(@NonNull FragmentActivity context, @NonNull AgoraChannelToken agoraToken, @Nullable PlayerListener playerListener) {
        // Must run before any initPlayer overload, since they build SurfaceViews from this
        // activity.
        mContext = new WeakReference<>(context);
        mAgoraChannelToken = agoraToken;
        mPlayerListener = playerListener;

        // The connection uid is the username parsed as a number, for example "1234" gives uid
        // 1234; a username that is empty or not all digits leaves the connection null, and
        // joinChannelEx then builds one from the token it receives.
        if (mAgoraChannelToken != null && !TextUtils.isEmpty(mAgoraChannelToken.getUsername()) && TextUtils.isDigitsOnly(mAgoraChannelToken.getUsername())) {
            // The long-to-int cast wraps values above the signed range: "4294967295" becomes -1. A
            // digit string too long for a long makes parseLong throw NumberFormatException.
            currRtcConnection = new RtcConnection(mAgoraChannelToken.getChannel(), (int) Long.parseLong(mAgoraChannelToken.getUsername()));
        } else {
            currRtcConnection = null;
        }
    }

    @Override
    public void initPlayer(@Nullable FrameLayout remoteView, @Nullable List<? extends FrameLayout> unionRemoteViews) {
        // Single-layout variant: only the full-view container and surface are created, so the
        // left/right fields keep whatever they held before.
        mFlRemoteView = remoteView;
        if (mFlRemoteView != null) {
            mFlRemoteView.setVisibility(View.GONE);
        }
        // Runs engine setup and the union layout before the surface is created; both depend on
        // initContext having stored the activity.
        initPlayer(unionRemoteViews);
        // The surface is built here but attached to a container only by updateRemoteView.
        mRemoteView = new SurfaceView(mContext.get());
    }

    @Override
    public void initPlayer(@Nullable FrameLayout remoteView, @Nullable FrameLayout remoteViewLeft, @Nullable FrameLayout remoteViewRight,
                           @Nullable List<? extends FrameLayout> unionRemoteViews) {
        // Two-slot variant: all three containers start hidden, and the update methods later show
        // the ones their layout uses.
        mFlRemoteView = remoteView;
        mFlRemoteViewLeft = remoteViewLeft;
        mFlRemoteViewRight = remoteViewRight;
        if (mFlRemoteView != null) {
            mFlRemoteView.setVisibility(View.GONE);
        }
        if (mFlRemoteViewLeft != null) {
            mFlRemoteViewLeft.setVisibility(View.GONE);
        }
        if (mFlRemoteViewRight != null) {
            mFlRemoteViewRight.setVisibility(View.GONE);
        }
        // Engine setup first, then one new surface per slot; earlier surfaces are replaced, not
        // reused.
        initPlayer(unionRemoteViews);
        mRemoteView = new SurfaceView(mContext.get());
        mRemoteViewLeft = new SurfaceView(mContext.get());
        mRemoteViewRight = new SurfaceView(mContext.get());
    }


    @Override
    public void initRtcEngine() {
        try {
            // The app id is taken from the base class token first and from the stored channel
            // token second; if both are empty, no engine is created and rtcEngine() keeps its
            // previous value.
            String agoraAppId = "";
            @Nullable AgoraChannelToken newToken = getAgoraChannelToken();
            if (newToken != null && !TextUtils.isEmpty(newToken.getAppid())) {
                agoraAppId = newToken.getAppid();
            }else if(mAgoraChannelToken != null && !TextUtils.isEmpty(mAgoraChannelToken.getAppid())){
                agoraAppId=mAgoraChannelToken.getAppid();
            }

            LogUtil.logInfoTagged(TAG, "initRtcEngine: appId = " + agoraAppId);
            if (!TextUtils.isEmpty(agoraAppId)) {
                mRtcEngineEx = RtcExtKt.createEx(FloatingApplication.getInstance(), agoraAppId);
            }
        } catch (Exception e) {
            LogUtil.logErrorWithTag(TAG, "initRtcEngine: " + Log.getStackTraceString(e));
            // Any failure during creation is logged and rethrown unchecked, so the initPlayer call
            // that started it fails as well.
            throw new RuntimeException("Check the error.\n" + Log.getStackTraceString(e));
        }
    }

    /**
     * Handler registration runs only once per init cycle, guarded by mIsInit; engine setup runs
     * again while no engine exists.
     * The union layout is rebuilt on every call.
     */
    @Override
    public void initPlayer(@Nullable List<? extends FrameLayout> unionLiveViews) {
        // Setup runs on the first call of a cycle, or again whenever no engine exists yet.
        if (!mIsInit || rtcEngine() == null) {
            if (!mIsInit) {
                addRtcHandler(mRtcHandler);
            }
            initRtcEngine();
            if (rtcEngine() != null) {
                rtcEngine().adjustPlaybackSignalVolume(300);
                rtcEngine().setAudioProfile(4, 3);
                rtcEngine().setParameters("{\"che.audio.max_mixed_participants\":8}");
                LogUtil.logDebugWithTag("agoraAudioInit", "start");
                // The video module is enabled so remote video can be decoded and rendered, while
                // the next call keeps local capture off for this watcher.
                rtcEngine().enableVideo();
                rtcEngine().setDefaultAudioRoutetoSpeakerphone(true);
                // 观众端,默认禁用本地推流视频(如果不推流,默认禁用)
                rtcEngine().enableLocalVideo(false);
                rtcEngine().setLogFilter(2063);
            }
        }
        // mIsInit is set even when no engine was created, for example with an empty app id. Later
        // calls then retry engine setup without registering the handler again.
        initLayout(unionLiveViews);
        mIsInit = true;
    }

    private void initLayout(@Nullable  List<? extends FrameLayout> unionLiveViews){
        // Builds one surface per container; a null or empty list returns early and leaves the
        // previous list, containers and isMultiAnchor untouched.
        int frameLayoutsSize=unionLiveViews==null?0:unionLiveViews.size();
        LogUtil.logInfoTagged(TAG,"initLayout frameLayouts("+frameLayoutsSize+")="+unionLiveViews);
        if(unionLiveViews==null||unionLiveViews.size()==0)return;
        isMultiAnchor=true;
        mRemoteViewList=new ArrayList<>();
        mFlLiveUnionParentList = unionLiveViews;
        // For example three containers give three surfaces, so a later updateRemoteViewList
        // renders only with exactly three uids.
        for(int i=0;i<unionLiveViews.size();i++){
            SurfaceView remoteView = new SurfaceView(mContext.get());
            mRemoteViewList.add(remoteView);
        }

    }

    private void joinChannelSuccess(int uid) {
        // Turns on periodic volume reports on the current connection, which feed
        // onAudioVolumeIndication and its VoiceSpeakingEvent posts.
        if (rtcEngine() != null) {
            rtcEngine().enableAudioVolumeIndicationEx(1000, 3, true, currRtcConnection);
        }

        // The listener hears about the join only after the volume reporting is set up.
        if (mPlayerListener != null) {
            mPlayerListener.onJoinChannelSuccess(uid);
        }
    }

    @Override
    public void joinChannelEx(AgoraChannelToken agoraChannelToken) {
        // A null token is logged and ignored; nothing is joined.
        if (agoraChannelToken == null) {
            LogUtil.logErrorWithTag(TAG, "joinChannel: agoraChannelToken=null");
            return;
        }
        String username = agoraChannelToken.getUsername();
        // The username becomes the int uid of the connection, so it must be a non-empty string of
        // digits. Agora uids are unsigned 32-bit, so a value beyond the signed int range wraps.
        if (TextUtils.isEmpty(username) || !TextUtils.isDigitsOnly(username)) {
            // An invalid username is replaced by the base class token's username, which is written
            // back into the caller's token; if that one is also invalid the join is abandoned.
            @Nullable AgoraChannelToken newToken = getAgoraChannelToken();
            if (newToken != null) {
                username = newToken.getUsername();
                agoraChannelToken.setUsername(username);
            }
            if (TextUtils.isEmpty(username) || !TextUtils.isDigitsOnly(username)) {
                LogUtil.logErrorWithTag(TAG, "joinChannel: agoraChannelToken username illegal");
                return;
            }
        }
        // Stored only after the username check passes, so a rejected token never replaces the
        // previous one.
        mAgoraChannelToken = agoraChannelToken;
        LogUtil.logInfoTagged(TAG, "joinChannel: agoraChannelToken=" + agoraChannelToken);

        // 观众身份加入直播频道,不自动订阅,不发布音视频
        ChannelMediaOptions options = new ChannelMediaOptions();
        options.autoSubscribeAudio = false;
        options.autoSubscribeVideo = false;
        options.publishMicrophoneTrack = false;
        options.publishCameraTrack = false;
        options.enableAudioRecordingOrPlayout = true;
        options.clientRoleType = 2;
        options.channelProfile = 1;
        // A connection built earlier by initContext takes priority, so its channel and uid are
        // used even when this token names different ones.
        if (currRtcConnection == null) {
            currRtcConnection = new RtcConnection(agoraChannelToken.getChannel(), (int) Long.parseLong(username));
        }
        LiveLinkerManager.Companion.getInstance().setChannelId(agoraChannelToken.getChannel());
        if (rtcEngine() != null) {
            String agoraGeneralToken = getAgoraGeneralToken();
            // A non-empty general token from the base class takes priority over the per-channel
            // token.
            String token = TextUtils.isEmpty(agoraGeneralToken) ? agoraChannelToken.getToken() : agoraGeneralToken;
            rtcEngine().joinChannelEx(token, currRtcConnection, options, FloatingApplication.getInstance().rtcEventHandler);
        }
    }

    private void updateRemoteViewLayoutAndChanged() {
        LogUtil.logInfoTagged(TAG, "updateRemoteViewLayoutAndChanged: mRemoteVideoWidth=" + mRemoteVideoWidth + " mRemoteVideoHeight=" + mRemoteVideoHeight
                + " mRemoteUid=" + mRemoteUid
                + " linkerManagerUid=" + LiveLinkerManager.Companion.getInstance().getAnchorUid());

        // Makes the single surface fill its container, then reports the anchor size to the
        // listener.
        if (mRemoteView != null) {
            if (mRemoteView.getParent() != null) {
                ViewGroup.LayoutParams layoutParams = mRemoteView.getLayoutParams();
                // Layout params exist only once the view is attached, hence the parent check.
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }
        // Without a listener the size is not reported and mCurrentLayoutMode keeps its previous
        // value.
        if (mPlayerListener == null) return;
        mPlayerListener.onRemoteVideoSizeChanged(mRemoteVideoWidth, mRemoteVideoHeight);
        mCurrentLayoutMode = 0;
    }


    /**
     * @param type 当前刷新联播view--是左还是右
     *             更新左右布局
     */
    private void updateRemoteViewLeftRightLayout(int type) {

        // Both surfaces must exist; they do only after the four-argument initPlayer.
        if (mRemoteViewRight == null || mRemoteViewLeft == null) {
            return;
        }
        LogUtil.logInfoTagged(TAG, "updateRemoteViewLeftRightLayout type=" + type);
        // Type 1 targets the right surface and any other value the left; the method is called
        // after addView, so the layout params it edits are present.
        if (type == 1) {
            ViewGroup.LayoutParams layoutParams = mRemoteViewRight.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            ViewGroup.LayoutParams layoutParams = mRemoteViewLeft.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    @Override
    public RtcEngineEx rtcEngine() {
        return mRtcEngineEx;
    }

    @Override
    public void startChannelMediaRelayEx() {
        // Relays this connection's media from the source channel to the destination channel
        // described by the cross-fight token held by LiveLinkerManager.
        @Nullable CrossFightToken crossFightToken = LiveLinkerManager.Companion.getInstance().getCrossFightToken();
        LogUtil.logInfoTagged(TAG, "startChannelMediaRelay_Real, crossFightToken=" + crossFightToken);
        if (crossFightToken == null) {
            return;
        }
        @Nullable
        AgoraChannelToken agoraChannelTokenSrc = crossFightToken.getSrcAgoraToken();
        @Nullable
        AgoraChannelToken agoraChannelTokenDest = crossFightToken.getDescAgoraToken();

        // Both ends must be present and carry numeric usernames, because each username becomes the
        // uid in its ChannelMediaInfo, cast to int the same way as in initContext.
        if (agoraChannelTokenSrc == null || agoraChannelTokenDest == null) {
            LogUtil.logErrorWithTag(TAG, "startChannelMediaRelay: agoraChannelToken illegal");
            return;
        }

        String usernameSrc = agoraChannelTokenSrc.getUsername();
        String usernameDest = agoraChannelTokenDest.getUsername();
        if (TextUtils.isEmpty(usernameSrc) || !TextUtils.isDigitsOnly(usernameSrc)) {
            LogUtil.logErrorWithTag(TAG, "startChannelMediaRelay: agoraChannelToken usernameSrc illegal");
            return;
        }

        if (TextUtils.isEmpty(usernameDest) || !TextUtils.isDigitsOnly(usernameDest)) {
            LogUtil.logErrorWithTag(TAG, "startChannelMediaRelay: agoraChannelToken usernameDest illegal");
            return;
        }

        ChannelMediaInfo sourceInfo = new ChannelMediaInfo(agoraChannelTokenSrc.getChannel(),
                agoraChannelTokenSrc.getToken(), (int) Long.parseLong(usernameSrc));//创建 ChannelMediaInfo 对象，传人 A 的 token 和用户 ID。
        //A 的源配置
        ChannelMediaRelayConfiguration channelMediaRelayConfiguration = new ChannelMediaRelayConfiguration();

        channelMediaRelayConfiguration.setSrcChannelInfo(sourceInfo);//设置源频道信息
        ChannelMediaInfo anotherInfo = new ChannelMediaInfo(agoraChannelTokenDest.getChannel(),
                agoraChannelTokenDest.getToken(), (int) Long.parseLong(usernameDest));
        channelMediaRelayConfiguration.setDestChannelInfo(agoraChannelTokenDest.getChannel(), anotherInfo);//配置目标用户的频道名、token 以及 uid。保存参数，第一个参数是跨频道名，第二个参数是之前创建的目标频道的 ChannelMediaInfo 对象。

        // Starts the relay, or updates it if one is already running, on the current connection.
        if (rtcEngine() != null) {
            rtcEngine().startOrUpdateChannelMediaRelayEx(channelMediaRelayConfiguration, currRtcConnection);
        }
    }


    @Override
    public void updateRemoteView(int uid) {
        LogUtil.logInfoTagged(TAG, "updateRemoteView: uid=" + uid
                + " mRemoteUid=" + mRemoteUid
                + " linkerManagerUid=" + LiveLinkerManager.Companion.getInstance().getAnchorUid());

        // The uid is stored before the zero check, so passing 0 clears mRemoteUid and returns
        // without touching any view.
        mRemoteUid = uid;
        if (mRemoteUid == 0L) {
            return;
        }
        // Switching to the single layout frees both side slots in the fields but leaves
        // mRemoteUidMap as it was.
        mRemoteUidLeft = 0L;
        mRemoteUidRight = 0L;
        // Hides the union containers and drops their surfaces' overlay flag.
        hideOther(0);
        if (mFlRemoteViewLeft != null) {
            mFlRemoteViewLeft.setVisibility(View.GONE);
        }
        if (mFlRemoteViewRight != null) {
            mFlRemoteViewRight.setVisibility(View.GONE);
        }
        // Only the visible surface keeps the media-overlay z-order, so the hidden side surfaces
        // are demoted here.
        if (mRemoteViewLeft != null) {
            mRemoteViewLeft.setZOrderMediaOverlay(false);
        }

        if (mRemoteViewRight != null) {
            mRemoteViewRight.setZOrderMediaOverlay(false);
        }

        if (mFlRemoteView != null) {
            mFlRemoteView.setVisibility(View.VISIBLE);
            // The surface is detached from any parent, which may be another container, before
            // being added, because a View can have only one parent and addView would otherwise
            // throw.
            if (mFlRemoteView.getChildCount() > 0) {
                mFlRemoteView.removeAllViews();
            }
            if (mRemoteView != null) {
                if (mRemoteView.getParent() != null) {
                    ((ViewGroup) mRemoteView.getParent()).removeAllViews();
                }

                // The surface sits above the window's own surface but below views that are not
                // media overlays.
                mRemoteView.setZOrderOnTop(false);
                mRemoteView.setZOrderMediaOverlay(true);
                mFlRemoteView.addView(mRemoteView);
            }

        }


        if (rtcEngine() != null) {
            // Binds the uid's stream to the single surface in hidden mode, which fills the view
            // and crops the overflow.
            int setupVideoResult = rtcEngine().setupRemoteVideoEx(new VideoCanvas(mRemoteView, Constants.RENDER_MODE_HIDDEN, uid), currRtcConnection);
            LogUtil.logInfoTagged(TAG, "updateRemoteView setupVideoResult=" + setupVideoResult);
        }

        // Ends by reporting the stored anchor size, so the listener sees the single layout even
        // before onVideoSizeChanged delivers a new size.
        updateRemoteViewLayoutAndChanged();
    }


    @Override
    public void updateRemoteViewLeftRight(int uid, int type) {
        // Needs the two-slot surfaces; with the single-layout initPlayer this returns at once.
        if (mRemoteViewLeft == null) {
            return;
        }
        LogUtil.logInfoTagged(TAG, "updateRemoteViewLeftRight uid=" + uid + " type=" + type
                + " mRemoteUidLeft=" + mRemoteUidLeft + " mRemoteUidRight=" + mRemoteUidRight);

        // Type 1 writes the right slot and key 1, any other type writes the left slot and key 0. A
        // uid of 0 clears the field and returns before the map or any view is changed.
        if (type == 1) {
            mRemoteUidRight = uid;
            if (mRemoteUidRight == 0L) {
                return;
            }
            mRemoteUidMap.put(1, mRemoteUidRight);
        } else {
            mRemoteUidLeft = uid;
            if (mRemoteUidLeft == 0L) {
                return;
            }
            mRemoteUidMap.put(0, mRemoteUidLeft);
        }
        // Entering the two-slot layout drops the single-view uid, hides the union containers and
        // shows both side containers.
        mRemoteUid = 0L;
        hideOther(0);
        if (mFlRemoteViewLeft != null) {
            mFlRemoteViewLeft.setVisibility(View.VISIBLE);
        }
        if (mFlRemoteViewRight != null) {
            mFlRemoteViewRight.setVisibility(View.VISIBLE);
        }
        if (mFlRemoteView != null) {
            mFlRemoteView.setVisibility(View.GONE);
        }

        // The full-view surface is demoted so it does not overlay the side surfaces.
        if (mRemoteView != null) {
            mRemoteView.setZOrderMediaOverlay(false);
        }

        // Only the slot named by type is rebuilt; the other side keeps its current surface and
        // binding.
        if (type == 1) {
            if (mFlRemoteViewRight.getChildCount() > 0) {
                mFlRemoteViewRight.removeAllViews();
            }
            if (mRemoteViewRight.getParent() != null) {
                ((ViewGroup) mRemoteViewRight.getParent()).removeAllViews();
            }

            mRemoteViewRight.setZOrderOnTop(false);
            mRemoteViewRight.setZOrderMediaOverlay(true);
            mFlRemoteViewRight.addView(mRemoteViewRight);

            if (rtcEngine() != null) {
                int setupVideoRightResult = rtcEngine().setupRemoteVideoEx(new VideoCanvas(mRemoteViewRight,
                        Constants.RENDER_MODE_HIDDEN, uid), currRtcConnection);
                LogUtil.logInfoTagged(TAG, "updateRemoteViewLeftRight setupVideoRightResult=" + setupVideoRightResult);
            }

        } else {
            if (mFlRemoteViewLeft.getChildCount() > 0) {
                mFlRemoteViewLeft.removeAllViews();
            }

            if (mRemoteViewLeft.getParent() != null) {
                ((ViewGroup) mRemoteViewLeft.getParent()).removeAllViews();
            }

            mRemoteViewLeft.setZOrderOnTop(false);
            mRemoteViewLeft.setZOrderMediaOverlay(true);
            mFlRemoteViewLeft.addView(mRemoteViewLeft);
            if (rtcEngine() != null) {
                int setupVideoLeftResult = rtcEngine().setupRemoteVideoEx(new VideoCanvas(mRemoteViewLeft,
                        Constants.RENDER_MODE_HIDDEN, uid), currRtcConnection);
                LogUtil.logInfoTagged(TAG, "updateRemoteViewLeftRight setupVideoLeftResult=" + setupVideoLeftResult);
            }
        }

        // The fill-parent params are applied only after the surface has been added to its
        // container.
        updateRemoteViewLeftRightLayout(type);
    }

    @Override
    public void updateRemoteViewLeftRightRenderAndChanged(int renderType) {
        LogUtil.logInfoTagged(TAG, "updateRemoteViewLeftRightRenderAndChanged");
        // Without a listener nothing is reported and mCurrentLayoutMode stays unchanged.
        if (mPlayerListener == null) return;
        mPlayerListener.onRemoteVideoRenderStart(renderType);
        // The width always comes from RtcConfig; the height is mixScuffleHeight for type 3 and the
        // RtcConfig height otherwise, so type 2 gives the configured size.
        mPlayerListener.onRemoteVideoSizeChanged(RtcConfig.getVideoWidth(), renderType == 3 ? mixScuffleHeight :
                RtcConfig.getVideoHeight());
        mCurrentLayoutMode = 1;
    }

    public void updateRemoteViewList(List<Integer> uids, UnionRoomMode mode) {
        // Only works once initLayout has built the surface list; otherwise the call does nothing.
        if (mRemoteViewList == null) {
            return;
        }
        Log.e(TAG, "setRemotePkViewList uids=" + uids + " width=" + mRemoteVideoWidth + " height=" + mRemoteVideoHeight + " mRemoteViewList=" + mRemoteViewList.size());

        // The uid list is recorded before the count check, so exitPkVoice still unbinds these uids
        // even when rendering is skipped below.
        mRemoteAnchorUidList.clear();
        mRemoteAnchorUidList.addAll(uids);

        // Hides both the single and the two-slot layouts before the union layout is shown.
        hideOther(1);
        hideOther(2);
        if (mFlLiveUnionParentList != null) {
            for (FrameLayout unionLiveView : mFlLiveUnionParentList) {
                if (unionLiveView != null) unionLiveView.setVisibility(View.VISIBLE);
            }
        }
        // 清理布局
        for (FrameLayout pkView : mFlLiveUnionParentList) {
            if (pkView != null) {
                if (pkView.getChildCount() > 0) {
                    pkView.removeAllViews();
                }
            }
        }

        // 视图数量与 uid 数量不一致时不渲染
        if (mRemoteViewList.size() != uids.size()) {
            return;
        }

        // Index i pairs container i, surface i and uid i; each surface is detached, raised as a
        // media overlay, attached with fill-parent size and bound to its uid.
        for (int i = 0; i < mRemoteViewList.size(); i++) {
            SurfaceView subSurfaceView = mRemoteViewList.get(i);
            if (subSurfaceView.getParent() != null) {
                ((ViewGroup) subSurfaceView.getParent()).removeAllViews();
            }
            subSurfaceView.setZOrderOnTop(false);
            subSurfaceView.setZOrderMediaOverlay(true);

            FrameLayout pkView = mFlLiveUnionParentList.get(i);

            if (pkView != null) {
                pkView.addView(subSurfaceView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }

            if (rtcEngine() != null) {
                int setupVideoListResult = rtcEngine().setupRemoteVideoEx(new VideoCanvas(subSurfaceView, Constants.RENDER_MODE_HIDDEN,
                        uids.get(i)), currRtcConnection);
                LogUtil.logInfoTagged(TAG, "updateRemoteViewList setupVideoListResult=" + setupVideoListResult);
            }
        }

        // Reports render type 3 for PK_MIX_SCUFFLE and 2 for every other mode, which picks the
        // height in updateRemoteViewLeftRightRenderAndChanged.
        updateRemoteViewLeftRightRenderAndChanged(mode == UnionRoomMode.PK_MIX_SCUFFLE ? 3 : 2);
    }


    @Override
    public void updateRemoteViewRender() {
        LogUtil.logInfoTagged(TAG, "updateRemoteViewRender:");
        // Reports render type 0 to the listener; nothing is reported when no listener is set.
        if (mPlayerListener == null) return;
        mPlayerListener.onRemoteVideoRenderStart(0);
    }

    private void hideOther(int type) {
        // Type 1 hides the single layout, 2 hides the two-slot layout and 0 hides the union
        // layout; any other value does nothing. Each case also drops the media-overlay flag of the
        // surfaces it hides.
        switch (type) {
            case 1: {
                if (mFlRemoteView != null) {
                    mFlRemoteView.setVisibility(View.GONE);
                }
                if (mRemoteView != null) {
                    mRemoteView.setZOrderMediaOverlay(false);
                }
                break;
            }
            case 2: {
                if (mFlRemoteViewLeft != null) {
                    mFlRemoteViewLeft.setVisibility(View.GONE);
                }
                if (mFlRemoteViewRight != null) {
                    mFlRemoteViewRight.setVisibility(View.GONE);
                }
                if (mRemoteViewLeft != null) {
                    mRemoteViewLeft.setZOrderMediaOverlay(false);
                }

                if (mRemoteViewRight != null) {
                    mRemoteViewRight.setZOrderMediaOverlay(false);
                }
                break;
            }
            case 0: {
                if (mFlLiveUnionParentList != null) {
                    for (FrameLayout pkView : mFlLiveUnionParentList) {
                        if (pkView != null) {
                            pkView.setVisibility(View.GONE);
                        }
                    }
                }

                if (mRemoteViewList != null) {
                    for (SurfaceView remoteView : mRemoteViewList) {
                        remoteView.setZOrderMediaOverlay(false);
                    }
                }
                break;
            }
        }
    }

    private void hideRemoteView() {
        // An empty or missing container needs no work.
        if (mFlRemoteView == null || mFlRemoteView.getChildCount() <= 0) {
            return;
        }
        for (int i = 0; i < mFlRemoteView.getChildCount(); i++) {
            View v = mFlRemoteView.getChildAt(i);
            if (v instanceof SurfaceView) {
                v.setVisibility(View.GONE);
            }
        }

        // Child surfaces are hidden before they are removed, and then the container itself is
        // hidden.
        mFlRemoteView.removeAllViews();
        mFlRemoteView.setVisibility(View.GONE);
    }

}
