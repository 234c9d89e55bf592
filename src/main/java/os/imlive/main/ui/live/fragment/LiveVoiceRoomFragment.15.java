package os.imlive.main.ui.live.fragment;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.LiveData;

import butterknife.BindView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lorbevia.im.mqtt.protocol.topic.Topic;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.im.IMClient;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.HtmlContentUtils;
import os.imlive.main.data.im.payload.live.RoomGift;
import os.imlive.main.data.im.topic.live.RoomVoiceHeartbeatTopic;
import os.imlive.main.data.model.AgoraChannelToken;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.CountDownTimerType;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.UserInfo;
import os.imlive.main.data.model.event.AnchorInviteVocieEvent;
import os.imlive.main.data.model.event.RedPacketSendGiftEvent;
import os.imlive.main.data.model.event.SystemMatchEvent;
import os.imlive.main.data.model.event.VoiceHeartbeatEvent;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.dialog.RoomProfileDialog;
import os.imlive.main.ui.live.widget.PKMatchPopupWindow;
import os.imlive.main.ui.pub.PubAdapter;
import os.imlive.main.ui.widget.TimerCountPK;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.MobAgent;
import os.imlive.main.util.PermissionUtils;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.vm.RoomViewModel;
import os.imlive.main.vm.UserViewModel;
import app.util.ToastUtils;

/**
 * 语音房页面
 */
public class LiveVoiceRoomFragment extends BaseFragment {
    public AppCompatActivity mHost;
    public Anchor mAnchor;
    public int voiceUserNetStatus;
    public CountDownTimer mSystemMatchCountDownTimer;
    public LiveViewModel mLiveViewModel;
    public PKMatchPopupWindow mPkPopupWindow;
    @BindView(R.id.fbv_pk_match)
    public SimpleDraweeView fbvPkMatch;
    @BindView(R.id.fl_match_pk)
    public FrameLayout flMatchPk;
    @BindView(R.id.live_pk_img)
    public AppCompatImageView mLivePkImg;
    @BindView(R.id.lly_lian_mai_invite)
    public LinearLayout llyLianMaiInvite;
    @BindView(R.id.live_follow_img)
    public TextView liveFollowImg;
    public UserViewModel mUserViewModel;

    public String chatContent = "";
    public String atContent = "";
    public long atUid;
    public boolean mFollowed = false;
    public CountDownTimer mGiftRefreshTimer;
    public List<PayloadWrapper> giftWrapper;
    public boolean mIsMatching = false;
    public boolean mPk = false;
    public boolean isAnchor; //自己是否是主播
    public AgoraChannelToken agoraVoiceChannelToken = null;
    public int mVoiceHeartbeatCounts;
    public boolean isVoice;
    public PubAdapter mPubAdapter;
    public RoomViewModel mRoomViewModel;
    public TimerCountPK mTimerCountPK;
    public long startTime;
    public boolean isPreloadFinish;
    public boolean isPreloadStop;

    /**
     * Any running mTimerCountPK is cancelled and dropped first. The new countdown is only posted
     * as message 105, one second later, carrying the type and time in a CountDownTimerType.
     */
    public void startCountdown(long time, int type) {
        if (mTimerCountPK != null) {
            mTimerCountPK.cancel();
            mTimerCountPK = null;
        }
        Message message = new Message();
        message.what = 105;
        message.obj = new CountDownTimerType(type, time);
        commHandler.sendMessageDelayed(message, 1000);
    }

    public void startPreload() {
        // 主播信息未就绪时稍后重试
        if (getAnchorUid() == 0) {
            commHandler.sendEmptyMessageDelayed(111, 1000);
        } else {
            startTime = System.currentTimeMillis();
            preloadUrl(getUrl());
        }
    }

    public void step2() {
        onAudienceChanged(tempAudience);
        getLiveCommendStatus();
        updateAllMsg();
        playStep3();
        startPubView();
    }

    public void step3() {
        mLiveViewModel.fetchPreloadUrlInfo(getAnchorUid()).observe(this, baseRsp -> preloadUrl(baseRsp));
    }

    public void stopPreload() {
        // This only raises the stop flag while the preload is unfinished. After isPreloadFinish it
        // does nothing.
        if (!isPreloadFinish) {
            isPreloadStop = true;
        }
    }

