package os.imlive.main.ui.live.fragment;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lorbevia.im.mqtt.protocol.topic.Topic;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.framework.view.shape.widget.HLinearLayout;
import os.imlive.main.FloatingApplication;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.im.IMClient;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.LiveSuperLuckyStar;
import os.imlive.main.data.im.payload.live.RoomGift;
import os.imlive.main.data.im.payload.live.UnionGift;
import os.imlive.main.data.im.topic.live.LiveAckTopic;
import os.imlive.main.data.im.topic.ulive.ULiveVoiceHeartbeatTopic;
import os.imlive.main.data.model.Account;
import os.imlive.main.data.model.LiveRecommendInfo;
import os.imlive.main.data.model.LiveUnionEntryData;
import os.imlive.main.data.model.RoomGiftSend;
import os.imlive.main.data.model.SignListInfo;
import os.imlive.main.data.model.UnionGiftSend;
import os.imlive.main.data.model.UnionLiveUser;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.event.AnchorInviteVocieEvent;
import os.imlive.main.data.model.event.RedPacketSendGiftEvent;
import os.imlive.main.data.model.event.SystemMatchEvent;
import os.imlive.main.data.model.event.UnionLiveUserEvent;
import os.imlive.main.data.model.event.VoiceHeartbeatEvent;
import os.imlive.main.data.model.event.VoiceSpeakingEvent;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.pusher.agora.AgoraAgentDelegate;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.callback.SendGiftDialogCallBack;
import os.imlive.main.ui.live.dialog.LuckyStarDialog;
import os.imlive.main.ui.live.dialog.QueueMICSendGiftDialog;
import os.imlive.main.ui.live.dialog.RecommendLiveDialog;
import os.imlive.main.ui.live.manager.LiveUnionManager;
import os.imlive.main.ui.live.widget.AnchorLevelProgressView;
import os.imlive.main.ui.live.widget.PKMatchPopupWindow;
import os.imlive.main.ui.live.widget.SendGiftProgressView;
import os.imlive.main.ui.live.widget.UnionCardView;
import os.imlive.main.ui.widget.banner.LiveBanner;
import os.imlive.main.ui.widget.banner.LiveBannerWebView;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.GsonTools;
import os.imlive.main.util.MobAgent;
import os.imlive.main.vm.LiveViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.util.ToastUtils;

/**
 * Fragment for the union live room. It runs the gift dialog and its combo progress bar, banner
 * visibility, PK match prompts, the voice heartbeat and stream preload.
 */
public class LiveUnionFragment extends BaseFragment {

    //收到的unionLive
    public LiveUnionEntryData mLiveUnionEntryData = null;
    @BindView
    public FrameLayout flMatchPk;

    @BindView
    public LiveBanner liveBanner;
    @BindView
    public LiveBannerWebView liveBannerWebView;
    @BindView
    public UnionCardView mUnionCardView;
    @BindView
    public AnchorLevelProgressView mAnchorLevelProgressView;

    @BindView
    public RelativeLayout rlyPopAnchorView;
    @BindView
    public AppCompatImageView ivPopLiveGift;
    @BindView
    public AppCompatImageView mIvMikeControl;
    // 连续送礼
    @BindView
    public SendGiftProgressView sendGiftProgress;
    public QueueMICSendGiftDialog sendGiftDialog;

    public boolean isNewUser;
    public boolean isNewUserHint;

    public boolean isShowBanner;
    public boolean mBannerEmpty;//viewpager是否为空
    public boolean mBannerWebViewEmpty;//webView是否为空

    @BindView
    public HLinearLayout mLiveLlUser;

    public boolean isBlack = false;
    public int sendGiftDialogOutHeight;

    public boolean mIsMatching = false;
    @BindView
    public AppCompatImageView mLivePkImg;
    public CountDownTimer mSystemMatchCountDownTimer;
    // pk背景动画
    @BindView
    public SimpleDraweeView fbvPkMatch;
    public PKMatchPopupWindow mPkPopupWindow;

