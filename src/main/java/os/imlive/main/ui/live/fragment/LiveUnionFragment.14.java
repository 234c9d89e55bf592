package os.imlive.main.ui.live.fragment;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.data.im.topic.TopicSubscriber;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.AnchorSlide;
import os.imlive.main.data.model.ExpandJsonInfo;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.event.DialogDismissEvent;
import os.imlive.main.data.model.event.SystemNotifyEvent;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.activity.LivePushActivity;
import os.imlive.main.ui.live.activity.LiveUnionActivity;
import os.imlive.main.ui.live.adapter.UnionSimpleAudienceAdapter;
import os.imlive.main.ui.live.dialog.QueueMICSendGiftDialog;
import os.imlive.main.ui.live.dialog.SendExpressionDialog;
import os.imlive.main.ui.live.manager.LiveUnionManager;
import os.imlive.main.ui.live.widget.EnterLiveAnimationView;
import os.imlive.main.ui.live.widget.LiveSlideView;
import os.imlive.main.ui.live.widget.LoveLikeView;
import os.imlive.main.ui.live.widget.SendGiftProgressView;
import os.imlive.main.ui.live.widget.UnionGiftAnimationItemView;
import os.imlive.main.ui.pub.PubAdapter;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.MobAgent;
import os.imlive.main.util.NumberFormater;

public class LiveUnionFragment extends BaseFragment {

    public static final String TAG = LiveUnionFragment.class.getSimpleName();
    public FragmentActivity mHost;
    @BindView(R.id.live_leave_img)
    public AppCompatImageView liveLeaveImg;
    @BindView(R.id.viewLiveLeaveImgPlace)
    public View viewLiveLeaveImgPlace;
    @BindView(R.id.viewRTCPlace)
    public View viewRTCPlace;
    @BindView(R.id.groupRightOfPub)
    public Group groupRightOfPub;
    @BindView(R.id.live_audience_tv)
    public TextView liveAudienceTv;
    @BindView(R.id.tv_at)
    public AppCompatTextView tvAt;
    @BindView(R.id.pub_unread_tv)
    public TextView pubUnreadTv;
    @BindView(R.id.clContent)
    public ConstraintLayout clContent;
    @BindView(R.id.enterAnimation)
    public EnterLiveAnimationView enterAnimation;
    @BindView(R.id.giftAnimationItemView1)
    public UnionGiftAnimationItemView giftAnimationItemView1;
    @BindView(R.id.giftAnimationItemView2)
    public UnionGiftAnimationItemView giftAnimationItemView2;
    @BindView(R.id.rvLinkVoiceSelfPK)
    public RecyclerView rvLinkVoiceSelfPK;
    @BindView(R.id.liveContributionRankTv)
    public AppCompatTextView liveContributionRankTv;
    @BindView(R.id.tv_close_font)
    public AppCompatTextView tvCloseFont;
    @BindView(R.id.send_gift_progress)
    public SendGiftProgressView sendGiftProgress;
    @BindView(R.id.clBottomTab)
    public ConstraintLayout clBottomTab;
    @BindView(R.id.loveLikeView)
    public LoveLikeView loveLikeView;
    @BindView(R.id.rlyActivityView)
    public RelativeLayout rlyActivityView;
    @BindView(R.id.acivSendGiftClear)
    public AppCompatImageView acivSendGiftClear;
    @BindView(R.id.llyChangeBitrate)
    public LinearLayout llyChangeBitrate;
    @BindView(R.id.llyChangeBitrateCenter)
    public LinearLayout llyChangeBitrateCenter;
    @BindView(R.id.llyChangeBitrateSuccess)
    public LinearLayout llyChangeBitrateSuccess;
    @BindView(R.id.iv_pop_gift)
    public AppCompatImageView ivPopGift;
    @BindView(R.id.iv_progress)
    public AppCompatImageView ivProgress;