    public void userAgreeInvite() {
        // Without link-mic permission this only requests it and returns. The server call waits for
        // another attempt.
        if (!PermissionUtils.hasLiveLianMaiPermission(mHost)) {
            PermissionUtils.checkLiveLianMaiPermission(mHost);
            return;
        }
        mLiveViewModel.userAgreeInvite(getAnchorUid(), getLiveId()).observe(getActivity(), baseRsp -> {
            if (baseRsp.succeed()) {
                // The token must be stored before liveVoiceStart runs. isVoice and the
                // application-wide flag are set only after the voice start call.
                agoraVoiceChannelToken = baseRsp.getData();
                liveVoiceStart(null);
                isVoice = true;
                FloatingApplication.getInstance().isLiveVoice = true;
                MobAgent.pushClickUserConversationAccept(getActivity());
                // When voiceHeartbeatLimit() holds, no first heartbeat is sent and no message 107
                // is queued.
                if(voiceHeartbeatLimit()){
                    return;
                }
                IMClient.send(new RoomVoiceHeartbeatTopic(getUnRoomId(), getMyUid()), "");
                // Only audience members add to mVoiceHeartbeatCounts. The anchor's heartbeats are
                // never counted.
                if(!isAnchor){
                    mVoiceHeartbeatCounts++;
                }
                // Message 107 is queued nine seconds out to drive the next heartbeat.
                commHandler.sendEmptyMessageDelayed(107, 1000 * 9);
            } else {
                handleErrorCode(baseRsp);
            }
            if (llyLianMaiInvite != null) {
                hideAction(llyLianMaiInvite);
            }
        });
    }

