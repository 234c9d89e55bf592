/*
 * Records microphone audio to a file in the audio directory and plays local or downloaded audio,
 * using one shared MediaPlayer and MediaRecorder. The companion holds a single instance, which the
 * agent extensions use. Recording and playback each keep one pending Callback, which is invoked
 * with a success flag and then cleared. Recording stops itself after 60 s through a Handler-posted
 * stopRecord, and playback ends through the completion listener calling stopPlay(true).
 * playNetAudio plays a cached file named from the URL hash, or else downloads with okdownload and
 * plays once the download completes, calling VoiceController.muteAllRoom with true before playback
 * and with false when it ends.
 */
package os.imlive.main.util

import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Handler
import android.text.TextUtils

import androidx.appcompat.app.AppCompatActivity

import java.io.File

import app.util.LogUtil

import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.listener.DownloadListener3

import os.imlive.main.R
import os.imlive.main.kt.download
import os.imlive.main.kt.getString
import os.imlive.main.kt.getUrlName
import os.imlive.main.kt.logDebug
import os.imlive.main.kt.splitLast
import os.imlive.main.kt.toast
import os.imlive.main.loader.ResourceLoader
import os.imlive.main.ui.live.manager.VoiceController

/**
 * 音频播放类
 */

class AudioPlayer {
    private var mPlayer: MediaPlayer? = null
    private var mRecorder: MediaRecorder? = null
    var isRecording: Boolean = false

    private var mPlayCallback: Callback? = null
    private var mRecordCallback: Callback? = null
    /**
     * Handler() binds to the Looper of the thread that first loads this class, because the
     * instance is created in the companion, so the auto-stop runs on that thread.
     */
    private val mHandler: Handler = Handler()
    /**
     * Set by both startRecord and startPlay, so getDuration and deleteFile act on whichever of the
     * two last ran.
     */
    var path: String? = null
        private set

    private fun stopInternalPlay() {
        mPlayer?.release()
        mPlayer = null
    }

    private fun stopInternalRecord() {
        // Cancels the pending 60 s auto-stop so that it cannot fire after a manual stop or a
        // failure.
        mHandler.removeCallbacksAndMessages(null)
        mRecorder?.release()
        mRecorder = null
    }

    /**
     * The callback is cleared after it is notified, so each start reports at most once.
     */
    private fun onPlayCompleted(completion: Boolean) {
        mPlayCallback?.onCompletion(completion)
        mPlayCallback = null
    }

    private fun onRecordCompleted(completion: Boolean) {
        mRecordCallback?.onCompletion(completion)
        mRecordCallback = null
    }

    /**
     * Drops both callbacks without stopping anything, so later completions notify nobody.
     */
    fun setCallbackNULL(){
        mRecordCallback = null
        mPlayCallback = null
    }

    /**
     * 开始录音，超过最长录制时长后自动停止
     */
    fun startRecord(recordCallback: Callback?) {
        // A second start while recording is ignored, and the new callback is not stored.
        if (isRecording) {
            return
        }

        mRecordCallback = recordCallback

        try {
            path = ResourceLoader.getAudioPath() + "auto_" + System.currentTimeMillis() + ".mp3"
            // MediaRecorder needs this order: source, then output format, then file and encoder,
            // all before prepare() and start().
            mRecorder = MediaRecorder()
            mRecorder?.setAudioSource(MediaRecorder.AudioSource.MIC)
            mRecorder?.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            mRecorder?.setOutputFile(path)
            mRecorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            mRecorder?.setAudioSamplingRate(44100)
            mRecorder?.setAudioEncodingBitRate(128000)
            mRecorder?.setAudioChannels(2)
            mRecorder?.prepare()
            mRecorder?.start()
            // Set only after start() succeeds, so a failed setup leaves stopRecord a no-op.
            isRecording = true
            mHandler.removeCallbacksAndMessages(null)
            // After recordMaxTime (60000 ms) this calls stopRecord() with the default completion
            // of true.
            mHandler.postDelayed({ stopRecord() }, recordMaxTime)
        } catch (e: Exception) {
            // On any setup failure the recorder is released and the callback gets false.
            isRecording = false
            stopInternalRecord()
            onRecordCompleted(false)
            e.logDebug(TAG + ": startRecord")
        }
    }

