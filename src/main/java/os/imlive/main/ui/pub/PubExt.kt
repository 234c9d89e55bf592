/*
 * Shared helpers for rendering styled chat or room content: they look up a style's cached JSON,
 * build an HTML string of medal images and a colored name, load backgrounds and icons from a
 * BgConfig or IconConfig, and render that HTML into a TextView. pubJoinLabelName and pubLoadText
 * split one medal list between them. Medals with an image URL and no labelName become inline img
 * tags in the string, while medals with a labelName are inserted later as links that pubLoadText
 * turns into MedalView spans. Image sources use a local PNG file from PngDownLoader when one
 * exists, otherwise the remote URL.
 */
package os.imlive.main.ui.pub

import android.annotation.SuppressLint
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ImageSpan
import android.text.style.URLSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.util.DrawableUtil
import app.util.GlideUtils
import app.util.LogUtil
import org.json.JSONObject
import os.imlive.main.R
import os.imlive.main.data.im.payload.live.ContentStyle
import os.imlive.main.data.model.BgConfig
import os.imlive.main.data.model.BorderConfig
import os.imlive.main.data.model.HeadConfig
import os.imlive.main.data.model.IconConfig
import os.imlive.main.data.model.MedalLabel
import os.imlive.main.data.repository.KV
import os.imlive.main.kt.getDp
import os.imlive.main.kt.loadNetImageSpan
import os.imlive.main.kt.loge
import os.imlive.main.kt.parseTo
import os.imlive.main.loader.PngDownLoader
import os.imlive.main.util.CenterImageSpan
import os.imlive.main.util.DrawableUtils
import os.imlive.main.util.HtmlImageGetter
import os.imlive.main.util.span.CustomViewSpan
import os.imlive.main.util.span.MedalView
import java.io.File

/**
 * Each default config is built lazily, once, on first access, and the same instance is returned to
 * every caller.
 */
val defaultBgConfig by lazy { return@lazy BgConfig("", 0, 0, "[\"#4D000000\",\"#4D000000\"]", 0, 0, 0, "#00000000") }
val defaultBorderConfig by lazy { return@lazy  BorderConfig("", "", "", "", "", "") }
val defaultHeadConfig by lazy { HeadConfig(0, 23, 23, 30, 30) }
val defaultIconConfig by lazy { return@lazy IconConfig("", 28, 28) }

/** 是否获取到对应的 本地配置了 */
@SuppressLint("CheckResult")
fun ContentStyle?.keyJSONObject(): JSONObject? {
    if (this == null) return null
    if (this.styleKey.isNullOrEmpty()) return null
    // The stored JSON string is read from the "ConfigPNG" group using styleKey as the key; a
    // missing entry yields the empty default and so null here.
    val json = KV.getAppInfoString("ConfigPNG", this.styleKey, "")
    if (json.isEmpty()) return null
    // Malformed stored text makes the JSONObject constructor throw JSONException rather than
    // return null.
    return JSONObject(json)
}
/** 样式 key 是否为空 */
@SuppressLint("CheckResult")
fun ContentStyle?.keyNull(): Boolean {
    if (this == null) return true
    if (this.styleKey.isNullOrEmpty()) return true
    return false
}

/**
 * levelName 减小色值
 * labelUrl 对应图标上
 * labelName 对应小字内容
 */
fun pubJoinLabelName(inputText : String? ,
                     list: List<MedalLabel?>?,
                     level: String?,
                     showColon : Int) : String{
    // Medals and text go into one buffer, so with an empty list and empty inputText the result is
    // the empty string.
    val sbBuilder = StringBuffer()
    var newMedalList : MutableList<MedalLabel?>? = null
    if (list?.isNotEmpty() == true) {
        // Keeps only medals that have an image URL and no labelName; medals with a labelName are
        // left for pubLoadText, which filters for the opposite case.
        newMedalList = list?.filter { !it?.labelUrl.isNullOrEmpty() && it?.labelName.isNullOrEmpty() }?.toMutableList() //这里是为了解决 奖牌下面的小字  需要将有小字（labelName != null）排除
        newMedalList?.forEach { sbBuilder?.append("<img src='${it?.labelUrl}'/> ") }//遍历添加奖牌信息到房间信息之前
    }
    if (!inputText.isNullOrEmpty()) {
        if (level.isNullOrEmpty()) {
            sbBuilder.append("<font color='#e0f9ff'>")
        }else{
            // Only the exact strings "vip1" to "vip7" get the second color; any other level, like
            // a null or empty one, uses the default color. For example inputText "Tom", level
            // "vip3" and showColon 1 give "<font color='#fff000'>Tom: </font> ".
            when(level){
                "vip1", "vip2", "vip3", "vip4", "vip5", "vip6", "vip7" -> {
                    sbBuilder.append("<font color='#fff000'>")
                }
                else -> sbBuilder.append("<font color='#e0f9ff'>")
            }
        }
        // The name is HTML-escaped so characters such as < or & in it show as text and are not
        // parsed as tags.
        sbBuilder.append(TextUtils.htmlEncode(inputText))
        // Only the value 1 adds the colon; any other value leaves it out.
        if (showColon == 1){
            sbBuilder.append(": ")
        }
        sbBuilder.append("</font> ")
    }
    return sbBuilder.toString()
}

