/*
 * Shows a web page in a bottom-sheet dialog, with a title taken from the page itself. The url from
 * the arguments is loaded once the dialog is built. Link clicks go to in-app routing, to the same
 * WebView or to an outside viewer, depending on the scheme. Every page title received is pushed
 * onto titles, which the back button pops as it walks the WebView history. When the view is
 * destroyed, the WebView is destroyed before the bindings are cleared.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;

import os.imlive.main.R;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.widget.RoundWebView;
import os.imlive.main.ui.widget.dialog.BaseDialog;

public class WebViewCommonDialog extends BaseDialog {

    /**
     * Both values go into the arguments bundle; onCreate reads them back, using empty strings when
     * they are missing.
     */
    public static WebViewCommonDialog newInstance(String url, String title) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        WebViewCommonDialog fragment = new WebViewCommonDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.iv_close)
    public AppCompatImageView ivClose;
    @BindView(R.id.tv_title)
    public AppCompatTextView tvTitle;
    @BindView(R.id.iv_back)
    public AppCompatImageView ivBack;
    @BindView(R.id.web_view)
    public RoundWebView webView;

    @BindView(R.id.parent_ll)
    public LinearLayout parentLl;
    @BindView(R.id.ll)
    public LinearLayout ll;

    public FragmentActivity fragmentActivity;
    public Unbinder mUnbinder;
    public String url;
    public String mTitle;
    /**
     * Stack of page titles, newest last; it is created in onCreateDialog before the first load so
     * onReceivedTitle always has a list.
     */
    public ArrayList<String> titles = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentActivity = getActivity();
        Bundle arguments = getArguments();
        if (arguments != null) {
            url = arguments.getString("url", "");
            mTitle = arguments.getString("title", "");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = fragmentActivity;
        View view = View.inflate(context, R.layout.dialog_webview_common_half, null);
        mUnbinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0.0f);

        initWidget();
        titles = new ArrayList<>();
        webView.loadUrl(url);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must run before unbind, because unbinding nulls webView and the WebView would then never
        // be destroyed.
        destroyDialog();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * 初始化视图
     */
    private void initWidget() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        //设置 缓存模式
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置 https 可以访问 http 图片等资源，不加载 http 脚本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setWebChromeClient(new ChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // Any certificate error cancels the load, so that page is not shown.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links with this prefix are handed to PageRouter. The "http" test also matches
                // https, which keeps loading in this WebView. Any other scheme is offered to the
                // system as an ACTION_VIEW intent, and a failure there (for example, no app to
                // handle it) is only logged. Every branch returns true, so the WebView never
                // follows a link by itself.
                if (url.startsWith("sampleapp")) {
                    PageRouter.jump(fragmentActivity, url);
                    return true;
                }

                //是http协议就继续采用当前webView打开
                if (url.startsWith("http")) {
                    view.loadUrl(url);
                } else { //隐式启动
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        fragmentActivity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });
        webView.setDownloadListener(new MyWebViewDownLoadListener());
    }

    public void destroyDialog() {
        try {
            if (webView != null) {
                // Hides the WebView, then destroys it; any exception thrown during teardown is
                // ignored.
                webView.getSettings().setBuiltInZoomControls(true);
                webView.setVisibility(View.GONE);
                webView.destroy();
            }
        } catch (Exception e) {

        }
    }

    public class ChromeClient extends WebChromeClient {
        private ChromeClient() {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Each title shown is also pushed onto titles, which the back button uses.
            tvTitle.setText(title);
            titles.add(title);
            super.onReceivedTitle(view, title);
        }

    }

    public class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                    String mimetype, long contentLength) {
            // Downloads are not handled here: the URL is passed to the system viewer, and any
            // failure is ignored.
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                fragmentActivity.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_close})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            // Example: with titles [A, B, C], back goes one page back, removes C and shows B. With
            // one title left, the text stays as it is. With no history, the dialog closes.
            if (webView.canGoBack()) {
                webView.goBack();
                if (titles.size() > 1) {
                    titles.remove(titles.size() - 1);
                    tvTitle.setText(titles.get(titles.size() - 1));
                }
            } else {
                dismiss();
            }
        } else if (id == R.id.iv_close) {
            dismiss();
        }
    }
}
