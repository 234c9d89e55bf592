package os.imlive.main.ui.live.fragment;

import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.main.FloatingApplication;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.LiveChat;
import os.imlive.main.data.im.payload.live.LiveHistoryChat;
import os.imlive.main.data.im.payload.live.LiveWishText;
import os.imlive.main.data.im.payload.live.RoomGift;
import os.imlive.main.data.model.DatingInfo;
import os.imlive.main.data.model.Gift;
import os.imlive.main.data.model.LiveVoiceEntryData;
import os.imlive.main.data.model.PKInvite;
import os.imlive.main.data.model.PKInviteList;
import os.imlive.main.data.model.RelaxGameRoomModel;
import os.imlive.main.data.model.Room;
import os.imlive.main.data.model.RoomFightInfo;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.event.AnchorVoiceListEvent;
import os.imlive.main.data.model.event.BackSingleEvent;
import os.imlive.main.data.model.event.CommonEvent;
import os.imlive.main.data.model.event.EventType;
import os.imlive.main.data.model.event.FightScoreChangeEvent;
import os.imlive.main.data.model.event.MobileControlEvent;
import os.imlive.main.data.model.event.MoreWebLayoutJSInvokeEvent;
import os.imlive.main.data.model.event.PKInviteEvent;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.mvvm.app.util.DatetimeUtil;
import os.imlive.main.pusher.agora.Texture;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.activity.LivePlayActivity;
import os.imlive.main.ui.live.activity.LiveVoicePrepareActivity;
import os.imlive.main.ui.live.dialog.AnchorUserMoreWebLayout;
import os.imlive.main.ui.live.dialog.DeprecatedRedPacketDialog;
import os.imlive.main.ui.live.dialog.GuideTrueLoveWindow;
import os.imlive.main.ui.live.dialog.NewUserGiftDialog;
import os.imlive.main.ui.live.dialog.RoomSendGiftDialog;
import os.imlive.main.ui.live.manager.LiveVoiceIndicatorManager;
import os.imlive.main.ui.live.manager.LiveVoiceManager;
import os.imlive.main.ui.live.util.ProcessControl;
import os.imlive.main.ui.live.widget.LiveActivityNormalBombRecordView;
import os.imlive.main.ui.live.widget.LiveRedPacketStateView;
import os.imlive.main.ui.live.widget.RichRatioFloatView;
import os.imlive.main.ui.live.widget.voice.LiveVoiceLinkerView;
import os.imlive.main.ui.live.widget.voice.LiveVoiceRoomTemplateView;
import os.imlive.main.ui.live.widget.voice.RoomMode;
import os.imlive.main.ui.msg.fragment.MsgFragmentHalf;
import os.imlive.main.ui.pub.PubAdapter;
import os.imlive.main.ui.widget.RoundTextView;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.util.DateUtil;
import os.imlive.main.util.HawkListUtil;
import os.imlive.main.util.MobAgent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.util.LogUtil;

