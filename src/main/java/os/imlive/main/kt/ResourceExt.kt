/*
 * Loads and shows animation and image resources: PAG files from assets, a file path or a URL, SVGA
 * animations from assets, and network or resource images inside text spans. Each PAG path loads a
 * PAGFile, wraps it as the only layer of a same-sized PAGComposition, sets that on the PAGView and
 * then either plays it or only flushes a frame. The loadUrl versions first look for a file at
 * ResourceLoader.getDownloadPath() plus getUrlName(url), and otherwise download through
 * downloadToAssets and load in the listener. A returned or reported PAGFile can then be edited by
 * replaceResource, which swaps image and text layers and gets its images through createPAGImage.
 * The only shared state is netImageCachePool, a process-wide cache that loadNetImageSpan reads and
 * fills.
 */
package os.imlive.main.kt

import android.content.ContentResolver
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Spannable
import android.widget.TextView
import androidx.annotation.AnyRes
import androidx.annotation.ColorRes
import androidx.annotation.RawRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.util.LruCache
import com.opensource.svgaplayer.SVGAImageView
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGImage
import org.libpag.PAGText
import org.libpag.PAGTimeStretchMode
import org.libpag.PAGView
import os.imlive.main.loader.ResourceLoader
import os.imlive.main.util.span.CustomViewSpan
import app.util.LogUtil
import java.io.File
import java.io.FileInputStream
import java.io.IOException

/**
 * Holds Drawables already loaded by loadNetImageSpan, keyed by the request Uri, so a span for the
 * same url or resource is filled at once without Glide. Glide's LruCache counts each entry as size
 * 1 unless getSize is overridden, so at most 100 Drawables are kept, and the least recently used
 * goes first. The same Drawable instance is shared by every span that hits its entry.
 */
val netImageCachePool = LruCache<Uri, Drawable>(100)

fun Context.createPAGImage(
    fileName: String?,
    block: (PAGImage) -> Unit
) {
    if (fileName.isNullOrEmpty()) return
    if (fileName.startsWith("http://") || fileName.startsWith("https://")) {
        val downloadTask = downloadToAssets(fileName, object : OnDownloadListener() {
            // Decodes the downloaded file and hands the image to block from the listener; when the
            // task has no file or the file is gone, it ends without calling block.
            override fun completed(task: DownloadTask) {
                super.completed(task)
                val file = task.file
                if (file != null && file.exists()) {
                    try {
                        // decodeStream returns null rather than throwing when the bytes are not an
                        // image, so only I/O failures reach the catch below.
                        val bitmap = BitmapFactory.decodeStream(FileInputStream(file))
                        block.invoke(PAGImage.FromBitmap(bitmap))
                    } catch (e: IOException) {
                        LogUtil.logErrorWithTag(
                            "PAG",
                            "createPAGImage from network failed: fileName = $fileName, error = ${e.message}"
                        )
                    }
                }
            }
        })
        // 文件已存在时直接回调下载完成
        if (downloadTask != null) {
            // A null task, or one whose file is not on disk yet, leaves delivery to the listener
            // passed above.
            val file = downloadTask.file
            if (file != null && file.exists()) {
                downloadTask.getListener().taskEnd(downloadTask, EndCause.COMPLETED, null)
            }
        }
    } else {
        // use closes the asset stream after decoding, whether or not decoding or block succeeds. A
        // missing asset name throws FileNotFoundException, which is an IOException, and is logged
        // below; IOExceptions thrown by block itself land in the same catch.
        try {
            this.assets.open(fileName).use { inputStream ->
                val bitmap = BitmapFactory.decodeStream(inputStream)
                block.invoke(PAGImage.FromBitmap(bitmap))
            }
        } catch (e: IOException) {
            LogUtil.logErrorWithTag(
                "PAG",
                "createPAGImage failed: fileName = $fileName, error = ${e.message}"
            )
        }
    }
}

/**
 * Forwards to download with the same arguments and returns its task unchanged; createPAGImage
 * inspects that task's file, while every loadUrl version ignores it.
 */
fun Context.downloadToAssets(
    url: String,
    onDownloadListener: OnDownloadListener
): DownloadTask? = download(url, onDownloadListener)

/**
 * Builds the colour as lowercase ARGB hex from the resolved int, with alpha included and leading
 * zeros dropped: an opaque red 0xFFFF0000 gives "#ffff0000", but a fully transparent 0x0000FF00
 * gives "#ff00", only four digits.
 */
fun Context.getColorString(@ColorRes colorRes: Int): String {
    return "#" + Integer.toHexString(ContextCompat.getColor(this, colorRes))
}


fun Context.getResourceToUri(@RawRes @AnyRes id: Int): String {
    return Uri.parse(
        ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://" + resources.getResourcePackageName(id) + '/'
                + resources.getResourceTypeName(id) + '/' + resources.getResourceEntryName(id)
    ).toString()
}

/**
 * Builds the same URI as getResourceToUri but returns the parsed Uri rather than its string.
 */
fun Context.getResourceToUri2(@RawRes @AnyRes id: Int): Uri {
    return Uri.parse(
        ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://" + resources.getResourcePackageName(id) + '/'
                + resources.getResourceTypeName(id) + '/' + resources.getResourceEntryName(id)
    )
}

/**
 * Decodes an SVGA file from assets with this parser and, once it is parsed, shows it in svgView
 * and starts the animation. A null view or an empty path does nothing, not even parsing.
 * Positional two-argument calls bind here, because Kotlin prefers a candidate that needs no
 * default values over the four-parameter version.
 */
