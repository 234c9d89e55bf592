package os.imlive.main.ui.live.fragment;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.facebook.drawee.view.SimpleDraweeView;
import java.util.ArrayList;
import java.util.List;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.im.payload.live.AppCountdown;
import os.imlive.main.data.im.payload.live.LiveMount;
import os.imlive.main.data.im.payload.live.UnionGift;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.EffectConfig;
import os.imlive.main.data.model.LinkVoiceWindow;
import os.imlive.main.data.model.LiveAdvertisementInfo;
import os.imlive.main.data.model.LiveResourceInfo;
import os.imlive.main.data.model.LiveUnionEntryData;
import os.imlive.main.data.model.PKInvite;
import os.imlive.main.data.model.UnionGiftSend;
import os.imlive.main.data.model.UnionLiveUser;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.UserCarEntity;
import os.imlive.main.data.model.UserInfo;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.activity.LivePushActivity;
import os.imlive.main.ui.live.activity.LiveUnionActivity;
import os.imlive.main.ui.live.adapter.LiveResourceAdapter;
import os.imlive.main.ui.live.dialog.QueueMICSendGiftDialog;
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager;
import os.imlive.main.ui.live.manager.LiveUnionManager;
import os.imlive.main.ui.live.widget.LiveSlideView;
import os.imlive.main.ui.live.widget.SendGiftProgressView;
import os.imlive.main.ui.live.widget.UnionGiftAnimationItemView;
import os.imlive.main.ui.live.widget.UnionWebpAnimationView;
import os.imlive.main.ui.widget.banner.LiveBanner;
import os.imlive.main.ui.widget.banner.LiveBannerWebView;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.util.CommonUtils;
import os.imlive.main.util.DateUtil;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.vm.MiscViewModel;
import os.imlive.main.vm.RelationViewModel;
import os.imlive.main.vm.UnionLiveViewModel;
import os.imlive.main.vm.UserViewModel;

import app.util.GlideUtils;

public class LiveUnionFragment extends BaseFragment {

    @BindView(R.id.pubUnreadTv)
    public TextView pubUnreadTv;
    @BindView(R.id.parentll)
    public LinearLayout plumFlowerRankLayout;
    public LiveViewModel mLiveViewModel;

    public UserBase userBase;
    public UserViewModel mUserViewModel;
    public RelationViewModel mRelationViewModel;
    public LiveUnionEntryData mLiveUnionEntryData = null;
    public boolean showMount, mShowGiftEffect, isBottom = true;
    public PKInvite pkInvite = null;
    public Anchor mAnchor;
    public int pubUnreadCount;

    /**
     * Prefers the live user from the union entry data and falls back to the logged-in user.
     * Returns "" when neither is available.
     */
    private String getAnchorName() {
        LiveUnionEntryData liveUnionEntryData = LiveUnionManager.Companion.getInstance().getLiveUnionEntryData();
        if (liveUnionEntryData != null && liveUnionEntryData.getLiveUser() != null && liveUnionEntryData.getLiveUser().getUser() != null) {
            return liveUnionEntryData.getLiveUser().getUser().getName();
        }
        User user = UserManager.getInstance().getUser();
        return user != null ? user.getName() : "";
    }

    /**
     * Same fallback order as getAnchorName. Returns 0 when no user is available.
     */
    private long getAnchorShortUid() {
        LiveUnionEntryData liveUnionEntryData = LiveUnionManager.Companion.getInstance().getLiveUnionEntryData();
        if (liveUnionEntryData != null && liveUnionEntryData.getLiveUser() != null && liveUnionEntryData.getLiveUser().getUser() != null) {
            return liveUnionEntryData.getLiveUser().getUser().getShortId();
        }
        User user = UserManager.getInstance().getUser();
        return user != null?user.getShortId() : 0L;
    }

