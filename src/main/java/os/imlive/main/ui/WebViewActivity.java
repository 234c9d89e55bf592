/*
 * Hosts one web page in an activity, loading a URL passed in the launching Intent and bridging the
 * page to native code. initVariables reads the url, title and appendInfo extras. initViews
 * configures the WebView, installs the JavaScript bridge, the chrome and page clients and the
 * download listener, and builds the error agent whose retry reloads the same url; loadData then
 * starts the load behind loading indicators. Load errors and timeout events send the page to the
 * agent's error page, while EventBus events push JavaScript calls into the page. The activity
 * registers with EventBus in initViews and unregisters in onDestroy, where the WebView is also
 * torn down.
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
import android.webkit.PermissionRequest;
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
import os.imlive.main.data.model.event.WebLoadTimeOutEvent;
import os.imlive.main.data.model.event.WebSwishActionEvent;
import os.imlive.main.kt.WebErrorAgent;
import os.imlive.main.kt.WebExtKt;
import os.imlive.main.mvvm.app.ext.LoadingWebExtKt;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.js.JsAndroid;
import os.imlive.main.ui.widget.LollipopFixedWebView;
import os.imlive.main.util.WebUploader;

import app.util.LogUtil;

public class WebViewActivity extends BaseActivity {



    public final static String TAG = "WebViewActivity";
    public static final String URL = "url";

    public static final String TITLE = "title";

    /**
     * Carries only the url extra, so the header falls back to each page's own title in
     * onPageFinished.
     */
    public static final Intent newIntent(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(URL, url);
        return intent;
    }

    /**
     * The "navbar" and "listtype" extras are not read by initVariables; the url goes under the
     * literal "url" key, which equals URL, so it is still picked up.
     */
    public static final Intent newIntent(Context context, String navbar, String listtype, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("navbar", navbar);
        intent.putExtra("listtype", listtype);
        intent.putExtra("url", url);
        return intent;
    }

    /**
     * A title given here is set in titleTv during initViews and stops onPageFinished from
     * replacing it with the document title.
     */
    public static final Intent newIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE,title);
        return intent;
    }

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
     * Loaded by loadData and by the agent's retry; initViews may rewrite it once through
     * appendRoomInfoOutside before either runs.
     */
    public String url;
    public WebUploader uploader;
    public WebErrorAgent agent;
    /**
     * Set once in initViews from the agent. When true, load errors do not show the error page and
     * reaching 95% progress leaves the loading overlay up.
     */
    public boolean isH5CallbackMatch = false;
    public JsAndroid jsAndroid = null;

    public String webTitle;
    /**
     * Defaults to true; a caller opts out by putting a false "appendInfo" boolean extra.
     */
    public boolean appendInfo = true;


    /**
     * Hands any download the page starts to the system as an ACTION_VIEW intent on the download
     * URL instead of fetching it in the WebView; only the url argument is used.
     */
    public class MyWebViewDownLoadListener implements DownloadListener {
        private MyWebViewDownLoadListener() {}

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                    String mimetype, long contentLength) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                LogUtil.logErrorWithTag(TAG, e.getMessage());
            }
        }
    }

    /**
     * Runs on the main thread because WebView calls must come from the UI thread; it maps the
     * event type to a JavaScript call, and unknown types or a null webView do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WebSwishAction(WebSwishActionEvent event) {
        if (webView != null) {
            switch (event.type) {
                case "swish":
                    webView.loadUrl("javascript:getUserList()");
                    break;
                case "refresh":
                    // The refreshData&& guard short-circuits, so a page without a refreshData
                    // function raises no script error.
                    webView.loadUrl("javascript:refreshData&&refreshData()");
                    break;
                case "permission":
                    if (!TextUtils.isEmpty(event.value)) {
                        // For example, value "CAMERA" and result true give
                        // javascript:notifyPermission('CAMERA', 'true').
                        webView.loadUrl(String.format("javascript:notifyPermission('%s', '%s')", event.value, event.result));
                    } else {
                        // An empty or null value falls back to an unguarded refreshData() call.
                        webView.loadUrl("javascript:refreshData()");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Only key-down of back is intercepted: if the page has history it steps back and skips super,
     * so the activity's own key handling never sees that event. Other keys and key-up go through
     * super.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int i = event.getAction();
        if (i == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (webView.canGoBack()) {//点击返回，如果还有回退，webview后退
                    webView.goBack();
                    return false;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }


    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // Missing extras leave url and webTitle null; loadData then skips the load.
        url = getIntent().getStringExtra(URL);
        webTitle = getIntent().getStringExtra(TITLE);
        appendInfo = getIntent().getBooleanExtra("appendInfo",true);
        // Receives file-chooser requests from onShowFileChooser and the results forwarded by
        // onActivityResult.
        uploader = new WebUploader(this);
    }

    @Override
    public void initViews() {
        // Balanced by unregister in onDestroy; EventBus throws if the same subscriber is
        // registered twice.
        EventBus.getDefault().register(this);
        // Must come before any use of webView or the other bound fields below, which stay null
        // until binding.
        ButterKnife.bind(this);
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setSupportZoom(false);
        webSetting.setDisplayZoomControls(false);
        webSetting.setDomStorageEnabled(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setLoadWithOverviewMode(true);
        // Every load goes to the network instead of the HTTP cache.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setMediaPlaybackRequiresUserGesture(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets an https page load some http subresources under the WebView's compatibility
            // rules; the setting exists only from Lollipop.
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        jsAndroid = new JsAndroid(this);
        // Exposes jsAndroid to page script as window.JsAndroid; with JavaScript enabled above, any
        // page loaded here can call its exposed methods.
        webView.addJavascriptInterface(jsAndroid, "JsAndroid");
        webView.setWebChromeClient(getWebChromeClient());
        webView.setWebViewClient(getWebViewClient());
        webView.setDownloadListener(new MyWebViewDownLoadListener());
        // The rewrite happens before the agent is built, so matchH5CallbackPath and the first load
        // both see the appended URL.
        if (appendInfo){
            url = WebExtKt.appendRoomInfoOutside(this,url);
        }
        // The retry lambda reads the url field when it runs, so it reloads whatever url holds at
        // that moment.
        agent = new WebErrorAgent(empty_ll, this, () -> {
            LoadingWebExtKt.showLoadingAndStartTimer(WebViewActivity.this,true);
            webView.loadUrl(url);
        });
        isH5CallbackMatch = agent.matchH5CallbackPath(url);
        LogUtil.logErrorWithTag(TAG, "isH5CallbackMatch = " + isH5CallbackMatch);
        if (ivClose != null){
            ivClose.setVisibility(View.GONE);
        }
        if (tvClose != null){
            tvClose.setVisibility(View.VISIBLE);
        }
        // A title from the Intent is set now and kept; otherwise onPageFinished fills the header.
        if (!TextUtils.isEmpty(webTitle)){
            if (titleTv != null){
                titleTv.setText(webTitle);
            }
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_webview;
    }

    @Override
    public void loadData() {
        // showDialogWith and showLoadingAndStartTimer both raise indicators; onProgressChanged
        // dismisses the dialog at 95% progress and the overlay only when isH5CallbackMatch is
        // false.
        if (!TextUtils.isEmpty(url)) {
            showDialogWith(R.string.loading);
            LoadingWebExtKt.showLoadingAndStartTimer(this,true);
            LogUtil.logInfo("url = " + url);
            webView.loadUrl(url);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadTimeOut(WebLoadTimeOutEvent event) {
        // agent is null after onDestroy, so a late event does nothing.
        if (agent != null) {
            agent.showErrorPage();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Forwarding lets the file-chooser flow started in onShowFileChooser finish through
        // uploader.
        super.onActivityResult(requestCode, resultCode, intent);
        if (uploader != null) {
            uploader.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onBackPressed() {
        // 回退
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
        Log.e(TAG, "onBackPressed");
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops EventBus from delivering events into a WebView that is being
        // destroyed.
        EventBus.getDefault().unregister(this);
        if (webView != null) {
            // Hiding and removing children happen before destroy(); any exception is logged so
            // uploader cleanup and super.onDestroy still run.
            try {
                webView.getSettings().setBuiltInZoomControls(true);
                webView.setVisibility(View.GONE);
                webView.removeAllViews();
                webView.destroy();
            } catch (Exception e) {
                LogUtil.logErrorWithTag(TAG, e.getMessage());
            }
        }
        if (uploader != null) {
            uploader.onDestroy();
        }
        // Clearing agent turns loadTimeOut and the refresh click into no-ops from here on.
        agent = null;
        super.onDestroy();
    }

    @OnClick({R.id.empty_tv_refresh, R.id.tvClose})
    public void onViewClicked(View view) {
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
     * Reuses onBackPressed so the header back arrow steps back through web history before leaving.
     */
    @OnClick(R.id.back_img)
    public void onViewClicked() {
        onBackPressed();
    }

    private WebViewClient getWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtil.logErrorWithTag(TAG, "onPageFinished url = " + url);
              try {
                    // Each finished page puts its own title, or an empty string, in the header
                    // unless the Intent supplied one.
                    if (TextUtils.isEmpty(webTitle)) {
                        titleTv.setText(view.getTitle() == null ? "" : view.getTitle());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Routes by prefix: links matching this custom prefix go to PageRouter, http and
                // https load in this view, and any other scheme is offered to the system. Every
                // branch returns true, so the WebView never loads the URL on its own.
                if (url.startsWith("popolive")) {
                    PageRouter.jump(WebViewActivity.this, url);
                    return true;
                } else if (url.startsWith("http")) {
                    // Loading explicitly keeps navigation inside this view; "https" also matches
                    // the "http" prefix.
                    view.loadUrl(url);
                } else {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        startActivity(intent);
                    } catch (Exception e) {
                        // A scheme no installed app handles makes startActivity throw; the link is
                        // then ignored.
                        e.printStackTrace();
                    }
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtil.logErrorWithTag(TAG, "onReceivedError error code = " + errorCode +
                        ", error msg = " + description + ", failing url = " + failingUrl);
                // API 23 起由 WebResourceRequest 重载处理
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
                LogUtil.logErrorWithTag(TAG, "onReceivedError error code = " + error.getErrorCode() +
                        ", error msg = " + error.getDescription() + ", url = " + request.getUrl().getPath());
                // Only main-frame failures show the error page; a failed image or script inside a
                // working page does not.
                if (request.isForMainFrame() && agent != null && !isH5CallbackMatch) {
                    agent.showErrorPage();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError e) {
                // 默认实现会取消加载
                super.onReceivedSslError(view, handler, e);
            }
        };
    }

    private WebChromeClient getWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                if (null != request) {
                    final String[] resources = request.getResources();
                    if (null != resources) {
                        for (String resource : resources) {
                            if (PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID.equals(resource)) {
                                request.grant(resources);
                                if (jsAndroid != null) {
                                    jsAndroid.requestPermission("CAMERA", true);
                                    jsAndroid.requestPermission("AUDIO", true);
                                    jsAndroid.requestPermission("STORAGE", true);
                                }
                                return;
                            }
                        }
                    }
                }
                super.onPermissionRequest(request);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // 完成度
                if (newProgress >= 95) {
                    cancelDialog();
                    LogUtil.logErrorWithTag(TAG, "onProgressChanged url = " + url);
                    if (!isH5CallbackMatch) {
                        LoadingWebExtKt.cancelLoading();
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                if (uploader != null) {
                    uploader.onShowFileChooser(filePathCallback, fileChooserParams);
                }
                return true;
            }
        };
    }

}
