/*
 * Keeps one shared record of the union live room's mic-link state and turns seat and stream pushes
 * into AgoraAgentDelegate mute, subscribe, role and relay calls. Seat lists, seat values and
 * push-replace events update `linkerList` and the voice-window lists. The matching remote audio
 * and video streams are then muted or subscribed, and registered listeners are told about the
 * change. Cross-fight module and token setters decide whether the channel media relay runs.
 * `startLinkerHeaderIM` sends a heartbeat until `endLinkerHeaderIM` or `onDestroy`, and
 * `onDestroy` resets the shared state for the next room.
 */
package os.imlive.main.ui.live.manager

import android.util.Log

import androidx.annotation.IntDef

import app.util.LogUtil
import app.util.ToastUtils

import java.util.concurrent.TimeUnit

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import os.imlive.main.data.http.param.CrossFightModule
import os.imlive.main.data.http.param.CrossFightToken
import os.imlive.main.data.im.IMClient
import os.imlive.main.data.im.payload.live.RoomPushReplace
import os.imlive.main.data.im.payload.live.RoomSeatValueList
import os.imlive.main.data.im.topic.live.RoomVoiceHeartbeatTopic
import os.imlive.main.data.model.LinkVoiceWindow
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.pusher.agora.AgoraAgentDelegate
import os.imlive.main.pusher.agora.SubscribeOption
import os.imlive.main.ui.live.widget.voice.VoiceLinkerItemBean
import os.imlive.main.util.ListUtil

/**
 * The constructor is private, so `HolderInstance.instance` is the only object, and every caller
 * reads and writes the same state until `onDestroy` resets it.
 */
class LiveUnionLinkerManager private constructor() {
    interface OnLinkerChangerListener {
        fun onLinkerChanger()
    }

    /**
     * Lint-only check with SOURCE retention: annotated ints should be `linkerOpenMicro` (0) or
     * `linkerCloseMicro` (1), and nothing is enforced at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(HolderInstance.linkerOpenMicro, HolderInstance.linkerCloseMicro)
    annotation class UserLinkerMikeState

    /**
     * Lint-only check allowing `linkerStateNone` (0), `linkerStateWait` (1) and
     * `linkerStateLinker` (2).
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(HolderInstance.linkerStateNone, HolderInstance.linkerStateWait, HolderInstance.linkerStateLinker)
    annotation class UserLinkerState

    interface OnUserLinkerStateChangerListener {

        //连麦申请状态发生变化
        fun onLinkerStateChanger(@UserLinkerState state: Int)

        //连麦麦克风状态发生改变
        //mikeState：0：麦克风开启，1：麦克风关闭
        fun onMicroStateChanger(@UserLinkerMikeState mikeState: Int)

        //连麦修改状态语音推流状态发生变化
        fun onMicroModifyChanger(isOnoff: Boolean)
    }

    /**
     * Both accessors return `HolderInstance.instance`. The `JvmName` keeps this function from
     * clashing on the JVM with the `getInstance()` getter generated for the `instance` property.
     */
    companion object {

        val instance: LiveUnionLinkerManager
            get() = HolderInstance.instance

        @JvmName("getInstanceKt")
        fun getInstance(): LiveUnionLinkerManager = instance
    }

    /**
     * Notified by `setCurrUserState`, `setCurrUserMikeState`, and by `replaceLinkerList` and
     * `roomPushReplace` when this user's voice push changes.
     */
    val onLinkerStateChangerListenerList = mutableListOf<OnUserLinkerStateChangerListener>()

    fun addLinkerStateChangerListener(onUserLinkerStateChangerListener: OnUserLinkerStateChangerListener) {
        // The `contains` check keeps duplicates out, so each listener gets every event once.
        if (!onLinkerStateChangerListenerList.contains(onUserLinkerStateChangerListener)) {
            onLinkerStateChangerListenerList.add(onUserLinkerStateChangerListener)
        }
    }

    fun removeLinkerStateChangerListener(onUserLinkerStateChangerListener: OnUserLinkerStateChangerListener) {
        onLinkerStateChangerListenerList.remove(onUserLinkerStateChangerListener)
    }

    /**
     * The public setter bypasses `setCurrUserState`, so assigning this directly notifies no
     * listener.
     */
    @UserLinkerState
    var userCurrState = HolderInstance.linkerStateNone

