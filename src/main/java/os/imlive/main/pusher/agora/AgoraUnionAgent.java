/*
 * Singleton that runs one Agora RtcEngineEx connection for watching live rooms, co-host links and
 * PKs. It creates and configures the engine, binds remote users' video to SurfaceViews inside
 * FrameLayouts supplied by the host screen, and relays media across channels. Callers go
 * initContext (activity, channel token, listener), then an initPlayer overload, which registers
 * mRtcHandler with the application-wide dispatcher and builds the engine once, then joinChannelEx,
 * then changeLiveUsers to show one uid in the single frame or several uids in the multi-frame
 * list. Engine callbacks mostly hop to the UI thread, update shared fields such as the remote uid
 * lists and the video size, and report through PlayerListener. destroyAgora leaves the channel,
 * unregisters the handler and drops view and activity references so the cycle can start again.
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

import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcConnection;
import io.agora.rtc2.RtcEngineEx;
import io.agora.rtc2.video.ChannelMediaInfo;
import io.agora.rtc2.video.ChannelMediaRelayConfiguration;
import io.agora.rtc2.video.VideoCanvas;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.data.http.param.CrossFightToken;
import os.imlive.main.data.model.AgoraChannelToken;
import os.imlive.main.data.model.event.VoiceSpeakingEvent;
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager;
import os.imlive.main.ui.live.manager.LiveUnionManager;
import os.imlive.main.ui.live.widget.union.UnionRoomMode;

import org.greenrobot.eventbus.EventBus;

import app.util.LogUtil;

/**
 * 直播，连麦，PK 使用的 Agora 组件
 */
public class AgoraUnionAgent extends BaseAgoraAgent {
    public static final String TAG = "AgoraUnionAgent";
    /**
     * Uid reported in onJoinChannelSuccess; it stays 0 until a join succeeds.
     */
    public int mLocalUid = 0;
    public FragmentActivity mContext;
    public RtcEngineEx mRtcEngine; //声网Rtc
    public AgoraChannelToken mAgoraChannelToken;//频道信息
    /**
     * Keyed and valued by the same uid; joinChannelSuccess puts the local uid here and initPlayer
     * clears it on every call.
     */
    public HashMap<Integer, Integer> mUserList = new HashMap<>();
    /**
     * Remote uids in arrival order, added by onUserJoined and removed by onUserOffline; cleared by
     * initPlayer and exitVoice and only changed on the UI thread.
     */
    public ArrayList<Integer> mRemoteUidList = new ArrayList<>();
    /**
     * Guards the one-time engine setup in initPlayer; destroyAgora resets it so the next
     * initPlayer builds a new engine.
     */
    public boolean isInit = false; //是否初始化完毕
    public FrameLayout mFlLiveUnionParent = null; //单个布局
    /**
     * Index-aligned with mRemoteViewList: surface i is attached to frame i in
     * updateRemoteViewList.
     */
    public List<? extends FrameLayout> mFlLiveUnionParentList = null; //多个布局
    public SurfaceView mRemoteView = null; // 单个渲染视图
    public List<SurfaceView> mRemoteViewList = null; //多个渲染视图
    public PlayerListener mAgoraStatusListener = null; //监听器
    /**
     * Set to true by initLayout when a non-empty frame list arrives.
     */
    public boolean isMultiAnchor = false;
    /**
     * Size passed to the listener: one stream's size, or in a multi-anchor PK the whole grid
     * computed in onVideoSizeChanged; zeroed by destroyAgora.
     */
    public int mVideoWidth = 0;
    public int mVideoHeight = 0;
    /**
     * Uid shown in the single view; set by updateRemoteView, reset to 0 by clearRemoteView, and
     * compared with callback uids to decide whether size updates apply. An int uid widens with its
     * sign into this long, so equality with callback ints still holds.
     */
    public long mCurrentRemoteAnchorUid = 0;// for single view
    /**
     * Uids last shown in the multi view, in frame order; exitPkVoice tears each one down.
     */
    public List<Integer> mRemoteAnchorUidList = new ArrayList<>();//for multi view

