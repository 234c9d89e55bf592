package os.imlive.main.ui.live.fragment;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import com.misalia.gamelibrary.CFGameSDK;
import com.misalia.gamelibrary.view.webview.CFGWebView;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import com.opensource.svgaplayer.SVGAParser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.main.FloatingApplication;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.RoomGift;
import os.imlive.main.data.model.AgoraChannelToken;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.LiveResourceInfo;
import os.imlive.main.data.model.LiveVoiceEntryData;
import os.imlive.main.data.model.PKContribution;
import os.imlive.main.data.model.RoomGiftSend;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.VoiceEntrance;
import os.imlive.main.data.model.event.AgoraVoiceJoinEvent;
import os.imlive.main.data.model.event.DismissCameraEvent;
import os.imlive.main.data.model.event.PubRvEvent;
import os.imlive.main.data.model.event.VoiceHeartbeatEvent;
import os.imlive.main.data.model.event.VoiceRefreshEvent;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.WebViewPools;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.activity.LivePlayActivity;
import os.imlive.main.ui.live.dialog.AnchorUserMoreWebLayout;
import os.imlive.main.ui.live.dialog.RoomSendGiftDialog;
import os.imlive.main.ui.live.manager.LiveVoiceUserManager;
import os.imlive.main.ui.live.widget.ActivityCountdownView;
import os.imlive.main.ui.live.widget.CommFloatLayout;
import os.imlive.main.ui.live.widget.EnterLiveAnimationView;
import os.imlive.main.ui.live.widget.GlobalBarrage;
import os.imlive.main.ui.live.widget.LiveActivityNormalWishTaskView;
import os.imlive.main.ui.live.widget.RankBannerView;
import os.imlive.main.ui.live.widget.RoomGiftAnimationOperation;
import os.imlive.main.ui.live.widget.RoomGiftFloatLayout;
import os.imlive.main.ui.live.widget.RoomWebpAnimationView;
import os.imlive.main.ui.live.widget.loveview.LoveLikeLayout;
import os.imlive.main.ui.live.widget.voice.BlindDateResultView;
import os.imlive.main.ui.live.widget.voice.LiveVoiceLinkerView;
import os.imlive.main.ui.pub.PubAdapter;
import os.imlive.main.ui.widget.RoundTextView;
import os.imlive.main.ui.widget.TimerCountPK;
import os.imlive.main.ui.widget.banner.LiveBanner;
import os.imlive.main.ui.widget.banner.LiveBannerWebView;
import os.imlive.main.vm.LiveViewModel;

import app.util.LogUtil;

import per.goweii.anylayer.overlay.OverlayLayer;

/**
 * 描述：语音房
 */
public class LiveVoiceRoomFragment extends BaseFragment {

        // ui------------------------------------------------------
    @BindView
    public LoveLikeLayout heartRl;
    @BindView
    public RoomGiftFloatLayout giftFloatLayout;
    @BindView
    public CommFloatLayout commFloatLayout;
    @Nullable
    @BindView
    public LiveVoiceLinkerView linkerView;


    @BindView
    public EnterLiveAnimationView enterAnimation;
    @BindView
    public GlobalBarrage globalBarrage;
    public RoomGiftAnimationOperation giftAnimationOperation;
    @BindView
    public RoomWebpAnimationView webpView;

    @BindView
    public TextView liveFollowImg;
    @BindView
    public LinearLayout llWebView;

    @BindView
    public LiveBanner liveBanner;
    @BindView
    public LiveBannerWebView liveBannerWebView;
    @BindView
    public RankBannerView mRankBannerView;
    
    public OverlayLayer overlayLayer;
    public AppCompatActivity mHost;
    public LiveViewModel mLiveViewModel;
    public PubAdapter mPubAdapter;
        // model---------------------------------------
    public Anchor mAnchor;
    public Map<Integer, RoundTextView> roundTextViews;
    public TimerCountPK mTimerCountPK;

    public CountDownTimer mTimer;//倒计时
    public CountDownTimer mCommonTimer;
    public CountDownTimer mPopTimer;
    public CountDownTimer mSystemMatchCountDownTimer;
    public CountDownTimer mGiftRefreshTimer;
    public CFGWebView cfgWebView = null;

