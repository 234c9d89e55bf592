package os.imlive.main.ui.live.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import com.opensource.svgaplayer.SVGAImageView;
import java.util.List;
import java.util.Queue;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.LiveGiftWorld;
import os.imlive.main.data.im.payload.live.LivePKInvite;
import os.imlive.main.data.model.AgoraChannelToken;
import os.imlive.main.data.model.LiveResourceInfo;
import os.imlive.main.data.model.PKInviteInfo;
import os.imlive.main.data.repository.KV;
import os.imlive.main.pusher.agora.AgoraAgentDelegate;
import os.imlive.main.pusher.agora.Texture;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity;
import os.imlive.main.ui.live.adapter.LiveResourceAdapter;
import os.imlive.main.ui.live.dialog.BlindDateRelationDialog;
import os.imlive.main.ui.live.dialog.DialogExtKt;
import os.imlive.main.ui.live.dialog.GuideTrueLoveWindow;
import os.imlive.main.ui.live.dialog.RedPacketResultListDialog;
import os.imlive.main.ui.live.dialog.SuperRedPacketDialog;
import os.imlive.main.ui.live.dialog.UserLianMaiDialog;
import os.imlive.main.ui.live.dialog.UserLianMaiListDialog;
import os.imlive.main.ui.live.dialog.VoiceLianMaiDialog;
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager;
import os.imlive.main.ui.live.manager.LiveVoiceManager;
import os.imlive.main.ui.live.widget.CenterMultipleView500;
import os.imlive.main.ui.live.widget.LiveActivityNormalWishTaskView;
import os.imlive.main.ui.live.widget.voice.LiveVoiceLinkerButtonView;
import os.imlive.main.ui.rank.dialog.LiveRankDialog;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.ui.widget.dialog.PKUserInfoDialog;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.vm.PKViewModel;
import os.imlive.main.vm.RoomCrossFightVM;
import app.util.LogUtil;

/**
 * Description 语音房管理核心
 */
public class LiveVoiceRoomFragment extends BaseFragment {
    @BindView
    public View viewMorePlace;
    @BindView
    public TextView tvChatUnreadCount;
    @BindView
    public ImageView tvVoiceRoomSetting;
    @BindView
    public AppCompatImageView ivPopGift;
    @BindView
    public AppCompatImageView ivPopLiveGift;
    @BindView
    public RelativeLayout rlyPopAnchorView;
    @BindView
    public LiveVoiceLinkerButtonView linkerButtonView;
    @BindView
    public ImageView mImvRelationRule;
    public RedPacketResultListDialog redPacketResultListDialog;
    public LiveRankDialog liveRankDialog;
    public CommDialog commDialog;
    public UserLianMaiDialog mUserLianMaiDialog;
    public UserLianMaiListDialog mUserLianMaiListDialog;
    public SuperRedPacketDialog mSuperRedPacketDialog;
    public boolean isAnchor;
    @BindView
    public RelativeLayout giftRewardAnimationRl;
    //语音连麦
    public boolean isVoice;
    public PKViewModel mPKViewModel;
    public AppCompatActivity mHost;
    public String mHostToChallengeUrl;
    public boolean isAnimation;
    public PKUserInfoDialog pkUserInfoDialog = null;//pk邀请点击详情弹窗
    public boolean intoLive = true;

    /* 嘉宾语音通话token */
    public AgoraChannelToken agoraVoiceChannelToken = null;
    //礼物栏资源数据
    public List<LiveResourceInfo> mLiveResourceData;
    public LiveResourceAdapter mLiveResourceAdapter;
    public SVGAParser mSVGAParser;
    @BindView
    public LinearLayout llySayHello;
    @BindView
    public SVGAImageView svgView;
    public LiveActivityNormalWishTaskView wishTaskView;

    public CountDownTimer mExitLiveCountDownTimer;//主播离开被移出房间计时器
    public int voiceUserNetStatus;//点击语音连麦, 是点击前的麦上用户的网络状态
    public boolean isInterceptor;
    public int step;
    public Queue<Object> msgList;