    private String getAnchorHead() {
        LiveUnionEntryData liveUnionEntryData = LiveUnionManager.Companion.getInstance().getLiveUnionEntryData();
        if (liveUnionEntryData != null && liveUnionEntryData.getLiveUser() != null && liveUnionEntryData.getLiveUser().getUser() != null) {
            return liveUnionEntryData.getLiveUser().getUser().getAvatar();
        }
        User user = UserManager.getInstance().getUser();
        return user != null ? user.getAvatar() : "";
    }

    private String getMyToken() {
        User user = UserManager.getInstance().getUser();
        return user != null ? user.getToken() : "";
    }

        /**
         * Returns 0 when there is no invite, no match or no matched user.
         */
        private long getPKInviteAnchorId() {
            return (pkInvite != null && pkInvite.getMatch() != null && pkInvite.getMatch().getUser() != null) ? pkInvite.getMatch().getUser().getUid() : 0L;
        }

    /**
     * Order of preference is the anchor's rectangle cover, then the union live cover (only if
     * non-empty), then a fixed default image.
     */
    private String getCover() {
        if (mAnchor != null && mAnchor.getLive() != null) {
            return mAnchor.getLive().getRectangleCoverUrl();
        }
        if (mLiveUnionEntryData != null && mLiveUnionEntryData.getUnionLive() != null
                && !TextUtils.isEmpty(mLiveUnionEntryData.getUnionLive().getCoverUrl())) {
            return mLiveUnionEntryData.getUnionLive().getCoverUrl();
        }
        return "https://img.cdn.example/logo/40.png";
    }

    /**
     * The user info is cached on the application only when the call succeeds and returns data.
     * Otherwise userBase keeps its previous value.
     */
    private void entryNewLiveRoom() {
        dealEffectConfig();
        mUserViewModel.fetchUserInfo(getMyUid()).observe(this, r -> {
            if (r.succeed()) {
                UserInfo userInfo = r.getData();
                if (userInfo != null) {
                    userBase = userInfo.getUserBase();
                    FloatingApplication.getInstance().setUserInfo(userInfo);
                }
            }
        });
    }

    private void dealEffectConfig() {
        if (mUserViewModel == null) {
            mUserViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        }
        // Both flags are compared with 1, so any other value turns the mount or gift effect off.
        mUserViewModel.effectConfig().observe(this, r -> {
            EffectConfig config = r.getData();
            if (r.succeed() && config != null) {
                showMount = config.getShowCar() == 1;
                mShowGiftEffect = config.getShowGiftEffect() == 1;
                UserCarEntity userCar = config.getUserCar();
                if (webpView != null && showMount && userCar != null) {
                    // Posting with zero delay runs the mount animation on a later message-loop
                    // pass. The view may be unbound by then, hence the second null check.
                    webpView.postDelayed(() -> {
                        if (webpView == null) return;
                        // 展示自己的座驾动画
                        LiveMount mount = new LiveMount();
                        mount.setCarAnimationType(userCar.getCarAnimationType());
                        mount.setCarAnimationUrl(userCar.getCarAnimationUrl());
                        mount.setWebpHeight(userCar.getWebpHeight());
                        mount.setWebpWidth(userCar.getWebpWidth());
                        mount.setWebpMillisecond(userCar.getWebpMillis());
                        webpView.judgeMountShow(mount, getActivity());
                    }, 0L);
                }
            }
        });
    }

    public CountDownTimer mPopTimer;

    private void handleH5SendGiftMsgNext(UnionGiftSend channr, UnionGift liveGift) {
        // A gift without a positive loop id gets one from DateUtil.getTimeDate(), and the gift is
        // stored back on channr so the sender holds the same id.
        if (liveGift.getLoopId() <= 0) {
            liveGift.setLoopId(DateUtil.getTimeDate());
            channr.setLiveGift(liveGift);
        }
        onReceiveGift(liveGift);
        addSelfGift(liveGift);

        // The dialog and the SVGA animation run only when the luck gold amount is positive.
        if (liveGift.getLuckGoldNum() > 0) {
            showSuperRedDialog(liveGift.getLuckGoldNum());
            startSVGAAnimation();
        }
    }

