/*
 * A live-stream video container that switches between a full-screen size, a partial-height size
 * and a small floating mini window, and between single, side-by-side and two mixed PK layouts. It
 * reacts to union room mode changes from LiveLinkerManager and to LiveMiniViewStatusEvent from
 * EventBus by showing the matching child views and resizing its own RelativeLayout params.
 * fullLayout and notFullLayout store the video size and margins, and layout() and
 * getWidthHeightMini later reuse them. Mini mode only takes hold after setStreamPulled(true) and
 * when MainActivity lies beneath; otherwise the listener is told to exit or hang up. The mute
 * choice is kept in KV.
 */
package os.imlive.main.ui.live.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity

import org.greenrobot.eventbus.ThreadMode

import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.model.event.LiveMiniViewStatusEvent
import os.imlive.main.data.repository.KV
import os.imlive.main.kt.getDp
import os.imlive.main.pusher.agora.AgoraAgentDelegate
import os.imlive.main.pusher.agora.RtcConfig
import os.imlive.main.ui.MainActivity
import os.imlive.main.ui.live.dialog.LiveMiniCloseTipsDialog
import os.imlive.main.ui.live.manager.LiveLinkerManager
import os.imlive.main.ui.live.widget.union.UnionRoomMode
import os.imlive.main.ui.live.widget.union.UnionRoomMode.LIVE_COOPERATE
import os.imlive.main.ui.live.widget.union.UnionRoomMode.LIVE_NORMAL
import os.imlive.main.ui.live.widget.union.UnionRoomMode.LIVE_PK
import os.imlive.main.ui.live.widget.union.UnionRoomMode.PK_MIX
import os.imlive.main.ui.live.widget.union.UnionRoomMode.PK_MIX_SCUFFLE
import os.imlive.main.util.DensityUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import app.util.GlideUtils
import app.util.LogUtil

/**
 * The context must be a FragmentActivity, because fragmentActivity casts it lazily when the
 * close-tips dialog or the cover image needs it.
 */
class LiveVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val logTagRtc = "AgoraLivePlayerVideoView"

    /**
     * The JvmName annotations give the lazy getters their own JVM names, so they don't clash with
     * the explicit getFlSingle, getFlLeft and getFlRight functions at the end of the class.
     */
    @get:JvmName("flSingleView")
    private val flSingle: FrameLayout? by lazy { findViewById(R.id.flSingle) }
    @get:JvmName("flLeftView")
    private val flLeft: FrameLayout? by lazy { findViewById(R.id.flLeft) }
    @get:JvmName("flRightView")
    private val flRight: FrameLayout? by lazy { findViewById(R.id.flRight) }

    private val viewScufflePk: LiveUnionVideoScufflePkView? by lazy {
        findViewById(R.id.viewScufflePk)
    }

    private val viewCrossPk: LiveUnionVideoCrossPkView? by lazy { findViewById(R.id.viewCrossPk) }

    private val gpMini: Group? by lazy { findViewById(R.id.gpMini) }
    private val acivCloseMini: AppCompatImageView? by lazy { findViewById(R.id.acivCloseMini) }
    private val acivMuteMini: AppCompatImageView? by lazy { findViewById(R.id.acivMuteMini) }
    private val gpFinishedMini: Group? by lazy { findViewById(R.id.gpFinishedMini) }
    private val acivFinishedMini: AppCompatImageView? by lazy { findViewById(R.id.acivFinishedMini) }

    /**
     * The last size passed to fullLayout or notFullLayout. Zero means unknown: layout() then picks
     * the full layout, and getWidthHeightMini replaces it with the default mini size.
     */
    var videoWidth = 0
    var videoHeight = 0
    var videoWidthPk = 0
    var videoHeightPk = 0
    /**
     * Stored by notFullLayout so that layout() can restore the partial layout after leaving mini.
     * When not mini, pkHeight is also the height handed to the PK child views.
     */
    var topMargin = 0
    var pkHeight = 0

    private val fragmentActivity: FragmentActivity by lazy { context as FragmentActivity }

    private var liveFinish = false//是否直播结束

    private var mini = false

    private var streamPulled = false// 开始拉流

    private var audioMute = false//小窗口是否静音

    /**
     * Mini sizes are in pixels converted from dp. A portrait single stream gets 100 wide, while
     * landscape or multi-stream gets 195. The 145 height only supplies a fallback aspect ratio.
     */
    private val singleFullWidthMini = getDp(100)
    private val singleNotFullWidthMini = getDp(195)
    private val leftRightWidthMini = getDp(195)
    private val singleFullHeightMini = getDp(145)

    /**
     * The lambda is built once, so the same instance is added in init and removed in
     * onDetachedFromWindow; a fresh lambda would not match on remove.
     */
    private val liveUnionRoomModeListener: (UnionRoomMode) -> Unit by lazy {
        { mode: UnionRoomMode -> setMode(mode) }
    }

    /**
     * Starts as LIVE_NORMAL, so setMode ignores a first LIVE_NORMAL callback and leaves the
     * inflated visibility as it is.
     */
    private var mode: UnionRoomMode = LIVE_NORMAL

    var liveVideoViewListener: LiveVideoViewListener? = null

    init {
        inflate(context, R.layout.view_live_video, this)
        initViewData()
        // Paired with the unregister and listener removal in onDetachedFromWindow.
        EventBus.getDefault().register(this)
        LiveLinkerManager.HolderInstance.unionRoomModeListener.add(liveUnionRoomModeListener)
    }

    private fun initViewData() {
        // During a voice link-mic session the close button hangs up the link instead of leaving
        // the live room.
        acivCloseMini?.setOnClickListener {
            if (FloatingApplication.getInstance().isLiveVoice) {
                liveVideoViewListener?.onHangUpLianMai()
            } else {
                acivCloseClick()
            }
        }
        // Flips the current state; setAudioMute also saves the new value for the next mini window.
        acivMuteMini?.setOnClickListener { setAudioMute(!audioMute) }
    }

    private fun acivCloseClick() {
        // This flag is only set by status 0 of LiveMiniViewStatusEvent. Once it is set, exit
        // happens at once; otherwise the dialog asks, and its answer returns through
        // onStatusChanged.
        val closeFloatWindowNotShow = KV.getBoolean("closeFloatWindowNotShow", false)
        if (closeFloatWindowNotShow) {
            liveVideoViewListener?.onExitLive()
        } else {
            LiveMiniCloseTipsDialog.Companion.newInstance().show(
                    fragmentActivity.supportFragmentManager,
                    LiveMiniCloseTipsDialog::class.java.simpleName
            )
        }
    }

    /**
     * Entering mini needs a pulled stream and MainActivity beneath; failing that, the session ends
     * instead of shrinking. Leaving mini restores the full or partial layout from the stored
     * sizes. It also turns remote audio back on, while the saved mute flag stays in KV for the
     * next mini window.
     */
    fun setMini(mini: Boolean) {
        if (mini) {
            if (streamPulled && previousActivityIsMain()) {
                changeMini(true)
                this.mini = true
                this.liveVideoViewListener?.onMiniChanged(true)
                layoutMini()
                LiveLinkerManager.instance.mini = true
                setAudioMute(KV.getBoolean("videoFloatWindowAudioMute", false))
            } else {
                if (FloatingApplication.getInstance().isLiveVoice) {
                    liveVideoViewListener?.onHangUpLianMai()
                } else {
                    liveVideoViewListener?.onExitLive()
                }
            }
        } else {
            changeMini(false)
            this.mini = false
            layout()
            LiveLinkerManager.instance.mini = false
            LiveLinkerManager.instance.setRemoteAudioPlayEnable(true)
        }
    }

    /**
     * widthHeight mini
     *
     * @return width to height
     */
    fun getWidthHeightMini(): Pair<Int, Int> {
        // Starts from the stored video size; the two mixed PK modes replace it with the RTC config
        // size or with the screen width and scuffle dimension. Here the branch uses this view's
        // mode, but the width choice below reads the manager's mode.
        var videoWidthLocal = videoWidth
        var videoHeightLocal = videoHeight
        if (mode.isPkMix()) {
            videoWidthLocal = RtcConfig.getVideoWidth()
            videoHeightLocal = RtcConfig.getVideoHeight()
        } else if (mode.isPKMixScuffle()) {
            videoWidthLocal = DensityUtil.getScreenWidth()
            videoHeightLocal = fragmentActivity.resources
                .getDimension(R.dimen.live_union_pk_mix_multi_scuffle_height)
                .toInt()
        }

        // This fallback also keeps the division below from dividing by zero.
        if (videoWidthLocal == 0 || videoHeightLocal == 0) {
            videoWidthLocal = singleFullWidthMini
            videoHeightLocal = singleFullHeightMini
        }

        val width: Int = when (LiveLinkerManager.instance.mode) {
            LIVE_NORMAL -> {
                if (videoWidthLocal > videoHeightLocal) {
                    singleNotFullWidthMini
                } else {
                    singleFullWidthMini
                }
            }
            LIVE_PK, LIVE_COOPERATE, PK_MIX -> {
                leftRightWidthMini
            }
            PK_MIX_SCUFFLE -> {
                singleNotFullWidthMini
            }
            else -> {
                singleFullWidthMini
            }
        }
        // The height keeps the video aspect ratio, with integer division. At 3x density,
        // LIVE_NORMAL 720x1280 is portrait, so width=300 and height=300*1280/720=533. Landscape
        // 1280x720 gives width=585 and height=585*720/1280=329.
        val height = width * videoHeightLocal / videoWidthLocal
        LogUtil.logDebugWithTag(
                logTagRtc,
                "getWidthHeightMini-videoWidthLocal=" + videoWidthLocal + ", videoHeightLocal=" + videoHeightLocal + ", mode=" + LiveLinkerManager.instance.mode + ", width=" + width + ", height=" + height
        )
        return Pair(width, height)
    }

    private fun previousActivityIsMain(): Boolean {
        // A non-Activity context yields false, so every attempt to go mini from such a context
        // ends the live instead.
        return if (context is Activity) {
            (FloatingApplication.getInstance().findPreviousActivity(
                (context as Activity).javaClass
            ) is MainActivity)
        } else false
    }

    private fun layoutMini() {
        gpMini?.visibility = VISIBLE
        gpFinishedMini?.visibility = GONE
        // Passing false only clears the flag; it does not touch the Agora engine.
        setLiveFinish(false)
        LogUtil.logInfoTagged(
                logTagRtc,
                "layoutMini:resetLayout-videoWidth=" + videoWidth + ", videoHeight=" + videoHeight
        )
        // Only a RelativeLayout parent is resized; under any other parent the size stays unchanged
        // while the mini controls are still shown.
        val lp: RelativeLayout.LayoutParams? = layoutParams as? RelativeLayout.LayoutParams
        if (lp != null) {
            val (first, second) = getWidthHeightMini()
            lp.width = first
            lp.height = second
            lp.topMargin = 0
        }
    }

    /**
     * Acts only in mini mode. It shows the finished overlay and destroys the Agora engine through
     * setLiveFinish(true).
     */
    fun gpFinishedShow() {
        LogUtil.logDebug("AgoraLivePlayerVideoView gpFinishedShow $mini")
        if (mini) {
            gpFinishedMini?.visibility = VISIBLE
            setLiveFinish(true)
            val anchor = LiveLinkerManager.instance.anchor
            if (anchor != null) {
                var coverUrl: String? = null
                val rectangleCoverUrl = anchor.live?.rectangleCoverUrl
                // Prefers the non-empty rectangle cover, then falls back to the user avatar. When
                // both are missing, a null URL goes to Glide with the default background as
                // placeholder. A null anchor leaves the image untouched.
                if (rectangleCoverUrl != null && rectangleCoverUrl.isNotEmpty()) {
                    coverUrl = rectangleCoverUrl
                } else {
                    if (anchor.userBase != null) {
                        coverUrl = anchor.userBase?.avatar
                    }
                }
                GlideUtils.loadWithPlaceholderId(
                    fragmentActivity,
                    coverUrl,
                    acivFinishedMini,
                    R.mipmap.default_live_bg
                )
            }
        }
    }

    /**
     * Passes the target size to both PK child views whatever the current mode. Outside mini they
     * get the screen width and the stored pkHeight.
     */
    private fun changeMini(mini: Boolean) {
        val widthMini: Int
        val heightMini: Int
        if (mini) {
            val widthHeightMini = getWidthHeightMini()
            widthMini = widthHeightMini.first
            heightMini = widthHeightMini.second
        } else {
            widthMini = DensityUtil.getScreenWidth()
            heightMini = pkHeight
        }

        viewCrossPk?.changeMini(mini, widthMini, heightMini)
        viewScufflePk?.changeMini(mini, widthMini, heightMini)
    }

    /**
     * notFullLayout
     *
     * @param pkHeightLocal     pk height local
     * @param topMarginLocal    top margin local
     * @param videoWidthLocal   video width local
     * @param videoHeightLocal  video height local
     */
    fun notFullLayout(
        pkHeightLocal: Int,
        topMarginLocal: Int,
        videoWidthLocal: Int,
        videoHeightLocal: Int
    ) {
        LogUtil.logInfoTagged(
                logTagRtc,
                "notFullLayout:resetLayout-pkHeight=" + pkHeightLocal + ", topMargin=" + topMarginLocal + ", videoWidth=" + videoWidthLocal + ", videoHeight=" + videoHeightLocal + ", mini=" + mini
        )
        // These values are stored even in mini mode, so that a later layout() after leaving mini
        // uses the latest sizes.
        this.topMargin = topMarginLocal
        this.pkHeight = pkHeightLocal
        this.videoWidth = videoWidthLocal
        this.videoHeight = videoHeightLocal
        if (!mini) {
            gpMini?.visibility = GONE
            val lp: RelativeLayout.LayoutParams? = layoutParams as? RelativeLayout.LayoutParams
            if (lp != null) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp.height = pkHeightLocal
                lp.topMargin = topMarginLocal
            }
        } else {
            // In mini mode the size change re-checks the mini conditions, and the live may exit if
            // the stream is not pulled yet.
            miniOption()
        }
    }

    /**
     * fullLayout
     *
     * @param videoWidthLocal   video width local
     * @param videoHeightLocal  video height local
     */
    fun fullLayout(videoWidthLocal: Int, videoHeightLocal: Int) {
        LogUtil.logInfoTagged(
                logTagRtc,
                "fullLayout:resetLayout-videoWidth=" + videoWidthLocal + ", videoHeight=" + videoHeightLocal + ", mini=" + mini
        )
        // Only the size is stored here; pkHeight and topMargin keep their earlier values for a
        // later partial layout.
        this.videoWidth = videoWidthLocal
        this.videoHeight = videoHeightLocal
        if (!mini) {
            gpMini?.visibility = GONE
            val lp: RelativeLayout.LayoutParams? = layoutParams as? RelativeLayout.LayoutParams
            if (lp != null) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                lp.topMargin = 0
            }
        } else {
            miniOption()
        }
    }

    private fun layout() {
        // Portrait or unknown video fills the parent, and landscape uses the stored partial
        // height. For example, 720x1280 or 0x0 gives full, while 1280x720 gives notFullLayout with
        // the stored pkHeight and topMargin.
        if (videoWidth == 0 || videoHeight == 0 || videoWidth < videoHeight) {
            fullLayout(videoWidth, videoHeight)
        } else {
            notFullLayout(pkHeight, topMargin, videoWidth, videoHeight)
        }
    }

    /**
     * Same as the mini branch of setMini, but without changeMini or setting this.mini (it is
     * already true here). On failure it always exits, with no voice hang-up branch.
     */
    private fun miniOption() {
        if (streamPulled && previousActivityIsMain()) {
            liveVideoViewListener?.onMiniChanged(true)
            layoutMini()
            LiveLinkerManager.instance.mini = true
            setAudioMute(KV.getBoolean("videoFloatWindowAudioMute", false))
        } else {
            liveVideoViewListener?.onExitLive()
        }
    }

    private fun setAudioMute(audioMute: Boolean) {
        // The engine, the icon, KV and the field are updated together, so the next click flips
        // from the value applied here.
        LiveLinkerManager.instance.setRemoteAudioPlayEnable(!audioMute)
        acivMuteMini?.setImageResource(if (audioMute) R.mipmap.ic_mute_live_mini else R.mipmap.ic_unmute_live_mini)
        KV.setBoolean("videoFloatWindowAudioMute", audioMute)
        this.audioMute = audioMute
    }

    /**
     * setLiveFinish
     *
     * @param liveFinish live finish 直播已结束
     */
    @Suppress("SameParameterValue")
    private fun setLiveFinish(liveFinish: Boolean) {
        // Destroying the engine is final for this session; layoutMini passes false only to clear
        // the flag.
        if (liveFinish) {
            AgoraAgentDelegate.destroyAgora()
        }
        this.liveFinish = liveFinish
    }

    private fun setMode(mode: UnionRoomMode) {
        // Repeated notifications of the same mode are ignored. Unhandled modes still update the
        // field but leave the visibilities as they were.
        if (mode == this.mode) return

        this.mode = mode
        when (mode) {
            LIVE_NORMAL -> {
                flSingle?.visibility = VISIBLE
                flLeft?.visibility = GONE
                flRight?.visibility = GONE
                viewCrossPk?.visibility = GONE
                viewScufflePk?.visibility = GONE
                layout()
            }
            LIVE_PK, LIVE_COOPERATE -> {
                flLeft?.visibility = VISIBLE
                flRight?.visibility = VISIBLE
                flSingle?.visibility = GONE
                viewCrossPk?.visibility = GONE
                viewScufflePk?.visibility = GONE
                layout()
            }
            PK_MIX -> {
                viewCrossPk?.visibility = VISIBLE
                flSingle?.visibility = GONE
                flLeft?.visibility = GONE
                flRight?.visibility = GONE
                viewScufflePk?.visibility = GONE
                // The PK child view gets its size before layout() resizes this container.
                changeMini(mini)
                layout()
            }
            PK_MIX_SCUFFLE -> {
                viewScufflePk?.visibility = VISIBLE
                flSingle?.visibility = GONE
                flLeft?.visibility = GONE
                flRight?.visibility = GONE
                viewCrossPk?.visibility = GONE
                changeMini(mini)
                layout()
            }
            else -> {}
        }
    }

    fun backgroundReconnect() {
        // Uses the manager's mode rather than this view's mode; other modes do nothing.
        if (LiveLinkerManager.instance.mode == PK_MIX) {
            viewCrossPk?.backgroundReconnect()
        } else if (LiveLinkerManager.instance.mode == PK_MIX_SCUFFLE) {
            viewScufflePk?.backgroundReconnect()
        }
    }

    fun mixFightEnd() {
        viewCrossPk?.mixFightEnd()
    }

    fun mixScuffleEnd() {
        viewScufflePk?.mixScuffleEnd()
    }

    fun resetTimer() {
        viewCrossPk?.resetTimer()
    }

    fun onDestroy() {
        // Only the cross-PK child is told to clean up here.
        viewCrossPk?.onDestroy()
    }

    override fun onDetachedFromWindow() {
        // Undoes both registrations made in init, so that neither the bus nor the manager keeps
        // calling a detached view.
        EventBus.getDefault().unregister(this)
        LiveLinkerManager.HolderInstance.unionRoomModeListener.remove(liveUnionRoomModeListener)
        super.onDetachedFromWindow()
    }

    /**
     * MAIN_ORDERED delivers on the main thread through the queue, even when the event is posted
     * from the main thread. Status values other than 0, 1 and 2 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onStatusChanged(liveMiniViewStatusEvent: LiveMiniViewStatusEvent) {
        // 0: remember the choice and exit, 1: exit, 2: handle like the close button
        when (liveMiniViewStatusEvent.status) {
            0 -> {
                KV.setBoolean("closeFloatWindowNotShow", true)
                liveVideoViewListener?.onExitLive()
            }
            1 -> {
                liveVideoViewListener?.onExitLive()
            }
            2 -> {
                acivCloseClick()
            }
        }
    }

    interface LiveVideoViewListener {
        /**
         * In this class it is only called with true, when mini mode takes effect; leaving mini
         * does not call it.
         */
        fun onMiniChanged(mini: Boolean)
        fun onExitLive()
        fun onHangUpLianMai()
    }

    /********************* setter && getter *********************/

    fun getLiveFinish(): Boolean {
        return liveFinish
    }

    fun getMini(): Boolean {
        return mini
    }

    fun getStreamPulled(): Boolean {
        return streamPulled
    }

    /**
     * Must be set to true before setMini(true) or any mini size update, otherwise those calls end
     * the live.
     */
    fun setStreamPulled(streamPulled: Boolean) {
        this.streamPulled = streamPulled
    }

    fun getFlSingle():FrameLayout? {
        return flSingle
    }

    fun getFlLeft():FrameLayout? {
        return flLeft
    }

    fun getFlRight():FrameLayout? {
        return flRight
    }
}
