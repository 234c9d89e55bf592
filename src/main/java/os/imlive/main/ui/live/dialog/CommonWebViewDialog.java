/*
 * Shows a web page in a bottom-anchored dialog, using a WebView taken from a shared pool.
 * onCreateDialog builds and binds the window, then calls initView, which registers with EventBus,
 * attaches the pooled WebView to the ll container, applies settings and clients in initWidget,
 * appends room info to the URL and starts the loading indicator before loading. Load errors and
 * timeouts go to a WebErrorAgent, which shows the empty_ll error page and reloads when refresh is
 * tapped. EventBus events push JavaScript calls into the page. dismiss tears the WebView down,
 * passes it back to the pool under originUrl and clears the field, so onDestroyView finds nothing
 * left to destroy.
 */
package os.imlive.main.ui.live.dialog;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.NetworkUtils;

import org.greenrobot.eventbus.ThreadMode;

import os.imlive.main.R;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.event.FullToFloatWebEvent;
import os.imlive.main.data.model.event.WebLoadTimeOutEvent;
import os.imlive.main.data.model.event.WebNotifyEvent;
import os.imlive.main.data.model.event.WebSwishActionEvent;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.UserRepo;
import os.imlive.main.kt.WebErrorAgent;
import os.imlive.main.kt.WebExtKt;
import os.imlive.main.mvvm.app.ext.LoadingWebExtKt;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.WebViewPools;
import os.imlive.main.ui.js.JsAndroid;
import os.imlive.main.ui.widget.RoundWebView;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.vm.PKViewModel;

import okhttp3.HttpUrl;

import org.greenrobot.eventbus.EventBus;

import app.util.LogUtil;

public class CommonWebViewDialog extends BaseDialog {
    public static final String TAG = "CommonWebViewDialog";
   public static final String APP_CACHE_DIRNAME = "/webcache";
    @BindView(R.id.ll)
    public LinearLayout ll;
    @BindView(R.id.empty_ll)
    public ConstraintLayout empty_ll;

    public RoundWebView webView;

    public FragmentActivity context;
   /**
    * url is rewritten in initView with room info appended, while originUrl keeps the constructor
    * value and is the key for acquiring and recycling the pooled WebView.
    */
   public String url;
    public String originUrl;
    /**
     * When true, the WebView background is made fully transparent; when false, a drawable
     * background is set instead.
     */
    public boolean alphaBg;
  public View view;
   public JsAndroid jsAndroid =null;
    /**
     * Set from the agent's check of url; when true, onProgressChanged leaves the loading indicator
     * running instead of cancelling it at 95 percent.
     */
    public boolean isH5CallbackMatch = false;
    public Unbinder mUnbinder;
    public WebErrorAgent agent;

    public PKViewModel mPKViewModel;
    public Window mWindow;
    public long mPkId;
    public long mTid;
    public String glamourUnit;

    /**
     * Leaves url, originUrl and view null; context is filled in later by onCreate from the host
     * activity.
     */
    public  CommonWebViewDialog (){}
    public CommonWebViewDialog (@NonNull FragmentActivity context, String url) {

        view = LayoutInflater.from(context).inflate(R.layout.dialog_live_half_web, null);
        this.context = context;
        this.url = url;
        this.originUrl = url;
    }
    public CommonWebViewDialog (@NonNull FragmentActivity context, String url,boolean alphaBg) {

        view = LayoutInflater.from(context).inflate(R.layout.dialog_live_half_web, null);
        this.context = context;
        this.alphaBg = alphaBg;
        this.url = url;
        this.originUrl = url;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces any constructor-supplied context with the attached activity, which
        // onCreateDialog uses for the Dialog and initView uses for the pool and the
        // AppCompatActivity casts.
        context = getActivity();
    }


