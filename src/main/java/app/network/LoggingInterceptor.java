package app.network;

import java.io.IOException;

import t.a0_2;
import t.g0;
import t.i0;
import t.z_2;

public final class LoggingInterceptor implements a0_2 {

    public interface RequestListener2 {

        void beforeRequest(z_2 url);

        void afterResponse(z_2 url);
    }

    public final RequestListener2 listener;

    public LoggingInterceptor(RequestListener2 listener) {
        this.listener = listener;
    }

    @Override
    public i0 intercept(a0_2.a chain) throws IOException {
        g0 request = chain.request();
        z_2 url = request.j();
        if (listener != null) {
            listener.beforeRequest(url);
        }
        try {
            i0 response = chain.a(request);
            if (listener != null) {
                listener.afterResponse(url);
            }
            return response;
        } catch (Exception exception) {
            throw exception;
        }
    }
}