    public UnionSimpleAudienceAdapter mAudienceAdapter;
    public PubAdapter mPubAdapter;
    public LinearLayoutManager mPubLayoutManager;
    public boolean isBottom = true;
    public long lastAddLikeTime = 0;
    public boolean addLikeLegal = true;
    public boolean mIsQuit = false;
    public boolean isKeyBordOpen;
    public int position;
    public SendExpressionDialog mExpressionDialog;
    public int showStatus;
    public QueueMICSendGiftDialog sendGiftDialog;
    public UserBase userBase;
    public ArrayList<AnchorSlide> anchorList;
    /*
     * PK状态事右侧麦位的Y值
     * */
    public int pkRightY;
    public long sayHelloId;
    public int skipChatPosition;
    public CountDownTimer mChangeBitrateTimer;
    public Anchor mAnchor;
    public LiveSlideView.SlideListener slideListener;
    @BindView(R.id.rlPKIcons)
    public RelativeLayout mRlPKIcons;
    public boolean mHotKeysVisiable;
    public ConstraintLayout.LayoutParams giftAnimationItemView1LP, giftAnimationItemView2LP;
    public ConstraintLayout.LayoutParams enterAnimLP;
    public boolean mHideHotKeyInput;
    public int mScreenWidth, mScreenWidthReal, mScreenHeight, mScreenHeightReal;
    public boolean mCallToolsCarJsMethod, mCallToolsGiftEffectJsMethod;
    public int[] viewRTCPlaceLocation;
    public int viewRTCPlaceY;
    public int viewRTCPlaceHeight;
    public ConstraintLayout.LayoutParams rvLinkVoiceSelfPKLP;
    public HashMap<Long, Integer> linkVoiceSpeakingMap;
    public FrameLayout.LayoutParams loveLikeViewLP;
    public long giftCodeGuideSendGift;
    public boolean isInterceptor;
    public int step;


    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread in posting order, without blocking the
     * poster.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onSystemNotifyMessage(SystemNotifyEvent event) {
        // A null event or a rank pop-up without a non-empty URL is ignored.
        if (event == null) {
            return;
        }
        if (event.getType() == SystemNotifyEvent.SYSTEM_ACTIVITY_RANK_POP_UP) {
            if (event.getActRankNoticeUrl() == null || TextUtils.isEmpty(event.getActRankNoticeUrl().getUrl())) {
                return;
            }
            PageRouter.jumpIsolatePromoview(mHost, event.getActRankNoticeUrl().getUrl());
        }
    }


