/*
 * Shows a cross-room PK video panel: a grid of anchor video cells for two teams, plus a score bar,
 * kill-moment widget, contribution board, result animation and fire-up effects. A
 * MIX_MODULE_FIGHT_BEGIN event calls layoutPK, which fetches the fight board through MixFightVM.
 * pkBegin then refreshes the panel widgets, and updatePkData orders the anchors into data and
 * uids. It then posts message 0 to UnionPkHandler, which collects each cell's flRtc FrameLayout
 * and hands the layouts and uids to AgoraAgentDelegate. mixFightRoomType picks which room manager
 * singletons hold shared state (volumes, pkId, cross module). EventBus and the room-mode listener
 * are registered in init and removed in onDetachedFromWindow.
 */
package os.imlive.main.ui.live.widget

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.util.LogUtil
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGTimeStretchMode
import org.libpag.PAGView
import os.imlive.main.R
import os.imlive.main.data.http.param.CrossFightModule
import os.imlive.main.data.http.param.FightAnchor
import os.imlive.main.data.im.payload.PayloadType
import os.imlive.main.data.im.payload.PayloadWrapper
import os.imlive.main.data.model.LinkVoiceWindow
import os.imlive.main.data.model.MixFightBeginIM
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.notIn
import os.imlive.main.kt.printCallStack
import os.imlive.main.pusher.agora.AgoraAgentDelegate
import os.imlive.main.pusher.agora.RtcConfig
import os.imlive.main.pusher.agora.SubscribeOption
import os.imlive.main.ui.dynamic.vm.MixFightVM
import os.imlive.main.ui.live.adapter.LiveUnionCrossPkAdapter
import os.imlive.main.ui.live.dialog.RoomModule
import os.imlive.main.ui.live.manager.LiveLinkerManager
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager
import os.imlive.main.ui.live.manager.LiveUnionManager
import os.imlive.main.ui.live.widget.union.UnionRoomMode
import os.imlive.main.ui.widget.MiniRecyclerView

/**
 * Hosts the PK panel layout; mixFightRoomType comes from the first styleable attribute and decides
 * whether LiveLinkerManager or the LiveUnion managers are read and written.
 */
