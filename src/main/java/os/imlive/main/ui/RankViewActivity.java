/*
 * Loads a URL from the launching intent into a JavaScript-enabled WebView under a native title
 * bar, with an error panel driven by a WebErrorAgent. initVariables reads the intent extras.
 * initViews binds the views, configures the WebView, appends room information to the URL and
 * builds the agent. loadData then starts the load with a dialog and a loading timer. The chrome
 * client clears both near the end of the load, while main-frame load errors and
 * WebLoadTimeOutEvent events received through EventBus hand off to the agent. isH5CallbackMatch is
 * decided once from the final URL and keeps the load-error paths from showing the error page.
 */
package os.imlive.main.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.main.R;
import os.imlive.main.data.model.event.WebLoadTimeOutEvent;
import os.imlive.main.kt.WebErrorAgent;
import os.imlive.main.kt.WebExtKt;
import os.imlive.main.mvvm.app.ext.LoadingWebExtKt;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.js.JsAndroid;
import os.imlive.main.ui.widget.LollipopFixedWebView;
import os.imlive.main.util.StatusBarUtil;
import os.imlive.main.util.XStatusBarHelper;

import app.util.LogUtil;

public class RankViewActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    public AppCompatTextView titleTv;

    @BindView(R.id.web_view)
    public LollipopFixedWebView webView;
    @BindView(R.id.rl_web_title)
    public RelativeLayout title;

    @BindView(R.id.empty_ll)
    public ConstraintLayout empty_ll;
    @BindView(R.id.ivClose)
    public ImageView ivClose;
    @BindView(R.id.tvClose)
    public TextView tvClose;

    /**
     * Starts as the URL extra and is replaced in initViews by the version with room info appended.
     * The refresh callback and progress logging read this field, not the url parameters that
     * shadow it inside the WebViewClient.
     */
    public String url;
    /**
     * Only the value "0" hides the title bar; null or any other value leaves it visible.
     */
    public String navbar;
    /**
     * When non-empty, it becomes the "&listtype=..." suffix handed to appendRoomInfo.
     */
    public String listtype;
    public static final String TITLE = "title";
    public static final String TAG = "WebViewActivity";
    public static final String URL = "url";
    /**
     * Title from the intent extra; when it is empty, onPageFinished fills the title bar from the
     * page's own title instead.
     */
    public String webTitle;
    //H5回调地址匹配
    public boolean isH5CallbackMatch = false;

    /**
     * Built in initViews and set to null in onDestroy. Every use checks for null, so callbacks
     * arriving after destroy do nothing.
     */
    public WebErrorAgent agent;


    private WebChromeClient getWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress can report 95 and then 100, so this block may run more than once per
                // load. Using 95 rather than 100 lets the dialog and loading indicator go slightly
                // before the page reports completion.
                if (newProgress >= 95) {
                    cancelDialog();
                    LogUtil.logErrorWithTag(TAG, "onProgressChanged url = " + url);
                    //如果H5走回调地址过来的，显示WebView界面的时候就不需要显示加载
                    if (!isH5CallbackMatch) {
                        LoadingWebExtKt.cancelLoading();
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        };
    }


    private WebViewClient getWebViewClient() {
        return new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtil.logErrorWithTag(TAG, "onPageFinished url = " + url);
                try {
                    // An explicit title from the intent wins; only without one is the page's title
                    // shown, with a null page title mapped to an empty string.
                    if (TextUtils.isEmpty(webTitle)) {
                        titleTv.setText(view.getTitle() == null ? "" : view.getTitle());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // 网页加载错误时调用，显示错误提示界面
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtil.logErrorWithTag(TAG, "onReceivedError error code = " + errorCode + ", error msg = " + description + ", failing url = " + failingUrl);
                // 6.0及以上由 WebResourceRequest 版本的 onReceivedError 处理
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    //如果H5走回调地址过来的，显示WebView界面的时候就不需要显示控件
                    if (agent != null && !isH5CallbackMatch) {
                        agent.showErrorPage();
                    }
                }
            }


            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 默认实现会取消加载
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Routing order: app links starting with "popolive" go to PageRouter, anything
                // starting with "http" (so https too) stays in this WebView, and any other scheme,
                // e.g. "tel:123", is handed to the system as ACTION_VIEW, where a missing handler
                // throws and is caught. Returning true in every branch means the WebView never
                // loads the URL on its own.
                if (url.startsWith("popolive")) {
                    PageRouter.jump(RankViewActivity.this, url);
                    return true;
                }
                if (url.startsWith("http")) {
                    view.loadUrl(url);
                } else {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

            @TargetApi(23)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LogUtil.logErrorWithTag(TAG, "onReceivedError error code = " + error.getErrorCode() + ", error msg = " + error.getDescription() + ", url = " + request.getUrl().getPath());
                //如果H5走回调地址过来的，显示WebView界面的时候就不需要显示控件
                if (request.isForMainFrame() && agent != null && !isH5CallbackMatch) {
                    agent.showErrorPage();
                }
            }
        };
    }

    /**
     * Carries only the URL; navbar, listtype and title stay null, so the title bar is shown and
     * the page's own title is used.
     */
    public static final Intent newIntent(Context context, String url) {
        Intent intent = new Intent(context, RankViewActivity.class);
        intent.putExtra(RankViewActivity.URL, url);
        return intent;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A back key press with page history goes back one page and returns false without calling
        // super, so this key-down event never reaches the activity's normal back handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            //如果历史记录有上一步的数据,则直接回退
            webView.goBack();
            return false;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Maps "0" and "1" to two status bar modes, both with a transparent color; null or any other
     * value leaves the status bar unchanged.
     */
    public void getStateColor(String state) {
        if (state != null) {
            if (state.equals("0")) {
                StatusBarUtil.setStatusBarMode(this, true, this.getResources().getColor(R.color.transparent), true);
            } else if (state.equals("1")) {
                StatusBarUtil.setStatusBarMode(this, false, this.getResources().getColor(R.color.transparent), false);
            }
        }
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // Runs before initViews, so these fields are already set when the URL is decorated and the
        // title applied; any extra absent from the intent stays null.
        url = getIntent().getStringExtra(URL);
        navbar = getIntent().getStringExtra("navbar");
        listtype = getIntent().getStringExtra("listtype");
        webTitle = (getIntent().getStringExtra(TITLE));
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_rank_webview;
    }

    @Override
    public void initViews() {
        // Registered here and unregistered in onDestroy, so loadTimeOut receives events only while
        // the activity is alive.
        EventBus.getDefault().register(this);
        // Views must be bound before webView and the other view fields below are touched.
        ButterKnife.bind(this);
        WebSettings settings = webView.getSettings();
        //webView默认不支持js，这里设置支持
        settings.setJavaScriptEnabled(true);
        // 设置是否可以缩放
        settings.setBuiltInZoomControls(false);
        // 设置是否支持缩放
        settings.setSupportZoom(false);
        //隐藏
        settings.setDisplayZoomControls(false);
        //支持文件缓存 本地存储
        settings.setDomStorageEnabled(true);
        // 打开页面时，自适应屏幕
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        // 缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Exposes a JsAndroid object to page scripts under the global name JsAndroid; this works
        // only because JavaScript was enabled above.
        webView.addJavascriptInterface(new JsAndroid(this), "JsAndroid");
        webView.setWebChromeClient(getWebChromeClient());
        webView.setWebViewClient(getWebViewClient());
        webView.setDownloadListener(new MyWebViewDownLoadListener());

        String color = navbar;
        if (color != null && color.equals("0")) {
            title.setVisibility(View.GONE);
        }
        // For example, listtype "2" gives "&listtype=2", while null or "" adds nothing.
        String type = TextUtils.isEmpty(listtype) ? "" : "&listtype=" + listtype;
        //拼接房间信息
        url = WebExtKt.appendRoomInfo(RankViewActivity.this, url, type);
        // The agent is built after url has been decorated. Its refresh callback reads the field
        // when it runs, restarting the loading timer and reloading the decorated URL.
        agent = new WebErrorAgent(empty_ll, RankViewActivity.this, () -> {
            LoadingWebExtKt.showLoadingAndStartTimer(RankViewActivity.this, true);
            //点击刷新隐藏并且重新加载网页
            webView.loadUrl(url);
        });
        // Decided once from the final URL and not checked again when the page later navigates
        // elsewhere.
        isH5CallbackMatch = agent.matchH5CallbackPath(url);
        LogUtil.logErrorWithTag(TAG, "isH5CallbackMatch = " + isH5CallbackMatch);
        // The text close button is shown in place of the close icon.
        if (ivClose != null) {
            ivClose.setVisibility(View.GONE);
        }
        if (tvClose != null) {
            tvClose.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(webTitle) && titleTv != null) {
            titleTv.setText(webTitle);
        }
    }

    @Override
    public void loadData() {
        // With no URL nothing loads and no dialog or timer starts; otherwise the dialog shown here
        // is dismissed by onProgressChanged at 95 percent.
        if (!TextUtils.isEmpty(url)) {
            showDialogWith(R.string.loading);
            //显示加载并开启计时器
            LoadingWebExtKt.showLoadingAndStartTimer(this, true);
            //加载web页面
            webView.loadUrl(url);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadTimeOut(WebLoadTimeOutEvent event) {
        // Unlike the WebViewClient error paths, this timeout path shows the error page even when
        // isH5CallbackMatch is true.
        if (agent != null) {
            agent.showErrorPage();
        }
    }

    /**
     * setStatusBar Color
     *
     * @param statusColor status color
     */
    @Override
    public void setStatusBar(int statusColor, boolean changeColor) {
        // Both parameters are ignored; the status bar is always made immersive.
        XStatusBarHelper.immersiveStatusBar(this);
    }

    /**
     * Full form of the intent: navbar "0" hides the title bar, listtype is appended to the URL and
     * title overrides the page's own title.
     */
    public static final Intent newIntent(Context context, String navbar, String listtype, String url, String title) {
        Intent intent = new Intent(context, RankViewActivity.class);
        intent.putExtra("navbar", navbar);
        intent.putExtra("listtype", listtype);
        intent.putExtra(RankViewActivity.URL, url);
        intent.putExtra(RankViewActivity.TITLE, title);
        return intent;
    }

    @Override
    public void onBackPressed() {
        // Walks back through page history first and closes the activity only when no history is
        // left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
        Log.e(TAG, "onBackPressed");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        //清除WebView,防止内存泄漏
        try {
            // Teardown runs inside try, so a failure in any step is logged instead of interrupting
            // destroy.
            webView.getSettings().setBuiltInZoomControls(true);
            webView.setVisibility(View.GONE);
            webView.removeAllViews();
            webView.destroy();
        } catch (Exception e) {
            LogUtil.logErrorWithTag(TAG, e.getMessage());
        }
        //WebView显示资源销毁，释放内存
        agent = null;
    }

    @OnClick({R.id.tvClose, R.id.empty_tv_refresh})
    public void onViewClicked(View view) {
        // Both tvClose and empty_tv_refresh are routed here by the binding class, so the view id
        // selects the action.
        int id = view.getId();
        if (id == R.id.empty_tv_refresh) {
            if (agent != null) {
                LogUtil.logErrorWithTag(TAG, "load error refresh WebView url = " + url);
                // Retry is delegated to the agent; nothing happens if onDestroy has already
                // cleared it.
                agent.refreshWebView();
            }
        } else if (id == R.id.tvClose) {
            finish();
        }
    }

    @OnClick(R.id.back_img)
    public void onViewClicked() {
        finish();
    }

    /**
     * Downloads are not saved in the app. The URL is handed to the system as ACTION_VIEW, and a
     * failure such as having no matching app is logged.
     */
    public class MyWebViewDownLoadListener implements DownloadListener {
        private MyWebViewDownLoadListener() {
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                LogUtil.logErrorWithTag(TAG, e.getMessage());
            }
        }
    }
}
