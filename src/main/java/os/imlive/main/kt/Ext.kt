/*
 * Top-level helpers shared across the app. They cover copying the user's id to the clipboard,
 * checking that an Activity is still alive, dp/sp conversion, typefaces and colors, image loading
 * into Fresco views, lifecycle-bound countdown and repeating timers, MD5 hashing, color string
 * parsing, seconds-to-clock formatting, and toasting or delaying work. Most helpers reach
 * resources, the current activity or the current user through the FloatingApplication and
 * UserManager singletons rather than taking them as arguments. The timers build a cold flow whose
 * delays run on Dispatchers.Default and whose callbacks run on the main thread, launched in an
 * activity's lifecycleScope. The final block repeats helpers with receiver and first argument
 * swapped, each under its own @JvmName.
 */
package os.imlive.main.kt

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import per.goweii.anylayer.Layer as LayerBuilder
import app.thread.ThreadUtil
import app.util.DigestUtil
import app.util.GlideUtils
import app.util.LogUtil
import com.blankj.utilcode.util.ThreadUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.github.penfeizhou.animation.apng.APNGDrawable
import com.github.penfeizhou.animation.loader.AssetStreamLoader
import java.io.File
import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import os.imlive.main.FloatingApplication
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.model.LabelInfo
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.mvvm.app.ext.dismissLoadingExt
import os.imlive.main.mvvm.app.ext.showLoadingExt
import os.imlive.main.ui.me.info.adapter.LabelInfoAdapter
import os.imlive.main.util.AppUtil
import os.imlive.main.util.ClipboardUtil
import os.imlive.main.util.DensityUtil

/**
 * True when the clipboard text is null or has zero length; whitespace counts as content.
 */
fun Context.isClipEmpty() = ClipboardUtil.getClipContent(this)?.isEmpty() ?: true

@JvmOverloads
fun Context.copyUid(copy: Long? = UserManager.getInstance().myShortUid, copyLiang: Long? = UserManager.getInstance().liangNum, isUseLiang: Boolean = (copyLiang ?: 0L) > 0, toastName: String = "UID") {
    val copyContent = if (isUseLiang) copyLiang.toString() else copy.toString()
    val ok = ClipboardUtil.copy(copyContent, this)
    if (ok) toast("已复制${toastName}：$copyContent") else toast("复制失败，请检查权限")
}

/**
 * context 为未销毁、未结束的 Activity 时执行
 */
fun activityValid(context: Context?, valid: () -> Unit = {}) {
    // A null context or any non-Activity context, such as the application, never runs valid; when
    // it does run, valid runs synchronously on the caller's thread.
    if (context != null && context is Activity) {
        if (!context.isDestroyed && !context.isFinishing) {
            valid.invoke()
        }
    }
}

/**
 * Converts with the application's display metrics and keeps the Float result, unlike the
 * Int-returning dp helpers below that go through DensityUtil.
 */
fun getDp2px(dp: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
    dp, FloatingApplication.getInstance().resources.displayMetrics)

/**
 * The elvis to Unit keeps the expression type Unit whether or not text is null; the color is
 * resolved from the application's resources, not the view's theme.
 */
fun color(text: TextView?, colorId: Int) = text?.setTextColor(FloatingApplication.getInstance().resources.getColor(colorId)) ?: Unit

fun setTypefaceDIN(textView: TextView?) {
    if (null == textView) return
    // The font is read from the current activity's assets; when FloatingApplication has no current
    // activity the view keeps its typeface. Each call creates a new Typeface from the asset file.
    FloatingApplication.getInstance().activity?.let {
        val typeface = Typeface.createFromAsset(it.assets, "fonts/DIN-AlternateBold.ttf")
        textView.typeface = typeface
    }
}

fun setTypefaceAlibabaPuHuiTi(textView: TextView?) {
    if (null == textView) return
    FloatingApplication.getInstance().activity?.let {
        val typeface = Typeface.createFromAsset(it.assets, "fonts/AlibabaPuHuiTi-2-115-Black.ttf")
        textView.typeface = typeface
    }
}

