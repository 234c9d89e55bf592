/*
 * OkHttp interceptor that makes every request path start with a fixed prefix. It rebuilds the URL
 * from scheme, host, port, path and query, then sends the rewritten request on down the chain.
 */
package app.network;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.HttpUrl;

public class PathPrefixInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request original = chain.request();

        HttpUrl originalUrl = original.url();

        String scheme = originalUrl.scheme();
        String host = originalUrl.host();
        String oldPath = originalUrl.encodedPath();
        String query = originalUrl.encodedQuery();

        String prefix = "/plpl";

        // A path that already starts with the prefix is kept as is, so it is never doubled:
        // "/api/user" becomes "/plpl/api/user", while "/plpl/api" stays the same.
        String newPath = oldPath.startsWith(prefix) ? oldPath : prefix + oldPath;

        StringBuffer url = new StringBuffer();
        url.append(scheme)
                .append("://")
                .append(host)
                .append(":")
                .append(originalUrl.port())
                .append(newPath);

        if (!TextUtils.isEmpty(query)) {
            url.append("?").append(query);
        }
        Request.Builder requestBuilder = original.newBuilder();
        requestBuilder.url(url.toString());
        Request request = requestBuilder.build();

        return chain.proceed(request);
    }
}
