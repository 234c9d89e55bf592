/*
 * Shows a full-screen dialog that hosts a WebView page and puts an error layout in its place when
 * loading fails. Each constructor inflates a layout, binds its views and calls initView. initView
 * registers with EventBus, configures the WebView, appends room info to the url, starts a loading
 * indicator with a timer and loads the page. judgeShow later attaches the view to the window and
 * shows it. Navigation from the page is sorted three ways: "popolive" links are handled in the
 * app, other-host or non-http links go to an external activity, and same-host links load in place.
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.main.R;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.event.WebLoadTimeOutEvent;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.UserRepo;
import os.imlive.main.kt.WebErrorAgent;
import os.imlive.main.kt.WebExtKt;
import os.imlive.main.mvvm.app.ext.LoadingWebExtKt;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.js.JsAndroid;
import os.imlive.main.vm.PKViewModel;

import app.util.LogUtil;

import okhttp3.HttpUrl;

public class SendHostToChallengeDialog extends Dialog {

    public static final String TAG = "SendHostToChallengeDialog";
    /**
     * Created in initView with the error layout and a retry callback; main-frame load errors, the
     * timeout event and the refresh button all go through it.
     */
    public WebErrorAgent agent;
    public static final String APP_CACHE_DIRNAME = "/webcache";
    public View view;
    public FragmentActivity context;

    public long mTid;
    public long mPkId;

    @BindView(R.id.empty_ll)
    public ConstraintLayout empty_ll;
    public String url;
    @BindView(R.id.send_host_web_view)
    public WebView webView;

    /**
     * The three-argument constructor sets this; the two-argument one leaves it false.
     */
    public boolean alphaBg;
    public String glamourUnit;

    public PKViewModel mPKViewModel;

    public SendHostToChallengeDialog(@NonNull FragmentActivity context, String url) {
        super(context, R.style.TranDialogStyle);
        // Binding needs the ids send_host_web_view, empty_ll, empty_tv_refresh and ivClose in this
        // layout, or ButterKnife.bind throws.
        view = LayoutInflater.from(context).inflate(R.layout.dialog_send_host_web, null);
        this.context = context;
        this.url = url;
        ButterKnife.bind(this, view);
        initView();
    }

    public SendHostToChallengeDialog(@NonNull FragmentActivity context, String url, boolean alphaBg) {
        super(context, R.style.TranDialogStyle);
        // This layout differs from the one the other constructor uses, so it must contain the same
        // four bound ids.
        view = LayoutInflater.from(context).inflate(R.layout.dialog_live_half_web, null);
        this.context = context;
        this.alphaBg = alphaBg;
        this.url = url;
        ButterKnife.bind(this, view);
        initView();
    }

    /**
     * True when the agent matches the url to its H5 callback path; onProgressChanged then leaves
     * the loading indicator running.
     */
    public boolean isH5CallbackMatch = false;
    private void initView() {
        EventBus.getDefault().register(this);
        initWidget();
        // Room info is appended before the agent is built, so matchH5CallbackPath sees the final
        // url.
        url = WebExtKt.appendRoomInfo(context, url);

        // The retry lambda reads the url field when it runs, so a later judgeShow url is what a
        // retry reloads.
        isH5CallbackMatch = (agent = new WebErrorAgent(empty_ll, getContext(), () -> {
            LoadingWebExtKt.showLoadingAndStartTimer((AppCompatActivity) context);
            webView.loadUrl(url);
        })).matchH5CallbackPath(url);
        LogUtil.logErrorWithTag(TAG, "isH5CallbackMatch = " +isH5CallbackMatch);
        // The cast needs the WebView's parent in the inflated layout to be a LinearLayout, or it
        // throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) webView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

        webView.setBackgroundColor(context.getResources().getColor(R.color.black_4D));
        webView.getBackground().setAlpha(0x72);
        webView.setLayoutParams(layoutParams);

        // The cast needs the dialog's context to be an AppCompatActivity; the indicator is started
        // before loadUrl so the timer covers the whole load.
        LoadingWebExtKt.showLoadingAndStartTimer((AppCompatActivity) context);
        webView.loadUrl(url);
        LogUtil.logInfoTagged("PageRouter", "SendHostToChallengeDialog url=" + url);
    }

    /**
     * Hides and destroys the WebView and swallows any exception; it does not dismiss the dialog or
     * unregister from EventBus.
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
    public void dismiss() {
        super.dismiss();
        // Unregistering here pairs with the register in initView, so timeout events stop reaching
        // a closed dialog.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns early if the view, context or window is missing. The new url is stored, with room
     * info appended, for retries and host checks; the page loaded in initView is not reloaded
     * here.
     */
    public void judgeShow(String url) {
        if (view == null || context == null) {
            return;
        }
        this.url = url;
        this.url = WebExtKt.appendRoomInfo(context, url);
        Window window = getWindow();
        if (window == null) {
            return;
        }

        // The same inflated view is set as the content on every call.
        window.setContentView(view);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.alpha = 1.0F;
        //设置动画
        params.windowAnimations = R.style.BottomAnim;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(params);
        show();
    }

    /**
     * Any download the page starts is handed to an ACTION_VIEW intent; a failure to start it, such
     * as no matching activity, is swallowed.
     */
    public class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype,
                                    long contentLength) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            } catch (Exception e) {

            }
        }
    }

    private String getMyToken() {
        User user = getUser();
        // With no user available this returns an empty string; getMyUid returns 0 in the same
        // case.
        return user != null ? user.getToken() : "";
    }

    private long getMyUid() {
        User user = getUser();
        return user != null ? user.getUid() : 0L;
    }

    /**
     * Falls back to loading the user from UserRepo when UserManager has none, and caches a loaded
     * user back into UserManager.
     */
    private User getUser() {
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            user = new UserRepo().load();
            if (user != null) {
                UserManager.getInstance().setUser(user);
            }
        }
        return user;
    }

    private void initWidget() {
        WebSettings settings = webView.getSettings();
        //5.支持JS
        settings.setJavaScriptEnabled(true);
        //6.不显示缩放按钮，不可缩放
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setDatabaseEnabled(true);
        // The cache directory is the app's private files directory plus "/webcache".
        String appCacheDir = context.getFilesDir().getAbsolutePath() + APP_CACHE_DIRNAME;
        settings.setAppCachePath(appCacheDir);
        settings.setAppCacheEnabled(true);
        //注意除了打开缓存还需要设置缓存模式
        if (NetworkUtils.isConnected()) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        settings.setAllowContentAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later, http resources are never loaded into an https page.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        //H5调用native
        webView.addJavascriptInterface(new JsAndroid(context), "JsAndroid");
        webView.setWebChromeClient(getWebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtil.logErrorWithTag(TAG, "onPageFinished url = " + url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("PageRouter", "Dialog url=" + url);
                if (url.startsWith("popolive")) {
                    HttpUrl httpUrl = HttpUrl.parse(url.replaceAll("popolive", "http"));

                    // A link HttpUrl cannot parse is consumed and nothing happens.
                    if (httpUrl == null) {
                        return true;
                    }
                    if ("close".equals(httpUrl.host())) {
                        //当前页面关闭
                        dismiss();
                    } else if ("clearcache".equals(httpUrl.host())) {
                        if (webView != null) {
                            webView.clearCache(true);
                            webView.reload();
                        }
                    } else {
                        // Any other popolive host is routed in the app using the link as it
                        // arrived, not the http-rewritten form.
                        PageRouter.jump(context, url);
                    }
                    return true;
                } else if (!url.startsWith("http") || !TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(SendHostToChallengeDialog.this.url).getHost())) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // Same-host http(s) links load in this WebView, and returning true stops the
                // WebView's own handling.
                view.loadUrl(url);
                return true;
            }

            /**
             *  Notify the host application that an SSL error occurred while loading a
             *  resource. The host application must call either handler.cancel() or
             *  handler.proceed(). Note that the decision may be retained for use in
             *  response to future SSL errors. The default behavior is to cancel the
             *  load.
             *
             *  @param view The WebView that is initiating the callback.
             *  @param handler An SslErrorHandler object that will handle the user's
             *                 response.
             *  @param error The SSL error object.
             */
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //默认处理是 handler.cancel();
                super.onReceivedSslError(view, handler, error);
            }

            /**
             * Report web resource loading error to the host application. These errors usually indicate
             * inability to connect to the server. Note that unlike the deprecated version of the callback,
             * the new version will be called for any resource (iframe, image, etc), not just for the main
             * page. Thus, it is recommended to perform minimum required work in this callback.
             *
             * @param view    The WebView that is initiating the callback.
             * @param request The originating request.
             * @param error   Information about the error occured.
             */
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LogUtil.logErrorWithTag(TAG, "onReceivedError error code = " + error.getErrorCode() + ", error msg = " +  error.getDescription() + ", url = " + request.getUrl().getPath());
                // Only main-frame failures replace the page; sub-resource errors such as a missing
                // image are only logged.
                if (!request.isForMainFrame()) {
                    return;
                }
                if (agent != null) {
                    // The loading indicator is cancelled first so it does not stay over the error
                    // page.
                    LoadingWebExtKt.cancelLoading();
                    agent.showErrorPage();
                }
            }

            /**
             * Report an error to the host application. These errors are unrecoverable (i.e. the
             * main resource is unavailable). The errorCode parameter corresponds to one of the
             * ERROR_* constants.
             *
             * @param view        The WebView that is initiating the callback.
             * @param errorCode   The error code corresponding to an ERROR_* value.
             * @param description A String describing the error.
             * @param failingUrl  The url that failed to load.
             */
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtil.logErrorWithTag(TAG, "onReceivedError error code = " + errorCode + ", error msg = " + description + ", failing url = " + failingUrl);
                // From Android M the request-based overload above handles errors. The base class
                // of that overload also forwards main-frame errors to this one, so returning here
                // keeps the error page from being shown twice.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return;
                }
                if (agent != null) {
                    LoadingWebExtKt.cancelLoading();
                    agent.showErrorPage();
                }
            }


        });

        webView.setDownloadListener(new MyWebViewDownLoadListener());
    }

    private WebChromeClient getWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                LogUtil.logErrorWithTag(TAG, " newProgress =" + newProgress);
                // Progress at 95 or above counts as loaded. Example: at 96 with isH5CallbackMatch
                // false, the indicator is cancelled; with it true, the indicator is left running.
                if (newProgress >= 95) {
                    LogUtil.logErrorWithTag(TAG, "onProgressChanged url = " +url);
                    if (!isH5CallbackMatch) {
                        LoadingWebExtKt.cancelLoading();
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        };
    }


    /**
     * Each time the dialog starts, the page's refreshData is called. The "refreshData&&" guard
     * skips the call without a script error when the page does not define it.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (webView != null) {
            webView.loadUrl("javascript:refreshData&&refreshData()");
        }
    }

    /**
     * Delivered on the main thread, and only while the dialog is registered, from initView until
     * dismiss.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadTimeOut(WebLoadTimeOutEvent event) {
        if (agent != null) {
            agent.showErrorPage();
        }
    }

    @OnClick({R.id.empty_tv_refresh, R.id.ivClose})
    public void onViewClicked(View v) {

        switch (v.getId()) {
            case R.id.ivClose:
            {
                dismiss();
                break;
            }
            case R.id.empty_tv_refresh:
            {
                if (agent != null) {
                    LogUtil.logErrorWithTag(TAG, "load error refresh WebView url = " + url);
                    // Refresh goes through the agent, which was given the lambda that restarts the
                    // loading indicator and reloads url.
                    agent.refreshWebView();
                }
                break;
            }
        }
    }
}