fun setTypefaceDINNormal(textView: TextView?) {
    if (null == textView) return
    FloatingApplication.getInstance().activity?.let {
        val typeface = Typeface.createFromAsset(it.assets, "fonts/DIN-REGULAR.OTF")
        textView.typeface = typeface
    }
}

/**
 * Math.abs leaves Long.MIN_VALUE negative, because its positive counterpart does not fit in a
 * Long.
 */
fun Long.getAbs() = Math.abs(this)

// apng动画加载
fun ImageView.loadApng(fileName: String, context: Context) {
    // ".png" is appended, so fileName is the asset path without the extension; APNGDrawable
    // decodes frames from the asset stream.
    val drawable = APNGDrawable(AssetStreamLoader(context, "$fileName.png"))
    setImageDrawable(drawable)
}

/**
 * 异常信息log
 */
fun Throwable?.log(tag: String? = "") {
    // A null tag becomes an empty tag, and a null throwable or null message logs placeholder text,
    // so this can be called on any caught value.
    LogUtil.logErrorWithTag(tag
        ?: "", (this?.message) ?: "errorMessage is empty")
}

fun Throwable?.logDebug(tag: String? = "") {
    LogUtil.logVerboseWithTag(tag
        ?: "", (this?.message) ?: "errorMessage is empty")
}

/**
 * 移除Dialog Loading
 * */
fun LayerBuilder.cancelDialog() {
    dismissLoadingExt()
}

/**
 * 显示Loading Dialog
 * */
fun LayerBuilder.showDialogWith(
    tips: String = "",
) {
    // The loading dialog appears only when the layer's activity is an AppCompatActivity; any other
    // activity, or none, makes this a no-op.
    val activityT = activity as? AppCompatActivity
    activityT?.showLoadingExt(tips)
}

/**
 * 检查权限
 */
fun Context.isGranted(permission: String) =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

/**
 * dp 转 px
 */
fun Int.dp(): Int {
    // Returns Int pixels from DensityUtil, while getDp2px keeps the Float.
    return DensityUtil.dp2px(this)
}

fun Float.dp(): Int {
    return DensityUtil.dp2px(this)
}

fun Int.getDp(): Int = DensityUtil.dp2px(this)

/** Property form of [dp] (`8.dp`), as most Kotlin callers write it. */
val Int.dp: Int
    /**
     * Renamed on the JVM because the default getter name getDp(int) would clash with the
     * Int.getDp() function, which compiles to the same static signature in this file.
     */
    @JvmName("dpValue") get() = DensityUtil.dp2px(this)

val Float.dp: Int
    @JvmName("dpValue") get() = DensityUtil.dp2px(this)

/**
 * sp值转px值
 */
fun Int.sp(): Int {
    return DensityUtil.sp2px(this)
}

/**
 * 为空或全为0时取默认值
 */
@Suppress("BOUNDS_NOT_ALLOWED_IF_BOUNDED_BY_TYPE_PARAMETER")
inline fun <C, R : CharSequence> C.ifMeidEmpty(defaultValue: () -> R): R where C : CharSequence, C : R {
    // The regex must match the whole string, so only strings made entirely of zeros count: "" and
    // "000000" yield the default, while "00a0" is returned as is. The Regex is compiled again on
    // every call.
    return if (this.isEmpty() || Regex("0+").matches(this)) {
        defaultValue.invoke()
    } else {
        this
    }
}

@Suppress("BOUNDS_NOT_ALLOWED_IF_BOUNDED_BY_TYPE_PARAMETER")
fun <C, R> C?.ifNullOrEmpty(defaultValue: () -> R): R where C : CharSequence, C : R {
    // Only null or zero length triggers the default; a blank string such as " " is returned
    // unchanged. The C : R bound lets the receiver itself be returned as R.
    return if (this == null || this.isEmpty()) defaultValue.invoke() else this
}

/**
 * 网络加载
 */
fun SimpleDraweeView?.load(url: String?) {
    // A null view or a null or empty url leaves the view untouched; otherwise the url goes to
    // GlideUtils with the view's own context.
    if (this == null || url.isNullOrEmpty()) return
    GlideUtils.loadDraweeNoPlaceholder(this.context, url, this)
}

