/*
 * Shows a web page in a full-screen, transparent dialog and lets that page drive the app through
 * custom-scheme links, JavaScript and downloads. newInstance() stores the URL and the addQueue
 * flag in arguments, and onCreate() reads them and keeps the activity. onCreateDialog() inflates
 * the layout and calls initView(), which configures the WebView, installs the link and download
 * handlers and loads the URL after passing it through appendRoomInfo. shouldOverrideUrlLoading()
 * routes links: custom-scheme hosts close the dialog, clear the cache or go to PageRouter, https
 * pages stay in the WebView, and any other scheme goes to an ACTION_VIEW intent. The optional
 * dismiss listener is told whenever the dialog is dismissed.
 */
package os.imlive.main.ui.live.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.webkit.DownloadListener
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import app.util.LogUtil
import os.imlive.main.R
import os.imlive.main.kt.appendRoomInfo
import os.imlive.main.kt.getResColor
import os.imlive.main.ui.PageRouter
import os.imlive.main.ui.js.JsAndroid
import os.imlive.main.ui.widget.dialog.BaseDialog
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class PromoviewDialog : BaseDialog() {

    companion object {
        @JvmOverloads
        fun newInstance(url: String?, addQueue: Boolean = true): PromoviewDialog {
            val args = Bundle()
            args.putString("url", url)
            args.putBoolean("addQueue", addQueue)
            val fragment = PromoviewDialog()
            fragment.arguments = args
            return fragment
        }
    }

    private var fragmentActivity: FragmentActivity? = null
    /**
     * Inflated on first access using fragmentActivity, so it must not be touched before onCreate()
     * has set that field; the WebView and back button below are looked up from it lazily as well.
     */
    private val rootView: View by lazy { View.inflate(fragmentActivity, R.layout.dialog_promoview, null) }
    private val lFWebView: WebView? by lazy { rootView.findViewById<WebView>(R.id.lFWebView) }
    private val acivBack: AppCompatImageView? by lazy { rootView.findViewById<AppCompatImageView>(R.id.acivBack) }
    private val webCache = "/webcache"
    private var promoviewDialogDismissListener: PromoviewDialogDismissListener? = null
    private var url: String? = ""
    private var addQueue = true
    private val logTag = "PromoviewDialog"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentActivity = activity
        url = arguments?.getString("url")
        // getBoolean() returns false for a missing key, so the true fallback applies only when the
        // arguments bundle itself is null.
        addQueue = arguments?.getBoolean("addQueue") ?: true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // DialogFragment calls onCreateDialog() after onCreate(), so fragmentActivity has already
        // been read from activity by this point.
        val dialog = Dialog(fragmentActivity!!, R.style.BottomDialog)
        dialog.setContentView(rootView)
        dialog.window?.setGravity(Gravity.BOTTOM)
        // Together with the transparent background, zero padding and zero dim amount, this makes
        // the window cover the whole screen so that only the web content is visible.
        dialog.window?.setLayout(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        dialog.window?.decorView?.background = null
        dialog.window?.setBackgroundDrawableResource(R.color.Transparent)
        dialog.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog.window?.setDimAmount(0f)
        initView()
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Only one listener is kept; it is called on every dismissal, including dismissals
        // triggered by links from the page.
        if (promoviewDialogDismissListener != null)
            promoviewDialogDismissListener?.onDismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onStart() {
        super.onStart()
        // Runs each time the dialog starts, so a page that defines refreshData can reload its data
        // whenever the dialog becomes visible again.
        lFWebView?.loadUrl("javascript:refreshData&&refreshData()")
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initView() {
        val webSettings = lFWebView?.settings
        webSettings?.javaScriptEnabled = true
        webSettings?.builtInZoomControls = false
        webSettings?.setSupportZoom(false)
        webSettings?.displayZoomControls = false
        webSettings?.domStorageEnabled = true
        webSettings?.useWideViewPort = true
        webSettings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings?.loadWithOverviewMode = true
        webSettings?.databaseEnabled = true
        // The app cache lives in webcache under the app's files directory; LOAD_CACHE_ELSE_NETWORK
        // serves cached copies even when they are stale, and a clearcache link from the page
        // empties that cache.
        webSettings?.setAppCachePath(fragmentActivity!!.filesDir.absolutePath + webCache)
        webSettings?.setAppCacheEnabled(true)
        webSettings?.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        webSettings?.allowContentAccess = true
        webSettings?.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        // Exposes a JsAndroid object to the page's scripts under the same name.
        lFWebView?.addJavascriptInterface(JsAndroid(fragmentActivity!!), "JsAndroid")
        lFWebView?.webViewClient = object : WebViewClient() {
            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError
            ) {
                super.onReceivedSslError(view, handler, error)
            }

            override fun onPageFinished(view: WebView, url: String) {
            }

            override fun shouldOverrideUrlLoading(view: WebView, newUrl: String): Boolean {
                LogUtil.e("PageRouter" + logTag, "shouldOverrideUrlLoading: newUrl=$newUrl")
                if (newUrl.startsWith("popolive")) {
                    val uri =
                        newUrl.replace(Regex("popolive"), "http").toHttpUrlOrNull()
                    // A link that still cannot be parsed is consumed and ignored.
                    uri ?: return true
                    if ("close" == uri.host)
                        this@PromoviewDialog.dismiss()
                    else if ("clearcache" == uri.host) {
                        lFWebView?.clearCache(true)
                        lFWebView?.reload()
                    } else if ("closepromoview" == uri.host) {
                        // With addQueue false the dialog just closes; otherwise the original,
                        // unmodified link goes to PageRouter.
                        if (!addQueue)
                            dismiss()
                        else
                            PageRouter.jump(fragmentActivity, newUrl)
                    } else
                        PageRouter.jump(fragmentActivity, newUrl)
                } else if (newUrl.startsWith("https://")) {
                    // https links load inside this WebView; plain http and every other scheme fall
                    // through to the intent branch below.
                    view.loadUrl(newUrl)
                } else {
                    try {
                        val intent = Intent()
                        intent.apply {
                            action = Intent.ACTION_VIEW
                            data = Uri.parse(newUrl)
                        }
                        // Throws when no app handles the URI; the exception is caught and printed,
                        // so the dialog stays open.
                        fragmentActivity!!.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Always true, so the WebView never follows a link on its own; every navigation,
                // including https, goes through the branches above.
                return true
            }
        }

        lFWebView?.setDownloadListener(MyWebViewDownLoadListener())

        val activity = fragmentActivity
        // Without an activity the URL becomes null, and an empty string is loaded instead.
        url = if (activity != null) {
            activity.appendRoomInfo(url)
        } else {
            null
        }
        lFWebView?.setBackgroundColor(getResColor(R.color.Transparent))
        lFWebView?.loadUrl(url ?: "")
        LogUtil.e("PageRouter" + logTag, "url=" + url)

        acivBack?.setOnClickListener {
            dismiss()
        }
    }

    fun setDialogDismissListener(dialogDismissListener: PromoviewDialogDismissListener?) {
        // Replaces any earlier listener; passing null stops the notifications.
        promoviewDialogDismissListener = dialogDismissListener
    }

    private inner class MyWebViewDownLoadListener : DownloadListener {
        override fun onDownloadStart(
            url: String,
            userAgent: String,
            contentDisposition: String,
            mimetype: String,
            contentLength: Long
        ) {
            try {
                fragmentActivity?.apply {
                    // Downloads are not handled in the WebView; the file URL is handed to
                    // whichever app resolves ACTION_VIEW, and a failure is only logged.
                    startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
                }
            } catch (ex: Exception) {
                LogUtil.e(logTag, "onDownloadStart failed: " + ex.message)
            }
        }
    }

    interface PromoviewDialogDismissListener {
        fun onDismiss()
    }
}
