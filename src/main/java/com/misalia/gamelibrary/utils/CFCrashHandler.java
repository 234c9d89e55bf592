/*
 * Installs a process-wide uncaught exception handler that writes the crash's stack trace to a
 * timestamped file in a crash_logs folder. It then passes the crash on to the default handler that
 * was in place before. If there was none, it kills the process itself.
 */
package com.misalia.gamelibrary.utils;

import android.content.Context;
import android.util.Log;

import com.misalia.LogMessageBuilder;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

//处理程序崩溃
public class CFCrashHandler implements Thread.UncaughtExceptionHandler {

    public Context context;
    public static CFCrashHandler instance;
    public static final String TAG = "CFCrashHandler";
    private final Thread.UncaughtExceptionHandler previousHandler;

    /**
     * Installs itself as the default handler for all threads. The previous default handler is
     * kept and called after this one.
     */
    public CFCrashHandler(Context context) {
        // 获取应用的Context
        this.context = context.getApplicationContext();
        // The old default handler is captured before this one replaces it, so the crash can still
        // be chained on to it.
        this.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        // 设置默认的UncaughtExceptionHandler
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * Only this synchronized getter guarantees a single install; calling the constructor directly
     * installs a handler again.
     */
    public static synchronized CFCrashHandler getInstance(Context context) {
        if (instance == null) {
            instance = new CFCrashHandler(context);
        }
        return instance;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // 处理错误信息
        CFL.error(TAG, "uncaught Exception");
        try {
            // 保存崩溃信息到文件
            saveCrashInfoToFile(e);
        } finally {
            // The check against this stops the handler from calling itself if it was captured as
            // its own predecessor.
            if (previousHandler != null && previousHandler != this) {
                previousHandler.uncaughtException(t, e);
            } else {
                android.os.Process.killProcess(android.os.Process.myPid());
                // Exit status 10 is used when no earlier handler takes the crash.
                System.exit(10);
            }
        }
    }

    private void sendCrash() {
    }

    private void saveCrashInfoToFile(Throwable e) {
        // 将崩溃信息保存到文件
        File logDir = new File(context.getExternalFilesDir(null), "crash_logs");
        if (!logDir.exists()) {
            logDir.mkdirs();
        }

        // Files are named crash-yyyy-MM-dd_HH-mm-ss.log. Two crashes in the same second share a
        // name, and the later write replaces the earlier file because FileWriter does not append
        // here.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.getDefault());
        String filename = LogMessageBuilder.begin("crash-")
                .append(sdf.format(new Date()))
                .append(".log").toString();
        File logFile = new File(logDir, filename);

        try (FileWriter writer = new FileWriter(logFile)) {
            writer.write(getStackTraceString(e));
        } catch (IOException ioException) {
            Log.e(TAG, "Failed to write crash info to file: ", ioException);
        }
    }

    private String getStackTraceString(Throwable e) {
        // This captures the whole printStackTrace output, including cause chains, as one string.
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        return sw.toString();
    }
}