/**
 * 网络加载不带holder
 */
fun SimpleDraweeView?.loadNoHolder(url: String?) {
    if (this == null || url.isNullOrEmpty()) return
    GlideUtils.loadWebpNoPlaceholder(this.context, url, this)
}


/**
 * 本地资源加载
 */
fun SimpleDraweeView?.loadLocal(uri: Uri?) {
    // Assigning a newly built controller replaces whatever the view showed;
    // setAutoPlayAnimations(true) starts animated images as soon as they load.
    if (this == null || uri == null) return
    val request = Fresco.newDraweeControllerBuilder()
        .setUri(uri)
        .setAutoPlayAnimations(true)
        .build()
    controller = request
}

/**
 * 网络加载，带加载结束回调
 */
fun SimpleDraweeView?.load(url: String?, loadSize: Int = 0, imgEffectType: Int = 0, loadEnd: () -> Unit = {}) {
    // loadEnd is not called on the early return for a null view or empty url, so callers waiting
    // on it must cover that case. loadSize and imgEffectType pass through unchanged.
    if (this == null || url.isNullOrEmpty()) return
    GlideUtils.loadWithCallback(this.context, url, this, loadSize, imgEffectType, loadEnd)
}

/**
 * 本地资源加载
 */
fun SimpleDraweeView?.loadRes(@DrawableRes url: Int) {
    if (this == null) return
    val request = Fresco.newDraweeControllerBuilder()
        .setUri(Uri.parse("res:///$url"))
        .setAutoPlayAnimations(true)
        .build()
    controller = request
}

fun SimpleDraweeView?.loadPlay() {
    this.loadLocal("asset:///icon_play.webp")
}

/**
 * 本地资源加载
 */
fun SimpleDraweeView?.loadLocal(resPath: String) {
    if (this == null) return
    val request = Fresco.newDraweeControllerBuilder()
        .setUri(Uri.parse(resPath))
        .setAutoPlayAnimations(true)
        .build()
    controller = request
}

/**
 * 根据资源id获取字符串
 */
fun Int?.getString(): String {
    // A null id gives an empty string without a lookup; a non-null id that is not a string
    // resource makes Resources.getString throw.
    return this?.let {
        FloatingApplication.getInstance().resources.getString(this)
    } ?: ""
}

/**
 * 显示软键盘
 * @receiver View
 */
fun View.showSoftInput(context: Context) {
    // The view is made focusable first because requestFocus does nothing on a view that cannot
    // take focus; SHOW_FORCED asks the input method to show even without an explicit user request.
    this.isFocusable = true
    this.isFocusableInTouchMode = true
    this.requestFocus()
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_FORCED)
}

/**
 * 倒计时，Activity 销毁时自动取消
 */
fun Int.countDownCoroutines(
    activity: AppCompatActivity? = FloatingApplication.getInstance().activity as? AppCompatActivity,
    end: Int = 1,
    interval: Long = 1000,
    progression: IntProgression = this downTo end,
    onTick: ((today: Int, todayFormat: String) -> Unit) = { _, _ -> },
    onFinish: () -> Unit,
): Job? {
    printCallStack("CountDown")

    // Without an activity there is no lifecycleScope to run in, so nothing starts and null is
    // returned.
    if (activity == null) return null

    // The receiver is used only through the default progression. For example,
    // 3.countDownCoroutines(onFinish = f) emits 3, 2, 1 one interval apart and calls f after the
    // delay that follows 1, about 3000 ms after start. onTick receives each value with its
    // toTimeString text, so 65 ticks as "01:05". A supplied progression replaces the receiver and
    // end.
    var job: Job? = flow {
        for (i in progression) {
            emit(i)
            delay(interval)
        }
    }
        .flowOn(Dispatchers.Default)
        .onCompletion { throwable: Throwable? ->
            if (throwable == null) {
                // onFinish runs only on normal completion. Cancellation, whether by the caller or
                // by onDestroy, arrives as a CancellationException and is logged instead.
                onFinish.invoke()
            } else {
                LogUtil.logErrorWithTag("CountDown", "${this@countDownCoroutines}.countDownCoroutines: error=$throwable")
            }
        }
        .onEach {
            // The later flowOn(Dispatchers.Main) puts onCompletion and onEach on the main thread,
            // while the first flowOn keeps the loop and its delays on Dispatchers.Default.
            onTick.invoke(it, it.toTimeString())
        }
        .flowOn(Dispatchers.Main)
        .launchIn(activity.lifecycleScope)

    // Lifecycle.addObserver must be called on the main thread, hence runOnUiThread. job is a var
    // so the observer can cancel it and drop the reference when the activity is destroyed.
    activity.runOnUiThread {
        activity.lifecycle.addObserver(object: DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                job?.cancel()
                job = null
            }
        })
    }

    return job
}