fun SVGAParser.load(path: String, svgView: SVGAImageView?) {
    svgView?.run {
        if (path.isNotEmpty()) {
            // this@load is the parser; inside run, plain this is the view, so setImageDrawable,
            // startAnimation and callback below all act on svgView.
            this@load.decodeFromAssets(path, object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    LogUtil.logInfoTagged("svga", "parse onComplete , path=$path")
                    val drawable = SVGADrawable(videoItem)
                    setImageDrawable(drawable)
                    startAnimation()
                }

                // A parse failure is only logged: the view keeps its old drawable, and nothing new
                // plays for this path.
                override fun onError() {
                    LogUtil.logInfoTagged("svga", "parse onError , path=$path")
                }
            })

            // Setting callback replaces whatever callback the view had, so on a reused view only
            // the latest load's onFinished is heard. It is assigned right after parsing is
            // requested, not inside onComplete.
            callback = object : com.opensource.svgaplayer.SVGACallback {
                override fun onPause() {
                }

                override fun onStep(frame: Int, percentage: Double) {
                }

                override fun onFinished() {
                    LogUtil.logInfoTagged("svga", "play onFinished , path=$path")
                }

                override fun onRepeat() {
                }
            }
        }
    }
}

/**
 * Same as the two-argument load, plus onFinish, which runs when playback reports onFinished.
 * Positional three-argument calls bind here rather than to the four-parameter version.
 */
fun SVGAParser.load(path: String, svgView: SVGAImageView?, onFinish: () -> Unit) {
    svgView?.run {
        if (path.isNotEmpty()) {
            this@load.decodeFromAssets(path, object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    LogUtil.logInfoTagged("svga", "parse onComplete , path=$path")
                    val drawable = SVGADrawable(videoItem)
                    setImageDrawable(drawable)
                    startAnimation()
                }

                // A parse error only logs, so nothing plays and onFinish is never reached for this
                // load.
                override fun onError() {
                    LogUtil.logInfoTagged("svga", "parse onError , path=$path")
                }
            })

            callback = object : com.opensource.svgaplayer.SVGACallback {
                override fun onPause() {
                }

                override fun onStep(frame: Int, percentage: Double) {
                }

                override fun onFinished() {
                    LogUtil.logInfoTagged("svga", "play onFinished , path=$path")
                    onFinish()
                }

                override fun onRepeat() {
                }
            }
        }
    }
}


/**
 * Adds result, which receives the parsed SVGAVideoEntity. Because both lambdas have defaults, this
 * version runs only when result is passed, positionally or by name; calls that stop at onFinish
 * bind to the narrower overloads.
 */
fun SVGAParser.load(
    path: String,
    svgView: SVGAImageView?,
    onFinish: () -> Unit = {},
    result: (SVGAVideoEntity) -> Unit = {}
) {
    svgView?.run {
        if (path.isNotEmpty()) {
            this@load.decodeFromAssets(path, object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    LogUtil.logInfoTagged("svga", "parse onComplete , path=$path")
                    val drawable = SVGADrawable(videoItem)
                    setImageDrawable(drawable)
                    startAnimation()
                    // result runs after the drawable is set and startAnimation is called, so the
                    // view already holds this entity when the caller sees it.
                    result(videoItem)
                }

                override fun onError() {
                    LogUtil.logInfoTagged("svga", "parse onError , path=$path")
                }
            })

            callback = object : com.opensource.svgaplayer.SVGACallback {
                override fun onPause() {
                }

                override fun onStep(frame: Int, percentage: Double) {
                }

                override fun onFinished() {
                    LogUtil.logInfoTagged("svga", "play onFinished , path=$path")
                    onFinish()
                }

                override fun onRepeat() {
                }
            }
        }
    }
}


/**
 * Loads fileName into view and plays it at once with repeat count 0, returning the PAGFile. It
 * returns null when any argument is null or empty, and also when loading fails, which is only
 * logged. Positional three-argument calls bind here rather than to the overload with defaults.
 */
fun loadAsset(
    view: PAGView?,
    context: Context?,
    fileName: String?,
): PAGFile? {
    if (!fileName.isNullOrEmpty() && context != null && view != null) {
        // fileName is first tried as an asset name, such as "anim/gift.pag", and only when that
        // gives null is it tried as a filesystem path, so an absolute path to a downloaded file
        // also loads.
        val file = PAGFile.Load(context.assets, fileName) ?: PAGFile.Load(fileName)
        if (file == null) {
            LogUtil.logInfoTagged("PAG", "pag load error file = $file")
        } else {
            // The file becomes the only layer of a new composition with the same width and height,
            // and that composition replaces whatever the view showed before.
            val pagComposition =
                PAGComposition.Make(file.width(), file.height())
            // 不可以动态调整文件的播放速度
            file.setTimeStretchMode(PAGTimeStretchMode.None)
            pagComposition.addLayer(file)
            view.run {
                composition = pagComposition
                setRepeatCount(0)
                addListener(object : PAGView.PAGViewListener {
                    override fun onAnimationStart(p0: PAGView) {

                    }

                    override fun onAnimationEnd(p0: PAGView) {

                    }

                    override fun onAnimationCancel(p0: PAGView) {

                    }

                    override fun onAnimationUpdate(p0: PAGView) {

                    }

                    override fun onAnimationRepeat(p0: PAGView) {

                    }

                })
                play()
            }
        }
        // The caller gets the same PAGFile the view shows, so it can change its times or layers
        // afterwards, as playWithSpecifyTime does.
        return file
    } else {
        return null
    }
}


