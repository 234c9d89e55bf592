/*
 * Picks which cover video in a RecyclerView should play after scrolling and starts it.
 * findAndPlayVideoNow chooses a grid search (random order within pairs of visible children) or a
 * linear search (top to bottom) based on the layout manager. Both searches call checkAndPlayIndex
 * on each child, which needs the child and its player fully on screen and then calls refresh.
 * refresh releases every player, shows the chosen player and its parent, works out a local folder
 * and file name for the video URL, and downloads it. When the download completes, the player fades
 * in and its start button is clicked; if a search finds nothing, hideItem releases all players.
 */
package os.imlive.main.ui.live.widget.dynamiccover

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.JZDataSource
import java.io.File
import java.util.LinkedList
import com.liulishuo.okdownload.core.listener.DownloadListener3
import os.imlive.main.R
import os.imlive.main.kt.alphaAnim
import os.imlive.main.kt.download
import os.imlive.main.kt.getUrlName
import os.imlive.main.kt.getViewVisiblePercent
import os.imlive.main.kt.isCompletelyVisible
import os.imlive.main.kt.splitLast
import os.imlive.main.loader.ResourceLoader
import os.imlive.main.ui.dynamic.widget.player.JZMediaSystem
import os.imlive.main.ui.dynamic.widget.player.JzvdStdRenderingRv
import os.imlive.main.ui.dynamic.widget.player.JzExtKt.releaseAllVideos
import app.util.LogUtil

/**
 * 页面中有多个view（视频、文字，说不定还有轮播图）时，判断在rv没有滚动到底或滚到到顶的情况下，
 * 第一个视频是否完全露出，如果没有则继续判断下一个view...以此类推。
 *
 */
const val ANIM_TIME = 1000L

fun findAndPlayVideoNow(
    recyclerView: RecyclerView,
    findViewListener: OnFindViewListener
): JzvdStdRenderingRv? {
    // GridLayoutManager extends LinearLayoutManager, so the grid check must come first or grids
    // would take the linear path. Any other layout manager returns null without stopping current
    // playback.
    return if (recyclerView.layoutManager is GridLayoutManager) {
        val layoutManager = recyclerView.layoutManager as GridLayoutManager
        val mFirstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        val mLastVisibleItem = layoutManager.findLastVisibleItemPosition()
        // Only the difference between the two adapter positions is used downstream, because the
        // searches index attached child views from 0, not adapter positions.
        onGridScrollPlayVideo(
            recyclerView,
            R.id.cover_video_view,
            mFirstVisibleItem,
            mLastVisibleItem,
            findViewListener
        )
    } else if (recyclerView.layoutManager is LinearLayoutManager) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val mFirstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        val mLastVisibleItem = layoutManager.findLastVisibleItemPosition()
        onLinearScrollPlayVideo(
            recyclerView,
            R.id.cover_video_view,
            mFirstVisibleItem,
            mLastVisibleItem,
            findViewListener
        )
    } else {
        null
    }
}

fun Context.getVideoView(
    resourceUrl: String,
    @IdRes id: Int,
    click: JzvdStdRenderingRv.ClickUi
): JzvdStdRenderingRv {
    // The player starts INVISIBLE; refresh(true) makes it and its parent visible once a search
    // selects it.
    return JzvdStdRenderingRv(this).apply {
        this.id = id
        //  设置播放的视频源、标题、屏幕模式、播放器类
        setUp(resourceUrl, "", 0, JZMediaSystem::class.java)
        visibility = View.INVISIBLE
        atList = true
        clickUi = click
    }
}

inline fun Context.getVideoView(
    resourceUrl: String,
    click: JzvdStdRenderingRv.ClickUi
): JzvdStdRenderingRv {
    // Uses the same cover_video_view id that findAndPlayVideoNow passes to the searches.
    return getVideoView(resourceUrl, R.id.cover_video_view, click)
}

/**
 * 停止播放
 * */
fun hideItem() {
    // Releases every video player, not just one inside a given list.
    releaseAllVideos()
}

/**
 * 可见子项两个一组，每组随机先查一个，没找到再查另一个；
 * 找到可播放的视频就返回，都找不到时停止播放
 */
