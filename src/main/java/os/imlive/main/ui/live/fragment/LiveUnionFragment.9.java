package os.imlive.main.ui.live.fragment;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import java.util.List;
import java.util.Queue;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.im.IMClient;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.LiveGiftWorld;
import os.imlive.main.data.im.topic.TopicSubscriber;
import os.imlive.main.data.im.topic.live.LiveAckTopic;
import os.imlive.main.data.model.AgoraChannelToken;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.InviteShareLinkInfo;
import os.imlive.main.data.model.LinkVoiceWindow;
import os.imlive.main.data.model.LiveResourceInfo;
import os.imlive.main.data.model.ShareInfo;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.UserInfo;
import os.imlive.main.data.model.WeChatPayBean;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.activity.LivePushActivity;
import os.imlive.main.ui.live.activity.LiveUnionActivity;
import os.imlive.main.ui.live.adapter.ULiveLinkVoiceAdapter;
import os.imlive.main.ui.live.dialog.CommShareDialogExtKt;
import os.imlive.main.ui.live.dialog.DialogExtKt;
import os.imlive.main.ui.live.dialog.GuidePopupWindow;
import os.imlive.main.ui.live.dialog.NewUserGiftDialog;
import os.imlive.main.ui.live.dialog.RedPacketResultListDialog;
import os.imlive.main.ui.live.dialog.ShareRoomInfo;
import os.imlive.main.ui.live.dialog.SuperRedPacketDialog;
import os.imlive.main.ui.live.dialog.ULiveLinkVoiceInfoDialog;
import os.imlive.main.ui.live.dialog.ULiveLinkVoiceListDialog;
import os.imlive.main.ui.live.dialog.UserLianMaiDialog;
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager;
import os.imlive.main.ui.live.widget.CenterMultipleView500;
import os.imlive.main.ui.rank.dialog.LiveRankDialog;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.ui.widget.dialog.OpeningGuardDialog;
import os.imlive.main.util.CommonUtils;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.EmptyUtil;
import os.imlive.main.util.GsonTools;
import os.imlive.main.util.MobAgent;
import os.imlive.main.util.PayUtils;
import os.imlive.main.vm.UnionLiveViewModel;

import app.util.GlideUtils;

public class LiveUnionFragment extends BaseFragment {

    @BindView(R.id.iv_pop_gift)
    public AppCompatImageView ivPopGift;
    @BindView(R.id.iv_pop_live_gift)
    public AppCompatImageView ivPopLiveGift;
    @BindView(R.id.rly_pop_anchor_view)
    public RelativeLayout rlyPopAnchorView;
    @BindView(R.id.svg_view)
    public SVGAImageView svgView;
    @BindView(R.id.tv_chat_unread_count)
    public TextView tvChatUnreadCount;
    @BindView(R.id.gift_reward_animation)
    public RelativeLayout giftRewardAnimationRl;
    @BindView(R.id.fl_parent)
    public FrameLayout mFlParent;
    @BindView(R.id.rly_activity_view)
    public RelativeLayout rlyActivityView;
    @BindView(R.id.rv_link_voice_target_pk)
    public RecyclerView rvLinkVoiceTargetPK;

    public String mHostToChallengeUrl;
    public boolean isAnchor;
    public boolean isVoice;
    public boolean intoLive = true;
    public FragmentActivity mHost;
    public List<LiveResourceInfo> mLiveResourceData;

    //pk挑战用户
    public ULiveLinkVoiceAdapter linkVoiceTargetPKAdapter;

    //开启红包SVG 动画
    public SVGAParser mSVGAParser;
    public CommDialog commDialog;
    public AgoraChannelToken agoraVoiceChannelToken = null;
    public int voiceUserNetStatus;
    public UnionLiveViewModel mUnionLiveViewModel;
    public Anchor mAnchor;
    public SimpleDraweeView mFramesView;

    public NewUserGiftDialog newUserGiftDialog;
    public RedPacketResultListDialog redPacketResultListDialog;
    public LiveRankDialog liveRankDialog;