/**
 * Same as the three-argument version, but when immediatelyPlay is false the view renders the
 * current frame through flush without starting playback, and waits for a later play call.
 */
fun loadAsset(
    view: PAGView?,
    context: Context?,
    fileName: String?,
    immediatelyPlay: Boolean
): PAGFile? {
    if (!fileName.isNullOrEmpty() && context != null && view != null) {
        val file = PAGFile.Load(context.assets, fileName) ?: PAGFile.Load(fileName)
        if (file == null) {
            LogUtil.logInfoTagged("PAG", "pag load error file = $file")
        } else {
            val pagComposition =
                PAGComposition.Make(file.width(), file.height())
            // 不可以动态调整文件的播放速度
            file.setTimeStretchMode(PAGTimeStretchMode.None)
            pagComposition.addLayer(file)
            view.run {
                composition = pagComposition
                setRepeatCount(0)
                addListener(object : PAGView.PAGViewListener {
                    override fun onAnimationStart(p0: PAGView) {

                    }

                    override fun onAnimationEnd(p0: PAGView) {

                    }

                    override fun onAnimationCancel(p0: PAGView) {

                    }

                    override fun onAnimationUpdate(p0: PAGView) {

                    }

                    override fun onAnimationRepeat(p0: PAGView) {

                    }

                })
                if (immediatelyPlay) play() else flush()
            }
        }
        return file
    } else {
        return null
    }
}


/**
 * Adds repeatCount, which is passed straight to setRepeatCount; positional five-argument calls
 * bind here.
 */
fun loadAsset(
    view: PAGView?,
    context: Context?,
    fileName: String?,
    immediatelyPlay: Boolean,
    repeatCount: Int
): PAGFile? {
    if (!fileName.isNullOrEmpty() && context != null && view != null) {
        val file = PAGFile.Load(context.assets, fileName) ?: PAGFile.Load(fileName)
        if (file == null) {
            LogUtil.logInfoTagged("PAG", "pag load error file = $file")
        } else {
            val pagComposition =
                PAGComposition.Make(file.width(), file.height())
            // 不可以动态调整文件的播放速度
            file.setTimeStretchMode(PAGTimeStretchMode.None)
            pagComposition.addLayer(file)
            view.run {
                composition = pagComposition
                setRepeatCount(repeatCount)
                addListener(object : PAGView.PAGViewListener {
                    override fun onAnimationStart(p0: PAGView) {

                    }

                    override fun onAnimationEnd(p0: PAGView) {

                    }

                    override fun onAnimationCancel(p0: PAGView) {

                    }

                    override fun onAnimationUpdate(p0: PAGView) {

                    }

                    override fun onAnimationRepeat(p0: PAGView) {

                    }

                })
                if (immediatelyPlay) play() else flush()
            }
        }
        return file
    } else {
        return null
    }
}

/**
 * Full version, with repeatCount and onAnimEnd as well. Every parameter after fileName has a
 * default, so three-, four- and five-argument positional calls go to the narrower overloads. This
 * one runs when onAnimEnd is passed, for example as a trailing lambda, or when named arguments
 * skip a parameter those overloads need.
 */
fun loadAsset(
    view: PAGView?,
    context: Context?,
    fileName: String?,
    immediatelyPlay: Boolean = true,
    repeatCount: Int = 0,
    onAnimEnd: (PAGView) -> Unit = {}
): PAGFile? {
    if (!fileName.isNullOrEmpty() && context != null && view != null) {
        val file = PAGFile.Load(context.assets, fileName) ?: PAGFile.Load(fileName)
        if (file == null) {
            LogUtil.logInfoTagged("PAG", "pag load error file = $file")
        } else {
            val pagComposition =
                PAGComposition.Make(file.width(), file.height())
            // 不可以动态调整文件的播放速度
            file.setTimeStretchMode(PAGTimeStretchMode.None)
            pagComposition.addLayer(file)
            view.run {
                composition = pagComposition
                setRepeatCount(repeatCount)
                addListener(object : PAGView.PAGViewListener {
                    override fun onAnimationStart(p0: PAGView) {

                    }

                    override fun onAnimationEnd(p0: PAGView) {
                        // Each load's listener goes at its animation's end, so a reused view
                        // does not call the earlier loads' onAnimEnd again.
                        p0.removeListener(this)
                        onAnimEnd(p0)
                    }

                    override fun onAnimationCancel(p0: PAGView) {

                    }

                    override fun onAnimationUpdate(p0: PAGView) {

                    }

                    override fun onAnimationRepeat(p0: PAGView) {

                    }

                })
                if (immediatelyPlay) play() else flush()
            }
        }
        return file
    } else {
        return null
    }
}

/**
 * Replaces oldSpan inside spanned with a copy that draws the image at url, or the resource resId
 * when url is empty, and reassigns the text so the TextView redraws. A cached Drawable is applied
 * before this returns; otherwise Glide loads the image and the swap happens in onResourceReady.
 * resId is ignored whenever url is not empty.
 */
