/*
 * Static facade that a host app calls to set up and drive an embedded game module. initSDK fills
 * the shared static state (platform info, engine, main-thread handler, activity lifecycle
 * listener), and most other entry points log an error and return while the engine is null, so it
 * must be called first. setUserInfo starts an asynchronous token request, and the game-list dialog
 * and both game launchers refuse to run until GameInfo reports a non-empty token. Commands to a
 * running game are not direct calls: each is wrapped in an event object and passed to
 * CFCoreUtils.send. releaseSDK cancels preload downloads and nulls every static field so that
 * initSDK can start over.
 */
package com.misalia.gamelibrary;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.misalia.AppNotifyStateEvent;
import com.misalia.AppPausedEvent;
import com.misalia.AppResumedEvent;
import com.misalia.FinishGameWindowEvent;
import com.misalia.GameApiClient;
import com.misalia.GameEngine;
import com.misalia.GameListCallbackAdapter;
import com.misalia.GameListDialog;
import com.misalia.JoinGameEvent;
import com.misalia.LogMessageBuilder;
import com.misalia.LogTagBuilder;
import com.misalia.PauseGameEvent;
import com.misalia.PlayGameEvent;
import com.misalia.PreloadManager;
import com.misalia.QuitGameEvent;
import com.misalia.RefreshUserInfoEvent;
import com.misalia.ReloadGameEvent;
import com.misalia.SetPlayerRoleEvent;
import com.misalia.TerminateGameEvent;
import com.misalia.TokenCallback;
import com.misalia.gamelibrary.event.GameLifecycleEvent;
import com.misalia.gamelibrary.interfaces.ICFGameListCallback;
import com.misalia.gamelibrary.module.CFGameList;
import com.misalia.gamelibrary.module.CFGetToken;
import com.misalia.gamelibrary.utils.CFCoreUtils;
import com.misalia.gamelibrary.utils.CFFP;
import com.misalia.gamelibrary.utils.CFL;
import com.misalia.gamelibrary.view.act.CFGameActivity;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.util.List;
import java.util.Map;

/**
 * 提供给 平台方 的 简单接口
 */
public class CFGameSDK {
    public static String TAG = LogTagBuilder.build("CFGame_", "CFGameSDK");
    /**
     * Set by initSDK; used as the Intent context when launching the game activity and needed by
     * releaseSDK to unregister the lifecycle listener.
     */
    public static Application gApplication = null;
    /**
     * Created lazily as a single instance so that unregistering can remove the exact object that
     * was registered.
     */
    public static Application.ActivityLifecycleCallbacks gActivityLifecycleCallbacks = null;
    public static PlatformInfo gPlatformInfo = null;
    /**
     * Replaced on every setUserInfo call; an empty uid stores empty strings instead of null.
     */
    public static UserInfo2 gUserInfo = null;
    public static GameEngine gGameEngine = null;
    public static ICFLogger gCFLogger = null;
    /**
     * Bound to the main looper by initSDK; MessageHandler reacts only to what == 1, which triggers
     * a token refresh.
     */
    public static Handler mHandler = null;
    /**
     * This and the other host callbacks below are only stored and cleared in this class; null
     * clears a registration.
     */
    public static ICFBizCallback gCFCallback = null;
    public static ICFGameLifecycle gCFGameLifecycle = null;
    public static ICFLoginCallback gCFLoginCallback = null;
    public static ICFRTCCallback gCFRTCCallback = null;
    /**
     * Assigned by preloadGameList before its guards, so it is kept even when that call returns
     * early.
     */
    public static ICFPreloadGameCallback gCFPreloadGameCallback = null;

    public static ICFReportStatsEventCallback gCFReportStatsEventCallback = null;
    public static CFL cfl = null;

    /**
     * 初始化
     *
     * @param app        application
     * @param appId      平台id
     * @param language   平台语言
     * @param serverUrl  服务器地址
     * @param isProduct  调用线上环境
     */
    public static void initSDK(Application app, int appId, String language, String serverUrl, boolean isProduct) {
        gApplication = app;
        // The log context is set before the first CFL.info call below.
        CFL.setContext(app.getApplicationContext());
        CFL.info(TAG, "init CF SDK version:1.8.1, appId:" + appId + ", language:" + language + ", product:" + isProduct);
        gPlatformInfo = new PlatformInfo(appId, language);
        // The engine receives the application context, not the Application passed in.
        gGameEngine = new GameEngine(isProduct, serverUrl, app.getApplicationContext());
        // Messages handled by this handler run on the UI thread whatever thread posted them.
        mHandler = new MessageHandler(Looper.getMainLooper());
        // Uses gApplication, which was assigned at the start of this method.
        registerActivityLifecycleCallback(gApplication);
    }