    private void followAnchor(boolean isFollow) {
        mRelationViewModel.follow(isFollow,
                getAnchorUid(), getLiveId()
        ).observe(this, r -> {
            if (r.succeed()) {
                setFollow(isFollow);
            } else {
                FloatingApplication.getInstance().showToast(r.getMsg());
            }
        });
    }

    private void handleErrorCode(BaseResponse r) {
        switch (r.getCode()) {
            case F_NOT_POWER:
            case F_NOT_EXIST:
            case F_EXPIRE:
                FloatingApplication.getInstance().showToast(r.getMsg());
                break;
            default:
                FloatingApplication.getInstance().showToast(r.getMsg());
                break;
        }
    }

    private void goBottom() {
        // When the list is not at the bottom, nothing scrolls. The unread counter grows instead,
        // and the label reads as the count followed by "条" and the unread string.
        if (isBottom) {
            scrollToBottom(false);
        } else {
            pubUnreadCount++;
            if (pubUnreadTv != null) {
                pubUnreadTv.setVisibility(View.VISIBLE);
                pubUnreadTv.setText(pubUnreadCount + "条" + getString(R.string.unread_msg));
            }
        }
    }

    public boolean isShowActivity, isShowBanner;

    private void getLiveAdvertisement() {
        mLiveViewModel.liveAdvertisement().observe(this, response -> {
            if (response.succeed()) {
                List<LiveAdvertisementInfo> data = response.getData();
                // On success every ad view and flag is reset first, so an entry type missing from
                // the new data stays hidden. On failure the previous state is kept.
                isShowActivity = false;
                rlyRes.setVisibility(View.GONE);
                rlyRes01.setVisibility(View.GONE);
                rlyRes02.setVisibility(View.GONE);

                liveBanner.setVisibility(View.GONE);
                liveBannerWebView.setVisibility(View.GONE);
                plumFlowerRankLayout.setVisibility(View.GONE);
                isShowBanner = false;
                // The red-packet flag is cleared here even though no entry type sets it again in
                // this loop.
                isShowRedPacket = false;
                if (data != null && data.size() > 0) {
                    for (LiveAdvertisementInfo info : data) {
                        if (info.getType() == 4) {
                            plumFlowerRankLayout.setVisibility(View.VISIBLE);
                        } else if (info.getType() == 2) {
                            // 此类型不做展示
                        } else if (info.getType() == 3) {
                            // 轮播图
                            isShowBanner = true;
                            // Banners stay hidden while the gift progress view is showing.
                            // Otherwise each one is shown only if it has content.
                            if (sendGiftProgress.getVisibility() == View.VISIBLE) {
                                liveBanner.setVisibility(View.GONE);
                                liveBannerWebView.setVisibility(View.GONE);
                            } else {
                                if (!mBannerEmpty) liveBanner.setVisibility(View.VISIBLE);
                                if (!mBannerWebViewEmpty) liveBannerWebView.setVisibility(View.VISIBLE);
                            }
                        } else if (info.getType() == 1) {
                            isShowActivity = true;
                            //活动界面
                            rlyActivityView.setVisibility(View.VISIBLE);
                            ivActivity.setVisibility(View.GONE);
                            ivActivity1.setVisibility(View.GONE);
                            rlyActivityView.setTag(info.getUrl());

                            // The activity image is loaded only for imgType 1. ivActivity is
                            // always left hidden.
                            if (info.getImgType() == 1) {
                                ivActivity1.setVisibility(View.VISIBLE);
                                GlideUtils.loadWithFallback(getActivity(), info.getImgUrl(), ivActivity1);
                            }
                        }
                    }
                }
            }
        });
    }