fun TextView.loadNetImageSpan(
    url: String,
    resId: Int = 0,
    spanned: Spannable,
    oldSpan: CustomViewSpan
) {
    // Local helper shared by the cache hit and the Glide callback; it works on the spannable and
    // span passed in, not on the TextView's current text.
    fun replace(
        spannable: Spannable,
        span: CustomViewSpan,
        url: String,
        view: TextView,
        drawable: Drawable
    ) {
        val start = spannable.getSpanStart(span)
        val end = spannable.getSpanEnd(span)
        // getSpanStart and getSpanEnd return -1 once span is no longer attached to spannable, for
        // example after an earlier load already replaced it, so a late result then changes
        // nothing.
        if (start != -1 && end != -1) {
            LogUtil.logInfoTagged(
                "公屏勋章",
                "loadNetImageSpan replace width = ${drawable.intrinsicWidth}, height = ${drawable.intrinsicHeight}, url = $url"
            )
            // 替换span中的图片资源
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            // The old span is removed first and the copy is set on the same start and end, so that
            // range keeps exactly one image span; SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at
            // either edge outside it.
            spannable.removeSpan(span)
            val newSpan = span.copy().setBitmap(drawable)
            spannable.setSpan(newSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // 更新TextView中的文本
            view.text = spannable
        }
    }

    val uri =
        if (url.isNotEmpty()) Uri.parse(url) else Uri.parse("android.resource://${this.context.packageName}/$resId")
    // 如果缓存池中已经包含了该资源，则直接使用该资源
    netImageCachePool[uri]?.run {
        // On a cache hit the swap is done synchronously and Glide is never asked.
        replace(spanned, oldSpan, url, this@loadNetImageSpan, this)
        return
    }
    // 如果缓存池中没有该资源，则使用Glide加载网络图片
    Glide.with(this).load(uri).into(object : CustomTarget<Drawable>() {
        // A CustomTarget made without a size asks Glide for the image at its original size, and
        // the drawable's intrinsic size then sets the span bounds in replace. The cache entry is
        // written after the swap, so the next call with this uri skips Glide.
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            // 替换span中的图片资源
            replace(spanned, oldSpan, url, this@loadNetImageSpan, resource)
            // 将加载到的图片缓存到缓存池中
            netImageCachePool.put(uri, resource)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            // 不做处理
        }
    })
}


/**
 * By the same overload rule, positional calls with three, four, five or six arguments bind to the
 * narrower loadUrl versions. This one runs only when onAnimEnd is given or arguments are named.
 * loadFileCallback gets the loaded file, or null when context is null or loading fails. It is
 * never called for an empty url or a null view, or when the download fails or delivers no
 * existing file; onAnimEnd is called then instead, as nothing plays.
 */
fun loadUrl(
    view: PAGView?,
    context: Context?,
    url: String?,
    immediatelyPlay: Boolean = true,
    repeatCount: Int = 0,
    loadFileCallback: (PAGFile?) -> Unit = {},
    onAnimEnd: (PAGView) -> Unit = {}
) {
    // Nothing happens for an empty url or a null view. When getUrlName returns null, the path is
    // the bare download path string, which isFile rejects if it names a directory, so the call
    // goes to the download branch.
    if (!url.isNullOrEmpty() && view != null) {
        val urlName = getUrlName(url) ?: ""
        val downloadPath = ResourceLoader.getDownloadPath() + urlName
        val file = File(downloadPath)
        // Only an existing regular file at that path is loaded directly; anything else goes to the
        // download branch.
        if (file.exists() && file.isFile) {
            val actualFilePath = file.path
            // The local path is tried as an asset name first and then as a filesystem path, as in
            // loadAsset.
            val result = if (!actualFilePath.isNullOrEmpty() && context != null) {
                val pagFile = PAGFile.Load(context.assets, actualFilePath)
                    ?: PAGFile.Load(actualFilePath)
                if (pagFile == null) {
                    LogUtil.logInfoTagged("PAG", "pag load error file = $pagFile")
                } else {
                    val pagComposition =
                        PAGComposition.Make(pagFile.width(), pagFile.height())
                    // 不可以动态调整文件的播放速度
                    pagFile.setTimeStretchMode(PAGTimeStretchMode.None)
                    pagComposition.addLayer(pagFile)
                    view.run {
                        composition = pagComposition
                        setRepeatCount(repeatCount)
                        addListener(object : PAGView.PAGViewListener {
                            override fun onAnimationStart(p0: PAGView) {

                            }

                            override fun onAnimationEnd(p0: PAGView) {
                                p0.removeListener(this)
                                onAnimEnd(p0)
                            }

                            override fun onAnimationCancel(p0: PAGView) {

                            }

                            override fun onAnimationUpdate(p0: PAGView) {

                            }

                            override fun onAnimationRepeat(p0: PAGView) {

                            }

                        })
                        if (immediatelyPlay) play() else flush()
                    }
                }
                pagFile
            } else {
                null
            }
            // On this branch loadFileCallback runs synchronously, before loadUrl returns; in the
            // download branch it runs later, from the listener.
            loadFileCallback(result)
        } else if (context != null) {
            // With no file at the local path, the url is downloaded and the file is loaded in
            // completed. When context is null as well, neither callback ever runs.
            context.downloadToAssets(
                url,
                object : OnDownloadListener() {
                    override fun completed(task: DownloadTask) {
                        // When the task has no file, or its file no longer exists, completed
                        // returns here: loadFileCallback is not called, and onAnimEnd tells the
                        // caller that nothing plays.
                        val actualFilePath =
                            task.file?.let {
                                if (it.exists()) {
                                    return@let it.path
                                } else null
                            } ?: return onAnimEnd(view)

                        val result = if (!actualFilePath.isNullOrEmpty() && context != null && view != null) {
                            val pagFile = PAGFile.Load(context.assets, actualFilePath)
                                ?: PAGFile.Load(actualFilePath)
                            if (pagFile == null) {
                                LogUtil.logInfoTagged("PAG", "pag load error file = $pagFile")
                            } else {
                                val pagComposition =
                                    PAGComposition.Make(pagFile.width(), pagFile.height())
                                // 不可以动态调整文件的播放速度
                                pagFile.setTimeStretchMode(PAGTimeStretchMode.None)
                                pagComposition.addLayer(pagFile)
                                view.run {
                                    composition = pagComposition
                                    setRepeatCount(repeatCount)
                                    addListener(object : PAGView.PAGViewListener {
                                        override fun onAnimationStart(p0: PAGView) {

                                        }

                                        override fun onAnimationEnd(p0: PAGView) {
                                            p0.removeListener(this)
                                            onAnimEnd(p0)
                                        }

                                        override fun onAnimationCancel(p0: PAGView) {

                                        }

                                        override fun onAnimationUpdate(p0: PAGView) {

                                        }

                                        override fun onAnimationRepeat(p0: PAGView) {

                                        }

                                    })
                                    if (immediatelyPlay) play() else flush()
                                }
                            }
                            pagFile
                        } else {
                            null
                        }
                        // This runs from the download listener, after the view has been given the
                        // composition or after the load failure has been logged.
                        loadFileCallback(result)
                    }

                    // A failed download plays nothing either, so onAnimEnd tells the caller so.
                    override fun error(task: DownloadTask, e: Exception) {
                        super.error(task, e)
                        onAnimEnd(view)
                    }
                }
            )
        }
    }
}

