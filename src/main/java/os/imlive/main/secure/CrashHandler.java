package os.imlive.main.secure;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.util.LogUtil;

/**
 * 处理程序崩溃: logs an uncaught exception, writes its stack trace to crash_logs in the app's
 * files, then hands it on to the handler that was installed before (the system's, or Bugly's), so
 * the process still ends the usual way.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = "CrashHandler";

    private static CrashHandler instance;

    private Context context;
    private Thread.UncaughtExceptionHandler previous;
    private boolean installed;

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    /**
     * Installs the handler once; a later call only takes the new context (taking the handler installed since as
     * the previous one could close a loop back to this one).
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        if (!installed) {
            installed = true;
            previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        LogUtil.logErrorWithThrowable(TAG, "uncaught exception in " + t.getName(), e);
        saveCrashInfo(e);
        if (previous != null) {
            previous.uncaughtException(t, e);
        }
    }

    private void saveCrashInfo(Throwable e) {
        File dir = new File(context.getFilesDir(), "crash_logs");
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        String name = "crash-" + new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(new Date()) + ".log";
        try (PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, name)))) {
            e.printStackTrace(writer);
        } catch (IOException io) {
            LogUtil.logErrorWithTag(TAG, "crash log not written: " + io.getMessage());
        }
    }
}