    private void showPKUserInfoDialog(LivePKInvite invite) {
        // A successful response with null data is ignored. The dialog is built only while the
        // activity is alive.
        mPKViewModel.getPKUserInfo(invite.getPkId()).observe(this, response -> {
            if (response.succeed()) {
                PKInviteInfo userInfo = response.getData();
                if (userInfo == null) return;

                if (getActivity() != null && !getActivity().isFinishing()) {
                    pkUserInfoDialog = new PKUserInfoDialog(getActivity(), userInfo, view -> {
                        pkUserInfoDialog.dismiss();
                        pkReject();
                    }, view -> {
                        //虚拟背景拦截拒绝连麦`连麦PK` , 需要弹出异常提示
                        if (Texture.isIntercept && Texture.InterceptType.LIVE_BG.equals(Texture.sInterceptType)) {
                            // commDialog is shared with the share-hint and warning dialogs, so the
                            // most recent call sets its content.
                            if (commDialog == null) commDialog = new CommDialog(getContext());
                            commDialog.showDialogComm(new CommDialog.OnSureListener() {
                                @Override
                                public void onSure() {
                                    pkUserInfoDialog.dismiss();
                                    pkAccept();
                                }

                                @Override
                                public void onCancel() {

                                }
                            }, "使用虚拟背景时，无法使用PK功能，点击“接受PK”将自动关闭虚拟背景", view0 -> commDialog.dismiss(), "取消", "接受PK", null);
                            commDialog.show();
                        } else {
                            pkUserInfoDialog.dismiss();
                            pkAccept();
                        }
                    }, view -> pkUserInfoDialog.dismiss(), new BaseDialog.OnDismissListener() {
                        @Override
                        public void onDismiss(View view) {
                            // Clears the field on dismissal, so the button lambdas above
                            // dereference it only while the dialog is showing.
                            pkUserInfoDialog = null;
                        }
                    });
                    pkUserInfoDialog.showDialogComm();
                }
            }
        });
    }

    private void showPopLiveGift(boolean isAnchor, int position, boolean inserted, View view) {
        // Shown only to the anchor, and only when the item was inserted at a valid position.
        if (isAnchor && position != -1 && inserted) {
            int topWidth = DensityUtil.dp2px2(108);
            if (view == ivPopGift) {
                topWidth = DensityUtil.dp2px2(108);
            } else if (view == ivPopLiveGift) {
                topWidth = DensityUtil.dp2px2(108);
            } else if (view == rlyPopAnchorView) {
                topWidth = DensityUtil.dp2px2(120);
            }

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            // Sets the left margin so the popup sits topWidth plus the item's width in from the
            // right edge. For example, with a 1080 px screen, topWidth of 324 px and
            // getWidth(position) of 100, the margin is 656. The bottom margin is fixed at 53 dp.
            // The cast requires the view to sit in a FrameLayout.
            layoutParams.setMargins(DensityUtil.getScreenWidth() - topWidth - getWidth(position), 0, 0, DensityUtil.dp2px2(53));
            view.setLayoutParams(layoutParams);
            view.setVisibility(View.VISIBLE);
        }
    }

    //开播排行榜
    private void showRankDialog(int type) {
        //开播排行榜
        if (liveRankDialog != null && liveRankDialog.isAdded()) {
            liveRankDialog.dismiss();
        }
        liveRankDialog = LiveRankDialog.newInstance(getAnchorUid(), type);
        liveRankDialog.show(getChildFragmentManager(), "");
    }

    private void showRedPacketDialog() {
        DialogExtKt.showRedPacketDialog(mHost);
    }

    //直播间-红包弹窗
    private void showRedPacketResultListDialog(long lrpId, boolean isOver) {
        // The result dialog is reused. An existing instance is dismissed and shown again with the
        // new lrpId.
        if (redPacketResultListDialog == null) {
            redPacketResultListDialog = new RedPacketResultListDialog();
        } else {
            redPacketResultListDialog.dismiss();
        }
        redPacketResultListDialog.setLrpId(lrpId, isOver);
        redPacketResultListDialog.show(getChildFragmentManager(), "");
    }

    private void showRelationSelectDialog() {
        // The master seat can always open the relation dialog. Seats 2 and 5 can open it only when
        // they form a couple, and everyone else gets nothing.
        if (LiveVoiceLinkerManager.Companion.getInstance().isMasterSeatIndex(getMyUid())) {
            BlindDateRelationDialog.Companion
                    .newInstance()
                    .show(mHost.getSupportFragmentManager(), "BlindDateRelationDialog");
        } else {
            if (LiveVoiceLinkerManager.Companion.getInstance().is2Or5SeatIndex(getMyUid())) {
                if (LiveVoiceLinkerManager.Companion.getInstance().isCouple(getMyUid())) {
                    BlindDateRelationDialog.Companion
                            .newInstance()
                            .show(mHost.getSupportFragmentManager(), "BlindDateRelationDialog");
                }
            }
        }
    }

