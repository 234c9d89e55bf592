/*
 * Scrolls itself by a fixed step on an Rx timer that is observed on the main thread.
 * startAutoScroll keeps its arguments in a closure, so reattaching to a window restarts the same
 * scroll. stopAutoScroll clears that closure, so nothing restarts. Every touch is consumed without
 * being dispatched.
 */
package os.imlive.main.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 自动滚动RecyclerView
 * 使用：
 * RecyclerView替换为AutoScrollRecyclerView，再调用startAutoScroll即可
 */
class AutoScrollRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    // 自动滚动任务
    private var autoTaskDisposable: Disposable? = null

    // 重新挂载到窗口时用于恢复自动滚动
    private var resumeAutoScroll: (() -> Unit)? = null

    /**
     * 开始自动滚动
     * @param delay 延迟多少毫秒才开始
     * @param period 每隔多少毫秒滚动一次
     * @param horizontal 是否水平滚动，默认为垂直滚动
     * @param distance 每次滚动的距离，也是决定滚动速度的关键参数
     */
    fun startAutoScroll(
        delay: Long = 1000,
        period: Long = 2000,
        horizontal: Boolean = false,
        distance: Int
    ) {
        // Disposing the previous subscription keeps one timer running when this is called again.
        autoTaskDisposable?.dispose()
        resumeAutoScroll = { startAutoScroll(delay, period, horizontal, distance) }
        autoTaskDisposable = Observable.interval(delay, period, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val dx = if (horizontal) distance else 0
                val dy = if (horizontal) 0 else distance
                this.smoothScrollBy(dx, dy)
            }
    }

    /**
     * 停止自动滚动
     */
    fun stopAutoScroll() {
        resumeAutoScroll = null
        autoTaskDisposable?.dispose()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This is true only after a detach disposed a running task. stopAutoScroll leaves
        // resumeAutoScroll null, so nothing restarts.
        if (autoTaskDisposable?.isDisposed == true) {
            resumeAutoScroll?.invoke()
        }
    }

    override fun onDetachedFromWindow() {
        autoTaskDisposable?.dispose()
        super.onDetachedFromWindow()
    }

    /**
     * Returning true without calling super means neither this list nor its children receive
     * touches, so users cannot drag it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return true
    }
}
