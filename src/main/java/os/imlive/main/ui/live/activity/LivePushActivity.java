/*
 * The anchor's broadcast screen. It first shows a settings fragment over an Agora pusher built
 * from the "livePrepare" intent extra. Once LiveViewModel reports the live is on, it subscribes
 * the room topic, joins the channel and swaps in the room fragment. EventBus room messages end the
 * live, join both channels of a PK, or refresh the link list. PK invite, accept, quit and give-up
 * requests go through PKViewModel and end either in joinAgoraChannel or in liveOffHandle, which
 * returns to the solo stream. Ending the live runs an optional PK quit or give-up, then the
 * live-off request, then the finish screen, with the static sLiveOn and sLiveCompleted flags
 * shared across these paths.
 */
package os.imlive.main.ui.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.http.adapter.RequestExtKt;
import os.imlive.main.data.im.payload.live.LiveComplete;
import os.imlive.main.data.im.payload.live.LivePKInvite;
import os.imlive.main.data.im.payload.live.LiveUser;
import os.imlive.main.data.im.topic.TopicSubscriber;
import os.imlive.main.data.model.AgoraChannelToken;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.InviteShareLinkInfo;
import os.imlive.main.data.model.Live;
import os.imlive.main.data.model.LiveDetail;
import os.imlive.main.data.model.LiveEntryData;
import os.imlive.main.data.model.LiveFull;
import os.imlive.main.data.model.LiveOnData;
import os.imlive.main.data.model.LivePrepare;
import os.imlive.main.data.model.LivePushState;
import os.imlive.main.data.model.ShareInfo;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.event.AgoraVoiceJoinEvent;
import os.imlive.main.data.model.event.BackSingleEvent;
import os.imlive.main.data.model.event.DismissCameraEvent;
import os.imlive.main.data.model.event.LianMaiListRefreshEvent;
import os.imlive.main.data.model.event.PKInviteEvent;
import os.imlive.main.data.model.event.VoiceActionEvent;
import os.imlive.main.data.model.event.VoiceHeartbeatEvent;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.loader.ResourceLoader;
import os.imlive.main.loader.VideoDownLoader;
import os.imlive.main.pusher.QnLivePusher;
import os.imlive.main.pusher.agora.AgoraLivePushAgent;
import os.imlive.main.pusher.agora.Texture;
import os.imlive.main.ui.live.fragment.LiveFragment;
import os.imlive.main.ui.live.fragment.LiveSettingFragment;
import os.imlive.main.ui.live.manager.LiveLinkerManager;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.OSUtil;
import os.imlive.main.util.XStatusBarHelper;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.vm.MiscViewModel;
import os.imlive.main.vm.PKViewModel;

import app.util.LogUtil;

/**
 * Implements both pusher listener interfaces, but only the Agora callbacks act: they start and
 * stop the room fragment's chronometer, while onQnLivePushSuccess does nothing.
 */