    @Override
    public void onDestroyView() {
        LogUtil.logErrorWithTag(TAG, "onDestroyView");
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        destroyDialog();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Shows the dialog under TAG; the page loaded is the one given to the constructor.
     */
    public void judgeShow(String url) {
        show(context, TAG);
    }
    public void judgeShowRightToLeft(String url) {
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.dialog_live_half_web, null);
        mUnbinder = ButterKnife.bind(this, view);
        // cancel is overridden so back press and outside taps go through this fragment's dismiss,
        // which releases the WebView and the event subscription, instead of only closing the
        // Dialog.
        Dialog dialog = new Dialog(context, R.style.TranDialogStyle) {
            @Override
            public void cancel() {
                LogUtil.logErrorWithTag(TAG, "cancel");
                CommonWebViewDialog.this.dismiss();
            }
        };
        if (dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        dialog.setContentView(view);
        //点击外侧消失
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // The window is captured before initView runs; the layout steps below then configure it
        // around the same bound view.
        mWindow = dialog.getWindow();
        initView();
        Window window = mWindow;
        if (window != null) {
            // Full width, content height, pinned to the bottom with the BottomAnim animation and
            // no decor padding, so the page sits at the bottom of the screen.
            window.setContentView(view);
            mWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams wmLayoutParams = mWindow.getAttributes();
            wmLayoutParams.gravity = Gravity.BOTTOM;
            wmLayoutParams.windowAnimations = R.style.BottomAnim;
            mWindow.getDecorView().setPadding(0, 0, 0, 0);
            mWindow.setAttributes(wmLayoutParams);

            // The window type is changed only while the host activity is not finishing.
            if (!context.isFinishing()) {
                mWindow.setType(WindowManager.LayoutParams.TYPE_BASE_APPLICATION);
            }
        }
        return dialog;
    }

    @OnClick({R.id.empty_tv_refresh, R.id.ivClose})
    public void onViewClicked(View view) {
        // Refresh asks the agent to reload, which shows the loading indicator and loads url again;
        // close runs the full dismiss teardown.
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
        }
    }


