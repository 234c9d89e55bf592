package os.imlive.main.ui.live.fragment;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import java.util.List;

import app.util.LogUtil;
import per.goweii.anylayer.overlay.OverlayLayer;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.data.im.IMClient;
import os.imlive.main.data.im.payload.live.AppCountdown;
import os.imlive.main.data.im.payload.live.LiveOnoff;
import os.imlive.main.data.im.payload.live.LiveSendBody;
import os.imlive.main.data.im.payload.live.LiveWishGiftComplete;
import os.imlive.main.data.im.topic.room.RoomPubSendTopic;
import os.imlive.main.data.model.Banner;
import os.imlive.main.data.model.GiftFunctionInfo;
import os.imlive.main.data.model.LinkVoiceWindow;
import os.imlive.main.data.model.LiveResourceInfo;
import os.imlive.main.data.model.LiveVoiceEntryData;
import os.imlive.main.data.model.Room;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.UserInfo;
import os.imlive.main.data.model.WishListInfo;
import os.imlive.main.data.model.manager.UnreadCountLiveData;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.adapter.LiveLinkVoiceAdapter;
import os.imlive.main.ui.live.adapter.LiveResourceAdapter;
import os.imlive.main.ui.live.dialog.AnchorWishGiftCompleteDialog;
import os.imlive.main.ui.live.dialog.BecomeAdminHintDialog;
import os.imlive.main.ui.live.dialog.HostToChallengeDialog;
import os.imlive.main.ui.live.dialog.RoomAudienceListDialog;
import os.imlive.main.ui.live.manager.LiveVoiceManager;
import os.imlive.main.ui.live.widget.ActivityCountdownView;
import os.imlive.main.ui.live.widget.voice.LiveVoiceLinerUserItem;
import os.imlive.main.ui.pub.PubAdapter;
import os.imlive.main.ui.widget.MyItemDecoration;
import os.imlive.main.ui.widget.PrettyNumberView;
import os.imlive.main.ui.widget.banner.LiveBanner;
import os.imlive.main.ui.widget.banner.LiveBannerWebView;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.EmptyUtil;
import os.imlive.main.util.MobAgent;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.vm.UserViewModel;

/**
 * Voice-room fragment that wires the room header, banners, mic-link list, gift entry points and
 * countdown overlays, with separate anchor and audience paths chosen by isAnchor.
 */
public class LiveVoiceRoomFragment extends BaseFragment {

    public AppCompatActivity mHost;
    public boolean isAnchor;
    public UserBase userBase;
    public boolean isShowVoice;
    public boolean isVoice;
    public boolean isShowBanner;
    public LiveVoiceEntryData mLiveVoiceEntryData;

    public PubAdapter mPubAdapter;
    public List<LiveResourceInfo> mLiveResourceData;
    public LiveResourceAdapter mLiveResourceAdapter;
    public BecomeAdminHintDialog becomeAdminHintDialog;

    public boolean mBannerEmpty, mBannerWebViewEmpty;
    public HostToChallengeDialog mHostToChallengeDiaolog;

    public boolean showMount;

    public LiveLinkVoiceAdapter adapter;
    public RoomAudienceListDialog mAudienceListDialog;
    public Room mRoom;
    public UserViewModel mUserViewModel;

    public LiveViewModel mLiveViewModel;

    public ActivityCountdownView mActivityCountdownView;

    @BindView(R.id.mTvPopVoice)
    public AppCompatTextView mTvPopVoice;
    @BindView(R.id.iv_pop_live_gift)
    public AppCompatImageView ivPopLiveGift;

    @BindView(R.id.live_user_id)
    public PrettyNumberView liveUidTv;
    @BindView(R.id.live_user_name)
    public AppCompatTextView liveNameTv;
    @BindView(R.id.live_follow_img)
    public TextView liveFollowImg;

    @BindView(R.id.live_banner)
    public LiveBanner liveBanner;
    @BindView(R.id.live_pub_rl)
    public RelativeLayout livePubRl;
    @BindView(R.id.live_pub_rv)
    public RecyclerView livePubRv;
    @BindView(R.id.lian_mai_user_layout)
    public LinearLayout lianMaiUserLayout;
    @BindView(R.id.rv_lian_mai_list)
    public RecyclerView rvLianMaiList;

    @BindView(R.id.tv_tag)
    public TextView tvTag;

    @BindView(R.id.live_banner_web_view)
    public LiveBannerWebView liveBannerWebView;

    @BindView(R.id.fl_audience_a)
    public FrameLayout flAudienceA;
    @BindView(R.id.fl_audience_b)
    public FrameLayout flAudienceB;

