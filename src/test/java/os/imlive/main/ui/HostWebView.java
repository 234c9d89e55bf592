package os.imlive.main.ui;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Application;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The host's web view (robolectric.properties): Robolectric's, which renders no page, with the frame its
 * layout gives it. A WebView hands its frame to the web engine, which under Robolectric keeps none, so
 * every web view was laid out 0x0; here the frame is set as for any view.
 * It plays the host's part of a page load as a phone's web view does, without rendering: an http(s) address
 * is fetched on a thread of its own, and the app's clients hear, on the main looper, the page start, its
 * progress, its title and its end, or its error.
 */
@Implements(WebView.class)
public class HostWebView extends ShadowWebView {

    private static final Pattern TITLE = Pattern.compile("<title[^>]*>(.*?)</title>",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    @RealObject
    private WebView real;

    /** The title of the page loaded last, once it is in. */
    private String title;

    /** Counts the loads: a load that another followed reports no more. */
    private int loads;

    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
        return reflector(Frame.class, real).setFrame(left, top, right, bottom);
    }

    @Implementation
    protected void loadUrl(String url, Map<String, String> headers) {
        super.loadUrl(url, headers);
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) return;
        int load = ++loads;
        title = null;
        Application app = RuntimeEnvironment.getApplication();
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            if (current(load, app)) client().onPageStarted(real, url, null);
        });
        Thread fetch = new Thread(() -> {
            int status;
            String page = "";
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                c.setConnectTimeout(10000);
                c.setReadTimeout(10000);
                if (headers != null) headers.forEach(c::setRequestProperty);
                status = c.getResponseCode();
                try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
                    if (in != null) page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            } catch (IOException e) {
                status = -1;
            }
            int code = status;
            Matcher m = TITLE.matcher(page);
            String found = m.find() ? m.group(1).trim() : "";
            main.post(() -> {
                if (!current(load, app)) return;
                WebResourceRequest request = request(url, headers);
                if (code < 0) {
                    client().onReceivedError(real, request, error(WebViewClient.ERROR_CONNECT, "net::ERR_CONNECTION_REFUSED"));
                } else if (code >= 400) {
                    client().onReceivedHttpError(real, request, new WebResourceResponse("text/html", "utf-8", code,
                            "HTTP " + code, Collections.emptyMap(), new ByteArrayInputStream(new byte[0])));
                }
                if (!found.isEmpty()) title = found;
                if (getWebChromeClient() != null) {
                    getWebChromeClient().onProgressChanged(real, 100);
                    if (!found.isEmpty()) getWebChromeClient().onReceivedTitle(real, found);
                }
                client().onPageFinished(real, url);
            });
        }, "web-view-load");
        fetch.setDaemon(true);
        fetch.start();
    }

    /** The page's title once it is in, else the address, as Robolectric's. */
    @Implementation
    protected String getTitle() {
        return title != null ? title : super.getTitle();
    }

    private boolean current(int load, Application app) {
        return load == loads && !wasDestroyCalled() && RuntimeEnvironment.getApplication() == app;
    }

    private WebViewClient client() {
        return getWebViewClient() != null ? getWebViewClient() : new WebViewClient();
    }

    private static WebResourceRequest request(String url, Map<String, String> headers) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return headers != null ? headers : Collections.emptyMap(); }
        };
    }

    private static WebResourceError error(int code, String description) {
        return new WebResourceError() {
            public int getErrorCode() { return code; }
            public CharSequence getDescription() { return description; }
        };
    }

    @ForType(View.class)
    interface Frame {
        @Direct
        boolean setFrame(int left, int top, int right, int bottom);
    }
}
