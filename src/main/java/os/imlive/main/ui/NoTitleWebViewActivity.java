/*
 * Hosts a full-screen web page whose address arrives in the launching intent, with a title bar
 * only when showTitle is set. initVariables reads the extras, and initViews configures the web
 * view, may add room info and a tab parameter to the address, and creates the error agent;
 * loadData then raises the loading indicators and starts the load. The chrome client clears
 * loading once progress reaches 95, and the view client routes custom-scheme links, hands other
 * non-http links to outside apps and shows the error page on failures. Event-bus handlers let
 * other code run page scripts or force the error page on a load timeout.
 */
package os.imlive.main.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.main.R;
import os.imlive.main.data.model.event.WebLoadTimeOutEvent;
import os.imlive.main.data.model.event.WebSwishActionEvent;
import os.imlive.main.kt.RegexExtKt;
import os.imlive.main.kt.WebErrorAgent;
import os.imlive.main.kt.WebExtKt;
import os.imlive.main.mvvm.app.ext.LoadingWebExtKt;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.js.JsAndroid;
import os.imlive.main.ui.widget.LollipopFixedWebView;
import os.imlive.main.util.StatusBarUtil;
import os.imlive.main.util.WebUploader;
import os.imlive.main.util.XStatusBarHelper;

import app.util.LogUtil;

/**
 * 展示WebView统一入口
 */
public class NoTitleWebViewActivity extends BaseActivity {
	/**
	 * Extra key written by every newIntent overload and read back in initVariables.
	 */
	public static final String URL = "url";
	public static final String TAG = "WebViewActivity";
	/**
	 * Set from agent.matchH5CallbackPath on the final address; when true, reaching 95 percent
	 * progress does not cancel the loading indicator and load errors do not show the error page.
	 */
	public boolean isH5CallbackMatch = false;
	public boolean appendInfo = true;
	/**
	 * When true, coming back to this screen after a link has started an outside app finishes the
	 * screen (see onResume).
	 */
	public boolean payment = false;
	public boolean showTitle = false;
	/**
	 * Zero means no record, and no recordId parameter is added to the address.
	 */
	public long recordId;
	public String url;

	public static final String TAB_CHOOSE = "tabChoose";
	@BindView(R.id.title_tv)
	public AppCompatTextView titleTv;
	@BindView(R.id.web_view)
	public LollipopFixedWebView webView;
	@BindView(R.id.rl_web_title)
	public RelativeLayout title;
	@BindView(R.id.empty_ll)
	public ConstraintLayout empty_ll;
	@BindView(R.id.ivClose)
	public ImageView ivClose;
	@BindView(R.id.tvClose)
	public TextView tvClose;
	public WebUploader uploader;
	public WebErrorAgent agent;

	public JsAndroid jsAndroid = null;
	/**
	 * -1 means no tab; a value of 0 or more is appended to the address as tabChoose when
	 * appendInfo is on.
	 */
	public int tabChoose = -1;


	public static final Intent newIntent(Context context, String url) {
		Intent intent = new Intent(context, NoTitleWebViewActivity.class);
		intent.putExtra(URL, url);
		return intent;
	}


	public static final Intent newIntent(Context context, String url, int tabChoose) {
		Intent intent = new Intent(context, NoTitleWebViewActivity.class);
		intent.putExtra(URL, url);
		intent.putExtra(TAB_CHOOSE, tabChoose);
		return intent;
	}

	/**
	 * Adds navbar and listtype string extras next to the address.
	 */
	public static final Intent newIntent(Context context, String navbar, String listtype, String url) {
		Intent intent = new Intent(context, NoTitleWebViewActivity.class);
		intent.putExtra("navbar", navbar);
		intent.putExtra("listtype", listtype);
		intent.putExtra(URL, url);
		return intent;
	}


	/**
	 * A non-zero recordId is appended as &recordId=<id> before the room info is added.
	 */
	public static final Intent newIntent(Context context, long recordId,String url) {
		Intent intent = new Intent(context, NoTitleWebViewActivity.class);
		intent.putExtra(URL, url);
		intent.putExtra("recordId", recordId);
		return intent;
	}

