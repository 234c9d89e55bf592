@file:JvmName("DownloadExtKt")

package os.imlive.main.kt

import android.content.Context
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.util.LogUtil
import java.io.File
import com.liulishuo.okdownload.DownloadListener
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import os.imlive.main.loader.ResourceLoader

/**
 * [checkUrlIllegal]
 * @param url [String?] url
 * @return [Boolean] 是否为非法URL
 */
fun checkUrlIllegal(url: String?): Boolean {
    // A null or empty url counts as illegal, and download returns null for it.
    if (url.isNullOrEmpty()) {
        return true
    }
    return url.startsWith("http://").not() && url.startsWith("https://").not()
}

/**
 * [download]
 * @param context [Context]
 * @param url [String]  HTTP资源链接地址
 * @param fileFullPath [String]
 * 文件全路径名(路径 + 文件名)，非空且包含路径分隔符时优先级最高
 *
 * @param saveName [String]
 * 文件名(与savePath作为一组，两者同时非空时才会使用，优先级仅次于fileFullPath)
 *
 * @param savePath [String]
 * 文件路径(与saveName作为一组，两者同时非空时才会使用；否则使用默认下载路径)
 * @param onStart [Function1<c, Unit>]
 * @param onConnect [Function4<c, Int, Long, Long, Unit>]
 * @param onWarn [Function1<c, Unit>]
 * @param onCancel [Function1<c, Unit>]
 * @param onProgress [Function3<c, Long, Long, Unit>]
 * @param onError [Function2<c, Exception, Unit>]
 * @param onRetry [Function2<c, b, Unit>]
 * @param onComplete [Function1<c, Unit>]
 * @return [c?]
 */
fun download(
    context: Context,
    //资源链接地址
    url: String?,
    /**
     * 文件全路径名 (非空且包含路径分隔符时优先级最高)
     * 路径名和文件名要同时存在，中间以路径分隔符连接
     */
    fileFullPath: String = "",
    /**
     * 文件名(与savePath同时非空时才会使用)
     */
    saveName: String = "",
    /**
     * 文件路径(与saveName同时非空时才会使用)
     */
    savePath: String = "",
    //下载开始时候回调
    onStart: (DownloadTask) -> Unit = { task: DownloadTask ->
        LogUtil.logErrorWithTag(
            "Download",
            "Method: started >>> id = ${task.id} |||"
        )
    },
    //下载取消时候回调
    onCancel: (DownloadTask) -> Unit = { task: DownloadTask ->
        LogUtil.logErrorWithTag(
            "Download",
            "Method: canceled >>> id = ${task.id} |||"
        )
    },
    //下载中警告回调
    onWarn: (DownloadTask) -> Unit = { task: DownloadTask ->
        LogUtil.logErrorWithTag(
            "Download",
            "Method: warn >>> id = ${task.id} |||"
        )
    },
    //下载重试回调
    onRetry: (DownloadTask, ResumeFailedCause) -> Unit = { task: DownloadTask, cause: ResumeFailedCause ->
        LogUtil.logErrorWithTag(
            "Download",
            "Method: retry >>> id = ${task.id}, cause = $cause|||"
        )
    },
    //连接时的回调(分块数、当前偏移、总长度)
    onConnect: (DownloadTask, Int, Long, Long) -> Unit = { task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long ->
        LogUtil.logErrorWithTag(
            "Download",
            "Method: connected >>> id = ${task.id}, blockCount = $blockCount, currentOffset = $currentOffset, totalLength = $totalLength |||"
        )
    },
    //出错时候回调
    onError: (DownloadTask, Exception) -> Unit = { task: DownloadTask, e: Exception ->
        LogUtil.logErrorWithTag(
            "Download",
            "Method: error >>> id = ${task.id}, exception = $e |||"
        )
    },
    //进度信息回调
    onProgress: (DownloadTask, Long, Long) -> Unit = { task: DownloadTask, currentOffset: Long, totalLength: Long ->
        LogUtil.logErrorWithTag(
            "Download",
            "Method: progress >>> id = ${task.id}, currentOffset = $currentOffset, totalLength = $totalLength |||"
        )
    },
    //完成后的回调
    onComplete: (DownloadTask) -> Unit = { _: DownloadTask ->
    }
): DownloadTask? {
    // [0] 为保存路径，[1] 为文件名
    val saveinfo: List<String> = run {
        val urlName = url?.getUrlName() ?: ""
        val downloadPath: String = ResourceLoader.getDownloadPath()
        var saveInfo = listOf("", "")
        var hasSaveinfo: Boolean = false
        // A fileFullPath without a separator falls through to the saveName/savePath pair. A
        // fileFullPath with a separator that yields no parts skips that pair and goes straight to
        // the default.
        if (fileFullPath.length > 0 && fileFullPath.contains(File.separatorChar)) {
            // Below, the result is read as [path, name] by index, so it needs two entries. For
            // example "/sdcard/dl/a.mp4" should give "/sdcard/dl" and "a.mp4". If the name part
            // comes back empty, the url-derived name is filled in later.
            val info: List<String> = fileFullPath.splitLast(File.separatorChar)
            if (info.isNotEmpty()) {
                saveInfo = info
                hasSaveinfo = true
            }
        } else if (saveName.length > 0 && savePath.length > 0) {
            saveInfo = listOf(savePath, saveName)
            hasSaveinfo = true
        }
        // The default is the download directory plus the url-derived name. A null url leaves the
        // name empty, but that call then stops at the url check and returns null.
        if (hasSaveinfo.not()) {
            saveInfo = listOf(
                downloadPath,
                urlName
            )
        }
        saveInfo
    }
    // The listener only forwards each event to the matching lambda. The defaults log every event
    // except completion.
    return download(
        context = context,
        url = url,
        saveName = saveinfo[1],
        savePath = saveinfo[0],
        listener = object : com.liulishuo.okdownload.core.listener.DownloadListener3() {

            override fun canceled(task: DownloadTask) {
                onCancel(task)
            }

            override fun connected(
                task: DownloadTask,
                blockCount: Int,
                currentOffset: Long,
                totalLength: Long
            ) {
                onConnect(task, blockCount, currentOffset, totalLength)
            }

            override fun error(task: DownloadTask, e: Exception) {
                onError(task, e)
            }

            override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
                onProgress(task, currentOffset, totalLength)
            }

            override fun retry(task: DownloadTask, cause: ResumeFailedCause) {
                onRetry(task, cause)
            }

            override fun warn(task: DownloadTask) {
                onWarn(task)
            }

            override fun completed(task: DownloadTask) {
                onComplete(task)
            }

            override fun started(task: DownloadTask) {
                onStart(task)
            }
        })
}

