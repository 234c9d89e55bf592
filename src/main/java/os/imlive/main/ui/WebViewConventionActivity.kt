/*
 * Shows a URL in a WebView inside a page whose look can be configured. start packs the URL and
 * styling options into intent extras, createObserver copies them into the fields, and initWebView
 * then applies the background, the optional title bar and the WebView settings before loading the
 * page. In-page navigation is intercepted so that app links go to PageRouter, and the page's own
 * title replaces the title bar text once loading finishes.
 */
package os.imlive.main.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import app.util.LogUtil
import os.imlive.main.R
import os.imlive.main.databinding.ActivityWebviewConventionBinding
import os.imlive.main.kt.getResColor
import os.imlive.main.mvvm.app.base.BaseViewBindingActivity
import os.imlive.main.util.XStatusBarHelper
import os.imlive.main.vm.BaseVM

/**
 * 以web页面开发的H5页面(不同页面可配置不同样式)
 */
class WebViewConventionActivity : BaseViewBindingActivity<BaseVM, ActivityWebviewConventionBinding>() {
    var url: String? = ""
    var titleBarShow: Boolean = false//使用默认标题栏
    /**
     * 0 means unset for the styling fields, so a fully transparent colour cannot be requested.
     */
    @ColorInt
    var bgColorInt: Int = 0//不使用`$bgDrawableRes`
    /**
     * Takes precedence over bgColorInt whenever it is non-zero.
     */
    @DrawableRes
    var bgDrawableRes: Int = 0
    @DrawableRes
    var icLeft: Int = 0//标题栏左侧icon-res
    var title: String? = ""//标题栏文字
    @ColorInt
    var titleColorInt: Int = 0//标题栏文字字体颜色

    override fun createObserver() {
        super.createObserver()
        // Missing extras keep the field's current value, while url and title, read with
        // getStringExtra, become null instead.
        intent?.apply {
            url = getStringExtra("url")
            titleBarShow = getBooleanExtra("titleBarShow", titleBarShow)
            bgColorInt = getIntExtra("bgColorInt", bgColorInt)
            bgDrawableRes = getIntExtra("bgDrawableRes", bgDrawableRes)
            icLeft = getIntExtra("icLeft", icLeft)
            title = getStringExtra("title")
            titleColorInt = getIntExtra("titleColorInt", titleColorInt)
        }
        // Must run after the fields are filled, because initWebView reads all of them.
        initWebView()
    }


    private fun initWebView() {
        mViewBind.apply {
            // Example: bgDrawableRes 0 with bgColorInt 0 gives a white background, and any
            // non-zero drawable ignores the colour.
            if (bgDrawableRes != 0) acivBg.setImageResource(bgDrawableRes)
            else {
                if (bgColorInt != 0) acivBg.setBackgroundColor(bgColorInt)
                else acivBg.setBackgroundColor(getResColor(R.color.white))
            }
            groupTitleBar.visibility = if (titleBarShow) View.VISIBLE else View.GONE
            if (titleBarShow) {
                // An icLeft of 0 falls back to the black back icon, and tapping the icon acts like
                // the back key.
                acivLeft.setImageResource(if (icLeft == 0) R.drawable.icon_back_black_ else icLeft)
                acivLeft.setOnClickListener {
                    onBackPressed()
                }
                actvTitle.text = title
                actvTitle.setTextColor(if (titleColorInt == 0) getResColor(R.color.color_333333) else titleColorInt)
            }

            lfWebView.settings?.apply {
                javaScriptEnabled = true//支持JS交互
                useWideViewPort = true//使用宽视口
                loadWithOverviewMode = true//自适应屏幕
                setSupportZoom(false)//不支持缩放
                builtInZoomControls = false//不使用内置缩放控件
                displayZoomControls = false//隐藏webView缩放控件
                // Compatibility mode lets an HTTPS page load some HTTP subresources instead of
                // blocking them all.
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }

            lfWebView.webViewClient = object : WebViewClient() {
                // Returning true always stops the WebView's own navigation, so each link is either
                // loaded explicitly here or, when it contains popolive, handed to PageRouter and
                // not shown in this WebView.
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    if (url.isNullOrEmpty()) view?.loadUrl("")
                    else {
                        if(url.contains("popolive")){//兼容app内跳转
                            PageRouter.jump(this@WebViewConventionActivity, url)
                        }else view?.loadUrl(url)
                    }
                    return true
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    // The views are only touched while the activity is still alive.
                    if (!this@WebViewConventionActivity.isFinishing && !this@WebViewConventionActivity.isDestroyed) {
                        //使用网页标题作为标题栏文字
                        LogUtil.logInfoTagged(
                            "WebViewConventionActivity-onPageFinished",
                            "title=" + (view?.title
                                ?: "")
                        )
                        // An empty page title keeps the title passed in; the text is set even when
                        // the title bar is hidden.
                        view?.title?.let {
                            if (it.isNotEmpty()) actvTitle.text = it
                        }
                    }
                    super.onPageFinished(view, url)
                }
            }
            LogUtil.logInfoTagged("WebViewConventionActivity-initWebView", "url=$url")
            // A null url loads an empty string.
            lfWebView.loadUrl(url ?: "")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun setStatusBar(color: Int, dark: Boolean) {
        // The color and dark arguments are ignored; this page always uses the immersive status
        // bar.
        XStatusBarHelper.immersiveStatusBar(this@WebViewConventionActivity)
    }

    companion object {
        /**
         * @param context                 上下文
         * @param url                     页面url
         * @param titleBarShow            使用默认标题栏
         * @param bgColorInt              页面背景色 不使用`$bgDrawableRes`
         * @param bgDrawableRes           页面背景图 可为0
         * @param icLeft                  标题栏左侧icon-res
         * @param title                   标题栏文字
         * @param titleColorInt           标题栏文字字体颜色
         */
        fun start(
            context: Context,
            url: String? = "",
            titleBarShow: Boolean = false,
            @ColorInt bgColorInt: Int = 0,
            @DrawableRes bgDrawableRes: Int = 0,
            @DrawableRes icLeft: Int = 0,
            title: String? = "",
            @ColorInt titleColorInt: Int = 0,
        ) {
            // These extra keys must match the ones read in createObserver.
            context.startActivity(
                Intent(
                    context,
                    WebViewConventionActivity::class.java
                )
                    .putExtra("url", url)
                    .putExtra("titleBarShow", titleBarShow)
                    .putExtra("bgColorInt", bgColorInt)
                    .putExtra("bgDrawableRes", bgDrawableRes)
                    .putExtra("icLeft", icLeft)
                    .putExtra("title", title)
                    .putExtra("titleColorInt", titleColorInt)
            )
        }
    }
}