    @JvmOverloads
    fun stopRecord(completion: Boolean = true) {
        // Makes repeated stops harmless: only the first one notifies.
        if (!isRecording) {
            return
        }
        isRecording = false
        stopInternalRecord()
        onRecordCompleted(completion)
    }

    fun startPlay(path: String?, callback: Callback?) {
        startPlay(path, false, callback)
    }

    fun isPlaying(): Boolean = mPlayer != null && mPlayer?.isPlaying == true

    /**
     * stopPlay(false) runs before the new callback is stored, so the previous listener, not the
     * new one, receives false.
     */
    fun startPlay(path: String?, isLooping: Boolean = false, callback: Callback?) {
        stopPlay(false)
        this.path = path
        mPlayCallback = callback

        try {
            mPlayer = MediaPlayer()
            mPlayer?.setDataSource(path)
            // On natural end, playback is released and reports true; a looping player does not
            // reach this listener.
            mPlayer?.setOnCompletionListener { stopPlay(true) }
            mPlayer?.isLooping = isLooping
            // prepare() is synchronous and blocks the calling thread until the source is ready.
            mPlayer?.prepare()
            mPlayer?.start()
        } catch (e: Exception) {
            // Any failure shows the toast and reports false to the callback just stored.
            toast(R.string.audio_not_exists.getString())
            stopPlay(false)
        }
    }

    /**
     * Opens a throwaway MediaPlayer on path to read its length in ms. For example, 800 becomes 0
     * because it is under MIN_RECORD_DURATION, while 3000 becomes 3500. An empty path or any
     * exception yields 0.
     */
    fun getDuration(): Int {
        if (TextUtils.isEmpty(path)) {
            return 0
        }

        var duration = 0
        var player: MediaPlayer? = null

        try {
            player = MediaPlayer()
            player.setDataSource(path)
            player.prepare()
            duration = player.duration
            duration = if (duration < MIN_RECORD_DURATION) 0 else duration + MAGIC_NUMBER
        } catch (e: Exception) {
            e.logDebug(TAG + ": getDuration")
        } finally {
            // The temporary player is released whether or not prepare succeeded.
            player?.release()
        }

        return if (duration < 0) 0 else duration
    }

    /**
     * 删除当前音频文件
     */
    fun deleteFile() {
        // A null path makes File() throw, which is caught and logged here.
        try {
            val file = File(path)
            if (file.exists()) {
                file.delete()
            }
        } catch (e: Exception) {
            e.logDebug(TAG + ": deleteFile")
        }
    }

    @JvmOverloads
    fun stopPlay(completion: Boolean = false) {
        // The default of false means external stops report false, while only the completion
        // listener passes true.
        stopInternalPlay()
        onPlayCompleted(completion)
    }

    fun destroy() {
        // stopRecord() uses its default of true, so an active recording is reported as successful;
        // playback is reported as false.
        stopRecord()
        stopPlay()
    }

    interface Callback {
        fun onCompletion(completion: Boolean)
    }

    companion object {
        private val TAG = AudioPlayer::class.java.simpleName
        private const val MAGIC_NUMBER = 500
        private const val MIN_RECORD_DURATION = 1000

        // 音频最大录制60s
        private const val recordMaxTime = (60 * 1000).toLong()

        /**
         * The one shared instance; getInstance is renamed for Java callers so it does not clash
         * with the property's getter.
         */
        val instance = AudioPlayer()

        @JvmName("getInstanceKt")
        fun getInstance(): AudioPlayer = instance

        private val CURRENT_RECORD_FILE = ResourceLoader.getAudioPath() + "auto_"
    }