    public boolean mPk = false;

    //语音直播心跳包
    public int mVoiceHeartbeatCounts;

    public PayloadWrapper tempAudience;

    public LiveViewModel mLiveViewModel;
    public FragmentActivity mHost;

    public UserBase userBase;
    public long startTime;
    public int voiceUserNetStatus;

/**
 * One recommend dialog is reused. If it is already added, it is dismissed first so show() is not
 * called on a fragment that is still attached.
 */
public void showRecommendLiveDialog(){
        MobAgent.pushClickRoomTask(mHost);
        if(recommendLiveDialog == null){
        recommendLiveDialog=new RecommendLiveDialog();
        }else if(recommendLiveDialog.isAdded()){
        recommendLiveDialog.dismiss();
        }
        // A null recommendInfo keeps whatever info the dialog was given before.
        if(recommendInfo != null){
        recommendLiveDialog.setRecommendInfo(recommendInfo);
        }
        recommendLiveDialog.isFamily(true,getAnchorUid());
        recommendLiveDialog.show(getChildFragmentManager(),"");
        MobAgent.pushClickRoomRecommend(mHost,getAnchorUid());
        }

public RecommendLiveDialog recommendLiveDialog;

public LiveRecommendInfo recommendInfo;

/**
 * Shows the sign-in reward gift dialog at most once. It needs the show flag, a stored uid equal to
 * the current user, and non-empty saved JSON. Any missing condition returns without touching the
 * stored values.
 */
public void showSignInResultDialog(){
    long signJumpLiveUid=AppConfigSharedPreferences.getAppInfoLong(FloatingApplication.getInstance(),AppConfigSharedPreferences.YOUTH_MODE_USER_ID,0L);
    boolean isSignShow=AppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(),AppConfigSharedPreferences.IS_SIGN_SHOW,false);
    String signData=AppConfigSharedPreferences.getAppInfoString(FloatingApplication.getInstance(),AppConfigSharedPreferences.SIGN_GIFT_DATA,"");
    if(!isSignShow){
        return ;
    }
    if(getMyUid() != signJumpLiveUid){
        return;
    }
    if(TextUtils.isEmpty(signData)){
        return;
    }
    SignListInfo.SignResultInfo signResultInfo=GsonTools.fromJson(signData,SignListInfo.SignResultInfo.class);
    long gid = 0;
    // Type 8 is passed on as signGid -1 instead of the award id.
    if(signResultInfo.getType() == 8){
        gid=-1;
    }else{
        gid=signResultInfo.getAwardId();
    }
    showGiftDialog(userBase,false,0,0L,gid,false);
    // All three stored values are reset after the dialog opens, so later calls return early.
    AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(),AppConfigSharedPreferences.YOUTH_MODE_USER_ID,0L);
    AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(),AppConfigSharedPreferences.IS_SIGN_SHOW,false);
    AppConfigSharedPreferences.setAppInfoString(FloatingApplication.getInstance(),AppConfigSharedPreferences.SIGN_GIFT_DATA,"");
}

public LuckyStarDialog luckyStarDialog;

/**
 * Any earlier lucky star dialog is dismissed before a new one is created, so only one is on
 * screen.
 */
public void showSuperLuckyStarDialog(LiveSuperLuckyStar superLuckyStar){
    if(luckyStarDialog != null){
        luckyStarDialog.dismiss();
    }
    luckyStarDialog=new LuckyStarDialog();
    Bundle bundle=new Bundle();
    bundle.putSerializable("data",superLuckyStar);
    luckyStarDialog.setArguments(bundle);
    luckyStarDialog.show(getChildFragmentManager(),"anchorMoreDialog");
}

/**
 * Set to -1 whenever the gift dialog hides. Together with type -1, this makes showGiftDialog show
 * a toast instead of the dialog.
 */
