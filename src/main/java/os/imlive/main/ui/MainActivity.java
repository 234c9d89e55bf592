/*
 * Hosts the app's five-tab main screen and the app-wide reactions that run while it is alive.
 * initVariables sends a session with no user to the login screen; otherwise it registers with
 * EventBus, creates the view models, starts the IM client and builds the tab adapter. initViews
 * then wires the pager, and tab highlighting goes through setSelectTabStatus, which reads the skin
 * config cached by getBottomIcon. IM connection, kick, chat, live and system-notify events arrive
 * through EventBus subscribers and become dialogs, state updates or a forced logout. Links from
 * intents go through jumpWith, a floating window restores a minimised voice room or call on
 * resume, and onDestroy tears down RTC, the game SDK, topic subscriptions and the IM client.
 */
package os.imlive.main.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.misalia.gamelibrary.CFGameSDK;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import com.umeng.message.PushAgent;
import com.lorbevia.im.api.events.BaseOpEvent;
import com.lorbevia.im.api.events.connection.ConnStateEvent;
import com.lorbevia.im.api.events.connection.ConnectEvent;
import com.lorbevia.im.api.events.mqtt.PublishMessageEvent;
import com.lorbevia.im.api.events.mqtt.SubscribeTopicEvent;
import com.lorbevia.im.api.events.mqtt.UnsubscribeTopicEvent;

import java.io.Serializable;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.libpag.PAGView;

import os.imlive.framework.view.RoundImageView;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.data.im.IMClient;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.chat.ChatRecommendAnchor;
import os.imlive.main.data.im.payload.chat.ChatReturnPackage;
import os.imlive.main.data.im.payload.live.LiveBlindBox;
import os.imlive.main.data.im.payload.live.LiveVipDailyNotice;
import os.imlive.main.data.im.payload.live.ULiveVoiceInvite;
import os.imlive.main.data.im.topic.TopicSubscriber;
import os.imlive.main.data.model.ActRankNoticeUrl;
import os.imlive.main.data.model.AgoraUserInit;
import os.imlive.main.data.model.ConfigUrl;
import os.imlive.main.data.model.CuteFaceResourceList;
import os.imlive.main.data.model.EventTrigger;
import os.imlive.main.data.model.IMState;
import os.imlive.main.data.model.LinkerRoomInfoChangeIM;
import os.imlive.main.data.model.LiveAdvertisementInfo;
import os.imlive.main.data.model.LivePrepare;
import os.imlive.main.data.model.LiveVoiceEntryData;
import os.imlive.main.data.model.LogoutInfo;
import os.imlive.main.data.model.MiscInfoKt;
import os.imlive.main.data.model.PreloadResource;
import os.imlive.main.data.model.RankConfigBean;
import os.imlive.main.data.model.RoomInfo;
import os.imlive.main.data.model.SkinConfigBean;
import os.imlive.main.data.model.SwitchConfig;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.UserRedPacketInfo;
import os.imlive.main.data.model.VersionInfo;
import os.imlive.main.data.model.WindowInfo;
import os.imlive.main.data.model.YoYoChatMsg;
import os.imlive.main.data.model.event.ChatMessageEvent;
import os.imlive.main.data.model.event.CommonEvent;
import os.imlive.main.data.model.event.EventType;
import os.imlive.main.data.model.event.KickEvent;
import os.imlive.main.data.model.event.MobileControlEvent;
import os.imlive.main.data.model.event.RefreshLiveEvent;
import os.imlive.main.data.model.event.SkinModuleBgEvent;
import os.imlive.main.data.model.event.SkinUsingEvent;
import os.imlive.main.data.model.event.SystemNotifyEvent;
import os.imlive.main.data.model.manager.IMStateLiveData;
import os.imlive.main.data.model.manager.UnreadCountLiveData;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.data.repository.IMSettingsRepo;
import os.imlive.main.data.repository.KV;
import os.imlive.main.data.repository.UserInfoSharedPreferences;
import os.imlive.main.data.repository.UserRepo;
import os.imlive.main.kt.AnimExtKt;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.kt.PermissionExtKt;
import os.imlive.main.kt.ResourceExtKt;
import os.imlive.main.loader.WebpDownLoader;
import os.imlive.main.pusher.agora.AgoraAgentDelegate;
import os.imlive.main.pusher.agora.AgoraPreviewAgent;
import os.imlive.main.pusher.agora.ImageUtils;
import os.imlive.main.pusher.agora.RtcExtKt;
import os.imlive.main.task.CFGameTaskKt;
import os.imlive.main.ui.act.skin.SkinUsingUtil;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.live.EnterInfo;
import os.imlive.main.ui.live.EnterInfoCollectKt;
import os.imlive.main.ui.live.EnterOriginType;
import os.imlive.main.ui.live.activity.LiveBaseActivity;
import os.imlive.main.ui.live.activity.LivePushActivity;
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity;
import os.imlive.main.ui.live.dialog.DialogExtKt;
import os.imlive.main.ui.live.dialog.VipRewardDialog;
import os.imlive.main.ui.live.fragment.LiveVoiceRoomMessageFragment;
import os.imlive.main.ui.live.manager.LiveLinkerManager;
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager;
import os.imlive.main.ui.live.manager.LiveVoiceManager;
import os.imlive.main.ui.live.util.RoomExtKt;
import os.imlive.main.ui.live.widget.LiveRedPacketEntranceView;
import os.imlive.main.ui.live.widget.RichRatioFloatView;
import os.imlive.main.ui.live.widget.dynamiccover.VideoPreviewControllerKt;
import os.imlive.main.ui.login.activity.LoginActivity;
import os.imlive.main.ui.msg.activity.ChatNewActivity;
import os.imlive.main.ui.voice1v1.activity.BelovedCallingActivity;
import os.imlive.main.ui.voice1v1.manage.BelovedVoiceManager;
import os.imlive.main.ui.widget.NoScrollViewPager;
import os.imlive.main.ui.widget.YouthView;
import os.imlive.main.ui.widget.dialog.LianMaiInviteDialog;
import os.imlive.main.ui.widget.dialog.LivePermissionDialog;
import os.imlive.main.ui.widget.dialog.RecommendAnchorDialog;
import os.imlive.main.ui.widget.dialog.RedPacketWebViewDialog;
import os.imlive.main.ui.widget.dialog.ReturnPackageShowDialog;
import os.imlive.main.ui.widget.window.BelovedIndexWindow;
import os.imlive.main.ui.widget.window.BoxWindow;
import os.imlive.main.ui.widget.window.DefaultChain;
import os.imlive.main.ui.widget.window.GuideWindow;
import os.imlive.main.ui.widget.window.IChain;
import os.imlive.main.ui.widget.window.NoticeWindow;
import os.imlive.main.ui.widget.window.RankPopWindow;
import os.imlive.main.ui.widget.window.SignWindow;
import os.imlive.main.ui.widget.window.VersionWindow;
import os.imlive.main.ui.widget.window.WebpPreloadWindow;
import os.imlive.main.ui.widget.window.YouthModeWindow;
import os.imlive.main.util.AppUtil;
import os.imlive.main.util.CommonUtils;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.GrayManager;
import os.imlive.main.util.GsonTools;
import os.imlive.main.util.HideConfigUtil;
import os.imlive.main.util.MobAgent;
import os.imlive.main.util.PermissionUtils;
import os.imlive.main.util.PushNotifyUtil;
import os.imlive.main.util.SkinUtils;
import os.imlive.main.util.StatusBarExtKt;
import os.imlive.main.util.SystemUtils;
import os.imlive.main.vm.ChatViewModel;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.vm.MiscViewModel;
import os.imlive.main.vm.MysteryVM;
import os.imlive.main.vm.RedPacketViewModel;
import os.imlive.main.vm.UserViewModel;


import app.util.GlideUtils;
import app.util.LogUtil;

import com.google.common.base.Optional;

import org.eclipse.paho.client.mqttv3.MqttException;

import per.goweii.anylayer.overlay.OverlayLayer;

public class MainActivity extends BaseActivity {

    /**
     * Log tag for IM connection and topic subscription messages; the other log lines in this class
     * use the tag "mainAc" instead.
     */
    public static final String TAG = "IMService";
    /**
     * Tab indexes double as ViewPager positions, so they must stay in the same order as
     * mTabTitles, the cases of onPageSelected and the index posted with TAB_DOUBLE_CLICK, which
     * runs from 0 for home to 4 for my.
     */
    public static final int TAB_HOME = 0;
    // 直播
    public static final int TAB_LIVE = 1;
    // 动态
    public static final int TAB_DYNAMIC = 2;
    /**
     * Message tab position; checkChatTab moves here when an intent carries messageInfo.
     */
    public static final int TAB_MSG = 3;
    // 我的
    public static final int TAB_MY = 4;
    /**
     * Tab bar background. This view shows a static or animated image and pagViewTabBg shows a PAG
     * file; when both are bound, getBottomIcon leaves exactly one of them visible.
     */
    @BindView(R.id.sdvTabBg)
    public SimpleDraweeView sdvTabBg;
    /**
     * Tab icon views. setTabOn and setTabOff resize them to 64dp or 28dp, and setSelectTabStatus
     * loads skin or bundled images into them.
     */
    @BindView(R.id.main_sv_home)
    public SimpleDraweeView mainSvHome;
    @BindView(R.id.main_sv_live)
    public SimpleDraweeView mainSvLive;
    @BindView(R.id.main_sv_dynamic)
    public SimpleDraweeView mainSvDynamic;
    @BindView(R.id.main_sv_msg)
    public SimpleDraweeView mainSvMsg;
    @BindView(R.id.main_sv_my)
    public SimpleDraweeView mainSvMy;
    /**
     * Red packet and advertisement entry. initVariables hides it when the advertisement list is
     * non-empty and shows it again if any entry has type 1.
     */
    @BindView(R.id.iv_red_packet)
    public ImageView ivRedPacket;

    public UserViewModel userViewModel;

    /**
     * Looked up with findViewById in initViews rather than bound by annotation, so onResume, which
     * calls youthView.onResume, relies on initViews having run first.
     */
    public YouthView youthView;