/**
 * 全局model的背景配置
 */
fun View?.pubLoadBg(config: BgConfig?) {
    if (this == null) return
    // A null config, or one with neither bgUrl nor bgColor, falls back to shape_pub_bg; bgUrl wins
    // over bgColor when both are set.
    if (config == null) {
        background = ContextCompat.getDrawable(context,R.drawable.shape_pub_bg)
        return
    }
    if (config.bgUrl.isNotEmpty()) {
        // The transparent shape stays in place until the asynchronous load calls back and replaces
        // it.
        background = ContextCompat.getDrawable(context,R.drawable.shape_pub_bg_transparent)
        val bgURL: String = if (hadStoragePermission(this)) {
            val bgUrlPNG: String = PngDownLoader.getPNGFilePath(config.bgUrl)
            // The local PNG path is used only when it is non-empty and the file exists; otherwise
            // the remote bgUrl is loaded.
            if (bgUrlPNG.isEmpty()) config.bgUrl else if (File(bgUrlPNG).exists()) bgUrlPNG else config.bgUrl
        } else {
            config.bgUrl
        }
        DrawableUtil.loadDrawableAsync(context, bgURL) { drawable -> background = drawable};

    } else if (config.bgColor.isNotEmpty()) {
        background = ContextCompat.getDrawable(context,R.drawable.shape_pub_bg_transparent)
        // The check is on bgColor, but the drawable is built from listBgColor with the border
        // color and size, and is set only when the callback runs.
        DrawableUtils.getInctance().getDrawable(config.listBgColor, config.borderColor, config.borderSize) { drawable -> background = drawable }
    } else {
        background = ContextCompat.getDrawable(context,R.drawable.shape_pub_bg)
    }
}

/**
 * 全局model的头像配置
 */
fun AppCompatImageView?.pubLoadIcon(config: IconConfig?) {
    if (this == null){
        return
    }
    // A null config or an empty url hides the icon with GONE, so it takes no layout space.
    if (config == null){
        visibility = View.GONE
        return
    }else if(config.url.isNullOrEmpty()){
        visibility = View.GONE
        return
    }

    visibility = View.VISIBLE
    val iconImgUrl: String = if (hadStoragePermission(this)) {
        val iconImgPNG = PngDownLoader.getPNGFilePath(config.url)
        // Same choice as in pubLoadBg: the cached local file if it exists, else the remote url.
        if (!iconImgPNG.isNullOrEmpty() && File(iconImgPNG).exists()) iconImgPNG else config.url
    } else {
        config.url
    }
    GlideUtils.loadPlainImageSkipCache(context, iconImgUrl, this)

    // The dp size is written straight into the existing layout params, so the view must already
    // have them; a view without any would throw here.
    val layoutParams = layoutParams
    layoutParams.height = getDp(config.high)
    layoutParams.width = getDp(config.width)
}