/**
 * Same flow as the full loadUrl but without onAnimEnd, so the listener added to the view does
 * nothing. Positional six-argument calls bind here.
 */
fun loadUrl(
    view: PAGView?,
    context: Context?,
    url: String?,
    immediatelyPlay: Boolean,
    repeatCount: Int,
    loadFileCallback: (PAGFile?) -> Unit
) {
    if (!url.isNullOrEmpty() && view != null) {
        val urlName = getUrlName(url) ?: ""
        val downloadPath = ResourceLoader.getDownloadPath() + urlName
        val file = File(downloadPath)
        if (file.exists() && file.isFile) {
            val actualFilePath = file.path
            val result = if (!actualFilePath.isNullOrEmpty() && context != null) {
                val pagFile = PAGFile.Load(context.assets, actualFilePath)
                    ?: PAGFile.Load(actualFilePath)
                if (pagFile == null) {
                    LogUtil.logInfoTagged("PAG", "pag load error file = $pagFile")
                } else {
                    val pagComposition =
                        PAGComposition.Make(pagFile.width(), pagFile.height())
                    // 不可以动态调整文件的播放速度
                    pagFile.setTimeStretchMode(PAGTimeStretchMode.None)
                    pagComposition.addLayer(pagFile)
                    view.run {
                        composition = pagComposition
                        setRepeatCount(repeatCount)
                        addListener(object : PAGView.PAGViewListener {
                            override fun onAnimationStart(p0: PAGView) {

                            }

                            override fun onAnimationEnd(p0: PAGView) {

                            }

                            override fun onAnimationCancel(p0: PAGView) {

                            }

                            override fun onAnimationUpdate(p0: PAGView) {

                            }

                            override fun onAnimationRepeat(p0: PAGView) {

                            }

                        })
                        if (immediatelyPlay) play() else flush()
                    }
                }
                pagFile
            } else {
                null
            }
            loadFileCallback(result)
        } else if (context != null) {
            context.downloadToAssets(
                url,
                object : OnDownloadListener() {
                    // If the task has no file or its file no longer exists, the elvis return
                    // leaves completed before loadFileCallback, so the caller hears nothing.
                    override fun completed(task: DownloadTask) {
                        //资源加载
                        val actualFilePath =
                            task.file?.let {
                                if (it.exists()) {
                                    return@let it.path
                                } else null
                            } ?: return

                        val result = if (!actualFilePath.isNullOrEmpty() && context != null && view != null) {
                            val pagFile = PAGFile.Load(context.assets, actualFilePath)
                                ?: PAGFile.Load(actualFilePath)
                            if (pagFile == null) {
                                LogUtil.logInfoTagged("PAG", "pag load error file = $pagFile")
                            } else {
                                val pagComposition =
                                    PAGComposition.Make(pagFile.width(), pagFile.height())
                                // 不可以动态调整文件的播放速度
                                pagFile.setTimeStretchMode(PAGTimeStretchMode.None)

                                pagComposition.addLayer(pagFile)
                                view.run {
                                    composition = pagComposition
                                    setRepeatCount(repeatCount)
                                    addListener(object : PAGView.PAGViewListener {
                                        override fun onAnimationStart(p0: PAGView) {

                                        }

                                        override fun onAnimationEnd(p0: PAGView) {

                                        }

                                        override fun onAnimationCancel(p0: PAGView) {

                                        }

                                        override fun onAnimationUpdate(p0: PAGView) {

                                        }

                                        override fun onAnimationRepeat(p0: PAGView) {

                                        }

                                    })
                                    if (immediatelyPlay) play() else flush()
                                }
                            }
                            pagFile
                        } else {
                            null
                        }
                        loadFileCallback(result)
                    }
                }
            )
        }
    }
}

