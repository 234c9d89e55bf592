/*
 * Handles union live PK (fight) IM events and keeps the on-screen grid of anchors, the PK timer
 * bar and the shared link and volume state in step with them. EventBus delivers a PayloadWrapper
 * to the view's subscriber, which drops excluded or unrelated types and launches the top-level
 * suspend onStatusChanged extension on the activity's lifecycleScope. Each branch there changes
 * entries of the view's internal data list and refreshes only the affected adapter rows through
 * notifyItemChanged payload codes. Whole-list changes, whether from a start event or from a board
 * fetched in layoutPK after setMode, go through updatePkData. That method orders the rows, may
 * replace the adapter, stores the list through setList, and then posts a handler message that
 * passes the rows' flRtc frames to Agora. Mic and volume state is kept by uid in LiveUnionManager
 * and LiveUnionLinkerManager maps, so it can be copied back onto anchor objects whenever the list
 * is rebuilt.
 */
package os.imlive.main.ui.live.widget

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import os.imlive.main.data.im.payload.PayloadType
import os.imlive.main.data.im.payload.PayloadWrapper
import os.imlive.main.data.im.payload.live.FightScore
import os.imlive.main.data.im.payload.live.ULiveFightPersonalScore
import os.imlive.main.data.im.payload.live.ULiveFightScore
import os.imlive.main.data.im.payload.live.ULiveFightTeamScore
import os.imlive.main.data.im.payload.live.UnionFightCrossRound
import os.imlive.main.data.im.payload.live.UnionFightCrossRoundResult
import os.imlive.main.data.im.payload.live.UnionFightCrossScore
import os.imlive.main.data.im.payload.live.UnionFightCrossStart
import os.imlive.main.data.im.payload.live.UnionPKFightAnchor
import os.imlive.main.data.im.payload.live.UnionPKFirstSendIM
import os.imlive.main.data.im.payload.live.UnionPKMuteIM
import os.imlive.main.data.im.payload.live.UnionPKRoundIM
import os.imlive.main.data.im.payload.live.UnionPKScuffleResultIM
import os.imlive.main.data.im.payload.live.UnionPKScuffleResultRoundIM
import os.imlive.main.data.im.payload.live.UnionPKScuffleTime
import os.imlive.main.data.im.payload.live.UnionPKTeamOutResultIM
import os.imlive.main.data.im.payload.live.UnionPKTeamResultIM
import os.imlive.main.data.im.payload.live.UnionPKTeamResultModel
import os.imlive.main.data.model.LinkVoiceWindow
import os.imlive.main.data.model.MixFightVolumeNoticeIM
import os.imlive.main.data.model.UnionFightPersonalBean
import os.imlive.main.data.model.UnionFightTeamBean
import os.imlive.main.kt.notIn
import os.imlive.main.kt.toast
import os.imlive.main.pusher.agora.AgoraAgentDelegate
import os.imlive.main.ui.live.dialog.UnionPKFirstSendDialog
import os.imlive.main.ui.live.dialog.UnionPKResultScuffleDialog
import os.imlive.main.ui.live.dialog.UnionPKResultTeamDialog
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager
import os.imlive.main.ui.live.manager.LiveUnionManager
import os.imlive.main.ui.live.widget.union.UnionPKProgressTimeView
import os.imlive.main.ui.live.widget.union.UnionPKStartView
import app.util.LogUtil
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGView
import os.imlive.main.R
import os.imlive.main.data.http.param.CrossFightModule
import os.imlive.main.data.model.UnionFightCrossWheelBean
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.printCallStack
import os.imlive.main.ui.live.adapter.LiveUnionPkAdapter
import os.imlive.main.ui.live.dialog.RoomModule
import os.imlive.main.ui.live.widget.union.UnionPKCenterTimeView
import os.imlive.main.ui.live.widget.union.UnionRoomMode
import os.imlive.main.ui.widget.MiniRecyclerView
import os.imlive.main.ui.live.widget.onStatusChanged as onStatusChangedCoroutine
import os.imlive.main.vm.UnionLiveViewModel

/**
 * Top-level suspend extension, so it reaches the view's internal members (data, selfAdapter, mini,
 * the two PK sub-views). It runs in a coroutine launched from the EventBus subscriber below.
 * Branches that use "as?" skip a payload of another class, while branches that use a hard "as"
 * throw on one. Row refreshes use data indices, so data must keep the same order the adapter was
 * given in setList.
 */
