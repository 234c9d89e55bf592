package os.imlive.main.ui.live.fragment;
import android.content.ContentResolver;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import com.misalia.gamelibrary.CFGameSDK;
import com.misalia.gamelibrary.view.webview.CFGWebView;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.im.parser.ActionType;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.ActivityNormalBase;
import os.imlive.main.data.im.payload.live.ActivityTaskFinishNotice;
import os.imlive.main.data.im.payload.live.AppAnimation;
import os.imlive.main.data.im.payload.live.AppCountdown;
import os.imlive.main.data.im.payload.live.AppRedpackRainIM;
import os.imlive.main.data.im.payload.live.ContentStyle;
import os.imlive.main.data.im.payload.live.GuideSendGiftIM;
import os.imlive.main.data.im.payload.live.GuideUpMicIM;
import os.imlive.main.data.im.payload.live.HtmlContentUtils;
import os.imlive.main.data.im.payload.live.LiveChatBarrage;
import os.imlive.main.data.im.payload.live.LiveMount;
import os.imlive.main.data.im.payload.live.LiveOnoff;
import os.imlive.main.data.im.payload.live.LiveSlide;
import os.imlive.main.data.im.payload.live.LiveText;
import os.imlive.main.data.im.payload.live.LiveWishGiftWorld;
import os.imlive.main.data.im.payload.live.PayloadMerge;
import os.imlive.main.data.im.payload.live.RoomCrossFightResultIM;
import os.imlive.main.data.im.payload.live.RoomCrossFightSilenceIM;
import os.imlive.main.data.im.payload.live.RoomCrossFightStartIM;
import os.imlive.main.data.im.payload.live.RoomDatingRelationSelect;
import os.imlive.main.data.im.payload.live.RoomDatingResult;
import os.imlive.main.data.im.payload.live.RoomExpression;
import os.imlive.main.data.im.payload.live.RoomExpressionNew;
import os.imlive.main.data.im.payload.live.RoomFightAddTimeIM;
import os.imlive.main.data.im.payload.live.RoomFightEndIM;
import os.imlive.main.data.im.payload.live.RoomFightScoreChangeIM;
import os.imlive.main.data.im.payload.live.RoomFightStartIM;
import os.imlive.main.data.im.payload.live.RoomKSeatCrown;
import os.imlive.main.data.im.payload.live.RoomKnockApply;
import os.imlive.main.data.im.payload.live.RoomKnockAudit;
import os.imlive.main.data.im.payload.live.RoomPushReplace;
import os.imlive.main.data.im.payload.live.RoomSeatValueList;
import os.imlive.main.data.model.DatingHeartbeatBean;
import os.imlive.main.data.model.DatingInfo;
import os.imlive.main.data.model.LinkerIndexIM;
import os.imlive.main.data.model.LinkerMikeListChangeIM;
import os.imlive.main.data.model.LinkerRoomInfoChangeIM;
import os.imlive.main.data.model.LinkerSoreNumIM;
import os.imlive.main.data.model.LinkerSwitchIM;
import os.imlive.main.data.model.Room;
import os.imlive.main.data.model.RoomInfo;
import os.imlive.main.data.model.RoomTag;
import os.imlive.main.data.model.VoiceOnManagerSwitchIM;
import os.imlive.main.data.model.event.CommonEvent;
import os.imlive.main.data.model.event.DialogDismissEvent;
import os.imlive.main.data.model.event.EventType;
import os.imlive.main.data.model.event.ExpressionEvent;
import os.imlive.main.data.model.event.FightAddTimeEvent;
import os.imlive.main.data.model.event.FightScoreChangeEvent;
import os.imlive.main.data.model.event.MyRoomBasicUpdateEvent;
import os.imlive.main.data.model.event.VoiceSpeakingEvent;
import os.imlive.main.data.model.event.WebSwishActionEvent;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.pusher.agora.AgoraAgentDelegate;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity;
import os.imlive.main.ui.live.dialog.DialogExtKt;
import os.imlive.main.ui.live.dialog.KnockDialog;
import os.imlive.main.ui.live.dialog.RoomFightResultDialog;
import os.imlive.main.ui.live.dialog.RoomSendGiftDialog;
import os.imlive.main.ui.live.manager.LiveVoiceIndicatorManager;
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager;
import os.imlive.main.ui.live.manager.LiveVoiceManager;
import os.imlive.main.ui.live.util.ProcessControl;
import os.imlive.main.ui.live.util.RoomExtKt;
import os.imlive.main.ui.live.widget.ActivityCountdownView;
import os.imlive.main.ui.live.widget.ActivityRankEntryView;
import os.imlive.main.ui.live.widget.GlobalBarrage;
import os.imlive.main.ui.live.widget.LiveActivityNormalBombRecordView;
import os.imlive.main.ui.live.widget.LiveActivityNormalWishTaskView;
import os.imlive.main.ui.live.widget.LiveRedPacketRainView;
import os.imlive.main.ui.live.widget.LiveRedPacketStateView;
import os.imlive.main.ui.live.widget.RankBannerView;
import os.imlive.main.ui.live.widget.RoomGiftFloatLayout;
import os.imlive.main.ui.live.widget.RoomWebpAnimationView;
import os.imlive.main.ui.live.widget.voice.BlindDateResultView;
import os.imlive.main.ui.live.widget.voice.LiveVoiceIndicatorView;
import os.imlive.main.ui.live.widget.voice.LiveVoiceLinkerBottomMenuView;
import os.imlive.main.ui.live.widget.voice.LiveVoiceLinkerButtonView;
import os.imlive.main.ui.live.widget.voice.LiveVoiceLinkerHandlerControl;
import os.imlive.main.ui.live.widget.voice.LiveVoiceLinkerView;
import os.imlive.main.ui.live.widget.voice.LiveVoiceRoomTemplateView;
import os.imlive.main.ui.live.widget.voice.RoomMode;
import os.imlive.main.ui.live.widget.voice.VoiceLinkerItemBean;
import os.imlive.main.ui.live.widget.voice.WholeWheatExpressionAnim;
import os.imlive.main.ui.widget.banner.LiveBanner;
import os.imlive.main.ui.widget.banner.LiveBannerWebView;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.MergeHandleUtil;
import os.imlive.main.vm.RoomViewModel;

import app.util.DrawableUtil;
import app.util.LogUtil;
import app.util.ToastUtils;

public class LiveVoiceRoomFragment extends BaseFragment {

    public static final String TAG = LiveVoiceRoomFragment.class.getSimpleName();

    /**
     * Set only while a relax game runs, and reset to null when that mode is left.
     */
    public CFGWebView cfgWebView = null;
    @BindView(R.id.fl_web_view)
    public FrameLayout flCFGWebView;
    @BindView(R.id.activityhonour_view)
    public ActivityRankEntryView activityRankEntryView;
    @BindView(R.id.view_global_barrage)
    public GlobalBarrage globalBarrage;
    @BindView(R.id.view_room_gift_float)
    public RoomGiftFloatLayout giftFloatLayout;

