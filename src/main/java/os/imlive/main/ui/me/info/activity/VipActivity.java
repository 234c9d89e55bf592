/*
 * Shows a VIP purchase web page in a WebView and keeps the locally stored user info in step with
 * events from that page. initVariables registers with EventBus, creates the view models, and reads
 * a cached page URL, fetching it from the server config only when the cache is empty. initViews
 * relies on the mVipUrl and mSceneCode values set there: it configures the WebView, builds the
 * final URL and starts the load. Main-frame load errors and a load timeout go to a WebErrorAgent
 * that shows an error layout with a refresh action. EventBus events push JavaScript calls into the
 * page or refetch user info, and onDestroy destroys the WebView and unregisters from EventBus.
 */
package os.imlive.main.ui.me.info.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.data.model.ConfigUrl;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.UserInfo;
import os.imlive.main.data.model.event.SystemNotifyEvent;
import os.imlive.main.data.model.event.UnionLiveUserEvent;
import os.imlive.main.data.model.event.WebLoadTimeOutEvent;
import os.imlive.main.data.model.event.WebSwishActionEvent;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.data.repository.UserInfoSharedPreferences;
import os.imlive.main.kt.WebErrorAgent;
import os.imlive.main.kt.WebExtKt;
import os.imlive.main.mvvm.app.ext.LoadingWebExtKt;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.js.JsAndroid;
import os.imlive.main.ui.me.info.dialog.BuyVipDialog;
import os.imlive.main.ui.widget.LollipopFixedWebView;
import os.imlive.main.util.AndroidBug5497Workaround;
import os.imlive.main.util.PayWebUtils;
import os.imlive.main.util.StatusBarUtil;
import os.imlive.main.util.XStatusBarHelper;
import os.imlive.main.vm.MiscViewModel;
import os.imlive.main.vm.UserViewModel;
import os.imlive.main.vm.WalletViewModel;

import app.util.LogUtil;

public class VipActivity extends BaseActivity {

    public final static String TAG = "VipActivity";
    @BindView(R.id.web_view)
    public LollipopFixedWebView webView;
    @BindView(R.id.ll_parent)
    public ConstraintLayout llParent;
    @BindView(R.id.empty_ll)
    public ConstraintLayout empty_ll;
    @BindView(R.id.ivClose)
    public ImageView ivClose;
    @BindView(R.id.tvClose)
    public TextView tvClose;
    /**
     * The final page address, with scene and room info appended. The error agent's retry callback
     * reloads this field's value as it stands at retry time.
     */
    public String url;
    public WebErrorAgent agent;
    public BuyVipDialog buyVipDialog;

    public PayWebUtils payWebUtils;

    /**
     * True when the agent reports the initial URL as an H5 callback path. In that case load errors
     * do not show the error page, and the timed loading indicator is not cancelled at 95%
     * progress.
     */
    public boolean isH5CallbackMatch = false;

    /**
     * Lets onResume skip the first resume after creation and refetch user info only on later
     * returns to this screen.
     */
    public boolean first = true;

    public MiscViewModel mMiscViewModel = null;
    /**
     * An empty value means no configured URL is cached yet; initViews then falls back to
     * UrlConfig.getVIP().
     */
    public String mVipUrl = "";
    public String mSceneCode; //场景code

    /**
     * Requests the server config and caches its VIP URL in shared preferences. initViews builds
     * url from mVipUrl, so a value that arrives after that point takes effect only through the
     * stored preference on a later launch.
     */
    private void fetchConfigUrl() {
        // Creates the view model lazily, so this method does not depend on initVariables having
        // created it first.
        if (mMiscViewModel == null) {
            mMiscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
        }
        mMiscViewModel.fetchConfigUrl().observe(this, response -> {
            if (response.succeed()) {
                ConfigUrl configUrl = response.getData();
                if (configUrl != null) {
                    mVipUrl = configUrl.getVip();
                    AppConfigSharedPreferences.setAppInfoString(VipActivity.this,
                            AppConfigSharedPreferences.VIP_URL, configUrl.getVip());
                }
            }
        });
    }

    @Override
    public void setStatusBar(int colorId, boolean dark) {
        XStatusBarHelper.immersiveStatusBar(this);
    }

    public void getStateColor(String state) {
        // Only "0" and "1" change anything. Both pass a transparent colour and differ only in the
        // two boolean flags given to StatusBarUtil; null or any other value leaves the status bar
        // as it is.
        if (state != null) {
            if (state.equals("0")) {
                StatusBarUtil.setStatusBarMode(this, true, getResources().getColor(R.color.transparent), true);
            } else if (state.equals("1")) {
                StatusBarUtil.setStatusBarMode(this, false, getResources().getColor(R.color.transparent), false);
            }
        }
    }

    public UserViewModel userViewModel;
    public WalletViewModel walletViewModel;