/**
 * 倒计时：从 total 到 1 每秒一次，结束时 onFinish；在 lifecycleScope 中运行（默认当前 Activity 的，
 * 传 null 时不随页面取消）
 */
fun countDownCoroutines(
    total: Int,
    onTick: ((today: Int, todayFormat: String) -> Unit) = { _, _ -> },
    onFinish: () -> Unit,
    lifecycleScope: CoroutineScope? = (FloatingApplication.getInstance().activity as? AppCompatActivity)?.lifecycleScope,
): Job = flow {
    // A total of 0 or below emits nothing, so onFinish runs at once with no tick. Unlike the
    // receiver form, cancellation here is silent, with nothing logged.
    for (i in total downTo 1) {
        emit(i)
        delay(1000)
    }
}
    .flowOn(Dispatchers.Default)
    .onCompletion { throwable: Throwable? -> if (throwable == null) onFinish.invoke() }
    .onEach { onTick.invoke(it, it.toTimeString()) }
    .flowOn(Dispatchers.Main)
    .launchIn(lifecycleScope ?: MainScope())

fun countDownCoroutinesForSimple(
    total: Int,
    onFinish: () -> Unit,
): Job? {
    // Delegates to the receiver form with the current activity and one-second steps down to 1, so
    // it returns null when there is no current AppCompatActivity.
    return total.countDownCoroutines(onFinish = onFinish)
}

// The call forms without a receiver: every millis, first after initMillisDelay.
fun intervalMillisTask(millis: Long, initMillisDelay: Long = 0L, block: () -> Unit): Job? =
    millis.intervalMillisTask(initMillisDelay, onInterval = block)

/**
 * Starts with no initial delay in the current activity's scope, returning null when there is none.
 */
fun intervalMillisTask(millis: Long, action: () -> Unit): Job? = millis.intervalMillisTask(onInterval = action)

/**
 * 按间隔重复执行，Activity 销毁时自动取消
 */
fun Long.intervalMillisTask(
    initMillisDelay: Long = 0L,
    activity: AppCompatActivity? = FloatingApplication.getInstance().activity as? AppCompatActivity,
    onFinish: () -> Unit = {},
    onInterval: () -> Unit
): Job? {

    // The receiver is the period in milliseconds: 1000L.intervalMillisTask(500) runs onInterval at
    // about 500, 1500 and 2500 ms, and so on. The loop never ends on its own, so the task lasts
    // until the returned Job is cancelled or the activity is destroyed. That cancellation reaches
    // onCompletion as a throwable and is logged.
    if (activity == null) return null

    var job: Job? = flow {
        delay(initMillisDelay)
        while (true) {
            emit(Any())
            delay(this@intervalMillisTask)
        }
    }
        .flowOn(Dispatchers.Default)
        .onCompletion { throwable: Throwable? ->
            if (throwable == null) {
                onFinish.invoke()
            } else {
                LogUtil.logErrorWithThrowable("Interval", "${this@intervalMillisTask}.intervalMillisCoroutines: error)", throwable)
            }
        }
        .onEach {
            onInterval.invoke()
        }
        .flowOn(Dispatchers.Main)
        .launchIn(activity.lifecycleScope)

    activity.runOnUiThread {
        activity.lifecycle.addObserver(object: DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                job?.cancel()
                job = null
            }
        })
    }

    return job
}

