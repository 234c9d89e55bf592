/*
 * Renders a multi-anchor mix scuffle PK board: a grid of anchor tiles with video containers, a
 * countdown bar, a centre timer and PAG animations. Board data arrives either from the view model
 * when the room mode switches to PK mix scuffle, or from a MIX_SCUFFLE_BEGIN event. Either way it
 * passes through spiltHalfList, then updatePkData, then setList into the adapter and the room
 * manager, and a handler message then hands each tile's video container to Agora. Later EventBus
 * payloads are delayed 100 ms and then patch tiles in place by index. The XML attribute
 * mixScuffleRoomType picks which manager supplies pkId, uids and the room-mode listener.
 */
package os.imlive.main.ui.live.widget

import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.Html
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGView

import os.imlive.main.R
import os.imlive.main.data.im.payload.PayloadType
import os.imlive.main.data.im.payload.PayloadWrapper
import os.imlive.main.data.im.payload.live.UnionPKFightAnchor
import os.imlive.main.data.model.LinkVoiceWindow
import os.imlive.main.data.model.MixCriticalMomentIM
import os.imlive.main.data.model.MixScuffleBoard
import os.imlive.main.data.model.MixScuffleContributionInfo
import os.imlive.main.data.model.MixScuffleContributionParam
import os.imlive.main.data.model.MixScuffleOffline
import os.imlive.main.data.model.MixScuffleResult
import os.imlive.main.data.model.MixScuffleScoreChange
import os.imlive.main.data.model.MixScuffleReady
import os.imlive.main.data.model.MixScuffleUser
import os.imlive.main.data.model.UnionFightCrossWheelBean
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.notIn
import os.imlive.main.kt.printCallStack
import os.imlive.main.kt.toast
import os.imlive.main.pusher.agora.AgoraAgentDelegate
import os.imlive.main.pusher.agora.SubscribeOption
import os.imlive.main.ui.live.adapter.LiveUnionScufflePkAdapter
import os.imlive.main.ui.live.dialog.MixFightMultiResultDialog
import os.imlive.main.ui.live.dialog.RoomModule
import os.imlive.main.ui.live.manager.LiveLinkerManager
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager
import os.imlive.main.ui.live.manager.LiveUnionManager
import os.imlive.main.ui.live.widget.union.UnionPKCenterTimeView
import os.imlive.main.ui.live.widget.union.UnionPKProgressTimeView
import os.imlive.main.ui.live.widget.union.UnionPKStartView
import os.imlive.main.ui.live.widget.union.UnionRoomMode
import os.imlive.main.ui.widget.MiniRecyclerView
import os.imlive.main.vm.UnionLiveViewModel

import app.util.GlideUtils
import app.util.LogUtil

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The host must be an AppCompatActivity, because fragmentActivity casts context directly and any
 * other context type throws a ClassCastException on first use.
 */
class LiveUnionVideoScufflePkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        const val TAG = "agoraLiveUnionVideoScufflePkView"
        /**
         * onStatusChanged returns before doing any work for payload types not in this list.
         */
        val RELATED_PAYLOAD = listOf(
            PayloadType.MIX_SCUFFLE_BEGIN,
            PayloadType.MIX_SCUFFLE_CRITICAL_MOMENT,
            PayloadType.MIX_SCUFFLE_END,
            PayloadType.MIX_SCUFFLE_OFFLINE,
            PayloadType.MIX_SCUFFLE_RESULT,
            PayloadType.MIX_SCUFFLE_SCORE,
            PayloadType.MIX_SCUFFLE_TEAM_PROCESS,
            PayloadType.MIX_SCUFFLE_READY
        )
    }

    /**
     * realWidth and realHeight stay 0 until changeMini sets them, and resetItemSize is skipped
     * while either one is 0.
     */
    private var realWidth = 0
    private var realHeight = 0
    /**
     * Read when deciding whether to show the centre timer, the PK frame, the critical moment
     * animation and the result dialog; it is also copied into every tile's user.
     */
    var mini = false
    private val rvSelf by lazy { findViewById<MiniRecyclerView>(R.id.rvSelf) }

    private val unionPKStartView by lazy { findViewById<UnionPKStartView>(R.id.unionPKStartView) }
    private val unionPKProgressTimeView by lazy { findViewById<UnionPKProgressTimeView>(R.id.unionPKProgressTimeView) }
    private val unionPKCenterTimeView by lazy { findViewById<UnionPKCenterTimeView>(R.id.unionPKCenterTimeView) }
    private val acivPKBgRush by lazy { findViewById<AppCompatImageView>(R.id.acivPKBgRush) }
    private val pagUnionPkFrame by lazy { findViewById<PAGView>(R.id.pagUnionPkFrame) }
    private val pagCriticalMomentStart by lazy { findViewById<PAGView>(R.id.pagCriticalMomentStart) }
    /**
     * Kept so that a new critical moment cancels the pending hide from the previous one instead of
     * letting two timers race; it is also cancelled on detach.
     */
    private var criticalMomentDismissJob : Job? = null
    /**
     * showNewCriticalMomentPag can run many times on the same PAGView, so this flag stops a second
     * listener from being attached.
     */
    private var criticalMomentListenerAdded = false
    private val actvTipsRush by lazy { findViewById<AppCompatTextView>(R.id.actvTipsRush) }
    /**
     * Stays null until the first updatePkData call, so every safe call on it before then does
     * nothing.
     */
    private var selfAdapter: LiveUnionScufflePkAdapter? = null
    /**
     * Holds the tiles in display order, and its indices must match adapter positions, because
     * every notifyItemChanged call in this class uses an index from this list.
     */
    private val data = mutableListOf<MixScuffleUser>()
    private val fragmentActivity by lazy { context as AppCompatActivity }
    /**
     * Scoped to the activity, so it is shared with any other component in the same activity that
     * asks for UnionLiveViewModel.
     */
    private val vm by lazy {
        ViewModelProvider(fragmentActivity).get(UnionLiveViewModel::class.java)
    }
    /**
     * A no-arg Handler binds to the looper of the constructing thread; posting message 0 lets the
     * RecyclerView lay out new items before their view holders are looked up.
     */
    private val handler = UnionPkHandler()
    /**
     * Built lazily so that initListener adds, and onDetachedFromWindow removes, one and the same
     * lambda instance; a fresh lambda would not match on removal.
     */
    private val liveUnionRoomModeListener by lazy {
        { mode: UnionRoomMode ->
            setMode(mode)
        }
    }
    /**
     * Only setMode changes this, and it accepts only PK mix scuffle or QUEUE.
     */
    private var mode = UnionRoomMode.QUEUE
    /**
     * Room type 1 maps to ULIVE; 0 and any other value map to LIVE.
     */
    private val moduleType get() =  when (mixScuffleRoomType) {
        0 -> RoomModule.LIVE
        1 -> RoomModule.ULIVE
        else -> RoomModule.LIVE
    }
    /**
     * Not cached: it is read from the manager picked by room type, and setPKId writes to the same
     * manager.
     */
    private val pkId get() = if (mixScuffleRoomType == 0) LiveLinkerManager.instance.pkId else LiveUnionLinkerManager.instance.pkId
    /**
     * Set once in init from styled attribute index 0, defaulting to 0; every branch on 0 or 1 in
     * this class depends on it.
     */
    private var mixScuffleRoomType = 0
    /**
     * Holds one anchor uid per tile, in the same order as data, with 0 where the anchor is
     * missing; the handler reads it.
     */
    private val uids = mutableListOf<Long>()
    /**
     * Sent together with moduleType to mixScuffleBoard; it is the local anchor uid for type 0, the
     * union lid for type 1, and 0 otherwise.
     */
    private val unModuleId : Long get() {
        return when(mixScuffleRoomType) {
            0 -> LiveLinkerManager.instance.anchorUid
            1 -> LiveUnionManager.instance.lid
            else -> 0
        }
    }

    init {
        // The attribute must be read before initViewData runs, because initViewData passes the
        // room type on to the progress view.
        context.obtainStyledAttributes(attrs, R.styleable.LiveUnionVideoScufflePkView).let {
            mixScuffleRoomType = it.getInt(0, 0)
            it.recycle()
        }
        inflate(context, R.layout.view_live_union_video_scuffle_pk, this)
        initViewData()
        // EventBus throws if a subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        initListener()
    }

    private fun initListener() {
        when (mixScuffleRoomType) {
            // The listener set is chosen by room type; an unknown type yields null and no listener
            // is added.
            0 -> LiveLinkerManager.HolderInstance.unionRoomModeListener
            1 -> LiveUnionManager.HolderInstance.unionRoomModeListener
            else -> null
        }?.add(liveUnionRoomModeListener)

        unionPKProgressTimeView?.setUnionPKTimeListener(object : UnionPKProgressTimeView.UnionPKTimeListener {
            override fun acivPKBgRushVisible(visible: Boolean) {
                acivPKBgRush?.visibility = if (visible) VISIBLE else GONE
            }

            // Example: at 30 s in the full view, the centre timer appears and a frame is scheduled
            // because 30 % 10 == 0; at 25 s only updateUI runs; at 0 s the timer and frame are
            // hidden.
            override fun pk30Seconds(second: Int) {
                if (second < 1) {
                    unionPKCenterTimeView?.visibility = GONE
                    pagUnionPkFrame?.visibility = GONE
                } else if (second <= 30) {
                    if (!mini) {
                        if (unionPKCenterTimeView?.visibility != VISIBLE) {
                            unionPKCenterTimeView?.visibility = VISIBLE
                        }
                        // The frame starts only when it is not already visible, and only on
                        // multiples of 10 seconds, so it cannot restart while it is still on
                        // screen.
                        if (pagUnionPkFrame != null && pagUnionPkFrame.visibility != VISIBLE && second % 10 == 0) {
                            // The 100 ms delay runs on the activity lifecycle scope, so it is
                            // dropped if the activity is destroyed first.
                            fragmentActivity.lifecycleScope.launch {
                                delay(100)
                                showPkFrame()
                            }
                        }
                    }
                }
                // Runs for every tick, including values below 1 and above 30.
                unionPKCenterTimeView?.updateUI(second)
            }
        })
    }

    private fun initViewData() {
        unionPKProgressTimeView?.mixScuffleRoomType = mixScuffleRoomType
        GlideUtils.loadResourceId(context, R.mipmap.bg_pk_timer_rush_mix_scuffle, acivPKBgRush)
    }

    /**
     * The width is used as given; the height argument is used only in mini mode, while the full
     * view takes its item height from the live_union_pk_item_height dimension.
     */
    fun changeMini(mini: Boolean, width: Int, height: Int) {
        this.mini = mini
        rvSelf?.mini = mini
        realWidth = width
        val itemHeight = if (!mini) {
            fragmentActivity.resources.getDimension(R.dimen.live_union_pk_item_height).toInt()
        } else {
            height
        }
        realHeight = itemHeight
        // The existing layout params object is changed in place.
        rvSelf?.layoutParams?.let { layoutParam ->
            layoutParam.width = realWidth
            layoutParam.height = realHeight
        }
        if (realWidth > 0 && realHeight > 0) {
            resetItemSize(realWidth, realHeight)
        }

        for ((index, user) in data.withIndex()) {
            user.mini = mini
            // Each tile is rebound with the 300 payload after its user's mini flag is updated.
            selfAdapter?.notifyItemChanged(index, 300)
        }
        unionPKStartView?.mini = mini
        // The centre timer and PK frame are hidden on every switch; in the full view, pk30Seconds
        // brings the timer back on the next tick.
        unionPKProgressTimeView?.visibility = if (mini) GONE else VISIBLE
        unionPKCenterTimeView?.visibility = GONE
        pagUnionPkFrame?.visibility = GONE
        if (mini) pagCriticalMomentStart?.visibility = GONE
    }

    private fun setPKId(id: String?) {
        if (mixScuffleRoomType == 0) {
            LiveLinkerManager.instance.pkId = id
        } else {
            LiveUnionLinkerManager.instance.pkId = id
        }
    }

    /**
     * Only entries with an anchor uid above 0 get isSelf recalculated. When red has 3 or more
     * entries, the grid is in team mode: one column per red entry, the whole blue row, then the
     * whole red row. Otherwise blue and red are interleaved pairwise in 2 columns, so blue must
     * have at least as many entries as red. Example: blue [B1,B2] and red [R1,R2] give
     * B1,R1,B2,R2.
     */
    fun updatePkData(blueTeamAnchorList: List<MixScuffleUser>, redTeamAnchorList: List<MixScuffleUser>) {
        LogUtil.logInfoTagged(TAG, "updatePkData \n redTeamAnchorList(${redTeamAnchorList.size}个) = $redTeamAnchorList, \n blueTeamAnchorList(${blueTeamAnchorList.size}个) = $blueTeamAnchorList")
        uids.clear()
        blueTeamAnchorList.filter { (it.anchor?.uid ?: 0L) > 0 }.forEach {
            it.isSelf = isSelf(it)
        }

        redTeamAnchorList.filter { (it.anchor?.uid ?: 0L) > 0 }.forEach {
            it.isSelf = isSelf(it)
        }

        val isTeamMode = redTeamAnchorList.size >= 3
        // Cleared before the list is rebuilt; setList adds the uids of offline anchors back.
        selfAdapter?.alreadyAnimUids?.clear()
        rvSelf?.run {
            // The listener returns false, so touches on the outer view are not consumed.
            this@LiveUnionVideoScufflePkView.setOnTouchListener { v, event ->
                false
            }
            // The adapter is rebuilt only when it is missing or uses a different item layout, and
            // it is reattached to rvSelf when that happens.
            if (selfAdapter == null || selfAdapter?.layoutId != R.layout.item_live_union_pk_mix_multi) {
                selfAdapter = LiveUnionScufflePkAdapter(
                    R.layout.item_live_union_pk_mix_multi,
                    mixScuffleRoomType
                )
                adapter = selfAdapter
            }
        }
        // A new GridLayoutManager is set on every call, with the column count chosen by the
        // team-mode rule above.
        rvSelf?.layoutManager = GridLayoutManager(fragmentActivity, if (isTeamMode) redTeamAnchorList.size else 2)
        val toList = mutableListOf<MixScuffleUser>()
        if (isTeamMode) {
            //蓝队在上，红队在下
            toList.addAll(blueTeamAnchorList)
            uids.addAll(blueTeamAnchorList.map { it.anchor?.uid ?: 0L })
            toList.addAll(redTeamAnchorList)
            uids.addAll(redTeamAnchorList.map { it.anchor?.uid ?: 0L })
        } else {
            for (index in redTeamAnchorList.indices) {
                val elementAt = blueTeamAnchorList[index]
                toList.add(elementAt)
                uids.add(elementAt.anchor?.uid ?: 0L)
                val elementAt2 = redTeamAnchorList[index]
                toList.add(elementAt2)
                uids.add(elementAt2.anchor?.uid ?: 0L)
            }
        }
        setList(toList)

        // Queued after setList, so the handler looks up view holders only once the new list has
        // been submitted.
        handler.sendEmptyMessage(0)
    }

    /**
     * Chooses which local id to compare against by the user's moduleType string; any other module
     * type is never treated as self.
     */
    private fun isSelf(it: MixScuffleUser) =
        when (it.moduleType) {
            RoomModule.LIVE.name -> it.unModuleId == LiveLinkerManager.instance.anchorUid
            RoomModule.ULIVE.name -> it.unModuleId == LiveUnionManager.instance.lid
            else -> false
        }


    /**
     * Only PK_MIX_SCUFFLE does any work. It observes the board request with the activity as owner,
     * stores the pkId, maps period 1 to 2, period 2 to 4 and anything else to 5 for updateTime,
     * and then splits the live list into the two teams.
     */
    private fun layoutPK() {
        LogUtil.logInfoTagged(TAG, "layoutPK mode = $mode")
        when (mode) {
            UnionRoomMode.PK_MIX_SCUFFLE -> vm.mixScuffleBoard(unModuleId, moduleType).observe(fragmentActivity) {
                if (it.isSucces && it.data != null) {
                    val data = it.data!!
                    setPKId(data.pkId)
                    unionPKProgressTimeView?.changePbType(1)
                    unionPKProgressTimeView?.updateTime(
                        data.remainSecond, when (data.period) {
                            1 -> 2
                            2 -> 4
                            else -> 5
                        }
                    )
                    if (!data.liveList.isNullOrEmpty()) {
                        data.liveList?.forEach {user ->
                            if (user.offline){
                                // Offline anchors are added to alreadyAnimUids before the list is
                                // split.
                                selfAdapter?.alreadyAnimUids?.add(user.anchor?.uid?:0L)
                            }
                        }
                        // spiltHalfList acts only on non-empty lists of even length.
                        spiltHalfList(data.liveList)
                    }
                }
            }

            UnionRoomMode.QUEUE -> {
            }

            else -> {
            }
        }
    }

    /**
     * adapterCount counts tile pairs. Example: 6 tiles at 1080×600 give 360×300 each, 4 tiles give
     * 540×300, and 2 tiles give 540×600. Any other pair count leaves the item size unchanged.
     */
    private fun resetItemSize(realWidth: Int, realHeight: Int) {
        val adapterCount = data.size / 2
        selfAdapter?.let {
            when(adapterCount) {
                1 -> {
                    it.itemWidth = realWidth / 2
                    it.itemHeight = realHeight
                }
                2 -> {
                    it.itemWidth = realWidth / 2
                    it.itemHeight = realHeight / 2
                }
                3 -> {
                    it.itemWidth = realWidth / 3
                    it.itemHeight = realHeight / 2
                }
                else -> {
                }
            }
        }
    }

    private fun pkBegin() {
    }

    /**
     * Sets each listed uid's playback volume in Agora; a null list does nothing.
     */
    private fun setFightAnchorVolume(list: List<UnionPKFightAnchor>?) {
        list?.forEach {
            AgoraAgentDelegate.adjustUserPlaybackSignalVolumeEx(it.uid.toInt(), it.volume)
        }
    }

    /**
     * Builds the voice window for the target manager, using a placeholder with uid -1 when there
     * is none. Otherwise it applies the manager's volume and maps the mute flag to 1 or 0. Call
     * users without userInfo are dropped, and each remaining user gets its own volume applied
     * before the list is stored in LiveUnionLinkerManager.
     */
    private fun setLinkVoiceTarget(targetCall: UnionFightCrossWheelBean) {
        val targetManagerInfo = targetCall.targetManagerInfo
        val targetManager = if (targetManagerInfo == null) {
            LinkVoiceWindow(
                -1,
                "暂无主持",
                null,
                false,
                0,
                0,
                0,
                true,
                0L,
                false
            )
        } else {
            AgoraAgentDelegate.adjustUserPlaybackSignalVolumeEx(targetManagerInfo.uid.toInt(), targetCall.targetManagerVolume)
            LinkVoiceWindow(
                targetManagerInfo.uid,
                targetManagerInfo.name,
                targetManagerInfo.avatar,
                targetManagerInfo.hideUser,
                if (targetCall.targetManagerMuteMic) 1 else 0,
                targetCall.targetManagerVolume,
                0, true, 0L, false
            )
        }
        LiveUnionLinkerManager.instance.linkVoiceTargetManager = targetManager
        val targetUser = (targetCall.targetCallUserInfoList ?: emptyList()).mapNotNull { callUserInfo ->
            callUserInfo.userInfo?.let { userInfo ->
                AgoraAgentDelegate.adjustUserPlaybackSignalVolumeEx(userInfo.uid.toInt(), callUserInfo.volume)
                LinkVoiceWindow(
                    userInfo.uid,
                    userInfo.name,
                    userInfo.avatar,
                    userInfo.hideUser,
                    callUserInfo.mikeStatus,
                    callUserInfo.volume,
                    0,
                    false, 0L, false
                )
            }
        }
        LiveUnionLinkerManager.instance.setLinkVoiceTargetUser(targetUser.toMutableList())
    }

    /**
     * Rebinds every tile, then reposts message 0 so the video containers are collected and handed
     * to Agora again.
     */
    fun backgroundReconnect() {
        rvSelf?.adapter?.notifyDataSetChanged()
        handler.sendEmptyMessage(0)
    }

    //结束
    fun mixScuffleEnd() {
        // Leaves PK voice and restores normal remote video: type 0 defers to updateRemoteView, and
        // type 1 subscribes only to the union's live user. Finally pkId is reset to an empty
        // string.
        unionPKProgressTimeView?.updateTime(0, 4)
        //退出语音
        AgoraAgentDelegate.exitPkVoice()
        when (mixScuffleRoomType) {
            0 -> LiveLinkerManager.instance.updateRemoteView()
            1 -> {
                val liveUserId = LiveUnionManager.instance.liveUserId
                val subscribeOption = SubscribeOption.Builder()
                    .uid(liveUserId.toInt())
                    .build()
                AgoraAgentDelegate.changeLiveUsers(listOf(liveUserId.toInt()), listOf(subscribeOption))
            }
        }
        setPKId("")
    }

    private fun showPkFrame() {
        // The method returns before showing anything when the mode is a scuffle or round PK mode.
        if (mode.isPkScuffle() || mode.isPkRound()) return
        pagUnionPkFrame?.visibility = VISIBLE
        val adapterCount = data.size / 2
        // Only PK_TEAM and PK_TEAM_OUT choose an asset: the 6p file when there are 3 pairs,
        // otherwise the 2p file. Any other mode gives an empty path, so the view is shown and
        // later hidden with nothing loaded.
        val filePath = when (mode) {
            UnionRoomMode.PK_TEAM -> {
                if (adapterCount == 3) {
                    "pag/union_pk_frame_team_6p.pag"
                } else {
                    "pag/union_pk_frame_team_2p.pag"
                }
            }
            UnionRoomMode.PK_TEAM_OUT -> {
                if (adapterCount == 3) {
                    "pag/union_pk_frame_team_6p.pag"
                } else {
                    "pag/union_pk_frame_team_2p.pag"
                }
            }
            else -> {
                ""
            }
        }
        pagUnionPkFrame?.setScaleMode(3)
        val pagView = pagUnionPkFrame
        val ctx: Context? = context
        if (filePath.isNotEmpty() && ctx != null && pagView != null) {
            //先从assets加载，失败再按路径加载
            var file: PAGFile? = PAGFile.Load(ctx.assets, filePath)
            if (file == null) {
                file = PAGFile.Load(filePath)
            }
            if (file == null) {
                LogUtil.logInfoTagged("PAG", "pag load error file = $file")
            } else {
                val composition = PAGComposition.Make(file.width(), file.height())
                file.setTimeStretchMode(0)
                composition.addLayer(file)
                pagView.setComposition(composition)
                pagView.setRepeatCount(0)
                // A new no-op listener is attached on each call.
                pagView.addListener(object : PAGView.PAGViewListener {
                    override fun onAnimationCancel(view: PAGView?) {}

                    override fun onAnimationEnd(view: PAGView?) {}

                    override fun onAnimationRepeat(view: PAGView?) {}

                    override fun onAnimationStart(view: PAGView?) {}

                    override fun onAnimationUpdate(view: PAGView?) {}
                })
                pagView.play()
            }
        }
        // Hides the frame after a countDownCoroutines timer started with 1, whether or not a file
        // loaded.
        1.countDownCoroutines {
            pagUnionPkFrame?.visibility = GONE
        }
    }


    private fun showNewCriticalMomentPag(){
        // The animation is loaded and played even in mini mode, but the view is made visible only
        // in the full view.
        if (!mini) pagCriticalMomentStart?.visibility = VISIBLE
        val pagView = pagCriticalMomentStart
        val ctx: Context? = context
        if ("pag/mix_pk_critical_moment_start.pag".isNotEmpty() && ctx != null && pagView != null) {
            var file: PAGFile? = PAGFile.Load(ctx.assets, "pag/mix_pk_critical_moment_start.pag")
            if (file == null) {
                file = PAGFile.Load("pag/mix_pk_critical_moment_start.pag")
            }
            if (file == null) {
                LogUtil.logInfoTagged("PAG", "pag load error file = $file")
            } else {
                val composition = PAGComposition.Make(file.width(), file.height())
                file.setTimeStretchMode(0)
                composition.addLayer(file)
                pagView.setComposition(composition)
                pagView.setRepeatCount(0)
                if (!criticalMomentListenerAdded) {
                    criticalMomentListenerAdded = true
                    pagView.addListener(object : PAGView.PAGViewListener {
                        override fun onAnimationCancel(view: PAGView?) {}

                        override fun onAnimationEnd(view: PAGView?) {}

                        override fun onAnimationRepeat(view: PAGView?) {}

                        override fun onAnimationStart(view: PAGView?) {}

                        override fun onAnimationUpdate(view: PAGView?) {}
                    })
                }
                pagView.play()
            }
        }
        // Any earlier hide job is cancelled so the newest critical moment controls when the view
        // disappears.
        criticalMomentDismissJob?.cancel()
        criticalMomentDismissJob = 3.countDownCoroutines(fragmentActivity) {
            pagCriticalMomentStart?.visibility = GONE
        }
    }

    /**
     * Splits the live list into blue and red halves before calling updatePkData. Example: with
     * half 1, [a,b] gives [a] and [b]; with half 2, [a,b,c,d] gives blue [a,d] and red [b,c]; with
     * half 3, [a..f] gives blue [a,b,c] and red [f,e,d], which updatePkData then treats as team
     * mode. Odd-sized or empty lists are ignored.
     */
    private fun spiltHalfList(it: List<MixScuffleUser>?) {
        LogUtil.logInfoTagged(TAG, "spiltHalfList it(${it?.size?:0}) = $it")
        if (!it.isNullOrEmpty() && it.size % 2 == 0) {
            val half = it.size / 2
            val toList1: List<MixScuffleUser>
            val toList2 : List<MixScuffleUser>
            when (half) {
                1 -> {
                    toList1 = it.subList(0, half)
                    toList2 = it.subList(half, it.size)
                }

                2 -> {
                    val a11 = it[0]
                    val a12 = it[it.size - 1]
                    toList1 = mutableListOf(a11, a12)
                    toList2 = mutableListOf(it[1], it[it.size - 2])
                }

                else -> {
                    toList1 = it.subList(0, half)
                    toList2 = it.subList(half, it.size).reversed()
                }
            }
            updatePkData( toList1, toList2)
        }
    }

    /**
     * Replaces data with a copy of the list, then rebuilds the contribution params in the same
     * order using the current pkId. Both callers set pkId before splitting for this reason. The
     * manager receives this same data list object, so later in-place edits to tiles are visible
     * through it.
     */
    private fun setList(list: MutableList<MixScuffleUser>?) {
        if (list.isNullOrEmpty()) return
        val toMutableList = list.toMutableList()
        data.let {
            it.clear()
            it.addAll(toMutableList)
        }
        selfAdapter?.contributionParamList?.clear()
        for ((index, mixSuffleUser) in data.withIndex()) {
            LogUtil.logInfoTagged(TAG, "setList 设置列表数据前添加已淘汰主播 uid -> offline = ${mixSuffleUser.offline}, uid = ${mixSuffleUser.anchor?.uid}")
            if (mixSuffleUser.offline){
                // An anchor with no uid is recorded as 0.
                selfAdapter?.alreadyAnimUids?.add(mixSuffleUser.anchor?.uid?:0L)
            }
            selfAdapter?.contributionParamList?.add(
                MixScuffleContributionParam(
                    moduleType = mixSuffleUser.moduleType,
                    pkId = pkId,
                    unModuleId = mixSuffleUser.unModuleId,
                    name = mixSuffleUser.anchor?.name,
                    isSelf = mixSuffleUser.isSelf
                )
            )
            // Each user takes the view's current mini flag, so tiles match the size set by
            // changeMini.
            mixSuffleUser.mini = this.mini
        }
        LogUtil.logInfoTagged(TAG, "setList 添加进已淘汰主播列表 alreadyAnimUids = ${selfAdapter?.alreadyAnimUids}")
        if (realWidth > 0 && realHeight > 0) {
            resetItemSize(realWidth, realHeight)
        }
        selfAdapter?.setList(data)
        when (mixScuffleRoomType) {
            0 -> LiveLinkerManager.instance.mixScuffleList = data
            1 -> LiveUnionManager.instance.mixScuffleList = data
        }
    }

    /**
     * Rebinds every position whose index and user satisfy the predicate, passing the given
     * payload.
     */
    private fun setListPayload(payload: Any, p: (Int, MixScuffleUser) -> Boolean) {
        for ((index, mixSuffleUser) in data.withIndex()) {
            if (p(index, mixSuffleUser)) {
                selfAdapter?.notifyItemChanged(index, payload)
            }
        }
    }


    inner class UnionPkHandler: Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // For each uid position it looks up the view holder at that layout position.
                // Holders that are not laid out yet are skipped, so initPlayer can receive fewer
                // containers than there are uids, while the manager still receives the full uid
                // list.
                0 -> {
                    LogUtil.logInfoTagged(TAG, "handleMessage uids = $uids, data size = ${data.size}, rvSelf is null = ${rvSelf == null}")
                    val list = mutableListOf<FrameLayout>()
                    for (index in uids.indices){
                        val holder = rvSelf?.findViewHolderForLayoutPosition(index)
                        val itemView = holder?.itemView
                        val rtcLayout = itemView?.findViewById<FrameLayout>(R.id.flRtc)
                        LogUtil.logInfoTagged(TAG, "handleMessage i = $index, uid = ${uids[index]}, holder = $holder, itemView = $itemView, rtcLayout = ${rtcLayout}")
                        rtcLayout?.let { frameLayout ->
                            LogUtil.logInfoTagged(TAG, "handleMessage i = $index, uid = ${uids[index]}, frameLayout = [${frameLayout.width}, ${frameLayout.height}]")
                            list.add(frameLayout)
                        }
                    }
                    AgoraAgentDelegate.initPlayer(list)
                    if (mixScuffleRoomType == 0){
                        LiveLinkerManager.instance.changeMixScuffleUnionLiveUsers(uids)
                    } else if (mixScuffleRoomType == 1){
                        LiveUnionLinkerManager.instance.changeMixScuffleUnionLiveUsers(uids)
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Undoes what init and initListener set up, and stops any pending hide of the critical moment
     * animation.
     */
    override fun onDetachedFromWindow() {
        EventBus.getDefault().unregister(this)
        criticalMomentDismissJob?.cancel()
        criticalMomentDismissJob =null
        when (mixScuffleRoomType) {
            0 -> LiveLinkerManager.HolderInstance.unionRoomModeListener
            1 -> LiveUnionManager.HolderInstance.unionRoomModeListener
            else -> null
        }?.remove(liveUnionRoomModeListener)
        super.onDetachedFromWindow()
    }

    private fun setMode(it: UnionRoomMode) {
        // Other modes are ignored and mode keeps its last accepted value. QUEUE hides the PK
        // frame; PK mix scuffle calls layoutPK.
        if (it.isPKMixScuffle() || it.isQueue()) {
            printCallStack("agora setmode old = $mode, new = $it", 10)
            mode = it
            when (mode) {
                UnionRoomMode.QUEUE -> {
                    pagUnionPkFrame?.visibility = GONE
                }

                else ->layoutPK()
            }
        }
    }

    /**
     * Matches follow records to tiles by anchor uid, copies the follow flag, and rebinds only
     * matched tiles with payload 2; tiles without an anchor are skipped.
     */
    private fun fetchAnchorFollowState() {
        vm.getAnchorFollow().observe(fragmentActivity) {
            if (it.isSucces && null != it.data) {
                val anchors = it.data!!
                data.forEachIndexed { index, user ->
                    var isFollow = false
                    for (follow in anchors) {
                        if (null != user.anchor && follow.uid == user.anchor!!.uid) {
                            isFollow = true
                            user.follow = follow.follow
                            break
                        }
                    }
                    if (isFollow) {
                        selfAdapter?.notifyItemChanged(index, 2)
                    }
                }
            }

        }
    }

    /**
     * Skips wrappers that list the current user's uid in excludes. Handling runs on the activity
     * lifecycle scope after a 100 ms delay. CRITICAL_MOMENT, OFFLINE and RESULT cast their payload
     * directly, so those payloads must have the expected class or the cast throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onStatusChanged(wrapper: PayloadWrapper<*>?) {
        wrapper ?: return
        if (wrapper.excludes?.contains(UserManager.getInstance().myUid) == true) return
        if (wrapper.payloadType.notIn(RELATED_PAYLOAD)) return
        LogUtil.logInfoTagged(TAG, "onStatusChanged payloadType = ${wrapper.payloadType}, payload = ${wrapper.payload}")
        fragmentActivity.lifecycleScope.launch {
            delay(100)
            when (wrapper.payloadType) {
                // pkId is set before spiltHalfList so that setList captures it in the contribution
                // params; follow state is fetched after the tiles exist.
                PayloadType.MIX_SCUFFLE_BEGIN -> {
                    unionPKProgressTimeView?.changePbType(1)
                    (wrapper.payload as? MixScuffleBoard)?.let { item ->
                        setPKId(item.pkId)
                        unionPKProgressTimeView?.updateTime(item.remainSecond, 2)
                        spiltHalfList(item.liveList)
                    }
                    unionPKStartView?.update(UnionPKStartView.ViewType.PK_MIX_SCUFFLE)
                    fetchAnchorFollowState()
                }

                PayloadType.MIX_SCUFFLE_CRITICAL_MOMENT -> {
                    (wrapper.payload as MixCriticalMomentIM).let { item ->
                        unionPKProgressTimeView?.updateTime(
                            item.remainSecond ?: 0,
                            when (item.enterCriticalMoment) {
                                // A null enterCriticalMoment counts as false: 7 is passed, the
                                // tips are hidden and no animation plays.
                                true -> 6
                                else -> 7
                            }
                        )
                        if (item.enterCriticalMoment == true) {
                            showNewCriticalMomentPag()
                        }
                        actvTipsRush?.text = Html.fromHtml(item.text ?: "")
                        actvTipsRush?.visibility = if (item.enterCriticalMoment == true) VISIBLE else GONE
                    }
                }

                PayloadType.MIX_SCUFFLE_END -> {
                    mixScuffleEnd()
                }

                // Marks matching tiles offline with payload 16. If the eliminated unit is this
                // room's own anchor uid or union lid, checked against both managers, the room mode
                // is reset and the PK is ended locally.
                PayloadType.MIX_SCUFFLE_OFFLINE -> {
                    (wrapper.payload as MixScuffleOffline).let { item ->
                        data.forEachIndexed { index, mixSuffleUser ->
                            if (item.unModuleId == mixSuffleUser.unModuleId) {
                                mixSuffleUser.offline = true
                                selfAdapter?.notifyItemChanged(index, 16)
                            }
                        }
                        if (item.unModuleId == LiveLinkerManager.instance.anchorUid || item.unModuleId == LiveUnionManager.instance.lid) {
                            if (mixScuffleRoomType == 0) {
                                LiveLinkerManager.instance.mode = UnionRoomMode.LIVE_NORMAL
                            } else if (mixScuffleRoomType == 1) {
                                LiveUnionManager.instance.unionRoomMode = UnionRoomMode.QUEUE
                            }
                            mixScuffleEnd()
                        }
                    }
                }

                PayloadType.MIX_SCUFFLE_RESULT -> {
                    (wrapper.payload as MixScuffleResult).let { item ->
                        unionPKProgressTimeView?.updateTime(item.remainSecond, if (item.enterInteractPeriod) 4 else 5)
                        if (!mini) MixFightMultiResultDialog.show(fragmentActivity, item)
                    }
                }

                // For each rank entry, every matching tile gets its style and rank, but only the
                // tile matching the event's own unModuleId gets the new score. Its contributor
                // list is replaced 100 ms later through rvSelf, so if rvSelf is null that step
                // never runs.
                PayloadType.MIX_SCUFFLE_SCORE -> {
                    (wrapper.payload as? MixScuffleScoreChange)?.let { it ->
                        //rankData遍历
                        for (score in it.rankData) {
                            data.forEachIndexed { index, mixSuffleUser ->
                                if (score.unModuleId == mixSuffleUser.unModuleId) {
                                    mixSuffleUser.showStyle = score.showStyle
                                    mixSuffleUser.rank = score.rank
                                    if (it.unModuleId == mixSuffleUser.unModuleId) {
                                        mixSuffleUser.score = it.score
                                    }
                                    selfAdapter?.notifyItemChanged(index, 4)
                                }
                            }
                        }

                        //延时100再修改
                        rvSelf?.postDelayed({
                            data.forEachIndexed { index, it1 ->
                                if (it.unModuleId == it1.unModuleId) {
                                    it1.userList?.clear()
                                    it.userList.forEach { user ->
                                        it1.userList?.add(
                                            MixScuffleContributionInfo(user.appUserInfoMsg, user.score)
                                        )
                                    }
                                    selfAdapter?.notifyItemChanged(index, 512)
                                }
                            }
                        }, 100)
                    }
                }

                PayloadType.MIX_SCUFFLE_READY -> {
                    (wrapper.payload as? MixScuffleReady)?.let {
                        // Shows the ready notice as a toast only when one is present.
                        it.readyNotice?.let { it1 -> toast(it1) }
                    }
                }

                else -> {}
            }
        }
    }
}