    public LinkedList<String> urls;
    public Set<String> usedUrl;
    public SVGAParser mSVGAParser;
    public RoomSendGiftDialog sendGiftDialog;
    public int showStatus;
    public int height1;
    public int height2;
    public boolean mFollowed = false;
    @BindView
    public LinearLayout llyChangeBitrate;
    @BindView
    public LinearLayout llyChangeBitrateCenter;
    @BindView
    public LinearLayout llyChangeBitrateSuccess;
    public CountDownTimer mChangeBitrateTimer;
    public AgoraChannelToken agoraVoiceChannelToken = null;
    public long currentMillis = 0L;
    public int mVoiceHeartbeatCounts;
    public LiveVoiceEntryData mLiveVoiceEntryData;
    public boolean isAnchor;
    public List<LiveResourceInfo> mLiveResourceData;
    public AnchorUserMoreWebLayout mAnchorUserMoreWebLayout;
    public CountDownTimer mExitLiveCountDownTimer;
    @BindView
    public BlindDateResultView mBlindDateResultView;
    public boolean mNotNeedSetChronometerStop;
    public ActivityCountdownView mActivityCountdownView;
    public LiveActivityNormalWishTaskView wishTaskView;
    public boolean isVoice;
    public boolean isDestroy;

    private void voiceEntranceClick(VoiceEntrance entrance) {
        // Unread status is cleared before any dialog opens. For types 2 to 4 the anchor sees the
        // link-mic list and others get a user dialog. Unknown types only clear the unread status.
        updateVoiceUnreadStatus(false);
        switch (entrance.getType()) {
            case 0:
                showUserLianMaiDialog();
                break;
            case 1:
                showLianMaiListDialog(0);
                break;
            case 2:
                if (isAnchor) {
                    showLianMaiListDialog(2);
                } else {
                    showVoiceLianMaiDialog(UserManager.getInstance().getMyUid(), getLiveId());
                }
                break;
            case 3:
                if (isAnchor) {
                    showLianMaiListDialog(1);
                } else {
                    showLianMaiRankDialog();
                }
                break;
            case 4:
                if (isAnchor) {
                    showLianMaiListDialog(2);
                } else {
                    showUserLianMaiListDialog();
                }
                break;
        }
    }

    private void voiceGetToken() {
        mLiveViewModel.voiceGetToken(getAnchorUid(), getLiveId()).observe(mHost, response -> {
            if (response.succeed()) {
                if (isAnchor) {
                    EventBus.getDefault().post(new VoiceHeartbeatEvent(1));
                    AgoraChannelToken data = response.getData();
                    EventBus.getDefault().post(new AgoraVoiceJoinEvent(data, true));
                    initVoiceWindow();
                } else {
                    // A listener keeps the token in a field rather than joining right away as the
                    // anchor does.
                    agoraVoiceChannelToken = response.getData();
                    if (getActivity() instanceof LivePlayActivity) {
                        isVoice = true;
                        FloatingApplication.getInstance().isLiveVoice = isVoice;
                        initVoiceWindow();
                        voiceHeartbeat();
                        // The heartbeat loop starts only for a listener inside LivePlayActivity:
                        // message 107 repeats every 9 s until removed. The anchor gets its
                        // heartbeat through VoiceHeartbeatEvent instead.
                        commHandler.sendEmptyMessageDelayed(107, 9 * 1000);

                    }
                }
            }
        });
    }

    /**
     * Always returns false, even after it ends the session. After 3 counted heartbeats a listener
     * (never the anchor) leaves voice, clears the global voice flag, and stops the 107 loop.
     */
    private boolean voiceHeartbeatLimit() {
        if (mVoiceHeartbeatCounts >= 3 && !isAnchor) {
            liveVoiceEnd(null);
            isVoice = false;
            FloatingApplication.getInstance().isLiveVoice = isVoice;
            EventBus.getDefault().post(new VoiceRefreshEvent(1));
            // Without this removal, handleMessageInfo would keep sending heartbeats every 9 s
            // after the session ended.
            commHandler.removeMessages(107);
        }
        return false;
    }

    /**
     * Position of the "mike" entry counted from the end of the list, or -1 if none. Example: size
     * 5 with "mike" at index 1 gives 5 - 1 - 1 = 3. mLiveResourceData must be non-null.
     */
    private int voicePopPosition() {
        for (LiveResourceInfo mLiveResourceDatum : mLiveResourceData) {
            if ("mike".equals(mLiveResourceDatum.getUrl())) {
                return  mLiveResourceData.size() - 1 - mLiveResourceData.indexOf(mLiveResourceDatum);
            }
        }
        return -1;
    }

