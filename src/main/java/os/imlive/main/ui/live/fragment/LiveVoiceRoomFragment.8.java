package os.imlive.main.ui.live.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import java.util.ArrayList;
import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.im.IMClient;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.LiveGift;
import os.imlive.main.data.im.payload.live.LiveWishGiftComplete;
import os.imlive.main.data.im.topic.live.LiveAckTopic;
import os.imlive.main.data.im.topic.live.RoomVoiceHeartbeatTopic;
import os.imlive.main.data.model.AgoraChannelToken;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.CuteFaceResourceList;
import os.imlive.main.data.model.FaceEffectListInfo;
import os.imlive.main.data.model.LiveResourceInfo;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.WeChatPayBean;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.dynamic.activity.PublishDynamicActivity;
import os.imlive.main.ui.live.activity.LivePlayActivity;
import os.imlive.main.ui.live.adapter.LiveHotKeyAdapter;
import os.imlive.main.ui.live.adapter.LiveResourceAdapter;
import os.imlive.main.ui.live.dialog.CompleteAnchorWishGiftDialog;
import os.imlive.main.ui.live.dialog.ContributionDialog;
import os.imlive.main.ui.live.dialog.FaceEffectDialog;
import os.imlive.main.ui.live.dialog.GuardListDialog;
import os.imlive.main.ui.live.dialog.LianMaiListDialog;
import os.imlive.main.ui.live.dialog.LianMaiRankDialog;
import os.imlive.main.ui.live.dialog.LiveFramesDialog;
import os.imlive.main.ui.live.dialog.LiveSystemGiftDialog;
import os.imlive.main.ui.live.dialog.LiveTaskDialog;
import os.imlive.main.ui.live.dialog.MemberManageDialog;
import os.imlive.main.ui.live.dialog.NewUserGiftDialog;
import os.imlive.main.ui.live.dialog.RoomSendLiveMsgDialog;
import os.imlive.main.ui.live.manager.LiveVoiceManager;
import os.imlive.main.ui.msg.fragment.MsgFragmentHalf;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.ui.widget.dialog.LianMaiInviteDialog;
import os.imlive.main.ui.widget.dialog.OpeningGuardDialog;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.GsonTools;
import os.imlive.main.util.MobAgent;
import os.imlive.main.util.PayUtils;
import os.imlive.main.vm.LiveViewModel;

public class LiveVoiceRoomFragment extends BaseFragment {

    @BindView(R.id.rl_live_pub)
    public RelativeLayout livePubRl;

    @BindView(R.id.live_reconnect_msg_tv)
    public AppCompatTextView liveReconnectTv;

    @BindView(R.id.tv_im)
    public TextView tvIM;

    public AppCompatActivity mHost;