    @UserLinkerMikeState
    private var userCurrMikeState = HolderInstance.linkerOpenMicro

    /**
     * Copied from this user's seat entry by `replaceLinkerList` and from `roomPushReplace`.
     */
    var voicePush = false
        private set


    //本地发布流状态
    var currPublishLocalAudioStream: Boolean = false

    /**
     * Holds the heartbeat timer started by `startLinkerHeaderIM`.
     */
    private var disposable: Disposable? = null

    /**
     * 用户占位头像资源栈
     */
    var userImgLocalList = mutableListOf<IntArray>()

    /**
     * `replaceLinkerList` swaps the whole list in, while `updateLinkerList` and
     * `setSeatValueHideClear` change each item's `value` in place.
     */
    var linkerList: MutableList<VoiceLinkerItemBean> = mutableListOf()
        private set
    var onLinkerChangerListener: OnLinkerChangerListener? = null

    var seatValueShow: Boolean = true
        private set
    var linkVoiceSelfManagerList = mutableListOf<LinkVoiceWindow>()

    var linkVoiceTargetManager: LinkVoiceWindow? = null
        set(value) {
            // Every listener in `targetManagerListenerList` receives the new value, including the
            // null that `onDestroy` assigns.
            field = value
            HolderInstance.targetManagerListenerList.forEach {
                it.invoke(value)
            }
        }
    val linkVoiceSelfList = mutableListOf<LinkVoiceWindow>()
    val linkVoiceTargetList = mutableListOf<LinkVoiceWindow>()

    fun getCurrUserState(): Int {
        return userCurrState
    }

    fun getCurrUserMikeState(): Int {
        return userCurrMikeState
    }

    fun setLinkVoiceTargetUser(list: MutableList<LinkVoiceWindow>?) {
        // The list is not stored here; it is only passed on to each registered lambda.
        HolderInstance.linkVoiceTargetListenerList.forEach { it.invoke(list) }
    }

    /**
     * `JvmOverloads` gives Java a one-argument form that works on the self list. Entries from
     * `getReducedList` are muted. Entries from `getAddedList` are muted when `mikeStatus` is
     * non-zero and unmuted when it is 0. This user's own uid is never touched. The chosen list
     * then holds exactly `list`.
     */
    @JvmOverloads
    fun updateVoiceLinkerList(list: MutableList<LinkVoiceWindow>?, isTarget: Boolean = false) {
        // A null or empty list mutes every remote uid in the chosen list, then empties it.
        if (list.isNullOrEmpty()) {
            (if (isTarget) linkVoiceTargetList else linkVoiceSelfList).forEach {
                if (it.getUid() != UserManager.getInstance().myUid) {
                    AgoraAgentDelegate.muteRemoteAudioStreamEx(it.getUid(), true)
                }
            }
            (if (isTarget) linkVoiceTargetList else linkVoiceSelfList).clear()
        } else {
            //移除
            ListUtil.getReducedList(list, (if (isTarget) linkVoiceTargetList else linkVoiceSelfList)).forEach {
                if (it.getUid() != UserManager.getInstance().myUid) {
                    AgoraAgentDelegate.muteRemoteAudioStreamEx(it.getUid(), true)
                }
            }
            //新增
            ListUtil.getAddedList(list, (if (isTarget) linkVoiceTargetList else linkVoiceSelfList)).forEach {
                if (it.getUid() != UserManager.getInstance().myUid) {
                    AgoraAgentDelegate.muteRemoteAudioStreamEx(it.getUid(), it.mikeStatus != 0)
                }
            }
            (if (isTarget) linkVoiceTargetList else linkVoiceSelfList).clear()
            (if (isTarget) linkVoiceTargetList else linkVoiceSelfList).addAll(list)
        }
    }

    /**
     * 按混战主播的在线及闭麦状态更新远端订阅
     */
    fun changeMixScuffleUnionLiveUsers(uids: MutableList<Long>) {
        LogUtil.logInfoTagged("LiveUnionVideoPkView", "changeMixScuffleUnionLiveUsers uids = $uids")
        val options = mutableListOf<SubscribeOption>()
        for (uid in uids) {
            val mixScuffleUser = LiveUnionManager.instance.mixScuffleList?.find {
                it.anchor?.uid == uid
            }

            if (mixScuffleUser != null) {
                val subscribe = !mixScuffleUser.offline
                options.add(
                    SubscribeOption.Builder().apply {
                        // A null anchor uid falls back to 0.
                        uid(mixScuffleUser.anchor?.uid?.toInt() ?: 0)
                        if (mixScuffleUser.micClose) {
                            subscribeAudio(false)
                                .subscribeVideo(subscribe)
                        } else {
                            subscribeAudio(subscribe)
                                .subscribeVideo(subscribe)
                        }
                    }.build()
                )
            }
        }
        AgoraAgentDelegate.changeLiveUsers(uids.map { it.toInt() }, options)
    }


