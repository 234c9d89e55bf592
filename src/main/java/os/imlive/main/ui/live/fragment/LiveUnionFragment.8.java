package os.imlive.main.ui.live.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import java.util.ArrayList;
import java.util.List;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.im.IMClient;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.LiveOnoff;
import os.imlive.main.data.im.payload.live.LiveWishGiftComplete;
import os.imlive.main.data.im.payload.live.UnionGift;
import os.imlive.main.data.im.topic.live.LiveAckTopic;
import os.imlive.main.data.model.CuteFaceResourceList;
import os.imlive.main.data.model.FaceEffectListInfo;
import os.imlive.main.data.model.LiveResourceInfo;
import os.imlive.main.data.model.LiveUnionEntryData;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.UserInfo;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.dynamic.activity.PublishDynamicActivity;
import os.imlive.main.ui.live.activity.LivePushActivity;
import os.imlive.main.ui.live.activity.LiveUnionActivity;
import os.imlive.main.ui.live.adapter.LiveHotKeyAdapter;
import os.imlive.main.ui.live.adapter.LiveResourceAdapter;
import os.imlive.main.ui.live.adapter.OnUserClickListener;
import os.imlive.main.ui.live.dialog.BecomeAdminHintDialog;
import os.imlive.main.ui.live.dialog.CompleteAnchorWishGiftDialog;
import os.imlive.main.ui.live.dialog.ContributionDialog;
import os.imlive.main.ui.live.dialog.FaceEffectDialog;
import os.imlive.main.ui.live.dialog.GuardListDialog;
import os.imlive.main.ui.live.dialog.LianMaiListDialog;
import os.imlive.main.ui.live.dialog.LiveFollowGuideDialog;
import os.imlive.main.ui.live.dialog.LiveFramesDialog;
import os.imlive.main.ui.live.dialog.LiveSystemGiftDialog;
import os.imlive.main.ui.live.dialog.LiveTaskDialog;
import os.imlive.main.ui.live.dialog.MemberManageDialog;
import os.imlive.main.ui.live.dialog.ULiveLinkVoiceApplyListDialog;
import os.imlive.main.ui.live.dialog.ULiveSendLiveMsgDialog;
import os.imlive.main.ui.live.dialog.UnionAudienceListDialog;
import os.imlive.main.ui.live.manager.LiveUnionManager;
import os.imlive.main.ui.msg.fragment.MsgFragmentHalf;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.ui.widget.dialog.LianMaiInviteDialog;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.GsonTools;
import os.imlive.main.util.MobAgent;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.vm.UserViewModel;

public class LiveUnionFragment extends BaseFragment {

    @BindView
    public TextView tvIM;

    @BindView
    public ConstraintLayout clContent;

    @BindView
    public AppCompatTextView tvAt;

    public boolean isKeyBordOpen;
    //键盘的高度
    public int keyBordHeight;
    public ContributionDialog mContributionDialog;
    public MemberManageDialog memberManageDialog;//房间管理
    public LiveSystemGiftDialog systemGiftDialog;//礼物弹窗（系统）
    public BecomeAdminHintDialog becomeAdminHintDialog;
    public FragmentActivity mHost;

    public PKHappyFragmentHalf mPkHappyFragmentHalf;
    public CommDialog commDialog;
    //观众列表
    public UnionAudienceListDialog mAudienceListDialog;
    public boolean mIsMatching = false;//语音匹配中状态
    public boolean isAnchor;
    @BindView
    public AppCompatTextView liveReconnectTv;
    /**
     * These flags start true, so the reconnect banner stays hidden until a failure is reported.
     */
    public boolean mPushConnectSucceed = true;
    public boolean mPlayerSucceed = true;
    public boolean mIMConnectSucceed = true;
    public boolean showMount;
    public int showStatus;
    public String effectPath; //特效地址
    public boolean mFollowed;

    public LiveUnionEntryData mLiveUnionEntryData = null;

    public LianMaiInviteDialog mLianMaiInviteDialog;
    public ULiveLinkVoiceApplyListDialog mLianMaiRankDialog;

    @BindView
    public RecyclerView rvHotKey;

    public LiveHotKeyAdapter mLiveHotKeyAdapter;
    public List<String> mLiveQuickPhrases;
    public LiveResourceAdapter mLiveResourceAdapter;
    public List<LiveResourceInfo> mLiveResourceData;

    public LiveViewModel mLiveViewModel;

    public UserViewModel mUserViewModel;

    public String chatContent = "";
    public int chatType;

    public String atContent = "";
    public long atUid;
    public long atTime;
    public String mAvatarA;
    public String mAvatarB;
    public String title;
    public int skipChatPosition;