    /**
     * 网络音频播放
     */
    object AudioPlayerAgent {
        /**
         * @param url 音频地址
        */
        fun AppCompatActivity.playNetAudio(
            url: String, onPlayStart: () -> Unit = {},
            onComplete: () -> Unit = {}) {

            // The cache name depends only on the URL's hashCode, e.g. "auto_-12345.mp3" for a
            // negative hash.
            var tempFile = "auto_${url.hashCode()}.mp3"

            /*检查本地是否存在*/
            val tmpFile = File("${ResourceLoader.getAudioPath()}$tempFile")
            // A cached file is played at once, with no download.
            if (tmpFile.exists()) {
                onPlayStart()
                realPlay(tmpFile, onComplete)

                /*本地不存在则下载后播放*/
            } else {
                val fileName = getUrlName(url)

                var path = ResourceLoader.getAudioPath()
                val name = getUrlName(url) ?: ""
                var defPath = ""
                val downloadPath = ResourceLoader.getDownloadPath()
                // If the URL name contains a separator, splitLast's element 1 becomes the file
                // name and element 0 the directory. Otherwise, or if the split is empty, the whole
                // name goes into the download directory.
                if (fileName.isNotEmpty() && fileName.contains(File.separatorChar)) {
                    fileName.splitLast(File.separatorChar).takeIf { it.isNotEmpty() }?.apply {
                        path = this[1]
                        defPath = this[0]
                    } ?: kotlin.run {
                        path = name
                        defPath = downloadPath
                    }

                } else if (path.isNotEmpty() && defPath.isNotEmpty()) {
                } else {
                    path = name
                    defPath = downloadPath
                }

                // Only completed() acts. Every other listener method just logs, so on error or
                // cancel nothing plays and onComplete is never called.
                download(
                    this,
                    url,
                    path,
                    defPath,
                    object : DownloadListener3() {
                        override fun canceled(task: DownloadTask) {
                            LogUtil.logErrorWithTag(
                                "Download",
                                "Method: canceled >>> id = ${task.id} |||"
                            )
                        }

                        override fun completed(task: DownloadTask) {
                            // Plays only if the downloaded file exists on disk.
                            task.file?.let {
                                if (it.exists()){
                                    onPlayStart()
                                    this@playNetAudio.realPlay(it, onComplete)
                                }
                            }
                        }

                        override fun connected(
                            task: DownloadTask,
                            blockCount: Int,
                            currentOffset: Long,
                            totalLength: Long
                        ) {
                            LogUtil.logErrorWithTag(
                                "Download",
                                "Method: connected >>> id = ${task.id}, blockCount = $blockCount, currentOffset = $currentOffset, totalLength = $totalLength |||"
                            )
                        }

                        override fun error(task: DownloadTask, e: Exception) {
                            LogUtil.logErrorWithTag(
                                "Download",
                                "Method: error >>> id = ${task.id}, exception = $e |||"
                            )
                        }

                        override fun warn(task: DownloadTask) {
                            LogUtil.logErrorWithTag(
                                "Download",
                                "Method: warn >>> id = ${task.id} |||"
                            )
                        }

                        override fun started(task: DownloadTask) {
                            LogUtil.logErrorWithTag(
                                "Download",
                                "Method: started >>> id = ${task.id} |||"
                            )
                        }

                        override fun retry(task: DownloadTask, cause: com.liulishuo.okdownload.core.cause.ResumeFailedCause) {
                            LogUtil.logErrorWithTag(
                                "Download",
                                "Method: retry >>> id = ${task.id}, cause = $cause|||"
                            )
                        }

                        override fun progress(
                            task: DownloadTask,
                            currentOffset: Long,
                            totalLength: Long
                        ) {
                            LogUtil.logErrorWithTag(
                                "Download",
                                "Method: progress >>> id = ${task.id}, currentOffset = $currentOffset, totalLength = $totalLength |||"
                            )
                        }
                    }
                )
            }
        }

        fun AppCompatActivity.realPlay(file: File, onComplete: () -> Unit) {
            val instance = instance
            if (instance.isPlaying()) {
                instance.stopPlay()
            }
            VoiceController.muteAllRoom(this, true)
            // The two-argument overload plays without looping. The callback fires on success or
            // failure, so rooms are unmuted and onComplete runs either way.
            instance.startPlay(file.path, object : Callback {
                override fun onCompletion(completion: Boolean) {
                    VoiceController.muteAllRoom(this@realPlay, false)
                    onComplete()
                }
            })
        }
    }
}
