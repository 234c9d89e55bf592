package os.imlive.main.ui.live.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.R;
import os.imlive.main.R2;
import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.data.im.IMClient;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.AppCountdown;
import os.imlive.main.data.im.payload.live.LiveBlindBoxLogo;
import os.imlive.main.data.im.payload.live.LiveGuardSeat;
import os.imlive.main.data.im.payload.live.LiveSendBody;
import os.imlive.main.data.im.payload.live.LiveTaskGift;
import os.imlive.main.data.im.payload.live.LiveText;
import os.imlive.main.data.im.payload.live.LiveWishGiftComplete;
import os.imlive.main.data.im.payload.live.LiveWishWindow;
import os.imlive.main.data.im.topic.ulive.ULivePubSendTopic;
import os.imlive.main.data.model.Banner;
import os.imlive.main.data.model.GiftFunctionInfo;
import os.imlive.main.data.model.LinkVoiceWindow;
import os.imlive.main.data.model.LiveResourceInfo;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.WeekEntranceList;
import os.imlive.main.data.model.WishListInfo;
import os.imlive.main.data.model.manager.UnreadCountLiveData;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.pusher.agora.AgoraAgentDelegate;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.activity.LivePushActivity;
import os.imlive.main.ui.live.activity.LiveUnionActivity;
import os.imlive.main.ui.live.adapter.LiveResourceAdapter;
import os.imlive.main.ui.live.adapter.ULiveLinkVoiceAdapter;
import os.imlive.main.ui.live.dialog.AnchorLevelDialog;
import os.imlive.main.ui.live.dialog.AnchorWishGiftCompleteDialog;
import os.imlive.main.ui.live.dialog.HostToChallengeDialog;
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager;
import os.imlive.main.ui.live.manager.LiveUnionManager;
import os.imlive.main.ui.live.widget.ActivityCountdownView;
import os.imlive.main.ui.pub.PubAdapter;
import os.imlive.main.ui.widget.RoundTextView;
import os.imlive.main.ui.widget.banner.LiveBanner;
import os.imlive.main.ui.widget.banner.LiveBannerWebView;
import os.imlive.main.ui.widget.banner.LiveGiftTaskBanner;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.EmptyUtil;
import os.imlive.main.util.ImageGetterUtils;
import os.imlive.main.util.NumberFormater;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.vm.UserViewModel;

import app.util.GlideUtils;
import app.util.LogUtil;

import per.goweii.anylayer.overlay.OverlayLayer;

public class LiveUnionFragment extends BaseFragment {

    @BindView(R2.id.liveTaskBanner)
    public LiveGiftTaskBanner liveTaskBanner;

    @BindView(R2.id.liveBanner)
    public LiveBanner liveBanner;

    @BindView(R2.id.liveBannerWebView)
    public LiveBannerWebView liveBannerWebView;

    @BindView(R2.id.ivActivity)
    public AppCompatImageView ivActivity1;

    @BindView(R2.id.tvLiveFollow)
    public HTextView tvLiveFollow;

    @BindView(R2.id.liveNameTv)
    public AppCompatTextView liveNameTv;

    @BindView(R2.id.liveAvatarImg)
    public AppCompatImageView liveAvatarImg;

    @BindView(R2.id.ivPopLiveGift)
    public AppCompatImageView ivPopLiveGift;

    @BindView(R2.id.liveContributionRankTv)
    public AppCompatTextView liveContributionRankTv;

    @BindView(R2.id.llyWeekEntrance)
    public LinearLayout llyWeekEntrance;

    @BindView(R2.id.llyWishList)
    public LinearLayout llyWishList;

    @BindView(R2.id.ivWishView)
    public AppCompatImageView ivWishView;

    @BindView(R2.id.rlyWishListView)
    public RelativeLayout rlyWishListView;

    @BindView(R2.id.vfView)
    public ViewFlipper vfView;

    @BindView(R2.id.vfWishListView)
    public ViewFlipper vfWishListView;

    @BindView(R2.id.tvActivityContent)
    public RoundTextView tvActivityContent;

    @BindView(R2.id.rlyActivityView)
    public RelativeLayout rlyActivityView;

    @BindView(R2.id.rvLinkVoiceSelf)
    public RecyclerView rvLinkVoiceSelf;

    @BindView(R2.id.rvLinkVoiceSelfPK)
    public RecyclerView rvLinkVoiceSelfPK;

    @BindView(R2.id.llyTask)
    public FrameLayout llyTask;

