/*
 * Hosts a WebView that loads a page URL handed in through the fragment arguments, so the same
 * values come back when the system recreates the fragment. Each constructor stores the URL plus
 * either a resume-refresh flag or a transparent-background flag. initVariables reads those back,
 * then initViews configures the WebView settings and link handling. After that the URL gets room
 * info appended, the optional transparent background is applied, and the page is loaded. Links are
 * routed to in-page actions, the app's page router, an external app, or this same WebView.
 * onResume can ask the page to refresh its data.
 */
package os.imlive.main.ui.base;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;

import os.imlive.main.R;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.UserRepo;
import os.imlive.main.kt.WebExtKt;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.widget.LollipopFixedWebView;

import okhttp3.HttpUrl;

import app.util.LogUtil;

public class WebViewFragment extends BaseFragment {

    public FragmentActivity context;
    public String url;

    @BindView(R.id.web_view)
    public LollipopFixedWebView webView;
    public boolean alphaBg;
    /**
     * The value 1 makes onResume call the page's refresh function, and any other value turns that
     * off.
     */
    public int needResumeRefresh = 1;
    /**
     * Appended to the app's private files directory to form the WebView application-cache path.
     */
    public static final String APP_CACHE_DIRNAME = "/webcache";
    private static final String URL = "url";
    private static final String ALPHA_BG = "alphaBg";
    private static final String NEED_RESUME_REFRESH = "needResumeRefresh";

    /**
     * Used when the system recreates the fragment, and every field is then refilled from the
     * arguments in initVariables.
     */
    public WebViewFragment() {
    }

    public WebViewFragment(@NonNull FragmentActivity context, String url, int needResumeRefresh) {
        this.context = context;
        this.url = url;
        this.needResumeRefresh = needResumeRefresh;
        Bundle args = new Bundle();
        args.putString(URL, url);
        args.putInt(NEED_RESUME_REFRESH, needResumeRefresh);
        setArguments(args);
    }

    public WebViewFragment(@NonNull FragmentActivity context, String url, boolean alphaBg) {
        this.context = context;
        this.alphaBg = alphaBg;
        this.url = url;
        Bundle args = new Bundle();
        args.putString(URL, url);
        args.putBoolean(ALPHA_BG, alphaBg);
        setArguments(args);
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_webview;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        context = requireActivity();
        Bundle args = requireArguments();
        url = args.getString(URL);
        alphaBg = args.getBoolean(ALPHA_BG);
        // Defaults to 1 when the key is absent, so a fragment built with the alphaBg constructor
        // still refreshes on resume, while one built with the int constructor gets alphaBg false.
        needResumeRefresh = args.getInt(NEED_RESUME_REFRESH, 1);
    }

    @Override
    public void initViews(View view) {
        initView();
    }

    @Override
    public void loadData() {

    }
    /**
     * Prefers the in-memory user and falls back to the repository, caching a loaded user back into
     * UserManager so later calls skip the load; returns null only when both are empty.
     */
    private User getUser(){
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            user = new UserRepo().load();
            if (user != null) {
                UserManager.getInstance().setUser(user);
            } else
                return null;
        }
        return user;
    }
    /**
     * Returns an empty string, not null, when no user is available.
     */
    private String getMyToken() {
        User user=getUser();
        if (user!=null)
            return user.getToken();
        else
            return "";
    }
    /**
     * Returns 0 as the uid when no user is available.
     */
    private long getMyUid() {
        User user=getUser();
        if (user!=null)
            return user.getUid();
        else
            return 0;
    }
    private void initView() {
        initWidget();
        // Room info is appended before the load, so the stored url field holds the extended
        // address from here on.
        url = WebExtKt.appendRoomInfo(context, url);
        if (alphaBg) {
            webView.setBackgroundColor(Color.TRANSPARENT);//透明背景
            // setBackgroundColor has just installed a color drawable, so getBackground is non-null
            // here and its alpha can be zeroed.
            webView.getBackground().setAlpha(0);//0~255透明度值
        }
        LogUtil.logInfo("url = " + url);
        webView.loadUrl(url);
    }

    private void initWidget() {

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);//隐藏缩放控件
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);//是否显示缩放按钮
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//把html中的内容放大webview等宽的一列中
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setDatabaseEnabled(true);//设置是否启用数据库API。默认是false

        String appCachePath = context.getFilesDir().getAbsolutePath()
                + APP_CACHE_DIRNAME;
        webSettings.setAppCachePath(appCachePath);//设置应用程序缓存API的路径。
        webSettings.setAppCacheEnabled(true);//设置是否启用应用程序缓存API。默认是false
        // The cache mode is chosen once, from connectivity at setup time, and is not changed if
        // the network comes or goes later.
        if (NetworkUtils.isConnected()) {
            //根据cache-control获取数据
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            //没网，则从本地获取，即离线加载
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webSettings.setAllowContentAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String requestUrl) {
                if (requestUrl.startsWith("popolive")) {
                    // Swapping the prefix for http lets HttpUrl parse the link and expose its
                    // host, for example a link with host clearcache parses to host "clearcache";
                    // an unparsable link is consumed and ignored.
                    HttpUrl parse = HttpUrl.parse(requestUrl.replaceAll("popolive", "http"));
                    if (parse == null) return true;

                    if ("close".equals(parse.host())) {
                        // close 指令在此不做处理
                    } else if ("clearcache".equals(parse.host())) {
                        if (webView != null) {
                            webView.clearCache(true);
                            webView.reload();
                        }
                    } else {
                        // Hosts other than close and clearcache are passed to PageRouter with the
                        // original, unmodified URL.
                        PageRouter.jump(context, requestUrl);

                    }

                    return true;
                } else if (!requestUrl.startsWith("http")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(requestUrl);
                        intent.setData(content_url);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } else {
                    // The http prefix also matches https, so both are loaded explicitly in this
                    // same WebView rather than leaving it to the default handling.
                    view.loadUrl(requestUrl);
                    return true;
                }

            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });

        webView.setDownloadListener(new MyWebViewDownLoadListener());

    }

    /**
     * Hides and destroys the WebView, and any exception during teardown is swallowed.
     */
    public void destroyDialog() {
        try {
            if (webView != null) {
                webView.getSettings().setBuiltInZoomControls(true);
                webView.setVisibility(View.GONE);
                webView.destroy();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null && needResumeRefresh == 1)
            webView.loadUrl("javascript:refreshData&&refreshData()");
    }

    public void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * Opens download links in whatever app handles a VIEW intent for the URL instead of
     * downloading in place; failures are ignored.
     */
    public class MyWebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String contentType, long contentLength) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            } catch (Exception e) {

            }
        }
    }

}
