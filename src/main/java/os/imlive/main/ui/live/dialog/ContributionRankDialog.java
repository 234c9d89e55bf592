/*
 * Shows a web page as a half-screen dialog at the bottom of the screen. newInstance packs a url
 * and a uid into the arguments, and onCreate reads them back. onCreateDialog borrows a WebView
 * from WebViewPools, keyed by the original url, configures it, appends room info to the url, puts
 * it into the ll container at a fixed height and loads it. Link taps are handled by the client,
 * and downloads are handed to ACTION_VIEW. On dismiss the WebView is detached and returned to the
 * pool under the same key, while onDestroyView releases the ButterKnife bindings.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.NetworkUtils;

import os.imlive.main.R;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.UserRepo;
import os.imlive.main.kt.WebExtKt;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.WebViewPools;
import os.imlive.main.ui.widget.RoundWebView;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.util.DensityUtil;

import app.util.LogUtil;

/**
 * 贡献榜 - 半屏 H5
 * @params url
 */
public class ContributionRankDialog extends BaseDialog {
    /**
     * Taken from the "uid" argument, and 0 when that argument is absent.
     */
    public long anchorUid = 0;
    @BindView(R.id.ll)
    public LinearLayout ll;
    /**
     * Borrowed in onCreateDialog and returned in onDismiss. It is null when the pool supplies
     * none.
     */
    public RoundWebView webView;
    public FragmentActivity fragmentActivity;
    /**
     * url gains the room query in onCreateDialog, while originUrl keeps the argument as given and
     * serves as the pool key for both acquire and recycle.
     */
    public String url, originUrl;
    public Unbinder mUnbinder;


    /**
     * Falls back to loading the user from UserRepo and caches a found user in UserManager, so it
     * can still return null.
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

    /**
     * An empty string stands for no user.
     */
    private String getMyToken() {
        User user = getUser();
        if (user != null) return user.getToken();
        return "";
    }

    /**
     * 0 stands for no user.
     */
    private long getMyUid() {
        User user = getUser();
        if (user != null) return user.getUid();
        return 0;
    }

    /**
     * Does nothing without a WebView. It runs on every borrowed view before the url is loaded.
     */
    private void initWidget() {
        if (webView == null) return;
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //设置自适应屏幕，两者合用
        webSettings.setBuiltInZoomControls(false); //缩放
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true); //将图片调整到适合webView的大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 支持内容重新布局
        webSettings.setLoadWithOverviewMode(true);  //缩放至屏幕的大小

        // The cache mode is chosen once, at setup; offline, cached content is used even when it is
        // stale.
        if (NetworkUtils.isConnected()) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        //android 5.0以上默认不支持Mixed Content
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setWebViewClient(new WebViewClient() {
            //证书校验失败时取消加载
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //不跳转到系统浏览器
                if (url.startsWith("popolive")) {
                    PageRouter.jump(fragmentActivity, ContributionRankDialog.this, url);
                } else if (url.startsWith("http")) {
                    view.loadUrl(url);
                } else {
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

    // 添加了下载监听器
    public class MyWebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                fragmentActivity.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    /**
     * The url and the uid reach onCreate only through the arguments Bundle.
     */
    public static ContributionRankDialog newInstance(String url, long uid) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putLong("uid", uid);
        ContributionRankDialog fragment = new ContributionRankDialog();
        fragment.setArguments(args);
        return fragment;
    }


    /** The page's query: the room and viewer by default; the rank dialogs built on this one name their anchor. */
    protected String appendRoomInfo(String url) {
        // Runs after the pool lookup, so the pool key stays the bare originUrl.
        return WebExtKt.appendRoomInfo(fragmentActivity, url);
    }

    /**
     * Exceptions are swallowed so that the teardown never throws to the caller.
     */
    public void destroyDialog() {
        try {
            if (webView != null) {
                webView.getSettings().setBuiltInZoomControls(true);
                webView.setVisibility(View.GONE);
                webView.destroy();
            }
        } catch (Exception e) {
            //ignore
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, url and originUrl stay null and anchorUid stays 0.
        fragmentActivity = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("url", "");
            originUrl = url;
            anchorUid = bundle.getLong("uid");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View inflate = View.inflate(fragmentActivity, R.layout.dialog_live_half_web, null);
        // Binding comes before the WebView is added, so ll is set by then; mUnbinder is kept for
        // onDestroyView.
        mUnbinder = ButterKnife.bind(this, inflate);
        Dialog dialog = new Dialog(fragmentActivity, R.style.BottomDialog);
        dialog.setContentView(inflate);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Full width and content height at the bottom, with no dimming behind the dialog.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0f);
        // Acquired with originUrl so that recycle in onDismiss uses the same key.
        webView = WebViewPools.getInstance().acquireWebView(getActivity(), originUrl);
        // Without a WebView the dialog shows only its empty container.
        if (webView == null) return dialog;
        webView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setScrollbarFadingEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        initWidget();
        url = appendRoomInfo(url);
        //必须先将webView 从父容器移除
        ViewGroup parent = (ViewGroup) webView.getParent();
        // A pooled view can still be attached to an earlier parent, and addView would fail while
        // it has one.
        if (parent != null) {
            parent.removeView(webView);
        }
        ll.addView(webView);
        //设置高度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) webView.getLayoutParams();
        // The height is the screen width divided by 0.65; for example, a width of 1080 gives 1080
        // / 0.65 = 1661.5, truncated to 1661.
        layoutParams.height = (int) (float) (DensityUtil.getScreenWidth() / 0.65);
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        webView.setLayoutParams(layoutParams);
        LogUtil.logError("url = " + url);
        webView.loadUrl(url);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This is null when onCreateDialog never ran.
        if(mUnbinder != null){
            mUnbinder.unbind();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Detaching mirrors the removal in onCreateDialog, so the pool gets back a view without a
        // parent, under the key it was lent with.
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) parent.removeView(webView);
            WebViewPools.getInstance().recycle(webView, originUrl);
        }
    }
}