fun String?.md5(): String {
    // Null or empty input returns an empty string without hashing; otherwise the UTF-8 bytes from
    // toByteArray are passed to DigestUtil.md5Hex.
    return if (this.isNullOrEmpty()) {
        ""
    } else {
        // 字符串类型
        DigestUtil.md5Hex(this.toByteArray())
    }
}

fun File?.md5(): String {
    // A null file, a missing path or a directory gives an empty string. Otherwise the whole file
    // is read into memory with readBytes, and read errors are not caught here.
    return if (this == null || !this.isFile) {
        ""
    } else {
        // 文件类型
        getMD5Str(archiveFileBytes = this.readBytes())
    }
}

/**
 * 获取文件资源的md5
 *
 * @param archiveFileBytes
 * @return
 */
fun getMD5Str(archiveFileBytes: ByteArray?): String {
    // JCA algorithm names are case-insensitive, so "md5" selects MD5, whose 16-byte digest becomes
    // 32 hex characters. If getInstance fails, digest stays null and the result is an empty
    // string.
    var digest: ByteArray? = null
    try {
        val md5 = MessageDigest.getInstance("md5")
        digest = md5.digest(archiveFileBytes)
    } catch (e: NoSuchAlgorithmException) {
        LogUtil.logError(e.toString())
    } catch (e: UnsupportedEncodingException) {
        LogUtil.logError(e.toString())
    }
    return if (digest != null && digest.isNotEmpty()) digest.toHex() else ""
}

/**
 * Each byte becomes two lowercase hex digits, and Formatter treats a negative Byte as unsigned, so
 * 10 gives "0a" and -1 gives "ff".
 */
fun ByteArray.toHex(): String = joinToString("") { "%02x".format(it) }

fun deleteSafety(file: File?) {
    // File.delete signals failure by returning false, which is ignored; only thrown exceptions,
    // such as SecurityException, are caught and logged.
    if (file != null && file.exists()) {
        try {
            file.delete()
        } catch (e: Exception) {
            LogUtil.logError(e.message)
        }
    }
}

/**
 * A listener is set only on API 23 and above, and it replaces any earlier one. The bottom test is
 * exact equality with the single child's height minus the view's height: a 2000 px child in an 800
 * px view matches at scrollY 1200. func maps that flag, so the default runs block only at the
 * bottom, while { !it } would run it everywhere else.
 */
fun NestedScrollView.onBottom(func: ((Boolean) -> Boolean) = { it }, block: () -> Unit) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        this.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { v: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
                if (func(scrollY == v.getChildAt(0).measuredHeight - v.measuredHeight)) {
                    block()
                }
            },
        )
    }
}

/**
 * True when the visible extent plus the offset covers the whole range: range 3000, extent 1080 and
 * offset 1920 give true. Content narrower than the view is always at the end, and a null view
 * gives false.
 */
fun RecyclerView?.isHorizontalBottom(): Boolean {
    return if (this == null) {
        false
    } else this.computeHorizontalScrollExtent() + this.computeHorizontalScrollOffset() >= this.computeHorizontalScrollRange()
}

fun RecyclerView?.isBottom(): Boolean {
    return if (this == null) {
        false
    } else this.computeVerticalScrollExtent() + this.computeVerticalScrollOffset() >= this.computeVerticalScrollRange()
}

/**
 * 判断是否是长图
 * @param view
 * @param url
 */
fun Context.isLongPicture(view: View, url: String) {
    // An empty url leaves the view's visibility as it was. The no-arg CustomTarget asks Glide for
    // the original size, and the view is shown only when the bitmap is taller than 1.5 screen
    // heights: on a 2000 px screen, a 3001 px image shows it and a 3000 px image hides it.
    if(url.isEmpty()){
        return
    }
    Glide.with(this).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            val measuredHeight: Int = resource.getHeight()
            val screenHeight: Int = DensityUtil.getScreenHeight()
            if (measuredHeight > (screenHeight * 1.5)) {
                view.visibility = View.VISIBLE
            } else {
                view.visibility = View.GONE
            }
        }

        // Nothing is kept from the bitmap after onResourceReady, so there is nothing to release.
        override fun onLoadCleared(placeholder: Drawable?) {}
    })
}

