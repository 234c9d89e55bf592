/*
 * Plays short audio clips from app assets, remote URLs or local paths, and reports the result
 * through a completeOperation callback. Asset clips go to AudioIsolatePlayer. Every other source
 * ends in startPlayAudio, which mutes all room voice through VoiceController while AudioPlayer
 * plays, then unmutes it on completion. playAudioUrl picks its source in this order: empty check,
 * storage permission, cached copy, download for http addresses, existing local file, else failure.
 */
package os.imlive.main.kt

import android.content.Context
import android.content.res.AssetFileDescriptor
import androidx.activity.ComponentActivity
import java.io.File
import com.liulishuo.okdownload.DownloadTask
import os.imlive.main.R
import os.imlive.main.loader.ResourceLoader
import os.imlive.main.ui.live.manager.VoiceController
import os.imlive.main.util.AudioIsolatePlayer
import os.imlive.main.util.AudioPlayer
import app.util.LogUtil

/**
 * 播放 assets 中的音频
 */
fun Context?.playAudioAssets(
    assetsUrl: String?,
    loop: Boolean = false,
    completeOperation: (success: Boolean) -> Unit = {}
) {
    // An empty name fails before the receiver is checked, so the toast shows even when the context
    // is null.
    if (assetsUrl.isNullOrEmpty()) {
        toast("该声源地址为空")
        completeOperation(false)
        return
    }
    if (this == null) {
        completeOperation(false)
        return
    }
    val descriptor: AssetFileDescriptor = assets.openFd(assetsUrl)
    // Unlike startPlayAudio, this path leaves room voice unmuted.
    AudioIsolatePlayer.getInstance().startPlayFileDescriptor(descriptor, loop, object : AudioIsolatePlayer.Callback {
        override fun onCompletion(success: Boolean) {
            completeOperation(success)
        }
    })
}

/**
 * 播放音频 URL
 * @receiver 音频地址（网络地址或本地文件路径）
 * @param loop 是否循环播放
 * @param completeOperation 播放完成回调
 */
@JvmOverloads
fun String?.playAudioUrl(
    context: Context?,
    loop: Boolean = false,
    completeOperation: (success: Boolean) -> Unit = {}
) {
    // 打印传入的 URL 信息
    LogUtil.logInfoTagged("MediaExt", "playAudioUrl: audioUrl=$this")
    // Any clip already playing is stopped first, even when the new address is about to be
    // rejected.
    if (AudioPlayer.getInstance().isPlaying()) AudioPlayer.getInstance().stopPlay()
    // 一、空地址检查
    if (this == null || isEmpty()) {
        toast(getString(R.string.str_voice_address_null))
        completeOperation(false)
        return
    }

    // 二、权限检查（无权限直接播放原地址）
    if (!checkStoragePermission(context)) {
        // Without storage permission, no cache is read or written and the address is played as
        // given.
        startPlayAudio(context, this, loop, completeOperation)
        return
    }

    // 三、检查本地缓存
    val fileName = "audio_${hashCode()}.mp3"
    // The cache name comes from the address's String hashCode. For example, "a" hashes to 97,
    // giving audio_97.mp3. The name is appended to getAudioPath() with no separator added here.
    val audioFile = File("${ResourceLoader.getAudioPath()}$fileName")

    // 四、已缓存：直接播本地文件
    if (audioFile.exists()) {
        startPlayAudio(context, audioFile.path, loop, completeOperation)
        return
    }

    // 五、网络地址：下载后播本地，无法下载时直接播网络地址
    if (startsWith("http")) {
        // 尝试从 context 获取 ComponentActivity
        val activity = context as? ComponentActivity

        // 下载到本地后播放
        val task = activity?.download(
            url = this,
            fileName = fileName,
            dir = ResourceLoader.getAudioPath(),
            listener = object : OnDownloadListener() {
                // For downloads, playback starts only here, once the download has finished. A null
                // or missing task.file reports false instead.
                override fun completed(task: DownloadTask) {
                    super.completed(task)
                    val file = task.file
                    if (file != null && file.exists()) {
                        startPlayAudio(context, file.path, loop, completeOperation)
                    } else {
                        completeOperation(false)
                    }
                }

                // A failed download plays nothing, so the caller hears of it here.
                override fun error(task: DownloadTask, e: Exception) {
                    super.error(task, e)
                    completeOperation(false)
                }
            }
        )

        // 无法启动下载时直接播网络地址
        if (task == null) {
            // task is null when context is not a ComponentActivity, so the remote address is
            // played directly.
            startPlayAudio(context, this, loop, completeOperation)
        }
        // Returns at once; when a download started, completeOperation fires later from the
        // listener.
        return
    }

    // 六、本地文件路径：直接播放
    if (File(this).exists()) {
        // A non-http string naming an existing file plays in place and is not copied into the
        // cache.
        startPlayAudio(context, this, loop, completeOperation)
        return
    }

    // 七、其他情况：地址无法解析
    toast("该声源地址无法解析")
    completeOperation(false)
}

/**
 * 真正调用 AudioPlayer 播放
 */
fun startPlayAudio(
    context: Context?,
    url: String?,
    loop: Boolean = false,
    completeOperation: (success: Boolean) -> Unit = {}
) {
    // Checked again because callers may invoke this directly, bypassing playAudioUrl.
    if (url.isNullOrEmpty()) {
        toast("该声源地址为空")
        completeOperation(false)
        return
    }

    // 播放前静音房间音频
    context?.let {
        // Room voice is muted before playback starts; with a null context it is left as it is.
        VoiceController.muteAllRoom(it, true)
    }

    // 调用单例播放器播放
    AudioPlayer.getInstance().startPlay(url, loop, object : AudioPlayer.Callback {
        override fun onCompletion(success: Boolean) {
            // 播放完成后恢复房间音频
            context?.let {
                // Room voice is unmuted on every completion, whether playback succeeded or failed.
                VoiceController.muteAllRoom(it, false)
            }
            completeOperation(success)
        }
    })
}
