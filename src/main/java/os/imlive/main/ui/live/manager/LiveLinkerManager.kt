/*
 * Holds the shared state of a live room for both the broadcasting user and a viewer, and turns
 * changes to that state into Agora stream calls and listener callbacks. Property setters do the
 * work. Changing mode, the partner or PK uid, the cross-room module or token, the PK match or the
 * voice-link windows mutes, subscribes, lays out remote views or starts and stops the channel
 * media relay, then notifies the lists kept in HolderInstance. Whether the current user is the
 * broadcaster comes from anchor being null, so most calls branch between AgoraLivePushAgent and
 * AgoraAgentDelegate or return early. onDestroy tears down the engine first and then resets the
 * state.
 */
package os.imlive.main.ui.live.manager

import app.util.LogUtil
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList
import os.imlive.main.data.http.param.CrossFightModule
import os.imlive.main.data.http.param.CrossFightToken
import os.imlive.main.data.http.param.FightAnchor
import os.imlive.main.data.model.Anchor
import os.imlive.main.data.model.LinkVoiceWindow
import os.imlive.main.data.model.MixScuffleUser
import os.imlive.main.data.model.PKMatch
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.kt.printCallStack
import os.imlive.main.pusher.agora.AgoraAgentDelegate
import os.imlive.main.pusher.agora.AgoraLivePushAgent
import os.imlive.main.pusher.agora.SubscribeOption
import os.imlive.main.pusher.agora.Texture
import os.imlive.main.ui.live.dialog.PromoviewDialogQueue
import os.imlive.main.ui.live.widget.union.UnionRoomMode
import os.imlive.main.util.ListUtil
import os.imlive.main.util.PingBadToastManager

class LiveLinkerManager {

    companion object {
        /**
         * The single instance lives in HolderInstance, so it is created the first time that object
         * is initialized, which the JVM does once.
         */
        val instance: LiveLinkerManager
            get() = HolderInstance.instance

        /**
         * Renamed on the JVM because the instance property's generated getter already uses the
         * name getInstance.
         */
        @JvmName("getInstanceKt")
        fun getInstance(): LiveLinkerManager = instance
    }

    /**
     * Listener lists live here, not on the instance, so they survive the reset in
     * onDestroyVariables; only unionRoomModeListener is emptied there, and only when isPlayKit is
     * false.
     */
    object HolderInstance {
        val instance = LiveLinkerManager()
        /**
         * A copy-on-write list iterates over a snapshot, so a mode listener may add or remove
         * listeners while the mode setter is dispatching.
         */
        val unionRoomModeListener = CopyOnWriteArrayList<Function1<UnionRoomMode, Unit>>()
        val linkVoiceTargetListenerList = mutableListOf<Function1<List<LinkVoiceWindow>?, Unit>>()
        val crossFightModuleListenerList = mutableListOf<Function1<CrossFightModule, Unit>>()
        val targetManagerListenerList = mutableListOf<Function1<LinkVoiceWindow?, Unit>>()
    }

    private val livePlayerLogTag = "AgoraLivePlayerManager"

    var channelId: String? = null

    // 是否开启了连麦
    var currPublishLocalAudioStream = false

    /**
     * Only viewers act here; the broadcaster returns at once. Unmuting in an out-of-room mode
     * re-checks crossFightModule through its setter, and every other case stops the media relay.
     */
    fun muteLocalAudioStream(mute: Boolean) {
        if (isAnchor) return
        printCallStack("AgoraLivePlayerAgent muteLocalAudioStream, mute=$mute, mode=${mode}", 10)
        AgoraAgentDelegate.linkVoiceUpdateOptions(!mute)
        currPublishLocalAudioStream = !mute
        if (mode.isOutRoom() && !mute) {
            // Self-assignment re-runs the setter below, which notifies listeners again for a
            // complete module or stops the relay.
            crossFightModule = crossFightModule
        } else {
            AgoraAgentDelegate.stopChannelMediaRelayEx()
        }
    }

