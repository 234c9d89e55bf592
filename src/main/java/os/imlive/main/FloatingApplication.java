/*
 * Serves as the process-wide holder for the app: onCreate sets up privacy monitoring, the static
 * instance, MMKV, the RTC handler proxy and refresh-layout defaults, and it runs init(), which
 * executes the SDK setup tasks one after another, only when the stored agreement flag is false. It
 * keeps two activity lists that callers fill themselves: mActivity, used as a stack whose last
 * element is the top, and mLiveActivity, which after addLiveActivity holds only the activity just
 * added. Room, chat and login state lives in public fields that other code reads and writes
 * directly, and inRoom() is derived from three of the room ids. getSqliteInstance lazily opens a
 * per-user database and CloseDb releases it; both lock on the instance.
 */
package os.imlive.main;

import android.app.Activity;
import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.drake.brv.PageRefreshLayout;
import com.netease.nis.quicklogin.QuickLogin;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.yl.lib.sentry.hook.PrivacySentry;
import com.yl.lib.sentry.hook.PrivacySentryBuilder;

import os.imlive.main.data.db.message.DBOpenHandler;
import os.imlive.main.data.model.PreloadResource;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.UserInfo;
import os.imlive.main.data.model.YoYoChatMsg;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.data.repository.KV;
import os.imlive.main.kt.KtxLifeCycleCallBack;
import os.imlive.main.lifecycle.StatisticalObserverKt;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.pusher.agora.RtcEngineEventHandlerProxy;
import os.imlive.main.pusher.agora.capture.video.camera.CameraVideoManager;
import os.imlive.main.task.BuglyTask;
import os.imlive.main.task.DeviceCodeTask;
import os.imlive.main.task.DigitalUnionTask;
import os.imlive.main.task.FrameworkTask;
import os.imlive.main.task.FrescoTask;
import os.imlive.main.task.IMTask;
import os.imlive.main.task.LoggerTask;
import os.imlive.main.task.NotificationTask;
import os.imlive.main.task.OaidTask;
import os.imlive.main.task.PushTask;
import os.imlive.main.task.QuickLoginTask;
import os.imlive.main.task.SPTask;
import os.imlive.main.task.SophixTask;
import os.imlive.main.task.StatisticsTask;
import os.imlive.main.task.UmengTask;
import os.imlive.main.task.VideoTask;
import os.imlive.main.task.VolcEngineTask;
import os.imlive.main.ui.widget.CommonRefreshHeader;
import os.imlive.main.ui.widget.dialog.CommToast;
import os.imlive.main.util.WalleUtil;

import app.activity.ActivityStack;
import app.util.LogUtil;

@Keep
public class FloatingApplication extends Application {

    public static final String TAG = "PoPo";

    /**
     * Assigned in onCreate, so getInstance returns null until onCreate has reached that
     * assignment.
     */
    public static FloatingApplication mInstance;
    public static UserInfo mUserInfo; // 用户基本信息

    public PushAgent mPushAgent;

    public CameraVideoManager mVideoManager;

    /**
     * Ordered oldest to newest, so the last element is the top. It stays null until the first
     * addActivity, which is why every reader checks for null.
     */
    public List<Activity> mActivity;
    /**
     * Live-room activities. addLiveActivity finishes the earlier entries before adding, so a new
     * room replaces the old one.
     */
    public List<Activity> mLiveActivity;
    public boolean wechat_login;
    public boolean isLiveVoice;
    public boolean isChat;
    public boolean isChatSystemAct = false;
    public boolean isChatSystem;
    public boolean isChatSystemProp = false;
    public boolean isLivePush;
    public int type = 0;
    /**
     * Any positive value among liveId, unLiveId and unRoomId makes inRoom() return true.
     */
    public long anchorUid = 0, liveId = 0, unRoomId = 0, unLiveId = 0, chatUid;
    public QuickLogin quickLogin;
    public CommToast commToast;
    public PreloadResource preloadResource;
    /**
     * Opened lazily by getSqliteInstance and reset to null by CloseDb, so the next access opens a
     * database again.
     */
    public SQLiteDatabase db = null;
    public boolean isFrontGround = true;
    public RtcEngineEventHandlerProxy rtcEventHandler = null;
    public String mDeviceCode = "";
    public static String mOaid;// oaid
    /**
     * Created on first use by getMsgTraceIdMap as a plain HashMap with no locking.
     */
    public Map<String, YoYoChatMsg> mMsgTraceIdMap;
    public Handler handler;

