package os.imlive.main.ui.live.fragment;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import os.imlive.main.FloatingApplication;
import os.imlive.main.data.im.parser.ActionType;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.ActivityNormalBase;
import os.imlive.main.data.im.payload.live.ActivityTaskFinishNotice;
import os.imlive.main.data.im.payload.live.AnchorLevelUpgradeIM;
import os.imlive.main.data.im.payload.live.AppAnimation;
import os.imlive.main.data.im.payload.live.AppCountdown;
import os.imlive.main.data.im.payload.live.AppRedpackRainIM;
import os.imlive.main.data.im.payload.live.BgChangeIM;
import os.imlive.main.data.im.payload.live.CommonToastIM;
import os.imlive.main.data.im.payload.live.GuideSendGiftIM;
import os.imlive.main.data.im.payload.live.LikeCountIM;
import os.imlive.main.data.im.payload.live.LinkVoiceMikeIM;
import os.imlive.main.data.im.payload.live.LinkVoiceTargetWindowIM;
import os.imlive.main.data.im.payload.live.LiveChat;
import os.imlive.main.data.im.payload.live.LiveChatBarrage;
import os.imlive.main.data.im.payload.live.LiveGiftWorld;
import os.imlive.main.data.im.payload.live.LiveHistoryChat;
import os.imlive.main.data.im.payload.live.LiveMount;
import os.imlive.main.data.im.payload.live.LiveOnoff;
import os.imlive.main.data.im.payload.live.LiveSlide;
import os.imlive.main.data.im.payload.live.LiveText;
import os.imlive.main.data.im.payload.live.LiveVoiceMike;
import os.imlive.main.data.im.payload.live.LiveWishGiftWorld;
import os.imlive.main.data.im.payload.live.LiveWishText;
import os.imlive.main.data.im.payload.live.PayloadMerge;
import os.imlive.main.data.im.payload.live.ULiveAnchorAddtime;
import os.imlive.main.data.im.payload.live.ULiveCardNotice;
import os.imlive.main.data.im.payload.live.ULiveManagerChange;
import os.imlive.main.data.im.payload.live.ULiveManagerMicSwitch;
import os.imlive.main.data.im.payload.live.ULiveMicControl;
import os.imlive.main.data.im.payload.live.ULiveOff;
import os.imlive.main.data.im.payload.live.ULiveOnLive;
import os.imlive.main.data.im.payload.live.ULiveQueueChange;
import os.imlive.main.data.im.payload.live.ULiveVoiceInvite;
import os.imlive.main.data.im.payload.live.ULiveVoiceStartEnd;
import os.imlive.main.data.im.payload.live.UnionFightCrossStart;
import os.imlive.main.data.im.payload.live.UnionFightManagerState;
import os.imlive.main.data.im.payload.live.UnionPKFightAnchor;
import os.imlive.main.data.im.payload.live.UnionPKMuteIM;
import os.imlive.main.data.model.AnchorLevel;
import os.imlive.main.data.model.LinkVoiceWindow;
import os.imlive.main.data.model.LiveUnionEntryData;
import os.imlive.main.data.model.MixFightMvpIM;
import os.imlive.main.data.model.MixFightResultIM;
import os.imlive.main.data.model.MixFightVolumeNoticeIM;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.event.UnionLiveUserEvent;
import os.imlive.main.data.model.event.VoiceMikeRefreshEvent;
import os.imlive.main.data.model.event.VoiceRefreshEvent;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.kt.AckExtKt;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.pusher.agora.AgoraAgentDelegate;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.activity.LiveUnionActivity;
import os.imlive.main.ui.live.adapter.ULiveLinkVoiceAdapter;
import os.imlive.main.ui.live.dialog.AnchorLevelUpgradeDialog;
import os.imlive.main.ui.live.dialog.QueueMICSendGiftDialog;
import os.imlive.main.ui.live.dialog.ULiveLinkVoiceApplyListDialog;
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager;
import os.imlive.main.ui.live.manager.LiveUnionManager;
import os.imlive.main.ui.live.widget.ActivityRankEntryView;
import os.imlive.main.ui.live.widget.AnchorLevelProgressView;
import os.imlive.main.ui.live.widget.GlobalBarrage;
import os.imlive.main.ui.live.widget.LiveActivityNormalView;
import os.imlive.main.ui.live.widget.LiveRedPacketRainView;
import os.imlive.main.ui.live.widget.LiveRedPacketStateView;
import os.imlive.main.ui.live.widget.UnionCardView;
import os.imlive.main.ui.live.widget.UnionGiftFloatLayout;
import os.imlive.main.ui.live.widget.UnionWebpAnimationView;
import os.imlive.main.ui.live.widget.union.UnionRoomMode;
import os.imlive.main.ui.pub.PubAdapter;
import os.imlive.main.util.MergeHandleUtil;

import app.util.LogUtil;
import app.util.ToastUtils;

/**
 * Receives live-room IM payloads on the main thread, updates the UI and room managers for each
 * type, and hands each message that is not filtered out to LiveUnionActivity.
 */