fun loadLabelString(recyclerView: RecyclerView?, value: List<String>?) {
    recyclerView ?: return

    // Null and empty strings are skipped. A null or empty list still installs an adapter with no
    // items, clearing what was shown, whereas loadLabel returns early and keeps the old adapter.
    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
    val labelAdapter = LabelInfoAdapter(recyclerView.context)
    val list = mutableListOf<LabelInfo>()
    value?.forEach { if (!it.isNullOrEmpty()) list.add(LabelInfo(it, 0, 0)) }
    labelAdapter.setList(list)
    recyclerView.adapter = labelAdapter
}

fun loadLabel(recyclerView: RecyclerView?, value: List<LabelInfo>?) {
    // A null or empty list returns before touching the RecyclerView, so its previous layout
    // manager and adapter stay in place.
    if (null == recyclerView || value.isNullOrEmpty()) return
    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
    val labelAdapter = LabelInfoAdapter(recyclerView.context)
    labelAdapter.setList(value)
    recyclerView.adapter = labelAdapter
}

fun <T> T?.notNull(notNullAction: (T) -> Unit, nullAction: () -> Unit) {
    if (this != null) notNullAction(this) else nullAction()
}

@JvmOverloads
fun <T> List<T>?.join(limit: Int = 10): String = this?.joinToString(",", limit = limit, transform = { it.toString() }) ?: ""

inline fun <C> List<C>?.ifNotEmpty(emptyBlock: () -> Unit = {}, block: (List<C>) -> Unit) {
    // emptyBlock runs for both null and empty lists; block receives the list as non-null.
    if (this == null || this.isEmpty()) emptyBlock() else block.invoke(this)
}

@JvmOverloads
fun parseColor(colorStr: String?, colorId: Int = 0, defaultColor: String = "#FFFFFFFF", rgb: Boolean = false): Int {
    // Accepts "#RRGGBB", "#AARRGGBB", and the same six or eight digits without "#", which are then
    // prefixed with it. With rgb true, a nine-character "#" string is read as RGBA and its last
    // two digits move to the front, so "#11223380" becomes "#80112233". Other lengths, empty input
    // and any value Color.parseColor rejects fall back to defColor, where a non-zero colorId wins
    // over defaultColor.
    return try {
        when {
            colorStr.isNullOrEmpty() -> {
                defColor(colorId, defaultColor)
            }
            colorStr.startsWith("#") -> {
                if (colorStr.length == 7 || colorStr.length == 9) {
                    if (rgb && colorStr.length == 9) {
                        val alpha = colorStr.substring(colorStr.length - 2)
                        val argb = "#$alpha${colorStr.substring(1, colorStr.length - 2)}"
                        Color.parseColor(argb)
                    } else {
                        Color.parseColor(colorStr)
                    }
                } else {
                    defColor(colorId, defaultColor)
                }
            }
            else -> {
                if (colorStr.length == 6 || colorStr.length == 8) {
                    Color.parseColor("#$colorStr")
                } else {
                    defColor(colorId, defaultColor)
                }
            }
        }
    } catch (t: Throwable) {
        defColor(colorId, defaultColor)
    }
}

fun parseColor(colorStr: String?, colorId: Int, rgb: Boolean = false) = parseColor(colorStr, colorId, "#FFFFFFFF", rgb)

@JvmOverloads
fun illegalStringColor(colorStr: String?, defaultColor: String = "#FFFFFFFF") = when {
    colorStr.isNullOrEmpty() -> defaultColor
    colorStr.startsWith("#") -> {
        if (colorStr.length == 7 || colorStr.length == 9) {
            colorStr
        } else {
            defaultColor
        }
    }
    else -> {
        if (colorStr.length == 6 || colorStr.length == 8) {
            "#$colorStr"
        } else {
            defaultColor
        }
    }
}

fun parseColor(colorStr: String?, defaultColor: String, rgb: Boolean = false) = parseColor(colorStr, 0, defaultColor, rgb)