    fun changeUnionLiveUser(uid: Long) {
        // In queue mode the PK voice is exited and both streams of `uid` are unmuted first. The
        // remote view is updated in every mode.
        if (LiveUnionManager.instance.unionRoomMode.isQueue()) {
            AgoraAgentDelegate.exitPkVoice()
            AgoraAgentDelegate.muteRemoteVideoStreamEx(uid, false)
            AgoraAgentDelegate.muteRemoteAudioStreamEx(uid, false)
        }
        AgoraAgentDelegate.updateRemoteView(uid.toInt())
    }

    /**
     * 按PK主播的输赢及闭麦状态更新远端订阅
     */
    fun changeUnionLiveUsers(uids: MutableList<Long>) {
        LogUtil.logInfoTagged("LiveUnionVideoPkView", "changeUnionLiveUsers uids = $uids")
        val options = mutableListOf<SubscribeOption>()
        for (uid in uids) {
            val pkFightAnchor = LiveUnionManager.instance.pkAnchorList?.find {
                it.uid == uid
            }
            if (pkFightAnchor != null) {
                val subscribe =
                    LiveUnionManager.instance.period == 4 || !pkFightAnchor.lose
                options.add(
                    SubscribeOption.Builder().apply {
                        uid(pkFightAnchor.uid.toInt())
                        if (pkFightAnchor.micClose) {
                            subscribeAudio(false).subscribeVideo(subscribe)
                        } else {
                            subscribeAudio(subscribe).subscribeVideo(subscribe)
                        }
                    }.build()
                )
            }
        }
        AgoraAgentDelegate.changeLiveUsers(uids.map { it.toInt() }, options)
    }

    fun clearUnionLiveUser(uid: Long) {
        // The view is cleared before both remote streams are muted.
        AgoraAgentDelegate.clearRemoteView(uid.toInt())
        AgoraAgentDelegate.muteRemoteVideoStreamEx(uid, true)
        AgoraAgentDelegate.muteRemoteAudioStreamEx(uid, true)
    }

    fun muteRemoteAudioStream(uid: Long, mute: Boolean) {
        AgoraAgentDelegate.muteRemoteAudioStreamEx(uid, mute)
    }


    /**
     * 更新麦位值
     */
    fun updateLinkerList(roomSeatValueList: MutableList<RoomSeatValueList.RoomSeatValue>) {
        // Each seat value goes to the first linker item with the same uid, and `break` stops the
        // search there. Values with no matching seat are dropped. The listener is notified once
        // after all values are applied.
        roomSeatValueList.forEach { roomSeatValue ->
            for (linkerItemBean in linkerList) {
                if (roomSeatValue.uid == linkerItemBean.user?.uid) {
                    linkerItemBean.value = roomSeatValue.value
                    break
                }
            }
        }
        onLinkerChangerListener?.onLinkerChanger()
    }

    /**
     * 打开麦克风
     */
    fun openMicro() {
        //声网开启麦克风
        AgoraAgentDelegate.linkVoiceUpdateOptions(true)
        // Listeners hear the mic state only if it changed, but `onLinkerChanger` fires on every
        // call.
        setCurrUserMikeSate(HolderInstance.linkerOpenMicro)
        onLinkerChangerListener?.onLinkerChanger()
    }

    /**
     * 关闭麦克风
     */
    fun closeMicro() {
        //声网关闭麦克风
        AgoraAgentDelegate.linkVoiceUpdateOptions(false)
        setCurrUserMikeSate(HolderInstance.linkerCloseMicro)
        onLinkerChangerListener?.onLinkerChanger()
    }

    /**
     * 重新设置linkListBean
     */