    /**
     * 删除平台接口
     */
    public static void releaseSDK() {
        CFL.info(TAG, "release CF SDK.");
        // Must run before gApplication is nulled, since unregistering needs the application.
        unregisterActivityLifecycleCallback(gApplication);
        gApplication = null;
        gPlatformInfo = null;
        gUserInfo = null;
        if (gGameEngine != null) {
            // Dropping mService makes setUserInfo and getGameList fail their mService check if the
            // engine object is still referenced elsewhere.
            gGameEngine.mService = null;
            // 取消所有预加载任务
            PreloadManager preloadManager = gGameEngine.preloadManager;
            // An empty download map is only logged; release continues either way.
            if (preloadManager.downloadCalls.isEmpty()) {
                CFL.error(PreloadManager.TAG, "no download task");
            } else {
                // Cancels every tracked download; null values in the map are skipped.
                for (Map.Entry<String, Call> entry : preloadManager.downloadCalls.entrySet()) {
                    Call call = entry.getValue();
                    if (call != null) {
                        call.cancel();
                    }
                }
            }
            gGameEngine.preloadManager = null;
        }
        gGameEngine = null;
        gCFLogger = null;
        gCFCallback = null;
        gCFGameLifecycle = null;
        gCFLoginCallback = null;
        gCFRTCCallback = null;
        gCFPreloadGameCallback = null;
        gCFReportStatsEventCallback = null;
        if (mHandler != null) {
            // Drops any pending refresh request so none fires after release; handleMessage also
            // guards against a null engine.
            mHandler.removeMessages(1);
            mHandler = null;
        }
    }

    /**
     * 设置用户信息
     *
     * @param uid  平台方提供的代表用户唯一标识
     * @param code 平台方向后端请求的临时身份凭证Code
     */
    public static void setUserInfo(String uid, String code, ICFLoginCallback cb) {
        CFL.info(TAG, "set user info uid: " + uid);
        // Checked before the callback is stored, so an uninitialised SDK keeps the old login
        // callback.
        if (gGameEngine == null) {
            CFL.error(TAG, "game sdk is not init!");
            return;
        }
        gCFLoginCallback = cb;
        // Empty uid means logout: user info is reset to empty strings and no network call is made.
        if (!CFFP.empty(uid)) {
            gUserInfo = new UserInfo2(uid, code);
            // gUserInfo is already replaced even if this check returns and no token is requested.
            if (gGameEngine.mService == null) {
                CFL.error(GameEngine.TAG, "mService is null!");
                return;
            }
            CFGetToken.GetTokenReq req = new CFGetToken.GetTokenReq();
            req.c_id = GameInfo.getAppId();
            req.c_uid = GameInfo.getUid();
            String reqCode = "";
            if (gUserInfo == null) {
                CFL.error(GameInfo.TAG, "gUserInfo is null!");
            } else {
                reqCode = gUserInfo.code;
            }
            // reqCode stays the empty string if gUserInfo is null.
            req.code = reqCode;
            CFL.debug(GameApiClient.TAG, LogMessageBuilder.of("reqAccessToken data : c_id=").append(req.c_id).append(", c_uid=").append(req.c_uid).toString());
            // POSTs the request serialised by gson as JSON to baseUrl + "/get_token".
            Request request = new Request.Builder().url(GameApiClient.baseUrl + "/get_token")
                    .post(RequestBody.create(GameApiClient.JSON, GameApiClient.gson.toJson(req))).build();
            CFL.debug(GameApiClient.TAG, LogMessageBuilder.of("reqAccessToken request : ").append(request.url().toString()).toString());
            // enqueue is asynchronous on OkHttp's threads: this method returns before any reply,
            // and TokenCallback handles the result.
            GameApiClient.httpClient.newCall(request).enqueue(new TokenCallback());
        } else {
            // uid空，清空信息
            gUserInfo = new UserInfo2("", "");
        }
    }