    // 座驾动画
    @BindView(R.id.rwav_room)
    public RoomWebpAnimationView webpView;

    public boolean showMount;

    @BindView(R.id.blind_date_result)
    public BlindDateResultView mBlindDateResultView;
    //语音指示器
    @BindView(R.id.indicator_view)
    public LiveVoiceIndicatorView indicatorView;
    @BindView(R.id.tv_voice_room_setting)
    public ImageView tvVoiceRoomSetting;

    //声音连麦view
    @BindView(R.id.linker_view)
    @Nullable
    public LiveVoiceLinkerView linkerView;

    //连麦控制view
    @BindView(R.id.linker_button_menu_view)
    public LiveVoiceLinkerBottomMenuView linkerButtonMenuView;

    @BindView(R.id.linker_button_view)
    public LiveVoiceLinkerButtonView linkerButtonView;

    @BindView(R.id.live_banner)
    public LiveBanner liveBanner;
    @BindView(R.id.live_banner_web)
    public LiveBannerWebView liveBannerWebView;
    /**
     * The empty flags decide which banners are restored when a game mode ends.
     */
    public boolean isShowBanner = false;
    public boolean mBannerEmpty;
    public boolean mBannerWebViewEmpty;
    @BindView(R.id.tv_name)
    public AppCompatTextView liveNameTv;

    /**
     * Reset to true whenever the room leaves cross-fight mode.
     */
    public boolean isFirstCrossFightRank = true;
    public boolean honourViewShow = false;


    @BindView(R.id.bomb_record_view)
    @Nullable
    public LiveActivityNormalBombRecordView bombRecordView;

    //红包雨
    @BindView(R.id.live_luckybag_rain_view)
    public LiveRedPacketRainView redPacketRain;
    @BindView(R.id.live_luckybag_state_view)
    public LiveRedPacketStateView redPacketState;