    fun replaceLinkerList(mutableLinkerList: MutableList<VoiceLinkerItemBean>?) {
        // A null list leaves `linkerList` unchanged, but the listener at the end is still
        // notified. A non-null list is kept by reference, not copied.
        mutableLinkerList?.let {
            this.linkerList = it
            linkerList.forEach { linkerItemBean ->
                linkerItemBean.user?.let { userBase ->
                    if (userBase.uid == UserManager.getInstance()?.myUid) {
                        // For this user, closed-mike or `mute` 1 turns the mic off, while
                        // open-mike with `mute` 0 turns it on. Any other `mute` value changes
                        // nothing.
                        if (linkerItemBean.isCloseMike || linkerItemBean.mute == 1) {
                            closeMicro()
                        } else if (!linkerItemBean.isCloseMike && linkerItemBean.mute == 0) {
                            openMicro()
                        }

                        Log.e("mqttReplaceLinkerList", linkerItemBean.toString())
                        // When `voicePush` is false, only this field changes here. When true, the
                        // role is switched, the prefixed uid is muted and listeners are told.
                        this.voicePush = linkerItemBean.voicePush
                        //先更新主播身份
                        if (linkerItemBean.voicePush) {
                            // The role is set before the prefixed stream is muted. The id is "10"
                            // followed by the decimal uid, e.g. uid 57 gives 1057.
                            roomPushReplaceRole(linkerItemBean.voicePush)
                            //设置本端推流的订阅状态
                            AgoraAgentDelegate.muteRemoteAudioStreamEx(
                                ("10" + userBase.uid).toLong(),
                                true
                            )
                            onLinkerStateChangerListenerList.forEach { onUserLinkerStateChangerListener ->
                                onUserLinkerStateChangerListener.onMicroModifyChanger(
                                    linkerItemBean.voicePush
                                )
                            }
                        }
                    } else {
                        // Other users are muted or unmuted on their own uid, and on their
                        // "10"-prefixed uid too when they push voice.
                        if (linkerItemBean.isCloseMike || linkerItemBean.mute == 1) {
                            AgoraAgentDelegate.muteRemoteAudioStreamEx(userBase.uid, true)
                            //设置本端推流的订阅状态
                            if (linkerItemBean.voicePush) {
                                AgoraAgentDelegate.muteRemoteAudioStreamEx(
                                    ("10" + userBase.uid).toLong(),
                                    true
                                )
                            }
                        } else if (!linkerItemBean.isCloseMike && linkerItemBean.mute == 0) {
                            AgoraAgentDelegate.muteRemoteAudioStreamEx(userBase.uid, false)
                            //设置本端推流的订阅状态
                            if (linkerItemBean.voicePush) {
                                AgoraAgentDelegate.muteRemoteAudioStreamEx(
                                    ("10" + userBase.uid).toLong(),
                                    false
                                )
                            }
                        }
                    }

                }
            }
        }
        onLinkerChangerListener?.onLinkerChanger()
    }

    fun roomPushReplace(roomPushReplace: RoomPushReplace) {
        // Only the first seat whose `index` matches is handled. If no index matches, nothing
        // happens.
        for (voiceLinkerItemBean in linkerList) {
            if (voiceLinkerItemBean.index == roomPushReplace.index) {
                Log.e(
                    "AgoraUnionAgent",
                    roomPushReplace.toString() + " myUid:" + UserManager.getInstance()?.myUid
                )
                // For this user, the role follows `isOnoff`, and the prefixed stream is muted
                // either way. Turning the push on shows a toast and notifies listeners. Turning it
                // off closes the mic, then shows a toast.
                if (roomPushReplace.uid == UserManager.getInstance()?.myUid) {
                    roomPushReplaceRole(roomPushReplace.isOnoff)
                    //设置本端推流的订阅状态
                    AgoraAgentDelegate.muteRemoteAudioStreamEx(("10" + roomPushReplace.uid).toLong(), true)
                    Log.e("mqttRoomPushReplace", voiceLinkerItemBean.toString())
                    this.voicePush = roomPushReplace.isOnoff
                    if (roomPushReplace.isOnoff) {
                        ToastUtils.showToast("您已使用电脑助手推流")
                        onLinkerStateChangerListenerList.forEach { onUserLinkerStateChangerListener ->
                            onUserLinkerStateChangerListener.onMicroModifyChanger(
                                roomPushReplace.isOnoff
                            )
                        }
                    } else {
                        closeMicro()
                        ToastUtils.showToast("您已断开电脑助手推流")
                    }
                } else {
                    // Another user's prefixed stream is unmuted while `isOnoff` is true and muted
                    // while it is false.
                    AgoraAgentDelegate.muteRemoteAudioStreamEx(
                        ("10" + roomPushReplace.uid).toLong(),
                        !roomPushReplace.isOnoff
                    )
                }
                break
            }
        }
    }