	/**
	 * Runs page scripts on the main thread for posted events: swish calls getUserList, refresh
	 * calls refreshData only if the page defines it, and permission passes value and result to
	 * notifyPermission. For example, value CAMERA and result true become
	 * notifyPermission('CAMERA', 'true'). An empty value calls refreshData without the existence
	 * check.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void WebSwishAction(WebSwishActionEvent event){
		// Unknown event types are ignored, and nothing runs once the web view is gone.
		if (webView != null){
			switch(event.type){
				case "swish":
					webView.loadUrl("javascript:getUserList()");
					break;
				case "refresh":
					webView.loadUrl("javascript:refreshData&&refreshData()");
					break;
				case "permission":
					if (!TextUtils.isEmpty(event.value)){
						webView.loadUrl(String.format("javascript:notifyPermission('%s', '%s')", event.value, event.result));
					}else{
						webView.loadUrl("javascript:refreshData()");
					}

					break;
			}
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
			// A back press while the page has history goes back one page, and returns false
			// without calling super, so the activity's own back handling does not run for that
			// press.
			if(event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK//表示按返回键
					&&webView.canGoBack() ){
				webView.goBack();
				return false;
			}
			return super.dispatchKeyEvent(event);

	}

	/**
	 * Changes the window on the UI thread, so it can be called from any thread. "0" draws under a
	 * transparent status bar with dark icons, "1" does the same with light icons, and null, any
	 * other value or an API level below 23 leaves the window unchanged.
	 */
	public void getStateColor(final String msg){
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (msg != null){
					if (msg.equals("0")){
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
							getWindow().getDecorView().setSystemUiVisibility(
									View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
							getWindow().setStatusBarColor(getColor(R.color.transparent));
						}
					}else if (msg.equals("1")){
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
							getWindow().getDecorView().setSystemUiVisibility(
									View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
							getWindow().setStatusBarColor(getColor(R.color.transparent));
						}
					}
				}

			}
		});
	}

	/**
	 * Set just before a link starts an outside app and cleared again if that start fails; onResume
	 * reads it.
	 */
	public boolean isPlaying = false;

	@Override
	public void initVariables(@Nullable Bundle savedInstanceState) {
		// Missing extras fall back to defaults: recordId 0, appendInfo true, payment false,
		// showTitle false and tabChoose -1.
		url = getIntent().getStringExtra(URL);
		recordId = getIntent().getLongExtra("recordId",0);
		appendInfo = getIntent().getBooleanExtra("appendInfo", true);
		payment = getIntent().getBooleanExtra("payment", false);
		showTitle = getIntent().getBooleanExtra("showTitle", false);
		tabChoose = getIntent().getIntExtra(TAB_CHOOSE, -1);
		//自定义文件选择器
		uploader = new WebUploader(this);
	}

	@Override
	public void setStatusBar(int color, boolean dark) {
		// With a title bar the given color is applied; otherwise the bar goes immersive and the
		// color and dark arguments are not used.
		if (showTitle) {
			StatusBarUtil.setStatusBarMode(this, true, color, false);
		} else {
			XStatusBarHelper.immersiveStatusBar(this);
		}
	}

	@Override
	public int getLayoutID() {
		return R.layout.activity_notitle_webview;
	}

	@Override
	public void initViews() {
		// Views must be bound before any field below is touched.
		ButterKnife.bind(this);

		setStatusBar(getResources().getColor(R.color.white), true);
		title.setVisibility(showTitle ? View.VISIBLE : View.GONE);

		// JavaScript and DOM storage are on and zoom is off. Wide viewport with overview mode fits
		// the page to the screen width, and no-cache mode fetches every load from the network.
		WebSettings ws = webView.getSettings();
		//设置WebView属性，能够执行Javascript脚本
		ws.setJavaScriptEnabled(true);
		ws.setBuiltInZoomControls(false);
		ws.setSupportZoom(false);
		ws.setDisplayZoomControls(false);
		ws.setDomStorageEnabled(true);
		ws.setUseWideViewPort(true);
		ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		ws.setLoadWithOverviewMode(true);
		ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
		if(android.os.Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
			//5.0以上混合模式按兼容模式加载
			ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

		}

		// The same bridge object is exposed to page scripts as JsAndroid and is also told about
		// granted media permissions in onPermissionRequest.
		jsAndroid = new JsAndroid(this);
		webView.addJavascriptInterface(jsAndroid, "JsAndroid");
		webView.setWebChromeClient(getWebChromeClient());
		webView.setWebViewClient(getWebViewClient());

		//WebView 默认不能下载内容，自己添加 DownloadListener 处理
		webView.setDownloadListener(new MyWebViewDownLoadListener());

		// With recordId 42 the extra parameter is "&recordId=42". If the decorated address already
		// contains '?', tabChoose 2 adds "&tabChoose=2"; otherwise it adds "?tabChoose=2".
		if (appendInfo) {
			String extraParam = "";
			if (recordId != 0) {
				extraParam = "&recordId=" + recordId ;
			}
			url = WebExtKt.appendRoomInfoOutside(this, url, extraParam);
			if (!TextUtils.isEmpty(url) && tabChoose >= 0) {
				if (url.contains("?")) {
					url += "&" + TAB_CHOOSE + "=" + tabChoose;

				} else {
					url += "?" + TAB_CHOOSE + "=" + tabChoose;
				}
			}
		}
		//h5主动回调检验路径
		agent = new WebErrorAgent(empty_ll,this, ()->{
			//出现加载错误的时候显示loading刷新下
			LoadingWebExtKt.showLoadingAndStartTimer(this,true);
			// Reloads the url field as it stands when the retry runs, which is the decorated
			// address.
			webView.loadUrl(url);
		});
		// Must run after the address is decorated, so the check sees the final address.
		isH5CallbackMatch = agent.matchH5CallbackPath(url);
		LogUtil.logErrorWithTag(TAG,"isH5CallbackMatch = " + isH5CallbackMatch);
		if(ivClose!=null){
			ivClose.setVisibility(View.GONE);
		}

		if(tvClose!=null){
			tvClose.setVisibility(View.VISIBLE);
		}
	}

	private WebChromeClient getWebChromeClient() {
		return new WebChromeClient() {
			@Override
			public void onPermissionRequest(PermissionRequest request) {
				// Only a request that includes the protected-media resource is granted, and only
				// for that resource. The bridge is then told of camera, audio and storage. Any
				// other request goes to the default handling, which denies it.
				if(request != null) {
					String[] resources = request.getResources();
					if(resources != null) {
						for(String r : resources) {
							if(PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID.equals(r)) {
								request.grant(new String[]{PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID});
								if(jsAndroid != null){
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
			public void onProgressChanged(WebView view, int newProgress) {
				// The dialog from loadData is dismissed at 95 percent or more; when
				// isH5CallbackMatch is true, the loading indicator stays up here.
				if (newProgress >= 95) {
					//如果进度达到95，关闭dialog
					cancelDialog();
					LogUtil.logErrorWithTag(TAG, "onProgressChanged url = " + url);
					if(!isH5CallbackMatch){
						//取消loading
						LoadingWebExtKt.cancelLoading();
					}

				}
				super.onProgressChanged(view, newProgress);
			}

			//扩展浏览器上传文件
			@Override
			public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
				// Returns true even when uploader is null, so the web view waits on
				// filePathCallback; the uploader gets its result through onActivityResult.
				if(uploader != null){
					uploader.onShowFileChooser(filePathCallback, fileChooserParams);
				}
				return true;
			}
		};
	}

	private WebViewClient getWebViewClient() {
		return new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				LogUtil.logErrorWithTag(TAG, "onPageFinished url = " + url);
				try {
					// The page title fills the title bar, and an empty string is used when the
					// page has none.
					titleTv.setText(view.getTitle() == null ? "" : view.getTitle());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
				//证书校验失败时由默认实现取消加载
				super.onReceivedSslError(webView, sslErrorHandler, sslError);
			}

			// Links starting with "popolive" go to PageRouter, and http and https links load in
			// this view. Other schemes are sent to an outside app with ACTION_VIEW only when
			// isUrlLegal accepts them. Every branch returns true, so the web view never handles a
			// link by itself.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if(url.startsWith("popolive")){
					PageRouter.jump(NoTitleWebViewActivity.this,url);
					return true;
				}

				if(url.startsWith("http")){
					view.loadUrl(url);
				}else{
					if(RegexExtKt.isUrlLegal(url)){
						//调用外部App
						try{
							// Set before starting the outside app, so onResume can close a payment
							// screen when the user returns.
							isPlaying = true;
							Intent it  = new  Intent();
							it.setAction(Intent.ACTION_VIEW);
							it.setData(Uri.parse(url));
							startActivity(it);
						}catch(Exception e) {
							isPlaying = false;
							e.printStackTrace();
						}
					}
				}
				return true;
			}

			@Override
			@TargetApi(23)
			public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
				super.onReceivedError(webView, webResourceRequest, webResourceError);

				LogUtil.logErrorWithTag(TAG, "onReceivedError error code = " + webResourceError.getErrorCode() + ", error msg = " + webResourceError.getDescription()
						+ ", url = " + webResourceRequest.getUrl().getPath());

				// Only main-frame failures show the error page; a failed image or script inside
				// the page does not.
				if (agent != null && !isH5CallbackMatch && webResourceRequest.isForMainFrame()) {
					agent.showErrorPage();
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				// Below API 23 this older callback has no main-frame flag, so any error shows the
				// error page unless isH5CallbackMatch is set.
				LogUtil.logErrorWithTag(TAG, "onReceivedError error code = " + errorCode + ", error msg = " + description + ", failing url = " + failingUrl);
				//6.0及以上由新版onReceivedError处理
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					return;
				}
				if (agent != null && !isH5CallbackMatch) {
					agent.showErrorPage();
				}
			}
		};
	}

	@Override
	public void loadData() {
		// An empty or null address starts nothing and shows no dialog or loading indicator.
		if (!TextUtils.isEmpty(url)) {
			showDialogWith(R.string.loading);
			//开启超时
			LoadingWebExtKt.showLoadingAndStartTimer(this,true);
			LogUtil.logInfo("url = " + url);
			webView.loadUrl(url);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void loadTimeOut(WebLoadTimeOutEvent event){
		//加载超时显示错误页
		if(agent!=null){
			// The error agent is cleared in onDestroy, so a timeout that arrives after that does
			// nothing.
			agent.showErrorPage();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(uploader != null){
			// Forwards every result, so the uploader can complete the file chooser callback it
			// holds.
			uploader.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Hands any download address to an outside viewer with ACTION_VIEW; a failure such as no
	 * matching app is only logged.
	 */
	public class MyWebViewDownLoadListener implements DownloadListener {
		private MyWebViewDownLoadListener() {}

		@Override
		public void onDownloadStart(String url, String userAgent,
									String contentDisposition, String mimetype,
									long contentLength) {
			try {
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			} catch (Exception e) {
				LogUtil.logErrorWithTag(TAG, e.getMessage());
			}
		}
	}

	@OnClick({R.id.back_img})
	public void onViewClicked() {
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		//如果可以往返，往返页面
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
		Log.e(TAG, "onBackPressed");
	}

	@Override
	public void onDestroy() {
		try {
			// The web view is hidden, emptied and destroyed inside a try, so a failure here is
			// only logged and the uploader cleanup and super still run.
			webView.getSettings().setBuiltInZoomControls(true);
			webView.setVisibility(View.GONE);
			webView.removeAllViews();
			webView.destroy();
		} catch (Exception e) {
			LogUtil.logErrorWithTag(TAG, e.getMessage());
		}

		if(uploader != null){
			uploader.onDestroy();
		}

		// Clearing the agent makes later error and timeout callbacks skip showErrorPage.
		agent = null;
		super.onDestroy();
	}

	@OnClick({R.id.empty_tv_refresh, R.id.tvClose})
	public void onViewClicked(View view) {
		// Refresh asks the agent to reload the page, and the close text finishes the screen at
		// once, whatever the page history.
		switch (view.getId()) {
			case R.id.empty_tv_refresh:
				if (agent != null) {
					LogUtil.logErrorWithTag(TAG, "load error refresh WebView url = " + url);
					agent.refreshWebView();
				}
				break;
			case R.id.tvClose:
				finish();
				break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// On the payment flow, returning after an outside app was launched closes this screen, and
		// the flag is reset.
		if (payment && isPlaying){
			finish();
			isPlaying = false;
		}
	}
}