    @BindView(R.id.main_iv_live)
    public ImageView mainIvLive;
    @BindView(R.id.tv_tab_home)
    public AppCompatTextView tvTabHome;
    @BindView(R.id.tv_tab_live)
    public AppCompatTextView tvTabLive;
    @BindView(R.id.tv_tab_dynamic)
    public AppCompatTextView tvTabDynamic;
    @BindView(R.id.tv_tab_msg)
    public AppCompatTextView tvTabMsg;
    @BindView(R.id.tv_tab_my)
    public AppCompatTextView tvTabMy;
    @BindView(R.id.main_vpr_pager)
    public NoScrollViewPager mPagerVpr;
    @BindView(R.id.main_framelayout_unread_count)
    public FrameLayout mUnreadCountFl;
    @BindView(R.id.main_framelayout_unread_count_dynamic)
    public FrameLayout mUnreadCountFlDynamic;
    @BindView(R.id.main_iv_unread_count)
    public AppCompatTextView mUnreadCountIv;
    @BindView(R.id.main_iv_unread_count_dynamic)
    public AppCompatTextView mUnreadCountIvDynamic;
    @BindView(R.id.rlParent)
    public RelativeLayout rlParent;
    /**
     * Target of the red packet click, taken from the last type 1 advertisement. While it is null
     * or empty, the click opens REDPACK_URL in a WebViewActivity instead.
     */
    public String url;

    /**
     * Mirror of which tab icon is highlighted. setSelectTabStatus reads these flags to tell a
     * repeated tap on the current tab from a switch. getBottomIcon passes them back in to redraw
     * the same selection with new skin images.
     */
    public boolean selectHome = false;
    public boolean selectLive = false;
    public boolean selectDynamic = false;
    public boolean selectMsg = false;
    public boolean selectMy = false;

    /**
     * Set while a prepare request is in flight, so repeated taps on the live button start neither
     * a second request nor a second LivePushActivity; it is cleared as soon as any response
     * arrives.
     */
    public boolean loading;

    public MainTabAdapter mAdapter;

    public MiscViewModel mMiscViewModel;
    public LiveViewModel mLiveViewModel;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
     * the first press always shows the toast.
     */
    public long mExitTime;
    public VersionInfo mVersionInfo;

    /**
     * Tab title string ids in pager order. Their count, 5, also becomes the offscreen page limit,
     * so every tab fragment stays alive.
     */
    public int[] mTabTitles;

    /**
     * Builds a launch intent that finishes every activity in the current task and starts this one
     * as the root of a new task.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        //设置flag， 清空Task
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    /**
     * Created in initVariables and read by getUserReceiveRedpack, which loadData triggers.
     */
    public RedPacketViewModel mRedPacketViewModel;
    /**
     * Popup queue built once from the server window list in loadWindowList. Later onResume calls
     * only resume it, and onDestroy resets and drops it.
     */
    public IChain<WindowInfo> chain;
    /**
     * Set by onStop; onResume clears it only when the live tab is the selected one.
     */
    public boolean mOnStop;
    public ChatViewModel chatViewModel;
    /**
     * Created on the first call to showPermissionDialog and reused after that.
     */
    public LivePermissionDialog livePermissionDialog;

    @BindView(R.id.pagViewTabBg)
    public PAGView pagViewTabBg;

    /**
     * Cover image inside the floating room window. It stays null until showFloatView first
     * inflates it, and ROOM_INFO_CHANGE messages reload it when the room cover changes.
     */
    public RoundImageView coverView;
    /**
     * Non-null while a floating window exists. hideFloatView dismisses it and sets it back to
     * null, so the next showFloatView builds a fresh one.
     */
    public OverlayLayer overlayLayer;
    /**
     * Endless cover rotation started together with the overlay; hideFloatView cancels it with the
     * overlay, so it does not keep running after the view is gone.
     */
    private ObjectAnimator coverAnimator;
    public OverlayLayer layerRedPacket;
    /**
     * Checked in onResume only when it is non-null.
     */
    public WebpDownLoader webpDownLoader;
    /**
     * Last page skin config received. A later skin response that carries none keeps the previous
     * value.
     */
    public SkinConfigBean.PageSkinConfig mIconInfo;
    public LianMaiInviteDialog mLianMaiInviteDialog;
    public ReturnPackageShowDialog returnPackageShowDialog;
    /**
     * Starts true and is set true again only when the live tab is selected. Every other tab
     * selection, the chat jump and opening the push screen set it false.
     */
    public boolean mLiveTabChecked = true;
    @BindView(R.id.red_packet_entrance_view)
    public LiveRedPacketEntranceView mLiveRedPacketEntranceView;
    public MysteryVM mysteryVM = null;
    public VipRewardDialog mVipRewardDialog = null;
    public VipRewardDialog mVipRewardTurntableDialog = null;
    /**
     * Handshake flag shared by showVip and the VIP daily notice handler. Whichever of the two
     * comes first sets it, and the second one shows the reward dialog. Nothing in this class
     * resets it, so once it is set, later notices show at once.
     */
    public boolean isShowVipReward = false;
    /**
     * Latest daily notice, kept so showVip can display it if the notice arrived first.
     */
    public LiveVipDailyNotice mLiveVipDailyNotice = null;
    /**
     * Replaced with a fresh instance on each MobileControlEvent; the previous instance is
     * destroyed first.
     */
    public RichRatioFloatView mRichRatioFloatView = null;

    /**
     * Adds the shared voice room message fragment with no container view (id 0) under the tag
     * "RoomMsgFragment". commitAllowingStateLoss lets the add go through even after state is
     * saved. Nothing happens when the companion returns null.
     */
    private void bindVoiceMsgFragment() {
        LiveVoiceRoomMessageFragment fragment = LiveVoiceRoomMessageFragment.Companion.get();
        if (fragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(0, fragment, "RoomMsgFragment")
                    .commitAllowingStateLoss();
        }
    }

    /**
     * On a successful response with data, the play message level limit goes to app preferences. If
     * the response also has a user init object, it is turned into JSON and passed to KV.setString
     * under the enum constant's name.
     */
    private void eventTrigger() {
        mMiscViewModel.eventTrigger().observe(this, response -> {
            EventTrigger data = response.getData();
            if (response.succeed() && data != null) {
                AppConfigSharedPreferences.setAppInfoInt(MainActivity.this, AppConfigSharedPreferences.PLAY_MSG_LEVEL_LIMIT, data.getPlayMsgLevelLimit());
                AgoraUserInit agoraUserInit = data.getAgoraUserInit();
                if (null != agoraUserInit) {
                    String agoraStr = GsonTools.toJson(agoraUserInit);
                    KV.setString(RankConfigBean.ConfigKeys.agoraUserInit.name(), agoraStr);
                }
            }
        });
    }

    /**
     * Fetches config URLs and stores the VIP page URL when present. The view model is created
     * lazily here, so this method does not depend on initVariables having made it.
     */
    private void fetchConfigUrl() {
        if (mMiscViewModel == null) {
            mMiscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
        }
        mMiscViewModel.fetchConfigUrl().observe(this, response -> {
            if (response.succeed()) {
                ConfigUrl configUrl = response.getData();
                if (configUrl == null) {
                    return;
                }
                AppConfigSharedPreferences.setAppInfoString(MainActivity.this, AppConfigSharedPreferences.VIP_URL, configUrl.getVip());
            }
        });
    }

    /**
     * Drives the startup popup chain. The first call requests the window list. When the list
     * arrives, three local entries are appended after the server ones so the notice, webp and rank
     * popups come last, the handlers are registered, and next() starts the chain. Later calls only
     * resume the existing chain. A response without a list leaves chain null, so the next onResume
     * asks again.
     */
    private void loadWindowList() {
        if (chain != null) {
            chain.resume();
        } else {
            mMiscViewModel.getWindowList().observe(this, response -> {
                List<WindowInfo> window = response.getData();
                if (window != null) {
                    window.add(new WindowInfo("", "NOTICE"));
                    window.add(new WindowInfo("", "WEBP"));
                    window.add(new WindowInfo("", "RANK_POP"));
                    chain = new DefaultChain(window, MainActivity.this);
                    // Handlers are registered in this order. YouthModeWindow receives showVip as
                    // its callback, the only place this class hands it out. Until that callback
                    // runs, the first VIP notice or anchor recommendation waits for either the
                    // callback or a second event of the same kind.
                    chain.register(new GuideWindow())
                            .register(new VersionWindow())
                            .register(new YouthModeWindow(this::showVip))
                            .register(new SignWindow())
                            .register(new NoticeWindow())
                            .register(new BoxWindow())
                            .register(new WebpPreloadWindow())
                            .register(new BelovedIndexWindow())
                            .register(new RankPopWindow())
                            .next();
                }
            });
        }
    }

    /**
     * Shows the new-user red packet web dialog when the server reports status 1. The dialog points
     * at the register page under REDPACK_URL and shows the returned name and head. Any other
     * status, a missing body or a failed call shows nothing.
     */
    private void getUserReceiveRedpack() {
        mRedPacketViewModel.isReceive().observe(this, response -> {
            if (response.succeed()) {
                UserRedPacketInfo redPacketInfo = response.getData();
                if (redPacketInfo != null) {
                    if (redPacketInfo.getStatus() == 1) {
                        String url = UrlConfig.REDPACK_URL + "register-drp.html";
                        RedPacketWebViewDialog.newInstance(url, redPacketInfo.getName(), redPacketInfo.getHead())
                                .show(getSupportFragmentManager(), "redPacketWebViewDialog");
                    }
                }
            }
        });
    }

    /**
     * Passes a non-empty token from a successful response to KV.setString under
     * "agoraGeneralToken". Failures and empty tokens write nothing.
     */
    private void getAgoraGeneralToken() {
        mLiveViewModel.getAgoraGeneralToken().observe(this, response -> {
            String token = response.getData();
            if (response.succeed() && !TextUtils.isEmpty(token)) {
                KV.setString("agoraGeneralToken", token);
            }
        });
    }