public long giftCodeGuideSendGift;

/**
 * Hides the anchor pop views, then opens the gift dialog. Only ivPopLiveGift is null-checked, so
 * rlyPopAnchorView is expected to be bound with it.
 */
private void sendGiftToUser(UserBase userBase) {
    if(ivPopLiveGift != null){
        ivPopLiveGift.setVisibility(View.INVISIBLE);
        rlyPopAnchorView.setVisibility(View.INVISIBLE);
    }
    getAnchorUid();
    showGiftDialog(userBase, false, 0, 0L);
}

/**
 * The dialog is built once and then reused. signGid, isNewUserHint, isBlack and all listeners are
 * applied only at that first build, so later calls cannot change them.
 */
private void showGiftDialog(UserBase userBase, boolean isLucky, int type, long gid, long signGid, boolean showGuide) {
    MobAgent.pushOpenRoomGift(mHost);
    if (sendGiftDialog == null) {
        User u = UserManager.getInstance().getUser();

        // With no logged-in user, the dialog gets uid 0.
        sendGiftDialog = new QueueMICSendGiftDialog(mHost, true, null != u ? u.getUid() : 0L, getLiveId(), 0, true, this.isNewUserHint, this.isBlack);
        sendGiftDialog.setSignGid(signGid);
        sendGiftDialog.setLiveSendGiftSuccessToListener(new QueueMICSendGiftDialog.LiveSendGiftSuccessToListener() {
            @Override
            public void sendSuccess(UnionGiftSend data) {
                if(null == data){
                    return;
                }
                // A successful send is replayed locally through onReceiveGift and addSelfGift. The
                // room's own message is not awaited.
                if(null != data.getLiveGift()) {
                    onReceiveGift(data.getLiveGift());
                    addSelfGift(data.getLiveGift());
                }
            }

            @Override
            public void sendSuitSuccess(RoomGiftSend data) {
                if(null == data){
                    return;
                }
                List<RoomGift> payloadList = data.getPayloadList();
                if( null != payloadList && payloadList.size() > 0){
                    // A suit send carries several gifts. Each non-null item is converted and
                    // replayed on its own.
                    for (RoomGift information : payloadList){
                        if(null != information) {
                            onReceiveGift(information.toUnionGift());
                            addSelfGift(information.toUnionGift());
                        }
                    }
                }
            }

            @Override
            public void luckGiftSuccess(UnionGiftSend giftResponse) {
                if (null != giftResponse) {
                    if(null != giftResponse.getLiveGift()) {
                        //显示幸运礼物中奖通知
                        showSuperRedDialog(giftResponse.getLiveGift().getLuckGoldNum());
                        startSVGAAnimation();
                    }
                }
            }

            @Override
            public void luckGiftSuitSuccess(RoomGiftSend giftResponse) {
                if(null == giftResponse){
                    return;
                }
                List<RoomGift> payloadList = giftResponse.getPayloadList();
                if( null != payloadList && payloadList.size() > 0){
                    for (RoomGift information : payloadList){
                        if(null != information) {
                            UnionGift unionGift = information.toUnionGift();
                            if(null != unionGift) {
                                showSuperRedDialog(unionGift.getLuckGoldNum());
                                startSVGAAnimation();
                            }
                        }
                    }
                }
            }

            @Override
            public void activityGiftSendSuccess(UnionGiftSend giftResponse) {
                if(null == giftResponse){
                    return;
                }
                sendActivityGiftSuccess(giftResponse.getGiftActivityInfo());

            }

            @Override
            public void activityGiftSuitSendSuccess(RoomGiftSend giftResponse) {
                if(null == giftResponse){
                    return;
                }
                sendActivityGiftSuccess(giftResponse.getActivityInfo());
            }

            @Override
            public void openingGuard() {
                showOpeningGuardDialog();
            }

            @Override
            public void openTrueLove() {
            }
        });

        sendGiftDialog.setSendProgressListener(new QueueMICSendGiftDialog.SendProgressListener() {
            @Override
            public void show(boolean isShow) {
                // While the combo progress bar shows, both banners are hidden. When it hides, each
                // banner returns only if isShowBanner is set and that banner has content.
                if (null != sendGiftProgress) {
                    if (isShow) {
                        sendGiftProgress.setVisibility(View.VISIBLE);
                        liveBanner.setVisibility(View.GONE);
                        liveBannerWebView.setVisibility(View.GONE);
                        if (sendGiftDialog != null) {
                            sendGiftProgress.show(sendGiftDialog.currentGift, sendGiftDialog.account, sendGiftDialog.giftNumIndex);
                        }
                    } else {
                        if (isShowBanner) {
                            if(!mBannerEmpty) {
                                liveBanner.setVisibility(View.VISIBLE);
                            }

                            if(!mBannerWebViewEmpty) {
                                liveBannerWebView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            liveBanner.setVisibility(View.GONE);
                            liveBannerWebView.setVisibility(View.GONE);
                        }
                        sendGiftProgress.setVisibility(View.GONE);

                    }

                }
            }

            @Override
            public void onProgress(int maxProgress, int progress) {
                if (null != sendGiftProgress) {
                    sendGiftProgress.setMaxProgress(maxProgress);
                    sendGiftProgress.changeProgress(progress);
                }
            }

            @Override
            public void accountChange(Account account) {
                if (null != sendGiftProgress) {
                    sendGiftProgress.changeAccount(account);
                }
            }
        });
        sendGiftDialog.setSendGiftDialogCallBack(new SendGiftDialogCallBack() {
            @Override
            public void onHeightChanged(int height) {
                // Heights of zero or less are ignored, so the last positive height stays. The
                // layout is only reapplied while the dialog is showing.
                if (height > 0) {
                    sendGiftDialogOutHeight = height;
                    if (null != sendGiftDialog && sendGiftDialog.isShowing()) {
                        setGiftLayoutParams(true);
                    }
                }

            }

            @Override
            public void onDialogShow(boolean isShow) {
                setGiftLayoutParams(isShow);
                if(!isShow){
                    giftCodeGuideSendGift = -1L;
                }
            }
        });
    }

    // Each open resets the progress bar and banners with the same rules as the progress listener's
    // hide branch.
    sendGiftProgress.setVisibility(View.GONE);

    if (isShowBanner) {
        if(!mBannerEmpty) {
            liveBanner.setVisibility(View.VISIBLE);
        }
        if(!mBannerWebViewEmpty) {
            liveBannerWebView.setVisibility(View.VISIBLE);
        }
    } else {
        liveBanner.setVisibility(View.GONE);
        liveBannerWebView.setVisibility(View.GONE);
    }

    User u = UserManager.getInstance().getUser();

    // Ownership is checked asynchronously. An owned gift always opens with type 3, whatever type
    // was passed in.
    sendGiftDialog.isOwner(gid, new Function1<Boolean, Unit>() {
        @Override
        public Unit invoke(Boolean aBoolean) {
            if (aBoolean) {
                if (null != sendGiftDialog) {
                    sendGiftDialog.judgeShow(userBase, getLiveId(), isLucky, 3, gid, showGuide);
                }
            }else{
                // Type -1 right after the dialog was hidden (guide value -1) ends in a toast only.
                // The dialog is not shown.
                if(type == -1 && giftCodeGuideSendGift == -1L){
                    ToastUtils.showLongToast("您暂无该礼物，请参与相关活动获得");
                }else {
                    if (null != sendGiftDialog) {
                        sendGiftDialog.judgeShow(userBase, getLiveId(), isLucky, type, gid, showGuide);
                    }
                }
            }
            return null;
        }
    });

    LiveData liveData = mLiveViewModel.interaction("GIFT");
    if (liveData != null) {
        liveData.observe(mHost, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse baseResponse) {
            }
        });
    }

    // Tells the IM room, keyed by the current user and live id, that this user opened the gift
    // panel for the anchor.
    PayloadWrapper ackPayload = new PayloadWrapper();
    ackPayload.setPayloadType(PayloadType.ULIVE_SEND_GIFT_PROMPT);
    ackPayload.setLiveUid(getAnchorUid());
    String content = GsonTools.toJson(ackPayload);
    IMClient.send(new LiveAckTopic(u.getUid(), getLiveId()), content);
    // Both new-user flags are cleared after the first open. The hint only reaches the dialog
    // through its constructor.
    isNewUser = false;
    isNewUserHint = false;
}