    private void getLiveResourceList() {
        // Returns without a request when the view model is not yet created.
        if (mUnionLiveViewModel == null) return;

        mUnionLiveViewModel.getRoomResourceList(0).observe(this, response -> {
            if (response.succeed()) {
                List<LiveResourceInfo> data = response.getData();
                if (data != null) {
                    // The same list instance is reused so the adapter keeps its reference.
                    if (mLiveResourceData == null) {
                        mLiveResourceData = new ArrayList<>();
                    } else {
                        mLiveResourceData.clear();
                    }

                    for (LiveResourceInfo it : data) {
                        // A "more" entry is remembered separately and still goes into the list.
                        if ("more".equals(it.getUrl()))
                            mResourceData = it;
                        // Entries with url "pk" or "news" are kept out of the list. The PK icon
                        // visibility is overwritten for each entry, so the last entry in data
                        // decides it.
                        if (!"pk".equals(it.getUrl()) && !"news".equals(it.getUrl())) {
                            mRlPKIcons.setVisibility(View.GONE);
                            mLiveResourceData.add(it);
                        } else {
                            mRlPKIcons.setVisibility(View.VISIBLE);
                        }
                    }

                    if (mLiveResourceAdapter != null) {
                        mLiveResourceAdapter.setList(mLiveResourceData);
                    }
                }
            }
            // This runs even when the response failed, so the gift icon appears whenever the list
            // is null or empty.
            if (mLiveResourceData != null && mLiveResourceData.size() > 0) {
                liveGiftImg.setVisibility(View.GONE);
            } else {
                liveGiftImg.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Uses the image of the first "gift" entry and falls back to the built-in gift drawable when
     * there is none or its url is empty.
     */
    private void dealSendGiftClearIcon() {
        String icon = "";
        if (mLiveResourceData != null && mLiveResourceData.size() > 0) {
            for (int i = 0; i < mLiveResourceData.size(); i++) {
                LiveResourceInfo info = mLiveResourceData.get(i);
                if (info != null && "gift".equals(info.getUrl())) {
                    icon = info.getImgUrl();
                    break;
                }
            }
        }
        GlideUtils.loadWithCrossFade(mHost, TextUtils.isEmpty(icon) ? R.drawable.btn_live_bottom_gift : icon, acivSendGiftClear);
    }

    private void destoryAgoraVoice() {
        if (getActivity() instanceof LivePushActivity) {
            ((LivePushActivity) getActivity()).exitAgoraVoiceChannel();
        }
    }

    private void dismissLiveFrameDialog() {
        Fragment fragment = getChildFragmentManager().findFragmentByTag("liveFramesDialog");
        if (fragment != null) {
            if (fragment instanceof BaseDialog) {
                ((BaseDialog) fragment).dismiss();
            }
        }
    }

    public String title;

    private String fetchProfile() {
        UserInfo userInfo = FloatingApplication.getInstance().getUserInfo();

        if (userInfo != null) {
            UserBase userBase = userInfo.getUserBase();
            if (userBase != null) {
                int vipLevel = userBase.getVipLevel();
                title = CommonUtils.getTitle(vipLevel);
                return title;
            }
        }
        return "";
    }

    private void fetchOnLiveAnchor(boolean isDefault) {
        mUnionLiveViewModel.onlineData(getLiveId()).observe(this, result -> {
            if (result.succeed()) {
                UnionLiveUser userLive = result.getData();
                if (userLive == null || userLive.getUser() == null)
                    return;

                // When switching anchors, the previous linker user is cleared only if its id is
                // positive. That happens before setUnionLiveUser replaces the id that
                // getLiveUserId reads.
                if (!isDefault) {
                    if (LiveUnionManager.Companion.getInstance().getLiveUserId() > 0)
                        LiveUnionLinkerManager.Companion.getInstance().clearUnionLiveUser(LiveUnionManager.Companion.getInstance().getLiveUserId());

                    setDefaultLayoutParams();
                    LiveUnionLinkerManager.Companion.getInstance().changeUnionLiveUser(userLive.getUser().getUid());
                }
                LiveUnionManager.Companion.getInstance().setUnionLiveUser(userLive);
                // Re-read after setUnionLiveUser so the field matches the manager.
                mLiveUnionEntryData = LiveUnionManager.Companion.getInstance().getLiveUnionEntryData();
                updateUnionLive();
            }
        });
    }

    private void fetchAnchorInfo(boolean isDefault) {
        fetchOnLiveAnchor(isDefault);
        // The dialog refresh is issued right away, not after the online-anchor request finishes.
        if (sendGiftDialog != null)
            sendGiftDialog.getSendAnchorInitList();
    }


    @BindView(R.id.tvTime)
    public TextView tvTime;
    public CountDownTimer mTimer;

    private void createTime(long time) {
        // Only one countdown runs at a time. The previous timer is cancelled before a new one is
        // made.
        if (mTimer != null)
            mTimer.cancel();

        mTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (tvTime == null) return;
                // The shown value is one second ahead of millisUntilFinished. For example, 4,200
                // ms left is formatted as 5,200 ms.
                tvTime.setText(DateUtil.get2Duration(millisUntilFinished + 1000));
            }

            @Override
            public void onFinish() {
                // Only rlyRes02 is checked, because it is bound together with rlyRes01. A null
                // value means the views were unbound.
                if (rlyRes02 == null) return;
                rlyRes02.setVisibility(View.VISIBLE);
                rlyRes01.setVisibility(View.GONE);
                mTimer.cancel();
            }
        };

        mTimer.start();
    }


    public boolean isShowRedPacket;

    private void createPopTimerTime(View popView, long time) {
        if (mPopTimer != null)
            mPopTimer.cancel();

        // Ticks do nothing. The timer only hides popView once the time is up.
        mPopTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (popView != null)
                    popView.setVisibility(View.INVISIBLE);
                mPopTimer.cancel();
            }
        };

        mPopTimer.start();
    }