    public SuperRedPacketDialog mSuperRedPacketDialog;
    public ULiveLinkVoiceListDialog mUserLianMaiListDialog;
    public UserLianMaiDialog mUserLianMaiDialog;
    public OpeningGuardDialog openingGuardDialog;
    public GuidePopupWindow sendGiftGuidePopupWindow;
    public int step;
    public boolean isInterceptor;
    public Queue<Object> msgList;

    public CountDownTimer mExitLiveCountDownTimer;

    private void showWishListDialog() {
        if (mHostToChallengeUrl != null) {
            PageRouter.jump(this, mHostToChallengeUrl);
        }
    }

    private void showOpeningGuardDialog() {

        // Created lazily and reused on later calls.
        if (openingGuardDialog == null) {
            openingGuardDialog = new os.imlive.main.ui.widget.dialog.OpeningGuardDialog(mHost);
        }
        openingGuardDialog.showOpeningGuardDialog(mAnchor);
    }

    //未读统计
    private void showUnreadCount(int count) {
        // Zero or a negative count hides the badge. Counts above 99 show as "99+".
        if (count > 0) {
            tvChatUnreadCount.setVisibility(View.VISIBLE);
            if (count > 99) {
                tvChatUnreadCount.setText("99+");
            } else {
                tvChatUnreadCount.setText(count + "");
            }
        } else {
            tvChatUnreadCount.setVisibility(View.GONE);
        }
    }

    private void showNewUserGiftDialog(boolean close) {
        // Any attached instance is dismissed and a fresh dialog is built, so only one shows at a
        // time.
        if (newUserGiftDialog != null && newUserGiftDialog.isAdded()) {
            newUserGiftDialog.dismiss();
        }

        newUserGiftDialog = new NewUserGiftDialog();
        newUserGiftDialog.setOnNewUserGiftListener(new NewUserGiftDialog.OnNewUserGiftListener() {
            @Override
            public void onAliPay(String url) {
                PayUtils.aliPayData(getActivity(), url, new PayUtils.OnPaySuccessListener() {
                    @Override
                    public void onPaySuccess() {
                    }

                    @Override
                    public void onPayError() {
                    }
                });
            }

            @Override
            public void onWxPay(WeChatPayBean wxPay) {
                IWXAPI iwxapi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", false);
                PayUtils.weiChatPayData(iwxapi, wxPay);
            }

            @Override
            public void onGiftEmpty() {
                getLiveResourceList();
            }
        });
        newUserGiftDialog.show(getChildFragmentManager(), "redPacketDialog");
        // The charge-activity IM messages go out only when close is true. They are sent on the
        // current user's ack topic.
        if (close) {
            // One wrapper is reused for two sends on the same topic. Each JSON string is built
            // before the type changes, so the first message carries ULIVE_CHARGE_ACTIVITY and the
            // second ULIVE_CHARGE_ACTIVITY_GUIDE. Reordering these steps would send the same type
            // twice.
            PayloadWrapper wrapper = new PayloadWrapper<>();
            wrapper.setPayloadType(PayloadType.ULIVE_CHARGE_ACTIVITY);
            wrapper.setLiveUid(getAnchorUid());
            User user = UserManager.getInstance().getUser();

            String strT = GsonTools.toJson(wrapper);
            LiveAckTopic topicT = new LiveAckTopic(user.getUid(), getLiveId());
            IMClient.send(topicT, strT);

            wrapper.setPayloadType(PayloadType.ULIVE_CHARGE_ACTIVITY_GUIDE);
            String str = GsonTools.toJson(wrapper);
            IMClient.send(topicT, str);
        }

    }

    private void showRedPacketDialog() {
        DialogExtKt.showRedPacketDialog(mHost);
    }