    public boolean relaxGameNeedGuide;
    public GuideTrueLoveWindow guideRelaxGameWindow;

    /**
     * The guide is shown at most once, tracked by the "relaxGameGuide" key.
     */
    private void showRelaxGameGuide() {
        if (mHost != null && !mHost.isFinishing() &&
                viewMorePlace != null && !KV.getBoolean("relaxGameGuide")) {
            viewMorePlace.postDelayed(() -> {
                // Checks again after the 500 ms delay, because the host may finish or the fragment
                // may detach in the meantime.
                if (mHost != null && !mHost.isFinishing()
                        && !isDetached() && viewMorePlace != null) {
                    guideRelaxGameWindow = new GuideTrueLoveWindow(mHost,
                            GuideTrueLoveWindow.GuideType.RELAX_GAME, () -> {
                        openMoreTab();
                        return null;
                    }, () -> null);
                    relaxGameNeedGuide = true;
                    guideRelaxGameWindow.showAsDropDown(viewMorePlace,
                            DensityUtil.dp2px(15), -DensityUtil.dp2px(83), Gravity.END);
                    // The key is stored only after the window is shown, so a skipped attempt is
                    // retried on a later call.
                    KV.setBoolean("relaxGameGuide", true);
                }
            }, 500);
        }
    }

    /**
     * 展示背景打招呼浮窗
     */
    private void showSayHelloView() {
        // Slides from 0 through 100 dp to the view's own width. If the view has not been laid out
        // yet, its width is 0 and the animation ends back at 0.
        ObjectAnimator translateIn = ObjectAnimator.ofFloat(llySayHello, "translationX",
                0, DensityUtil.dp2px(100), llySayHello.getWidth());

        AnimatorSet animatorSet = new AnimatorSet();
        //完成切换动画集
        animatorSet.playTogether(translateIn);
        animatorSet.setDuration(300);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Starts the 5-second timer only after the 300 ms slide finishes.
                createConmmonTime(5 * 1000);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSet.start();
    }

    private void showShareHintDialog(String anchorNick) {
        if (commDialog == null) {
            commDialog = new CommDialog(mHost);
        }
        commDialog.showOneButtonDialog(anchorNick, R.string.share, R.string.share_hint, view -> {
            commDialog.dismiss();
            showShareDialog();
        });
    }

    private void showSuperRedDialog(long redId) {
        // Each call replaces any showing super red packet dialog with a fresh one for redId.
        if (mSuperRedPacketDialog != null && mSuperRedPacketDialog.isAdded()) {
            mSuperRedPacketDialog.dismiss();
        }
        mSuperRedPacketDialog = new SuperRedPacketDialog();
        mSuperRedPacketDialog.setData(redId);
        mSuperRedPacketDialog.show(mHost.getSupportFragmentManager(), "redPacketDialog");
    }

    private void showUnreadCount(int unReadCount) {
        if (unReadCount > 0) {
            tvChatUnreadCount.setVisibility(View.VISIBLE);
            // Counts above 99 show as "99+". Zero or negative counts hide the badge.
            if (unReadCount > 99) {
                tvChatUnreadCount.setText("99+");
            } else {
                tvChatUnreadCount.setText(unReadCount + "");
            }
        } else {
            tvChatUnreadCount.setVisibility(View.GONE);
        }
    }

    private boolean showUserGiftPop() {
        if (mLiveResourceData == null) {
            return false;
        }
        for (LiveResourceInfo mLiveResourceDatum : mLiveResourceData) {
            // The gift pop is shown only when a resource entry carries the "new_user_gift" url
            // marker.
            if ("new_user_gift".equals(mLiveResourceDatum.getUrl())) {
                return true;
            }
        }
        return false;
    }

    private void showUserLianMaiDialog() {
        mUserLianMaiDialog = UserLianMaiDialog.newInstance(getAnchorUid(), getLiveId());
        mUserLianMaiDialog.setOnVoiceAgoraTokenListener(agoraVoiceChannelToken -> {
            // Keeps the guest token for the voice channel and then marks the network status as 1.
            this.agoraVoiceChannelToken = agoraVoiceChannelToken;
            //语音连麦房展示嘉宾列表
            showLianMaiRankDialog();
            voiceUserNetStatus = 1;
        });
        mUserLianMaiDialog.show(getChildFragmentManager(), "userLianMaiDialog");
    }

