/*
 * Uploads a file's raw bytes as a POST to a pre-issued URL and reports the outcome through a
 * listener. The FileUploadToken supplies the content type, the upload target and the download URL
 * handed back on success. The JSON body, parsed as BaseResponse, decides success or failure. The
 * request runs through OkHttp's enqueue, so listener callbacks arrive on OkHttp's worker threads
 * rather than the main thread, and each one is skipped when the listener is null.
 */
package os.imlive.main.loader;

import com.bytedance.apm.agent.instrumentation.OkHttp3Instrumentation;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.FileUploadToken;
import os.imlive.main.util.GsonTools;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.util.LogUtil;

public class FileUploader {
    public static final String TAG = "FileUploadViewModel";
    /**
     * Timeouts in seconds. The write limit is the largest because the whole file goes out as the
     * request body.
     */
    public static final int CONNECT_TIMEOUT = 60;
    public static final int READ_TIMEOUT = 120;
    public static final int WRITE_TIMEOUT = 600;

    /**
     * At most one of these runs per upload.
     */
    public interface OnFileUploadListener {
        void onFailed(String msg);

        void onSucceed(String uri);
    }

    /**
     * Builds a new client on each call, configured with the timeouts above.
     */
    public static void upload(FileUploadToken fileUploadToken, File file, OnFileUploadListener listener) {
        // MediaType.parse returns null for a malformed content type, and the body is then sent
        // without a Content-Type.
        MediaType mediaType = MediaType.parse(fileUploadToken.getContentType());
        RequestBody body = RequestBody.create(mediaType, file);

        Request request = new Request.Builder()
                .url(fileUploadToken.getUploadUrl())
                .post(body)
                .build();

        // The client comes from OkHttp3Instrumentation.build instead of builder.build(), so it is
        // created through that APM library.
        OkHttpClient httpClient = OkHttp3Instrumentation.build(new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS));

        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) {
                    // e.getMessage() may be null and is passed on unchanged.
                    listener.onFailed(e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody responseBody = response.body();

                if (responseBody == null) {
                    if (listener != null) {
                        listener.onFailed(response.message() + "上传失败, responseBody==null");
                    }
                    return;
                }

                // string() reads the whole body into memory. An IOException here leaves the
                // callback, and neither listener method runs.
                String body = responseBody.string();
                LogUtil.logInfoTagged(TAG, "upload response: response="+response+", responseBody="+body);

                // Success depends only on the parsed body, not on the HTTP status code.
                BaseResponse baseResponse = GsonTools.fromJson(body, BaseResponse.class);
                if (baseResponse == null) {
                    if (listener != null) {
                        listener.onFailed("上传失败, baseResponse==null");
                    }
                    return;
                }

                if (baseResponse.succeed()) {
                    if (listener != null) {
                        // The reported URL comes from the token, not from the server's reply.
                        listener.onSucceed(fileUploadToken.getDownloadUrl());
                    }
                } else {
                    if (listener != null) {
                        listener.onFailed(baseResponse.getMsg());
                    }
                }
            }
        });
    }
}