    @BindView(R2.id.tvWishList)
    public AppCompatTextView tvWishList;

    @BindView(R2.id.rlyPopAnchorView)
    public RelativeLayout rlyPopAnchorView;

    @BindView(R2.id.rlyGuard)
    public RelativeLayout rlyGuard;

    @BindView(R2.id.ivGuardHead)
    public AppCompatImageView ivGuardHead;

    @BindView(R2.id.ivGuardHeadFrame)
    public AppCompatImageView ivGuardHeadFrame;

    @BindView(R2.id.groupRightOfPub)
    public Group groupRightOfPub;

    public ULiveLinkVoiceAdapter linkVoiceSelfAdapter;
    public ULiveLinkVoiceAdapter linkVoiceSelfPKAdapter;
    public LiveResourceAdapter mLiveResourceAdapter;
    public List<LiveResourceInfo> mLiveResourceData;
    public LiveViewModel mLiveViewModel;
    public PubAdapter mPubAdapter;
    public UserViewModel mUserViewModel;
    public boolean isAnchor;//是否是主播
    public int mScreenHeight;
    public int index = 0;
    public Handler handler;
    public long giftCodeGuideSendGift = -1;//引导送礼的礼物编号，-1表示没有引导
    public boolean isShowBanner;
    public int viewRTCPlaceY;//viewRTC 的Y轴位置
    public List<ImageGetterUtils.MyImageGetter> myImageGetterList;
    public List<LiveTaskGift.TaskGiftInfo> taskGiftInfos;
    public ActivityCountdownView mActivityCountdownView;
    public String mHostToChallengeUrl;
    public HostToChallengeDialog mHostToChallengeDiaolog;
    public Map<Integer, RoundTextView> roundTextViews;
    public boolean mBannerEmpty;
    public boolean mBannerWebViewEmpty;
    public FragmentActivity mHost;
    public PopupWindow popupWindow;

    private void setBanner(List<Banner> banners, int updateTime) {
        liveBanner.setFragmentActivity(getActivity());
        // Images are set even when isShowBanner hides the view, so the banner is ready when shown.
        // mBannerEmpty records only whether data exists.
        if (banners != null && banners.size() > 0) {
            if (isShowBanner) {
                liveBanner.setVisibility(View.VISIBLE);
            } else {
                liveBanner.setVisibility(View.GONE);
            }
            liveBanner.setImageList(banners);
            // updateTime is in seconds and converted to milliseconds, e.g. 3 gives 3000. Zero or
            // negative falls back to 5 s.
            if (updateTime > 0) {
                liveBanner.start(updateTime * 1000);
            } else {
                liveBanner.start(5000);
            }
            mBannerEmpty = false;
        } else {
            liveBanner.setVisibility(View.GONE);
            mBannerEmpty = true;
        }
    }

    private void setBannerWebView(List<Banner> banners, String title) {
        liveBannerWebView.setFragmentActivity(getActivity());
        if (banners != null && banners.size() > 0) {
            if (isShowBanner) {
                liveBannerWebView.setVisibility(View.VISIBLE);
            } else {
                liveBannerWebView.setVisibility(View.GONE);
            }
            liveBannerWebView.setWebBannerUrl(banners, title);
            mBannerWebViewEmpty = false;
        } else {
            liveBannerWebView.setVisibility(View.GONE);
            mBannerWebViewEmpty = true;
            // With no web banner, the image banner gets a 10 dp bottom margin. The cast requires
            // liveBanner's parent to be a ConstraintLayout.
            if (liveBanner != null) {
                ConstraintLayout.LayoutParams liveBannerWebParams = (ConstraintLayout.LayoutParams) liveBanner.getLayoutParams();
                liveBannerWebParams.setMargins(0, 0, 0, DensityUtil.dp2px(10));
                liveBanner.setLayoutParams(liveBannerWebParams);
            }
        }
    }

    private void setLiveTaskBanner(List<LiveTaskGift.TaskGiftInfo> taskGiftInfos) {
        this.taskGiftInfos = taskGiftInfos;
        liveTaskBanner.setFragmentActivity(getActivity());
        if (taskGiftInfos != null && taskGiftInfos.size() > 0) {
            llyTask.setVisibility(View.VISIBLE);
            liveTaskBanner.updateData(taskGiftInfos);
        } else {
            llyTask.setVisibility(View.GONE);
        }
    }