    public Anchor mAnchor;
    public CommDialog commDialog;
    public LiveSystemGiftDialog systemGiftDialog;
    /**
     * The three connection flags start true, so no reconnect tip shows until one of them is set
     * false.
     */
    public boolean mPushConnectSucceed = true;
    public boolean mPlayerSucceed = true;
    public boolean mIMConnectSucceed = true;
    public boolean isKeyBordOpen;
    public String chatContent = "";
    public int chatType;
    public long atUid;
    public String atContent = "";
    public int keyBordHeight;
    public int showStatus;
    public boolean mIsMatching = false;
    public String mAvatarA;
    public String mAvatarB;
    public String effectPath;
    public String title;
    /**
     * 声音聊天
     **/
    public LianMaiInviteDialog mLianMaiInviteDialog;
    public boolean isAnchor;
    public OpeningGuardDialog openingGuardDialog;
    public PKHappyFragmentHalf mPkHappyFragmentHalf;
    public boolean isVoice;
    public AgoraChannelToken agoraVoiceChannelToken = null;
    /**
     * Incremented only for non-anchor users when a voice heartbeat is sent.
     */
    public int mVoiceHeartbeatCounts;
    public List<String> mLiveQuickPhrases;//快捷发言消息
    public List<LiveResourceInfo> mLiveResourceData;
    public LiveResourceAdapter mLiveResourceAdapter;
    public LiveHotKeyAdapter mLiveHotKeyAdapter;
    public NewUserGiftDialog newUserGiftDialog;
    public LianMaiRankDialog mLianMaiRankDialog;
    public MemberManageDialog memberManageDialog;
    public boolean mNotNeedSetChronometerStop;
    public boolean mHideHotKeyInput;
    public LiveViewModel mLiveViewModel;
    public MsgFragmentHalf msgFragmentHalf;
    /**
     * Slides the view horizontally over 300 ms through three keyframes. With isChange it moves out
     * to the right (0, then 100dp, then its own width). Otherwise it comes in from the left
     * (-width, then -100dp, then 0). The width is read once here, so a view not yet laid out
     * (width 0) only moves to 100dp and back.
     */
    private void showChangeBitrateView(View view, boolean isChange) {
        int width = view.getWidth();
        ObjectAnimator translationLeft;
        if (isChange) {
            translationLeft = ObjectAnimator.ofFloat(view, "translationX", 0.0f, DensityUtil.dp2px(100), width);
        } else {
            translationLeft = ObjectAnimator.ofFloat(view, "translationX", -width, -DensityUtil.dp2px(100), 0.0f);
        }

        AnimatorSet set = new AnimatorSet();
        set.playTogether(translationLeft);
        set.setDuration(300);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // createChangeBitrateTime(15_000) is called only when showStatus is 1 at the
                // moment the animation starts.
                if (showStatus == 1) {
                    createChangeBitrateTime(15_000);
                }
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

        set.start();
    }

    private void showContributionDialog(int type) {
        new ContributionDialog(mHost, getAnchorUid(), type).judgeShow(type);
    }

    private void showChatMsgDialog() {
        // The previous sheet is dismissed before a new instance is created, so two message sheets
        // never stack.
        if (msgFragmentHalf != null && msgFragmentHalf.isAdded()) {
            msgFragmentHalf.dismiss();
        }
        msgFragmentHalf = MsgFragmentHalf.newInstance(true);
        msgFragmentHalf.show(getChildFragmentManager(), "msgFragmentHalf");
    }

    private void showConnectTips() {
        // The tip shows if any one of push, player or IM is down, and hides only when all three
        // are up.
        if (!mPushConnectSucceed || !mPlayerSucceed || !mIMConnectSucceed) {
            liveReconnectTv.setVisibility(View.VISIBLE);
            liveReconnectTv.setText(R.string.network_reconnect);
            liveReconnectTv.setBackgroundResource(R.drawable.bg_reconnect_msg);
            // The chronometer flag is toggled only for the anchor. The inner checks skip writing a
            // value it already holds.
            if (isAnchor && !mNotNeedSetChronometerStop) {
                mNotNeedSetChronometerStop = true;
            }
        } else {
            liveReconnectTv.setVisibility(View.GONE);
            if (isAnchor && mNotNeedSetChronometerStop) {
                mNotNeedSetChronometerStop = false;
            }
        }
    }

    private void showFaceEffectDialog(List<FaceEffectListInfo.FaceEffectInfo> faceEffectInfoList) {
        FaceEffectDialog faceEffectDialog = new FaceEffectDialog(mHost, faceEffectInfoList, effectPath);
        faceEffectDialog.setOnSelectEffectListener(new FaceEffectDialog.OnSelectEffectListener() {
            @Override
            public void closeEffect() {
            }

            @Override
            public void addEffect(String effectPath) {
                LiveVoiceRoomFragment.this.effectPath = effectPath;
                setEffect(effectPath, 0);
            }
        });

        faceEffectDialog.judgeShow();
    }

    private void showLianMaiRankDialog() {
        mLianMaiRankDialog = LianMaiRankDialog.newInstance(getAnchorUid(), getLiveId());
        mLianMaiRankDialog.setOnLianMaiRankClickListener((rank, position) -> showProfileDialog(rank.getUuid()));
        mLianMaiRankDialog.show(getChildFragmentManager(), "lianMaiRankDialog");
    }