    /**
     * 设置语言
     */
    public static void setLanguage(String language) {
        if (gPlatformInfo == null) {
            CFL.error(TAG, "gPlatformInfo is null!");
            return;
        }
        // Mutates the shared PlatformInfo in place rather than replacing it.
        gPlatformInfo.language = language;
    }

    /**
     * Sends an asynchronous POST to baseUrl + "/get_game_list" and hands the reply to callback
     * through GameListCallbackAdapter. Unlike the launch methods, it does not check the token. If
     * the SDK is uninitialised or mService is null, it returns after logging and callback is never
     * invoked.
     */
    public static void getGameList(ICFGameListCallback callback) {
        if (gGameEngine == null) {
            CFL.error(TAG, "game sdk is not init!");
            return;
        }
        if (gGameEngine.mService == null) {
            CFL.error(GameEngine.TAG, "mService is null!");
            return;
        }
        CFGameList.GameListReq req = new CFGameList.GameListReq();
        req.c_id = GameInfo.getAppId();
        req.c_uid = GameInfo.getUid();
        req.token = GameInfo.getToken();
        // Hard-coded to the same version string that initSDK logs.
        req.version = "1.8.1";
        CFL.debug(GameApiClient.TAG, LogMessageBuilder.of("reqGameList data : c_id=").append(req.c_id).append(", c_uid=").append(req.c_uid).append(", version=").append(req.version).toString());
        Request request = new Request.Builder().url(GameApiClient.baseUrl + "/get_game_list")
                .post(RequestBody.create(GameApiClient.JSON, GameApiClient.gson.toJson(req))).build();
        CFL.debug(GameApiClient.TAG, LogMessageBuilder.of("reqGameList requestUrl :  ").append(request.url().toString()).toString());
        GameApiClient.httpClient.newCall(request).enqueue(new GameListCallbackAdapter(callback));
    }

    /**
     * 传递语音数据存放路径
     */
    public static void setGameVoicePath(String path) {
        // Guards on gPlatformInfo but writes to gGameEngine; initSDK sets both and releaseSDK
        // clears both.
        if (gPlatformInfo == null) {
            CFL.error(TAG, "gPlatformInfo is null!");
            return;
        }
        gGameEngine.voicePath = path;
    }

    /**
     * 注册logger回调
     */
    public static void setLogger(ICFLogger logger) {
        CFL.info(TAG, "set CF SDK logger.");
        // Passing null removes the logger.
        gCFLogger = logger;
    }

    /**
     * 注册业务相关回调
     */
    public static void setBizCallback(ICFBizCallback bizCallback) {
        CFL.info(TAG, "set CF SDK business callback.");
        gCFCallback = bizCallback;
    }

    /**
     * 注册游戏生命周期的回调
     */
    public static void setCFGameLifecycle(ICFGameLifecycle bizCallback) {
        CFL.info(TAG, "set CF SDK game lifecycle callback.");
        gCFGameLifecycle = bizCallback;
    }

    /**
     * 注册实时音视频回调
     */
    public static void setRTCCallback(ICFRTCCallback cb) {
        CFL.info(TAG, "set CF SDK business callback.");
        gCFRTCCallback = cb;
    }

    /**
     * Stored without logging; null clears the listener.
     */
    public static void setReportStatsEventListener(ICFReportStatsEventCallback cb) {
        gCFReportStatsEventCallback = cb;
    }

    /**
     * 隐藏游戏界面的关闭按钮
     * enabled = true  显示关闭按钮
     * enabled = false 隐藏关闭按钮
     */
    public static void showCloseButton(boolean enabled) {
        if (gGameEngine == null) {
            CFL.error(TAG, "game sdk is not init!");
            return;
        }
        // true maps to mode 2 (show) and false to mode 3 (hide); the engine reads closeButtonMode
        // elsewhere.
        gGameEngine.closeButtonMode = enabled ? 2 : 3;
    }

    /**
     * 预加载游戏资源
     *
     * @param gameIDList 游戏ID List
     */
    public static void preloadGameList(List<Long> gameIDList, ICFPreloadGameCallback cb) {
        // Stored before the checks below, so it is set even when preloading does not start.
        gCFPreloadGameCallback = cb;
        if (gGameEngine == null) {
            CFL.error(TAG, "game sdk is not init!");
            return;
        }
        // A null list throws NullPointerException here; an empty list is only logged.
        if (gameIDList.isEmpty()) {
            CFL.error(TAG, "gameId list is null!");
            return;
        }
        // Downloads are tracked in preloadManager.downloadCalls, the map that cancelPreloadGame
        // and releaseSDK cancel from.
        gGameEngine.preloadGames(gameIDList);
    }

