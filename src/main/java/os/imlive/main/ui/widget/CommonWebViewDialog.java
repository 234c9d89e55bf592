/*
 * Shows a full-screen, transparent dialog with a web view that loads a URL passed in through the
 * fragment arguments. newInstance stores the URL. onCreate reads it into mUrl and captures the
 * host activity. onCreateView configures the web view, adds room info to the URL and loads it, and
 * onActivityCreated then sizes the window. A WebViewClient sends custom-scheme links to in-app
 * pages or closes the dialog, passes other non-HTTP links and downloads to ACTION_VIEW intents,
 * and loads HTTP links in place.
 */
package os.imlive.main.ui.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.Unbinder;

import os.imlive.main.R;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.UserRepo;
import os.imlive.main.kt.WebExtKt;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.util.SystemUtils;

import okhttp3.HttpUrl;

public class CommonWebViewDialog extends BaseDialog {

    public LollipopFixedWebView webView;

    public String mUrl;

    public FragmentActivity context;

    public View view;

    public Unbinder mUnbinder;
    public Window window;

    /**
     * The URL is saved under the "url" key in the arguments, so it is still there if the fragment
     * is recreated; onCreate reads it back with the same key.
     */
    public static CommonWebViewDialog newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        CommonWebViewDialog fragment = new CommonWebViewDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The window is kept in a field because the task posted in initWidget passes it to
        // SystemUtils.setSystemUIFlag.
        window = getDialog().getWindow();
        super.onActivityCreated(savedInstanceState);
        // A transparent window background together with dimAmount 0 below means nothing around the
        // page is tinted or filled.
        window.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), android.R.color.transparent));
        getContextRect(getActivity());
        WindowManager.LayoutParams params = window.getAttributes();
        // MATCH_PARENT in both directions makes the dialog cover the whole screen, and
        // windowAnimations applies the R.style.Dialog enter and exit animations.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        params.dimAmount = 0;
        params.windowAnimations = R.style.Dialog;
        window.setAttributes(params);
    }

    /**
     * Returns the height in pixels of the part of the activity window not covered by system bars
     * or the soft keyboard.
     */
    private int getContextRect(Activity context) {
        Rect r = new Rect();
        context.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        return r.height();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only if it is called before the dialog is created, which is why it
        // is called in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
        // Without arguments, mUrl stays null.
        Bundle args = getArguments();
        if (args != null) {
            mUrl = args.getString("url");
        }
        Log.d("", "url = " + mUrl);
        // The host activity is kept for routing links, for appendRoomInfo and for starting
        // intents.
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_common_web, null);
        webView = (LollipopFixedWebView) view.findViewById(R.id.web_view);
        // initWidget must run before loadUrl so that the first page already has JavaScript,
        // storage and the link-routing client; otherwise it would load with the default settings.
        initWidget();
        // WebExtKt.appendRoomInfo rewrites the URL using the activity, and the rewritten value
        // replaces mUrl before loading.
        mUrl = WebExtKt.appendRoomInfo(context,mUrl);
        Log.d("CommonWebViewDialog", "url = " + mUrl);
        webView.loadUrl(mUrl);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        destroyDialog();
    }

    /**
     * Hides and destroys the web view; any exception is swallowed, so teardown never throws out of
     * onDestroyView.
     */
    private void destroyDialog() {
        try {
            if (webView != null) {
                webView.getSettings().setBuiltInZoomControls(true);
                webView.setVisibility(View.GONE);
                webView.destroy();
            }
        } catch (Exception e) {
        }
    }

    private void initWidget() {

        try {
            // A software layer plus background colour 0 (fully transparent ARGB) lets the
            // transparent window show through page areas that have no background; failures here
            // are ignored and setup continues.
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webView.setBackgroundColor(0);
        } catch (Exception e) {
        }


        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are enabled for the page scripts, and every form of zooming
        // is turned off.
        settings.setJavaScriptEnabled(true);

        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);

        // A wide viewport with overview mode scales the page to the screen width, and
        // LOAD_NO_CACHE fetches resources from the network on each load.
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // Any certificate error cancels the load and then closes the dialog.
                handler.cancel();
                if (webView != null)
                    dismiss();
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Links with the app's own scheme are handled inside the app
                if (url.startsWith("popolive")) {
                    HttpUrl popoliveUrl = HttpUrl.parse(url.replaceAll("popolive", "http"));
                    // A link that cannot be parsed is consumed without doing anything.
                    if (popoliveUrl == null) {
                        return true;
                    }

                    // Host "close" only dismisses. Any other host goes to PageRouter.jump with the
                    // unmodified URL, and host "carnival" also dismisses after the jump.
                    if ("close".equals(popoliveUrl.host())) {
                        dismiss();
                    } else {
                        PageRouter.jump(context, url);
                        if ("carnival".equals(popoliveUrl.host())) {
                            dismiss();
                        }
                    }
                    return true;
                }

                // Links that do not start with "http" (so neither http nor https) go to an
                // ACTION_VIEW intent. If no app can take it, the exception is printed and the link
                // is still consumed.
                if (!url.startsWith("http")) {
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
                }
                // HTTP(S) links load in this same web view; returning true tells the web view the
                // client has handled the URL itself.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }

        });


        // Downloads are not handled in the page; they go to MyWebViewDownLoadListener.
        webView.setDownloadListener(new MyWebViewDownLoadListener());

        // Posting with zero delay moves setSystemUIFlag to a later message on the main thread
        // instead of running it during view creation.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SystemUtils.setSystemUIFlag(window);
            }
        }, 0);
    }

    /**
     * Uses the user cached in UserManager. If there is none, it loads one from UserRepo and caches
     * it when found, and returns null if both are empty.
     */
    private User getUser() {
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            UserRepo repo = new UserRepo();
            user = repo.load();
            if (user != null) {
                UserManager.getInstance().setUser(user);
            }
        }
        return user;
    }

    /**
     * Returns an empty string when there is no user.
     */
    private String getMyToken() {
        User user = getUser();
        String token = "";
        if (user != null) {
            token = user.getToken();
        }
        return token;
    }

    /**
     * Returns 0 when there is no user.
     */
    private long getMyUid() {
        User user = getUser();
        long myUid = 0;
        if (user != null) {
            myUid = user.getUid();
        }
        return myUid;
    }

    /**
     * Opens each download URL through an ACTION_VIEW intent, and ignores any failure, such as no
     * app being able to handle it.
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
}
