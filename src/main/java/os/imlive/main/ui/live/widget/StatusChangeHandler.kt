/*
 * Handles one pushed live-room message on LiveUnionVideoCrossPkView by waiting briefly, then
 * branching on its payload type to update the PK widgets (timer, score, result, kill moment,
 * contribution list, MVP) and the voice-link state. Cross-room state is written to
 * LiveLinkerManager or LiveUnionManager/LiveUnionLinkerManager singletons, chosen by
 * mixFightRoomType: 0 picks the linker side and 1 the union side, and any other value writes to
 * neither. Volume updates touch both a manager's volumeMap and the view's own data list, with its
 * adapter told which row to rebind.
 */
package os.imlive.main.ui.live.widget

import kotlinx.coroutines.delay
import os.imlive.main.data.im.payload.PayloadType
import os.imlive.main.data.im.payload.PayloadWrapper
import os.imlive.main.data.model.LinkVoiceWindow
import os.imlive.main.data.model.MixCriticalMomentIM
import os.imlive.main.data.model.MixFightBeginIM
import os.imlive.main.data.model.MixFightFirstSendIM
import os.imlive.main.data.model.MixFightMvpIM
import os.imlive.main.data.model.MixFightResultIM
import os.imlive.main.data.model.MixFightTargetManagerIM
import os.imlive.main.data.model.MixFightTargetVoiceCallIM
import os.imlive.main.data.model.MixFightVolumeNoticeIM
import os.imlive.main.data.model.MixPKKillStartIM
import os.imlive.main.pusher.agora.AgoraAgentDelegate
import os.imlive.main.ui.live.dialog.MixPKFirstSendDialog
import os.imlive.main.ui.live.manager.LiveLinkerManager
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager
import os.imlive.main.ui.live.manager.LiveUnionManager
import os.imlive.main.ui.live.widget.union.UnionRoomMode

import app.util.LogUtil

/**
 * 直播间内推送消息处理器，处理跨房PK及音量相关消息
 */