    /**
     * 取消预加载游戏资源
     *
     * @param gameIDList 游戏ID List
     */
    public static void cancelPreloadGame(List<Long> gameIDList) {
        if (gGameEngine == null) {
            CFL.error(TAG, "game sdk is not init!");
            return;
        }
        if (gameIDList.isEmpty()) {
            CFL.error(TAG, "gameId list is null!");
            return;
        }
        // Read directly; a null preloadManager would throw on the next line.
        PreloadManager preloadManager = gGameEngine.preloadManager;
        if (preloadManager.downloadCalls.isEmpty()) {
            CFL.error(PreloadManager.TAG, "no download task");
            return;
        }
        for (Long id : gameIDList) {
            // Unboxing a null element of the list throws NullPointerException.
            long gameId = id;
            // The download map is keyed by the decimal string of the id; for example, 1001L looks
            // up "1001".
            Call call = preloadManager.downloadCalls.get(String.valueOf(gameId));
            if (call != null) {
                CFL.debug(PreloadManager.TAG, "cancel preload game : " + gameId);
                // Ids that have no tracked download are skipped silently.
                call.cancel();
            }
        }
    }

    /**
     * 展示游戏列表弹窗
     *
     * @param activity 弹窗传入的activity
     */
    public static void showGameListDialog(Activity activity) {
        if (gGameEngine == null) {
            CFL.error(TAG, "game sdk is not init!");
            return;
        }
        // Requires a non-empty token from GameInfo, so setUserInfo must have completed a login
        // first.
        if (CFFP.empty(GameInfo.getToken())) {
            CFL.error(GameEngine.TAG, "please setUserInfo first!");
            return;
        }
        if (activity == null) {
            CFL.error(GameEngine.TAG, "showGameListDialog activity is null!");
            return;
        }
        // The dialog is created on the caller's thread, so this must be called from the UI thread.
        new GameListDialog(activity).show();
    }

    /**
     * 通过游戏url描述，启动游戏
     *
     * @param gameID      游戏id
     * @param gameDesc    游戏url描述
     */
    public static void startFullWindowGame(Activity activity, int gameID, String gameDesc) {
        if (gGameEngine == null) {
            CFL.error(TAG, "game sdk is not init!");
            return;
        }
        // Checks run in this order: token, then id, then description. For example, gameID 0 with a
        // valid token logs "game id is invalid!" and never inspects gameDesc.
        if (CFFP.empty(GameInfo.getToken())) {
            CFL.error(GameEngine.TAG, "please setUserInfo first!");
            return;
        } else if (gameID <= 0) {
            CFL.error(GameEngine.TAG, "game id is invalid!");
            return;
        } else if (CFFP.empty(gameDesc)) {
            CFL.error(GameEngine.TAG, "game url is empty!");
            return;
        }
        if (gApplication == null) {
            CFL.error(GameEngine.TAG, "application url is empty!");
            return;
        }
        // The id is recorded globally before the activity starts, so GameInfo reflects the game
        // being launched.
        GameInfo.setGameId(gameID);
        // The Intent is built with the application context but started from the passed activity;
        // activity itself is not null-checked.
        Intent intent = new Intent(gApplication, CFGameActivity.class);
        // These extra keys are read by CFGameActivity; the only difference between the two
        // launchers is the CFG_HALF_WINDOW flag.
        intent.putExtra("CFG_GAME_ID", gameID);
        intent.putExtra("CFG_URL", gameDesc);
        intent.putExtra("CFG_HALF_WINDOW", false);
        activity.startActivity(intent);
    }