fun onGridScrollPlayVideo(
    recyclerView: RecyclerView,
    id: Int,
    firstVisibleItem: Int,
    lastVisibleItem: Int,
    findViewListener: OnFindViewListener
): JzvdStdRenderingRv? {
    var targetView: View? = null
    val itemList = LinkedList<List<Int>>()
    //按子项角标两个一组
    (0..(lastVisibleItem - firstVisibleItem) step 2).forEach {
        // Example: first=3 and last=8 give a span of 5, so the starts are 0, 2 and 4 and the pairs
        // are [0,1], [2,3] and [4,5]. Any index past the child count makes getChildAt return null,
        // which counts as not found.
        itemList.add(listOf(it, it + 1))
    }
    while (itemList.isNotEmpty()) {
        val pop = itemList.pop()
        // Picks 0 or 1; (index + 1) % 2 below then gives the other member of the pair, e.g. 1
        // gives 0.
        val index = (0..1).random()
        val random = pop[index]
        targetView = checkAndPlayIndex(recyclerView, id, random, findViewListener)
        if (null == targetView) {
            //还没有播放，查询同一组里的另一个
            targetView = checkAndPlayIndex(recyclerView, id, pop[(index + 1) % 2], findViewListener)
        }
        //找到即退出循环
        if (null != targetView) break
    }
    //没有找到，直接关闭播放
    if (null == targetView) {
        hideItem()
    }
    // checkAndPlayIndex returns the RecyclerView itself when findView throws. That counts as
    // found, so the loop stops and hideItem is skipped, but this as? cast then hands null to the
    // caller.
    return targetView as? JzvdStdRenderingRv

}

/**
 * 从第 0 个子项开始依次往后查找，找到第一个可播放的视频
 */
fun onLinearScrollPlayVideo(
    recyclerView: RecyclerView,
    id: Int,
    firstVisibleItem: Int,
    lastVisibleItem: Int,
    findViewListener: OnFindViewListener
): JzvdStdRenderingRv? {
    var targetView: View? = null
    // At least three children are always checked: a span of 1 gives 0..2, and a span of 4 gives
    // 0..4, which is five children. Indexes beyond the child count get null from getChildAt and
    // are passed over.
    val minStart = (lastVisibleItem - firstVisibleItem).coerceAtLeast(2)
    //从上往下依次检查子项
    for (it in 0..minStart) {
        targetView = checkAndPlayIndex(recyclerView, id, it, findViewListener)
        if (null != targetView) break
    }
    //没有找到，直接关闭播放
    if (null == targetView) {
        hideItem()
    }
    // As in the grid search, a RecyclerView result ends the loop without hideItem and becomes null
    // here.
    return targetView as? JzvdStdRenderingRv
}

/**
 * 检查第 index 个子项中的播放器，完全显示时开始加载播放
 */
fun checkAndPlayIndex(
    recyclerView: RecyclerView,
    id: Int,
    index: Int,
    findViewListener: OnFindViewListener
): View? {
    Log.e("DynamicCoverController", "当前找的是第 $index 个元素")
    // index is a position among the currently attached child views, so 0 is the topmost laid-out
    // child, not adapter item 0.
    val itemView = recyclerView.getChildAt(index)
    if (null == itemView) {
        Log.e("DynamicCoverController", "error: 第 $index 个元素是空的")
        return null
    }
    // A partly clipped item is rejected before its player is looked up.
    if (!itemView.isCompletelyVisible()) {
        Log.e("DynamicCoverController", "error: 第 $index 个元素布局自身没有100%显示，无需再往下查找，跳过")
        return null
    }
    // findView may throw. A failure returns the RecyclerView rather than null, and both searches
    // treat that as a hit that ends the search.
    val tempExc = kotlin.runCatching {
        findViewListener.findView(itemView, id, index)
    }
    if (tempExc.isFailure) {
        Log.e("DynamicCoverController", "error: 第 $index 个元素中的播放器未添加进布局")
        return recyclerView
    }
    // A null or non-player result from findView means this child has no cover video.
    val list = tempExc.getOrNull() as? JzvdStdRenderingRv
        ?: run {
            Log.e("DynamicCoverController", "error: 第 $index 个元素中的播放器未添加进布局")
            return null
        }
    if (!list.isCompletelyVisible()) {
        Log.e("DynamicCoverController", "error: 第 $index 个元素中的播放器没有100%显示，跳过")
        return null
    }
    Log.e("DynamicCoverController", "找到第${index}个元素并开始加载视频")
    // 5：播放中
    if (list.state != 5) {
        // Releases every player before restarting this one, so only one video is active. A player
        // already in state 5 is returned untouched, so checking again after a scroll does not
        // restart it.
        hideItem()
        list.refresh(true)
    } else {
        Log.e("DynamicCoverController", "最终找到 第 $index 个元素中的播放器，但它在播放中，跳过不处理，让它继续播放")
    }
    return list
}

/**
 * 为空、完全不可见或未完全显示时返回 true
 */