    /**
     * Pads the list with blank contributions (each with an empty UserBase) up to 3 entries.
     * Example: size 1 gets 2 added. Lists of 3 or more are left as they are. A null list is
     * replaced by a new local list, so the caller does not see that padding.
     */
    private void vsAdapterTemp(List<PKContribution> list, AppCompatImageView ivUserProfile, boolean isLeftLabel) {
        if (list == null) {
            list = new ArrayList<>();
        }
        switch (list.size()) {
            case 0:
                for (int i = 0; i < 3; i++) {
                    PKContribution pkContribution = new PKContribution();
                    UserBase user = new UserBase();
                    pkContribution.setUser(user);
                    list.add(pkContribution);
                }
                break;
            case 1:
                for (int i = 0; i < 2; i++) {
                    PKContribution pkContribution = new PKContribution();
                    UserBase user = new UserBase();
                    pkContribution.setUser(user);
                    list.add(pkContribution);
                }
                break;
            case 2:
                PKContribution pkContribution = new PKContribution();
                UserBase user = new UserBase();
                pkContribution.setUser(user);
                list.add(pkContribution);
                break;
        }

    }

    public void changeBitrateSuccess() {
        llyChangeBitrateCenter.setVisibility(View.GONE);
        llyChangeBitrateSuccess.setVisibility(View.VISIBLE);
        if (mChangeBitrateTimer != null) {
            mChangeBitrateTimer.cancel();
        }
        // State 3 tells hideChangeBitrate to hide the success panel. The old timer is cancelled
        // first so only the new 3 s timer runs.
        showStatus = 3;
        createChangeBitrateTime(3 * 1000);
    }

    /**
     * 用户信息
     */
    public void clickUser() {
        UserBase user = LiveVoiceUserManager.Companion.getInstance().getUser();
        sendToUser(user);
    }

    /**
     * 关注状态
     */
    public void collectedStatus(boolean isFollow) {
        if (liveFollowImg != null) {
            // The follow button is shown only while not followed.
            liveFollowImg.setVisibility(isFollow ? View.GONE : View.VISIBLE);
        }
        this.mFollowed = isFollow;
    }

    /*-------------------------------------------------------*/
    public long getMyUid() {
        User myUser = UserManager.getInstance().getUser();
        if (null != myUser) {
            return myUser.getUid();
        }
        // 0 means no logged-in user.
        return 0;
    }

    /**
     * 获取anchorUid
     */
    public long getAnchorUid() {
        // With no anchor set, this falls back to the current user's uid. Use getAnchorUidOnly when
        // 0 is wanted instead.
        return null == mAnchor ? getMyUid() : mAnchor.getUserBase().getUid();
    }

    public long getAnchorUidOnly() {
        return null == mAnchor ? 0 : mAnchor.getUserBase().getUid();
    }

    public void destroy() {
        // destroy may be called more than once. The flag is set before any release, so a repeat
        // call returns at once.
        if (isDestroy) {
            return;
        }

        isDestroy = true;
        //退出游戏
        CFGameSDK.GameLifecycleApi.quitGame();

        CFGameSDK.finishGameWindow();
        //释放webview内存
        if (cfgWebView != null) {
            cfgWebView.destroy();
            cfgWebView = null;
        }

        // Unregistered early so no @Subscribe handler runs against views being cleared below.
        EventBus.getDefault().unregister(this);

        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mCommonTimer != null) {
            mCommonTimer.cancel();
        }

        if (null != mPopTimer) {
            mPopTimer.cancel();
            mPopTimer = null;
        }

        if (null != mSystemMatchCountDownTimer) {
            mSystemMatchCountDownTimer.cancel();
            mSystemMatchCountDownTimer = null;
        }


        if (null != mTimerCountPK) {
            mTimerCountPK.cancel();
            mTimerCountPK = null;
        }
        if (null != mGiftRefreshTimer) {
            mGiftRefreshTimer.cancel();
            mGiftRefreshTimer = null;
        }

        if (mExitLiveCountDownTimer != null) {
            mExitLiveCountDownTimer.cancel();
            mExitLiveCountDownTimer = null;
        }
        mNotNeedSetChronometerStop = false;