    /**
     * Applies the server skin to the tab bar. isInit is true only when this is called from the
     * skin change event, and then SKIN_MODULE_BG is posted so open pages redraw their backgrounds;
     * loadData passes false. The method does nothing while the misc view model is null.
     */
    private void getBottomIcon(boolean isInit) {
        if (mMiscViewModel == null) {
            return;
        }
        mMiscViewModel.getAppSkin().observe(this, response -> {
            if (response.succeed() && response.getData() != null) {
                SkinConfigBean skinConfigBean = response.getData();
                SkinConfigBean.PageSkinConfig pageSkinConfig =
                        skinConfigBean.getPageSkinConfig();
                if (pageSkinConfig != null) {
                    mIconInfo = pageSkinConfig;
                }
                // Background choice: a URL containing ".pag" plays in the PAG view, any other URL
                // animates once in the drawee view, and a missing URL falls back to the bundled
                // bottom bar image. The view not in use is hidden each time.
                if (null != sdvTabBg && pagViewTabBg != null) {
                    if (mIconInfo != null && !TextUtils.isEmpty(mIconInfo.getBgUrl())) {
                        if (mIconInfo.getBgUrl().contains(".pag")) {
                            sdvTabBg.setVisibility(View.GONE);
                            pagViewTabBg.setVisibility(View.VISIBLE);
                            ResourceExtKt.loadUrl(pagViewTabBg, MainActivity.this, mIconInfo.getBgUrl());
                        } else {
                            pagViewTabBg.setVisibility(View.GONE);
                            sdvTabBg.setVisibility(View.VISIBLE);
                            AnimExtKt.startAnimOnceUrl(sdvTabBg, mIconInfo.getBgUrl());
                        }
                    } else {
                        pagViewTabBg.setVisibility(View.GONE);
                        sdvTabBg.setVisibility(View.VISIBLE);
                        ExtKt.loadRes(sdvTabBg, R.mipmap.bg_tab_main_bottom);
                    }
                }
                // Redraws the icons with the current selection flags, so the new skin URLs replace
                // the old images without changing tabs.
                if (mainSvHome != null) {
                    setSelectTabStatus(selectHome, selectLive, selectDynamic, selectMsg, selectMy);
                }
                // The centre live button shows the skin's play selected URL with the bundled icon
                // as placeholder, or only the bundled icon when the skin has no such URL.
                if (mainIvLive != null) {
                    if (mIconInfo != null && mIconInfo.getPlay() != null
                            && !TextUtils.isEmpty(mIconInfo.getPlay().getSelectedUrl())) {
                        GlideUtils.loadWithPlaceholder(this, mIconInfo.getPlay().getSelectedUrl(), mainIvLive,
                                R.mipmap.tab_live);
                    } else {
                        mainIvLive.setImageResource(R.mipmap.tab_live);
                    }
                }
                //皮肤首页背景图banner
                String bgUrl = skinConfigBean.getModuleBgUrl();
                // The same module background URL is written to all five page keys, one per tab.
                AppConfigSharedPreferences.setAppInfoString(MainActivity.this, AppConfigSharedPreferences.SP_HOME_BG,
                        bgUrl);
                AppConfigSharedPreferences.setAppInfoString(MainActivity.this, AppConfigSharedPreferences.SP_LIVE_BG,
                        bgUrl);
                AppConfigSharedPreferences.setAppInfoString(MainActivity.this, AppConfigSharedPreferences.SP_SQUARE_BG,
                        bgUrl);
                AppConfigSharedPreferences.setAppInfoString(MainActivity.this, AppConfigSharedPreferences.SP_MESSAGE_BG,
                        bgUrl);
                AppConfigSharedPreferences.setAppInfoString(MainActivity.this, AppConfigSharedPreferences.SP_MINE_BG,
                        bgUrl);
                //通知已选的首页，回调当前皮肤背景更新
                if (isInit) {
                    EventBus.getDefault().post(new CommonEvent<>(EventType.SKIN_MODULE_BG, new SkinModuleBgEvent()));
                }
            }
        });
    }

    /**
     * 预加载直播间背景资源
     */
    private void getLiveFrames() {
        // Stores the response on the application even when it is null, then warms the image cache.
        // Each background item preloads all its split URLs when that list is non-empty, and
        // otherwise its single resource URL. For example, an item with three split URLs causes
        // three preload calls and its single URL is skipped.
        mLiveViewModel.getLiveFrames().observe(this, response -> {
            if (response.succeed()) {
                PreloadResource preloadResource = response.getData();
                FloatingApplication.getInstance().preloadResource = preloadResource;
                if (preloadResource != null && preloadResource.getLiveBackgroundResourceList() != null) {
                    for (CuteFaceResourceList backItem : preloadResource.getLiveBackgroundResourceList()) {
                        List<String> urls = backItem.getSplitUrlList();
                        if (urls != null && urls.size() > 0) {
                            for (String url : urls) {
                                ImageUtils.preload(MainActivity.this, url);
                            }
                        } else {
                            ImageUtils.preload(MainActivity.this, backItem.getLiveResourceUrl());
                        }
                    }
                }
            }
        });
    }

    /**
     * Opens the returned activity rank URL through PageRouter when the call succeeds with a
     * non-empty URL.
     */
    private void getActRankNoticeUrl() {
        mMiscViewModel.getActRankNoticeUrl().observe(this, response -> {
            ActRankNoticeUrl actRankNoticeUrl = response.getData();
            if (response.succeed() && actRankNoticeUrl != null && !TextUtils.isEmpty(actRankNoticeUrl.getUrl())) {
                PageRouter.jump(this, actRankNoticeUrl.getUrl());
            }
        });
    }

    /**
     * Setup entry point. A gray index switch of 1 applies the gray filter to the whole window.
     * With no logged-in user it opens LoginActivity, finishes and returns before anything else, so
     * on that path mAdapter, the view models and the EventBus registration are never set up.
     */
    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        if (SwitchConfig.Companion.get().getIndexGray() == 1) {
            GrayManager.getInstance().setLayerGrayType(getWindow().getDecorView());
        }
        if (UserManager.getInstance().getUser() == null) {
            startActivity(new Intent(this, LoginActivity.class));
            this.finish();
            return;
        }

        // EventBus rejects a subscriber that registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //初始化隐藏配置
        HideConfigUtil.Companion.getInstance().init(this, () -> null);

        // 皮肤初始化
        SkinUtils.Companion.getInstance().init();

        mMiscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
        mLiveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        chatViewModel = new ViewModelProvider(this).get(ChatViewModel.class);
        mysteryVM = new ViewModelProvider(this).get(MysteryVM.class);

        // Advertisement observer. A non-empty list first hides the red packet icon; then each type
        // 1 entry shows it again and overwrites url, so the last type 1 entry wins. An empty or
        // failed response leaves the icon as it was.
        userViewModel.indexAdvertisement().observe(this, response -> {
            if (response.succeed()) {
                List<LiveAdvertisementInfo> datas = response.getData();
                if (datas != null && datas.size() > 0) {
                    ivRedPacket.setVisibility(View.GONE);
                    for (LiveAdvertisementInfo info : datas) {
                        if (info.getType() == 1) {
                            ivRedPacket.setVisibility(View.VISIBLE);
                            url = info.getUrl();
                        }
                    }
                }
            }
        });

        // Starts the IM client. The connection events it produces are handled in onConnectEvent
        // and onIMConnState.
        IMClient.init(this);
        LogUtil.logInfoTagged("mainAc", "initVariables--IMClient.init");
        mTabTitles = new int[] {
                R.string.tab_main_home,
                R.string.tab_main_live,
                R.string.tab_main_dynamic,
                R.string.tab_main_msg,
                R.string.tab_main_my
        };
        // The adapter is built here and attached in initViews, so initViews needs this method to
        // have completed.
        mAdapter = new MainTabAdapter(getSupportFragmentManager(), mTabTitles);

        mRedPacketViewModel = new ViewModelProvider(this).get(RedPacketViewModel.class);
        // Unread count updates feed the message tab badge; showUnreadCount applies the display
        // rule.
        UnreadCountLiveData.getInstance().observe(this, count ->
                showUnreadCount(mUnreadCountIv, count));
        FloatingApplication.getInstance().setUid(UserManager.getInstance().getMyShortUid());

        getLiveFrames();
        bindVoiceMsgFragment();

        // A link stored under SplashLinkUrl is opened once and then cleared. splashJump, which
        // runs a second later, falls back to the same key when its intent has no LinkUrl. It finds
        // the key empty unless a new value is stored in the meantime.
        String linkUrl = AppConfigSharedPreferences.getAppInfoString(this, "SplashLinkUrl",
                "");
        LogUtil.logVerboseWithTag("Push", "Main->initVariables->jumpWith:  getAppInfoString popoUrl = " + linkUrl);
        jumpWith(linkUrl);
        AppConfigSharedPreferences.setAppInfoString(this, "SplashLinkUrl", "");

        eventTrigger();
        getMysterySwitch();
        getAgoraGeneralToken();