    @BindView(R.id.mRlPKIcons)
    public RelativeLayout mRlPKIcons;
    @BindView(R.id.rly_pop_anchor_view)
    public RelativeLayout rlyPopAnchorView;


    @BindView(R.id.mLiveVoiceLinerUserItem)
    public LiveVoiceLinerUserItem mLiveVoiceLinerUserItem;

    @BindView(R.id.tv_at)
    public AppCompatTextView tvAt;
    public long atTime;

    private void sendAppointGiftToAnchorPre(GiftFunctionInfo info) {
        if (info == null) return;
        // Only a uid above 0 names a target user. Otherwise the gift goes out with no user.
        if (info.getUid() > 0) {
            //先查询指定用户信息，失败时不带用户直接送
            mUserViewModel.fetchUserInfo(info.getUid()).observe(mHost, response -> {
                // A failed request, missing data and a missing user base all fall back to sending
                // with no user.
                if (response.succeed()) {
                    if (response.getData() != null && response.getData().getUserBase() != null) {
                        sendAppointGiftToAnchor(response.getData().getUserBase(), info.getType(), info.getGid());
                    } else {
                        sendAppointGiftToAnchor(null, info.getType(), info.getGid());
                    }
                } else {
                    sendAppointGiftToAnchor(null, info.getType(), info.getGid());
                }
            });
        } else {
            sendAppointGiftToAnchor(null, info.getType(), info.getGid());
        }
    }

    private void sendGiftToAnchor() {
        // Only ivPopLiveGift is null-checked, and rlyPopAnchorView is hidden along with it.
        if (ivPopLiveGift != null) {
            ivPopLiveGift.setVisibility(View.INVISIBLE);
            rlyPopAnchorView.setVisibility(View.INVISIBLE);
        }
        showGiftDialog(null, false, 0, 0L, 1);
    }

    private void sendGiftToUser(UserBase base) {
        if (ivPopLiveGift != null) {
            ivPopLiveGift.setVisibility(View.INVISIBLE);
            rlyPopAnchorView.setVisibility(View.INVISIBLE);
        }
        showGiftDialog(base, false, 0, 0L, 2);
    }

    private void sendGiftWithGuide() {
        // -1 means no guide gift code is pending.
        if (giftCodeGuideSendGift != -1) {
            showGiftDialog(userBase, false, -1, giftCodeGuideSendGift, 1, -1L, true);
        } else {
            sendGiftToAnchor();
        }
    }

    private void sendLiveMsg(String msg) {
        LiveSendBody liveSendBody = new LiveSendBody(msg, "");
        // The message is published on the room topic built from this user's uid and the anchor
        // uid.
        IMClient.send(new RoomPubSendTopic(getMyUid(), getAnchorUid()), liveSendBody.toString());
    }