    /**
     * Listeners fire only for a complete module: both module strings non-empty and both un-module
     * ids above zero. A null module or any missing part stops the cross-channel relay instead.
     */
    var crossFightModule: CrossFightModule? = null
        set(value) {
            field = value
            LogUtil.logInfoTagged("AgoraLivePlayerAgent", "setCrossFightModule, crossFightModule=$value")
            if (value != null
                && !value.selfModule.isNullOrEmpty()
                && !value.targetModule.isNullOrEmpty()
                && value.selfUnModuleId > 0
                && value.targetUnModuleId > 0
            ) {
                HolderInstance.crossFightModuleListenerList.forEach { it.invoke(value) }
            } else {
                AgoraAgentDelegate.stopChannelMediaRelayEx()
            }
        }
    /**
     * The relay starts only when all three hold: a non-null token, an out-of-room mode, and a
     * local audio stream published by muteLocalAudioStream. Otherwise it is stopped.
     */
    var crossFightToken: CrossFightToken? = null
        set(value) {
            field = value
            LogUtil.logInfoTagged(
                "AgoraLivePlayerAgent",
                "setCrossFightToken, crossFightToken=${value}, currPublishLocalAudioStream=$currPublishLocalAudioStream, mode=$mode"
            )
            if (value != null && mode.isOutRoom() && currPublishLocalAudioStream) {
                AgoraAgentDelegate.linkVoiceUpdateOptions(true)
                AgoraAgentDelegate.startChannelMediaRelayEx()
            } else {
                AgoraAgentDelegate.stopChannelMediaRelayEx()
            }
        }

    var mini = false

    /**
     * A null anchor marks the current user as the broadcaster (see isAnchor), and anchorUid then
     * falls back to the user's own uid.
     */
    var anchor: Anchor? = null

    /**
     * Listeners run before the field is written, so reading linkVoiceTargetManager inside a
     * callback still returns the previous window.
     */
    var linkVoiceTargetManager: LinkVoiceWindow? = null
        set(value) {
            HolderInstance.targetManagerListenerList.forEach { it.invoke(value) }
            field = value
        }

    /**
     * Nothing is stored; the list is only forwarded to each registered listener.
     */
    fun setLinkVoiceTargetUser(linkVoiceWindowList: List<LinkVoiceWindow>?) {
        HolderInstance.linkVoiceTargetListenerList.forEach {
            it.invoke(linkVoiceWindowList)
        }
    }

    /**
     * Repeating the current value does nothing. field still holds the old uid when
     * updateRemoteViewLeftRight runs, which lets it mute the departing partner. Example in
     * cooperate mode: going from 0 to 123 calls (123, 0, true) and shows the anchor and 123 side
     * by side. Going from 123 back to 0 calls (0, 123, false), restores the single anchor view and
     * mutes 123. In modes other than cooperate or normal, only the value is stored.
     */
    var partnerUid = 0L
        set(value) {
            if (value == field) return
            if (mode.isLiveCooperate()) {
                updateRemoteViewLeftRight(value, field, value > 0)
            } else if (mode.isLiveNormal()) {
                updateRemoteViewLeftRight(value, field, false)
            }
            field = value
        }

    /**
     * Same rules as partnerUid, keyed on PK mode instead of cooperate mode.
     */
    var pkMatchUid = 0L
        set(value) {
            if (value == field) return
            if (mode.isLivePK()) {
                updateRemoteViewLeftRight(value, field, value > 0)
            } else if (mode.isLiveNormal()) {
                updateRemoteViewLeftRight(value, field, false)
            }
            field = value
        }

    var pkId: String? = null
    var pkIdV1 = 0L
    /**
     * Listeners are notified on every assignment, even when the match is unchanged.
     */
    var pkMatch: PKMatch? = null
        set(value) {
            field = value
            pKMatchUserChangedListenerList.forEach {
                it.onMatchChanged(field)
            }
        }
    /**
     * Also notified on every assignment, including repeats of the same value.
     */
    var pkMatchFollowed = false
        set(value) {
            field = value
            pKMatchUserChangedListenerList.forEach {
                it.onFollowedChanged(field)
            }
        }

