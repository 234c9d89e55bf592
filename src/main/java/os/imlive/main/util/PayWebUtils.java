/*
 * Drives in-app H5 payments for one Activity. pay picks a route from type and the channel code:
 * either a full-screen web activity or one of two lazily created WebViews. Each WebView loads the
 * payment page with the loading dialog up and intercepts redirects to hand the payment URL to the
 * Alipay or WeChat app. Progress goes to OnResultListener as 1 before launching Alipay, 2 before
 * launching WeChat, 3 before opening the full-screen page and -1 when the app can't be opened, and
 * hasAskPay records that an app launch was attempted. The dialog is dismissed on each intercept or
 * when the activity pauses, and destroy releases both WebViews.
 */
package os.imlive.main.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;
import java.util.Map;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.mvvm.app.ext.LoadingDialogExtKt;
import os.imlive.main.ui.NoTitleWebViewActivity;
import os.imlive.main.ui.widget.LollipopFixedWebView;

import okhttp3.HttpUrl;

import app.util.LogUtil;

/**
 * 内部H5支付
 */
public class PayWebUtils {

    /**
     * Used as the Activity for every startActivity call; the loading dialog and pause observer
     * take effect only when it is an AppCompatActivity.
     */
    public Activity mContext;
    public OnResultListener listener;

    /**
     * 是否显示标题
     */
    public boolean showTitle = false;

    /**
     * Alipay H5 WebView, built on the first showHtmlPayView call, with its client fixed at that
     * time.
     */
    public LollipopFixedWebView webView;

    /**
     * WeChat H5 WebView; its settings are applied once, but its WebViewClient is replaced on every
     * showHtmlPayViewWX call.
     */
    public LollipopFixedWebView webView_WX;

    /**
     * 微信H5支付请求的Referer
     */

    public String payReferer;

    /**
     * 是否已跳转到支付应用
     */
    public boolean hasAskPay;
    /**
     * 是否已跳转微信支付
     */
    public boolean hasWchatPay;


    /**
     * Within this class only the WEIXINH5 branch of pay calls this; other routes keep the value
     * from the constructor or an earlier call.
     */
    public void setPayReferer(String payReferer) {
        this.payReferer = payReferer;
    }

    public interface OnResultListener {
        void onResult(int result);
    }

    /**
     * The Referer starts as UrlConfig.BASE_URL, so the WeChat page is loaded with that header
     * unless setPayReferer changes it.
     */
    public PayWebUtils(Activity context) {
        payReferer = UrlConfig.BASE_URL ;
        this.mContext = context;
    }

    /**
     * Skips showing when the activity is finishing or destroyed, or is not an AppCompatActivity.
     */
    private void showLoading() {
        if (mContext instanceof AppCompatActivity && !mContext.isFinishing() && !mContext.isDestroyed()) {
            LoadingDialogExtKt.showLoadingExt((AppCompatActivity) mContext, "");
        }
    }

    /**
     * Dismisses the dialog when the activity pauses, which is what happens once the payment app
     * comes to the front. The observer is added once and reused for repeated payments.
     */
    private DefaultLifecycleObserver dismissLoadingObserver;

    /**
     * The observer stays registered for the activity's lifetime, so every later pause also
     * dismisses whatever loading dialog is showing.
     */
    private void addObserverForDismissLoading() {
        if (mContext instanceof AppCompatActivity && dismissLoadingObserver == null) {
            dismissLoadingObserver = new DefaultLifecycleObserver() {
                @Override
                public void onPause(@NonNull LifecycleOwner owner) {
                    LoadingDialogExtKt.dismissLoadingExt();
                }
            };
            ((AppCompatActivity) mContext).getLifecycle().addObserver(dismissLoadingObserver);
        }
    }

    /**
     * Dismisses without checking whether showLoading actually showed a dialog; only a null
     * mContext skips it.
     */
    private void dismissLoading() {
        if (mContext != null) {
            LoadingDialogExtKt.dismissLoadingExt();
        }
    }

