/*
 * Plays a muted live-video preview inside one item of a grid RecyclerView. A scroll or refresh
 * runs findAndPlayVideoNowPreview and onGridScrollPlayVideoPreview, which walk the attached
 * children until checkAndPlayIndexPreview finds a fully visible item whose preview
 * ConstraintLayout is not yet playing; refreshPreview then calls preview(). preview() reads stream
 * uids from view tags, adds 1, 2 or 4 FrameLayout containers, joins the channel through
 * AgoraPreviewAgent and starts a countdown that ends in hideItemPreview. Top-level state
 * (lastConstraintLayout, currChannelId, moduleId, streamUidOnlineMaps, streamUidsRenderStart,
 * countdownJob) links preview, the playerListener callbacks and hideItemPreview, so only one item
 * previews at a time. playerListener sizes the containers once every online stream has drawn a
 * first frame, and hides the preview when anchors go offline.
 */
package os.imlive.main.ui.live.widget.dynamiccover

import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference
import java.util.LinkedList
import kotlinx.coroutines.Job
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.kt.alphaAnim
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.isCompletelyVisible
import os.imlive.main.kt.notIn
import os.imlive.main.pusher.agora.AgoraPreviewAgent
import os.imlive.main.pusher.agora.PlayerListener
import os.imlive.main.pusher.agora.SubscribeOption
import os.imlive.main.ui.live.manager.LiveLinkerManager
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager

private const val logTag = "AgoraVideoPreview"
/**
 * Job of the auto-stop countdown started by preview(); preview() and hideItemPreview() both cancel
 * it before anything new starts.
 */
private var countdownJob: Job? = null
/**
 * Channel of the running preview; listener callbacks for any other channel are ignored, and
 * hideItemPreview clears it unless the caller's module id matches moduleId.
 */
var currChannelId: String? = ""
/**
 * Module id read from the previewing item's tag; hideItemPreview(checkOtherModuleId) keeps
 * currChannelId and this value only when the argument equals it.
 */
var moduleId: Long = 0
private const val ANIM_TIME_PREVIEW = 1000L
/**
 * Held weakly so a recycled or detached item can be collected; every reader returns early when the
 * reference is empty.
 */
private var lastConstraintLayout: WeakReference<ConstraintLayout>? = null

/**
 * 刷新预览
 * @param endPreview 是否开始预览
 */
fun ConstraintLayout.refreshPreview(endPreview: Boolean) {
    // The fade runs whether or not endPreview is set; only the true case goes on to start
    // playback.
    alphaAnim(this, duration = ANIM_TIME_PREVIEW)
    if (endPreview) {
        preview()
    }
}

fun findAndPlayVideoNowPreview(recyclerView: RecyclerView, findViewListener: OnFindViewListener){
    // Only grid layouts are handled; any other layout manager leaves the current preview running
    // untouched.
    if (recyclerView.layoutManager is GridLayoutManager) {
        val gridLayoutManager = recyclerView.layoutManager as GridLayoutManager
        // These positions only give a count; the search below indexes attached children with
        // getChildAt, starting at child 0.
        val startPosition = gridLayoutManager.findFirstVisibleItemPosition()
        val endPosition = gridLayoutManager.findLastVisibleItemPosition()
        onGridScrollPlayVideoPreview(
            recyclerView,
            startPosition,
            endPosition,
            findViewListener
        )
    }
}