    private void setOnlineAnchorInfo(String name, String avatarUrl, boolean isFollow, double contributionRank) {
        NumberFormater.formatLiveHonour(contributionRank, liveContributionRankTv);
        // The follow button is hidden once the user already follows.
        int followVisibility = isFollow ? View.GONE : View.VISIBLE;
        tvLiveFollow.setVisibility(followVisibility);
        liveNameTv.setText(name);
        ImageLoader.loadCircle(getActivity(), avatarUrl, liveAvatarImg, R.drawable.comm_head_round);
    }

    private void setWeekEntrance(List<WeekEntranceList.WeekEntranceInfo> weekEntranceList) {

        if (myImageGetterList == null) {
            myImageGetterList = new ArrayList<>();
        }
        // Previous image getters are deinitialised before the list is cleared, so dropped getters
        // are not left running.
        for (ImageGetterUtils.MyImageGetter myImageGetter : myImageGetterList) {
            myImageGetter.deinit();
        }
        myImageGetterList.clear();

        if (weekEntranceList == null || weekEntranceList.size() == 0) {
            vfView.stopFlipping();
            vfView.removeAllViews();
            llyWeekEntrance.setVisibility(View.GONE);
            return;
        }
        llyWeekEntrance.setVisibility(View.VISIBLE);

        // Both views are hidden first so that only the one matching the entry count becomes
        // visible.
        tvActivityContent.setVisibility(View.GONE);
        vfView.setVisibility(View.GONE);
        // A single entry is shown in a plain view with no flipping. Two or more rebuild the
        // flipper from scratch each call, so children never pile up across updates.
        if (weekEntranceList.size() == 1) {
            // roundTextViews is created, if needed, before any initIndicator call.
            if (roundTextViews == null) {
                roundTextViews = new ArrayMap<>();
            }

            initIndicator(weekEntranceList.get(0), tvActivityContent);
            tvActivityContent.setVisibility(View.VISIBLE);
        } else {
            // Flipping is stopped before the children are replaced and restarted after.
            vfView.stopFlipping();
            vfView.removeAllViews();
            if (roundTextViews == null) {
                roundTextViews = new ArrayMap<>();
            }
            for (WeekEntranceList.WeekEntranceInfo weekEntranceInfo : weekEntranceList) {
                RoundTextView tvChildView = (RoundTextView) LayoutInflater.from(mHost).inflate(R.layout.item_live_task_view, null);

                initIndicator(weekEntranceInfo, tvChildView);

                vfView.addView(tvChildView);
            }

            vfView.startFlipping();
            vfView.setVisibility(View.VISIBLE);
        }
    }

    private void setWishList(LiveWishWindow wishListInfo) {

        // A null info, null list or empty list hides the section and dismisses any hint popup
        // still showing.
        if (wishListInfo == null || wishListInfo.getList() == null || wishListInfo.getList().size() == 0) {
            llyWishList.setVisibility(View.GONE);
            if (llyWishList != null) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
            return;
        }
        llyWishList.setVisibility(View.VISIBLE);
        // More than one wish flips through text views. Exactly one is shown as static text.
        if (wishListInfo.getList().size() > 1) {
            tvWishList.setVisibility(View.GONE);
            rlyWishListView.setVisibility(View.VISIBLE);
            vfWishListView.stopFlipping();
            vfWishListView.removeAllViews();
            for (String strTitle : wishListInfo.getList()) {
                AppCompatTextView tvChildView = (AppCompatTextView) LayoutInflater.from(mHost).inflate(R.layout.item_wish_list_child_view, null);
                tvChildView.setText(strTitle);
                vfWishListView.addView(tvChildView);
            }
            vfWishListView.startFlipping();
            vfWishListView.setVisibility(View.VISIBLE);
        } else {
            tvWishList.setVisibility(View.VISIBLE);
            tvWishList.setText(wishListInfo.getList().get(0));
            rlyWishListView.setVisibility(View.GONE);
        }
        GlideUtils.loadWithFallback(mHost, wishListInfo.getIco(), ivWishView);
        // The wish list URL is kept in mHostToChallengeUrl for later use.
        mHostToChallengeUrl = wishListInfo.getUrl();
    }

