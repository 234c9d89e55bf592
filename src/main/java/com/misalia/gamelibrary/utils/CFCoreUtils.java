/*
 * Holds shared runtime helpers: a main-thread Handler, one lazily built EventBus with wrappers to
 * register, send and unregister, and thread checks. Despite their names, the crashIfDebug helpers
 * only print the stack trace and log an error; they never throw. sIsTestEnv decides whether
 * subscriber exceptions are rethrown and whether sends and posts without subscribers are logged.
 * The bus reads that flag only once, when it is built, so setIsTestEnv has to run before the first
 * getEventBus call to take effect on the bus.
 */
package com.misalia.gamelibrary.utils;

import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Logger;

import java.util.logging.Level;

public class CFCoreUtils {
    public static final String TAG = "CoreUtils";

    // 线上请务必设置为false
    public static boolean sIsTestEnv = false;

    /**
     * Created at class load and bound to the main looper, so everything posted through it runs on
     * the UI thread.
     */
    public static final Handler gMainHandler = new Handler(Looper.getMainLooper());

    public static EventBus sEventBus;

    public static void crashIfDebug(String logMsg, Object... obj) {
        crashIfDebug(null, logMsg, obj);
    }

    public static void crashIfDebug(final Throwable e, String logMsg, Object... obj) {
        if (e != null) {
            e.printStackTrace();
        }
        // logMsg is formatted with obj first, and a null logMsg becomes "". For example, ("x=%d",
        // 3) with no throwable logs "crashIfDebug: x=3.exception:".
        CFL.error(TAG, String.format("crashIfDebug: %s.exception:%s", String.format(logMsg == null ? "" : logMsg, obj), e == null ? "" : e.getMessage()));
    }

    /**
     * 如果在主线程执行这段代码，就会打印错误日志
     *
     * @param logMsg 描述信息
     */
    public static void crashIfInMainThreadDebug(String logMsg, Object... obj) {
        // The thread ids are compared, so the message is logged only when the caller runs on the
        // main looper's thread.
        long mainThreadId = Looper.getMainLooper().getThread().getId();
        long threadId = Thread.currentThread().getId();
        if (threadId == mainThreadId) {
            crashIfDebug(logMsg, obj);
        }
    }

    /**
     * 如果不在主线程执行这段代码，就会打印错误日志
     *
     * @param logMsg 描述信息
     */
    public static void crashIfNotInMainThreadDebug(String logMsg, Object... obj) {
        long mainThreadId = Looper.getMainLooper().getThread().getId();
        long threadId = Thread.currentThread().getId();
        if (threadId != mainThreadId) {
            crashIfDebug(logMsg, obj);
        }
    }

    public static EventBus getEventBus() {
        // The outer check skips the lock once the bus exists; the inner check stops two racing
        // threads from each building a bus.
        if (sEventBus == null) {
            synchronized (CFCoreUtils.class) {
                if (sEventBus == null) {
                    sEventBus = EventBus.builder()
                            .throwSubscriberException(isTestEnv())
                            .logSubscriberExceptions(true)
                            .logNoSubscriberMessages(isTestEnv())
                            .logger(new EventBusLogger("CFCoreEventBus"))
                            .build();
                }
            }
        }
        return sEventBus;
    }

    /**
     * 测试环境
     **/
    public static boolean isTestEnv() {
        return sIsTestEnv;
    }

    public static <T> void register(T listener) {
        try {
            // EventBus throws on a second registration of the same subscriber, so an already
            // registered listener is skipped.
            if (getEventBus().isRegistered(listener)) {
                return;
            }
            getEventBus().register(listener);
        } catch (EventBusException aE) {
            CFCoreUtils.crashIfDebug(aE, "register error");
        } catch (NoClassDefFoundError aNoClassDefFoundError) {
            CFL.error(TAG, "register error" + aNoClassDefFoundError);
        } catch (Exception e) {
            CFCoreUtils.crashIfDebug(e, "register error");
        }
    }

    public static void removeStickyEvent(Object aEvent) {
        getEventBus().removeStickyEvent(aEvent);
    }

    public static void runInMainThread(Runnable aRunnable) {
        gMainHandler.post(aRunnable);
    }

    public static void runInMainThreadDelay(Runnable aRunnable,long aDelayMills) {
        gMainHandler.postDelayed(aRunnable, aDelayMills);
    }

    /**
     * 仅支持非阻塞的EventBus发送
     * 测试环境会打log
     */
    public static <T> void send(T event) {
        boolean isTest = isTestEnv();
        send(event, false, isTest);
    }

    /***
     * 仅支持非阻塞的EventBus发送
     * @param event  发送内容
     * @param sticky 是否是粘性事件,没人接收也会自动保存下来，收的时候要注意，不然会收到不一致的时序
     * @param log    是否打印log
     */
    public static <T> void send(T event, boolean sticky, boolean log) {
        if (log) {
            // Logging happens before the null check, so a null event is still logged as "null"
            // before it is rejected.
            CFL.debug("CFCoreUtils", String.format("send callback: %s, sticky: %b", event, sticky));
        }
        if (event == null) {
            CFCoreUtils.crashIfDebug("moduleCallback == null");
            return;
        }
        try {
            if (sticky) {
                // A sticky event stays in the bus and is delivered to later subscribers until
                // removeStickyEvent clears it.
                getEventBus().postSticky(event);
            } else {
                getEventBus().post(event);
            }
        } catch (Exception aE) {
            CFCoreUtils.crashIfDebug(aE, "EventBus exception");
        }
    }

    /**
     * 粘性事件
     */
    public static <T> void sendSticky(T event) {
        boolean log = isTestEnv();
        send(event, true, log);
    }

    public static void setIsTestEnv(boolean aIsTestEnv) {
        sIsTestEnv = aIsTestEnv;
    }

    public static <T> void unregister(T listener) {
        try {
            getEventBus().unregister(listener);
        } catch (EventBusException aE) {
            // 代码有监听有注册，但是没有完全配套
        }
    }

    /**
     * Bridges EventBus logging into CFL and ignores the level: plain messages go to info, and
     * messages with a throwable go to error.
     */
    public static class EventBusLogger implements Logger {
        public String mTag;

        public EventBusLogger(String aTag) {
            mTag = aTag;
        }

        @Override
        public void log(Level level, String msg) {
            CFL.info(mTag, msg);
        }

        @Override
        public void log(Level level, String msg, Throwable th) {
            // The throwable's toString is appended directly after msg, with no separator.
            CFL.error(mTag, msg + th);
        }
    }
}
