package os.imlive.main.ui.live.widget

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.util.LogUtil
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGView
import os.imlive.main.R
import os.imlive.main.data.http.param.CrossFightModule
import os.imlive.main.data.im.payload.PayloadType
import os.imlive.main.data.im.payload.PayloadWrapper
import os.imlive.main.data.im.payload.live.UnionPKFightAnchor
import os.imlive.main.data.model.LinkVoiceWindow
import os.imlive.main.data.model.UnionFightCrossWheelBean
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.notIn
import os.imlive.main.kt.printCallStack
import os.imlive.main.pusher.agora.AgoraAgentDelegate
import os.imlive.main.ui.live.adapter.LiveUnionPkAdapter
import os.imlive.main.ui.live.dialog.RoomModule
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager
import os.imlive.main.ui.live.manager.LiveUnionManager
import os.imlive.main.ui.live.widget.union.UnionPKCenterTimeView
import os.imlive.main.ui.live.widget.union.UnionPKProgressTimeView
import os.imlive.main.ui.live.widget.union.UnionPKStartView
import os.imlive.main.ui.live.widget.union.UnionRoomMode
import os.imlive.main.ui.widget.MiniRecyclerView
import os.imlive.main.vm.UnionLiveViewModel

class LiveUnionVideoPkView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    companion object {
        const val TAG = "agoraLiveUnionVideoPkView"
        val RELATED_PAYLOAD = listOf(
                PayloadType.UL_PERSONAL_FIGHT_START,
                PayloadType.UL_TEAM_FIGHT_START,
                PayloadType.UL_PERSONAL_FIGHT_SCORE,
                PayloadType.UL_TEAM_FIGHT_SCORE,
                PayloadType.UL_PERSONAL_FIGHT_ROUND,
                PayloadType.UL_PERSONAL_FIGHT_ROUND_RESULT,
                PayloadType.UL_FIGHT_FIRST_SEND,
                PayloadType.UL_FIGHT_END,
                PayloadType.UL_PERSONAL_FIGHT_RESULT,
                PayloadType.UL_TEAM_FIGHT_RESULT,
                PayloadType.UL_PERSONAL_FIGHT_TIME,

                PayloadType.UL_FIGHT_MUTE_ANCHOR_MIC,

                // 	跨房轮播
                PayloadType.UL_CROSS_FIGHT_START,
                PayloadType.UL_CROSS_FIGHT_SCORE,
                PayloadType.UL_CROSS_FIGHT_ROUND,
                PayloadType.UL_CROSS_FIGHT_ROUND_RESULT,
                PayloadType.UL_CROSS_FIGHT_RESULT,

                // 音量
                PayloadType.APP_USER_VOLUME_NOTICE
        )
    }

    private val mRvSelf: MiniRecyclerView? by lazy { findViewById(R.id.rvSelf) }
    private var unionPKStartView: UnionPKStartView? = null
    private var unionPKProgressTimeView: UnionPKProgressTimeView? = null
    var mini = false
    private var selfAdapter: LiveUnionPkAdapter? = null

    private var unionPKCenterTimeView: UnionPKCenterTimeView? = null
    private var pagUnionPkFrame: PAGView? = null
    private val data: MutableList<UnionPKFightAnchor> = mutableListOf()

    private val fragmentActivity: FragmentActivity by lazy { findFragmentActivity(context) }

    private val vm: UnionLiveViewModel by lazy {
        ViewModelProvider(fragmentActivity)[UnionLiveViewModel::class.java]
    }

    /**
     * Follow results are matched to rows by uid. Only rows with a match are refreshed, with
     * payload 2, but every row gets the current mini flag.
     */
    private fun fetchAnchorFollowState() {
        vm.anchorFollow.observe(fragmentActivity) {
            if (it.isSucces() && it.data != null) {
                data.forEachIndexed { index, anchor ->
                    anchor.mini = mini
                    var found = false
                    it.data?.firstOrNull { follow -> follow.uid == anchor.uid }?.let { follow ->
                        anchor.follow = follow.follow
                        found = true
                    }
                    if (found) {
                        selfAdapter?.notifyItemChanged(index, 2)
                    }
                }
            }
        }
    }

    /**
     * itemCount is the red side's size. A size of 1 picks single layouts. Round mode uses the
     * interaction layout at period 4 whatever the size. Any other mode returns 0.
     */
    private fun getLayoutWithSize(itemCount: Int): Int {
        return if (itemCount == 1) {   //单人麦
            when (mode) {
                UnionRoomMode.PK_SCUFFLE -> R.layout.item_live_union_pk_scuffle_single
                UnionRoomMode.PK_TEAM -> R.layout.item_live_union_pk_team_single
                UnionRoomMode.PK_ROUND -> {
                    if (LiveUnionManager.instance.period == 4) {
                        R.layout.item_live_union_pk_round_interaction
                    } else {
                        R.layout.item_live_union_pk_round_single
                    }
                }

                UnionRoomMode.PK_TEAM_OUT -> R.layout.item_live_union_pk_team_single
                else -> 0
            }
        } else {
            when (mode) {
                UnionRoomMode.PK_SCUFFLE -> R.layout.item_live_union_pk_scuffle
                UnionRoomMode.PK_TEAM -> R.layout.item_live_union_pk_team

                UnionRoomMode.PK_ROUND -> {
                    if (LiveUnionManager.instance.period == 4) {
                        R.layout.item_live_union_pk_round_interaction
                    } else {
                        R.layout.item_live_union_pk_round_single
                    }
                }

                UnionRoomMode.PK_TEAM_OUT -> R.layout.item_live_union_pk_team

                else -> 0
            }
        }
    }

    private val handler = UnionPkHandler()


    private val liveUnionRoomModeListener by lazy { LiveUnionRoomModeListener(this) }

    private fun initListener() {
        LiveUnionManager.HolderInstance.unionRoomModeListener.add(liveUnionRoomModeListener)
        unionPKProgressTimeView?.setUnionPKTimeListener(object :
            UnionPKProgressTimeView.UnionPKTimeListener {
            override fun acivPKBgRushVisible(show: Boolean) {}
            // Below 1 second both overlays are hidden. From 30 down, and only when not mini, the
            // center timer is shown and the frame animation is started at 30, 20 and 10 if it is
            // not already visible. updateUI runs on every tick.
            override fun pk30Seconds(seconds: Int) {
                when {
                    seconds < 1 -> {
                        unionPKCenterTimeView?.visibility = GONE
                        pagUnionPkFrame?.visibility = GONE
                    }

                    seconds <= 30 -> {
                        if (!mini) {
                            if (unionPKCenterTimeView != null && unionPKCenterTimeView?.visibility != VISIBLE) {
                                unionPKCenterTimeView?.visibility = VISIBLE
                            }
                            if (pagUnionPkFrame != null && pagUnionPkFrame?.visibility != VISIBLE) {
                                if (seconds % 10 == 0) {
                                    fragmentActivity.lifecycleScope.launch {
                                        pk30SecondsCoroutine(this@LiveUnionVideoPkView)
                                    }
                                }
                            }
                        }
                    }
                }
                unionPKCenterTimeView?.updateUI(seconds)
            }

        })
    }

    private fun initViewData() {
        unionPKProgressTimeView?.setMixScuffleRoomType(1)
    }


    private var mode: UnionRoomMode = UnionRoomMode.QUEUE

    init {
        View.inflate(context, R.layout.view_live_union_video_pk, this)

        unionPKStartView = findViewById(R.id.unionPKStartView)
        unionPKProgressTimeView = findViewById(R.id.unionPKProgressTimeView)
        unionPKCenterTimeView = findViewById(R.id.unionPKCenterTimeView)
        pagUnionPkFrame = findViewById(R.id.pagUnionPkFrame)
        initViewData()
        // 注册eventbus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Runs after the findViewById calls because the listener is set on
        // unionPKProgressTimeView.
        initListener()

    }//end init

    /**
     * Loads the board for the current mode and routes it to updatePkData, directly or through
     * spiltHalfList.
     */
    private fun layoutPK() {
        LogUtil.logInfoTagged(TAG, "layoutPK mode = $mode")
        when (mode) {
            UnionRoomMode.PK_SCUFFLE -> {
                vm.fightPersonalBoard(LiveUnionManager.instance.lid).observe(fragmentActivity) { rsp ->
                    if (rsp.isSucces() && rsp.data != null) {
                        rsp.data?.let {

                            setFightAnchorVolume(it.anchorFightDetailList)

                            unionPKProgressTimeView?.changePbType(1)
                            unionPKProgressTimeView?.updateTime(it.remainSecond, it.period)
                            val anchorFightDetailList = it.anchorFightDetailList
                            if (!anchorFightDetailList.isNullOrEmpty()) {
                                // Losers are marked here, but updatePkData clears the set again.
                                // Only the lose flags carried into setList survive.
                                anchorFightDetailList.forEach {
                                    if (it.lose) {
                                        selfAdapter?.alreadyAnimUids?.add(it.uid)
                                    }
                                }

                                spiltHalfList(it.anchorFightDetailList)
                            }
                        }
                    }
                }
            }

            UnionRoomMode.PK_TEAM -> {
                vm.fightTeamBoard(LiveUnionManager.instance.lid).observe(fragmentActivity) { rsp ->
                    if (rsp.isSucces() && rsp.data != null) {
                        rsp.data?.let {

                            setFightAnchorVolume(it.blueTeamAnchorList)
                            setFightAnchorVolume(it.redTeamAnchorList)

                            unionPKProgressTimeView?.updateTime(
                                it.remainSecond,
                                it.period,
                                it.blueTeamAnchorList?.size ?: 0
                            )
                            unionPKProgressTimeView?.updateScore(
                                it.blueTeamScore,
                                it.redTeamScore,
                                0
                            )
                            unionPKProgressTimeView?.changePbType(0)
                            it.blueTeamAnchorList?.forEach { anchor -> anchor.winTeamId = it.winTeamId }
                            it.redTeamAnchorList?.forEach { anchor -> anchor.winTeamId = it.winTeamId }
                            updatePkData(
                                it.blueTeamAnchorList ?: listOf(),
                                it.redTeamAnchorList ?: listOf()
                            )
                        }
                    }
                }
            }

            UnionRoomMode.PK_ROUND -> {
                vm.fightCrossWheelBoard().observe(fragmentActivity) { rsp ->
                    if (rsp.isSucces() && rsp.data != null) {
                        rsp.data?.let {
                            setFightAnchorVolume(it.selfAnchorDetailList)
                            setFightAnchorVolume(it.targetAnchorDetailList)
                            setLinkVoiceTarget(it)

                            // Stored first because the CrossFightModule below reads targetUnLiveId
                            // back from the manager.
                            LiveUnionManager.instance.targetUnLiveId = it.targetUnLiveId

                            LiveUnionLinkerManager.instance.crossFightModule = CrossFightModule(
                                RoomModule.ULIVE.name,
                                LiveUnionManager.instance.lid,
                                RoomModule.ULIVE.name,
                                LiveUnionManager.instance.targetUnLiveId
                            )
                            unionPKProgressTimeView?.updateTime(it.remainSecond, it.period)
                            unionPKProgressTimeView?.changePbType(2)
                            unionPKProgressTimeView?.updateScore(
                                it.selfScore,
                                it.targetScore,
                                0
                            )
                            // Cached per uid so swapListPointer can restore mic and volume on
                            // anchors that arrive later in payloads.
                            it.selfAnchorDetailList?.forEach { anchor ->
                                LiveUnionManager.instance.micCloseMap[anchor.uid] =
                                    anchor.micClose
                                LiveUnionLinkerManager.instance.volumeMap[anchor.uid] =
                                    anchor.volume
                            }
                            it.targetAnchorDetailList?.forEach { anchor ->
                                LiveUnionManager.instance.micCloseMap[anchor.uid] =
                                    anchor.micClose
                                LiveUnionLinkerManager.instance.volumeMap[anchor.uid] =
                                    anchor.volume
                            }
                            // Period 4 shows every anchor individually. Other periods show each
                            // side as one aggregate entry, with its anchors nested in anchorList.
                            if (it.period == 4) {
                                // The self room maps to BLUE and the target room to RED; no
                                // matching winner leaves the id empty.
                                val winTeamId = when {
                                    it.winUnLiveId == it.selfUnLiveId -> "BLUE"
                                    it.winUnLiveId == it.targetUnLiveId -> "RED"
                                    else -> ""
                                }
                                it.selfAnchorDetailList?.forEach { anchor -> anchor.winTeamId = winTeamId }
                                it.targetAnchorDetailList?.forEach { anchor -> anchor.winTeamId = winTeamId }
                                updatePkData(
                                    it.selfAnchorDetailList ?: listOf(),
                                    it.targetAnchorDetailList ?: listOf()
                                )
                            } else {
                                it.selfAnchorDetail.anchorList = it.selfAnchorDetailList
                                it.targetAnchorDetail.anchorList = it.targetAnchorDetailList
                                updatePkData(
                                    listOf(it.selfAnchorDetail),
                                    listOf(it.targetAnchorDetail)
                                )
                            }
                        }
                    }
                }
            }

            UnionRoomMode.PK_TEAM_OUT -> {
                vm.fightCrossTeamBoard().observe(fragmentActivity) { rsp ->
                    if (rsp.isSucces() && rsp.data != null) {
                        rsp.data?.let {
                            setFightAnchorVolume(it.selfAnchorDetailList)
                            setFightAnchorVolume(it.targetAnchorDetailList)
                            setLinkVoiceTarget(it)

                            LiveUnionManager.instance.targetUnLiveId = it.targetUnLiveId

                            LiveUnionLinkerManager.instance.crossFightModule = CrossFightModule(
                                RoomModule.ULIVE.name,
                                LiveUnionManager.instance.lid,
                                RoomModule.ULIVE.name,
                                LiveUnionManager.instance.targetUnLiveId
                            )

                            val winTeamId = when {
                                it.winUnLiveId == it.selfUnLiveId -> "BLUE"
                                it.winUnLiveId == it.targetUnLiveId -> "RED"
                                else -> ""
                            }
                            it.selfAnchorDetailList?.forEach { anchor ->
                                LiveUnionManager.instance.micCloseMap[anchor.uid] =
                                    anchor.micClose
                                LiveUnionLinkerManager.instance.volumeMap[anchor.uid] =
                                    anchor.volume
                                anchor.winTeamId = winTeamId
                            }
                            it.targetAnchorDetailList?.forEach { anchor ->
                                LiveUnionManager.instance.micCloseMap[anchor.uid] =
                                    anchor.micClose
                                LiveUnionLinkerManager.instance.volumeMap[anchor.uid] =
                                    anchor.volume
                                anchor.winTeamId = winTeamId
                            }
                            unionPKProgressTimeView?.updateTime(it.remainSecond, it.period)
                            unionPKProgressTimeView?.changePbType(2)
                            unionPKProgressTimeView?.updateScore(
                                it.selfScore,
                                it.targetScore,
                                0
                            )
                            updatePkData(
                                it.selfAnchorDetailList ?: listOf(),
                                it.targetAnchorDetailList ?: listOf()
                            )
                        }
                    }
                }
            }

            else -> {
            }
        }
    }

    /**
     * Removes and returns the first anchor with this uid, changing the given list. An empty list
     * or no match returns null.
     */
    private fun removeTargetAnchor(
            anchorList: MutableList<UnionPKFightAnchor>?,
            uid: Long,
    ): UnionPKFightAnchor? {
        if (anchorList.isNullOrEmpty()) return null
        with(anchorList.iterator()) {
            this.forEach {
                if (uid == it.uid) {
                    this.remove()
                    return it
                }
            }
        }
        return null
    }

    private fun setFightAnchorVolume(data: MutableList<UnionPKFightAnchor>?) {
        // Agora takes Int uids, so each Long uid is narrowed with toInt.
        data?.forEach { AgoraAgentDelegate.adjustUserPlaybackSignalVolumeEx(it.uid.toInt(), it.volume) }
    }

    private fun setLinkVoiceTarget(data: UnionFightCrossWheelBean) {

        val targetManagerInfo = data.targetManagerInfo
        // Without a target manager a placeholder window with uid -1 is stored, and no volume is
        // applied.
        val manager: LinkVoiceWindow = if (targetManagerInfo != null) {
            AgoraAgentDelegate.adjustUserPlaybackSignalVolumeEx(
                targetManagerInfo.uid.toInt(),
                data.targetManagerVolume
            )
            LinkVoiceWindow(
                targetManagerInfo.uid,
                targetManagerInfo.name,
                targetManagerInfo.avatar,
                targetManagerInfo.hideUser,
                if (data.targetManagerMuteMic) {
                    1
                } else {
                    0
                },
                data.targetManagerVolume,
                speakChecked = true
            )
        } else {
            LinkVoiceWindow(-1, "暂无主持", speakChecked = true)
        }
        LiveUnionLinkerManager.instance.linkVoiceTargetManager = manager


        val callUserList = (data.targetCallUserInfoList ?: listOf())
        val targetUserList = mutableListOf<LinkVoiceWindow>()
        // Entries without userInfo are dropped and get no playback volume.
        callUserList.forEach {
            val userInfo = it.userInfo
            if (userInfo != null) {
                AgoraAgentDelegate.adjustUserPlaybackSignalVolumeEx(
                    userInfo.uid.toInt(),
                    it.volume
                )
                targetUserList.add(
                    LinkVoiceWindow(
                        userInfo.uid,
                        userInfo.name,
                        userInfo.avatar,
                        userInfo.hideUser,
                        it.mikeStatus,
                        it.volume,
                        0,
                        false
                    )
                )
            }
        }

        LiveUnionLinkerManager.instance.linkVoiceTargetUser = targetUserList
    }

    /**
     * A null or empty list returns early and keeps the current rows. pkAnchorList is given this
     * same mutable list, not a copy.
     */
    private fun setList(list: List<UnionPKFightAnchor>?) {
        list ?: return
        if (list.isNullOrEmpty()) return
        val anchors = ArrayList(list)

        data.clear()
        data.addAll(anchors)

        data.forEach {
            LogUtil.logInfoTagged(TAG, "setList 设置列表数据前添加已淘汰主播 uid -> lose = ${it.lose}, uid = ${it.uid}")
            if (it.lose) {
                selfAdapter?.alreadyAnimUids?.add(it.uid)
            }
        }
        LogUtil.logInfoTagged(TAG, "setList 添加进已淘汰主播列表 alreadyAnimUids = ${selfAdapter?.alreadyAnimUids}")

        selfAdapter?.setList(data)
        LiveUnionManager.instance.pkAnchorList = data
    }

    /**
     * block returns whether that row changed; only those rows are refreshed with the payload.
     */
    private fun setListPayload(payload: Any?, block: (index: Int, anchor: UnionPKFightAnchor) -> Boolean) {
        data.forEachIndexed { index, anchor ->
            anchor.mini = mini
            if (block(index, anchor)) {
                selfAdapter?.notifyItemChanged(index, payload)
            }
        }
    }

    /**
     * Modes other than old PK modes and QUEUE are ignored, and the current mode stays. QUEUE only
     * hides the frame; every other accepted mode reloads the board.
     */
    internal fun setMode(mode: UnionRoomMode) {
        if (mode.isOldPKMode() || mode.isQueue()) {
            printCallStack("agora setmode old = ${this.mode}, new = $mode", 10)
            this.mode = mode
            when (mode) {
                UnionRoomMode.QUEUE -> {
                    pagUnionPkFrame?.visibility = GONE
                }

                else -> {
                    layoutPK()
                }
            }
        }
    }

    /**
     * Scuffle and round modes never show the frame. Team modes pick the 6-person asset only at 3
     * pairs: 6 anchors give pairSize 3; 4 anchors give 2 and the 2-person asset.
     */
    internal fun showPkFrame() {
        if (mode.isPkScuffle() || mode.isPkRound()) return

        pagUnionPkFrame?.visibility = VISIBLE
        val pairSize = data.size / 2
        val path = when (mode) {
            UnionRoomMode.PK_TEAM -> {
                if (pairSize != 3) "pag/union_pk_frame_team_2p.pag" else "pag/union_pk_frame_team_6p.pag"
            }

            UnionRoomMode.PK_TEAM_OUT -> {
                if (pairSize != 3) "pag/union_pk_frame_team_2p.pag" else "pag/union_pk_frame_team_6p.pag"
            }

            else -> ""
        }
        pagUnionPkFrame?.setScaleMode(3)

        val pagView = pagUnionPkFrame
        val context = context
        if (path.isNotEmpty() && context != null && pagView != null) {
            // Tries the APK assets first, then the same string as a file path. If both fail, the
            // failure is only logged.
            var pagFile = PAGFile.Load(context.assets, path)
            if (pagFile == null) {
                pagFile = PAGFile.Load(path)
            }
            if (pagFile == null) {
                LogUtil.logInfoTagged("PAG", "pag load error file = $pagFile")
            } else {
                val pagComposition = PAGComposition.Make(pagFile.width(), pagFile.height())
                pagFile.setTimeStretchMode(0) // PAGTimeStretchMode.PAGTimeStretchModeNone
                pagComposition.addLayer(pagFile)
                pagView.setComposition(pagComposition)
                // In libpag a repeat count of 0 loops indefinitely, so the countdown below is what
                // hides the frame.
                pagView.setRepeatCount(0)
                pagView.addListener(LiveUnionVideoPkViewLoadAssetListener())
                pagView.play()
            }
        }

        1.countDownCoroutines {
            pagUnionPkFrame?.visibility = GONE
        }
    }

    internal fun spiltHalfList(it: List<UnionPKFightAnchor>?) {
        LogUtil.logInfoTagged(TAG, "spiltHalfList it(${it?.size ?: 0}) = $it")

        // Only non-empty lists of even length are split; anything else leaves the board unchanged.
        // Two anchors give [a] vs [b]. Four anchors [a,b,c,d] give blue [a,d] and red [b,c].
        // Larger sizes split into first half and second half, e.g. six give [a,b,c] vs [d,e,f].
        if (!it.isNullOrEmpty() && it.size % 2 == 0) {
            val half = it.size / 2
            val sub: Pair<List<UnionPKFightAnchor>, List<UnionPKFightAnchor>> = when (half) {
                1 -> Pair(
                    it.subList(0, half),
                    it.subList(half, it.size)
                )

                2 -> Pair(
                    arrayListOf(it[0], it[it.size - 1]),
                    arrayListOf(it[1], it[it.size - 2])
                )

                else -> Pair(it.subList(0, half), it.subList(half, it.size).toMutableList())
            }
            updatePkData(sub.first, sub.second)
        }
    }

    /**
     * Four anchors are split by alternating position: [a,b,c,d] gives [a,c] vs [b,d]. Other even
     * sizes split into halves. An empty or odd-length list yields two empty lists.
     */
    internal fun spiltHalfListTeamOut(it: List<UnionPKFightAnchor>?): Pair<List<UnionPKFightAnchor>, List<UnionPKFightAnchor>> {
        LogUtil.logInfoTagged(TAG, "spiltHalfListTeamOut it(${it?.size ?: 0}) = $it")
        if (!it.isNullOrEmpty() && it.size % 2 == 0) {
            val half = it.size / 2
            return when (half) {
                2 -> Pair(
                    arrayListOf(it[0], it[2]),
                    arrayListOf(it[1], it[3])
                )

                else -> Pair(it.subList(0, half), it.subList(half, it.size))
            }
        }
        return Pair(listOf(), listOf())
    }

    /**
     * Moves the child list from the old aggregate entry to the current one, putting oldSelfAnchor
     * back in the slot that has its uid.
     */
    internal fun swapListPointer(
            oldSelfAnchor: UnionPKFightAnchor,
            loseUuids: MutableList<Long>,
            currentFightAnchor: UnionPKFightAnchor,
    ) {
        // Mic and volume come from the maps filled when a cross board loads. Unknown uids default
        // to open mic and volume -1.
        currentFightAnchor.micClose =
            (LiveUnionManager.instance.micCloseMap[currentFightAnchor.uid]) ?: false
        currentFightAnchor.volume =
            (LiveUnionLinkerManager.instance.volumeMap[currentFightAnchor.uid]) ?: -1
        LogUtil.logInfoTagged(
                TAG,
                "UL_FIGHT_MUTE_ANCHOR_MIC swapListPointer start \n" +
                        " oldSelfAnchor =" +
                        "$oldSelfAnchor>>>,\n" +
                        " loseUuids = $loseUuids,\n" +
                        " currentFightAnchor = $currentFightAnchor>>>"
        )
        currentFightAnchor.anchorList = oldSelfAnchor.anchorList
        oldSelfAnchor.anchorList = null

        // The ?: 0 fallback only applies when anchorList is null, and then the removeAt and add
        // calls below are skipped by ?.
        val index = currentFightAnchor.anchorList?.indexOfFirst {
            it.uid == oldSelfAnchor.uid
        } ?: 0
        currentFightAnchor.anchorList?.removeAt(index)
        currentFightAnchor.anchorList?.add(index, oldSelfAnchor)

        // An empty loseUuids leaves every existing lose flag as it was. Otherwise each child's
        // flag is set from membership.
        if (loseUuids.isNotEmpty()) {
            currentFightAnchor.anchorList?.forEach {
                it.lose = loseUuids.contains(it.uid)
            }
        }

        LogUtil.logInfoTagged(
                TAG,
                "UL_FIGHT_MUTE_ANCHOR_MIC swapListPointer end \n" +
                        " loseUuids = $loseUuids,\n" +
                        " currentFightAnchor = $currentFightAnchor>>>"
        )
    }

    /**
     * Item size follows the pair count. 2 anchors make one row of two halves. 4 anchors make a 2x2
     * grid at half width and half height. 6 anchors make 3 columns at one third width and half
     * height. Other counts keep the previous item size.
     */
    fun changeMini(mini: Boolean, width: Int, height: Int) {
        this.mini = mini

        val layoutParams = mRvSelf?.layoutParams
        // Mini uses the caller's height; full size uses the fixed item-height dimension.
        val newHeight =
            if (this.mini) height else fragmentActivity.resources.getDimension(R.dimen.live_union_pk_item_height)
                .toInt()
        layoutParams?.width = width
        layoutParams?.height = newHeight
        mRvSelf?.setMini(this.mini)

        val pairSize = data.size / 2
        selfAdapter?.let {
            when (pairSize) {
                1 -> {
                    it.itemWidth = width / 2
                    it.itemHeight = newHeight
                }

                2 -> {
                    it.itemWidth = width / 2
                    it.itemHeight = newHeight / 2
                }

                3 -> {
                    it.itemWidth = width / 3
                    it.itemHeight = newHeight / 2
                }
            }
        }

        data.forEachIndexed { index, anchor ->
            anchor.mini = this.mini
            selfAdapter?.notifyItemChanged(index, 300)
        }

        unionPKStartView?.setMini(this.mini)
        unionPKProgressTimeView?.visibility = if (mini) GONE else VISIBLE
        // Both overlays are hidden in either state. The next countdown tick brings the center
        // timer back only when not mini.
        unionPKCenterTimeView?.visibility = GONE
        pagUnionPkFrame?.visibility = GONE
    }

    /**
     * Checks each top-level anchor before its nested anchorList, and returns the first uid match.
     */
    fun findAnchor(uid: Long): UnionPKFightAnchor? {
        data.forEach {
            if (it.uid == uid) {
                return it
            }
            if (!it.anchorList.isNullOrEmpty()) {
                it.anchorList?.forEach { anchor ->
                    if (anchor.uid == uid) {
                        return anchor
                    }
                }
            }
        }
        return null
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onPeriodChange(e: CommonEvent<Int>) {
        if (e.type == EventType.UnionPkPeriodChange) {
            LogUtil.logInfoTagged(TAG, "onPeriodChange e = $e")
            // A missing period counts as -1, so only periods 2 and up refresh the rows.
            if ((e.data ?: -1) >= 2) {
                for (i in 0..data.size) {
                    selfAdapter?.notifyItemChanged(i, 16)
                }
            }
        }
    }

    private var uids = mutableListOf<Long>()

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onStatusChanged(e: PayloadWrapper<*>?) {
        e ?: return

        // Payloads that exclude the current user are dropped before any work.
        if (e.excludes?.contains(UserManager.getInstance().myUid) == true) {
            return
        }

        if (notIn(e.payloadType, RELATED_PAYLOAD)) {
            return
        }
        LogUtil.logInfoTagged(TAG, "onStatusChanged payloadType = ${e.payloadType}, payload = ${e.payload}")
        // Handling runs in the activity's lifecycleScope, so it is cancelled once the activity is
        // destroyed.
        fragmentActivity.lifecycleScope.launch {
            onStatusChangedCoroutine(e, this@LiveUnionVideoPkView)
        }
    }

    /**
     * Rebuilds the grid from the two sides and then binds RTC containers on a later main-loop
     * message. Anchors with uid <= 0 are not flagged self/not-self, but they still take a grid
     * cell.
     */
    fun updatePkData(
            blueTeamAnchorList: List<UnionPKFightAnchor>,
            redTeamAnchorList: List<UnionPKFightAnchor>
    ) {
        LogUtil.logInfoTagged(
                TAG,
                "updatePkData \n" +
                        " redTeamAnchorList(${redTeamAnchorList.size}个) = $redTeamAnchorList, \n " +
                        "blueTeamAnchorList(${blueTeamAnchorList.size}个) = $blueTeamAnchorList"
        )

        // uids is rebuilt in the same order as mergeList, so uids[i] matches adapter position i in
        // the handler.
        uids.clear()

        val listBlue =
            blueTeamAnchorList.filter { it.uid > 0 }.also { it.forEach { it.self = true } }
        val listRed = redTeamAnchorList.filter { it.uid > 0 }.also { it.forEach { it.self = false } }

        // Three or more on the red side switches to rows: the grid gets one column per red anchor,
        // so blue fills the first row and red the second. Example: 3 vs 3 gives 3 columns and 2
        // rows.
        val topBottomLayout = redTeamAnchorList.size >= 3

        // Cleared before the adapter may be replaced. setList re-adds every anchor whose lose flag
        // is set, so eliminated anchors stay marked.
        selfAdapter?.alreadyAnimUids?.clear()

        mRvSelf?.let {
            // Unqualified, so this targets this view, not the recycler. Returning false leaves
            // every touch unconsumed.
            setOnTouchListener { _, _ ->
                false
            }

            val layoutId = getLayoutWithSize(redTeamAnchorList.size)
            // A new adapter is made only when the item layout changes; otherwise the current one
            // is reused with its state.
            if (selfAdapter == null || selfAdapter?.layoutId != layoutId) {
                selfAdapter = LiveUnionPkAdapter(mode, itemLayoutId = layoutId)
                it.adapter = selfAdapter
            }
        }

        mRvSelf?.layoutManager =
            GridLayoutManager(fragmentActivity, if (topBottomLayout) redTeamAnchorList.size else 2)

        val mergeList = mutableListOf<UnionPKFightAnchor>()
        if (topBottomLayout) { // 上下
            mergeList.addAll(blueTeamAnchorList)
            uids.addAll(blueTeamAnchorList.map { it.uid })
            mergeList.addAll(redTeamAnchorList)
            uids.addAll(redTeamAnchorList.map { it.uid })
            changeToTopBottomLayout()
        } else {

            // Pairs by index over the red list, so blue must have at least as many entries. Each
            // 2-column row is blue then red. Example: blue [a,b], red [c,d] gives [a,c,b,d].
            for (i in 0 until redTeamAnchorList.size) {
                mergeList.add(blueTeamAnchorList[i])
                uids.add(blueTeamAnchorList[i].uid)
                mergeList.add(redTeamAnchorList[i])
                uids.add(redTeamAnchorList[i].uid)
            }
            changeToLeftRightLayout()
        }
        setList(mergeList)
        // Posted rather than run inline, so the recycler gets a chance to bind the new items
        // before their flRtc containers are collected.
        handler.sendEmptyMessage(0)
    }

    private fun changeToTopBottomLayout() {
    }

    private fun changeToLeftRightLayout() {
    }


    private inner class UnionPkHandler : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == 0) {
                LogUtil.logInfoTagged(TAG, "handleMessage uids = ${uids}, data size = ${data.size}, rvSelf is null = ${mRvSelf == null}")
                val localRtcList = mutableListOf<FrameLayout>()
                // Positions without a laid-out holder or without flRtc are skipped. localRtcList
                // can then be shorter than uids and no longer index-aligned with it.
                for (i in uids.indices) {
                    val holder = mRvSelf?.findViewHolderForLayoutPosition(i)
                    val itemView = holder?.itemView
                    val rtcLayout = itemView?.findViewById<FrameLayout>(R.id.flRtc)
                    LogUtil.logInfoTagged(TAG, "handleMessage i = $i, uid = ${uids[i]}, holder = $holder, itemView = $itemView, rtcLayout = $rtcLayout")
                    if (rtcLayout != null) {
                        LogUtil.logInfoTagged(
                            TAG,
                            "handleMessage i = $i, uid = ${uids[i]}, frameLayout = [${rtcLayout.width}, ${rtcLayout.height}]"
                        )
                        localRtcList.add(rtcLayout)
                    }
                }
                AgoraAgentDelegate.initPlayer(localRtcList)
                LiveUnionLinkerManager.instance.changeUnionLiveUsers(uids)
            }
        }
    }

    /**
     * Undoes the EventBus registration from init and the mode listener added in initListener.
     */
    override fun onDetachedFromWindow() {
        EventBus.getDefault().unregister(this)
        LiveUnionManager.HolderInstance.unionRoomModeListener.remove(liveUnionRoomModeListener)
        super.onDetachedFromWindow()
    }

}
