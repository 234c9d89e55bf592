/*
 * Checks network quality by pinging the API domain and an RTC host every 10 seconds. While a ping
 * is slow or failing, a repeating task invokes callback. onStart resets all state and starts the
 * ping loop. Each ping result sets pingBad and starts or cancels the callback task, and onDestroy
 * stops both jobs.
 */
package os.imlive.main.util

import kotlinx.coroutines.Job
import com.stealthcopter.networktools.Ping
import com.stealthcopter.networktools.ping.PingResult
import com.stealthcopter.networktools.ping.PingStats
import os.imlive.main.R
import os.imlive.main.data.http.RequestConfig
import os.imlive.main.kt.getString
import os.imlive.main.kt.intervalMillisTask
import os.imlive.main.kt.toast
import app.util.LogUtil

class PingBadToastManager private constructor() {
    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PingBadToastManager() }

        @JvmName("getInstanceKt")
        fun getInstance(): PingBadToastManager = instance
    }
    private val logTag = PingBadToastManager::class.java.simpleName

    /**
     * This flag is read outside the lock as the fast path of the double check below, so its writes
     * must be visible across threads.
     */
    @Volatile
    private var toastIntervalJobCreated = false
    private var toastIntervalJob: Job? = null
    private var pingIntervalJob: Job? = null

    /**
     * Both hosts' results write this one field and the result that arrives last decides. A slow
     * API domain followed by a fast RTC host clears the bad state.
     */
    private var pingBad = false
    private val pingLimit = 200.0

    var callback: (() -> Unit)? = null
    fun onDestroy() {
        pingIntervalJob?.cancel()
        pingIntervalJob = null
        toastIntervalJobCancelNull()

        pingBad = false
        callback = null
    }

    /**
     * Calls onDestroy first, so a second start cancels the earlier loop and replaces the callback.
     * The default callback shows the network_bad_rtc string as a toast.
     */
    @JvmOverloads
    fun onStart(
        callback: () -> Unit = {
            toast(getString(R.string.network_bad_rtc))
        }
    ) {
        onDestroy()
        this.callback = callback
        pingIntervalJob?.cancel()
        pingIntervalJob = intervalMillisTask(10000, 10000, block = {
            val ipList = mutableListOf(
                RequestConfig.BASE_DOMAIN,
                "rtc-play.live.example",
            )
            ipList.forEach {
                // Each host gets one attempt per round, with a 1000 ms timeout.
                Ping.onAddress(it).apply {
                    setTimeOutMillis(1000)
                    setTimes(1)
                }.doPing(pingListener)
            }
            if (!pingBad) toastIntervalJobCancelNull()
        })
    }

    private val pingListener = object : Ping.PingListener {
        override fun onFinished(d: PingStats?) {
        }

        override fun onError(e: Exception?) {
            LogUtil.logErrorWithTag(logTag,"onError: e=${e?.toString()?:"null"}")
            pingBad = false
            toastIntervalJobCancelNull()
        }

        // A null result counts as good. With pingLimit at 200.0, a time of 200.0 is bad and 199.9
        // is good.
        override fun onResult(pingResult: PingResult?) {
            LogUtil.logInfoTagged(logTag, "onResult: pingResult=${pingResult?.toString()?:"null"}")
            // Bad when the ping reports an error or takes at least pingLimit
            pingBad = pingResult != null && (!pingResult.getError().isNullOrEmpty() || pingResult.getTimeTaken() >= pingLimit)
            if (pingBad) {
                if (!toastIntervalJobCreated) {
                    // Inside the listener object, this is pingListener, the same monitor that
                    // toastIntervalJobCancelNull locks. Creating and cancelling the callback task
                    // therefore cannot interleave.
                    synchronized(this) {
                        if (!toastIntervalJobCreated) {
                            toastIntervalJobCreated = true
                            toastIntervalJob?.cancel()
                            // The task reads pingBad and callback each time it fires, so a later
                            // good result or onDestroy stops further calls even before the job is
                            // cancelled.
                            toastIntervalJob = intervalMillisTask(60000 ,0, block = {
                                if (pingBad) callback?.invoke()
                            })
                        }
                    }
                }
            } else {
                toastIntervalJobCancelNull()
            }
        }
    }

    private fun toastIntervalJobCancelNull() {
        synchronized(pingListener) {
            toastIntervalJob?.cancel()
            toastIntervalJob = null
            toastIntervalJobCreated = false
        }
    }
}