    /**
     * Sets hasAskPay and reports 1 before startActivity, so when the launch fails the listener
     * sees 1 followed by -1, along with the install toast. The finally block dismisses the loading
     * dialog in both outcomes.
     */
    private void goAlipay(String uri) {
        try {
            hasAskPay = true;
            if (listener != null) {
                listener.onResult(1);
            }
            MobAgent.pushSkipAlipay(mContext);
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } catch (Exception e) {
            FloatingApplication.getInstance().showToast(R.string.install_ali);
            if (listener != null) {
                listener.onResult(-1);
            }
        } finally {
            dismissLoading();
        }
    }


    /**
     * 方法描述：支付接口
     * {@link PayWebUtils#pay(int, String, String, String)}
     * {@link PayWebUtils#showHtmlPayView(String)}
     * {@link PayWebUtils#showHtmlPayViewWX(String)}
     */
    public void pay(int type, String payChannelErrCode, String url, String refer) {
        // Type 1 ignores the channel code and opens the full-screen page after reporting 3. For
        // other types the switch needs a non-null code, since a null String in a switch throws
        // NullPointerException, and an unrecognised code does nothing. Example: pay(2, "WEIXINH5",
        // url, refer) sets the Referer to refer and loads url in webView_WX.
        if (type != 1) {
            switch (payChannelErrCode) {
                case "WEIXINH5":
                    setPayReferer(refer);
                    showHtmlPayViewWX(url);
                    break;
                case "ALIPAYH5":
                    showHtmlPayView(url);
                    break;
                case "UNIONPAYH5":
                    // This route reports nothing to the listener, unlike the type 1 path.
                    goFullScreenWeb(url, showTitle);
                    break;
            }
        } else {
            if (listener != null) {
                listener.onResult(3);
            }
            goFullScreenWeb(url, showTitle);
        }
    }


    /**
     * 方法描述：以H5形式跳入支付页面
     */
    private void goFullScreenWeb(String url, boolean showTitle) {
        // Opens NoTitleWebViewActivity for url with payment set true, appendInfo false and
        // showTitle passed through as extras.
        mContext.startActivity(
                NoTitleWebViewActivity.newIntent(mContext, url)
                        .putExtra("payment", true)
                        .putExtra("appendInfo", false)
                        .putExtra("showTitle", showTitle)
        );
    }

    //释放WebView
    public void destroy() {
        // Destroys whichever WebViews were created; any exception is logged and does not propagate
        // to the caller.
        try {
            if (webView != null) {
                webView.getSettings().setBuiltInZoomControls(true);
                webView.removeAllViews();
                webView.destroy();
            }
            if (webView_WX != null) {
                webView_WX.getSettings().setBuiltInZoomControls(true);
                webView_WX.removeAllViews();
                webView_WX.destroy();
            }
        } catch (Exception e) {
            LogUtil.logError(e.toString());
        }
    }


    /**
     * 方法描述：设置H5支付跳转监听
     */
    public void setListener(OnResultListener listener) {
        this.listener = listener;
    }