    private void sendLuckGiftToAnchorPre(GiftFunctionInfo info) {
        if (info == null) return;
        // Same lookup as the appointed gift: a failed or empty lookup sends the lucky gift with no
        // user.
        if (info.getUid() > 0) {
            mUserViewModel.fetchUserInfo(info.getUid()).observe(mHost, response -> {
                if (response.succeed()) {
                    if (response.getData() != null && response.getData().getUserBase() != null) {
                        sendLuckyGiftToAnchor(response.getData().getUserBase());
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

    private void sendLuckyGiftToAnchor(UserBase base) {
        if (ivPopLiveGift != null) {
            ivPopLiveGift.setVisibility(View.INVISIBLE);
            rlyPopAnchorView.setVisibility(View.INVISIBLE);
        }
        showGiftDialog(base, true, 0, 0L, 1);
    }

    private void sendToUser(UserBase base) {
        if (ivPopLiveGift != null) {
            ivPopLiveGift.setVisibility(View.INVISIBLE);
            rlyPopAnchorView.setVisibility(View.INVISIBLE);
        }
        if (giftCodeGuideSendGift != -1) {
            showGiftDialog(base, false, -1, giftCodeGuideSendGift, 0, -1L, true);
        } else {
            showGiftDialog(base, false, 0, 0L, 0);
        }
    }

    private void setBanner(List<Banner> banner, int mark){
        liveBanner.setFragmentActivity(getActivity());
        if(banner != null && banner.size() > 0){
            // isShowBanner only controls visibility. Images are still loaded and the banner still
            // counts as non-empty.
            if(isShowBanner){
                liveBanner.setVisibility(View.VISIBLE);
            }else{
                liveBanner.setVisibility(View.GONE);
            }
            liveBanner.setImageList(banner);
            if(mark > 0){
                // mark is in seconds. Example: mark 3 gives a 3000 ms interval. A mark of 0 or
                // less falls back to 5000 ms.
                liveBanner.start(mark * 1000);
            }else{
                liveBanner.start(5000);
            }
            mBannerEmpty = false;
        }else{
            liveBanner.setVisibility(View.GONE);
            mBannerEmpty = true;
        }
    }

    /**
     * 配置LiveBannerWebView
     *
     * @param banner
     * @param mark
     */
    private void setBannerWebView(List<Banner> banner, String mark) {
        liveBannerWebView.setFragmentActivity(getActivity());
        if (banner != null && banner.size() > 0) {
            if (isShowBanner) {
                liveBannerWebView.setVisibility(View.VISIBLE);
            } else {
                liveBannerWebView.setVisibility(View.GONE);
            }
            liveBannerWebView.setWebBannerUrl(banner, mark);
            mBannerWebViewEmpty = false;
        } else {
            liveBannerWebView.setVisibility(View.GONE);
            mBannerWebViewEmpty = true;
            if (null != liveBanner){
                //网页banner为空时，图片banner下边距设为10dp
                LinearLayout.LayoutParams lllp = (LinearLayout.LayoutParams) liveBanner.getLayoutParams();
                lllp.setMargins(0,0,0, DensityUtil.dp2px(10));
                liveBanner.setLayoutParams(lllp);
            }

        }
    }


    /**
     * Stays -1 unless a guide gift code has been set.
     */
    public long giftCodeGuideSendGift = -1;


    private void shareLiveSuccess() {
        // Only the anchor reports a share, and the response is ignored.
        if(!isAnchor) return;
        mLiveViewModel.shareLive().observe(this, response -> {});
    }


    private void showCarSwitch(int switchId) {
        MobAgent.pushClickRoomCarSwitch(mHost);
        mUserViewModel.showCarSwitch(switchId).observe(this, response -> {
            if (response.succeed()) {
                // Only switchId 1 means show. Any other value hides the mount.
                showMount = switchId == 1;
                UserInfo userInfo = FloatingApplication.getInstance().getUserInfo();
                if (userInfo != null) {
                    userInfo.setShowCar(switchId);
                    FloatingApplication.getInstance().setUserInfo(userInfo);
                }
                FloatingApplication.getInstance().showToast(getString(showMount ? R.string.car_switch_show : R.string.car_switch_hide));
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
                // On failure showMount keeps its old value, so this toast reports the unchanged
                // state after the server message.
                FloatingApplication.getInstance().showToast(getString(showMount ? R.string.car_switch_show : R.string.car_switch_hide));
            }
        });
    }


    private void setAnchor(long anchorUid, long mRoomId, String avatar, String name) {
        if (mRoom != null) {
            mLiveVoiceLinerUserItem.setVisibility(View.VISIBLE);
            getString(R.string.uid);
            liveUidTv.setIdInfo(mRoom.getLiangNum()+"",mRoom.getRoomId()+"",mRoom.getLiangConfig());
            liveUidTv.setShortIdColor("#FFFFFF");
            liveNameTv.setText(mRoom.getRoomName());
            liveFollowImg.setVisibility(mRoom.getFollow() ? View.VISIBLE : View.GONE);
            if (mRoom.getTag() != null) {
                tvTag.setText(mRoom.getTag().getName());
            }
        }
        // The heartbeat starts even when mRoom is null.
        initHeartbeat();
    }


    private void setLianMaiEntrance() {
        mLiveViewModel.voiceEntrance(getAnchorUid(), getLiveId()).observe(this, response -> {
            if (response.succeed()) {
                handleVoiceEntrance(response.getData(), false);
            } else {
                mTvPopVoice.setVisibility(View.INVISIBLE);
                isShowVoice = false;
                handleVoiceEntrance(response.getData(), false);
            }
        });
    }

    private void setLianMaiUserList(List<LinkVoiceWindow> list) {
        // The list is stored as a tag under the view's own id on every call, including null or
        // empty, so the tag always holds the latest list.
        mRlPKIcons.setTag(mRlPKIcons.getId(), list);
        if (list == null || EmptyUtil.isEmpty(list)) {
            lianMaiUserLayout.setVisibility(View.GONE);
        } else {
            lianMaiUserLayout.setVisibility(View.VISIBLE);
            // The adapter and list setup run only once, so isAnchor is read only at creation.
            // Later calls just replace the data.
            if (adapter == null) {
                adapter = new LiveLinkVoiceAdapter(isAnchor);
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(mHost);
                mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rvLianMaiList.setLayoutManager(mLayoutManager);
                MyItemDecoration myItemDecoration = new MyItemDecoration(mHost, LinearLayoutManager.VERTICAL);
                myItemDecoration.setDrawable(ContextCompat.getDrawable(mHost, R.drawable.drawable_line_4));
                rvLianMaiList.addItemDecoration(myItemDecoration);
                rvLianMaiList.setAdapter(adapter);
                adapter.addChildClickViewIds(R.id.lly_user);
                adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                        LinkVoiceWindow bean = (LinkVoiceWindow) adapter.getData().get(position);
                        if (view.getId() == R.id.lly_user) {
                            // With more than one user on the mic, a tap opens the list dialog.
                            // With a single user, the anchor, or an audience member who is on
                            // voice, opens that user's dialog instead.
                            if (adapter.getData().size() > 1) {
                                if (isAnchor) {
                                    showLianMaiListDialog(2);
                                } else {
                                    showUserLianMaiListDialog();
                                }
                            } else {
                                if (isAnchor) {
                                    showVoiceLianMaiDialog(bean.getUid(), getLiveId());
                                } else {
                                    if(isVoice){
                                        showVoiceLianMaiDialog(bean.getUid(), getLiveId());
                                    }else{
                                        showUserLianMaiListDialog();
                                    }
                                }
                            }
                        }
                    }
                });
            }
            // initStatus runs after setList so it works on the new data.
            adapter.setList(list);
            adapter.initStatus();
        }
    }

    private void setLiveChatFlStatus(List<LiveResourceInfo> liveResourceInfos) {
        // Posting defers the observer registration to a later turn of the looper on the calling
        // thread.
        if (isSetNews(liveResourceInfos)){
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    UnreadCountLiveData.getInstance().observe(LiveVoiceRoomFragment.this,integer -> {
                        setNewsUnNum(integer);
                    });
                }
            };
            handler.post(runnable);

        }
    }

    private void setLoadingStatus(AppCompatImageView view, boolean isLoading) {
        if (isLoading) {
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.light_animation);
            // A linear interpolator keeps the looping light effect at a constant speed.
            animation.setInterpolator(new LinearInterpolator());
            view.startAnimation(animation);
        } else {
            view.clearAnimation();
        }
    }