    /**
     * Shares the instance lock with getSqliteInstance, so closing cannot interleave with a lazy
     * open. Exceptions from close are swallowed.
     */
    public synchronized void CloseDb() {
        if (db != null) {
            try {
                if (db != null) {
                    db.close();
                    db = null;

                }
            } catch (Exception e) {
            }
        }
    }

    public static FloatingApplication getInstance() {
        return mInstance;
    }

    /**
     * 添加activity
     *
     * @param activity activity
     */
    public void addActivity(Activity activity) {
        if (mActivity == null) {
            mActivity = new ArrayList<>();
        }
        mActivity.add(activity);
    }

    /**
     * Rebinds the push alias to the logged-in uid. The add runs inside the delete callback, so it
     * starts only after the delete answers, whatever its success flag. It does nothing when there
     * is no user or the uid is 0, and any exception is swallowed.
     */
    public void addAlias() {

        try {
            mPushAgent =  PushAgent.getInstance(this);
            User loginUser = UserManager.getInstance().getUser();
            if (loginUser != null && loginUser.getUid() != 0) {
                long uid = loginUser.getUid();
                if (mPushAgent != null) {
                    // The alias is the uid in decimal, for example uid 12345 gives "12345", with
                    // type "ALIAS_TYPE_UID".
                    mPushAgent.deleteAlias(uid + "", "ALIAS_TYPE_UID", (isSuccess, message) -> {
                        System.out.println("deleteAlias" + (message == null ? "" : message));
                        mPushAgent.addAlias(uid + "", "ALIAS_TYPE_UID", (isAddSuccess, addMessage) -> {
                            System.out.println("addAlias" + (addMessage == null ? "" : addMessage));
                        });
                    });

                }
            }
        }catch (Exception e){}

    }

    /**
     * Finishes every earlier live activity and drops it from mActivity, then registers the new
     * one. The new activity is not put into mActivity here.
     */
    public void addLiveActivity(Activity activity) {
        if (mLiveActivity != null && mLiveActivity.size() > 0) {
            Iterator<Activity> iterator = mLiveActivity.iterator();
            while (iterator.hasNext()) {
                Activity next = iterator.next();
                next.finish();
                if (mActivity != null) {
                    mActivity.remove(next);
                }
            }
            mLiveActivity.clear();

        }
        if (mLiveActivity == null) {
            mLiveActivity = new ArrayList<>();
        }
        mLiveActivity.add(activity);
    }

    /**
     * 删除对应的activity
     *
     * @param activity activity
     */
    public synchronized void removeActivity(Activity activity) {
        if (mActivity != null && mActivity.size() > 0) {
            mActivity.remove(activity);
        }
    }

    public void removeLiveActivity(Activity activity) {
        if (mLiveActivity != null && mLiveActivity.size() > 0) {
            mLiveActivity.remove(activity);
        }
    }

    /**
     * 从栈顶查找最近一个不属于指定类的activity
     *
     * @param beforeActivity
     * @return
     */
    @Nullable
    public Activity findPreviousActivity(Class<?> beforeActivity) {
        // Scans from the top. With the stack [Main, Live, Live] and Live as the argument, it
        // returns Main. Matching uses the exact class, so a subclass counts as different. Returns
        // null when every entry matches or the list is empty.
        if (mActivity != null && mActivity.size() > 0) {
            int index = mActivity.size();
            for (int i = index - 1; i >= 0; i--) {
                Activity activity = mActivity.get(i);
                if (!activity.getClass().equals(beforeActivity)) {
                    return activity;
                }
            }
        }
        return null;
    }

    /**
     * 获取对应的activity
     *
     * @return
     */

    @Nullable
    public synchronized Activity getActivity() {
        if (mActivity != null && mActivity.size() > 0) {
            return mActivity.get(mActivity.size() - 1);
        }
        return null;
    }

