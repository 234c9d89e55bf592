/*
 * Autoplay for a feed list, driven by scroll callbacks: onScrollPlayVideo clicks the start button
 * of the first fully shown Jzvd player, and onScrollReleaseAllVideos releases the current player
 * once its row is at an edge and mostly hidden. Both read positionInList, which the release path
 * resets to -1.
 */
package os.imlive.main.ui.dynamic.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd

/**
 * 动态列表滑动时的自动播放与释放。
 */
object AutoPlayUtils {

    /** 正在播放的条目在列表中的位置，-1 表示没有。 */
    @JvmField
    var positionInList = -1

    /**
     * 滑动停止后，播放第一个完整露出的视频。
     */
    @JvmStatic
    fun onScrollPlayVideo(recyclerView: RecyclerView, jzvdId: Int, firstVisiblePosition: Int, lastVisiblePosition: Int) {
        // i indexes the RecyclerView's attached children, and i + firstVisiblePosition is taken as
        // the adapter position; with first 4 and last 6, i runs 0 to 2 for positions 4 to 6.
        for (i in 0..lastVisiblePosition - firstVisiblePosition) {
            val child = recyclerView.getChildAt(i) ?: continue
            val player = child.findViewById<View>(jzvdId) as? Jzvd ?: continue
            if (getViewVisiblePercent(player) == 1f) {
                if (positionInList != i + firstVisiblePosition && player.state != Jzvd.STATE_PLAYING) {
                    player.startButton.performClick()
                }
                break
            }
        }
    }

    /**
     * 正在播放的条目滑到边缘且露出比例低于 percent 时释放播放器。
     */
    @JvmStatic
    fun onScrollReleaseAllVideos(firstVisiblePosition: Int, lastVisiblePosition: Int, percent: Float) {
        val current = Jzvd.CURRENT_JZVD ?: return
        if (positionInList < 0) return
        // Only edge rows are checked: with first 3 and last 8, positions up to 3 or from 7 on
        // qualify.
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
