/*
 * Watches the local user's network-quality reports and counts the poor ones since the last good
 * report. On the fifth, it starts a 60-second intervalMillisTask that shows the network_bad_rtc
 * toast. A good report, or onDestroy, clears both the count and the task.
 */
package os.imlive.main.pusher.agora

import io.agora.rtc2.IRtcEngineEventHandler

import kotlinx.coroutines.Job

import os.imlive.main.R
import os.imlive.main.kt.getString
import os.imlive.main.kt.intervalMillisTask
import os.imlive.main.kt.toast

class NetworkRtcHandler : IRtcEngineEventHandler() {

    private var callBackCount = 0
    private var intervalJob: Job? = null

    fun onDestroy() {
        callBackCount = 0
        intervalJob?.cancel()
        intervalJob = null
    }

    override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
        super.onNetworkQuality(uid, txQuality, rxQuality)
        // Only uid 0 counts, which the engine uses for the local user.
        if (uid != 0) return
        // Qualities 1..3 are acceptable; unknown or worse counts towards the warning
        if (txQuality != 0 && txQuality < 4) {
            // A good uplink report resets the count and cancels the toast task.
            onDestroy()
        } else {
            callBackCount++
        }
        // The task is started only when the count reaches exactly 5; later poor reports leave it
        // running without restarting it.
        if (callBackCount == 5) {
            intervalJob?.cancel()
            intervalJob = intervalMillisTask(60_000L, action = {
                getString(R.string.network_bad_rtc).toast()
            })
        } else if (callBackCount > Int.MAX_VALUE - 2) {
            // Wrapping back to 0 near Int.MAX_VALUE keeps the increment from overflowing.
            callBackCount = 0
        }
    }
}