        /** 初始化 */
        CFGameTaskKt.initCFGameSDK(this);
    }

    /**
     * Switches to the message tab without animation when an intent carries messageInfo. The
     * explicit status call updates the highlight even when setCurrentItem does not change the page
     * and so fires no onPageSelected.
     */
    private void checkChatTab() {
        mLiveTabChecked = false;
        setSelectTabStatus(false, false, false, true, false);
        mPagerVpr.setCurrentItem(TAB_MSG, false);
    }

    /**
     * Picks the starting tab. A value stored under DEFAULT_MAIN_TAB wins. The default of -1,
     * meaning nothing is stored, triggers an asynchronous request for the default tab instead.
     */
    private void selectTabByRequest() {
        int tab = KV.getInt(AppConfigSharedPreferences.DEFAULT_MAIN_TAB, -1);
        if (tab != -1) {
            setSelectTabByRequest(tab);
        } else {
            MiscInfoKt.requestDefaultMainTab(this, defaultTab -> {
                setSelectTabByRequest(defaultTab);
                return null;
            });
        }
    }

    /**
     * Applies the start tab in a post, so it runs after the current main-thread work, including
     * the rest of initViews. By then the page change listener is attached, and onPageSelected
     * highlights tabs 1 to 4. Home needs the explicit call because the pager starts at position 0,
     * where setCurrentItem(0) fires no page change. The root layout becomes visible in every case,
     * even when the pager is gone.
     */
    private void setSelectTabByRequest(int tab) {
        if (mPagerVpr != null) {
            mPagerVpr.post(() -> {
                if (mPagerVpr != null) {
                    mPagerVpr.setCurrentItem(tab, false);
                    if (tab == TAB_HOME) {
                        setSelectTabStatus(true, false, false, false, false);
                    }
                }
                rlParentVisible();
            });
        } else {
            rlParentVisible();
        }
    }

    /**
     * Reveals the root layout; every path out of setSelectTabByRequest calls it.
     */
    private void rlParentVisible() {
        if (rlParent != null) {
            rlParent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Wires the pager using mAdapter and mTabTitles from initVariables. Swiping is disabled, so
     * pages change only through setCurrentItem calls from tab clicks and start-up logic.
     */
    @Override
    public void initViews() {
        mPagerVpr.setNoScroll(true);
        mPagerVpr.setAdapter(mAdapter);

        // Called before the page listener is added. The work posted by setSelectTabByRequest runs
        // after this method returns, so the listener is in place when the start page is applied.
        selectTabByRequest();
        // The limit equals the tab count, 5, so no tab fragment is destroyed when the user moves
        // away from it.
        mPagerVpr.setOffscreenPageLimit(mTabTitles == null ? 0 : mTabTitles.length);
        //设置红包图标
        GlideUtils.loadWebpResourceIntoView(this, ivRedPacket,
                R.mipmap.room_icons);
        Glide.with(mainIvLive).load(R.mipmap.tab_live).into(mainIvLive);

        mPagerVpr.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Keeps the highlight and the live-tab flag in step with the page. Only the live tab
            // posts RefreshLiveEvent, and it does so each time it becomes current.
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case TAB_HOME:
                        mLiveTabChecked = false;
                        setSelectTabStatus(true, false, false, false, false);
                        break;
                    case TAB_LIVE:
                        mLiveTabChecked = true;
                        setSelectTabStatus(false, true, false, false, false);
                        EventBus.getDefault().post(new RefreshLiveEvent(true));
                        break;
                    case TAB_DYNAMIC:
                        mLiveTabChecked = false;
                        setSelectTabStatus(false, false, true, false, false);
                        break;
                    case TAB_MSG:
                        mLiveTabChecked = false;
                        setSelectTabStatus(false, false, false, true, false);
                        break;
                    case TAB_MY:
                        mLiveTabChecked = false;
                        setSelectTabStatus(false, false, false, false, true);
                        break;
                    default:
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Intent extras are routed one second after the views are set up, on the main thread's
        // looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                splashJump(getIntent());
            }
        }, 1000);

        ExtKt.setTypefaceDIN(mUnreadCountIv);
        youthView = findViewById(R.id.youth_view);

        // Refreshes the red packet entrance list, then asks the rich ratio float view, tagged
        // "richRatioMain", to request its data.
        showRedPacketFloatView();
        mRichRatioFloatView = new RichRatioFloatView(this, null, 0, "richRatioMain");
        mRichRatioFloatView.request();
    }

    private void showRedPacketFloatView() {
        if (mLiveRedPacketEntranceView != null) {
            mLiveRedPacketEntranceView.updateRedPacketTurningList();
        }
    }

    /**
     * Badge rule: counts above 99 show "99+", 1 to 99 show the number, and 0 or less hides the
     * badge. For example, 7 shows "7" and 150 shows "99+".
     */
    private void showUnreadCount(AppCompatTextView view, int count) {
        if (count > 0) {
            view.setVisibility(View.VISIBLE);
            view.setText(count > 99 ? "99+" : "" + count);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Loads remote data: the skin without the background broadcast, the unread count, the new-user
     * red packet check when a user is logged in, and the config URLs.
     */
    @Override
    public void loadData() {
        getBottomIcon(false);

        if (chatViewModel != null) {
            chatViewModel.fetchUnreadCount();
        }

        if (UserManager.getInstance().getUser() != null) {
            showNewUserRedPacket();
        }
        fetchConfigUrl();

        // 无需显示协议框时启动推送统计
        boolean appBoolean = AppConfigSharedPreferences.getAppInfoBoolean(this, AppConfigSharedPreferences.SHOW_AGREEMENT, true);
        // SHOW_AGREEMENT defaults to true, so push start-up statistics are skipped until that flag
        // has been stored as false.
        if (!appBoolean) {
            PushAgent.getInstance(this).onAppStart();
        }
        PushNotifyUtil.Companion.getInstance(this).post();

        PushNotifyUtil.Companion.getInstance(this).destroy();
    }

    /**
     * Ignores both arguments and applies the immersive status bar style.
     */
    @Override
    public void setStatusBar(int bg, boolean dark) {
        StatusBarExtKt.immersionBar(this);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Two-step exit. A press more than 2000 ms after the last toast shows the toast again and
        // restarts the timer; a press within that window finishes. With a toast at 10000 ms, a
        // press at 11500 finishes and a press at 13000 shows the toast again.
        if ((System.currentTimeMillis() - this.mExitTime) > 2000) {
            FloatingApplication.getInstance().showToast(R.string.exit_app);
            this.mExitTime = System.currentTimeMillis();
        } else {
            finish();
        }

    }

    /**
     * Forced logout: opens the login screen with a KICK logout info carrying the account kick
     * message, then finishes this activity.
     */
    private void onKick() {
        LogoutInfo info = new LogoutInfo();
        info.setType(LogoutInfo.Type.KICK.name());
        info.setContent(getString(R.string.account_kick));
        startActivity(LoginActivity.newIntent(this, info));
        finish();
    }

    /**
     * Runs on the posting thread, the default thread mode. An MQTT exception with reason code 4 or
     * 5 is handled as a kick and ends processing. App and chat topics are subscribed only after a
     * first successful connect, not after a reconnect.
     */
    @Subscribe
    public void onConnectEvent(ConnectEvent connectEvent) {
        Optional<MqttException> exceptionHolder = connectEvent.getException();
        if (exceptionHolder != null && exceptionHolder.isPresent()) {
            MqttException exception = exceptionHolder.get();
            int reasonCode = exception.getReasonCode();
            if (reasonCode == 4 || reasonCode == 5) {
                onKick();
                return;
            }
        }
        BaseOpEvent.Result status = connectEvent.getResult();
        LogUtil.logInfoTagged("mainAc", "onConnectEvent--connectEvent.isReconnect():" + connectEvent.isReconnect()
                + ",result=" + status
                + ",status" + BaseOpEvent.Result.SUCCESS
        );
        if (!connectEvent.isReconnect() && status == BaseOpEvent.Result.SUCCESS) {
            TopicSubscriber.subAppTopic();
            TopicSubscriber.subChatTopic();
            LogUtil.logInfoTagged("mainAc", "onConnectEvent--subApp-subChat");
        }
    }

    /**
     * Teardown order: RTC channel, preview engine, voice room and RTC helpers first, then the game
     * SDK, then super. After that come EventBus, topic unsubscription and IM client shutdown.
     * Finally the popup chain is reset and dropped, so loadWindowList would build a new one.
     */
    @Override
    public void onDestroy() {
        AgoraAgentDelegate.INSTANCE.leaveChannelEx();
        AgoraPreviewAgent.getInstance().destroyAgora();
        LiveVoiceManager.Companion.getInstance().onDestroyLiveVoice(this);
        RtcExtKt.destroy();
        /**释放 */
        CFGameSDK.releaseSDK();
        LogUtil.logInfoTagged("agoraCFGameSDK", "releaseSDK-mainActivity:onDestroy");
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        TopicSubscriber.unsubChatTopic();
        TopicSubscriber.unsubAppTopic();
        IMClient.quit();
        LogUtil.logInfoTagged("mainAc", "onDestroy--unsubChat-unsubApp");
        if (chain != null) {
            chain.reset();
            chain = null;
        }
    }

    /**
     * Maps IM connection states. CONNECTED records connect or reconnect success in
     * IMStateLiveData. DISCONNECTED re-initialises the client without recording a state. CORRUPTED
     * records a failure and then re-initialises. Other states are ignored.
     */
    @Subscribe
    public void onIMConnState(ConnStateEvent connStateEvent) {
        ConnStateEvent.State flag = connStateEvent.getState();
        switch (flag) {
            case CONNECTED:
                //连接服务器成功
                IMStateLiveData.getInstance().setState(connStateEvent.isReconnect()
                        ? IMState.RECONNECT_SUCCESS : IMState.CONNECT_SUCCESS);
                LogUtil.logInfoTagged(TAG, "Connected to IM server, reconnect=" + connStateEvent.isReconnect());
                break;
            case DISCONNECTED:
                // 连接异常断开
                LogUtil.logInfoTagged("mainAc", "onIMConnState-DISCONNECTED--IMClient.init");
                IMClient.init(this);
                break;
            case CORRUPTED:
                IMStateLiveData.getInstance().setState(IMState.CONNECT_FAIL);
                LogUtil.logInfoTagged("mainAc", "onIMConnState-CORRUPTED--IMClient.init");
                IMClient.init(this);
                break;
        }
    }

    /**
     * Logs out only when the kick carries the client id loaded from IMSettingsRepo; kicks carrying
     * any other client id are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onKickMessage(KickEvent kickEvent) {
        if (new IMSettingsRepo().load().getClientId().equals(kickEvent.getClientId())) {
            //被踢或被抢登
            onKick();
        }
    }

    /**
     * Replaces the float view on every event: the old view is destroyed first, and a new one is
     * updated with the event's control data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileControlEvent(MobileControlEvent mobileControlEvent) {
        if (mRichRatioFloatView != null) {
            mRichRatioFloatView.destroy();
            mRichRatioFloatView = null;
        }
        mRichRatioFloatView = new RichRatioFloatView(this, null, 0, "richRatioMain");
        mRichRatioFloatView.update(mobileControlEvent.getMobileControl());
    }

    private void showNewUserRedPacket() {
        getUserReceiveRedpack();
    }

    /**
     * Three groups of chat event types each refetch the unread count: messages received outside
     * chat, local unread changes, and local list changes including view destruction. Other types
     * leave the count alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveChatMessage(ChatMessageEvent event) {
        if (event.getType() == ChatMessageEvent.EVENT_TYPE_RECEIVE_MSG_OUT_CHAT) {

            chatViewModel.fetchUnreadCount();

        } else if (event.getType() == ChatMessageEvent.EVENT_TYPE_UNREAD_COUNT_LOCAL) {

            chatViewModel.fetchUnreadCount();

        } else if (event.getType() == ChatMessageEvent.EVENT_TYPE_LIST_LOCAL ||
                event.getType() == ChatMessageEvent.EVENT_TYPE_LIST_LOCAL_DESTROY_VIEW) {

            chatViewModel.fetchUnreadCount();
        }
        YoYoChatMsg msg = event.getYoYoChatMsg();
        if (msg != null) {
            String payLoadType = msg.getPayLoadType();
            PayloadType.USER_TEXT_LINK.name().equals(payLoadType);
        }
    }

    /**
     * Handles live payloads. A cover change reloads the floating cover when it differs from the
     * voice manager's cover and the float view exists. Link invitations open the invite dialog
     * only while the matching linker manager reports the mini state, and union invitations also
     * need type 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onReceiveLiveMessage(PayloadWrapper wrapper) {
        switch (wrapper.getPayloadType()) {
            case ROOM_INFO_CHANGE:
                LinkerRoomInfoChangeIM data = (LinkerRoomInfoChangeIM) wrapper.getPayload();
                RoomInfo roomInfo = data.getRoomInfo();
                if (!LiveVoiceManager.Companion.getInstance().getCoverUrl().equals(roomInfo.getCoverUrl())) {
                    if (coverView != null) {
                        GlideUtils.loadImage(this, roomInfo.getCoverUrl(), coverView);
                    }
                }
                break;
            case LIVE_VOICE_INVITE:
                if (LiveLinkerManager.Companion.getInstance().getMini()) {
                    showLianMaiInviteDialog();
                }
                break;
            case ULIVE_VOICE_INVITE:
                if (LiveUnionLinkerManager.Companion.getInstance().getMini()) {
                    ULiveVoiceInvite invite = (ULiveVoiceInvite) wrapper.getPayload();
                    if (invite.getType() == 1) {
                        showLianMaiInviteDialog();
                    }
                }
                break;
        }
    }

    /**
     * Builds a new invite dialog for the current anchor uid and live id on every call. Accepting
     * posts LiveLianMaiInviteAccept with the token on EventBus.
     */
    private void showLianMaiInviteDialog() {
        mLianMaiInviteDialog = LianMaiInviteDialog.newInstance(
                FloatingApplication.getInstance().anchorUid,
                FloatingApplication.getInstance().liveId);
        mLianMaiInviteDialog.setIInviteListener(token ->
                EventBus.getDefault().post(new CommonEvent<>(EventType.LiveLianMaiInviteAccept, token)));
        mLianMaiInviteDialog.show(getSupportFragmentManager(), "LianMaiInviteMainDialog");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1303 is handled, and one denied entry is enough to show the settings
        // dialog. An empty result array, as delivered for an interrupted request, counts as all
        // granted and shows nothing.
        if (requestCode == 1303) {
            boolean isAllGranted = true;
            // 判断是否所有的权限都已经授予了
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    isAllGranted = false;
                }
            }
            if (isAllGranted) {
                return;
            } else {
                showPermissionDialog();
            }
        }
    }

    /**
     * Creates the dialog once and reuses it. Its button dismisses the dialog and hands over to
     * AppUtil.goSettingPage.
     */
    public void showPermissionDialog() {
        if (livePermissionDialog == null) {
            livePermissionDialog = new LivePermissionDialog(this, v -> {
                livePermissionDialog.dismiss();
                // 跳转到系统设置权限页面
                AppUtil.goSettingPage(MainActivity.this);
            });
        }
        livePermissionDialog.showDialogComm();
    }

    /**
     * Each resume drives the popup chain and the youth view. Outside youth mode the floating
     * window is restored: a minimised voice room takes priority over a beloved voice call. When
     * neither id is positive, nothing is shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadWindowList();
        youthView.onResume();
        if (webpDownLoader != null) {
            webpDownLoader.judgeSize();
        }
        if (!UserInfoSharedPreferences.getAppInfoBoolean(this, UserInfoSharedPreferences.IS_YOUTH, false)) {
            if (mOnStop && mLiveTabChecked) {
                mOnStop = false;
            }

            long unRoomId = LiveVoiceManager.Companion.getInstance().getUnRoomId();
            long beloveId = BelovedVoiceManager.Companion.getInstance().getRecordId();
            if (unRoomId > 0) {
                // The click reads the room id again at click time instead of reusing the value
                // read here.
                showFloatView(unRoomId, LiveVoiceManager.Companion.getInstance().getCoverUrl(), v -> {
                    LiveVoiceEntryData data = LiveVoiceManager.Companion.getInstance().getLiveVoiceEntryData();
                    LiveVoiceRoomActivity.start(this, LiveVoiceManager.Companion.getInstance().getUnRoomId(),
                            false, null, null, data != null ? data.getRoom() : null);
                });
            } else if (beloveId > 0) {
                showFloatView(beloveId, BelovedVoiceManager.Companion.getInstance().getCoverUrl(), v -> {
                    BelovedCallingActivity.Companion.startFromMain(this, 1,
                            BelovedVoiceManager.Companion.getInstance().getCallAccept());
                });
            }

        }
        // Handles any pending room jump first. Then the relaunch dialog is shown, and its flag is
        // cleared right after, so it appears once.
        checkGoRoom();
        if (KV.getBoolean("showRelaunchAppDialog", false)) {
            DialogExtKt.showRelaunchAppDialog(this);
            KV.setBoolean("showRelaunchAppDialog", false);
        }

        if (mLiveRedPacketEntranceView != null) {
            mLiveRedPacketEntranceView.onResume();
        }

        VideoPreviewControllerKt.resume();
    }

    /**
     * One-shot room jump. A positive id under link_unRoomId is reset to 0 before the room opens
     * 500 ms later, so a second resume in between does not open it twice.
     */
    private void checkGoRoom() {
        long unRoomId = MMKV.defaultMMKV().getLong("link_unRoomId", 0);
        if (unRoomId > 0) {
            MMKV.defaultMMKV().putLong("link_unRoomId", 0);
            new Handler().postDelayed(() -> LiveVoiceRoomActivity.start(this, unRoomId), 500);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Recorded for onResume; see mOnStop.
        mOnStop = true;
        if (mLiveRedPacketEntranceView != null) {
            mLiveRedPacketEntranceView.onStop();
        }
    }

    /**
     * Logs each topic subscription event as JSON.
     */
    @Subscribe
    public void onSubscribeTopic(SubscribeTopicEvent event) {
        LogUtil.logInfoTagged(TAG, "subscribe topic:" + new Gson().toJson(event));
    }

    /**
     * Dispatches system notifications. Recommended anchors and VIP daily notices use the showVip
     * handshake described at their fields. Say-hello and blind box dialogs go to whichever
     * activity is on top, cast to BaseActivity. Rank popups are skipped when there is no URL or
     * while inside a room.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onSystemNotifyMessage(SystemNotifyEvent event) {
        if (event.getType() == SystemNotifyEvent.SYSTEM_RECOMMEND_ANCHOR) {
            // data is overwritten on every recommendation, even with null. The dialog field is
            // never set back to null in this class, so once a dialog exists, later recommendations
            // only update data.
            data = event.getData();
            if (isShowRecommendAnchor) {
                if (data != null) {
                    if (dialog == null) {
                        showRecommendAnchorDialog(data);
                    }
                }
            } else {
                if (data != null && dialog == null) {
                    isShowRecommendAnchor = true;
                }
            }
        } else if (event.getType() == SystemNotifyEvent.SYSTEM_SAY_HELLO) {
            // 一对一打招呼通知语（单语音专用）
            Activity topActivity = FloatingApplication.getInstance().getActivity();
            YoYoChatMsg msg = event.getMsg();
            if (topActivity != null && msg != null) {
                // The say-hello dialog is not shown when a live room activity is on top.
                if (!(topActivity instanceof LiveBaseActivity)) {
                    ((BaseActivity) topActivity).showNoticeSayHelloDialog(msg);
                }
            }
        } else if (event.getType() == SystemNotifyEvent.SYSTEM_RETURN_PACKAGE) {
            ChatReturnPackage returnPackage = event.getReturnPackage();
            showReturnPackageDialog(returnPackage);
        } else if (event.getType() == SystemNotifyEvent.SYSTEM_ANCHOR_TASK_BLIND_BOX) {
            Activity topActivity = FloatingApplication.getInstance().getActivity();
            LiveBlindBox liveBlindBox = (LiveBlindBox) event.getWrapper().getPayload();
            if (topActivity != null && liveBlindBox != null) {
                // Blind box routing by type. Type 1 is ignored, type 2 shows only when a live room
                // is on top, type 3 only when ChatNewActivity is on top, and any other type shows
                // on whatever activity is on top. For example, type 3 arriving while a live room
                // is on top shows nothing.
                if (liveBlindBox.getType() == 1) {
                    //不做处理
                } else if (liveBlindBox.getType() == 2) {
                    if (topActivity instanceof LiveBaseActivity) {
                        ((BaseActivity) topActivity).showOpenBlindBoxDialog(liveBlindBox); //直播间接受到盲盒
                    }
                } else if (liveBlindBox.getType() == 3) {
                    if (topActivity instanceof ChatNewActivity) {
                        ((BaseActivity) topActivity).showOpenBlindBoxDialog(liveBlindBox); //聊一聊接受到盲盒
                    }
                } else {
                    ((BaseActivity) topActivity).showOpenBlindBoxDialog(liveBlindBox);
                }
            }
        } else if (event.getType() == SystemNotifyEvent.SYSTEM_VIP_DAILY_NOTICE) {
            // The same handshake as in showVip: the first of the notice and the callback only sets
            // isShowVipReward, and the second shows the reward dialog with the stored notice.
            mLiveVipDailyNotice = event.getLiveVipDailyNotice();
            if (isShowVipReward) {
                showVipRewardDialog(mLiveVipDailyNotice);
            } else {
                isShowVipReward = true;
            }
        } else if (event.getType() == SystemNotifyEvent.SYSTEM_ACTIVITY_RANK_POP_UP) {
            if (event.getActRankNoticeUrl() == null || TextUtils.isEmpty(event.getActRankNoticeUrl().getUrl())) {
                return;
            }
            //在直播间，不弹
            if (FloatingApplication.getInstance().inRoom()) {
                return;
            }
            PageRouter.jumpIsolatePromoview(this, event.getActRankNoticeUrl().getUrl(), false);
        }
    }

    @Subscribe
    public void onUnsubscribeTopic(UnsubscribeTopicEvent event) {
        LogUtil.logInfoTagged(TAG, "unsubscribe topic:" + new Gson().toJson(event));
    }

    /**
     * Bottom bar clicks. Each tab case sets the live flag, updates the highlight, moves the pager
     * without animation and reapplies the system UI flags. When the page actually changes,
     * setCurrentItem also fires onPageSelected, which sets the highlight a second time.
     */
    @OnClick({
            R.id.lly_home,
            R.id.lly_voice,
            R.id.lly_dynamic,
            R.id.lly_msg,
            R.id.lly_my,
            R.id.main_iv_live,
            R.id.deskIconSwitch,
            R.id.iv_red_packet})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_red_packet:
                // 有配置链接时按链接跳转，否则打开红包网页
                if (!TextUtils.isEmpty(url)) {
                    PageRouter.jump(MainActivity.this, url);
                } else {
                    startActivity(WebViewActivity.newIntent(this, UrlConfig.REDPACK_URL));
                }
                break;
            case R.id.lly_home:
                //切换到首页
                mLiveTabChecked = false;
                setSelectTabStatus(true, false, false, false, false);
                mPagerVpr.setCurrentItem(TAB_HOME, false);
                SystemUtils.setSystemUIFlag(getWindow());
                break;
            case R.id.lly_voice:
                mLiveTabChecked = true;
                setSelectTabStatus(false, true, false, false, false);
                mPagerVpr.setCurrentItem(TAB_LIVE, false);
                SystemUtils.setSystemUIFlag(getWindow());
                break;
            case R.id.lly_dynamic:
                mLiveTabChecked = false;
                setSelectTabStatus(false, false, true, false, false);
                mPagerVpr.setCurrentItem(TAB_DYNAMIC, false);
                SystemUtils.setSystemUIFlag(getWindow());
                break;
            case R.id.lly_msg:
                mLiveTabChecked = false;
                setSelectTabStatus(false, false, false, true, false);
                mPagerVpr.setCurrentItem(TAB_MSG, false);
                SystemUtils.setSystemUIFlag(getWindow());
                break;
            case R.id.lly_my:
                mLiveTabChecked = false;
                setSelectTabStatus(false, false, false, false, true);
                mPagerVpr.setCurrentItem(TAB_MY, false);
                SystemUtils.setSystemUIFlag(getWindow());
                break;
            // Start-live button. With live permission, the room state is checked first, with
            // prompts about leaving the current room. After that the hide config is refreshed, and
            // the prepare request runs in its completion. Without permission, the permission flow
            // runs and a refusal shows the settings dialog.
            case R.id.main_iv_live:
                MobAgent.pushClickRoomCreate(this);
                // 主播端权限
                if (PermissionUtils.hasLivePermission(this)) {
                    RoomExtKt.checkRoomState(this, -1, true, true,
                            true, "是否立即退出房间并开播", "开播",
                            "立即开播",
                            getString(R.string.voice_room_enter_wait), (is) -> {
                                HideConfigUtil.Companion.getInstance().init(this, () -> {
                                    loadLivePrepareConfig();
                                    return null;
                                });
                                return null;
                            });
                } else {
                    PermissionExtKt.checkLivePermission(this, (is) -> {
                        if (!is) {
                            showPermissionDialog();
                        }
                        return null;
                    });
                }
                break;
            // Switches the launcher alias to one of four entries chosen at random. nextInt(4)
            // returns 0 to 3, so x = 2 selects "os.imlive.main.ui.act.skin.Launcher10012". The
            // alias already in use can be picked again.
            case R.id.deskIconSwitch:
                Random random = new Random();
                int x = random.nextInt(4);
                String[] skinAlias = {".SplashActivity", ".act.skin.Launcher10011", ".act.skin.Launcher10012",
                        ".act.skin.Launcher10013"};
                SkinUsingUtil.Companion.launcherUsing(this, "os.imlive.main.ui" + skinAlias[x]);
                break;
            default:
                break;
        }
    }

    /**
     * Reacts only to SKIN_USING events. It reloads the skin with isInit true, which also
     * broadcasts the module background change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void skinUsing(CommonEvent<SkinUsingEvent> commonEvent) {
        if (commonEvent == null) {
            return;
        }
        if (EventType.SKIN_USING == commonEvent.getType()) {
            //皮肤切换
            getBottomIcon(true);
        }
    }

    /**
     * Every tab follows the same pattern. When a tab is selected and was already selected, a tap
     * that CommonUtils.isDoubleClick accepts posts TAB_DOUBLE_CLICK with the tab index; a fresh
     * selection instead resets doubleClickTime to 0. The selected icon grows to 64dp with the
     * skin's selected URL or the bundled on image, and its title takes the skin colour or a674fb.
     * An unselected tab shrinks to 28dp, takes the grey title colour, and shows the skin's
     * unselected URL or the bundled off image.
     */
    private void setSelectTabStatus(boolean home, boolean live,
                                    boolean dynamic, boolean message, boolean my) {
        if (home) {
            if (selectHome) {
                if (CommonUtils.isDoubleClick()) {
                    EventBus.getDefault().post(new CommonEvent<>(EventType.TAB_DOUBLE_CLICK, 0));
                }
            } else {
                CommonUtils.doubleClickTime = 0L;
            }
            // Home tests for the skin being present while the other tabs test for it being absent;
            // the result in each case is the same.
            if (mIconInfo != null
                    && mIconInfo.getHome() != null
                    && !TextUtils.isEmpty(mIconInfo.getHome().getSelectedUrl())) {
                if (TextUtils.isEmpty(mIconInfo.getHome().getTextColor())) {
                    tvTabHome.setTextColor(ContextCompat.getColor(this, R.color.color_a674fb));
                } else {
                    tvTabHome.setTextColor(ExtKt.parseColor(mIconInfo.getHome().getTextColor(),
                            R.color.color_a674fb));
                }
                setTabOn(mainSvHome);
                AnimExtKt.startAnimOnceUrl(mainSvHome,
                        mIconInfo.getHome().getSelectedUrl());
            } else {
                tvTabHome.setTextColor(ContextCompat.getColor(this, R.color.color_a674fb));
                setTabOn(mainSvHome);
                AnimExtKt.startAnimOnceUri(mainSvHome,
                        ResourceExtKt.getResourceToUri2(this, R.mipmap.tab_img_home_on));
            }
            selectHome = true;
            // Selecting home or live allows the red packet entrance, subject to youth mode;
            // selecting dynamic, message or my hides it.
            setRedPacketViewVisible(true);
            setEntertainFloatViewVisible(true);
        } else {
            tvTabHome.setTextColor(ContextCompat.getColor(this, R.color.color_212121_20));
            if (mIconInfo == null
                    || mIconInfo.getHome() == null
                    || TextUtils.isEmpty(mIconInfo.getHome().getUnSelectedUrl())) {
                setTabOff(mainSvHome);
                mainSvHome.setImageResource(R.mipmap.tab_img_home_off);
            } else {
                setTabOff(mainSvHome);
                AnimExtKt.startAnimOnceUrl(mainSvHome,
                        mIconInfo.getHome().getUnSelectedUrl());
            }
            selectHome = false;
        }

        if (live) {
            if (selectLive) {
                if (CommonUtils.isDoubleClick()) {
                    EventBus.getDefault().post(new CommonEvent<>(EventType.TAB_DOUBLE_CLICK, 1));
                }
            } else {
                CommonUtils.doubleClickTime = 0L;
            }
            if (mIconInfo == null
                    || mIconInfo.getLive() == null
                    || TextUtils.isEmpty(mIconInfo.getLive().getSelectedUrl())) {
                tvTabLive.setTextColor(ContextCompat.getColor(this, R.color.color_a674fb));
                setTabOn(mainSvLive);
                AnimExtKt.startAnimOnceUri(mainSvLive,
                        ResourceExtKt.getResourceToUri2(this, R.mipmap.tab_img_live_on));
            } else {
                if (TextUtils.isEmpty(mIconInfo.getLive().getTextColor())) {
                    tvTabLive.setTextColor(ContextCompat.getColor(this, R.color.color_a674fb));
                } else {
                    tvTabLive.setTextColor(ExtKt.parseColor(mIconInfo.getLive().getTextColor(),
                            R.color.color_a674fb));
                }
                setTabOn(mainSvLive);
                AnimExtKt.startAnimOnceUrl(mainSvLive,
                        mIconInfo.getLive().getSelectedUrl());
            }
            selectLive = true;
            setRedPacketViewVisible(true);
            setEntertainFloatViewVisible(false);
        } else {
            tvTabLive.setTextColor(ContextCompat.getColor(this, R.color.color_212121_20));
            if (mIconInfo == null
                    || mIconInfo.getLive() == null
                    || TextUtils.isEmpty(mIconInfo.getLive().getUnSelectedUrl())) {
                setTabOff(mainSvLive);
                mainSvLive.setImageResource(R.mipmap.tab_img_live_off);
            } else {
                setTabOff(mainSvLive);
                AnimExtKt.startAnimOnceUrl(mainSvLive,
                        mIconInfo.getLive().getUnSelectedUrl());
            }
            selectLive = false;
        }

        if (dynamic) {
            if (selectDynamic) {
                if (CommonUtils.isDoubleClick()) {
                    EventBus.getDefault().post(new CommonEvent<>(EventType.TAB_DOUBLE_CLICK, 2));
                }
            } else {
                CommonUtils.doubleClickTime = 0L;
            }
            if (mIconInfo == null
                    || mIconInfo.getSquare() == null
                    || TextUtils.isEmpty(mIconInfo.getSquare().getSelectedUrl())) {
                tvTabDynamic.setTextColor(ContextCompat.getColor(this, R.color.color_a674fb));
                setTabOn(mainSvDynamic);
                AnimExtKt.startAnimOnceUri(mainSvDynamic,
                        ResourceExtKt.getResourceToUri2(this, R.mipmap.tab_img_dynamic_on));
                // The dynamic and message badges are hidden while their tab is selected and shown
                // again when it is not.
                mUnreadCountFlDynamic.setVisibility(View.GONE);
            } else {
                if (TextUtils.isEmpty(mIconInfo.getSquare().getTextColor())) {
                    tvTabDynamic.setTextColor(ContextCompat.getColor(this, R.color.color_a674fb));
                } else {
                    tvTabDynamic.setTextColor(ExtKt.parseColor(mIconInfo.getSquare().getTextColor(),
                            R.color.color_a674fb));
                }
                setTabOn(mainSvDynamic);
                AnimExtKt.startAnimOnceUrl(mainSvDynamic,
                        mIconInfo.getSquare().getSelectedUrl());
                mUnreadCountFlDynamic.setVisibility(View.GONE);
            }
            selectDynamic = true;
            setRedPacketViewVisible(false);
            setEntertainFloatViewVisible(false);
        } else {
            tvTabDynamic.setTextColor(ContextCompat.getColor(this, R.color.color_212121_20));
            if (mIconInfo == null
                    || mIconInfo.getSquare() == null
                    || TextUtils.isEmpty(mIconInfo.getSquare().getUnSelectedUrl())) {
                setTabOff(mainSvDynamic);
                mainSvDynamic.setImageResource(R.mipmap.tab_img_dynamic_off);
                mUnreadCountFlDynamic.setVisibility(View.VISIBLE);
            } else {
                setTabOff(mainSvDynamic);
                AnimExtKt.startAnimOnceUrl(mainSvDynamic,
                        mIconInfo.getSquare().getUnSelectedUrl());
                mUnreadCountFlDynamic.setVisibility(View.VISIBLE);
            }
            selectDynamic = false;
        }

        if (message) {
            if (selectMsg) {
                if (CommonUtils.isDoubleClick()) {
                    EventBus.getDefault().post(new CommonEvent<>(EventType.TAB_DOUBLE_CLICK, 3));
                }
            } else {
                CommonUtils.doubleClickTime = 0L;
            }
            if (mIconInfo == null
                    || mIconInfo.getMessage() == null
                    || TextUtils.isEmpty(mIconInfo.getMessage().getSelectedUrl())) {
                tvTabMsg.setTextColor(ContextCompat.getColor(this, R.color.color_a674fb));
                setTabOn(mainSvMsg);
                AnimExtKt.startAnimOnceUri(mainSvMsg,
                        ResourceExtKt.getResourceToUri2(this, R.mipmap.tab_img_msg_on));
                mUnreadCountFl.setVisibility(View.GONE);
            } else {
                if (TextUtils.isEmpty(mIconInfo.getMessage().getTextColor())) {
                    tvTabMsg.setTextColor(ContextCompat.getColor(this, R.color.color_a674fb));
                } else {
                    tvTabMsg.setTextColor(ExtKt.parseColor(mIconInfo.getMessage().getTextColor(),
                            R.color.color_a674fb));
                }
                setTabOn(mainSvMsg);
                AnimExtKt.startAnimOnceUrl(mainSvMsg,
                        mIconInfo.getMessage().getSelectedUrl());
                mUnreadCountFl.setVisibility(View.GONE);
            }
            selectMsg = true;
            setRedPacketViewVisible(false);
            setEntertainFloatViewVisible(false);
        } else {
            tvTabMsg.setTextColor(ContextCompat.getColor(this, R.color.color_212121_20));
            if (mIconInfo == null
                    || mIconInfo.getMessage() == null
                    || TextUtils.isEmpty(mIconInfo.getMessage().getUnSelectedUrl())) {
                setTabOff(mainSvMsg);
                mainSvMsg.setImageResource(R.mipmap.tab_img_msg_off);
                mUnreadCountFl.setVisibility(View.VISIBLE);
            } else {
                setTabOff(mainSvMsg);
                AnimExtKt.startAnimOnceUrl(mainSvMsg,
                        mIconInfo.getMessage().getUnSelectedUrl());
                mUnreadCountFl.setVisibility(View.VISIBLE);
            }
            selectMsg = false;
        }
        if (my) {
            if (selectMy) {
                if (CommonUtils.isDoubleClick()) {
                    EventBus.getDefault().post(new CommonEvent<>(EventType.TAB_DOUBLE_CLICK, 4));
                }
            } else {
                CommonUtils.doubleClickTime = 0L;
            }
            if (mIconInfo == null
                    || mIconInfo.getMine() == null
                    || TextUtils.isEmpty(mIconInfo.getMine().getSelectedUrl())) {
                tvTabMy.setTextColor(ContextCompat.getColor(this, R.color.color_a674fb));
                setTabOn(mainSvMy);
                AnimExtKt.startAnimOnceUri(mainSvMy,
                        ResourceExtKt.getResourceToUri2(this, R.mipmap.tab_img_my_on));
            } else {
                if (TextUtils.isEmpty(mIconInfo.getMine().getTextColor())) {
                    tvTabMy.setTextColor(ContextCompat.getColor(this, R.color.color_a674fb));
                } else {
                    tvTabMy.setTextColor(ExtKt.parseColor(mIconInfo.getMine().getTextColor(),
                            R.color.color_a674fb));
                }
                setTabOn(mainSvMy);
                AnimExtKt.startAnimOnceUrl(mainSvMy,
                        mIconInfo.getMine().getSelectedUrl());
            }
            selectMy = true;
            setRedPacketViewVisible(false);
            setEntertainFloatViewVisible(false);
        } else {
            tvTabMy.setTextColor(ContextCompat.getColor(this, R.color.color_212121_20));
            if (mIconInfo == null
                    || mIconInfo.getMine() == null
                    || TextUtils.isEmpty(mIconInfo.getMine().getUnSelectedUrl())) {
                setTabOff(mainSvMy);
                mainSvMy.setImageResource(R.mipmap.tab_img_my_off);
            } else {
                setTabOff(mainSvMy);
                AnimExtKt.startAnimOnceUrl(mainSvMy,
                        mIconInfo.getMine().getUnSelectedUrl());
            }
            selectMy = false;
        }
    }

    private void setEntertainFloatViewVisible(boolean visible) {
    }

    /**
     * The entrance is asked to be visible only when requested and youth mode is off. Here a
     * missing youth flag reads as true, so the entrance stays hidden until the flag is stored; the
     * other reads of this flag in the class default to false.
     */
    private void setRedPacketViewVisible(boolean visible) {
        if (mLiveRedPacketEntranceView != null) {
            mLiveRedPacketEntranceView.setNeedVisible(
                    visible && !UserInfoSharedPreferences.getAppInfoBoolean(this,
                            UserInfoSharedPreferences.IS_YOUTH, true));
        }
    }

    /**
     * Selected icon size: 64 x 64 dp, converted to pixels.
     */
    private void setTabOn(ImageView imgV) {
        ViewGroup.LayoutParams layoutParams = imgV.getLayoutParams();
        layoutParams.height = DensityUtil.dp2px(64);
        layoutParams.width = DensityUtil.dp2px(64);
        imgV.setLayoutParams(layoutParams);
    }

    /**
     * Unselected icon size: 28 x 28 dp, converted to pixels.
     */
    private void setTabOff(ImageView imgV) {
        ViewGroup.LayoutParams layoutParams = imgV.getLayoutParams();
        layoutParams.height = DensityUtil.dp2px(28);
        layoutParams.width = DensityUtil.dp2px(28);
        imgV.setLayoutParams(layoutParams);
    }

    /**
     * Shows the return package dialog only when the package is signed, replacing any open one; its
     * enter button routes to the given URL and records a click. Whether or not the package is
     * signed, the user is made current again and the package is saved. The saved data includes the
     * package JSON, its photo URL (empty when missing) and the current time.
     */
    public void showReturnPackageDialog(ChatReturnPackage crp) {
        if (crp == null) {
            return;
        }
        if (crp.isSignStatus()) {
            if (returnPackageShowDialog != null) {
                returnPackageShowDialog.dismiss();
            }
            returnPackageShowDialog = new ReturnPackageShowDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", crp);
            returnPackageShowDialog.setArguments(bundle);
            returnPackageShowDialog.setOnEnterDialogListener(new ReturnPackageShowDialog.OnEnterDialogListener() {
                @Override
                public void clickEnterLive(String url) {
                    PageRouter.jump(MainActivity.this, url);
                    MobAgent.pushClickHomeReturnGiftLive(MainActivity.this);
                }
            });

            returnPackageShowDialog.show(getSupportFragmentManager(), "anchorMoreDialog");
        }
        // Falls back to the user loaded by UserRepo when none is in memory, then writes that user
        // back into UserManager and stores its uid.
        User user;
        if (UserManager.getInstance().getUser() == null) {
            user = new UserRepo().load();
        } else {
            user = UserManager.getInstance().getUser();
        }
        if (user != null) {
            UserManager.getInstance().setUser(user);
            AppConfigSharedPreferences.setAppInfoLong(MainActivity.this,
                    AppConfigSharedPreferences.USER_ID, user.getUid());
        }
        AppConfigSharedPreferences.setAppInfoBoolean(this, AppConfigSharedPreferences.IS_RETURN_PACKAGE, true);
        AppConfigSharedPreferences.setAppInfoString(this, AppConfigSharedPreferences.RETURN_PACKAGE_DATA,
                new Gson().toJson(crp));
        AppConfigSharedPreferences.setAppInfoString(this, AppConfigSharedPreferences.RETURN_PACKAGE_URL,
                TextUtils.isEmpty(crp.getPhotoUrl()) ? "" : crp.getPhotoUrl());
        AppConfigSharedPreferences.setAppInfoLong(this, AppConfigSharedPreferences.RETURN_PACKAGE_TIME,
                System.currentTimeMillis());

    }

    /**
     * Clears every highlight by passing all-false flags. No selected branch runs, so the red
     * packet visibility is left unchanged.
     */
    private void unselectTabs() {
        setSelectTabStatus(false, false,
                false, false, false);
    }

    /**
     * Resolves publish results for chat messages. The trace id selects a pending message from the
     * application map, and unknown ids are ignored. The entry is removed before the result is
     * applied, so each trace id is handled once. SUCCESS sets state 1, FAIL sets state 2, and
     * other results only drop the entry; the tab adapter is then notified.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void OnPublishMessageEvent(PublishMessageEvent event) {
        final String msgTraceId = event.getMsgTraceId();
        YoYoChatMsg msg = FloatingApplication.getInstance().getMsgTraceIdMap().get(msgTraceId);
        if (msg == null) {
            return;
        }
        FloatingApplication.getInstance().getMsgTraceIdMap().remove(msgTraceId);
        switch (event.getResult()) {
            case SUCCESS:
                msg.setState(1);
                chatViewModel.updateMsgStateLocal(msg, 1);
                break;
            case FAIL:
                msg.setState(2);
                chatViewModel.updateMsgStateLocal(msg, 2);
                break;
            default:
                break;
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Routes an intent: messageInfo switches to the chat tab, popoUrl is opened, and a recallId is
     * reported. Any exception is printed and swallowed.
     */
    private void jump(Intent intent) {
        try {
            if (intent.getExtras() != null) {
                String messageInfo = intent.getExtras().getString("messageInfo", "");
                String popoUrl = intent.getExtras().getString("popoUrl", "");
                LogUtil.logVerboseWithTag("Push", "jump from MainActivity.newIntent -> popoUrl = " + popoUrl);
                String recallId = intent.getExtras().getString("recallId", "");
                if (!TextUtils.isEmpty(messageInfo)) {
                    checkChatTab();
                }
                jumpWith(popoUrl);
                if (!TextUtils.isEmpty(recallId)) {
                    recallTrack(recallId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Callback from YouthModeWindow. Each of the two handshakes shows its dialog if the other side
     * has already arrived, and otherwise marks that this side has. For example, an anchor
     * recommendation that arrives first sets isShowRecommendAnchor, and this call then sees data
     * and the flag and shows the dialog. If this call comes first, it only sets the flag, and the
     * recommendation shows when it arrives.
     */
    private void showVip() {
        if (isShowVipReward) {
            showVipRewardDialog(mLiveVipDailyNotice);
        } else {
            isShowVipReward = true;
        }
        if (data != null && isShowRecommendAnchor) {
            if (dialog == null) {
                showRecommendAnchorDialog(data);
            }
        } else {
            isShowRecommendAnchor = true;
        }
    }

    /**
     * Handshake flag for the recommended anchor dialog. Whichever of the notification and showVip
     * comes first sets it, and showing the dialog clears it.
     */
    public boolean isShowRecommendAnchor;

    /**
     * Latest anchor recommendation and the dialog built for it; the dialog field is not cleared
     * after dismissal.
     */
    public ChatRecommendAnchor data;
    public RecommendAnchorDialog dialog;

    /**
     * Returns early when the dialog is already attached. Otherwise it builds a new dialog from the
     * recommendation; picking a URL routes it through PageRouter and dismisses the dialog. It also
     * clears the handshake flag.
     */
    private void showRecommendAnchorDialog(ChatRecommendAnchor anchor) {
        //说明已经创建了
        if (dialog != null && dialog.isAdded()) {
            return;
        }

        dialog = new RecommendAnchorDialog();

        Bundle bundle = new Bundle();
        bundle.putSerializable("data", anchor);
        dialog.setArguments(bundle);
        dialog.setOnRecommendAnchorListener(url -> {
            PageRouter.jump(MainActivity.this, url);
            dialog.dismiss();
        });
        isShowRecommendAnchor = false;
        dialog.show(getSupportFragmentManager(), "anchorMoreDialog");
    }

    /**
     * Routes a non-empty URL with the entry origin recorded as SPLASH. In youth mode the link is
     * refused with a toast. Null or empty input does nothing.
     */
    private void jumpWith(String popoUrl) {
        if (!TextUtils.isEmpty(popoUrl)) {
            if (!UserInfoSharedPreferences.getAppInfoBoolean(this,
                    UserInfoSharedPreferences.IS_YOUTH, false)) {
                EnterInfo currOriginInfo = new EnterInfo(EnterOriginType.SPLASH, 0L, "");
                EnterInfoCollectKt.setCurrOriginInfo(currOriginInfo);
                PageRouter.jump(MainActivity.this, popoUrl);
            } else {
                ExtKt.toast(getString(R.string.youth_mode_unsupport_feature));
            }
        }
    }

    /**
     * Runs one second after initViews. It routes popoUrl and then LinkUrl from the extras, using
     * the stored SplashLinkUrl when LinkUrl is empty, and then clears the stored value. A recallId
     * is reported. Exceptions are printed and swallowed.
     */
    private void splashJump(Intent intent) {
        try {
            if (intent.getExtras() != null) {
                String popoUrl = intent.getExtras().getString("popoUrl", "");
                LogUtil.logVerboseWithTag("Push", "Main->initViews->splashJump: getIntent popoUrl = " + popoUrl);

                String linkUrl = intent.getExtras().getString("LinkUrl", "");
                LogUtil.logVerboseWithTag("Push", "Main->initViews->splashJump: getIntent linkUrl = " + linkUrl);
                if (linkUrl.isEmpty()) {
                    linkUrl = AppConfigSharedPreferences.getAppInfoString(this, "SplashLinkUrl", "");
                    LogUtil.logVerboseWithTag("Push", "Main->initViews->splashJump: linkUrl.isEmpty() -> reset getAppInfoString.SplashLinkUrl = " + linkUrl);
                }

                String recallId = intent.getExtras().getString("recallId", "");

                jumpWith(popoUrl);
                jumpWith(linkUrl);
                AppConfigSharedPreferences.setAppInfoString(this, "SplashLinkUrl", "");

                if (!TextUtils.isEmpty(recallId)) {
                    recallTrack(recallId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reports a non-empty recall id. The observer ignores the response.
     */
    private void recallTrack(String recallId) {
        if (TextUtils.isEmpty(recallId)) {
            return;
        }

        if (mMiscViewModel == null) {
            mMiscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
        }
        mMiscViewModel.recallEventCollect(recallId).observe(this, response -> {
        });
    }

    /**
     * Runs when an intent reaches an existing instance. It routes the intent through jump, which,
     * unlike splashJump, also handles messageInfo.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        jump(intent);
    }

    /**
     * The floating window is removed whenever the screen pauses. onResume rebuilds it if a room or
     * call is still active.
     */
    @Override
    public void onPause() {
        super.onPause();
        hideFloatView();
    }

    /**
     * 隐藏浮窗
     */
    public void hideFloatView() {
        // Cancels and drops the rotation, then dismisses and drops the overlay. A part that is
        // already null is skipped.
        if (coverAnimator != null) {
            coverAnimator.cancel();
            coverAnimator = null;
        }
        if (overlayLayer != null) {
            overlayLayer.dismiss();
            overlayLayer = null;
        }
    }

    /**
     * 显示浮窗
     */
    private void showFloatView(long roomId, String cover, View.OnClickListener listener) {
        // Builds the floating window once and reuses it after that; a non-positive id hides it
        // instead. Each call shows the layer and reloads the cover image.
        if (roomId > 0) {
            if (overlayLayer == null) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                assert inflater != null;
                View view = inflater.inflate(R.layout.layout_float_view, null);
                coverView = view.findViewById(R.id.float_cover);
                ExtKt.loadPlay(view.findViewById(R.id.float_sv));
                // Rotation runs from 0 to 359 degrees over 5000 ms, repeats forever and is linear,
                // so the cover turns at a steady rate of about 72 degrees per second.
                ObjectAnimator animator = ObjectAnimator.ofFloat(coverView, "rotation", 0f, 359.0f);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.setDuration(5 * 1000);
                animator.setInterpolator(new LinearInterpolator());
                animator.start();
                coverAnimator = animator;

                // The window starts at 90% of the width and 85% of the height, fully transparent
                // and at scale 0, then settles at 0.9 alpha and full size. After 3000 ms without
                // interaction it moves into the low profile state described below.
                overlayLayer = new OverlayLayer(this)
                        .setOverlayView(view)
                        .setSnapEdge(15)//设置自动吸附屏幕边缘
                        .setOutside(true)//允许拖动超出屏幕范围
                        .setDefPercentX(0.9f)//默认显示位置X轴(左右)百分比
                        .setDefPercentY(0.85f)//默认显示位置Y轴(上下)百分比
                        .setDefAlpha(0f)//默认透明度
                        .setDefScale(0f)//默认缩放比例
                        .setNormalAlpha(0.9f)//设置非拖动时的透明度
                        .setNormalScale(1.0f)//设置非拖动时的缩放比例
                        .setLowProfileDelay(3 * 1000)
                        .setLowProfileAlpha(0.6f)//设置非界面激活状态下隐藏时的背景透明度
                        .setLowProfileScale(0.9f)//非界面激活状态下隐藏时的缩放比例
                        .setLowProfileIndent(0.5f)//非界面激活状态下隐藏时位于屏幕边缘的宽度比例
                        .setPaddingLeft(45)
                        .setPaddingTop(45)
                        .setPaddingRight(45)
                        .setPaddingBottom(75)
                        .setMarginLeft(0)
                        .setMarginTop(0)
                        .setMarginRight(0)
                        .setMarginBottom(0)
                        .addOnOverlayClickListener((dl, v) -> {
                            // A tap runs the caller's listener and then removes the window; the
                            // next onResume can build it again.
                            if (listener != null) {
                                listener.onClick(v);
                            }
                            hideFloatView();
                        });
            }
            overlayLayer.show();
            if (coverView != null) {
                GlideUtils.loadImage(this, cover, coverView);
            }
        } else {
            hideFloatView();
        }
    }

    public void hideBelovedVoiceMinimizeView() {
    }

    /**
     * 加载直播间开播前配置接口
     */
    private void loadLivePrepareConfig() {
        // Prepare flow: the loading flag and the progress dialog cover the request. S_OK with data
        // opens LivePushActivity with the prepare data and clears the live-tab flag. S_OK without
        // data does nothing, and any other code shows the server message as a toast.
        if (loading) {
            return;
        }
        loading = true;
        showDialog();
        mLiveViewModel.prepare().observe(this, response -> {
            loading = false;
            cancelDialog();
            switch (response.getCode()) {
                case S_OK:
                    LivePrepare livePrepare = response.getData();
                    if (livePrepare != null) {
                        mLiveTabChecked = false;
                        startActivity(new Intent(this, LivePushActivity.class).putExtra("livePrepare", livePrepare));
                    }
                    break;
                default:
                    FloatingApplication.getInstance().showToast(response.getMsg());
                    break;
            }
        });
    }

    /**
     * 获取神秘人权限限制并保存
     */
    private void getMysterySwitch() {
        // Saves a non-null permission limit response; a null one is ignored.
        if (null != mysteryVM) {
            mysteryVM.permissionLimit((resp) -> {
                if (resp != null) {
                    resp.save();
                }

                return null;
            });
        }
    }

    /**
     * One minute in milliseconds: 1 * 60 * 1000 = 60000.
     */
    public int getInterval() {
        return 1 * 60 * 1000;
    }

    /**
     * Shows up to two reward dialogs from a daily notice. Nothing happens for a null notice or for
     * a null or empty level list. The first entry opens as type 1. When there are two or more
     * entries, the second opens as type 2 after the first is dismissed; entries after the second
     * are not shown.
     */
    private void showVipRewardDialog(LiveVipDailyNotice data) {
        if (data == null) {
            return;
        }
        List vipLevelList = data.getVipLevelList();
        if (vipLevelList == null) {
            return;
        }
        if (vipLevelList.size() == 0) {
            return;
        }

        mVipRewardDialog = new VipRewardDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable) vipLevelList.get(0));
        bundle.putString("title", data.getTitle());
        bundle.putInt("type", 1);
        // The animation target is the centre of the my tab icon on screen. An icon at (900, 2200)
        // sized 64 x 64 gives (932, 2232). If the icon view is missing, no target is passed.
        int[] location = {0, 0};
        if (mainSvMy != null) {
            mainSvMy.getLocationOnScreen(location);
            bundle.putInt("animEndX", location[0] + mainSvMy.getWidth() / 2);
            bundle.putInt("animEndY", location[1] + mainSvMy.getHeight() / 2);
        }
        mVipRewardDialog.setArguments(bundle);
        mVipRewardDialog.show(getSupportFragmentManager(), "vipRewardDialog");
        // The turntable target is measured again when the first dialog is dismissed rather than
        // reusing the earlier location.
        mVipRewardDialog.setVipRewardDismissListener(() -> {
            if (vipLevelList.size() > 1) {
                mVipRewardTurntableDialog = new VipRewardDialog();
                Bundle turntableBundle = new Bundle();
                turntableBundle.putSerializable("data", (Serializable) vipLevelList.get(1));
                turntableBundle.putString("title", data.getTitle());
                turntableBundle.putInt("type", 2);
                int[] turntableLocation = {0, 0};
                if (mainSvMy != null) {
                    mainSvMy.getLocationOnScreen(turntableLocation);
                    turntableBundle.putInt("animEndX", turntableLocation[0] + mainSvMy.getWidth() / 2);
                    turntableBundle.putInt("animEndY", turntableLocation[1] + mainSvMy.getHeight() / 2);
                }
                mVipRewardTurntableDialog.setArguments(turntableBundle);
                mVipRewardTurntableDialog.show(getSupportFragmentManager(), "vipRewardTurntableDialog");
            }
        });
    }
}