    /**
     * Callbacks that touch fields, views or listeners are posted to the UI thread through mContext
     * and are dropped while mContext is null, that is before initContext or after destroyAgora.
     */
    public final RtcEngineEventHandler mRtcHandler = new RtcEngineEventHandler() {

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            if (mContext != null) {
                mContext.runOnUiThread(() -> {
                    // Masking with 0xFFFFFFFFL logs the uid as unsigned, e.g. an int of -1 prints
                    // 4294967295.
                    Log.d(TAG, "onJoinChannelSuccess_onJoinChannelSuccess channel,"
                            + channel + "  uid," + (uid & 0xFFFFFFFFL));
                    joinChannelSuccess(uid);
                });
            }
        }

        @Override
        public void onAudioPublishStateChanged(String channel, int oldState, int newState, int elapseSinceLastState) {
            Log.d(TAG, "onAudioPublishStateChanged:channel:" + channel + " oldState:" + oldState + " newState:" + newState + " elapseSinceLastState:" + elapseSinceLastState);
        }

        @Override
        public void onAudioRouteChanged(int routing) {
            // Only routing value 1 triggers this, and it turns speakerphone back on; rtcEngine()
            // is null-checked because the engine may not exist yet.
            if (routing == 1 && rtcEngine() != null) {
                rtcEngine().setEnableSpeakerphone(true);
            }
        }

