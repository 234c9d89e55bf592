/*
 * Bottom dialog that loads a web page in a RoundWebView and routes that page's navigation.
 * newInstance stores the url and uid as arguments, and onCreate reads them along with the host
 * activity. onCreateDialog inflates the layout, binds webView, configures the WebView in
 * initWidget, appends room information to the url and loads it. Links with the custom scheme go to
 * PageRouter, and other non-http links and downloads go to outside apps through ACTION_VIEW
 * intents. http links stay in the WebView. onDestroyView destroys the WebView, then releases the
 * bindings.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import os.imlive.main.R;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.UserRepo;
import os.imlive.main.kt.WebExtKt;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.widget.RoundWebView;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.util.DensityUtil;

import app.util.LogUtil;

public class HostToChallengeDialog extends BaseDialog {

    public String url;

    @BindView(R.id.web_view)
    public RoundWebView webView;
    public FragmentActivity fragmentActivity;
    public Unbinder mUnbinder;
    /**
     * Uid passed to newInstance. It stays 0 when no arguments are set.
     */
    public long anchorUid = 0;


    /**
     * Prefers the in-memory user. When none is held, it loads the stored user from UserRepo and
     * caches it in UserManager, so later calls skip the load. It returns null only when neither
     * source has a user.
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
     * These helpers fall back to an empty token or uid 0 when no user is found.
     */
    private String getMyToken() {
        User user = getUser();
        return user != null ? user.getToken() : "";
    }

    private long getMyUid() {
        User user = getUser();
        return user != null ? user.getUid() : 0;
    }


    private void initWidget() {
        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are on for the page's scripts. Zoom is off, and wide viewport
        // with overview mode fits the page to the view's width.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Mixed-content mode exists only from Lollipop on. Compatibility mode lets a secure page
        // load some insecure resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // The default handling cancels the load when a certificate error occurs.
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Links that start with the custom scheme prefix go to PageRouter along with this
                // dialog. Returning true keeps the WebView from loading them.
                if (url.startsWith("popolive")) {
                    PageRouter.jump(fragmentActivity, HostToChallengeDialog.this, url);
                    return true;
                }

                // Any scheme that does not start with http, such as an app deep link, is opened by
                // an outside app; https also passes this check. If no app can handle the link,
                // startActivity throws, the error is only printed, and the WebView still skips the
                // URL.
                if (!url.startsWith("http")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setData(Uri.parse(url));
                        fragmentActivity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // http and https links load in this same WebView instead of leaving the dialog.
                webView.loadUrl(url);
                return true;
            }
        });
        // 设置下载监听
        webView.setDownloadListener(new MyWebViewDownLoadListener());
    }

    /**
     * 自定义webview下载监听
     */
    public class MyWebViewDownLoadListener implements DownloadListener {
        /**
         * Downloads are not saved here. The URL is opened through a browsable ACTION_VIEW intent,
         * and any failure, such as no matching app, is dropped silently.
         */
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                fragmentActivity.startActivity(intent);

            } catch (Exception ignored) {

            }

        }
    }

    /**
     * Arguments survive fragment re-creation, so url and uid go into the bundle under the keys
     * onCreate reads back.
     */
    public static HostToChallengeDialog newInstance(String url, long uid) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putLong("uid", uid);
        HostToChallengeDialog dialog = new HostToChallengeDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Hides and destroys the WebView. Any exception here is swallowed and never reaches the
     * caller.
     */
    public void destroyDialog() {
        try {
            if (null != webView) {
                webView.getSettings().setBuiltInZoomControls(true);
                webView.setVisibility(View.GONE);
                webView.destroy();
            }

        } catch (Exception e) {

        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is kept because the dialog, the WebView client and the download listener
        // all inflate views or start activities through it. onCreateDialog relies on this having
        // run first.
        fragmentActivity = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, url stays null and anchorUid stays 0.
            url = bundle.getString("url", "");
            anchorUid = bundle.getLong("uid");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(fragmentActivity, R.layout.dialog_host_challenge_web, null);
        // Binding fills webView from the inflated view, and every use of webView below depends on
        // it. mUnbinder is kept so onDestroyView can release the binding.
        mUnbinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(fragmentActivity, R.style.BottomDialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // The window spans the full width, sizes to its content, sits at the bottom and dims
        // nothing behind it.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.getBackground().setAlpha(0);
        WindowManager.LayoutParams params = window.getAttributes();

        //配置WebView
        initWidget();
        // initWidget runs before the load at the end, so the first page already uses the settings
        // and client. WebExtKt.appendRoomInfo rewrites url from the activity before that load.
        url = WebExtKt.appendRoomInfo(fragmentActivity, url);
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) webView.getLayoutParams();
        // The height is the screen width divided by 0.65. A 1080 px wide screen gives 1661.5, cast
        // to 1661, so the web view is taller than it is wide.
        params2.height = (int) (float) (DensityUtil.getScreenWidth() / 0.65);
        params2.width = LinearLayout.LayoutParams.MATCH_PARENT;
        webView.setLayoutParams(params2);
        LogUtil.logInfo("url = " + url);
        webView.loadUrl(url);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // destroyDialog runs before unbind, because unbinding clears the bound webView field.
        // After that, the null check would skip destroying the view.
        destroyDialog();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
