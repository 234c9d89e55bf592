/*
 * Plays remote Agora video for a viewer through one shared engine connection, showing either one
 * remote user in a single container or several users, each in its own container, and it can also
 * start a media relay between two channels. Call order: initContext stores the context, token,
 * listener and connection; initPlayer registers mRtcHandler, creates and configures the engine
 * once, and builds the surfaces; updateRemoteView or updateRemoteViewList attach surfaces and bind
 * them to uids; the clear methods unbind them; leaveChannelEx leaves and drops every view and
 * context reference. Engine callbacks arriving in mRtcHandler are moved onto the UI thread through
 * mContext, where they update the uid lists and the video size and notify the PlayerListener.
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
import io.agora.rtc2.IRtcEngineEventHandler.AudioVolumeInfo;
import io.agora.rtc2.IRtcEngineEventHandler.LocalAudioStats;
import io.agora.rtc2.IRtcEngineEventHandler.LocalVideoStats;
import io.agora.rtc2.IRtcEngineEventHandler.RemoteVideoStats;
import io.agora.rtc2.IRtcEngineEventHandler.RtcStats;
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
import os.imlive.main.ui.live.widget.union.UnionRoomMode;

import org.greenrobot.eventbus.EventBus;

import app.util.LogUtil;

/**
 * All session state lives in public mutable fields of one shared instance, so each new session
 * overwrites the previous values rather than starting from a fresh object.
 */
public class AgoraPreviewAgent extends BaseAgoraAgent {
    public static final String TAG = "AgoraPreviewAgent";
    /**
     * Created by initRtcEngine and not reset by leaveChannelEx, so the same engine object is
     * reused across sessions until isInit is cleared; most calls reach it through rtcEngine() and
     * null-check the result.
     */
    public RtcEngineEx mRtcEngine;

    /**
     * Set from onJoinChannelSuccess and also stored in mUserList as both key and value.
     */
    public int mLocalUid = 0;
    /**
     * Cleared on every initPlayer call; the only entry added here is the local uid mapped to
     * itself.
     */
    public HashMap<Integer, Integer> mUserList = new HashMap<>();
    public FragmentActivity mContext;
    public AgoraChannelToken mAgoraChannelToken;
    /**
     * Grows in onUserJoined and shrinks in onUserOffline, both on the UI thread; it is cleared by
     * initPlayer and exitVoice.
     */
    public ArrayList<Integer> mRemoteUidList = new ArrayList<>();
    /**
     * Guards engine creation and configuration in initPlayer; only destroyAgora resets it, so
     * leaveChannelEx on its own leaves it true and the next initPlayer skips engine setup.
     */
    public boolean isInit = false;
    @Nullable
    public FrameLayout mFlLiveUnionParent = null;
    @Nullable
    public List<? extends FrameLayout> mFlLiveUnionParentList = null;
    @Nullable
    public SurfaceView mRemoteView = null;
    @Nullable
    public List<SurfaceView> mRemoteViewList = null;
    /**
     * Nulled by leaveChannelEx, so any callback that arrives after leaving notifies no one.
     */
    public PlayerListener mAgoraStatusListener = null;
    /**
     * Set true by the first non-empty layout list; nothing in this class sets it back to false.
     */
    public boolean isMultiAnchor = false;
    /**
     * Filled from the first decoded frame and reset to 0 on leave, so a render started before any
     * frame is decoded reports 0 x 0.
     */
    public int mVideoWidth = 0;
    public int mVideoHeight = 0;
    /**
     * Holds the uid bound to the single surface; clearRemoteView sets it back to 0.
     */
    public long mCurrentRemoteAnchorUid = 0L;
    /**
     * Replaced as a whole by updateRemoteViewList; exitPkVoice walks it to clear each uid.
     */
    public List<Integer> mRemoteAnchorUidList = new ArrayList<>();

