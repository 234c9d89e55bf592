/*
 * Shows a panel above the gift bar that changes with the selected gift. It can show an
 * interaction-gift intro, an H5 page in a WebView, a lucky-gift text intro, or none of these, plus
 * a banner carousel and a VIP discount button. The host sets giftBannerInfoList and a
 * SendGiftDialogAction, then calls updateWebViewAndIntro whenever the gift changes and
 * refreshVipDiscount for the anchor. It calls onDestroy to tear the WebView down. Links from the
 * page that start with "popolive" are handled inside the app, other non-http links go to the
 * system as ACTION_VIEW intents, and http links stay in the WebView.
 */
package os.imlive.main.ui.live.view

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.webkit.DownloadListener
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import os.imlive.main.R
import os.imlive.main.data.model.Gift
import os.imlive.main.data.model.GiftBannerInfo
import os.imlive.main.kt.appendRoomInfo
import os.imlive.main.kt.notNull
import os.imlive.main.loader.ImageLoader
import os.imlive.main.ui.PageRouter
import os.imlive.main.ui.js.JsAndroid
import os.imlive.main.ui.live.widget.banner.BannerView
import os.imlive.main.ui.me.info.activity.VipActivity
import os.imlive.main.ui.widget.LollipopFixedWebView
import os.imlive.main.util.VipResourceUtils
import os.imlive.main.vm.GiftViewModel
import app.util.GlideUtils
import app.util.LogUtil
import app.ext.clickWithDelay as onSingleClick
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class GiftBarAboveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Child views are found lazily, after init has inflated the layout, and are nullable, so a
     * missing id makes the matching step a no-op instead of a crash.
     */
    private val llGiftBarAbove: LinearLayoutCompat? by lazy { findViewById(R.id.llGiftBarAbove) }
    private val lfWebView: LollipopFixedWebView? by lazy { findViewById(R.id.lfWebView) }
    private val acivVipDiscount: AppCompatImageView? by lazy { findViewById(R.id.acivVipDiscount) }
    private val gpGiftIntro: Group? by lazy { findViewById(R.id.gpGiftIntro) }
    private val actvGiftName: AppCompatTextView? by lazy { findViewById(R.id.actvGiftName) }
    private val actvGiftIntro: AppCompatTextView? by lazy { findViewById(R.id.actvGiftIntro) }
    private val spaceBtVipDiscount: Space? by lazy { findViewById(R.id.spaceBtVipDiscount) }
    private val logTag = "PageRouter" + GiftBarAboveView::class.java.simpleName

    private val gpInteractionGiftIntro: Group? by lazy { findViewById(R.id.gpInteractionGiftIntro) }
    private val vInteractionGiftIntroBg: TextView? by lazy { findViewById(R.id.vInteractionGiftIntroBg) }
    private val ivGiftImg: ImageView? by lazy { findViewById(R.id.ivGiftImg) }
    private val tvGiftIntro: TextView? by lazy { findViewById(R.id.tvGiftIntro) }
    private val tvGoH5GiftIntro: TextView? by lazy { findViewById(R.id.tvGoH5GiftIntro) }

    private val pager: BannerView? by lazy { findViewById(R.id.pager) }
    /**
     * The cast throws ClassCastException on first use if the view was inflated with a context that
     * is not a FragmentActivity itself, such as a wrapped context.
     */
    private val fragmentActivity: FragmentActivity by lazy {
        context as FragmentActivity
    }
    /**
     * The ViewModel is scoped to the activity, so its LiveData is shared with anything else in
     * that activity using GiftViewModel.
     */
    private val giftViewModel: GiftViewModel by lazy {
        ViewModelProvider(
            fragmentActivity
        )[GiftViewModel::class.java]
    }
    /**
     * Appended to the activity's filesDir path to form the WebView app-cache directory.
     */
    private val APP_CACHE_DIRNAME = "/webcache" // web缓存目录
    /**
     * A tap on a banner item routes to that item's bannerPageUrl through PageRouter.
     */
    private val bannerAdapter: BannerAdapter by lazy {
        BannerAdapter(fragmentActivity) {
            PageRouter.jump(fragmentActivity, it.bannerPageUrl)
        }
    }

    init {
        // Inflation must come before initView, because the lazy view lookups it triggers need the
        // inflated children.
        inflate(context, R.layout.view_gift_bar_above, this)
        initView()
    }


    /**
     * Binds each GiftBannerInfo to item_banner_view and hands tapped items back through click.
     */
    class BannerAdapter(val fragmentActivity: FragmentActivity, val click: (GiftBannerInfo) -> Unit) :
        BaseQuickAdapter<GiftBannerInfo, BaseViewHolder>(R.layout.item_banner_view) {
        override fun convert(holder: BaseViewHolder, item: GiftBannerInfo) {
            // The gift-banner icon is shown as a placeholder while bannerImgUrl loads.
            GlideUtils.loadWithPlaceholderId(
                fragmentActivity, item.bannerImgUrl,
                holder.getView(R.id.bannerIv), R.mipmap.icon_gift_banner
            )
            holder.itemView.onSingleClick {
                click.invoke(item)
            }
        }

    }

    private fun initView() {
        acivVipDiscount?.setOnClickListener {
            fragmentActivity.startActivity(Intent(fragmentActivity, VipActivity::class.java))
            // Closes the send-gift dialog after opening the VIP page; it does nothing when no
            // action has been set.
            sendGiftDialogAction?.dialogDismiss()
        }
        lfWebView?.run {
            settings?.run {
                javaScriptEnabled = true
                builtInZoomControls = false
                setSupportZoom(false)
                displayZoomControls = false
                domStorageEnabled = true
                useWideViewPort = true
                layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                loadWithOverviewMode = true
                databaseEnabled = true
                val appCachePath: String = fragmentActivity.filesDir.absolutePath + APP_CACHE_DIRNAME
                settings.apply {
                    setAppCachePath(appCachePath)
                    setAppCacheEnabled(true)
                    // With LOAD_CACHE_ELSE_NETWORK, cached resources are used even when expired,
                    // so an updated page may only appear after the clearcache link below runs.
                    cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                    allowContentAccess = true
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                    }
                }
            }
            // The transparent background and zero alpha let the content behind the panel show
            // through the page.
            setBackgroundColor(Color.TRANSPARENT)
            background?.alpha = 0
            // Exposes a JsAndroid instance to page scripts under the global name JsAndroid.
            addJavascriptInterface(JsAndroid(fragmentActivity), "JsAndroid")
            webViewClient = object : WebViewClient() {
                // This older overload and the API 23 overload below both only log, so a failed
                // load leaves the WebView visible.
                override fun onReceivedError(
                    view: WebView?,
                    errorCode: Int,
                    description: String,
                    failingUrl: String
                ) {
                    super.onReceivedError(view, errorCode, description, failingUrl)

                    LogUtil.logErrorWithTag(
                        logTag,
                        "onReceivedError error code = " + errorCode + ", error msg = " + description + ", failing url = " + failingUrl)


                }

                override fun onReceivedHttpError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    errorResponse: WebResourceResponse?
                ) {
                    super.onReceivedHttpError(view, request, errorResponse)
                    LogUtil.logErrorWithTag(
                        logTag,
                        "onReceivedHttpError error code = " + (errorResponse?.statusCode
                            ?: 0) + ", url = " + (request?.url?.path ?: ""))
                }

                @TargetApi(23)
                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    LogUtil.logErrorWithTag(
                        logTag,
                        "onReceivedError error code = " + (error?.errorCode ?: 0) + ", error msg = " + (error?.description
                            ?: "") + ", url = " + (request?.url?.path ?: ""))
                }

                override fun onPageFinished(view: WebView, url: String) {
                }

                // The super call keeps the default behaviour of cancelling the load.
                override fun onReceivedSslError(
                    view: WebView,
                    handler: SslErrorHandler,
                    error: SslError
                ) {
                    // The default handling cancels the load on certificate errors
                    super.onReceivedSslError(view, handler, error)
                }

                override fun shouldOverrideUrlLoading(view: WebView, newUrl: String): Boolean {
                    LogUtil.logInfoTagged(logTag,"shouldOverrideUrlLoading newUrl=$newUrl")
                    if (newUrl.startsWith("popolive")) {
                        // App links: close the page, clear the cache, or route inside the app
                        val uriWraper =
                            newUrl.replace("popolive".toRegex(), "http").toHttpUrlOrNull()
                                ?: return true
                        if ("close" == uriWraper.host) {
                            lfWebView?.visibility = View.GONE
                        } else if ("clearcache" == uriWraper.host) {
                            // this@run is the WebView, so the cache of this view is cleared and
                            // its current page reloaded.
                            this@run.clearCache(true)
                            this@run.reload()
                        } else {
                            PageRouter.jump(
                                fragmentActivity,
                                newUrl
                            )
                        }
                    } else if (!newUrl.startsWith("http")) {
                        // Schemes other than http or https, for example tel: or market:, are
                        // handed to the system; if no app can handle them, the exception is only
                        // printed.
                        try {
                            val intent = Intent()
                            intent.action = Intent.ACTION_VIEW
                            intent.data = Uri.parse(newUrl)
                            fragmentActivity.startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        // Loading http(s) URLs by hand and returning true in every branch means
                        // the WebView never navigates on its own.
                        view.loadUrl(newUrl)
                    }
                    return true
                }
            }

            // Downloads are not saved here; the URL is opened in an external app, and the other
            // listener arguments are ignored.
            setDownloadListener(DownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
                try {
                    val uri = Uri.parse(url)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    fragmentActivity.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            })
        }


        // Opens whatever interactIntroPage holds at tap time and then closes the send-gift dialog.
        vInteractionGiftIntroBg?.onSingleClick {
            PageRouter.jump(fragmentActivity, interactIntroPage)
            sendGiftDialogAction?.dialogDismiss()
        }
    }


    private fun loadWebView(originalUrl: String) {
        // appendRoomInfo adds the current room's information to the URL before it is loaded.
        val url = fragmentActivity.appendRoomInfo(originalUrl)
        LogUtil.logInfoTagged(logTag,"loadWebView originalUrl=$originalUrl \n url=$url")
        lfWebView?.run {
            visibility = View.VISIBLE
            loadUrl(url)
            // The refreshData script is issued right after the new load is queued.
            refreshWebViewData()
        }
    }

    private fun updateBanner() {
        pager?.run {
            // The carousel is hidden when the list is null or empty, but the adapter is still
            // attached and given the list.
            visibility =
                if (!giftBannerInfoList.isNullOrEmpty()) View.VISIBLE else View.GONE
            adapter = bannerAdapter
            bannerAdapter.setList(giftBannerInfoList)
            setRoundCorners(14f)
        }
    }

    fun onDestroy() {
        try {
            lfWebView?.run {
                settings?.builtInZoomControls = true
                visibility = View.GONE
                destroy()
            }
        } catch (e: Throwable) {
            // Failures while tearing down the WebView are ignored
        }
    }
    /**
     * Set by the host; an empty or null value is passed to PageRouter unchanged.
     */
    var interactIntroPage:String?=""

    /**
     * Each call adds another observer on the shared vipDiscountUrl for the activity's lifecycle. A
     * failed or empty result falls back to showing the user's VIP-level charge image.
     */
    fun refreshVipDiscount(anchorId:Long){
        giftViewModel.vipDiscountUrl.observe(fragmentActivity){
            if (it.succeed() && (!it.data?.url.isNullOrEmpty())){
                ImageLoader.loadNoPlace(fragmentActivity,it.data?.url,acivVipDiscount,R.drawable.ic_vip_charge_open)
            }else{
                requestUserVipDiscount(anchorId)
            }
        }
    }
    /**
     * Calls a page-defined refreshData function; nothing happens if the loaded page does not
     * define one.
     */
    fun refreshWebViewData() {
        lfWebView?.run {
            loadUrl("javascript:refreshData()")
        }
    }

    /**
     * Branches are checked in order: interaction gift, then giftBarUrl, then lucky-gift text, then
     * none. For a null gift, only the WebView and text intro are hidden; llGiftBarAbove and the
     * banner keep their previous state.
     */
    fun updateWebViewAndIntro(gift: Gift?) {
        // The spacer below the VIP button is shown by default and is hidden only in the H5 branch.
        spaceBtVipDiscount?.visibility = View.VISIBLE
        gift.notNull({
            llGiftBarAbove?.visibility = View.VISIBLE
            gpGiftIntro?.visibility = View.GONE
            gpInteractionGiftIntro?.visibility = View.GONE
            // The banner is refreshed before the branches so that the interaction and H5 branches
            // can hide it afterwards.
            updateBanner()
            if (it.isInteractionGift) {
                pager?.visibility = View.GONE
                // An interaction gift hides the whole bar container, so only the interaction intro
                // group is left visible.
                llGiftBarAbove?.visibility = View.GONE
                gpInteractionGiftIntro?.visibility = View.VISIBLE
                GlideUtils.loadWithFallback(fragmentActivity, it.iconUrl, ivGiftImg)

                tvGiftIntro?.text = it.interactionText
            } else if (!it.giftBarUrl.isNullOrEmpty()) {
                loadWebView(it.giftBarUrl)
                gpGiftIntro?.visibility = View.GONE
                spaceBtVipDiscount?.visibility = View.GONE
                pager?.visibility = View.GONE

            } else if (!it.bagLuckGiftDescribe.isNullOrEmpty() || !it.luckGiftDescribe.isNullOrEmpty()) {
                gpGiftIntro?.visibility = View.VISIBLE
                actvGiftName?.text = it.name
                // luckGiftDescribe wins when non-empty. For example, a gift with luckGiftDescribe
                // "x" and bagLuckGiftDescribe "y" shows "x", and one with only "y" shows "y".
                actvGiftIntro?.text =
                    if (it.luckGiftDescribe.isNullOrEmpty()) it.bagLuckGiftDescribe else it.luckGiftDescribe
                lfWebView?.visibility = View.GONE

            } else {
                lfWebView?.visibility = View.GONE
                gpGiftIntro?.visibility = View.GONE
            }
        }, {
            lfWebView?.visibility = View.GONE
            gpGiftIntro?.visibility = View.GONE
        })
    }

    /**
     * Must be set before updateWebViewAndIntro, because that call reads it through updateBanner.
     */
    var giftBannerInfoList: List<GiftBannerInfo>? = null

    fun setSendGiftDialogAction(sendGiftDialogAction: SendGiftDialogAction?){
        this.sendGiftDialogAction=sendGiftDialogAction
    }
    /**
     * Held as a plain reference; both dismiss call sites use a safe call, so null is allowed.
     */
    private var sendGiftDialogAction:SendGiftDialogAction?=null
    interface SendGiftDialogAction{
        fun dialogDismiss()
    }
    private fun requestUserVipDiscount(anchorId:Long) {
        giftViewModel.fetchUserVip(anchorId).observe(fragmentActivity){
            // Uses "none" when the request fails or has no userBase, and VipResourceUtils maps the
            // level to the charge-guide image.
            val vipLevel =if (it.succeed() && it.data?.userBase!=null) it.data?.userBase!!.vipLevel
            else  "none"
            acivVipDiscount?.setImageResource(VipResourceUtils.getVipChargeGuideBgResId(vipLevel))

        }
    }
}