suspend fun LiveUnionVideoPkView.onStatusChanged(wrapper: PayloadWrapper<*>) {
    // Every event waits 100 ms in its own coroutine before it touches any view. The wait suspends
    // the coroutine and does not block the main thread.
    delay(100)
    when (wrapper.payloadType) {
        // Individual (scuffle) start: progress type 1 is chosen, and the flat anchor list is split
        // into two sides by spiltHalfList before it is laid out. A list that is null, empty or of
        // odd size leaves the grid unchanged.
        PayloadType.UL_PERSONAL_FIGHT_START -> {
            unionPKProgressTimeView?.changePbType(1)
            (wrapper.payload as? UnionFightPersonalBean)?.let {
                unionPKProgressTimeView?.updateTime(it.remainSecond, 2)
                if (it.anchorFightDetails != null) {
                    spiltHalfList(it.anchorFightDetails!!)
                }
            }
            unionPKStartView?.update(UnionPKStartView.ViewType.START_SCUFFLE)
            fetchAnchorFollowState()

        }
        // Team start: the blue team's size is passed as the third argument of updateTime. Rows are
        // rebuilt only when both the red and the blue lists are present.
        PayloadType.UL_TEAM_FIGHT_START -> {
            unionPKProgressTimeView?.changePbType(0)
            (wrapper.payload as? UnionFightTeamBean)?.let {
                unionPKProgressTimeView?.updateTime(it.remainSecond, 2, it.blueTeamFightInfos?.size ?: 0)
                if (it.redTeamFightInfos != null && it.blueTeamFightInfos != null) {
                    updatePkData(it.blueTeamFightInfos!!, it.redTeamFightInfos!!)
                }
            }
            unionPKStartView?.update(UnionPKStartView.ViewType.START_TEAM)
            fetchAnchorFollowState()
        }

        // 多人PK开始
        PayloadType.UL_CROSS_FIGHT_START -> {
            // Cross-room start. The target room's manager and its voice-call users get their Agora
            // playback volumes first. They are then stored in LiveUnionLinkerManager, and the grid
            // is built last.
            unionPKProgressTimeView?.changePbType(0)
            (wrapper.payload as? UnionFightCrossStart)?.let {
                // A missing target manager is replaced by a placeholder window with uid -1. Every
                // cross start therefore leaves a non-null linkVoiceTargetManager.
                val targetManagerInfo = it.targetManagerInfo
                val linkVoiceWindow = if (targetManagerInfo != null) {
                    AgoraAgentDelegate.adjustUserPlaybackSignalVolumeEx(targetManagerInfo.uid.toInt(), it.targetManagerVolume)
                    LinkVoiceWindow(
                        targetManagerInfo.uid,
                        targetManagerInfo.name,
                        targetManagerInfo.avatar,
                        targetManagerInfo.hideUser, if (it.targetManagerMuteMic) 1 else 0, it.targetManagerVolume, 0, true
                    )
                } else {
                    LinkVoiceWindow(-1, "暂无主持", null, false, 0, 0, 0, true)
                }
                // The window is stored on the linker manager singleton, so other screens that read
                // linkVoiceTargetManager see this value until it is overwritten.
                LiveUnionLinkerManager.getInstance().linkVoiceTargetManager = linkVoiceWindow
                //  调用 Agora 音量设置（如果有）
                it.targetVoiceCallList?.forEach { it2 ->
                    AgoraAgentDelegate.adjustUserPlaybackSignalVolumeEx(it2.getUid().toInt(), it2.volume)
                }
                // A null call list is passed on as null here. The board path in setLinkVoiceTarget
                // passes an empty list instead.
                LiveUnionLinkerManager.getInstance().setLinkVoiceTargetUser(it.targetVoiceCallList?.toMutableList())

                // 模式处理（轮次 or 团队）
                if (it.crossFightType == 1) {
                    // crossFightType 1 shows the round start banner and passes it the payload. Any
                    // other value shows the team banner.
                    unionPKStartView?.update(UnionPKStartView.ViewType.START_ROUND, it)
                } else {
                    unionPKStartView?.update(UnionPKStartView.ViewType.START_TEAM)
                }

                // 设置目标房间 ID、倒计时
                LiveUnionManager.getInstance().targetUnLiveId = it.targetUnLiveId
                unionPKProgressTimeView?.updateTime(it.remainSecond, 2)

                // 设置双方主播信息
                val selfAnchor = it.selfFightAnchor
                val targetAnchor = it.targetFightAnchor
                // The grid is rebuilt only when both side anchors are present. In round mode each
                // side is one anchor that carries its team in anchorList, so data becomes [self,
                // target]. Otherwise the full team lists are laid out.
                if (selfAnchor != null && targetAnchor != null) {
                    if (it.crossFightType == 1) {
                        selfAnchor.anchorList = it.selfFightAnchorList
                        targetAnchor.anchorList = it.targetFightAnchorList
                        updatePkData(listOf(selfAnchor), listOf(targetAnchor))
                    } else {
                        val selfAnchorList = it.selfFightAnchorList ?: emptyList()
                        val targetAnchorList = it.targetFightAnchorList ?: emptyList()
                        updatePkData(selfAnchorList, targetAnchorList)
                    }
                }
            }
            fetchAnchorFollowState()
        }

        // 更新双方主播的得分
        PayloadType.UL_CROSS_FIGHT_SCORE -> {
            (wrapper.payload as? UnionFightCrossScore)?.let {
                // 轮次模式
                if (it.crossFightType == 1) {
                    // Round mode assumes the data layout [self, target] from the start branch:
                    // index 0 gets selfScore and index 1 gets targetScore. The same score is also
                    // written onto the entry in that anchor's own anchorList whose uid matches, so
                    // the nested copy stays in step.
                    data.forEachIndexed { index, unionPKFightAnchor ->
                        unionPKFightAnchor.mini = this@onStatusChanged.mini

                        val score = if (index == 0) it.selfScore else it.targetScore
                        unionPKFightAnchor.score = score

                        unionPKFightAnchor.anchorList
                            ?.firstOrNull { it.uid == unionPKFightAnchor.uid }
                            ?.score = score

                        // 4：局部刷新分数
                        selfAdapter?.notifyItemChanged(index, 4)
                    }

                } else {
                    // 团战模式
                    val allScoreList = mutableListOf<FightScore>()
                    // Team mode merges both sides' score lists into one, because a row's side is
                    // not needed to find its score by uid.
                    it.selfFightScoreList?.let { allScoreList.addAll(it) }
                    it.targetFightScoreList?.let { allScoreList.addAll(it) }

                    // Only rows whose uid appears in the merged list get new score, rank and
                    // showStyle and are refreshed. Rows without a match keep their old values.
                    data.forEachIndexed { index, unionPKFightAnchor ->
                        unionPKFightAnchor.mini = this@onStatusChanged.mini
                        val anchorScore =
                            allScoreList.find { it2 -> it2.uid == unionPKFightAnchor.uid }
                        if (anchorScore != null) {
                            unionPKFightAnchor.score = anchorScore.score
                            unionPKFightAnchor.rank = anchorScore.rank
                            unionPKFightAnchor.showStyle = anchorScore.showStyle
                            selfAdapter?.notifyItemChanged(index, 4)
                        }
                    }
                }
                // The bar totals are updated even when no row matched.
                unionPKProgressTimeView?.updateScore(
                    it.selfScore,
                    it.targetScore,
                    it.timestamp
                )
            }
        }

        // 回合开始
        PayloadType.UL_PERSONAL_FIGHT_ROUND -> {
            // This local data hides the view's data list inside this branch. updateRoundAnchors
            // runs in the activity's lifecycleScope, so this handler does not wait for it, and it
            // is cancelled when the activity is destroyed.
            val data = wrapper.payload as? UnionPKRoundIM
            // A payload of another class is ignored without any change to the view.
            if (data != null) {
                fragmentActivity.lifecycleScope.launch {
                    this@onStatusChanged.updateRoundAnchors(data)
                }
            }
        }

        // Blue and red score lists are merged and matched to rows by uid. Only score is copied
        // here, not rank or showStyle as in the personal and cross branches.
        PayloadType.UL_TEAM_FIGHT_SCORE -> {
            (wrapper.payload as? ULiveFightTeamScore)?.let {
                // 合并所有得分
                val allScoreList = mutableListOf<ULiveFightScore>()
                it.blueTeamFightScoreList?.let { allScoreList.addAll(it) }
                it.redTeamFightScoreList?.let { allScoreList.addAll(it) }

                // 统一更新每位主播的分数
                data.forEachIndexed { index, unionPKFightAnchor ->
                    unionPKFightAnchor.mini = this@onStatusChanged.mini

                    // firstOrNull means the first entry wins when a uid appears more than once,
                    // with blue entries checked before red.
                    val scoreItem = allScoreList.firstOrNull { it2 -> it2.uid == unionPKFightAnchor.uid }
                    scoreItem?.let {
                        unionPKFightAnchor.score = it.score
                        selfAdapter?.notifyItemChanged(index, 4)
                    }
                }

                // 更新 ProgressTimeView 上的总分
                unionPKProgressTimeView?.updateScore(
                    it.blueTeamScore,
                    it.redTeamScore,
                    it.timestamp
                )
            }
        }

        // Personal score update: score, rank and showStyle are copied from the first entry with
        // the row's uid. A null anchorFightScoreList matches nothing, so no row is refreshed.
        PayloadType.UL_PERSONAL_FIGHT_SCORE -> {
            (wrapper.payload as? ULiveFightPersonalScore)?.let {
                // 遍历 data 中每一个主播
                data.forEachIndexed { index, unionPKFightAnchor ->
                    unionPKFightAnchor.mini = this@onStatusChanged.mini

                    // 找出匹配当前主播的 score
                    var matched = false
                    // apply runs on the nullable result of find, so "this" is null when no entry
                    // matches. The matched flag then stays false.
                    it.anchorFightScoreList?.find { scoreItem ->
                        scoreItem.uid == unionPKFightAnchor.uid
                    }.apply {
                        if (this != null) {
                            unionPKFightAnchor.score = this.score
                            unionPKFightAnchor.rank = this.rank
                            unionPKFightAnchor.showStyle = this.showStyle
                            matched = true
                        }
                    }


                    // 匹配成功才刷新
                    if (matched) {
                        selfAdapter?.notifyItemChanged(index, 4)
                    }
                }
            }
        }

        // Round result: the timer switches to type 3, and elimination payload 64 is sent only for
        // rows that are eliminated now.
        PayloadType.UL_PERSONAL_FIGHT_ROUND_RESULT -> {
            (wrapper.payload as? UnionPKScuffleResultRoundIM)?.let {
                unionPKProgressTimeView?.updateTime(it.remainSecond, 3)
                data.forEachIndexed { index, unionPKFightAnchor ->
                    unionPKFightAnchor.mini = this@onStatusChanged.mini

                    // A null loseUuids counts as "not eliminated" for every row.
                    val containLoseUid = it.loseUuids?.contains(unionPKFightAnchor.uid) ?: false

                    // alreadyAnimUids is filled by setList and layoutPK with anchors that were
                    // already marked lose. The check keeps the elimination animation from playing
                    // a second time for the same uid.
                    val notIn = unionPKFightAnchor.uid.notIn(selfAdapter?.alreadyAnimUids ?: emptyList())
                    LogUtil.logInfoTagged("agoraLiveUnionVideoPkView", "setList KO containLoseUid=${containLoseUid}, notInAlreadyList=${notIn}, currentUid=${unionPKFightAnchor.uid}, loseUuids=${it.loseUuids}, alreadyList=${selfAdapter?.alreadyAnimUids}")
                    // 64：播放淘汰动画
                    if (notIn && containLoseUid) {
                        selfAdapter?.notifyItemChanged(index, 64)
                    }


                }
            }
        }
        //连麦中，首次赠送弹窗
        PayloadType.UL_FIGHT_FIRST_SEND -> {
            // The dialog is suppressed in mini mode. The payload is hard-cast, so the cast runs
            // only when the dialog is shown.
            if (!mini) {
                UnionPKFirstSendDialog.show(
                    fragmentActivity,
                    wrapper.payload as UnionPKFirstSendIM
                )
            }

        }

        //连麦结束
        PayloadType.UL_FIGHT_END -> {
            // Fight end resets the bar to type 4 with zero scores. It also clears the shared mic
            // and volume maps, the target room id and the cross fight module, so state from this
            // fight is not carried into the next rebuild.
            unionPKProgressTimeView?.updateTime(0, 4)
            unionPKProgressTimeView?.updateScore(0, 0, 0)
            LiveUnionManager.getInstance().micCloseMap.clear()
            LiveUnionLinkerManager.getInstance().volumeMap.clear()
            LiveUnionManager.getInstance().targetUnLiveId = 0
            LiveUnionLinkerManager.getInstance().crossFightModule = null
        }
        //个人pk结果
        PayloadType.UL_PERSONAL_FIGHT_RESULT -> {
            (wrapper.payload as UnionPKScuffleResultIM).let {
                // enterInteractPeriod picks timer type 4, otherwise type 5. The dialog is
                // suppressed in mini mode, but the timer still updates.
                val type = if (it.enterInteractPeriod) 4 else 5
                unionPKProgressTimeView?.updateTime(it.remainSecond, type)
                if (!mini) {
                    UnionPKResultScuffleDialog.show(fragmentActivity, it)
                }
            }
        }

        //团队pk结果
        PayloadType.UL_TEAM_FIGHT_RESULT -> {
            (wrapper.payload as UnionPKTeamResultIM).let {
                val type = if (it.enterInteractPeriod) 4 else 5
                unionPKProgressTimeView?.updateTime(
                    it.remainSecond,
                    type,
                    it.blueTeamFightInfos?.size ?: 0
                )
                // winTeamId text is turned into the dialog's int: "BLUE" gives 1, "RED" gives 2,
                // and anything else gives 0. This is the reverse of the mapping used in the cross
                // result branch.
                val dialogModel = UnionPKTeamResultModel(
                    it.blueTeamFightInfos,
                    it.redTeamFightInfos,
                    it.userFightDetails,
                    when (it.winTeamId) {
                        "BLUE" -> 1
                        "RED" -> 2
                        else -> 0
                    }
                )
                if (!mini) {
                    UnionPKResultTeamDialog.show(fragmentActivity, dialogModel)
                }
                // Every row gets the winning team id and payload 8, even in mini mode.
                data.forEachIndexed { index, unionPKFightAnchor ->
                    unionPKFightAnchor.mini = this@onStatusChanged.mini
                    unionPKFightAnchor.winTeamId = it.winTeamId
                    selfAdapter?.notifyItemChanged(index, 8)
                }
            }
        }

        //PK时间
        PayloadType.UL_PERSONAL_FIGHT_TIME -> {
            (wrapper.payload as UnionPKScuffleTime).let {
                // The tips text, when present, is shown as a toast before the timer moves to type
                // 2.
                it.tips?.let { it1 -> toast(it1) }
                unionPKProgressTimeView?.updateTime(it.remainSecond, 2)
            }
        }

        PayloadType.UL_FIGHT_MUTE_ANCHOR_MIC -> {
            (wrapper.payload as UnionPKMuteIM).let {
                val anchorId = it.anchorId
                val status = it.status
                // status 0 stores micClose = true. The value is kept in the shared map by uid so
                // that swapListPointer and the cross result rebuild can copy it back onto new
                // anchor objects.
                LiveUnionManager.getInstance().micCloseMap[anchorId] = status == 0
                data.forEach { it2 ->
                    it2.anchorList?.firstOrNull { it3 -> it3.uid == anchorId }?.micClose =
                        status == 0
                }
                // The nested anchorList entries are updated above without a row refresh. Only a
                // top-level row with this uid gets payload 32. Example: data [self, target], where
                // target's anchorList holds uid 9 → only the nested entry changes.
                data.indexOfFirst { it2 -> it2.uid == anchorId }.let {
                    if (it >= 0) {
                        LogUtil.logInfoTagged(
                            "agoraLiveUnionVideoPkView",
                            "UL_FIGHT_MUTE_ANCHOR_MIC 指定位置${it}:${data[it]}, 开麦/闭麦 = ${status == 0}"
                        )
                        data[it].micClose = status == 0
                        selfAdapter?.notifyItemChanged(it, 32)
                    }
                }
                LogUtil.logInfoTagged(
                    "agoraLiveUnionVideoPkView",
                    "UL_FIGHT_MUTE_ANCHOR_MIC data.micClose map = ${data.toString()}"
                )
            }
        }

        //多人pk轮次结果
        PayloadType.UL_CROSS_FIGHT_ROUND_RESULT -> {
            (wrapper.payload as? UnionFightCrossRoundResult)?.let {
                unionPKStartView?.updateRoundResult(it)
            }
        }

        //多人pk下一轮
        PayloadType.UL_CROSS_FIGHT_ROUND -> {
            (wrapper.payload as? UnionFightCrossRound)?.let {
                unionPKProgressTimeView?.updateTime(it.remainSecond, 2)
                unionPKStartView?.update(UnionPKStartView.ViewType.NEXT_ROUND, it, true)
                // The score comes from the new round's two side anchors, and the timestamp passed
                // is 0.
                unionPKProgressTimeView?.updateScore(it.selfFightAnchor.score, it.targetFightAnchor.score, 0)

                // Expects data to hold the [self, target] entries at indices 0 and 1, as laid out
                // by the round start or the previous round. Each new side anchor takes over the
                // old one's team list before the grid is rebuilt from the new pair.
                swapListPointer(data[0],it.selfLoseUuids,it.selfFightAnchor)
                swapListPointer(data[1],it.targetLoseUuids,it.targetFightAnchor)
                // One anchor per side, so updatePkData interleaves them into [self, target] again
                // and the next round finds them at the same indices.
                updatePkData(listOf(it.selfFightAnchor), listOf(it.targetFightAnchor))
                fetchAnchorFollowState()
            }
        }

        //多人pk结束
        PayloadType.UL_CROSS_FIGHT_RESULT -> {
            (wrapper.payload as UnionPKTeamOutResultIM).let {
                if (!mini) {
                    val dialogModel = UnionPKTeamResultModel(
                        it.selfFightAnchorList,
                        it.targetFightAnchorList,
                        it.userFightList,
                        it.result
                    )
                    UnionPKResultTeamDialog.show(fragmentActivity, dialogModel)
                }
                val type = if (it.enterInteractPeriod) 4 else 5
                unionPKProgressTimeView?.updateTime(
                    it.remainSecond,
                    type,
                    it.selfFightAnchorList?.size ?: 0
                )
                unionPKProgressTimeView?.updateScore(it.selfScore, it.targetScore, 0)
                // result 1 maps to "BLUE", result 2 maps to "RED", and any other value gives an
                // empty id.
                val winTeamId = when (it.result) {
                    1 -> "BLUE"
                    2 -> "RED"
                    else -> ""
                }

                // Type 4 (enterInteractPeriod) rebuilds the grid from the full team lists. Any
                // other type only stamps the winner on the current rows.
                if (type == 4) {
                    val selfList: List<UnionPKFightAnchor>
                    val targetList: List<UnionPKFightAnchor>

                    // Round mode reads the teams from the two side anchors' anchorList. Other
                    // modes split the current flat data back into two halves, which relies on the
                    // order produced by updatePkData.
                    if (mode.isPkRound()) {
                        selfList = (data[0].anchorList ?: mutableListOf())
                        targetList = (data[1].anchorList ?: mutableListOf())
                    } else {
                        // Example: blue [a,b] and red [c,d] were laid out as [a,c,b,d], and
                        // spiltHalfListTeamOut turns that back into [a,b] and [c,d].
                        val (selfData, targetData) = spiltHalfListTeamOut(data)
                        selfList = selfData.toMutableList()
                        targetList = targetData.toMutableList()
                    }

                    selfList.forEach { item ->
                        item.winTeamId = winTeamId
                        // Mic and volume come from the shared maps, with defaults of false and -1
                        // for unknown uids. The score comes from the payload entry with the same
                        // uid, or 0 if there is none.
                        item.micClose = LiveUnionManager.getInstance().micCloseMap[item.uid] ?: false
                        item.volume = LiveUnionLinkerManager.getInstance().volumeMap[item.uid] ?: -1
                        item.score = it.selfFightAnchorList?.firstOrNull { it2 ->
                            it2.uid == item.uid
                        }?.score ?: 0
                    }

                    targetList.forEach { item ->
                        item.winTeamId = winTeamId
                        item.micClose = LiveUnionManager.getInstance().micCloseMap[item.uid] ?: false
                        item.volume = LiveUnionLinkerManager.getInstance().volumeMap[item.uid] ?: -1
                        item.score = it.targetFightAnchorList?.firstOrNull { it2 -> it2.uid == item.uid }?.score ?: 0
                    }

                    // The rebuilt grid also clears and refills alreadyAnimUids, and it reposts the
                    // RTC frames to Agora.
                    updatePkData(selfList, targetList)
                    fetchAnchorFollowState()
                } else {
                    // The hint path for non-type-4 results: the winner id is applied to every row
                    // with payload 8, and nothing is re-laid out.
                    data.forEachIndexed { index, unionPKFightAnchor ->
                        unionPKFightAnchor.mini = this@onStatusChanged.mini
                        unionPKFightAnchor.winTeamId = winTeamId
                        selfAdapter?.notifyItemChanged(index, 8)
                    }
                }
            }
        }


        //连麦音量通知
        PayloadType.APP_USER_VOLUME_NOTICE -> {
            (wrapper.payload as MixFightVolumeNoticeIM).let {
                val uid = it.targetUuid
                // A target uid of -1 is skipped entirely. Only the summary log below runs for it.
                if (uid != -1L) {
                    val volume = it.volume
                    LiveUnionLinkerManager.getInstance().volumeMap[uid] = volume
                    data.forEach { it2 ->
                        it2.anchorList?.firstOrNull { it3 -> it3.uid == uid }?.volume =
                            volume
                    }
                    // As with mic changes, nested entries are updated quietly. Only a top-level
                    // row with the uid gets payload 256, and the volume is also kept in the linker
                    // map for later rebuilds.
                    data.indexOfFirst { it2 -> it2.uid == uid }.let {
                        if (it >= 0) {
                            LogUtil.logInfoTagged(
                                "agoraLiveUnionVideoPkView",
                                "APP_USER_VOLUME_NOTICE 指定位置${it}:${data[it].toString()}, 音量 = $volume"
                            )
                            data[it].volume = volume
                            selfAdapter?.notifyItemChanged(it, 256)
                        }
                    }
                }
                LogUtil.logInfoTagged(
                    "agoraLiveUnionVideoPkView",
                    "APP_USER_VOLUME_NOTICE data.volume map = ${data.toString()}"
                )
            }
        }

        else -> {}
    }
}