    private void setNewsUnNum(int unNum){
        if (mLiveResourceData == null) return;
        for(LiveResourceInfo liveResourceInfo : mLiveResourceData){
            // Every entry whose url is "news" gets the count, and the whole list is then pushed
            // back to the adapter.
            if(("news").equals(liveResourceInfo.getUrl())){
                liveResourceInfo.setUnreadCount(unNum);
            }
        }
        if(mLiveResourceAdapter != null) mLiveResourceAdapter.setList(mLiveResourceData);
    }

    private void setPKView(long pkId, int status) {
        startCountdown(pkId, status);
    }

    private void setFontIsMax(boolean isMax) {
        RelativeLayout.LayoutParams lpPubRl = (RelativeLayout.LayoutParams) livePubRl.getLayoutParams();
        RelativeLayout.LayoutParams lpPubRv = (RelativeLayout.LayoutParams) livePubRv.getLayoutParams();
        if (isMax) {
            lpPubRl.setMargins(DensityUtil.dp2px2(10), 0, DensityUtil.dp2px2(10), DensityUtil.dp2px2(50));
            // Full width minus the 10dp left and right margins. The narrow layout reserves 120dp
            // because of its 110dp right margin.
            lpPubRl.width = DensityUtil.getScreenWidth() - DensityUtil.dp2px2(20);
            lpPubRv.width = DensityUtil.getScreenWidth() - DensityUtil.dp2px2(20);
            mPubAdapter.setFontSize(25);
        } else {
            lpPubRl.setMargins(DensityUtil.dp2px2(10), 0, DensityUtil.dp2px2(110), DensityUtil.dp2px2(50));
            lpPubRl.width = DensityUtil.getScreenWidth() - DensityUtil.dp2px2(120);
            mPubAdapter.setFontSize(12);
        }
        livePubRl.setLayoutParams(lpPubRl);
        livePubRv.setLayoutParams(lpPubRv);
        mPubAdapter.notifyDataSetChanged();
    }

    private void showAnchorsInfoView(boolean isShow) {
        if (isShow) {
            initVSAnim();
        }
        // Both audience frames are hidden whether or not the VS animation starts.
        flAudienceA.setVisibility(View.GONE);
        flAudienceB.setVisibility(View.GONE);
    }