    @OnClick({R.id.lly_wish_list, R.id.live_gift_img, R.id.send_gift_progress, R.id.iv_pop_live_gift, R.id.acivSendGiftClear, R.id.live_follow_iv, R.id.plum_flower_rank_ll, R.id.ivIMExpression, R.id.iv_close_bitrate, R.id.iv_close_center_bitrate, R.id.iv_close_success_bitrate, R.id.tv_change_bitrate, R.id.live_leave_img, R.id.tvLiveFollow, R.id.fl_audience_a, R.id.fl_audience_b, R.id.pub_unread_tv, R.id.rlIM, R.id.acivChat, R.id.tv_pop_voice, R.id.live_ll_user, R.id.tvChatUnreadCount, R.id.live_pk_img, R.id.live_pk_img_exit, R.id.live_audience_tv, R.id.fl_match_pk, R.id.lly_recommend, R.id.iv_activity, R.id.iv_activity_2, R.id.rly_guard, R.id.tv_say_hello, R.id.tv_at, R.id.queueMicUnionFlipper, R.id.anchorLevelProgressView, R.id.live_contribution_rank_ll, R.id.rly_pop_anchor_view, R.id.tv_close_font, R.id.iv_pop_gift})
    public void onViewClicked(View view) {
        // Taps on the send-gift progress view skip the fast-click guard, so rapid repeat taps each
        // reach sendMore(false). Every other id below is debounced by isFastClick().
        if (R.id.send_gift_progress == view.getId()) {
            sendGiftDialog.sendMore(false);
            return;
        }
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_activity:
            case R.id.iv_activity_2:
                String url = (String) rlyActivityView.getTag();
                if (!TextUtils.isEmpty(url)) {
                    PageRouter.jump(getActivity(), url);
                }
                MobAgent.pushClickRoomBlindBoxEntrance(mHost);
                break;
            case R.id.rlIM:
                // The click flag is saved only while attached to an activity, but the text and
                // dialog update regardless.
                if (getActivity() != null) {
                    AppConfigSharedPreferences.setAppInfoBoolean(getActivity(), AppConfigSharedPreferences.CLICK_PUB_TV_UNION, true);
                }
                showPubTvText();
                showLiveMsgDialog();
                break;
            case R.id.acivChat:
            case R.id.tvChatUnreadCount:
                showChatMsgDialog();
                break;
            case R.id.fl_audience_a:
                showContributionDialog(0);
                break;
            case R.id.fl_audience_b:
                showContributionDialog(1);
                break;
            case R.id.pub_unread_tv:
                scrollToBottom(true);
                break;
            case R.id.fl_match_pk:
                showHappyPKDialog();
                break;
            case R.id.live_leave_img:
                leaveLive();
                break;
            case R.id.live_ll_user:
                showProfileDialog(getLiveId(), true, getAnchorUid());
                break;
            case R.id.live_audience_tv:
                showAudienceDialog();
                break;
            case R.id.tv_pop_voice:
                linkVoiceClick();
                break;
            case R.id.live_pk_img:
                // PK can't start while the list stored in the tag keyed by rlPKIcons' own id is
                // non-empty. A missing or empty list lets the dialog open.
                if (mRlPKIcons.getTag(mRlPKIcons.getId()) != null) {
                    List<?> mData = (List<?>) mRlPKIcons.getTag(mRlPKIcons.getId());
                    if (mData != null && mData.size() > 0) {
                        FloatingApplication.getInstance().showToast(getString(R.string.unable_to_initiate_pk_while_voice_call));
                        return;
                    }
                }
                showHappyPKDialog();
                break;
            case R.id.live_pk_img_exit:
                // The PK exit dialogs exist only on LivePushActivity. mIsQuit picks the quit
                // dialog over the give-up dialog.
                if (getActivity() != null && getActivity() instanceof LivePushActivity) {
                    LivePushActivity activity = (LivePushActivity) getActivity();
                    if (mIsQuit) {
                        activity.showPKQuitDialog();
                    } else {
                        activity.showPKGiveUpDialog();
                    }
                }
                break;
            case R.id.live_contribution_rank_ll:
                showContributionRankDiaolog();
                break;
            case R.id.tvLiveFollow:
            case R.id.live_follow_iv:
                // Toggles the current follow state: a followed anchor is unfollowed, otherwise
                // followed.
                if (LiveUnionManager.Companion.getInstance().getLiveFollowed()) {
                    followAnchor(false);
                } else {
                    followAnchor(true);
                }
                break;
            case R.id.lly_recommend:
                //推荐直播间
                showRecommendLiveDialog();
                break;
            case R.id.plum_flower_rank_ll:
                showPlumFlowerRankDiaolog();
                break;
            case R.id.rly_guard:
                //打开守护列表
                showGuardListDialog();
                MobAgent.pushClickRoomGuardEntrance(mHost);
                break;
            case R.id.lly_wish_list:
                showWishListDialog();
                MobAgent.pushClickRoomWishListEntrance(mHost);
                break;
            case R.id.tv_say_hello:
                // A greeting is sent only for a positive id, but the tap is logged either way.
                if (sayHelloId > 0) {
                    sayHello(sayHelloId, true);
                }
                MobAgent.pushRoomSayHello(mHost);
                break;
            case R.id.ivIMExpression:
                // A forbidden user gets a toast and no dialog. The dialog is built once and reused
                // on later taps.
                if (LiveUnionManager.Companion.getInstance().isForbidden()) {
                    FloatingApplication.getInstance().showToast(R.string.been_forbid);
                    return;
                }
                // The dialog keeps the live id passed on first creation, even if the room changes
                // later.
                if (mExpressionDialog == null) {
                    mExpressionDialog = new SendExpressionDialog(mHost, "ULIVE", getLiveId());
                }
                mExpressionDialog.show();
                break;
            case R.id.tv_close_font:
                // 缩小文字
                groupRightOfPub.setVisibility(View.VISIBLE);
                clBottomTab.setVisibility(View.VISIBLE);
                setFontIsMax(false);
                tvCloseFont.setVisibility(View.GONE);
                break;
            case R.id.tv_at:
                //滚动到@消息的位置
                int itemCount = mPubAdapter.getDatas().size();
                if (itemCount > skipChatPosition) {
                    if (skipChatPosition > -1) {
                        mPubLayoutManager.scrollToPositionWithOffset(skipChatPosition, 0);
                    }
                }
                tvAt.setVisibility(View.GONE);
                // Once the @ jump is consumed, the unread hint is hidden only if the list is
                // already at the bottom.
                if (isBottom) {
                    if (pubUnreadTv.getVisibility() == View.VISIBLE) {
                        pubUnreadTv.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.tv_change_bitrate:
                llyChangeBitrate.setVisibility(View.GONE);
                hideChangeBitrateView(llyChangeBitrate, false);


                //设置加载图片
                setLoadingStatus(ivProgress, true);
                //设置状态
                showStatus = 2;
                // The previous timer is cancelled first so only one countdown runs at a time. The
                // new one lasts 30000 ms, i.e. 30 s.
                if (mChangeBitrateTimer != null) {
                    mChangeBitrateTimer.cancel();
                }
                createChangeBitrateTime(30000);
                llyChangeBitrateCenter.setVisibility(View.VISIBLE);
                if (getActivity() != null && getActivity() instanceof LiveUnionActivity) {
                    LiveUnionActivity instance = (LiveUnionActivity) getActivity();
                }
                MobAgent.pushRoomDefinitionSwitch(mHost);
                break;
            case R.id.iv_close_bitrate:
                hideChangeBitrateView(llyChangeBitrate, false);
                if (mChangeBitrateTimer != null)
                    mChangeBitrateTimer.cancel();
                break;
            case R.id.iv_close_center_bitrate:
                hideChangeBitrateView(llyChangeBitrateCenter, true);
                if (mChangeBitrateTimer != null)
                    mChangeBitrateTimer.cancel();
                break;
            case R.id.iv_close_success_bitrate:
                hideChangeBitrateView(llyChangeBitrateSuccess, true);
                if (mChangeBitrateTimer != null)
                    mChangeBitrateTimer.cancel();
                break;
            case R.id.queueMicUnionFlipper:
                showContributionRankDiaolog();
                break;
            case R.id.anchorLevelProgressView:
                PageRouter.jump(this, "popolive://floatview?url=" + UrlConfig.getAnchorLevelDetail());
                break;
            //新用户礼包按钮
            case R.id.iv_pop_gift:
                showNewUserGiftDialog(true);
                ivPopGift.setVisibility(View.GONE);
                break;
            case R.id.rly_pop_anchor_view:
            case R.id.iv_pop_live_gift:
                sendGiftToAnchor();
                break;
            case R.id.live_gift_img:
            case R.id.acivSendGiftClear:
                sendGiftWithGuide();
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mScreenHeight = DensityUtil.getScreenHeight();
        mScreenHeightReal = DensityUtil.getScreenHeightReal(mHost);
        mScreenWidth = DensityUtil.getScreenWidth();
        mScreenWidthReal = DensityUtil.getScreenWidthReal(mHost);
        Log.e(TAG, "mScreenWidth=" + mScreenWidth + " mScreenWidthReal=" + mScreenWidthReal + " mScreenHeight=" + mScreenHeight + " mScreenHeightWithReal=" + mScreenHeightReal);

        // This listener stays registered for the view's lifetime. It pushes a new Y to
        // LiveUnionActivity only when the window Y is positive and differs from the last one, so
        // repeated layout passes with an unchanged position do nothing. getLocationInWindow needs
        // viewRTCPlaceLocation to hold at least two elements.
        viewRTCPlace.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (viewRTCPlace == null) {
                return;
            }
            viewRTCPlace.getLocationInWindow(viewRTCPlaceLocation);
            if (viewRTCPlaceLocation[1] > 0 && viewRTCPlaceLocation[1] != viewRTCPlaceY) {
                viewRTCPlaceY = viewRTCPlaceLocation[1];
                viewRTCPlaceHeight = viewRTCPlace.getHeight();
                FragmentActivity activity = getActivity();
                if (activity instanceof LiveUnionActivity) {
                    LiveUnionActivity liveActivity = (LiveUnionActivity) activity;
                    liveActivity.setViewRTCPlaceY(viewRTCPlaceY);
                }
            }
        });
        // This is a one-shot listener. It copies the placeholder's window Y into the leave
        // button's topMargin, then unregisters itself so later layouts don't move the button
        // again. The cast requires liveLeaveImg to sit in a FrameLayout.
        viewLiveLeaveImgPlace.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (viewLiveLeaveImgPlace == null || liveLeaveImg == null) {
                    return;
                }
                int[] xy = new int[2];
                viewLiveLeaveImgPlace.getLocationInWindow(xy);
                FrameLayout.LayoutParams liveLeaveImgLP = (FrameLayout.LayoutParams) liveLeaveImg.getLayoutParams();
                liveLeaveImgLP.topMargin = xy[1];
                viewLiveLeaveImgPlace.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        rvLinkVoiceSelfPKLP = (ConstraintLayout.LayoutParams) rvLinkVoiceSelfPK.getLayoutParams();
        loveLikeViewLP = (FrameLayout.LayoutParams) loveLikeView.getLayoutParams();
        // This step runs before any global layout callback has fired, so pkRightY uses whatever
        // viewRTCPlaceY holds now, which is 0 on a fresh field. With a width of 1080, c = 810, so
        // pkRightY = 810 + viewRTCPlaceY.
        float c = mScreenWidth * 3.0f / 4;
        initLiveResourceAdapter();
        pkRightY = (int) (c + viewRTCPlaceY);
        if (getSlideView() != null) {
            getSlideView().setVisibility(View.VISIBLE);
            if (anchorList != null) {
                // mHost is cast to LiveUnionActivity here, so this fragment must be hosted by that
                // activity or the cast throws.
                getSlideView().init(getSlideViewGroup(), (LiveUnionActivity) mHost, slideListener, anchorList, position, pkRightY, viewRTCPlaceY);
            } else {
                getSlideView().init(getSlideViewGroup(), (LiveUnionActivity) mHost, slideListener, pkRightY, viewRTCPlaceY);

            }
        }
        setFontIsMax(false);
        giftAnimationItemView1LP = (ConstraintLayout.LayoutParams) giftAnimationItemView1.getLayoutParams();
        giftAnimationItemView2LP = (ConstraintLayout.LayoutParams) giftAnimationItemView2.getLayoutParams();
        enterAnimLP = (ConstraintLayout.LayoutParams) enterAnimation.getLayoutParams();
        setDefaultLayoutParams();

    }