        if (null != roundTextViews) {
            roundTextViews.clear();
        }
        if (null != mSVGAParser) {
            mSVGAParser = null;
        }
        if (liveBanner != null){
            liveBanner.stopCount();
        }
        if (liveBannerWebView != null){
            liveBannerWebView.stopCount();
            liveBannerWebView.destroyBanner();
        }
        if (null != heartRl) {
            heartRl.clearAni();
        }
        if (null != giftFloatLayout) {
            giftFloatLayout.clearAnimation();
        }
        if (null != commFloatLayout) {
            commFloatLayout.clearView();
        }
        if (null != globalBarrage) {
            globalBarrage.clear();
            globalBarrage.setEnterAnimActionListener(null);
        }
        if (null != enterAnimation) {
            enterAnimation.clearView();
        }
        if (null != giftAnimationOperation) {
            giftAnimationOperation.clearAnimation();
        }
        if (null != webpView) {
            webpView.clear();
        }
        if (null != roundTextViews) {
            roundTextViews.clear();
        }

        if (null != llWebView) {
            llWebView.removeAllViews();
        }
        if (linkerView != null) {
            linkerView.destroy();
        }
        // Clears this user's stored live background, keyed by "liveBackgroundUrl" plus the uid.
        AppConfigSharedPreferences.setAppInfoString(mHost, "liveBackgroundUrl" + getMyUid(), "");
        WebViewPools.getInstance().destroy();
        if (mActivityCountdownView != null) {
            mActivityCountdownView.destory();
            mActivityCountdownView = null;
        }
        resetRichRatioView();
        if (null != mBlindDateResultView) {
            mBlindDateResultView.clearAnim();
        }
        if (null != sendGiftDialog) {
            sendGiftDialog.dismiss();
            sendGiftDialog = null;
        }

        if (null != mRankBannerView) {
            mRankBannerView.destory();
        }