    //心愿任务
    public LiveActivityNormalWishTaskView wishTaskView;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_live_voice_room;
    }

    public AppCompatActivity mHost;
    public RoomViewModel mRoomViewModel;
    public Room mRoom;
    /**
     * Restarted on each seat heartbeat ack. It fires only when acks stop for 30 s.
     */
    public CountDownTimer mHeartTime;
    @BindView(R.id.live_voice_room_template_view)
    public LiveVoiceRoomTemplateView mLiveVoiceRoomTemplateView;

    @BindView(R.id.rank_banner_view)
    public RankBannerView mRankBannerView;

    @BindView(R.id.tv_tag)
    public TextView tvTag;
    @BindView(R.id.tv_play_way)
    public TextView mTvPlayWay;
    @BindView(R.id.rl_knock)
    public RelativeLayout mRlKnock;
    @BindView(R.id.tv_knock)
    public TextView mTvKnock;
    public KnockDialog mKnockDialog;
    /**
     * Last knock count from apply or audit messages, pushed into mKnockDialog when open.
     */
    public int mKnocknum;
    public RoomSendGiftDialog sendGiftDialog;
    public ActivityCountdownView mActivityCountdownView;
    public long giftCodeGuideSendGift;

    private void initFamilyMembers() {

    }

    private void setEffect(String effect, long time) {

    }

    private void initVSAnim() {

    }

    public void setPkProgressView(long a, long b) {

    }

    private void setBackgroundUrl(String url, List<String> effectList) {

    }

    private void showBeautySettingDialog() {

    }

    /**
     * Entry point for every live IM payload. MAIN_ORDERED queues delivery on the main thread even
     * when posted from it, so this never runs inside the poster's call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onReceiveLiveMessage(
            final PayloadWrapper payloadWrapper) {
        // Many branches touch views, resources and the host activity, so messages are dropped once
        // the activity is gone.
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        if (payloadWrapper == null) {
            return;
        }

        //判断该消息类型是否被屏蔽
        String shield = AppConfigSharedPreferences.getAppInfoString(getContext(),
                payloadWrapper.getPayloadType().toString(), "");
        if (!shield.equals(""))
            return;

        // Only messages whose valid flag is nonzero go on to the indicator and the switch.
        if (payloadWrapper.getValid() == 0) {
            return;
        }

        // The indicator sees every message that passed the filters, including types the switch
        // below ignores.
        if (indicatorView != null) {
            indicatorView.onReceiveLiveMessage(payloadWrapper);
        }


        switch (payloadWrapper.getPayloadType()) {
            case APP_CHAT_WORLD: //全局公屏
                globalBarrage.addItem(((LiveChatBarrage) payloadWrapper.getPayload()));
                break;
            case ROOM_SLIDE://飘屏都加
                // Null slides are dropped. Slides with text containing "我也要开" are filtered out,
                // and slides with null text pass.
                final LiveSlide payload = ((LiveSlide) payloadWrapper.getPayload());
                if (payload != null) {
                    if (payload.getText() != null) {
                        //屏蔽包含“我也要开”的飘屏
                        if (!payload.getText().contains("我也要开"))
                            giftFloatLayout.addItem(payloadWrapper);
                    } else {
                        giftFloatLayout.addItem(payloadWrapper);
                    }
                }
                break;
            case ROOM_GIFT_WORLD:
            case APP_GIFT_WORLD:
                //飘屏
                giftFloatLayout.addItem(payloadWrapper);
                break;

            case APP_ACTIVITY_SLIDE:
                //飘屏 - 活动心愿广播飘屏
                LiveWishGiftWorld liveWishGiftWorld = (LiveWishGiftWorld) payloadWrapper.getPayload();
                if (playMsgLimit(liveWishGiftWorld.getExpandJsonInfo())) {
                    // This return, like the others inside the switch, leaves the whole method
                    // rather than the switch. Nothing follows the switch today, so it acts like
                    // break, but code added after the switch would be skipped for these cases.
                    return;
                }
                giftFloatLayout.addItem(payloadWrapper);
                break;

            case ROOM_WARN:
                //房间消息：用于提示给用户
                LiveText liveText = (LiveText) payloadWrapper.getPayload();
                showWarnDialog(liveText.getText());
                break;
            case ROOM_CAR:
                // When car animation is disabled, no car message is queued.
                if (!ProcessControl.INSTANCE.invoke(ProcessControl.ConfigName.CarAnim)) {
                    return;
                }

                // The wrapper reaches commHandler 2000 ms after arrival.
                Message msg = new Message();
                msg.what = 0x6e;
                msg.obj = payloadWrapper;
                commHandler.sendMessageDelayed(msg, 2000);

                break;
            case ROOM_DIAMOND:
                onDiamondChanged(payloadWrapper);
                break;
            case ROOM_AUDIENCE:
                onAudienceChanged(payloadWrapper);
                break;

            case ROOM_CAR_SPECIAL://系统座驾
                if (!ProcessControl.INSTANCE.invoke(ProcessControl.ConfigName.CarAnim)) {
                    return;
                }
                LiveMount mLiveMount = (LiveMount) payloadWrapper.getPayload();
                if (mLiveMount == null) {
                    return;
                }

                // The user's own system mount is not played.
                if (getMyUid() == mLiveMount.getUser().getUid()) {
                    return;
                }

                if (!TextUtils.isEmpty(mLiveMount.getCarAnimationUrl())) {
                    if (webpView != null && showMount) {
                        webpView.judgeMountShow(mLiveMount, getActivity());
                    }
                }
                break;

            case ROOM_KICK:
                // 被踢提示
                LiveOnoff liveOnoff = (LiveOnoff) payloadWrapper.getPayload();
                if (liveOnoff == null) {
                    return;
                }
                // Only an "on" kick shows the text and exits, and the exit happens only when
                // hosted by LiveVoiceRoomActivity.
                if (liveOnoff.isOn()) {
                    ToastUtils.showToast(liveOnoff.getText());
                    if (getActivity() instanceof LiveVoiceRoomActivity) {
                        ((LiveVoiceRoomActivity) getActivity()).exit();
                    }
                }
                break;
            case ROOM_INFO_CHANGE:
                //处理公屏
                LinkerRoomInfoChangeIM linkerRoomInfoChangeIM = (LinkerRoomInfoChangeIM) payloadWrapper.getPayload();
                if (linkerRoomInfoChangeIM != null) {
                    RoomInfo mRoomInfo = linkerRoomInfoChangeIM.getRoomInfo();
                    int mikeType = mRoomInfo.getOnMikeType();
                    RoomTag mRoomTag = mRoomInfo.getTag();
                    //模块id
                    int templateType = mRoomInfo.getTemplateType();

                    //判断上麦方式并且将连麦按钮中的等待人数清空
                    if (LiveVoiceManager.Companion.getInstance().getMikeType() != mikeType) {
                        LiveVoiceManager.Companion.getInstance().updateMikeType(mRoomInfo.getOnMikeType());
                        if (linkerButtonView != null) {
                            linkerButtonView.updateLinkerWaitNum(0);
                        }
                        if (mikeType == 1 && LiveVoiceLinkerManager.Companion.getInstance().getUserCurrState() == 1) {
                            //取消排队
                            cancelLineUp();
                        }
                    }

                    // Each field is compared with the manager's cached value. Only changed fields
                    // are written back and redrawn, so a repeated message leaves the views as they
                    // are.
                    if (LiveVoiceManager.Companion.getInstance().getTap().getTagId() != mRoomTag.getTagId()) {
                        LiveVoiceManager.Companion.getInstance().updateTag(mRoomInfo.getTag());
                        tvTag.setText(mRoomTag.getName());
                    }

                    if (!LiveVoiceManager.Companion.getInstance().getName().equals(mRoomInfo.getName())) {
                        LiveVoiceManager.Companion.getInstance().updateName(mRoomInfo.getName());
                        liveNameTv.setText(mRoomInfo.getName());
                    }

                    // For a gameDesc change, empty text hides the play-way label. Non-empty text
                    // is stored on mRoom and shows the label.
                    if (linkerRoomInfoChangeIM.getChangeType().equals("gameDesc")) {
                        if (linkerRoomInfoChangeIM.getTextOrigin().isEmpty()) {
                            mTvPlayWay.setVisibility(View.GONE);
                        } else {
                            if (linkerRoomInfoChangeIM.getTextOrigin() != null && !linkerRoomInfoChangeIM.getTextOrigin().equals("")) {
                                mRoom.setGameDesc(linkerRoomInfoChangeIM.getTextOrigin());
                                mTvPlayWay.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    //房间模式
                    RoomMode mode = RoomMode.Companion.find(templateType);

                    if ("templateType".equals(linkerRoomInfoChangeIM.getChangeType())) {
                        if (mode != LiveVoiceManager.Companion.getInstance().getRoomMode()) {
                            LiveVoiceManager.Companion.getInstance().setRoomMode(mode);

                            //相亲模式下关闭竞技结果弹窗
                            if (mode.isDating()) {
                                EventBus.getDefault().post(new DialogDismissEvent(DialogDismissEvent.DialogType.ROOM_FIGHT_RESULT));
                            }

                            if (mode.isCrossFight()) {
                                configureCrossFightRankView();
                            } else {
                                // The child index removed depends on honourViewShow: 1 while the
                                // honour view shows, 0 otherwise. Resetting isFirstCrossFightRank
                                // makes the next cross-fight mode start from the first-rank state.
                                mRankBannerView.removeChildView(honourViewShow ? 1 : 0);
                                isFirstCrossFightRank = true;
                                if (honourViewShow) {
                                    mRankBannerView.animationUp();
                                }
                            }

                            if (mode.isRelaxGame()) {
                                //桌游
                                relaxGameStart();
                            } else {
                                //去除游戏
                                CFGameSDK.GameLifecycleApi.quitGame();
                                CFGameSDK.finishGameWindow();
                                if (cfgWebView != null) {
                                    cfgWebView.destroy();
                                    cfgWebView = null;
                                }
                                //判断是否在麦位
                                if (LiveVoiceLinkerManager.Companion.getInstance().isOnMic()) {
                                    //判断静麦是否是关闭状态
                                    if (!LiveVoiceLinkerManager.Companion.getInstance().isMicroOpen()) {
                                        AgoraAgentDelegate.INSTANCE.outMuteLocalAudioStreamEx(true);
                                    }
                                } else {
                                    AgoraAgentDelegate.INSTANCE.publishVoiceUpdateOptions(false);
                                }
                                LiveVoiceManager.Companion.getInstance().setRelaxGameModel(null);
                                LiveVoiceManager.Companion.getInstance().getRelaxGameUserList().clear();
                                LiveVoiceManager.Companion.getInstance().setRelaxGamePushing(false);
                                LiveVoiceManager.Companion.getInstance().setSeatSimple(false);
                                flCFGWebView.setVisibility(View.GONE);
                                linkerView.relaxGameCloseVisible(false, false);

                                // Banners come back only while banners are enabled, and each one
                                // only if it had content.
                                if (isShowBanner) {
                                    if (!mBannerEmpty) {
                                        liveBanner.setVisibility(View.VISIBLE);
                                    }
                                    if (!mBannerWebViewEmpty) {
                                        liveBannerWebView.setVisibility(View.VISIBLE);
                                    }
                                }

                                if (mActivityCountdownView != null) {
                                    mActivityCountdownView.liveFull();
                                }
                            }
                            // Runs on every template change, game or not.
                            initHeartbeat();

                            if (sendGiftDialog != null) {
                                sendGiftDialog.refreshGifts();
                            }
                        }
                    }

                    //设置麦上人数
                    if (LiveVoiceManager.Companion.getInstance().getRoomMode().isNotFight()) {
                        LiveVoiceLinkerManager.Companion.getInstance().setSeatValueHideClear(
                                mRoomInfo.getMikeCntSwitch() == 1);
                    }

                    //房间信息刷新
                    RoomExtKt.updateRoomPrepareInfo(mHost, mRoomInfo);
                    String mTag = mRoomInfo.getTag() != null ? mRoomInfo.getTag().getName() : "";
                    // The room id is copied from the wrapper before the event is built, so
                    // MyRoomBasicUpdateEvent carries it. A null tag gives an empty tag name.
                    mRoomInfo.setUnRoomId(payloadWrapper.getUnRoomId());
                    EventBus.getDefault().post(new MyRoomBasicUpdateEvent(mRoomInfo.getName(), mRoomInfo.getCoverUrl(), mTag, mRoomInfo.getUnRoomId(), mRoomInfo.getBgUrl()));
                    //投屏房
                    if (linkerRoomInfoChangeIM.getChangeType().equals("micShow") && linkerView != null) {
                        linkerView.micShow(((LinkerRoomInfoChangeIM) payloadWrapper.getPayload()).getRoomInfo().getMicShow(), true);
                    }
                    //更新麦位风格
                    LiveVoiceManager.Companion.getInstance().setMicStyle(((LinkerRoomInfoChangeIM) payloadWrapper.getPayload()).getRoomInfo().getMicStyle());
                    // Only templateType, mikeType and tag changes reach the public screen. Other
                    // change types only update state.
                    if (linkerRoomInfoChangeIM.getChangeType() != null) {
                        switch (linkerRoomInfoChangeIM.getChangeType()) {
                            case "templateType":
                            case "mikeType":
                            case "tag":
                                addLiveMsg(payloadWrapper);
                                break;
                        }
                    }
                }
                break;
            case ROOM_MIC_LIST_CHANGE://麦位刷新
                LinkerMikeListChangeIM linkerMikeListChangeIM = ((LinkerMikeListChangeIM) payloadWrapper.getPayload());
                final List<VoiceLinkerItemBean> seatList = linkerMikeListChangeIM.getSeatList();
                // Seats without a user are skipped. A system head URL is applied last, so when
                // non-empty it overrides the crown headwear.
                for (VoiceLinkerItemBean item : seatList) {
                    if (item.getUser() == null) {
                        continue;
                    }
                    if (item.getHeartbeatCrown()) {
                        //有初始爱情皇冠
                        if (item.getHeartbeatCrownUrl() != null) {
                            item.getUser().setHeadwearUrl(item.getHeartbeatCrownUrl());
                        } else {
                            Uri crownUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                                    + getResources().getResourcePackageName(R.mipmap.icon_seat_crown)
                                    + '/' + getResources().getResourceTypeName(R.mipmap.icon_seat_crown)
                                    + '/' + getResources().getResourceEntryName(R.mipmap.icon_seat_crown));
                            item.getUser().setHeadwearUrl(crownUri.toString());
                        }
                    }

                    if (!TextUtils.isEmpty(item.getSystemHeadUrl())) {
                        item.getUser().setHeadwearUrl(item.getSystemHeadUrl());
                    }
                }

                //延迟刷新头像框
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LiveVoiceLinkerManager.Companion.getInstance().updateLinkerHeadwearth(seatList);
                    }
                }, 500);

                showMikeSeatLinkerView();
                LiveVoiceLinkerManager.Companion.getInstance().replaceLinkerList(linkerMikeListChangeIM.getSeatList());

                //已在麦上状态但麦位列表中找不到自己时执行下麦
                if (LiveVoiceLinkerManager.Companion.getInstance().getCurrUserState() == 2) {
                    int myRtcUid = LiveVoiceLinkerManager.Companion.getInstance().getMySeatIndex(UserManager.getInstance().getMyUid());
                    if (myRtcUid == -1) {
                        LiveVoiceLinkerManager.Companion.getInstance().linkerDownAgoraHandle();
                    }
                }
                if (sendGiftDialog != null) {
                    sendGiftDialog.updateSendUsers(3);
                }
                // 非竞技模式下设置麦上人数显示
                if (LiveVoiceManager.Companion.getInstance().getRoomMode().isNotFight()) {
                    LiveVoiceLinkerManager.Companion.getInstance().setSeatValueHideClear(
                            linkerMikeListChangeIM.getShowMikeCnt() == 1
                    );
                }

                showWishTask();
                break;
            case ROOM_MIC_OUT://下麦
                LinkerIndexIM linkerIndexIM = (LinkerIndexIM) payloadWrapper.getPayload();
                new LiveVoiceLinkerHandlerControl.Builder().
                        builder(getContext(), null)
                        .downMickHandler(false, linkerIndexIM.getOperatorUid(), linkerIndexIM.getIndex());
                break;


            case ROOM_MIC_IN://连麦
                linkerIndexIM = (LinkerIndexIM) payloadWrapper.getPayload();
                new LiveVoiceLinkerHandlerControl.Builder().
                        builder(getContext(), null)
                        .lianLinkerHandler(false, linkerIndexIM.getOperatorUid(), linkerIndexIM.getIndex());

                DialogExtKt.showMICInDialog(mHost, new Function1<CommDialog, Unit>() {
                    @Override
                    public Unit invoke(CommDialog commDialog) {
                        linkerButtonMenuView.mikeHandler();
                        commDialog.dismiss();
                        return null;
                    }
                });

                break;


            case ROOM_MIC_JUMP://跳麦
                linkerIndexIM = (LinkerIndexIM) payloadWrapper.getPayload();
                // A jump is handled only while this user holds a seat. The target index and the
                // current index are both passed on.
                int index = LiveVoiceLinkerManager.Companion.getInstance().getMySeatIndex(UserManager.getInstance().getMyUid());
                if (index != -1) {
                    new LiveVoiceLinkerHandlerControl.Builder().
                            builder(getContext(), null)
                            .linkerJumpSeat(false, linkerIndexIM.getOperatorUid(), linkerIndexIM.getIndex(), index);
                }
                break;


            case ROOM_MIC_MUTE://闭麦
                // Mute messages are ignored while getVoicePush is true. Only "off" messages act,
                // and only on this user's own seats.
                if (LiveVoiceLinkerManager.Companion.getInstance().getVoicePush()) {
                    return;
                }
                LinkerSwitchIM linkerSwitchIM = (LinkerSwitchIM) payloadWrapper.getPayload();
                if (!linkerSwitchIM.isOnoff()) {
                    List<VoiceLinkerItemBean> linkerList = LiveVoiceLinkerManager.Companion.getInstance().getLinkerList();
                    for (VoiceLinkerItemBean item : linkerList) {
                        if (item.getUser() != null && item.getUser().getUid() == UserManager.getInstance().getMyUid()) {
                            if (!item.isCloseMike()) {
                                item.isCloseMikeSeat();
                            }
                        }
                    }
                }
                break;

            case ROOM_MIC_NUM_CHANGE:
                EventBus.getDefault().post(new WebSwishActionEvent("swish"));
                break;

            case ROOM_ADMIN://设置管理员
                VoiceOnManagerSwitchIM onManagerSwitchIM = (VoiceOnManagerSwitchIM) payloadWrapper.getPayload();
                // Admin changes update the role, the setting button, the relax-game close control
                // and the game model's owner flag. The game player role becomes 1 or 0, in
                // relax-game mode only.
                LiveVoiceManager.Companion.getInstance().updateAdminRole(onManagerSwitchIM.isOnoff());
                if (onManagerSwitchIM.isOnoff()) {
                    ToastUtils.showLongToast("您已被房主设置为管理员");
                    tvVoiceRoomSetting.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.showLongToast("房主取消了您的管理员资格");
                    tvVoiceRoomSetting.setVisibility(View.GONE);
                }
                if (linkerView != null) {
                    linkerView.relaxGameCloseVisible(LiveVoiceManager.Companion.getInstance().getRoomMode().isRelaxGame(), onManagerSwitchIM.isOnoff());
                }
                if (null != LiveVoiceManager.Companion.getInstance().getRelaxGameModel()) {
                    LiveVoiceManager.Companion.getInstance().getRelaxGameModel().setOwner(onManagerSwitchIM.isOnoff());
                }
                if (LiveVoiceManager.Companion.getInstance().getRoomMode().isRelaxGame()) {
                    CFGameSDK.GameLifecycleApi.setPlayerRole(onManagerSwitchIM.isOnoff() ? 1 : 0);
                }
                if (linkerButtonView != null) {
                    linkerButtonView.updateUI();
                }
                if (mLiveVoiceRoomTemplateView != null) {
                    mLiveVoiceRoomTemplateView.updateUI();
                }

                showWishTask();
                break;

            case ROOM_QUEUE_CHANGE: //排麦序号通知
                LinkerSoreNumIM linkerSoreNumIM = (LinkerSoreNumIM) payloadWrapper.getPayload();
                if (linkerButtonView != null) {
                    linkerButtonView.updateLinkerWaitNum(linkerSoreNumIM.getCount());
                }
                mRoomViewModel.setSortMikeChange(1);
                break;

            case ROOM_FORBID://禁言
                LiveOnoff liveOnoff1 = (LiveOnoff) payloadWrapper.getPayload();
                LiveVoiceManager.Companion.getInstance().setForbidden(liveOnoff1.isOn());
                FloatingApplication.getInstance().showToast(liveOnoff1.getText());
                break;

            case ROOM_SEAT_VALUE:
                RoomSeatValueList seatList1 = (RoomSeatValueList) payloadWrapper.getPayload();
                if (seatList1 != null && seatList1.getSeatValueList() != null) {
                    LiveVoiceLinkerManager.Companion.getInstance().updateLinkerList(seatList1.getSeatValueList());
                }
                break;

            case ROOM_CLEAR:
                //房间清场清除魅力值
                if (LiveVoiceManager.Companion.getInstance().getRoomMode().isNotFight()) {
                    LiveVoiceLinkerManager.Companion.getInstance().setSeatValueHideClear(false);
                }
                break;

            // This works as a watchdog. Every ack cancels the previous timer and starts a new
            // 30000 ms one, ticking every 1000 ms with no tick work. If no further ack arrives
            // within 30 s, onFinish refetches the linker list for this room.
            case ROOM_SEAT_HEARTBEAT_ACK:
                if (mHeartTime != null) {
                    mHeartTime.cancel();
                }
                mHeartTime = new CountDownTimer(30000, 1000) {
                    @Override
                    public void onTick(long l) {
                    }

                    @Override
                    public void onFinish() {
                        getLinkerListInfo(getUnRoomId());
                    }
                };
                mHeartTime.start();
                break;

            case ROOM_GUIDE_FOLLOW:
                addLiveMsg(payloadWrapper);
                break;

            case ROOM_PUSH_REPLACE: //推流替换
                RoomPushReplace roomPushReplace = (RoomPushReplace) payloadWrapper.getPayload();
                LiveVoiceLinkerManager.Companion.getInstance().roomPushReplace(roomPushReplace);
                break;

            case APP_ANIMATION:
                //全局动画播放
                AppAnimation mAppAnimation = (AppAnimation) payloadWrapper.getPayload();
                if (mAppAnimation != null && !TextUtils.isEmpty(mAppAnimation.getAnimationUrl())) {
                    if (webpView != null) {
                        webpView.judgeAppAnimationShow(mAppAnimation, getActivity());
                    }
                }
                break;

            case APP_COUNT_DOWN:
                // 倒计时
                AppCountdown mAppCountdown = (AppCountdown) payloadWrapper.getPayload();
                if (mAppCountdown != null) {
                    showActivityCountdownView(true, mAppCountdown);
                }
                break;

            case ACTIVITY_TASK_FINISH_NOTICE:
                ActivityTaskFinishNotice notice = (ActivityTaskFinishNotice) payloadWrapper.getPayload();
                if (notice != null) {
                    String taskFinishPopUrl = notice.getTaskFinishPopUrl();
                    PageRouter.jumpIsolatePromoview(mHost, taskFinishPopUrl);
                }
                break;

            case ROOM_KNOCK_APPLY: //敲门申请
                // Knock counts are handled only for ADMIN or MASTER roles. Counts above 99 show
                // "99+", and 0 or less hides the badge.
                if (mRoom.getRole().equals("ADMIN") || mRoom.getRole().equals("MASTER")) {
                    mKnocknum = ((RoomKnockApply) payloadWrapper.getPayload()).getApplyNum();
                    if (mKnocknum > 0) {
                        if (mKnocknum > 99) {
                            mTvKnock.setText("99+");
                        } else {
                            mTvKnock.setText("" + mKnocknum);
                        }
                        mRlKnock.setVisibility(View.VISIBLE);
                    } else {
                        mRlKnock.setVisibility(View.GONE);
                    }
                    //更新敲门
                    if (mKnockDialog != null) {
                        LogUtil.logInfoTagged(TAG, "KnockDialog 敲门申请");
                        mKnockDialog.setKnockNum(mKnocknum);
                        mKnockDialog.notifyDate();
                    }
                }
                break;

            case ROOM_KNOCK_AUDIT://敲门审核
                // Same badge rules as the apply case, except the count text is also written before
                // the badge is hidden. The audit's tid is passed to the dialog refresh.
                if (mRoom.getRole().equals("ADMIN") || mRoom.getRole().equals("MASTER")) {

                    RoomKnockAudit roomKnockAudit = (RoomKnockAudit) payloadWrapper.getPayload();
                    mKnocknum = roomKnockAudit.getApplyNum();
                    if (mKnocknum > 0) {
                        if (mKnocknum > 99) {
                            mTvKnock.setText("99+");
                        } else {
                            mTvKnock.setText("" + mKnocknum);
                        }
                        mRlKnock.setVisibility(View.VISIBLE);
                    } else {
                        mTvKnock.setText("" + mKnocknum);
                        mRlKnock.setVisibility(View.GONE);
                    }
                    //更新敲门
                    if (mKnockDialog != null) {
                        LogUtil.logInfoTagged(TAG, "KnockDialog 敲门审核");
                        mKnockDialog.setKnockNum(mKnocknum);
                        mKnockDialog.notifyDate(roomKnockAudit.getTid());
                    }
                }
                break;

            case ROOM_SEAT_CROWN://麦位皇冠
                if (!ProcessControl.INSTANCE.invoke(ProcessControl.ConfigName.ROOM_SEAT_CROWN)) {
                    return;
                }
                RoomKSeatCrown roomKSeatCrown = (RoomKSeatCrown) payloadWrapper.getPayload();
                // Each crown message starts a fresh seat fetch and registers a new observer tied
                // to the host's lifecycle. The crown is applied to the fetched list, not to the
                // cached one.
                mRoomViewModel.getSeatUserInfo(getUnRoomId()).observe(mHost, response -> {
                    if (response.succeed()) {
                        List<VoiceLinkerItemBean> data = response.getData();
                        for (VoiceLinkerItemBean s : data) {
                            if (s.getIndex() == roomKSeatCrown.getSeatIndex()) {
                                if (s.getUser() == null) {
                                    // The return inside this lambda leaves only the lambda. If the
                                    // crowned seat has no user, the whole update is dropped,
                                    // including the replaceLinkerList call below.
                                    return;
                                }
                                if (roomKSeatCrown.getCrownUrl() != null) {
                                    s.getUser().setHeadwearUrl(roomKSeatCrown.getCrownUrl());
                                } else {
                                    Uri crownUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                                            + getResources().getResourcePackageName(R.mipmap.icon_seat_crown)
                                            + '/' + getResources().getResourceTypeName(R.mipmap.icon_seat_crown)
                                            + '/' + getResources().getResourceEntryName(R.mipmap.icon_seat_crown));
                                    s.getUser().setHeadwearUrl(crownUri.toString());
                                }
                            }
                        }
                        showMikeSeatLinkerView();
                        LiveVoiceLinkerManager.Companion.getInstance().replaceLinkerList(data);
                    }
                });
                break;

            case ROOM_IM_HMOJI: //hmoji 表情动画（非全麦）
                final RoomExpression mRoomExpressionData = (RoomExpression) payloadWrapper.getPayload();

                addLiveMsg(payloadWrapper);

                // The message is already on the public screen before this check. Seat index -1
                // only skips the animation. Seat 0 gets size 58, every other seat 54.
                if (mRoomExpressionData.getIndex() != -1) {
                    WholeWheatExpressionAnim.ItemObject itemObject;
                    WholeWheatExpressionAnim.ItemView itemView;
                    // Screen size minus 36 dp on each axis. For example, a 1080 px wide screen at
                    // density 3 gives 1080 - 108 = 972 px.
                    int[] screenSize = new int[]{DensityUtil.getScreenWidth() - DrawableUtil.dpToPx(36.0F), DensityUtil.getScreenHeight() - DrawableUtil.dpToPx(36.0F)};
                    if (mRoomExpressionData.getIndex() == 0) {
                        itemView = getItemView(screenSize, 58, mRoomExpressionData.getHmojiPlay().getGifUrl(), mRoomExpressionData.getHmojiPlay().getGifTime());
                    } else {
                        itemView = getItemView(screenSize, 54, mRoomExpressionData.getHmojiPlay().getGifUrl(), mRoomExpressionData.getHmojiPlay().getGifTime());
                    }

                    // Holds the sender's uid once per seat they occupy, and stays empty when the
                    // sender is not seated.
                    List<Long> longList = new ArrayList<>();
                    List<VoiceLinkerItemBean> linkerList = LiveVoiceLinkerManager.Companion.getInstance().getLinkerList();
                    for (VoiceLinkerItemBean item : linkerList) {
                        if (item.getUser() != null && item.getUser().getUid() == mRoomExpressionData.getUser().getUid()) {
                            longList.add(item.getUser().getUid());
                        }
                    }
                    itemObject = new WholeWheatExpressionAnim.ItemObject(itemView, mRoomExpressionData.getUser().getUid(), (float) 1, longList);

                    if (mRoomExpressionData.getUser().getUid() == getMyUid()) {
                        if (mRoomExpressionData.getIndex() != -1) {
                            EventBus.getDefault().post(new ExpressionEvent(false));
                        }
                    }

                    WholeWheatExpressionAnim.Companion.getInstance().start(itemObject);
                }

                break;

            case ROOM_EXPRESSION:
                // The public-screen message is added before the gates below, so it still appears
                // when emotion animation is disabled or seats are in simple mode.
                addLiveMsg(payloadWrapper);
                //是否开启表情动画
                if (!ProcessControl.INSTANCE.invoke(ProcessControl.ConfigName.EmotionAnim)) {
                    return;
                }
                if (LiveVoiceManager.Companion.getInstance().getSeatSimple()) {
                    return;
                }

                RoomExpressionNew roomExpressionNewData = (RoomExpressionNew) payloadWrapper.getPayload();
                if (roomExpressionNewData.getSeatIndex() != -1) {
                    WholeWheatExpressionAnim.ItemObject itemObject;
                    WholeWheatExpressionAnim.ItemObject itemObjectRandom = null;
                    WholeWheatExpressionAnim.ItemView itemView;
                    WholeWheatExpressionAnim.ItemView itemViewRandom = null;

                    int[] screenSize = new int[]{DensityUtil.getScreenWidth() - DrawableUtil.dpToPx(36.0F), DensityUtil.getScreenHeight() - DrawableUtil.dpToPx(36.0F)};
                    if (roomExpressionNewData.getSeatIndex() == 0) {
                        // Type 2 adds a second image, the random result, shown for 1000 ms. A null
                        // URL becomes "".
                        if (roomExpressionNewData.getType() == 2) {
                            itemViewRandom = getItemView(screenSize, 58, (roomExpressionNewData.getRandomResult() == null ? "" : roomExpressionNewData.getRandomResult()), 1000L);
                        }
                        itemView = getItemView(screenSize, 58, (roomExpressionNewData.getDynamicImage() == null ? "" : roomExpressionNewData.getDynamicImage()), roomExpressionNewData.getDynamicTime());

                    } else {
                        if (roomExpressionNewData.getType() == 2) {
                            itemViewRandom = getItemView(screenSize, 54, (roomExpressionNewData.getRandomResult() == null ? "" : roomExpressionNewData.getRandomResult()), 1000L);
                        }
                        itemView = getItemView(screenSize, 54, (roomExpressionNewData.getDynamicImage() == null ? "" : roomExpressionNewData.getDynamicImage()), roomExpressionNewData.getDynamicTime());

                    }

                    List<Long> longList = new ArrayList<>();
                    List<VoiceLinkerItemBean> linkerList = LiveVoiceLinkerManager.Companion.getInstance().getLinkerList();
                    for (VoiceLinkerItemBean item : linkerList) {
                        if (item.getUser() != null && item.getUser().getUid() == roomExpressionNewData.getUser().getUid()) {
                            longList.add(item.getUser().getUid());
                        }
                    }
                    itemObject = new WholeWheatExpressionAnim.ItemObject(itemView, roomExpressionNewData.getUser().getUid(), (float) 1, longList);
                    if (null != itemViewRandom) {
                        itemObjectRandom = new WholeWheatExpressionAnim.ItemObject(itemViewRandom, roomExpressionNewData.getUser().getUid(), (float) 1, longList);
                    }

                    if (roomExpressionNewData.getUser().getUid() == getMyUid()) {
                        if (roomExpressionNewData.getSeatIndex() != -1) {
                            EventBus.getDefault().post(new ExpressionEvent(false));
                        }
                    }

                    WholeWheatExpressionAnim.Companion.getInstance().start(itemObject);
                    // The random-result animation is delayed by the dynamic image's time, so it
                    // plays after the dynamic image.
                    if (null != itemObjectRandom) {
                        WholeWheatExpressionAnim.ItemObject finalItemObjectRandom = itemObjectRandom;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                WholeWheatExpressionAnim.Companion.getInstance().start(finalItemObjectRandom);
                            }
                        }, roomExpressionNewData.getDynamicTime());
                    }
                }

                break;

            case ROOM_GIFT_LIGHT_UP:
                giftFloatLayout.addItem(payloadWrapper);
                break;

            case ROOM_BUY_NOBLE_BULLETIN:
                addLiveMsg(payloadWrapper);
                break;
            case ROOM_BUY_NOBLE_SLIDE:
                giftFloatLayout.addItem(payloadWrapper);
                break;

            case ROOM_MERGE:
                PayloadMerge msgMerge = (PayloadMerge) payloadWrapper.getPayload();
                // Merged messages are unpacked and handled with the ROOM action.
                MergeHandleUtil.Companion.handle(ActionType.ROOM, msgMerge.getList());
                break;
            case ROOM_DATING_RESULT://相亲结果
                RoomDatingResult roomDatingResult = (RoomDatingResult) payloadWrapper.getPayload();
                if (roomDatingResult != null) {
                    mBlindDateResultView.updateUI(roomDatingResult);
                    // Result type 1 resets the stored dating step to 0. The relation notification
                    // and the dialog dismissal below run for every non-null result.
                    if (roomDatingResult.getType() == 1) {
                        DatingInfo datingInfo = LiveVoiceIndicatorManager.Companion.getInstance().getStepInfo();
                        if (datingInfo != null) {
                            datingInfo.setDatingStep(0);
                            LiveVoiceIndicatorManager.Companion.getInstance().setStepInfo(datingInfo);
                        }
                    }
                    LiveVoiceIndicatorManager.Companion.getInstance().notifyListenerRelationSelected(false, null);
                    //关闭弹窗
                    EventBus.getDefault().post(new DialogDismissEvent(DialogDismissEvent.DialogType.BLIND_DATE_RELATION));
                }
                break;
            case ROOM_DATING_STEP://相亲阶段变化
                DatingInfo datingInfo = (DatingInfo) payloadWrapper.getPayload();
                if (datingInfo != null) {
                    // Only step 2 opens the relation-select dialog and starts its countdown
                    // notice.
                    if (datingInfo.getDatingStep() == 2) {
                        showRelationSelectDialog();
                        //广播倒计时通知
                        LiveVoiceIndicatorManager.Companion.getInstance().notifyListenerRelationSelected(true, null);
                    }
                }
                break;

            case ROOM_DATING_RELATION_SELECT://相亲关系选择推送
                RoomDatingRelationSelect roomDatingRelationSelect = (RoomDatingRelationSelect) payloadWrapper.getPayload();
                if (roomDatingRelationSelect != null) {
                    LiveVoiceIndicatorManager.Companion.getInstance().notifyListenerRelationSelected(true, roomDatingRelationSelect);
                }
                break;
            case ROOM_DATING_ADD_TIME://时间添加
                addLiveMsg(payloadWrapper);
                break;

            case ROOM_DATING_RANK_TOP:
                DatingHeartbeatBean datingHeartbeatBean = (DatingHeartbeatBean) payloadWrapper.getPayload();
                if (indicatorView != null) {
                    indicatorView.initHeartBeatHead(datingHeartbeatBean.getLeftHeadUrl(), datingHeartbeatBean.getRightHeadUrl());
                }
                break;

            case ROOM_FIGHT_START://临时竞技开始
                RoomFightStartIM roomFightStartIM = (RoomFightStartIM) payloadWrapper.getPayload();
                addLiveMsg(payloadWrapper);
                // The mode switches to FIGHT locally without waiting for a template message.
                LiveVoiceManager.Companion.getInstance().setRoomMode(RoomMode.FIGHT);
                EventBus.getDefault().post(new FightAddTimeEvent(roomFightStartIM.getRemainTime()));
                break;
            case ROOM_FIGHT_ADD_TIME: //竞技加时
                RoomFightAddTimeIM roomFightAddTimeIM = (RoomFightAddTimeIM) payloadWrapper.getPayload();
                EventBus.getDefault().post(new FightAddTimeEvent(roomFightAddTimeIM.getRemainTime()));
                addLiveMsg(payloadWrapper);
                break;
            case ROOM_FIGHT_END: //结束竞技界面
                RoomFightEndIM roomFightEndIM = (RoomFightEndIM) payloadWrapper.getPayload();
                if (roomFightEndIM != null) {
                    // Any open result dialog is closed before the new one is shown.
                    EventBus.getDefault().post(new DialogDismissEvent(DialogDismissEvent.DialogType.ROOM_FIGHT_RESULT));
                    RoomFightResultDialog.Companion.newInstance(roomFightEndIM).show(mHost.getSupportFragmentManager(), "roomFightResultDialog");

                    // When tips are present, a separate public-screen message is built from a
                    // copy, with the tips as both its shown text and its style text. The result
                    // message then follows, so the public screen gets two lines with tips and one
                    // without.
                    if (!TextUtils.isEmpty(roomFightEndIM.getTips())) { //结语需要公屏
                        PayloadWrapper wrapper = new PayloadWrapper();
                        wrapper.setPayloadType(PayloadType.ROOM_FIGHT_END);
                        wrapper.setContentShow(roomFightEndIM.getTips());
                        ContentStyle contentStyle = roomFightEndIM.getContentStyle();
                        ContentStyle mContentStyle = null;
                        if (contentStyle != null) {
                            mContentStyle = new ContentStyle(contentStyle.getStyleKey(), contentStyle.getShowImg(), roomFightEndIM.getTips(), "", contentStyle.getPopoUrl(), contentStyle.getJumpText(), contentStyle.getShowHead(), contentStyle.getShowHeadImg(), contentStyle.getShowColon());
                        }
                        wrapper.setPayload(new RoomFightEndIM(roomFightEndIM.getBlueTeamFightMembers(), roomFightEndIM.getBlueTeamTotal(), roomFightEndIM.getMvpName(), roomFightEndIM.getPopularName(), roomFightEndIM.getRedTeamFightMembers(), roomFightEndIM.getRedTeamTotal(), roomFightEndIM.getBlueTeamFightMembers(), roomFightEndIM.getTips(), roomFightEndIM.getWinTeam(), mContentStyle, roomFightEndIM.getUser()));
                        addLiveMsg(wrapper);
                    }
                    payloadWrapper.setContentShow(HtmlContentUtils.buildRoomFightEndResultPubText(roomFightEndIM));
                    addLiveMsg(payloadWrapper);
                }
                // The mode resets to VOICE even when the end payload is null.
                LiveVoiceManager.Companion.getInstance().setRoomMode(RoomMode.VOICE);

                break;
            case ROOM_FIGHT_SCORE_CHANGE: //竞技积分
                RoomFightScoreChangeIM roomFightScoreChangeIM =
                        (RoomFightScoreChangeIM) payloadWrapper.getPayload();
                EventBus.getDefault().post(new FightScoreChangeEvent(roomFightScoreChangeIM));
                break;

            case APP_REDPACK_PROCESS:
            case APP_REDPACK_TRIGGER:
            case APP_REDPACK_NUM:
            case APP_REDPACK_SWITCH:
                if (redPacketState != null) {
                    redPacketState.updateFromIM(payloadWrapper);
                }
                break;

            case APP_REDPACK_SLIDE:
            case APP_BUSINESS_SLIDE:
                giftFloatLayout.addItem(payloadWrapper);
                break;

            case APP_REDPACK_RAIN:
                AppRedpackRainIM rainIM = (AppRedpackRainIM) payloadWrapper.getPayload();
                // A non-empty popo URL opens that page in place of the rain animation.
                if (!TextUtils.isEmpty(rainIM.getPopoUrl())) {
                    PageRouter.jump(mHost, rainIM.getPopoUrl());
                } else {
                    if (redPacketRain != null) {
                        redPacketRain.updateFromIM(rainIM);
                    }
                }
                break;

            case ROOM_CROSS_FIGHT_BEGIN://pk开始
                // The BEGIN state is set even without a linker view. Token fetch and state display
                // need the view.
                LiveVoiceManager.Companion.getInstance().setCrossFightState(CrossFightState.BEGIN);
                if (linkerView != null) {
                    RoomCrossFightStartIM mRoomCrossFightStartIM = (RoomCrossFightStartIM) payloadWrapper.getPayload();
                    linkerView.changeCrossFightState(mRoomCrossFightStartIM.transformTo());
                    fetchCrossFightAgoraToken(mRoomCrossFightStartIM.getTargetRoomSeatList());
                }
                break;
            case ROOM_CROSS_FIGHT_END://pk停止
                // Ending a cross fight leaves PK, lifts the forced mic close and rebuilds the seat
                // list.
                LiveVoiceManager.Companion.getInstance().setCrossFightState(CrossFightState.END);
                AgoraAgentDelegate.INSTANCE.exitPK();
                LiveVoiceLinkerManager.Companion.getInstance().setCloseMicroForce(false);
                LiveVoiceLinkerManager.Companion.getInstance().replaceLinkerList();
                break;
            case ROOM_CROSS_FIGHT_RESULT://pk结果
                RoomCrossFightResultIM mRoomCrossFightResultIM = (RoomCrossFightResultIM) payloadWrapper.getPayload();
                if (linkerView != null) {
                    linkerView.bindResult(mRoomCrossFightResultIM.getResult());
                }
                break;
            case ROOM_CROSS_FIGHT_SILENCE://全场禁言
                RoomCrossFightSilenceIM mRoomCrossFightSilenceIM = (RoomCrossFightSilenceIM) payloadWrapper.getPayload();
                boolean openSilence = mRoomCrossFightSilenceIM.getOpen();
                // A silence for this room mutes only users not on the master seat. A silence for
                // another room is forwarded as RoomMuteForceTarget.
                if (mRoomCrossFightSilenceIM.getUnRoomId() == getUnRoomId()) {
                    //不在主麦位时跟随禁言
                    if (!LiveVoiceLinkerManager.Companion.getInstance().isMasterSeatIndex()) {
                        linkerButtonMenuView.mute(openSilence);
                    }
                } else {
                    EventBus.getDefault().post(new CommonEvent<>(EventType.RoomMuteForceTarget, openSilence));
                }
                break;
            case APP_GUIDE_SEND_GIFT:
                // The gift code is stored before the event is posted, so anything reading
                // giftCodeGuideSendGift on that event sees the new code.
                giftCodeGuideSendGift = ((GuideSendGiftIM) payloadWrapper.getPayload()).getGiftCode();
                EventBus.getDefault().post(new CommonEvent<>(EventType.RoomGuideSendGift, new Object()));
                break;
            case ROOM_GUIDE_UP_MIC:
                EventBus.getDefault().post(new CommonEvent<>(EventType.RoomGuideUpMic, ((GuideUpMicIM) payloadWrapper.getPayload()).getSeatIndex()));
                break;
            case ACTIVITY_NORMAL:
                LogUtil.logInfoTagged("BOMB", "ACTIVITY_NORMAL");
                ActivityNormalBase base = (ActivityNormalBase) payloadWrapper.getPayload();
                // Type 3 feeds the bomb record, 4 the wish task view (created on demand), and 5
                // the rank entry. Other types are only logged.
                if (base.getType() == 3) {
                    if (bombRecordView != null) {
                        bombRecordView.setBase(base);
                    }
                }
                if (base.getType() == 4) {
                    checkAndCreateWishTaskView();
                    wishTaskView.setBase(base);
                }
                //排行榜入口
                if (base.getType() == 5) {
                    activityRankEntryView.update(base);
                }
                break;
            case APP_COUPLE_GIFT_NOTICE:
                onReceiveCoupleGift(payloadWrapper);
                break;
            case APP_USE_PROP_NOTICE:
                onReceivePropNoticeAnimation(payloadWrapper);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceSpeaking(VoiceSpeakingEvent event) {

    }

}