    private int getGiftItemWidth() {
        return getItemWidth(0);
    }

    private int getGiftWidth() {
        int leftMargin = DensityUtil.dp2px2(42);
        // Screen width minus a 42dp left margin minus the gift icon's offset from the right end of
        // the function list.
        return DensityUtil.getScreenWidth() - leftMargin - getWidth(giftPopPosition());
    }


    /**
     * Integer math. With a 1050px list and 5 items the slot is 210, scale is 210*13/21 = 130, and
     * position 2 gives 130 + 420 = 550. An empty or null list gives a fixed 42dp.
     */
    private int getItemWidth(int position) {
        if (mLiveResourceData != null && mLiveResourceData.size() != 0) {
            int screenWidth = rvFunctionList.getWidth() / mLiveResourceData.size();
            int scale = screenWidth * 13 / 21;
            if (position > 0)
                return scale + (screenWidth * position);
            else
                return scale;
        } else {
            return DensityUtil.dp2px2(42);
        }
    }

    /**
     * Same formula as getItemWidth, but the fallback for an empty or null list is 35dp.
     */
    private int getWidth(int num) {
        if (mLiveResourceData != null && mLiveResourceData.size() != 0) {
            int screenWidth = rvFunctionList.getWidth() / mLiveResourceData.size();
            int scale = screenWidth * 13 / 21;
            if (num > 0)
                return scale + (screenWidth * num);
            else
                return scale;
        } else {
            return DensityUtil.dp2px2(35);
        }
    }

    /**
     * The index is counted from the end of the list. With 5 items and "gift" at index 1 the result
     * is 3. It is -1 when there is no gift entry, and getWidth treats that like 0. The list must
     * not be null.
     */
    private int giftPopPosition() {
        int len = mLiveResourceData.size();
        for (LiveResourceInfo info : mLiveResourceData) {
            if ("gift".equals(info.getUrl())) {
                return len - 1 - mLiveResourceData.indexOf(info);
            }
        }
        return -1;
    }

    /**
     * Window y of the IM entry minus 20dp.
     */
    private int getGiftHeight() {
        int loc[] = new int[2];
        tvIM.getLocationInWindow(loc);
        return loc[1] - DensityUtil.dp2px2(20);
    }