fun onGridScrollPlayVideoPreview(
    recyclerView: RecyclerView,
    startPosition: Int,
    endPosition: Int,
    findViewListener: OnFindViewListener
) {
    // One entry per visible item, and only the first number of each pair is read. Example: first
    // 3, last 6 gives a difference of 3, so children 0, 1, 2 and 3 are checked.
    val list = LinkedList<List<Int>>()

    (endPosition - startPosition).apply {
        if (this >= 0) {
            for (i in 0..this) {
                list.add(listOf(i, i + 1))
            }
        }
    }

    var checkAndPlayIndexPreview: View? = null
    // pop() takes from the head, so children are tried in ascending order and the first qualifying
    // one ends the loop.
    while (list.isNotEmpty()) {
        val checkAndPlayIndexPreview1 = checkAndPlayIndexPreview(
            recyclerView,
            list.pop()[0],
            findViewListener
        )
        if (checkAndPlayIndexPreview1 != null) {
            checkAndPlayIndexPreview = checkAndPlayIndexPreview1
            break
        }
    }

    // No visible child qualified, so the running preview is torn down.
    if (checkAndPlayIndexPreview == null) {
        //没有找到可以播放视频的元素
        hideItemPreview()
    }

}

/**
 * Returns the item's preview layout when the item qualifies, starting playback if it is not
 * already running; returns null when the child is missing, has no container, or is only partly
 * visible, so the caller moves on.
 */
fun checkAndPlayIndexPreview(
    recyclerView: RecyclerView,
    index: Int,
    findViewListener: OnFindViewListener
): View? {
    Log.e(logTag, "当前找的是第 $index 个元素")
    val view = recyclerView.getChildAt(index)
    if (view == null) {
        Log.e(logTag, "error: 第 $index 个元素是空的")
        return null
    }
    // An exception from findView is treated the same as a missing container, and a view that is
    // not a ConstraintLayout casts to null.
    val constraintLayout =
        runCatching { findViewListener.findView(view, R.id.clVideoPreview, index) as? ConstraintLayout }.getOrElse {
            Log.e(logTag, "error: 第 $index 个元素中的播放器未添加进布局")
            return null
        }
    if (constraintLayout != null) {
        // A partly visible item is skipped, so the next child gets the preview instead.
        if (!view.isCompletelyVisible()) {
            Log.e(logTag, "error: 第 $index 个元素中的播放器没有100%显示，跳过")
            return null
        } else {
            Log.e(logTag, "找到第${index}个元素并开始加载视频")
        }
        // Compared against true so that a tag that was never set counts as not playing.
        if (constraintLayout.getTag(R.id.live_hot_tag_playing) != true) {
            constraintLayout.refreshPreview(true)
        } else {
            Log.e(logTag, "最终找到 第 $index 个元素中的播放器，但它在播放中，跳过不处理，让它继续播放")
        }
        // Returned even when it is already playing, so the caller stops searching and the running
        // preview is left alone.
        return constraintLayout
    } else {
        Log.e(logTag, "error: 第 $index 个元素中的播放器未添加进布局")
        return null
    }
}

/**
 * Tears down the preview held in lastConstraintLayout. With no layout held it returns at once,
 * before the countdown or the channel are touched.
 */
fun hideItemPreview(checkOtherModuleId: Long = 0) {
    val constraintLayout = lastConstraintLayout?.get() ?: return
    // The parent tag holds the visible wrapper of the preview; INVISIBLE keeps its space in the
    // item.
    val clVideoPreview = constraintLayout.getTag(R.id.live_hot_tag_parent) as? View
    clVideoPreview?.visibility = View.INVISIBLE
    countdownJob?.cancel()
    countdownJob = null
    // Reads currChannelId before it may be cleared below; the Agora channel is left only when the
    // mini window is not on that same channel.
    if (!checkMiniSameChannel(currChannelId)) {
        //如果正在播放同一个频道的pk则不释放
        AgoraPreviewAgent.getInstance().exitPkVoice()
        AgoraPreviewAgent.getInstance().leaveChannelEx()
    }
    // With the default of 0, the channel state is cleared unless moduleId is also 0. Example:
    // moduleId 7 and no argument clears both; passing 7 keeps them.
    if (checkOtherModuleId != moduleId) {
        currChannelId = ""
        moduleId = 0
    }
    // Marks the item as not playing so a later check or resume() starts it again.
    constraintLayout.setTag(R.id.live_hot_tag_playing, false)
    // Render bookkeeping and the containers from addVideoContainer are dropped, so the next
    // preview rebuilds from scratch.
    streamUidsRenderStart.clear()
    constraintLayout.removeAllViews()
}

