/*
 * Downloads files one at a time to local paths chosen by ResourceLoader, queueing URLs that arrive
 * while a download runs. A new URL either starts at once or joins the queue. Each download streams
 * into a temp file and is renamed into place only after the whole body is written. Every finish
 * path that reaches the network, and the already-on-disk case, clears isLoading and calls
 * judgeSize, which posts to a main-thread handler that pulls the next URL. The handler only does
 * this when no live push, room, live or anchor state is set, stopNow is false and the device is on
 * Wi-Fi; otherwise the queue waits for the next judgeSize call.
 */
package os.imlive.main.loader;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.apm.agent.instrumentation.OkHttp3Instrumentation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import os.imlive.main.FloatingApplication;
import os.imlive.main.util.AppUtil;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import app.util.LogUtil;

public class WebpDownLoader {
    public static final int CONNECT_TIMEOUT = 60;
    public static final String TAG = "WebpDownLoader";
    /**
     * In seconds, as passed to the builder below: a 120 second read timeout, and WRITE_TIMEOUT
     * gives 10 * 60 = 600 seconds.
     */
    public static final int READ_TIMEOUT = 1 * 120;
    public static final int WRITE_TIMEOUT = 10 * 60;
    public OkHttpClient client;
    public List<String> list = new ArrayList<>();
    public boolean isLoading;
    /**
     * Bound to the main looper, so queue advancing is run on the main thread no matter which
     * OkHttp thread called judgeSize.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (FloatingApplication.getInstance().isLivePush) {
                return;
            }
            if (FloatingApplication.getInstance().unRoomId > 0 || FloatingApplication.getInstance().unLiveId > 0 || FloatingApplication.getInstance().anchorUid !=0) {
                return;
            }
            if (isLoading || stopNow) {
                return;
            }
            if (list!=null && list.size() > 0) {
                if (AppUtil.isWifiNetWork(FloatingApplication.getInstance())) {
                    // Takes the head of the list, so queued URLs download in the order they were
                    // added.
                    downloadReal(list.remove(0));
                }

            }
        }
    };
    public static class Holder {
        public static final WebpDownLoader INSTANCE = new WebpDownLoader();
    }
    private WebpDownLoader() {

    }

    public static WebpDownLoader getInstance() {
        return Holder.INSTANCE;
    }


    /**
     * Built lazily on first use and reused afterwards; destroy() nulls it, so a later call builds
     * a new one.
     */
    private synchronized OkHttpClient getClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);//连接超时
            builder.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS); //读取超时
            builder.writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS); //写入超时
            client = OkHttp3Instrumentation.build(builder);
        }
        return client;
    }

    /**
     * A URL already in the queue is not added twice while busy, but one that arrives while idle
     * goes straight to downloadReal, without the Wi-Fi, stopNow and live-state checks the handler
     * applies.
     */
    public void download(String url) {
        LogUtil.logInfoTagged(TAG, "开始下载流程 -> download: " + url);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (list == null) {
            list = new ArrayList<>();
        }

        if (isLoading) {
            if (!list.contains(url)) {
                list.add(url);
                LogUtil.logInfoTagged(TAG, "当前待下载的数量 -> download: " + list.size());
            }
            return;
        }
        downloadReal(url);
    }

    private void downloadReal(String url) {
        if (list != null) {
            LogUtil.logInfoTagged(TAG, "当前待下载的数量 -> downloadReal: " + list.size());
        }
        LogUtil.logInfoTagged(TAG, "开始下载流程 -> downloadReal: " + url);
        // Set before any check, so each early return below has to clear it again.
        isLoading = true;
        if (TextUtils.isEmpty(url)) {
            isLoading = false;
            return;
        }
        String filePath = ResourceLoader.getFilePath(url);
        if (TextUtils.isEmpty(filePath)) {
            isLoading = false;
            return;
        }
        File file = new File(filePath);
        // A file already at the final path counts as done: no request is made, and the queue moves
        // on.
        if (file.exists()) {
            isLoading = false;
            judgeSize();
            return;
        }
        String tempPath = ResourceLoader.getTempFilePath(url);
        if (TextUtils.isEmpty(tempPath)) {
            isLoading = false;
            return;
        }

        final File tempFile = new File(tempPath);
        // A leftover temp file from an earlier attempt is removed so the new body does not mix
        // with old bytes.
        if (tempFile.exists()) {
            LogUtil.logInfoTagged(TAG, "Downloading: " + tempPath);
            tempFile.delete();
        }

        LogUtil.logInfoTagged(TAG, "Start downloading: " + tempPath);
        final String finalFilePath = filePath;
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        Request request = builder.build();

        // Asynchronous; the callbacks run on OkHttp's threads, so isLoading is cleared there and
        // the next step is handed to the main-thread handler.
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.logErrorWithTag(TAG, "Download failed: " + e.getMessage());
                tempFile.delete();
                isLoading = false;
                judgeSize();
            }

            @Override
            public void onResponse(Call call, Response response) {
                handleResponse(response, tempFile, finalFilePath);
            }
        });
    }

    /**
     * Only posts message 0; all the gating and dequeueing happen in handleMessage.
     */
    public synchronized void judgeSize() {
        handler.sendEmptyMessage(0);
    }

    private void handleResponse(Response response, File tempFile, String filePath) {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len;
        FileOutputStream out = null;
        try {
            is = response.body().byteStream();
            // A non-2xx reply is turned into an exception so it takes the same cleanup path as a
            // read error.
            if (!response.isSuccessful()) {
                throw new IOException("Unexpected response code: " + response.code());
            }
            out = new FileOutputStream(tempFile);
            while ((len = is.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            out.flush();

            // The rename happens only after the full body is flushed, so the final path never
            // holds a partial file.
            ResourceLoader.renameFile(tempFile.getAbsolutePath(), filePath);
            LogUtil.logInfoTagged(TAG, "Download succeed: " + filePath);
            isLoading = false;
            judgeSize();
        } catch (Exception e) {
            tempFile.delete();
            LogUtil.logErrorWithTag(TAG, "Download failed Exception:\n " + AppUtil.getErrorStack(e, -1));
            isLoading = false;
            judgeSize();
        } finally {
            // Both streams are closed on every path; a close error is only logged.
            try {
                if (is != null)
                    is.close();
                if (out != null)
                    out.close();
            } catch (Exception e) {
                LogUtil.logErrorWithTag(TAG,"Download failed: " + e.getMessage());
            }
        }
    }

    /**
     * Returns without queueing anything when no SD card is found.
     */
    public void download(List<String> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        if (!ResourceLoader.sdCardExist()) {
            LogUtil.logErrorWithTag(TAG, "Download failed: SD card don't exist.");
            return;
        }
        ResourceLoader.createResourceDir("webp");

        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        // Unlike the single-URL download, duplicates are not filtered here.
        this.list.addAll(list);
        LogUtil.logInfoTagged(TAG, "当前待下载的数量 -> download: " + this.list.size());
        // Starts processing through the handler, so batch downloads always wait for Wi-Fi and the
        // other gates.
        judgeSize();
    }

    public boolean stopNow = false;

    public void restart() {
        stopNow = false;
        judgeSize();
    }

    /**
     * Only blocks the handler from starting new downloads; a download already running finishes.
     */
    public void stop() {
        stopNow = true;
        //不清空list，等续播时继续开始下载
    }


    /**
     * Cancels every queued and running call and drops the queue and client; restart() alone will
     * not refill the queue afterwards.
     */
    public void destroy() {
        stopNow = true;
        if (list != null) {
            list.clear();
            list = null;
        }
        if (client != null) {
            client.dispatcher().cancelAll();
            client = null;
        }
        handler.removeCallbacksAndMessages(null);
    }

}