fun TextView?.pubLoadText(textParm: String?,sizeDp: Int ,newMedalList: List<MedalLabel?>?) {
    if (this == null) return
    // Newlines become <br /> tags because Html.fromHtml treats a raw newline as ordinary
    // whitespace.
    var textReplace = if ( textParm.isNullOrEmpty()) "" else textParm.replace("\n", "<br />")
    // Only medals with a labelName are handled here; these are the ones pubJoinLabelName left out
    // of its img tags.
    val aNewMedalList : List<MedalLabel?>? = newMedalList?.filter { it?.labelName != null }
    LogUtil.logErrorWithTag("pubLoadText","textReplace = $textReplace, newMedalList = $aNewMedalList")
    var insert = 0
    try{
        if (!aNewMedalList.isNullOrEmpty()){
            // Labels go before the first <font tag, which puts them after the medal images and
            // before the name. With no font tag they go just after the last "/>", and with neither
            // they go at the start. For "<img src='u'/> <font ...>" insert is 15; for "<img
            // src='u'/> " it is 12 + 2 = 14.
            insert = textReplace.indexOf("<font")
            if (insert < 0){
                insert = textReplace.lastIndexOf("/>")
                if (insert >= 0){
                    insert += 2
                }
            }
            if (insert < 0){
                insert = 0
            }
            val builder = StringBuilder(textReplace)
            builder?.insert(insert," ")
            // Every link is inserted at the same offset, so each lands before the ones inserted
            // earlier, all of them ahead of the single space added above.
            aNewMedalList?.forEach {
                // The href value is only a marker. The link text is the escaped labelName, and the
                // URLSpan that Html.fromHtml makes from the link is what later gets replaced by a
                // medal view.
                builder?.insert(insert,"<a href=\"#start\">${TextUtils.htmlEncode(it?.labelName.toString())}</a>") //第一个<a href="#start"> 为前缀 排除前面的那些间隔字
            }
                textReplace = builder.toString()

        }
    }catch (e: Throwable) {
        e.message?.loge("pubLoadText")
    }
    LogUtil.logErrorWithTag("pubLoadText","textReplace after insert A = $textReplace")

    val size = getDp(sizeDp)
    // Images referenced by img tags are fetched through HtmlImageGetter at the given dp size.
    val htmlImageGetter = HtmlImageGetter(this, size)
    var imageSpans: Array<ImageSpan>?=null
    try {
        var image =Html.fromHtml(textReplace, htmlImageGetter,null)
        if(image is SpannableStringBuilder){
            imageSpans = image.getSpans(0,image.length,ImageSpan::class.java)
            // Each plain ImageSpan is swapped for a CenterImageSpan that has the same drawable and
            // covers the same range.
            imageSpans.forEachIndexed { index, imageSpan ->
                var start = image.getSpanStart(imageSpan)
                var end = image.getSpanEnd(imageSpan)
                var span = CenterImageSpan(imageSpan.drawable, ImageSpan.ALIGN_BASELINE)
                // One space is appended to the end of the text while the last image is processed,
                // so this happens only when there is at least one image.
                if (index == imageSpans!!.size - 1) {
                    image.append(" ")

                }
                image.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                image.removeSpan(imageSpan)
            }

            LogUtil.logErrorWithTag("pubLoadText", "\n spanned = $image, \n imageSpans = $imageSpans")
            var urlSpans: Array<URLSpan>? = image.getSpans(0, image!!.length, URLSpan::class.java)
            LogUtil.logErrorWithTag("pubLoadText","\n urlSpans = ${urlSpans?.size}")
            try{
                // The URLSpan at position i is paired with entry i of aNewMedalList. Its range
                // gets a CustomViewSpan holding a MedalView, and loadNetImageSpan is then called
                // with that medal's labelUrl, or an empty string if it has none.
                urlSpans?.forEachIndexed { index, urlSpan ->
                    val start = image!!.getSpanStart(urlSpan)
                    val end = image.getSpanEnd(urlSpan)
                    var realIndex = index + insert
                    LogUtil.logErrorWithTag("pubLoadText","realIndex = $realIndex")
                    val imageView = MedalView(context)
                    val customViewSpan = CustomViewSpan(imageView, ImageSpan.ALIGN_BASELINE)
                    customViewSpan.setMedal(aNewMedalList?.get(index))

                    (image as SpannableStringBuilder).setSpan(customViewSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                    (image as SpannableStringBuilder).removeSpan(urlSpan)
                    loadNetImageSpan(aNewMedalList?.get(index)?.labelUrl ?: "", 0, image, customViewSpan)
                }
            }catch ( e : Throwable){
                e.message?.loge("pubLoadText")
            }
        }

        setText(image);
        setLineSpacing(4f,1f) //间距

        gravity = Gravity.CENTER_VERTICAL
    }catch (e: Exception){
        // Fallback when an Exception escapes the block above: the same text is parsed again and
        // shown without the centered image or medal view spans, with the same spacing and gravity.
        setText(Html.fromHtml(textReplace, htmlImageGetter,null))
        setLineSpacing(4f,1f) //间距
        gravity = Gravity.CENTER_VERTICAL
        e.printStackTrace()
        LogUtil.logErrorWithTag("pubLoadText","exception=$e")
    }
}

//TODO 返回权限设备
fun hadStoragePermission(view: View): Boolean {
    return true
}

/**
 * 解析字符串成对象
 */
inline fun <reified T:Any?> ContentStyle?.parse(): T {
    // A null style or empty text throws instead of returning null, even when T is nullable.
    if (this == null || this.text.isNullOrEmpty())  throw  NullPointerException()
    return this.text.parseTo()
}

// The call forms with the view as the first argument.
@JvmName("pubLoadTextOf")
fun pubLoadText(view: TextView?, wrapperText: String?, fontSize: Int, medalLabels: List<MedalLabel?>?) =
    view.pubLoadText(wrapperText, fontSize, medalLabels)

/**
 * An extension on View? compiles to a static pubLoadBg(View, BgConfig), the same JVM signature as
 * this function, so a distinct JvmName keeps the two from clashing.
 */
@JvmName("pubLoadBgOf")
fun pubLoadBg(view: View?, config: BgConfig?) = view.pubLoadBg(config)

/**
 * The top-level val defaultBgConfig already generates a JVM getter named getDefaultBgConfig, so
 * this function needs another JVM name; the same holds for the three getters below.
 */
@JvmName("defaultBgConfigOf")
fun getDefaultBgConfig() = defaultBgConfig

@JvmName("defaultBorderConfigOf")
fun getDefaultBorderConfig() = defaultBorderConfig

@JvmName("defaultHeadConfigOf")
fun getDefaultHeadConfig() = defaultHeadConfig

@JvmName("defaultIconConfigOf")
fun getDefaultIconConfig() = defaultIconConfig