/**
 * Does nothing until entry data arrives. A null live user clears the anchor slot instead.
 */
private void updateUnionLive(boolean refresh) {
    if (mLiveUnionEntryData == null) {
        return;
    }
    UnionLiveUser liveUser = mLiveUnionEntryData.getLiveUser();
    if (liveUser != null) {
        mLiveLlUser.setVisibility(View.VISIBLE);
        setActvAnchorEmptyVisible(false);
        // 仅排麦模式下且主播控麦时显示控麦按钮
        mIvMikeControl.setVisibility(liveUser.getControlMic() == 1
                && LiveUnionManager.Companion.getInstance().getUnionRoomMode().isQueue() ? View.VISIBLE : View.GONE);
        if (liveUser.getUser() != null) {
            // The Agora call takes an int uid, so the long uid is narrowed and only its low 32
            // bits are kept.
            AgoraAgentDelegate.INSTANCE.adjustUserPlaybackSignalVolumeEx((int) liveUser.getUser().getUid(), liveUser.getVolume());
            EventBus.getDefault().post(new UnionLiveUserEvent(liveUser.getUser().getUid()));
            setOnlineAnchorInfo(liveUser.getUser().getName(), liveUser.getUser().getAvatar(),
                    liveUser.getLiveFollow(), liveUser.getHotValueSum());
            mAnchorLevelProgressView.setVisibility(View.VISIBLE);
            // Level data is requested only for a positive anchor uid.
            if (mAnchorLevelProgressView != null && getAnchorUid() > 0L) {
                mAnchorLevelProgressView.updateUI(getAnchorUid(), refresh);
            }
        }
        if (mUnionCardView != null) {
            mUnionCardView.updateMikeLeaveTime(liveUser.getControlMic() == 1, liveUser.getRemainLiveTime());
        }
        liveVideoViewSetStreamPulled(true);
    } else {
        clearLiveUser();
    }
}