    /**
     * Every assignment notifies all mode listeners, including when the same mode is set again.
     */
    var mode: UnionRoomMode = UnionRoomMode.LIVE_NORMAL
        set(value) {
            field = value
            printCallStack("agoraLivePlayActivity-直播间 roomMode: $value")
            HolderInstance.unionRoomModeListener.forEach {
                it.invoke(value)
            }
        }

    var period = 2

    /**
     * Searched by changeMixScuffleUnionLiveUsers to build subscriptions, and counted by
     * pkAnchorSize in PK_MIX_SCUFFLE mode.
     */
    var mixScuffleList: MutableList<MixScuffleUser>? = null
        /**
         * Builds one subscribe option per uid found in mixScuffleList. Uids not in the list get no
         * option but are still passed to changeLiveUsers. An offline user gets neither audio nor
         * video. An online user with micClose gets video only, and any other online user gets
         * both.
         */
        fun changeMixScuffleUnionLiveUsers(uids: List<Long>) {
            LogUtil.logInfoTagged(
                "AgoraLivePlayerAgent",
                "changeMixScuffleUnionLiveUsers uids = $uids"
            )
            val options: MutableList<SubscribeOption> = ArrayList()
            uids.forEach { uid ->
                val mixScuffleUser =
                    mixScuffleList?.find { it.anchor?.uid == uid }
                if (mixScuffleUser != null) {
                    val userJoined = !mixScuffleUser.offline
                    options.add(
                        SubscribeOption.Builder()
                            .uid(mixScuffleUser.anchor?.uid?.toInt() ?: 0).apply {
                                if (mixScuffleUser.micClose) {
                                    this.subscribeAudio(false)
                                    this.subscribeVideo(userJoined)
                                } else {
                                    this.subscribeAudio(userJoined)
                                    this.subscribeVideo(userJoined)
                                }
                            }
                            .build()
                    )
                }
            }
            // Uids are narrowed to Int for the delegate, and the call always passes
            // PK_MIX_SCUFFLE, whatever the current mode is.
            AgoraAgentDelegate.changeLiveUsers(
                uids.map { it.toInt() },
                options,
                UnionRoomMode.PK_MIX_SCUFFLE
            )
        }

    /**
     * anchor is cleared first, which makes isAnchor true, so the pkMatchUid and partnerUid setters
     * below skip their view updates through the early return in updateRemoteViewLeftRight. Setting
     * pkMatch, pkMatchFollowed and crossFightModule still runs their setters: PK listeners receive
     * null and false, and the relay is stopped.
     */
    private fun onDestroyVariables(isPlayKit: Boolean) {
        anchor = null
        channelId = null
        pkMatchUid = 0
        partnerUid = 0
        currPublishLocalAudioStream = false

        linkVoiceSelfList.clear()
        linkVoiceTargetList.clear()
        volumeMap.clear()

        pkMatchFollowed = false
        pkMatch = null
        pkIdV1 = 0L
        pkId = null

        anchorSelfList.clear()
        anchorTargetList.clear()
        mixScuffleList?.clear()
        mini = false
        crossFightModule = null
        // Removing each element of a copy empties the copy-on-write list; the other HolderInstance
        // lists keep their entries.
        if (!isPlayKit) {
            HolderInstance.unionRoomModeListener.toMutableList().forEach {
                HolderInstance.unionRoomModeListener.remove(it)
            }
        }
    }

    // 虚拟房间主播
    var anchorSelfList = mutableListOf<FightAnchor>()
    var anchorTargetList = mutableListOf<FightAnchor>()

    // 语音连麦
    var linkVoiceSelfList = mutableListOf<LinkVoiceWindow>()
    var linkVoiceTargetList = mutableListOf<LinkVoiceWindow>()

