/*
 * Plays one audio clip at a time through a shared MediaPlayer, from a path or from an asset file
 * descriptor. Each start releases the current player, which reports false to the previous
 * callback. It then stores the new callback and prepares and starts a fresh player synchronously.
 * Every stop releases the player and reports to the stored callback: true at natural end, false on
 * stop, replacement, destroy or failure.
 */
package os.imlive.main.util

import android.content.res.AssetFileDescriptor
import android.media.MediaPlayer

import os.imlive.main.R
import os.imlive.main.kt.getString
import os.imlive.main.kt.toast

class AudioIsolatePlayer {
    private var mPlayer: MediaPlayer? = null
    private var mPlayCallback: Callback? = null
    /**
     * Only startPlay sets this, so after startPlayFileDescriptor it still holds the earlier path.
     */
    var path: String? = null
        private set

    interface Callback {
        fun onCompletion(start: Boolean)
    }

    companion object {
        val instance = AudioIsolatePlayer()
        @JvmName("getInstanceKt")
        fun getInstance(): AudioIsolatePlayer {
            return instance
        }
    }

    /**
     * Clearing after the call means a later stop, such as from destroy, does not report again to
     * the same callback.
     */
    private fun onPlayCompleted(start: Boolean) {
        mPlayCallback?.onCompletion(start)
        this.mPlayCallback = null
    }

    fun destroy() {
        stopPlay(false)
    }

    val isPlaying: Boolean
        get() = mPlayer != null && mPlayer!!.isPlaying

    fun startPlay(path: String?, playCallback: Callback?) {
        // This runs before the new callback is stored, so the old caller gets false and the new
        // one is not touched.
        stopPlay()
        this.path = path
        mPlayCallback = playCallback
        try {
            mPlayer = MediaPlayer()
            mPlayer?.setDataSource(path)
            // Reaching the end releases the player and reports true.
            mPlayer?.setOnCompletionListener { stopPlay(true) }
            mPlayer?.prepare()
            mPlayer?.start()
        } catch (e: Exception) {
            // A failure in setDataSource, prepare or start shows a toast and reports false to the
            // new callback.
            toast(getString(R.string.audio_not_exists))
            stopPlay(false)
        }
    }

    fun startPlayFileDescriptor(
        file: AssetFileDescriptor,
        loop: Boolean = false,
        playCallback: Callback? = null ) {
        stopPlay() //重置播放器
        mPlayCallback = playCallback
        try {
            mPlayer = MediaPlayer()
            mPlayer?.setDataSource(file.fileDescriptor, file.startOffset, file.length)
            mPlayer?.setOnCompletionListener { stopPlay(true) }
            // MediaPlayer does not fire the completion listener while looping, so a looped clip
            // reports only when stopped.
            mPlayer?.isLooping = loop
            mPlayer?.prepare()
            mPlayer?.start()
        } catch (e: Exception) {
            toast(getString(R.string.audio_not_exists))
            stopPlay(false)
        }
    }

    fun stopPlay(isCompleted: Boolean) {
        if (mPlayer != null) {
            mPlayer?.release()
        }
        mPlayer = null
        onPlayCompleted(isCompleted)
    }

    fun stopPlay() {
        stopPlay(false)
    }

}