/**
 * Replays the audience payload held in tempAudience first, then refreshes recommend status and
 * messages before the next step and the publish view.
 */
public void step2() {
    onAudienceChanged(tempAudience);

    getLiveCommendStatus();

    updateAllMsg();

    playStep3();

    startPubView();
}

/**
 * Observed with this fragment as lifecycle owner, so preloadUrl is not called after the fragment
 * is destroyed.
 */
public void step3() {
    mLiveViewModel.fetchPreloadUrlInfo(getAnchorUid())
            .observe(this, this::preloadUrl);
}

public boolean isPreloadFinish;
public boolean isPreloadStop;

/**
 * 预加载直播
 */
public void startPreload() {
    // An anchor uid of 0 means the anchor is not known yet. Message 111 retries after 1 second.
    if (0l == getAnchorUid()) {
        commHandler.sendEmptyMessageDelayed(111,1000L);
    } else {
        // startTime marks when this preload attempt began.
        startTime = System.currentTimeMillis();
        String url = getUrl();
        preloadUrl(url);
    }
}

/**
 * 停止预加载直播
 */
public void stopPreload() {
    // A finished preload is left as is. Only an unfinished one is flagged to stop.
    if (!isPreloadFinish) {
        isPreloadStop = true;
    }
}

@Subscribe(threadMode = ThreadMode.MAIN)
public void voiceAnchorinvite(AnchorInviteVocieEvent event) {
    if (event != null) {
        // Any invite event sets the network status to 1.
        voiceUserNetStatus = 1;
    }

}