fun defColor(colorId: Int, def: String?): Int {
    // A colorId of 0 means no resource; otherwise the resource color is used and def is ignored.
    // def goes to Color.parseColor, which throws for null or malformed strings.
    return if (colorId != 0) {
        FloatingApplication.getInstance().resources.getColor(colorId)
    } else {
        Color.parseColor(def)
    }
}

// 00 00 00
fun Int.toHHMMSS() : String {
    // The hour field is dropped when there is less than one hour: 125 gives "02:05" and 3725 gives
    // "01:02:05".
    val remainder = this % 3600
    val hour = this / 3600
    val minute = remainder / 60
    val second =  remainder % 60
    return if (hour < 1) {
        minute.format2String() + ":" + second.format2String()
    } else {
        hour.format2String() + ":" + minute.format2String() + ":" + second.format2String()
    }
}

// 00 00 00
fun Int.toFixedHHMMSS() : String {
    // Always three fields, so 125 gives "00:02:05".
    val remainder = this % 3600
    val hour = this / 3600
    val minute = remainder / 60
    val second =  remainder % 60
    return hour.format2String() + ":" + minute.format2String() + ":" + second.format2String()
}

// 00 00
fun Int.toMMSS() : String {
    // Hours are discarded rather than folded into minutes, so 3725 gives "02:05", the same as 125.
    val remainder = this % 3600
    val minute = remainder / 60
    val second =  remainder % 60
    return minute.format2String() + ":" + second.format2String()
}

// 00 分钟 00
fun Int.toMMSSChinese() : String {
    // Seconds are padded but minutes are not, so 125 gives "2分钟05"; whole hours are discarded as
    // in toMMSS.
    val remainder = this % 3600
    val minute = remainder / 60
    val second =  remainder % 60
    return minute.toString() + "分钟" + second.format2String()
}

// 00:00:00 or 00:00 or 00
fun Int.toTimeString() : String {
    // Leading zero fields are omitted: 5 gives "05", 65 gives "01:05" and 3661 gives "01:01:01".
    // The countdowns pass this text to onTick.
    val remainder = this % 3600
    val hour = this / 3600
    val minute = remainder / 60
    val second =  remainder % 60
    return if (hour >= 1) {
        hour.format2String() + ":" + minute.format2String() + ":" + second.format2String()
    } else {
        if (minute >= 1) {
            minute.format2String() + ":" + second.format2String()
        } else {
            second.format2String()
        }
    }
}

fun Int.format2String(): String {
    val hourString = this.toString()
    val builder = StringBuilder("00")
    // Pads by overwriting the tail of "00": 7 replaces index 1 and gives "07", and 42 replaces
    // both characters and gives "42". A string of three or more characters, such as that of 100,
    // leaves the builder untouched, so the result is "00".
    if (hourString.length <= 2) {
        builder.replace(2 - hourString.length, 2, hourString)
    }
    return builder.toString()
}

fun generateSDKUserNick(): String {
    // The signed-in user's uid comes first. Without one, the device MEID is used unless it is
    // empty or all zeros, in which case the IMEI from BaseParam's holder is used.
    val user = UserManager.getInstance()?.user?.uid?.toString()
    if (user != null) return user
    return AppUtil.getMEID().ifMeidEmpty { BaseParam.ParamHolder.HOLDER.getIMEI() }
}

/**
 * Only the length is checked, exactly 11 characters, not what the characters are.
 */
fun phoneValid(phone: CharSequence?) = valid(phone, 11)

fun smsValid(code: CharSequence?) = (code?.length ?: 0) >= 4

fun valid(data: CharSequence?, length: Int) = data != null && data.length == length

/**
 * 在主线程显示toast
 */
fun toast(id: Int) = ThreadUtils.runOnUiThread { FloatingApplication.getInstance().showToast(id) }

/**
 * Posting through ThreadUtils.runOnUiThread lets these be called from any thread; null text is
 * passed on to showToast as is.
 */
fun toast(text: CharSequence?) = ThreadUtils.runOnUiThread { FloatingApplication.getInstance().showToast(text) }