class LiveUnionVideoCrossPkView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * These lazy lookups run on first access; init inflates the layout before any of them is
     * touched, so they resolve against the inflated children.
     */
    private val rvSelf by lazy { findViewById<MiniRecyclerView>(R.id.rvSelf) }
    internal val pkKillMoment by lazy { findViewById<PKKillMomentView>(R.id.pkKillMoment) }
    internal val livePKContributionView by lazy { findViewById<PKContributionView>(R.id.livePKContributionView) }
    internal val livePKView by lazy { findViewById<LivePKView>(R.id.livePKView) }
    private val pagCriticalMomentStart by lazy { findViewById<PAGView>(R.id.pagCriticalMomentStart) }
    internal val pkAnimViewCrossPK by lazy { findViewById<PKAnimView>(R.id.pkAnimViewCrossPK) }
    internal val fireUpSelf by lazy { findViewById<PKFireUpView>(R.id.fireUpSelf) }
    internal val fireUpTarget by lazy { findViewById<PKFireUpView>(R.id.fireUpTarget) }
    /**
     * Null until the first updatePkData creates it, so notify calls made through it before then do
     * nothing.
     */
    internal var selfAdapter: LiveUnionCrossPkAdapter? = null

    /**
     * Anchors in grid order; after updatePkData its positions match the uids list and the
     * RecyclerView layout positions.
     */
    internal val data = mutableListOf<FightAnchor>()
    /**
     * The host context must be an AppCompatActivity; any other context fails with a
     * ClassCastException on first access.
     */
    internal val fragmentActivity: AppCompatActivity by lazy { context as AppCompatActivity }
    /**
     * Scoped to the activity, so this view shares the view model instance with anything else that
     * asks the same activity for MixFightVM.
     */
    private val vm: MixFightVM by lazy {
        ViewModelProvider(fragmentActivity).get(MixFightVM::class.java)
    }

    /**
     * Created with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that constructs the view.
     */
    @Suppress("LeakingThis")
    private val handler = UnionPkHandler()

    /**
     * Held lazily so the exact same lambda instance is added in initListener and later removed in
     * onDetachedFromWindow; removal depends on that identity.
     */
    private val liveUnionRoomModeListener: (UnionRoomMode) -> Unit by lazy {
        { newMode: UnionRoomMode -> mode = newMode }
    }

    /**
     * Pending job that hides the critical-moment PAG view; it is cancelled when the animation is
     * shown again and on detach.
     */
    private var criticalMomentDismissJob: Job? = null

    // 当前模式，只接受PK混流和排麦模式
    internal var mode: UnionRoomMode = UnionRoomMode.QUEUE
        set(value) {
            // Any mode that is neither PK mix nor queue is silently ignored, so the previous value
            // stays in place.
            if (value.isPkMix() || value.isQueue()) {
                "agora setmode old = $field, new = $value".printCallStack(limit = 10)
                field = value
            }
        }

    // 0: 直播间使用，1: 排麦厅使用
    internal var mixFightRoomType = 0

    /**
     * Live rooms (type 0) use the linked anchor uid, queue halls (type 1) use the union live user
     * id, and any other type yields 0; the Long is narrowed with toInt.
     */
    private fun getCurrentUid(): Int {
        return when (mixFightRoomType) {
            0 -> LiveLinkerManager.instance.anchorUid.toInt()
            1 -> LiveUnionManager.instance.liveUserId.toInt()
            else -> 0
        }
    }

    companion object {
        const val TAG = "agoraLiveUnionVideoCrossPkView"
        /**
         * Only these payload types pass the filter in onStatusChanged; everything else is dropped
         * before logging and dispatch.
         */
        val RELATED_PAYLOAD = listOf(
            PayloadType.MIX_MODULE_FIGHT_BEGIN,
            PayloadType.MIX_MODULE_FIGHT_FIRST_SEND,
            PayloadType.MIX_MODULE_FIGHT_END,
            PayloadType.MIX_MODULE_FIGHT_RESULT,
            PayloadType.MIX_MODULE_FIGHT_SCORE,
            PayloadType.MIX_MODULE_FIGHT_CRITICAL_MOMENT,
            PayloadType.MIX_MODULE_FIGHT_KILL_MOMENT,
            PayloadType.MIX_MODULE_FIGHT_MVP,
            PayloadType.MIX_MODULE_FIGHT_TARGET_MANAGER,
            PayloadType.MIX_MODULE_FIGHT_TARGET_VOICE_CALL,
            PayloadType.APP_USER_VOLUME_NOTICE,
        )
    }

    /**
     * Set only by changeMini; while it or realHeight is 0, setList skips resizing cells.
     */
    private var realWidth = 0

    private var realHeight = 0

    /**
     * Copied onto each FightAnchor in setList, setListPayload and fetchAnchorFollowState so cells
     * can bind in mini form.
     */
    var mini = false

    init {
        //获取属性值
        val array = context.obtainStyledAttributes(attrs, R.styleable.LiveUnionVideoCrossPkView)
        // Reads index 0 of the styleable array with default 0, so a missing attribute means the
        // live-room behaviour.
        mixFightRoomType = array.getInt(0, 0)
        array.recycle()

        inflate(context, R.layout.view_live_union_video_cross_pk, this)
        initViewData()
        //注册
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Runs after EventBus registration; it adds the room-mode listener for this room type.
        initListener()
        livePKView?.hideFollow()
        livePKContributionView?.initContribution()
    }

    /**
     * Queries follow states for the current room. For each anchor it looks for the first follow
     * entry with the same uid and copies its flag (null becomes false). Only matched positions are
     * re-bound, using payload 2. Anchors without a match keep their old follow value, and a null
     * list changes nothing.
     */
    internal fun fetchAnchorFollowState() {
        vm.getAnchorFollow(getUnModuleId(), getModuleType(), {}) { list ->
            list?.let { followList ->
                data.forEachIndexed { index, fightAnchor ->
                    fightAnchor.mini = mini
                    var find = false
                    for (follow in followList) {
                        if (follow?.uid == fightAnchor.userInfo?.uid) {
                            find = true
                            fightAnchor.follow = follow?.follow ?: false
                            break
                        }
                    }
                    if (find) {
                        selfAdapter?.notifyItemChanged(index, 2)
                    }
                }
            }
        }
    }

    /**
     * Both branches return item_live_union_pk_fix; the returned id is compared with the adapter's
     * layoutId in updatePkData.
     */
    private fun getLayoutWithSize(size: Int): Int {
        return when (mode) {
            UnionRoomMode.PK_MIX,
            -> R.layout.item_live_union_pk_fix
            else -> R.layout.item_live_union_pk_fix
        }
    }

    /**
     * Type 0 maps to LIVE, type 1 to ULIVE, and anything else falls back to LIVE; paired with
     * getUnModuleId, it identifies the room for the view model requests.
     */
    private fun getModuleType(): RoomModule {
        return when (mixFightRoomType) {
            0 -> RoomModule.LIVE
            1 -> RoomModule.ULIVE
            else -> RoomModule.LIVE
        }
    }

    /**
     * Type 0 uses the anchor uid, type 1 uses the union lid, and other types send 0.
     */
    private fun getUnModuleId(): Long {
        return when (mixFightRoomType) {
            0 -> LiveLinkerManager.instance.anchorUid
            1 -> LiveUnionManager.instance.lid
            else -> 0
        }
    }


    /**
     * Uids in the same order as data; UnionPkHandler uses index i both for uids[i] and for the
     * view holder at layout position i.
     */
    private val uids: MutableList<Long> = mutableListOf()

    /**
     * 当前双方状态，请求pk接口获取
     */
    private fun layoutPK(realStartPk: Boolean = true) {
        LogUtil.logInfoTagged(
            TAG,
            "layoutPK mode = ${mode}, realStartPk = $realStartPk"
        )
        // In the callback, the panel widgets are refreshed first. Then each side's anchor gets its
        // volume applied and is stamped with its module type and unModuleId. A side with no anchor
        // becomes an empty list. updatePkData must run before fetchAnchorFollowState, because the
        // follow lookup walks data.
        vm.getFightBoard(getUnModuleId(), getModuleType(), {}) { board ->
            LogUtil.logInfoTagged(TAG, "pkBegin PKKillMomentView board= $board")
            // The board is converted to the same begin-message shape the IM path uses, so pkBegin
            // serves both sources.
            pkBegin(board.toBeginIM(), realStartPk)

            val anchorSelf = board.selfFightAnchor?.let {
                setAnchorVolume(it)
                it.module = board.selfModuleType
                it.unModuleId = board.selfUnModuleId
                listOf(it)
            } ?: run {
                mutableListOf<FightAnchor>()
            }
            val anchorTarget = board.targetFightAnchor?.let {
                setAnchorVolume(it)
                it.module = board.targetModuleType
                it.unModuleId = board.targetUnModuleId
                listOf(it)
            } ?: run {
                mutableListOf<FightAnchor>()
            }
            updatePkData(anchorSelf, anchorTarget)
            fetchAnchorFollowState()
            setLinkVoiceTarget(board.targetManagerInfo, board.targetCallUserList)
        }
    }

    /**
     * Records the anchor's volume in the room type's volumeMap keyed by uid, then applies it to
     * Agora playback. For example, uid 123 with a null volume stores map[123] = -1 and calls
     * adjust(123, -1); a missing userInfo uses key 0.
     */
    private fun setAnchorVolume(it: FightAnchor) {
        when (mixFightRoomType) {
            0 -> {
                LiveLinkerManager.instance.volumeMap[it.userInfo?.uid ?: 0] = it.volume ?: -1
            }
            1 -> {
                LiveUnionLinkerManager.instance.volumeMap[it.userInfo?.uid ?: 0] = it.volume ?: -1
            }
        }
        AgoraAgentDelegate.adjustUserPlaybackSignalVolumeEx(
            (it.userInfo?.uid ?: 0).toInt(),
            it.volume ?: -1
        )
    }

    /**
     * Builds the opposing side's link-voice manager and users and stores them on the room manager.
     * Without a manager, a placeholder with uid -1 and isManager true is stored. Volumes fall back
     * to 0 here, unlike the -1 used in setAnchorVolume. Playback volumes are adjusted even when
     * the room type matches neither branch.
     */
    internal fun setLinkVoiceTarget(manager: LinkVoiceWindow?, user: List<LinkVoiceWindow>?) {
        var curManger = LinkVoiceWindow(uid = -1, nickname = "暂无主持", isManager = true)
        if (manager != null) {
            AgoraAgentDelegate.adjustUserPlaybackSignalVolumeEx(
                manager.getUid().toInt(),
                manager.volume ?: 0
            )
            curManger = LinkVoiceWindow(
                uid = manager.getUid(),
                nickname = manager.nickname,
                avatarUrl = manager.avatarUrl,
                hideUser = manager.getHideUser(),
                mikeStatus = manager.mikeStatus,
                volume = manager.volume,
                isManager = true
            )
        }
        // Built fresh on every call, so a null user list stores an empty list and replaces any
        // earlier target users.
        val userList = mutableListOf<LinkVoiceWindow>()
        user?.forEach {
            AgoraAgentDelegate.adjustUserPlaybackSignalVolumeEx(
                it.getUid().toInt(),
                it.volume ?: 0
            )
            userList.add(
                LinkVoiceWindow(
                    it.getUid(),
                    it.nickname,
                    it.avatarUrl,
                    it.getHideUser(),
                    it.mikeStatus,
                    it.volume,
                    0,
                    false
                )
            )
        }
        when (mixFightRoomType) {
            0 -> {
                LiveLinkerManager.instance.linkVoiceTargetManager = curManger
                LiveLinkerManager.instance.setLinkVoiceTargetUser(userList)
            }
            1 -> {
                LiveUnionLinkerManager.instance.linkVoiceTargetManager = curManger
                LiveUnionLinkerManager.instance.setLinkVoiceTargetUser(userList)
            }
        }
    }

    private fun initViewData() {
        // Self side uses blue and target side uses red, matching the blue/self and red/target
        // split in updatePkData.
        fireUpSelf?.initConfig(R.color.pk_blue)
        fireUpTarget?.initConfig(R.color.pk_red)
    }


    /**
     * Cell size comes from the integer row = size / 2. For example, 2 or 3 anchors give row 1
     * (half width, full height), 4 or 5 give quarters, and 6 or 7 give a third of the width and
     * half the height. Fewer than 2 or more than 7 anchors leave the previous sizes.
     */
    private fun resetItemSize(width: Int, height: Int) {
        val num = data.size
        val row = num / 2
        when (row) {
            1 -> {
                selfAdapter?.itemWidth = width / 2
                selfAdapter?.itemHeight = height
            }
            2 -> {
                selfAdapter?.itemWidth = width / 2
                selfAdapter?.itemHeight = height / 2
            }
            3 -> {
                selfAdapter?.itemWidth = width / 3
                selfAdapter?.itemHeight = height / 2
            }
            else -> {
            }
        }
    }

    /**
     * 刷新PK面板、击杀时刻和贡献榜
     */
    internal fun pkBegin(
        beginIM: MixFightBeginIM,
        realStartPk: Boolean = true,
        isCriticalMoment: Boolean = false
    ) {
        LogUtil.logInfoTagged(TAG, "pkBegin PKKillMomentView beginIM= $beginIM")
        // Clears the kill-moment and animation state before applying the new message, so earlier
        // effects do not carry over.
        pkKillMoment?.end()
        pkAnimViewCrossPK?.clearAnim()
        // Only the live-room manager keeps the pkId; mixFightEnd clears it.
        if (mixFightRoomType == 0) {
            LiveLinkerManager.instance.pkId = beginIM.pkId
        }
        //战斗阶段显示击杀时刻
        val beginOrContinue = !isCriticalMoment && beginIM.period == 2
        livePKView?.apply {
            if (realStartPk) startPK()
            // Timer mode argument is 1 when period is 2 and 0 otherwise (for example period 1 or
            // null).
            updateTimer(
                beginIM.remainSecond ?: 0,
                if (beginIM.period != 1 && beginIM.period == 2) 1 else 0
            )
            // 临界
            if (beginIM.duringCriticalMoment) {
                // During a critical moment, the timer is overwritten with mode 2, the
                // critical-moment remaining seconds and its tips (empty when null).
                updateTimer(
                    beginIM.criticalMomentRemainSecond,
                    2,
                    beginIM.criticalMomentTips ?: ""
                )
            }
            initLeft(
                beginIM.selfUserInfo?.avatar,
                beginIM.selfUserInfo?.name,
                beginIM.selfFightGrade?.steakAppText
            )
            initRight(
                beginIM.targetUserInfo?.avatar,
                beginIM.targetUserInfo?.name,
                beginIM.targetFightGrade?.steakAppText
            )
            // The score bar and the kill-moment view receive the same scores, with null treated as
            // 0.
            updateScore(beginIM.selfScore ?: 0, beginIM.targetScore ?: 0)
            pkKillMoment?.updateScore(beginIM.selfScore ?: 0, beginIM.targetScore ?: 0)
            // The whole kill-moment update is skipped when the message has no killMomentInfo.
            beginIM.killMomentInfo?.let {
                pkKillMoment?.update(
                    it.killMomentStatus ?: 0,
                    it.remainSecondToSuccessKill ?: 0,
                    it.triggerKillMomentValue ?: 0
                )
                if (beginOrContinue) {                      // 战斗阶段显示击杀
                    pkKillMoment?.win(
                        beginIM.result ?: 0,
                        it.killMomentEnd ?: false,
                        beginIM.killMomentIcon ?: ""
                    )
                    livePKContributionView?.pkResult(
                        beginIM.result ?: 0,
                        it.killMomentEnd ?: false,
                        beginIM.killMomentSeatIcon ?: ""
                    )
                }
            }
        }

        pkAnimViewCrossPK?.apply {
            // 结束动画展示
            if (beginIM.period == 2) {
                setResultView(beginIM.result ?: 0)
            }

            // A null grade gives an empty string; otherwise the streakIcon is used, which may
            // itself be null.
            val blueWinStraight = if (beginIM.selfFightGrade == null) ""
            else beginIM.selfFightGrade?.streakIcon
            val redWinStraight = if (beginIM.targetFightGrade == null) ""
            else beginIM.targetFightGrade?.streakIcon
            setStraight(blueWinStraight, redWinStraight, false)
        }

        // PK贡献榜
        if (!isCriticalMoment) {
            livePKContributionView?.apply {
                showMvp(beginIM.mvpUserBase?.uid ?: -1, beginIM.result ?: 0)
            }
        }
        // The last argument is true when result is null or non-zero; for example, result 0 gives
        // false and result 1 or null gives true.
        livePKContributionView?.pkBegin(
            beginIM.pkId ?: "", beginIM.selfUserInfo?.uid ?: 0, beginIM.selfModuleType ?: "",
            beginIM.targetModuleType ?: "", beginIM.selfUnModuleId ?: 0,
            beginIM.targetUnModuleId ?: 0, beginIM.result == null || beginIM.result != 0
        )

        //设置跨模块类型
        val module = CrossFightModule(
            beginIM.selfModuleType,
            beginIM.selfUnModuleId ?: 0,
            beginIM.targetModuleType,
            beginIM.targetUnModuleId ?: 0
        )
        when (mixFightRoomType) {
            0 -> LiveLinkerManager.instance.crossFightModule = module
            1 -> LiveUnionLinkerManager.instance.crossFightModule =
                module
        }
    }

    private fun setList(list: List<FightAnchor>?) {

        // A null or empty list returns early, leaving the previous data and adapter contents
        // unchanged.
        if (list.isNullOrEmpty()) return
        // Copying first keeps this working even when the argument is data itself, which clear()
        // would otherwise empty before addAll.
        val tempList = ArrayList(list)
        data.run {
            clear()
            addAll(tempList)
        }
        data.forEach { it.mini = mini }

        if (realWidth > 0 && realHeight > 0) resetItemSize(realWidth, realHeight)

        // The adapter receives the same data list instance this view keeps mutating.
        selfAdapter?.setList(data)


    }

    /**
     * Marks every anchor with the current mini flag and issues a payload-only change for each
     * position the filter accepts, so cells can re-bind partially.
     */
    private inline fun setListPayload(payload: Any, filter: (Int, FightAnchor) -> Boolean) {
        data.forEachIndexed { index, it ->
            it.mini = mini
            if (filter(index, it)) {
                selfAdapter?.notifyItemChanged(index, payload)
            }
        }
    }


    /**
     * Message 0 binds video surfaces to the grid. It reads the current uids and asks
     * AgoraAgentDelegate to show those users in the collected layouts.
     */
    inner class UnionPkHandler : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> {
                    LogUtil.logInfoTagged(
                        "agoraLiveUnionVideoCrossPkView",
                        "handleMessage uids = $uids, data size = ${data.size}, rvSelf is null = ${rvSelf == null}"
                    )
                    val frameLayouts = mutableListOf<FrameLayout>()
                    (0 until uids.size).forEach { index ->
                        val holder = (rvSelf?.findViewHolderForLayoutPosition(index))
                        val itemView = holder?.itemView
                        val rtcLayout = itemView?.findViewById<FrameLayout>(R.id.flRtc)
                        LogUtil.logInfoTagged(
                            "agoraLiveUnionVideoCrossPkView",
                            "handleMessage i = $index, uid = ${uids[index]}, holder = $holder, itemView = $itemView, rtcLayout = $rtcLayout"
                        )
                        rtcLayout?.apply {
                            LogUtil.logInfoTagged(
                                "agoraLiveUnionVideoCrossPkView",
                                "handleMessage i = $index, uid = ${uids[index]}, frameLayout = [$width, $height]"
                            )
                            frameLayouts.add(this)
                        }
                    }
                    // Players are initialised with the collected layouts before subscribe options
                    // are built, with one option per uid.
                    AgoraAgentDelegate.initPlayer(frameLayouts)
                    val list = mutableListOf<SubscribeOption>()
                    uids.forEach { uid ->
                        list.add(SubscribeOption.Builder().uid(uid.toInt()).build())
                    }
                    // Leaves PK voice before switching the live user set.
                    AgoraAgentDelegate.exitPkVoice()
                    // Live rooms pass PK_MIX explicitly; queue halls use the overload without a
                    // mode; other types switch nothing.
                    if (mixFightRoomType == 0) {
                        AgoraAgentDelegate.changeLiveUsers(
                            uids.map { it.toInt() },
                            list,
                            UnionRoomMode.PK_MIX
                        )
                    } else if (mixFightRoomType == 1) {
                        AgoraAgentDelegate.changeLiveUsers(uids.map { it.toInt() }, list)
                    }

                }
            }
        }

    }

    override fun onDetachedFromWindow() {
        // Tears down in this order: EventBus unregistration, cancelling the pending PAG hide job,
        // then removing the room-mode listener before calling super.
        onDestroy()
        criticalMomentDismissJob?.cancel()
        criticalMomentDismissJob = null
        when (mixFightRoomType) {
            0 ->
                LiveLinkerManager.HolderInstance.unionRoomModeListener.remove(
                    liveUnionRoomModeListener
                )
            1 ->
                LiveUnionManager.HolderInstance.unionRoomModeListener.remove(
                    liveUnionRoomModeListener
                )
        }

        super.onDetachedFromWindow()
    }

    /**
     * Safe to call more than once, since it unregisters only while registered.
     */
    fun onDestroy() {
        //销毁
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppBackground(e: CommonEvent<Boolean>) {
    }

    /**
     * EventBus matches by erased class, so every CommonEvent reaches this method, onAppBackground
     * and onContributionEvent; each one filters on event.type. MAIN_ORDERED queues delivery on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: CommonEvent<Boolean>) {
        LogUtil.logInfoTagged(
            TAG,
            "MIX_MODULE_FIGHT_BEGIN_CommonEvent event.type = ${event.type}, event.data = ${event.data}"
        )
        when (event.type) {
            // A fight-begin event triggers a full board fetch with realStartPk left true.
            EventType.MIX_MODULE_FIGHT_BEGIN -> layoutPK()
            else -> {}
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onStatusChanged(wrapper: PayloadWrapper<*>?) {
        // Drops null wrappers, messages excluding the current user, and unrelated payload types,
        // in that order.
        wrapper ?: return

        if (wrapper.excludes?.contains(UserManager.getInstance().myUid) == true) return

        if (wrapper.payloadType.notIn(RELATED_PAYLOAD)) return

        LogUtil.logInfoTagged(
            TAG,
            "onStatusChanged payloadType = ${wrapper.payloadType}, payload = ${wrapper.payload}"
        )
        // Launched on the activity's lifecycle scope, with the view as receiver, so the handling
        // is cancelled when the activity is destroyed.
        fragmentActivity.lifecycleScope.launch {
            this@LiveUnionVideoCrossPkView.run {
                handleStatusChange(wrapper)
            }
        }
    }

    fun resetTimer() {
        livePKView?.resetTimer()
    }

    /**
     * Marks blue anchors as self and red anchors as target (only those with uid > 0), picks the
     * adapter and grid, and orders the cells. With 3 or more red anchors, the grid has one column
     * per red anchor: blue row first, then red row. Otherwise it uses 2 columns interleaved by
     * index. For example, blue [A, B] and red [C] give A, C, B. Finally it posts message 0 so
     * surfaces are bound after this call returns.
     */
    fun updatePkData(blueTeamAnchorList: List<FightAnchor>, redTeamAnchorList: List<FightAnchor>) {

        LogUtil.logInfoTagged(
            TAG,
            "updatePkData \n redTeamAnchorList(${redTeamAnchorList.size}个) = $redTeamAnchorList, " +
                    "\n blueTeamAnchorList(${blueTeamAnchorList.size}个) = $blueTeamAnchorList"
        )
        // uids is rebuilt from scratch on each call, in the same order as orderList.
        uids.clear()

        blueTeamAnchorList.filter { it.userInfo?.uid ?: 0 > 0 }.forEach {
            it.isSelf = true
        }

        redTeamAnchorList.filter { it.userInfo?.uid ?: 0 > 0 }.forEach {
            it.isSelf = false
        }
        // Only live rooms mirror the team lists into LiveLinkerManager, as copies.
        if (mixFightRoomType == 0) {
            LiveLinkerManager.instance.anchorSelfList = blueTeamAnchorList.toMutableList()
            LiveLinkerManager.instance.anchorTargetList = redTeamAnchorList.toMutableList()
        }
        val isRect = redTeamAnchorList.size >= 3
        rvSelf?.run {
            // The listener returns false, so touches on this view are not consumed.
            this@LiveUnionVideoCrossPkView.setOnTouchListener { _, _ -> false }
            val layout = getLayoutWithSize(redTeamAnchorList.size)
            val text = """
                    PK列表布局：
                     layoutId = $layout,
                     module = ${((blueTeamAnchorList + redTeamAnchorList)
                .map { "${it.module}:${it.unModuleId}" })},
                     mode = ${mode},
                     mixFightRoomType = ${if (mixFightRoomType == 0) "直播间" else "排麦厅"},
                     size = ${blueTeamAnchorList.size}:${redTeamAnchorList.size},
                     uid = ${(blueTeamAnchorList + redTeamAnchorList).map { it.userInfo?.uid }
                        .joinToString(": ", "[", "]")}
                """.trimIndent()
            LogUtil.logErrorWithTag(TAG, text)
            LogUtil.logErrorWithTag(TAG, "selfAdapter?.layoutId=${selfAdapter?.layoutId}")
            // A non-positive layout is reported to Bugly; a layout equal to the current adapter's
            // keeps it; otherwise a new adapter is built with the current mode and room type.
            when {
                layout <= 0 -> {
                    CrashReport.postCatchedException(Exception("互通 PK 消息异常： $text"))
                }
                layout == selfAdapter?.layoutId || layout == 0 -> {
                }
                else -> {
                    selfAdapter = LiveUnionCrossPkAdapter(mode, layout, mixFightRoomType)
                    adapter = selfAdapter
                }
            }
        }
        rvSelf?.layoutManager = GridLayoutManager(fragmentActivity, if (isRect) redTeamAnchorList.size else 2)
        val orderList = mutableListOf<FightAnchor>()
        if (isRect) {
            orderList.addAll(blueTeamAnchorList)
            // Missing userInfo adds uid 0, so uids stays the same length and order as orderList.
            uids.addAll(blueTeamAnchorList.map { it.userInfo?.uid ?: 0 })
            orderList.addAll(redTeamAnchorList)
            uids.addAll(redTeamAnchorList.map { it.userInfo?.uid ?: 0 })
        } else {
            (0 until maxOf(blueTeamAnchorList.size, redTeamAnchorList.size)).forEach { i ->
                blueTeamAnchorList.getOrNull(i)?.let {
                    orderList.add(it)
                    uids.add(it.userInfo?.uid ?: 0)
                }
                redTeamAnchorList.getOrNull(i)?.let {
                    orderList.add(it)
                    uids.add(it.userInfo?.uid ?: 0)
                }
            }
        }
        // setList ignores an empty orderList, while uids has already been cleared.
        setList(orderList)
        handler.sendEmptyMessage(0)
    }

    /**
     * Re-binds every cell, then re-runs surface binding with the existing uids.
     */
    fun backgroundReconnect() {
        rvSelf?.let {
            it.adapter?.notifyDataSetChanged()
        }
        handler.sendEmptyMessage(0)
    }

    /**
     * Height is miniHeight in mini form and the RTC video height otherwise; the width argument is
     * used in both. The RecyclerView's layout params are mutated in place, cells are resized, and
     * every cell gets a payload-only rebind with payload 296. The score bar, fire-up, contribution
     * and animation views are hidden in mini form.
     */
    fun changeMini(mini: Boolean, realWidth: Int, miniHeight: Int) {
        this.mini = mini
        rvSelf?.setMini(mini)
        this.realWidth = realWidth
        realHeight = if (mini) miniHeight else RtcConfig.getVideoHeight()

        rvSelf?.layoutParams?.run {
            width = this@LiveUnionVideoCrossPkView.realWidth
            height = this@LiveUnionVideoCrossPkView.realHeight
        }

        if (realWidth > 0 && realHeight > 0) resetItemSize(realWidth, realHeight)


        setListPayload(296) { _, anchor ->
            anchor.mini = mini
            true
        }
        livePKView?.visibility = if (mini) View.GONE else View.VISIBLE
        fireUpSelf?.visibility = if (mini) View.GONE else View.VISIBLE
        fireUpTarget?.visibility = if (mini) View.GONE else View.VISIBLE
        livePKContributionView?.visibility = if (mini) View.GONE else View.VISIBLE
        pkKillMoment?.mini = mini

        // Only hidden on entering mini form; leaving it does not reshow the critical-moment view.
        if (mini) {
            pagCriticalMomentStart?.visibility = View.GONE
        }
        pkAnimViewCrossPK?.visibility = if (mini) View.GONE else View.VISIBLE
    }

    // 生死时速开始动画，3秒后隐藏
    internal fun showNewCriticalMomentPag() {
        // The animation still plays in mini form; only its visibility is kept off.
        if (!mini) pagCriticalMomentStart?.visibility = View.VISIBLE
        val view = pagCriticalMomentStart
        val context = context
        val file = "pag/mix_pk_critical_moment_start.pag"
        if (file.isNotEmpty() && context != null && view != null) {
            // Tries the bundled asset first and falls back to loading the same string as a file
            // path.
            var pagFile = PAGFile.Load(context.assets, file)
            if (pagFile == null) {
                pagFile = PAGFile.Load(file)
            }
            if (pagFile == null) {
                LogUtil.logInfoTagged("PAG", "pag load error file = $pagFile")
            } else {
                val composition =
                    PAGComposition.Make(pagFile.width(), pagFile.height())
                pagFile.setTimeStretchMode(PAGTimeStretchMode.None)
                composition.addLayer(pagFile)
                view.setComposition(composition)
                view.setRepeatCount(0)
                view.addListener(object : PAGView.PAGViewListener {
                    override fun onAnimationStart(view: PAGView?) {
                    }

                    override fun onAnimationEnd(view: PAGView?) {
                    }

                    override fun onAnimationCancel(view: PAGView?) {
                    }

                    override fun onAnimationRepeat(view: PAGView?) {
                    }

                    override fun onAnimationUpdate(view: PAGView?) {
                    }
                })
                view.play()
            }
        }
        // Any earlier hide countdown is cancelled, so only the latest call schedules the hide
        // (total 3), on the activity lifecycle scope.
        criticalMomentDismissJob?.run {
            cancel()
        }
        criticalMomentDismissJob =
            countDownCoroutines(total = 3, lifecycleScope = fragmentActivity.lifecycleScope, onFinish = {
                pagCriticalMomentStart?.visibility = View.GONE
            })
    }

    /**
     * Resets the score and timer, then leaves PK voice. Live rooms clear volumes, the cross module
     * and the pkId, and refresh remote views. Queue halls clear mic and volume maps, the target id
     * and the module, then subscribe only to getCurrentUid. Panel widgets are reset last.
     */
    fun mixFightEnd() {
        livePKView?.updateScore(0, 0)
        livePKView?.resetTimer()
        AgoraAgentDelegate.exitPkVoice()
        when (mixFightRoomType) {
            0 -> {
                LiveLinkerManager.instance.volumeMap.clear()
                LiveLinkerManager.instance.crossFightModule = null
                LiveLinkerManager.instance.updateRemoteView()
                LiveLinkerManager.instance.pkId = null
            }
            1 -> {
                LiveUnionManager.instance.micCloseMap.clear()
                LiveUnionLinkerManager.instance.volumeMap.clear()
                LiveUnionManager.instance.targetUnLiveId = 0
                LiveUnionLinkerManager.instance.crossFightModule = null
                val uid = getCurrentUid()
                AgoraAgentDelegate.changeLiveUsers(
                    listOf(uid),
                    listOf(SubscribeOption.Builder().uid(uid).build())
                )
            }
        }
        pkKillMoment?.end()
        livePKContributionView?.pkEnd()
        pkAnimViewCrossPK?.setStraightEnd()
        pkAnimViewCrossPK?.clearAnim()
    }

    private fun initListener() {
        // Adds the same lambda instance that onDetachedFromWindow removes; room types other than 0
        // and 1 register nothing.
        liveUnionRoomModeListener?.let {
            when (mixFightRoomType) {
                0 -> LiveLinkerManager.HolderInstance.unionRoomModeListener.add(
                    it
                )
                1 -> LiveUnionManager.HolderInstance.unionRoomModeListener.add(
                    it
                )
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onContributionEvent(event: CommonEvent<Int>) {
        LogUtil.logErrorWithTag(
            "CrossPkView",
            "CommonEvent event.type = ${event.type}, event.data = ${event.data}"
        )
        when (event.type) {
            EventType.MIX_MODULE_CONTRIBUTION -> {
                livePKContributionView?.showContributionDialog(event.data ?: 0)
            }
            else -> {}
        }
    }
}