    /**
     * Registers the handler with the application-wide dispatcher; initPlayer adds it on every call
     * and leaveChannelEx removes it.
     */
    private void addRtcHandler(RtcEngineEventHandler eventHandler) {
        FloatingApplication.getInstance().rtcEventHandler.addEventHandler(eventHandler);
    }

    public interface OnAgoraLivePushListener {
        void onAgoraLivePushSuccess();

        void onAgoraLivePushState(int state);

        //主播端 接收到 当前PK结束了
        void onAgoraLiveExitPK();
    }

    private void removeRtcHandler(RtcEngineEventHandler eventHandler) {
        FloatingApplication.getInstance().rtcEventHandler.removeEventHandler(eventHandler);
    }

    /**
     * Initialization-on-demand holder: the JVM creates INSTANCE the first time Holder is touched,
     * and class initialization is thread-safe, so no locking is needed.
     */
    public static class Holder {
        public static final AgoraPreviewAgent INSTANCE = new AgoraPreviewAgent();
    }

    private AgoraPreviewAgent() {
    }

    public static AgoraPreviewAgent getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public void initContext(FragmentActivity context, AgoraChannelToken token, PlayerListener pa) {
        this.mContext = context;
        this.mAgoraChannelToken = token;
        this.mAgoraStatusListener = pa;
        // The connection is only replaced when the username is non-empty and all digits; otherwise
        // the previous currRtcConnection stays.
        if (mAgoraChannelToken != null && !TextUtils.isEmpty(mAgoraChannelToken.getUsername()) && TextUtils.isDigitsOnly(mAgoraChannelToken.getUsername()))
            currRtcConnection = new RtcConnection(mAgoraChannelToken.getChannel(), (int) Long.parseLong(mAgoraChannelToken.getUsername()));
    }

    @Override
    public void destroyAgora() {
        isInit = false;
        leaveChannelEx();
    }

    public void destroyVariables() {
    }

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

    @Override
    public void changeLiveUsers(@NonNull List<Integer> uidList, @Nullable List<SubscribeOption> subscribeOptionList) {
        Log.d(TAG, "changeLiveUsers_uidList: " + uidList + " subscribeOption: " + subscribeOptionList);
        if (uidList.size() == 0) return;
        if (subscribeOptionList != null && rtcEngine() != null) {
            for (SubscribeOption s : subscribeOptionList) {
                muteRemoteVideoStreamEx(s.getUid(), s.getSubscribeVideo() == false);
                muteRemoteAudioStreamEx(s.getUid(), s.getSubscribeAudio() == false);
            }
        }
        this.updateRemoteViewList(uidList);
    }

    public void setPushUrl() {
    }

    public void removePushUrl() {
    }

    @Override
    public void changeLiveUsers(@NonNull List<Integer> uidList, @Nullable List<SubscribeOption> subscribeOptionList, @NonNull UnionRoomMode mode) {
    }

    @Override
    public RtcEngineEx rtcEngine() {
        return mRtcEngine;
    }

    @Override
    public void exitVoice() {
        Log.d(TAG, "exitVoice");
        setPushUrl();
        mRemoteUidList.clear();
    }

    @Override
    public void exitPkVoice() {
        Log.d(TAG, "exitPkVoice");
        for (int uid : mRemoteAnchorUidList) {
            clearRemotePkView(uid);
        }
    }

    @Override
    public void leaveChannelEx() {
        mVideoWidth = 0;
        mVideoHeight = 0;
        if (rtcEngine() != null)
            rtcEngine().leaveChannelEx(currRtcConnection);
        removeRtcHandler(mRtcHandler);
        mAgoraStatusListener = null;
        mContext = null;
        mFlLiveUnionParent = null;
        mRemoteView = null;
        mFlLiveUnionParentList = null;
        mRemoteViewList = null;
    }

    @Override
    public void initPlayer(@Nullable FrameLayout frameLayoutSingle, @Nullable FrameLayout frameLayoutSrc, @Nullable FrameLayout frameLayoutDest, @Nullable List<? extends FrameLayout> frameLayouts) {

    }

