package os.imlive.main.ui.live.fragment;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import java.util.ArrayList;
import java.util.List;
import com.ufreedom.floatingview.FloatingText;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.im.payload.live.AppCountdown;
import os.imlive.main.data.im.payload.live.LiveMount;
import os.imlive.main.data.im.payload.live.TargetRoomSeatList;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.EffectConfig;
import os.imlive.main.data.model.LiveAdvertisementInfo;
import os.imlive.main.data.model.LiveRecommendInfo;
import os.imlive.main.data.model.LiveResourceInfo;
import os.imlive.main.data.model.LiveVoiceEntryData;
import os.imlive.main.data.model.PKContribution;
import os.imlive.main.data.model.PKContributionList;
import os.imlive.main.data.model.PKInvite;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.UserCarEntity;
import os.imlive.main.data.model.UserInfo;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity;
import os.imlive.main.ui.live.adapter.AudienceVSAdapter;
import os.imlive.main.ui.live.adapter.LiveResourceAdapter;
import os.imlive.main.ui.live.dialog.DeprecatedRedPacketDialog;
import os.imlive.main.ui.live.dialog.FollowSuccessDialog;
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager;
import os.imlive.main.ui.live.manager.LiveVoiceManager;
import os.imlive.main.ui.live.widget.RoomWebpAnimationView;
import os.imlive.main.ui.live.widget.SendGiftProgressView;
import os.imlive.main.ui.live.widget.voice.LiveVoiceLinkerView;
import os.imlive.main.ui.live.widget.voice.VoiceLinkerItemBean;
import os.imlive.main.ui.live.widget.voice.WholeWheatExpressionAnim;
import os.imlive.main.ui.pub.PubAdapter;
import os.imlive.main.ui.widget.banner.LiveBanner;
import os.imlive.main.ui.widget.banner.LiveBannerWebView;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.util.CommonUtils;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.vm.MiscViewModel;
import os.imlive.main.vm.PKViewModel;
import os.imlive.main.vm.RelationViewModel;
import os.imlive.main.vm.RoomCrossFightVM;
import os.imlive.main.vm.RoomViewModel;
import os.imlive.main.vm.UserViewModel;

import app.util.DrawableUtil;
import app.util.ToastUtils;

public class LiveVoiceRoomFragment extends BaseFragment {

    @BindView
    public LiveBannerWebView liveBannerWebView;

    @BindView
    public RecyclerView rvFunctionList;

    @BindView
    public SendGiftProgressView sendGiftProgress;
    @BindView
    public AppCompatImageView liveGiftImg;

    @BindView
    public FrameLayout flRedFireNumAdd;
    @BindView
    public FrameLayout flBlueFireNumAdd;

    @BindView
    public FrameLayout flAudienceA;

    @BindView
    public FrameLayout flAudienceB;

    @BindView
    public AppCompatImageView ivAudienceAceA;

    @BindView
    public AppCompatImageView ivAudienceAceB;

    @BindView
    public TextView tvIM;

    @BindView
    public LinearLayout llyRecommend;

    public AudienceVSAdapter mAudienceVSAdapterA, mAudienceVSAdapterB;

    public UserViewModel mUserViewModel;

    public RelationViewModel mRelationViewModel;
    public LiveViewModel mLiveViewModel;
    public MiscViewModel mMiscViewModel;
    public PKViewModel mPKViewModel;
    public RoomViewModel mRoomViewModel;
    public boolean showMount;
    /**
     * 是否展示礼物特效
     */
    public boolean mShowGiftEffect;

    public String title;

    public UserBase userBase;

    @BindView
    @Nullable
    public LiveVoiceLinkerView linkerView;

    @BindView
    public RoomWebpAnimationView webpView;

    public boolean isAnchor;

    public int mScreenWidth;

    public PubAdapter mPubAdapter;
    @BindView
    public LiveBanner liveBanner;
    @BindView
    public LinearLayout plumFlowerRankLayout;

    public Anchor mAnchor;

    public RoomCrossFightVM mRoomCrossFightVM;

    public LiveResourceAdapter mLiveResourceAdapter;

    public AppCompatActivity mHost;
    public LiveVoiceEntryData mLiveVoiceEntryData;

