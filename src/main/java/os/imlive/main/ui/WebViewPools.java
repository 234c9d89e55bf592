/*
 * Creates and disposes RoundWebView instances for activities and clears web cookies and storage.
 * getInstance hands out one shared instance, created lazily with compareAndSet so concurrent
 * callers agree on it. acquireWebView builds a new view around a MutableContextWrapper of the
 * activity, and recycle points that wrapper at the application context before destroying the view,
 * so the activity is no longer referenced. destroy() destroys and removes whatever views mWebViews
 * holds.
 */
package os.imlive.main.ui;

import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebStorage;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import os.imlive.main.ui.widget.RoundWebView;

public class WebViewPools {
    /**
     * Holds the single instance; compareAndSet on it decides which caller's instance wins.
     */
    public final static AtomicReference<WebViewPools> mAtomicReference = new AtomicReference<>();

    public static WebViewPools mWebPools = null;

    public Object lock = new Object();
    public final Map<String, RoundWebView> mWebViews = new HashMap<>();

    /**
     * Returns null for a null, finishing or destroyed activity, so callers must handle null;
     * otherwise each call builds a new view rather than taking one from mWebViews.
     */
    private RoundWebView acquireWebViewInternal(Activity id, String key) {
        if (id == null || id.isDestroyed() || id.isFinishing()) {
            return null;
        }
        WeakReference<Activity> contextWeakReference = new WeakReference<>(id);
        return new RoundWebView(new MutableContextWrapper(contextWeakReference.get()), null);
    }

    private void recycleInternal(RoundWebView webView, String key) {
        try {
            // Swapping the wrapper's base to the application context before destroy drops the
            // view's reference to the activity.
            if (webView.getContext() instanceof MutableContextWrapper) {
                MutableContextWrapper mContext = (MutableContextWrapper) webView.getContext();
                mContext.setBaseContext(mContext.getApplicationContext());
                webView.destroy();
            }
            if (webView.getContext() instanceof Activity) {
                throw new RuntimeException("leaked");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 清除Cookies
     */
    public static void clearCookies(Context context) {
        // createInstance must precede CookieSyncManager.getInstance, which the pre-22 branch
        // calls; cookies and storage are cleared for every origin, not one site.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // 清理Session Cookie
        cookieManager.removeSessionCookie();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // From API 22, removal runs asynchronously with no callback, and flush writes the
            // cleared store to disk.
            cookieManager.removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {//版本小于22
            cookieManager.removeAllCookie();
            // 立即同步
            CookieSyncManager.getInstance().sync();
        }
        //清除存储数据
        WebStorage.getInstance().deleteAllData();
    }

    public static WebViewPools getInstance() {
        // Returns the cached instance if set; otherwise tries to install a fresh one. A caller
        // that loses the race keeps looping until the winner publishes mWebPools, so every caller
        // gets the instance held in mAtomicReference.
        do {
            final WebViewPools webViewPools = mWebPools;
            if (webViewPools != null) {
                return webViewPools;
            }
        } while (!mAtomicReference.compareAndSet(null, new WebViewPools()));
        mWebPools = mAtomicReference.get();
        return mWebPools;
    }


    public RoundWebView acquireWebView(final Activity context, String url) {
        return acquireWebViewInternal(context, url);
    }

    /**
     * Destroys the view directly, without the context swap that recycle performs.
     */
    public void destroy(RoundWebView webView) {
        webView.destroy();
    }

    public void recycle(final RoundWebView webView, String url) {
        recycleInternal(webView, url);
    }

    public void destroy() {
        // Removing through the iterator drops entries during traversal without
        // ConcurrentModificationException, leaving the map empty.
        Iterator<Map.Entry<String, RoundWebView>> it = mWebViews.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, RoundWebView> entry = it.next();
            entry.getValue().destroy();
            it.remove();
        }
    }

}