    private void initView() {
        // The check matters because registering the same subscriber twice makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // If the pool returns no WebView, setup stops here and agent stays null; the event
        // handlers and dismiss check for null and skip their work.
        webView = WebViewPools.getInstance().acquireWebView(context,originUrl);
        if (webView == null){
            return;
        }
        webView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setScrollbarFadingEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        // A pooled WebView may still be attached to an earlier parent, and addView would throw
        // IllegalStateException if it were not detached first.
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            parent.removeView(webView);
        }
      ll.addView(webView);
        initWidget();
        // Room info is added only after the WebView is acquired, so the pool key stays the
        // caller's originUrl.
        url = WebExtKt.appendRoomInfo(context,url);
        // The refresh callback repeats the initial load: it starts the loading indicator and loads
        // the same url.
        agent = new WebErrorAgent(empty_ll, getContext(), () -> {
            LoadingWebExtKt.showLoadingAndStartTimer((AppCompatActivity) context);
            webView.loadUrl(url);
        });
        isH5CallbackMatch = agent.matchH5CallbackPath(url);
        LogUtil.logErrorWithTag(TAG, "isH5CallbackMatch = " + isH5CallbackMatch);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) webView.getLayoutParams();
        // Height is the screen width divided by 0.65; for example, a 1080 px wide screen gives
        // 1661.5, which is truncated to 1661 px.
        layoutParams.height = (int) (float) (DensityUtil.getScreenWidth() / 0.65);
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        // Transparent mode sets a clear color and also zeroes the alpha of the background
        // drawable.
        if (alphaBg){
            webView.setBackgroundColor(Color.TRANSPARENT);
            if(webView.getBackground() != null){
                webView.getBackground().setAlpha(0);
            }
        }else {
            webView.setBackground(context.getResources().getDrawable(R.drawable.bg_white_left_right_top_8));
        }

        webView.setLayoutParams(layoutParams);
        LogUtil.logErrorWithTag(TAG, "url = " + url);
        // The indicator started here is cancelled at 95 percent progress, on main-frame errors or
        // in dismiss; a WebLoadTimeOutEvent received by loadTimeOut shows the error page.
        LoadingWebExtKt.showLoadingAndStartTimer((AppCompatActivity) context);
        webView.loadUrl(url);
    }


    /**
     * Resolves to the app's internal files directory with /webcache appended.
     */
    private String getCacheDir() {
        return context.getFilesDir().getAbsolutePath() + APP_CACHE_DIRNAME;
    }


    private void initWidget() {
        if (webView == null) {
            return;
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);//设置显示缩放按钮
        webSettings.setSupportZoom(false);//支持缩放
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);//设置可以使用localStorage
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);//设置是否使用概述页
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCachePath(getCacheDir());
        webSettings.setAppCacheEnabled(true);
        // Chosen once at setup: online, the normal cache rules apply; offline, cached copies are
        // used even when stale, and the network is tried only when none exists.
        if (NetworkUtils.isConnected()) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webSettings.setAllowContentAccess(true);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // An HTTPS page is not allowed to load HTTP subresources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        //进行与js交互
        jsAndroid = new JsAndroid(context);
       // Page scripts reach jsAndroid through the global name JsAndroid.
       webView.addJavascriptInterface(jsAndroid, "JsAndroid");
        webView.setWebChromeClient(getWebChromeClient());
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                Log.e(TAG, "onLoadResource url = " + url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtil.logErrorWithTag(TAG, "onPageFinished url = " + url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtil.logErrorWithTag(TAG, "onReceivedError error code = " + errorCode + ", error msg = " + description + ", failing url = " + failingUrl);
                // On API 23 and later, the newer onReceivedError overload below handles errors,
                // and its super call also reaches this one for main-frame failures, so returning
                // here avoids handling them twice.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return;
                }
                if (agent != null) {
                    LoadingWebExtKt.cancelLoading();
                    agent.showErrorPage();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links with this custom prefix have every occurrence of it replaced by http so
                // HttpUrl can read the host. For example, a link with host close dismisses the
                // dialog, host clearcache wipes the cache and reloads, and any other host goes to
                // PageRouter with the unmodified link.
                if (url.startsWith("popolive")) {
                    HttpUrl parsedUrl = HttpUrl.parse(url.replaceAll("popolive", "http"));
                    // A link that does not parse is consumed without any action.
                    if (parsedUrl == null) {// 当前url不合法
                        return true;
                    }
                    if ("close".equals(parsedUrl.host())) {
                        dismiss();
                    } else if ("clearcache".equals(parsedUrl.host())) {
                        if (webView != null) {
                            webView.clearCache(true);
                            webView.reload();
                        }
                    }else {
                        PageRouter.jump(context, url);
                    }
                    return true;
                }
                // Links that do not start with http (https included), and http links whose host
                // differs from the dialog's url, go to the system as an ACTION_VIEW intent. Only
                // same-host http links stay inside the WebView. If no activity can be started, the
                // exception is only printed, and the link is still consumed.
                if (!url.startsWith("http") || !TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(CommonWebViewDialog.this.url).getHost())) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // Loading the link here and returning true keeps same-host navigation inside this
                // WebView.
                view.loadUrl(url);
                return true;
            }


            @Override
            @TargetApi(Build.VERSION_CODES.M)
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LogUtil.logErrorWithTag(TAG, "onReceivedError error code = " + error.getErrorCode() + ", error msg = " + error.getDescription() + ", url = " + request.getUrl().getPath());
                // Subresource failures such as images or scripts are only logged; only main-frame
                // failures replace the page with the error view.
                if (!request.isForMainFrame()) {
                    return;
                }
                if (agent != null) {
                    LoadingWebExtKt.cancelLoading();
                    agent.showErrorPage();
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                LogUtil.logErrorWithTag(TAG, "onReceivedHttpError error code = " + errorResponse.getStatusCode() + ", url = " + request.getUrl().getPath());
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // Any SSL error cancels the load, so a page with a certificate problem is not
                // displayed.
                handler.cancel();
            }
        });
        webView.setDownloadListener(new MyWebViewDownLoadListener());
        // The callback only logs once the WebView reports that its visual state has caught up with
        // the page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            webView.postVisualStateCallback(0L, new WebView.VisualStateCallback() {
                @Override
                public void onComplete(long requestId) {
                    LogUtil.logErrorWithTag(TAG, "postVisualStateCallback requestId = " + requestId);
                }
            });
        }
    }

    private WebChromeClient getWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                switch (consoleMessage.messageLevel()) {
                    case ERROR:
                        LogUtil.logErrorWithTag(TAG, "error message = " + consoleMessage.message());
                        break;
                    default:
                }
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                LogUtil.logErrorWithTag(TAG, " newProgress =" + newProgress);
                // At 95 percent or more, the loading indicator is cancelled unless url matched an
                // H5 callback path, in which case it keeps running.
                if (newProgress >= 95) {
                    LogUtil.logErrorWithTag(TAG, "onProgressChanged url = " + url);
                    if (!isH5CallbackMatch) {
                        LoadingWebExtKt.cancelLoading();
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // When the page asks for the protected media ID resource, only that resource is
                // granted, and jsAndroid is asked for camera, audio and storage. Any other request
                // falls through to the default handling, which denies it.
                if (request != null) {
                    String[] resources = request.getResources();
                    if (resources != null) {
                        for (String resource : resources) {
                            if (PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID.equals(resource)) {
                                request.grant(new String[]{PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID});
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
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }
        };
    }

    /**
     * Downloads are not saved by the app; the URL is handed to whatever activity handles
     * ACTION_VIEW, and a failure to start one is ignored.
     */
    public class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }


    /**
     * 销毁Dialog
     */
    public void destroyDialog() {
        // Called from onDestroyView. When dismiss has already run, webView is null and nothing
        // happens; any exception thrown while destroying is swallowed.
        try {
           if (webView != null) {
                webView.getSettings().setBuiltInZoomControls(true);
                webView.setVisibility(View.GONE);
                webView.destroy();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Checks the cached user first, then the repository; a user loaded from the repository is
     * stored back in UserManager so later calls skip the repository.
     */
    private User getUser() {
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            UserRepo userRepo = new UserRepo();
            user = userRepo.load();
            if (user != null) {
                UserManager.getInstance().setUser(user);
            }
        }
        return user;
    }

    private String getMyToken() {
        // Stays as the empty-string default when no user can be found.
        String token = "";
        User user = getUser();
        if (user != null) {
            token = user.getToken();
        }
        return token;
    }

    private long getMyUid() {
        // Stays 0 when no user can be found.
        long uid = 0;
        User user = getUser();
        if (user != null) {
            uid = user.getUid();
        }
        return uid;
    }


    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void loadTimeOut(WebLoadTimeOutEvent message) {
        if (agent != null) {
            agent.showErrorPage();
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void fullToFloatData(FullToFloatWebEvent expressLiveOverEvent) {
        // Passes the event data to the page's getDataFromApp as a single-quoted string, so data
        // abc runs javascript:getDataFromApp('abc'). The call is skipped while the dialog is not
        // visible.
        if (webView ==null || expressLiveOverEvent == null || !isVisible()) return;
        String jsMethodUrl = "javascript:getDataFromApp('" + expressLiveOverEvent.data + "')";
        webView.loadUrl(jsMethodUrl);
        Log.d("PageRouter", "getDataFromApp:data=" + expressLiveOverEvent.data + " jsMethodUrl=" + jsMethodUrl);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void WebSwishAction(WebSwishActionEvent webSwishActionEvent) {
        if (webView==null ) return;
        // swish asks the page for its user list, and refresh calls refreshData only if the page
        // defines it. permission calls refreshData without that check, and any other type is
        // ignored.
        switch (webSwishActionEvent.type) {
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
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyWebEvent(WebNotifyEvent webNotifyEvent) {
        if (webNotifyEvent == null ) return;
        switch (webNotifyEvent.getType()) {
            case "updateMysterySound":
                // For example, value1 x and value2 3 build javascript:updateMysterySound('x','3').
                // The (int) cast requires value2 to hold an Integer, or it throws
                // ClassCastException.
                String jsMethod = "javascript:" + webNotifyEvent.getType() + "('" + (String) webNotifyEvent.getValue1()+"','" + (int) webNotifyEvent.getValue2() + "')";
                LogUtil.logInfoTagged("pageRouter", "CommonWebViewDialog notifyWebEvent: " + jsMethod);
                if (webView != null) {
                    webView.loadUrl(jsMethod);
                }
                break;
        }
    }

    @Override
    public void dismiss() {
        // The WebView is detached from its parent, blanked and stopped, has JavaScript disabled,
        // and has its children and clients dropped. It is then destroyed, passed to the pool under
        // originUrl, and the field is cleared so destroyDialog in onDestroyView skips it.
        super.dismiss();
        LogUtil.logErrorWithTag(TAG,"dismiss");
        LoadingWebExtKt.cancelLoading();
        if(webView != null){
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null){
              parent.removeView(webView);
            }
            webView.loadUrl("about:blank");
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.removeAllViewsInLayout();
            webView.removeAllViews();
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.destroy();
            WebViewPools.getInstance().recycle(webView,originUrl);
            webView = null;
        }
        // Unregisters here without a check; onDestroyView checks registration first, so it does
        // not repeat this.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        // On every start, including a return from the background, the page is asked to refresh
        // through refreshData if it defines that function.
        super.onStart();
        if (webView != null){
            webView.loadUrl("javascript:refreshData&&refreshData()");
        }
    }
}
