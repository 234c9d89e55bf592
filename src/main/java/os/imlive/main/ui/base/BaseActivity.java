/*
 * Base for the app's screens. onCreate runs a fixed template: it hooks orientation, sets a white
 * status bar, inflates getLayoutID and binds views with ButterKnife. It then registers in the
 * application's activity list and calls initVariables, initViews and loadData, before applying an
 * optional gray filter and running delayed tasks for the subclass. EventBus registration happens
 * in onStart and is undone in onDestroy only when this class made it. System broadcast events are
 * handled only by the activity the application reports as current, which turns them into dialogs.
 * The remaining methods are shared helpers for loading dialogs, popups, a say-hello countdown and
 * the logged-in user's fields.
 */
package os.imlive.main.ui.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.ThreadMode;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.util.PushNotifyUtil;
import os.imlive.main.data.im.payload.live.LiveBlindBox;
import os.imlive.main.data.im.payload.live.RoomKnockAgree;
import os.imlive.main.data.model.MessageEvent;
import os.imlive.main.data.model.ShareInfo;
import os.imlive.main.data.model.StyleChange;
import os.imlive.main.data.model.SwitchConfig;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.YoYoChatMsg;
import os.imlive.main.data.model.event.SystemBroadcastEvent;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.data.repository.UserRepo;
import os.imlive.main.mvvm.app.ext.ActivityExtKt;
import os.imlive.main.mvvm.app.ext.LoadingDialogExtKt;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.base.delay.DelayTask;
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity;
import os.imlive.main.ui.live.dialog.DialogExtKt;
import os.imlive.main.ui.live.dialog.LiveHintDialog;
import os.imlive.main.ui.live.dialog.ShareRedPacketDialog;
import os.imlive.main.ui.live.dialog.SayHiTopDialog;
import os.imlive.main.ui.live.dialog.UserObtainBlindBoxDialog;
import os.imlive.main.ui.live.util.RoomExtKt;
import os.imlive.main.ui.voice1v1.activity.BelovedCallingActivity;
import os.imlive.main.ui.voice1v1.activity.InviteVoice1V1Activity;
import os.imlive.main.ui.voice1v1.manage.AnchorMatchSuccessDialogManage;
import os.imlive.main.ui.voice1v1.manage.InviteVoice1V1DialogManage;
import os.imlive.main.ui.widget.ActivityHook;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.ui.widget.dialog.InviteShareDialog;
import os.imlive.main.ui.widget.dialog.NoticeSayHelloDialog;
import os.imlive.main.ui.widget.dialog.tips.TipsDialog;
import os.imlive.main.util.AntiHijackingUtil;
import os.imlive.main.util.BarrageStyleUtils;
import os.imlive.main.util.GrayManager;
import os.imlive.main.util.MobAgent;
import os.imlive.main.util.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseActivity extends AppCompatActivity {

    public static final String TAG = "BaseActivity";

    /**
     * First subclass hook; it runs after the layout is inflated and views are bound, and gets the
     * same saved state as onCreate.
     */
    public abstract void initVariables(@Nullable Bundle savedInstanceState);

    /**
     * Passed to setContentView before ButterKnife binds, so it must name the layout that holds the
     * bound views.
     */
    public abstract int getLayoutID();

    public abstract void initViews();

    public abstract void loadData();

    /**
     * Read in both onCreate and onDestroy; it must return the same value both times so that an
     * added activity is also removed.
     */
    public boolean isAddActivity() {
        return true;
    }
    /**
     * Say-hello countdown; createTime creates it, and it is cancelled on back press, on destroy
     * and when the say-hello dialog is closed.
     */
    public CountDownTimer mTimer;

    public boolean isAllEvent = false;

    /**
     * Stays null until initHandler is called; subclasses that send messages must call it first.
     */
    public MyHandler handler;

    public Unbinder unbind;
    public InviteShareDialog inviteShareDialog;

    public LiveHintDialog mlLiveHintDialog;
    public ShareRedPacketDialog shareRedPacketDialog;

    public NoticeSayHelloDialog mSayHelloDialog;

    public boolean isWhite;

    /**
     * The default false keeps setScreenGray a no-op unless a subclass overrides this.
     */
    public boolean needChangeGray() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityHook.hookOrientation(this);
        super.onCreate(savedInstanceState);
        // resetStatusColor is an empty hook that runs before the white default; a subclass can
        // override setStatusBar to replace that default.
        resetStatusColor();
        setStatusBar(getResources().getColor(R.color.white), true);
        setContentView(getLayoutID());
        // Binding must follow setContentView because it looks up views in the inflated layout; the
        // Unbinder is kept for onDestroy.
        unbind = ButterKnife.bind(this);
        if (isAddActivity()) {
            FloatingApplication.getInstance().addActivity(this);
        }

        //初始化变量
        initVariables(savedInstanceState);
        initViews();
        loadData();

        setScreenGray();

        // Passes the runtime subclass, not BaseActivity.
        DelayTask.INSTANCE.runTask(getClass());
    }

    public void resetStatusColor() {
    }

    public void setScreenGray() {
        if (!needChangeGray()) return;
        int i = SwitchConfig.Companion.get().getIndexGray();
        // Gray applies only when needChangeGray is true and indexGray equals 1; any other value,
        // such as 0, leaves the colors unchanged.
        if (1 != i) return;

        View decorView = getWindow().getDecorView();
        GrayManager.getInstance().setLayerGrayType(decorView);
    }

    public int getOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    public void initHandler() {
        handler = new MyHandler(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stops the say-hello countdown so its onFinish does not fire after leaving.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    public void onDestroy() {
        if (isAddActivity()) {
            FloatingApplication.getInstance().removeActivity(this);
        }

        // Dismisses the shared loading dialog before super.onDestroy runs.
        cancelDialog();
        super.onDestroy();
        if (unbind != null) {
            unbind.unbind();
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        // isAllEvent is set only in onStart, so EventBus unregister is called only when this class
        // made the register call itself.
        if (isAllEvent) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Defaults to true, so until SHOW_AGREEMENT is stored as false (for example, on a fresh
        // install with no saved value) the hijack check and analytics calls are skipped.
        boolean isShowAgreement = AppConfigSharedPreferences.getAppInfoBoolean(this, AppConfigSharedPreferences.SHOW_AGREEMENT, true);
        if (!isShowAgreement) {
            boolean checkActivity = AntiHijackingUtil.checkActivity(getApplicationContext());
            boolean isHome = AntiHijackingUtil.isHome(getApplicationContext());
            boolean isReflectScreen = AntiHijackingUtil.isReflectScreen(getApplicationContext());
            // The warning toast shows only when all three checks return false; any one true result
            // suppresses it.
            if (!checkActivity && !isHome && !isReflectScreen) {
                Toast.makeText(getApplicationContext(), R.string.activity_safe_warning, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        boolean isShowAgreement = AppConfigSharedPreferences.getAppInfoBoolean(this, AppConfigSharedPreferences.SHOW_AGREEMENT, true);
        if (!isShowAgreement) {
            // Analytics pause and resume are gated by the same flag so that the calls stay paired.
            MobclickAgent.onPause(this);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        ScreenShotExtKt.changeSecure(this);
        // A push click stored by the push screen is reported once a screen shows.
        PushNotifyUtil.Companion.getInstance(this).post();

        boolean isShowAgreement = AppConfigSharedPreferences.getAppInfoBoolean(this, AppConfigSharedPreferences.SHOW_AGREEMENT, true);
        if (!isShowAgreement) {
            MobclickAgent.onResume(this);
        }

    }

    /**
     * Empty hook; MyHandler calls it only while the activity is still referenced and not
     * finishing.
     */
    public void handleMessageInfo(Message msg) {
    }

    /**
     * Holds the activity through a WeakReference so that queued messages don't keep a destroyed
     * activity alive.
     */
    public static class MyHandler extends Handler {

        public final WeakReference<BaseActivity> baseActivity;

        public MyHandler(BaseActivity activity) {
            baseActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseActivity activity = baseActivity.get();
            super.handleMessage(msg);
            // Messages that arrive after the activity was collected or began finishing are
            // dropped.
            if (activity != null && !activity.isFinishing()) {
                activity.handleMessageInfo(msg);
            }
        }
    }

    public void setStatusBar(@ColorInt int color, boolean isLight) {
        StatusBarUtil.setStatusBarMode(this, true, color, false);
    }

    public void showInviteDialog() {
        // Created once and reused; later calls only run judgeShow again.
        if (inviteShareDialog == null) {
            inviteShareDialog = new InviteShareDialog(this);
        }
        inviteShareDialog.judgeShow();
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws when an object is registered twice, so this check skips subclasses that
        // already registered and any later onStart after onStop.
        if (!EventBus.getDefault().isRegistered(this)) {
            isAllEvent = true;
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSystemNotifyMessage(SystemBroadcastEvent event) {
        // Every started activity receives the broadcast, but only the one the application reports
        // as current goes on to handle it, so each event is handled once.
        Activity temp = FloatingApplication.getInstance().getActivity();
        if (temp != this) {
            return;
        }

        switch (event.getType()) {
            case SystemBroadcastEvent.SYSTEM_ROOM_KNOCK_APPLY:
                // Clears any room-check dialog already showing before a new one is built.
                RoomExtKt.cancelCheckRoomDialog(temp);
                RoomKnockAgree roomKnockAgree = event.getRoomKnockAgree();
                // The callback gets a flag: true shows a confirm dialog with ignore and enter
                // buttons, and false enters the room directly. It returns null because the
                // callback expects a value.
                RoomExtKt.checkRoomState(this,-1L,true,
                        true,true,"房间“" + roomKnockAgree.getRoomName() + "”已通过您的敲门申请",
                        "敲门提示","进入房间","忽略",(b)->{
                    if(b){
                        CommDialog dialog = new CommDialog(this);
                        dialog.showDialogComm(new View.OnClickListener() {
                                                  @Override
                                                  public void onClick(View v) {
                                                      DialogExtKt.cancelKnockDialog((AppCompatActivity) temp);
                                                      // getUnRoomId is unboxed here, so the knock payload
                                                      // must carry a room id.
                                                      LiveVoiceRoomActivity.realStart(temp, roomKnockAgree.getUnRoomId().longValue(), true, null, null);
                                                      dialog.dismiss();
                                                  }
                                              }, "房间“" + roomKnockAgree.getRoomName() + "”已通过您的敲门申请",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                }, "忽略", "进入房间", "敲门提示");
                    }else{
                        DialogExtKt.cancelKnockDialog((AppCompatActivity) temp);
                        LiveVoiceRoomActivity.realStart(temp, roomKnockAgree.getUnRoomId().longValue(), true, null, null);
                    }
                    return null;
                });
                break;

            case SystemBroadcastEvent.SYSTEM_USER_GREET:
                SayHiTopDialog.Companion.newInstance(event.getChatGreet()).show(getSupportFragmentManager(), "SayHiTopDialog");
                break;

            case SystemBroadcastEvent.SYSTEM_STYLE_CHANGE:
                StyleChange styleChange = event.getStyleChange();
                BarrageStyleUtils.Companion.getInstance().getDateChange(this,
                        styleChange.getKeyword(), styleChange.getType());
                break;

            case SystemBroadcastEvent.SYSTEM_INVITE_VOICE:
                // The invite dialog is shown only when isNotInPage returns true for the two
                // calling screens.
                if (ActivityExtKt.isNotInPage(temp, BelovedCallingActivity.class.getName(), InviteVoice1V1Activity.class.getName())) {
                    InviteVoice1V1DialogManage.Companion.getInstance().showDialog(event.getChatInviteVoiceBean(), this);
                }
                break;

            case SystemBroadcastEvent.SYSTEM_HEARTBEAT_LINE:
                // Same guard as above, but it checks only the calling screen.
                if (ActivityExtKt.isNotInPage(temp, BelovedCallingActivity.class.getName())) {
                    AnchorMatchSuccessDialogManage.Companion.getInstance().showDialog(event.getHeartbeatLineBean(), this);
                }
                break;

            case SystemBroadcastEvent.TOAST_WARN_APPLY:
                // A notice with a single confirm button and no close icon, which can't be closed
                // by touching outside it.
                new TipsDialog
                        .Builder()
                        .setCanceledOnTouchOutside(false)
                        .isShowCloseIv(false)
                        .setTitle(getString(R.string.warm_prompt))
                        .setTips(event.getText())
                        .isShowCancelBtn(false)
                        .isCloseClickSure(true)
                        .setSureStr(getString(R.string.ok))
                        .create(this);
                break;

            default:
                // Any event type other than 7 to 12 throws here, on the main thread.
                throw new IllegalStateException("Unexpected value: " + event.getType());
        }
    }

    /**
     * 展示sayhello弹窗
     */
    public void showNoticeSayHelloDialog(YoYoChatMsg msg) {
        // Dismisses any earlier say-hello dialog so only one is shown, then replaces it.
        if (mSayHelloDialog != null) {
            mSayHelloDialog.dismiss();
        }
        mSayHelloDialog = new NoticeSayHelloDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", msg);
        mSayHelloDialog.setArguments(bundle);
        // Closing reports the click, opens the message's URL through PageRouter and cancels the
        // countdown so its onFinish no longer runs.
        mSayHelloDialog.setOnCloseDialogListener(new NoticeSayHelloDialog.OnCloseDialogListener() {
            @Override
            public void clickCloseDialog() {
                MobAgent.pushClickHomeSayHelloPopup(BaseActivity.this);
                String url = msg.getSystemYoYoUrl();
                PageRouter.jump(BaseActivity.this, url);
                if (mTimer != null) {
                    mTimer.cancel();
                }
            }
        });
        mSayHelloDialog.show(getSupportFragmentManager(), "anchorMoreDialog");
        //倒计时5s
        createTime(5000);
    }

    public void showLiveHintDialog(String content) {
        if (mlLiveHintDialog == null) {
            mlLiveHintDialog = new LiveHintDialog(this);
        }
        mlLiveHintDialog.judgeShow(content);
    }

    public void showOpenBlindBoxDialog(LiveBlindBox giftSystemMsg) {
        UserObtainBlindBoxDialog dialog = new UserObtainBlindBoxDialog(this, giftSystemMsg);
        dialog.judgeShow();
    }

    public void showShareRedPacketDialog(int isGroup) {
        // The first call builds the dialog with an empty ShareInfo and id 0. Later calls replace
        // its whole argument bundle with one holding only "type"; for example, isGroup 1 gives
        // {type=1}.
        if (shareRedPacketDialog == null) {
            shareRedPacketDialog = ShareRedPacketDialog.newInstance(new ShareInfo(),0L,isGroup);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("type", isGroup);
            shareRedPacketDialog.setArguments(bundle);
        }
        shareRedPacketDialog.show(getSupportFragmentManager(), "shareLiveDialog");
    }

    private void createTime(long time) {
        // Cancels any running countdown first, so a second popup restarts the full time. With 5000
        // ms and 1000 ms ticks, onFinish runs after about five seconds and dismisses the current
        // say-hello dialog.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (mSayHelloDialog != null) {
                    mSayHelloDialog.dismiss();
                }
                mTimer.cancel();
            }
        }.start();

    }
    public void cancelDialog() {
        // Hides the shared loading dialog; onDestroy also calls it.
        LoadingDialogExtKt.dismissLoadingExt();
    }

    public void cancelDialogWith(int resId) {
        cancelDialogWith(getString(resId));
    }

    public void cancelDialogWith(String message) {
        // Hides the loading dialog, then shows the message as a toast through the application.
        cancelDialog();
        FloatingApplication.getInstance().showToast(message);
    }

    public void showDialog() {
        // Every showDialog overload ends in showLoadingExt; the shorter ones default to the
        // loading string and to cancelable true.
        showDialogWith(R.string.loading);
    }


    public void showDialogWith(int resId) {
        showDialogWith(resId, true);
    }

    public void showDialogWith(String message) {
        showDialogWith(message, true);
    }
    public void showDialogWith(int resId, boolean cancelable) {
        showDialogWith(getString(resId), cancelable);
    }

    public void showDialogWith(String message, boolean cancelable) {
        LoadingDialogExtKt.showLoadingExt(this, message, cancelable);
    }

    private User getLoginUser() {
        // Uses the cached user first; if none is cached, it loads one from UserRepo and caches it,
        // and it returns null when neither source has a user.
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            user = new UserRepo().load();
            if (user != null) {
                UserManager.getInstance().setUser(user);
                return user;
            }
        }
        return user;
    }

    public String getMyToken() {
        // The getters below fall back to an empty token or 0 when no user is logged in.
        User user = getLoginUser();
        return user != null ? user.getToken() : "";
    }

    public long getMyUid() {
        User user = getLoginUser();
        return user != null ? user.getUid() : 0;
    }

    public long getMyShortUid() {
        User user = getLoginUser();
        return user != null ? user.getShortId() : 0;
    }

    public long getLiangNum() {
        User user = getLoginUser();
        return user != null ? user.getLiangNum() : 0;
    }
}
