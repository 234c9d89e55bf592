/*
 * A ConstraintLayout that shows the union live room's video, either as a plain RTC frame in queue
 * mode or as one of three PK panels, with a small floating "mini" form on top of either. The room
 * mode comes from a listener registered with LiveUnionManager and goes into the mode setter, which
 * picks a layout routine. Each PK routine toggles the child views, sizes this view's
 * RelativeLayout params and the visible PK child through resetPkWidthHeight, and reports the
 * content height to the LiveUnionVideoViewListener. Switching to mini goes through the mini
 * setter, which can refuse and ask the listener to exit or hang up instead. EventBus registration
 * and the mode listener are added at construction, re-added on attach and removed on detach.
 */
package os.imlive.main.ui.live.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.LogUtil
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.model.event.LiveMiniViewStatusEvent
import os.imlive.main.data.repository.KV
import os.imlive.main.kt.getDimen
import os.imlive.main.kt.getDp
import os.imlive.main.pusher.agora.RtcConfig
import os.imlive.main.ui.MainActivity
import os.imlive.main.ui.live.dialog.LiveMiniCloseTipsDialog
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager
import os.imlive.main.ui.live.manager.LiveUnionManager
import os.imlive.main.ui.live.widget.union.UnionRoomMode
import os.imlive.main.util.DensityUtil
import os.imlive.main.vm.UnionLiveViewModel

class LiveUnionVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val logTagRtc = "AgoraLiveUnionPlayerVideoView"
    /**
     * Public so the host can put the RTC render view into it; it is only visible in queue layout.
     */
    val flRtc by lazy { findViewById<FrameLayout>(R.id.flRtc) }
    private val viewPk by lazy { findViewById<LiveUnionVideoPkView>(R.id.viewPk) }
    private val viewCrossPk by lazy { findViewById<LiveUnionVideoCrossPkView>(R.id.viewCrossPk) }
    private val viewScufflePk by lazy { findViewById<LiveUnionVideoScufflePkView>(R.id.viewScufflePk) }
    private val gpMini by lazy { findViewById<Group>(R.id.gpMini) }
    private val acivCloseMini by lazy { findViewById<AppCompatImageView>(R.id.acivCloseMini) }
    private val acivMuteMini by lazy { findViewById<AppCompatImageView>(R.id.acivMuteMini) }
    private val gpFinishedMini by lazy { findViewById<Group>(R.id.gpFinishedMini) }
    private val acivFinishedMini by lazy { findViewById<AppCompatImageView>(R.id.acivFinishedMini) }
    var liveUnionVideoViewListener: LiveUnionVideoViewListener? = null
    /**
     * The view must be built with a FragmentActivity context, because pkHeightMini below reads
     * this property during construction.
     */
    private val fragmentActivity by lazy { context as FragmentActivity }
    private val vm by lazy { ViewModelProvider(fragmentActivity).get(UnionLiveViewModel::class.java) }

    /**
     * Mini widths in pixels: fullWidthMini is used for portrait queue video, notFullWidthMini for
     * landscape video or any PK mode. fullHeightMini only supplies a fallback aspect ratio when
     * the video size is unknown.
     */
    val fullWidthMini = getDp(100)
    val notFullWidthMini = getDp(195)
    val fullHeightMini = getDp(145)
    /**
     * Used as videoHeightPk for PK modes other than PK_MIX, so it sets the aspect ratio of the
     * mini window in those modes.
     */
    val pkHeightMini =
        fragmentActivity.resources.getDimension(R.dimen.live_union_pk_item_height).toInt()

    /**
     * Kept in a field so the same lambda instance can be removed and re-added to the manager's
     * listener list.
     */
    private val liveUnionRoomModeListener:(UnionRoomMode)->Unit = {
        mode = it
    }

    /**
     * Assigning the current value does nothing, so a repeated mode event does not re-layout. QUEUE
     * re-lays out with the last stored topMargin and video size.
     */
    var mode: UnionRoomMode = UnionRoomMode.QUEUE
        set(newValue) {
            if (newValue == field) {
                return
            }
            field = newValue
            // PK_MIX_SCUFFLE uses the scuffle panel, PK_SCUFFLE uses the plain PK panel with the
            // scuffle height, and any other mode uses the plain PK panel with the default PK
            // height.
            when (newValue) {
                UnionRoomMode.QUEUE -> {
                    layout(topMargin, videoWidth, videoHeight)
                }
                UnionRoomMode.PK_MIX -> {
                    layoutCrossPK()
                }
                UnionRoomMode.PK_MIX_SCUFFLE -> {
                    layoutScufflePK()
                }
                UnionRoomMode.PK_SCUFFLE -> {
                    layoutPK(getDimen(R.dimen.live_union_pk_mix_multi_scuffle_height))
                }
                else -> {
                    layoutPK()
                }
            }
        }

    /**
     * The last values given to layout or layoutAfterRender; they are reused whenever the mode or
     * mini state changes later.
     */
    var topMargin = 0
    var videoWidth = 0
    var videoHeight = 0
    /**
     * Written by resetPkWidthHeight and read by getVideoWH to get the mini aspect ratio in PK
     * modes.
     */
    var videoWidthPk = 0
    var videoHeightPk = 0
    /**
     * Entering mini needs a pulled stream or the current user on a manager seat, and MainActivity
     * as the previous activity. If either check fails the field stays false, and the listener is
     * asked to hang up (voice room) or exit.
     */
    var mini = false
        set(newValue) {
            if (newValue) {
                if ((streamPulled || isManagerOnSeat()) && previousActivityIsMain()) {
                    // This passes true explicitly because the field is still false at this point;
                    // in queue mode it does nothing and layoutMini does the sizing.
                    resetPkWidthHeight(true)
                    field = newValue
                    liveUnionVideoViewListener?.onMiniChanged(newValue)
                    layoutMini()
                    LiveUnionLinkerManager.getInstance().mini = true
                    // Assigning through the private setter pushes the saved mute choice to the
                    // linker manager and the mute icon.
                    audioMute = KV.getBoolean("videoFloatWindowAudioMute", false)

                } else {
                    if (FloatingApplication.getInstance().isLiveVoice) {
                        liveUnionVideoViewListener?.onHangUpLianMai()
                    } else {
                        liveUnionVideoViewListener?.onExitLive()
                    }
                }
            } else {
                // Leaving mini restores full-size PK params, then layoutAfterRender re-runs the
                // current mode's layout with the stored sizes. Remote audio is turned back on
                // whatever the saved mute choice is.
                resetPkWidthHeight(false)
                field = newValue
                layoutAfterRender(topMargin, videoWidth, videoHeight)
                LiveUnionLinkerManager.getInstance().mini = false
                LiveUnionLinkerManager.getInstance().setRemoteAudioPlayEnable(true)
            }
        }

    /**
     * Each assignment applies the value to remote audio playback, updates the icon and persists it
     * in KV, and the setter is private so only this view changes it.
     */
    var audioMute = false
        private set(value) {
            LiveUnionLinkerManager.getInstance().setRemoteAudioPlayEnable(!value)
            acivMuteMini?.setImageResource(if (value) R.mipmap.ic_mute_live_mini else R.mipmap.ic_unmute_live_mini)
            KV.setBoolean("videoFloatWindowAudioMute", value)
            field = value
        }

    /**
     * Set from outside; it is one of the two conditions that allow the mini setter to switch to
     * mini.
     */
    var streamPulled = false


    /**
     * Inflate must run before initViewData, since the lazy findViewById lookups used there need
     * the inflated children.
     */
    init {
        View.inflate(context, R.layout.view_live_union_video, this)
        initViewData()
        EventBus.getDefault().register(this)
        initListener()
    }

    /**
     * When the "don't show again" flag is stored the view exits at once; otherwise it shows the
     * close-tips dialog, whose answer comes back as a LiveMiniViewStatusEvent.
     */
    private fun acivCloseClick() {
        if (KV.getBoolean("closeFloatWindowNotShow", false)) {
            liveUnionVideoViewListener?.onExitLive()

        } else {
            LiveMiniCloseTipsDialog.Companion.newInstance()
                .show(fragmentActivity.supportFragmentManager, LiveMiniCloseTipsDialog::class.java.simpleName)
        }
    }

    /**
     * The same listener is removed and then added again in onAttachedToWindow, so attaching after
     * construction does not register it twice.
     */
    private fun initListener() {

        LiveUnionManager.HolderInstance.unionRoomModeListener.add(liveUnionRoomModeListener)
    }

    private fun initViewData() {
        acivCloseMini?.setOnClickListener {
            if (FloatingApplication.getInstance().isLiveVoice) {
                liveUnionVideoViewListener?.onHangUpLianMai()
            } else {
                acivCloseClick()
            }
        }
        acivMuteMini?.setOnClickListener {
            audioMute = !audioMute
        }
    }

    /**
     * True when the linker manager's self-manager seat list has any entry.
     */
    private fun isManagerOnSeat(): Boolean {
        return !LiveUnionLinkerManager.getInstance().linkVoiceSelfManagerList.isEmpty()
    }

    /**
     * In mini, miniOption runs first and may call onExitLive when the previous activity is not
     * MainActivity. The reported height here is the RTC config video height, not a dimension
     * resource.
     */
    private fun layoutCrossPK() {
        if (mini) {
            miniOption()
        }
        flRtc?.isVisible = false
        gpMini?.isVisible = mini
        gpFinishedMini?.isVisible = false
        viewPk?.isVisible = false
        viewScufflePk?.isVisible = false
        LogUtil.logInfoTagged("agoraviewpk", "f")
        LogUtil.logInfoTagged(logTagRtc, "layoutCrossPK:resetLayout topMargin=$topMargin")
        resetPkWidthHeight(mini)
        liveUnionVideoViewListener?.measureChanged(
            RtcConfig.getVideoHeight()
        )
        viewCrossPk?.isVisible = true
    }

    /**
     * Inside apply, topMargin resolves to the layout params' field, not this view's topMargin
     * property. Params are changed only when the parent uses RelativeLayout.LayoutParams.
     */
    private fun layoutMini() {
        gpMini?.isVisible = true
        gpFinishedMini?.isVisible = false
        LogUtil.logInfoTagged(logTagRtc, "layoutMini:resetLayout-videoWidth=$videoWidth, videoHeight=$videoHeight")
        val widthHeightMini = getWidthHeightMini()
        (layoutParams as? RelativeLayout.LayoutParams)?.apply {
            width = widthHeightMini.first
            height = widthHeightMini.second
            topMargin = 0
        }
        LogUtil.logInfoTagged("agoraviewpk", "g width=${widthHeightMini.first} height=${widthHeightMini.second}")
    }

    /**
     * The default height is used for every PK mode except PK_SCUFFLE, which passes the scuffle
     * height.
     */
    private fun layoutPK(pkHeight: Int = getDimen(R.dimen.live_union_pk_height)) {
        if (mini) {
            miniOption()
        }
        flRtc?.isVisible = false
        gpMini?.isVisible = mini
        gpFinishedMini?.isVisible = false
        viewCrossPk?.isVisible = false
        viewScufflePk?.isVisible = false
        LogUtil.logInfoTagged(logTagRtc, "layoutPK:resetLayout topMargin=$topMargin")
        resetPkWidthHeight(mini)
        liveUnionVideoViewListener?.measureChanged(pkHeight)
        viewPk?.isVisible = true
        LogUtil.logInfoTagged("agoraviewpk", "e")
    }

    private fun layoutScufflePK() {
        if (mini) {
            miniOption()
        }
        flRtc?.isVisible = false
        gpMini?.isVisible = mini
        gpFinishedMini?.isVisible = false
        viewPk?.isVisible = false
        viewCrossPk?.isVisible = false
        LogUtil.logInfoTagged("agoraviewpk", "layoutScufflePK")
        LogUtil.logInfoTagged(logTagRtc, "layoutCrossPK:resetLayout topMargin=$topMargin")
        resetPkWidthHeight(mini)
        liveUnionVideoViewListener?.measureChanged(
            getDimen(R.dimen.live_union_pk_mix_multi_scuffle_height)
        )
        viewScufflePk?.isVisible = true
    }

    /**
     * Same steps as the mini setter's success path, but without the stream or seat check and
     * without touching the mini field; the layout routines call it only when mini is already true.
     */
    private fun miniOption() {
        if (previousActivityIsMain()) {
            liveUnionVideoViewListener?.onMiniChanged(true)
            layoutMini()
            LiveUnionLinkerManager.getInstance().mini = true
            audioMute = KV.getBoolean("videoFloatWindowAudioMute", false)
        } else {
            liveUnionVideoViewListener?.onExitLive()
        }
    }

    /**
     * Non-Activity contexts count as false, which in the mini setter leads to the exit or hang-up
     * path.
     */
    private fun previousActivityIsMain(): Boolean {
        var result = false
        if (context is Activity) {
            result =
                FloatingApplication.getInstance().findPreviousActivity((context as Activity).javaClass) is MainActivity
        }
        return result
    }

    /**
     * Does nothing in QUEUE mode. Full size: width is the screen width and height depends on mode;
     * PK_MIX uses RtcConfig.getVideoHeight(). Mini: size comes from getWidthHeightMini. For
     * example, with a 1080px screen, pkHeightMini 600 and notFullWidthMini 585, the mini height is
     * 585*600/1080 = 325.
     */
    private fun resetPkWidthHeight(mini: Boolean) {
        if (mode.isNotQueue()) {
            videoWidthPk = DensityUtil.getScreenWidth()
            videoHeightPk = if (mode.isPkMix()) {
                RtcConfig.getVideoHeight()
            } else {
                pkHeightMini
            }

            LogUtil.logInfoTagged(
                "agoraLiveUnionVideoPkView", "resetPkWidthHeight:resetLayout-videoWidthPk=$videoWidthPk, " +
                        "videoHeightPk=$videoHeightPk, mini=$mini"
            )
            val pkWidth: Int
            val pkHeight: Int
            // This local shadows the property, which is why the full-size branch reads
            // this.topMargin.
            val topMargin: Int
            if (mini) {
                val widthHeightMini = getWidthHeightMini()
                pkWidth = widthHeightMini.first
                pkHeight = widthHeightMini.second
                topMargin = 0
            } else {
                pkWidth = videoWidthPk
                pkHeight = if (mode.isPkMix()) {
                    RtcConfig.getVideoHeight()
                } else if (mode.isPKMixScuffle() || mode.isPkScuffle()) {
                    getDimen(R.dimen.live_union_pk_mix_multi_scuffle_height)
                } else {
                    getDimen(R.dimen.live_union_pk_height)
                }
                topMargin = this.topMargin
            }
            LogUtil.logInfoTagged(
                "agoraLiveUnionVideoPkView", "resetPkWidthHeight:resetLayout-pkWidth=$pkWidth, " +
                        "pkHeight=$pkHeight, mini=$mini"
            )
            (layoutParams as? RelativeLayout.LayoutParams)?.apply {
                width = pkWidth
                height = pkHeight
                this.topMargin = topMargin
            }
            LogUtil.logInfoTagged("agoraviewpk", "h width=$pkWidth height=$pkHeight")
            // PK_MIX resizes the cross PK view and PK_MIX_SCUFFLE the scuffle view. PK_SCUFFLE and
            // every other PK mode fall to the plain PK view.
            if (mode.isPkMix()) {
                viewCrossPk?.apply {
                    layoutParams?.apply {
                        width = pkWidth
                        height = pkHeight
                    }
                    viewCrossPk?.changeMini(mini, pkWidth, pkHeight)
                }
            } else if(mode.isPKMixScuffle()){
                viewScufflePk?.apply {
                    layoutParams?.apply {
                        width = pkWidth
                        height = pkHeight
                    }
                    viewScufflePk?.changeMini(mini, pkWidth, pkHeight)
                }
            } else {
                viewPk?.apply {
                    layoutParams?.apply {
                        width = pkWidth
                        height = pkHeight
                    }
                    viewPk?.changeMini(mini, pkWidth, pkHeight)
                    LogUtil.logInfoTagged("agoraviewpk", "d pkWidth=${pkWidth} pkHeight=${pkHeight}")
                }
            }
        }
    }

    private fun getVideoWH(): Pair<Int, Int> {
        return if (mode.isQueue()) Pair(videoWidth, videoHeight) else Pair(videoWidthPk, videoHeightPk)
    }

    /**
     * A zero width or height falls back to the 100x145 dp ratio, which also keeps the division
     * below from dividing by zero. For example, queue video 720x1280 is portrait, so width is
     * fullWidthMini and height is width*1280/720, with integer truncation.
     */
    fun getWidthHeightMini(): Pair<Int, Int> {
        var (videoWidth, videoHeight) = getVideoWH()
        if (videoWidth == 0 || videoHeight == 0) {
            videoWidth = fullWidthMini
            videoHeight = fullHeightMini
            LogUtil.logInfoTagged(logTagRtc, "getWidthHeightMini:resetLayout- w:" +
                        "0-h:0 -> videoWidth=" +
                        "$videoWidth, videoHeight=$videoHeight")
        }
        val width = if (mode.isNotQueue()) {
            notFullWidthMini
        } else {
            if (videoWidth > videoHeight) {
                notFullWidthMini
            } else {
                fullWidthMini
            }
        }
        val height = width * videoHeight / videoWidth

        LogUtil.logDebugWithTag(logTagRtc, "getWidthHeightMini- mode=$mode, " +
                "videoWidth=$videoWidth, videoHeight=$videoHeight, width=$width, height=$height")

        return Pair(width, height)
    }

    /**
     * Reads the mode from LiveUnionManager rather than this view's mode field; modes other than
     * the two mixed PK modes do nothing.
     */
    fun backgroundReconnect(){
        if (LiveUnionManager.getInstance().unionRoomMode == UnionRoomMode.PK_MIX){
            viewCrossPk?.backgroundReconnect()
        }else if (LiveUnionManager.getInstance().unionRoomMode == UnionRoomMode.PK_MIX_SCUFFLE){
            viewScufflePk?.backgroundReconnect()
        }
    }

    /**
     * For landscape video the width matches the parent (-1) and the height keeps the aspect ratio.
     * For example, a 1080px screen with 1280x720 video gives 1080*720/1280 = 607. Square, portrait
     * or 0x0 video fills the parent with no top margin, so no division by zero occurs. In mini,
     * miniOption sizes from the values just stored.
     */
    fun layout(topMargin: Int, videoWidth: Int, videoHeight: Int) {
        viewPk?.isVisible = false
        viewCrossPk?.isVisible = false
        viewScufflePk?.isVisible = false
        flRtc?.isVisible = true
        this.topMargin = topMargin
        this.videoWidth = videoWidth
        this.videoHeight = videoHeight
        LogUtil.logInfoTagged("agoraviewpk", "-a viewPk?.isVisible = false mini$mini videoWidth=$videoWidth, videoHeight=$videoHeight")
        LogUtil.logInfoTagged(logTagRtc, "layout:resetLayout-videoWidth=$videoWidth, " +
                "videoHeight=$videoHeight, topMargin=$topMargin, mini=$mini")
        if (!mini) {
            gpMini?.isVisible = false
            (layoutParams as? RelativeLayout.LayoutParams)?.apply {
                if (videoWidth > videoHeight) {
                    width = -1
                    height = DensityUtil.getScreenWidth() * videoHeight / videoWidth
                    this.topMargin = topMargin
                    LogUtil.logInfoTagged("agoraviewpk", "a height=${DensityUtil.getScreenWidth() * videoHeight / videoWidth}")
                } else {
                    width = -1
                    height = -1
                    this.topMargin = 0
                    LogUtil.logInfoTagged("agoraviewpk", "b")
                }
            }
        } else {
            LogUtil.logInfoTagged("agoraviewpk", "c")
            miniOption()
        }
    }

    /**
     * Unlike the mode setter, this always re-runs the layout for the current mode, even if the
     * mode has not changed.
     */
    fun layoutAfterRender(topMargin: Int, videoWidth: Int, videoHeight: Int) {
        this.topMargin = topMargin
        this.videoWidth = videoWidth
        this.videoHeight = videoHeight
        LogUtil.logInfoTagged(logTagRtc, "layoutAfterRender:resetLayout-videoWidth=$videoWidth, " +
                "videoHeight=$videoHeight, topMargin=$topMargin, mini=$mini")
        // PK_SCUFFLE gets the scuffle height here, as in the mode setter.
        when (mode) {
            UnionRoomMode.QUEUE -> {
                layout(topMargin, videoWidth, videoHeight)
            }
            UnionRoomMode.PK_MIX -> {
                layoutCrossPK()
            }
            UnionRoomMode.PK_MIX_SCUFFLE -> {
                layoutScufflePK()
            }
            UnionRoomMode.PK_SCUFFLE -> {
                layoutPK(getDimen(R.dimen.live_union_pk_mix_multi_scuffle_height))
            }
            else -> {
                layoutPK()
            }
        }
    }

    /**
     * Only the cross PK view receives the destroy call.
     */
    fun onDestroy() {
        viewCrossPk?.onDestroy()
    }

    /**
     * The isRegistered check avoids a second register after the one in init.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        LiveUnionManager.HolderInstance.unionRoomModeListener.remove(liveUnionRoomModeListener)
        LiveUnionManager.HolderInstance.unionRoomModeListener.add(liveUnionRoomModeListener)
    }

    /**
     * Unregistering here means a detached view no longer receives status events or mode changes
     * until it is attached again.
     */
    override fun onDetachedFromWindow() {
        EventBus.getDefault().unregister(this)
        LiveUnionManager.HolderInstance.unionRoomModeListener.remove(liveUnionRoomModeListener)
        super.onDetachedFromWindow()
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread. Status 0 stores the "don't show again" flag
     * and exits, 1 exits, 2 repeats the close click, and any other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onStatusChanged(liveMiniViewStatusEvent: LiveMiniViewStatusEvent) {
        when (liveMiniViewStatusEvent.status) {
            0 -> {
                KV.setBoolean("closeFloatWindowNotShow", true)
                liveUnionVideoViewListener?.onExitLive()
            }
            1 -> {
                liveUnionVideoViewListener?.onExitLive()
            }
            2 -> {
                acivCloseClick()
            }
        }
    }

    /**
     * Forwarded only to the cross PK view.
     */
    fun resetTimer() {
        viewCrossPk?.resetTimer()
    }

    /**
     * measureChanged receives the height in pixels that the current layout occupies: the RTC
     * config height for PK_MIX, otherwise a PK dimension resource.
     */
    interface LiveUnionVideoViewListener {

        fun measureChanged(height: Int)

        /**
         * 退出直播间
         */
        fun onExitLive()

        /**
         * 挂断连麦
         */
        fun onHangUpLianMai()

        /**
         * 视图变化监听
         */
        fun onMiniChanged(mini: Boolean)

    }
}
