package os.imlive.main.ui.live.fragment;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import com.lorbevia.im.util.EventBusUtils;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.adapter.RequestExtKt;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.im.payload.AppCoupleGiftIM;
import os.imlive.main.data.im.payload.AppUsePropNotice;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.LiveDiamond;
import os.imlive.main.data.im.payload.live.LiveUser;
import os.imlive.main.data.im.payload.live.ULiveVoiceStartEnd;
import os.imlive.main.data.im.payload.live.UnionGift;
import os.imlive.main.data.model.AgoraChannelToken;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.GiftActivityInfo;
import os.imlive.main.data.model.GiftFunctionInfo;
import os.imlive.main.data.model.IMState;
import os.imlive.main.data.model.LinkVoiceWindow;
import os.imlive.main.data.model.LivePlayerState;
import os.imlive.main.data.model.LivePushState;
import os.imlive.main.data.model.LiveUnionEntryData;
import os.imlive.main.data.model.PKInvite;
import os.imlive.main.data.model.PKInviteList;
import os.imlive.main.data.model.PKMatch;
import os.imlive.main.data.model.PlumFlowerRankModel;
import os.imlive.main.data.model.PreloadUrlInfo;
import os.imlive.main.data.model.ULiveVoiceCallUserInfo;
import os.imlive.main.data.model.ULiveVoiceCallUserList;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.event.CommonEvent;
import os.imlive.main.data.model.event.EventType;
import os.imlive.main.data.model.event.SystemMatchCancelEvent;
import os.imlive.main.data.model.event.SystemMatchEvent;
import os.imlive.main.kt.ModuleExtKt;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.activity.LiveUnionActivity;
import os.imlive.main.ui.live.adapter.UnionSimpleAudienceAdapter;
import os.imlive.main.ui.live.dialog.QueueMICSendGiftDialog;
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager;
import os.imlive.main.ui.live.widget.ActivityCountdownView;
import os.imlive.main.ui.live.widget.CommFloatLayout;
import os.imlive.main.ui.live.widget.EnterLiveAnimationView;
import os.imlive.main.ui.live.widget.GlobalBarrage;
import os.imlive.main.ui.live.widget.LoveLikeView;
import os.imlive.main.ui.live.widget.RichRatioFloatView;
import os.imlive.main.ui.live.widget.SendGiftProgressView;
import os.imlive.main.ui.live.widget.UnionCardView;
import os.imlive.main.ui.live.widget.UnionGiftAnimationOperation;
import os.imlive.main.ui.live.widget.UnionGiftFloatLayout;
import os.imlive.main.ui.live.widget.UnionWebpAnimationView;
import os.imlive.main.ui.live.widget.loveview.LoveLikeLayout;
import os.imlive.main.ui.pub.PubAdapter;
import os.imlive.main.util.EmptyUtil;
import os.imlive.main.util.NumberFormater;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.vm.PKViewModel;
import os.imlive.main.vm.UnionLiveViewModel;
import os.imlive.main.vm.UserViewModel;

import org.greenrobot.eventbus.EventBus;
import app.util.LogUtil;

public class LiveUnionFragment extends BaseFragment {

    public static LiveUnionFragment newInstance(Anchor anchor) {
        Bundle bundle = new Bundle();
        // The anchor is stored under the "anchor" argument key.
        bundle.putParcelable("anchor", anchor);
        LiveUnionFragment liveDetailFragment = new LiveUnionFragment();
        liveDetailFragment.setArguments(bundle);
        return liveDetailFragment;
    }

    /**
     * 直播间信息
     */
    public LiveUnionEntryData mLiveUnionEntryData = null;

    /**
     * 用户基础信息viewModel
     */
    public UserViewModel mUserViewModel;
    /**
     * 直播ViewModel
     */
    public LiveViewModel mLiveViewModel;


    public PKViewModel mPKViewModel;
    public UnionLiveViewModel mUnionLiveViewModel;

    /**
     * 推流是否连接成功
     */
    public boolean mPushConnectSucceed = true;
    /**
     * 播放流是否连接成功
     */
    public boolean mPlayerSucceed = true;
    /**
     * IM是否连接成功
     */
    public boolean mIMConnectSucceed = true;

    public boolean isBottom = true;
    public long tAnchorUid = 0L; // PK对方主播UID

    public long mPkId = 0L;

    public PKInvite pkInvite = null;

    public AgoraChannelToken agoraVoiceChannelToken = null;