    /**
     * 通过游戏url描述，启动准全屏游戏
     */
    public static void startHalfWindowGame(Activity activity, int gameID, String gameDesc) {
        // Same validation and launch as startFullWindowGame, except that CFG_HALF_WINDOW is true.
        if (gGameEngine == null) {
            CFL.error(TAG, "game sdk is not init!");
            return;
        }
        if (CFFP.empty(GameInfo.getToken())) {
            CFL.error(GameEngine.TAG, "please setUserInfo first!");
            return;
        } else if (gameID <= 0) {
            CFL.error(GameEngine.TAG, "game id is 0!");
            return;
        } else if (CFFP.empty(gameDesc)) {
            CFL.error(GameEngine.TAG, "game url is empty!");
            return;
        }
        if (gApplication == null) {
            CFL.error(GameEngine.TAG, "application url is empty!");
            return;
        }
        GameInfo.setGameId(gameID);
        Intent intent = new Intent(gApplication, CFGameActivity.class);
        intent.putExtra("CFG_GAME_ID", gameID);
        intent.putExtra("CFG_URL", gameDesc);
        intent.putExtra("CFG_HALF_WINDOW", true);
        activity.startActivity(intent);
    }

    /**
     * 游戏切换到前台调用
     */
    public static void onAppResumed(Activity activity) {
        // Seconds, to match the value onAppPaused stores.
        long curTimeInSeconds = System.currentTimeMillis() / 1000;
        SharedPreferences prefCache = activity.getApplicationContext().getSharedPreferences("CFGame", Context.MODE_PRIVATE);
        // The default 0 means no pause was ever recorded, which skips the refresh. For example,
        // paused at 1000 and resumed at 1601 gives 601 > 600, so the token is refreshed; resumed
        // at 1600 gives exactly 600, so it is not.
        long lastPauseTimestamp = prefCache.getLong("CFGameAppPausedTime", 0);
        // 距离上次切到后台超过 10分钟，重新申请token
        if (lastPauseTimestamp > 0 && (curTimeInSeconds - lastPauseTimestamp) > 600) {
            // The init check sits inside the branch, so resuming within the threshold logs nothing
            // even when the SDK is uninitialised.
            if (gGameEngine == null) {
                CFL.error(TAG, "game sdk is not init!");
                return;
            }
            // Refresh is delegated to the engine; this method does not wait for its result.
            gGameEngine.refreshToken();
        }

    }

    /**
     * Asks the game to refresh user info by posting an event; nothing is called on the engine
     * directly.
     */
    public static void refreshUserInfo() {
        if (gGameEngine == null) {
            CFL.error(TAG, "game sdk is not init!");
            return;
        }
        CFCoreUtils.send(new RefreshUserInfoEvent());
    }

