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

suspend fun LiveUnionVideoPkView.onStatusChanged(wrapper: PayloadWrapper<*>) {
    // Every payload is handled only after a 100 ms pause, and the caller stays suspended for that
    // time, so the calling coroutine processes messages one at a time and in order.
    delay(100)
    when (wrapper.payloadType) {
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
        PayloadType.UL_TEAM_FIGHT_START -> {
            unionPKProgressTimeView?.changePbType(0)
            (wrapper.payload as? UnionFightTeamBean)?.let {
                // The blue team size is passed as the third argument; if the blue list is null, 0
                // is passed.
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
            unionPKProgressTimeView?.changePbType(0)
            (wrapper.payload as? UnionFightCrossStart)?.let {
                val targetManagerInfo = it.targetManagerInfo
                val linkVoiceWindow = if (targetManagerInfo != null) {
                    // Agora takes Int uids, so the Long uid is narrowed with toInt(); values
                    // outside the Int range wrap around.
                    AgoraAgentDelegate.adjustUserPlaybackSignalVolumeEx(targetManagerInfo.uid.toInt(), it.targetManagerVolume)
                    LinkVoiceWindow(
                        targetManagerInfo.uid,
                        targetManagerInfo.name,
                        targetManagerInfo.avatar,
                        targetManagerInfo.hideUser, if (it.targetManagerMuteMic) 1 else 0, it.targetManagerVolume, 0, true
                    )
                } else {
                    // When there is no host, a placeholder window with uid -1 is stored so
                    // linkVoiceTargetManager is never left unset.
                    LinkVoiceWindow(-1, "暂无主持", null, false, 0, 0, 0, true)
                }
                LiveUnionLinkerManager.getInstance().linkVoiceTargetManager = linkVoiceWindow
                //  调用 Agora 音量设置（如果有）
                it.targetVoiceCallList?.forEach { it2 ->
                    AgoraAgentDelegate.adjustUserPlaybackSignalVolumeEx(it2.uid.toInt(), it2.volume)
                }
                LiveUnionLinkerManager.getInstance().linkVoiceTargetUser = it.targetVoiceCallList

                // 模式处理（轮次 or 团队）
                if (it.crossFightType == 1) {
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
                // Both anchors are required; if either is missing, the PK data is left unchanged.
                if (selfAnchor != null && targetAnchor != null) {
                    // In round mode, each side is shown as a single anchor that carries its whole
                    // team in anchorList. In any other mode, every anchor is passed in flat.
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
                    // In round mode, index 0 takes selfScore and every other index takes
                    // targetScore. The same score is also written to the anchor's own entry in its
                    // anchorList, so the nested list matches the card.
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
                    // Self scores are added before target scores, and find returns the first
                    // match, so a uid present in both lists takes the self entry.
                    it.selfFightScoreList?.let { allScoreList.addAll(it) }
                    it.targetFightScoreList?.let { allScoreList.addAll(it) }

                    data.forEachIndexed { index, unionPKFightAnchor ->
                        unionPKFightAnchor.mini = this@onStatusChanged.mini
                        val anchorScore =
                            allScoreList.find { it2 -> it2.uid == unionPKFightAnchor.uid }
                        // Anchors with no score entry keep their old values and are not redrawn.
                        if (anchorScore != null) {
                            unionPKFightAnchor.score = anchorScore.score
                            unionPKFightAnchor.rank = anchorScore.rank
                            unionPKFightAnchor.showStyle = anchorScore.showStyle
                            selfAdapter?.notifyItemChanged(index, 4)
                        }
                    }
                }
                unionPKProgressTimeView?.updateScore(
                    it.selfScore,
                    it.targetScore,
                    it.timestamp
                )
            }
        }

        // 回合开始
        PayloadType.UL_PERSONAL_FIGHT_ROUND -> {
            // This local data hides the view's data list inside this branch. showPersonalRound
            // runs in the activity's lifecycleScope, so this handler does not wait for it, and it
            // is cancelled when the activity is destroyed.
            val data = wrapper.payload as? UnionPKRoundIM
            if (data != null) {
                fragmentActivity.lifecycleScope.launch {
                    showPersonalRound(this@onStatusChanged,data)
                }
            }
        }

        PayloadType.UL_TEAM_FIGHT_SCORE -> {
            (wrapper.payload as? ULiveFightTeamScore)?.let {
                // 合并所有得分
                val allScoreList = mutableListOf<ULiveFightScore>()
                it.blueTeamFightScoreList?.let { allScoreList.addAll(it) }
                it.redTeamFightScoreList?.let { allScoreList.addAll(it) }

                // 统一更新每位主播的分数
                data.forEachIndexed { index, unionPKFightAnchor ->
                    unionPKFightAnchor.mini = this@onStatusChanged.mini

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

        PayloadType.UL_PERSONAL_FIGHT_SCORE -> {
            (wrapper.payload as? ULiveFightPersonalScore)?.let {
                // 遍历 data 中每一个主播
                data.forEachIndexed { index, unionPKFightAnchor ->
                    unionPKFightAnchor.mini = this@onStatusChanged.mini

                    // 找出匹配当前主播的 score
                    var matched = false
                    // find yields null when the list is null or nothing matches, and apply still
                    // runs on that null, so the null check guards every field write.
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

        PayloadType.UL_PERSONAL_FIGHT_ROUND_RESULT -> {
            (wrapper.payload as? UnionPKScuffleResultRoundIM)?.let {
                unionPKProgressTimeView?.updateTime(it.remainSecond, 3)
                data.forEachIndexed { index, unionPKFightAnchor ->
                    unionPKFightAnchor.mini = this@onStatusChanged.mini

                    // A null loseUuids counts as nobody lost in this round.
                    val containLoseUid = it.loseUuids?.contains(unionPKFightAnchor.uid) ?: false

                    // Uids already in alreadyAnimUids are skipped, so a repeated round result
                    // never replays the knock-out animation (payload 64) for the same anchor.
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
            // This branch requires the payload to be UnionPKFirstSendIM, since the hard cast
            // throws for any other class. Dialogs are shown only when the view is not mini.
            if (!mini) {
                UnionPKFirstSendDialog.show(
                    fragmentActivity,
                    wrapper.payload as UnionPKFirstSendIM
                )
            }

        }

        //连麦结束
        PayloadType.UL_FIGHT_END -> {
            // Fight end resets the timer and the scores. It also clears the mic and volume maps,
            // so those states do not carry into the next fight.
            unionPKProgressTimeView?.updateTime(0, 4)
            unionPKProgressTimeView?.updateScore(0, 0, 0)
            LiveUnionManager.getInstance().micCloseMap.clear()
            LiveUnionLinkerManager.getInstance().volumeMap.clear()
            LiveUnionManager.getInstance().targetUnLiveId = 0
            LiveUnionLinkerManager.getInstance().setCrossFightModule(null)
        }
        //个人pk结果
        PayloadType.UL_PERSONAL_FIGHT_RESULT -> {
            (wrapper.payload as UnionPKScuffleResultIM).let {
                // Type 4 is used when the result enters the interaction period, and 5 otherwise.
                // The cross result branch below uses the same rule.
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
                // The winner is mapped "BLUE" to 1 and "RED" to 2; anything else, including null,
                // becomes 0.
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
                // Payload 8 redraws only the win state of each card.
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
                it.tips?.let { it1 -> toast(it1) }
                unionPKProgressTimeView?.updateTime(it.remainSecond, 2)
            }
        }

        PayloadType.UL_FIGHT_MUTE_ANCHOR_MIC -> {
            (wrapper.payload as UnionPKMuteIM).let {
                val anchorId = it.anchorId
                val status = it.status
                // Status 0 means the mic is closed, and any other value means it is open. The
                // state is kept in micCloseMap so it can be applied again when the cross fight
                // result rebuilds the lists.
                LiveUnionManager.getInstance().micCloseMap[anchorId] = status == 0
                data.forEach { it2 ->
                    it2.anchorList?.firstOrNull { it3 -> it3.uid == anchorId }?.micClose =
                        status == 0
                }
                // indexOfFirst returns -1 when the anchor is not a top-level card, so only the
                // nested anchorList entries change in that case.
                data.indexOfFirst { it2 -> it2.uid == anchorId }.let {
                    if (it >= 0) {
                        LogUtil.logInfoTagged(
                            "agoraLiveUnionVideoPkView",
                            "UL_FIGHT_MUTE_ANCHOR_MIC 指定位置${it}:${data[it]}, 开麦/闭麦 = ${status == 0}"
                        )
                        data[it].micClose = status == 0
                        // Payload 32 redraws only the mic state.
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
                // The round's anchor scores become the new totals, with a timestamp of 0.
                unionPKProgressTimeView?.updateScore(it.selfFightAnchor.score, it.targetFightAnchor.score, 0)

                // This assumes data holds at least two entries, with index 0 as the own side and
                // index 1 as the target side; fewer entries throw here. The current entries are
                // passed in before updatePkData receives the new round's anchors.
                swapListPointer(data[0],it.selfLoseUuids,it.selfFightAnchor)
                swapListPointer(data[1],it.targetLoseUuids,it.targetFightAnchor)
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
                // The result maps back to the same team strings used by UL_TEAM_FIGHT_RESULT: 1 to
                // "BLUE", 2 to "RED", and anything else to an empty string.
                val winTeamId = when (it.result) {
                    1 -> "BLUE"
                    2 -> "RED"
                    else -> ""
                }

                // Only in the interaction period are the lists rebuilt, restoring mic and volume
                // state from the maps. Otherwise, only the win state is redrawn.
                if (type == 4) {
                    val selfList: List<UnionPKFightAnchor>
                    val targetList: List<UnionPKFightAnchor>

                    // In round mode, data[0] and data[1] carry each side's team in anchorList. In
                    // other modes, data itself is split into the two halves.
                    if (mode.isPkRound()) {
                        selfList = (data[0].anchorList ?: mutableListOf())
                        targetList = (data[1].anchorList ?: mutableListOf())
                    } else {
                        val (selfData, targetData) = spiltHalfListTeamOut(data)
                        selfList = selfData.toMutableList()
                        targetList = targetData.toMutableList()
                    }

                    selfList.forEach { item ->
                        item.winTeamId = winTeamId
                        item.micClose = LiveUnionManager.getInstance().micCloseMap[item.uid] ?: false
                        // An anchor with no recorded volume gets -1. An anchor missing from the
                        // result list gets a score of 0.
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

                    updatePkData(selfList, targetList)
                    fetchAnchorFollowState()
                } else {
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
                // A targetUuid of -1 carries no target, so nothing is stored and only the log line
                // runs.
                if (uid != -1L) {
                    val volume = it.volume
                    // The volume is kept in volumeMap so the cross fight result can restore it
                    // after rebuilding the lists.
                    LiveUnionLinkerManager.getInstance().volumeMap[uid] = volume
                    data.forEach { it2 ->
                        it2.anchorList?.firstOrNull { it3 -> it3.uid == uid }?.volume =
                            volume
                    }
                    data.indexOfFirst { it2 -> it2.uid == uid }.let {
                        if (it >= 0) {
                            LogUtil.logInfoTagged(
                                "agoraLiveUnionVideoPkView",
                                "APP_USER_VOLUME_NOTICE 指定位置${it}:${data[it].toString()}, 音量 = $volume"
                            )
                            data[it].volume = volume
                            // Payload 256 redraws only the volume.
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