    private void showActivityCountdownView(final boolean status, final AppCountdown data) {
        // data is read only when status is true, so callers may pass null data with false. A
        // remaining time of 0 or less takes the teardown path.
        if (status && data.getRemainTime() > 0) {
            if(mActivityCountdownView == null) {
                mActivityCountdownView = new ActivityCountdownView(mHost);
                // The click listener is attached once, when the view is created, and reads popUrl
                // from the data passed on that first call.
                mActivityCountdownView.addOnOverlayClickListener(new OverlayLayer.OnOverlayClickListener() {
                    @Override
                    public void onClick(@NonNull OverlayLayer dialogLayer, @NonNull View v) {
                        LogUtil.logInfoTagged("showActivityCountdownView", "activityUrl=" + data.getPopUrl());
                        if(!TextUtils.isEmpty(data.getPopUrl())) {
                            PageRouter.jump(mHost, data.getPopUrl());
                        }
                    }
                });
            }
            mActivityCountdownView.update(data);
            // The view is always updated but only shown outside the relaxed-game room mode.
            if(LiveVoiceManager.Companion.getInstance().getRoomMode().isNotRelaxGame()) {
                mActivityCountdownView.show();
            }
        } else {
            // Setting it to null makes the next active countdown build a fresh view with a new
            // listener.
            if(mActivityCountdownView != null) {
                mActivityCountdownView.destory();
                mActivityCountdownView = null;
            }
        }
    }

    private void showAnchorWishGiftCompleteDialog(LiveWishGiftComplete complete) {
        new AnchorWishGiftCompleteDialog(mHost, complete).judgeShow();
    }

    private void showAnchorWishListDialog(WishListInfo.WishListSetList setList) {
        //主播本人传0，观众传主播uid
        mHostToChallengeDiaolog = HostToChallengeDialog.newInstance(UrlConfig.getHostToChallenge(),
                isAnchor ? 0L : getAnchorUid());
        mHostToChallengeDiaolog.show(getChildFragmentManager(), "settingHostToChallengeDialog");
    }

    private void showBecomeAdminHIntDialog(LiveOnoff onoff) {
        // The dialog instance is reused. A visible one is dismissed first so judgeShow starts from
        // a hidden dialog with the new data.
        if (null == becomeAdminHintDialog) {
            becomeAdminHintDialog = new BecomeAdminHintDialog(mHost);
        }else{
            if (becomeAdminHintDialog.isShowing()){
                becomeAdminHintDialog.dismiss();
            }
        }
        becomeAdminHintDialog.judgeShow(onoff);
    }


    private void showAudienceDialog() {
        // Nothing is shown until the entry data and its room are loaded.
        if (mLiveVoiceEntryData==null){
            return;
        }
        if (mLiveVoiceEntryData.getRoom()==null){
            return;
        }
        // A fresh dialog is built on every call, and a still-attached previous one is dismissed
        // first.
        if (mAudienceListDialog!=null && mAudienceListDialog.isAdded()){
            mAudienceListDialog.dismiss();
            mAudienceListDialog = null;
        }
        mAudienceListDialog = RoomAudienceListDialog.newInstance(getUnRoomId(), 0, true);
        mAudienceListDialog.setOnUserClickListener(onUserClickListener);
        mAudienceListDialog.show(getChildFragmentManager(), "RoomAudienceListDialog");
    }


    private void showAtTextView() {
        atTime = System.currentTimeMillis();
        if (tvAt != null) {
            tvAt.setVisibility(View.VISIBLE);
            //5秒后若期间没有新的@消息则隐藏
            tvAt.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Each call posts its own hide check, and only the check from the latest @ can
                    // hide the view. Example: @ at 0 ms and again at 3000 ms. The first check runs
                    // at 5000 ms and sees 2000 ms since the latest @, so the view stays. The
                    // second check runs at 8000 ms and sees 5000 ms, so it hides. The 4800 ms
                    // threshold leaves slack for a check that fires a little early.
                    if (System.currentTimeMillis() - atTime >= 4800) {
                        if (tvAt != null) {
                            tvAt.setVisibility(View.GONE);
                        }
                    }
                }
            }, 5000);
        }
    }

    private void showAction(View view) {
        // The slide always starts from translationY 0 and moves down 118dp over 300 ms.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationY", 0, DensityUtil.dp2px2(118));
        objectAnimator.setDuration(300);
        objectAnimator.start();
    }

}