/**
 * Same flow with no callbacks at all: the caller learns nothing about the PAGFile or about a
 * failure, which is only logged. Positional five-argument calls bind here.
 */
fun loadUrl(
    view: PAGView?,
    context: Context?,
    url: String?,
    immediatelyPlay: Boolean,
    repeatCount: Int
) {
    if (!url.isNullOrEmpty() && view != null) {
        val urlName = getUrlName(url) ?: ""
        val downloadPath = ResourceLoader.getDownloadPath() + urlName
        val file = File(downloadPath)
        if (file.exists() && file.isFile) {
            val actualFilePath = file.path
            if (!actualFilePath.isNullOrEmpty() && context != null) {
                val pagFile = PAGFile.Load(context.assets, actualFilePath)
                    ?: PAGFile.Load(actualFilePath)
                if (pagFile == null) {
                    LogUtil.logInfoTagged("PAG", "pag load error file = $pagFile")
                } else {
                    val pagComposition =
                        PAGComposition.Make(pagFile.width(), pagFile.height())
                    // 不可以动态调整文件的播放速度
                    pagFile.setTimeStretchMode(PAGTimeStretchMode.None)
                    pagComposition.addLayer(pagFile)
                    view.run {
                        composition = pagComposition
                        setRepeatCount(repeatCount)
                        addListener(object : PAGView.PAGViewListener {
                            override fun onAnimationStart(p0: PAGView) {

                            }

                            override fun onAnimationEnd(p0: PAGView) {

                            }

                            override fun onAnimationCancel(p0: PAGView) {

                            }

                            override fun onAnimationUpdate(p0: PAGView) {

                            }

                            override fun onAnimationRepeat(p0: PAGView) {

                            }

                        })
                        if (immediatelyPlay) play() else flush()
                    }
                }
            }
        } else if (context != null) {
            context.downloadToAssets(
                url,
                object : OnDownloadListener() {
                    override fun completed(task: DownloadTask) {
                        //资源加载
                        val actualFilePath =
                            task.file?.let {
                                if (it.exists()) {
                                    return@let it.path
                                } else null
                            }

                        // A task without an existing file leaves actualFilePath null, so this test
                        // fails and nothing else happens.
                        if (!actualFilePath.isNullOrEmpty() && context != null && view != null) {
                            val pagFile = PAGFile.Load(context.assets, actualFilePath)
                                ?: PAGFile.Load(actualFilePath)
                            if (pagFile == null) {
                                LogUtil.logInfoTagged("PAG", "pag load error file = $pagFile")
                            } else {
                                val pagComposition =
                                    PAGComposition.Make(pagFile.width(), pagFile.height())
                                // 不可以动态调整文件的播放速度
                                pagFile.setTimeStretchMode(PAGTimeStretchMode.None)
                                pagComposition.addLayer(pagFile)
                                view.run {
                                    composition = pagComposition
                                    setRepeatCount(repeatCount)
                                    addListener(object : PAGView.PAGViewListener {
                                        override fun onAnimationStart(p0: PAGView) {

                                        }

                                        override fun onAnimationEnd(p0: PAGView) {

                                        }

                                        override fun onAnimationCancel(p0: PAGView) {

                                        }

                                        override fun onAnimationUpdate(p0: PAGView) {

                                        }

                                        override fun onAnimationRepeat(p0: PAGView) {

                                        }

                                    })
                                    if (immediatelyPlay) play() else flush()
                                }
                            }
                        }
                    }
                }
            )
        }
    }
}

/**
 * Same as the five-argument version, with the repeat count fixed at 0.
 */
fun loadUrl(view: PAGView?, context: Context?, url: String?, immediatelyPlay: Boolean) {
    if (!url.isNullOrEmpty() && view != null) {
        val urlName = getUrlName(url) ?: ""
        val downloadPath = ResourceLoader.getDownloadPath() + urlName
        val file = File(downloadPath)
        if (file.exists() && file.isFile) {
            val actualFilePath = file.path
            if (!actualFilePath.isNullOrEmpty() && context != null) {
                val pagFile = PAGFile.Load(context.assets, actualFilePath)
                    ?: PAGFile.Load(actualFilePath)
                if (pagFile == null) {
                    LogUtil.logInfoTagged("PAG", "pag load error file = $pagFile")
                } else {
                    val pagComposition =
                        PAGComposition.Make(pagFile.width(), pagFile.height())
                    // 不可以动态调整文件的播放速度
                    pagFile.setTimeStretchMode(PAGTimeStretchMode.None)
                    pagComposition.addLayer(pagFile)
                    view.run {
                        composition = pagComposition
                        setRepeatCount(0)
                        addListener(object : PAGView.PAGViewListener {
                            override fun onAnimationStart(p0: PAGView) {

                            }

                            override fun onAnimationEnd(p0: PAGView) {

                            }

                            override fun onAnimationCancel(p0: PAGView) {

                            }

                            override fun onAnimationUpdate(p0: PAGView) {

                            }

                            override fun onAnimationRepeat(p0: PAGView) {

                            }

                        })
                        if (immediatelyPlay) play() else flush()
                    }
                }
            }
        } else if (context != null) {
            context.downloadToAssets(
                url,
                object : OnDownloadListener() {
                    override fun completed(task: DownloadTask) {
                        //资源加载
                        val actualFilePath =
                            task.file?.let {
                                if (it.exists()) {
                                    return@let it.path
                                } else null
                            }

                        if (!actualFilePath.isNullOrEmpty() && context != null && view != null) {
                            val pagFile = PAGFile.Load(context.assets, actualFilePath)
                                ?: PAGFile.Load(actualFilePath)
                            if (pagFile == null) {
                                LogUtil.logInfoTagged("PAG", "pag load error file = $pagFile")
                            } else {
                                val pagComposition =
                                    PAGComposition.Make(pagFile.width(), pagFile.height())
                                // 不可以动态调整文件的播放速度
                                pagFile.setTimeStretchMode(PAGTimeStretchMode.None)
                                pagComposition.addLayer(pagFile)
                                view.run {
                                    composition = pagComposition
                                    setRepeatCount(0)
                                    addListener(object : PAGView.PAGViewListener {
                                        override fun onAnimationStart(p0: PAGView) {

                                        }

                                        override fun onAnimationEnd(p0: PAGView) {

                                        }

                                        override fun onAnimationCancel(p0: PAGView) {

                                        }

                                        override fun onAnimationUpdate(p0: PAGView) {

                                        }

                                        override fun onAnimationRepeat(p0: PAGView) {

                                        }

                                    })
                                    if (immediatelyPlay) play() else flush()
                                }
                            }
                        }
                    }
                }
            )
        }
    }
}

