/*
 * Shows a live-room activity banner whose panel drops open, stays for a countdown, then folds
 * shut. Setting `base` to a type-1 item parses its JSON extras, loads two images and a web page,
 * then opens the panel at once using the first timeout. Tapping the top bar runs the same cycle,
 * and `canClick` blocks a new cycle until the close animation ends. The `time` field is shared
 * state: `startAnimation` swaps it briefly so the click handler reads the first-timeout length.
 */
package os.imlive.main.ui.live.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.webkit.WebSettings
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.GlideUtils
import app.util.LogUtil
import com.google.gson.Gson
import os.imlive.main.R
import os.imlive.main.data.im.payload.live.ActivityNormalBase
import os.imlive.main.data.im.payload.live.ActivityNormalType1
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.dp
import os.imlive.main.ui.PageRouter
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.js.JsAndroid
import os.imlive.main.ui.widget.RoundWebView

class LiveActivityNormalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The host context must be a BaseActivity, and the cast is first forced from `init` by
     * `initWebView`.
     */
    private val mContext by lazy {
        context as BaseActivity
    }
    private val llTop by lazy { findViewById<ConstraintLayout>(R.id.ll_top) }
    private val imvContent by lazy { findViewById<ImageView>(R.id.imv_content) }
    private val imvAbout by lazy { findViewById<ImageView>(R.id.imv_about) }
    private val button by lazy { findViewById<LinearLayout>(R.id.button) }
    private val webView by lazy { findViewById<RoundWebView>(R.id.web_view) }
    private val llContent by lazy { findViewById<LinearLayout>(R.id.ll_content) }

    private var webUrl: String = ""
    /**
     * Seconds to stay open before closing; if it is null, no countdown is started.
     */
    private var time: Int? = 3
    /**
     * Set false when a tap starts a cycle, and set true again only when the close animation ends.
     */
    private var canClick = true
    var base: ActivityNormalBase? = null
        set(value) {
            field = value
            printExtData()
        }

    init {
        // The views must be inflated before any lazy `findViewById` property is read.
        inflate(context, R.layout.view_live_activity_normal, this)
        initMotionLayout()
        initWebView()
    }

    /**
     * 拓展动画
     */
    private fun initMotionLayout() {
        llTop?.setOnClickListener {
            if (!canClick) {
                return@setOnClickListener
            }
            canClick = false
            startExtendAnimationContent()
        }
    }

    /**
     * web相关配置
     */
    private fun initWebView() {
        webView?.setRadius(0f, 0f, 5.dp().toFloat(), 5.dp().toFloat())
        webView?.settings?.apply {
            javaScriptEnabled = true
            builtInZoomControls = false
            setSupportZoom(false)
            displayZoomControls = false
            domStorageEnabled = true
            useWideViewPort = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            loadWithOverviewMode = true
            databaseEnabled = true//开启DatabaseStorage数据库存储API权限
            setAppCacheEnabled(true) //缓存api
            // Cached resources are used whenever present, even if expired, and the network is used
            // only on a miss.
            cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            setAllowContentAccess(true) // 是否可访问Content Provider的资源
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
        }
        // 添加js调用
        webView?.addJavascriptInterface(JsAndroid(mContext), "JsAndroid")
    }

    private fun printExtData() {
        // Only type 1 is handled; a missing `extData` or JSON that Gson cannot parse gives null,
        // and the view is then left unchanged.
        val param = base?.takeIf { it.type == 1 }?.let {
            it.extData?.let { json ->
                runCatching { Gson().fromJson(json, ActivityNormalType1::class.java) }.getOrNull()
            }
        }
        param?.let {
            // Arguments map by position: `iconUrl` fills `imvAbout`, `bgUrl` fills `imvContent`,
            // and `actUrl` becomes the target that `imvAbout` opens.
            initSrt(it.webUrl, it.iconUrl, it.bgUrl, it.actUrl, it.timeOut)
            startAnimation(it.firstTimeOut)
            LogUtil.logError(it.actUrl)
        }

    }

    fun initSrt(
        webUrl: String,
        iconBackground: String,
        background: String,
        iconUrl: String,
        timeOut: Int
    ) {
        this.webUrl = webUrl
        time = timeOut
        GlideUtils.loadWithFallback(mContext, iconBackground, imvAbout)
        GlideUtils.loadWithFallback(mContext, background, imvContent)
        imvAbout?.setOnClickListener {
            PageRouter.jump(mContext, iconUrl)
        }
        webView?.loadUrl(webUrl)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        destroy()
    }

    /**
     * 开始动画
     */
    fun startAnimation(seconds: Int) {
        // `performClick` runs the handler at once, so `startExtendAnimationContent` captures
        // `seconds` before `time` is restored. For example, with `time` 10 and `seconds` 5, the
        // panel stays 5s and `time` returns to 10. If a cycle is already running, the click is
        // ignored and `seconds` goes unused.
        val oldTime = time
        time = seconds
        llTop?.performClick()
        time = oldTime
    }

    /**
     * 展开内容动画
     */
    fun startExtendAnimationContent() {
        // countdown length is taken now, before startAnimation restores the previous value
        val countdown = time
        // Scales height from 0 to full over 300ms, pivoting at the top edge, so the panel unrolls
        // downward while its width stays fixed.
        val scaleAnimation = ScaleAnimation(
            1f, 1f,
            0f, 1f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f
        )
        scaleAnimation.duration = 300
        button?.startAnimation(scaleAnimation)

        scaleAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                button?.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
                countdown?.let {
                    // The captured seconds and the activity go to the countdown helper, whose
                    // callback starts the close animation.
                    it.countDownCoroutines(mContext) {
                        startShrinkAnimationContent()
                    }
                }

            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })

    }

    /**
     * 收缩内容动画
     */
    fun startShrinkAnimationContent() {
        // This mirrors the open animation, shrinking height from full to 0 toward the top edge.
        val scaleAnimation = ScaleAnimation(
            1f, 1f,
            1f, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f
        )
        scaleAnimation.duration = 300
        button?.startAnimation(scaleAnimation)
        scaleAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                // The panel is hidden only after the shrink finishes, and only then can a tap
                // start a new cycle.
                button?.visibility = View.GONE
                canClick = true
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })

    }

    fun destroy() {

    }

}