/**
 * Starts the preview for this item, and must run on the main thread since it adds views and
 * changes layout params.
 */
fun ConstraintLayout.preview() {
    // The tag holds single-entry maps of stream uid to online flag (1 means online); the cast
    // keeps the tag's own list object, so onUserOffline's edits also reach the tag.
    streamUidOnlineMaps = (getTag(R.id.live_hot_tag_uids) as? MutableList<HashMap<Long, Int>> ?: arrayListOf())
    val streamUids = streamUidOnlineMaps.map { it.keys.first() }
    Log.d(logTag, "preview: streamUids=$streamUids streamUidOnlineMaps=$streamUidOnlineMaps")
    // Layouts exist only for 1, 2 or 4 streams. Example: 3 uids hide the wrapper, mark the item
    // not playing and stop.
    if (streamUids.isNullOrEmpty() || streamUids.size.notIn(listOf(1, 2, 4))) {
        (getTag(R.id.live_hot_tag_parent) as? View)?.visibility = View.INVISIBLE
        setTag(R.id.live_hot_tag_playing, false)
        return
    }
    val channelId = getTag(R.id.live_hot_tag_channelId) as? String
    // Returns before hideItemPreview, so whatever preview is running keeps going.
    if (checkMiniSameChannel(channelId)) {
        //小窗正在播放同一频道时不预览
        return
    }
    // The old preview is torn down before the new state is written, because hideItemPreview clears
    // currChannelId, moduleId and the previous layout's children.
    countdownJob?.cancel()
    hideItemPreview()
    setTag(R.id.live_hot_tag_playing, true)
    currChannelId = channelId
    moduleId = (getTag(R.id.live_hot_tag_moduleId) as? Long) ?: 0L
    // Must follow hideItemPreview, which still needs the previous layout from
    // lastConstraintLayout.
    setLastConstraintLayout(this)

    // Filled by addVideoContainer in ascending id order and passed to initPlayer as the render
    // windows.
    val ids = arrayListOf<FrameLayout>()
    addVideoContainer(this, streamUids.size, ids)

    // The shared token object is pointed at this channel before init and join use it.
    val channelToken = AgoraPreviewAgent.getInstance().agoraChannelToken
    channelToken?.setChannel(channelId)
    AgoraPreviewAgent.getInstance()
        .initContext(context as FragmentActivity, channelToken, playerListener)
    AgoraPreviewAgent.getInstance().initPlayer(ids)// 设置当前视频容器渲染窗口
    AgoraPreviewAgent.getInstance().joinChannelEx(channelToken)
    // Uids are narrowed from Long to Int, and video is subscribed with audio off, so the preview
    // is silent.
    AgoraPreviewAgent.getInstance().changeLiveUsers(streamUids.map { it.toInt() }.toMutableList(),
        streamUids.map {
            SubscribeOption.Builder().uid(it.toInt()).subscribeVideo(true).subscribeAudio(false)
                .build()
        }.toMutableList())
    // A countdown of 60 via countDownCoroutines, tied to this activity or the application's
    // current one, ends the preview through hideItemPreview.
    countdownJob = 60.countDownCoroutines(
        context as? AppCompatActivity ?: FloatingApplication.getInstance().activity as? AppCompatActivity
    ) {
        hideItemPreview()
    }
}

/**
 * Shared with the tag list from preview(); onUserOffline sets flags to 0 and prunes entries, and
 * onVideoRenderStart compares render counts against its size.
 */
var streamUidOnlineMaps = mutableListOf<HashMap<Long, Int>>()//只有对应的流的uid在线人数为1，该流的view才显示

/**
 * Uids whose first frame has drawn in the current preview, in arrival order; its size drives
 * scaling and the all-rendered check.
 */
