/*
 * Logging front end with two outputs: debug and verbose go to the local Logger library. Info,
 * warning, error and events go to ClsLogger, but only once AppContext reports ready, and they
 * carry the simple class name of the top activity. Many methods are aliases; where no tag is
 * given, it is a "Class->method:line" string taken from the caller's stack frame.
 */
package app.util;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import app.activity.ActivityStack;
import app.http.logging.model.ClsLogger;
import app.log.group.LogGroup;
import app.settings.AppContext;

public class LogUtil {

    //输出日志 级别是INFO
    public static void logInfo(String info) {
        logInfoWithTag(getCallerTag(), info);
    }

    public static void logInfoTagged(String tag, String info) {
        logInfoWithTag(tag, info);
    }

    //输出本地日志
    public static void logDebug(String log) {
        logDebugWithTag(getCallerTag(), log);
    }

    public static String simplifyClassName(String className) {
        // Keeps the text after the last dot, so "app.ui.MainActivity" gives "MainActivity". A name
        // with no dot comes back whole, because lastIndexOf returns -1.
        return TextUtils.isEmpty(className) ? "" : className.substring(className.lastIndexOf(".") + 1);
    }

    public static void logDebugWithTag(String tag, String log) {
        com.orhanobut.logger.Logger.t(tag).d(log);
    }

    public static void logEvent(LogGroup event, String key, String value) {
        dispatchEvent(getActivityName(), event);
    }

    public static void logError(String message) {
        logErrorWithTag(getCallerTag(), message);
    }

    public static void logErrorWithTag(String tag, String message) {
        dispatchLog(getActivityName(), tag, message, "ERROR");
    }

    public static void logErrorWithThrowable(String tag, String log, Throwable throwable) {
        // Sends an empty activity name and puts the throwable's full stack trace on a new line
        // after the message.
        dispatchLog("", tag, log + "\n" + Log.getStackTraceString(throwable), "ERROR");
    }

    public static void logVerbose(String log) {
        logVerboseWithTag(getCallerTag(), log);
    }

    public static void logVerboseWithTag(String tag, String log) {
        com.orhanobut.logger.Logger.t(tag).v(log);
    }

    public static String getActivityName() {
        String activityName = "";
        if (ActivityStack.getInstance() != null) {
            // This gives names such as "MainActivity", or "" when no activity is tracked.
            Activity current = ActivityStack.getInstance().getTopActivity();
            if (current != null) {
                activityName = current.getClass().getSimpleName();
            }
        }
        return activityName;
    }

    public static void logInfoWithCaller(String info) {
        logInfoWithTag(getCallerTag(), info);
    }

    public static String getCallerTag() {
        // The fixed index 4 picks the frame a set number of levels above this method. It names the
        // right caller only when reached through exactly one public method such as logInfo; an
        // extra wrapper layer shifts it to the wrong frame.
        StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[4];
        return simplifyClassName(stackTraceElement.getClassName()) +
                "->" + stackTraceElement.getMethodName() +
                ":" + stackTraceElement.getLineNumber();
    }

    public static void dispatchEvent(String activityName, LogGroup event) {
        // Before AppContext is ready, events and records are dropped here, not kept for later.
        if (AppContext.isReady()) {
            ClsLogger.InstanceHolder.getInstance().sendInfo(activityName, event);
        }
    }

    public static void dispatchLog(String activityName, String tag, String log,
                                    String level) {
        if (AppContext.isReady()) {
            ClsLogger.InstanceHolder.getInstance().sendRecord(activityName, tag, log, level);
        }
    }

    public static void logInfoWithTag(String tag, String info) {
        dispatchLog(getActivityName(), tag, info, "INFO");
    }

    public static void logInfoMessage(String tag, String info) {
        logInfoWithTag(tag, info);
    }

    public static void logWarning(String tag, String warning) {
        dispatchLog(getActivityName(), tag, warning, "WARNING");
    }

    public static void e(String tag, String message) {
        logErrorWithTag(tag, message);
    }

    public static void d(String tag, String log) {
        logDebugWithTag(tag, log);
    }

    public static void info(String tag, String info) {
        logInfoWithTag(tag, info);
    }

    public static void logWarnWithTag(String tag, String warning) {
        logWarning(tag, warning);
    }

    public static void log(String tag, String log) {
        logInfoWithTag(tag, log);
    }
}