    public List<LiveResourceInfo> mLiveResourceData;
    public LiveResourceInfo mResourceData;

    /**
     * A null mAnchor means the current user is used. If there is no logged-in user, this returns
     * an empty string.
     */
    private String getAnchorHead() {
        return mAnchor == null ? (UserManager.getInstance().getUser() != null ? UserManager.getInstance().getUser().getAvatar() : "") :
                mAnchor.getUserBase().getAvatar();
    }

    private String getAnchorName() {
        return mAnchor == null ? (UserManager.getInstance().getUser() != null ? UserManager.getInstance().getUser().getName() : "") :
                mAnchor.getUserBase().getName();
    }

    private String getCover() {
        // A fixed cover image is used while entry data or its room is missing.
        return mLiveVoiceEntryData == null || mLiveVoiceEntryData.getRoom() == null ?
                "https://img.cdn.example/logo/40.png" :
                mLiveVoiceEntryData.getRoom().getCoverUrl();
    }

    /**
     * This falls back to the current user's short id, or 0 when no user is logged in.
     */
    private long getAnchorShortUid() {
        return mAnchor == null ? (UserManager.getInstance().getUser() != null ? UserManager.getInstance().getUser().getShortId() : 0) :
                mAnchor.getUserBase().getShortId();
    }

    private String getMyToken() {
        return UserManager.getInstance().getUser() != null
                ? UserManager.getInstance().getUser().getToken() : "";
    }

    private void getLiveResourceList() {
        mRoomViewModel.getRoomResourceList(0).observe(this, response -> {
            if (response.succeed()) {
                List<LiveResourceInfo> data = response.getData();
                if (data != null) {
                    if (mLiveResourceData == null) {
                        mLiveResourceData = new ArrayList<>();
                    } else {
                        mLiveResourceData.clear();
                    }

                    for (LiveResourceInfo resourceInfo : data) {
                        // The "more" entry is kept aside and still stays in the list; only "news"
                        // entries are dropped.
                        if ("more".equals(resourceInfo.getUrl())) {
                            mResourceData = resourceInfo;
                        }
                        if (!"news".equals(resourceInfo.getUrl())) {
                            mLiveResourceData.add(resourceInfo);
                        }
                    }

                    if (mLiveResourceAdapter != null) {
                        mLiveResourceAdapter.setList(mLiveResourceData);
                    }
                }
            }
            // This runs on failure too, so a failed request keeps the previous list's effect on
            // the gift icon.
            if (mLiveResourceData != null && mLiveResourceData.size() > 0) {
                liveGiftImg.setVisibility(View.GONE);
            } else {
                liveGiftImg.setVisibility(View.VISIBLE);
            }
        });
    }

    private void dealEffectConfig(boolean skipShowMount) {
        if (mUserViewModel == null) {
            // The model is created lazily here, and entryNewLiveRoom depends on this having
            // happened before it uses mUserViewModel.
            mUserViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        }
        mUserViewModel.effectConfig().observe(this, effectConfigResponse -> {
            EffectConfig config = effectConfigResponse.getData();
            if (effectConfigResponse.succeed() && config != null) {
                //当 ShowCar 的值为 1 时，展示座驾；否则，不展示座驾。
                showMount = config.getShowCar() == 1;
                //当 ShowGiftEffect 的值为 1 时，展示礼物效果；否则，不展示礼物效果。
                mShowGiftEffect = config.getShowGiftEffect() == 1;
                UserCarEntity userCar = config.getUserCar();
                if (webpView != null && showMount && userCar != null && !skipShowMount) {
                    // Posting with zero delay defers the mount animation until the current message
                    // finishes. The view is checked again because it may be gone by the time the
                    // runnable runs.
                    webpView.postDelayed(() -> {
                        if (webpView == null) return;
                        LiveMount mount = new LiveMount();
                        mount.setCarAnimationType(userCar.getCarAnimationType());
                        mount.setCarAnimationUrl(userCar.getCarAnimationUrl());
                        mount.setWebpHeight(userCar.getWebpHeight());
                        mount.setWebpWidth(userCar.getWebpWidth());
                        mount.setWebpMillisecond(userCar.getWebpMillis());
                        webpView.judgeMountShow(mount, getActivity());
                    }, 0);
                }

            }
        });
    }