public class LiveVoiceRoomFragment extends BaseFragment {
    public static final String TAG = LiveVoiceRoomFragment.class.getSimpleName();
    @BindView
    public ImageView tvVoiceRoomSetting;
    @BindView
    public RecyclerView livePubRv;
    @BindView
    public TextView liveFollowImg;
    public AppCompatActivity mHost;
    public PubAdapter mPubAdapter;
    public int skipChatPosition;
    public RoomSendGiftDialog sendGiftDialog;
    public NewUserGiftDialog newUserGiftDialog;
    public RichRatioFloatView mRichRatioFloatView;
    @BindView
    public View viewMorePlace;
    @BindView
    public TextView mTvPlayWay;
    @BindView
    public LiveRedPacketStateView redPacketState;
    public boolean mFollowed = false;
    public DeprecatedRedPacketDialog mDeprecatedRedPacketDialog = null;
    @BindView
    public AppCompatImageView ivPopGift;
    @BindView
    public AppCompatImageView ivPopLiveGift;
    @BindView
    public RelativeLayout rlyPopAnchorView;
    public Room mRoom;
    public MsgFragmentHalf msgFragmentHalf;
    public boolean isShowBanner = false;
    public AnchorUserMoreWebLayout mAnchorUserMoreWebLayout;
    public CommDialog commDialog;
    public boolean isBlack = false;
    public Map<Integer, RoundTextView> roundTextViews;
    public long tAnchorUid = 0L;
    @BindView
    public @Nullable
    LiveVoiceLinkerView linkerView;
    public PKInvite pkInvite = null;
    public int step;
    public boolean isInterceptor;
    @BindView
    public @Nullable
    LiveActivityNormalBombRecordView bombRecordView;
    public GuideTrueLoveWindow guideRelaxGameWindow;
    public LiveVoiceEntryData mLiveVoiceEntryData;
    @BindView
    public LiveVoiceRoomTemplateView mLiveVoiceRoomTemplateView;

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Room teardown runs before the shared list cache is destroyed, and both run before the
        // fragment itself is destroyed.
        destroy();
        HawkListUtil.getInstance().destroy();
        super.onDestroy();
    }

    /**
     * Enters or re-enters a voice room and resets per-room UI and state. data, its room and the
     * room's master user must be non-null.
     */
    public void onEntryRoom(final LiveVoiceEntryData data, final boolean hostGiftRoom) {
        Log.e("stepTag", "LiveVoiceRoomFragment onEntryRoom " + DateUtil.getCurrentDate());
        LiveVoicePrepareActivity liveVoicePrepareActivity = (LiveVoicePrepareActivity) FloatingApplication
                .getInstance().getActivity(LiveVoicePrepareActivity.class);
        // Closes the prepare screen if it is still open, so it does not stay behind the room.
        if (liveVoicePrepareActivity != null && !liveVoicePrepareActivity.isDestroyed() && !liveVoicePrepareActivity.isFinishing()) {
            liveVoicePrepareActivity.finish();
        }
        mRoom = data.getRoom();
        configureHonourView(data);
        mLiveVoiceEntryData = data;
        UserBase master = mRoom.getMasterUser();
        // The room mode is set from the template type first. The bomb, fight and relax-game checks
        // below each overwrite it, so when several apply, the last one wins: relax game, then
        // fight, then bomb.
        LiveVoiceManager.Companion.getInstance().setRoomMode(RoomMode.Companion.find(mRoom.getTemplateType()));
        setAnchor(master.getShortId(), master.getLiangNum(), master.getName(), master.getAvatar());
        if (LiveVoiceManager.Companion.getInstance().getRoomMode().isCrossFight()) {
            // Outside an active cross fight, the state is forced to END so no earlier fight state
            // carries over.
            if (mRoom.isInCrossFight()) fetchCrossFightBoard(); else LiveVoiceManager.Companion.getInstance().setCrossFightState(CrossFightState.END);
            configureCrossFightRankView();
            if (linkerView != null) linkerView.micShow(LiveVoiceManager.Companion.getInstance().getMicShow(), false);
        }
        if (mRoom.getThrowBomb()) {
            LiveVoiceManager.Companion.getInstance().setRoomMode(RoomMode.BOMB);
            if (bombRecordView != null) bombRecordView.entryRoomAfterStartGame();
        }
        final DatingInfo datingInfo = mRoom.getDatingInfo();
        if (null != datingInfo) {
            LiveVoiceIndicatorManager.Companion.getInstance().setStepInfo(datingInfo);
            // A null assistance switch counts as off.
            LiveVoiceIndicatorManager.Companion.getInstance().setSwitchState(Boolean.TRUE.equals(datingInfo.getAssistanceSwitch()));
            showRelationSelectDialog(datingInfo);
        }
        final RoomFightInfo roomFightInfo = mRoom.getRoomFightInfo();
        if (null != roomFightInfo) {
            LiveVoiceManager.Companion.getInstance().setRoomMode(RoomMode.FIGHT);
            EventBus.getDefault().post(FightScoreChangeEvent.obtain(roomFightInfo));
        }
        final RelaxGameRoomModel relaxGameInfo = mRoom.getRelaxGameInfo();
        if (null != relaxGameInfo && relaxGameInfo.getInGame()) {
            LiveVoiceManager.Companion.getInstance().setRoomMode(RoomMode.RELAX_GAME);
            relaxGameStart();
        }
        showWishTask();
        isShowBanner = false;
        setFontIsMax(false);
        // The layout-params cast requires the chat list's parent to be a RelativeLayout. The list
        // is reset to fill it.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) livePubRv.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        livePubRv.setLayoutParams(layoutParams);
        // One follow flag drives the follow button, the red-packet dialog and the chat adapter.
        mFollowed = mRoom.getFollow();
        liveFollowImg.setVisibility(mFollowed ? View.GONE : View.VISIBLE);
        if (mDeprecatedRedPacketDialog != null && mFollowed) {
            mDeprecatedRedPacketDialog.setFollowStatus();
        }
        mPubAdapter.setFollow(mFollowed);
        if (getActivity() != null) {
            if (getActivity() instanceof LivePlayActivity) {
                LivePlayActivity p = (LivePlayActivity) getActivity();
            }
        }
        setFreeBarrageNum(mLiveVoiceEntryData.getChatWorldNum());
        AppConfigSharedPreferences.setAppInfoInt(mHost, AppConfigSharedPreferences.BARRAGE_ORIGINAL_PRICE_ROOM, mLiveVoiceEntryData.getChatWorldOriginalPrice());
        // The map is cleared before the banners are set so entries from a previous room are not
        // reused.
        if (roundTextViews != null) {
            roundTextViews.clear();
        }
        setBanner(data.getBannerList(), data.getBannerCycleSecs());
        setBannerWebView(data.getWebViewBannerList(), data.getWebBannerUrl());
        initPlumFlowerRank();
        initFamilyMembers();
        judgeTip();
        getLiveResourceList();
        /*
          获取直播间广告
         */
        getLiveAdvertisement();
        /*
         * 是否显示连麦入口
         */
        if (!isBlack) setLianMaiEntrance();
        entryNewLiveRoom(hostGiftRoom);
        // The entry statistic is sent only for a positive live id.
        if (getLiveId() > 0) {
            MobAgent.pushIntoLiveRoom(mHost);
        }
        ivPopGift.setVisibility(View.INVISIBLE);
        ivPopLiveGift.setVisibility(View.INVISIBLE);
        rlyPopAnchorView.setVisibility(View.INVISIBLE);
        // The old gift dialog references are dropped so the next open builds them for this room;
        // they are not dismissed here.
        if (newUserGiftDialog != null) {
            newUserGiftDialog = null;
        }
        if (sendGiftDialog != null) {
            sendGiftDialog = null;
        }
        if (guideRelaxGameWindow != null && guideRelaxGameWindow.isShowing()) {
            guideRelaxGameWindow.dismiss();
        }
        showLiveReturnPackageDialog();
        showBlindBoxResultDialog();
        // The sign-in result dialog is shown 500 ms after entry, after the return-package and
        // blind-box dialogs.
        ExtKt.runDelay(500, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                showSignInResultDialog();
                return null;
            }
        });
        initVoiceWindow();
        // Recommend status is fetched unless interception is on and step is not 1.
        if (!isInterceptor || step == 1) {
            getLiveCommendStatus();
        }
        initAnchorUserMoreWebLayout();
        final String specificBgApiBgUrl = mLiveVoiceEntryData.getLiveBackgroundUrl();
        List<String> no = null;
        setBackgroundUrl(specificBgApiBgUrl, no);
        updateView();
        if (null != msgFragmentHalf) msgFragmentHalf.dismiss();
        // Both a null and an empty game description hide the play-way entry.
        if (mRoom.getGameDesc() != null && !mRoom.getGameDesc().equals("")) {
            mTvPlayWay.setVisibility(View.VISIBLE);
            // The key is the user id plus today's date, e.g. "1001 " followed by the date. The
            // guide opens automatically unless this exact key is already stored for today.
            String string = UserManager.getInstance().getMyUid() + " " + DatetimeUtil.INSTANCE.getToday();
            String string2 = AppConfigSharedPreferences.getAppInfoString(requireContext(), AppConfigSharedPreferences.TODAY_NOT_SHOW_ROOM_PLAY_TIME, "");
            if (!string.equals(string2)) {
                mTvPlayWay.performClick();
            }
        } else {
            mTvPlayWay.setVisibility(View.GONE);
        }
        // The template view may be absent from the layout.
        if (mLiveVoiceRoomTemplateView != null) {
            mLiveVoiceRoomTemplateView.updateUI();
        }
        if (null != redPacketState) redPacketState.requestRedPacketInfo();
        viewMorePlace.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCrossFightPermissionEvent(CommonEvent<Long> event) {
        // Every CommonEvent reaches each CommonEvent subscriber, so each handler filters on its
        // own type and ignores the rest.
        if (event.getType() != EventType.RoomCrossFightPermission) return;
        if (null != tvVoiceRoomSetting) tvVoiceRoomSetting.setVisibility(LiveVoiceManager.Companion.getInstance().isAdmin() ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCrossFightUpMicEvent(CommonEvent<Long> event) {
        if (event.getType() != EventType.RoomCrossFightUpMic) return;
        LogUtil.logErrorWithTag("channelMediaRelay", "receive EventType.RoomCrossFightUpMic");
        startChannelMediaRelay();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileControlEvent(MobileControlEvent event) {
        // The previous float view is reset before a new one is built, so only one stays active.
        resetRichRatioView();
        mRichRatioFloatView = new RichRatioFloatView(mHost, null, 0, "richRatioRoom");
        mRichRatioFloatView.update(event.getMobileControl());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackSingle(BackSingleEvent event) {
        isPkEnd();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPKInvite(final PKInviteEvent pkInviteEvent) {
        // While a virtual live background is active, PK is blocked. Confirming the dialog turns
        // the background off, then sends the invite as in the plain branch.
        if (Texture.isIntercept && Texture.InterceptType.LIVE_BG.equals(Texture.sInterceptType)) {
            if (commDialog == null) {
                commDialog = new CommDialog(getContext());
            }
            commDialog.showDialogComm(view -> {
                Texture.refresh(null, null, Texture.InterceptType.LIVE_BG);
                dismissLiveFrameDialog();
                commDialog.dismiss();
                //发起pk
                if (pkInviteEvent != null) {
                    PKInviteList mPKInviteList = pkInviteEvent.mPKInviteList;
                    int mPosition = pkInviteEvent.mPosition;
                    // The target anchor uid is recorded before the invite is sent. The invite list
                    // and its user must be non-null here.
                    tAnchorUid = mPKInviteList.getUser().getUid();
                    pkInvite(mPKInviteList, mPosition);
                }
            }, "使用虚拟背景时，无法使用PK功能，点击“继续发起PK”将自动关闭虚拟背景", view -> commDialog.dismiss(), "取消", "继续发起PK", null);
            commDialog.show();
        } else {
            if (pkInviteEvent != null) {
                PKInviteList mPKInviteList = pkInviteEvent.mPKInviteList;
                int mPosition = pkInviteEvent.mPosition;
                tAnchorUid = mPKInviteList.getUser().getUid();
                pkInvite(mPKInviteList, mPosition);
            }
        }
    }

    /**
     * 收到多人聊天室信息
     *
     * @param voicePubMsgEvent VoicePubMsgEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onReceiveLiveMessage(VoicePubMsgEvent voicePubMsgEvent) {
        PayloadWrapper<Object> payloadWrapper = voicePubMsgEvent.getWrapper();
        if (payloadWrapper == null) {
            return;
        }
        // Messages whose exclude list contains this user are never shown to them.
        if (payloadWrapper.getExcludes() != null && payloadWrapper.getExcludes().contains(getMyUid())) {
            return;
        }
        //是否最小化
        boolean isMinimize = voicePubMsgEvent.getMinimize();
        // When minimized, every payload is appended as-is, with no per-type handling.
        if (isMinimize) {
            mPubAdapter.addData(payloadWrapper);
            scrollToBottom(true);
        } else {
            switch (payloadWrapper.getPayloadType()) {
                case ROOM_FOLLOW:
                case ROOM_SYS:
                case ROOM_TIPS:
                case ROOM_TITLE:
                case ROOM_CHAT:
                case APP_ACTIVITY_BULLETIN:
                case APP_REDPACK_BULLETIN:
                    // Limited activity bulletins are dropped entirely, not only left unplayed.
                    if (PayloadType.APP_ACTIVITY_BULLETIN.equals(payloadWrapper.getPayloadType())) {
                        if (playMsgLimit(((LiveWishText) payloadWrapper.getPayload()).getExpandJsonInfo())) {
                            return;
                        }
                    }
                    addLiveMsg(payloadWrapper);
                    if (PayloadType.ROOM_CHAT.equals(payloadWrapper.getPayloadType())) {
                        // addLiveMsg appends at the end, so size() - 1 is the index of the message
                        // that mentions this user; it is kept as the target for the @ prompt.
                        if (((LiveChat) payloadWrapper.getPayload()).getRemindUid() == UserManager.getInstance().getMyUid()) {
                            skipChatPosition = mPubAdapter.getDatas().size() - 1;
                            showAtTextView();
                        }
                    }
                    break;
                case ROOM_ACTION:
                    final LiveChat liveChat = (LiveChat) payloadWrapper.getPayload();
                    boolean myselfComeIn = false;
                    if (liveChat != null) {
                        if (liveChat.getUser() != null && liveChat.getUser().getUid() == getMyUid()) {
                            myselfComeIn = true;
                        }
                    }
                    Log.e(TAG, "current user come in = " + myselfComeIn);
                    if (!isMinimize && liveChat != null && liveChat.getUser() != null) {
                        if (liveChat.getUser().getUid() == getMyUid()) {
                            // The user's own entrance notice is held back 3000 ms through the
                            // handler as message 108. Other users' entrances are shown at once.
                            Message msg = new Message();
                            msg.what = 108;
                            msg.obj = payloadWrapper;
                            commHandler.sendMessageDelayed(msg, 3000);
                        } else {
                            addLiveMsg(payloadWrapper);
                        }
                    } else {
                        addLiveMsg(payloadWrapper);
                    }
                    break;
                case ROOM_LIKE:
                    addLiveMsg(payloadWrapper);
                    addPraise(5);
                    break;
                case ROOM_GIFT:
                    // When the gift animation switch is off, this returns before addLiveMsg, so
                    // the gift line is not added to the chat list either.
                    if (!ProcessControl.INSTANCE.invoke(ProcessControl.ConfigName.GiftAnim)) return;
                    if (!isMinimize) {
                        onReceiveGiftRoom(payloadWrapper);
                        Log.d("hostGiftRoom", "have send");
                        RoomGift mRoomGift = (RoomGift) payloadWrapper.getPayload();
                        // A null gift payload returns after onReceiveGiftRoom has already run,
                        // which skips both the animation and the chat line.
                        if (mRoomGift == null) {
                            return;
                        }
                        Gift gift = new Gift();
                        gift.setIconUrl(mRoomGift.getGift().getIconUrl());
                        List<RoomGift.User> toUsers = mRoomGift.getToUsers();
                        RoomSendGiftDialog.sendAllGiftAnim(gift.getIconUrl(), mRoomGift.getUser().getUid(), toUsers);
                    }
                    addLiveMsg(payloadWrapper, true);
                    break;
                case ROOM_HISTORY_CHAT:
                    final LiveHistoryChat historyChat = (LiveHistoryChat) payloadWrapper.getPayload();
                    // Each history entry is rebuilt as a room payload using this wrapper's live
                    // ids, then appended in list order.
                    if (historyChat != null && historyChat.getHistoryList() != null && historyChat.getHistoryList().size() > 0) {
                        List<LiveChat> historyList = historyChat.getHistoryList();
                        for (LiveChat mLiveChat : historyList) {
                            PayloadWrapper<LiveChat> wrapper = mLiveChat.toRoomPayload(payloadWrapper.getLiveShortUid(), payloadWrapper.getLiveUid());
                            addLiveMsg(wrapper);
                        }
                    }
                    break;
                case ROOM_WELCOME_WORD:
                    addLiveMsg(payloadWrapper);
                    break;
                case ROOM_INTERACT_INVITE:
                    addLiveMsg(payloadWrapper);
                    break;
                default:
                    break;
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void moreWebLayoutJSInvoke(MoreWebLayoutJSInvokeEvent moreWebLayoutJSInvokeEvent) {
        if (moreWebLayoutJSInvokeEvent == null) {
            return;
        }
        // Events that arrive before the web layout exists, or after the host starts finishing, are
        // ignored.
        if (mAnchorUserMoreWebLayout == null || mHost == null || mHost.isFinishing() || mHost.isDestroyed()) {
            return;
        }
        mAnchorUserMoreWebLayout.getToolState(moreWebLayoutJSInvokeEvent.getType(), moreWebLayoutJSInvokeEvent.getState());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnchorVoiceListEvent(AnchorVoiceListEvent eventBool) {
        // The voice-list user takes precedence over the calling user. If both are null, no profile
        // opens.
        if (eventBool.getVoiceUserList() != null) {
            showProfileDialog(eventBool.getVoiceUserList().getUuid());
        } else if (eventBool.getCallingUser() != null) {
            showProfileDialog(eventBool.getCallingUser().getUuid());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
