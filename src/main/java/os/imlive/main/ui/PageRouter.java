/*
 * Turns in-app jump links into app actions. A link's "popolive" prefix is rewritten to "http" so
 * OkHttp's HttpUrl can parse it. The host then picks a case in one switch, and query parameters,
 * with fallback to those of a nested "url" parameter, supply ids and options. Cases start
 * activities, show dialogs, act on the current live-room fragment, post EventBus events, or call
 * jump again with a URL from a server response. Static fields keep state between calls: the sound
 * player, the challenge dialog and its flag, and cached share and invite dialogs that lifecycle
 * observers clear.
 */
package os.imlive.main.ui;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yl.lib.privacy_proxy.PrivacyProxyCall;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLDecoder;

import com.liulishuo.okdownload.DownloadTask;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.CustomerExtKt;
import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.data.model.GiftFunctionInfo;
import os.imlive.main.data.model.GiftSend;
import os.imlive.main.data.model.MysterySoundH5Resp;
import os.imlive.main.data.model.RoomGiftSend;
import os.imlive.main.data.model.ShareInfo;
import os.imlive.main.data.model.UnionGiftSend;
import os.imlive.main.data.model.event.FullToFloatWebEvent;
import os.imlive.main.data.model.event.WebSwishActionEvent;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.data.repository.ClearCacheSharedPreferences;
import os.imlive.main.kt.DownloadExtKt;
import os.imlive.main.kt.ModuleExtKt;
import os.imlive.main.kt.OnDownloadListener;
import os.imlive.main.ui.act.skin.SkinUsingUtil;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.dynamic.activity.DynamicDetailActivity;
import os.imlive.main.ui.js.JsAndroid;
import os.imlive.main.ui.live.EnterLiveUtils;
import os.imlive.main.ui.live.activity.LivePlayActivity;
import os.imlive.main.ui.live.activity.LivePushActivity;
import os.imlive.main.ui.live.activity.LiveUnionActivity;
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity;
import os.imlive.main.ui.live.dialog.CommonNoCloseWebViewDialog;
import os.imlive.main.ui.live.dialog.CommonWebViewDialog;
import os.imlive.main.ui.live.dialog.DialogExtKt;
import os.imlive.main.ui.live.dialog.GuardListDialog;
import os.imlive.main.ui.live.dialog.PromoviewDialog;
import os.imlive.main.ui.live.dialog.PromoviewDialogQueue;
import os.imlive.main.ui.live.dialog.SendHostToChallengeDialog;
import os.imlive.main.ui.live.dialog.ShareLiveDialog;
import os.imlive.main.ui.live.dialog.ShareRedPacketDialog;
import os.imlive.main.ui.live.manager.LiveVoiceManager;
import os.imlive.main.ui.me.info.activity.UserInfoActivity;
import os.imlive.main.ui.me.info.activity.VipActivity;
import os.imlive.main.ui.me.wallet.activity.MyPcoinActivity;
import os.imlive.main.ui.me.wallet.activity.WalletActivity;
import os.imlive.main.ui.msg.activity.ChatNewActivity;
import os.imlive.main.ui.rank.activity.RankActivity;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.ui.widget.dialog.InviteShareDialog;
import os.imlive.main.util.AudioPlayer;
import os.imlive.main.util.CommonUtils;
import os.imlive.main.util.HawkListUtil;
import os.imlive.main.util.MobAgent;
import os.imlive.main.util.NumberFormater;
import os.imlive.main.vm.LiveViewModel;

import okhttp3.HttpUrl;

import app.util.LogUtil;
import app.util.UrlUtils;

/**
 * @Description 界面跳转
 */
public class PageRouter {

    /**
     * Set by startVoice(Context, int) and played by startVoice(). The completion listener releases
     * the finished player and clears this field only if it still points at that player, so a newer
     * player started meanwhile stays referenced.
     */
    public static MediaPlayer mediaPlayer;

    /**
     * Log tag used by jump, the REFUSEPROMOVIEW and BLOCKPAYLOADTYPE cases, and urlSplit.
     */
    public static final String TAG = "PageRouter";

    public static final String LARGE_FONT = "largefont";//设置大字体

    public static final String SKIN_USING = "skinusing";//换肤跳转
    /**
     * 跳转前缀
     */
    public static final String JUMP_PRE = "popolive";

    /**
     * Handled in the same switch branch as WEBVIEW_LOGIN. Both open the nested "url" parameter in
     * a full-screen web page.
     */
    public static final String WEBVIEW = "webview";

    /**
     * Takes exactly the same branch as WEBVIEW inside jump.
     */
    public static final String WEBVIEW_LOGIN = "webview_login";//需要登陆交互

    /**
     * Opens the invite page from UrlConfig in WebViewActivity and records a click event first.
     */
    public static final String INVITE_FRIENDS = "invitefriends";


    /**
     * 跳转直播房间
     */
    public static final String LIVE = "live";

    /**
     * Starts DynamicDetailActivity with no extras, whatever query parameters the link carries.
     */
    public static final String DYNAMIC_NOTIFY = "dynamicNotify";

    /**
     * 单聊
     */
    public static final String MESSAGE = "message";

    /**
     * 开通功能
     */
    public static final String OPEN_FUNCTION = "openfunction";

    /**
     * 直播间开通功能
     */
    public static final String LIVE_OPEN_FUNCTION = "liveopenfunction";

    /**
     * 弹窗webview
     */
    public static final String HALF_WEB = "halfview";

    /**
     * 透明webview
     */
    public static final String ALPHA_WEB = "alphaview";

    /**
     * 弹窗充值
     */
    public static final String HALF_CHARGE = "halfcharge";

    /**
     * 弹窗用户
     */
    public static final String HALF_USER = "halfuser";

    /**
     * 会员
     */
    public static final String VIP = "vip";

    /**
     * Unlike VIP, this route forwards the "sceneCode" query parameter to VipActivity as an extra.
     */
    public static final String VIP_MALL = "vipmall";

    /**
     * The optional "sectionIndex" parameter "1" to "4" picks RankActivity tab 0 to 3. No parameter
     * opens the default tab, and any other value opens nothing.
     */
    public static final String ALL_SERVICE = "allservice";

    /**
     * 直播间
     */
    public static final String ROOM = "room";

    public static final String WISH_LIST = "wish_list";

    /**
     * 发送心愿
     */
    public static final String WISH = "wish";

    public static final String LUCKY_STAR = "luckyStar";

    /**
     * 我的otee
     */
    public static final String MY_OTEE = "myotee";

    /**
     * 会员充值
     */
    public static final String VIP_CHARGE = "chargevip";

    /**
     * Opens GuardListDialog for the numeric "tid" parameter. A missing or non-numeric tid does
     * nothing.
     */
    public static final String LIVE_GUARD = "live_guard";

    /**
     * Builds a ShareInfo from the shareLink, shareContent, shareTitle and shareImage parameters.
     * It is shown only from a BaseActivity.
     */
    public static final String SHARE_ACTIVITY = "shareactivity";

    /**
     * 活动分享弹窗
     */
    public static final String REDPACK_SHARE = "redpackshare";

    /**
     * Opens the shared red-packet dialog with type 2. REDPACK_SHARE uses the same dialog with type
     * 0.
     */
    public static final String SHARE_JOY = "sharejoy";
    /**
     * 邀请好友抽红包
     */
    public static final String CARNIVAL = "carnival";
    /**
     * 拷贝到剪切板
     */
    public static final String COPY_TO_WX_LINK = "copytowxlink";

    /**
     * 分享
     */
    public static final String SHARE = "share";

    /**
     * 约战弹窗webview
     */
    public static final String PROMOVIEW = "promoview";

    /**
     * 约战弹窗关闭
     */
    public static final String CLOSE_PROMOVIEW = "closepromoview";

    /**
     * 关闭询问状态
     */
    public static final String REFUSEPROMOVIEW = "refusepromoview";

    /**
     * 透晚webview
     */
    public static final String FLOAT_VIEW = "floatview";

    public static final String MIKE = "mike";

    /**
     * Opens the props page in NoTitleWebViewActivity at the numeric "position" parameter, which
     * defaults to 0.
     */
    public static final String USER_CAR = "usercar";

    /**
     * 关闭
     */
    public static final String CLOSE = "close";

    /**
     * 排行榜 跳转
     */
    public static final String RANK = "rank";

    /**
     * 视图关闭
     */
    public static final String CLOSE_VIEW = "closeview";

    /**
     * Used as a route host, and also as a "function" value that LIVE_OPEN_FUNCTION and
     * OPEN_FUNCTION treat the same as "1": open the gift panel.
     */
    public static final String GIFT = "gift";

    /**
     * Delegates closing the gift panel to ModuleExtKt.closeGiftBoard with the current activity.
     */
    public static final String CLOSE_GIFT_BOARD = "closegiftboard";

    public static final String GIFT_EFFECT = "gifteffect";

    /**
     * 直播间分享
     */
    public static final String LIVE_SHARE = "live_share";