fun <T> T?.canPlayNow(): Boolean where T : View, T : OnVisibilityChangeListener {
    // Null counts as true. Otherwise the result is true if the view reports complete invisibility
    // or its visible percent is below 1. For example, a view 99% on screen gives true, while one
    // fully shown and not flagged gives false.
    return this?.run {
        val pause = (this as? OnVisibilityChangeListener)?.isCompletelyInvisible == true ||
                getViewVisiblePercent(this) < 1F
        pause
    } ?: true
}

fun JzvdStdRenderingRv.refresh(refresh: Boolean) {
    // All players are released first, including this one, so even refresh(false) stops playback.
    // The parent ViewGroup gets the same VISIBLE or GONE state as the player.
    releaseAllVideos()
    parent?.let {
        (it as? ViewGroup)?.visibility = if (refresh) View.VISIBLE else View.GONE
    }
    visibility = if (refresh) View.VISIBLE else View.GONE
    if (refresh) {
        // Reads the default URL that setUp stored in the data source; if the source or the key is
        // missing, an empty string is used instead.
        val urlSource = jzDataSource?.urlsMap?.get(JZDataSource.URL_KEY_DEFAULT)?.toString() ?: ""
        val videoFile = ResourceLoader.getVideoFilePath(urlSource)
        var name = urlSource.getUrlName() ?: ""
        var filePath = ResourceLoader.getDownloadPath()
        when {
            // When ResourceLoader maps the URL to a path containing a separator, that path's
            // folder and last segment replace the default download folder and the name taken from
            // the URL. Otherwise the file goes to getDownloadPath() under the URL's name.
            videoFile.isNotEmpty() && videoFile.contains(File.separatorChar) -> {
                val splitLast = videoFile.splitLast(File.separatorChar)
                if (splitLast.isNotEmpty()) {
                    filePath = splitLast[0]
                    name = splitLast[1]
                }
            }
            "".isNotEmpty() && "".isNotEmpty() -> {
                filePath = ""
            }
        }
        // Only completed acts on the player; every other callback just logs the task id with its
        // arguments.
        context.download(urlSource, name, filePath, object : DownloadListener3() {
            override fun warn(task: com.liulishuo.okdownload.DownloadTask) {
                task.run {
                    LogUtil.logErrorWithTag("Download", "Method: warn >>> id = $id |||")
                }
            }

            override fun completed(task: com.liulishuo.okdownload.DownloadTask) {
                task.run {
                    val file = this.file
                    // Playback starts only when the downloaded file exists. A completion without a
                    // file leaves the player visible but not playing.
                    if (null != file && file.exists()) {

                        //1s 透明度动画
                        alphaAnim(this@refresh, duration = ANIM_TIME)
                        //点击开始按钮开始播放
                        startButton.performClick()
                    }
                }
            }

            override fun canceled(task: com.liulishuo.okdownload.DownloadTask) {
                task.run {
                    LogUtil.logErrorWithTag("Download", "Method: canceled >>> id = $id |||")
                }
            }

            override fun started(task: com.liulishuo.okdownload.DownloadTask) {
                task.run {
                    LogUtil.logErrorWithTag("Download", "Method: started >>> id = $id |||")
                }
            }

            override fun error(task: com.liulishuo.okdownload.DownloadTask, e: Exception) {
                task.run {
                    LogUtil.logErrorWithTag(
                        "Download",
                        "Method: error >>> id = $id, exception = $e |||"
                    )
                }
            }

            override fun retry(task: com.liulishuo.okdownload.DownloadTask, cause: com.liulishuo.okdownload.core.cause.ResumeFailedCause) {
                task.run {
                    LogUtil.logErrorWithTag(
                        "Download",
                        "Method: retry >>> id = $id, cause = $cause|||"
                    )
                }
            }

            override fun connected(
                task: com.liulishuo.okdownload.DownloadTask,
                blockCount: Int,
                currentOffset: Long,
                totalLength: Long
            ) {
                task.run {
                    LogUtil.logErrorWithTag(
                        "Download",
                        "Method: connected >>> id = $id, blockCount = $blockCount, currentOffset = $currentOffset, totalLength = $totalLength |||"
                    )
                }
            }

            override fun progress(task: com.liulishuo.okdownload.DownloadTask, currentOffset: Long, totalLength: Long) {
                task.run {
                    LogUtil.logErrorWithTag(
                        "Download",
                        "Method: progress >>> id = $id, currentOffset = $currentOffset, totalLength = $totalLength |||"
                    )
                }
            }
        })
    }
}