    /**
     * Returns true only when the PLAY_MSG_LEVEL_LIMIT setting is non-zero and the local user's
     * rich level is strictly below the message's. A missing setting (default 0), a null info or a
     * null userBase all give false.
     */
    public boolean playMsgLimit(ExpandJsonInfo expandJsonInfo) {
        int playMsgLevel = AppConfigSharedPreferences.getAppInfoInt(mHost, AppConfigSharedPreferences.PLAY_MSG_LEVEL_LIMIT, 0);
        if (playMsgLevel == 0) {
            return false;
        }
        boolean show = expandJsonInfo != null && userBase != null && userBase.getRichLevel() < expandJsonInfo.getRichLevel();
        return show;
    }

    /**
     * The steps advance strictly in order, and only while isInterceptor is set. step2 runs only
     * from step 0 and step3 only from step 1, so repeated or out-of-order calls are ignored.
     */
    public void playStep2() {
        if (isInterceptor && step == 0) {
            step++;
            step2();
        }
    }

    public void playStep3() {
        if (isInterceptor && step == 1) {
            step++;
            step3();
        }
    }


    /**
     * Switches the fragment to another room. The old topic is unsubscribed, open profile dialogs
     * are dismissed and the voice link is torn down before mAnchor and the manager's lid are
     * replaced below.
     */
    public void reLoad(Anchor anchor) {
        TopicSubscriber.unsubULiveTopic(getLiveId());
        EventBus.getDefault().post(new DialogDismissEvent(DialogDismissEvent.DialogType.PROFILE));
        //首先关闭语音连麦
        LiveUnionManager.Companion.getInstance().onDestroyLiveVoice(true);
        mAnchor = anchor;
        // anchor and mAnchor are the same object here. A null anchor leaves the manager's lid
        // unchanged.
        if (anchor != null && mAnchor.getLive() != null) {
            LiveUnionManager.Companion.getInstance().setLid(mAnchor.getLive().getLiveId());
        }
        // A null token removes every pending callback and message, so nothing queued for the
        // previous room runs after the switch.
        if (commHandler != null) {
            commHandler.removeCallbacksAndMessages(null);
        }
        if (linkVoiceSpeakingMap != null) {
            linkVoiceSpeakingMap.clear();
        }
        // Counters, lists and flags go back to their empty or initial state so no values from the
        // previous room show in the new one.
        NumberFormater.formatLiveHonour(0, liveContributionRankTv);
        initPlumFlowerRank();
        if (liveAudienceTv != null) {
            liveAudienceTv.setText(NumberFormater.format(0));
        }
        if (mPubAdapter != null) {
            mPubAdapter.setWrappers(new ArrayList<>());
        }
        if (mAudienceAdapter != null) {
            mAudienceAdapter.setList(null);
        }
        setLinkVoiceSelf(null);
        mHotKeysVisiable = true;
        mHideHotKeyInput = false;
        mCallToolsCarJsMethod = false;
        mCallToolsGiftEffectJsMethod = false;
        if (sendGiftProgress != null) {
            if (sendGiftProgress.getVisibility() == View.VISIBLE) {
                sendGiftProgress.setVisibility(View.GONE);
            }
        }


        resetView();

        if (acivSendGiftClear != null) {
            acivSendGiftClear.setVisibility(View.GONE);
        }
        lastAddLikeTime = 0;
        addLikeLegal = true;
        // -1 is the value this field holds right after a reload.
        giftCodeGuideSendGift = -1;

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * The content layer is hidden while the video is shown, then revealed 200 ms later. It stays
     * hidden if the keyboard is open at that moment.
     */
    public void onRenderingLiveData() {

        if (getSlideView() != null) {
            clContent.setVisibility(View.INVISIBLE);
            getSlideView().showVideo();
            // A Handler created without arguments binds to the calling thread's Looper, so the
            // delayed task runs on that same thread.
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                // The delayed task can run after the views are unbound, so a null view aborts it.
                if (clContent == null) {
                    return;
                }
                if (!isKeyBordOpen) {
                    clContent.setVisibility(View.VISIBLE);
                }
            }, 200);
        }
    }

}