private val streamUidsRenderStart = mutableListOf<Long>()
/**
 * Passed to AgoraPreviewAgent in preview(); every callback acts only on the layout in
 * lastConstraintLayout.
 */
private val playerListener = object : PlayerListener {
    override fun onJoinChannelSuccess(uid: Int) {
        //加入channel成功
    }

    override fun onUserOffline(channelId:String?,uid: Int) {
        // Both the global channel and the layout's own channel tag must match, so late callbacks
        // from an earlier preview change nothing.
        if (currChannelId.isNullOrEmpty() || currChannelId != channelId)  return
        val constraintLayout = lastConstraintLayout?.get() ?: return
        val rChannelId = constraintLayout.getTag(R.id.live_hot_tag_channelId) as? String
        if (rChannelId.isNullOrEmpty() || rChannelId != channelId) return
        Log.d(logTag, "onUserOffline: streamUidOnlineMaps start=$streamUidOnlineMaps")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // removeIf needs API 24; on older devices the uid stays counted as rendered.
            streamUidsRenderStart.removeIf { it == uid.toLong() }
        }
        // Marks the matching stream offline by setting its flag to 0.
        streamUidOnlineMaps.forEach {
            if (it.keys.first().toInt() == uid) {
                it[it.keys.first()] = 0
                Log.d(logTag, "onUserOffline: it=$it")
            }
        }

        if (streamUidOnlineMaps.size == 1) {
            //只有一路流且已离线时不再预览
            if (streamUidOnlineMaps[0].values.first() != 1) {
                (constraintLayout.getTag(R.id.live_hot_tag_parent) as? View?)?.visibility =
                    View.INVISIBLE
            }
        } else if (streamUidOnlineMaps.isNotEmpty()) {
            // The first entry is taken as the local anchor and the rest as others; the preview
            // stays visible only while the local anchor and at least one other are online.
            // Example: [{11:1},{22:0}] hides it.
            val localAnchorOnline = streamUidOnlineMaps[0].values.first() == 1
            var otherAnchorOnline = false
            streamUidOnlineMaps.forEachIndexed { index, item ->
                if (index != 0) {
                    if (item.values.first() == 1) {
                        otherAnchorOnline = true
                        Log.d(logTag, "onUserOffline: item=$item")
                    }
                }
            }
            Log.d(
                logTag,
                "onUserOffline: streamUidOnlineMaps end=$streamUidOnlineMaps otherAnchorOnline=$otherAnchorOnline localAnchorOnline=$localAnchorOnline"
            )
            if (!otherAnchorOnline || !localAnchorOnline) {
                (constraintLayout.getTag(R.id.live_hot_tag_parent) as? View?)?.visibility =
                    View.INVISIBLE
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Log.d(logTag, "onUserOffline remove:")
            // Drops offline entries, so render checks in onVideoRenderStart compare against fewer
            // streams (API 24 and up only).
            streamUidOnlineMaps.removeIf {
                it.values.first() != 1
            }
        }
        // Writes the pruned list back so a later preview() or resume() starts with only the online
        // uids. Example: two streams, one offline, later replay as a single layout.
        constraintLayout.setTag(R.id.live_hot_tag_uids, streamUidOnlineMaps)
        Log.d(logTag, "onUserOffline remove: streamUidOnlineMaps =$streamUidOnlineMaps")
    }

    /**
     * 按已开始渲染的流数量放大视频宽高
     */
    private fun calculateLayoutSize(renderCount: Int, videoWidth: Int, videoHeight: Int): Pair<Int, Int> {
        var width = videoWidth
        var height = videoHeight
        when (renderCount) {
            2 -> {//2人，宽占2
                width *= 2
            }
            4 -> {//4人，宽高都占2
                width *= 2
                height *= 2
            }
        }
        return Pair(width, height)
    }

    override fun onVideoRenderStart(
        channelId: String,
        uid: Long,
        videoWidth: Int,
        videoHeight: Int
    ) {
        Log.d(
            logTag,
            "onVideoRenderStart channelId=$channelId uid=$uid videoWidth=$videoWidth videoHeight=$videoHeight"
        )
        // Same two-level channel check as onUserOffline.
        if ((currChannelId.isNullOrEmpty() || currChannelId != channelId)) return
        val constraintLayout = lastConstraintLayout?.get() ?: return
        val rChannelId = constraintLayout.getTag(R.id.live_hot_tag_channelId) as? String
        if (rChannelId.isNullOrEmpty() || rChannelId != channelId) return
        // A repeated callback for the same uid is added again and counts twice.
        streamUidsRenderStart.add(uid)
        // Every stream was pruned as offline, so there is nothing to show.
        if (streamUidOnlineMaps.size <= 0) {
            (constraintLayout.getTag(R.id.live_hot_tag_parent) as? View?)?.visibility =
                View.INVISIBLE
            return
        }
        var realWidth = videoWidth
        var realHeight = videoHeight
        // Container height is layout width times scaled height over scaled width, in integer
        // division. Example: width 1080, two 360x640 streams give 720x640 and 1080*640/720 = 960.
        // A zero video width gives 0, and the wrapper stays invisible.
        val clContainerRealHeight = if (videoWidth > 0) {
            val layoutSize = calculateLayoutSize(streamUidsRenderStart.size, videoWidth, videoHeight)
            realWidth = layoutSize.first
            realHeight = layoutSize.second
            constraintLayout.width * realHeight / realWidth
        } else {
            0
        }
        Log.d(
            logTag,
            "onVideoRenderStart streamUidsRenderStart=$streamUidsRenderStart streamUidOnlineMaps=$streamUidOnlineMaps"
        )
        //当只有1个人的流有首帧回调就直接渲染
        if (streamUidsRenderStart.size == 1 && streamUidOnlineMaps.first().keys.first() == uid) {
            // The first listed uid's first frame is shown at once without waiting for the others;
            // layoutSingle picks the container by total stream count, so with 2 streams this fills
            // anchor21.
            layoutSingle(
                constraintLayout,
                realWidth,
                realHeight,
                clContainerRealHeight,
                constraintLayout.layoutParams as FrameLayout.LayoutParams
            )
            (constraintLayout.getTag(R.id.live_hot_tag_parent) as? View?)?.visibility =
                if (clContainerRealHeight > 0) View.VISIBLE else View.INVISIBLE
            return
        }
        // Until every online stream has drawn, the wrapper stays invisible.
        if (streamUidsRenderStart.size == streamUidOnlineMaps.size) {
            val streamUidsOriginal = streamUidOnlineMaps.map { it.keys.first() }
            val params = constraintLayout.layoutParams as? FrameLayout.LayoutParams
            if (params != null) {
                Log.d(
                    logTag,
                    "onVideoRenderStart updateLP=$channelId clContainer.width=${constraintLayout.width} clContainer.height=${constraintLayout.height} clContainerRealHeight=$clContainerRealHeight streamUidsOriginal=$streamUidsOriginal streamUidsRenderStart=$streamUidsRenderStart"
                )
                // The rendered uids must match the online uids exactly; any mismatch, such as a
                // uid counted twice, falls back to a single-container layout.
                if (streamUidsOriginal.containsAll(streamUidsRenderStart) && streamUidsOriginal.size == streamUidsRenderStart.size) {
                    when (streamUidOnlineMaps.size) {
                        1 -> {
                            layoutSingle(constraintLayout, realWidth, realHeight, clContainerRealHeight, params)

                        }
                        // Two streams sit side by side: anchor21 on the left, anchor22 on the
                        // right, chained start to end. Parent id 0 means the layout itself, width
                        // 0 lets the constraints share the width evenly, and both take the full
                        // computed height.
                        2 -> {
                            val anchor1 =
                                constraintLayout.findViewById<FrameLayout?>(R.id.live_hot_anchor21)
                            val anchor2 =
                                constraintLayout.findViewById<FrameLayout?>(R.id.live_hot_anchor22)
                            if (anchor1 != null && anchor2 != null) {
                                params.height = clContainerRealHeight
                                ConstraintSet().apply {
                                    clone(constraintLayout)

                                    connect(anchor1.id, ConstraintSet.TOP, 0, ConstraintSet.TOP)
                                    connect(
                                        anchor1.id,
                                        ConstraintSet.BOTTOM,
                                        0,
                                        ConstraintSet.BOTTOM
                                    )
                                    connect(anchor1.id, ConstraintSet.START, 0, ConstraintSet.START)
                                    connect(
                                        anchor1.id,
                                        ConstraintSet.END,
                                        anchor2.id,
                                        ConstraintSet.START
                                    )
                                    connect(anchor2.id, ConstraintSet.TOP, 0, ConstraintSet.TOP)
                                    connect(
                                        anchor2.id,
                                        ConstraintSet.BOTTOM,
                                        0,
                                        ConstraintSet.BOTTOM
                                    )
                                    connect(
                                        anchor2.id,
                                        ConstraintSet.START,
                                        anchor1.id,
                                        ConstraintSet.END
                                    )
                                    connect(anchor2.id, ConstraintSet.END, 0, ConstraintSet.END)
                                    applyTo(constraintLayout)

                                    (anchor1.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                                        width = 0
                                        height = clContainerRealHeight
                                    }
                                    (anchor2.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                                        width = 0
                                        height = clContainerRealHeight
                                    }
                                }
                            }
                        }
                        // A 2x2 grid: anchor41 top-left, anchor42 top-right, anchor43
                        // bottom-right, anchor44 bottom-left. Each cell gets half the computed
                        // height. Example: 1920 gives 960 per cell.
                        4 -> {
                            val anchor1 =
                                constraintLayout.findViewById<FrameLayout?>(R.id.live_hot_anchor41)
                            val anchor2 =
                                constraintLayout.findViewById<FrameLayout?>(R.id.live_hot_anchor42)
                            val anchor3 =
                                constraintLayout.findViewById<FrameLayout?>(R.id.live_hot_anchor43)
                            val anchor4 =
                                constraintLayout.findViewById<FrameLayout?>(R.id.live_hot_anchor44)
                            if (anchor1 != null && anchor2 != null && anchor3 != null && anchor4 != null) {
                                params.height = clContainerRealHeight
                                ConstraintSet().apply {
                                    clone(constraintLayout)

                                    connect(anchor1.id, ConstraintSet.TOP, 0, ConstraintSet.TOP)
                                    connect(
                                        anchor1.id,
                                        ConstraintSet.BOTTOM,
                                        anchor4.id,
                                        ConstraintSet.TOP
                                    )
                                    connect(anchor1.id, ConstraintSet.START, 0, ConstraintSet.START)
                                    connect(
                                        anchor1.id,
                                        ConstraintSet.END,
                                        anchor2.id,
                                        ConstraintSet.START
                                    )

                                    connect(anchor2.id, ConstraintSet.TOP, 0, ConstraintSet.TOP)
                                    connect(
                                        anchor2.id,
                                        ConstraintSet.BOTTOM,
                                        anchor3.id,
                                        ConstraintSet.TOP
                                    )
                                    connect(
                                        anchor2.id,
                                        ConstraintSet.START,
                                        anchor1.id,
                                        ConstraintSet.END
                                    )
                                    connect(anchor2.id, ConstraintSet.END, 0, ConstraintSet.END)

                                    connect(
                                        anchor3.id,
                                        ConstraintSet.TOP,
                                        anchor2.id,
                                        ConstraintSet.BOTTOM
                                    )
                                    connect(
                                        anchor3.id,
                                        ConstraintSet.BOTTOM,
                                        0,
                                        ConstraintSet.BOTTOM
                                    )
                                    connect(anchor3.id, ConstraintSet.END, 0, ConstraintSet.END)
                                    connect(
                                        anchor3.id,
                                        ConstraintSet.START,
                                        anchor4.id,
                                        ConstraintSet.END
                                    )

                                    connect(
                                        anchor4.id,
                                        ConstraintSet.TOP,
                                        anchor1.id,
                                        ConstraintSet.BOTTOM
                                    )
                                    connect(
                                        anchor4.id,
                                        ConstraintSet.BOTTOM,
                                        0,
                                        ConstraintSet.BOTTOM
                                    )
                                    connect(
                                        anchor4.id,
                                        ConstraintSet.END,
                                        anchor3.id,
                                        ConstraintSet.START
                                    )
                                    connect(anchor4.id, ConstraintSet.START, 0, ConstraintSet.START)
                                    applyTo(constraintLayout)

                                    (anchor1.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                                        width = 0
                                        height = clContainerRealHeight / 2
                                    }
                                    (anchor2.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                                        width = 0
                                        height = clContainerRealHeight / 2
                                    }
                                    (anchor3.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                                        width = 0
                                        height = clContainerRealHeight / 2
                                    }
                                    (anchor4.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                                        width = 0
                                        height = clContainerRealHeight / 2
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // The rendered uids did not match the online ones, so only one container is
                    // laid out.
                    layoutSingle(constraintLayout, realWidth, realHeight, clContainerRealHeight, params)
                }
            }
            (constraintLayout.getTag(R.id.live_hot_tag_parent) as? View?)?.visibility =
                if (clContainerRealHeight > 0) View.VISIBLE else View.INVISIBLE
        } else {
            (constraintLayout.getTag(R.id.live_hot_tag_parent) as? View?)?.visibility =
                View.INVISIBLE
        }
    }

    // Lays out the first container for the current stream count to fill the layout. A stream count
    // other than 1, 2 or 4 looks up id 0.
    private fun layoutSingle(
        constraintLayout: ConstraintLayout,
        videoWidth: Int,
        videoHeight: Int,
        clContainerRealHeight: Int,
        params: FrameLayout.LayoutParams
    ) {
        constraintLayout.findViewById<FrameLayout?>(
            when (streamUidOnlineMaps.size) {
                1 -> R.id.live_hot_anchor1
                2 -> R.id.live_hot_anchor21
                4 -> R.id.live_hot_anchor41
                else -> 0
            }
        )?.let { anchorContainer ->
            val anchorParams = anchorContainer.layoutParams as? ConstraintLayout.LayoutParams
            if (anchorParams != null) {
                //宽大于等于高时按计算出的高度布局，否则铺满父布局
                if (videoWidth >= videoHeight) {
                    anchorParams.width = 0
                    anchorParams.height = clContainerRealHeight
                    params.height = clContainerRealHeight
                } else {
                    anchorParams.width = 0
                    anchorParams.height = 0
                    // Portrait video fills the parent and the 0x0 anchor stretches to all four edges.
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
            // Pins the container to all four edges of the layout, so with a computed height it
            // fills it, and when 0x0 it stretches to the parent.
            ConstraintSet().apply {
                clone(constraintLayout)

                connect(anchorContainer.id, ConstraintSet.TOP, 0, ConstraintSet.TOP)
                connect(anchorContainer.id, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM)
                connect(anchorContainer.id, ConstraintSet.LEFT, 0, ConstraintSet.LEFT)
                connect(anchorContainer.id, ConstraintSet.RIGHT, 0, ConstraintSet.RIGHT)
                applyTo(constraintLayout)
            }
        }
    }

    // No-op; sizing is done in onVideoRenderStart instead.
    override fun onRemoteVideoRenderStart(uid: Int) {
    }

    override fun onRealFirstFrameRender(streamUrl: String?) {
        //真实的第一帧
    }

    override fun onRemoteVideoSizeChanged(
        vWidth: Int,
        vHeight: Int
    ) {
        //这个流的视频尺寸
    }

}

/**
 * Sets the layout to full width and zero height, so it stays collapsed until onVideoRenderStart
 * sets a height. list is the stream count, and other counts add no container. Views are added in
 * reverse id order, but ids is filled in ascending order, which sets the render-window order for
 * initPlayer.
 */
private fun addVideoContainer(
    constraintLayout: ConstraintLayout,
    list: Int,
    ids: MutableList<FrameLayout>
) {
    (constraintLayout.layoutParams as? FrameLayout.LayoutParams)?.apply {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = 0
    }
    when (list) {
        1 -> {
            FrameLayout(constraintLayout.context).apply {
                id = R.id.live_hot_anchor1
            }.also {
                constraintLayout.addView(it)
                ids.add(it)
            }
        }
        2 -> {
            val anchor22 = FrameLayout(constraintLayout.context).apply {
                id = R.id.live_hot_anchor22
            }.also {
                constraintLayout.addView(it)
            }
            val anchor21 = FrameLayout(constraintLayout.context).apply {
                id = R.id.live_hot_anchor21
            }.also {
                constraintLayout.addView(it)
            }
            ids.add(anchor21)
            ids.add(anchor22)
        }
        4 -> {
            val anchor44 = FrameLayout(constraintLayout.context).apply {
                id = R.id.live_hot_anchor44
            }.also {
                constraintLayout.addView(it)
            }
            val anchor43 = FrameLayout(constraintLayout.context).apply {
                id = R.id.live_hot_anchor43
            }.also {
                constraintLayout.addView(it)
            }
            val anchor42 = FrameLayout(constraintLayout.context).apply {
                id = R.id.live_hot_anchor42
            }.also {
                constraintLayout.addView(it)
            }
            val anchor41 = FrameLayout(constraintLayout.context).apply {
                id = R.id.live_hot_anchor41
            }.also {
                constraintLayout.addView(it)
            }
            ids.add(anchor41)
            ids.add(anchor42)
            ids.add(anchor43)
            ids.add(anchor44)
        }
    }
}

/**
 * True when the plain or union linker manager is in mini mode on a non-empty channel that equals
 * channelId, or when channelId is null or empty. The plain manager is checked first. Example: mini
 * on any channel with channelId null gives true.
 */
fun checkMiniSameChannel(channelId: String?): Boolean {
    Log.e(logTag, "checkMiniSameChannel: channelId=$channelId, liveMini=${LiveLinkerManager.getInstance().mini} uliveMini=${LiveUnionLinkerManager.getInstance().mini}, liveChannelId=${LiveLinkerManager.getInstance().channelId}, uliveChannelId=${LiveUnionLinkerManager.getInstance().channelId}")

    if (LiveLinkerManager.getInstance().mini && !LiveLinkerManager.getInstance().channelId.isNullOrEmpty()
        && (LiveLinkerManager.getInstance().channelId == channelId || channelId.isNullOrEmpty())
    ) {
        return true
    } else if (LiveUnionLinkerManager.getInstance().mini && !LiveUnionLinkerManager.getInstance().channelId.isNullOrEmpty()
        && (LiveUnionLinkerManager.getInstance().channelId == channelId || channelId.isNullOrEmpty())
    ) {
        return true
    }
    return false
}

/**
 * Only a weak reference is kept; the layout's lifetime stays with the view tree.
 */
fun setLastConstraintLayout(
    constraintLayout: ConstraintLayout
) {
    lastConstraintLayout = WeakReference(constraintLayout)
}

/**
 * Restarts the last preview only when its playing tag is explicitly false; true or an unset tag
 * does nothing, and preview() may still stop early on its own checks.
 */
fun resume() {
    if (lastConstraintLayout?.get()?.getTag(R.id.live_hot_tag_playing) == false) {
        lastConstraintLayout?.get()?.also { it.preview() }
    }
}