        @Override
        public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
            if (mContext != null) {
                // The speakers array is wrapped as a fixed-size list view rather than copied, and
                // posted on the EventBus from the UI thread.
                mContext.runOnUiThread(() -> EventBus.getDefault().post(new VoiceSpeakingEvent(Arrays.asList(speakers))));
            }
        }

        //连麦状态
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
            Log.d(TAG, "onFirstRemoteVideoDecoded_uid: " + (uid & 0xFFFFFFFFL));
            if (mContext != null) {
                mContext.runOnUiThread(() -> {
                    // The decoded size is stored only for the uid in the single view; the
                    // first-frame callback to the listener still fires for every uid.
                    if (uid == mCurrentRemoteAnchorUid) {
                        mVideoWidth = width;
                        mVideoHeight = height;
                        setRemoteViewParams();
                    }
                    if (mAgoraStatusListener != null) {
                        // Reports the channel of currRtcConnection, not the uid whose frame
                        // arrived.
                        mAgoraStatusListener.onRealFirstFrameRender(currRtcConnection.channelId);
                    }
                });
            }
        }

        @Override
        public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
            Log.d(TAG, "onLeaveChannel: ");
        }

        //音频状态
        @Override
        public void onLocalAudioStateChanged(int state, int error) {
            Log.d(TAG, "onLocalAudioStateChanged:state:" + state + " reason" + error);
        }

        @Override
        public void onLocalAudioStats(IRtcEngineEventHandler.LocalAudioStats stats) {
            Log.d(TAG, "onLocalAudioStats:sentSampleRate:" + stats.sentSampleRate +
                    ", sentBitrate=" + stats.sentBitrate + ", txPacketLossRate="
                    + stats.txPacketLossRate);
        }

        //视频状态
        @Override
        public void onLocalVideoStateChanged(Constants.VideoSourceType source, int state, int error) {
            Log.d(TAG, "onLocalVideoStateChanged_state:" + state + " errCode" + error + " source" + source);
        }

        @Override
        public void onLocalVideoStats(Constants.VideoSourceType source, IRtcEngineEventHandler.LocalVideoStats localVideoStats) {
            if (localVideoStats == null) return;
            Log.d(TAG, "onLocalVideoStats:encodedBitrate:" + localVideoStats.encodedBitrate + "--sentBitrate:" + localVideoStats.sentBitrate + "--sentFrameRate:" + localVideoStats.sentFrameRate + "--targetBitrate:" + localVideoStats.targetBitrate + "--targetFrameRate:" + localVideoStats.targetFrameRate + "--captureFrameRate:" + localVideoStats.captureFrameRate + "--source" + source);
        }

        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
            Log.d(TAG, "onReJoinChannelSuccess_channel," + channel + "  uid," + (uid & 0xFFFFFFFFL));
        }

        @Override
        public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
            Log.d(TAG, "onRemoteVideoStateChanged_uid: " + (uid & 0xFFFFFFFFL) + ", state = " + state
                    + ", reason = " + reason + ", elapsed = " + elapsed);
        }

        @Override
        public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
        }

        @Override
        public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats) {
        }

        //推流状态
        @Override
        public void onRtmpStreamingStateChanged(String url, int state, int errCode) {
            Log.d(TAG, "onRtmpStreamingStateChanged_url:" + url + " state:" + state + " errCode" + errCode);
        }

        @Override
        public void onConnectionStateChanged(int state, int reason) {
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            Log.d(TAG, "onUserJoined_uid: " + (uid & 0xFFFFFFFFL));
            if (mContext != null) {
                mContext.runOnUiThread(() -> {
                    // Runs on the UI thread so the list is only mutated there, matching
                    // onUserOffline.
                    mRemoteUidList.add(uid);
                    setPushUrl();
                });
            }
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            if (mContext != null) {
                mContext.runOnUiThread(() -> {
                    Log.d(TAG, "onUserOffline uid=" + uid + ", reason=" + reason + ", mRemoteUidList" + mRemoteUidList);
                    // remove(Integer) removes by value; passing the raw int would treat the uid as
                    // an index. Only the first matching entry is removed.
                    if (mRemoteUidList.contains(uid)) {
                        mRemoteUidList.remove(Integer.valueOf(uid));
                    }
                });
            }
        }

        @Override
        public void onVideoSizeChanged(Constants.VideoSourceType sourceType, int uid, int width, int height, int rotation) {
            Log.d(TAG, "onVideoSizeChanged: uid" + uid + " width" + width + " height" + height + " rotation" + rotation + "--source" + sourceType);
            if (mContext != null) {
                mContext.runOnUiThread(() -> {
                    // Single-view queue mode takes the stream size as is; every other case,
                    // including other uids while in queue mode, derives the grid size from the PK
                    // anchor count.
                    if (mCurrentRemoteAnchorUid == uid && LiveUnionManager.Companion.getInstance().getUnionRoomMode().isQueue()) {
                        mVideoWidth = width;
                        mVideoHeight = height;
                    } else {
                        // 多人 PK 时按主播人数计算整体画面尺寸
                        int size = LiveUnionManager.Companion.getInstance().getPkAnchorSize();
                        // Example: 4 anchors each sending 360x640 give a 720x1280 grid; a count
                        // other than 2, 4 or 6 leaves the previous size untouched.
                        switch (size) {
                            case 2:
                                mVideoWidth = width * 2;
                                mVideoHeight = height;
                                break;
                            case 4:
                                mVideoWidth = width * 2;
                                mVideoHeight = height * 2;
                                break;
                            case 6:
                                mVideoWidth = width * 3;
                                mVideoHeight = height * 2;
                                break;
                        }
                    }
                    // Reaches the listener only if the single surface is attached; see
                    // setRemoteViewParams.
                    setRemoteViewParams();
                });
            }
        }
    };

    /**
     * Holder is loaded on first access, so the instance is created lazily and class initialization
     * by the JVM makes that creation thread-safe.
     */
    public static AgoraUnionAgent getInstance() {
        return Holder.INSTANCE;
    }

    private AgoraUnionAgent() {
    }

    //添加RtcHandler
    private void addRtcHandler(RtcEngineEventHandler handler) {
        // All handlers share the application's dispatcher; removeRtcHandler in destroyAgora must
        // pair with this or callbacks keep reaching this agent.
        FloatingApplication.getInstance().rtcEventHandler.addEventHandler(handler);
    }

    /**
     * 隐藏另一种布局的控件
     *
     * @param type 0 隐藏多人布局 1 隐藏单人布局
     */
    private void hideOther(int type) {
        Log.d(TAG, "hideOther currentType=" + type);
        // Each case also clears the media-overlay flag of the hidden surfaces, leaving the active
        // layout's surfaces as the only ones raised with setZOrderMediaOverlay(true) by
        // updateRemoteView or updateRemoteViewList. Any other type value does nothing.
        switch (type) {
            case 0:
                //多员固流
                if (mFlLiveUnionParentList != null) {
                    for (FrameLayout frameLayout : mFlLiveUnionParentList) {
                        if (frameLayout != null) {
                            frameLayout.setVisibility(View.GONE);
                        }
                    }
                }
                if (mRemoteViewList != null) {
                    for (SurfaceView remoteView : mRemoteViewList) {
                        remoteView.setZOrderMediaOverlay(false);
                    }
                }
                break;
            case 1:
                //一员固流
                if (mFlLiveUnionParent != null) {
                    mFlLiveUnionParent.setVisibility(View.GONE);
                }
                if (mRemoteView != null) {
                    mRemoteView.setZOrderMediaOverlay(false);
                }
                break;
        }
    }

    //初始化布局
    private void initLayout(@Nullable List<? extends FrameLayout> frameLayouts) {
        int size = frameLayouts == null ? 0 : frameLayouts.size();
        LogUtil.logInfoTagged(TAG, "initLayout frameLayouts(" + size + ")=" + frameLayouts);
        // A null or empty list leaves isMultiAnchor and any earlier frames and surfaces unchanged.
        if (frameLayouts == null || frameLayouts.size() == 0) {
            return;
        }
        isMultiAnchor = true;
        mRemoteViewList = new ArrayList<>();
        mFlLiveUnionParentList = frameLayouts;
        for (int i = 0; i < frameLayouts.size(); i++) {
            // One fresh SurfaceView per frame, built from mContext, so initContext must come
            // first; updateRemoteViewList pairs surfaces and frames by index.
            SurfaceView remoteView = new SurfaceView(mContext);
            mRemoteViewList.add(remoteView);
        }
    }

    @Override
    public void initContext(FragmentActivity context,
                            AgoraChannelToken agoraChannelToken,
                            PlayerListener livePlayListener) {
        // initContext must run before any initPlayer overload: the surfaces are built from
        // mContext and initRtcEngine reads the app id from this token.
        mContext = context;
        mAgoraChannelToken = agoraChannelToken;
        mAgoraStatusListener = livePlayListener;
        // currRtcConnection is only replaced when the username is non-empty and all digits;
        // otherwise the previous connection stays in use.
        if (mAgoraChannelToken != null && !TextUtils.isEmpty(mAgoraChannelToken.getUsername()) && TextUtils.isDigitsOnly(mAgoraChannelToken.getUsername())) {
            currRtcConnection = new RtcConnection(mAgoraChannelToken.getChannel(), (int) Long.parseLong(mAgoraChannelToken.getUsername()));
        }
    }

    /**
     * 单人布局
     */
    @Override
    public void initPlayer(@Nullable FrameLayout mFlLiveUnionParent, List<? extends FrameLayout> flLiveUnionSkeleton) {
        // The list overload runs first, so the engine exists before the single surface does;
        // updateRemoteView returns early while mRemoteView is still null.
        this.mFlLiveUnionParent = mFlLiveUnionParent;
        initPlayer(flLiveUnionSkeleton);
        mRemoteView = new SurfaceView(mContext);
    }

    /**
     * 多人布局
     */
    @Override
    public void initPlayer(@Nullable FrameLayout mFlLiveUnionParentList1, @Nullable FrameLayout mFlLiveUnionParentList2, @Nullable FrameLayout mFlLiveUnionParentList3, @Nullable List<? extends FrameLayout> mFlLiveUnionSkeleton) {

    }

    /**
     * 初始化
     */
    @Override
    public void initPlayer(@Nullable List<? extends FrameLayout> uList) {
        // Uid bookkeeping is reset on every call, even when the engine is already set up.
        mUserList.clear();
        mRemoteUidList.clear();
        // Engine setup runs once per initPlayer/destroyAgora cycle. If initRtcEngine creates
        // nothing because no token was set, the configuration is skipped but isInit still becomes
        // true, so nothing is retried until destroyAgora.
        if (!isInit) {
            addRtcHandler(mRtcHandler);
            initRtcEngine();
            if (rtcEngine() != null) {
                rtcEngine().enableVideo();
                rtcEngine().setDefaultAudioRoutetoSpeakerphone(true);
                // Camera capture is turned off and the local video stream muted on
                // currRtcConnection, so no local video is sent.
                rtcEngine().enableLocalVideo(false);
                rtcEngine().muteLocalVideoStreamEx(true, currRtcConnection);
                rtcEngine().setLogFilter(Constants.LOG_FILTER_INFO);
                rtcEngine().adjustPlaybackSignalVolume(300);
                rtcEngine().setAudioProfile(4, 3);
                rtcEngine().setParameters("{\"che.audio.max_mixed_participants\":8}");
            }
        }
        initLayout(uList);
        isInit = true;
    }

    //初始化RtcEngine
    @Override
    public void initRtcEngine() {
        // Without a token there is no app id, and mRtcEngine keeps its earlier value, possibly
        // null.
        if (mAgoraChannelToken == null) return;
        try {
            mRtcEngine = RtcExtKt.createEx(FloatingApplication.getInstance(), mAgoraChannelToken.getAppid());
        } catch (Exception e) {
            Log.d(TAG, Log.getStackTraceString(e));
            // A creation failure is rethrown as a RuntimeException carrying the stack trace, so
            // the app stops here instead of running on without an engine.
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    @Override
    public void joinChannelEx(@Nullable AgoraChannelToken token) {
        // The base join runs before the null check, so it receives a null token too; only a
        // non-null token's channel is recorded in LiveUnionLinkerManager.
        super.joinChannelEx(token);
        if (token == null) {
            return;
        }
        LiveUnionLinkerManager.Companion.getInstance().setChannelId(token.getChannel());
    }

    @Override
    public RtcEngineEx rtcEngine() {
        return mRtcEngine;
    }

    public void removePushUrl() {
    }

    public void setPushUrl() {
    }

    //开始跨频
    @Override
    public void startChannelMediaRelayEx() {
        // Both tokens come from the cross-fight token held by LiveUnionLinkerManager; a missing
        // token or a username that is empty or not all digits logs and returns without starting
        // the relay.
        CrossFightToken crossFightToken = LiveUnionLinkerManager.Companion.getInstance().getCrossFightToken();
        LogUtil.logInfoTagged(TAG, "startChannelMediaRelay_Real, crossFightToken=" + crossFightToken);
        if (crossFightToken == null) {
            return;
        }
        AgoraChannelToken agoraChannelTokenSrc = crossFightToken.getSrcAgoraToken();
        AgoraChannelToken agoraChannelTokenDest = crossFightToken.getDescAgoraToken();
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

        // Agora uids are unsigned 32-bit, so a username beyond the signed int range wraps.
        ChannelMediaInfo channelMediaInfoSrc = new ChannelMediaInfo(agoraChannelTokenSrc.getChannel(), agoraChannelTokenSrc.getToken(), (int) Long.parseLong(usernameSrc));
        ChannelMediaRelayConfiguration channelMediaRelayConfiguration = new ChannelMediaRelayConfiguration();
        channelMediaRelayConfiguration.setSrcChannelInfo(channelMediaInfoSrc);
        ChannelMediaInfo channelMediaInfoDest = new ChannelMediaInfo(agoraChannelTokenDest.getChannel(), agoraChannelTokenDest.getToken(), (int) Long.parseLong(usernameDest));
        // The destination entry is keyed by its own channel name, and the relay runs on
        // currRtcConnection.
        channelMediaRelayConfiguration.setDestChannelInfo(agoraChannelTokenDest.getChannel(), channelMediaInfoDest);
        if (rtcEngine() != null) {
            rtcEngine().startOrUpdateChannelMediaRelayEx(channelMediaRelayConfiguration, currRtcConnection);
        }
    }

    /**
     * 加入频道成功后的处理
     */
    private Boolean joinChannelSuccess(int uid) {
        // Runs on the UI thread from onJoinChannelSuccess. Volume reporting is enabled on
        // currRtcConnection, which drives onAudioVolumeIndication and so the VoiceSpeakingEvent
        // posts.
        if (rtcEngine() != null) {
            rtcEngine().enableAudioVolumeIndicationEx(1000, 3, true, currRtcConnection);
        }
        this.mLocalUid = uid;
        // The local uid is stored as both key and value.
        mUserList.put(mLocalUid, mLocalUid);
        setPushUrl();
        if (mAgoraStatusListener != null) {
            mAgoraStatusListener.onJoinChannelSuccess(uid);
        }
        return true;
    }

    //移除监听器
    private void removeRtcHandler(RtcEngineEventHandler handler) {
        FloatingApplication.getInstance().rtcEventHandler.removeEventHandler(handler);
    }

    /**
     * PK 结束后，不在播放
     */
    @Override
    public void clearRemotePkView(int uid) {
        Log.d(TAG, "clearRemotePkView uid=" + uid + " width=" + mVideoWidth + " height=" + mVideoHeight);
        if (rtcEngine() != null) {
            // A canvas with a null view unbinds this uid's video from any surface.
            rtcEngine().setupRemoteVideoEx(new VideoCanvas(null, 1, uid), currRtcConnection);
        }
        // Every multi frame is emptied and every surface detached, not only the one for this uid,
        // so when exitPkVoice calls this per uid only the first call changes the views.
        if (mFlLiveUnionParentList != null) {
            for (FrameLayout liveUnionParent : mFlLiveUnionParentList) {
                if (liveUnionParent != null && liveUnionParent.getChildCount() > 0) {
                    liveUnionParent.removeAllViews();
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
        // Muting afterwards stops receiving this uid's streams; changeLiveUsers can unmute them
        // through its subscribe options.
        muteRemoteAudioStreamEx(uid, true);
        muteRemoteVideoStreamEx(uid, true);
    }

    /**
     * 清除单人远端视图
     */
    @Override
    public void clearRemoteView(int uid) {
        Log.d(TAG, "clearRemoteView uid=" + uid + " width=" + mVideoWidth + " height=" + mVideoHeight);
        // Resetting to 0 means later size callbacks no longer match the previous anchor.
        mCurrentRemoteAnchorUid = 0;
        if (rtcEngine() != null) {
            rtcEngine().setupRemoteVideoEx(new VideoCanvas(null, 1, uid), currRtcConnection);
        }
        if (mFlLiveUnionParent != null && mFlLiveUnionParent.getChildCount() > 0) {
            mFlLiveUnionParent.removeAllViews();
        }
        // The surface is detached through its parent so updateRemoteView can add it again.
        if (mRemoteView != null && mRemoteView.getParent() != null) {
            ((ViewGroup) mRemoteView.getParent()).removeAllViews();
        }
    }

    //更新远端视频视图
    @Override
    public void updateRemoteView(int uid) {
        if (mRemoteView == null) return;
        Log.d(TAG, "updateRemoteView uid=" + uid + " width=" + mVideoWidth + " height=" + mVideoHeight);
        // The anchor uid is set before binding so size callbacks for this uid that arrive
        // afterwards match it.
        mCurrentRemoteAnchorUid = uid;
        hideOther(0);
        if (mFlLiveUnionParent != null && mFlLiveUnionParent.getChildCount() > 0) {
            mFlLiveUnionParent.removeAllViews();
        }
        // A View can have only one parent; detaching first avoids the IllegalStateException
        // addView throws otherwise.
        if (mRemoteView.getParent() != null) {
            ((ViewGroup) mRemoteView.getParent()).removeAllViews();

        }
        // Media-overlay ordering instead of on-top ordering keeps the surface below the window's
        // own views.
        mRemoteView.setZOrderOnTop(false);
        mRemoteView.setZOrderMediaOverlay(true);
        if (mFlLiveUnionParent != null) {
            mFlLiveUnionParent.setVisibility(View.VISIBLE);
            mFlLiveUnionParent.addView(mRemoteView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // The engine is used without a null check here, so it must exist by the time a single view
        // is shown.
        rtcEngine().setupRemoteVideoEx(new VideoCanvas(mRemoteView, 1, uid), currRtcConnection);
        setRemoteViewParams();
    }

    //设置远端视频视图参数
    private void setRemoteViewParams() {
        Log.d(TAG, "setRemoteViewParams currentUid=" + mCurrentRemoteAnchorUid + " width=" + mVideoWidth + " height=" + mVideoHeight);
        // Reports only while the single surface has a parent; the size may still be 0x0 before any
        // size callback has arrived.
        if (mRemoteView == null) return;
        if (mRemoteView.getParent() == null) {
            return;
        }
        if (mAgoraStatusListener != null) {
            mAgoraStatusListener.onVideoRenderStart(currRtcConnection.channelId, mCurrentRemoteAnchorUid, mVideoWidth, mVideoHeight);
        }
    }

    /**
     * 按订阅选项设置远端音视频是否播放，并更新单人或多人视图
     */
    @Override
    public void changeLiveUsers(@NonNull List<Integer> uids, @Nullable List<SubscribeOption> subscribeOptions) {
        Log.d(TAG, "changeLiveUsers_uidList: " + uids + " subscribeOption: " + subscribeOptions);
        // An empty list returns before any mute change is applied.
        if (uids.size() == 0) {
            return;
        }
        if (subscribeOptions != null && rtcEngine() != null) {
            for (SubscribeOption option : subscribeOptions) {
                // Subscribe flags are inverted into mute flags, e.g. subscribeVideo false mutes
                // that uid's video.
                muteRemoteVideoStreamEx(option.getUid(), !option.getSubscribeVideo());
                muteRemoteAudioStreamEx(option.getUid(), !option.getSubscribeAudio());
            }
        }
        // One uid uses the single frame; two or more use the multi-frame list, e.g. [101, 102]
        // goes to updateRemoteViewList.
        if (uids.size() == 1) {
            updateRemoteView(uids.get(0));
        } else {
            updateRemoteViewList(uids);
        }
    }

    @Override
    public void changeLiveUsers(@NonNull List<Integer> uids, @Nullable List<SubscribeOption> subscribeOptions, @NonNull UnionRoomMode roomMode) {

    }

    //更新远端视频视图列表
    @Override
    public void updateRemoteViewList(List<Integer> uids) {
        if (mRemoteViewList == null) return;
        Log.d(TAG, "updateRemoteViewList uids=" + uids + ", mRemoteViewList=" + mRemoteViewList + ", mFlLiveUnionParentList=" + mFlLiveUnionParentList + ", width=" + mVideoWidth + ", height=" + mVideoHeight);
        // The uids are recorded before the size check below, so exitPkVoice clears them even when
        // nothing was bound.
        mRemoteAnchorUidList.clear();
        mRemoteAnchorUidList.addAll(uids);
        hideOther(1);
        if (mFlLiveUnionParentList != null) {
            for (FrameLayout frameLayout : mFlLiveUnionParentList) {
                if (frameLayout != null) {
                    frameLayout.setVisibility(View.VISIBLE);
                }
            }
        }
        // mFlLiveUnionParentList is assigned with mRemoteViewList in initLayout and nulled with it
        // in destroyAgora, so the null check at the top covers this loop.
        for (FrameLayout liveUnionParent :  mFlLiveUnionParentList) {
            if (liveUnionParent != null && liveUnionParent.getChildCount() > 0) {
                liveUnionParent.removeAllViews();
            }

        }
        // Uids and surfaces must match one to one; e.g. three frames but two uids leaves the
        // frames visible and empty and binds nothing.
        if (mRemoteViewList.size() != uids.size()) {
            return;
        }
        for (int i = 0; i < mRemoteViewList.size(); i++) {
            SurfaceView remoteView = mRemoteViewList.get(i);
            if (remoteView.getParent() != null) {
                ((ViewGroup) remoteView.getParent()).removeAllViews();

            }
            remoteView.setZOrderOnTop(false);
            remoteView.setZOrderMediaOverlay(true);

            FrameLayout frameLayout = mFlLiveUnionParentList.get(i);
            if (frameLayout != null) {
                frameLayout.addView(remoteView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }

            // The i-th uid renders into the i-th surface inside the i-th frame, so uid order
            // decides placement.
            int remoteUid = uids.get(i);
            rtcEngine().setupRemoteVideoEx(new VideoCanvas(remoteView, 1, remoteUid), currRtcConnection);
        }
        // This reports only if the single surface is still attached, which hideOther(1) hides but
        // does not detach.
        setRemoteViewParams();
    }

    @Override
    public void exitVoice() {
        Log.d(TAG, "exitVoice");
        // Only the remote uid list is cleared; the local uid and view bindings stay as they are.
        setPushUrl();
        mRemoteUidList.clear();
    }

    /**
     * PK 结束
     */
    @Override
    public void exitPkVoice() {
        Log.d(TAG, "exitPkVoice");
        // Iterates the uids from the last updateRemoteViewList; the list is not cleared here, so a
        // second call unbinds and mutes them again.
        for (Integer integer : mRemoteAnchorUidList) {
            clearRemotePkView(integer);
        }
    }

    /**
     * 销毁
     */
    @Override
    public void destroyAgora() {
        isInit = false;
        // The size is zeroed so a later session does not report the previous grid.
        mVideoWidth = 0;
        mVideoHeight = 0;
        if (rtcEngine() != null) {
            // Remote audio is muted before leaving currRtcConnection. mRtcEngine itself is kept;
            // the next initPlayer replaces it through initRtcEngine because isInit is now false.
            rtcEngine().muteAllRemoteAudioStreamsEx(true, currRtcConnection);
            rtcEngine().leaveChannelEx(currRtcConnection);
        }

        removeRtcHandler(mRtcHandler);
        mAgoraStatusListener = null;
        // The activity, listener, frames and surfaces are released so this singleton
        // does not keep the activity alive.
        mContext = null;
        mFlLiveUnionParent = null;
        mRemoteView = null;
        mFlLiveUnionParentList = null;
        mRemoteViewList = null;
    }

    /**
     * Push-side callbacks: push success, PK exit and a numeric live state.
     */
    public interface OnAgoraLivePushListener {
        //推流成功
        void onAgoraLivePushSuccess();

        //退出 pk
        void onAgoraLiveExitPK();

        //直播状态
        void onAgoraLivePushState(int state);
    }

    /**
     * Lazy-initialization holder for the singleton.
     */
    public static class Holder {
        public static final AgoraUnionAgent INSTANCE = new AgoraUnionAgent();
    }
}
