/*
 * Downloads PNG files one at a time into the app's files directory. Pending URLs wait in list, and
 * the isLoading flag marks whether a transfer is in flight. download(String) starts a URL at once
 * when idle and queues it otherwise, while download(List) only queues and calls judgeSize.
 * judgeSize posts to a main-looper Handler, which pops the head of the queue into downloadReal
 * only on Wi-Fi and when no live push or anchor session is active. Each transfer writes to a temp_
 * file, renames it to the final path on success, and calls judgeSize again, so the queue drains
 * one entry per completion.
 */
package os.imlive.main.loader;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.apm.agent.instrumentation.OkHttp3Instrumentation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import os.imlive.main.FloatingApplication;
import os.imlive.main.config.AppConfig;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.util.AppUtil;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import app.util.LogUtil;

/**
 * @类描述：png 下载
 */
public class PngDownLoader {

    public static final String TAG = "PngDownLoader";

    /**
     * Initialization-on-demand holder: INSTANCE is created when getInstance first touches Holder,
     * and class loading makes that creation happen once.
     */
    public static class Holder {
        public static final PngDownLoader INSTANCE = new PngDownLoader();
    }

    public static PngDownLoader getInstance() {
        return PngDownLoader.Holder.INSTANCE;
    }

    private PngDownLoader() {}

    /**
     * Timeouts in seconds for the lazily built client: connect 60, read 120 and write 600.
     */
    public static final int CONNECT_TIMEOUT = 60;
    public static final int READ_TIMEOUT = 120;
    public static final int WRITE_TIMEOUT = 600;

    public OkHttpClient client;
    /**
     * True from the moment downloadReal passes its URL check until the transfer finishes, fails or
     * is skipped. While it is true, download(String) queues instead of starting a second transfer.
     */
    public boolean isLoading;
    /**
     * FIFO of URLs waiting to be fetched, removed from index 0 by the handler. The List overload
     * appends without the duplicate check that download(String) applies.
     */
    public ArrayList<String> list = new ArrayList<>();