    /**
     * 修改当前用户的麦接状态
     */
    fun setCurrUserMikeSate(@UserLinkerMikeState state: Int) {
        // The early return means listeners only hear real changes, and repeated calls with the
        // same state are silent.
        if (userCurrMikeState == state) {
            return
        }
        userCurrMikeState = state
        onLinkerStateChangerListenerList.forEach { onUserLinkerStateChangerListener ->
            onUserLinkerStateChangerListener.onMicroStateChanger(state)
        }
    }

    /**
     *  修改当前用户的状态
     */
    fun setCurrUserState(@UserLinkerState state: Int) {
        // Same rule as the mic state: no notification unless the state actually changes.
        if (userCurrState == state) {
            return
        }
        userCurrState = state
        onLinkerStateChangerListenerList.forEach { onUserLinkerStateChangerListener ->
            onUserLinkerStateChangerListener.onLinkerStateChanger(state)
        }
    }

    /**
     * true 恢复播放
     * false 静音
     */
    fun setRemoteAudioPlayEnable(isEnable: Boolean) {
        // The flag is inverted, so `true` passes mute=false to `setLocalVolumeMute`.
        AgoraAgentDelegate.setLocalVolumeMute(!isEnable)
    }

    /**
     * `enable` means mute: true calls `linkVoiceUpdateOptions(false)` and marks local audio as not
     * published.
     */
    fun muteLocalAudioStream(enable: Boolean) {
        LogUtil.logErrorWithTag(
            "AgoraUnionAgent",
            "muteLocalAudioStream, mute=$enable, mode ${LiveUnionManager.instance.unionRoomMode}"
        )
        AgoraAgentDelegate.linkVoiceUpdateOptions(!enable)
        currPublishLocalAudioStream = !enable
        //判断是否需要打开公频道通道
        if (LiveUnionManager.instance.unionRoomMode.isOutRoom() && !enable) {
            // Assigning the property to itself reruns its setter. Relay listeners are notified if
            // the module is complete, otherwise the relay is stopped. This branch runs only when
            // unmuting in out-room mode.
            crossFightModule = crossFightModule
        } else {
            // Muting, or any mode that is not out-room, stops the relay.
            AgoraAgentDelegate.stopChannelMediaRelayEx()
        }
    }

    fun roomPushReplaceRole(onoff: Boolean) {
        // Passes role 2 when `onoff` is true and 1 otherwise. If `rtcEngine()` is null, nothing is
        // done.
        AgoraAgentDelegate.rtcEngine()?.setClientRole(if (onoff) 2 else 1)
    }

    /**
     * Fields are assigned directly, so user-state listeners are not called.
     * `linkVoiceTargetManager` and `crossFightModule` are set through their setters: target
     * listeners receive null, and the null module stops the relay. The listener lists in
     * `HolderInstance` are kept.
     */
    fun onDestroy() {
        // Runs first so the heartbeat stops before state is reset.
        endLinkerHeaderIM()
        userCurrState = HolderInstance.linkerStateNone
        userCurrMikeState = HolderInstance.linkerOpenMicro
        voicePush = false
        currPublishLocalAudioStream = false
        linkerList.clear()
        linkVoiceSelfManagerList.clear()
        linkVoiceTargetManager = null
        linkVoiceSelfList.clear()
        linkVoiceTargetList.clear()
        volumeMap.clear()
        mini = false
        crossFightModule = null
        // `pkId` goes back to "" but `channelId` to null, although both start as "".
        pkId = ""
        channelId = null
    }


    /**
     * Holds the state constants, the single instance and the lambda listener lists, all shared
     * across the process.
     */
    object HolderInstance {

        /**
         * 麦位状态：待上麦
         */
        const val linkerStateWait = 1

        /**
         * 麦位状态：已上麦
         */
        const val linkerStateLinker = 2

        /**
         * 麦位状态：未申请
         */
        const val linkerStateNone = 0


        /**
         * 麦克风状态：开启
         */
        const val linkerOpenMicro = 0

        /**
         * 麦克风状态：禁闭
         */
        const val linkerCloseMicro = 1