/**
 * Same flow again, playing at once with repeat count 0; a call such as loadUrl(view, context, url)
 * runs this version.
 */
fun loadUrl(view: PAGView?, context: Context?, url: String?) {
    if (!url.isNullOrEmpty() && view != null) {
        val urlName = getUrlName(url) ?: ""
        val downloadPath = ResourceLoader.getDownloadPath() + urlName
        val file = File(downloadPath)
        if (file.exists() && file.isFile) {
            val actualFilePath = file.path
            if (!actualFilePath.isNullOrEmpty() && context != null) {
                val pagFile = PAGFile.Load(context.assets, actualFilePath)
                    ?: PAGFile.Load(actualFilePath)
                if (pagFile == null) {
                    LogUtil.logInfoTagged("PAG", "pag load error file = $pagFile")
                } else {
                    val pagComposition =
                        PAGComposition.Make(pagFile.width(), pagFile.height())
                    // 不可以动态调整文件的播放速度
                    pagFile.setTimeStretchMode(PAGTimeStretchMode.None)
                    pagComposition.addLayer(pagFile)
                    view.run {
                        composition = pagComposition
                        setRepeatCount(0)
                        addListener(object : PAGView.PAGViewListener {
                            override fun onAnimationStart(p0: PAGView) {

                            }

                            override fun onAnimationEnd(p0: PAGView) {

                            }

                            override fun onAnimationCancel(p0: PAGView) {

                            }

                            override fun onAnimationUpdate(p0: PAGView) {

                            }

                            override fun onAnimationRepeat(p0: PAGView) {

                            }

                        })
                        play()
                    }
                }
            }
        } else if (context != null) {
            context.downloadToAssets(
                url,
                object : OnDownloadListener() {
                    override fun completed(task: DownloadTask) {
                        //资源加载
                        val actualFilePath =
                            task.file?.let {
                                if (it.exists()) {
                                    return@let it.path
                                } else null
                            }

                        if (!actualFilePath.isNullOrEmpty() && context != null && view != null) {
                            val pagFile = PAGFile.Load(context.assets, actualFilePath)
                                ?: PAGFile.Load(actualFilePath)
                            if (pagFile == null) {
                                LogUtil.logInfoTagged("PAG", "pag load error file = $pagFile")
                            } else {
                                val pagComposition =
                                    PAGComposition.Make(pagFile.width(), pagFile.height())
                                // 不可以动态调整文件的播放速度
                                pagFile.setTimeStretchMode(PAGTimeStretchMode.None)
                                pagComposition.addLayer(pagFile)
                                view.run {
                                    composition = pagComposition
                                    setRepeatCount(0)
                                    addListener(object : PAGView.PAGViewListener {
                                        override fun onAnimationStart(p0: PAGView) {

                                        }

                                        override fun onAnimationEnd(p0: PAGView) {

                                        }

                                        override fun onAnimationCancel(p0: PAGView) {

                                        }

                                        override fun onAnimationUpdate(p0: PAGView) {

                                        }

                                        override fun onAnimationRepeat(p0: PAGView) {

                                        }

                                    })
                                    play()
                                }
                            }
                        }
                    }
                }
            )
        }
    }
}


/**
 * Tells whether a tap at x, y on view lands on a layer named layerName, by asking the view for the
 * layers under that point and comparing names exactly. A null view gives false. With no layer
 * under the point, the result is true, the same answer as a match; false comes only when layers
 * are there but none is named layerName. For example, layers "bg" and "btn" with layerName "btn"
 * give true, while "bg" alone gives false.
 */
fun onClick(view: PAGView?, x: Float, y: Float, layerName: String): Boolean {
    if (view == null) return false
    val underPoint = view.getLayersUnderPoint(x, y)
    if (underPoint.isEmpty()) return true
    LogUtil.logInfoTagged("PAG", "onClick underPoint.size = ${underPoint.size}")
    underPoint.forEach {
        LogUtil.logInfoTagged(
            "PAG",
            "onClick pagLayer.layerName() = ${it.layerName()}, editableIndex = ${it.editableIndex()}"
        )
        if (it.layerName() == layerName) {
            return true
        }
    }
    return false
}