    private void setWishListHintPopupWindow(LiveText liveText) {
        // A new popup is built on every call and replaces the field.
        popupWindow = new PopupWindow();
        AppCompatTextView tvChildView = (AppCompatTextView) LayoutInflater.from(mHost).inflate(R.layout.item_wish_list_hint_view, null);
        if (liveText != null && !TextUtils.isEmpty(liveText.getText())) {
            tvChildView.setText(liveText.getText());
        }
        popupWindow.setContentView(tvChildView);
        popupWindow.setWidth(DensityUtil.dp2px2(79));
        popupWindow.setHeight(DensityUtil.dp2px2(35));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // The popup is shown only while the wish list row is visible. The timer and click listener
        // are still set up.
        if (llyWishList.getVisibility() == View.VISIBLE) {
            // The popup is 79 x 35 dp. A y offset of -35 dp lifts it by its own height so its
            // bottom lines up with the anchor's bottom, and -80 dp puts its right edge about 1 dp
            // left of the anchor.
            popupWindow.showAsDropDown(llyWishList, -DensityUtil.dp2px2(80), -DensityUtil.dp2px2(35));
        }

        // Auto-dismiss after 30 s. The check reads the popupWindow field when it runs, so it acts
        // on whichever popup was created last.
        llyWishList.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (llyWishList != null) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }

            }
        }, 30000);

        tvChildView.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

            }

        });
    }

    private void showActivityCountdownView(boolean isShow, AppCountdown appCountdown) {
        // Short-circuit order matters: appCountdown is only read when isShow is true, so it may be
        // null when hiding. A remaining time of zero or less also tears the view down.
        if (!isShow || appCountdown.getRemainTime() <= 0) {
            if (mActivityCountdownView != null) {
                mActivityCountdownView.destory();
                mActivityCountdownView = null;
            }
            return;
        }
        if (mActivityCountdownView == null) {
            mActivityCountdownView = new ActivityCountdownView(mHost);
            // The listener is attached only when the view is created, so a click uses the popUrl
            // of the appCountdown passed at that time, not of later updates.
            mActivityCountdownView.addOnOverlayClickListener(new OverlayLayer.OnOverlayClickListener() {
                @Override
                public void onClick(@NonNull OverlayLayer source, @NonNull View v) {
                    LogUtil.logInfoTagged("showActivityCountdownView", "activityUrl=" + appCountdown.getPopUrl());
                    if (!TextUtils.isEmpty(appCountdown.getPopUrl())) {
                        PageRouter.jump(mHost, appCountdown.getPopUrl());
                    }
                }
            });
        }
        mActivityCountdownView.update(appCountdown);
        // Updated even in mini mode, but only shown when not mini.
        if (!LiveUnionLinkerManager.Companion.getInstance().getMini()) {
            mActivityCountdownView.show();
        }
    }

    private void setLiveActivityView(LiveBlindBoxLogo liveBlindBoxLogo) {
        ivActivity1.setVisibility(View.VISIBLE);
        GlideUtils.loadWithFallback(getActivity(), liveBlindBoxLogo.getIconUrl(), ivActivity1);
        rlyActivityView.setTag(liveBlindBoxLogo.getUrl());
    }

    private void setLiveAnchorTaskView(String iconUrl) {
        ivActivity1.setVisibility(View.VISIBLE);
        GlideUtils.loadWithFallback(getActivity(), iconUrl, ivActivity1);
    }

    private void sendLiveMsg(String content) {

        LiveSendBody liveSendBody = new LiveSendBody(content, "");
        IMClient.send(new ULivePubSendTopic(getMyUid(), getLiveId()), liveSendBody.toString());
    }

    private void sendGiftWithGuide() {
        // -1 means no guide gift. Any other code opens the gift dialog with that gift preselected.
        if (giftCodeGuideSendGift != -1L) {
            showGiftDialog(null, false, -1, giftCodeGuideSendGift, -1L, true);
        } else {
            sendGiftToAnchor();
        }
    }

    /**
     * 发送礼物之前的处理
     */
    private void sendLuckGiftToAnchorPre(GiftFunctionInfo giftFunctionInfo) {

        if (giftFunctionInfo == null) return;

        // A uid of 0 or less skips the lookup. A failed response or missing user data also falls
        // back to a null target user.
        if (giftFunctionInfo.getUid() > 0) {
            mUserViewModel.fetchUserInfo(giftFunctionInfo.getUid()).observe(mHost, userInfoResponse -> {
                if (userInfoResponse.succeed()) {
                    if (userInfoResponse.getData() != null && userInfoResponse.getData().getUserBase() != null) {
                        sendLuckyGiftToAnchor(userInfoResponse.getData().getUserBase());
                    } else {
                        sendLuckyGiftToAnchor(null);
                    }
                } else {
                    sendLuckyGiftToAnchor(null);
                }
            });
        } else {
            sendLuckyGiftToAnchor(null);
        }

    }

    private void sendLuckyGiftToAnchor(UserBase userBase) {
        if (ivPopLiveGift != null) {
            // Hides the pop gift icon and anchor view before the gift dialog opens. Only
            // ivPopLiveGift is null-checked.
            ivPopLiveGift.setVisibility(View.INVISIBLE);
            rlyPopAnchorView.setVisibility(View.INVISIBLE);
        }
        showGiftDialog(userBase, true, 0, 0L);
    }

    private void setLinkVoiceSelf(List<LinkVoiceWindow> linkVoiceWindowList) {
        // Returns until both lists and both adapters exist.
        if (rvLinkVoiceSelf == null || rvLinkVoiceSelfPK == null || linkVoiceSelfAdapter == null || linkVoiceSelfPKAdapter == null) {
            return;
        }

        if (EmptyUtil.isEmpty(linkVoiceWindowList)) {
            rvLinkVoiceSelf.setVisibility(View.GONE);
            rvLinkVoiceSelfPK.setVisibility(View.INVISIBLE);
        } else {
            for (LinkVoiceWindow linkVoiceWindow : linkVoiceWindowList) {
                if (linkVoiceWindow != null) {
                    // The uid is narrowed to int for the Agora call, so values beyond int range
                    // wrap.
                    AgoraAgentDelegate.INSTANCE.adjustUserPlaybackSignalVolumeEx((int)linkVoiceWindow.getUid(), linkVoiceWindow.getVolume());
                }
            }
            // Queue mode uses the self list. Other modes use the PK list. The PK list is made
            // INVISIBLE rather than GONE, so it keeps its layout space.
            if (LiveUnionManager.Companion.getInstance().getUnionRoomMode().isQueue()) {
                rvLinkVoiceSelf.setVisibility(View.VISIBLE);
                rvLinkVoiceSelfPK.setVisibility(View.INVISIBLE);
            } else {
                rvLinkVoiceSelf.setVisibility(View.GONE);
                rvLinkVoiceSelfPK.setVisibility(View.VISIBLE);
            }
        }

        // The manager and both adapters get the list even when it is null or empty, so stale
        // linkers are cleared.
        LiveUnionLinkerManager.Companion.getInstance().updateVoiceLinkerList(linkVoiceWindowList);

        linkVoiceSelfAdapter.setList(linkVoiceWindowList);
        linkVoiceSelfPKAdapter.setList(linkVoiceWindowList);
        linkVoiceSelfAdapter.initStatus();
        linkVoiceSelfPKAdapter.initStatus();
    }

    private void setLiveChatFlStatus(List<LiveResourceInfo> liveResourceInfoList) {
        if (isSetNews(liveResourceInfoList)) {
            // Registration is posted to the handler's looper and runs after the current work. The
            // fragment is the lifecycle owner of the observer.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    UnreadCountLiveData.getInstance().observe(LiveUnionFragment.this, count -> setNewsUnNum(count));
                }
            });
        }

    }

    private void setNewsUnNum(int count) {
        if (mLiveResourceData == null) {
            return;
        }
        for (LiveResourceInfo liveResourceInfo : mLiveResourceData) {
            // The entry whose URL is "news" carries the unread count. The adapter is then handed
            // the whole list again.
            if ("news".equals(liveResourceInfo.getUrl())) {
                liveResourceInfo.setUnreadCount(count);
            }
        }
        if (mLiveResourceAdapter != null) {
            mLiveResourceAdapter.setList(mLiveResourceData);
        }
    }

    private void shareLiveSuccess() {
        // Only the anchor reports a share. The response is ignored.
        if (!isAnchor) {
            return;
        }
        mLiveViewModel.shareLive().observe(this, response -> {
        });
    }

    private void showAnchorWishGiftCompleteDialog(LiveWishGiftComplete liveWishGiftComplete) {
        AnchorWishGiftCompleteDialog anchorWishGiftCompleteDialog = new AnchorWishGiftCompleteDialog(mHost, liveWishGiftComplete);
        anchorWishGiftCompleteDialog.judgeShow();
    }

    /**
     * 设置=心愿页面
     */
    private void showAnchorWishListDialog(WishListInfo.WishListSetList wishListSetList) {
        mHostToChallengeDiaolog = HostToChallengeDialog.newInstance(UrlConfig.getHostToChallenge(),
                isAnchor ? 0L : getAnchorUid());
        mHostToChallengeDiaolog.show(getChildFragmentManager(), "settingHostToChallengeDialog");
    }

    private void setLoadingStatus(AppCompatImageView imageView, boolean isLooping) {

        if (isLooping) {
            Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.light_animation);
            LinearInterpolator lin = new LinearInterpolator();

            // A linear interpolator keeps the animation at a constant rate.
            anim.setInterpolator(lin);
            imageView.startAnimation(anim);
        } else {
            imageView.clearAnimation();
        }
    }

    private void setEmptyGuardData() {
        if (ivGuardHead != null) {
            // The tag is stored under the view's own id. An empty value marks a guard seat with no
            // H5 link.
            rlyGuard.setTag(rlyGuard.getId(), "");
            rlyGuard.setVisibility(View.VISIBLE);
            ivGuardHeadFrame.setImageResource(R.drawable.icon_guard_head_frame);
            ivGuardHead.setImageResource(R.drawable.icon_defalut_guard_logo);
        }
    }

    private void setGuardData(PayloadWrapper page) {
        // The payload is cast to LiveGuardSeat. A null payload hides the seat with INVISIBLE, so
        // it keeps its space.
        LiveGuardSeat liveGuardSeat = (LiveGuardSeat) page.getPayload();
        if (liveGuardSeat == null) {
            rlyGuard.setVisibility(View.INVISIBLE);
        } else {
            rlyGuard.setVisibility(View.VISIBLE);
            rlyGuard.setTag(rlyGuard.getId(), liveGuardSeat.getH5Url());
            // Empty frame or avatar URLs fall back to the default drawables.
            if (!TextUtils.isEmpty(liveGuardSeat.getAvatarFrameUrl())) {
                GlideUtils.loadWithFallback(mHost, liveGuardSeat.getAvatarFrameUrl(), ivGuardHeadFrame);
            } else {
                ivGuardHeadFrame.setImageResource(R.drawable.icon_guard_head_frame);
            }
            if (!TextUtils.isEmpty(liveGuardSeat.getAvatarUrl())) {
                ImageLoader.loadCircle(mHost, liveGuardSeat.getAvatarUrl(), ivGuardHead);
            } else {
                ivGuardHead.setImageResource(R.drawable.icon_defalut_guard_logo);
            }
        }
    }

    private void sendMsg() {
        if (handler != null) {
            // The message carries the current index as obj and index then advances, so each
            // delayed message (60 ms) gets the next number. Nothing is queued while handler is
            // null.
            Message message = handler.obtainMessage(999, index++);
            handler.sendMessageDelayed(message, 60);
        }
    }

    private void setDefaultLayoutParams() {
        // Scales a fixed 712/1624 share of screen height, multiplying before dividing to keep
        // integer precision, e.g. 1624 px gives 712 and 2400 px gives 1052. The RTC offset is what
        // remains below viewRTCPlaceY after that share.
        int y = mScreenHeight * 712 / 1624;
        adjustViewRTCPlace(mScreenHeight - viewRTCPlaceY - y);
        setGiftLayoutParams(0);
    }

    private void setEffect(String giftKey, long sendTime) {
        // Only LivePushActivity plays the down effect. Any other host does nothing.
        if (getActivity() != null && getActivity() instanceof LivePushActivity) {
            ((LivePushActivity) getActivity()).setDownEffect(giftKey, sendTime);
        }
    }

    private void setActvAnchorEmptyVisible(boolean visible) {
        if (getActivity() == null) return;

        // Only LiveUnionActivity shows the empty-anchor view.
        if (getActivity() instanceof LiveUnionActivity) {
            ((LiveUnionActivity) getActivity()).setActvAnchorEmptyVisible(visible);
        }
    }

    private void setFontIsMax(boolean isMax) {
        groupRightOfPub.setVisibility(isMax ? View.GONE : View.VISIBLE);
        // Max font is 25, normal is 12. All pub rows are rebound so the new size applies.
        mPubAdapter.setFontSize(isMax ? 25 : 12);
        mPubAdapter.notifyDataSetChanged();
    }

    /**
     * Dialog callbacks send a gift to the chosen uid or open that user's profile.
     */
    private void showAnchorLevelDialog(long uid) {
        AnchorLevelDialog dialog = AnchorLevelDialog.Companion.newInstance(uid);
        dialog.setAnchorLevelClickListener(new AnchorLevelDialog.AnchorLevelClickListener() {
            @Override
            public void onSendGift(long uid) {
                sendGiftToUser(uid);
            }

            @Override
            public void onUserClick(long uid) {
                showProfileDialog(uid);
            }
        });
        dialog.show(mHost.getSupportFragmentManager(), "anchorLevelDialog");
    }
}
