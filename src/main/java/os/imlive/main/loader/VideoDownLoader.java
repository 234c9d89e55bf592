/*
 * Downloads video files one at a time into the video cache folder and reports each network result
 * to a single OnDownloadListener. Pending URLs wait in list, and isLoading marks a transfer in
 * flight. download(String) starts a URL at once when idle and queues it otherwise, while
 * downloadList and downloadString append and call judgeSize. A network success or failure, or a
 * URL whose file already exists, leads to judgeSize passing the head of the queue back into
 * download. There is no handler or network-type check, so the next download begins on whichever
 * thread finished the previous one.
 */
package os.imlive.main.loader;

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

import os.imlive.main.util.AppUtil;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import app.util.LogUtil;

/**
 * 视频下载器
 */
public class VideoDownLoader {

    public static final String TAG = "VideoDownLoader";

    public static class Holder {
        public static final VideoDownLoader INSTANCE = new VideoDownLoader();
    }

    public static VideoDownLoader getInstance() {
        return VideoDownLoader.Holder.INSTANCE;
    }

    private VideoDownLoader() {}

    public static final int CONNECT_TIMEOUT = 60;
    public static final int READ_TIMEOUT = 120;
    public static final int WRITE_TIMEOUT = 600;

    public OkHttpClient client;
    public boolean isLoading;
    public List<String> list = new ArrayList<>();
    /**
     * One listener serves all queued URLs. Each downloadList or downloadString call replaces it,
     * so results for URLs queued earlier go to the newest listener.
     */
    public OnDownloadListener listener;

    @NonNull
    private OkHttpClient getClient() {
        if (client == null) {
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);
            clientBuilder.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
            clientBuilder.writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);

            client = OkHttp3Instrumentation.build(clientBuilder);
        }
        return client;
    }

    /**
     * 下载并缓存
     */
    public synchronized void download(String url) {
        LogUtil.logInfoTagged(TAG, "开始下载流程 -> download: " + url);
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (list == null) {
            list = new ArrayList<>();
        }

        // While a transfer runs, the URL is appended unless already queued. judgeSize also routes
        // through here: with list [a, b] and isLoading true, judgeSize removes a, download(a)
        // appends it again, and the list becomes [b, a].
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
     * 下载列表内容
     */
    public synchronized void downloadList(List<String> list, OnDownloadListener listener) {
        // The listener is replaced even when list is empty and the call returns early.
        this.listener = listener;

        if (list == null || list.isEmpty()) {
            return;
        }

        if (!ResourceLoader.sdCardExist()) {
            LogUtil.logErrorWithTag(TAG, "Download failed: SD card don't exist.");
            return;
        }
        // 文件夹处理
        ResourceLoader.createResourceDir("video");

        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list.addAll(list);
        LogUtil.logInfoTagged(TAG, "当前待下载的数量 -> download: " + this.list.size());

        // When idle, judgeSize starts the head of the queue at once on this thread. When busy, it
        // moves the head to the back as traced in download.
        judgeSize();
    }

    /**
     * 下载单个地址
     */
    public synchronized void downloadString(String str, OnDownloadListener listener) {
        // Same flow as downloadList for one URL; str is appended even if it is already queued.
        this.listener = listener;

        if (str == null || str.isEmpty()) {
            return;
        }

        if (!ResourceLoader.sdCardExist()) {
            LogUtil.logErrorWithTag(TAG, "Download failed: SD card don't exist.");
            return;
        }
        // 文件夹处理
        ResourceLoader.createResourceDir("video");

        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list.add(str);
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

        // isLoading is set before the checks, and every early return below clears it again.
        isLoading = true;

        if (TextUtils.isEmpty(url)) {
            isLoading = false;
            return;
        }

        final String filePath = ResourceLoader.getVideoFilePath(url);
        if (TextUtils.isEmpty(filePath)) {
            isLoading = false;
            return;
        }
        File file = new File(filePath);
        // An existing file counts as done: no listener callback fires, and judgeSize starts the
        // next queued URL.
        if (file.exists()) {
            isLoading = false;
            judgeSize();
            return;
        }
        // 临时！！！！！！
        final String tempFilePath = ResourceLoader.getTempVideoFilePath(url);
        if (TextUtils.isEmpty(tempFilePath)) {
            isLoading = false;
            return;
        }
        final File tempFile = new File(tempFilePath);
        if (tempFile.exists()) {
            LogUtil.logInfoTagged(TAG, "Downloading: " + tempFilePath);
            tempFile.delete();
        }
        LogUtil.logInfoTagged(TAG, "Start downloading: " + tempFilePath);

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        Request request = requestBuilder.build();

        // Callbacks run on an OkHttp worker thread, so listener methods and the next download run
        // off the calling thread.
        getClient().newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        LogUtil.logErrorWithTag(TAG, "Download failed: " + e.getMessage());
                        tempFile.delete();
                        if (listener != null) {
                            listener.onDownloadFailed();
                        }
                        finishAndNext();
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
        // Writes the body in 2 KB chunks to the temp file and renames it to filePath only after
        // the whole body is read. A non-2xx status becomes an IOException so it takes the failure
        // path. The listener gets onDownloadSuccess with filePath or onDownloadFailed before
        // finishAndNext moves on. The finally block closes the stream, the file and the response.
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len;
        FileOutputStream fos = null;
        try {
            if (!response.isSuccessful()) {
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
            if (listener != null) {
                listener.onDownloadSuccess(filePath);
            }
            finishAndNext();
        } catch (Exception e) {
            tempFile.delete();
            LogUtil.logErrorWithTag(TAG, "Download failed Exception:\n " + AppUtil.getErrorStack(e, -1));
            if (listener != null) {
                listener.onDownloadFailed();
            }
            finishAndNext();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
                response.close();
            } catch (Exception e) {
                LogUtil.logErrorWithTag(TAG, "Download failed: " + e.getMessage());
            }
        }
    }

    /**
     * isLoading must be cleared before judgeSize; otherwise download would queue the head again
     * instead of starting it.
     */
    private synchronized void finishAndNext() {
        isLoading = false;
        judgeSize();
    }

    /**
     * Pops one URL per call and hands it to download. An empty queue leaves isLoading false and
     * nothing happens.
     */
    public synchronized void judgeSize() {
        if (list.size() > 0) {
            String url = list.remove(0);
            download(url);
        }
    }

    public interface OnDownloadListener {

        void onDownloading(int progress);

        void onDownloadSuccess(String filePath);

        void onDownloadFailed();
    }
}
