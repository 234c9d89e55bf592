package app.network;

import android.text.TextUtils;

import java.io.IOException;

import t.a0_2;
import t.g0;
import t.i0;
import t.z_2;

public class PathPrefixInterceptor implements a0_2 {

    @Override
    public i0 intercept(a0_2.a chain) throws IOException {
        g0 original = chain.request();

        z_2 originalUrl = original.j();

        String scheme = originalUrl.H();
        String host = originalUrl.n();
        String oldPath = originalUrl.h();
        String query = originalUrl.j();

        String prefix = "/plpl";

        String newPath = oldPath.startsWith(prefix) ? oldPath : prefix + oldPath;

        StringBuffer url = new StringBuffer();
        url.append(scheme)
                .append("://")
                .append(host)
                .append(newPath);

        if (!TextUtils.isEmpty(query)) {
            url.append("?").append(query);
        }
        g0.a requestBuilder = original.h();
        requestBuilder.j(url.toString());
        g0 request = requestBuilder.b();

        return chain.a(request);
    }
}
