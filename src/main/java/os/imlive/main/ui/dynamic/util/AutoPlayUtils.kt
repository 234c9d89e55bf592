package os.imlive.main.ui.dynamic.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd

/**
 * 动态列表视频：停止滚动时自动播放第一个完整可见的视频，正在播放的条目滑出可见范围时释放。
 */
object AutoPlayUtils {

    /**
     * 正在播放的条目在列表中的位置，-1 为没有。
     */
    @JvmField
    var positionInList = -1

    /**
     * 在可见条目中找到第一个完整显示的播放器并开始播放。
     */
    @JvmStatic
    fun onScrollPlayVideo(recyclerView: RecyclerView, jzvdId: Int, firstVisiblePosition: Int, lastVisiblePosition: Int) {
        for (i in 0..lastVisiblePosition - firstVisiblePosition) {
            val child = recyclerView.getChildAt(i) ?: continue
            val player = child.findViewById<Jzvd>(jzvdId) ?: continue
            val rect = Rect()
            player.getLocalVisibleRect(rect)
            if (rect.top == 0 && rect.bottom == player.height) {
                if (player.state == Jzvd.STATE_NORMAL || player.state == Jzvd.STATE_ERROR) {
                    player.startButton.performClick()
                    positionInList = firstVisiblePosition + i
                }
                return
            }
        }
    }

    /**
     * 正在播放的条目位于可见范围边缘且可见比例低于 percent 时释放所有视频。
     */
    @JvmStatic
    fun onScrollReleaseAllVideos(firstVisiblePosition: Int, lastVisiblePosition: Int, percent: Float) {
        val current = Jzvd.CURRENT_JZVD ?: return
        if (positionInList < 0) return
        if (positionInList <= firstVisiblePosition || positionInList >= lastVisiblePosition - 1) {
            if (getViewVisiblePercent(current) < percent) {
                Jzvd.releaseAllVideos()
                positionInList = -1
            }
        }
    }

    private fun getViewVisiblePercent(view: View): Float {
        val height = view.height
        if (height <= 0) return 0f
        val rect = Rect()
        if (!view.getLocalVisibleRect(rect)) return 0f
        return (rect.bottom - rect.top).toFloat() / height
    }
}
