/*
 * Fetches the IM server settings with one asynchronous OkHttp request per fetch call, parses the
 * JSON body into IMServerResponse with Gson and reports through FetchCallback. A new client is
 * built on each call, with RetryInterceptor added before the logging interceptor, so retries
 * happen inside the call before any callback runs. Results reach FetchCallback on OkHttp's
 * background callback thread, not on the caller's thread.
 */
package com.lorbevia.im.mqtt.manager;

import com.google.gson.Gson;
import com.lorbevia.im.api.ConnOpts;

import java.io.IOException;
import java.util.Arrays;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionSpec;
import okhttp3.logging.HttpLoggingInterceptor;

import app.util.LogUtil;

/**
 * This util class is responsible of fetching the current IM server settings from a remote API.
 * Do not manipulate it by yourself.
 */
public final class IMSettingFetcher {

    public static final String TAG = "mqtt" + IMSettingFetcher.class.getName();

    public final FetchCallback callback;

    public IMSettingFetcher(FetchCallback callback) {
        this.callback = callback;
    }

    public void fetch(ConnOpts connOpts) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new RetryInterceptor(connOpts.getImSettingMaxFetchRetry()));
        builder.addInterceptor(new HttpLoggingInterceptor());
        // For plain http URLs the allowed connection specs are set to include CLEARTEXT alongside
        // the two TLS specs; https URLs keep the client's defaults.
        if (connOpts.getImSettingRequestUrl().startsWith("http://")) {
            builder.connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT));
        }
        OkHttpClient client = builder.build();
        Request.Builder reqBuilder = new Request.Builder();
        reqBuilder.url(connOpts.getImSettingRequestUrl());
        client.newCall(reqBuilder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.logErrorWithTag(TAG, "Fetch IM server setting failed, url=" + connOpts.getImSettingRequestUrl() + ", IOException=" + (e == null ? "null" : e.toString()));
                callback.onFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The HTTP status is not checked here, so any response with a body is parsed. A
                // Gson parse error, or any exception thrown by onFetched itself, is routed to
                // onFailed.
                if (response.body() != null) {
                    String ret = response.body().string();
                    LogUtil.logInfoWithTag(TAG, "Fetch IM Server setting, response body=" + ret);
                    try {
                        IMServerResponse resp = new Gson().fromJson(ret, IMServerResponse.class);
                        callback.onFetched(resp);
                    } catch (Exception e) {
                        callback.onFailed();
                    }
                } else {
                    LogUtil.logInfoWithTag(TAG, "Fetch IM server setting failed, empty response body");
                    callback.onFailed();
                }
            }
        });
    }

    /**
     * Repeats a request whose first attempt threw an IOException, sleeping 10 s before each
     * further attempt, with at most maxRetry extra attempts.
     */
    public static class RetryInterceptor implements Interceptor {

        public final int maxRetry;

        public RetryInterceptor(int maxRetry) {
            this.maxRetry = maxRetry;
        }


        private RespOrException tryResponse(Interceptor.Chain chain) {
            RespOrException respOrException = new RespOrException();
            try {
                Response response = chain.proceed(chain.request());
                respOrException.response = response;
            } catch (IOException ioe) {
                respOrException.ioe = ioe;
            }
            return respOrException;
        }

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            RespOrException respOrException = tryResponse(chain);
            if (respOrException.response != null) {
                return respOrException.response;
            }

            // Retry only while the request keeps failing, waiting between attempts.
            int count = 0;
            // The loop is reached only when the first attempt threw; it then continues while
            // attempts throw or return a non-successful status. Example: maxRetry 3 and every
            // attempt throwing gives 4 attempts and 30 s of sleep, then the last IOException is
            // rethrown; maxRetry 0 rethrows the first one at once.
            while (!respOrException.isRespSuccessful() && count < maxRetry) {
                count++;
                try {
                    Thread.sleep(10000L);
                } catch (InterruptedException ignored) {
                }
                if (respOrException.response != null) {
                    // The earlier response is closed before the chain runs again, so only the
                    // response finally returned stays open.
                    respOrException.response.close();
                }
                respOrException = tryResponse(chain);
            }

            // Once retries run out, a response is returned even if unsuccessful; the exception is
            // thrown only when the last attempt produced no response.
            if (!respOrException.isRespSuccessful() && respOrException.response == null) {
                throw respOrException.ioe;
            }
            return respOrException.response;
        }

        public static class RespOrException {
            public Response response;
            public IOException ioe;

            private RespOrException() {
            }

            public boolean isRespSuccessful() {
                return response != null && response.isSuccessful();
            }
        }
    }

    public static class IMServerResponse {
        public final String url;

        public IMServerResponse(String url) {
            this.url = url;
        }

        public String getUrl() {
            // Drops at most one trailing slash: "host/" gives "host", while "host//" gives
            // "host/".
            return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
        }
    }

    public interface FetchCallback {
        void onFetched(IMServerResponse response);

        void onFailed();
    }
}
