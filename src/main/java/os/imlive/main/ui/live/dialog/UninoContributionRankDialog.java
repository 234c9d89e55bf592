/*
 * A bottom-anchored dialog that shows a pooled RoundWebView page (a contribution ranking, going by
 * the class name) and reports page failures through a WebErrorAgent. onCreate reads the url, lid
 * and anchorId arguments and registers with EventBus. onCreateDialog then binds the layout,
 * borrows a WebView from WebViewPools keyed by originUrl, configures it, adds it to ll and starts
 * loading url with the room info appended. EventBus events push a tid into the page or switch it
 * to the error view. onDestroyView unbinds the views and unregisters from EventBus, and onDismiss
 * detaches the WebView and hands it back to the pool under the same originUrl key.
 */
package os.imlive.main.ui.live.dialog;

import android.annotation.TargetApi;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.main.R;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.event.UnionLiveUserEvent;
import os.imlive.main.data.model.event.WebLoadTimeOutEvent;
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

import app.util.LogUtil;

public class UninoContributionRankDialog extends BaseDialog {
	public static final String TAG = "UninoContributionRankDialog";

	/**
	 * Container that the borrowed WebView is added to in onCreateDialog.
	 */
	@BindView(R.id.ll)
	public LinearLayout ll;
	/**
	 * Error-page container handed to WebErrorAgent, which shows it when loading fails.
	 */
	@BindView(R.id.empty_ll)
	public ConstraintLayout empty_ll;

	/**
	 * 当前url是否匹配H5回调路径
	 **/
	public boolean isH5CallbackMatch = false;
	/**
	 * originUrl keeps the argument as given and serves as the pool key and the reference host for
	 * link routing; url gets room info appended in onCreateDialog and is what is actually loaded.
	 */
	public String url, originUrl;
	/**
	 * Copied from the arguments in onCreate; they stay 0 if no arguments were set.
	 */
	public long lid = 0, anchorId = 0;
	public Unbinder mUnbinder;
	public FragmentActivity fragmentActivity;
	public RoundWebView webView;
	public WebErrorAgent agent;

	private String getMyToken() {
		User user = getUser();
		return user != null ? user.getToken() : "";
	}

	/**
	 * Prefers the in-memory user from UserManager; if there is none, it loads one from UserRepo
	 * and caches it back into UserManager; returns null when neither has a user.
	 */
	private User getUser() {
		User user = UserManager.getInstance().getUser();
		if (user == null) {
			user = new UserRepo().load();
			if (user != null) {
				UserManager.getInstance().setUser(user);
				return user;
			}
		}
		return user;
	}

	/**
	 * Returns 0 when no user can be found, just as getMyToken returns an empty string in that
	 * case.
	 */
	private long getMyUid() {
		User user = getUser();
		return user != null ? user.getUid() : 0L;
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
		// Must run after onCreate, because fragmentActivity and originUrl are assigned there.
		View view = View.inflate(fragmentActivity, R.layout.dialog_live_half_web, null);
		mUnbinder = ButterKnife.bind(this, view);
		Dialog dialog = new Dialog(fragmentActivity, R.style.BottomDialog);
		dialog.setContentView(view);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setGravity(Gravity.BOTTOM);
		window.setDimAmount(0f);//消除背景填充
		webView = WebViewPools.getInstance().acquireWebView(getActivity(), originUrl);
		// If the pool yields no WebView, the dialog is returned with only the inflated layout, and
		// agent stays null, so the refresh button and timeout events do nothing.
		if (webView == null) {
			return dialog;
		}
		webView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		//滚动条渐现
		webView.setScrollbarFadingEnabled(true);
		//垂直方向的滚动条不显示
		webView.setVerticalScrollBarEnabled(false);
		initWidget();
		url = WebExtKt.appendRoomInfo(fragmentActivity, url);
		// Retry action used by the agent: it restarts the loading timer and reloads the
		// room-appended url, not originUrl.
		agent = new WebErrorAgent(empty_ll, getContext(), () -> {
			LoadingWebExtKt.showLoadingAndStartTimer((AppCompatActivity) getContext());
			webView.loadUrl(url);
		});
		// When this is true, onProgressChanged does not cancel the loading indicator.
		isH5CallbackMatch = agent.matchH5CallbackPath(url);
		LogUtil.logErrorWithTag(TAG, "isH5CallbackMatch = " + isH5CallbackMatch);

		// A pooled WebView can still be attached to an earlier parent, and adding a view that
		// already has a parent throws IllegalStateException.
		ViewGroup webParent = (ViewGroup) webView.getParent();
		if (webParent != null) {
			webParent.removeView(webView);
		}
		ll.addView(webView);
		ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
		// This cast holds because ll is a LinearLayout, so addView gave the WebView
		// LinearLayout.LayoutParams.
		LinearLayout.LayoutParams layoutParamsLl = (LinearLayout.LayoutParams) layoutParams;
		//高度按屏幕宽度比例计算
		int height = (int) (float) (DensityUtil.getScreenWidth() / 0.65);
		layoutParamsLl.height = height;
		layoutParamsLl.width = LinearLayout.LayoutParams.MATCH_PARENT;

		webView.setLayoutParams(layoutParamsLl);
		LogUtil.logInfo("url = " + url);
		LoadingWebExtKt.showLoadingAndStartTimer((AppCompatActivity) this.getContext());
		webView.loadUrl(url);
		return dialog;
	}