    private void showRedPacketResultListDialog(long lprId, boolean isShowDetail) {
        // A single instance is kept. When it exists it is dismissed first, then updated with the
        // new id and shown again.
        if (redPacketResultListDialog == null) {
            redPacketResultListDialog = new os.imlive.main.ui.live.dialog.RedPacketResultListDialog();
        } else {
            redPacketResultListDialog.dismiss();
        }
        redPacketResultListDialog.setLrpId(lprId, isShowDetail);
        redPacketResultListDialog.show(getChildFragmentManager(), "");
    }

    private void showRankDialog(int index) {
        // Each call builds a new rank dialog for the given tab index after dismissing any attached
        // one.
        if (liveRankDialog != null && liveRankDialog.isAdded()) {
            liveRankDialog.dismiss();
        }
        liveRankDialog = LiveRankDialog.newInstance(getAnchorUid(), index);
        liveRankDialog.show(getChildFragmentManager(), "");
    }

    /*超级红包*/
    private void showSuperRedDialog(long superId) {
        if (mSuperRedPacketDialog != null && mSuperRedPacketDialog.isAdded()) {
            mSuperRedPacketDialog.dismiss();
        }

        mSuperRedPacketDialog = new SuperRedPacketDialog();
        mSuperRedPacketDialog.setData(superId);
        // Unlike the other dialogs, this one is shown through the host activity's fragment
        // manager.
        mSuperRedPacketDialog.show(mHost.getSupportFragmentManager(), "redPacketDialog");
    }

    private void showPopLiveGift(boolean isVisible, int source, boolean isAnchor, View ivPopLiveGift) {
        // Nothing is shown unless the pop is visible, a source is set (-1 means none) and the user
        // is the anchor.
        if (!isVisible || source == -1 || !isAnchor) {
            return;
        }
        int width;
        // Every view is 108dp wide except the anchor pop, which is 120dp.
        if (ivPopLiveGift == this.ivPopGift) {
            width = DensityUtil.dp2px2(108);
        } else if (ivPopLiveGift == this.ivPopLiveGift) {
            width = DensityUtil.dp2px2(108);
        } else if (ivPopLiveGift == rlyPopAnchorView) {
            width = DensityUtil.dp2px2(120);
        } else {
            width = DensityUtil.dp2px2(108);
        }
        int sourceWidth = getWidth(source);
        // The left margin puts the pop's right edge sourceWidth px from the screen's right edge.
        // For example, a 1080 px screen, a width of 324 and a sourceWidth of 200 give a margin of
        // 556.
        int locationWidth = DensityUtil.getScreenWidth() - width - sourceWidth;
        FrameLayout.LayoutParams infoP = (FrameLayout.LayoutParams) ivPopLiveGift.getLayoutParams();
        infoP.setMargins(locationWidth, 0, 0, DensityUtil.dp2px2(53));
        ivPopLiveGift.setLayoutParams(infoP);
        ivPopLiveGift.setVisibility(View.VISIBLE);
        // Only the anchor pop starts a 5000 ms timer, and that timer is bound to rlyActivityView.
        if (ivPopLiveGift == rlyPopAnchorView) {
            createPopTimerTime(rlyActivityView, 5000);
        }
    }

    /**
     * True when any resource's url equals "mike". A null list gives false.
     */
    private boolean showVoicePop() {
        boolean newUser = false;
        if (mLiveResourceData == null) {
            return false;
        }
        for (LiveResourceInfo liveResourceInfo : mLiveResourceData) {
            if ("mike".equals(liveResourceInfo.getUrl())) {
                newUser = true;
                break;
            }
        }
        return newUser;
    }

    /**
     * True when any resource's url equals "new_user_gift". A null list gives false.
     */
    private boolean showUserGiftPop() {
        boolean newUser = false;
        if (mLiveResourceData == null) {
            return false;
        }
        for (LiveResourceInfo liveResourceInfo : mLiveResourceData) {
            if ("new_user_gift".equals(liveResourceInfo.getUrl())) {
                newUser = true;
                break;
            }
        }
        return newUser;
    }

