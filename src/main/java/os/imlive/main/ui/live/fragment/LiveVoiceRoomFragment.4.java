package os.imlive.main.ui.live.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import io.agora.rtc2.IRtcEngineEventHandler;
import java.util.ArrayList;
import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.im.payload.live.RoomGift;
import os.imlive.main.data.model.CuteFaceResourceList;
import os.imlive.main.data.model.FaceEffectListInfo;
import os.imlive.main.data.model.PKContribution;
import os.imlive.main.data.model.RoomGiftSend;
import os.imlive.main.data.model.UserRelationDetailBean;
import os.imlive.main.data.model.VoiceEntrance;
import os.imlive.main.data.model.WishListInfo;
import os.imlive.main.data.model.event.LianMaiListRefreshEvent;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.kt.EffectExtKt;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.LiveVoiceUtils;
import os.imlive.main.ui.live.adapter.AudienceVSAdapter;
import os.imlive.main.ui.live.adapter.LiveLinkVoiceAdapter;
import os.imlive.main.ui.live.dialog.AnchorUserMoreWebLayout;
import os.imlive.main.ui.live.manager.LiveVoiceManager;
import os.imlive.main.ui.live.widget.RankBannerView;
import os.imlive.main.ui.live.widget.voice.LiveVoiceIndicatorView;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.util.DateUtil;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.EmptyUtil;
import os.imlive.main.util.MobAgent;
import os.imlive.main.vm.RoomViewModel;

import org.greenrobot.eventbus.EventBus;

public class LiveVoiceRoomFragment extends BaseFragment {


    @BindView
    public TextView pubUnreadTv;
    //恋爱频道相关
    @BindView
    public ImageView mImvRelationRule;

    public AnchorUserMoreWebLayout mAnchorUserMoreWebLayout;

    @BindView
    public RelativeLayout mRlPKIcons;

    public LiveLinkVoiceAdapter adapter;
    @BindView
    public FrameLayout flActivity;
    @BindView
    public ConstraintLayout clBottomTab;
    public boolean mShowGiftEffect;

    public int pubUnreadCount;
    public boolean isBottom = true;

    @BindView
    public AppCompatTextView tvCloseFont;

    public boolean isShowVoice;
    @BindView
    public AppCompatTextView mTvPopVoice;
    public VoiceEntrance voiceEntrance;
    @BindView
    public LinearLayout llySayHello;
    @BindView
    public LinearLayout llyLianMaiInvite;// 主播——连麦邀请弹窗
    public int showStatus;
    @BindView
    public LiveVoiceIndicatorView indicatorView;

    public boolean isAnchor;
    public boolean isAnimation;

    @BindView
    public RecyclerView mRvAudienceA;
    @BindView
    public RecyclerView mRvAudienceB;
    @BindView
    public AppCompatImageView ivAudienceAceA;
    @BindView
    public AppCompatImageView ivAudienceAceB;

    public AudienceVSAdapter mAudienceVSAdapterA;
    public AudienceVSAdapter mAudienceVSAdapterB;


    public View crossFightRankView;
    public boolean honourViewShow = false;
    public boolean mPk = false;
    @BindView
    public FrameLayout mFlParent;
    @BindView
    public RankBannerView mRankBannerView;
    public CountDownTimer mCommonTimer;

    public CountDownTimer mExitLiveCountDownTimer;
    public boolean mIMConnectSucceed = true;
    public CommDialog commDialog;
    public boolean isBlack = false;

    public AppCompatActivity mHost;

    public RoomViewModel mRoomViewModel;
    //网络相关
    public boolean isNetControlOpen;