    /**
     * 方法描述：以全屏弹框形式进入支付页面-微信
     */
    public void showHtmlPayViewWX(String url) {
        // An empty url shows a data-error toast and returns without touching the loading dialog or
        // the listener.
        if (TextUtils.isEmpty(url)) {
            FloatingApplication.getInstance().showToast(R.string.data_error);
            return;
        }
        // On releases 4.4.3 and 4.4.4 the URL goes to an external app through ACTION_VIEW,
        // skipping the loading dialog, the WebView, the Referer header and the listener.
        if ("4.4.3".equals(Build.VERSION.RELEASE) || "4.4.4".equals(Build.VERSION.RELEASE)) {
            //Android 4.4.3/4.4.4 上直接交给外部应用打开
            Intent alipayIntent = new Intent();
            alipayIntent.setAction("android.intent.action.VIEW");
            alipayIntent.setData(Uri.parse(url));
            mContext.startActivity(alipayIntent);
            return;
        }
        showLoading();
        addObserverForDismissLoading();
        // Reset for each call so each payment can launch WeChat once; further weixin pay URLs in
        // the same payment fall through to the load branch below.
        hasWchatPay = false;
        // Settings are applied only when the WebView is first built; later calls reuse it as it
        // is.
        if (webView_WX == null) {
            webView_WX = new LollipopFixedWebView(mContext);
            WebSettings settings = webView_WX.getSettings();
            //支持js
            settings.setJavaScriptEnabled(true);
            //设置缩放
            settings.setBuiltInZoomControls(false);
            settings.setSupportZoom(false);
            settings.setDisplayZoomControls(false);

            //设置自适应屏幕，两者合用
            settings.setUseWideViewPort(true); //将图片调整到适合webView的大小
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 支持内容重新布局
            //缩放至屏幕的大小
            settings.setLoadWithOverviewMode(true);

            // DOM Storage开启dom缓存
            settings.setDomStorageEnabled(true);
            //不使用缓存，只从网络获取数据.
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            settings.setBlockNetworkImage(true);
            settings.setJavaScriptEnabled(true);
            settings.setAllowFileAccess(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
        }
        // A new client is set on every call; its callbacks read hasWchatPay, listener and
        // payReferer when they run, not when the client is set.
        webView_WX.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //拦截URL
                if (url.startsWith("weixin://wap/pay?") && !hasWchatPay) {
                    // The first matching URL sets both flags and reports 2 before the intent, so a
                    // following ActivityNotFoundException adds -1 and the install toast.
                    hasWchatPay = true;
                    hasAskPay = true;
                    if (listener != null) {
                        listener.onResult(2);
                    }
                    try {
                        MobAgent.pushSkipWechat(mContext);
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(Uri.parse(url));
                        mContext.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        FloatingApplication.getInstance().showToast(R.string.install_wx);
                        if (listener != null) {
                            listener.onResult(-1);
                        }
                    } finally {
                        dismissLoading();
                    }
                    // Returning true keeps the WebView from trying to load the weixin scheme
                    // itself.
                    return true;
                } else {
                    // Every other URL is reloaded by hand with the Referer header; returning true
                    // cancels the WebView's own load, which would go out without that header.
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Referer", payReferer);
                    // 用户webview打开h5
                    view.loadUrl(url, extraHeaders);
                    dismissLoading();
                    return true;
                }
            }
        });
        // The first load carries the Referer as well, so the start page and each redirect all send
        // payReferer.
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("Referer", payReferer);
        webView_WX.loadUrl(url, extraHeaders);

    }

    /**
     * 方法描述：以全屏弹框形式进入支付页面-支付宝
     */
    public void showHtmlPayView(String url) {
        // Same empty-url guard as the WeChat path.
        if (TextUtils.isEmpty(url)) {
            FloatingApplication.getInstance().showToast(R.string.data_error);
            return;
        }
        showLoading();
        addObserverForDismissLoading();

        // Unlike the WeChat path, the client is set only when the WebView is first built, and
        // there is no once-only flag here, so each Alipay URL the page reaches calls goAlipay.
        if (webView == null) {
            webView = new LollipopFixedWebView(mContext);
            //不使用缓存，只从网络获取数据.
            WebSettings webSettings = webView.getSettings();
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setBlockNetworkImage(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setAllowFileAccess(false);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    //1.通过url转成schemeUrl
                    HttpUrl webUrl = HttpUrl.parse(url);
                    // HttpUrl.parse returns null for anything but a well-formed http or https URL,
                    // so for an alipays: URL schemeUrl stays null and the second check below
                    // handles it.
                    String schemeUrl = null;
                    if (webUrl != null) {
                        schemeUrl = webUrl.queryParameter("scheme");
                    }
                    // An http page whose scheme query parameter decodes to text starting with
                    // alipay has that decoded value opened in the app instead of the page itself.
                    if (!TextUtils.isEmpty(schemeUrl) && isAlipayScheme(schemeUrl)) {
                        //2.然后打开原生的支付宝H5页面
                        goAlipay(schemeUrl);
                        return true;
                    }
                    // Otherwise the URL itself may be an Alipay scheme; anything else is loaded in
                    // the WebView, with no extra headers on this path.
                    if (isAlipayScheme(url)) {
                        goAlipay(url);
                    } else {
                        // 用户webview打开h5
                        view.loadUrl(url);
                        dismissLoading();
                    }
                    return true;
                }
            });
        }
        // Loads on every call, including when the WebView already exists from an earlier payment.
        webView.loadUrl(url);
    }

    /**
     * Matches any text starting with "alipays:" or "alipay", so "alipayqr" matches too, and null
     * gives false.
     */
    private static boolean isAlipayScheme(String url) {
        return url != null && (url.startsWith("alipays:") || url.startsWith("alipay"));
    }

}