public class LivePushActivity extends LiveBaseActivity implements
    QnLivePusher.OnQnLivePushListener, AgoraLivePushAgent.AgoraLivePushListener {

    /**
     * Local preview container, handed to the Agora pusher in initLivePusher together with the
     * three views below.
     */
    @BindView(R.id.fl_local_view)
    public FrameLayout flLocalView;
    /**
     * Remote pane, also used as the handler for posting effect runnables in downEffect and
     * setEffect.
     */
    @BindView(R.id.fl_remote_view_right)
    public FrameLayout flRemoteViewRight;
    @BindView(R.id.ll_local_remote_view_left_right)
    public LinearLayout llLocalRemoteViewLeftRight;
    @BindView(R.id.fl_local_view_left)
    public FrameLayout flLocalViewLeft;

    public static final String ANCHOR = "anchor";

    /**
     * Read from the "livePrepare" intent extra; when it is null, initLivePusher sets up no pusher.
     */
    public LivePrepare livePrepare;
    /**
     * When null, getAnchorUid falls back to the logged-in user's uid and getLiveId falls back to
     * mLiveEntryData.
     */
    public Anchor mAnchor;
    /**
     * Set in onLiveOn. Once non-null, back press asks for confirmation instead of leaving, and
     * liveoffPre takes the live id from it.
     */
    public LiveEntryData mLiveEntryData;

    public LiveOnData liveOn;
    public LiveViewModel mLiveViewModel;

    public LiveFragment liveFragment;
    /**
     * Class-wide flag: true from onLiveOn until onDestroy. It gates reconnect-failure handling and
     * is passed to the pusher on resume.
     */
    public static boolean sLiveOn;

    /**
     * Camera flags, each copied into the matching Texture static whenever it changes.
     */
    public boolean isFront = true;
    public boolean isMirror = true;
    public boolean isFlash = false;
    public boolean isMirrorBack = false;

    /**
     * True while this live is in a PK: set on accepting an invite or on a LIVE_PK_BEGIN message,
     * cleared only by liveOffHandle. liveOff uses it to pick a PK quit or give-up before ending
     * the live.
     */
    public boolean mPK = false;

    @BindView(R.id.live_push_fl_container)
    public FrameLayout mLivePushFlContainer;
    @BindView(R.id.fl_pk)
    public FrameLayout mFlPk;

    @BindView(R.id.fl_pk_container)
    public FrameLayout mFlPkContainer;

    public MiscViewModel miscViewModel;
    public InviteShareLinkInfo inviteShareLinkInfo;

    /**
     * Set by joinAgoraVoiceChannel; startAgoraVoiceChannel only marks voice as active once this is
     * non-null.
     */
    public AgoraChannelToken agoraVoiceChannelToken = null;
    /**
     * One dialog, created on first use and reused by the live-off, PK-invite, PK-quit, give-up and
     * reconnect dialogs.
     */
    public CommDialog commDialog;

    public boolean isStop;

    public PKViewModel mPKViewModel;

    /**
     * The intent carries no "livePrepare" extra, so the caller must add one or the pusher is never
     * set up.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, LivePushActivity.class);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_live_push;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // Registration comes first so room messages posted after setup reach this instance.
        super.initVariables(savedInstanceState);
        EventBus.getDefault().register(this);
        FloatingApplication.getInstance().isLivePush = true;
        // The flag is static, so a true left over from an earlier live would make
        // onReceiveLiveMessage drop every message.
        sLiveCompleted = false;
        initHandler();
        livePrepare = getIntent().getParcelableExtra("livePrepare");
        mLiveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
        // This observer is the only path into onLiveOn and so into the room fragment.
        mLiveViewModel.getLiveOnLiveData().observe(this, this::onLiveOn);
        //分享请求
        miscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
        mPKViewModel = new ViewModelProvider(this).get(PKViewModel.class);

    }

    @Override
    public void initViews() {
        // The PK area and its animation view are sized to 4:3 of the screen width; a 1080 px
        // screen gives a height of 1080 * 3 / 4 = 810 px. Both sit videoMarginTop below the top.
        int w = DensityUtil.getScreenWidth();
        int h = DensityUtil.getScreenHeight();
        mFlPk.getLayoutParams().width = w;
        mFlPk.getLayoutParams().height = w * 3 / 4;
        // Cached so setViewRTCPlaceY can move the PK area later.
        flPkLP = (FrameLayout.LayoutParams) mFlPk.getLayoutParams();
        flPkLP.topMargin = videoMarginTop;
        pkAnimView.getLayoutParams().width = w;
        pkAnimView.getLayoutParams().height = w * 3 / 4;
        ((FrameLayout.LayoutParams) pkAnimView.getLayoutParams()).topMargin = videoMarginTop;
        // The pusher is set up before the settings fragment is placed, and share info is requested
        // now so it is ready by the time the finish screen opens.
        initLivePusher();
        showLiveSetting();
        //获取分享信息
        getShareInfo();
    }

    @Override
    public void loadData() {

    }

    public LiveFragment getFragment() {
        return liveFragment;
    }

    public void setMirrorBack(boolean checked) {
        isMirrorBack = checked;
        Texture.isMirrorBack = checked;
    }

    public void setFlContainerBg() {
        mFlPkContainer.setBackgroundResource(R.mipmap.bg_pk);
    }

    public static final int GIFT_FLOAT = 4;

    /**
     * Stores both PK channel tokens, then shows the PK views, posts DismissCameraEvent and starts
     * the PK through initAgoraLivePusher.
     */
    public void joinAgoraChannel(AgoraChannelToken mSrcAgoraChannelToken,
                                 AgoraChannelToken mDestAgoraChannelToken) {
        this.mSrcAgoraChannelToken = mSrcAgoraChannelToken;
        this.mDestAgoraChannelToken = mDestAgoraChannelToken;
        initAgoraLivePusher();
    }

    /**
     * Same as joinAgoraChannel but restarts the PK with the new tokens without touching the PK
     * views.
     */
    public void joinAgoraChannelRefresh(AgoraChannelToken mSrcAgoraChannelToken,
                                        AgoraChannelToken mDestAgoraChannelToken) {
        this.mSrcAgoraChannelToken = mSrcAgoraChannelToken;
        this.mDestAgoraChannelToken = mDestAgoraChannelToken;
        initAgoraLiveRefreshPusher();
    }

    /**
     * Shows the PK container and animation view; changeToQn hides them. Both post the same
     * DismissCameraEvent(1).
     */
    private void changeToAgora() {
        mFlPkContainer.setVisibility(View.VISIBLE);
        pkAnimView.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(new DismissCameraEvent(1));
    }

    private void changeToQn() {
        mFlPkContainer.setVisibility(View.GONE);
        pkAnimView.setVisibility(View.GONE);
        EventBus.getDefault().post(new DismissCameraEvent(1));
    }

    /**
     * Downloads the effect and, on success, posts setEffect to the main thread through the remote
     * pane. A null pane stops the post, and progress and failure are ignored.
     */
    private void downEffect(String url, final String filePath, final long par) {
        VideoDownLoader.getInstance().downloadString(url, new VideoDownLoader.OnDownloadListener() {

            @Override
            public void onDownloadSuccess(String cpath) {
                if (flRemoteViewRight == null) {
                    return;
                }
                flRemoteViewRight.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setEffect(filePath, par);

                    }
                }, 0);

            }

            @Override
            public void onDownloading(int progress) {

            }

            @Override
            public void onDownloadFailed() {

            }
        });
    }

    /**
     * 16 when OSUtil.isxiaomi() holds, otherwise 0.
     */
    public final int dValue = OSUtil.isxiaomi() ? 16 : 0;
    /**
     * 6 only when OSUtil.isxiaomi() is false and the screen is taller than 2600 px, otherwise 0.
     */
    public final int dValue2 = OSUtil.isxiaomi() ? 0 : (DensityUtil.getScreenHeight() > 2600 ? 6 : 0);

    /**
     * Top offset of the PK video area in px. Examples: check true gives 16+145+0+4 = 165 dp; check
     * false on a 2800 px screen gives 0+145+6+4 = 155 dp; on a 2400 px screen it gives 149 dp.
     */
    public final int videoMarginTop = DensityUtil.dp2px(dValue + 145 + dValue2 + 4);

    public FrameLayout.LayoutParams flPkLP = null;

    /**
     * Moves the PK area by editing the top margin on its cached layout params. Before initViews
     * this does nothing.
     */
    public void setViewRTCPlaceY(int y) {
        if (flPkLP != null) {
            flPkLP.topMargin = y;
        }
    }

    @Override
    public void setStatusBar(int statusBarColor, boolean shouldChange) {
        XStatusBarHelper.immersiveStatusBar(this);
    }

    @Override
    public void onBackPressed() {
        // Before the live is on, back simply leaves. After, it asks for confirmation; confirming
        // quits any PK and then ends the live.
        if (mLiveEntryData == null) {
            super.onBackPressed();
        } else {
            showLiveOffConfirmDialog(true, true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posts VoiceHeartbeatEvent(2), then clears the app-wide push flag and live id so other
        // screens stop treating a live as running.
        EventBus.getDefault().post(new VoiceHeartbeatEvent(2));
        FloatingApplication.getInstance().isLivePush = false;
        FloatingApplication.getInstance().liveId = 0L;

        LiveLinkerManager.Companion.getInstance().onDestroy();
        sLiveOn = false;

        EventBus.getDefault().unregister(this);
        // Unsubscribes by getAnchorUid, while onLiveOn subscribed by the current user's uid. These
        // match when mAnchor is null.
        TopicSubscriber.unsubLiveTopic(getAnchorUid());
    }

    @Override
    public void onPause() {
        super.onPause();
        AgoraLivePushAgent.getInstance().onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onReceiveLiveMessage(PayloadWrapper data) {
        if (sLiveCompleted) {
            return;
        }
        Log.e("LiveMsg_activity_push", "PayloadWrapper data" + data);
        if (data == null) {
            return;
        }
        Log.d("LivePushActivity", "PayloadType:" + data.getPayloadType());
        if (mAnchor != null && mAnchor.getUserBase() != null && mAnchor.getUserBase().getUid() == data.getLiveUid()) {
            Log.e("LiveMsg_activity_pushid", "mAnchor.getUserBase().getUid()" + mAnchor.getUserBase().getUid() + " wrapper.getAnchorUid()" + data.getLiveUid());
            switch (data.getPayloadType()) {
                case LIVE_COMPLETE:
                    AgoraLivePushAgent.getInstance().cancelCDNStream();
                    // Set before the jump so any later message for this live is ignored.
                    sLiveCompleted = true;
                    jumpToLiveFinishActivity((LiveComplete) data.getPayload());
                    break;
                default:
                    break;
            }
        } else {
            if (getAnchorUid() == data.getLiveUid()) {
                switch (data.getPayloadType()) {
                    case LIVE_COMPLETE:
                        AgoraLivePushAgent.getInstance().cancelCDNStream();
                        sLiveCompleted = true;
                        jumpToLiveFinishActivity((LiveComplete) data.getPayload());
                        break;
                    case LIVE_PK_BEGIN:
                        // The room shows the PK's bar; a PK this side did not accept itself (its invite
                        // accepted, a system match): the pusher joins both channels of the PK.
                        LiveLinkerManager.Companion.getInstance().setPkIdV1(((LivePKInvite) data.getPayload()).getPkId());
                        if (getFragment() != null) getFragment().fetchPKOrCooperateAnchorsInfo(1);
                        // If mPK is already true, this side joined through its own accept, so only
                        // the PK bar is refreshed.
                        if (!mPK) {
                            mPK = true;
                            mPKViewModel.fetchAgoraInfo(((LivePKInvite) data.getPayload()).getPkId()).observe(this, response -> {
                                if (response.succeed() && response.getData() != null) {
                                    joinAgoraChannel(response.getData().getSrcAgoraChannelToken(),
                                            response.getData().getDestAgoraChannelToken());
                                }
                            });
                        }
                        break;
                    case LIVE_PK_END:
                        // The PK ended on the rival's side or by its time: this live goes back to its own stream.
                        if (mPK) liveOffHandle();
                        break;
                    case LIVE_VOICE_START:
                    case LIVE_VOICE_END:
                        // A viewer linked, or hung up (or was hung up on): the anchor's open link list reloads, as in the voice room.
                        EventBus.getDefault().post(new LianMaiListRefreshEvent(false, true, true));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /** A followed anchor picked in the PK panel's invite list is invited to a PK with this live. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPKInvite(PKInviteEvent event) {
        if (event == null || event.mPKInviteList == null || event.mPKInviteList.getUser() == null) {
            return;
        }
        mPKViewModel.pkInvite(getLiveId(), event.mPKInviteList.getUser().getUid()).observe(this, response -> {
            if (!response.succeed() && RequestExtKt.canToast(response.getCode())) {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    /** A PK invite tapped in the room's chat: accepted, this live joins the inviter's in a PK; or rejected. */
    public void showPKInviteDialog(LivePKInvite invite) {
        // from is the inviter's uid and is sent with both the accept and reject requests. A
        // successful accept sets mPK and joins both channels; a failed request shows a toast.
        if (invite == null || invite.getUser() == null) {
            return;
        }
        if (commDialog == null) {
            commDialog = new CommDialog(this);
        }
        long from = invite.getUser().getUid();
        commDialog.showDialogComm(view -> {
                    commDialog.dismiss();
                    mPKViewModel.pkAccept(getLiveId(), from).observe(this, response -> {
                        if (response.succeed() && response.getData() != null) {
                            mPK = true;
                            joinAgoraChannel(response.getData().getSrcAgoraChannelToken(),
                                    response.getData().getDestAgoraChannelToken());
                        } else {
                            FloatingApplication.getInstance().showToast(response.getMsg());
                        }
                    });
                }, invite.getText(), view -> {
                    commDialog.dismiss();
                    mPKViewModel.pkReject(getLiveId(), from).observe(this, response -> {
                        if (!response.succeed()) {
                            FloatingApplication.getInstance().showToast(response.getMsg());
                        }
                    });
                }, "拒绝", "接受", "PK邀请");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void agoraVoiceMute(VoiceActionEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void joinAgoraVoiceChannel(AgoraVoiceJoinEvent event) {
        if (event != null) {
            agoraVoiceChannelToken = event.agoraChannelToken;
            if (event.position == 1) {  //主麦
                AgoraLivePushAgent.getInstance().mIsVoiceNow = true;
            }
            if (event.anchorInviteRetry) {
                AgoraLivePushAgent.getInstance().pushOrCancelCDNStream(GIFT_FLOAT);
                AgoraLivePushAgent.getInstance().mIsVoiceNow = true;
            }
        }
    }

    public void exitAgoraVoiceChannel() {
        AgoraLivePushAgent.getInstance().exitVoice();
    }

    /**
     * Shows the PK views, then starts the PK with both stored tokens.
     */
    private void isPKSwitchCamera() {
        changeToAgora();
        AgoraLivePushAgent.getInstance().startPKOrCooperate(mSrcAgoraChannelToken, mDestAgoraChannelToken, true);
    }

    public AgoraChannelToken mSrcAgoraChannelToken = null;
    public AgoraChannelToken mDestAgoraChannelToken = null;

    private void initAgoraLivePusher() {
        Log.e("YoYo-QnLivePusher", "isFront" + isFront);
        isPKSwitchCamera();
    }

    private void initAgoraLiveRefreshPusher() {
        AgoraLivePushAgent.getInstance().startPKOrCooperate(mSrcAgoraChannelToken, mDestAgoraChannelToken, true);
    }

    /**
     * Three cases: no mAnchor gives the logged-in uid; mAnchor with a user base gives that uid;
     * mAnchor without a user base gives 0, which matches only messages whose live uid is 0.
     */
    public long getAnchorUid() {
        if (mAnchor == null) {
            return UserManager.getInstance().getMyUid();
        } else if (mAnchor.getUserBase() != null) {
            return mAnchor.getUserBase().getUid();
        } else {
            return 0;
        }
    }

    /**
     * Subscribes the current user's room topic and joins the channel, then publishes the live id
     * app-wide when the entry data holds one. It swaps in the room fragment and sets sLiveOn last.
     * A null entry data leaves back press as a plain exit.
     */
    private void onLiveOn(LiveOnData data) {
        liveOn = data;

        TopicSubscriber.subLiveTopic(UserManager.getInstance().getUser().getUid());   //观众或者主播订阅自己房间 加入topic
        AgoraLivePushAgent.getInstance().joinChannel();
        mLiveEntryData = data.getEntryData();
        if (mLiveEntryData != null && mLiveEntryData.getLiveFull() != null && mLiveEntryData.getLiveFull().getLive() != null) {
            FloatingApplication.getInstance().liveId = mLiveEntryData.getLiveFull().getLive().getLiveId();
        }
        showLiveRoomContainer();
        sLiveOn = true;
    }

    private void onUnBeauty(Boolean t) {
        t.booleanValue();
    }

    private void onResetBeauty(Boolean t) {
        t.booleanValue();
    }

    /**
     * Passes this activity as both the context and the push listener. Nothing happens without
     * livePrepare.
     */
    public void initLivePusher() {
        LogUtil.logInfo("initPusher");

        if (livePrepare != null) {
            AgoraLivePushAgent.getInstance().initLivePush(this, flLocalView, llLocalRemoteViewLeftRight,
                    flLocalViewLeft, flRemoteViewRight, livePrepare.getAgoraChannelToken(), livePrepare.getVideoSize(),
                    this);
        }
    }

    /**
     * Asks the pusher to push the CDN stream with mode 2; stopAgora cancels it.
     */
    public void startAgora() {
        AgoraLivePushAgent.getInstance().pushOrCancelCDNStream(2);
    }

    public void stopAgora() {
        AgoraLivePushAgent.getInstance().cancelCDNStream();
    }


    public void setNeedPushVoiceStream(boolean needPushVoiceStream) {
        AgoraLivePushAgent.getInstance().setNeedPushVoiceStream(needPushVoiceStream);
    }

    /**
     * Only marks voice as active once a voice token has arrived through joinAgoraVoiceChannel.
     */
    public void startAgoraVoiceChannel() {
        if (agoraVoiceChannelToken != null) {
            AgoraLivePushAgent.getInstance().mIsVoiceNow = true;
        }
    }

    public void switchCamera() {
        // The new facing is copied into Texture before the pusher switches. After switching to the
        // front camera with the flash flag on, the torch is switched on again.
        isFront = !isFront;
        Texture.isFront = isFront;
        AgoraLivePushAgent.getInstance().switchCamera();

        if (isFront && isFlash) {
            switchFlash(true);
        }
    }

    public void switchFlash(boolean isFlash) {
        AgoraLivePushAgent.getInstance().setCameraTorchOn(isFlash);
        this.isFlash = isFlash;
    }

    /**
     * Like setAgoraMirror, this only updates the flags; switchMirror is what sends the mirror
     * setting to the pusher.
     */
    public void setMirror(boolean checked) {
        isMirror = checked;
        Texture.isMirror = checked;
    }

    private void showLiveSetting() {
        // The settings fragment occupies the same container that showLiveRoomContainer later
        // replaces.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.live_push_fl_container, LiveSettingFragment.newInstance(livePrepare));
        ft.commit();
    }

    private void showLiveRoomContainer() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Built with mAnchor, which may be null.
        liveFragment = LiveFragment.newInstance(mAnchor);
        ft.replace(R.id.live_push_fl_container, liveFragment);
        // At once, so the room is there for the pusher's first callbacks (the joined channel's CDN relay).
        ft.commitNow();
    }

    public void switchMirror() {
        // Sends the mirror flag of the camera in use: isMirror for front, isMirrorBack for back.
        if (isFront) {
            AgoraLivePushAgent.getInstance().switchMirror(isMirror);
        } else {
            AgoraLivePushAgent.getInstance().switchMirror(isMirrorBack);
        }
    }

    @Override
    public void handleMessageInfo(Message msg) {
        super.handleMessageInfo(msg);
        int what = msg.what;
    }

    public void setAgoraMirror(boolean checked) {
        isMirror = checked;
        Texture.isMirror = checked;
    }

    public void setAgoraBackMirror(boolean checked) {
        isMirrorBack = checked;
        Texture.isMirrorBack = checked;
    }

    //主播开播
    @Override
    public void onAgoraLivePushSuccess() {
        // The callback thread is not assumed to be main, so the chronometer update is posted to
        // the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (liveFragment != null) {
                    liveFragment.handleLiveChronometer(true);
                }
            }
        });
    }

    @Override
    public void onQnLivePushSuccess() {
    }

    @Override
    public void onAgoraLivePushState(int liveState) {
        if (liveFragment != null) {
            switch (liveState) {

                case 3:
                    liveFragment.handleLiveChronometer(false);
                    break;
                case 2:
                    liveFragment.handleLiveChronometer(true);
                    break;
            }
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onBackSingle(BackSingleEvent event) {
    }

    /**
     * Only the confirm button has a listener. It calls liveOff with pkLiveDisp false, so an active
     * PK is quit or given up first.
     */
    public void showLiveOffConfirmDialog(boolean disp, boolean preLiveOff) {
        if (commDialog == null) {
            commDialog = new CommDialog(this);
        }
        commDialog.showDialogComm(view -> {
                    commDialog.dismiss();
                    liveOff(disp, preLiveOff, false);
                }, R.string.exit_live_confirm, null, R.string.cancel,
                R.string.sure,
                R.string.remind);
    }

    /**
     * Routes: pkLiveDisp true ends the live at once; in a PK, disp true sends pkQuit and false
     * sends pkGiveup, both passing preLiveOff to handlePKLiveOff; with no PK, the live ends at
     * once. Back press gives (true, true, false): pkQuit, then live-off on success.
     */
    public void liveOff(boolean disp, boolean preLiveOff, boolean pkLiveDisp) {
        showDialogWith(R.string.operation_ing);
        if (pkLiveDisp) {
            liveoffPre();
        } else {
            if (mPK) {
                if (disp) {
                    mPKViewModel.pkQuit(getLiveId()).observe(this, response -> handlePKLiveOff(response, preLiveOff));
                } else {
                    mPKViewModel.pkGiveup(getLiveId()).observe(this, response -> handlePKLiveOff(response, preLiveOff));
                }
            } else {
                liveoffPre();
            }
        }

    }

    private void handlePKLiveOff(BaseResponse<String> response, boolean preLiveOff) {
        // Closes the progress dialog opened by liveOff, quitPK or giveUpPK.
        cancelDialog();
        // A PK request that succeeds with preLiveOff ends the live; one that succeeds without it
        // returns to the solo stream. A failure shows a toast but still returns to the solo
        // stream, and the live goes on.
        if (response.succeed()) {
            if (preLiveOff) {
                liveoffPre();
            } else {
                liveOffHandle();
            }
        } else {
            FloatingApplication.getInstance().showToast(response.getMsg());
            liveOffHandle();
        }
    }

    public void liveOffHandle() {
        // Clears the PK state and hides the PK views. Both tokens are nulled, so a later PK needs
        // fresh ones from joinAgoraChannel.
        mPK = false;
        AgoraLivePushAgent.getInstance().exitPKOrCooperate();
        changeToQn();
        mDestAgoraChannelToken = null;
        mSrcAgoraChannelToken = null;
    }

    private void liveoffPre() {
        // Needs mLiveEntryData with its LiveFull. The flag is set before the request, so room
        // messages arriving meanwhile, LIVE_COMPLETE included, are ignored and handle opens the
        // finish screen.
        Live live = mLiveEntryData.getLiveFull().getLive();
        sLiveCompleted = true;
        mLiveViewModel.liveOff(live.getLiveId()).observe(this, response -> handle(response));
    }

    public long getLiveId() {
        // Returns -1 when there is no mAnchor and no entry data. Without mAnchor, the live comes
        // from the entry data, whose LiveFull is read without a null check.
        Live live = null;
        if (mAnchor == null) {
            if (mLiveEntryData != null) {
                live = mLiveEntryData.getLiveFull().getLive();
            }
        } else {
            live = mAnchor.getLive();
        }
        return live != null ? live.getLiveId() : -1L;
    }

    /**
     * Class-wide; reset in initVariables and set by every path that ends the live.
     */
    public static boolean sLiveCompleted;

    /**
     * Success opens the finish screen from the returned data. Failure shows a toast and
     * liveOff(null) closes the activity without a finish screen.
     */
    private void handle(BaseResponse<LiveEntryData> response) {
        cancelDialog();
        if (response.succeed()) {
            liveOff(response.getData());
        } else {
            FloatingApplication.getInstance().showToast(response.getMsg());
            liveOff(null);
        }
    }

    private void liveOff(LiveEntryData liveEntryData) {
        // The CDN stream is cancelled on both paths, before the null check.
        AgoraLivePushAgent.getInstance().cancelCDNStream();
        sLiveCompleted = true;
        if (liveEntryData == null) {
            finish();
            return;
        }

        // Builds the finish summary from the logged-in user's profile and the live's stats; the
        // diamond count is taken from the charm number.
        LiveFull liveFull = liveEntryData.getLiveFull();
        Live live = liveFull.getLive();
        LiveDetail liveDetail = liveFull.getLiveDetail();
        User u = UserManager.getInstance().getUser();
        LiveUser user = new LiveUser();
        user.setAvatar(u.getAvatar());
        user.setUid(u.getUid());
        user.setName(u.getName());
        user.setShortId(u.getShortId());

        LiveComplete liveComplete = new LiveComplete();
        liveComplete.setTitle(live.getTitle());
        liveComplete.setCover(live.getRectangleCoverUrl());
        liveComplete.setUser(user);
        liveComplete.setAudienceCount(live.getAudienceCount());
        liveComplete.setDiamondCount(live.getCharmNumber());
        liveComplete.setFollowCount(liveDetail.getNewFansCount());
        liveComplete.setStartTime(liveDetail.getStartTime());
        liveComplete.setStopTime(liveDetail.getStopTime());
        jumpToLiveFinishActivity(liveComplete);
    }

    //显示重连失败dialog
    private void showReconnectFailDialog() {
        // The first button only closes the dialog; the second closes it and finishes the activity.
        if (commDialog == null) {
            commDialog = new CommDialog(this);
        }
        commDialog.showDialogComm(view -> {
                    commDialog.dismiss();
                }, R.string.network_reconnect_failed, view -> {
                    commDialog.dismiss();
                    finish();
                }, R.string.to_live_off, R.string.reconnect,
                R.string.remind);
    }

    private void jumpToLiveFinishActivity(LiveComplete liveComplete) {
        // With share info, the link gets the user's uid as both uid and anchorUid. A null link
        // becomes empty. A link already holding "?a=1" gains "&uid=42&anchorUid=42"; one without a
        // "?" gains "?uid=42&anchorUid=42". The activity finishes after starting the finish
        // screen.
        if (inviteShareLinkInfo != null) {
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.setShareImage(inviteShareLinkInfo.getShareImg());
            shareInfo.setShareContent(inviteShareLinkInfo.getShareContent());
            String shareLink = inviteShareLinkInfo.getShareLink() == null ? "" : inviteShareLinkInfo.getShareLink();
            if (shareLink.contains("?")) {
                shareLink = shareLink + "&uid=" + UserManager.getInstance().getMyUid() + "&anchorUid=" + UserManager.getInstance().getMyUid();
            } else {
                shareLink = shareLink + "?uid=" + UserManager.getInstance().getMyUid() + "&anchorUid=" + UserManager.getInstance().getMyUid();
            }
            shareInfo.setShareLink(shareLink);
            shareInfo.setShareTitle(inviteShareLinkInfo.getShareTitle());
            startActivity(LiveFinishActivity.newIntent(this, liveComplete, true, null, shareInfo));
        } else {
            startActivity(LiveFinishActivity.newIntent(this, liveComplete, true, null));
        }
        finish();
    }

    private void onLivePushStateChanged(LivePushState state) {
        // Push state changes before the live is on are ignored, and of the rest only
        // RECONNECT_FAIL acts.
        if (!sLiveOn) {
            return;
        }

        switch (state) {
            case RECONNECT_FAIL:
                showReconnectFailDialog();
                break;
            default:
                break;
        }
    }

    private void getShareInfo() {
        // Until this answers, or if it fails, inviteShareLinkInfo stays null and the finish screen
        // opens without share info.
        long uid = UserManager.getInstance().getMyUid();
        miscViewModel.getShareInfo("LIVE", uid).observe(this, shareInfo -> {
            if (shareInfo.succeed()) {
                inviteShareLinkInfo = shareInfo.getData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes sLiveOn so the pusher's resume knows whether a live is already on.
        AgoraLivePushAgent.getInstance().onResume(sLiveOn);
    }

    // Uses the cached effect file if present, otherwise downloads it first
    public void setDownEffect(String url, long par) {
        String videoFilePath = ResourceLoader.getVideoFilePath(url);
        if (!TextUtils.isEmpty(videoFilePath) && new File(videoFilePath).exists()) {
            setEffect(videoFilePath, par);
        } else {
            // When no path exists or the file is missing, the effect is downloaded and then
            // setEffect is called with the same path.
            downEffect(url, videoFilePath, par);
        }
    }

    public void setEffect(String path, long par) {
        // A positive par schedules closeEffect that many milliseconds later on the remote pane;
        // zero or a negative value schedules nothing.
        if (par > 0) {
            flRemoteViewRight.postDelayed(new Runnable() {
                @Override
                public void run() {
                    closeEffect();
                }
            }, par);
        }

    }

    public void closeEffect() {
    }

    public void showPKQuitDialog() {
        if (commDialog == null) {
            commDialog = new CommDialog(this);
        }
        // The first button only closes the dialog; the second quits the PK.
        commDialog.showDialogComm(view -> {
                    commDialog.dismiss();
                }, "当前PK惩罚/交流阶段，提前结束则退出本场PK", view -> {
                    commDialog.dismiss();
                    quitPK();
                }, "结束PK",
                "取消",
                "提示");

    }

    public void quitPK() {
        // preLiveOff is false, so on success or failure the live returns to the solo stream and
        // keeps going.
        showDialogWith(R.string.operation_ing);
        mPKViewModel.pkQuit(getLiveId()).observe(this, response -> handlePKLiveOff(response, false));
    }

    public void showPKGiveUpDialog() {
        if (commDialog == null) {
            commDialog = new CommDialog(this);
        }
        // The first button only closes the dialog; the second gives up the PK.
        commDialog.showDialogComm(view -> {
                    commDialog.dismiss();
                }, "当前PK中，提前结束视为认输，是否结束本场PK？", view -> {
                    commDialog.dismiss();
                    giveUpPK();
                }, "结束PK",
                "取消",
                "提示");
    }


    public void giveUpPK() {
        // Gives up rather than quits. As with quitPK, the live returns to the solo stream and goes
        // on.
        showDialogWith(R.string.operation_ing);
        mPKViewModel.pkGiveup(getLiveId()).observe(this, response -> handlePKLiveOff(response, false));
    }


}
