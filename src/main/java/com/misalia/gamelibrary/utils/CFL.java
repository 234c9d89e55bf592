/*
 * Logs at four levels. Each call goes to the optional CFGameSDK.gCFLogger, then to logcat, then is
 * appended to CFGames/console.log in the app's files directory. The file step needs setContext to
 * have been called first; until then it is skipped with a warning. startLogFile truncates the
 * file.
 */
package com.misalia.gamelibrary.utils;

import android.content.Context;
import android.util.Log;

import com.misalia.gamelibrary.CFGameSDK;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CFL {
    public static String TAG = "CFL";

    public static Context myContext;

    /**
     * The stored context gives getLogFilePath its files directory; without it, nothing is written
     * to the file.
     */
    public static void setContext(Context context) {
        myContext = context;
    }

    public static void info(String tag, String message) {
        // The order is the same at every level: the external logger if one is set, then logcat,
        // then the file.
        CFGameSDK.ICFLogger gCFLogger = CFGameSDK.gCFLogger;
        if (gCFLogger != null) {
            gCFLogger.onInfo(tag, message);
        }
        Log.i(tag, message);
        writeLogToFile(tag, message);
    }

    public static void debug(String tag, String message) {
        CFGameSDK.ICFLogger gCFLogger = CFGameSDK.gCFLogger;
        if (gCFLogger != null) {
            gCFLogger.onDebug(tag, message);
        }
        Log.d(tag, message);
        writeLogToFile(tag, message);
    }

    public static void warn(String tag, String message) {
        CFGameSDK.ICFLogger gCFLogger = CFGameSDK.gCFLogger;
        if (gCFLogger != null) {
            gCFLogger.onWarn(tag, message);
        }
        Log.w(tag, message);
        writeLogToFile(tag, message);
    }

    public static void error(String tag, String message) {
        CFGameSDK.ICFLogger gCFLogger = CFGameSDK.gCFLogger;
        if (gCFLogger != null) {
            gCFLogger.onError(tag, message);
        }
        Log.e(tag, message);
        writeLogToFile(tag, message);
    }

    // 写入日志到文件
    public static void writeLogToFile(String tag, String message) {
        // Logcat and the external logger have already received the message, so a missing context
        // only costs the file copy.
        if (myContext == null) {
            Log.w("CFL", "context is null");
            return;
        }
        // 获取日志文件路径
        File logFile = new File(getLogFilePath());
        readTxtFile(getLogFilePath());
        // getLogFilePath creates the file, so this check fails only when that creation failed.
        if (logFile.exists()) {
            BufferedWriter bw = null;
            try {
                // Each entry looks like "yyyy-MM-dd HH:mm:ss - [tag] : message" followed by a
                // newline.
                String logEntry = getCurrentTime() + " - [" + tag + "] : " + message + "\n";
                // The true argument opens the file in append mode, so entries build up across
                // calls until startLogFile empties it.
                bw = new BufferedWriter(new FileWriter(logFile, true));
                bw.write(logEntry);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (bw != null) {
                        bw.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // 获取日志文件路径
    public static String getLogFilePath() {
        // This call creates the CFGames folder and the empty console.log when they are missing, so
        // any log call can set up the file.
        String filesDIR = myContext.getFilesDir().getAbsolutePath();
        // 创建 CFGames 文件夹
        File cfGamesFolder = new File(filesDIR, "CFGames");
        if (!cfGamesFolder.exists()) {
            cfGamesFolder.mkdir();
        }
        // 创建 console.log 文件
        String logFilePath = cfGamesFolder.getAbsolutePath() + "/console.log";
        File logFile = new File(logFilePath);

        try {
            if (!logFile.exists()) {
                logFile.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return logFile.getAbsolutePath();
    }

    // 获取当前时间
    public static String getCurrentTime() {
        // Each call builds its own formatter, so no formatter state is shared between logging
        // threads.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return sdf.format(new Date());
    }

    //关闭日志文件 待开发
    public static void stopLogFile() {

    }

    //清空日志文件
    public static void startLogFile() {

        // 创建 CFGames 文件夹
        File logFile = new File(getLogFilePath());
        FileOutputStream fos = null;
        try {
            // Opening the stream without append cuts the file to zero length; nothing needs to be
            // written to clear it.
            fos = new FileOutputStream(logFile);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Reads the file line by line and returns the lines trimmed. On an IOException it logs the
     * error and returns whatever was read before the failure.
     */
    public static String readTxtFile(String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader br = null;
        try {
            FileInputStream fileInputStream = new FileInputStream(fileName);
            InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream);
            br = new BufferedReader(inputStreamReader);
            String line;
            while ((line = br.readLine()) != null) {
                // readLine drops line breaks, so "a\nb" comes back as "ab".
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            Log.e(TAG, "Error reading file: ", e);
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    Log.e(TAG, "Error closing BufferedReader: ", e);
                }
            }
        }
        return stringBuilder.toString().trim();
    }

}