    public void userRefuseInvite() {
        mLiveViewModel.userRefuseInvite(getAnchorUid()).observe(getActivity(), baseRsp -> {
            if (!baseRsp.succeed()) {
                handleErrorCode(baseRsp);
            }
            if (llyLianMaiInvite != null) {
                hideAction(llyLianMaiInvite);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceAnchorinvite(AnchorInviteVocieEvent event) {
        // Any non-null invite event sets the status to 1. A null event leaves it unchanged.
        if (event != null)
            voiceUserNetStatus = 1;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceHeartbeat(VoiceHeartbeatEvent event) {
        if(event == null){
            return;
        }
        // Type 1 sends a heartbeat and re-queues message 107 nine seconds out. Any other type
        // removes pending 107 messages, which ends the loop.
        if(event.type == 1){
            Log.e("stepTag","voiceHeartbeatEvent");
            if(voiceHeartbeatLimit()){
                return;
            }
            Topic topic = new RoomVoiceHeartbeatTopic(getUnRoomId(),  getMyUid());
            IMClient.send(topic, topic.getLiteral());
            if(!isAnchor){
                mVoiceHeartbeatCounts++;
            }
            commHandler.sendEmptyMessageDelayed(107,1000*9);
        }else{
            commHandler.removeMessages(107);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void workRedPacketGiftEvent(RedPacketSendGiftEvent event) {
        sendAppointGiftToAnchor(null, event.getType(), event.getGid());
    }


    private void addLiveMsg(PayloadWrapper payloadWrapper, boolean isGift) {
        if (isGift) {
            // A gift already in the list is not added again. The adapter is only refreshed.
            if (isExist(payloadWrapper)) {
                mPubAdapter.notifyDataSetChanged();
            } else {
                RoomGift msg = (RoomGift) payloadWrapper.getPayload();
                // For burst gifts, the loop count replaces the gift count before the HTML text is
                // built.
                if (msg.getGift().getBursts() > 0) {
                    int sum = msg.getGift().getLoopCount();
                    msg.getGift().setCount(sum);
                }
                payloadWrapper.setContentShow(HtmlContentUtils.getGiftHtml(msg));
                if (giftWrapper == null) giftWrapper = new ArrayList<>();
                addGiftWrapper(payloadWrapper);
                // Burst gifts are refreshed through one shared timer, created only if none exists.
                // Other gifts are refreshed at once.
                if (msg.getGift().getBursts() > 0) {
                    if (mGiftRefreshTimer == null) createGiftRefreshTime();
                } else refreshGiftMsg();
            }
        } else {
            mPubAdapter.addData(payloadWrapper);
        }

        // After every add, the message fragment, if present, receives the adapter's whole data
        // list.
        LiveVoiceRoomMessageFragment liveMessageFragment = LiveVoiceRoomMessageFragment.Companion.get();
        if (liveMessageFragment != null) {
            liveMessageFragment.addWrapperList(mPubAdapter.getDatas());
        }
    }

    public PayloadWrapper tempAudience;


    private void collect(boolean isCollect, boolean isWork, PayloadWrapper payloadWrapper) {
        // The UI changes only on success. A collected room hides the follow view. The triggering
        // chat item is removed only when isWork is set and the item is non-null.
        mRoomViewModel.collect(true, isCollect, getUnRoomId()).observe(this, baseResponse -> {
            if (baseResponse.succeed()) {
                liveFollowImg.setVisibility(isCollect ? View.GONE : View.VISIBLE);
                mFollowed = isCollect;
                if (isCollect) {
                    ToastUtils.showToast("收藏成功！");
                    if (isWork && null != payloadWrapper) {
                        mPubAdapter.remove(payloadWrapper);
                    }
                }
            }
        });
    }

    public static LiveVoiceRoomFragment newInstance(Anchor anchor) {

        Bundle args = new Bundle();
        args.putParcelable("anchor", anchor);
        LiveVoiceRoomFragment fragment = new LiveVoiceRoomFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void showProfileDialog(long anchorUid, boolean isAnchor, long uid) {
        RoomProfileDialog roomProfileDialog = RoomProfileDialog.newInstance(anchorUid, uid, isAnchor);
        // The fetch callback holds only a weak reference. If the dialog is gone by the time the
        // user info arrives, the result is dropped.
        WeakReference<RoomProfileDialog> weakReference = new WeakReference<>(roomProfileDialog);
        mUserViewModel.fetchUserInfo(uid).observe(this, baseRsp -> {
            if (baseRsp.succeed()) {
                UserInfo userinfo = baseRsp.getData();
                if (userinfo != null) {
                    RoomProfileDialog dialog = weakReference.get();
                    if (dialog != null) {
                        dialog.setUserInfo(userinfo);
                    }
                }
            }
        });
        roomProfileDialog.setProfileOperationClickListener(new RoomProfileDialog.ProfileOperationClickListener() {
            @Override
            public void isFollow(long targetUid, boolean isFollow) {
                MobAgent.pushClickRoomFollow(mHost);
                // Follow state is mirrored into the room only when the profile shown is the
                // current anchor's. mAnchor is then pushed back through the view model.
                if (mAnchor != null && mAnchor.getUserBase().getUid() == uid) {
                    mAnchor.getRelation().setFollow(isFollow);
                    mFollowed = isFollow;
                    mPubAdapter.setFollow(isFollow);
                    mLiveViewModel.setAnchorLiveData(mAnchor);
                }
            }

            @Override
            public void openTrueLoveGroup(long anchorUid) {
                getTrueLoveUrl(anchorUid);
            }

            @Override
            public void sendGift(UserBase userBase) {
                // The dialog is dismissed with state loss allowed, so this also works after state
                // has been saved.
                roomProfileDialog.dismissAllowingStateLoss();
                sendGiftToUser(userBase);
            }

            @Override
            public void addContact(String userName, long uid) {
                roomProfileDialog.dismissAllowingStateLoss();
                // The same user name seeds both the chat text and the @ text before the message
                // dialog opens.
                chatContent = userName;
                atContent = userName;
                atUid = uid;
                showLiveMsgDialog();
            }

            @Override
            public void onMemberManageClick() {
                showMemberManageDialog();
            }

            @Override
            public void openGuard() {
                showGuardListDialog();
                MobAgent.pushClickProfileGuardEntrance(mHost);
            }
        });
        roomProfileDialog.show(getChildFragmentManager(), "roomProfileDialog");
        LiveData<BaseResponse> baseRespLiveData = mLiveViewModel.interaction("PROFILE", uid);
        // interaction may return null, so it is only observed when a LiveData comes back.
        if (null != baseRespLiveData) {
            baseRespLiveData.observe(mHost, baseRsp -> {

            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void matchStatus(SystemMatchEvent event) {
        mIsMatching = event.isMatch;
        if (mIsMatching) {
            mLivePkImg.setVisibility(View.GONE);
            flMatchPk.setVisibility(View.VISIBLE);
            initMatchAnim();
            // The popup is created once and reused across matches.
            if (null == mPkPopupWindow) {
                mPkPopupWindow = new PKMatchPopupWindow(mHost);
            }
            int[] location = new int[2];
            mLivePkImg.getLocationOnScreen(location);
            // The popup is placed up and to the left of the PK icon. For example, take an icon at
            // (900, 1500) of size 100×100, a 300×120 popup, and 18dp = 54px. Then x = 900 − 100 −
            // 300 + 54 = 554 and y = 1500 − 120 − 100 = 1280.
            mPkPopupWindow.showAtLocation(mLivePkImg, Gravity.NO_GRAVITY
                    , location[0] - mLivePkImg.getWidth() - mPkPopupWindow.getWidth() + DensityUtil.dp2px(18)
                    , location[1] - mPkPopupWindow.getHeight() - mLivePkImg.getHeight());
            createMatchTime(event.countDownTime);
        } else {
            if (mPkPopupWindow != null) {
                mPkPopupWindow.dismiss();
            }
            fbvPkMatch.clearAnimation();
            flMatchPk.setVisibility(View.GONE);
            // When matching ends, the PK icon comes back only if no PK is running.
            if (mPk) {
                mLivePkImg.setVisibility(View.GONE);
            } else {
                mLivePkImg.setVisibility(View.VISIBLE);
            }
            // The match timer is cancelled but the field keeps its reference.
            if (mSystemMatchCountDownTimer != null) {
                mSystemMatchCountDownTimer.cancel();
            }
        }
    }
}