    private void entryNewLiveRoom(boolean skipShowMount) {
        // This must run first, because it is what guarantees mUserViewModel is non-null on the
        // next line.
        dealEffectConfig(skipShowMount);
        mUserViewModel.fetchUserInfo(getMyUid())
                .observe(this, userInfoResponse -> {
                    if (userInfoResponse.succeed()) {
                        UserInfo info = userInfoResponse.getData();
                        if (info != null) {
                            userBase = info.getUserBase();
                            FloatingApplication.getInstance().setUserInfo(info);
                        }
                    }
                });


    }

    /**
     * 获取最新版本level会员等级
     */
    private String fetchProfile() {
        // As a side effect, this caches the VIP title in the title field. It returns an empty
        // string when the user info or its user base is absent.
        UserInfo userInfo = FloatingApplication.getInstance().getUserInfo();
        if (userInfo != null) {
            UserBase userBase = userInfo.getUserBase();
            if (userBase != null) {
                title = CommonUtils.getTitle(userBase.getVipLevel());
                return title;
            }
        }
        return "";
    }

    public boolean mFollowed = false;

    private void followAnchor() {
        mRelationViewModel.follow(true, getAnchorUid(), getLiveId())
                .observe(this, response -> {
                    if (response.succeed()) {
                        mFollowed = true;
                        //关注成功
                        mPubAdapter.setFollow(true);
                        if (mDeprecatedRedPacketDialog != null && mDeprecatedRedPacketDialog.isAdded()) {
                            mDeprecatedRedPacketDialog.setFollowStatus();
                        }
                        mPubAdapter.notifyDataSetChanged();
                        // The follow dialog is shown only when notifications are off for this app.
                        if (!NotificationManagerCompat.from(mHost).areNotificationsEnabled()) {
                            FollowSuccessDialog dialog = new FollowSuccessDialog(getActivity(), getAnchorHead());
                            dialog.setOnFollowOkListener(new FollowSuccessDialog.OnFollowOkListener() {
                                @Override
                                public void open() {
                                    // Notifications are checked again on tap, since the user may
                                    // have enabled them while the dialog was open. The intent
                                    // opens this app's own details page in system settings.
                                    if (!NotificationManagerCompat.from(mHost).areNotificationsEnabled()) {
                                        //去开通
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", mHost.getPackageName(), null);
                                        intent.setData(uri);
                                        mHost.startActivity(intent);
                                    }
                                }
                            });
                            dialog.judgeShow();
                        }
                    } else {
                        FloatingApplication.getInstance().showToast(response.getMsg());
                    }
                });

    }