    @JvmOverloads
    fun updateVoiceLinkerList(linkerList: List<LinkVoiceWindow>?, unTarget: Boolean = false) {
        // A null or empty list mutes every remote member of the stored list and then empties it.
        if (linkerList.isNullOrEmpty()) {
            (if (unTarget) linkVoiceTargetList else linkVoiceSelfList).forEach {
                if (it.getUid() != UserManager.getInstance().myUid) {
                    if (isAnchor) {
                        AgoraLivePushAgent.getInstance().muteRemoteAudioStream(it.getUid(), true)
                    } else {
                        AgoraAgentDelegate.muteRemoteAudioStreamEx(it.getUid(), true)
                    }
                }
            }
            (if (unTarget) linkVoiceTargetList else linkVoiceSelfList).clear()
        } else {
            // Entries returned by getReducedList for the new and stored lists are muted.
            ListUtil.getReducedList(
                linkerList,
                if (unTarget) linkVoiceTargetList else linkVoiceSelfList
            ).forEach {
                if (it.getUid() != UserManager.getInstance().myUid) {
                    if (isAnchor) {
                        AgoraLivePushAgent.getInstance().muteRemoteAudioStream(it.getUid(), true)
                    } else {
                        AgoraAgentDelegate.muteRemoteAudioStreamEx(it.getUid(), true)
                    }
                }
            }
            // Entries from getAddedList are unmuted only when mikeStatus is 0; any other status
            // mutes them.
            ListUtil.getAddedList(
                linkerList,
                if (unTarget) linkVoiceTargetList else linkVoiceSelfList
            ).forEach {
                if (it.getUid() != UserManager.getInstance().myUid) {
                    if (isAnchor) {
                        AgoraLivePushAgent.getInstance().muteRemoteAudioStream(it.getUid(), it.mikeStatus != 0)
                    } else {
                        AgoraAgentDelegate.muteRemoteAudioStreamEx(it.getUid(), it.mikeStatus != 0)
                    }
                }
            }
            (if (unTarget) linkVoiceTargetList else linkVoiceSelfList).clear()
            (if (unTarget) linkVoiceTargetList else linkVoiceSelfList).addAll(linkerList)
        }
    }

    var volumeMap = mutableMapOf<Long, Int>()

    /**
     * True whenever anchor is null, so after onDestroyVariables every viewer-only method returns
     * early.
     */
    val isAnchor
        get() = anchor == null
    val anchorUid: Long
        get() = anchor?.userBase?.uid ?: UserManager.getInstance().myUid

    /**
     * Example: in PK_MIX with 2 self and 3 target anchors this is 5. In PK_MIX_SCUFFLE a null list
     * counts as 0, and every other mode gives 0.
     */
    val pkAnchorSize: Int
        get() {
            return if (mode == UnionRoomMode.PK_MIX)
                anchorSelfList.size + anchorTargetList.size
            else if (mode == UnionRoomMode.PK_MIX_SCUFFLE)
                mixScuffleList?.size ?: 0
            else
                0
        }

    fun setRemoteAudioPlayEnable(enable: Boolean) {
        if (isAnchor) return
        AgoraAgentDelegate.setRemoteAudioPlayEnable(enable)
    }

    /**
     * Viewer only: unmutes the broadcaster's video and audio, then shows it in the single remote
     * view. Skipped when anchorUid is not positive or is the user's own uid.
     */
    fun updateRemoteView() {
        if (isAnchor) return
        if (anchorUid > 0 && anchorUid != UserManager.getInstance().myUid) {
            AgoraAgentDelegate.muteRemoteVideoStreamEx(anchorUid, false)
            AgoraAgentDelegate.muteRemoteAudioStreamEx(anchorUid, false)
            AgoraAgentDelegate.updateRemoteView(anchorUid.toInt())
            AgoraAgentDelegate.updateRemoteViewRender()
        }
    }