    /**
     * Forwards the "tooltype" and "state" parameters to handleLiveTools, which dispatches on the
     * live activity type.
     */
    public static final String LIVE_TOOL = "livetool";

    /**
     * Calls setAnchorUserMoreVisiable on the fragment of whichever of the four live activities is
     * current. Other activities are ignored.
     */
    public static final String CLOSE_TOOL = "closetool";

    /**
     * 闪光灯
     */
    public static final String FLASH_LAMP = "flashlamp";

    /**
     * 镜像
     */
    public static final String FLIP = "flip";

    /**
     * 提示框
     */
    public static final String TOAST = "toast";

    /**
     * 网络提醒
     */
    public static final String NET = "net";

    /**
     * 美颜
     */
    public static final String BEAUTY = "beauty";

    /**
     * Syncs follow state in a LiveUnionActivity. The "type" parameter selects whether the union
     * room or its anchor is updated.
     */
    public static final String CHANGE = "change";

    /**
     * 辅助
     */
    public static final String ASSIST = "assist";

    /**
     * 盲盒
     */
    public static final String BLIND_BOX_LINK = "blindboxlink";

    /*
    跳转到外部链接打开
     */
    public static final String EXTERNAL = "external";

    /**
     * Triggers onBackPressed on a BaseActivity, and does nothing for other activities.
     */
    public static final String BACKPAGE = "backpage";

    /**
     * 调用native 分发消息
     */
    public static final String FORWARD_DATA = "forwarddata";

    /*
    支付
     */
    public static final String GO_PAY = "gopay";

    public static final String COOPERATE = "cooperate";

    /*
    刷新数据
     */
    public static final String NOTICE_REFRESH_DATA = "noticerefreshdata";

    /*
    领取弹窗
     */
    public static final String NEW_USER_GIFT = "new_user_gift";

    /*
    赞赏
     */
    public static final String PAYLOAD = "payload";

    /**
     * Passes the "permission" and optional "open" parameters to JsAndroid.requestPermission.
     */
    public static final String REQUEST_PERMISSION = "requestpermission";

    /**
     * Stores the raw text after "payloadType=" as a preference key with value "true" in
     * AppConfigSharedPreferences.
     */
    public static final String BLOCKPAYLOADTYPE = "blockpayloadtype";

    /*
    PK
     */
    public static final String PK = "pk";

    /*
    直播连麦
     */
    public static final String ROOM_FIGHT = "roomfight";

    /*
    续费守护
     */
    public static final String RENEW_GUARD = "renewguard";

    /*
    超级速度模式
     */
    public static final String SPEED_MODE = "speed_mode";

    /*
    消费限额
     */
    public static final String CONSUMPTION_LIMIT = "consumption_limit";

    /*
    搞笑
     */
    public static final String TRICKERY = "trickery";

    /*
    声音震动
     */
    public static final String SOUND_VIBRATION = "soundvibration";

    public static final String CAR_CONFIG = "carconfig";

    /**
     * Delegates to CustomerExtKt.goCustomer with the current activity.
     */
    public static final String SERVICE = "service";

    /*
    coincharge 金币充值
     */
    public static final String COIN_CHARGE = "coincharge";

    /*
    直播间工具
     */
    public static final String LIVE_BROADCAST_TOOL = "liveBroadcastTool";

    /**
     * Opens UserInfoActivity. The numeric "tid" parameter is passed as the "uid" extra.
     */
    public static final String USER = "user";

    /**
     * Enters a union live room by its numeric "unliveid" parameter through
     * EnterLiveUtils.enterLiveUnion.
     */
    public static final String ULIVE = "ulive";

    public static final String MORE = "more";

    /**
     * Opens WalletActivity through jumpToWalletActivity.
     */
    public static final String CHARGE = "charge";

    public static final String CLEAR_CACHE = "clearcache";

    public static final String DYNAMIC = "dynamic";

    public static final String IMAGE = "image";

    /**
     * Shows the cached invite dialog through showInviteDialog, and only from a BaseActivity.
     */
    public static final String INVITE = "invite";

    public static final String LIVE_PICTURE = "livepicture";

    /**
     * Asks LiveViewModel for a red-envelope room link using "tid" and the nested url, then jumps
     * to the URL the server returns.
     */
    public static final String LIVE_ROOM_LINK = "liveroomlink";

    public static final String NEWS = "news";

    public static final String TASK = "task";

    /*神秘音效*/
    public static final String MYSTERY_SOUND = "mysterysound";


    /**
     * Set to true every time a PROMOVIEW link is handled. Reset only by CLOSE_PROMOVIEW, and only
     * when a challenge dialog exists. jump reads it before the switch when deciding whether to
     * drop a promo link.
     */
    public static boolean mIsSendSendDialog = false;

    /**
     * jump creates a placeholder with an empty URL on first use, so the PROMOVIEW branch can test
     * isShowing. Each dialog created here registers an onDestroy observer that sets the field back
     * to null.
     */
    public static SendHostToChallengeDialog mSendHostToChallengeDialog;

    /**
     * Kept across calls and reused by showShareRedPacketDialog. Nothing shown here ever sets it
     * back to null.
     */
    public static ShareRedPacketDialog shareRedPacketDialog;