    /**
     * Stores the client in the field rather than returning it. downloadReal calls this only while
     * client is null, so all transfers share one client.
     */
    private void getClient() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);
        clientBuilder.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);

        client = OkHttp3Instrumentation.build(clientBuilder);
    }

    /**
     * 下载并缓存
     */
    public void download(@Nullable String url) {
        LogUtil.logInfoTagged(TAG, "开始下载流程 -> download: " + url);
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (list == null) {
            list = new ArrayList<>();
        }

        // When idle, the download runs right away on the calling thread and skips the handler's
        // Wi-Fi and live-session checks. Only queued URLs go through those checks.
        if (isLoading) {
            if (!list.contains(url)) {
                list.add(url);
                LogUtil.logInfoTagged(TAG, "当前待下载的数量 -> download: " + list.size());
            }
        } else {
            downloadReal(url);
        }
    }

    /**
     * 下载多个
     */
    public void download(List<String> list) {
        if (list == null || list.isEmpty()) {
            return;
        }

        if (!ResourceLoader.sdCardExist()) {
            LogUtil.logErrorWithTag(TAG, "Download failed: SD card don't exist.");
            return;
        }
        // 文件夹处理
        ResourceLoader.createResourceDir("png");

        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        // Nothing starts directly here. judgeSize hands the decision to the main-thread handler,
        // which leaves the whole batch waiting while Wi-Fi is off.
        this.list.addAll(list);
        LogUtil.logInfoTagged(TAG, "当前待下载的数量 -> download: " + this.list.size());

        judgeSize();
    }

    /**
     * 下载
     */
    private void downloadReal(@Nullable String url) {
        if (list != null) {
            LogUtil.logInfoTagged(TAG, "当前待下载的数量 -> downloadReal: " + list.size());
        }
        LogUtil.logInfoTagged(TAG, "开始下载流程 -> downloadReal: " + url);

        // Whitespace-only URLs are rejected here, before isLoading is set, but the untrimmed url
        // is what gets hashed and requested.
        if (TextUtils.isEmpty(url == null ? "" : url.trim())) {
            return;
        }

        isLoading = true;

        if (!ResourceLoader.sdCardExist()) {
            LogUtil.logErrorWithTag(TAG, "Download failed: SD card don't exist.");
            isLoading = false;
            return;
        }
        // 文件夹处理
        ResourceLoader.createResourceDir("png");
        // The final name is the URL's hashCode under the png folder. For the URL "a" (hashCode 97)
        // the target is <files dir>/<FILE_PATH_PRE>/png/97, and the temp file below is
        // png/temp_97.
        String filePath = getPNGFilePath(url);
        if (TextUtils.isEmpty(filePath)) {
            LogUtil.logErrorWithTag(TAG, "Download failed: filePath is empty.");
            isLoading = false;
            return;
        }
        final File file = new File(filePath);
        // An existing regular file counts as already downloaded, so isLoading is cleared and
        // judgeSize moves on without a request. A directory at this path is handed to
        // ExtKt.deleteSafety and the download goes ahead; ResourceLoader.getPngPath creates a
        // directory at exactly this path.
        if (file.exists()) {
            LogUtil.logInfoTagged(TAG, "File already exists: " + filePath);

            // 如果 file 是文件夹, 则删除
            if (file.isDirectory()) {
                ExtKt.deleteSafety(file);
                LogUtil.logInfoTagged(TAG, "File is directory, delete it: " + filePath);
            } else {
                LogUtil.logInfoTagged(TAG, "File is exists, 跳过 去开始下一个下载.");
                isLoading = false;
                judgeSize();
                return;
            }
        }
        // 临时！！！！！！
        String tempFilePath = ResourceLoader.getPngFilePath(url);
        if (TextUtils.isEmpty(tempFilePath)) {
            LogUtil.logErrorWithTag(TAG, "Download failed: tempFilePath is empty.");
            isLoading = false;
            return;
        }
        final File tempFile = new File(tempFilePath);
        // A leftover temp file from an earlier transfer is removed so the new body starts from an
        // empty file.
        if (tempFile.exists()) {
            LogUtil.logInfoTagged(TAG, "File is downloading: " + tempFilePath);
            tempFile.delete();
        }
        LogUtil.logInfoTagged(TAG, "Start downloading: " + tempFilePath);

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        Request request = requestBuilder.build();

        if (client == null) {
            getClient();
        }
        // enqueue returns at once. onFailure and onResponse run on an OkHttp worker thread, which
        // is where isLoading is cleared and the next judgeSize is posted.
        client.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        LogUtil.logErrorWithTag(TAG, "Download failed: " + e.getMessage());
                        tempFile.delete();
                        isLoading = false;
                        judgeSize();
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) {
                        handleResponse(response, tempFile, filePath);
                    }
                });
    }

    /**
     * 处理结果
     */
    private void handleResponse(Response response, File tempFile, String filePath) {
        // Streams the body in 2 KB chunks into the temp file and only then renames it to filePath,
        // so the final path never holds a partial body. A non-2xx status is turned into an
        // IOException so it takes the same cleanup path as a read error: temp file deleted,
        // isLoading cleared, judgeSize called.
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len;
        FileOutputStream fos = null;
        try {
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("HTTP " + response.code());
            }
            is = response.body().byteStream();
            fos = new FileOutputStream(tempFile);
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }

            fos.flush();
            ResourceLoader.renameFile(tempFile.getAbsolutePath(), filePath);

            LogUtil.logInfoTagged(TAG, "Download succeed: " + filePath);
            // isLoading must be false before judgeSize, because the handler returns early while a
            // transfer is marked as running.
            isLoading = false;

            judgeSize();
        } catch (Exception e) {
            tempFile.delete();
            LogUtil.logErrorWithTag(TAG, "Download failed Exception:\n " + AppUtil.getErrorStack(e, -1));
            isLoading = false;

            judgeSize();
        } finally {
            // The stream and file are closed on every path. A close error is only logged and
            // leaves isLoading, already cleared above, as it is.
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {
                LogUtil.logErrorWithTag(TAG, "Download failed: " + e.getMessage());
            }
        }
    }

    /**
     * Bound to the main looper, so queue popping and the downloadReal call it makes run on the
     * main thread whichever thread called judgeSize.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Leaves the queue untouched while a live push is on, while anchorUid is non-zero,
            // while a transfer runs, or when nothing is queued. A skipped message is not retried,
            // so the queue advances only on a later judgeSize call.
            super.handleMessage(msg);
            // 开播，主播连麦
            if (FloatingApplication.getInstance().isLivePush
                    || FloatingApplication.getInstance().anchorUid != 0
                    || isLoading
                    || list.size() <= 0) {
                return;
            }

            // Off Wi-Fi the head URL stays in the list and no download starts.
            if (AppUtil.isWifiNetWork(FloatingApplication.getInstance())) {
                String url = list.remove(0);
                downloadReal(url);
            }
        }
    };

    /**
     * 综合判定：检测网络状态，最好只在wifi下面读取
     */
    public synchronized void judgeSize() {
        // Each call posts a new message with what 0. The handler ignores what and re-checks every
        // condition when the message arrives.
        handler.sendEmptyMessage(0);
    }


    /**
     * Same layout as ResourceLoader.getPngFilePath without the temp_ prefix. Any exception, such
     * as from a null url, yields "", which downloadReal treats as a failure.
     */
    public static String getPNGFilePath(String url) {
        String filePath;
        try {
            StringBuffer path = new StringBuffer();
            filePath = path
                    .append(ResourceLoader.getRootDir().getPath()).append(File.separator)
                    .append(AppConfig.FILE_PATH_PRE).append(File.separator)
                    .append("png").append(File.separator)
                    .append(url.hashCode())
                    .toString();
        } catch (Exception e) {
            return "";
        }
        return filePath;
    }
}