/**
 * [getUrlName]
 * 文件名为url的md5，若url最后一段路径(不含查询和片段)含'.'，则其最后一个'.'之后的部分作为扩展名附加
 *
 * @receiver [String] 传递过来下载的url
 * @return [String] 返回对应的文件名
 */
fun String.getUrlName(): String {
    val ext = runCatching { Uri.parse(this).encodedPath?.substringAfterLast('/')?.substringAfterLast('.', "") ?: "" }.getOrDefault("")
    val md5 = md5()
    return if (ext.isNotEmpty()) {
        "$md5.$ext"
    } else {
        md5
    }
}

/**
 * [getUrlOriginPath]
 *附带有url地址以及后面命名规则所获取的地址
 * @receiver [String?] url
 * @return [String] 默认下载路径下的文件全路径，出错时为空字符串
 */
fun String?.getUrlOriginPath(): String =
    runCatching {
        (this?.getUrlName() ?: "")
            .let { name ->
                val downloadPath: String = ResourceLoader.getDownloadPath()
                "$downloadPath${File.separatorChar}$name"
            }
    }.getOrDefault("")

/**
 * [isFileExist]
 *
 * @receiver [String?] url
 * @return [Boolean]
 */
fun String?.isFileExist(): Boolean =
    runCatching {
        with(this) {
            (this?.getUrlOriginPath() ?: "").let { File(it).exists() }
        }
    }.getOrDefault(false)


/**
 * [Context.testDownload]
 *
 * @receiver [Context]
 */
fun Context.testDownload() {
    // With an empty url this returns null at the url check, so nothing is built.
    download(
        context = this,
        url = "",
        fileFullPath = "",
        saveName = "",
        savePath = "",
        onStart = {},
        onComplete = {})
}

/**
 * [download]
 *
 * @param context [Context]
 * @param url [String?]
 * @param listener [a]
 * @return [c?]
 */
fun download(
    context: Context,
    url: String?,
    listener: DownloadListener,
): DownloadTask? {
    //由url生成的文件名
    val fileName = url?.getUrlName() ?: ""
    //存储的文件路径
    val path = ResourceLoader.getDownloadPath()
    // The file name is derived from the url and placed in the default download directory. This is
    // the same result as the four-argument path when no location is given.
    return download(context, url, fileName, path, listener)
}

/**
 * [download]
 *
 * @param context [Context]
 * @param url [String?]
 * @param saveName [String]
 * @param savePath [String?]
 * @param listener [a]
 * @return [c?]
 */
fun download(
    context: Context,
    url: String?,
    saveName: String,
    savePath: String?,
    listener: DownloadListener,
): DownloadTask? {
    // Both rejections return null instead of throwing, so every caller must handle a null task.
    if (checkUrlIllegal(url)) {
        return null
    }
    // An empty savePath can only come from ResourceLoader here, because the pairing logic above
    // passes a path only when it is non-empty.
    if (savePath.isNullOrEmpty()) {
        return null
    }
    val builder = DownloadTask.Builder(
        url ?: "",
        File(savePath)
    )

    // 文件名为空时使用由url生成的文件名
    builder.setFilename(saveName.ifEmpty { url?.getUrlName() ?: "" })

    builder.setMinIntervalMillisCallbackProcess(30)

    builder.setPassIfAlreadyCompleted(true)

    builder.setConnectionCount(1)

    val task = builder.build()

    // 设置回调
    task.enqueue(listener)

    //在ComponentActivity中调用时，于其onDestroy时对任务进行处理
    if (context is ComponentActivity) {
        // The observer fires only for ComponentActivity contexts. Other contexts get no lifecycle
        // hook, so their tasks are left to the caller.
        context.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                task?.cancel()
            }
        })
    }
    return task
}

// Kotlin callers also call these two on a Context receiver.
@JvmName("downloadFrom")
fun Context.download(url: String?, listener: DownloadListener): DownloadTask? = download(this, url, listener)

@JvmName("downloadFrom")
fun Context.download(url: String?, fileName: String, dir: String?, listener: DownloadListener): DownloadTask? =
    download(this, url, fileName, dir, listener)

// The call form of getUrlName the loaders use; a null url gives an empty name.
@JvmName("getUrlNameOrNull")
fun getUrlName(url: String?): String = url?.getUrlName() ?: ""
