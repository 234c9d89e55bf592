/*
 * Shows a web page inside the app, with a close text button, a customer-service button and an
 * error panel. The URL comes in as an intent extra and may get room info appended. It is loaded in
 * loadData, which depends on initVariables having set url and initViews having bound and
 * configured the views. A WebErrorAgent shows the empty_ll panel after a main-frame load error or
 * a WebLoadTimeOutEvent from the EventBus, and its retry callback reloads the page. Link clicks
 * are routed to PageRouter, loaded in place on the same host, or passed to the system.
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
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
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
import os.imlive.main.data.http.CustomerExtKt;
import os.imlive.main.data.model.event.WebLoadTimeOutEvent;
import os.imlive.main.kt.WebErrorAgent;
import os.imlive.main.kt.WebExtKt;
import os.imlive.main.mvvm.app.ext.LoadingWebExtKt;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.js.JsAndroid;
import os.imlive.main.ui.widget.LollipopFixedWebView;
import os.imlive.main.util.WebUploader;

import app.util.LogUtil;

/**
 * Views are filled by ButterKnife.bind in initViews, so none of the view fields below may be used
 * before that call.
 */
public class WebViewWithServiceActivity extends BaseActivity {

    public static final String TAG = "WebViewWithServiceActivity";
    /**
     * Intent extra key, written by both newIntent overloads and read in initVariables.
     */
    public static final String URL = "url";

    @BindView(R.id.ivClose)
    public ImageView ivClose;
    @BindView(R.id.tvClose)
    public TextView tvClose;
    @BindView(R.id.title_tv)
    public AppCompatTextView titleTv;
    @BindView(R.id.web_view)
    public LollipopFixedWebView webView;
    @BindView(R.id.rl_web_title)
    public RelativeLayout title;
    @BindView(R.id.bt_service)
    public ImageView btService;
    @BindView(R.id.empty_ll)
    public ConstraintLayout empty_ll;
    public String url;

    /**
     * Set in initViews and cleared in onDestroy, so callbacks that arrive later check it for null
     * first.
     */
    public WebErrorAgent agent;
    // 链接是否匹配H5回调路径
    public boolean isH5CallbackMatch = false;

    // 是否拼接房间公共参数，默认拼接
    public boolean appendInfo = true;

    /**
     * The appendInfo extra is not set here, so initVariables reads its default of true and room
     * info gets appended.
     */
    public static final Intent newIntent(Context context, String url) {
        Intent intent = new Intent(context, WebViewWithServiceActivity.class);
        intent.putExtra(URL, url);
        return intent;
    }

