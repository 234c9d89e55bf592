package app.thread

import android.os.Handler
import android.os.Looper

/** Runs work on the main thread after a delay. */
object ThreadUtil {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun postDelayed(runnable: Runnable, delay: Long) {
        mainHandler.postDelayed(runnable, delay)
    }
}