public class LiveUnionFragment extends BaseFragment
        {
    public PubAdapter mPubAdapter; //公聊
    /**
     * Holds the index of the last public chat item that mentioned this user.
     */
    public int skipChatPosition;//@位置
    public UserBase userBase;
    @BindView
    public LiveRedPacketRainView redPacketRain;
    @BindView
    public LiveRedPacketStateView redPacketState;
    @BindView
    public ActivityRankEntryView activityRankEntryView;
    @BindView
    public LiveActivityNormalView activityNormalView;
    public QueueMICSendGiftDialog sendGiftDialog;

    //语音的心跳维护
    public int mVoiceHeartbeatCounts;

    public boolean showMount;
    public boolean isVoice;
    public boolean isNet;
    public FragmentActivity mHost;
    public boolean isAnchor;
    @BindView
    public UnionCardView mUnionCardView;
    public ULiveLinkVoiceAdapter linkVoiceSelfAdapter;//自己连麦
    public ULiveLinkVoiceAdapter linkVoiceSelfManagerAdapter;//自己连麦(被管理员拉上麦)
    public ULiveLinkVoiceAdapter linkVoiceSelfPKAdapter;//PK
    /**
     * Reloaded from LiveUnionManager when the current live user goes off outside a fight.
     */
    public LiveUnionEntryData mLiveUnionEntryData = null;

    @BindView
    public AnchorLevelProgressView mAnchorLevelProgressView;
    public ULiveLinkVoiceApplyListDialog mLianMaiRankDialog;
    public long giftCodeGuideSendGift;//送礼引导礼物id
    /**
     * Holds at most one window after each ULIVE_MANAGER_CHANGE.
     */
    public List<LinkVoiceWindow> mLinkVoiceManagerSelfUsers; //自己连麦(被管理员拉上麦)
    @BindView
    public UnionGiftFloatLayout unionGiftFloatLayout;
    @BindView
    public GlobalBarrage globalBarrage;

    @BindView
    public UnionWebpAnimationView webpView;
    @BindView
    public AppCompatImageView mIvMikeControl;

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onReceiveLiveMessage(PayloadWrapper payloadWrapper) {
        // MAIN_ORDERED queues delivery on the main thread even when the post comes from the main
        // thread. Once the host activity is gone or destroyed, nothing below may touch views, so
        // the event is dropped.
        if (getActivity() == null || getActivity().isDestroyed())
            return;
        if (payloadWrapper == null) {
            return;
        }
        // Suppression works per payload type, not per message. Any non-empty value stored under
        // the type's name silences every message of that type until the stored value is removed.
        String onlyId = payloadWrapper.getPayloadType().toString();
        String isExist = AppConfigSharedPreferences.getAppInfoString(getContext(), onlyId, "");
        if (!isExist.equals("")) {
            return;
        }
        // A message that lists this user in its excludes is dropped. ULIVE_CLICK_SYS is the one
        // type that is still shown to excluded users.
        if (payloadWrapper.getExcludes() != null && payloadWrapper.getExcludes().contains(this.getMyUid()) && !PayloadType.ULIVE_CLICK_SYS.equals(payloadWrapper.getPayloadType())) {
            return;
        }
        // A valid flag of 0 drops the message before any handling or forwarding.
        if (payloadWrapper.getValid() == 0) {
            return;
        }
        // A case that filters with return skips the forwarding to LiveUnionActivity after the
        // switch, while a case that ends with break is still forwarded. Turning a filter's return
        // into break would hand dropped messages to the activity.
        switch (payloadWrapper.getPayloadType()) {
            case ULIVE_USER_ACTIVATION_GREET:
                addLiveMsg(payloadWrapper);
                break;
            case ULIVE_FOLLOW:
            case ULIVE_SYS:
            case ULIVE_TIPS:
            case ULIVE_TITLE:
            case ULIVE_CHAT:
            case ULIVE_CLICK_SYS:
                // Only the anchor reacts here, and only to ULIVE_SYS. When the system text
                // contains the exact phrase checked below, isNet is set before the push is
                // refreshed. The payload is cast to LiveText, so ULIVE_SYS must carry a LiveText.
                if (isAnchor && payloadWrapper.getPayloadType() == PayloadType.ULIVE_SYS) {
                    LiveText liveText = (LiveText) payloadWrapper.getPayload();
                    if (liveText != null && liveText.getText().contains("请稍后，主播很快回来")) {
                        isNet = true;
                        onRefreshPush(false);
                    }
                }
                addLiveMsg(payloadWrapper);
                // The remind position is read after addLiveMsg, so it counts the message just
                // added. With 20 items in the adapter it becomes 19. The payload is cast to
                // LiveChat without a null check.
                if (PayloadType.ULIVE_CHAT.equals(payloadWrapper.getPayloadType()) && ((LiveChat) payloadWrapper.getPayload()).getRemindUid() == UserManager.getInstance().getMyUid()) {
                    skipChatPosition = mPubAdapter.getDatas().size() - 1;
                    showAtTextView();
                }
                startPubView();
                break;
            case ULIVE_ACTION:
                LiveChat liveActionHint = (LiveChat) payloadWrapper.getPayload();
                // The user's own action is not shown at once. It goes to commHandler under what
                // 108 with a 3000 ms delay, and other users' actions are added immediately.
                if (liveActionHint != null && liveActionHint.getUser() != null && liveActionHint.getUser().getUid() == getMyUid()) {
                    Log.e("HANDLE_LIVE_ACTION","1");
                    Message message = new Message();
                    message.what = 108;
                    message.obj = payloadWrapper;
                    commHandler.sendMessageDelayed(message,3000);
                } else {
                    Log.e("HANDLE_LIVE_ACTION","3");
                    addLiveMsg(payloadWrapper);
                    startPubView();
                }
                break;
            case APP_CHAT_WORLD:
                LiveChatBarrage liveChatBarrage = (LiveChatBarrage) payloadWrapper.getPayload();
                globalBarrage.addItem(liveChatBarrage);
                break;
            case ULIVE_SLIDE:
                LiveSlide liveSlide = (LiveSlide) payloadWrapper.getPayload();
                if (liveSlide != null) {
                    if (liveSlide.getText() != null) {
                        // Slides whose text contains the checked phrase are dropped. The inner
                        // break leaves the switch, and a slide with null text is still shown. A
                        // null slide shows nothing but is still forwarded.
                        if (!liveSlide.getText().contains("我也要开")) {
                            unionGiftFloatLayout.addItem(payloadWrapper);
                        }
                        break;
                    } else {
                        unionGiftFloatLayout.addItem(payloadWrapper);
                    }
                }
                break;
            case ULIVE_ANNOUNCEMENT_TITLE:
                unionGiftFloatLayout.addItem(payloadWrapper);
                break;
            case ULIVE_GIFT_500B:       //礼物飘屏
            case ULIVE_WINNING_SLIDE:   //中奖礼物轮播
                // A winning slide needs a payload and userBase, and must pass playMsgLimit.
                // Otherwise it returns and is not forwarded.
                if (payloadWrapper.getPayloadType() == PayloadType.ULIVE_WINNING_SLIDE) {
                    LiveGiftWorld liveGiftWorld = (LiveGiftWorld) payloadWrapper.getPayload();
                    if (liveGiftWorld == null || userBase == null||playMsgLimit(liveGiftWorld.getExpandJsonInfo())) return;
                }
                // The plain 500B gift float is shown only to audience members, never on the
                // anchor's own side.
                if (PayloadType.ULIVE_GIFT_500B == payloadWrapper.getPayloadType()) {//没有中奖
                    if(!isAnchor) {
                        unionGiftFloatLayout.addItem(payloadWrapper);
                    }
                } else {
                    unionGiftFloatLayout.addItem(payloadWrapper);
                }
                break;
            case ULIVE_GIFT_WORLD:
                unionGiftFloatLayout.addItem(payloadWrapper);
                break;
            case APP_GIFT_WORLD:
                unionGiftFloatLayout.addItem(payloadWrapper);
                break;
            case APP_ACTIVITY_SLIDE:
                LiveWishGiftWorld newLiveGiftWorld = (LiveWishGiftWorld) payloadWrapper.getPayload();
                // When playMsgLimit reports a limit, the item is dropped with return, which also
                // skips forwarding.
                if (playMsgLimit(newLiveGiftWorld.getExpandJsonInfo()))
                    return;
                unionGiftFloatLayout.addItem(payloadWrapper);
                break;
            case ULIVE_GIFT_VIP500B:
                showVipAnimation(payloadWrapper);
                break;
            case ULIVE_WARN:
                showWarnDialog(((LiveText) payloadWrapper.getPayload()).getText());
                break;
            case ULIVE_LIKE:
                addLiveMsg(payloadWrapper);
                break;
            case ULIVE_LIKE_COUNT:
                LikeCountIM likeCountIM = (LikeCountIM) payloadWrapper.getPayload();
                // Likes from other users add 1 to the praise count. A like count for the user's
                // own like adds nothing here.
                if (likeCountIM.getLikeUid() != UserManager.getInstance().getMyUid()) {
                    addPraise(1);
                }
                break;
            case ULIVE_GIFT:
                onReceiveGift(payloadWrapper);
                Log.d("hostGift", "have send");
                //gift IM全局消息展示
                addLiveGliftMsg(payloadWrapper);
                break;
            case ULIVE_CAR:
                // In the mini floating window, entry animations are dropped with return and not
                // forwarded. Otherwise the car entry is delayed 2000 ms under what 110.
                if (LiveUnionLinkerManager.Companion.getInstance().getMini()) {
                    LogUtil.logInfoWithCaller("浮窗直接过滤入场动画");
                    return;
                }
                Message carMsg = new Message();
                carMsg.what = 110;
                carMsg.obj = payloadWrapper;
                commHandler.sendMessageDelayed(carMsg, 2000);
                break;
            case ULIVE_DIAMOND:
                onDiamondChanged(payloadWrapper);
                break;
            case ULIVE_ADMIN:
                LiveOnoff liveOnoff = (LiveOnoff) payloadWrapper.getPayload();
                if (liveOnoff == null) return;
                if (liveOnoff.isOn()) {
                    showBecomeAdminHIntDialog(liveOnoff);
                }
                break;
            case ULIVE_AUDIENCE:
                onAudienceChanged(payloadWrapper);
                break;
            case ULIVE_VOICE_NOTICE:
                CommonToastIM commonToastIM = (CommonToastIM) payloadWrapper.getPayload();
                if (commonToastIM != null && !TextUtils.isEmpty(commonToastIM.getToastText())) {
                    ExtKt.toast(commonToastIM.getToastText());
                }
                break;
            case ULIVE_KICK:
                LiveOnoff liveOnoff2 = (LiveOnoff) payloadWrapper.getPayload();
                if (liveOnoff2 != null) {
                    FloatingApplication.getInstance().showToast(liveOnoff2.getText());
                }
                // The kick exits the live room first. The fixed long toast is shown after the exit
                // call, and in addition to any text the payload carries.
                if (this.getActivity() instanceof LiveUnionActivity) {
                    ((LiveUnionActivity) this.getActivity()).exitLiveReal();
                }
                ToastUtils.showLongToast("您已被踢出房间");
                break;
            case ULIVE_FORBID:
                LiveOnoff liveOnoff3 = (LiveOnoff) payloadWrapper.getPayload();
                LiveUnionManager.Companion.getInstance().setForbidden(liveOnoff3.isOn());
                FloatingApplication.getInstance().showToast(liveOnoff3.getText());
                break;
            case APP_ACTIVITY_BULLETIN:
            case APP_REDPACK_BULLETIN:
                LiveWishText liveWishText = (LiveWishText) payloadWrapper.getPayload();
                if (playMsgLimit(liveWishText.getExpandJsonInfo()))
                    return;
                addLiveMsg(payloadWrapper);
                break;
            case ULIVE_OFF:
                ULiveOff uLiveOff = (ULiveOff) payloadWrapper.getPayload();
                if (uLiveOff != null) {
                    //PK
                    if (uLiveOff.getDuringFight()) {
                        List<UnionPKFightAnchor> pkAnchorList = LiveUnionManager.Companion.getInstance().getPkAnchorList();
                        if (pkAnchorList != null) {
                            for (UnionPKFightAnchor anchor : pkAnchorList) {
                                if (anchor.getUid() == uLiveOff.getAnchorUuid()) {
                                    AgoraAgentDelegate.INSTANCE.muteRemoteAllStreamEx(uLiveOff.getAnchorUuid(), true);
                                    break;
                                }
                            }
                        }
                        fetchOnLiveAnchor(true);
                    } else {
                        // Outside a fight, only the current live user going off resets the room.
                        // The linker entry is cleared for that uid before the manager's live user
                        // is set to null. The entry data is then reloaded from the manager.
                        if (uLiveOff.getAnchorUuid() == LiveUnionManager.Companion.getInstance().getLiveUserId()) {
                            LiveUnionLinkerManager.Companion.getInstance().clearUnionLiveUser(uLiveOff.getAnchorUuid());
                            //状态改变
                            setDefaultLayoutParams();
                            LiveUnionManager.Companion.getInstance().setUnionLiveUser(null);
                            clearLiveUser();
                            mLiveUnionEntryData = LiveUnionManager.Companion.getInstance().getLiveUnionEntryData();
                        }
                    }
                    //关了播更新管理界面相关信息
                    if (sendGiftDialog != null) {
                        sendGiftDialog.getSendAnchorInitList();
                    }
                }
                break;
            case ULIVE_ON_LIVE:
                // On-live notices matter only in queue mode, and all other modes ignore them.
                if (LiveUnionManager.Companion.getInstance().getUnionRoomMode().isQueue()) {
                    ULiveOnLive uLiveOnLive = (ULiveOnLive) payloadWrapper.getPayload();
                    if (uLiveOnLive != null)
                        fetchAnchorInfo(uLiveOnLive.getDuringFight());
                }
                break;
            case ULIVE_ANCHOR_ADDTIME:
                ULiveAnchorAddtime anchorAddtime = (ULiveAnchorAddtime) payloadWrapper.getPayload();
                if (anchorAddtime != null && mUnionCardView != null)
                    mUnionCardView.updateMikeLeaveTime(LiveUnionManager.Companion.getInstance().getControlMic(), anchorAddtime.getLiveTime());
                break;
            case ULIVE_CAR_SPECIAL:
                if (LiveUnionLinkerManager.Companion.getInstance().getMini()) {
                    LogUtil.logInfoWithCaller("浮窗直接过滤座驾动画");
                    return;
                }
                LiveMount liveMount = (LiveMount) payloadWrapper.getPayload();
                if (liveMount == null)
                    return;
                if (getMyUid() == liveMount.getUser().getUid()) {
                    return;
                }
                if (!TextUtils.isEmpty(liveMount.getCarAnimationUrl())) {
                    if (webpView != null) {
                        if (showMount) {
                            webpView.judgeMountShow(liveMount, getActivity());
                        }
                    }
                }
                break;
            case ULIVE_CARD_NOTICE:
                ULiveCardNotice liveCardNotice = (ULiveCardNotice) payloadWrapper.getPayload();
                if (mUnionCardView != null) {
                    mUnionCardView.updateCardInfo(liveCardNotice);
          }
          break;
        case ULIVE_MIC_CONTROL:
          ULiveMicControl liveMicControl = (ULiveMicControl) payloadWrapper.getPayload();
          if (liveMicControl != null) {
            LiveUnionManager.Companion.getInstance().setControlMic(liveMicControl.getState());
            // The mike control icon shows only while state is 1 and the room is in queue mode.
            mIvMikeControl.setVisibility(liveMicControl.getState() == 1 && LiveUnionManager.Companion.getInstance().getUnionRoomMode().isQueue() ? View.VISIBLE : View.GONE);

            if (mUnionCardView != null) {
              int anchorQueueNum = LiveUnionManager.Companion.getInstance().getAnchorQueueNum();
              // Passing false to updateMikeLeaveTime happens only when anchors are queued and
              // state is 0. Every other combination passes true.
              if(anchorQueueNum>0&&liveMicControl.getState()==0){
                mUnionCardView.updateMikeLeaveTime(false,liveMicControl.getLiveTime());
              }else {
                mUnionCardView.updateMikeLeaveTime(true,liveMicControl.getLiveTime());
              }
            }
          }
          break;
                case ULIVE_VOICE_START:
                    ULiveVoiceStartEnd liveVoiceStart = (ULiveVoiceStartEnd) payloadWrapper.getPayload();
                    // Only the user who went on the mic changes local state. That covers linker
                    // state 2, the isVoice flag mirrored on the application, a locked slide view
                    // and the heartbeat. Message 107 is scheduled 9 * 1000 = 9000 ms later.
                    if (liveVoiceStart.getUserId() == UserManager.getInstance().getMyUid()) {
                        liveVoiceStart(liveVoiceStart);
                        LiveUnionLinkerManager.Companion.getInstance().setCurrUserState(2);
                        isVoice = true;
                        FloatingApplication.getInstance().isLiveVoice = isVoice;
                        if (getSlideView() != null) {
                            getSlideView().isMove(false);
                        }
                        voiceHeartbeat();
                        commHandler.sendEmptyMessageDelayed(107, 9 * 1000);
                        //关闭拉去列表
                        if (mLianMaiRankDialog != null) {
                            mLianMaiRankDialog.dismiss();
                        }
                    }
                    addLiveMsg(payloadWrapper);
                    // Every listener gets the voice window list, not only the user who started.
                    setLinkVoiceSelf(liveVoiceStart.getVoiceWindowList());
                    break;
                case ULIVE_VOICE_END:
                    ULiveVoiceStartEnd liveVoiceEnd = (ULiveVoiceStartEnd) payloadWrapper.getPayload();
                    // On end, the window list is updated before the user's own state is torn down,
                    // the reverse of the start order.
                    setLinkVoiceSelf(liveVoiceEnd.getVoiceWindowList());
                    if (liveVoiceEnd.getUserId() == UserManager.getInstance().getMyUid()) {
                        liveVoiceEnd(liveVoiceEnd);
                        LiveUnionLinkerManager.Companion.getInstance().setCurrUserState(0);
                        isVoice = false;
                        FloatingApplication.getInstance().isLiveVoice = isVoice;
                        EventBus.getDefault().post(new VoiceRefreshEvent(3));
                        if (getSlideView() != null) {
                            getSlideView().isMove(true);
                        }
                        // Removing pending 107 messages keeps the 9000 ms task scheduled at voice
                        // start from firing after the user has left the mic.
                        commHandler.removeMessages(107);
                    }
                    addLiveMsg(payloadWrapper);
                    break;
                case ULIVE_VOICE_INVITE:
                    ULiveVoiceInvite liveVoiceInvite = (ULiveVoiceInvite) payloadWrapper.getPayload();
                    // Only invite type 1 opens the invite dialog, and other types are ignored.
                    if (liveVoiceInvite.getType() == 1) {
                        showLianMaiInviteDialog();
                    }
                    break;
                case UL_TEAM_FIGHT_START:
                    LiveUnionManager.Companion.getInstance().setUnionRoomMode(UnionRoomMode.PK_TEAM);
                    break;
                case UL_CROSS_FIGHT_START:
                    UnionFightCrossStart fightCrossStart = (UnionFightCrossStart) payloadWrapper.getPayload();
                    UnionRoomMode unionRoomModle = UnionRoomMode.PK_TEAM_OUT;
                    // Cross fight type 1 selects PK_ROUND. Any other value keeps PK_TEAM_OUT.
                    if (fightCrossStart.getCrossFightType() == 1) {
                        unionRoomModle = UnionRoomMode.PK_ROUND;
                    }
                    LiveUnionManager.Companion.getInstance().setUnionRoomMode(unionRoomModle);
                    break;
                case UL_FIGHT_END:
                    LiveUnionManager.Companion.getInstance().setUnionRoomMode(UnionRoomMode.QUEUE);
                    break;
                case UL_CROSS_FIGHT_TARGET_VOICE_CALL:
                    LinkVoiceTargetWindowIM linkTargetWindow = (LinkVoiceTargetWindowIM) payloadWrapper.getPayload();
                    LiveUnionLinkerManager.Companion.getInstance().setLinkVoiceTargetUser(linkTargetWindow.getVoiceCallList());
                    break;
                case ULIVE_VOICE_MIKE:
                    LinkVoiceMikeIM linkVoiceMikeIM = (LinkVoiceMikeIM) payloadWrapper.getPayload();
                    // The local mute is applied first, then the event and both adapters are
                    // updated. The remote audio stream is muted whenever mikeStatus is not 0.
                    agoraMuteLocalVoice(linkVoiceMikeIM);
                    LiveVoiceMike liveVoiceMike = new LiveVoiceMike(linkVoiceMikeIM.getShowTips(), linkVoiceMikeIM.getMikeStatus(), linkVoiceMikeIM.getUserId());
                    VoiceMikeRefreshEvent voiceMikeRefreshEvent = new VoiceMikeRefreshEvent(liveVoiceMike);
                    //上麦下麦提示
                    EventBus.getDefault().post(voiceMikeRefreshEvent);
                    if (linkVoiceSelfAdapter != null) {
                        linkVoiceSelfAdapter.mikeStatusChange(linkVoiceMikeIM.getUserId(), linkVoiceMikeIM.getMikeStatus());
                        linkVoiceSelfAdapter.notifyDataSetChanged();
                    }
                    if (linkVoiceSelfPKAdapter != null) {
                        linkVoiceSelfPKAdapter.mikeStatusChange(linkVoiceMikeIM.getUserId(), linkVoiceMikeIM.getMikeStatus());
                        linkVoiceSelfPKAdapter.notifyDataSetChanged();
                    }
                    // The (int) cast keeps only the low 32 bits of the long uid, so uids must fit
                    // in an int to reach the right stream.
                    AgoraAgentDelegate.INSTANCE.muteRemoteAudioStreamEx((int) linkVoiceMikeIM.getUserId(), linkVoiceMikeIM.getMikeStatus() != 0);
                    break;
                case ULIVE_VOICE_REPLY:
                    // A voice reply resets the heartbeat counter to 0.
                    mVoiceHeartbeatCounts = 0;
                    break;
                case APP_REDPACK_SWITCH:
                case APP_REDPACK_NUM:
                case APP_REDPACK_TRIGGER:
                case APP_REDPACK_PROCESS:
                    if (redPacketState != null) {
                        redPacketState.updateFromIM(payloadWrapper);
                    }
                    break;
                case APP_REDPACK_RAIN:
                    AppRedpackRainIM redpackRainIM = (AppRedpackRainIM) payloadWrapper.getPayload();
                    // A non-empty popo url opens that page instead of playing the rain, so the
                    // rain view is not updated in that case.
                    if (!TextUtils.isEmpty(redpackRainIM.getPopoUrl())) {
                        PageRouter.jump(mHost, redpackRainIM.getPopoUrl());
                    } else {
                        if (redPacketRain != null) {
                            redPacketRain.updateFromIM(redpackRainIM);
                        }
                    }
                    break;
                case APP_USE_PROP_NOTICE:
                    onReceivePropNoticeAnimation(payloadWrapper);
                    break;
                case APP_USER_VOLUME_NOTICE:
                    MixFightVolumeNoticeIM volumeNoticeIM = (MixFightVolumeNoticeIM) payloadWrapper.getPayload();
                    if (volumeNoticeIM != null) {
                        // A target uuid of -1 applies the volume to every target voice window,
                        // skipping null entries. Any other value adjusts that single uid.
                        if (volumeNoticeIM.getTargetUuid() == -1L) {
                            List<LinkVoiceWindow> linkVoiceTargetUser = LiveUnionLinkerManager.Companion.getInstance().getLinkVoiceTargetList();
                            for (LinkVoiceWindow voiceWindow : linkVoiceTargetUser) {
                                if (voiceWindow != null)
                                    AgoraAgentDelegate.INSTANCE.adjustUserPlaybackSignalVolumeEx((int) voiceWindow.getUid(), volumeNoticeIM.getVolume());
                            }
                        } else {
                            AgoraAgentDelegate.INSTANCE.adjustUserPlaybackSignalVolumeEx((int) volumeNoticeIM.getTargetUuid(), volumeNoticeIM.getVolume());
                        }
                    }
                    break;
                case APP_BUSINESS_SLIDE:
                case APP_REDPACK_SLIDE:
                    unionGiftFloatLayout.addItem(payloadWrapper);
                    break;
                case APP_GUIDE_SEND_GIFT://送礼引导
                    GuideSendGiftIM guideSendGiftIM = (GuideSendGiftIM) payloadWrapper.getPayload();
                    // The gift code must be stored before the guide popup is shown.
                    giftCodeGuideSendGift = guideSendGiftIM.getGiftCode();
                    showSendGiftGuidePopupWindow();
                    break;
                case ULIVE_GIFT_LIGHT_UP:
                    unionGiftFloatLayout.addItem(payloadWrapper);
                    break;
                case ULIVE_BUY_NOBLE_BULLETIN:  //公屏飘窗处理
                    addLiveMsg(payloadWrapper);
                    break;
                case ULIVE_BUY_NOBLE_SLIDE:     //飘窗处理
                    unionGiftFloatLayout.addItem(payloadWrapper);
                    break;
                case ULIVE_BG_CHANGE://更换直播间背景
                    if (getActivity() != null && getActivity() instanceof LiveUnionActivity) {
                        BgChangeIM bgChangeIM = (BgChangeIM) payloadWrapper.getPayload();
                        ((LiveUnionActivity) getActivity()).setChangeBackground(bgChangeIM.getBgUrl());
                    }
                    break;
                case ULIVE_MASK:
                    // The mask ack sends 1, and the unmask ack below sends 2, with the message id.
                    AckExtKt.maskAck(mHost, payloadWrapper.getMsgId(), 1);
                    break;
                case ULIVE_UN_MASK:
                    AckExtKt.maskAck(mHost, payloadWrapper.getMsgId(), 2);
                    break;
                case ULIVE_ANCHOR_UPGRADE:
                    AnchorLevelUpgradeIM anchorLevelUpgradeIM = ((AnchorLevelUpgradeIM) payloadWrapper.getPayload());
                    if (anchorLevelUpgradeIM != null) {
                        if (mAnchorLevelProgressView != null)
                            mAnchorLevelProgressView.updateUI(anchorLevelUpgradeIM.getLevelName(), anchorLevelUpgradeIM.getStarNum(), anchorLevelUpgradeIM.getEntryIcon(), anchorLevelUpgradeIM.getAnchorUid());
                        AnchorLevelUpgradeDialog.Companion.newInstance(anchorLevelUpgradeIM).show(mHost.getSupportFragmentManager(), "anchorLevelUpgradeDialog");
                    }
                    break;
                case ULIVE_ANCHOR_PERIOD:
                    AnchorLevel anchorLevel = (AnchorLevel)payloadWrapper.getPayload();
                    if (anchorLevel!=null){
                        // Period updates apply only when the payload's uid is the current anchor.
                        if(mAnchorLevelProgressView!=null&&anchorLevel.getUid()==getAnchorUid()){
                            mAnchorLevelProgressView.updateUI(anchorLevel);
                        }
                    }
                    break;

                case ACTIVITY_NORMAL:
                    ActivityNormalBase activityNormalBase = (ActivityNormalBase)payloadWrapper.getPayload();
                    // Type 5 goes to the rank entry view. Every other type makes the normal
                    // activity view visible and fills it.
                    if (activityNormalBase.getType()==5) {
                        activityRankEntryView.update(activityNormalBase);
                    }else{
                        activityNormalView.setVisibility(View.VISIBLE);
                        activityNormalView.setBase(activityNormalBase);
                    }
                    break;
                case APP_ANIMATION:
                    AppAnimation appAnimation = (AppAnimation) payloadWrapper.getPayload();
                    if (appAnimation != null) {
                        if (!TextUtils.isEmpty(appAnimation.getAnimationUrl())) {
                            if (webpView != null) {
                                webpView.judgeAppAnimationShow(appAnimation, getActivity());
                            }
                        }
                    }
                    break;
                case APP_COUNT_DOWN:
                    AppCountdown appCountdown = (AppCountdown)payloadWrapper.getPayload();
                    if (appCountdown!=null){
                        showActivityCountdownView(true,appCountdown);
                    }
                    break;
                case ACTIVITY_TASK_FINISH_NOTICE:
                    ActivityTaskFinishNotice activityTaskFinishNotice = (ActivityTaskFinishNotice) payloadWrapper.getPayload();
                    if (activityTaskFinishNotice!=null){
                        String taskFinishPopUrl = activityTaskFinishNotice.getTaskFinishPopUrl();
                        PageRouter.jumpIsolatePromoview(mHost,taskFinishPopUrl);
                    }
                    break;
                case ULIVE_WINNING_BULLETIN:
                    if (payloadWrapper.getPayloadType() == PayloadType.ULIVE_WINNING_BULLETIN) {
                        LiveText bulletinText = (LiveText) payloadWrapper.getPayload();
                        if (bulletinText == null || userBase == null || playMsgLimit(bulletinText.getExpandJsonInfo()))
                            return;
                    }
                    addLiveMsg(payloadWrapper);
                    break;
                case ULIVE_MERGE:
                    PayloadMerge merge = (PayloadMerge) payloadWrapper.getPayload();
                    MergeHandleUtil.Companion.handle(ActionType.ULIVE,merge.getList());
                    break;
                case ULIVE_EXPRESSION:
                    addLiveMsg(payloadWrapper);
                    break;
                case ULIVE_HISTORY_CHAT:
                    LiveHistoryChat historyChat = (LiveHistoryChat) payloadWrapper.getPayload();
                    // A null or empty history list does nothing. Each history chat is rewrapped as
                    // ULIVE_CHAT with the receipt time and this message's live uids, then added as
                    // one batch.
                    if (historyChat != null && historyChat.getHistoryList() != null && historyChat.getHistoryList().size() > 0) {
                        List<PayloadWrapper<Object>> wrappers = new ArrayList<>();
                        for(LiveChat liveChat : historyChat.getHistoryList()) {
                            PayloadWrapper<Object> replyWrapper = new PayloadWrapper<>();
                            // Every rebuilt item gets the same receipt-time timestamp, not the
                            // time the chat was originally sent.
                            replyWrapper.setTime(System.currentTimeMillis());
                            replyWrapper.setPayload(liveChat);
                            replyWrapper.setContentShow(liveChat.getText());
                            replyWrapper.setPayloadType(PayloadType.ULIVE_CHAT);
                            replyWrapper.setLiveShortUid(payloadWrapper.getLiveShortUid());
                            replyWrapper.setLiveUid(payloadWrapper.getLiveUid());
                            wrappers.add(replyWrapper);
                        }
                        addLiveHistoryMsg(wrappers);
                    }
                    break;
                case MIX_MODULE_FIGHT_CRITICAL_MOMENT:
                case MIX_MODULE_FIGHT_KILL_MOMENT:
                    addLiveMsg(payloadWrapper);
                    break;
                case MIX_MODULE_FIGHT_BEGIN:
                    addLiveMsg(payloadWrapper);
                    break;
                case MIX_MODULE_FIGHT_RESULT:
                    MixFightResultIM mixFightResultIM = (MixFightResultIM) payloadWrapper.getPayload();
                    addLiveMsg(payloadWrapper);
                    break;
                case MIX_MODULE_FIGHT_MVP:
                    MixFightMvpIM mvpWrapper = (MixFightMvpIM) payloadWrapper.getPayload();
                    addLiveMsg(payloadWrapper);
                    break;
                case MIX_MODULE_FIGHT_END:
                    // The end of a module fight returns the room to QUEUE and also adds a screen
                    // message.
                    LiveUnionManager.Companion.getInstance().setUnionRoomMode(UnionRoomMode.QUEUE);
                    addLiveMsg(payloadWrapper);
                    break;
                //乱斗开始
                case MIX_SCUFFLE_BEGIN:
                    LiveUnionManager.Companion.getInstance().setUnionRoomMode(UnionRoomMode.PK_MIX_SCUFFLE);
                    addLiveMsg(payloadWrapper);
                    break;
                //乱斗关键时刻
                case MIX_SCUFFLE_CRITICAL_MOMENT:
                    addLiveMsg(payloadWrapper);
                    break;
                //乱斗结束
                case MIX_SCUFFLE_END:
                    // The scuffle end returns to QUEUE but adds no message to the public chat.
                    LiveUnionManager.Companion.getInstance().setUnionRoomMode(UnionRoomMode.QUEUE);
                    break;
                //乱斗准备
                case MIX_SCUFFLE_READY:
                    addLiveMsg(payloadWrapper);
                    break;
                case UL_FIGHT_MUTE_ANCHOR_MIC://静麦
                    UnionPKMuteIM unionPKMuteIM = (UnionPKMuteIM) payloadWrapper.getPayload();
                    LinkVoiceWindow target = LiveUnionLinkerManager.Companion.getInstance().getLinkVoiceTargetManager();
                    if (target != null && target.getUid() == unionPKMuteIM.getAnchorId()) {
                        // The mute status maps inversely. Status 1 stores mikeStatus 0 and any
                        // other value stores 1. It applies only when the target manager's uid
                        // matches the anchor id.
                        target.setMikeStatus(unionPKMuteIM.getStatus() == 1 ? 0 : 1);
                        LiveUnionLinkerManager.Companion.getInstance().setLinkVoiceTargetManager(target);
                    }
                    break;
                case UL_FIGHT_MANAGER_STATE:
                    UnionFightManagerState stateIM = (UnionFightManagerState) payloadWrapper.getPayload();
                    if (stateIM.getUpMic()) {
                        // This local userBase shadows the field userBase, so the field is left
                        // unchanged here.
                        UserBase userBase = stateIM.getUserInfoMsg();
                        if (userBase != null) {
                            // A muted mic maps to mikeStatus 1, otherwise 0.
                            LinkVoiceWindow linkVoiceWindow = new LinkVoiceWindow(
                                    userBase.getUid(),
                                    userBase.getName(),
                                    userBase.getAvatar(),
                                    userBase.getHideUser(),
                                    stateIM.getMutedMic() ? 1 : 0,//mikestatus
                                    stateIM.getVolume(),
                                    0,
                                    true,
                                    0,
                                    false
                            );
                            LiveUnionLinkerManager.Companion.getInstance().setLinkVoiceTargetManager(linkVoiceWindow);
                        }
                    } else {//下麦
                        // On leaving the mic, the target manager is restored from
                        // getLinkVoiceManagerTemp().
                        LiveUnionLinkerManager.Companion.getInstance().setLinkVoiceTargetManager(getLinkVoiceManagerTemp());
                    }
                    break;
                // type 1 开麦，其他闭麦
                case ULIVE_MANAGER_MIC_SWITCH:
                    ULiveManagerMicSwitch micSwitchIM = (ULiveManagerMicSwitch) payloadWrapper.getPayload();
                    if (micSwitchIM != null && linkVoiceSelfManagerAdapter != null) {
                        // Type 1 opens the mic and any other type mutes it. Nothing changes unless
                        // the manager adapter exists.
                        LiveUnionLinkerManager.Companion.getInstance().muteRemoteAudioStream(micSwitchIM.getUid(), micSwitchIM.getType() != 1);
                        linkVoiceSelfManagerAdapter.mikeStatusChange(micSwitchIM.getType() != 1 ? 1 : 0);
                        linkVoiceSelfManagerAdapter.notifyDataSetChanged();
                    }
                    break;
                case ULIVE_MANAGER_CHANGE:
                    ULiveManagerChange uLiveManagerChange = (ULiveManagerChange) payloadWrapper.getPayload();
                    if (uLiveManagerChange != null) {
                        // The list is cleared first, so after a type 1 change it holds at most one
                        // window.
                        if (mLinkVoiceManagerSelfUsers != null) //先清理掉
                            mLinkVoiceManagerSelfUsers.clear();
                        UserBase userInfoMsg = uLiveManagerChange.getUserInfoMsg();
                        if (uLiveManagerChange.getType() == 1) {  //拉起或有权限
                            if (userInfoMsg != null) {
                                // Type 1 unmutes the user and adds a window with mikeStatus 0 and
                                // volume -1. Other types only mute the user and leave the list
                                // empty.
                                LiveUnionLinkerManager.Companion.getInstance().muteRemoteAudioStream(userInfoMsg.getUid(), false);
                                if (mLinkVoiceManagerSelfUsers != null)
                                    mLinkVoiceManagerSelfUsers.add(new LinkVoiceWindow(userInfoMsg.getUid(),
                                            userInfoMsg.getName(),
                                            userInfoMsg.getAvatar(),
                                            userInfoMsg.getHideUser(),
                                            0,
                                            -1,
                                            0,
                                            true,
                                            0L,
                                            false));
                            }
                        } else {  //移除或无权限
                            if (userInfoMsg != null) {
                                LiveUnionLinkerManager.Companion.getInstance().muteRemoteAudioStream(userInfoMsg.getUid(), true);
                            }
                        }
                        // The list is pushed to the linker even when it is null. The voice windows
                        // are then rebuilt.
                        LiveUnionLinkerManager.Companion.getInstance().setLinkVoiceSelfManagerList(mLinkVoiceManagerSelfUsers);
                        initVoiceWindowData();
                    }
                    break;

                case ULIVE_QUEUE_CHANGE:
                    ULiveQueueChange uLiveQueueChange = (ULiveQueueChange) payloadWrapper.getPayload();
                    if (uLiveQueueChange != null) {
                        // A queue change posts the anchor event, stores the new queue count and
                        // shows it on the card.
                        EventBus.getDefault().post(new UnionLiveUserEvent(getAnchorUid()));
                        LiveUnionManager.Companion.getInstance().setAnchorQueueNum(uLiveQueueChange.getAnchorQueueNum());
                        if (mUnionCardView != null) {
                            mUnionCardView.nextSecondShow(uLiveQueueChange.getAnchorQueueNum());
                        }
                    }
                    // The gift dialog's anchor list is refreshed even when the queue payload is
                    // null.
                    if (sendGiftDialog != null) {
                        sendGiftDialog.getSendAnchorInitList();
                    }
                    break;
                case UL_PERSONAL_FIGHT_START:
                    LiveUnionManager.Companion.getInstance().setUnionRoomMode(UnionRoomMode.PK_SCUFFLE);
                    break;
                case APP_COUPLE_GIFT_NOTICE:
                    onReceiveCoupleGift(payloadWrapper);
                    break;
                default:
                    break;
            }
            //转发给子模块类型
            if (getActivity() instanceof LiveUnionActivity) {
                ((LiveUnionActivity) getActivity()).onReceiveLiveMessage(payloadWrapper);
            }
    }

}