/**
 * PK grid view. Its rows come from updatePkData, and its events come from EventBus (IM payloads
 * and period changes) and from the LiveUnionManager mode listener.
 */
class LiveUnionVideoPkView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    companion object {
        const val TAG = "agoraLiveUnionVideoPkView"
        /**
         * Gate for the subscriber: a payload type not listed here is dropped before any coroutine
         * starts. A new branch in onStatusChanged therefore also needs its type added here.
         */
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

    /**
     * Resolved on first use, after init has inflated the layout that contains rvSelf.
     */
    private val mRvSelf: MiniRecyclerView? by lazy { findViewById(R.id.rvSelf) }
    internal var unionPKStartView: UnionPKStartView? = null
    internal var unionPKProgressTimeView: UnionPKProgressTimeView? = null
    var mini = false
    internal var selfAdapter: LiveUnionPkAdapter? = null

    private var unionPKCenterTimeView: UnionPKCenterTimeView? = null
    private var pagUnionPkFrame: PAGView? = null
    /**
     * Rows in adapter order. Index i here is the position passed to notifyItemChanged and used for
     * the view-holder lookup in UnionPkHandler, so it must only be replaced through setList.
     */
    internal val data: MutableList<UnionPKFightAnchor> = mutableListOf()

    internal val fragmentActivity: FragmentActivity by lazy(FragmentActivityProvider(context))