    @Override
    public void initPlayer(@Nullable FrameLayout frameLayoutSingle, @Nullable List<? extends FrameLayout> frameLayouts) {
        this.mFlLiveUnionParent = frameLayoutSingle;
        initPlayer(frameLayouts);
        mRemoteView = new SurfaceView(mContext);
    }

    @Override
    public void initPlayer(@Nullable List<? extends FrameLayout> frameLayouts) {
        mUserList.clear();
        mRemoteUidList.clear();
        addRtcHandler(mRtcHandler);
        if (!isInit) {
            LogUtil.logDebugWithTag(TAG, "initPlayer");
            initRtcEngine();
            if (rtcEngine() != null) {
                // Engine-wide setup: video is enabled with local camera capture off, audio is
                // routed to the speakerphone, playback volume is adjusted, and the parameter
                // string sets the maximum number of mixed participants to 8.
                rtcEngine().enableVideo();
                rtcEngine().setDefaultAudioRoutetoSpeakerphone(true);
                rtcEngine().enableLocalVideo(false);
                rtcEngine().setLogFilter(15);
                rtcEngine().adjustPlaybackSignalVolume(300);
                rtcEngine().setAudioProfile(4, 3);
                rtcEngine().setParameters("{\"che.audio.max_mixed_participants\":8}");
            }
        }
        // The layout is rebuilt on every call, even when the engine setup was skipped; isInit
        // becomes true only after both steps.
        initLayout(frameLayouts);
        isInit = true;
    }

    private void updateSingleRenderMode(int uid, int width, int height) {
    }

    /**
     * A null or empty list leaves the multi-user fields as they were; for example, three layouts
     * produce three new SurfaceViews, replacing any earlier ones.
     */
    private void initLayout(@Nullable List<? extends FrameLayout> frameLayouts) {
        int num = (frameLayouts == null) ? 0 : frameLayouts.size();
        LogUtil.logInfoTagged(TAG, "initLayout frameLayouts(" + num + ")=" + frameLayouts);
        //初始化多人
        if (frameLayouts != null && frameLayouts.size() != 0) {
            isMultiAnchor = true;
            mRemoteViewList = new ArrayList<>();
            mFlLiveUnionParentList = frameLayouts;
            for (int i = 0; i < frameLayouts.size(); i++) {
                SurfaceView surfaceView = new SurfaceView(mContext);
                mRemoteViewList.add(surfaceView);
            }
        }
    }