    private void showLiveFramesDialog(List<CuteFaceResourceList> resourceLists) {
        // The list is cast to ArrayList, so callers must pass an ArrayList or the cast throws
        // ClassCastException.
        LiveFramesDialog dialog = LiveFramesDialog.newInstance((ArrayList<CuteFaceResourceList>) resourceLists);
        dialog.setListener((bgImg, bgList) -> {
            MobAgent.pushLiveChoiceScreen(getContext());
            // Each selection adds a new observer bound to mHost. The background is applied locally
            // only after the server reports success.
            mLiveViewModel.setBackground(getLiveId(), bgImg).observe(mHost, response -> {
                if (response.succeed()) setBackgroundUrl(bgImg, bgList);
            });
        });
        dialog.show(getChildFragmentManager(), "liveFramesDialog");
    }

    private void showLiveMsgDialog() {
        // A forbidden user gets a toast and no input dialog.
        if(LiveVoiceManager.Companion.getInstance().isForbidden()){
            FloatingApplication.getInstance().showToast(R.string.been_forbid);
            return;
        }
        RoomSendLiveMsgDialog dialog = RoomSendLiveMsgDialog.newInstance(getUnRoomId(),
                chatContent, chatType, atUid, atContent, isAnchor || mHideHotKeyInput, title == null ? fetchProfile() : title);
        dialog.setLiveQuickPhrases(mLiveQuickPhrases);
        dialog.setInputDialogListener(new RoomSendLiveMsgDialog.InputDialogListener() {
            @Override
            public void hideKeyBord() {
                if (isKeyBordOpen)
                    isKeyBordOpen = false;
            }

            @Override
            public void openKeyBord(int height) {
                if (isKeyBordOpen) {
                    if (height != keyBordHeight) {
                        keyBordHeight = height;
                    }
                } else {
                    isKeyBordOpen = true;
                    keyBordHeight = height;
                }
            }

            @Override
            public void updateContent(int type, String content) {
                if (TextUtils.isEmpty(content)) {
                    // Clearing the text also drops the @ target, so a later message is not sent as
                    // a mention.
                    atUid = 0;
                }
                chatContent = content;
                chatType = type;
            }

            @Override
            public void clickSend() {
                MobAgent.pushClickRoomComment(mHost);
            }

            @Override
            public void onClickKeyHot(int position) {
                // Fast repeat taps are ignored so a hot key is not sent twice.
                if (isFastClick()) return;
                String hotKey = (String) mLiveHotKeyAdapter.getItem(position);
                sendLiveMsg(hotKey);
                // After one hot key is sent, later dialogs open without the hot-key row, and the
                // panel is resized to 270dp.
                mHideHotKeyInput = true;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) livePubRl.getLayoutParams();
                layoutParams.height = DensityUtil.dp2px(270);// 设置高度
                livePubRl.setLayoutParams(layoutParams);
            }
        });
        dialog.show(getChildFragmentManager(), "liveMsgDialog");
        // The interaction is reported, but its response is not used.
        LiveData liveData = mLiveViewModel.interaction("IME");
        if (liveData != null) {
            liveData.observe(mHost, new Observer<BaseResponse>() {
                @Override
                public void onChanged(BaseResponse response) {

                }
            });
        }
    }

    // 显示成员管理弹窗
    private void showMemberManageDialog() {
        // The dialog instance is reused. If it is still added it is dismissed first, since showing
        // a fragment that is already added throws IllegalStateException.
        if (memberManageDialog == null) {
            memberManageDialog = new MemberManageDialog(mHost, getAnchorUid());
        } else {
            if (memberManageDialog.isAdded()) {
                memberManageDialog.dismiss();
            }
        }
        memberManageDialog.showNow(getChildFragmentManager(), "");
    }

    private void showNewUserGiftDialog(boolean isShowActivityInfo) {
        // An old dialog still attached is dismissed, and a fresh one is always built.
        if (newUserGiftDialog != null && newUserGiftDialog.isAdded()) {
            newUserGiftDialog.dismiss();
        }
        newUserGiftDialog = new NewUserGiftDialog();
        newUserGiftDialog.setOnNewUserGiftListener(new NewUserGiftDialog.OnNewUserGiftListener() {
            @Override
            public void onGiftEmpty() {
                // When the gift runs out, the room resource list is reloaded.
                getLiveResourceList();
            }

            @Override
            public void onWxPay(WeChatPayBean weChatPayBean) {
                PayUtils.weiChatPayData(WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", false), weChatPayBean);
            }

            @Override
            public void onAliPay(String orderString) {
                PayUtils.aliPayData(getActivity(), orderString, new PayUtils.OnPaySuccessListener() {
                    @Override
                    public void onPaySuccess() {

                    }

                    @Override
                    public void onPayError() {
                    }
                });
            }
        });
        newUserGiftDialog.show(getChildFragmentManager(), "redPacketDialog");

        //送礼引导
        if (isShowActivityInfo) {
            PayloadWrapper wrapper = new PayloadWrapper<>();
            wrapper.setPayloadType(PayloadType.LIVE_CHARGE_ACTIVITY);
            wrapper.setLiveUid(getAnchorUid());
            // The current user must be non-null here, as its uid is read without a check.
            User user = UserManager.getInstance().getUser();
            String data = GsonTools.toJson(wrapper);
            LiveAckTopic topic = new LiveAckTopic(user.getUid(), getLiveId());
            IMClient.send(topic, data);
            // The same wrapper is reused and re-serialized, so both messages carry the same live
            // uid. The activity message goes first, then the guide message.
            wrapper.setPayloadType(PayloadType.LIVE_CHARGE_ACTIVITY_GUIDE);
            data = GsonTools.toJson(wrapper);
            IMClient.send(topic, data);
        }
    }

    private void showOpeningGuardDialog() {
        if (openingGuardDialog == null) {
            openingGuardDialog = new OpeningGuardDialog(mHost);
        }
        openingGuardDialog.showOpeningGuardDialog(mAnchor);
    }

    private void showHappyPKDialog() {
        User user = UserManager.getInstance().getUser();
        // mAvatarA is refreshed from the current user when one exists. Otherwise the earlier value
        // is passed on.
        if (user != null) {
            mAvatarA = user.getAvatar();
        }
        mPkHappyFragmentHalf = PKHappyFragmentHalf.newInstance(getLiveId(), getAnchorUid(), mAvatarA, mAvatarB, mIsMatching);
        mPkHappyFragmentHalf.show(getChildFragmentManager(), "pkHappyFragmentHalf");
    }

    private void showLianMaiInviteDialog() {
        mLianMaiInviteDialog = LianMaiInviteDialog.newInstance(getAnchorUid(), getLiveId());
        mLianMaiInviteDialog.setIInviteListener(agoraVoiceChannelToken -> {
            // The token is stored before liveVoiceStart runs. The voice state is mirrored into the
            // application.
            this.agoraVoiceChannelToken = agoraVoiceChannelToken;
            liveVoiceStart(null);
            isVoice = true;
            FloatingApplication.getInstance().isLiveVoice = isVoice;
            MobAgent.pushClickUserConversationAccept(getActivity());
            // When the heartbeat limit is hit, voice still starts, but no heartbeat is sent or
            // scheduled.
            if (voiceHeartbeatLimit()) return;
            IMClient.send(new RoomVoiceHeartbeatTopic(getUnRoomId(), getMyUid()), "");
            // Only a non-anchor counts heartbeats. Message 107 is posted to commHandler 9000 ms
            // later.
            if (!isAnchor) mVoiceHeartbeatCounts++;
            commHandler.sendEmptyMessageDelayed(107, 9000);
        });
        mLianMaiInviteDialog.show(getChildFragmentManager(), "lianMaiInviteDialog");
    }

    private void showLianMaiListDialog(int type) {
        LianMaiListDialog.newInstance(getAnchorUid(), getLiveId(), type)
                .show(getChildFragmentManager(), "");
    }

    private boolean showGiftPop() {
        if (mLiveResourceData == null) {
            return false;
        }
        // Returns true if any resource entry's url is exactly "gift". A null or empty list gives
        // false, and entries with a null url are skipped without error.
        for (LiveResourceInfo info : mLiveResourceData) {
            if ("gift".equals(info.getUrl())) {
                return true;
            }
        }
        return false;
    }

    private void showLiveSystemGiftDialog(LiveGift systemGift) {
        // If the dialog is already showing, no second one is created. The flow moves straight to
        // the relax-game guide.
        if (systemGiftDialog != null && systemGiftDialog.isAdded()) {
            showRelaxGameGuide();
            return;
        }
        systemGiftDialog = new LiveSystemGiftDialog();
        int popPosition = giftPopPosition();
        int width = getWidth(popPosition);
        int[] location = new int[2];
        tvIM.getLocationInWindow(location);
        // The dialog width is the IM button width plus the width for the pop position. For
        // example, 120 px plus 300 px gives 420 px.
        int w = tvIM.getWidth() + width;
        int itemWidth = getItemWidth(0);
        int h = getGiftHeight();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", systemGift);
        bundle.putInt("width", w);
        bundle.putInt("height", h);
        bundle.putInt("itemWidth", itemWidth);
        systemGiftDialog.setArguments(bundle);
        systemGiftDialog.setOnSystemGiftListener(new LiveSystemGiftDialog.OnSystemGiftListener() {
            @Override
            public void onShowGiftAnimator() {
                mLiveResourceAdapter.startAnimator();
            }

            @Override
            public void onDismiss() {
                // The relax-game guide follows the system gift dialog both on dismiss and when a
                // second show is skipped.
                showRelaxGameGuide();
            }

            @Override
            public void getData() {
                // Sizes are read again when the dialog asks for data, because the values set in
                // the arguments may be stale. A LIVE_REGISTER_GIFT ack is then sent to the room.
                systemGiftDialog.setData(getGiftWidth(), getGiftItemWidth(), getGiftHeight());
                PayloadWrapper wrapper = new PayloadWrapper<>();
                wrapper.setPayloadType(PayloadType.LIVE_REGISTER_GIFT);
                wrapper.setLiveUid(getAnchorUid());
                User user = UserManager.getInstance().getUser();
                String data = GsonTools.toJson(wrapper);
                IMClient.send(new LiveAckTopic(user.getUid(), getLiveId()), data);
            }
        });
        systemGiftDialog.show(getChildFragmentManager(), "anchorMoreDialog");
    }

    private void showLiveTaskDialog() {
        MobAgent.pushClickRoomTask(mHost);
        LiveTaskDialog dialog = new LiveTaskDialog();
        dialog.setTaskOperationListener(new LiveTaskDialog.TaskOperationListener() {
            @Override
            public void showDynamicPublish() {
                PublishDynamicActivity.startForResult(getInstance());
            }

            @Override
            public void showGift() {
                sendGiftToAnchor();
            }

            @Override
            public void showShare() {
                showShareDialog();
            }
        });
        dialog.show(getChildFragmentManager(), "liveTaskDialog");
    }

    private void showCompleteAnchorWishGiftDialog(LiveWishGiftComplete giftComplete) {
        CompleteAnchorWishGiftDialog dialog = new CompleteAnchorWishGiftDialog(mHost, giftComplete);
        dialog.judgeShow();
    }

    private void showGuardListDialog() {
        GuardListDialog.newInstance(getAnchorUid(), isAnchor).show(getChildFragmentManager(), "liveTaskDialog");
        LiveData liveData = mLiveViewModel.interaction("Guard");
        if (liveData != null) {
            liveData.observe(mHost, new Observer<BaseResponse>() {
                @Override
                public void onChanged(BaseResponse response) {

                }
            });
        }
    }

    /**
     * 确认退出直播间的Dialog
     */
    private void showGoOutLiveDialog() {
        // One CommDialog is reused for every exit prompt.
        if (commDialog == null) {
            commDialog = new CommDialog(mHost);
        }

        int title = R.string.remind;
        int content = R.string.change_live_please_out;
        int right = R.string.sure;
        int left = R.string.cancel;
        // Confirming dismisses the dialog first. The real exit runs only when the host is a
        // LivePlayActivity.
        commDialog.showDialogComm(view -> {
            commDialog.dismiss();
            if (getActivity() != null && getActivity() instanceof LivePlayActivity) {
                ((LivePlayActivity) getActivity()).exitLiveReal();
            }
        }, content, null, left, right, title);
    }
}