    @Override
    public long getMyUid() {
        User user = UserManager.getInstance().getUser();
        // Returns 0 when no user is held by UserManager.
        return user != null ? user.getUid() : 0;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // The @Subscribe methods below receive events only while this registration lasts;
        // onDestroy removes it.
        EventBus.getDefault().register(this);
        AndroidBug5497Workaround.assistActivity(this);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        walletViewModel = new ViewModelProvider(this).get(WalletViewModel.class);
        mMiscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
        // The sceneCode extra may be absent, in which case no sceneCode parameter is added to the
        // URL.
        mSceneCode = getIntent().getStringExtra("sceneCode");
        mVipUrl = AppConfigSharedPreferences.getAppInfoString(VipActivity.this, AppConfigSharedPreferences.VIP_URL, "");
        // An empty cached value, which is also the default, triggers the network fetch.
        if (TextUtils.isEmpty(mVipUrl)) {
            fetchConfigUrl();
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_vip;
    }

    @Override
    public void initViews() {
        // Fills the @BindView fields and the @OnClick handler. Everything below needs webView to
        // be non-null.
        ButterKnife.bind(this);
        WebSettings webSettings = webView.getSettings();
        // JavaScript is needed for the JsAndroid bridge added below and for the javascript: calls
        // made by the event handlers.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        // LOAD_NO_CACHE makes every load, including reloads, fetch from the network instead of the
        // cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // Mixed-content mode exists only from Lollipop onward, hence the version guard.
        // Compatibility mode lets some HTTP resources load on an HTTPS page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Exposes a JsAndroid instance to page scripts under the global name JsAndroid.
        webView.addJavascriptInterface(new JsAndroid(this), "JsAndroid");
        webView.setWebChromeClient(getWebChromeClient());
        webView.setWebViewClient(getWebViewClient());
        webView.setDownloadListener(new MyWebViewDownLoadListener());
        // Example: with no cached URL and sceneCode "abc", url starts as UrlConfig.getVIP() and
        // strSceneCode becomes "&sceneCode=abc", which appendRoomInfoOutside then combines with
        // room info. With no sceneCode, an empty suffix is passed.
        url = TextUtils.isEmpty(mVipUrl) ? UrlConfig.getVIP() : mVipUrl;
        String strSceneCode = TextUtils.isEmpty(mSceneCode) ? "" : "&sceneCode=" + mSceneCode;
        url = WebExtKt.appendRoomInfoOutside(this, url, strSceneCode);
        // The retry callback restarts the timed loading indicator and reloads this.url.
        agent = new WebErrorAgent(empty_ll, VipActivity.this, () -> {
            LoadingWebExtKt.showLoadingAndStartTimer(VipActivity.this, true);
            webView.loadUrl(this.url);
        });
        // Checked once, for the initial URL only; later navigations inside the page do not update
        // the flag.
        isH5CallbackMatch = agent.matchH5CallbackPath(url);
        LogUtil.logErrorWithTag(TAG, "isH5CallbackMatch = " + isH5CallbackMatch);
        if (null != ivClose) ivClose.setVisibility(View.GONE);
        if (null != tvClose) tvClose.setVisibility(View.VISIBLE);
        // Starts two loading indicators: the dialog closed by cancelDialog in onProgressChanged,
        // and the timed one started by showLoadingAndStartTimer.
        showDialogWith(R.string.loading);
        LoadingWebExtKt.showLoadingAndStartTimer(VipActivity.this, true);
        webView.loadUrl(url);
        Log.e(TAG, "url = " + url);
        //默认状态栏颜色
        getStateColor("1");
    }

    @Override
    public void loadData() {

    }

    private WebViewClient getWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // WebView callbacks can arrive after the activity is destroyed, so the background
                // is only touched while it is still alive.
                if (!isDestroyed()) {
                    if (null != llParent) {
                        llParent.setBackgroundColor(getResources().getColor(R.color.color_22142B));
                    }
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtil.logErrorWithTag(TAG, "onPageFinished url = " + url);
            }

            @Deprecated
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs starting with this prefix go to in-app routing and are never loaded in the
                // WebView.
                if (url.startsWith("popolive")) {
                    PageRouter.jump(VipActivity.this, url);
                    return true;
                }
                // http and https URLs stay in this WebView. Any other scheme is handed to the
                // system as ACTION_VIEW; if no app can open it, the exception is only printed.
                if (url.startsWith("http")) {
                    view.loadUrl(url);
                } else {
                    try {
                        final Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Returning true in every branch means the WebView never navigates on its own.
                // http(s) pages load only through the view.loadUrl call above.
                return true;
            }

            @Override
            @TargetApi(Build.VERSION_CODES.M)
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LogUtil.logErrorWithTag(TAG, "onReceivedError error code = " + error.getErrorCode() + ", error msg = "
                        + error.getDescription() + ", url = " + request.getUrl().getPath());
                // Only main-frame failures show the error page; a failed image or script inside a
                // loaded page does not.
                if (agent != null && !isH5CallbackMatch && request.isForMainFrame()) {
                    agent.showErrorPage();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // Cancelling the handler aborts the load on any certificate error; there is no
                // path that proceeds.
                handler.cancel();
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtil.logErrorWithTag(TAG, "onReceivedError error code = " + errorCode
                        + ", error msg = " + description + ", failing url = " + failingUrl);
                // Android 6.0 以下
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    if (agent != null && !isH5CallbackMatch) {
                        agent.showErrorPage();
                    }
                }
            }
        };
    }

    private WebChromeClient getWebChromeClient() {
        return new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress of 95% or more is treated as loaded. When the URL matched the H5
                // callback path, the timed loading indicator is left running here.
                if (newProgress >= 95) {
                    cancelDialog();
                    LogUtil.logErrorWithTag(TAG, "onProgressChanged url = " + url);
                    if (!isH5CallbackMatch) {
                        LoadingWebExtKt.cancelLoading();
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

        };
    }


    @OnClick({R.id.tvClose,R.id.empty_tv_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvClose: {
                finish();
            }
            break;
            case R.id.empty_tv_refresh:
                if (agent!=null){
                    LogUtil.logErrorWithTag(TAG, "load error refresh WebView url = " + url);
                    // Only reloads when an agent exists; after onDestroy sets it to null, a tap
                    // does nothing.
                    agent.refreshWebView();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        //如果可以后退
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

        if (webView != null) {
            // The try block keeps a failure while tearing down the WebView from skipping the
            // EventBus unregister below.
            try {
                webView.getSettings().setBuiltInZoomControls(true);
                webView.setVisibility(View.GONE);
                webView.removeAllViews();
                webView.destroy();
            } catch (Exception e) {
                LogUtil.logErrorWithTag(TAG, e.getMessage());
            }
        }
        if (payWebUtils != null) {
            payWebUtils.destroy();
        }
        // Pairs with the register call in initVariables; without it, EventBus would keep
        // delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
        agent = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: the first onResume after launch only clears the flag. A later return, such as
        // coming back from another app, refetches user info and resets hasAskPay.
        if (first) {
            first = false;
        } else {
            getUserInfo();
            if (payWebUtils != null && payWebUtils.hasAskPay) {
                payWebUtils.hasAskPay = false;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setLivingUser(UnionLiveUserEvent data) {
        if (webView != null) {
            if (data != null) {
                // Calls the page's global getTid function, passing the tid as a single-quoted
                // string argument.
                String jsMethodUrl = "javascript:getTid('" + data.getTid() + "')";
                webView.loadUrl(jsMethodUrl);
                Log.d(TAG, "setLivingUser:data=" + data.getTid() + " jsMethodUrl=" + jsMethodUrl);
            }
        }
    }

    /**
     * 购买VIP 回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSystemNotifyMessage(SystemNotifyEvent event) {
        // Only the VIP charge notice triggers a user-info refresh; every other notice type is
        // ignored.
        if (event.getType() == SystemNotifyEvent.SYSTEM_CHARGE_VIP_NOTICE) {
            getUserInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WebSwishAction(WebSwishActionEvent event) {
        if (webView != null) {
            // "refresh" calls refreshData only if the page defines it, because the &&
            // short-circuits the call. "permission" calls it without that check. Unknown types do
            // nothing.
            switch (event.type) {
                case "refresh":
                    webView.loadUrl("javascript:refreshData&&refreshData()");
                    break;
                case "permission":
                    webView.loadUrl("javascript:refreshData()");
                    break;
                case "swish":
                    webView.loadUrl("javascript:getUserList()");
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadTimeOut(WebLoadTimeOutEvent event) {
        // The timeout shows the error page whatever the value of isH5CallbackMatch.
        if (agent != null) {
            agent.showErrorPage();
        }
    }

    /**
     * Downloads are not saved in the app. The link is handed to ACTION_VIEW, and any failure is
     * silently ignored.
     */
    public class MyWebViewDownLoadListener implements DownloadListener {
        private MyWebViewDownLoadListener() {
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                    String mimetype, long contentLength) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
            }
        }
    }


    private void getUserInfo() {
        // On success with non-null data, the user's base info is written to preferences and the
        // full info is set on the application. Failed responses and null data leave both
        // unchanged.
        userViewModel.fetchUserInfo(UserManager.getInstance().getMyUid()).observe(this, response -> {
            if (response.succeed()) {
                if (response.getData() != null) {
                    UserInfo userInfo = response.getData();
                    UserInfoSharedPreferences.setUserInfoMe(userInfo.getUserBase());
                    FloatingApplication.getInstance().setUserInfo(userInfo);
                }
            }
        });
    }

}
