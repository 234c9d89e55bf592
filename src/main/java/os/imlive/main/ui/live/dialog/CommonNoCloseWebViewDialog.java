/*
 * Shows a bottom-anchored web page in a dialog that the back key and outside taps cannot close;
 * they only show a toast. The constructors inflate the layout, bind views and call initView, which
 * sets up the WebView, adds room info to the url, builds the error agent and starts the first load
 * with a loading indicator. judgeShow is called to swap the url (reloading only on change) and
 * show the window. EventBus events push data into the page or show the error page after a load
 * timeout. dismiss unregisters from EventBus, so the registration made in the constructor lasts
 * until the first dismiss.
 */
package os.imlive.main.ui.live.dialog;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;

import org.greenrobot.eventbus.ThreadMode;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.event.FullToFloatWebEvent;
import os.imlive.main.data.model.event.WebLoadTimeOutEvent;
import os.imlive.main.kt.WebErrorAgent;
import os.imlive.main.kt.WebExtKt;
import os.imlive.main.mvvm.app.ext.LoadingWebExtKt;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.js.JsAndroid;
import os.imlive.main.ui.widget.RoundWebView;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.vm.PKViewModel;

import okhttp3.HttpUrl;

import org.greenrobot.eventbus.EventBus;

import app.util.LogUtil;

public class CommonNoCloseWebViewDialog extends Dialog {
    public static final String TAG = "CommonNoCloseWebViewDialog";
    public static final String APP_CACHE_DIRNAME = "/webcache";

    @BindView(R.id.web_view)
    public RoundWebView webView;

    public JsAndroid jsAndroid = null;

    public long mTid;

    public PKViewModel mPKViewModel;

    public long mPkId;

    public String glamourUnit;

    public WebErrorAgent agent;

    public FragmentActivity context;
    public String url, toast;
    public boolean isH5CallbackMatch = false;

    @BindView(R.id.empty_ll)
    public ConstraintLayout empty_ll;
    public View view;

