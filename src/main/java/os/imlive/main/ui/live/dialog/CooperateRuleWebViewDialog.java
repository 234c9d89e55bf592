/*
 * Shows a web page in a bottom-anchored dialog, using a WebView taken from a shared pool and keyed
 * by the URL it was opened with. The constructors inflate the layout, bind the views and run
 * initView. initView registers with EventBus, sets up and attaches the WebView, appends room info
 * to the URL and starts loading behind a loading indicator. A WebErrorAgent swaps in the error
 * layout on failure and reloads through its callback. Callers then use judgeShow or
 * judgeShowRightToLeft to set up the window and show it. dismiss returns the WebView to the pool
 * and unregisters from EventBus, while the EventBus handlers push JavaScript calls into the page.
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
import androidx.core.content.ContextCompat;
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
import os.imlive.main.data.model.event.FullToFloatWebEvent;
import os.imlive.main.data.model.event.WebLoadTimeOutEvent;
import os.imlive.main.data.model.event.WebSwishActionEvent;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.UserRepo;
import os.imlive.main.kt.WebErrorAgent;
import os.imlive.main.kt.WebExtKt;
import os.imlive.main.mvvm.app.ext.LoadingWebExtKt;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.WebViewPools;
import os.imlive.main.ui.js.JsAndroid;
import os.imlive.main.ui.live.manager.LiveVoiceManager;
import os.imlive.main.ui.widget.RoundWebView;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.vm.PKViewModel;

import okhttp3.HttpUrl;

import app.util.LogUtil;

public class CooperateRuleWebViewDialog extends Dialog {
    public static final String TAG = "CommonWebViewDialog";
    /**
     * Suffix joined to the app's private files directory to form the WebView cache path.
     */
    public static final String APP_CACHE_DIRNAME = "/webcache";
    @BindView(R.id.ll)
    public LinearLayout ll;
    @BindView(R.id.empty_ll)
    public ConstraintLayout empty_ll;
    public View view;
    public WebErrorAgent agent;
    /**
     * Set in initView from agent.matchH5CallbackPath(url); when true, the progress callback leaves
     * the loading indicator running.
     */
    public boolean isH5CallbackMatch = false;
    public FragmentActivity context;
    /**
     * The URL actually loaded. appendRoomInfo, judgeShow, judgeShowRightToLeft and isLiveVoiceRoom
     * rewrite it, and the retry callback and the same-host check read its current value.
     */
    public String url;
    /**
     * Kept unchanged so that the pool key given to recycle in dismiss matches the one given to
     * acquireWebView.
     */
    public String originUrl;
    public RoundWebView webView;
    public PKViewModel mPKViewModel;
    /**
     * Chooses between a fully transparent WebView background and the white rounded drawable. Only
     * the second constructor sets it, and it must be set before initView reads it.
     */
    public boolean alphaBg;

    // PK信息相关
    public String glamourUnit;
    public long mPkId;
    public long mTid;

    public CooperateRuleWebViewDialog(@NonNull FragmentActivity context, String url) {
        super(context, R.style.TranDialogStyle);
        this.view = LayoutInflater.from(context).inflate(R.layout.dialog_live_half_web, null);
        this.context = context;
        this.url = url;
        this.originUrl = url;
        ButterKnife.bind(this, view);
        initView();
    }

    public CooperateRuleWebViewDialog(@NonNull FragmentActivity context, String url, boolean alphaBg) {
        super(context, R.style.TranDialogStyle);
        this.view = LayoutInflater.from(context).inflate(R.layout.dialog_live_half_web, null);
        this.context = context;
        this.alphaBg = alphaBg;
        this.url = url;
        this.originUrl = url;
        ButterKnife.bind(this, view);
        initView();
    }


    /**
     * Prefers the in-memory user, falls back to UserRepo and caches a loaded user back into
     * UserManager; returns null if neither has one.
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

    /**
     * Yields 0 when no user can be found.
     */
    private long getMyUid() {
        User user = getUser();
        if (user != null) return user.getUid();
        return 0;
    }

    private String getMyToken() {
        User user = getUser();
        if (user != null) return user.getToken();
        return "";
    }

    /**
     * Once progress reaches 95, the loading indicator is cancelled unless the URL matched the H5
     * callback path, so progress 100 also cancels it.
     */
    private WebChromeClient getWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                LogUtil.logErrorWithTag(TAG, " newProgress =" + newProgress);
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
     * EventBus registration happens before the null check, so the dialog stays registered even
     * when the pool yields no WebView; dismiss is what unregisters it.
     */
    private void initView() {
        EventBus.getDefault().register(this);
        webView = WebViewPools.getInstance().acquireWebView(context, originUrl);
        if (webView == null) {
            return;
        }
        //背景色透明
        webView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        //滚动条样式
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        //滚动条渐隐
        webView.setScrollbarFadingEnabled(true);
        //垂直滚动条不显示
        webView.setVerticalScrollBarEnabled(false);
        // A pooled WebView may still be attached to its last parent, and a View can have only one
        // parent, so it is detached before being added to ll.
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            parent.removeView(webView);
        }
        ll.addView(webView);

        // Settings and clients are installed before any loadUrl call.
        initWidget();
        url = WebExtKt.appendRoomInfo(context, url);
        // The retry lambda reads the url field when it runs, so later changes made by judgeShow or
        // isLiveVoiceRoom apply to reloads.
        agent = new WebErrorAgent(empty_ll, getContext(), () -> {
            LoadingWebExtKt.showLoadingAndStartTimer((AppCompatActivity) context);
            webView.loadUrl(url);
        });
        isH5CallbackMatch = agent.matchH5CallbackPath(url);
        LogUtil.logErrorWithTag(TAG, "isH5CallbackMatch = " + isH5CallbackMatch);
        // After addView the WebView holds layout params made by ll, which is why this cast to
        // LinearLayout.LayoutParams holds.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) webView.getLayoutParams();
        params.height = DensityUtil.dp2px(467);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // This replaces the transparent color set at the top of the method.
        if (alphaBg) {
            webView.setBackgroundColor(android.graphics.Color.TRANSPARENT);
            if (null != webView.getBackground()) {
                webView.getBackground().setAlpha(0);
            }
        } else {
            webView.setBackground(context.getResources().getDrawable(R.drawable.bg_white_left_right_top_8));
        }
        webView.setLayoutParams(params);
        Log.e(TAG, "url = " + url);
        LoadingWebExtKt.showLoadingAndStartTimer((AppCompatActivity) context);
        //打开链接
        webView.loadUrl(url);
    }

    //初始化WebView
    private void initWidget() {
        if (webView == null) {
            return;
        }
        //获取网页设置类
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //noinspection deprecation
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        //隐藏缩放控件
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        //判断是否需要自动调整屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //设置网页自适应屏幕大小
        webSettings.setLoadWithOverviewMode(true);
        //开启 database storage API 功能
        webSettings.setDatabaseEnabled(true);

        // Cache path is the app files directory plus "/webcache".
        String cacheDirPath = context.getFilesDir().getAbsolutePath() + APP_CACHE_DIRNAME;
        //设置缓存路径
        webSettings.setAppCachePath(cacheDirPath);
        //开启Application Cache功能
        webSettings.setAppCacheEnabled(true);
        // Cache mode is fixed from connectivity at setup time: network loads normally online,
        // cached copies first when offline.
        if (NetworkUtils.isConnected()) {
            //使用默认缓存模式
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            //优先使用缓存
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webSettings.setAllowContentAccess(true);
        //不允许混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // Page scripts reach the native bridge under the global name JsAndroid.
        webView.addJavascriptInterface(new JsAndroid(context), "JsAndroid");
        //与js交互
        webView.setWebChromeClient(getWebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtil.logErrorWithTag(TAG, "onPageFinished url = " + url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtil.logErrorWithTag(TAG, "onReceivedError error code = " + errorCode +
                        ", error msg = " + description + ", failing url = " + failingUrl);
                // M及以上由带WebResourceRequest的onReceivedError处理
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return;
                }
                if (agent != null) {
                    LoadingWebExtKt.cancelLoading();
                    agent.showErrorPage();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError e) {
                super.onReceivedSslError(view, handler, e);
                // Any certificate error cancels that load.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("popolive")) {
                    HttpUrl parse = HttpUrl.parse(url.replaceAll("popolive", "http"));
                    if (null == parse)
                        return true;
                    if ("close".equals(parse.host())) {
                        dismiss();
                    } else if ("clearcache".equals(parse.host())) {
                        if (webView != null) {
                            webView.clearCache(true);
                            webView.reload();
                        }
                    } else {
                        PageRouter.jump(context, url);
                    }
                    return true;
                }

                //非http协议及其他站点的链接交给系统处理
                if (!url.startsWith("http") || !TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(CooperateRuleWebViewDialog.this.url).getHost())) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri uri = Uri.parse(url);
                        intent.setData(uri);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } else {
                    view.loadUrl(url);
                    return true;
                }
            }

            @Override
            @TargetApi(23)
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError e) {
                super.onReceivedError(view, request, e);
                LogUtil.logErrorWithTag(TAG, "onReceivedError error code = " + e.getErrorCode() +
                        ", error msg = " + e.getDescription() + ", url = " + request.getUrl().getPath());
                // Subresource failures are ignored; only a main-frame failure replaces the page
                // with the error layout.
                if (!request.isForMainFrame()) {
                    return;
                }
                if (agent != null) {
                    LoadingWebExtKt.cancelLoading();
                    agent.showErrorPage();
                }
            }
        });
        webView.setDownloadListener(new CooperateRuleWebViewDialog.MyWebViewDownLoadListener());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WebSwishAction(WebSwishActionEvent event) {
        if (webView == null) return;
        switch (event.type) {
            case "swish":
                webView.loadUrl("javascript:getUserList()");
                break;
            case "refresh":
                webView.loadUrl("javascript:refreshData&&refreshData()");
                break;
            case "permission":
                webView.loadUrl("javascript:refreshData()");
                break;
        }
    }


    /**
     * Destroys the WebView instead of returning it to the pool as dismiss does, and swallows any
     * exception raised while doing so.
     */
    public void destroyDialog() {
        try {
            if (this.webView != null) {
                this.webView.getSettings().setBuiltInZoomControls(true);
                this.webView.setVisibility(View.GONE);
                this.webView.destroy();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (null != webView) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            WebViewPools.getInstance().recycle(webView, originUrl);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only acts while the dialog is showing. event.data is placed between single quotes as the
     * argument of getDataFromApp.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fullToFloatData(FullToFloatWebEvent event) {
        if (webView != null && null != event && isShowing()) {
            String jsMethodUrl = "javascript:getDataFromApp('" + event.data + "')";
            webView.loadUrl(jsMethodUrl);
            Log.d("PageRouter", "getDataFromApp:data=" + event.data + " jsMethodUrl=" + jsMethodUrl);
        }
    }

    /**
     * The "&" form expects url to already carry a query string. Each call appends another unRoomId
     * parameter and reloads.
     */
    public void isLiveVoiceRoom() {
        url += "&unRoomId=" + LiveVoiceManager.Companion.getInstance().getUnRoomId();
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * Stores the room-info URL without loading it, so the page loaded in initView stays while
     * retries, the host check and isLiveVoiceRoom use the new value. The window is full width,
     * wraps its height and sits at the bottom. If the activity is finishing it dismisses instead,
     * which recycles the WebView and unregisters from EventBus.
     */
    public void judgeShow(String url) {
        if (this.view != null && context != null) {
            this.url = url;
            this.url = WebExtKt.appendRoomInfo(context, url);
            Window window = getWindow();
            if (null != window) {
                window.setContentView(this.view);
                getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.gravity = Gravity.BOTTOM;
                attributes.windowAnimations = R.style.BottomAnim;
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setAttributes(attributes);
                if (!context.isFinishing()) {
                    getWindow().setType(WindowManager.LayoutParams.TYPE_BASE_APPLICATION);
                    show();
                } else {
                    dismiss();
                }
            }

        }
    }

    /**
     * Same window setup as judgeShow but with the right-side animation. It stores the URL without
     * appending room info and leaves the window type unchanged.
     */
    public void judgeShowRightToLeft(String url) {
        if (this.view != null && context != null) {
            this.url = url;
            Window window = getWindow();
            if (null != window) {
                window.setContentView(this.view);
                getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.gravity = Gravity.BOTTOM;
                attributes.windowAnimations = R.style.RightAnim;
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setAttributes(attributes);
                if (!context.isFinishing()) {
                    show();
                } else {
                    dismiss();
                }
            }

        }
    }

    /**
     * Hands each download URL to ACTION_VIEW instead of downloading it in the WebView; any failure
     * to start the activity is ignored.
     */
    public class MyWebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            try {
                Uri uri;
                uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            } catch (Exception ignore) {
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadTimeOut(WebLoadTimeOutEvent event) {
        if (agent != null) {
            agent.showErrorPage();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (null != webView) {
            webView.loadUrl("javascript:refreshData&&refreshData()");
        }
    }

    @OnClick({R.id.ivClose, R.id.empty_tv_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.empty_tv_refresh:
                if (agent != null) {
                    LogUtil.logErrorWithTag(TAG, "load error refresh WebView url = " + url);
                    agent.refreshWebView();
                }
                break;
            case R.id.ivClose:
                dismiss();
                break;
            default:
                break;
        }
    }
}
