/*
 * Shows a web page as a banner in a FrameLayout: construction chooses a layout by type, binds the
 * LollipopFixedWebView, applies settings and a link handler, adds room info through
 * WebExtKt.appendRoomInfo and loads the result. The page's link clicks are handled in code:
 * custom-scheme links clear the cache or go to PageRouter, http links load here, and other schemes
 * go to the system. The view registers with the default EventBus on creation and passes each
 * UnionLiveUserEvent tid into the page, so destroyDialog must be called to release it.
 */
package os.imlive.main.ui.live.widget;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.NetworkUtils;

import org.greenrobot.eventbus.ThreadMode;

import os.imlive.main.R;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.event.UnionLiveUserEvent;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.UserRepo;
import os.imlive.main.kt.WebExtKt;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.widget.LollipopFixedWebView;

import okhttp3.HttpUrl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.util.LogUtil;

public class BannerWebView extends FrameLayout {
    public static final String APP_CACHE_DIRNAME = "/webcache";
    public FragmentActivity mHost = null;
    @BindView(R.id.wv)
    public LollipopFixedWebView webView;
    public String url;
    /**
     * A value of 1 selects the type1 layout with a fully transparent background, 2 selects the
     * view_banner_web_2 layout with a transparent color, and anything else selects the plain
     * layout.
     */
    public int type = 0;

    public BannerWebView(FragmentActivity context, String url) {
        super(context);
        mHost = context;
        this.url = url;
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_banner_web, this);
        ButterKnife.bind(this, rootView);
        initView();
    }

    public BannerWebView(FragmentActivity context, String url, int type) {
        super(context);
        mHost = context;
        this.url = url;
        this.type = type;
        View rootView;
        if (type == 1) {
            rootView = LayoutInflater.from(context).inflate(R.layout.view_banner_web_type1, this);
        } else if (type == 2) {
            rootView = LayoutInflater.from(context).inflate(R.layout.view_banner_web_2, this);
        } else {
            rootView = LayoutInflater.from(context).inflate(R.layout.view_banner_web, this);
        }

        // Every layout must contain a LollipopFixedWebView with id wv, because initView relies on
        // webView being bound.
        ButterKnife.bind(this, rootView);
        initView();
    }

    private String getMyToken() {
        User user = getUser();
        if (user != null) {
            return user.getToken();
        }
        return "";
    }

    private long getMyUid() {
        User user = getUser();
        if (user != null) {
            return user.getUid();
        }
        return 0;
    }

    /**
     * Uses the UserManager user, or else loads one through UserRepo and caches it in UserManager.
     * It returns null only when neither has a user, which the token and uid helpers turn into an
     * empty token and uid 0.
     */
    private User getUser() {
        User mUser = UserManager.getInstance().getUser();
        if (mUser == null) {
            User user = new UserRepo().load();
            if (user != null) {
                UserManager.getInstance().setUser(user);
                return user;
            }
        }
        return mUser;
    }

    private void initView() {
        // The registration lasts until destroyDialog, and setLivingUser depends on it.
        EventBus.getDefault().register(this);
        // Settings and the client are installed before the first load, so that load already uses
        // them.
        initWidget();
        // Overwrites the field, which from then on holds the URL actually loaded.
        this.url = WebExtKt.appendRoomInfo(mHost, url);
        if (type == 1) {
            webView.setBackgroundColor(Color.TRANSPARENT);
            webView.getBackground().setAlpha(0);
        } else if (type == 2) {
            // Type 2 only sets the transparent color; unlike type 1, it does not also zero the
            // drawable's alpha.
            webView.setBackgroundColor(Color.TRANSPARENT);
        }
        webView.loadUrl(url);
    }

    private void initWidget() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);//设置适应Html5

        //缩放操作
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);//自适应屏幕

        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCachePath(mHost.getFilesDir().getAbsolutePath() + APP_CACHE_DIRNAME);
        webSettings.setAppCacheEnabled(true);

        // This is decided once, at construction. When offline, cached pages are used even if
        // stale, and the network is used only on a cache miss.
        if (NetworkUtils.isConnected()) {//有网络
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        webSettings.setAllowContentAccess(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21, compatibility mode lets an HTTPS page load some insecure subresources
            // rather than blocking all of them.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }


        webView.setWebViewClient(new WebViewClient(){

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书错误时由默认实现取消加载
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each branch returns true, so the WebView never follows a link by itself.
                if (url.startsWith("popolive")) {
                    HttpUrl poUrl = HttpUrl.parse(url.replaceAll("popolive", "http"));
                    if (poUrl == null) {
                        return true;
                    }
                    //优先处理webview相关的跳转
                    if ("close".equals(poUrl.host())) {
                        // close 不处理
                    } else if ("clearcache".equals(poUrl.host())) {
                        // clearCache(true) also removes disk files, and the cache it clears is
                        // shared by every WebView in the app, not just this one.
                        if (webView != null) {
                            webView.clearCache(true);
                            webView.reload();
                        }
                    } else {
                        //派发到PageRouter
                        PageRouter.jump(mHost, url);
                    }
                    return true;

                } else if(url.startsWith("http")) {
                    view.loadUrl(url);
                    return true;
                } else {
                    // Other schemes are offered to the system as a browsable VIEW intent. If no
                    // app can open it, the exception is printed and the click is still consumed.
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        mHost.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }

        });
    }

    /**
     * Must be called by the owner: it hides and destroys the web view and unregisters from
     * EventBus, and any error is only logged.
     */
    public void destroyDialog() {
        try {
            if (webView != null) {
                webView.getSettings().setBuiltInZoomControls(true);
                webView.setVisibility(View.GONE);
                webView.destroy();
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception re) {
            LogUtil.logVerbose(""+re);
        }

    }

    /**
     * Later URLs get the same room info as the first one. Nothing happens when webView is unbound.
     */
    public void loadUrl(String url) {
        if (webView != null) {
            url = WebExtKt.appendRoomInfo(mHost, url);
            webView.loadUrl(url);
        }
    }

    /**
     * Main-thread handler that runs the page's getTid with the tid quoted; for example, a tid of
     * 123 gives javascript:getTid('123').
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setLivingUser(UnionLiveUserEvent event) {
        if (webView != null && event != null) {
            String jsMethodUrl = "javascript:getTid('" + event.getTid() + "')";
            webView.loadUrl(jsMethodUrl);
            LogUtil.logDebugWithTag("BannerNoClickWebView", "setLivingUser:data=" + event.getTid() + " jsMethodUrl=" + jsMethodUrl);
        }
    }
}