/**
 * Renamed because this extension and toast(CharSequence?) would otherwise both compile to a static
 * toast(CharSequence) method.
 */
@JvmName("toastText")
fun CharSequence?.toast() = toast(this)

/**
 * 根据资源id获取字符串，有参数时按参数格式化
 */
fun getString(@StringRes id: Int, vararg args: Any?): String =
    if (args.isEmpty()) FloatingApplication.getInstance().getString(id) else FloatingApplication.getInstance().getString(id, *args)

/**
 * 延迟执行
 * */
inline fun LifecycleOwner.runDelay(delay: Long, crossinline block: () -> Unit = {}) {
    // block is wrapped in a Runnable and handed to ThreadUtil.postDelayed, with the delay in
    // milliseconds.
    ThreadUtil.postDelayed(Runnable {
        block.invoke()
    }, delay)
}

/**
 * 延迟
 */
inline fun runDelay(delayTime: Long, crossinline block: () -> Unit = {}) {
    ThreadUtil.postDelayed(Runnable {
        block.invoke()
    }, delayTime)
}

// The other call forms Kotlin callers use for the helpers above: the receiver passed as the
// first argument, or the first argument taken as the receiver.
@JvmName("getDpOf")
fun getDp(value: Int): Int = value.getDp()

/**
 * Without its own JVM name, this extension would compile to activityValid(Context, Function0), the
 * same static signature as the two-argument function above.
 */
@JvmName("activityValidOf")
fun Context?.activityValid(valid: () -> Unit = {}) = activityValid(this, valid)

/**
 * This form and the typeface forms below would otherwise share JVM signatures with their argument
 * forms above.
 */
@JvmName("colorOf")
fun TextView?.color(colorId: Int) = color(this, colorId)

@JvmName("setTypefaceDINOf")
fun TextView?.setTypefaceDIN() = setTypefaceDIN(this)

@JvmName("setTypefaceAlibabaPuHuiTiOf")
fun TextView?.setTypefaceAlibabaPuHuiTi() = setTypefaceAlibabaPuHuiTi(this)

@JvmName("setTypefaceDINNormalOf")
fun TextView?.setTypefaceDINNormal() = setTypefaceDINNormal(this)

@JvmName("isBottomOf")
fun isBottom(recyclerView: RecyclerView?): Boolean = recyclerView.isBottom()

@JvmName("isHorizontalBottomOf")
fun isHorizontalBottom(recyclerView: RecyclerView?): Boolean = recyclerView.isHorizontalBottom()

@JvmName("loadLabelStringOf")
fun RecyclerView?.loadLabelString(value: List<String>?) = loadLabelString(this, value)

@JvmName("loadLabelOf")
fun RecyclerView?.loadLabel(value: List<LabelInfo>?) = loadLabel(this, value)

/**
 * Uses the same defaults as the main parseColor, so "FF0000".parseColor() gives opaque red.
 */
@JvmName("parseColorOf")
fun String?.parseColor(colorId: Int = 0, defaultColor: String = "#FFFFFFFF", rgb: Boolean = false): Int =
    parseColor(this, colorId, defaultColor, rgb)

@JvmName("parseColorOrDefault")
fun String?.parseColor(defaultColor: String, rgb: Boolean = false): Int = parseColor(this, 0, defaultColor, rgb)

@JvmName("illegalStringColorOf")
fun String?.illegalStringColor(defaultColor: String = "#FFFFFFFF") = illegalStringColor(this, defaultColor)

@JvmName("toMMSSOf")
fun toMMSS(seconds: Int): String = seconds.toMMSS()

@JvmName("toMMSSChineseOf")
fun toMMSSChinese(seconds: Int): String = seconds.toMMSSChinese()

@JvmName("format2StringOf")
fun format2String(value: Int): String = value.format2String()

/**
 * Returns null in the same case as countDownCoroutinesForSimple, when there is no current
 * AppCompatActivity.
 */
@JvmName("countDownCoroutinesForSimpleOf")
fun Int.countDownCoroutinesForSimple(onFinish: () -> Unit): Job? = countDownCoroutinesForSimple(this, onFinish)