	public void destroyDialog() {
		try {
			if (webView != null) {
				webView.getSettings().setBuiltInZoomControls(true);
				webView.setVisibility(View.GONE);
				webView.destroy();
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Hands a download URL to whatever app handles ACTION_VIEW; if no app can open it, the
	 * exception is swallowed and nothing happens.
	 */
	public class MyWebViewDownLoadListener implements DownloadListener {

		@Override
		public void onDownloadStart(String url, String userAgent,
									String contentDisposition, String mimetype,
									long contentLength) {
			try {
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				fragmentActivity.startActivity(intent);
			} catch (Exception e) {
			}
		}
	}

	private WebChromeClient getWebChromeClient() {
		return new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				LogUtil.logErrorWithTag(TAG, " newProgress =" + newProgress);
				// Progress of 95 or more counts as loaded; for pages matching the H5 callback
				// path, the indicator is left running here.
				if (newProgress >= 95) {
					//当页面加载完成的时候关闭进度条
					LogUtil.logErrorWithTag(TAG, "onProgressChanged url = " + url);
					if (!isH5CallbackMatch) {
						LoadingWebExtKt.cancelLoading();
					}
				}
				super.onProgressChanged(view, newProgress);
			}
		};
	}

	private void initWidget() {
		if (webView == null) {
			return;
		}
		WebSettings settings = webView.getSettings();
		//设置是否允许脚本运行，默认不允许，如果页面需要被此WebView访问的话，必须先开启此权限
		settings.setJavaScriptEnabled(true);
		//设置是否应该使用其内置的变焦机制
		settings.setBuiltInZoomControls(false);
		settings.setSupportZoom(false);
		//是否显示缩放控件
		settings.setDisplayZoomControls(false);
		//开启DOM缓存，开启LocalStorage存储
		settings.setDomStorageEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		settings.setLoadWithOverviewMode(true);
		//设置缓存模式
		if (NetworkUtils.isConnected()) {
			//这里的缓存模式选择了本地与网络不一致时，使用网上最新的url
			settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		}else {
			//优先读取本地缓存数据，没有缓存时再请求网络
			settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		// Exposes a JsAndroid object to page scripts as window.JsAndroid; JavaScript was enabled
		// above, so the page can call it.
		webView.addJavascriptInterface(new JsAndroid(fragmentActivity), "JsAndroid");
		//接口回调
		webView.setWebChromeClient(getWebChromeClient());
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				LogUtil.logErrorWithTag(TAG, "onPageFinished url = " + url);
			}

			@Override
			@TargetApi(Build.VERSION_CODES.M)
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				super.onReceivedError(view, request, error);
				LogUtil.logErrorWithTag(TAG, "onReceivedError error code = " + error.getErrorCode() +
						", error msg = " + error.getDescription() + ", url = " + request.getUrl().getPath());
				// Subresource failures such as images or scripts are only logged; only a
				// main-frame failure replaces the page with the error view.
				if (!request.isForMainFrame()) {
					return;
				}
				if (agent != null) {
					LoadingWebExtKt.cancelLoading();
					agent.showErrorPage();
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				LogUtil.logErrorWithTag(TAG, "onReceivedError error code = " + errorCode + ", error msg = " +
						description + ", failing url = " + failingUrl);
				// On API 23 and later, the request-based overload above handles errors, so this
				// legacy callback returns early there and the error page is not shown twice.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					return;
				}
				if (agent != null) {
					LoadingWebExtKt.cancelLoading();
					agent.showErrorPage();
				}
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				//证书校验失败时由默认实现取消加载
				super.onReceivedSslError(view, handler, error);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Routing order: app scheme links go to PageRouter, other non-http schemes go to
				// an external app, and http(s) links on a different host than originUrl (compared
				// case-insensitively) open externally. Only same-host links load in this WebView,
				// and every branch returns true.
				if (url.startsWith("popolive")) {
					PageRouter.jump(fragmentActivity, UninoContributionRankDialog.this, url);
					return true;
				}
				if (!url.startsWith("http")) {
					try {
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(url));
						fragmentActivity.startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
					return true;
				}
				String host = Uri.parse(url).getHost();
				if (host == null || originUrl == null || !host.equalsIgnoreCase(Uri.parse(originUrl).getHost())) {
					try {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						fragmentActivity.startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
					return true;
				}
				view.loadUrl(url);
				return true;
			}
		});
		webView.setDownloadListener(new UninoContributionRankDialog.MyWebViewDownLoadListener());
	}

	/**
	 * Packs the arguments under the keys that onCreate reads back.
	 */
	public static UninoContributionRankDialog newInstance(String url, long lid, long anchorId) {
		Bundle bundle = new Bundle();
		bundle.putString("url", url);
		bundle.putLong("lid", lid);
		bundle.putLong("anchorId", anchorId);
		UninoContributionRankDialog dialog = new UninoContributionRankDialog();
		dialog.setArguments(bundle);
		return dialog;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.fragmentActivity = getActivity();
		Bundle bundle = getArguments();
		if (bundle != null) {
			// A missing url key yields an empty string, so both url and originUrl are never null
			// once arguments exist.
			this.url = this.originUrl = bundle.getString("url", "");
			this.lid = bundle.getLong("lid");
			this.anchorId = bundle.getLong("anchorId");
		}
		//订阅广播事件
		EventBus.getDefault().register(UninoContributionRankDialog.this);
	}

	@OnClick({R.id.empty_tv_refresh, R.id.ivClose})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ivClose: {
				dismiss();
				break;
			}
			case R.id.empty_tv_refresh: {
				if (agent != null) {
					LogUtil.logErrorWithTag(TAG, "load error refresh WebView url = " + url);
					agent.refreshWebView();
				}
				break;
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void setLivingUser(UnionLiveUserEvent data1) {
		if (webView != null && data1!=null) {
			// Calls the page's getTid function with the event's tid wrapped in single quotes.
			String jsMethodUrl = "javascript:getTid('" + (data1.getTid()) + "')";
			webView.loadUrl(jsMethodUrl);
			LogUtil.logInfoTagged("ContributionRankDialog","setLivingUser:data="+data1.getTid() +" jsMethodUrl="+jsMethodUrl);

		}

	}

	/**
	 * Raised when the loading timer started by showLoadingAndStartTimer expires; it switches to
	 * the error view if an agent exists.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void loadTimeOut(WebLoadTimeOutEvent event) {
		if (agent != null) {
			agent.showErrorPage();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (mUnbinder != null) {
			mUnbinder.unbind();
		}
		// Matches the register call in onCreate; after this, tid and timeout events no longer
		// reach this dialog.
		EventBus.getDefault().unregister(UninoContributionRankDialog.this);
	}

	@Override
	public void onDismiss(@NonNull DialogInterface dialog) {
		super.onDismiss(dialog);
		if (webView != null) {
			ViewGroup webParent = (ViewGroup) webView.getParent();
			if (webParent != null) {
				webParent.removeView(webView);
			}

			// The WebView must be detached first so it can be reused, and it is recycled under
			// originUrl, the same key used to acquire it.
			WebViewPools.getInstance().recycle(webView, originUrl);
		}
	}
}