    /**
     * With subscribe, the broadcaster goes to slot 0 and rtcRemoteUid to slot 1, both unmuted, and
     * then the two-slot layout renders. Without it, the single broadcaster view is restored and a
     * positive oldRtcRemoteUid is muted, so its streams stop once it leaves the layout.
     */
    private fun updateRemoteViewLeftRight(
        rtcRemoteUid: Long, oldRtcRemoteUid: Long, subscribe: Boolean
    ) {
        if (isAnchor) return
        LogUtil.logInfoTagged(
            livePlayerLogTag,
            "updateRemoteViewLeftRight: rtcRemoteUid=$rtcRemoteUid oldRtcRemoteUid=$oldRtcRemoteUid " +
                    "subscribe=$subscribe anchorUid=${anchorUid} mode=${mode} isAnchor=$isAnchor"
        )
        if (subscribe) {
            if (anchorUid > 0 && anchorUid != UserManager.getInstance().myUid) {
                AgoraAgentDelegate.updateRemoteViewLeftRight(anchorUid.toInt(), 0)
                AgoraAgentDelegate.muteRemoteVideoStreamEx(anchorUid, false)
                AgoraAgentDelegate.muteRemoteAudioStreamEx(anchorUid, false)
            }
            if (rtcRemoteUid > 0) {
                AgoraAgentDelegate.updateRemoteViewLeftRight(rtcRemoteUid.toInt(), 1)
                AgoraAgentDelegate.muteRemoteVideoStreamEx(rtcRemoteUid, false)
                AgoraAgentDelegate.muteRemoteAudioStreamEx(rtcRemoteUid, false)
            }
            AgoraAgentDelegate.updateRemoteViewLeftRightRenderAndChanged(1)
        } else {
            if (anchorUid > 0 && anchorUid != UserManager.getInstance().myUid) {
                AgoraAgentDelegate.updateRemoteView(anchorUid.toInt())
            }
            AgoraAgentDelegate.updateRemoteViewRender()
            if (oldRtcRemoteUid > 0) {
                AgoraAgentDelegate.muteRemoteVideoStreamEx(
                    oldRtcRemoteUid, true
                )
                AgoraAgentDelegate.muteRemoteAudioStreamEx(
                    oldRtcRemoteUid, true
                )
            }
        }
    }


    /**
     * Plain list shared by the pkMatch and pkMatchFollowed setters; adding a listener that is
     * already present does nothing.
     */
    var pKMatchUserChangedListenerList = mutableListOf<PKMatchUserChangedListener>()
    fun addPKMatchUserChangedListener(listener: PKMatchUserChangedListener) {
        if (!pKMatchUserChangedListenerList.contains(listener)) {
            pKMatchUserChangedListenerList.add(listener)
        }
    }

    fun removePKMatchUserChangedListener(listener: PKMatchUserChangedListener) {
        pKMatchUserChangedListenerList.remove(listener)
    }

    interface PKMatchUserChangedListener {
        fun onMatchChanged(pkMatch: PKMatch?)
        fun onFollowedChanged(followed: Boolean)
    }

    /**
     * The engine is destroyed before onDestroyVariables because isAnchor depends on anchor, which
     * that reset sets to null; in the reverse order a broadcaster would take the viewer branch.
     * The broadcaster branch also resets the camera Texture flags to front-facing, mirrored, and
     * back not mirrored.
     */
    @JvmOverloads
    fun onDestroy(isPlayKit: Boolean = false) {
        if (isAnchor) {
            AgoraLivePushAgent.getInstance().destroyAgora()
            Texture.isFront = true
            Texture.isMirror = true
            Texture.isMirrorBack = false
        } else {
            AgoraAgentDelegate.destroyAgora()
        }
        onDestroyVariables(isPlayKit)
        PromoviewDialogQueue.getInstance().onDestroy()
        PingBadToastManager.getInstance().onDestroy()
    }
}