    /**
     * While the list sits at the bottom, each new message scrolls it down. Otherwise the unread
     * counter grows and the label reads "N条" plus the unread text. The counter still grows when
     * the label view is null.
     */
    private void goBottom() {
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

    /**
     * Refreshes each seat's speaking flag from one volume report. A null or empty report skips the
     * loop and only refreshes the list.
     */
    private void handleVoiceSpeaking(List<IRtcEngineEventHandler.AudioVolumeInfo> data) {
        if (adapter == null)
            return;
        // When isLocalVoice holds, the statuses are reset before the loop writes new flags. For
        // such a report the full refresh below is skipped unless the data is empty.
        if (LiveVoiceUtils.isLocalVoice(data)) {
            adapter.initStatus();
        }
        if (EmptyUtil.isNotEmpty(data)) {
            for (int i = 0; i < data.size(); i++) {
                IRtcEngineEventHandler.AudioVolumeInfo audioVolumeInfo = data.get(i);
                // The engine reports the local user as uid 0, so it is mapped to our own uid to
                // find our seat.
                if (audioVolumeInfo.uid == 0) {
                    // Above 20 counts as speaking. A volume of 21 gives 1, and 20 or less gives 0.
                    adapter.speakingChange(UserManager.getInstance().getMyUid(), audioVolumeInfo.volume > 20 ? 1 : 0);
                } else {
                    adapter.speakingChange(audioVolumeInfo.uid, audioVolumeInfo.volume > 20 ? 1 : 0);
                }
            }
        }
        if (!LiveVoiceUtils.isLocalVoice(data) || EmptyUtil.isEmpty(data)) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Every code, listed or not, ends in the same toast of the server message.
     */
    private void handleErrorCode(BaseResponse baseResponse) {
        switch (baseResponse.getCode()) {
            case F_NOT_POWER:
            case F_NOT_EXIST:
            case F_EXPIRE:
                FloatingApplication.getInstance().showToast(baseResponse.getMsg());
                break;
            default:
                FloatingApplication.getInstance().showToast(baseResponse.getMsg());
                break;
        }
    }

    /**
     * A null entrance or an empty title hides the pop and clears its tag. lianMaiClick reads that
     * tag, so with no tag the audience gets the "closed" toast. Types outside 1 to 4 only set the
     * tag and the flag.
     */
    private void handleVoiceEntrance(VoiceEntrance entrance, boolean isFirst) {

        if (entrance == null || TextUtils.isEmpty(entrance.getTitle())) {
            mTvPopVoice.setTag(null);
            mTvPopVoice.setVisibility(View.INVISIBLE);
            isShowVoice = false;
            return;
        }
        isShowVoice = true;
        mTvPopVoice.setTag(entrance);
        switch (entrance.getType()) {
            case 1:
                if (voiceEntrance != null) {
                    voiceEntrance = null;
                }
                EventBus.getDefault().post(new LianMaiListRefreshEvent(false, true, true));
                break;
            case 2:
            case 4:
                EventBus.getDefault().post(new LianMaiListRefreshEvent(false, true, true));
                break;
            case 3:
                updateVoiceUnreadStatus(true);
                // The applicant count is turned into text before it fills the format string.
                mTvPopVoice.setText(String.format(mHost.getString(R.string.live_voice_apply_user), entrance.getNum() + ""));
                showVoicePop(showVoicePop(), voicePopPosition(), mTvPopVoice);
                EventBus.getDefault().post(new LianMaiListRefreshEvent(false, true, true));
                if (isAnchor) {
                    // 主播端记录最新的连麦申请信息
                    voiceEntrance = entrance;
                }
                break;
        }
    }

    /**
     * Slides v along X over 800 ms, passing through 100dp on the way. A true flag moves it from 0
     * to -width, and false brings it back from +width to 0. The width is read now, so an
     * unmeasured view (width 0) ends where it started.
     */
    private void hideChangeBitrateView(View v, boolean hideOrShow) {
        showStatus = 0;
        ObjectAnimator translation = hideOrShow
                ? ObjectAnimator.ofFloat(v, "translationX", 0, -DensityUtil.dp2px(100), -v.getWidth())
                : ObjectAnimator.ofFloat(v, "translationX", v.getWidth(), DensityUtil.dp2px(100), 0);
        AnimatorSet animatorSet = new AnimatorSet();//组合动画

        animatorSet.playTogether(translation); //设置动画
        animatorSet.setDuration(800);//设置动画时间
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After hiding, the view goes invisible and the reverse slide is started at once.
                // After showing, it stays visible.
                if (hideOrShow) {
                    v.setVisibility(View.INVISIBLE);
                    showChangeBitrateView(v, false);
                } else {
                    v.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start(); //启动

    }

    /**
     * The loop id is fixed before the gift is displayed, so the display and the self-gift record
     * both see the same id.
     */
    private void handleH5SendGiftMsgNext(RoomGiftSend event, RoomGift roomGift) {

        RoomGift.Gift giftInfo = roomGift.getGift();
        // A loop id of 0 or below is replaced by the current time. It is written back into the
        // event payload so the event carries the same id.
        if (giftInfo.getLoopId() <= 0) {
            giftInfo.setLoopId(DateUtil.getTimeDate());
            roomGift.setGift(giftInfo);
            event.setPayload(roomGift);
        }

        onReceiveGiftRoom(roomGift);

        addSelfGiftRoom(roomGift);
        // Only a positive lucky gold amount opens the red packet dialog and its animation.
        if (roomGift.getGift().getLuckGoldNum() > 0) {
            showSuperRedDialog(roomGift.getGift().getLuckGoldNum());
            startSVGAAnimation();
        }
    }


    /**
     * Moves v on Y from the dp2px2(118) offset back to 0 over 300 ms. At the end it hides the
     * invite bar, not v.
     */
    private void hideAction(View v) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(v, "translationY",
                DensityUtil.dp2px2(118), 0f);
        animator.setDuration(300);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The bound view can be null by the time the animation ends.
                if (llyLianMaiInvite != null)
                    llyLianMaiInvite.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }




    /**
     * 停止计时并移动打招呼提示条
     */
    private void hideCloseSayHelloView() {
        // The timer is null until it has been started. Cancelling it first keeps it from firing
        // during the slide.
        if (mCommonTimer != null) {
            mCommonTimer.cancel();
        }
        // The bar moves from +width through 100dp back to 0 and ends at its resting spot. This
        // matches hideSayHelloView except that this one runs in 300 ms instead of 800.
        ObjectAnimator translation = ObjectAnimator.ofFloat(llySayHello, "translationX", llySayHello.getWidth(), DensityUtil.dp2px(100), 0);
        AnimatorSet animatorSet = new AnimatorSet();//组合动画
        animatorSet.playTogether(translation); //设置动画
        animatorSet.setDuration(300);//设置动画时间
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start(); //启动
    }

    /**
     * 停止计时并移动打招呼提示条
     */
    private void hideSayHelloView() {
        if (mCommonTimer != null) {
            mCommonTimer.cancel();
        }
        ObjectAnimator translation = ObjectAnimator.ofFloat(llySayHello, "translationX", llySayHello.getWidth(), DensityUtil.dp2px(100), 0);
        AnimatorSet animatorSet = new AnimatorSet();//组合动画
        animatorSet.playTogether(translation); //设置动画
        animatorSet.setDuration(800);//设置动画时间
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start(); //启动

    }

    /**
     * The connected flag and the exit countdown are handled before any early return, so they take
     * effect even when this returns false.
     */
    private boolean imConnectSuccess() {
        mIMConnectSucceed = true;
        if (mExitLiveCountDownTimer != null) {
            mExitLiveCountDownTimer.cancel();
        }
        // The icon list is stored as a tag keyed by the view's own id. A missing or empty list
        // gives false with no tips.
        if (null == mRlPKIcons.getTag(mRlPKIcons.getId())) {
            return false;
        }
        List<?> list = (List<?>) mRlPKIcons.getTag(mRlPKIcons.getId());
        if (null == list || list.size() <= 0) return false;
        // A blacked-out user gets the connect tips but no lian mai entrance.
        if (!isBlack) {
            setLianMaiEntrance();
        }
        showConnectTips();
        return true;
    }


    /**
     * Builds the voice-room tools panel with zero ids. It is added full size at the bottom of
     * mFlParent and starts hidden, so mFlParent must already be bound.
     */
    private void initAnchorUserMoreWebLayout() {
        mAnchorUserMoreWebLayout = new AnchorUserMoreWebLayout(mHost,
                UrlConfig.getLiveToolsVoice(), 0L, getUnRoomId(), 0L, AnchorUserMoreWebLayout.Type.VOICE,
                false,false,false);
        mAnchorUserMoreWebLayout.setMoreOnClickListener(new AnchorUserMoreWebLayout.MoreOnClickListener() {
            @Override
            public void beautyClick() {
                mAnchorUserMoreWebLayout.setVisibility(View.GONE);
                showBeautySettingDialog();
            }

            @Override
            public void cameraClick() {

            }

            @Override
            public void faceEffectClick(@Nullable List<? extends FaceEffectListInfo.FaceEffectInfo> list) {
                showFaceEffectDialog((List<FaceEffectListInfo.FaceEffectInfo>) list);
            }

            @Override
            public void mirrorClick() {

            }

            @Override
            public void flashClick(boolean z) {

            }


            @Override
            public void lianMaiClick() {
                // For the anchor, a stored entrance is handled first. Otherwise the list dialog
                // opens on tab 0 and the unread mark is cleared. In both cases the pop is hidden.
                if (isAnchor) {
                    Object object = mTvPopVoice.getTag();
                    if (object != null && object instanceof VoiceEntrance) {
                        VoiceEntrance entrance = (VoiceEntrance) object;
                        voiceEntranceClick(entrance);
                    } else {
                        showLianMaiListDialog(0);
                        updateVoiceUnreadStatus(false);
                    }
                    mTvPopVoice.setVisibility(View.INVISIBLE);
                    MobAgent.pushClickAnchorConversationEntrance(getActivity());
                } else {
                    Object object = mTvPopVoice.getTag();
                    if (object == null) {
                        FloatingApplication.getInstance().showToast(getString(R.string.anchor_lian_mai_is_close));
                        return;
                    }
                    // A non-null tag of another type does nothing for the audience.
                    if (object instanceof VoiceEntrance){
                        VoiceEntrance entrance = (VoiceEntrance) object;
                        voiceEntranceClick(entrance);
                    }
                }
            }

            @Override
            public void giftEffectClick(int state) {
                // The callback is a Kotlin function returning Unit, so the Java lambda returns
                // null.
                EffectExtKt.showGiftEffectSwitch(mHost, state, enable -> {
                    mShowGiftEffect = enable;
                    return null;
                });
            }

            @Override
            public void liveFramesClick(@Nullable List<? extends CuteFaceResourceList> list) {
                MobAgent.pushLiveSettingScreen(getContext());
                // Virtual backgrounds are refused while a PK is running. The dialog is created
                // once and then reused.
                if (!mPk) {
                    showLiveFramesDialog((List<CuteFaceResourceList>) list);
                } else {
                    if (commDialog == null) {
                        commDialog = new CommDialog(getContext());
                    }
                    commDialog.showOneButtonDialog("PK中无法使用虚拟背景", getString(R.string.know)
                            , null, null);
                }
            }

            @Override
            public void mountClick(int state) {
                showCarSwitch(state);
            }

            @Override
            public void closeEffectClick() {

            }

            @Override
            public void taskClick() {
                showLiveTaskDialog();
            }

            @Override
            public void netControlClick() {
                // Only flips the local flag. Nothing else is triggered here.
                isNetControlOpen = !isNetControlOpen;
            }

            @Override
            public void wishListClick(WishListInfo.WishListSetList wishList) {
                showAnchorWishListDialog(wishList);
                MobAgent.pushClickRoomWishListSettingEntrance(mHost);
            }

            @Override
            public void fontClick() {
                flActivity.setVisibility(View.GONE);
                clBottomTab.setVisibility(View.GONE);
                tvCloseFont.setVisibility(View.VISIBLE);
                setFontIsMax(true);
                MobAgent.pushRoomBigSubtitleOpen(mHost);
            }

            @Override
            public void shareClick() {
                mAnchorUserMoreWebLayout.setVisibility(View.GONE);
                showShareDialog();
            }
        });
        // -1 is MATCH_PARENT for both width and height.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        params.gravity = Gravity.BOTTOM;
        mAnchorUserMoreWebLayout.setLayoutParams(params);
        mFlParent.addView(mAnchorUserMoreWebLayout);
        mAnchorUserMoreWebLayout.setVisibility(View.GONE);
    }


    /**
     * Orientation 0 is horizontal. Side A is index 0 and side B is index 1, both for the adapter
     * and for the contribution dialog they open.
     */
    private void initContributionAdapter() {
        mAudienceVSAdapterA = new AudienceVSAdapter(getActivity(), 0);
        mRvAudienceA.setLayoutManager(new LinearLayoutManager(getActivity(), 0, false));
        mRvAudienceA.setAdapter(mAudienceVSAdapterA);
        mAudienceVSAdapterA.setOnItemClickListener((adapter, view, position) -> showContributionDialog(0));

        mAudienceVSAdapterB = new AudienceVSAdapter(getActivity(), 1);
        mRvAudienceB.setLayoutManager(new LinearLayoutManager(getActivity(), 0, false));
        mRvAudienceB.setAdapter(mAudienceVSAdapterB);
        mAudienceVSAdapterB.setOnItemClickListener((adapter, view, position) -> showContributionDialog(1));
    }

    /**
     * Both sides are reset to empty lists with the same -1/0 MVP values. The ace icons are updated
     * through vsAdapterTemp before the lists are set.
     */
    private void initContributionData() {

        List<PKContribution> listB = new ArrayList<>();
        List<PKContribution> listA = new ArrayList<>();
        vsAdapterTemp(listA, ivAudienceAceA, false);
        vsAdapterTemp(listB, ivAudienceAceB, false);

        mAudienceVSAdapterA.setMvpUid(-1L, 0);
        mAudienceVSAdapterB.setMvpUid(-1L, 0);

        mAudienceVSAdapterA.setList(listA);
        mAudienceVSAdapterB.setList(listB);
    }


    private void initCrossFightRankView() {
        crossFightRankView = LayoutInflater.from(mHost).inflate(R.layout.layout_room_cross_fight_rank, mRankBannerView, false);
        // The rank view goes into slot 1 when the honour view is shown, otherwise slot 0. A click
        // opens the rank page as a float view.
        mRankBannerView.addChildView(honourViewShow ? 1 : 0, crossFightRankView, () -> {
            PageRouter.jump(mHost, "popolive://floatview?url=" + UrlConfig.getRoomCrossFightRank());
            return null;
        });
    }


    /**
     * 初始化心跳值指示器
     */
    private void initHeartbeat() {
        // Skips setup while the host is finishing or destroyed. The callback checks again because
        // the response can arrive after the host is destroyed.
        if (mHost != null && (mHost.isDestroyed() || mHost.isFinishing())) {
            return;
        }

        if (LiveVoiceManager.Companion.getInstance().getRoomMode().isDating()) {
            mRoomViewModel.getHeartbeatData(1).observe(mHost, response -> {
                if (mHost == null || mHost.isDestroyed()) {
                    return;
                }

                // Only the first rank is shown, and only on success with at least one entry.
                if (response.succeed() && response.getData().getRanks().size() > 0) {
                    UserRelationDetailBean rank = (UserRelationDetailBean) response.getData().getRanks().get(0);

                    if (indicatorView != null) {
                        indicatorView.initHeartBeatHead(rank.getUserHead(), rank.getTargetUserHead());
                    }

                }

                // In dating mode the rule icon is shown after any response, failed or empty
                // included. In other modes it is hidden.
                if (mImvRelationRule != null) {
                    mImvRelationRule.setVisibility(View.VISIBLE);
                }


            });
        } else {
            if (mImvRelationRule != null) {
                mImvRelationRule.setVisibility(View.GONE);
            }
        }
    }


}