    /**
     * Same as the one-argument overload, but also adds navbar and listtype extras.
     */
    public static final Intent newIntent(Context context, String navBar, String listType, String url) {
        Intent intent = new Intent(context, WebViewWithServiceActivity.class);
        intent.putExtra("navbar", navBar);
        intent.putExtra("listtype", listType);
        intent.putExtra(URL, url);
        return intent;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A back key-down with web history goes back one page and returns without calling super,
        // so the event goes no further; without history the key follows the normal Activity path.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) { //表示按返回键
                if (webView.canGoBack()) {
                    webView.goBack();//后退
                    return false;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Created in initVariables. It handles file-chooser requests from the page and their activity
     * results, and is released in onDestroy.
     */
    public WebUploader uploader;

    /**
     * Gives each download URL to an ACTION_VIEW intent, so another app fetches the file.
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
                LogUtil.logVerboseWithTag(TAG, e.getMessage());
            }
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_webview_service;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // Null if the extra is absent; loadData then loads nothing.
        url = getIntent().getStringExtra(URL);
        appendInfo = getIntent().getBooleanExtra("appendInfo", true);
        uploader = new WebUploader(this);
    }

    @Override
    public void initViews() {
        // Registration is needed for loadTimeOut to get events; onDestroy unregisters, and the two
        // calls must stay paired.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        // Every load goes to the network, so the page is never served from the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //不加载https页面中的http内容
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        btService.setOnClickListener(v -> CustomerExtKt.goCustomer(this));

        // Pages can call methods of the JsAndroid object through the global name "JsAndroid"; this
        // only works because JavaScript is enabled above.
        webView.addJavascriptInterface(new JsAndroid(this), "JsAndroid");
        webView.setWebChromeClient(getWebChromeClient());
        webView.setWebViewClient(getWebViewClient());
        webView.setDownloadListener(new MyWebViewDownLoadListener());
        // The append runs before the agent and the callback-path check are set up, so both, and
        // any retry, use the final URL.
        if (appendInfo) {
            url = WebExtKt.appendRoomInfoOutside(this, url);
        }

        // The retry callback reads the url field when it runs, restarts the loading overlay and
        // its timer, and reloads.
        agent = new WebErrorAgent(empty_ll,this, () -> {
            LoadingWebExtKt.showLoadingAndStartTimer(this, true);
            webView.loadUrl(url);
        });
        // Checked once per URL. When true, load errors don't show the error panel and the loading
        // overlay is not closed at 95% progress.
        isH5CallbackMatch = agent.matchH5CallbackPath(url);
        LogUtil.logErrorWithTag(TAG, "isH5CallbackMatch = " + isH5CallbackMatch);

        if (ivClose != null) {
            ivClose.setVisibility(View.GONE);
        }
        if (tvClose != null) {
            tvClose.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadData() {
        // A null or empty url shows no dialog and starts nothing.
        if (!TextUtils.isEmpty(url)) {
            // Starts two indicators: the dialog that cancelDialog closes, and the loading overlay
            // that cancelLoading closes.
            showDialogWith(R.string.loading);
            LoadingWebExtKt.showLoadingAndStartTimer(this, true);
            LogUtil.logDebug("url = " + url);
            webView.loadUrl(url);
        }
    }

    /**
     * Runs on the main thread for any WebLoadTimeOutEvent posted to the default bus while this
     * activity is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadTimeOut(WebLoadTimeOutEvent event) {
        if (agent != null) {
            agent.showErrorPage();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on so a pending file chooser callback reaches the page.
        if (uploader != null) {
            uploader.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The null check covers a call after the views were unbound.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
            finish();
        }
        LogUtil.logDebugWithTag(TAG, "onBackPressed");
    }

    @Override
    public void onDestroy() {
        // Unregistering first means no timeout event can reach a destroyed WebView.
        EventBus.getDefault().unregister(this);
        if (webView != null) {
            // The WebView is hidden and emptied before destroy. Any exception is only logged, so
            // the uploader and super.onDestroy still run.
            try {
                webView.getSettings().setBuiltInZoomControls(true);
                webView.setVisibility(View.GONE);
                webView.removeAllViews();
                webView.destroy();
            } catch (Exception e) {
                LogUtil.logVerboseWithTag(TAG, e.getMessage());
            }
        }

        if (uploader != null) {
            uploader.onDestroy();
        }
        agent = null;
        super.onDestroy();
    }

    /**
     * 获取 WebViewClient
     * shouldOverrideUrlLoading 返回true，表示是程序自己处理的url
     */
    private WebViewClient getWebViewClient() {
        return new WebViewClient() {
            @Override
            // 页面加载完成后设置标题
            public void onPageFinished(WebView webView, String url) {
                LogUtil.logErrorWithTag(TAG, "onPageFinished url = " + url);
                try {
                    // A page with no title clears the header instead of keeping the old text.
                    titleTv.setText(webView.getTitle() == null ? "" : webView.getTitle());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            //false：表示程序无法处理，url自己处理  true：表示程序处理，不需要url进行处理
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs with this custom prefix never load in the WebView; PageRouter handles them.
                if (url.startsWith("popolive")) {
                    PageRouter.jump(WebViewWithServiceActivity.this, url);
                    return true;
                }
                //非http协议及其他站点的链接交给系统处理
                if (url.startsWith("http") && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(WebViewWithServiceActivity.this.url).getHost())) {
                    view.loadUrl(url);
                } else {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
                // 证书校验失败时取消加载
                super.onReceivedSslError(webView, handler, error);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String des, String failingUrl) {
                super.onReceivedError(webView, errorCode, des, failingUrl);
                LogUtil.logErrorWithTag(TAG, "onReceivedError error code = " + errorCode + ", error msg = " + des + ", failing url = " + failingUrl);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return;
                }
                if (agent != null && !isH5CallbackMatch) {
                    agent.showErrorPage();
                }
            }

            @TargetApi(23)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LogUtil.logErrorWithTag(TAG, "onReceivedError error code = " + error.getErrorCode() + ", error msg = " + error.getDescription() + ", url = " + request.getUrl().getPath());
                // Only main-frame failures show the panel, so a broken image or script doesn't
                // hide a page that otherwise loaded.
                if (request.isForMainFrame() && agent != null && !isH5CallbackMatch) {
                    agent.showErrorPage();
                }
            }
        };
    }


    private WebChromeClient getWebChromeClient() {
        return new WebChromeClient() {
            @Override
            // 加载进度达到95时关闭加载框
            public void onProgressChanged(WebView webView, int newProgress) {
                // Both loaders close at 95% rather than waiting for 100. Example: progress 94
                // leaves the dialog open, 95 closes it.
                if (newProgress >= 95) {
                    cancelDialog();
                    LogUtil.logErrorWithTag(TAG, "onProgressChanged url = " + url);
                    // The overlay stays up for H5 callback pages.
                    if (!isH5CallbackMatch) {
                        LoadingWebExtKt.cancelLoading();
                    }
                }
                super.onProgressChanged(webView, newProgress);
            }

            @Override
            // 文件选择交给 WebUploader 处理
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                if (uploader != null) {
                    // The uploader stores the callback and answers it from onActivityResult once
                    // the user picks files.
                    uploader.onShowFileChooser(filePathCallback, fileChooserParams);
                }
                return true;
            }
        };
    }

    @OnClick({R.id.empty_tv_refresh, R.id.tvClose})
    public void onViewClicked(View view) {
        // One handler serves both ids: refresh asks the agent to reload, and close ends the
        // activity even when web history exists.
        switch (view.getId()) {
            case R.id.empty_tv_refresh:
                if (agent != null) {
                    LogUtil.logErrorWithTag(TAG, "load error refresh WebView url = " + url);
                    agent.refreshWebView();
                }
                break;
            case R.id.tvClose:
                finish();
                break;
        }
    }

    /**
     * The title-bar back image uses the same history-first logic as the system back button.
     */
    @OnClick(R.id.back_img)
    public void onViewClicked() {
        onBackPressed();
    }
}
