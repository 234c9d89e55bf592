/*
 * OkHttp interceptor that passes the request URL to an optional listener before the request goes
 * down the chain, and again after a response returns.
 */
package app.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.HttpUrl;

public final class LoggingInterceptor implements Interceptor {

    public interface RequestListener2 {

        void beforeRequest(HttpUrl url);

        void afterResponse(HttpUrl url);
    }

    public final RequestListener2 listener;

    public LoggingInterceptor(RequestListener2 listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        if (listener != null) {
            listener.beforeRequest(url);
        }
        try {
            // If proceed throws, afterResponse is not called, so the listener sees beforeRequest
            // with no matching afterResponse.
            Response response = chain.proceed(request);
            if (listener != null) {
                listener.afterResponse(url);
            }
            return response;
        } catch (Exception exception) {
            throw exception;
        }
    }
}