    private void showUserLianMaiListDialog() {
        mUserLianMaiListDialog = UserLianMaiListDialog.newInstance(getAnchorUid(), getLiveId(), isVoice);
        mUserLianMaiListDialog.setOnCloseCallListener(() -> {
            // Only a non-anchor user leaves voice mode on close. The application-wide flag mirrors
            // isVoice.
            if (!isAnchor) {
                //解除语音房
                isVoice = false;
                FloatingApplication.getInstance().isLiveVoice = isVoice;
                liveVoiceEnd(null);
            }
        });
        mUserLianMaiListDialog.show(getChildFragmentManager(), "userLianMaiListDialog");
    }

    private void showVipAnimation(PayloadWrapper msg) {
        // The payload must be a LiveGiftWorld, or the cast throws. A new view is added on every
        // call, 121 dp from the top.
        LiveGiftWorld gliftWorld = (LiveGiftWorld) msg.getPayload();
        CenterMultipleView500 centerMultipleView500 = new CenterMultipleView500(mHost);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.topMargin = DensityUtil.dp2px(121);
        giftRewardAnimationRl.addView(centerMultipleView500, lp);
        centerMultipleView500.startAnimation(mHost, gliftWorld.getMultiple(), gliftWorld);
    }


    private void showVoiceLianMaiDialog(long anchorUid, long userUid) {
        VoiceLianMaiDialog instance = VoiceLianMaiDialog.newInstance(isAnchor, getAnchorUid(), anchorUid, userUid);
        instance.setOnCloseCallListener(() -> {
            if (!isAnchor) {
                //解除语音房
                isVoice = false;
                FloatingApplication.getInstance().isLiveVoice = isVoice;
                liveVoiceEnd(null);
            }
        });
        instance.show(getChildFragmentManager(), "");
    }

    private boolean showVoicePop() {
        if (mLiveResourceData == null) {
            return false;
        }
        for (LiveResourceInfo mLiveResourceDatum : mLiveResourceData) {
            // The voice pop depends on a resource entry with the "mike" url marker.
            if ("mike".equals(mLiveResourceDatum.getUrl())) {
                return true;
            }
        }
        return false;
    }

    private void showWarnDialog(String roomDestroyHint) {
        if (commDialog == null) {
            commDialog = new CommDialog(mHost);
        }
        commDialog.showOneButtonDialog(roomDestroyHint, getString(R.string.sure), getString(R.string.remind), null);
    }

    private void showWishListDialog() {
        // Does nothing until a challenge url is known.
        if (mHostToChallengeUrl != null) {
            PageRouter.jump(this, mHostToChallengeUrl);
        }
    }

    private void showWishTask() {
        checkAndCreateWishTaskView();
        if (wishTaskView != null) {
            wishTaskView.entryRoomAfterStartGame();
        }
    }

    private void startAgoraVoice() {
        // This is a no-op when the host is any other activity.
        if (getActivity() instanceof LiveVoiceRoomActivity) {
            ((LiveVoiceRoomActivity) getActivity()).startAgoraVoiceChannel();
        }
    }

    public RoomCrossFightVM mRoomCrossFightVM;

    private void startChannelMediaRelay() {
        LogUtil.logErrorWithTag("channelMediaRelay", "start relay isOnMic = " + LiveVoiceLinkerManager.Companion.getInstance().isOnMic());
        LogUtil.logErrorWithTag("channelMediaRelay", "start relay isCrossFight = " + LiveVoiceManager.Companion.getInstance().getRoomMode().isCrossFight());
        // Media relay starts only when this user is on a mic and the room mode is cross-fight.
        // Otherwise the call is only logged.
        if (LiveVoiceLinkerManager.Companion.getInstance().isOnMic() && LiveVoiceManager.Companion.getInstance().getRoomMode().isCrossFight()) {
            mRoomCrossFightVM.agoraToken(getUnRoomId(), resp -> {
                LogUtil.logErrorWithTag("channelMediaRelay", "start relay agoraToken = " + resp);
                AgoraAgentDelegate.INSTANCE.startChannelMediaRelayEx(resp.getSrcAgoraChannelToken(), resp.getDestAgoraChannelToken());
                return null;
            });
        }
    }