    /**
     * 获取对应的activity
     *
     * @return
     */
    @Nullable
    public <T extends Activity> T getActivity(Class<T> clazz) {
        if (mActivity != null && mActivity.size() > 0) {
            int size = mActivity.size();
            for (int i = size - 1; i >= 0; i--) {
                Activity activity = mActivity.get(i);
                // The exact-class comparison means the cast to T matches the runtime type. The
                // newest matching instance wins.
                if (activity.getClass().equals(clazz)) {
                    return (T) activity;
                }
            }
        }
        return null;
    }

    //直接结束掉某个activity之前的所有的activity
    public <T extends Activity> void removeWhile(Class<T> clazz) {
        if (mActivity != null && mActivity.size() > 0) {
            int size = mActivity.size();
            for (int i = size - 1; i >= 0; i--) {
                Activity activity = mActivity.get(i);
                if (activity.getClass().equals(clazz)) {
                    return;
                } else {
                    activity.finish();
                }
            }
        }

    }

    /**
     * 获取上一个Activity
     */
    public Activity getLastActivity() {
        // Returns the entry just below the top, or null when fewer than two are registered.
        if (mActivity != null && mActivity.size() > 1) {
            return mActivity.get(mActivity.size() - 2);
        }
        return null;
    }

    /**
     * 移除所有activity
     */
    public void removeAllActivity() {
        //关闭直播间
        if (mActivity != null && mActivity.size() > 0 && mLiveActivity != null) {
            Iterator<Activity> iterator = mLiveActivity.iterator();
            while (iterator.hasNext()) {
                Activity next = iterator.next();
                next.finish();
            }
        }
        if (mActivity != null) {
            mActivity.clear();
        }

    }

    /**
     * 打开Toast
     */
    public void showToast(CharSequence sequence) {
        // Builds a new CommToast on each call and shows it with the application context.
        new CommToast().showShortly(getInstance(), sequence);
    }

    /**
     * 打开Toast
     */
    public void showToast(int resId) {
        new CommToast().showShortly(getInstance(), resId);
    }

    /**
     * 打开Toast
     */
    public void showLongToast(String text) {
        new CommToast().showLong(getInstance(), text);
    }

    /**
     * 初始化
     */
    public void init() {
        // Runs each task synchronously on the calling thread in the order written. The privacy
        // state is updated before any SDK task starts.
        Log.e("popo", "init");
        PrivacySentry.Privacy.INSTANCE.updatePrivacyShow();
        new FrescoTask().run();

        new VideoTask().run();

        new IMTask().run();

        new LoggerTask().run();

        new BuglyTask().run();

        new QuickLoginTask().run();

        // 获取设备唯一标识
        new DeviceCodeTask().run();

        // umeng 统计
        new UmengTask().run();

        // oaid
        new OaidTask().run();

        new SPTask().run();

        new PushTask().run();

        new SophixTask().run();

        new FrameworkTask().run();

        new DigitalUnionTask().run();
        // VolcEngineTask runs only on API 26 (Android O) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) new VolcEngineTask().run();

        new StatisticsTask().run();

        new NotificationTask().run();


        // 全局错误处理，只记录日志
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(throwable -> LogUtil.logError(throwable.toString()));

        // Each call to init registers one more KtxLifeCycleCallBack, so calling init twice adds
        // two.
        registerActivityLifecycleCallbacks(new KtxLifeCycleCallBack());

    }