    private void showSendGiftGuidePopupWindow() {
        if (sendGiftGuidePopupWindow == null) {
            sendGiftGuidePopupWindow = new GuidePopupWindow(mHost, GuidePopupWindow.GuideType.LIVE_SEND_GIFT, 0);
        }
        // Anchored to the bottom-end of the parent, 50dp up from the bottom.
        sendGiftGuidePopupWindow.showAtLocation(mFlParent, Gravity.END | Gravity.BOTTOM, 0, DensityUtil.dp2px(50));
        sendGiftGuidePopupWindow.svgaReAnim();
    }

    private void showShareDialog() {
        MobAgent.pushClickRoomShare(mHost);
        InviteShareLinkInfo inviteShareLinkInfo = null;
        // Share info comes only from a LiveUnionActivity host. Without it, a toast is shown
        // instead.
        if (getActivity() != null && getActivity() instanceof LiveUnionActivity) {
            inviteShareLinkInfo = ((LiveUnionActivity) getActivity()).inviteShareLinkInfo;
        }
        if (inviteShareLinkInfo != null) {
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.setShareImage(getCover());
            shareInfo.setShareContent(inviteShareLinkInfo.getShareContent());
            String shareLink = inviteShareLinkInfo.getShareLink();
            // Appends the uid and anchorUid parameters with '&' when the link already has a query,
            // otherwise with '?'.
            if (shareLink.contains("?")) {
                shareInfo.setShareLink(shareLink + "&uid=" + getMyUid() + "&anchorUid=" + getAnchorUid());
            } else {
                shareInfo.setShareLink(shareLink + "?uid=" + getMyUid() + "&anchorUid=" + getAnchorUid());
            }
            shareInfo.setShareTitle(inviteShareLinkInfo.getShareTitle());
            ShareRoomInfo shareRoomInfo = new ShareRoomInfo(getAnchorUid(), "ULIVE", getAnchorUid(), getAnchorName(),
                    getCover(), shareInfo.getShareTitle(), getAnchorName(), shareInfo.getShareContent(), 0,
                    mAnchor.getLive().getHotValue(), shareInfo.getShareLink());
            CommShareDialogExtKt.showLiveShareDialog((AppCompatActivity) mHost, shareRoomInfo, () -> {
                shareLiveSuccess();
                return null;
            });
        } else {
            FloatingApplication.getInstance().showToast("\u6682\u65e0\u5206\u4eab\u4fe1\u606f");
        }
    }

    private void showShareHintDialog(String content) {
        // commDialog is shared by the share hint and the warning dialogs.
        if (commDialog == null) {
            commDialog = new CommDialog(mHost);
        }
        commDialog.showOneButtonDialog(content, R.string.share, R.string.share_hint, view -> {
            commDialog.dismiss();
            showShareDialog();
        });
    }

    private void showWarnDialog(String content) {
        if (commDialog == null) {
            commDialog = new CommDialog(mHost);
        }
        commDialog.showOneButtonDialog(content, getString(R.string.sure), getString(R.string.remind), null);
    }

    private void showUserLianMaiDialog() {
        mUserLianMaiDialog = UserLianMaiDialog.newInstance(getAnchorUid(), getLiveId());
        // The token is stored before the rank dialog opens. The network status is set to 1 after
        // that.
        mUserLianMaiDialog.setOnVoiceAgoraTokenListener(channelToken -> {
            agoraVoiceChannelToken = channelToken;
            showLianMaiRankDialog();
            voiceUserNetStatus = 1;
        });
        mUserLianMaiDialog.show(getChildFragmentManager(), "userLianMaiDialog");
    }

    private void showUserLianMaiListDialog() {
        mUserLianMaiListDialog = ULiveLinkVoiceListDialog.newInstance(getAnchorUid(), getLiveId(), isVoice);
        mUserLianMaiListDialog.setOnCloseCallListener(() -> {
            // Closing affects only a non-anchor user. It clears the voice flag here and in the
            // app, ends voice, resets the linker state to 0 and re-enables sliding.
            if (!isAnchor) {
                isVoice = false;
                FloatingApplication.getInstance().isLiveVoice = isVoice;
                liveVoiceEnd(null);
                LiveUnionLinkerManager.Companion.getInstance().setCurrUserState(0);
                if (getSlideView() != null) {
                    getSlideView().isMove(true);
                }
            }
        });
        mUserLianMaiListDialog.show(getChildFragmentManager(), "userLianMaiListDialog");
    }