    public ActivityCountdownView mActivityCountdownView;


    public QueueMICSendGiftDialog sendGiftDialog;

    private void liveVoiceStart(ULiveVoiceStartEnd voiceStartEnd) {
        // The microphone is unmuted only once a voice channel token exists and the host is
        // LiveUnionActivity.
        if (agoraVoiceChannelToken != null && getActivity() instanceof LiveUnionActivity) {
            LiveUnionLinkerManager.Companion.getInstance().muteLocalAudioStream(false);
        }
    }

    private void onDiamondChanged(PayloadWrapper payloadWrapper) {
        LiveDiamond liveDiamond = (LiveDiamond) payloadWrapper.getPayload();
        // A diamond change updates the contribution count and also refetches the rank.
        NumberFormater.formatLiveHonour(liveDiamond.getContributeCount(), liveContributionRankTv);
        initPlumFlowerRank();
    }

    private void onSelfDiamondChanged(PayloadWrapper payloadWrapper) {
        // Any failure here, including a payload of another type, is printed and swallowed so that
        // one bad message does not stop IM handling.
        try {
            LiveDiamond liveDiamond = (LiveDiamond) payloadWrapper.getPayload();
            if (sendGiftProgress != null)
                sendGiftProgress.changeAccount(liveDiamond.getCount());
            if (sendGiftDialog != null)
                sendGiftDialog.showDiamond(liveDiamond.getCount());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onAudienceChanged(PayloadWrapper payloadWrapper) {
        // While intercepting and step is below 1, only the latest audience payload is kept, and
        // each new one overwrites tempAudience. Otherwise the change is applied at once.
        if (isInterceptor && step < 1) {
            tempAudience = payloadWrapper;
        } else {
            audienceChanged(payloadWrapper);
        }
    }

    private void onIMStateChanged(IMState imState) {
        switch (imState) {
            // A reconnect cancels the pending exit countdown, refetches room data only once entry
            // data exists, and then lets onRefreshPush consume the isNet flag left by an earlier
            // CONNECT_FAIL.
            case RECONNECT_SUCCESS:
                mIMConnectSucceed = true;
                if (mExitLiveCountDownTimer != null) {
                    mExitLiveCountDownTimer.cancel();
                }
                if (mLiveUnionEntryData != null)
                    reconnectFetchData(new CommonEvent(EventType.APP_BACKGROUND_RECONNECT, 0));
                onRefreshPush(true);
                break;
            case CONNECT_SUCCESS:
                mIMConnectSucceed = true;
                if (mExitLiveCountDownTimer != null) {
                    mExitLiveCountDownTimer.cancel();
                }
                break;
            // A failure marks isNet so the next reconnect refreshes, starts the exit countdown and
            // stops Agora. It also moves a voice user from net status 1 to 2 and leaves other
            // values unchanged.
            case CONNECT_FAIL:
                mIMConnectSucceed = false;
                isNet = true;
                startExitLiveCountDown();
                if (getActivity() != null && getActivity() instanceof LiveUnionActivity) {
                    ((LiveUnionActivity) getActivity()).stopAgora();
                }

                if(voiceUserNetStatus == 1) {
                    voiceUserNetStatus = 2;
                }
                EventBusUtils.postConnCorruptedEvent();
                break;
            default:
                break;
        }
        // The tips run after every IM state, including ones the switch ignores, so the shown tip
        // always reflects all three flags.
        showConnectTips();
    }

    /**
     * Set by an IM connect failure and cleared by onRefreshPush.
     */
    public boolean isNet;

    public CountDownTimer mExitLiveCountDownTimer;

    private void onLivePushStateChanged(LivePushState pushState) {
        switch (pushState) {
            case CONNECT_FAIL:
            case RECONNECT_FAIL:
            case CONNECT_LOST:
            // The start of a reconnect already counts as a lost push, so the tip shows for the
            // whole reconnect until RECONNECT_SUCCESS.
            case RECONNECT_START:
                mPushConnectSucceed = false;
                break;
            case RECONNECT_SUCCESS:
                mPushConnectSucceed = true;
                break;
            default:
                break;
        }
        showConnectTips();
    }

    private void onLivePlayerStateChanged(LivePlayerState playerState) {
        switch (playerState) {
            case PLAY_FAIL:
                mPlayerSucceed = false;
                break;
            case PLAY_SUCCESS:
                mPlayerSucceed = true;
                break;
        }
        showConnectTips();
    }

    private void onRefreshPush(boolean init) {
        // The flag is consumed once, so repeated reconnects refresh only after a new CONNECT_FAIL
        // has set it again.
        if (!isNet) return;
        isNet = false;
    }

    private void onReceiveCoupleGift(PayloadWrapper payloadWrapper) {
        // Nothing is animated while the live room is minimised to the floating window.
        if (LiveUnionLinkerManager.Companion.getInstance().getMini()) {
            LogUtil.logInfoWithCaller("浮窗直接过滤送礼动画");
            return;
        }
        // Payloads whose excludes list holds the current user's uid are dropped.
        if (payloadWrapper.getExcludes() != null
                && payloadWrapper.getExcludes().contains(getMyUid())) {
            return;
        }
        AppCoupleGiftIM giftIMPayload = (AppCoupleGiftIM) payloadWrapper.getPayload();
        if (mShowGiftEffect)
            webpView.judgeShow(giftIMPayload, getActivity());
    }

    private void onReceiveGift(PayloadWrapper payloadWrapper) {
        if (LiveUnionLinkerManager.Companion.getInstance().getMini()) {
            LogUtil.logInfoWithCaller("浮窗直接过滤送礼动画");
            return;
        }
        UnionGift giftIMPayload = (UnionGift) payloadWrapper.getPayload();
        if (payloadWrapper.getExcludes() != null
                && payloadWrapper.getExcludes().contains(getMyUid())) {
            return;
        }
        if (giftAnimationOperation != null)
            giftAnimationOperation.showGiftAnimation(giftIMPayload);
        if (!TextUtils.isEmpty(giftIMPayload.getWebpUrl())) {
            // Every ".webp" is stripped and the rest is split on dots. For example,
            // "x/a.bundle.webp" becomes "x/a.bundle", whose last segment "bundle" triggers a
            // five-second effect. The webp animation itself still depends only on mShowGiftEffect.
            String tempWebpUrl = giftIMPayload.getWebpUrl().replace(".webp", "");
            String[] splits = tempWebpUrl.split("\\.");
            if (splits.length > 0 && "bundle".equals(splits[splits.length - 1])) {
                setEffect(tempWebpUrl, 1000 * 5L);
            }
            if (mShowGiftEffect)
                webpView.judgeShow(giftIMPayload, getActivity());
        }
    }

    private void onReceivePropNoticeAnimation(PayloadWrapper payloadWrapper) {
        if (LiveUnionLinkerManager.Companion.getInstance().getMini()) {
            LogUtil.logInfoWithCaller("浮窗直接过滤道具卡");
            return;
        }
        if (payloadWrapper.getExcludes() != null
                && payloadWrapper.getExcludes().contains(getMyUid())) {
            return;
        }
        AppUsePropNotice giftIMPayload = (AppUsePropNotice) payloadWrapper.getPayload();
        if (mShowGiftEffect)
            webpView.judgeShow(giftIMPayload, getActivity());
    }


    /**
     * This gates only the webp effects, while giftAnimationOperation runs regardless.
     */
    public boolean mShowGiftEffect;

    public UnionSimpleAudienceAdapter mAudienceAdapter;


    /**
     * The reference is nulled after destroy, so a second reset does nothing.
     */
    private void resetRichRatioView() {
        if (mRichRatioFloatView != null) {
            mRichRatioFloatView.destroy();
            mRichRatioFloatView = null;
        }
    }

    /**
     * 重置view
     */
    private void resetView() {
        if (pubUnreadTv != null) {
            pubUnreadTv.setVisibility(View.GONE);
        }
        pubUnreadCount = 0;
        isBottom = true;

        if (loveLikeLayoutReal != null) {
            loveLikeLayoutReal.reSetAni();
        }
        if (commFloatLayout != null) {
            commFloatLayout.clearView();
        }
        if (unionGiftFloatLayout != null) {
            unionGiftFloatLayout.reset();
        }
        if (globalBarrage != null) {
            globalBarrage.clear();
        }
        if (enterAnimation != null) {
            if (enterAnimLP != null) {
                //恢复进房横幅位置
                enterAnimLP.bottomToTop = R.id.clPub;
                enterAnimLP.topToBottom = R.id.viewRTCPlace;
                // -1 clears the topToTop constraint, so the banner sits again between clPub and
                // viewRTCPlace with no top margin.
                enterAnimLP.topToTop = -1;
                enterAnimLP.topMargin = 0;
                enterAnimation.setLayoutParams(enterAnimLP);
            }
            enterAnimation.clearView();
        }
        if (giftAnimationOperation != null)
            giftAnimationOperation.reset();
        if (webpView != null)
            webpView.clear();
        if (mActivityCountdownView != null) {
            mActivityCountdownView.destory();
        }
        resetRichRatioView();
        if (vfView != null) {
            vfView.removeAllViews();
        }
        if (mUnionCardView != null) {
            mUnionCardView.clear();
        }
        if (loveLikeView != null) {
            loveLikeView.clear();
        }


    }


    private void refreshLiveGliftMsg(PayloadWrapper payloadWrapper) {
        // A wrapper already in the list only triggers a redraw, and new ones are appended to the
        // public screen.
        if (isExist(payloadWrapper)) {
            if (mPubAdapter != null)
                mPubAdapter.notifyDataSetChanged();
        } else {
            refreshLive2GliftMsg(payloadWrapper);
        }

    }


    public PayloadWrapper tempAudience;
    public LinkedList<String> urls;
    public ConstraintLayout.LayoutParams enterAnimLP;
    public FragmentActivity mHost;
    public UnionGiftAnimationOperation giftAnimationOperation;
    public List<PayloadWrapper> giftWrapper;


    private void onAudienceItemClick(int position) {
        if (isFastClick()) return;
        LiveUser liveUser = mAudienceAdapter.getItem(position);
        if (liveUser == null) return;
        // Hidden users get the lightweight info dialog built from the list item's avatar and name
        // instead of the full profile dialog.
        if (liveUser.isHideUser()) {
            ModuleExtKt.showUserInfoDialog(mHost, liveUser.getUid(),
                    liveUser.isHideUser(), liveUser.getAvatar(), liveUser.getName());
        } else {
            showProfileDialog(getLiveId(), false, liveUser.getUid());
        }
    }

    private void refreshGiftMsg() {
        if (giftWrapper != null && giftWrapper.size() > 0) {
            List<PayloadWrapper> tmpList = new ArrayList<>();
            for (PayloadWrapper payloadWrapper : giftWrapper) {
                // 连击礼物等 3 秒后再刷新到公屏
                boolean isContinue = payloadWrapper.getPayload() instanceof UnionGift
                        && ((UnionGift) payloadWrapper.getPayload()).getBursts() > 0;
                if (isContinue) {
                    // Burst (combo) gifts stay queued until 3000 ms after their payload time. For
                    // example, a burst gift stamped 2500 ms ago waits for a later pass, while a
                    // plain gift is flushed on the first pass.
                    long d_value = System.currentTimeMillis() - payloadWrapper.getTime();
                    if (d_value >= 3000) {
                        refreshLiveGliftMsg(payloadWrapper);
                        tmpList.add(payloadWrapper);
                    }
                } else {
                    refreshLiveGliftMsg(payloadWrapper);
                    tmpList.add(payloadWrapper);
                }
            }
            // Flushed wrappers are collected and removed only after the loop, because removing
            // from giftWrapper inside the for-each would throw ConcurrentModificationException.
            giftWrapper.removeAll(tmpList);
        }
    }

    /**
     * 送礼给主播
     */
    private void sendGiftToAnchor() {
        if (ivPopLiveGift != null) {
            ivPopLiveGift.setVisibility(View.INVISIBLE);
            rlyPopAnchorView.setVisibility(View.INVISIBLE);
        }
        showGiftDialog(null, false, 0, 0);
    }

    private void pkInvite(PKInviteList pkInviteList, int pkInviteMaxLife) {
        mPKViewModel.pkInvite(getLiveId(), tAnchorUid).observe(this, response -> {
            // On success the invite and its pkId are kept. Failures toast only when canToast
            // allows the response code.
            if (response.succeed()) {
                pkInvite = response.getData();
                if (pkInvite != null) {
                    PKMatch pkMatch = pkInvite.getMatch();
                    mPkId = pkInvite.getPkId();
                    if (pkMatch != null) {
                        pkMatch.getUser();
                    }
                }
            } else {
                if (RequestExtKt.canToast(response.getCode())) {
                    FloatingApplication.getInstance().showToast(response.getMsg());
                }
            }
        });
    }

    private void pkMatchCancleRequest() {
        mPKViewModel.pkMatchCancel().observe(this, response -> {
            if (response.succeed()) {
                // Match status is cleared locally before the cancel event is broadcast. Failures
                // always toast the server message.
                matchStatus(new SystemMatchEvent(false, 0));
                EventBus.getDefault().post(new SystemMatchCancelEvent());
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });

    }

    /**
     * 送礼给主播
     */
    private void sendAppointGiftToAnchor(UserBase userBase, int type, long giftId) {
        if (ivPopLiveGift != null) {
            ivPopLiveGift.setVisibility(View.INVISIBLE);
            rlyPopAnchorView.setVisibility(View.INVISIBLE);
        }
        boolean mShowStatus = false;
        // Only type 1 opens the dialog with the status flag set, and the type and gift id are
        // passed through unchanged.
        if (type == 1) {
            mShowStatus = true;
        }
        showGiftDialog(userBase, mShowStatus, type, giftId);
    }

    /**
     * 赠送附加指定礼物预处理
     */
    private void sendAppointGiftToAnchorPre(GiftFunctionInfo giftFunctionInfo) {
        if (giftFunctionInfo == null) return;
        // The dialog always opens. User info is fetched only for a positive uid, and a failed
        // fetch or a missing UserBase falls back to a null user.
        if (giftFunctionInfo.getUid() > 0) {
            mUserViewModel.fetchUserInfo((long) giftFunctionInfo.getUid()).observe(mHost, userInfoResponse -> {
                if (userInfoResponse.succeed()) {
                    if (userInfoResponse.getData() == null || userInfoResponse.getData().getUserBase() == null) {
                        sendAppointGiftToAnchor(null, giftFunctionInfo.getType(), giftFunctionInfo.getGid());
                        return;
                    }
                    UserBase userBase = userInfoResponse.getData().getUserBase();
                    sendAppointGiftToAnchor(userBase, giftFunctionInfo.getType(), giftFunctionInfo.getGid());
                } else {
                    sendAppointGiftToAnchor(null, giftFunctionInfo.getType(), giftFunctionInfo.getGid());
                }
            });
        } else {
            sendAppointGiftToAnchor(null, giftFunctionInfo.getType(), giftFunctionInfo.getGid());
        }
    }

    private void sendActivityGiftSuccess(GiftActivityInfo giftActivityInfo) {
        if (giftActivityInfo == null) return;
        if (TextUtils.isEmpty(giftActivityInfo.getUrl())) return;
        String url = giftActivityInfo.getUrl();
        // 非 popolive 协议的地址包装成 promoview 跳转
        if (!url.startsWith("popolive")) {
            if (url.contains("?")) url = url.replace("?", "&");
            url = "popolive://promoview?url=" + url + "&promotype=" + "wishcoin";
        }
        PageRouter.jump(mHost, url);
    }

    private void refreshLive2GliftMsg(PayloadWrapper payloadWrapper) {
        if (mPubAdapter != null)
            mPubAdapter.addData(payloadWrapper);
    }

    /**
     * 底部出现更新的信息显示
     */
    @BindView(R.id.tvPubUnreadMsgCount)
    public TextView pubUnreadTv;
    //公屏未读消息数
    public int pubUnreadCount;
    public LinearLayoutManager mPubLayoutManager;
    public PubAdapter mPubAdapter;

    /**
     * With reset, the unread badge is hidden and its count zeroed. Either way the list jumps to
     * its last item and counts as being at the bottom.
     */
    private void scrollToBottom(boolean reset) {
        if (pubUnreadTv == null) {
            return;
        }
        if (reset) {
            pubUnreadTv.setVisibility(View.GONE);
            pubUnreadCount = 0;
        }
        isBottom = true;
        int pos = mPubAdapter.getItemCount();
        mPubLayoutManager.scrollToPosition(pos - 1);
    }

    /**
     * 爱心动画
     */
    @BindView(R.id.loveLikeLayoutReal)
    public LoveLikeLayout loveLikeLayoutReal;

    public RichRatioFloatView mRichRatioFloatView;

    /**
     * While below 1 and isInterceptor is set, audience updates are held in tempAudience.
     */
    public int step;

    private void sayHello(long uid, boolean hideCloseSayHelloView) {
        mLiveViewModel.liveGreet(uid).observe(this, response -> {
            // The say-hello view is hidden whatever the greet response is.
            if (hideCloseSayHelloView) {
                hideCloseSayHelloView();
            }
        });
    }

    @BindView(R.id.unionGiftFloatLayout)
    public UnionGiftFloatLayout unionGiftFloatLayout;

    private void requestLinkVoiceSelf() {
        if (mUnionLiveViewModel == null) {
            // The view model is created lazily and scoped to the host activity, so it is shared
            // with other users of that activity.
            mUnionLiveViewModel = new ViewModelProvider(mHost).get(UnionLiveViewModel.class);
        }
        mUnionLiveViewModel.voiceCallUserList().observe(this, response -> {
            if (response.succeed()) {
                ULiveVoiceCallUserList callUserList = response.getData();
                if (callUserList != null) {
                    List<ULiveVoiceCallUserInfo> callUserInfoList = callUserList.getCallUserInfoList();
                    if (EmptyUtil.isNotEmpty(callUserInfoList)) {
                        List<LinkVoiceWindow> voiceWindows = new ArrayList<>();
                        for (int i = 0; i < callUserInfoList.size(); i++) {
                            ULiveVoiceCallUserInfo callUserInfo = callUserInfoList.get(i);
                            // Entries with no user info are skipped. If all of them are skipped,
                            // setLinkVoiceSelf still receives an empty list.
                            if (callUserInfo != null && callUserInfo.getUserInfo() != null) {
                                voiceWindows.add(new LinkVoiceWindow(callUserInfo.getUserInfo().getUid(),
                                        callUserInfo.getUserInfo().getName(),
                                        callUserInfo.getUserInfo().getAvatar(),
                                        callUserInfo.getUserInfo().getHideUser(),
                                        callUserInfo.getMikeStatus(), callUserInfo.getVolume(),
                                        0, false, 0L, false));
                            }
                        }
                        setLinkVoiceSelf(voiceWindows);
                    }
                }
            }
        });
    }

    @BindView(R.id.mUnionCardView)
    public UnionCardView mUnionCardView;
    @BindView(R.id.loveLikeView)
    public LoveLikeView loveLikeView;
    @BindView(R.id.ivPopLiveGift)
    public AppCompatImageView ivPopLiveGift;
    @BindView(R.id.rlyPopAnchorView)
    public RelativeLayout rlyPopAnchorView;
    @BindView(R.id.liveContributionRankTv)
    public AppCompatTextView liveContributionRankTv;


    public boolean isInterceptor;


    @BindView(R.id.commFloatLayout)
    public CommFloatLayout commFloatLayout;
    @BindView(R.id.globalBarrage)
    public GlobalBarrage globalBarrage;
    @BindView(R.id.sendGiftProgress)
    public SendGiftProgressView sendGiftProgress;

    @BindView(R.id.vfView)
    public ViewFlipper vfView;

    @BindView(R.id.enterAnimation)
    public EnterLiveAnimationView enterAnimation;
    @BindView(R.id.webpView)
    public UnionWebpAnimationView webpView;
    public int voiceUserNetStatus;

    @BindView(R.id.mRank)
    public AppCompatTextView mRank;
    /**
     * 用户排名
     */
    @BindView(R.id.mPlumFlowerRank)
    public AppCompatTextView mPlumFlowerRank;

    private void parserPlumFlowerRank(BaseResponse<PlumFlowerRankModel> response) {

        if (response.succeed()) {
            PlumFlowerRankModel data = response.getData();
            // A ranking of 0 or below, or missing data, shows "未上榜" and hides mRank. A failed
            // response leaves both views as they were.
            if (data != null && data.getRanking() > 0) {
                mPlumFlowerRank.setText("第 " + data.getRanking());
                mRank.setVisibility(View.VISIBLE);
            } else {
                mPlumFlowerRank.setText("未上榜");
                mRank.setVisibility(View.GONE);
            }
        }
    }

    private void preloadUrl(BaseResponse<PreloadUrlInfo> responseBase) {
        if (responseBase == null) return;
        // Only the first non-null response is cached, and later responses never replace it.
        if (responseCache == null) {
            responseCache = responseBase;
        }
        PreloadUrlInfo response = responseBase.getData();
        if (response == null) return;
        urls = new LinkedList<>(response.getUrlList());
        // With no anchor uid yet, message 111 is posted to commHandler one second later instead of
        // preloading now.
        if (getAnchorUid() == 0) {
            commHandler.sendEmptyMessageDelayed(111, 1000L);
        } else {
            startPreload();
        }
    }

    public BaseResponse<PreloadUrlInfo> responseCache;

}