    @Override
    public void updateRemoteView(int uid) {
        if (mRemoteView == null) return;

        Log.d(TAG, "updateRemoteView uid=" + uid + " width=" + mVideoWidth + " height=" + mVideoHeight);
        mCurrentRemoteAnchorUid = uid;

        hideOther(0);
        //避免重复添加
        if (mFlLiveUnionParent != null && mFlLiveUnionParent.getChildCount() > 0) {
            mFlLiveUnionParent.removeAllViews();
        }

        if (mRemoteView.getParent() != null) {
            ((ViewGroup) mRemoteView.getParent()).removeAllViews();
        }
        mRemoteView.setZOrderOnTop(false);
        // Media-overlay ordering places this surface above other surface views in the window while
        // keeping it behind the window's normal views.
        mRemoteView.setZOrderMediaOverlay(true);
        if (mFlLiveUnionParent != null) {
            mFlLiveUnionParent.setVisibility(View.VISIBLE);
            mFlLiveUnionParent.addView(mRemoteView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // RENDER_MODE_HIDDEN scales the video uniformly to fill the surface and crops whatever
        // overflows.
        rtcEngine().setupRemoteVideoEx(new VideoCanvas(mRemoteView, VideoCanvas.RENDER_MODE_HIDDEN, uid), currRtcConnection);

        setRemoteViewParams(uid);
    }

    /**
     * Reports whatever size was last decoded; when called from updateRemoteView before a new frame
     * arrives, the values may be 0 or left over from the previous user.
     */
    private void setRemoteViewParams(long uid) {
        Log.d(TAG, "setRemoteViewParams currentUid=" + mCurrentRemoteAnchorUid + " width=" + mVideoWidth + " height=" + mVideoHeight);
        if (mAgoraStatusListener != null)
            mAgoraStatusListener.onVideoRenderStart(currRtcConnection.channelId, uid, mVideoWidth, mVideoHeight);
    }

    @Override
    public void clearRemoteView(int uid) {
        Log.d(TAG, "clearRemoteView uid=" + uid + " width=" + mVideoWidth + " height=" + mVideoHeight);
        mCurrentRemoteAnchorUid = 0;
        if (rtcEngine() != null) {
            rtcEngine().setupRemoteVideoEx(new VideoCanvas(null, VideoCanvas.RENDER_MODE_HIDDEN, uid), currRtcConnection);
        }
        if (mFlLiveUnionParent != null && mFlLiveUnionParent.getChildCount() > 0) {
            mFlLiveUnionParent.removeAllViews();
        }
        if (mRemoteView.getParent() != null) {
            ((ViewGroup) mRemoteView.getParent()).removeAllViews();
        }
    }

    @Override
    public void updateRemoteViewList(List<Integer> uidList) {
        if (mRemoteViewList == null) return;

        Log.d(TAG, "updateRemoteViewList uids=" + uidList + ", mRemoteViewList=" + mRemoteViewList + ", mFlLiveUnionParentList=" + mFlLiveUnionParentList + ", width=" + mVideoWidth + ", height=" + mVideoHeight);
        mRemoteAnchorUidList.clear();
        mRemoteAnchorUidList.addAll(uidList);
        hideOther(1);
        //避免重复添加
        if (mFlLiveUnionParentList != null) {
            for (FrameLayout f : mFlLiveUnionParentList) {
                if (f != null)
                    f.setVisibility(View.VISIBLE);
            }
        }

        for (FrameLayout f : mFlLiveUnionParentList) {
            if (f != null && f.getChildCount() > 0) {
                f.removeAllViews();
            }
        }
        if (mRemoteViewList.size() != uidList.size()) return;

        // Surface i goes into container i and is bound to uidList.get(i), so the three lists must
        // stay in the same order.
        for (int i = 0; i < mRemoteViewList.size(); i++) {
            SurfaceView s = mRemoteViewList.get(i);
            if (s.getParent() != null) {
                ((ViewGroup) s.getParent()).removeAllViews();
            }
            s.setZOrderOnTop(false);
            s.setZOrderMediaOverlay(true);
            FrameLayout container = mFlLiveUnionParentList.get(i);
            if (container != null)
                container.addView(s, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rtcEngine().setupRemoteVideoEx(new VideoCanvas(s, VideoCanvas.RENDER_MODE_HIDDEN, uidList.get(i)), currRtcConnection);

        }
    }

    @Override
    public void clearRemotePkView(int uid) {
        Log.d(TAG, "clearRemotePkView uid=" + uid + " width=" + mVideoWidth + " height=" + mVideoHeight);
        if (rtcEngine() != null)
            rtcEngine().setupRemoteVideoEx(new VideoCanvas(null, VideoCanvas.RENDER_MODE_HIDDEN, uid), currRtcConnection);
        if (mFlLiveUnionParentList != null) {
            for (FrameLayout f : mFlLiveUnionParentList) {
                if (f != null && f.getChildCount() > 0) {
                    f.removeAllViews();
                }
            }
        }
        if (mRemoteViewList != null) {
            for (SurfaceView s : mRemoteViewList) {
                if (s.getParent() != null) {
                    ((ViewGroup) s.getParent()).removeAllViews();
                }
            }
        }
        muteRemoteAudioStreamEx(uid, true);
        muteRemoteVideoStreamEx(uid, true);
    }

    /**
     * Type 1 means the multi layout is becoming active, so the single container is hidden; type 0
     * is the reverse. The hidden surfaces lose their media-overlay flag so the visible ones stack
     * above them. Any other value changes nothing.
     */
    private void hideOther(int currentType) {
        Log.d(TAG, "hideOther currentType=" + currentType);
        if (currentType == 1) {
            if (mFlLiveUnionParent != null) {
                mFlLiveUnionParent.setVisibility(View.GONE);
            }
            if (mRemoteView != null) {
                mRemoteView.setZOrderMediaOverlay(false);
            }
        } else if (currentType == 0) {
            if (mFlLiveUnionParentList != null) {
                for (FrameLayout f : mFlLiveUnionParentList) {
                    if (f != null) {
                        f.setVisibility(View.GONE);
                    }
                }
            }
            if (mRemoteViewList != null) {
                for (SurfaceView sv : mRemoteViewList) {
                    sv.setZOrderMediaOverlay(false);
                }
            }
        }
    }

    /**
     * Runs on the UI thread from onJoinChannelSuccess; it records the local uid and then forwards
     * the join to the listener. It always returns true.
     */
    private Boolean joinChannelSuccess(int uid) {
        mLocalUid = uid;
        mUserList.put(mLocalUid, mLocalUid);
        setPushUrl();
        if (mAgoraStatusListener != null) mAgoraStatusListener.onJoinChannelSuccess(uid);
        return true;
    }

    @Override
    public void startChannelMediaRelayEx() {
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

        // The uid goes through the same long-to-int narrowing as in initContext, so "4294967295"
        // becomes -1.
        ChannelMediaInfo srcChannelMediaInfo = new ChannelMediaInfo(agoraChannelTokenSrc.getChannel(), agoraChannelTokenSrc.getToken(), (int) Long.parseLong(usernameSrc));
        ChannelMediaRelayConfiguration channelMediaRelayConfiguration = new ChannelMediaRelayConfiguration();
        channelMediaRelayConfiguration.setSrcChannelInfo(srcChannelMediaInfo);

        ChannelMediaInfo destChannelMediaInfo = new ChannelMediaInfo(agoraChannelTokenDest.getChannel(), agoraChannelTokenDest.getToken(), (int) Long.parseLong(usernameDest));
        channelMediaRelayConfiguration.setDestChannelInfo(agoraChannelTokenDest.getChannel(), destChannelMediaInfo);

        if (rtcEngine() != null)
            rtcEngine().startOrUpdateChannelMediaRelayEx(channelMediaRelayConfiguration, currRtcConnection);
    }

    //rtc回调
    public final RtcEngineEventHandler mRtcHandler = new RtcEngineEventHandler() {
        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            if (mContext != null) {
                mContext.runOnUiThread(() -> EventBus.getDefault().post(new VoiceSpeakingEvent(Arrays.asList(speakers))));
            }

        }

        @Override
        public void onConnectionStateChanged(int state, int reason) {
        }

        @Override
        public void onAudioRouteChanged(int routing) {
            // Only routing value 1 forces the speakerphone back on; every other route is left
            // alone.
            if (routing == 1) {
                if (rtcEngine() != null) {
                    rtcEngine().setEnableSpeakerphone(true);
                }
            }
        }

        @Override
        public void onChannelMediaRelayStateChanged(int state, int code) {
            Log.d(TAG, "onChannelMediaRelayStateChanged: state" + state + " code" + code);
        }

        @Override
        public void onLocalVideoStats(Constants.VideoSourceType source, LocalVideoStats stats) {
        }

        @Override
        public void onLocalVideoStateChanged(Constants.VideoSourceType source, int state, int errCode) {
            Log.d(TAG, "onLocalVideoStateChanged_state:" + state + " errCode" + errCode + " source" + source);
        }

        @Override
        public void onLocalAudioStateChanged(int state, int error) {
            Log.d(TAG, "onLocalAudioStateChanged:state:" + state + " reason" + error);
        }

        @Override
        public void onAudioPublishStateChanged(String channel, int oldState, int newState, int elapseSinceLastState) {
            Log.d(TAG, "onAudioPublishStateChanged:" + "channel:" + channel + " oldState:" + oldState + " newState:" + newState + " elapseSinceLastState:" + elapseSinceLastState);
        }

        @Override
        public void onLocalAudioStats(LocalAudioStats stats) {
            Log.d(TAG, "onLocalAudioStats:"
                    + "sentSampleRate:" + stats.sentSampleRate
                    + ", sentBitrate=" + stats.sentBitrate
                    + ", txPacketLossRate=" + stats.txPacketLossRate);
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            if (mContext != null) {
                mContext.runOnUiThread(() -> {
                    Log.d(TAG, "onJoinChannelSuccess_" + "onJoinChannelSuccess channel," + channel + "  uid," + (uid & 0xFFFFFFFFL));
                    joinChannelSuccess(uid);
                });
            }

        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            Log.d(TAG, "onUserJoined_uid: " + (uid & 0xFFFFFFFFL));
            if (mContext != null) {
                mContext.runOnUiThread(() -> {
                    mRemoteUidList.add(uid);
                    setPushUrl();
                });
            }
        }

        @Override
        public void onUserOffline(int uid, int reason) {//相关用户/主播离开当前频道时的回调
            if (mContext != null) {
                mContext.runOnUiThread(() -> {
                    Log.d(TAG, "onUserOffline " + "uid=" + uid + ", reason=" + reason + ", mRemoteUidList" + mRemoteUidList);
                    if (mRemoteUidList.contains(uid)) {
                        mRemoteUidList.remove(Integer.valueOf(uid));
                    }
                    if (mAgoraStatusListener != null) mAgoraStatusListener.onUserOffline(currRtcConnection.channelId, uid);
                });
            }
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            Log.d(TAG, "onLeaveChannel: ");
        }

        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            Log.d(TAG, "onFirstRemoteVideoDecoded_uid: " + (uid & 0xFFFFFFFFL) + " width=" + width + " height=" + height);
            if (mContext != null) {
                mContext.runOnUiThread(() -> {
                    if (mContext != null)
                        mContext.runOnUiThread(() -> {
                            mVideoWidth = width;
                            mVideoHeight = height;
                            setRemoteViewParams(uid);
                            updateSingleRenderMode(uid, width, height);
                            if (mAgoraStatusListener != null)
                                mAgoraStatusListener.onRealFirstFrameRender(currRtcConnection.channelId);
                        });
                });
            }
        }

        @Override
        public void onVideoSizeChanged(Constants.VideoSourceType source, int uid, int width, int height, int rotation) {
            Log.d(TAG, "onVideoSizeChanged: uid" + uid + " width" + width + " height" + height + " rotation" + rotation + "--source" + source);
        }

        @Override
        public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
            Log.d(TAG, "onRemoteVideoStateChanged_uid: " + (uid & 0xFFFFFFFFL) + ", state = " + state + ", reason = " + reason + ", elapsed = " + elapsed);
            if (mContext != null) {
                mContext.runOnUiThread(() -> {
                    if (state == io.agora.rtc2.Constants.REMOTE_VIDEO_STATE_DECODING) {
                        if (mAgoraStatusListener != null)
                            mAgoraStatusListener.onRealFirstFrameRender(currRtcConnection.channelId);
                    }
                });
            }
        }

        @Override
        public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
        }

        @Override
        public void onError(int err) {
            Log.d(TAG, "onError: " + err);
        }

        @Override
        public void onRtmpStreamingStateChanged(String url, int state, int errCode) {
            Log.d(TAG, "onRtmpStreamingStateChanged_url:" + url + " state:" + state + " errCode" + errCode);
        }

        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
            Log.d(TAG, "onReJoinChannelSuccess_" + "channel," + channel + "  uid," + (uid & 0xFFFFFFFFL));
        }

        @Override
        public void onRemoteVideoStats(RemoteVideoStats stats) {
        }
    };

}