    @Override
    public void onCreate() {
        super.onCreate();
        PrivacySentryBuilder privacyConfig = new PrivacySentryBuilder();
        privacyConfig.configResultFileName("popo_privacy");
        privacyConfig.syncDebug(false);
        // 30 * 60 * 1000 = 1,800,000 ms, a 30-minute watch window.
        privacyConfig.configWatchTime(30 * 60 * 1000L);
        privacyConfig.configResultCallBack(aBoolean -> {
            LogUtil.logInfoTagged(TAG, "PrivacySentry >>> write to excel file result = " + aBoolean);
        });
        PrivacySentry.Privacy.INSTANCE.init(this, privacyConfig);
        // Set after PrivacySentry init, so any getInstance call during that init returns null.
        mInstance = this;
        registerActivityLifecycleCallbacks(mCallbacks);

        MMKV.initialize(this);

        StatisticalObserverKt.start();
        rtcEventHandler = new RtcEngineEventHandlerProxy();

        // The default of true applies when nothing is stored, so SDK setup in init() is skipped in
        // that state. init() runs here only when the flag is stored as false.
        if (!AppConfigSharedPreferences.getAppInfoBoolean(this, AppConfigSharedPreferences.SHOW_AGREEMENT, true)) {
            init();
        }

        per.goweii.anylayer.ActivityHolder.init(this);

        com.drake.brv.utils.BRV.INSTANCE.setModelId(4);
        PageRefreshLayout.Companion.setStartIndex(0);

        // Both creators build their views with the application instance, not the layout's context.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new CommonRefreshHeader(mInstance));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            // Every layout that receives the default footer has load-more disabled.
            layout.setEnableLoadMore(false);
            return new com.scwang.smart.refresh.footer.ClassicsFooter(mInstance);
        });
    }

    /**
     * 当前是否在直播间中
     *
     * @return
     */
    public boolean inRoom() {
        // For example, liveId 0, unLiveId 0 and unRoomId 7 gives true. All three zero or negative
        // gives false.
        return liveId > 0 || unLiveId > 0 || unRoomId > 0;
    }

    /**
     * 设置Uid, 传到bugly自定义字段中
     */
    public void setUid(long uid) {
        // Sends the uid as a decimal string and also sets the channel from WalleUtil. Any
        // exception is swallowed.
        try {
            CrashReport.setUserId(uid + "");
            Log.e("channel", "setAppChannel umeng_channel = " + WalleUtil.Companion.get());
            CrashReport.setAppChannel(FloatingApplication.getInstance(), WalleUtil.Companion.get());
        } catch (Exception e) {
        }
    }

    /**
     * 设置用户资料
     *
     * @param userInfo userInfo
     */
    public void setUserInfo(UserInfo userInfo) {
        FloatingApplication.mUserInfo = userInfo;
    }

    /**
     * 获取用户基本信息
     *
     * @return userInfo
     */
    public UserInfo getUserInfo() {
        return FloatingApplication.mUserInfo;
    }

    public CameraVideoManager videoManager() {
        return mVideoManager;
    }

    public String getDeviceCode(){
        return mDeviceCode;
    }

    public Map<String, YoYoChatMsg> getMsgTraceIdMap() {
        if (mMsgTraceIdMap == null) {
            mMsgTraceIdMap = new HashMap<>();
        }
        return mMsgTraceIdMap;
    }

    public String getOaid() {
        // A null or empty cache triggers a read from KV, which may still give null, so calls keep
        // rereading until a value is stored.
        if (TextUtils.isEmpty(mOaid))
            mOaid = KV.getStringNullable(AppConfigSharedPreferences.APP_OAID, null);
        return mOaid;
    }


    /**
     * Tracks activities in ActivityStack, separately from mActivity. Registered in onCreate, it
     * records creation, the resumed activity and destruction.
     */
    public Application.ActivityLifecycleCallbacks mCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            ActivityStack.getInstance().addActivity(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            ActivityStack.getInstance().setCurrentActivity(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outstate) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ActivityStack.getInstance().removeActivity(activity);
        }
    };

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Forwards memory pressure to the image loader so cached images can be released.
        ImageLoader.onLowMemory(this);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        ImageLoader.onTrimMemory(this, level);
    }

    /**
     * The database name is the uid followed by "v1": uid 12345 gives "12345v1", and no user gives
     * "0v1". Once opened, it stays bound to that uid until CloseDb, even if the logged-in user
     * changes.
     */
    public synchronized SQLiteDatabase getSqliteInstance() {
        if (db == null) {
            User loginUser = UserManager.getInstance().getUser();
            long uid = 0;
            if (loginUser != null) {
                uid = loginUser.getUid();
            }
            db = new DBOpenHandler(this, String.format("%sv1", uid)).getWritableDatabase();
        }
        return db;
    }
}