@Subscribe(threadMode = ThreadMode.MAIN)
public void voiceHeartbeat(VoiceHeartbeatEvent event) {
    if (event != null) {
        // Type 1 sends one heartbeat, unless voiceHeartbeatLimit() says to stop, and queues
        // message 107 for 9 seconds later. Any other type removes the pending 107.
        if (event.type == 1) {
            Log.e("stepTag", "voiceHeartbeatEvent");
            //开始发送心跳包
            if (voiceHeartbeatLimit()) {
                return;
            }
            Topic heartbeat = new ULiveVoiceHeartbeatTopic(LiveUnionManager.Companion.getInstance().getLid(), getMyUid());
            IMClient.send(heartbeat, heartbeat.getLiteral());
            // Counts the heartbeats actually sent. A beat skipped by the limit is not counted.
            mVoiceHeartbeatCounts ++;
            commHandler.sendEmptyMessageDelayed(107, 9000L);
        } else {
            commHandler.removeMessages(107);
        }
    }
}

@Subscribe(threadMode = ThreadMode.MAIN)
public void voiceSpeaking(VoiceSpeakingEvent event) {
    if (event != null) {
        handleVoiceSpeaking(event.audioVolumeInfoList);
    }
}

@Subscribe(threadMode = ThreadMode.MAIN)
public void workRedPacketGiftEvent(RedPacketSendGiftEvent event) {
    // The gift goes out with no target user.
    sendAppointGiftToAnchor(null, event.getType(), event.getGid());
}

@Subscribe(threadMode = ThreadMode.MAIN)
public void matchStatus(SystemMatchEvent isMatch) {
    // Stores the new match state and branches on it in one step.
    if ((mIsMatching = isMatch.isMatch)) {
        mLivePkImg.setVisibility(View.GONE);
        flMatchPk.setVisibility(View.VISIBLE);
        initMatchAnim();
        if (mPkPopupWindow == null) {
            mPkPopupWindow = new PKMatchPopupWindow(mHost);
        }
        // Places the popup above and to the left of the PK icon. With the icon at (900,1600),
        // 100x100 pixels, a 300x120 popup and 18dp equal to 54 pixels: x = 900-100-300+54 = 554
        // and y = 1600-120-100 = 1380.
        int[] location = new int[2];
        mLivePkImg.getLocationOnScreen(location);
        mPkPopupWindow.showAtLocation(mLivePkImg, Gravity.NO_GRAVITY,
                location[0] - mLivePkImg.getWidth() - mPkPopupWindow.getWidth() + DensityUtil.dp2px(18),
                location[1] - mPkPopupWindow.getHeight() - mLivePkImg.getHeight());
        createMatchTime(isMatch.countDownTime);
    } else {
        if (mPkPopupWindow != null) {
            mPkPopupWindow.dismiss();
        }
        fbvPkMatch.clearAnimation();
        flMatchPk.setVisibility(View.GONE);
        // The PK icon stays hidden while a PK is running, even after matching ends.
        if (mPk) {
            mLivePkImg.setVisibility(View.GONE);
        } else {
            mLivePkImg.setVisibility(View.VISIBLE);
        }
        if (mSystemMatchCountDownTimer != null) {
            mSystemMatchCountDownTimer.cancel();
        }
    }
}

/**
 * Opens the profile with an empty avatar and name, which the callee is left to fill in.
 */
public void showProfileDialog(long uid, boolean mMine) {
    String avatar = "";
    String name = "";
    showProfileDialog(uid, false, avatar, name, mMine);
}

}