    public boolean mHotKeysVisiable;
    public boolean mHideHotKeyInput;

    /**
     * True while showConnectTips has the anchor's chronometer stopped.
     */
    public boolean mNotNeedSetChronometerStop;

    /**
     * Marks when the @ hint was last shown and hides it about five seconds later. Each call
     * restarts the window. With calls at 0 ms and 3000 ms, the first check at 5000 ms sees only
     * 2000 ms elapsed and leaves the hint visible. The second check at 8000 ms sees 5000 ms and
     * hides it. A skipChatPosition of -1 suppresses the hint entirely.
     */
    private void showAtTextView() {
        atTime = System.currentTimeMillis();
        if (tvAt != null && skipChatPosition != -1) {
            tvAt.setVisibility(View.VISIBLE);
            tvAt.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The 4800 threshold sits slightly under the 5000 ms delay, so the runnable
                    // for the latest call still hides the hint even if it fires a little early.
                    // Older runnables see a shorter elapsed time and do nothing.
                    if (System.currentTimeMillis() - atTime >= 4800) {
                        if (tvAt != null) {
                            tvAt.setVisibility(View.GONE);
                        }
                    }
                }
            }, 5000);
        }
    }


    private void showAudienceDialog() {
        if (mLiveUnionEntryData == null) {
            return;
        }
        long lid = mLiveUnionEntryData.getUnionLive().getLid();
        // The audience dialog is rebuilt on every open so it carries the current lid. Any previous
        // instance is dismissed first.
        if (mAudienceListDialog != null && mAudienceListDialog.isAdded()) {
            mAudienceListDialog.dismiss();
            mAudienceListDialog = null;
        }
        mAudienceListDialog = UnionAudienceListDialog.newInstance(lid, 0);
        mAudienceListDialog.setOnUserClickListener(onUserClickListener);
        mAudienceListDialog.show(getChildFragmentManager(), "");
    }

    private void showBecomeAdminHIntDialog(LiveOnoff onoff) {
        // Reused across calls. An instance that is still showing is dismissed before judgeShow
        // decides whether to show it for this onoff.
        if (becomeAdminHintDialog == null) {
            becomeAdminHintDialog = new BecomeAdminHintDialog(mHost);
        } else {
            if (becomeAdminHintDialog.isShowing()) {
                becomeAdminHintDialog.dismiss();
            }
        }
        becomeAdminHintDialog.judgeShow(onoff);
    }

    private void showCarSwitch(int show) {
        MobAgent.pushClickRoomCarSwitch(mHost);
        // showMount changes only on success. The last toast therefore reports the state actually
        // in effect: after a failure, the error message is followed by the unchanged previous
        // state.
        mUserViewModel.showCarSwitch(show).observe(this, response -> {
            if (response.succeed()) {
                showMount = (show == 1);
                UserInfo userInfo = FloatingApplication.getInstance().getUserInfo();
                if (userInfo != null) {
                    userInfo.setShowCar(show);
                    FloatingApplication.getInstance().setUserInfo(userInfo);
                }
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
            FloatingApplication.getInstance().showToast(getString(showMount ? R.string.car_switch_show : R.string.car_switch_hide));
        });
    }


    /**
     * The show path slides from 0 through 100dp to the view's full width. The hide path slides
     * from -width through -100dp to 0. Both take 300 ms. The width is read at call time, so a view
     * that has not been laid out yet yields 0.
     */
    private void showChangeBitrateView(View view, boolean isShow) {
        int width = view.getWidth();
        ObjectAnimator translationX;
        if (isShow) {
            translationX = ObjectAnimator.ofFloat(view, "translationX", 0, DensityUtil.dp2px(100), width);
        } else {
            translationX = ObjectAnimator.ofFloat(view, "translationX", -width, -DensityUtil.dp2px(100), 0);
        }

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationX);
        animatorSet.setDuration(300);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The timer with 15000 is started only when showStatus is 1, at the moment the
                // animation begins.
                if (showStatus == 1) {
                    createChangeBitrateTime(15000);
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
        animatorSet.start();
    }

    public MsgFragmentHalf msgFragmentHalf;

    /**
     * 显示私聊消息dialog
     */
    private void showChatMsgDialog() {
        if (msgFragmentHalf != null && msgFragmentHalf.isAdded()) {
            msgFragmentHalf.dismiss();
        }
        msgFragmentHalf = MsgFragmentHalf.newInstance(true);
        msgFragmentHalf.show(getChildFragmentManager(), "msgFragmentHalf");
    }

    private void showCompleteAnchorWishGiftDialog(LiveWishGiftComplete giftComplete) {
        CompleteAnchorWishGiftDialog dialog = new CompleteAnchorWishGiftDialog(mHost, giftComplete);
        dialog.judgeShow();
    }

    /**
     * The banner shows while any of the push, player or IM connections is down. For the anchor,
     * mNotNeedSetChronometerStop makes the chronometer stop exactly once per outage. It restarts
     * only if this method stopped it, so repeated callbacks in the same state do not toggle it
     * again.
     */
    private void showConnectTips() {
        if (!mPushConnectSucceed || !mPlayerSucceed || !mIMConnectSucceed) {
            liveReconnectTv.setVisibility(View.VISIBLE);
            liveReconnectTv.setText(R.string.network_reconnect);
            liveReconnectTv.setBackgroundResource(R.drawable.bg_reconnect_msg);
            if (isAnchor) {
                if (!mNotNeedSetChronometerStop) {
                    handleLiveChronometer(false);
                    mNotNeedSetChronometerStop = true;
                }
            }
        } else {
            liveReconnectTv.setVisibility(View.GONE);
            if (isAnchor) {
                if (mNotNeedSetChronometerStop) {
                    handleLiveChronometer(true);
                    mNotNeedSetChronometerStop = false;
                }
            }
        }
    }

    /**
     * 显示贡献榜
     */
    private void showContributionDialog(int type) {
        // Created once, so the anchor uid is fixed from the first call. Later calls only change
        // the type.
        if (mContributionDialog == null) {
            mContributionDialog = new ContributionDialog(mHost, getAnchorUid(), type);
        }
        mContributionDialog.judgeShow(type);
    }

    private void showFaceEffectDialog(List<FaceEffectListInfo.FaceEffectInfo> beautyResource) {
        FaceEffectDialog effectDialog = new FaceEffectDialog(mHost, beautyResource, effectPath);
        effectDialog.setOnSelectEffectListener(new FaceEffectDialog.OnSelectEffectListener() {
            @Override
            public void addEffect(String path) {
                // The chosen path is kept so the next FaceEffectDialog opens with it preselected.
                effectPath = path;
                setEffect(path, 0); //添加特效
            }

            @Override
            public void closeEffect() {
                // The stored path is cleared even when the host is not LivePushActivity. Only that
                // activity receives closeEffect.
                effectPath = "";
                if (getActivity() != null && getActivity() instanceof LivePushActivity) {
                    ((LivePushActivity) getActivity()).closeEffect(); //关闭特效
                }
            }
        });
        effectDialog.judgeShow();
    }

    private void showFollowGuidDialog() {
        if ((getLiveId() > 0) && !mFollowed) {
            LiveFollowGuideDialog dialog = LiveFollowGuideDialog.newInstance(mLiveUnionEntryData.getUnionLive().getCoverUrl(), mLiveUnionEntryData.getUnionLive().getTitle());
            dialog.setFollowListener((() -> {
                dialog.dismissAllowingStateLoss();
                followULive(true);
            }));
            dialog.show(getChildFragmentManager(), "liveFollowGuideDialog");
        }
    }

    private void showGiftDialog(UserBase anchor, boolean verify, int tab, long gid) {
        showGiftDialog(anchor, verify, tab, gid, -1, false);
    }

    /**
     * Returns true only if some resource entry has the url "gift". A null list gives false.
     */
    private boolean showGiftPop() {
        if (mLiveResourceData == null) {
            return false;
        }
        for (LiveResourceInfo info : mLiveResourceData) {
            // Calling equals on the constant tolerates entries with a null url.
            if ("gift".equals(info.getUrl())) {
                return true;
            }
        }
        return false;
    }

    private void showGoOutLiveDialog() {
        if (commDialog == null) {
            commDialog = new CommDialog(mHost);
        }
        commDialog.showDialogComm(view -> {
            commDialog.dismiss();
            if (getActivity() != null && getActivity() instanceof LiveUnionActivity) {
                LiveUnionActivity activity = (LiveUnionActivity) getActivity();
            }
        }, R.string.change_live_please_out, null, R.string.cancel, R.string.sure, R.string.remind);
    }

    private void showGuardListDialog() {
        GuardListDialog.newInstance(getAnchorUid(), isAnchor).show(getChildFragmentManager(), "liveTaskDialog");
        // The interaction response is not used. Observing it is bound to the host's lifecycle.
        LiveData<BaseResponse<Object>> guardLiveData = mLiveViewModel.interaction("Guard");
        if (guardLiveData!=null){
           guardLiveData.observe(mHost, new Observer<BaseResponse<Object>>() {
               @Override
               public void onChanged(BaseResponse<Object> objectBaseResponse) {
               }
           });
        }
    }

    private void showHappyPKDialog() {
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            // If no user is logged in, mAvatarA keeps its previous value.
            mAvatarA = user.getAvatar();
        }
        mPkHappyFragmentHalf = PKHappyFragmentHalf.newInstance(getLiveId(), getAnchorUid(), mAvatarA, mAvatarB, mIsMatching);
        mPkHappyFragmentHalf.show(getChildFragmentManager(), "pkHappyFragmentHalf");
    }

    private void showLianMaiInviteDialog() {

        mLianMaiInviteDialog = LianMaiInviteDialog.newInstance(getAnchorUid(), getLiveId());

        mLianMaiInviteDialog.setIInviteListener(this::lianMaiInviteAcceptAfter);
        mLianMaiInviteDialog.show(getChildFragmentManager(), "uLiveLianMaiInviteDialog");
    }

    private void showLianMaiListDialog(int dialogType) {
        LianMaiListDialog.newInstance(getAnchorUid(), getLiveId(), dialogType).show(getChildFragmentManager(), "");
    }

    private void showLianMaiRankDialog() {
        mLianMaiRankDialog = ULiveLinkVoiceApplyListDialog.newInstance(getAnchorUid(), getLiveId());
        mLianMaiRankDialog.setOnLianMaiRankClickListener(this::showProfileDialog);
        mLianMaiRankDialog.show(getChildFragmentManager(), "uLiveLinkVoiceApplyListDialog");
    }

    private void showLiveFramesDialog(List<CuteFaceResourceList> listInfo) {
        // The cast requires the caller to pass an ArrayList. Any other List type throws
        // ClassCastException.
        LiveFramesDialog framesDialog = LiveFramesDialog.newInstance((ArrayList<CuteFaceResourceList>) listInfo);
        framesDialog.setListener((Url, frames) -> {
            MobAgent.pushLiveChoiceScreen(getContext());
            // The background is applied locally only after the server accepts it.
            mLiveViewModel.setBackground(getLiveId(), Url).observe(mHost, response -> {
                if (response.succeed()) {
                    setBackgroundUrl(Url, frames);
                }
            });
        });
        framesDialog.show(getChildFragmentManager(), "liveFramesDialog");
    }

    /**
     * 聊天对话框
     */
    private void showLiveMsgDialog() {

        if (LiveUnionManager.Companion.getInstance().isForbidden()) {
            FloatingApplication.getInstance().showToast(R.string.been_forbid);
            return;
        }

        // The hot-key input is hidden for the anchor, or once a hot key has been sent. When title
        // is null, fetchProfile() supplies the text.
        ULiveSendLiveMsgDialog mDialog = ULiveSendLiveMsgDialog.newInstance(getLiveId(), chatContent, chatType, atUid, atContent, isAnchor || mHideHotKeyInput, title == null ? fetchProfile() : title);
        mDialog.setLiveQuickPhrases(mLiveQuickPhrases);
        mDialog.setInputDialogListener(new ULiveSendLiveMsgDialog.InputDialogListener() {
            @Override
            public void clickSend() {
                MobAgent.pushClickRoomComment(mHost);
            }

            @Override
            public void hideKeyBord() {
                // Reverses the open-keyboard offset back to 0, using the same height + 20dp
                // formula. It only acts if the keyboard was marked open, so a second hide call
                // does nothing.
                if (isKeyBordOpen) {
                    isKeyBordOpen = false;
                    ObjectAnimator marginAnimator = ObjectAnimator.ofFloat(clContent, "translationY", -keyBordHeight - DensityUtil.dp2px(20), 0);
                    marginAnimator.setDuration(100);
                    marginAnimator.start();
                    if (clContent != null) {
                        clContent.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onClickKeyHot(int position) {
                if (isFastClick()) {
                    return;
                }
                String msg = (String) mLiveHotKeyAdapter.getItem(position);
                sendLiveMsg(msg);
                rvHotKey.setVisibility(View.GONE);
                clContent.setVisibility(View.VISIBLE);
                mHotKeysVisiable = false;
                mHideHotKeyInput = true;
                // Hot-key sends always slide the content back from the current keyboard offset to
                // 0. isKeyBordOpen is not changed here.
                ObjectAnimator marginAnimator = ObjectAnimator.ofFloat(clContent, "translationY", -keyBordHeight - DensityUtil.dp2px(20), 0);
                marginAnimator.setDuration(100);
                marginAnimator.start();
            }

            @Override
            public void openKeyBord(int height) {
                // When the keyboard is already open and its height changes, the animation runs
                // from the old offset to the new one. keyBordHeight must be updated only after the
                // animator is built, because the start value reads the old height.
                if (isKeyBordOpen) {
                    if (height != keyBordHeight) {
                        ObjectAnimator marginAnimator = ObjectAnimator.ofFloat(clContent, "translationY", -keyBordHeight - DensityUtil.dp2px(20), -height - DensityUtil.dp2px(20));
                        marginAnimator.setDuration(100);
                        marginAnimator.start();
                        keyBordHeight = height;
                    }
                } else {
                    isKeyBordOpen = true;
                    // The offset is the keyboard height plus 20dp. For example, a 600 px keyboard
                    // at density 3 gives 600 + 60, so the content slides to -660 px.
                    keyBordHeight = height;
                    ObjectAnimator marginAnimator = ObjectAnimator.ofFloat(clContent, "translationY", 0, -keyBordHeight - DensityUtil.dp2px(20));
                    marginAnimator.setDuration(100);
                    marginAnimator.start();
                    if (clContent != null) {
                        clContent.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void updateContent(int chatType, String content) {
                // Clearing the input also clears the @ target, so the next message is not sent as
                // a reply. atContent is left as it was.
                if (TextUtils.isEmpty(content)) {
                    atUid = 0;
                }
                chatContent = content;
                // Qualified because the callback parameter chatType shadows the field.
                LiveUnionFragment.this.chatType = chatType;
            }
        });
        mDialog.show(getChildFragmentManager(), "liveMsgDialog");

        LiveData<BaseResponse<Object>> imeLiveData = mLiveViewModel.interaction("IME");
        if (imeLiveData!=null){
           imeLiveData.observe(mHost, new Observer<BaseResponse<Object>>() {
               @Override
               public void onChanged(BaseResponse<Object> objectBaseResponse) {
               }
           });
        }
    }

    private void showLiveSystemGiftDialog(UnionGift giftInfo) {
        // Only one system gift dialog exists at a time. While one is added, new gift info is
        // dropped rather than queued.
        if (systemGiftDialog != null && systemGiftDialog.isAdded()) {
            return;
        }
        systemGiftDialog = new LiveSystemGiftDialog();
        // The dialog width is the IM entry's width plus the width of the item at the gift pop
        // position.
        int width = tvIM.getWidth() + getWidth(giftPopPosition());
        int[] imLocation = new int[2];
        tvIM.getLocationInWindow(imLocation);
        int giftItemWidth = getItemWidth(0);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", giftInfo);
        bundle.putInt("width", width);
        bundle.putInt("height", getGiftHeight());
        bundle.putInt("itemWidth", giftItemWidth);
        systemGiftDialog.setArguments(bundle);
        systemGiftDialog.setOnSystemGiftListener(new LiveSystemGiftDialog.OnSystemGiftListener() {
            @Override
            public void getData() {
                //请求布局
                systemGiftDialog.setData(
                        getGiftWidth(),
                        getGiftItemWidth(),
                        getGiftHeight());
                //发布注册布局数据
                PayloadWrapper wrapper = new PayloadWrapper();
                // Once the dialog requests its layout, it registers for gift updates over IM. The
                // topic is keyed by the current user's uid and the live id, and the anchor uid
                // goes in the payload.
                wrapper.setPayloadType(PayloadType.ULIVE_REGISTER_GIFT);
                wrapper.setLiveUid(getAnchorUid());
                User mine = UserManager.getInstance().getUser();
                String jsonData = GsonTools.toJson(wrapper);
                IMClient.send(new LiveAckTopic(mine.getUid(), getLiveId()), jsonData);
            }

            @Override
            public void onShowGiftAnimator() {
                mLiveResourceAdapter.startAnimator();
            }

            @Override
            public void onDismiss() {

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

    private void showMemberManageDialog() {
        // The dialog is created once with the anchor uid and reused afterwards. It is dismissed
        // first when already added, because showing an added fragment again throws. showNow
        // commits synchronously.
        if (memberManageDialog == null) {
            memberManageDialog = new MemberManageDialog(mHost, getAnchorUid());
        } else {
            if (memberManageDialog.isAdded()) {
                memberManageDialog.dismiss();
            }
        }
        memberManageDialog.showNow(getChildFragmentManager(), "");
    }

    public final OnUserClickListener onUserClickListener = new OnUserClickListener() {
        @Override
        public void onUserClick(long uid) {
            // Rapid repeated taps are ignored so only one profile dialog opens.
            if (isFastClick()) {
                return;
            }
            showProfileDialog(getLiveId(), false, uid);
        }
    };

}
