/*
 * Measures how long the app stays in the foreground and, for youth-mode users, fires the
 * registered callback once accumulated use reaches Duration. ON_RESUME stamps a start time through
 * reset. ON_PAUSE adds the elapsed span to _count and cancels the pending timer. postWhenYouth
 * reads the youth flag and schedules the callback on the main looper for the remaining time, after
 * which counting restarts from zero. stop clears both the counter and the start time.
 */
package os.imlive.main.lifecycle

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import org.greenrobot.eventbus.EventBus

import os.imlive.main.FloatingApplication
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.data.repository.UserInfoSharedPreferences
import os.imlive.main.ui.MainActivity
import os.imlive.main.ui.SplashActivity

import app.util.LogUtil

/**
 * 监听应用程序前后台切换，统计青少年模式下的使用时长
 */
object StatisticalObserver : LifecycleObserver {
    val TAG = "StatisticalObserver"
    /**
     * Set by register and invoked on the main thread with the milliseconds used. When it is null,
     * expiry only resets the counter.
     */
    var predicate: ((count: Long) -> Unit)? = null

    private val UTIL_HANDLER = Handler(
        Looper.getMainLooper()
    )

    private var time = 0L // 进前台时的毫秒值，退后台时用当前毫秒值减去它得到使用时长
    private var _count = 0L
    val count: Long
        get() = _count
    var isYouth = false
    val Duration = 2400000L // 40分钟

    /**
     * 退到后台时累加已使用时长，并停止Handler计时
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onAppBackgrounded() {
        FloatingApplication.getInstance().isFrontGround = false
        // time is zero after stop, so a pause that follows stop with no resume adds nothing
        // instead of the whole epoch value.
        if (time != 0L) _count += System.currentTimeMillis() - time // 进后台时累计添加使用时长
        LogUtil.logInfoTagged(TAG, "进后台 已使用时长:$_count")

        UTIL_HANDLER.removeCallbacksAndMessages(null) // 进后台时结束Handler计时

        EventBus.getDefault().post(CommonEvent(EventType.AppBackground, true))
    }

    /**
     * 进入前台时重置计时,
     * 当前Activity是SplashActivity或MainActivity时开始Handler计时
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onAppForegrounded() {
        FloatingApplication.getInstance().isFrontGround = true
        reset(true)
        LogUtil.logInfoTagged(TAG, "进前台 $time")

        EventBus.getDefault().post(CommonEvent(EventType.AppBackground, false))

    }

    /**
     * 注册使用时长到期时的回调
     */
    fun register(p: (count: Long) -> Unit) {
        this.predicate = p
    }

    /**
     * 重置计时起点
     */
    fun reset(isFront: Boolean = false) {
        time = System.currentTimeMillis()

        val activity = FloatingApplication.getInstance().activity
        // With isFront false, the default for direct calls, the timer is posted whatever activity
        // is showing. On resume, it starts only over MainActivity or SplashActivity.
        if (activity is MainActivity || activity is SplashActivity || !isFront) {
            postWhenYouth()
        }
    }

    /**
     * 清空已使用时长并停止计时
     */
    fun stop() {
        _count = 0
        time = 0

        UTIL_HANDLER.removeCallbacksAndMessages(null)
    }

    /**
     * 如果是青少年, 开始Handler计时
     * ->退后台时先 removeCallbacksAndMessages,阻止Handler计时, 剩余时长是 总时长-已使用时长
     * ->再进前台时, 开始Handler计时 延迟 剩余时长, 然后执行回调predicate
     */
    private fun postWhenYouth() {
        isYouth = UserInfoSharedPreferences.getAppInfoBoolean(
            null,
            UserInfoSharedPreferences.IS_YOUTH,
            false
        )

        if (isYouth) {
            // Clears any earlier timer so that only one expiry is pending at a time.
            UTIL_HANDLER.removeCallbacksAndMessages(null)
            // The delay is the remaining quota: with 1,800,000 ms already used, the callback fires
            // after 600,000 ms. After it fires, counting restarts from that moment with _count at
            // zero.
            UTIL_HANDLER.postDelayed({
                predicate?.invoke(_count)
                time = System.currentTimeMillis()
                _count = 0L
            }, Duration - _count)
        }
    }
}