    private void getLiveCommendStatus() {
        mLiveViewModel.getLiveCommendStatus(getAnchorUid())
                .observe(this, liveRecommendInfoResponse -> {
                    if (liveRecommendInfoResponse.succeed()) {
                        recommendInfo = liveRecommendInfoResponse.getData();
                        if (recommendInfo != null) {
                            // The entry is hidden when both the recommend state and the guild
                            // state are 0. Otherwise it is shown to audience members only, never
                            // to the anchor. A failed request leaves the visibility unchanged.
                            if (recommendInfo.getRecommendState() == 0 && recommendInfo.getGuildState() == 0) {
                                llyRecommend.setVisibility(View.GONE);
                            } else {
                                if (!isAnchor) {
                                    llyRecommend.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            llyRecommend.setVisibility(View.GONE);
                        }
                    }

                });
    }

    /**
     * 获取普通直播间幸运袋
     */
    private void getActivityNormalLuckBag() {
        mMiscViewModel.getActivityNormalLuckBag().observe(this, (response -> {
            if (response.succeed()) {
                AppCountdown data = response.getData();
                if (data != null) {
                    showActivityCountdownView(true, data);
                }
            }
        }));
    }

    /**
     * 广告轮播图
     */
    public boolean isShowBanner;

    public boolean mBannerEmpty;

    public boolean mBannerWebViewEmpty;

    private void getLiveAdvertisement() {
        mLiveViewModel.liveAdvertisement()
                .observe(this, response -> {
                    if (response.succeed()) {
                        List<LiveAdvertisementInfo> data = response.getData();
                        // All three views are hidden first, and each entry can only reveal them
                        // again. Entries of type 1 and 2 change nothing.
                        liveBanner.setVisibility(View.GONE);
                        liveBannerWebView.setVisibility(View.GONE);
                        plumFlowerRankLayout.setVisibility(View.GONE);
                        isShowBanner = false;
                        if (data != null && data.size() > 0) {
                            for (LiveAdvertisementInfo albumInfo : data) {
                                switch (albumInfo.getType()) {
                                    case 1: {
                                        break;
                                    }
                                    case 2: {
                                        break;
                                    }
                                    case 3: {
                                        isShowBanner = true;
                                        // Banners stay hidden while the gift progress bar is
                                        // showing. Otherwise they appear only outside relax-game
                                        // mode, and each one only if it is not flagged empty.
                                        if (sendGiftProgress.getVisibility() == View.VISIBLE) {
                                            liveBanner.setVisibility(View.GONE);
                                            liveBannerWebView.setVisibility(View.GONE);
                                        } else {
                                            if (LiveVoiceManager.Companion.getInstance().getRoomMode().isNotRelaxGame()) {
                                                if (!mBannerEmpty) {
                                                    liveBanner.setVisibility(View.VISIBLE);
                                                }
                                                if (!mBannerWebViewEmpty) {
                                                    liveBannerWebView.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        }
                                        break;
                                    }
                                    //  梅花
                                    case 4: {
                                        plumFlowerRankLayout.setVisibility(View.VISIBLE);
                                    }
                                    default:
                                        break;
                                }
                            }
                        }
                    }
                });
    }

    public PKInvite pkInvite = null;

    public long mPkId = 0L;

    public DeprecatedRedPacketDialog mDeprecatedRedPacketDialog = null;

    public LiveRecommendInfo recommendInfo;

    /**
     * Self power is drawn in blue, shifted left by an eighth of the screen width, and match power
     * in red, shifted right. On a 1080px screen the offsets are -135 and +135. A zero value draws
     * nothing for that side.
     */
    private void dealwithFireUp(long firePowerSelf, long firePowerMatch) {
        if (firePowerSelf != 0) {
            FloatingText.FloatingTextBuilder aFireNumView = new FloatingText.FloatingTextBuilder(getActivity());
            aFireNumView.textColor(FloatingApplication.getInstance().getResources().getColor(R.color.pk_blue));
            aFireNumView.textSize(DensityUtil.sp2px(24));
            aFireNumView.textContent("+" + firePowerSelf);
            aFireNumView.offsetX(-mScreenWidth / 8);
            aFireNumView.offsetY(DensityUtil.dp2px(20));
            FloatingText mFireNumView = aFireNumView.build();
            mFireNumView.attach2Window();
            mFireNumView.startFloating(flBlueFireNumAdd);
        }

        if (firePowerMatch != 0) {
            FloatingText.FloatingTextBuilder aFireNumView = new FloatingText.FloatingTextBuilder(getActivity());
            aFireNumView.textColor(FloatingApplication.getInstance().getResources().getColor(R.color.pk_red));
            aFireNumView.textSize(DensityUtil.sp2px(24));
            aFireNumView.textContent("+" + firePowerMatch);
            aFireNumView.offsetX(mScreenWidth / 8);
            aFireNumView.offsetY(DensityUtil.dp2px(20));
            FloatingText mFireNumView = aFireNumView.build();
            mFireNumView.attach2Window();
            mFireNumView.startFloating(flRedFireNumAdd);
        }
    }

    /**
     * 获得对方主播id
     */
    private long getPKInviteAnchorId() {
        // This returns 0 when any link from the invite to the opposing user is missing.
        if (pkInvite != null && pkInvite.getMatch() != null && pkInvite.getMatch().getUser() != null) {
            return pkInvite.getMatch().getUser().getUid();
        }
        return 0;
    }


    private void destoryAgoraVoice() {
        // This does nothing unless the host is a LiveVoiceRoomActivity.
        if (getActivity() instanceof LiveVoiceRoomActivity) {
            ((LiveVoiceRoomActivity) getActivity()).exitAgoraVoiceChannel();
        }
    }

    final void dismissLiveFrameDialog() {
        // This is a no-op when no dialog with this tag is attached to the child fragment manager.
        Fragment fragment = getChildFragmentManager().findFragmentByTag("liveFramesDialog");
        if (fragment instanceof BaseDialog) {
            ((BaseDialog) fragment).dismiss();
        }
    }


    /**
     * The A adapter is filled from the self list and B from the match list, so each side shows its
     * own fans next to the matching ace icon. A non-zero mvpUid from the server replaces winUid
     * and always turns the win display on. The second setMvpUid argument is 1 only when self
     * trails match; a tie gives 0.
     */
    private void fetchContributionList(long winUid, boolean showContribution, int showMillis) {
        mPKViewModel.fetchPKContributionList(0, showMillis, mPkId + "", getAnchorUid())
                .observe(this, pkContributionListResponse -> {
                    if (pkContributionListResponse != null) {
                        PKContributionList data = pkContributionListResponse.getData();
                        if (data != null) {
                            flAudienceA.setVisibility(View.VISIBLE);
                            flAudienceB.setVisibility(View.VISIBLE);
                            List<PKContribution> mAudienceListA = data.getMatch();
                            List<PKContribution> mAudienceListB = data.getSelf();
                            long firePowerSelf = data.getSelfScore();
                            long firePowerMatch = data.getMatchScore();
                            setPkProgressView(firePowerSelf, firePowerMatch);
                            long mvpUid = data.getMvpUid();

                            if (mvpUid != 0) {
                                vsAdapterTemp(mAudienceListB, ivAudienceAceA, true);
                                vsAdapterTemp(mAudienceListA, ivAudienceAceB, true);
                                mAudienceVSAdapterA.setMvpUid(mvpUid, firePowerSelf < firePowerMatch ? 1 : 0);
                                mAudienceVSAdapterB.setMvpUid(mvpUid, firePowerSelf < firePowerMatch ? 1 : 0);
                                mAudienceVSAdapterA.setWin(true);
                                mAudienceVSAdapterB.setWin(true);
                            } else {
                                vsAdapterTemp(mAudienceListB, ivAudienceAceA, showContribution);
                                vsAdapterTemp(mAudienceListA, ivAudienceAceB, showContribution);
                                mAudienceVSAdapterA.setMvpUid(winUid, firePowerSelf < firePowerMatch ? 1 : 0);
                                mAudienceVSAdapterB.setMvpUid(winUid, firePowerSelf < firePowerMatch ? 1 : 0);
                                mAudienceVSAdapterA.setWin(showContribution);
                                mAudienceVSAdapterB.setWin(showContribution);
                            }
                            mAudienceVSAdapterA.setList(mAudienceListB);
                            mAudienceVSAdapterB.setList(mAudienceListA);
                        }
                        // This is stamped whenever a response object arrives, even if its data is
                        // null.
                        currentMillis = System.currentTimeMillis();
                    }
                });
    }

    private void fetchContributionScore(long winUid, boolean showContribution) {
        // Only the two scores are used from this response, to refresh the progress bar.
        mPKViewModel.fetchPKContributionList(0, 1, mPkId + "", getAnchorUid())
                .observe(this, pkContributionListResponse -> {
                    if (pkContributionListResponse != null) {
                        PKContributionList data = pkContributionListResponse.getData();
                        if (data != null) {
                            long firePowerSelf = data.getSelfScore();
                            long firePowerMatch = data.getMatchScore();
                            setPkProgressView(firePowerSelf, firePowerMatch);
                        }
                    }
                });
    }


    public long currentMillis = 0L;

    /**
     * 礼物按钮从列表末尾数起的位置，未找到时返回 -1
     */
    private int giftPopPosition() {
        for (LiveResourceInfo resourceInfo : mLiveResourceData) {
            if ("gift".equals(resourceInfo.getUrl())) {
                return mLiveResourceData.size() - 1 - mLiveResourceData.indexOf(resourceInfo);
            }
        }
        return -1;
    }
    private int getGiftWidth(){
        // When no gift entry exists, giftPopPosition gives -1, and getWidth treats it like 0,
        // which is 13/21 of one slot.
        return DensityUtil.getScreenWidth() - DensityUtil.dp2px2(42) - getWidth(giftPopPosition());
    }
    private int getGiftHeight(){
        int[] location = new int[2];
        tvIM.getLocationInWindow(location);
        // The popup height ends 20dp above the top of tvIM, in window coordinates.
        return location[1] - DensityUtil.dp2px2(20);
    }

    private int getGiftItemWidth() {
        return getItemWidth(0);
    }

    /**
     * Each slot is the list width divided by the entry count. Index 0 gives 13/21 of a slot, and
     * each later index adds one full slot. For example, width 1050 with 5 entries gives a 210
     * slot, so i=0 gives 130 and i=2 gives 130 + 420 = 550.
     */
    private int getItemWidth(int i) {
        if (mLiveResourceData == null || mLiveResourceData.size() == 0) {
            return DensityUtil.dp2px2(42);
        }
        int width = (rvFunctionList.getWidth() / mLiveResourceData.size());
        if (i > 0) {
            width = width * 13 / 21 + width * i;
        } else {
            width = width * 13 / 21;
        }
        return width;
    }
    /**
     * This uses the same slot arithmetic as getItemWidth; only the empty-list fallback differs,
     * 35dp instead of 42dp.
     */
    private int getWidth(int i) {
        if (mLiveResourceData == null || mLiveResourceData.size() == 0) {
            return DensityUtil.dp2px2(35);
        }
        int width = (rvFunctionList.getWidth() / mLiveResourceData.size());
        if (i > 0) {
            width = width * 13 / 21 + width * i;
        } else {
            width = width * 13 / 21;
        }
        return width;
    }

    private void getLinkerListInfo(long roomId) {
        // This is observed on the host activity's lifecycle, not the fragment's.
        mRoomViewModel.getSeatUserInfo(roomId).observe(mHost, response -> {
            if (response.succeed() && response.getData() != null) {
                try {
                    List<VoiceLinkerItemBean> data = response.getData();
                    showMikeSeatLinkerView();
                    LiveVoiceLinkerManager.Companion.getInstance().replaceLinkerList(data);
                    for (VoiceLinkerItemBean bean : data) {
                        // When the current user is found on a seat, this returns early, so message
                        // 112 is not removed in that case.
                        if (bean.getUser() != null && bean.getUser().getUid() == UserManager.getInstance().getMyUid()) {
                            if (!bean.isCloseMike() && bean.isCloseMikeSeat()) {
                            }
                            return;
                        }
                    }
                    // A full pass without finding the user cancels any pending retry.
                    commHandler.removeMessages(112);
                } catch (Exception e) {
                    // 出错后延时重新拉取
                    commHandler.sendEmptyMessageDelayed(112, 2000L);
                }
                return;
            }
            // A failed response or null data only shows the server message; no retry is scheduled.
            ToastUtils.showShortToast(response.getMsg());
        });
    }

    /**
     * 获取直播间id
     */
    private long getLiveId() {
        return getUnRoomId();
    }

    private void fetchCrossFightBoard() {
        // The callback returns null to satisfy the Unit-returning Kotlin function type.
        mRoomCrossFightVM.board(getUnRoomId(), crossFightBoard -> {
            LiveVoiceManager.Companion.getInstance().setCrossFightState(CrossFightState.BEGIN);
            fetchCrossFightAgoraToken(crossFightBoard.getTargetRoomSeatList());
            if (linkerView != null) {
                linkerView.changeCrossFightState(crossFightBoard);
            }
            return null;
        });
    }

    /**
     * The target room seats must be replaced before the media relay starts.
     */
    private void fetchCrossFightAgoraToken(@Nullable ArrayList<TargetRoomSeatList> targetRoomSeatListArr) {
        LiveVoiceManager.Companion.getInstance().setCrossFightState(CrossFightState.BEGIN);
        LiveVoiceLinkerManager.Companion.getInstance().replaceTargetLinkerList(targetRoomSeatListArr);
        startChannelMediaRelay();
    }


    @NonNull
    private WholeWheatExpressionAnim.ItemView getItemView(int[] position, float size, String url, long delayStartTime) {
        return new WholeWheatExpressionAnim.ItemView(
                DrawableUtil.dpToPx(size),
                DrawableUtil.dpToPx(size),
                url,
                position, delayStartTime == 0 ? 2000 : delayStartTime);
    }


}