    private void showVoiceLianMaiDialog(long userUid, long myUid) {
        ULiveLinkVoiceInfoDialog voiceInfoDialog = ULiveLinkVoiceInfoDialog.newInstance(false, getAnchorUid(), userUid, myUid);
        voiceInfoDialog.setOnCloseCallListener(() -> {
            // Same teardown as the list dialog's close, but with no anchor check.
            isVoice = false;
            FloatingApplication.getInstance().isLiveVoice = isVoice;
            liveVoiceEnd(null);
            LiveUnionLinkerManager.Companion.getInstance().setCurrUserState(0);
            if (getSlideView() != null) {
                getSlideView().isMove(true);
            }
        });
        voiceInfoDialog.show(getChildFragmentManager(), "uLiveVoiceLianMaiDialog");
    }

    private void showVipAnimation(PayloadWrapper payloadWrapper) {
        LiveGiftWorld giftWorld = (LiveGiftWorld) payloadWrapper.getPayload();
        CenterMultipleView500 view = new CenterMultipleView500(mHost);
        // -2 is WRAP_CONTENT for both dimensions. The view is centred horizontally 121dp below the
        // top.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.topMargin = DensityUtil.dp2px(121);
        giftRewardAnimationRl.addView(view, params);
        view.startAnimation(mHost, giftWorld.getMultiple(), giftWorld);
    }

    private void startAgoraVoice() {
        if (getActivity() instanceof LivePushActivity) {
            ((LivePushActivity) getActivity()).startAgoraVoiceChannel();
        }
    }