    private int getGiftLayoutParamsModeDValue() {
        // The five PK layouts shift gift views by 68dp and PK_MIX by 50dp. Other modes need no
        // shift.
        switch (LiveUnionManager.Companion.getInstance().getUnionRoomMode()) {
            case PK_SCUFFLE:
            case PK_TEAM:
            case PK_ROUND:
            case PK_TEAM_OUT:
            case PK_MIX_SCUFFLE:
                return DensityUtil.dp2px(68);
            case PK_MIX:
                return DensityUtil.dp2px(50);
            default:
                return 0;
        }
    }

    private void getActivityNormalLuckBag() {
        mMiscViewModel.getActivityNormalLuckBag().observe(this, result -> {
            if (result.succeed()) {
                AppCountdown appCountdown = result.getData();
                // The countdown view is shown only for a successful, non-null result.
                if (appCountdown != null)
                    showActivityCountdownView(true, appCountdown);
            }
        });
    }

    private int getGiftAnimationItemY(UnionGiftAnimationItemView unionGiftAnimationItemView) {
        // Returns 0 for a null view.
        int y = 0;
        if (unionGiftAnimationItemView != null) {
            int[] locations = new int[2];
            unionGiftAnimationItemView.getLocationInWindow(locations);
            y = locations[1];
        }
        return y;
    }

    /**
     * Builds a new placeholder window with id -1 on every call.
     */
    private LinkVoiceWindow getLinkVoiceManagerTemp() {
        return new LinkVoiceWindow(-1L, "暂无主持", "", false, 0, -1, 0, true, 0L, false);
    }


    public FragmentActivity mHost;
    public UnionLiveViewModel mUnionLiveViewModel;
    public MiscViewModel mMiscViewModel;

    /**
     * Returns null when the host is not a LiveUnionActivity.
     */
    private LiveSlideView getSlideView() {
        if (getActivity() instanceof LiveUnionActivity)
            return ((LiveUnionActivity) getActivity()).getSlide_view();
        return null;
    }

    /**
     * Returns null when the host is not a LiveUnionActivity.
     */
    private ViewGroup getSlideViewGroup() {
        if (getActivity() instanceof LiveUnionActivity)
            return ((LiveUnionActivity) getActivity()).getRlLiveUnionParent();
        return null;
    }

    public QueueMICSendGiftDialog sendGiftDialog;
    public LiveResourceInfo mResourceData;
    public LiveResourceAdapter mLiveResourceAdapter;
    public List<LiveResourceInfo> mLiveResourceData;


    @BindView(R.id.rly_res)
    public RelativeLayout rlyRes;
    @BindView(R.id.live_union_rlyRes01)
    public RelativeLayout rlyRes01;

    @BindView(R.id.rly_res_02)
    public RelativeLayout rlyRes02;


    @BindView(R.id.live_union_webpView)
    public UnionWebpAnimationView webpView;

    @BindView(R.id.liveBanner)
    public LiveBanner liveBanner;
    @BindView(R.id.liveBannerWebView)
    public LiveBannerWebView liveBannerWebView;
    @BindView(R.id.live_union_ac_rly_activity_view)
    public RelativeLayout rlyActivityView;
    @BindView(R.id.live_union_ac_ivActivity)
    public SimpleDraweeView ivActivity;
    @BindView(R.id.ivActivity1)
    public AppCompatImageView ivActivity1;

    @BindView(R.id.rey_gift_progress)
    public SendGiftProgressView sendGiftProgress;

    @BindView(R.id.rv_function_list)
    public RecyclerView rvFunctionList;
    @BindView(R.id.rl_pk_icons)
    public RelativeLayout mRlPKIcons;
    @BindView(R.id.live_gift_img)
    public AppCompatImageView liveGiftImg;

    @BindView(R.id.acivSendGiftClear)
    public AppCompatImageView acivSendGiftClear;

    @BindView(R.id.tvIM)
    public TextView tvIM;

    /**
     * When set, the matching banner stays hidden even if a type-3 entry arrives.
     */
    public boolean mBannerEmpty, mBannerWebViewEmpty;

}