    /**
     * Cancels any running timer first, so only one 20-second countdown can be active. Restarting
     * it pushes the deadline back.
     */
    private void startExitLiveCountDown() {
        if (mExitLiveCountDownTimer != null) {
            mExitLiveCountDownTimer.cancel();
        }
        // Runs 20 s with 1 s ticks. Ticks do nothing; when it finishes, the room is left through
        // liveOff(true), but only if the host is a LiveVoiceRoomActivity.
        mExitLiveCountDownTimer = new CountDownTimer(20 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (getActivity() != null && getActivity() instanceof LiveVoiceRoomActivity) {
                    ((LiveVoiceRoomActivity) getActivity()).liveOff(true);
                }
            }

        };
        mExitLiveCountDownTimer.start();
    }

    //飘屏
    private void startPubView() {
        // While interception is on, nothing happens until step reaches 1. intoLive is a one-shot
        // flag: once it is cleared, later calls return here.
        if (isInterceptor && step < 1) {
            return;
        }
        if (!intoLive) {
            return;
        }
        intoLive = false;
    }

    private void startSVGAAnimation() {
        if (svgView == null) {
            return;
        }
        mSVGAParser.decodeFromAssets("svga/red_packet_land.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                // svgView is checked again because it can be unbound between the load request and
                // the callback.
                if (svgView != null) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svgView.setImageDrawable(drawable);
                    svgView.r();
                }
            }

            @Override
            public void onError() {
                // 加载失败
            }
        });
    }

    /**
     * 摇晃动画
     */
    private void startShakeByViewAnim(final View targetView, final AppCompatTextView view, float shake, int counts, long duration) {
        // Only targetView is checked for null, so view must be non-null.
        if (targetView == null) return;
        // isAnimation stays true from the start until the rotation ends. The text is red during
        // that time and turns white at the end.
        isAnimation = true;
        view.setTextColor(getResources().getColor(R.color.color_FF4747));//设置文字为红色
        // Rotates between -shake and +shake degrees around the view's centre. REVERSE with counts
        // repeats swings back and forth.
        Animation anim = new RotateAnimation(-shake, shake, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(duration);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(counts);

        //整合动画
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(anim);

        //动画监听
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimation = false;
                view.setTextColor(getResources().getColor(R.color.white));//设置文字为白色
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        targetView.startAnimation(animationSet);
    }

    /**
     * Empties msgList in a single pass. A List is a batch of history messages. A PayloadWrapper
     * goes to the gift list when its type is ROOM_GIFT and to the normal message list otherwise.
     * Any other object is polled and dropped. Because poll() returns null on an empty queue, a
     * null element would also end the loop and leave later items queued.
     */
    private void updateAllMsg() {
        while (true) {
            Object poll = msgList.poll();
            if (poll == null) {
                break;
            }
            if (poll instanceof List) {
                addLiveHistoryMsg((List<PayloadWrapper<Object>>) poll);
                continue;
            }
            if (poll instanceof PayloadWrapper) {
                PayloadWrapper payloadWrapper = (PayloadWrapper) poll;
                switch (payloadWrapper.getPayloadType()) {
                    case ROOM_GIFT:
                        addLiveGliftMsg(payloadWrapper);
                        break;
                    default:
                        addLiveMsg(payloadWrapper);
                        break;
                }
            }
        }
    }

    private void updateView() {
        if (linkerButtonView != null) {
            linkerButtonView.updateUI();
        }
        // The settings button is shown only to admins. The relation rule icon is shown only in
        // dating mode.
        tvVoiceRoomSetting.setVisibility(LiveVoiceManager.Companion.getInstance().isAdmin() ? View.VISIBLE : View.GONE);
        mImvRelationRule.setVisibility(LiveVoiceManager.Companion.getInstance().getRoomMode().isDating() ? View.VISIBLE : View.GONE);
    }

    private void updateVoiceUnreadStatus(boolean showRedPoint) {
        // Only the anchor's "mike" entry gets a red point, stored as unread count 1 or 0. The
        // whole list is then pushed to the adapter again.
        if (mLiveResourceData != null && isAnchor) {
            for (LiveResourceInfo mLiveResourceDatum : mLiveResourceData) {
                if ("mike".equals(mLiveResourceDatum.getUrl())) {
                    if (showRedPoint) {
                        mLiveResourceDatum.setUnreadCount(1);
                    } else {
                        mLiveResourceDatum.setUnreadCount(0);
                    }
                }
            }
            if (mLiveResourceAdapter != null) {
                mLiveResourceAdapter.setList(mLiveResourceData);
            }
        }
    }
}