    // 20 秒后主播端自动下播
    private void startExitLiveCountDown() {
        // Cancels any running countdown first, so only one timer can end the live.
        if (mExitLiveCountDownTimer != null) {
            mExitLiveCountDownTimer.cancel();
        }
        // 20000 ms in total with 1000 ms ticks. Nothing happens per tick, and only onFinish acts.
        mExitLiveCountDownTimer = new CountDownTimer(20000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // The live is ended only when the host is a LivePushActivity.
                if (getActivity() != null && getActivity() instanceof LivePushActivity) {
                    ((LivePushActivity) getActivity()).liveOff(true, true, true);
                }
                if (getActivity() != null && getActivity() instanceof LiveUnionActivity) {
                    LiveUnionActivity activity = (LiveUnionActivity) getActivity();
                }
            }
        };
        mExitLiveCountDownTimer.start();
    }

    private void startNewLiveRoom(UserInfo userInfo) {
        // Proceeds only when an activity is attached.
        if ((LiveUnionActivity) getActivity() != null) {
            Anchor anchor = new Anchor();
            anchor.setUserBase(userInfo.getUserBase());
            anchor.setLive(userInfo.getLive());
            anchor.setRelation(userInfo.getRelation());
            // The current room's topic is unsubscribed before reloading with the new anchor.
            TopicSubscriber.unsubULiveTopic(getLiveId());
            reLoad(anchor);
        }
    }

    private void startPubView() {
        // Stays blocked while intercepted before step 1. After that, intoLive allows the body to
        // pass only once.
        if (isInterceptor && step < 1) {
            return;
        }
        if (!intoLive) {
            return;
        }
        intoLive = false;
    }

    private void startRenderingLiveData() {
        mUnionLiveViewModel.getRenderingLiveData().observe(this, o -> onRenderingLiveData());
    }

    private void startSVGAAnimation() {
        // svgView is checked again inside the callback, since the callback can arrive after this
        // check.
        if (svgView == null) {
            return;
        }
        mSVGAParser.decodeFromAssets("svga/red_packet_land.svga", new SVGAParser.ParseCallback() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                if (svgView != null) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svgView.setImageDrawable(drawable);
                    svgView.r();
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    public boolean isAnimation;

    private void startShakeByViewAnim(View view, AppCompatTextView tv_timer, float shakeDegrees, int loop, long time) {
        if (view == null) {
            return;
        }
        // isAnimation stays true and the timer text stays red until the animation ends. At the end
        // the text turns white.
        isAnimation = true;
        tv_timer.setTextColor(getResources().getColor(R.color.color_FF4747));
        // Rotates between -shakeDegrees and +shakeDegrees around the view's centre. REVERSE with a
        // repeat count of loop gives loop + 1 passes, so loop 3 with time 100 runs for 400 ms.
        RotateAnimation rotateAnimation = new RotateAnimation(-shakeDegrees, shakeDegrees,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(time);
        rotateAnimation.setRepeatMode(Animation.REVERSE);
        rotateAnimation.setRepeatCount(loop);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(rotateAnimation);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimation = false;
                tv_timer.setTextColor(getResources().getColor(R.color.white));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animationSet);

    }

    // 依次处理缓存的消息
    private void updateAllMsg() {
        while (true) {
            // Drains the cache until poll() returns null, so an empty queue returns at once. A
            // List goes to history, a PayloadWrapper is routed by its type, and anything else is
            // dropped. msgList must not be null.
            Object msg = msgList.poll();
            if (msg == null) {
                return;
            }
            if (msg instanceof List) {
                addLiveHistoryMsg((List) msg);
                continue;
            }
            if (msg instanceof PayloadWrapper) {
                PayloadWrapper wrapper = (PayloadWrapper) msg;
                // ULIVE_GIFT payloads take the gift path. Every other payload type goes to the
                // general message list.
                switch (wrapper.getPayloadType()) {
                    case ULIVE_GIFT:
                        addLiveGliftMsg(wrapper);
                        continue;
                    default:
                        addLiveMsg(wrapper);
                        continue;
                }
            }
        }
    }

    private void updateBackgroundUrl(String url) {
        // Nothing is touched once the host activity is finishing or destroyed.
        if (mHost.isDestroyed() || mHost.isFinishing()) {
            return;
        }
        // The background view is looked up in the host activity once and then cached.
        if (mFramesView == null) {
            mFramesView = (SimpleDraweeView) mHost.findViewById(R.id.live_communicate_background);
        }
        // An empty or null url hides the background. A url ending in "webp" loads through
        // CommonUtils, and any other url loads through Glide.
        if (!TextUtils.isEmpty(url)) {
            if (mFramesView != null && mFramesView.getVisibility() == View.GONE) {
                mFramesView.setVisibility(View.VISIBLE);
            }
            if (url.endsWith("webp")) {
                CommonUtils.setWebp(url, mFramesView);
            } else {
                GlideUtils.loadImage(mHost, url, mFramesView);
            }
        } else {
            ImageView framesView = mFramesView;
            if (framesView != null) {
                framesView.setVisibility(View.GONE);
            }
        }
    }

    private void updateLinkVoiceTargetList(List<LinkVoiceWindow> list) {
        if (rvLinkVoiceTargetPK == null || linkVoiceTargetPKAdapter == null) {
            return;
        }
        // An empty list is still passed to the adapter before the list view is hidden. The linker
        // manager then receives null instead of the list.
        if (EmptyUtil.isEmpty(list)) {
            linkVoiceTargetPKAdapter.setList(list);
            linkVoiceTargetPKAdapter.initStatus();
            rvLinkVoiceTargetPK.setVisibility(View.GONE);
            LiveUnionLinkerManager.Companion.getInstance().updateVoiceLinkerList(null, true);
        } else {
            rvLinkVoiceTargetPK.setVisibility(View.VISIBLE);
            linkVoiceTargetPKAdapter.setList(list);
            linkVoiceTargetPKAdapter.initStatus();
            LiveUnionLinkerManager.Companion.getInstance().updateVoiceLinkerList(list, true);
        }
    }

}