    /**
     * Binding must come before initView, because initView reads webView and empty_ll. Context must
     * be an AppCompatActivity, or the casts in the loading calls throw ClassCastException.
     */
    public CommonNoCloseWebViewDialog(@NonNull FragmentActivity context, String url) {
        super(context, R.style.TranDialogStyle);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_live_no_close_half_web, null);
        this.context = context;
        this.url = url;
        ButterKnife.bind(this, view);
        initView();
    }


    /**
     * Same as the two-argument constructor, but also stores the toast shown by the back key and by
     * taps on parent_ll.
     */
    public CommonNoCloseWebViewDialog(@NonNull FragmentActivity context, String url, String toast) {
        super(context, R.style.TranDialogStyle);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_live_no_close_half_web, null);
        this.context = context;
        this.url = url;
        this.toast = toast;
        ButterKnife.bind(this, view);
        initView();
    }

    /**
     * Order matters: settings and clients are applied first so the first load uses them. The url
     * gets room info before matchH5CallbackPath sees it.
     */
    private void initView() {
        EventBus.getDefault().register(this);
        initWidget();
        url = WebExtKt.appendRoomInfo(context, url);
        // The retry lambda reads the url field when it runs, so a url later set by judgeShow is
        // the one reloaded.
        agent = new WebErrorAgent(empty_ll, getContext(), () -> {
            LoadingWebExtKt.showLoadingAndStartTimer((AppCompatActivity) context);
            webView.loadUrl(url);
        });
        isH5CallbackMatch = agent.matchH5CallbackPath(url);
        LogUtil.logErrorWithTag(TAG, "isH5CallbackMatch = " + isH5CallbackMatch);
        ViewGroup.LayoutParams layoutParams;
        layoutParams = webView.getLayoutParams();
        // The cast only works if the WebView's parent in the layout is a LinearLayout.
        LinearLayout.LayoutParams objParams = (LinearLayout.LayoutParams) layoutParams;
        // Height is screen width divided by 0.65. For example, 1080 / 0.65 = 1661.5…, truncated to
        // 1661 px.
        objParams.height = (int) (float) (DensityUtil.getScreenWidth() / 0.65);
        objParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        webView.setLayoutParams(objParams);
        LoadingWebExtKt.showLoadingAndStartTimer((AppCompatActivity) context);
        webView.loadUrl(url);

    }

    private void initWidget() {

        WebSettings settings = webView.getSettings();
        //支持js
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        //设置自适应屏幕，两者合用
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true); //将图片调整到适合webView的大小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        //缓存
        settings.setDatabaseEnabled(true);
        settings.setAppCachePath(context.getFilesDir().getAbsolutePath() + APP_CACHE_DIRNAME);
        settings.setAppCacheEnabled(true);
        // The cache mode is chosen once, when the dialog is built. A dialog created offline keeps
        // preferring the cache after the network returns.
        if (NetworkUtils.isConnected()) {
            //根据cache-control决定是否从网络上取数据。
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            //没网，则从本地获取，即离线加载
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        //5.0以上不加载https页面中的http内容
        settings.setAllowContentAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        jsAndroid = new JsAndroid(context);
        // Exposes jsAndroid to page scripts as the global JsAndroid. The permission handler below
        // also calls it directly.
        webView.addJavascriptInterface(jsAndroid, "JsAndroid");
        webView.setWebChromeClient(getWebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtil.logErrorWithTag(TAG, "onPageFinished url = " + url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtil.logErrorWithTag(TAG, "onReceivedError error code = " + errorCode + ", error msg = " + description + ", failing url = " + failingUrl);
                //23及以上由带WebResourceRequest的重载处理
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return;
                }
                if (null != agent) {
                    LoadingWebExtKt.cancelLoading();
                    agent.showErrorPage();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书错误时按默认处理，取消加载
                super.onReceivedSslError(view, handler, error);
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LogUtil.logErrorWithTag(TAG, "onReceivedError error code = " + error.getErrorCode() + ", error msg = " + error.getDescription() + ", url = " + request.getUrl().getPath());
                // Only main-frame failures show the error page. A failed image or script inside
                // the page is only logged.
                if (request.isForMainFrame() && null != agent) {
                    LoadingWebExtKt.cancelLoading();
                    agent.showErrorPage();
                }
            }

            // Returns true on every path, so the WebView never follows a link on its own. Each
            // link is routed, handed to the system, or loaded explicitly.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //应用内协议：close 关闭，clearcache 清缓存，其余交给 PageRouter
                if (url.startsWith("popolive")) {
                    // Turns the custom scheme into http so HttpUrl can parse it. For example, a
                    // popolive url with host close becomes an http url with host close. An
                    // unparsable url is consumed silently.
                    HttpUrl parsedUrl = HttpUrl.parse(url.replaceAll("popolive", "http"));
                    if (null == parsedUrl) {
                        return true;
                    }
                    if ("close".equals(parsedUrl.host())) {
                        dismiss();
                    } else if ("clearcache".equals(parsedUrl.host())) {
                        if (null != webView) {
                            webView.clearCache(true);
                            webView.reload();
                        }
                    } else {
                        PageRouter.jump(context, url);
                    }
                    return true;
                }
                //非http协议及其他站点的链接交给系统处理
                if (!url.startsWith("http") || !TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(CommonNoCloseWebViewDialog.this.url).getHost())) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri data = Uri.parse(url);
                        intent.setData(data);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                view.loadUrl(url);
                return true;
            }
        });
        webView.setDownloadListener(new MyWebViewDownLoadListener());
    }

    private WebChromeClient getWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                if (request != null) {
                    String resources[] = request.getResources();
                    if (resources != null) {
                        for (String resource : resources) {
                            if (PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID.equals(resource)) {
                                //同意授权申请
                                request.grant(new String[]{PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID});
                                if (null != jsAndroid) {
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
                LogUtil.logErrorWithTag(TAG, " newProgress =" + newProgress);
                // At 95% the loading indicator is hidden. When the url matched the H5 callback
                // path it stays up and is left to other code; the timeout event does not hide it.
                if (newProgress >= 95) {
                    LogUtil.logErrorWithTag(TAG, "onProgressChanged url = " + url);
                    if (!isH5CallbackMatch) {
                        LoadingWebExtKt.cancelLoading();
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

        };
    }

    /**
     * Downloads are not handled in the WebView. The url goes to an ACTION_VIEW intent, and any
     * failure to start it is ignored.
     */
    public class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // 调起系统浏览器下载文件
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            } catch (Exception ignored) {
            }

        }
    }

    /**
     * Hides and destroys the WebView but does not dismiss the dialog or unregister it. Exceptions
     * are swallowed so teardown never throws.
     */
    public void destroyDialog() {
        try {
            if (null != webView) {
                webView.getSettings().setBuiltInZoomControls(true);
                webView.setVisibility(View.GONE);
                webView.destroy();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Unregistering here pairs with the register call in initView. Afterwards neither event
     * handler runs for this instance.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, as WebView calls require, and only while the dialog is visible. The
     * data is inserted between single quotes in a javascript url that calls the page's
     * getDataFromApp.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void fullToFloatData(FullToFloatWebEvent event) {
        if (webView != null && null != event && isShowing()) {
            String jsMethodUrl = "javascript:getDataFromApp('" + event.data + "')";
            webView.loadUrl(jsMethodUrl);

            Log.d("PageRouter", "getDataFromApp:data=" + event.data + " jsMethodUrl=" + jsMethodUrl);
        }
    }


    /**
     * The page reloads only when the new url, after room info is added, differs from the current
     * one. Calling it again with the same url just re-shows the window. The window setup runs on
     * every call and ends with show().
     */
    public void judgeShow(String url) {
        String oldUrl = this.url;
        this.url = url;
        this.url = WebExtKt.appendRoomInfo(context, this.url);
        if (!TextUtils.equals(oldUrl, this.url) && null != webView) {
            LoadingWebExtKt.showLoadingAndStartTimer((AppCompatActivity) context);
            webView.loadUrl(this.url);
        }
        Window window = getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            window.setContentView(view);
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.BOTTOM;
            // Zero dim keeps the content behind the dialog undarkened. Zero decor padding lets the
            // content reach the screen edges.
            attributes.dimAmount = 0f;
            attributes.windowAnimations = R.style.BottomAnim;
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(attributes);
            show();
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void loadTimeOut(WebLoadTimeOutEvent event) {
        if (null != agent) {
            agent.showErrorPage();
        }
    }

    //返回键不关闭弹窗，只提示
    @Override
    public void onBackPressed() {
            FloatingApplication.getInstance().showToast(toast);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (null != webView) {
            // Runs on every start. The && guard skips the call when the page's refreshData is
            // falsy.
            webView.loadUrl("javascript:refreshData&&refreshData()");
        }
    }

    @OnClick({R.id.parent_ll, R.id.empty_tv_refresh, R.id.ivClose})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.empty_tv_refresh:
                if (null != agent) {
                    LogUtil.logErrorWithTag(TAG, "load error refresh WebView url = " + url);
                    // The agent runs the retry lambda from initView, which shows loading and
                    // reloads the current url.
                    agent.refreshWebView();
                }
                break;
            case R.id.ivClose:
                // The close icon is the only view here that dismisses the dialog.
                dismiss();
                break;
            case R.id.parent_ll:
                // A tap on the outer area shows the toast instead of closing.
                FloatingApplication.getInstance().showToast(toast);
                break;

        }
    }

}