    private val vm: UnionLiveViewModel by lazy {
        ViewModelProvider(fragmentActivity)[UnionLiveViewModel::class.java]
    }

    /**
     * Each call observes the follow list with the activity as owner, so callbacks stop when the
     * activity is destroyed. For each row it copies the follow flag from the first entry with the
     * same uid and refreshes only matched rows with payload 2.
     */
    internal fun fetchAnchorFollowState() {
        vm.getAnchorFollow().observe(fragmentActivity) {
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
     * Picks the row layout from the current mode and a side's size (updatePkData passes the red
     * list's size). Example: PK_TEAM with 1 gives the single team layout, and with 3 gives the
     * multi team layout. PK_ROUND uses the same choice for any size, based only on whether the
     * manager's period is 4. PK_TEAM_OUT reuses the team layouts, and any other mode returns 0.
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

    /**
     * Built with the no-argument Handler constructor, so it binds to the looper of the thread that
     * creates the view.
     */
    private val handler = UnionPkHandler()


    private val liveUnionRoomModeListener by lazy { LiveUnionRoomModeListener(this) }

    /**
     * Adds the mode listener to LiveUnionManager's shared set, which onDetachedFromWindow removes,
     * and hooks the countdown from the progress view.
     */
    private fun initListener() {
        LiveUnionManager.HolderInstance.unionRoomModeListener.add(liveUnionRoomModeListener)
        unionPKProgressTimeView?.setUnionPKTimeListener(object :
            UnionPKProgressTimeView.UnionPKTimeListener {
            override fun acivPKBgRushVisible(show: Boolean) {}
            // seconds below 1 hides the center timer and the frame. From 1 to 30, and only when
            // not mini, the center timer is shown. The PAG-frame step runs only while the frame
            // view is not visible, and only when seconds is 30, 20 or 10. updateUI is called for
            // every tick, whatever the branch.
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
                                // The step is launched in lifecycleScope, so it is cancelled when
                                // the activity is destroyed.
                                if (seconds % 10 == 0) {
                                    fragmentActivity.lifecycleScope.launch {
                                        pk30Seconds()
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
        unionPKProgressTimeView?.mixScuffleRoomType = 1
    }


    /**
     * Only setMode writes this. The default QUEUE means no PK board has been fetched yet.
     */
    internal var mode: UnionRoomMode = UnionRoomMode.QUEUE
        private set

    /**
     * The views must be looked up before initListener, because the timer listener is attached to
     * unionPKProgressTimeView. The isRegistered check keeps EventBus from throwing on a second
     * registration of the same object.
     */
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
        initListener()

    }//end init

    /**
     * Fetches the board for the current mode and rebuilds the grid from it. Each branch observes
     * with the activity as owner and acts only on a successful response with non-null data. It
     * pushes anchor volumes to Agora before laying the grid out.
     */
    private fun layoutPK() {
        LogUtil.logInfoTagged(TAG, "layoutPK mode = $mode")
        when (mode) {
            UnionRoomMode.PK_SCUFFLE -> {
                // Scuffle board: anchors that are already eliminated are recorded first, then the
                // flat list is split in two by spiltHalfList.
                vm.fightPersonalBoard(LiveUnionManager.instance.lid).observe(fragmentActivity) { rsp ->
                    if (rsp.isSucces() && rsp.data != null) {
                        rsp.data?.let {

                            setFightAnchorVolume(it.anchorFightDetailList)

                            unionPKProgressTimeView?.changePbType(1)
                            unionPKProgressTimeView?.updateTime(it.remainSecond, it.period)
                            val anchorFightDetailList = it.anchorFightDetailList
                            if (!anchorFightDetailList.isNullOrEmpty()) {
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

            // Team board: winTeamId is stamped on both teams before layout, and the blue team's
            // size goes to the timer.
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

            // Cross round board. It also restores the link-voice target and the shared mic and
            // volume maps from the response, so later IM branches and swapListPointer can read
            // them.
            UnionRoomMode.PK_ROUND -> {
                vm.fightCrossWheelBoard().observe(fragmentActivity) { rsp ->
                    if (rsp.isSucces() && rsp.data != null) {
                        rsp.data?.let {
                            setFightAnchorVolume(it.selfAnchorDetailList)
                            setFightAnchorVolume(it.targetAnchorDetailList)
                            setLinkVoiceTarget(it)

                            // targetUnLiveId must be stored before the CrossFightModule is built,
                            // because the module reads it back from the manager.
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
                            // Period 4 lays out the full team lists with the winner stamped. Any
                            // other period lays out one side anchor each, carrying its team in
                            // anchorList, which gives data [self, target] for the round IM
                            // branches.
                            if (it.period == 4) {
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
                                // The team lists are attached here because the round branches
                                // later read data[0].anchorList and data[1].anchorList.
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

            // Cross team board: the same link, module and map setup as the round board, with
            // winTeamId stamped on every anchor and the full lists laid out.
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

                            // The winner is found by comparing room ids: the own room gives
                            // "BLUE", the target room gives "RED", and neither gives an empty id.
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
     * Removes the first entry with the given uid through the iterator and returns it. It returns
     * null for a null or empty list or when no uid matches.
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

    /**
     * uid is narrowed to Int for the Agora call. A null list does nothing.
     */
    private fun setFightAnchorVolume(data: List<UnionPKFightAnchor>?) {
        data?.forEach { AgoraAgentDelegate.adjustUserPlaybackSignalVolumeEx(it.uid.toInt(), it.volume) }
    }

    /**
     * Rebuilds the link-voice target from the board: the manager window, or a uid -1 placeholder,
     * plus one window per call user. Each one has its Agora volume set first.
     */
    private fun setLinkVoiceTarget(data: UnionFightCrossWheelBean) {

        val targetManagerInfo = data.targetManagerInfo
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
                isManager = true
            )
        } else {
            LinkVoiceWindow(-1, "暂无主持", isManager = true)
        }
        LiveUnionLinkerManager.instance.linkVoiceTargetManager = manager


        val callUserList = (data.targetCallUserInfoList ?: listOf())
        val targetUserList = mutableListOf<LinkVoiceWindow>()
        // Call entries with a null userInfo are skipped, so they get no volume call and no window.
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

        LiveUnionLinkerManager.instance.setLinkVoiceTargetUser(targetUserList)
    }

    /**
     * A null or empty list returns at once and leaves data and the adapter unchanged. Otherwise
     * data is replaced by a copy of the list's items.
     */
    private fun setList(list: List<UnionPKFightAnchor>?) {
        list ?: return
        if (list.isNullOrEmpty()) return
        val anchors = ArrayList(list)

        data.clear()
        data.addAll(anchors)

        // Anchors already marked lose are recorded so that the elimination payload 64 is not
        // played again for them.
        data.forEach {
            LogUtil.logInfoTagged(TAG, "setList 设置列表数据前添加已淘汰主播 uid -> lose = ${it.lose}, uid = ${it.uid}")
            if (it.lose) {
                selfAdapter?.alreadyAnimUids?.add(it.uid)
            }
        }
        LogUtil.logInfoTagged(TAG, "setList 添加进已淘汰主播列表 alreadyAnimUids = ${selfAdapter?.alreadyAnimUids}")

        // The same data list is handed to both the adapter and LiveUnionManager.pkAnchorList.
        selfAdapter?.setList(data)
        LiveUnionManager.instance.pkAnchorList = data
    }

    /**
     * Refreshes with the given payload every row for which the block returns true, and sets mini
     * on every row first.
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
     * Modes that fail both checks are ignored and leave the current mode in place. QUEUE only
     * hides the frame. Any other accepted mode refetches its board through layoutPK, even if the
     * mode is unchanged.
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
     * Only team modes show the frame. pairSize is half the row count: 6 rows give 3 and the 6p
     * file, while 4 rows give 2 and the 2p file. Any other mode yields an empty path, and no file
     * is loaded.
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
            // Loading is tried from the app assets first, then as a file path. If both fail, only
            // a log line is written.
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
                pagView.setRepeatCount(0)
                pagView.addListener(LiveUnionVideoPkViewLoadAssetListener())
                pagView.play()
            }
        }

        // The countdown helper's callback hides the frame again, whether or not a file was played.
        1.countDownCoroutines {
            pagUnionPkFrame?.visibility = GONE
        }
    }

    /**
     * Splits a flat anchor list into two sides and lays them out. A null, empty or odd-sized list
     * is ignored.
     */
    internal fun spiltHalfList(it: List<UnionPKFightAnchor>?) {
        LogUtil.logInfoTagged(TAG, "spiltHalfList it(${it?.size ?: 0}) = $it")

        if (!it.isNullOrEmpty() && it.size % 2 == 0) {
            val half = it.size / 2
            // half 1: [a,b] gives [a] and [b]. Any half above 2 uses contiguous halves.
            val sub: Pair<List<UnionPKFightAnchor>, List<UnionPKFightAnchor>> = when (half) {
                1 -> Pair(
                    it.subList(0, half),
                    it.subList(half, it.size)
                )

                // half 2 pairs the outer and inner items: [a,b,c,d] gives blue [a,d] and red
                // [b,c], which updatePkData then interleaves into [a,b,d,c].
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
     * Splits the flat rows back into two sides without laying them out. A null, empty or odd-sized
     * list gives two empty lists.
     */
    internal fun spiltHalfListTeamOut(it: List<UnionPKFightAnchor>?): Pair<List<UnionPKFightAnchor>, List<UnionPKFightAnchor>> {
        LogUtil.logInfoTagged(TAG, "spiltHalfListTeamOut it(${it?.size ?: 0}) = $it")
        if (!it.isNullOrEmpty() && it.size % 2 == 0) {
            val half = it.size / 2
            return when (half) {
                // For 4 rows, [a,c,b,d] gives [a,b] and [c,d], which undoes the interleave of two
                // pairs from updatePkData. Other even sizes use contiguous halves, which matches
                // the top-bottom order.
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
     * Moves a side's team list from the old side anchor to the new one for the next round. Mic and
     * volume come from the shared maps (defaults false and -1), and lose flags come from the round
     * payload.
     */
    internal fun swapListPointer(
            oldSelfAnchor: UnionPKFightAnchor,
            loseUuids: List<Long>,
            currentFightAnchor: UnionPKFightAnchor,
    ) {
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
        // The old anchor's list is detached, so the list is held only by the new side anchor.
        currentFightAnchor.anchorList = oldSelfAnchor.anchorList
        oldSelfAnchor.anchorList = null

        // A copy of the list is changed, with the old anchor object put back at the position of
        // its uid. Example: a list of uids [5,7,9] with old anchor 7 gives a copy whose position 1
        // holds the old object.
        val index = currentFightAnchor.anchorList?.indexOfFirst {
            it.uid == oldSelfAnchor.uid
        } ?: 0
        currentFightAnchor.anchorList = currentFightAnchor.anchorList?.toMutableList()
            ?.apply { removeAt(index); add(index, oldSelfAnchor) }

        // An empty loseUuids leaves every lose flag as it was. A non-empty one sets the flag for
        // each entry, including clearing it for uids that are not listed.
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
     * In mini mode the list takes the given height; otherwise it takes the item height dimension.
     */
    fun changeMini(mini: Boolean, width: Int, height: Int) {
        this.mini = mini

        val layoutParams = mRvSelf?.layoutParams
        val newHeight =
            if (this.mini) height else fragmentActivity.resources.getDimension(R.dimen.live_union_pk_item_height)
                .toInt()
        layoutParams?.width = width
        layoutParams?.height = newHeight
        mRvSelf?.setMini(this.mini)

        val pairSize = data.size / 2
        selfAdapter?.let {
            // Item size follows the pair count. Example: width 720 and 6 rows give pairSize 3, so
            // items are 240 wide and half the height. Pair counts other than 1 to 3 leave the
            // adapter's item size unchanged.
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

        // Payload 300 is sent to every row after its mini flag is set.
        data.forEachIndexed { index, anchor ->
            anchor.mini = this.mini
            selfAdapter?.notifyItemChanged(index, 300)
        }

        unionPKStartView?.mini = this.mini
        // The timer bar is hidden only in mini. The center timer and PAG frame are hidden in both
        // cases until the countdown shows them again.
        unionPKProgressTimeView?.visibility = if (mini) GONE else VISIBLE
        unionPKCenterTimeView?.visibility = GONE
        pagUnionPkFrame?.visibility = GONE
    }

    /**
     * Searches top-level rows first, then each row's nested anchorList, and returns the first uid
     * match in that order.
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

    /**
     * MAIN_ORDERED queues delivery on the main thread, so the poster never runs this inline. A
     * null period counts as -1 and is ignored. A period of 2 or more refreshes every row with
     * payload 16.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onPeriodChange(e: CommonEvent<Int>) {
        if (e.type == EventType.UnionPkPeriodChange) {
            LogUtil.logInfoTagged(TAG, "onPeriodChange e = $e")
            if ((e.data ?: -1) >= 2) {
                for (i in 0 until data.size) {
                    selfAdapter?.notifyItemChanged(i, 16)
                }
            }
        }
    }

    /**
     * Uids in the same order as the rows passed to setList. UnionPkHandler reads it to match
     * layout positions.
     */
    private var uids = mutableListOf<Long>()

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onStatusChanged(e: PayloadWrapper<*>?) {
        e ?: return

        // Events that list the current user's uid in excludes are dropped.
        if (e.excludes?.contains(UserManager.getInstance().myUid) == true) {
            return
        }

        if (notIn(e.payloadType, RELATED_PAYLOAD)) {
            return
        }
        LogUtil.logInfoTagged(TAG, "onStatusChanged payloadType = ${e.payloadType}, payload = ${e.payload}")
        // The handler runs in a coroutine on the activity's lifecycleScope, so pending events are
        // cancelled when the activity is destroyed.
        fragmentActivity.lifecycleScope.launch {
            onStatusChangedCoroutine(e)
        }
    }

    /**
     * Lays out two sides as grid rows. It records the row uids, may swap the adapter when the
     * layout changes, replaces data through setList, and then posts the message that binds RTC
     * frames to the rows.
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

        // uids is cleared even if the merged list later turns out empty. In that case setList
        // keeps the old rows, but the handler receives no uids.
        uids.clear()

        val listBlue =
            blueTeamAnchorList.filter { it.uid > 0 }.also { it.forEach { it.isSelf = true } }
        val listRed = redTeamAnchorList.filter { it.uid > 0 }.also { it.forEach { it.isSelf = false } }

        // A red side of 3 or more uses a grid with one column per red anchor: all blue rows, then
        // all red rows. Smaller sides use two columns with blue and red paired row by row.
        val topBottomLayout = redTeamAnchorList.size >= 3

        // Cleared here, then refilled by setList from the anchors marked lose. This drops uids
        // that are not in the new list.
        selfAdapter?.alreadyAnimUids?.clear()

        mRvSelf?.let {
            setOnTouchListener { _, _ ->
                false
            }

            val layoutId = getLayoutWithSize(redTeamAnchorList.size)
            // A new adapter, built with the current mode, is created only when the chosen layout
            // differs. Otherwise the existing adapter is reused and gets its new list in setList.
            if (selfAdapter == null || selfAdapter?.layoutId != layoutId) {
                selfAdapter = LiveUnionPkAdapter(mode, layoutId = layoutId)
                it.adapter = selfAdapter
            }
        }

        // A new GridLayoutManager is set on every call. Example: red side of 3 → 3 columns, red
        // side of 2 → 2 columns.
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

            // Pairs by index over the longer list; a side that runs out is skipped. Each
            // 2-column row is blue then red. Example: blue [a,b], red [c,d] gives [a,c,b,d].
            for (i in 0 until maxOf(blueTeamAnchorList.size, redTeamAnchorList.size)) {
                blueTeamAnchorList.getOrNull(i)?.let {
                    mergeList.add(it)
                    uids.add(it.uid)
                }
                redTeamAnchorList.getOrNull(i)?.let {
                    mergeList.add(it)
                    uids.add(it.uid)
                }
            }
            changeToLeftRightLayout()
        }
        // The merged list becomes data, so row indices match the uids order recorded above.
        setList(mergeList)
        // Posting rather than calling directly defers the frame lookup to a later main-loop pass,
        // after setList has handed the rows to the adapter.
        handler.sendEmptyMessage(0)
    }

    private fun changeToTopBottomLayout() {
    }

    private fun changeToLeftRightLayout() {
    }


    /**
     * Inner class so it can read uids, data and mRvSelf. Only what 0 is handled.
     */
    private inner class UnionPkHandler : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == 0) {
                LogUtil.logInfoTagged(TAG, "handleMessage uids = ${uids}, data size = ${data.size}, rvSelf is null = ${mRvSelf == null}")
                val localRtcList = mutableListOf<FrameLayout>()
                // A row whose view holder is not laid out yet gives no flRtc frame and is left out
                // of the list passed to initPlayer. Every uid is still passed to
                // changeUnionLiveUsers, so frame and uid counts can differ.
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
     * Undoes the registrations done in init and initListener before detaching, so this view is no
     * longer called by EventBus or by the LiveUnionManager mode listener set.
     */
    override fun onDetachedFromWindow() {
        EventBus.getDefault().unregister(this)
        LiveUnionManager.HolderInstance.unionRoomModeListener.remove(liveUnionRoomModeListener)
        super.onDetachedFromWindow()
    }

}