        val instance = LiveUnionLinkerManager()
        /**
         * Called by `setLinkVoiceTargetUser`, the `crossFightModule` setter and the
         * `linkVoiceTargetManager` setter, in that order respectively.
         */
        val linkVoiceTargetListenerList: MutableList<(MutableList<LinkVoiceWindow>?) -> Unit> = ArrayList()
        val crossFightModuleListenerList: MutableList<(CrossFightModule?) -> Unit> = ArrayList()
        val targetManagerListenerList: MutableList<(LinkVoiceWindow?) -> Unit> = ArrayList()
    }

    /**
     * 发送心跳
     */
    fun startLinkerHeaderIM() {
        // Disposing first keeps one timer when start is called repeatedly.
        disposable?.dispose()
        // The first tick comes after 9 s, then every 9 s. Each tick reads the room id and own uid
        // at that moment and sends on the main thread.
        disposable = Observable.interval(9, TimeUnit.SECONDS)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val roomVoiceHeartbeatTopic =
                    RoomVoiceHeartbeatTopic(
                        LiveVoiceManager.instance.unRoomId,
                        UserManager.getInstance().myUid
                    )
                IMClient.send(
                    roomVoiceHeartbeatTopic,
                    roomVoiceHeartbeatTopic.getLiteral()
                )
            }
    }

    fun endLinkerHeaderIM() {
        // The reference is kept after disposing; a later `startLinkerHeaderIM` disposes it again
        // and replaces it.
        disposable?.dispose()
    }

    /**
     * 设置隐藏mv
     */
    fun setSeatValueHideClear(show: Boolean) {
        // Nothing happens when the flag is unchanged. Hiding zeroes every seat value; showing does
        // not restore them, so they return only with later `updateLinkerList` calls.
        if (seatValueShow == show) {
            return
        }
        if (!show) {
            linkerList.forEach {
                it.value = 0
            }
        }
        seatValueShow = show
        onLinkerChangerListener?.onLinkerChanger()
    }

    /**
     * 麦位序
     */
    fun getMySeatIndex(uid: Long = UserManager.getInstance().myUid): Int {
        // Returns -1 when the uid has no seat. By default it looks up this user.
        return linkerList.find {
            it.user?.uid == uid
        }?.index ?: -1
    }

    private var _crossFightModule: CrossFightModule? = null
    var pkId: String? = ""
    var channelId: String? = ""

    var crossFightModule: CrossFightModule?
        get() = _crossFightModule
        set(value) {
            _crossFightModule = value
            LogUtil.logInfoTagged("AgoraUnionAgent", "setCrossFightModule, crossFightModule=$value")
            // The module counts as complete only when both module strings are non-empty and both
            // ids are above 0. Example: `selfUnModuleId` 0 stops the relay instead of notifying
            // listeners.
            if (value != null && !value.selfModule.isNullOrEmpty() &&
                !value.targetModule.isNullOrEmpty() &&
                value.selfUnModuleId > 0L && value.targetUnModuleId > 0L
            ) {
                //准备ex拉流数据
                HolderInstance.crossFightModuleListenerList.forEach {
                    it.invoke(value)
                }
            } else {
                AgoraAgentDelegate.stopChannelMediaRelayEx()
            }
        }

    private var _crossFightToken: CrossFightToken? = null
    var crossFightToken: CrossFightToken?
        get() = _crossFightToken
        set(value) {
            _crossFightToken = value
            LogUtil.logInfoTagged(
                "AgoraUnionAgent",
                "setCrossFightToken, crossFightToken=$value, currPublishLocalAudioStream=${currPublishLocalAudioStream}, mode ${LiveUnionManager.instance.unionRoomMode}"
            )
            // The relay starts only with a non-null token, out-room mode and local audio being
            // published, and it re-enables the voice options first. Any other case stops the
            // relay.
            if (value != null && LiveUnionManager.instance.unionRoomMode.isOutRoom() && currPublishLocalAudioStream) {
                AgoraAgentDelegate.linkVoiceUpdateOptions(true)
                AgoraAgentDelegate.startChannelMediaRelayEx()
            } else {
                AgoraAgentDelegate.stopChannelMediaRelayEx()
            }
        }


    /**
     * Emptied by `onDestroy`.
     */
    var volumeMap = mutableMapOf<Long, Int>()


    /**
     * Reset to false by `onDestroy`.
     */
    var mini = false

}