/**
 * Loads fileName into the view as loadAsset does, sets the file's start time and duration, then
 * plays. Does nothing when the file fails to load. libpag times are in microseconds, so playing
 * 2 s starting at 1 s means start 1_000_000 and duration 2_000_000.
 */
fun playWithSpecifyTime(view: PAGView?, context: Context, fileName: String, start: Long, duration: Long) {
    if (view == null) return
    // The four-argument loadAsset flushes instead of playing and sets repeat count 0, so the start
    // time and duration below are set before the first play.
    val file: PAGFile = loadAsset(view, context, fileName, false) ?: return
    file.setStartTime(start)
    file.setDuration(duration)
    view.play()
}

/**
 * For each layer of pagFile named layerName, asks each for a resource type and data by match index
 * and puts that data in the layer. IMAGE data goes through createPAGImage and replaces the image
 * at the layer's editable index, reporting the image to pagImageFeedback first. TEXT data becomes
 * the text of the layer's existing text data. Other types, a null pagFile or no matching layer
 * change nothing. This version runs only when pagImageFeedback is passed; otherwise calls bind to
 * the overload below.
 */
inline fun replaceResource(
    pagFile: PAGFile?,
    context: Context,
    layerName: String,
    noinline pagImageFeedback: (PAGImage) -> Unit = {},
    each: (Int) -> Pair<PAGResourceType, String>
) {
    pagFile?.run {
        // index counts only the matching layers, so three layers named "avatar" call each with 0,
        // 1 and 2; editableIndex is the layer's own index, which replaceImage and replaceText
        // receive.
        getLayersByName(layerName).forEachIndexed { index, pagLayer ->
            runCatching {
                LogUtil.logInfoTagged("PAG", "replaceResource pagLayer.layerName() = ${pagLayer.layerName()}, index = $index, editableIndex = ${pagLayer.editableIndex()}")
                val (type, data) = each.invoke(index)
                LogUtil.logInfoTagged("PAG", "replaceResource type = $type, data = $data")
                when (type) {
                    PAGResourceType.IMAGE -> {
                        // pagImageFeedback is captured by the lambda handed to createPAGImage, a
                        // regular function, which is why it is noinline while each is inlined. For
                        // a URL the image arrives later from the download listener, so the
                        // replacement happens then, outside runCatching; for an asset name it
                        // happens before the next layer is handled.
                        context.createPAGImage(data) {
                            pagImageFeedback(it)
                            pagFile.replaceImage(pagLayer.editableIndex(), it)
                        }
                    }
                    PAGResourceType.TEXT -> {
                        // getTextData can give null, and then the layer is skipped; otherwise only
                        // the text of that PAGText changes, and its other fields go back through
                        // replaceText as they were.
                        val textData: PAGText? = pagFile.getTextData(pagLayer.editableIndex())
                        textData?.run {
                            text = data
                            pagFile.replaceText(pagLayer.editableIndex(), textData)
                        }
                    }
                    else -> {}
                }
            }.onFailure {
                // A failure on one layer is logged and the loop moves on to the next, so one bad
                // entry does not stop the rest.
                loge(it.toString(), "PAG")
            }
        }
    }
}

/**
 * Same replacement without the image callback; a four-argument call, or one with a trailing lambda
 * for each, binds here because it needs no defaults.
 */
inline fun replaceResource(
    file: PAGFile?,
    context: Context,
    layerName: String,
    each: (Int) -> Pair<PAGResourceType, String>
) {
    if (null != file) {
        file.run {
            getLayersByName(layerName).forEachIndexed { index, pagLayer ->
                runCatching {
                    LogUtil.logInfoTagged("PAG", "replaceResource pagLayer.layerName() = ${pagLayer.layerName()}, index = $index, editableIndex = ${pagLayer.editableIndex()}")

                    val (type, data) = each.invoke(index)
                    LogUtil.logInfoTagged("PAG", "replaceResource type = $type, data = $data")
                    when (type) {
                        PAGResourceType.IMAGE -> {
                            context.createPAGImage(data) {
                                replaceImage(pagLayer.editableIndex(), it)
                            }
                        }
                        PAGResourceType.TEXT -> {
                            val textData: PAGText? = getTextData(pagLayer.editableIndex())
                            textData?.run {
                                text = data
                                replaceText(pagLayer.editableIndex(), textData)
                            }
                        }
                        else -> {}
                    }
                }.onFailure {
                    loge(it.toString(), "PAG")
                }
            }
        }
    }
}

// The call forms with the context as the first argument.
@JvmName("getColorStringOf")
fun getColorString(context: Context, @ColorRes colorRes: Int): String = context.getColorString(colorRes)

@JvmName("getResourceToUriOf")
fun getResourceToUri(context: Context, @RawRes @AnyRes id: Int): String = context.getResourceToUri(id)

/**
 * A null context makes this do nothing, so block is never called; Java sees it as
 * createPAGImageOf, to avoid the same signature clash with the extension.
 */
@JvmName("createPAGImageOf")
fun createPAGImage(context: Context?, fileName: String?, block: (PAGImage) -> Unit) {
    context?.createPAGImage(fileName, block)
}