    /**
     * 震动
     */
    public static void startVibrator(Context context) {
        // Needs a Context that can reach the vibrator system service. A null service or a device
        // without a vibrator skips vibration.
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            if (vibrator.hasVibrator()) {
                // Vibrates once for 1000 milliseconds.
                vibrator.vibrate(1000);
            }
        }
    }

    /**
     * 声音
     */
    public static void startVoice(Context context, int raw) {
        // MediaPlayer.create returns null when the raw resource cannot be prepared. In that case
        // startVoice() does nothing. A player that is still playing keeps its own completion
        // listener, so it still releases itself.
        mediaPlayer = MediaPlayer.create(context, raw);
        startVoice();
    }

    /**
     * 下载网络音频后播放
     */
    public static void startVoice(ComponentActivity activity, String url) {
        // The download runs asynchronously, tied to the given activity. Playback goes through the
        // shared AudioPlayer instance with the local file path once the task completes, and
        // nothing plays if the task has no file.
        DownloadExtKt.download(activity, url, new OnDownloadListener() {
            @Override
            public void completed(@NonNull DownloadTask task) {
                // Keeps the listener's base behaviour before this override starts playback.
                super.completed(task);
                if (task.getFile() != null) {
                    AudioPlayer.Companion.getInstance().startPlay(task.getFile().getAbsolutePath(), null);
                }
            }
        });
    }

    /**
     * Plays whatever player the static field holds, and does nothing when it is null. It must run
     * after the field has been set by startVoice(Context, int).
     */
    public static void startVoice() {
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(mp -> {
                mp.release();
                // A later startVoice call may already have replaced the field. The identity check
                // stops the old player's completion from clearing the new one.
                if (mediaPlayer == mp) {
                    mediaPlayer = null;
                }
            });
            mediaPlayer.start();
        }
    }

    public static String getMessageUrl(long tid) {
        return "popolive://message?tid=" + tid;
    }

    /**
     * 通过链接跳转到相对应的模块
     *
     * @param act 上下文
     */
    public static void jump(FragmentActivity act, BaseDialog dialog, String url) {
        // The activity is both the context and the lifecycle owner. The dialog is only used by the
        // CLOSE route, which dismisses it instead of finishing the activity.
        jump(act, act, dialog, url, false, false);
    }

    /**
     * Same as the dialog overload, but CLOSE will finish the activity because no dialog is passed.
     */
    public static void jump(FragmentActivity act, String url) {
        jump(act, act, null, url, false, false);
    }

    /**
     * Uses the fragment's host activity as the context and the fragment itself as the lifecycle
     * owner handed to EnterLiveUtils.
     */
    public static void jump(Fragment fragment, String url) {
        jump(fragment.getActivity(), fragment, null, url, false, false);
    }

    /**
     * isJumpPromoView is true here, so PROMOVIEW shows a PromoviewDialog instead of the challenge
     * dialog. isolate chooses between the dialog queue and a direct show.
     */
    public static void jumpIsolatePromoview(FragmentActivity act, String url, boolean isolate) {
        jump(act, act, null, url, true, isolate);
    }

    public static void jumpIsolatePromoview(FragmentActivity act, String url) {
        // Defaults to the queued PromoviewDialog path.
        jumpIsolatePromoview(act, url, true);
    }

    /**
     * 通过链接跳转到相对应的模块
     *
     * @param activity  上下文
     * @param lifecycle 生命周期
     */
    public static void jump(FragmentActivity activity, LifecycleOwner lifecycle, BaseDialog dialog, String url, boolean isJumpPromoView, boolean isIsolate) {
        // A null or empty link is ignored before any parsing.
        if (TextUtils.isEmpty(url)) return;
        Log.d(TAG, "url=" + url);
        url = url.replaceAll(JUMP_PRE, "http");
        HttpUrl jsonUrl;
        Log.e("PageRouter", "url"+url);
        // needSplit is false only when the link contains "gopay". Pay links therefore skip
        // urlSplit and keep their nested url text as received.
        if (needSplit(url)) {
            url = urlSplit(url);
        }
        //兼容android
        jsonUrl = HttpUrl.parse(url);
        if (jsonUrl == null || jsonUrl.host() == null) {
            url = getUrl(activity, url);
            jsonUrl = HttpUrl.parse(url);
            if (jsonUrl == null || jsonUrl.host() == null) {
                return;
            }
        }
        // queryParameter already percent-decodes the value once, and getUrl decodes it a second
        // time. getUrl turns null into "", so a missing "url" parameter leaves innerUrl null.
        String innerUrl = jsonUrl.queryParameter("url");
        if (!TextUtils.isEmpty(getUrl(activity, innerUrl))) {
            innerUrl = getUrl(activity, innerUrl);
        }
        // Creates the placeholder challenge dialog once. The onDestroy observer is only attached
        // for AppCompatActivity hosts, so for other activities the placeholder stays referenced.
        if (mSendHostToChallengeDialog == null) {
            mSendHostToChallengeDialog = new SendHostToChallengeDialog(activity, "");
            if (activity instanceof AppCompatActivity) {
                //设置活动销毁
                ((AppCompatActivity) activity).getLifecycle().addObserver(new DefaultLifecycleObserver() {
                    @Override
                    public void onDestroy(@NonNull LifecycleOwner owner) {
                        mSendHostToChallengeDialog = null;
                    }
                });
            }
        }
        //判断是否弹出约战
        if (jsonUrl.host() == PROMOVIEW && mIsSendSendDialog && !isJumpPromoView) {
            return;
        }
        Log.d("PageRouter", "mIsSendSendDialog : " + mIsSendSendDialog);
        // The host string picks the route. Hosts with no matching case fall out of the switch and
        // do nothing.
        switch (jsonUrl.host()) {
            //frag跳转到web
            case WEBVIEW:
            case WEBVIEW_LOGIN:
                // Each option is read from the outer link first. When empty there, it falls back
                // to the same parameter on the nested url.
                String navbar = jsonUrl.queryParameter("navbar");
                String listType = jsonUrl.queryParameter("listtype");
                String taskId = jsonUrl.queryParameter("taskId");
                String promotype = jsonUrl.queryParameter("promotype");
                String title = jsonUrl.queryParameter("title");
                if (!TextUtils.isEmpty(innerUrl)) {
                    HttpUrl innerJsonUrl = HttpUrl.parse(innerUrl.replace("#", "%23"));
                    if (innerJsonUrl != null) {
                        if (TextUtils.isEmpty(navbar)) {
                            navbar = innerJsonUrl.queryParameter("navbar");
                        }
                        if (TextUtils.isEmpty(listType)) {
                            listType = innerJsonUrl.queryParameter("listtype");
                        }
                        if (TextUtils.isEmpty(taskId)) {
                            taskId = innerJsonUrl.queryParameter("taskId");
                        }
                        if (TextUtils.isEmpty(promotype)) {
                            promotype = innerJsonUrl.queryParameter("promotype");
                        }
                        if (TextUtils.isEmpty(title)) {
                            title = innerJsonUrl.queryParameter("title");
                        }
                    }
                }
                if (!TextUtils.isEmpty(innerUrl)) {
                    if (!TextUtils.isEmpty(taskId)) {
                        if (innerUrl.contains("?")) {
                            innerUrl = innerUrl + "&taskId=" + taskId;
                        } else {
                            innerUrl = innerUrl + "?taskId=" + taskId;
                        }
                    }
                    if (!TextUtils.isEmpty(promotype)) {
                        if (innerUrl.contains("?")) {
                            innerUrl = innerUrl + "&promotype=" + promotype;
                        } else {
                            innerUrl = innerUrl + "?promotype=" + promotype;
                        }
                    }
                    // With a navbar, the five-argument jumpToWebViewActivity opens
                    // RankViewActivity, and listtype defaults to "". Without one, WebViewActivity
                    // opens. Nothing opens when innerUrl is empty.
                    if (!TextUtils.isEmpty(navbar)) {
                        if (!navbar.equals(""))
                            if (listType != null && !listType.equals("")) {
                                jumpToWebViewActivity(activity, navbar, listType, innerUrl, title);
                            } else {
                                jumpToWebViewActivity(activity, navbar, "", innerUrl, title);
                            }
                    } else {
                        jumpToWebViewActivity(activity, innerUrl, title);
                    }
                }
                break;
            case LIVE:
                // Enters a live room only for a non-empty, all-digit "tid". Otherwise the link
                // does nothing.
                String tid = jsonUrl.queryParameter("tid");
                if (!TextUtils.isEmpty(tid) && TextUtils.isDigitsOnly(tid)) {
                    EnterLiveUtils.enterLivePlay(activity, lifecycle, Long.parseLong(tid));
                }
                break;
            case ROOM:
                // Voice rooms are addressed by "unroomid" instead of "tid".
                String unId = jsonUrl.queryParameter("unroomid");
                if (!TextUtils.isEmpty(unId) && TextUtils.isDigitsOnly(unId)) {
                    LiveVoiceRoomActivity.start(activity, Long.parseLong(unId));
                }
                break;
            case ULIVE:
                // Union live rooms are addressed by "unliveid".
                String liveId = jsonUrl.queryParameter("unliveid");
                if (!TextUtils.isEmpty(liveId) && TextUtils.isDigitsOnly(liveId)) {
                    EnterLiveUtils.enterLiveUnion(activity, Long.parseLong(liveId));
                }
                break;
            case LIVE_OPEN_FUNCTION:
                String tid1 = jsonUrl.queryParameter("tid");
                String function1 = jsonUrl.queryParameter("function");
                String type1 = jsonUrl.queryParameter("type");
                String gid1 = jsonUrl.queryParameter("gid");
                String msg1 = jsonUrl.queryParameter("msg");
                String liveUid = jsonUrl.queryParameter("uid");
                // A missing or non-numeric tid leaves 0 here. A non-empty but non-numeric tid
                // still takes the tid branch below with the value 0.
                long tId1 = 0;
                if (!TextUtils.isEmpty(tid1) && TextUtils.isDigitsOnly(tid1)) {
                    tId1 = Long.parseLong(tid1);
                }
                if (!TextUtils.isEmpty(function1)) {
                    // Only the FLOAT_VIEW and RENEW_GUARD functions carry the nested url onward.
                    // Every other function sends "".
                    String url3 = "";
                    if (FLOAT_VIEW.equals(function1) || RENEW_GUARD.equals(function1)) {
                        url3 = innerUrl;
                    }
                    GiftFunctionInfo giftFunctionInfo = new GiftFunctionInfo();
                    giftFunctionInfo.setFunction(function1);
                    giftFunctionInfo.setMsg(TextUtils.isEmpty(msg1) ? "" : msg1);
                    // Numeric fields fall back to 0 and msg falls back to "" when the parameter is
                    // missing or not all digits.
                    giftFunctionInfo.setType(!TextUtils.isEmpty(type1) && TextUtils.isDigitsOnly(type1) ? Integer.parseInt(type1) : 0);
                    giftFunctionInfo.setGid(!TextUtils.isEmpty(gid1) && TextUtils.isDigitsOnly(gid1) ? Long.parseLong(gid1) : 0);
                    giftFunctionInfo.setUid(!TextUtils.isEmpty(liveUid) && TextUtils.isDigitsOnly(liveUid) ? Long.parseLong(liveUid) : 0);
                    // With a tid, the link acts in place only when the current LivePlayActivity
                    // already shows that anchor. Gift functions open the gift panel and
                    // float/renew functions re-enter jump with url3. Otherwise the room is
                    // entered, carrying the function info and url3.
                    if (!TextUtils.isEmpty(tid1)) {
                        if (activity instanceof LivePlayActivity) {
                            if (tId1 == (FloatingApplication.getInstance().anchorUid)) {
                                if (GIFT.equals(function1) || "1".equals(function1)) {
                                    if (((LivePlayActivity) activity).getFragment() != null) {
                                        ((LivePlayActivity) activity).getFragment().showGiftToAnchor(giftFunctionInfo);
                                    }
                                } else if (FLOAT_VIEW.equals(function1) || RENEW_GUARD.equals(function1)) {
                                    PageRouter.jump(activity, url3);
                                }
                            } else {
                                EnterLiveUtils.enterLivePlay(activity, lifecycle, tId1, giftFunctionInfo, url3);
                            }
                        } else {
                            EnterLiveUtils.enterLivePlay(activity, lifecycle, tId1, giftFunctionInfo, url3);
                        }
                    } else {
                        // Without a tid, nothing is entered. A gift function acts only inside a
                        // LivePlayActivity, while float/renew re-enter jump from any activity.
                        if (GIFT.equals(function1) || "1".equals(function1)) {
                            if (activity instanceof LivePlayActivity) {
                                if (((LivePlayActivity) activity).getFragment() != null) {
                                    ((LivePlayActivity) activity).getFragment().showGiftToAnchor(giftFunctionInfo);
                                }
                            }
                        } else if (FLOAT_VIEW.equals(function1) || RENEW_GUARD.equals(function1)) {
                            PageRouter.jump(activity, url3);
                        }
                    }
                }
                break;
            // Like LIVE_OPEN_FUNCTION, but "roomType" picks the room kind and so which current id
            // is compared. Empty or "live" compares with anchorUid, "room" with LiveVoiceManager's
            // unroom id, and "ulive" with unLiveId.
            case OPEN_FUNCTION:
                String tid2 = jsonUrl.queryParameter("tid");
                String function2 = jsonUrl.queryParameter("function");
                String type2 = jsonUrl.queryParameter("type");
                String gid2 = jsonUrl.queryParameter("gid");
                String msg = jsonUrl.queryParameter("msg");
                String roomType = jsonUrl.queryParameter("roomType");
                String uid2 = jsonUrl.queryParameter("uid");
                long tId2 = 0;
                if (!TextUtils.isEmpty(tid2) && TextUtils.isDigitsOnly(tid2)) {
                    tId2 = Long.parseLong(tid2);
                }
                if (!TextUtils.isEmpty(function2)) {
                    String url3 = "";
                    if (FLOAT_VIEW.equals(function2) || RENEW_GUARD.equals(function2)) {
                        url3 = innerUrl;
                    }
                    GiftFunctionInfo giftFunctionInfo = new GiftFunctionInfo();
                    giftFunctionInfo.setFunction(function2);
                    giftFunctionInfo.setMsg(TextUtils.isEmpty(msg) ? "" : msg);
                    giftFunctionInfo.setType(!TextUtils.isEmpty(type2) && TextUtils.isDigitsOnly(type2) ? Integer.parseInt(type2) : 0);
                    giftFunctionInfo.setGid(!TextUtils.isEmpty(gid2) && TextUtils.isDigitsOnly(gid2) ? Long.parseLong(gid2) : 0);
                    giftFunctionInfo.setUid(!TextUtils.isEmpty(uid2) && TextUtils.isDigitsOnly(uid2) ? Long.parseLong(uid2) : 0);
                    // Only a positive tid leads to entering a room. Any other roomType value does
                    // nothing in this branch.
                    if (tId2 > 0) {
                        if (LIVE.equals(roomType) || TextUtils.isEmpty(roomType)) {
                            if (activity instanceof LivePlayActivity) {
                                if (tId2 == (FloatingApplication.getInstance().anchorUid)) {
                                    if (GIFT.equals(function2) || "1".equals(function2)) {
                                        if (((LivePlayActivity) activity).getFragment() != null) {
                                            ((LivePlayActivity) activity).getFragment().showGiftToAnchor(giftFunctionInfo);
                                        }
                                    } else if (FLOAT_VIEW.equals(function2) || RENEW_GUARD.equals(function2)) {
                                        PageRouter.jump(activity, url3);
                                    }
                                } else {
                                    EnterLiveUtils.enterLivePlay(activity, lifecycle, tId2, giftFunctionInfo, url3);
                                }
                            } else {
                                EnterLiveUtils.enterLivePlay(activity, lifecycle, tId2, giftFunctionInfo, url3);
                            }
                        } else if (ROOM.equals(roomType)) {
                            if (activity instanceof LiveVoiceRoomActivity) {
                                if (tId2 == LiveVoiceManager.Companion.getInstance().getUnRoomId()) {
                                    if (GIFT.equals(function2) || "1".equals(function2)) {
                                        if (((LiveVoiceRoomActivity) activity).getFragment() != null) {
                                            ((LiveVoiceRoomActivity) activity).getFragment().showGiftToAnchor(giftFunctionInfo);
                                        }
                                    } else if (FLOAT_VIEW.equals(function2) || RENEW_GUARD.equals(function2)) {
                                        PageRouter.jump(activity, url3);
                                    }
                                } else {
                                    // Enters the voice room directly, passing the function info
                                    // and url3, because the current activity shows a different
                                    // room or none.
                                    LiveVoiceRoomActivity.start(activity, tId2, giftFunctionInfo, url3);
                                }
                            } else {
                                LiveVoiceRoomActivity.start(activity, tId2, giftFunctionInfo, url3);
                            }
                        } else if (ULIVE.equals(roomType)) {
                            if (activity instanceof LiveUnionActivity) {
                                if (tId2 == FloatingApplication.getInstance().unLiveId) {
                                    if (GIFT.equals(function2) || "1".equals(function2)) {
                                        if (((LiveUnionActivity) activity).getFragment() != null) {
                                            ((LiveUnionActivity) activity).getFragment().showGiftToAnchor(giftFunctionInfo);
                                        }
                                    } else if (FLOAT_VIEW.equals(function2) || RENEW_GUARD.equals(function2)) {
                                        PageRouter.jump(activity, url3);
                                    }
                                } else {
                                    EnterLiveUtils.enterLiveUnion(activity, tId2, giftFunctionInfo, url3);
                                }
                            } else {
                                EnterLiveUtils.enterLiveUnion(activity, tId2, giftFunctionInfo, url3);
                            }
                        }
                    } else {
                        // With no usable tid, gift functions act only on an activity matching
                        // roomType. Float/renew functions re-enter jump whatever roomType is.
                        if (GIFT.equals(function2) || "1".equals(function2)) {
                            if (LIVE.equals(roomType) || TextUtils.isEmpty(roomType)) {
                                if (activity instanceof LivePlayActivity) {
                                    if (((LivePlayActivity) activity).getFragment() != null) {
                                        ((LivePlayActivity) activity).getFragment().showGiftToAnchor(giftFunctionInfo);
                                    }
                                }
                            } else if (ROOM.equals(roomType)) {
                                if (activity instanceof LiveVoiceRoomActivity) {
                                    if (((LiveVoiceRoomActivity) activity).getFragment() != null) {
                                        ((LiveVoiceRoomActivity) activity).getFragment().showGiftToAnchor(giftFunctionInfo);
                                    }
                                }
                            } else if (ULIVE.equals(roomType)) {
                                if (activity instanceof LiveUnionActivity) {
                                    if (((LiveUnionActivity) activity).getFragment() != null) {
                                        ((LiveUnionActivity) activity).getFragment().showGiftToAnchor(giftFunctionInfo);
                                    }
                                }
                            }
                        } else if (FLOAT_VIEW.equals(function2) || RENEW_GUARD.equals(function2)) {
                            PageRouter.jump(activity, url3);
                        }
                    }
                }
                break;
            case CHARGE:
                jumpToWalletActivity(activity);
                break;
            case USER:
                // Reads the user id from "tid" and checks it with NumberFormater.isNumeric.
                // Without a valid id, UserInfoActivity still starts, just without the "uid" extra.
                String uid = jsonUrl.queryParameter("tid");
                Intent intent = new Intent(activity, UserInfoActivity.class);
                if (!TextUtils.isEmpty(uid) && NumberFormater.isNumeric(uid)) {
                    intent.putExtra("uid", Long.parseLong(uid));
                }
                activity.startActivity(intent);
                break;
            case HALF_WEB:
                // Passes the query-decoded "url" parameter as is, without the extra getUrl
                // decoding that innerUrl received.
                new CommonWebViewDialog(activity, jsonUrl.queryParameter("url"))
                        .show(activity.getSupportFragmentManager(), "liveHalfWebViewDialog");
                break;
            case ALPHA_WEB:
                // The extra true argument is the same flag FLOAT_VIEW passes when its background
                // is "alpha".
                new CommonWebViewDialog(activity, jsonUrl.queryParameter("url"), true)
                        .show(activity.getSupportFragmentManager(), "liveAlphaWebViewDialog");
                break;
            case VIP:
                // Opens VipActivity with no extras. VIP_MALL is the variant that forwards a
                // sceneCode.
                activity.startActivity(new Intent(activity, VipActivity.class));
                break;
            case INVITE:
                // Other activity types ignore invite links.
                if (activity instanceof BaseActivity) {
                    showInviteDialog((BaseActivity) activity);
                }
                break;
            case SHARE_ACTIVITY:
                String shareLink = jsonUrl.queryParameter("shareLink");
                String shareContent = jsonUrl.queryParameter("shareContent");
                String shareTitle = jsonUrl.queryParameter("shareTitle");
                String shareImage = jsonUrl.queryParameter("shareImage");
                if (activity instanceof BaseActivity) {
                    ShareInfo shareInfo = new ShareInfo();
                    shareInfo.setShareImage(shareImage);
                    shareInfo.setShareContent(shareContent);
                    shareInfo.setShareLink(shareLink);
                    shareInfo.setShareTitle(shareTitle);
                    ShareLiveDialog.newInstance(shareInfo, 0).show(((BaseActivity) activity).getSupportFragmentManager(), "shareActivityDialog");
                }
                break;
            case RANK:
                RankActivity.start(activity);
                break;
            case CLOSE:
                // A dialog passed into jump is dismissed, allowing state loss. Without one, the
                // whole activity finishes.
                if (dialog != null) {
                    dialog.dismissAllowingStateLoss();
                } else {
                    activity.finish();
                }
                break;
            case CLOSE_VIEW:
                // Always finishes the activity, even when a dialog was passed in.
                activity.finish();
                break;
            case REDPACK_SHARE:
                if (activity instanceof BaseActivity) {
                    // Type 0 selects the red-packet share variant. SHARE_JOY passes 2 to the same
                    // dialog.
                    showShareRedPacketDialog((BaseActivity) activity, 0);
                }
                break;
            case SHARE_JOY:
                if (activity instanceof BaseActivity) {
                    showShareRedPacketDialog((BaseActivity) activity, 2);
                }
                break;
            case CARNIVAL:
                // Opens UrlConfig.REDPACK_URL in WebViewActivity and ignores all query parameters.
                activity.startActivity(WebViewActivity.newIntent(activity, UrlConfig.REDPACK_URL));
                break;
            case COPY_TO_WX_LINK:
                String content = jsonUrl.queryParameter("content");
                // Copies the "content" parameter, or a fixed fallback text when it is empty. Then
                // it records a click event and launches the external app through toToWx.
                if (TextUtils.isEmpty(content)) {
                    copy("sampleaccount01", activity);
                } else {
                    copy(content, activity);
                }
                MobAgent.pushClickMessageAddWechat(activity);
                toToWx(activity);
                break;
            case FLOAT_VIEW:
                // No nested url means no float view at all.
                if (innerUrl == null) {
                    break;
                }
                // '#' is encoded for the same reason as in the WEBVIEW branch, so hash-route
                // parameters can be read as fallbacks.
                HttpUrl floatJson = HttpUrl.parse(innerUrl.replace("#", "%23"));
                String forceMsg = jsonUrl.queryParameter("forcemsg");
                String background = jsonUrl.queryParameter("background");
                String floatTaskId = jsonUrl.queryParameter("taskId");
                String floatPromotype = jsonUrl.queryParameter("promotype");
                String needGuide = jsonUrl.queryParameter("needGuide");
                String floatTId = jsonUrl.queryParameter("tid");
                if (floatJson != null) {
                    if (TextUtils.isEmpty(forceMsg)) {
                        forceMsg = floatJson.queryParameter("forcemsg");
                    }
                    if (TextUtils.isEmpty(background)) {
                        background = floatJson.queryParameter("background");
                    }
                    if (TextUtils.isEmpty(floatTaskId)) {
                        floatTaskId = floatJson.queryParameter("taskId");
                    }
                    if (TextUtils.isEmpty(floatPromotype)) {
                        floatPromotype = floatJson.queryParameter("promotype");
                    }
                    if (TextUtils.isEmpty(needGuide)) {
                        needGuide = floatJson.queryParameter("needGuide");
                    }
                    if (TextUtils.isEmpty(floatTId)) {
                        floatTId = floatJson.queryParameter("tid");
                    }
                }
                String floatviewType = jsonUrl.queryParameter("floatviewType");
                // The floatviewType fallback applies only when the outer value is null. An empty
                // outer value is kept, unlike the isEmpty fallbacks above.
                if (floatviewType == null && floatJson != null) {
                    floatviewType = floatJson.queryParameter("floatviewType");
                }
                if (floatviewType != null) {
                    // These three float types always get a transparent background, overriding any
                    // "background" parameter.
                    switch (floatviewType) {
                        case "tricky":
                        case "guard":
                        case "wish":
                            background = "alpha";
                            break;
                    }
                }
                if (!TextUtils.isEmpty(floatTaskId)) {
                    if (innerUrl.contains("?")) {
                        innerUrl = innerUrl + "&taskId=" + floatTaskId;
                    } else {
                        innerUrl = innerUrl + "?taskId=" + floatTaskId;
                    }
                }
                if (!TextUtils.isEmpty(floatPromotype)) {
                    if (innerUrl.contains("?")) {
                        innerUrl = innerUrl + "&promotype=" + floatPromotype;
                    } else {
                        innerUrl = innerUrl + "?promotype=" + floatPromotype;
                    }
                }
                if (!TextUtils.isEmpty(needGuide)) {
                    if (innerUrl.contains("?")) {
                        innerUrl = innerUrl + "&needGuide=" + needGuide;
                    } else {
                        innerUrl = innerUrl + "?needGuide=" + needGuide;
                    }
                }
                if (!TextUtils.isEmpty(floatTId)) {
                    if (innerUrl.contains("?")) {
                        innerUrl = innerUrl + "&tid=" + floatTId;
                    } else {
                        innerUrl = innerUrl + "?tid=" + floatTId;
                    }
                }

                // A non-empty forcemsg selects CommonNoCloseWebViewDialog. Otherwise
                // CommonWebViewDialog is used, transparent when background is "alpha". Both are
                // shown through judgeShow with the final URL.
                if (!TextUtils.isEmpty(forceMsg)) {
                    new CommonNoCloseWebViewDialog(activity, innerUrl, forceMsg).judgeShow(innerUrl);
                } else {
                    CommonWebViewDialog commonWebViewDialog;
                    if ("alpha".equals(background)) {
                        commonWebViewDialog = new CommonWebViewDialog(activity, innerUrl, true);
                    } else {
                        commonWebViewDialog = new CommonWebViewDialog(activity, innerUrl);
                    }
                    commonWebViewDialog.judgeShow(innerUrl);
                }
                break;
            case INVITE_FRIENDS:
                MobAgent.pushClickMessageAnchorShareRewards(activity);//邀请好友
                // Records the click event before starting the invite web page.
                activity.startActivity(WebViewActivity.newIntent(activity, UrlConfig.getINVITE()));
                break;
            case USER_CAR:
                String position = jsonUrl.queryParameter("position");
                int position1 = 0;
                // A null or non-digit position leaves 0.
                if (position != null && TextUtils.isDigitsOnly(position)) {
                    position1 = Integer.parseInt(position);
                }
                activity.startActivity(NoTitleWebViewActivity.newIntent(activity, UrlConfig.getMypRop(), position1));
                break;
            case VIP_MALL:
                String sceneCode = jsonUrl.queryParameter("sceneCode");
                Intent intent1 = new Intent(activity, VipActivity.class);
                // sceneCode may be null. It is put as an extra either way.
                intent1.putExtra("sceneCode", sceneCode);
                activity.startActivity(intent1);
                break;
            case LIVE_ROOM_LINK:
                String roomType1 = jsonUrl.queryParameter("tid");
                if (!TextUtils.isEmpty(roomType1) && TextUtils.isDigitsOnly(roomType1)) {
                    // ViewModelProvider bound to the activity returns the activity-scoped
                    // LiveViewModel, so repeated links share one instance.
                    LiveViewModel liveViewModel = new ViewModelProvider(activity).get(LiveViewModel.class);
                    // Results arrive asynchronously and are observed with the activity as owner.
                    // Success re-enters jump with the server's URL, and failure shows the server
                    // message as a toast.
                    liveViewModel.getRedEnvelopeLiveRoom(Long.parseLong(roomType1), innerUrl).observe(activity, baseResponse -> {
                        if (baseResponse.succeed()) {
                            PageRouter.jump(activity, baseResponse.getData().getUrl());
                        } else {
                            FloatingApplication.getInstance().showToast(baseResponse.getMsg());
                        }
                    });
                }
                break;
            case ASSIST:
                String assistUid = jsonUrl.queryParameter("tid");
                if (!TextUtils.isEmpty(assistUid) && TextUtils.isDigitsOnly(assistUid)) {
                    LiveViewModel liveViewModel = new ViewModelProvider(activity).get(LiveViewModel.class);
                    // Same pattern as LIVE_ROOM_LINK through LiveViewModel.box. A successful
                    // response with null data is ignored.
                    liveViewModel.box(Long.parseLong(assistUid)).observe(activity, baseResponse -> {
                        if (baseResponse.succeed()) {
                            if (baseResponse.getData() != null)
                                PageRouter.jump(activity, baseResponse.getData().getUrl());
                        } else {
                            FloatingApplication.getInstance().showToast(baseResponse.getMsg());
                        }
                    });
                }
                break;
            case BLIND_BOX_LINK: {
                String liveUuid = jsonUrl.queryParameter("liveUuid");
                String joinId = jsonUrl.queryParameter("joinId");
                // Both liveUuid and joinId must be non-empty and all digits. Otherwise no request
                // is made.
                if (!TextUtils.isEmpty(liveUuid) && !TextUtils.isEmpty(joinId) && TextUtils.isDigitsOnly(liveUuid)
                        && TextUtils.isDigitsOnly(joinId)) {
                    LiveViewModel liveViewModel = new ViewModelProvider(activity).get(LiveViewModel.class);
                    // joinId is passed first and liveUuid second. A successful response re-enters
                    // jump with the returned URL.
                    liveViewModel.userOpenBlindBox(Long.parseLong(joinId), Long.parseLong(liveUuid)).observe(activity, baseResponse -> {
                        if (baseResponse.succeed()) {
                            if (baseResponse.getData() != null)
                                PageRouter.jump(activity, baseResponse.getData().getUrl());
                        } else {
                            FloatingApplication.getInstance().showToast(baseResponse.getMsg());
                        }
                    });
                }
                break;
            }
            case LIVE_GUARD:
                String stid = jsonUrl.queryParameter("tid");
                if (!TextUtils.isEmpty(stid) && TextUtils.isDigitsOnly(stid)) {
                    GuardListDialog.newInstance(Long.parseLong(stid), false)
                            .show(activity.getSupportFragmentManager(), "liveTaskDialog");
                }
                break;
            case HALF_USER:
                String usertid = jsonUrl.queryParameter("uid");
                String isIvisibleUser = jsonUrl.queryParameter("isHideUser");
                String userHead = jsonUrl.queryParameter("head");
                String userName = jsonUrl.queryParameter("name");
                long userId = 0;
                // A missing or non-numeric uid passes 0 to the user-info dialog.
                if (!TextUtils.isEmpty(usertid) && TextUtils.isDigitsOnly(usertid)) {
                    userId = Long.parseLong(usertid);
                }
                boolean isInVisible = false;
                // Only the exact value "1" hides the user. Any other value or absence shows them.
                if ("1".equals(isIvisibleUser)) {
                    isInVisible = true;
                }
                ModuleExtKt.showUserInfoDialog(activity, userId, isInVisible, userHead, userName);
                break;
            case TOAST:
                String toast = jsonUrl.queryParameter("text");
                // An empty "text" parameter shows no toast.
                if (!TextUtils.isEmpty(toast)) {
                    FloatingApplication.getInstance().showToast(toast);
                }
                break;
            case HALF_CHARGE:
                // This route needs an AppCompatActivity, and the cast throws for any other
                // FragmentActivity.
                DialogExtKt.showRechargeDialog((AppCompatActivity) activity);
                break;
            case ALL_SERVICE:
                String sectionIndex = jsonUrl.queryParameter("sectionIndex");
                // RankActivity's tabs are zero-based, so sectionIndex "3" opens tab 2.
                if (TextUtils.isEmpty(sectionIndex)) {
                    RankActivity.start(activity);
                } else {
                    if ("1".equals(sectionIndex)) {
                        RankActivity.start(activity, 0);
                    } else if ("2".equals(sectionIndex)) {
                        RankActivity.start(activity, 1);
                    } else if ("3".equals(sectionIndex)) {
                        RankActivity.start(activity, 2);
                    } else if ("4".equals(sectionIndex)) {
                        RankActivity.start(activity, 3);
                    }
                }
                break;
            case PROMOVIEW:
                // The flag is set before any of the checks below, so it stays true even when the
                // promotype has been refused.
                mIsSendSendDialog = true;
                String promviewTaskId = jsonUrl.queryParameter("taskId");
                String promviewPromotype = jsonUrl.queryParameter("promotype");
                if (!TextUtils.isEmpty(innerUrl)) {
                    HttpUrl promviewJson = HttpUrl.parse(innerUrl.replace("#", "%23"));
                    if (promviewJson != null) {
                        if (TextUtils.isEmpty(promviewTaskId)) {
                            promviewTaskId = promviewJson.queryParameter("taskId");
                        }
                        if (TextUtils.isEmpty(promviewPromotype)) {
                            promviewPromotype = promviewJson.queryParameter("promotype");
                        }
                    }
                }
                // REFUSEPROMOVIEW stores "true" under a promotype key. Any non-empty stored value
                // blocks that promo type here, before a dialog is built.
                String exceptions = ClearCacheSharedPreferences.getAppInfoString(activity, promviewPromotype, "");
                if (!exceptions.equals("")) {
                    return;
                }
                String[] types2 = url.split("\\?url=");
                if (isJumpPromoView) {
                    url = getChallengeUrl(promviewTaskId, promviewPromotype, innerUrl);
                    LogUtil.logInfoTagged("PageRouter", "isolateChallengeUrl=" + url);
                    if (isIsolate) {
                        //弹窗真队列
                        PromoviewDialogQueue instance = PromoviewDialogQueue.Companion.getInstance();
                        PromoviewDialog promoviewDialog = PromoviewDialog.Companion.newInstance(url);
                        // The queue decides when the dialog appears in the activity. A direct show
                        // skips the queue and uses its own fragment tag.
                        instance.add(activity, promoviewDialog);
                    } else {
                        PromoviewDialog promoviewDialog = PromoviewDialog.Companion.newInstance(url, false);
                        promoviewDialog.show(activity.getSupportFragmentManager(), "promoviewDialogNotAddQueue");
                    }
                } else {
                    // The placeholder created at the top of jump means the field is set here. In
                    // practice this shows a new challenge dialog only when the current one is not
                    // on screen.
                    if (mSendHostToChallengeDialog != null && !mSendHostToChallengeDialog.isShowing()) {
                        url = getChallengeUrl(promviewTaskId, promviewPromotype, innerUrl);
                        LogUtil.logInfoTagged("PageRouter", "challengeUrl=" + url);
                        // Replaces the stored dialog, and each replacement adds one more onDestroy
                        // observer to the activity.
                        mSendHostToChallengeDialog = new SendHostToChallengeDialog(activity, url);
                        mSendHostToChallengeDialog.judgeShow(url);
                        if (activity instanceof AppCompatActivity) {
                            //设置活动销毁
                            ((AppCompatActivity) activity).getLifecycle().addObserver(new DefaultLifecycleObserver() {
                                @Override
                                public void onDestroy(@NonNull LifecycleOwner owner) {
                                    mSendHostToChallengeDialog = null;
                                }
                            });
                        }
                    }
                }
                break;
            case CLOSE_PROMOVIEW: {
                // The flag resets only when a challenge dialog object exists. The queue head is
                // removed and HawkListUtil is released and advanced in every case.
                if (mSendHostToChallengeDialog != null) {
                    mSendHostToChallengeDialog.dismiss();
                    mIsSendSendDialog = false;
                }
                //直接调用移除当前
                PromoviewDialogQueue instance = PromoviewDialogQueue.Companion.getInstance();
                instance.remove();
                HawkListUtil.getInstance().setHavePopup(false);
                HawkListUtil.getInstance().jump();
                break;
            }
            case PAYLOAD: {
                String data = jsonUrl.queryParameter("data");
                String payload = jsonUrl.queryParameter("type");
                // "type" picks the payload class and the activity it goes to: "1" is RoomGiftSend
                // for voice rooms, and "2" is UnionGiftSend for union rooms. Anything else,
                // including missing, is GiftSend for LivePlayActivity.
                if ("1".equals(payload)) {
                    Type type = new TypeToken<RoomGiftSend>() {
                    }.getType();
                    // Gson returns null for a null "data" string and throws JsonSyntaxException
                    // for malformed JSON, which is not caught here.
                    RoomGiftSend giftSend = new Gson().fromJson(data, type);
                    if (activity instanceof LiveVoiceRoomActivity) {
                        if (((LiveVoiceRoomActivity) activity).getFragment() != null) {
                            ((LiveVoiceRoomActivity) activity).getFragment().handleH5SendGiftMsg(giftSend);
                        }
                    }
                } else if ("2".equals(payload)) {
                    Type type = new TypeToken<UnionGiftSend>() {
                    }.getType();
                    UnionGiftSend giftSend = new Gson().fromJson(data, type);
                    if (activity instanceof LiveUnionActivity) {
                        if (((LiveUnionActivity) activity).getFragment() != null) {
                            ((LiveUnionActivity) activity).getFragment().handleH5SendGiftMsg(giftSend);
                        }
                    }
                } else {
                    Type type = new TypeToken<GiftSend>() {
                    }.getType();
                    GiftSend giftSend = new Gson().fromJson(data, type);
                    if (activity instanceof LivePlayActivity) {
                        if (((LivePlayActivity) activity).getFragment() != null) {
                            ((LivePlayActivity) activity).getFragment().handleH5SendGiftMsg(giftSend);
                        }
                    }
                }
                break;
            }
            case REFUSEPROMOVIEW: {
                String[] type = url.split("type=");
                if (type.length >= 2) {
                    ClearCacheSharedPreferences.setAppInfoString(activity, type[1], "true");
                    Log.d(TAG, "REFUSEPROMOVIEW " + type[1]);
                }
                Log.d(TAG, "REFUSEPROMOVIEW ");
                break;
            }
            case BLOCKPAYLOADTYPE: {
                // Stores everything between the first and second "payloadType=" of the raw link as
                // the preference key. Nothing is stored when the marker is absent.
                String[] type = url.split("payloadType=");
                if (type.length >= 2) {
                    AppConfigSharedPreferences.setAppInfoString(activity, type[1], "true");
                    Log.d(TAG, "payloadType存为 " + type[1]);
                }
                Log.d(TAG, "payloadType存为 ");
                break;
            }
            case LIVE_TOOL: {
                // Both values may be null. handleLiveTools returns early on an empty tool type.
                String livetool = jsonUrl.queryParameter("tooltype");
                String state = jsonUrl.queryParameter("state");
                handleLiveTools(activity, livetool, state);
                break;
            }
            case CLOSE_TOOL: {
                if (activity instanceof LivePushActivity) {
                    ((LivePushActivity) activity).getFragment().setAnchorUserMoreVisiable();
                } else if (activity instanceof LivePlayActivity) {
                    ((LivePlayActivity) activity).getFragment().setAnchorUserMoreVisiable();
                } else if (activity instanceof LiveVoiceRoomActivity) {
                    ((LiveVoiceRoomActivity) activity).getFragment().setAnchorUserMoreVisiable();
                } else if (activity instanceof LiveUnionActivity) {
                    ((LiveUnionActivity) activity).getFragment().setAnchorUserMoreVisiable();
                }
                break;
            }
            case EXTERNAL: {
                // Hands the nested url to openBrowser, which checks that some app can view it
                // before showing a chooser.
                PageRouter.openBrowser(activity, innerUrl);
                break;
            }
            case BACKPAGE: {
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).onBackPressed();
                }
                break;
            }
            case FORWARD_DATA: {
                String forwardData = jsonUrl.queryParameter("data");
                // The raw "data" string is posted on the default EventBus for subscribers to
                // interpret. An empty value posts nothing.
                if (!TextUtils.isEmpty(forwardData)) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new FullToFloatWebEvent(forwardData));
                }
                break;
            }
            case CHANGE: {
                String type = jsonUrl.queryParameter("type");
                String state = jsonUrl.queryParameter("state");
                //公会id
                String guildid = jsonUrl.queryParameter("guildid");
                String uid1 = jsonUrl.queryParameter("tid");
                // Only a LiveUnionActivity reacts. "guild" and "uliveFollow" set the room follow
                // state from state == "1".
                if (type != null && activity instanceof LiveUnionActivity) switch (type) {
                    case "guild":
                    case "uliveFollow":
                        ((LiveUnionActivity) activity).getFragment().setULiveFollowed("1".equals(state));
                        break;
                    case "anchor":
                        // The anchor follow state changes only when "tid" equals the fragment's
                        // anchor uid. A non-numeric tid compares as 0.
                        long anchorUid = 0;
                        if (!TextUtils.isEmpty(uid1) && TextUtils.isDigitsOnly(uid1)) {
                            anchorUid = Long.parseLong(uid1);
                        }
                        if (anchorUid == ((LiveUnionActivity) activity).getFragment().getAnchorUid()) {
                            if (state != null && state.equals("1")) {
                                ((LiveUnionActivity) activity).getFragment().setFollow(true);
                            } else {
                                ((LiveUnionActivity) activity).getFragment().setFollow(false);
                            }
                        }
                }
                break;
            }
            case GIFT: {
                String type = jsonUrl.queryParameter("type");
                String gid = jsonUrl.queryParameter("gid");
                String uid3 = jsonUrl.queryParameter("uid");
                GiftFunctionInfo giftFunctionInfo = new GiftFunctionInfo();
                // Missing values become "0" before the digit checks, so every field ends up a
                // number, 0 at worst.
                if (TextUtils.isEmpty(type)) {
                    type = "0";
                }
                if (TextUtils.isEmpty(gid)) {
                    gid = "0";
                }
                if (TextUtils.isEmpty(uid3)) {
                    uid3 = "0";
                }
                giftFunctionInfo.setGid(TextUtils.isDigitsOnly(gid) ? Long.parseLong(gid) : 0);
                giftFunctionInfo.setType(TextUtils.isDigitsOnly(type) ? Integer.parseInt(type) : 0);
                giftFunctionInfo.setUid(TextUtils.isDigitsOnly(uid3) ? Long.parseLong(uid3) : 0);
                // The gift panel opens in whichever live activity type is current. Other
                // activities ignore the link.
                if (activity instanceof LivePlayActivity) {
                    if (((LivePlayActivity) activity).getFragment() != null) {
                        ((LivePlayActivity) activity).getFragment().showGiftToAnchor(giftFunctionInfo);
                    }
                } else if (activity instanceof LiveVoiceRoomActivity) {
                    if (((LiveVoiceRoomActivity) activity).getFragment() != null) {
                        ((LiveVoiceRoomActivity) activity).getFragment().showGiftToAnchor(giftFunctionInfo);
                    }
                } else if (activity instanceof LiveUnionActivity) {
                    if (((LiveUnionActivity) activity).getFragment() != null) {
                        ((LiveUnionActivity) activity).getFragment().showGiftToAnchor(giftFunctionInfo);
                    }
                }
                break;
            }
            case GO_PAY: {
                String skipWay = jsonUrl.queryParameter("skipWay");
                // Pay type "wx" is refused with a toast when CommonUtils reports the app is
                // unavailable, and jump returns before JsAndroid is created.
                if ("wx".equals(jsonUrl.queryParameter("type"))) {
                    if (!CommonUtils.isWeixinAvilible(activity)) {
                        FloatingApplication.getInstance().showToast(R.string.uninstall_wx_recharge);
                        return;
                    }
                }
                // skipWay must be all digits, or it becomes "0". For example, "abc" becomes "0".
                skipWay = (!TextUtils.isEmpty(skipWay) && TextUtils.isDigitsOnly(skipWay)) ? skipWay : "0";
                JsAndroid jsAndroid = new JsAndroid(activity);
                // Forwards the query-decoded "url", "referer" and "type" unchanged to
                // JsAndroid.gopay.
                jsAndroid.gopay(jsonUrl.queryParameter("url"), jsonUrl.queryParameter("referer"), jsonUrl.queryParameter("type"), Integer.parseInt(skipWay));
                break;
            }
            case SOUND_VIBRATION: {
                String sound_vibration = jsonUrl.queryParameter("scene");
                if (sound_vibration != null) {
                    // Only two scenes are known. A missing or other scene does nothing.
                    switch (sound_vibration) {
                        case "rechargeSuccess":
                            String resUrl = jsonUrl.queryParameter("resUrl");
                            //播放声音
                            PageRouter.startVibrator(activity);
                            // Vibrates immediately, while the sound plays only after resUrl
                            // finishes downloading.
                            PageRouter.startVoice(activity, resUrl);
                            break;
                        case "buyNobleSucceed":
                            //播放声音
                            PageRouter.startVibrator(activity);
                            // Plays a bundled raw resource through the static mediaPlayer, with no
                            // download.
                            PageRouter.startVoice(activity, R.raw.charge_vip_notice);
                            break;
                    }
                }
                break;
            }
            case SERVICE:
                CustomerExtKt.goCustomer(activity);
                break;
            case COIN_CHARGE:
                PageRouter.jumpToCoinChargeActivity(activity);
                break;
            case DYNAMIC_NOTIFY:
                activity.startActivity(new Intent(activity, DynamicDetailActivity.class));
                break;
            case MESSAGE:
                String messageId = jsonUrl.queryParameter("tid");
                // Opens the chat screen for a numeric "tid". The false argument goes straight to
                // ChatNewActivity.newIntent.
                if (!TextUtils.isEmpty(messageId) && TextUtils.isDigitsOnly(messageId)) {
                    activity.startActivity(ChatNewActivity.newIntent(activity, Long.parseLong(messageId), false));
                }
                break;
            case NOTICE_REFRESH_DATA: {
                // Posts a fixed "refresh" action on the default EventBus and carries no
                // parameters.
                org.greenrobot.eventbus.EventBus.getDefault().post(new WebSwishActionEvent("refresh"));
                break;
            }
            case CLOSE_GIFT_BOARD: {
                ModuleExtKt.closeGiftBoard(activity);
                break;
            }
            case REQUEST_PERMISSION: {
                String permission = jsonUrl.queryParameter("permission");
                String open = jsonUrl.queryParameter("open");
                JsAndroid jsAndroid = new JsAndroid(activity);
                // Boolean.parseBoolean returns true only for "true", ignoring case, so open values
                // such as "1" become false.
                if (!TextUtils.isEmpty(open)) {
                    jsAndroid.requestPermission(permission, Boolean.parseBoolean(open));
                } else {
                    jsAndroid.requestPermission(permission);
                }
                break;
            }
            case MYSTERY_SOUND:
                String mSoundId = jsonUrl.queryParameter("soundId");
                String mSoundKey = jsonUrl.queryParameter("soundKey");
                String mSoundUrl = jsonUrl.queryParameter("soundUrl");
                String mSoundOpt = jsonUrl.queryParameter("soundOpt");
                // The four sound parameters are passed raw, possibly null, to the module helper
                // that applies the audio effect.
                MysterySoundH5Resp mysterySoundH5Resp = new MysterySoundH5Resp(mSoundId, mSoundKey, mSoundUrl, mSoundOpt);
                ModuleExtKt.operateAgoraAudioEffect(activity, mysterySoundH5Resp);
                break;
            case SKIN_USING:
                String iconKey = jsonUrl.queryParameter("iconKey");
                // Hands the "iconKey" parameter, possibly null, to SkinUsingUtil.
                SkinUsingUtil.Companion.skinUsing(activity, iconKey);
                break;
        }
    }

    public static void showShareRedPacketDialog(BaseActivity activity, int type) {
        // The first call builds the dialog with an empty ShareInfo. Later calls reuse it, and
        // setArguments replaces its whole arguments bundle with one holding only "type".
        if (shareRedPacketDialog == null) {
            shareRedPacketDialog = ShareRedPacketDialog.newInstance(new ShareInfo(), 0, type);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            shareRedPacketDialog.setArguments(bundle);
        }
        // Shows the same dialog instance under one fragment tag whichever type was requested.
        shareRedPacketDialog.show(activity.getSupportFragmentManager(), "shareLiveDialog");
    }

    public static String getChallengeUrl(String taskId, String promotype, String url) {

        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(taskId)) {
            if (url.contains("?")) {
                url = url + "&taskId=" + taskId;
            } else {
                url = url + "?taskId=" + taskId;
            }
        }
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(promotype)) {
            if (url.contains("?")) {
                url = url + "&promotype=" + promotype;
            } else {
                url = url + "?promotype=" + promotype;
            }
        }
        return url;
    }

    public static boolean needSplit(String url) {
        // Only links containing "gopay" anywhere, including in a nested url, skip urlSplit in
        // jump.
        return !url.contains(PageRouter.GO_PAY);
    }

    public static String getUrl(Context context, String url) {
        //兼容andrioid 处理
        if (url == null) {
            return "";
        }
        try {
            // Decodes once as UTF-8. '+' becomes a space. A malformed '%' sequence throws
            // IllegalArgumentException, which this catch does not handle.
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return url;
    }

    public static void jumpToWebViewActivity(Context context, String url, String title) {
        try {
            // Decodes the URL once more before starting WebViewActivity. The title passes through
            // untouched.
            context.startActivity(WebViewActivity.newIntent(context, URLDecoder.decode(url, "UTF-8"), title));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public static void jumpToWebViewActivity(Context context, String navbar, String listtype, String url, String title) {
        try {
            // Same extra decode as the three-argument overload, but it opens RankViewActivity with
            // the navbar and listtype values.
            context.startActivity(RankViewActivity.newIntent(context, navbar, listtype, URLDecoder.decode(url, "UTF-8"), title));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public static void jumpToWalletActivity(Context context) {
        context.startActivity(new Intent(context, WalletActivity.class));
    }

    public static void jumpToCoinChargeActivity(Context context) {
        context.startActivity(new Intent(context, MyPcoinActivity.class));
    }

    public static HttpUrl parseHttp(String url) {
        // Returns null for empty input or when parsing throws, so callers only need a null check.
        try {
            if (TextUtils.isEmpty(url)) return null;
            return HttpUrl.parse(url.replaceAll(JUMP_PRE, "http"));
        } catch (Exception e) {
            return null;
        }
    }

    public static String parseType(String url) {
        if (TextUtils.isEmpty(url)) return null;
        HttpUrl objUrl = parseHttp(url.replaceAll(JUMP_PRE, "http"));
        return (objUrl != null && objUrl.host() != null) ? objUrl.host() : null;
    }

    public static void showInviteDialog(BaseActivity context) {
        // One invite dialog is reused until the activity that created it is destroyed. The
        // observer then sets the field back to null.
        if (inviteShareDialog == null) {
            inviteShareDialog = new InviteShareDialog(context);
            //设置活动销毁
            context.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onDestroy(@NonNull LifecycleOwner owner) {
                    inviteShareDialog = null;
                }
            });
        }
        // judgeShow decides whether to display the cached dialog.
        inviteShareDialog.judgeShow();
    }

    public static void copy(String content, Context context) {
        try {
            // 得到剪贴板管理器
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip is plain text labelled "Label". The system clipboard is written through the
            // PrivacyProxyCall proxy.
            ClipData clipData = ClipData.newPlainText("Label", content);
            // Any exception is swallowed, so a failed copy does not stop the caller from going on
            // to launch the external app.
            if (cmb != null) PrivacyProxyCall.Proxy.setPrimaryClip(cmb, clipData);
        } catch (Exception e) {

        }
    }

    /**
     * 启动到微信主界面
     *
     * @param context 上下文
     */
    public static void toToWx(Context context) {
        try {
            // Builds a launcher intent for a hard-coded external package and activity.
            // FLAG_ACTIVITY_NEW_TASK lets it start from a non-activity context.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // If the target app is not installed, the same string resource GO_PAY uses is shown as
            // a toast.
            FloatingApplication.getInstance().showToast(R.string.uninstall_wx_recharge);
        }
    }

    /**
     * 外部打开浏览器
     *
     * @param context 上下文
     * @param url     网页地址
     */
    public static void openBrowser(Context context, String url) {
        // An ACTION_VIEW intent for the URL.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        // resolveActivity checks that at least one app can view the URL before the chooser
        // appears. Otherwise a toast is shown.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            FloatingApplication.getInstance().showToast("链接错误或无浏览器");
        }
    }

    public static void handleLiveTools(FragmentActivity activity, String livetool, String state) {
        // An empty tool type or a null activity returns before any dispatch.
        if (TextUtils.isEmpty(livetool)) return;
        if (activity == null) return;
        try {
            // Each of the four live activity types gets the same call on its fragment. A missing
            // state becomes 0, and a non-digit state also becomes 0.
            if (activity instanceof LivePushActivity) {
                if (TextUtils.isEmpty(state)) {
                    ((LivePushActivity) activity).getFragment().handlePageRouterClick(livetool, 0);
                } else {
                    int state2 = TextUtils.isDigitsOnly(state) ? Integer.parseInt(state) : 0;
                    ((LivePushActivity) activity).getFragment().handlePageRouterClick(livetool, state2);
                }
            } else if (activity instanceof LivePlayActivity) {
                if (TextUtils.isEmpty(state)) {
                    ((LivePlayActivity) activity).getFragment().handlePageRouterClick(livetool, 0);
                } else {
                    int state2 = TextUtils.isDigitsOnly(state) ? Integer.parseInt(state) : 0;
                    ((LivePlayActivity) activity).getFragment().handlePageRouterClick(livetool, state2);
                }
            } else if (activity instanceof LiveVoiceRoomActivity) {
                if (TextUtils.isEmpty(state)) {
                    ((LiveVoiceRoomActivity) activity).getFragment().handlePageRouterClick(livetool, 0);
                } else {
                    int state2 = TextUtils.isDigitsOnly(state) ? Integer.parseInt(state) : 0;
                    ((LiveVoiceRoomActivity) activity).getFragment().handlePageRouterClick(livetool, state2);
                }
            } else if (activity instanceof LiveUnionActivity) {
                if (TextUtils.isEmpty(state)) {
                    ((LiveUnionActivity) activity).getFragment().handlePageRouterClick(livetool, 0);
                } else {
                    int state2 = TextUtils.isDigitsOnly(state) ? Integer.parseInt(state) : 0;
                    ((LiveUnionActivity) activity).getFragment().handlePageRouterClick(livetool, state2);
                }
            }
        } catch (Exception e) {

        }
    }

    public static String urlSplit(String url) {
        String finalUrl = url;
        try {
            // Splits on "url=". With at least two pieces, the first two are rebuilt and the second
            // piece is passed through UrlUtils.decode only when UrlUtils.isEncoded returns false.
            String[] urlGroup = url.split("url=");
            if (urlGroup != null) {
                LogUtil.logErrorWithTag(TAG, "urlSplit.size=" + urlGroup.length);
                String urlGroupIndex0Original = "";
                if (urlGroup.length > 1) {
                    // Records the exact text of the prefix and first nested value, so it can be
                    // replaced in place while any text after a further "url=" is kept.
                    urlGroupIndex0Original = urlGroup[0] + "url=" + urlGroup[1];
                    LogUtil.logInfoTagged(TAG, "urlSplit--urlGroupIndex0Original=" + urlGroupIndex0Original);
                }
                String urlGroupIndex0 = "";
                if (urlGroup.length > 1) {
                    String pre = urlGroup[0];
                    String urlGroupIndex1 = urlGroup[1];
                    boolean hasUrlEncoded = UrlUtils.isEncoded(urlGroupIndex1);
                    LogUtil.logInfoTagged(TAG, "urlSplit--hasUrlEncoded=" + hasUrlEncoded);
                    if (!hasUrlEncoded) {
                        urlGroupIndex1 = UrlUtils.decode(urlGroupIndex1);
                    }
                    urlGroupIndex0 = pre + "url=" + urlGroupIndex1;
                    LogUtil.logInfoTagged(TAG, "urlSplit--urlGroupIndex0=" + urlGroupIndex0);
                }
                finalUrl = finalUrl.replace(urlGroupIndex0Original, urlGroupIndex0);
                LogUtil.logInfoTagged(TAG, "urlSplit--url=" + finalUrl);
            }
        } catch (Exception e) {
            // Any exception leaves finalUrl as the input link, so jump still parses the original
            // text.
            e.printStackTrace();
        }
        LogUtil.logInfoTagged(TAG, "urlSplit--finalUrl=" + finalUrl);
        return finalUrl;
    }

    /**
     * Set by showInviteDialog and set back to null when the activity that created it is destroyed.
     */
    public static InviteShareDialog inviteShareDialog;
}