internal suspend fun LiveUnionVideoCrossPkView.handleStatusChange(wrapper: PayloadWrapper<*>) {
    // Every payload type, including ones ignored below, is handled only after this 100 ms
    // suspension; it suspends the coroutine rather than blocking the thread.
    delay(100)

    // Payload types not listed fall into the empty else branch and are dropped.
    when (wrapper.payloadType) {
        // PK开始
        PayloadType.MIX_MODULE_FIGHT_BEGIN -> {
            (wrapper.payload as? MixFightBeginIM)?.let {
                // Uses a safe cast here, so a payload of another class skips all begin steps, yet
                // fetchAnchorFollowState below still runs.
                pkBegin(it, realStartPk = true)
                // Each side is a one-element list; the self anchor is built with isSrch = true and
                // the target with false.
                updatePkData(
                    listOf(it.toFightAnchor(isSrch = true, it.selfModuleType, it.selfUnModuleId)),
                    listOf(it.toFightAnchor(isSrch = false, it.targetModuleType, it.targetUnModuleId))
                )
                setLinkVoiceTarget(it.targetManagerInfo, it.targetCallUserList)

                // Only the values 0 and 1 switch a mode to PK_MIX; any other room type leaves both
                // managers unchanged.
                if (this.mixFightRoomType == 0) {
                    LiveLinkerManager.instance.mode = UnionRoomMode.PK_MIX
                } else if (this.mixFightRoomType == 1) {
                    LiveUnionManager.instance.unionRoomMode = UnionRoomMode.PK_MIX
                }
            }

            // Called for every FIGHT_BEGIN message, whether or not the payload cast succeeded.
            fetchAnchorFollowState()
        }

        // PK首刀信息
        PayloadType.MIX_MODULE_FIGHT_FIRST_SEND -> {
            // The dialog is skipped in mini mode, and the hard cast throws if the payload is not
            // MixFightFirstSendIM.
            if (!mini)
                MixPKFirstSendDialog.show(fragmentActivity, wrapper.payload as MixFightFirstSendIM)
        }

        // PK 结束
        PayloadType.MIX_MODULE_FIGHT_END -> {
            mixFightEnd()
        }

        // PK 阶段回调
        PayloadType.MIX_MODULE_FIGHT_RESULT -> {
            // Unlike the begin branch, this is a hard cast, so a payload of another class throws
            // instead of being skipped.
            val data = wrapper.payload as MixFightResultIM
            // 互动阶段的倒计时
            if (data.enterInteractPeriod == true) livePKView?.updateTimer(data.remainSecond ?: 0, 1)

            // A null result becomes 0, and that same default goes to the kill-moment and
            // contribution views below.
            pkAnimViewCrossPK?.setResultView(data.result ?: 0)
            // A missing grade gives an empty icon, but a present grade whose streakIcon is null
            // passes null on to setStraight.
            val selfStreakIcon = if (data.selfFightGrade != null) data.selfFightGrade?.streakIcon else ""
            val targetStreakIcon = if (data.targetFightGrade != null) data.targetFightGrade?.streakIcon else ""
            pkAnimViewCrossPK?.setStraight(selfStreakIcon, targetStreakIcon)
            // A null killFlag counts as false and a null icon as an empty string, so the
            // kill-moment and contribution views receive identical values.
            pkKillMoment?.win(data.result ?: 0, data.killFlag ?: false, data.killMomentIcon.orEmpty())

            livePKContributionView?.pkResult(data.result ?: 0, data.killFlag ?: false, data.killMomentIcon ?: "")
        }

        // 积分变更
        PayloadType.MIX_MODULE_FIGHT_SCORE -> {
            // Score updates reuse the MixFightResultIM class and read only its score fields.
            val data = wrapper.payload as MixFightResultIM
            livePKView?.updateScore(data.selfScore ?: 0, data.targetScore ?: 0)
            // The boolean marks the side: true for self, false for target, each with its own added
            // score defaulting to 0.
            fireUpSelf?.dealwithFireUp(data.selfAddScore ?: 0, true)
            fireUpTarget?.dealwithFireUp(data.targetAddScore ?: 0, false)
            // Both values default to 0 when the server omits them.
            pkKillMoment?.updateRemainSecondToSuccessKill(
                data.remainSecondToSuccessKill ?: 0,
                data.triggerKillMomentValue ?: 0
            )
            pkKillMoment?.updateScore(data.selfScore ?: 0, data.targetScore ?: 0)

            livePKContributionView?.pkScore()
        }

        // 进入关键时刻
        PayloadType.MIX_MODULE_FIGHT_CRITICAL_MOMENT -> {
            val data = wrapper.payload as MixCriticalMomentIM
            // Timer mode is 2 when entering the critical moment and 3 otherwise, so a null
            // enterCriticalMoment also yields 3.
            livePKView?.updateTimer(data.remainSecond ?: 0, if (data.enterCriticalMoment == true) 2 else 3, data.text ?: "")
            if (data.enterCriticalMoment == true) {
                // The PAG animation plays only on entry; a leaving message updates the timer
                // alone.
                showNewCriticalMomentPag()
            }
        }

        // 进入必杀
        PayloadType.MIX_MODULE_FIGHT_KILL_MOMENT -> {
            val data = wrapper.payload as MixPKKillStartIM

            // A type of 4 overwrites killMomentStatus to 3 on the received payload object itself
            // before it is passed to update.
            if (data.type == 4) data.killMomentStatus = 3

            pkKillMoment?.update(
                data.killMomentStatus,
                data.remainSecondToSuccessKill,
                data.triggerKillMomentValue
            )
        }

        // PK 显示MVP
        PayloadType.MIX_MODULE_FIGHT_MVP -> {
            val data = (wrapper.payload as MixFightMvpIM)

            // Nothing happens without an MVP user, and a missing user info gives showMvp a uid of
            // 0.
            data.mvpUser?.let {
                livePKContributionView?.showMvp(it.appUserInfoMsg?.uid ?: 0)
                pkAnimViewCrossPK?.setMvpView(it.appUserInfoMsg)
            }
        }

        // PK 同玩跨房更新对方主持
        PayloadType.MIX_MODULE_FIGHT_TARGET_MANAGER -> {
            val data = (wrapper.payload as MixFightTargetManagerIM)
            val managerInfo = data.managerInfo
            // When the message carries no manager, a placeholder with uid -1 and a "no host" label
            // is stored instead, so the target manager slot is always replaced.
            if (managerInfo != null) {
                val manager = LinkVoiceWindow(
                    managerInfo.getUid(),
                    managerInfo.nickname,
                    managerInfo.avatarUrl,
                    managerInfo.getHideUser(),
                    managerInfo.mikeStatus,
                    managerInfo.volume,
                    isManager = true,
                )

                // Same room-type routing as at PK begin: 0 writes the linker manager, 1 the union
                // linker manager, anything else neither.
                if (this.mixFightRoomType == 0) {
                    LiveLinkerManager.instance.linkVoiceTargetManager = manager
                } else if (this.mixFightRoomType == 1) {
                    LiveUnionLinkerManager.instance.linkVoiceTargetManager =
                        manager
                }
            } else {
                // 当前没有主持
                val manager = LinkVoiceWindow(
                    -1,
                    "暂无主持",
                    isManager = true,
                )

                // The placeholder follows the same routing, so with another room type it is built
                // but never stored.
                if (this.mixFightRoomType == 0) {
                    LiveLinkerManager.instance.linkVoiceTargetManager = manager
                } else if (this.mixFightRoomType == 1) {
                    LiveUnionLinkerManager.instance.linkVoiceTargetManager =
                        manager
                }
            }
        }

        // PK 同玩跨房更新对方连麦用户列表
        PayloadType.MIX_MODULE_FIGHT_TARGET_VOICE_CALL -> {
            val data = (wrapper.payload as MixFightTargetVoiceCallIM)
            // A null user list skips this whole branch, including the playback volume changes
            // below.
            data.voiceCallUserList?.let { userList ->
                if (this.mixFightRoomType == 0) {
                    // The linker manager receives the list as is, while the union manager receives
                    // a mutable copy.
                    LiveLinkerManager.instance.setLinkVoiceTargetUser(
                        userList)
                    userList.forEach {
                        // Entries are keyed by uid, so a uid appearing twice keeps the later
                        // volume.
                        LiveLinkerManager.instance.volumeMap.put(it.getUid(), it.volume)
                    }
                } else if (this.mixFightRoomType == 1) {
                    LiveUnionLinkerManager.instance.setLinkVoiceTargetUser(
                        userList.toMutableList())
                    userList.forEach {
                        LiveUnionLinkerManager.instance.volumeMap.put(
                            it.getUid(),
                            it.volume
                        )
                    }
                }

                // This loop runs for every listed user regardless of room type, even when neither
                // manager was updated above.
                userList.forEach {
                    // The uid is narrowed with Long.toInt, which keeps only its low 32 bits,
                    // before the Agora playback volume is set.
                    AgoraAgentDelegate.adjustUserPlaybackSignalVolumeEx(it.getUid().toInt(), it.volume)

                    // 更新头像数组的音量
                    val index = this.data.indexOfFirst { anchor ->
                        anchor.userInfo?.uid == it.getUid()
                    }.takeIf { index -> index >= 0 }
                    // Only the first avatar whose uid matches is updated; a user absent from the
                    // list is skipped because takeIf turns -1 into null.
                    index?.let { position ->
                        LogUtil.logInfoTagged("agoraLiveUnionVideoPkView", "MIX_MODULE_FIGHT_TARGET_VOICE_CALL 指定位置" + position + ":" + this.data[position] + ", 音量 = " + it.volume)
                        (this.data[position]).volume = it.volume
                        selfAdapter?.notifyItemChanged(position, 256) // 通知音量刷新
                    }
                }
            }
        }

        // 用户音量变化
        PayloadType.APP_USER_VOLUME_NOTICE -> {
            val data = wrapper.payload as MixFightVolumeNoticeIM

            // The map entry is written even when targetUuid is -1, which only skips the avatar
            // update below.
            if (this.mixFightRoomType == 0) {
                LiveLinkerManager.instance.volumeMap.put(data.targetUuid, data.volume)
            } else if (this.mixFightRoomType == 1) {
                LiveUnionLinkerManager.instance.volumeMap.put(data.targetUuid, data.volume)
            }

            // A targetUuid of -1 is not looked up in the avatar list.
            if (data.targetUuid != -1L) {
                // 更新头像数组的音量
                val index = this.data.indexOfFirst { anchor ->
                    anchor.userInfo?.uid == data.targetUuid
                }.takeIf { index -> index >= 0 }
                // As in the voice-call branch, only the first matching anchor row is changed and
                // rebound.
                index?.let { position ->
                    LogUtil.logInfoTagged("agoraLiveUnionVideoPkView", "APP_USER_VOLUME_NOTICE 指定位置" + position + ":" + this.data[position] + ", 音量 = " + data.volume)
                    (this.data[position]).volume = data.volume
                    selfAdapter?.notifyItemChanged(position, 256) // 通知音量刷新
                }
            }
            // The whole avatar list is logged after every volume notice, whether or not a row
            // matched.
            LogUtil.logInfoTagged("agoraLiveUnionVideoPkView", "APP_USER_VOLUME_NOTICE data.volume map = " + this.data)
        }

        else -> { }
    }
}