    /**
     * 游戏切换到后台调用
     *
     * @param activity activity
     */
    public static void onAppPaused(Activity activity) {
        long curTimeInSeconds = System.currentTimeMillis() / 1000;
        // Stored in the private "CFGame" preferences, so the pause time survives a process
        // restart.
        SharedPreferences prefCache = activity.getApplicationContext().getSharedPreferences("CFGame", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefCache.edit();
        editor.putLong("CFGameAppPausedTime", curTimeInSeconds);
        // apply() writes asynchronously; the in-memory value is visible to onAppResumed
        // immediately.
        editor.apply();
    }

    /**
     * 将平台方的状态实时更新给游戏
     *
     * @param state 状态
     * @param data  游戏内部状态的键值对的json
     */
    public static void appNotifyStateChange(String state, String data) {
        if (gGameEngine == null) {
            CFL.error(TAG, "game sdk is not init!");
            return;
        }
        // Built by string concatenation. state goes inside quotes without escaping, so it must not
        // contain a quote or backslash, and data is inserted raw, so it must already be valid
        // JSON. For example, state "ready" with data {"a":1} gives
        // {"state":"ready","data":{"a":1}}, and data null becomes the JSON literal null.
        String normalDataFormat = "{\"state\":\"" + state + "\",\"data\":" + data + "}";
        CFL.debug(TAG, "appNotifyStateChange :" + normalDataFormat);
        AppNotifyStateEvent crossRoomGameStateChangeEvent = new AppNotifyStateEvent(normalDataFormat);
        CFCoreUtils.send(crossRoomGameStateChangeEvent);
    }

    /**
     * Asks the game window to close by posting FinishGameWindowEvent; it does not finish an
     * activity itself.
     */
    public static void finishGameWindow() {
        if (gGameEngine == null) {
            CFL.error(TAG, "game sdk is not init!");
            return;
        }
        FinishGameWindowEvent finishGameWindowEvent = new FinishGameWindowEvent();
        CFCoreUtils.send(finishGameWindowEvent);
    }

    /**
     * Requests a reload via ReloadGameEvent; whatever handles the event performs the reload.
     */
    public static void gameReload() {
        if (gGameEngine == null) {
            CFL.error(TAG, "game sdk is not init!");
            return;
        }
        ReloadGameEvent reloadGameEvent = new ReloadGameEvent();
        CFCoreUtils.send(reloadGameEvent);
    }

    /**
     * Only stores extData on the engine; nothing is dispatched here. The guard is on
     * gPlatformInfo, which initSDK sets together with the engine.
     */
    public static void sentExtToGame(String extData) {
        if (gPlatformInfo == null) {
            CFL.error(TAG, "gPlatformInfo is null!");
            return;
        }
        CFL.info(TAG, "sentExtToGame is " + extData);
        gGameEngine.ext = extData;
    }

    /**
     * 获取日志文件路径
     *
     * @return 日志文件路径
     */
    public static String getLogFilePath() {
        // Delegates to CFL and works without initSDK.
        return CFL.getLogFilePath();
    }

    /**
     * 注册一个Activity生命周期监听器，处理SDK内部事务
     */
    public static void registerActivityLifecycleCallback(Application application) {
        CFL.info(TAG, "unregister activity lifecycle callback.");
        if (application == null) {
            CFL.error(TAG, "application is null!");
            return;
        }
        // Reuses the existing instance, so repeated calls register the same object.
        if (gActivityLifecycleCallbacks == null) {
            gActivityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public final void onActivityCreated(Activity activity, Bundle bundle) {
                    //  doNothing
                }

                @Override
                public final void onActivityStarted(Activity activity) {
                    //  doNothing
                }

                @Override
                public final void onActivityResumed(Activity activity) {
                    AppResumedEvent appResumedEvent = new AppResumedEvent();
                    CFCoreUtils.send(appResumedEvent);

                    // The resume event is posted first, then the idle-time token check runs.
                    onAppResumed(activity);
                }

                @Override
                public final void onActivityPaused(Activity activity) {
                    AppPausedEvent appPausedEvent = new AppPausedEvent();
                    CFCoreUtils.send(appPausedEvent);

                    // The pause event is posted first, then the timestamp is saved. Any activity
                    // switch rewrites the timestamp, so only a continuous 10 minutes without a
                    // pause triggers a refresh.
                    onAppPaused(activity);
                }

                @Override
                public final void onActivityStopped(Activity activity) {
                    //  doNothing
                }

                @Override
                public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                    //  doNothing
                }

                @Override
                public final void onActivityDestroyed(Activity activity) {
                    //  doNothing
                }
            };
        }
        application.registerActivityLifecycleCallbacks(gActivityLifecycleCallbacks);
    }

    /**
     * 取消注册一个Activity生命周期监听器
     */
    public static void unregisterActivityLifecycleCallback(Application application) {
        CFL.info(TAG, "unregister activity lifecycle callback.");
        if (application != null) {
            // With a null application the listener stays registered, yet the field is still
            // cleared and the next registration creates a new instance.
            application.unregisterActivityLifecycleCallbacks(gActivityLifecycleCallbacks);
        }
        gActivityLifecycleCallbacks = null;
    }

    /**
     * Host-implemented hooks for starting and stopping real-time audio and video streams;
     * registered with setRTCCallback and stored in gCFRTCCallback.
     */
    public interface ICFRTCCallback {
        /**
         * 订阅其他人的RTC
         *
         * @param playerId 其他人的ID
         * @param enabled  开关
         */
        boolean onCFGamePullOtherRTC(String playerId, boolean enabled);

        /**
         * 推自己的RTC
         *
         * @param enabled 开关
         */
        boolean onCFGamePushSelfRTC(boolean enabled);
    }

    /**
     * 业务相关的回调
     */
    public interface ICFBizCallback {
        /**
         * 获取当前房间ID
         *
         * @return 当前房间的房间ID
         */
        String onGetCurrentRoomId();

        /**
         * 打开充值页面
         */
        void onOpenChargePage();

        /**
         * 打开商城页面
         *
         * @param page 指定到商城的某个界面
         */
        void onOpenShopPage(String page);

        /**
         * 游戏界面的区域
         *
         * @return rect
         */
        CFRect onWindowSafeArea();

        /**
         * 游戏界面关闭时的回调
         */
        void onGamePageClose();

        /**
         * 当前用户是否是房主
         * @return 用户是否是房主
         */
        boolean onIsRoomOwner();
    }

    /**
     * Registered through preloadGameList and kept in gCFPreloadGameCallback.
     */
    public interface ICFPreloadGameCallback {
        void onPreLoadGameSuccess(String roomId, int gameId);
    }

    /**
     * Host log sink stored in gCFLogger by setLogger; the four methods match the debug, info,
     * error and warn levels.
     */
    public interface ICFLogger {
        /**
         * 调试日志
         *
         * @param tag     TAG
         * @param message 消息
         */
        void onDebug(String tag, String message);

        /**
         * 一般日志
         *
         * @param tag     TAG
         * @param message 消息
         */
        void onInfo(String tag, String message);

        /**
         * 严重异常日志
         *
         * @param tag     TAG
         * @param message 消息
         */
        void onError(String tag, String message);

        /**
         * 预警日志
         *
         * @param tag     TAG
         * @param message 消息
         */
        void onWarn(String tag, String message);
    }

    /**
     * 游戏生命周期回调
     */
    public interface ICFGameLifecycle {
        /**
         * 游戏准备回调
         *
         * @param cbData 回调数据
         */
        void onGamePrepare(String cbData);

        /**
         * 取消准备事件
         *
         * @param cbData 回调数据
         */
        void onCancelPrepare(String cbData);

        /**
         * 游戏上麦
         *
         * @param cbData 回调数据
         */
        boolean onPreJoinGame(String cbData, int seatID);

        /**
         * 游戏退出
         */
        void onGameOver();

        /**
         * 游戏加载成功
         */
        void onGameDidFinishLoad();

        /**
         * 游戏状态改变
         *
         * @param cbData 回调数据
         */
        void onGameStateChangeState(String state, String cbData);

        /**
         * 游戏加载失败
         */
        void onGameLoadFail();

        /**
         * 玩家状态改变
         *
         * @param seatID 队列下标
         * @param state  状态
         * @param cbData 回调数据
         */
        void onPlayerStateChangeState(String seatID, String state, String cbData);

        /**
         * 游戏内点击座位头像回调
         */
        void onSeatAvatarTouch(String playerId, int appId);

        /**
         * 游戏音效开始播放的回调
         */
        int onGameEffectSoundStartPlay(int musicId, String musicUrl, Boolean cb);

        /**
         * 游戏音效停止播放的回调
         */
        int onGameEffectSoundStopPlay(int musicId);

        /**
         * 游戏音乐开始播放的回调
         */
        int onGameMusicStartPlay(int musicId, String musicUrl, Boolean cb);

        /**
         * 游戏音乐停止播放的回调
         */
        int onGameMusicStopPlay(int musicId);

        /**
         * 游戏内购买的回调
         */
        void onGamePurchaseResult(int code, String msg);


    }

    /**
     * 登录相关的回调
     */
    public interface ICFLoginCallback {
        /**
         * 登录成功
         */
        void onLoginSuccess();

        /**
         * 登录失败
         *
         * @param errCode 错误码
         * @param errMsg  错误信息
         */
        void onLoginFail(int errCode, String errMsg);

        /**
         * token刷新
         *
         * @param newToken 最新值
         */
        void onRefreshToken(String newToken);
    }

    /**
     * 上报数据回调
     */
    public interface ICFReportStatsEventCallback {
        /**
         * Registered with setReportStatsEventListener and stored in gCFReportStatsEventCallback.
         */
        void onReportStatsEvent(String userId, int eventId, String eventInfo);
    }

    /**
     * SDK内部回调
     */
    public static final class MessageHandler extends Handler {
        /**
         * initSDK passes the main looper.
         */
        public MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message message) {
            super.handleMessage(message);
            // Only what == 1 is acted on; any other message is ignored after the base handling.
            if (message.what == 1) {
                if (gGameEngine != null) {
                    CFL.info(TAG, "refresh token");
                    // Uses the engine as it is when the message runs, not when it was posted.
                    gGameEngine.refreshToken();
                } else {
                    CFL.error(TAG, "refresh token error: game engin is null!");
                }
            }
        }
    }

    /**
     * Created by initSDK; language can be changed later through setLanguage.
     */
    public static final class PlatformInfo {
        public int appId;
        public String language;

        public PlatformInfo(int appId, String language) {
            this.appId = appId;
            this.language = language;
        }
    }

    /**
     * Built only by setUserInfo with the caller's uid and code.
     */
    public static final class UserInfo2 {
        public String userId = "";
        /**
         * The constructor never sets token, so it starts as the empty string.
         */
        public String token = "";
        public String code = "";

        public UserInfo2(String userId, String code) {
            this.userId = userId;
            this.code = code;
        }
    }

    /**
     * Each method checks that the SDK is initialised, then posts exactly one event; none returns a
     * result or confirms delivery.
     */
    public static class GameLifecycleApi {
        /**
         * 开始游戏
         */
        public static void gameStart() {
            if (gGameEngine == null) {
                CFL.error(TAG, "game sdk is not init!");
                return;
            }
            CFCoreUtils.send(new GameLifecycleEvent.StartGame());
        }

        public static void pauseGame() {
            if (gGameEngine == null) {
                CFL.error(TAG, "game sdk is not init!");
                return;
            }
            CFCoreUtils.send(new PauseGameEvent());
        }

        public static void playGame() {
            if (gGameEngine == null) {
                CFL.error(TAG, "game sdk is not init!");
                return;
            }
            CFCoreUtils.send(new PlayGameEvent());
        }

        /**
         * 退出游戏
         */
        public static void quitGame() {
            if (gGameEngine == null) {
                CFL.error(TAG, "game sdk is not init!");
                return;
            }
            CFCoreUtils.send(new QuitGameEvent());
        }

        public static void terminateGame() {
            if (gGameEngine == null) {
                CFL.error(TAG, "game sdk is not init!");
                return;
            }
            CFCoreUtils.send(new TerminateGameEvent());
        }

        /**
         * 游戏加入成功返回加入消息
         *
         * @param seatID 加入的位置
         */
        public static void joinGame(int seatID) {
            if (gGameEngine == null) {
                CFL.error(TAG, "game sdk is not init!");
                return;
            }
            // seatID is passed through without validation.
            CFCoreUtils.send(new JoinGameEvent(seatID));
        }

        /**
         * 玩家离开房间
         *
         * @param uid 玩家uid
         */
        public static void playerRemoveWithUid(String uid) {
            if (gGameEngine == null) {
                CFL.error(TAG, "game sdk is not init!");
                return;
            }
            // The uid is forwarded unchanged, including null or empty values.
            CFCoreUtils.send(new GameLifecycleEvent.KickOutPlayer(uid));
        }

        public static void setPlayerRole(int role) {
            if (gGameEngine == null) {
                CFL.error(TAG, "game sdk is not init!");
                return;
            }
            // Only role 1 passes through as 1; any other value, for example 2 or -1, becomes 0.
            int gameRole = (role == 1) ? 1 : 0;
            CFCoreUtils.send(new SetPlayerRoleEvent(gameRole));
        }

        public static void gameSoundSet(boolean enable) {
            if (gGameEngine == null) {
                CFL.error(TAG, "game sdk is not init!");
                return;
            }
            // enable is passed unchanged inside GameLifecycleEvent.GameSoundSet;
            // GameBackgroundMusicSet below works the same way.
            CFCoreUtils.send(new GameLifecycleEvent.GameSoundSet(enable));
        }

        public static void gameBackgroundMusicSet(boolean enable) {
            if (gGameEngine == null) {
                CFL.error(TAG, "game sdk is not init!");
                return;
            }
            CFCoreUtils.send(new GameLifecycleEvent.GameBackgroundMusicSet(enable));
        }
    }

    /**
     * 矩形的定义
     */
   public static class CFRect {
        public int right = 0;
        public int top = 0;
        public int left = 0;
        public int bottom = 0;
        /**
         * Left as passed, with no clamping; a value of 0 is accepted.
         */
        public float scaleMinLimit = 0;

        /**
         * The parameters are ordered left, top, right, bottom, which differs from the field
         * declaration order; hosts return this from ICFBizCallback.onWindowSafeArea.
         */
        public CFRect(int left, int top, int right, int bottom, float scaleMinLimit) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
            this.scaleMinLimit = scaleMinLimit;
        }
    }
}