        if (wishTaskView != null) {
            wishTaskView = null;
        }
        if (this.overlayLayer != null) {
            overlayLayer = null;
        }
    }

    /*发礼物弹窗*/
    public void dismissSendGiftDialog() {
        if (sendGiftDialog != null) {
            sendGiftDialog.dismiss();
        }
    }


    /**
     * Runs on the main thread because it changes view visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dismissCamera(DismissCameraEvent event) {
        if (event != null && mAnchorUserMoreWebLayout != null) {
            mAnchorUserMoreWebLayout.setVisibility(View.GONE);
        }
    }


    /**
     * 获取未被修改的 真正的房间ID
     */
    public long getUnRoomId() {
        // Returns 0 and logs when entry data or room is missing. getRoomId returns 0 without
        // logging.
        long roomId = 0;
        if (null != mLiveVoiceEntryData && mLiveVoiceEntryData.getRoom() != null) {
            roomId = mLiveVoiceEntryData.getRoom().getUnRoomId();
        } else {
            LogUtil.logErrorWithTag("getUnRoomId", "unRoomId is null");
        }
        return roomId;
    }

    /*获取房间ID*/
    public long getRoomId() {
        long roomId = 0;
        if (null != mLiveVoiceEntryData && mLiveVoiceEntryData.getRoom() != null) {
            roomId = mLiveVoiceEntryData.getRoom().getRoomId();
        }
        return roomId;
    }


    public int getHeight1() {
        return height1;
    }

    public int getHeight2() {
        return height2;
    }


    public void hideChangeBitrate() {
        // showStatus 0 means no bitrate panel is shown. 1, 2 and 3 pick which panel to hide.
        if (llyChangeBitrate != null && showStatus != 0) {
            switch (showStatus) {
                case 1:
                    hideChangeBitrateView(llyChangeBitrate, false);
                    break;
                case 2:
                    // Unlike hideChangeBitrate2, state 2 here opens the leave-room dialog instead
                    // of hiding the centre panel.
                    showGoOutLiveDialog();
                    break;
                case 3:
                    hideChangeBitrateView(llyChangeBitrateSuccess, true);
                    break;
                default:
                    break;
            }

            if (mChangeBitrateTimer != null) {
                mChangeBitrateTimer.cancel();
            }
        }

        // Runs even when no panel was shown.
        restartPreload();
    }

    /**
     * Same as hideChangeBitrate but hides the state 2 panel, with no dialog and no preload
     * restart.
     */
    public void hideChangeBitrate2() {
        if (llyChangeBitrate != null && showStatus != 0) {
            switch (showStatus) {
                case 1:
                    hideChangeBitrateView(llyChangeBitrate, false);
                    break;
                case 2:
                    hideChangeBitrateView(llyChangeBitrateCenter, true);
                    break;
                case 3:
                    hideChangeBitrateView(llyChangeBitrateSuccess, true);
                    break;
                default:
                    break;
            }

            if (mChangeBitrateTimer != null) {
                mChangeBitrateTimer.cancel();
            }

        }
    }







    @Override
    public void handleMessageInfo(Message msg) {
        super.handleMessageInfo(msg);
        // Reschedules itself every 9 s. Only removeMessages(107) ends the loop.
        if (msg.what == 107) {//语音连麦心跳
            voiceHeartbeat();
            commHandler.sendEmptyMessageDelayed(107, 9 * 1000);
        } else if (msg.what == 101) {
            //定时刷新
            if (System.currentTimeMillis() - currentMillis < 5 * 1000) {
                return;
            }
            fetchContributionList(-1, false, 3);
        } else if (msg.what == 102) {
            //定时刷新
            fetchContributionList(-1, false, 3);
        } else if (msg.what == 108) {
            //展示信息
            addLiveMsg((PayloadWrapper) msg.obj);
            startPubView();

        } else if (msg.what == 110) {
            //进房特效
            PayloadWrapper payloadWrapper = (PayloadWrapper) msg.obj;
            enterAnimation.addEnterAnimation(payloadWrapper);
        } else if (msg.what == 106) {
            scrollToBottom(true);
        } else if (msg.what == 111) {
            startPreload();
        } else if (msg.what == 112) {
            if (getUnRoomId() != 0){
                getLinkerListInfo(getUnRoomId());
            }
            // Polls every 2 s, and keeps polling while the room id is still 0.
            commHandler.sendEmptyMessageDelayed(112, 2000);
        }


    }

    public void getTrueLoveUrl(long tid) {
        mLiveViewModel.getTrueLoveUrl().observe(mHost, response -> {
            if (response.succeed()) {
                if (response.getData() != null && !TextUtils.isEmpty(response.getData().getUrl())) {
                    String url = response.getData().getUrl();
                    // A "popolive" url always gets "&needGuide=false". Others get "?" or "&"
                    // depending on whether a query is present. Example: "page" becomes
                    // "page?needGuide=false&tid=7" for tid 7.
                    if (url.startsWith("popolive")) {
                        url += "&needGuide=false";
                    } else {
                        if (url.contains("?")) {
                            url += "&needGuide=false";
                        } else {
                            url += "?needGuide=false";
                        }
                    }
                    if (tid > 0) {
                        // "&" is right here because needGuide was always added before it. tid is
                        // added only when positive.
                        url += ("&tid=" + tid);
                    }
                    PageRouter.jump(getActivity(), url);
                }
            }
        });
    }

    /*-------------------------------------------------------*/

    /**
     * 页面跳转处理
     *
     * @param url  跳转路径
     * @param code
     */
    public void handlePageRouterClick(String url, int code) {
        if (mAnchorUserMoreWebLayout != null) {
            mAnchorUserMoreWebLayout.handlePageRouterClick(url, code);
        }
    }

    //处理礼物弹幕数据
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handlePub(PubRvEvent msgEvent) {
        switch (msgEvent.type) {
            case CLEAR:
                if (null != mPubAdapter) {
                    mPubAdapter.clear();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Moves the head url into usedUrl. On an empty queue poll returns null, and that null is added
     * to usedUrl. Both collections must be non-null.
     */
    public String getUrl() {
        String poll = urls.poll();
        usedUrl.add(poll);
        return poll;
    }

    public void handleH5SendGiftMsg(RoomGiftSend roomGiftSend) {
        if (roomGiftSend != null) {
            // A non-empty payload list takes priority over the single payload. Entries with a null
            // gift are skipped in both cases.
            if (roomGiftSend.getPayloadList() != null && roomGiftSend.getPayloadList().size() > 0) {
                for (RoomGift payload : roomGiftSend.getPayloadList()) {
                    if (payload != null  && payload.getGift() != null) {
                        handleH5SendGiftMsgNext(roomGiftSend, payload);
                    }
                }
            } else if (roomGiftSend.getPayload() != null) {
                if (roomGiftSend.getPayload().getGift() == null) {
                    return;
                }
                handleH5SendGiftMsgNext(roomGiftSend, roomGiftSend.getPayload());
            }
        }
    }

}
