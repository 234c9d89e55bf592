/*
 * Keeps one shared record of the voice room's seats and of the local user's seat role and
 * microphone state, and turns seat updates into Agora audio mute and role changes. Seat data
 * arrives through replaceLinkerList, roomPushReplace, replaceTargetLinkerList and the value and
 * headwear updaters. Each of these either edits linkerList or calls the RTC engine, then notifies
 * the two listener lists. Taking a seat starts a repeating IM heartbeat, which runs until
 * endLinkerHeaderIM or onDestroy disposes it. Cross-room fight state is read from
 * LiveVoiceManager, and the results go out to the app as EventBus events.
 */
package os.imlive.main.ui.live.manager

import android.util.Log
import androidx.annotation.IntDef
import app.util.LogUtil
import app.util.ToastUtils
import com.lorbevia.im.mqtt.protocol.topic.Topic
import io.agora.rtc2.RtcEngine
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import os.imlive.main.data.im.IMClient
import os.imlive.main.data.im.payload.live.RoomFightPart
import os.imlive.main.data.im.payload.live.RoomPushReplace
import os.imlive.main.data.im.payload.live.RoomSeatValueList
import os.imlive.main.data.im.payload.live.TargetRoomSeatList
import os.imlive.main.data.im.topic.live.RoomVoiceHeartbeatTopic
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.pusher.agora.AgoraAgentDelegate
import os.imlive.main.pusher.agora.AgoraVoiceRoomAgent
import os.imlive.main.ui.live.fragment.CrossFightState
import os.imlive.main.ui.live.util.ProcessControl
import os.imlive.main.ui.live.widget.voice.VoiceLinkerItemBean
import org.greenrobot.eventbus.EventBus

/**
 * Has a private constructor, so HolderInstance is the only place that creates it, and every caller
 * reaches the same object through instance.
 */
class LiveVoiceLinkerManager private constructor() {

    //用户角色状态
    @IntDef(HolderInstance.linkerStateNone, HolderInstance.linkerStateWait, HolderInstance.linkerStateLinker)
    @Retention(AnnotationRetention.SOURCE)
    annotation class UserLinkerState
    //用户麦克风状态
    @IntDef(HolderInstance.linkerOpenMicro, HolderInstance.linkerCloseMicro)
    @Retention(AnnotationRetention.SOURCE)
    annotation class UserLinkerMikeState

    //用户当前角色状态
    var userCurrState: Int = HolderInstance.linkerStateNone
    //用户当前角色麦克风状态
    private var userCurrMikeState: Int = HolderInstance.linkerOpenMicro

    //用户身份变更数据状态
    private val onLinkerStateChangerListenerList: MutableList<OnUserLinkerStateChangerListener> = mutableListOf()

    //连麦数据变化监听(最新的头环其他榜单数据)
    var onLinkerChangerListener: MutableList<OnLinkerChangerListener> = mutableListOf()

    // 静麦
    var isCloseMicroForce = false
        set(value) {
            // The event is posted on every assignment, even when the value does not change, so the
            // reset in onDestroy also broadcasts false.
            field = value
            EventBus.getDefault().post(CommonEvent(EventType.RoomMuteForce, value))
        }

    /**
     * Holds the heartbeat subscription; startLinkerHeaderIM disposes the previous one before
     * replacing it, so this field never keeps two heartbeats alive.
     */
    private var disposable: Disposable? = null

    //当前位置 麦上用户信息
    var linkerList: MutableList<VoiceLinkerItemBean> = mutableListOf()
        /**
         * Only replaceLinkerList swaps in a new list; the other updaters edit its beans in place.
         * getMasterSeatUuid and is2Or5SeatIndex read list positions, whereas getMySeatIndex and
         * the PK filters read each bean's index field.
         */
        private set

    //用户图片 无照片时展示的图片
    var userImgLocalList = mutableListOf<IntArray>()

    //是否显示座位上的盈利
    var seatValueShow = true
        /**
         * Changed only by setSeatValueHideClear; updateLinkerList stores values without checking
         * it.
         */
        private set

    //是否使用电脑助手推流
    var voicePush = false
        /**
         * Written from the local user's seat by replaceLinkerList and roomPushReplace, and reset
         * to false by onDestroy.
         */
        private set

    companion object {
        val instance: LiveVoiceLinkerManager
            get() = HolderInstance.instance

        /**
         * The instance property already compiles to a JVM getter named getInstance(), so this
         * method needs a different JVM name to avoid a signature clash.
         */
        @JvmName("getInstanceKt")
        fun getInstance(): LiveVoiceLinkerManager = instance
    }
    object HolderInstance {
        //麦克风打开
        const val linkerOpenMicro = 0
        //麦克风关闭
        const val linkerCloseMicro = 1

        //非角色状态
        const val linkerStateNone = 0
        //等待状态
        const val linkerStateWait = 1
        //连麦者状态
        const val linkerStateLinker = 2

        /**
         * Created once, when HolderInstance is first accessed, so all callers share the same seat
         * list and listener lists.
         */
        val instance: LiveVoiceLinkerManager = LiveVoiceLinkerManager()
    }

    fun onDestroy() {
        // State fields are assigned directly instead of through setCurrUserState or
        // setCurrUserMikeSate, so state listeners get no callback. Listener registrations,
        // userImgLocalList and seatValueShow are not reset.
        endLinkerHeaderIM()
        userCurrState = HolderInstance.linkerStateNone
        userCurrMikeState = HolderInstance.linkerOpenMicro
        voicePush = false
        isCloseMicroForce = false

        linkerList.clear()
    }

    /**
     * 监听连麦位置用户信息改变
     * */
    fun addOnLinkerChangeListener(listener: OnLinkerChangerListener){
        // The contains check stops a listener from being registered twice, so each callback
        // reaches it once per event.
        if (!onLinkerChangerListener.contains(listener)){
            onLinkerChangerListener.add(listener)
        }
    }
    /**
     * 移除监听连麦位置用户信息改变
     * */
    fun removeOnLinerChangeListener(listener: OnLinkerChangerListener){
        onLinkerChangerListener.remove(listener)
    }

    //添加话筒变化监听
    fun addLinkerStateChangerListener(onUserLinkerStateChangerListener: OnUserLinkerStateChangerListener) {
        if (!onLinkerStateChangerListenerList.contains(onUserLinkerStateChangerListener))
            onLinkerStateChangerListenerList.add(onUserLinkerStateChangerListener)
    }
    //移除话筒变化监听
    fun removeLinkerStateChangerListener(onUserLinkerStateChangerListener: OnUserLinkerStateChangerListener) {
        onLinkerStateChangerListenerList.remove(onUserLinkerStateChangerListener)
    }

    /**
     * 获取当前用户连麦状态
     * */
    fun getCurrUserState(): Int {
        return userCurrState
    }

    /**
     *  获取当前用户话筒状态
     * */
    fun getCurrUserMikeState(): Int {
        return userCurrMikeState
    }
    /** Property form of getCurrUserState/setCurrUserState, as the Kotlin callers use it. */
    var currUserState: Int
        /**
         * The renamed accessors avoid a JVM clash with the explicit getCurrUserState and
         * setCurrUserState. Writes go through setCurrUserState and therefore notify listeners,
         * unlike assigning userCurrState directly.
         */
        @JvmName("currUserStateKt") get() = getCurrUserState()
        @JvmName("setCurrUserStateKt") set(value) = setCurrUserState(value)

    /**
     * The mic state is set to open without a callback; the role change that follows notifies
     * listeners only if the role really changes. Every call restarts the heartbeat, so repeated
     * seat lists that keep the user seated reset its 9-second timer.
     */
    fun linkerUpAgoraHandle(channel: String, uid: Int) {
        userCurrMikeState = HolderInstance.linkerOpenMicro
        AgoraAgentDelegate.linkVoiceUpdateOptions(true)
        setCurrUserState(HolderInstance.linkerStateLinker)
        startLinkerHeaderIM()
        checkChannelMediaRelay(uid)
    }


    /**
     * Undoes linkerUpAgoraHandle and also stops the media relay, which linkerUpAgoraHandle itself
     * never starts.
     */
    fun linkerDownAgoraHandle(){
        AgoraAgentDelegate.linkVoiceUpdateOptions(false)
        setCurrUserState(HolderInstance.linkerStateNone)
        endLinkerHeaderIM()
        //停止房间主播跨房间转发
        AgoraAgentDelegate.stopChannelMediaRelayEx()
    }
    fun checkChannelMediaRelay(uid: Int) {
        LogUtil.logErrorWithTag("channelMediaRelay", "checkChannelMediaRelay uId:${uid}")

        // The event is posted only when the room is in cross-fight mode and the fight is in BEGIN
        // state; in every other case the call just logs.
        if (LiveVoiceManager.instance.roomMode.isCrossFight() &&
            LiveVoiceManager.instance.crossFightState == CrossFightState.BEGIN
        ) {
            EventBus.getDefault().post(CommonEvent(EventType.RoomCrossFightUpMic, uid))
        }
    }

    /**
     * 设置用户当前角色状态
     * */
    fun setCurrUserState(userCurrState: Int) {
        // Equal values return early, so listeners hear only real role transitions.
        if (this.userCurrState == userCurrState) return
        this.userCurrState = userCurrState
        onLinkerStateChangerListenerList.forEach {
            it.onLinkerStateChanger(userCurrState)
        }
    }

    /**
     * 设置用户当前麦克风状态
     * */
    fun setCurrUserMikeSate(userCurrMikeState: Int) {
        // Same early return as setCurrUserState: onMicroStateChanger fires here only when the
        // state actually changes.
        if (this.userCurrMikeState == userCurrMikeState) return
        this.userCurrMikeState = userCurrMikeState
        onLinkerStateChangerListenerList.forEach {
            it.onMicroStateChanger(userCurrMikeState)
        }
    }

    /**
     * 关闭麦克风
     * */
    fun closeMicro() {
        // onMicroStateChanger reaches listeners from setCurrUserMikeSate when the state changes,
        // and again from the last loop on every call.
        AgoraAgentDelegate.muteLocalAudioStreamEx(true)
        setCurrUserMikeSate(HolderInstance.linkerCloseMicro)
        onLinkerChangerListener.forEach {
            it.onLinkerChanger()
        }
        onLinkerStateChangerListenerList.forEach {
            it.onMicroStateChanger(userCurrMikeState)
        }
    }

    /**
     * 打开麦克风
     * */
    fun openMicro() {
        // A forced mute blocks reopening only while the cross-fight is in BEGIN state; if the
        // fight has not started, the mic opens even when isCloseMicroForce is true.
        if (isCloseMicroForce && LiveVoiceManager.instance.crossFightState == CrossFightState.BEGIN) {
            return
        }
        AgoraAgentDelegate.muteLocalAudioStreamEx(false)
        setCurrUserMikeSate(HolderInstance.linkerOpenMicro)
        onLinkerChangerListener.forEach {
            it.onLinkerChanger()
        }
        onLinkerStateChangerListenerList.forEach {
            it.onMicroStateChanger(userCurrMikeState)
        }

    }

    /**
     * 替换连麦位置用户信息
     * */
    @JvmOverloads
    fun replaceLinkerList(linkerList: MutableList<VoiceLinkerItemBean>? = this.linkerList) {
        // Works in two passes. The first walks the old list and mutes other users who are missing
        // from the new one; for example, uid 500 on the old list but on no new seat gets
        // muteRemoteAudioStreamEx(500, true). The second adopts the new list and applies each
        // seat's mute flags. With no argument, the list is compared with itself, so the first pass
        // mutes nobody. With null, both passes are skipped, but the listeners still run.
        linkerList?.let {
            //确保不在 wheat 的 uid 静麦
            this.linkerList.forEachIndexed{index, linker ->
                if(linker.user != null && linker.user?.uid != UserManager.getInstance()?.myUid){
                    if(linker.voicePush){
                        // The old seat's pushing uid is stripped, and each new pushing seat's uid
                        // is stripped the same way before comparing. A user who switches between
                        // pushing and plain seating therefore still counts as present: old 10345
                        // matches a new plain 345 or a new pushing 10345.
                        var uid = linker.user?.uid.toString()
                        if(uid.startsWith("10") && uid.length > 2){
                            // This removes only the leading "10". For
                            // 10345 it yields 345, the seat owner's uid.
                            uid = uid.removePrefix("10")
                            if(uid.toLong() != UserManager.getInstance()?.myUid){
                                var isMute = true
                                for(i in it.indices){
                                    var checkUid = it[i].user?.uid
                                    if(it[i].voicePush){
                                        val checkUidText = it[i].user?.uid.toString()
                                        if(checkUidText.startsWith("10") && checkUidText.length > 2){
                                            checkUid = checkUidText.removePrefix("10").toLong()
                                        }
                                    }
                                    if(it[i].user != null && checkUid != null && uid.toLong() == checkUid){
                                        isMute = false
                                        break
                                    }
                                }
                                if(isMute){
                                    AgoraVoiceRoomAgent.getInstance()?.muteRemoteAudioStreamEx(uid.toLong(),true)
                                }
                            }
                        }
                    }else{
                        // Plain seats compare raw uids; seats in the new list with no user are
                        // skipped.
                        var isMute = true
                        for(i in it.indices){
                            if(it[i].user == null)continue
                            if(linker.user?.uid == it[i].user?.uid){
                                isMute = false
                                break
                            }
                        }
                        if(isMute){
                            AgoraVoiceRoomAgent.getInstance()?.muteRemoteAudioStreamEx(linker.user?.uid ?: 0,true)
                        }
                    }
                }
            }
            // Assigned only after the first pass, because that pass reads the old seats through
            // this.linkerList.
            this.linkerList = linkerList
            linkerList.forEach { bean ->
                bean.user?.let { user ->
                    if (user.uid == UserManager.getInstance()?.myUid) {
                        // An empty channel and uid 0 are passed, so in a running cross-fight
                        // checkChannelMediaRelay posts uid 0.
                        linkerUpAgoraHandle("", 0)
                        // A closed mike or mute 1 closes the mic, and an open mike with mute 0
                        // opens it; any other mute value leaves the mic as it was.
                        if (bean.isCloseMike || bean.mute == 1) {
                            closeMicro()
                        } else if (!bean.isCloseMike && bean.mute == 0) {
                            openMicro()
                        }
                        Log.e("mqttReplaceLinkerList", bean.toString())
                        // Stored whether true or false, but the role switch and the muting of the
                        // user's own prefixed stream happen only when it is true, so false does
                        // not switch the role back here.
                        voicePush = bean.voicePush
                        if(bean.voicePush){
                            roomPushReplaceRole(bean.voicePush)
                            AgoraAgentDelegate.muteRemoteAudioStreamEx(("10"+user.uid).toLong(),true)
                            onLinkerStateChangerListenerList.forEach {
                                it.onMicroModifyChanger(bean.voicePush)
                            }
                        }
                    } else {
                        // Other users get the same mute rule on their plain uid, and also on the
                        // "10"-prefixed uid when their seat pushes.
                        if (bean.isCloseMike || bean.mute == 1) {
                            AgoraAgentDelegate.muteRemoteAudioStreamEx(user.uid, true)
                            if(bean.voicePush){
                                AgoraVoiceRoomAgent.getInstance()?.muteRemoteAudioStreamEx(("10"+user.uid).toLong(),true)
                            }
                        } else if (!bean.isCloseMike && bean.mute == 0) {
                            AgoraAgentDelegate.muteRemoteAudioStreamEx(user.uid, false)
                            if(bean.voicePush){
                                AgoraVoiceRoomAgent.getInstance()?.muteRemoteAudioStreamEx(("10"+user.uid).toLong(),false)
                            }
                        }
                    }
                }
            }
            //跨房PK模式下发送权限事件
            if (LiveVoiceManager.instance.roomMode.isCrossFight()) {
                // Posted after every replace in cross-fight mode, whether or not anything changed.
                EventBus.getDefault().post(CommonEvent(EventType.RoomCrossFightPermission, 0))
            }
        }
        // Both callbacks run even when the argument was null.
        onLinkerChangerListener.forEach {
            it.onLinkerChanger()
            it.onlyFocusLinkChange()
        }

    }

    /**
     *  根据推流状态切换本地客户端角色
     */
    fun roomPushReplaceRole(isPush:Boolean){
        var rtcEngine: RtcEngine? = AgoraAgentDelegate.rtcEngine()
        // In Agora's RtcEngine, role 1 is broadcaster and 2 is audience, so the device drops to
        // audience while pushing. If no engine is available, the call does nothing.
        rtcEngine?.setClientRole(if(isPush) 2 else 1)
    }

    /**
     *  广播中的用户被换成推流者时
     */
    fun roomPushReplace(roomPushReplace:RoomPushReplace){
        // The seat is matched by its index field, and only the first match is handled. If no seat
        // has that index, nothing happens, even when the uid is the local user's.
        for (bean in linkerList) {
            if(bean.index != roomPushReplace.index) continue
            Log.e("AgoraVoiceRoomAgent",roomPushReplace.toString() + " myUid:"+UserManager.getInstance()?.myUid)
            // For the local user, the role follows the flag and the user's own prefixed stream is
            // muted in both cases. Turning the push off also closes the mic, and
            // onMicroModifyChanger fires only when turning it on.
            if(roomPushReplace.uid == UserManager.getInstance()?.myUid){
                roomPushReplaceRole(roomPushReplace.isOnoff)
                AgoraAgentDelegate.muteRemoteAudioStreamEx(("10"+roomPushReplace.uid).toLong(),true)
                Log.e("mqttRoomPushReplace", bean.toString())
                voicePush = roomPushReplace.isOnoff
                if(roomPushReplace.isOnoff){
                    ToastUtils.showToast("您已使用电脑助手推流")
                    onLinkerStateChangerListenerList.forEach {
                        it.onMicroModifyChanger(roomPushReplace.isOnoff)
                    }
                }else{
                    closeMicro()
                    ToastUtils.showToast("您已断开电脑助手推流")
                }

            }else{
                // For other users only the prefixed stream follows the flag (muted when off,
                // unmuted when on); their plain uid is left alone.
                AgoraAgentDelegate.muteRemoteAudioStreamEx(("10"+roomPushReplace.uid).toLong(),!roomPushReplace.isOnoff)
            }
            break
        }
    }

    /**
     * 同步对方房间麦位用户的静音状态
     * */
    fun replaceTargetLinkerList(linkerList: List<TargetRoomSeatList>?) {
        // Applies mute flags to the other room's seats without touching linkerList or the
        // listeners. Seats without a user are skipped. close or mute equal to 1 mutes, both equal
        // to 0 unmutes, and any other mix leaves the audio unchanged.
        linkerList?.forEachIndexed{ index, bean ->
            val user = bean.user?:return@forEachIndexed
            if (bean.close == 1 || bean.mute == 1) {
                AgoraAgentDelegate.muteRemoteAudioStreamEx(user.uid, true)
                if(bean.voicePush){
                    AgoraAgentDelegate.muteRemoteAudioStreamEx(("10"+user.uid).toLong(), true)
                }
            } else if (bean.close == 0 && bean.mute == 0) {
                AgoraAgentDelegate.muteRemoteAudioStreamEx(user.uid, false)
                if(bean.voicePush){
                    AgoraAgentDelegate.muteRemoteAudioStreamEx(("10"+user.uid).toLong(), false)
                }

            }
        }
    }

    /**
     * 更新用户头环信息
     * */
    fun updateLinkerHeadwearth(list: List<VoiceLinkerItemBean>) {
        // Pairs beans by list position, not by uid or seat index. Entries beyond the current list
        // are dropped: ten incoming beans for nine seats update the first nine. Listeners are
        // notified even when nothing changed.
        list.forEachIndexed { index, bean ->
            if (index < linkerList.size) {
                val item = linkerList[index]
                if (bean.heartbeatCrownUrl != item.heartbeatCrownUrl) {
                    item.heartbeatCrownUrl = bean.heartbeatCrownUrl
                }
            }
        }
        onLinkerChangerListener.forEach {
            it.onlyHeadwearthChange()
        }

    }


    /**
     * 更新用户盈利信息
     * */
    fun updateLinkerList(roomSeatValueList: List<RoomSeatValueList.RoomSeatValue>) {
        // Each value goes to the first seat holding that uid, and values for users without a seat
        // are ignored. The values are stored even when the ROOM_SEAT_VALUE check fails; only the
        // callback is skipped.
        roomSeatValueList.forEach { value ->
            for (bean in linkerList) {
                if (bean.user != null && value.uid == bean.user!!.uid) {
                    bean.value = value.value
                    break
                }
            }
        }
        if (!ProcessControl.invoke(ProcessControl.ConfigName.ROOM_SEAT_VALUE)) {
            return
        }
        onLinkerChangerListener.forEach {
            it.onlyFocusSeatValueChange()
        }

    }

    /**
     * 设置是否显示座位上的盈利，隐藏时清零
     * */
    fun setSeatValueHideClear(boolean: Boolean) {
        // Hiding zeroes every seat value before the flag flips. Showing again does not restore
        // them, so they stay 0 until updateLinkerList brings new values.
        if (seatValueShow == boolean) return
        if (!boolean) {
            linkerList.forEach {
                it.value = 0L
            }
        }
        seatValueShow = boolean

        onLinkerChangerListener.forEach {
            it.onlyFocusSeatValueChange()
        }

    }

    //获取房主的UUID
    fun getMasterSeatUuid(): Long {
        // Reads list position 0 and returns 0 when the list is empty or that seat has no user.
        return if (linkerList.isNotEmpty()) linkerList[0].user?.uid ?: 0 else 0
    }

    /**
     * Returns the bean's index field, not its list position, and -1 when the uid holds no seat.
     */
    @JvmOverloads
    fun getMySeatIndex(myUid: Long = UserManager.getInstance().myUid): Int {
        linkerList.forEach { bean ->
            if (bean.user != null && bean.user!!.uid == myUid) return bean.index
        }
        return -1
    }

    /**
     * Checks list positions 2 and 5; if the list is too short to have a position, that position
     * counts as false.
     */
    fun is2Or5SeatIndex(myUid: Long = UserManager.getInstance().myUid): Boolean {
        val is2Index = if (linkerList.size > 2) linkerList[2].user?.uid == myUid else false
        val is5Index = if (linkerList.size > 5) linkerList[5].user?.uid == myUid else false
        return is2Index || is5Index
    }

    @JvmOverloads
    fun isMasterSeatIndex(myUid: Long = UserManager.getInstance().myUid): Boolean {
        // Compares only list position 0; an empty list gives false.
        return if (linkerList.isNotEmpty()) linkerList[0].user?.uid == myUid else false
    }

    @JvmOverloads
    fun getMySeat(myUid: Long = UserManager.getInstance().myUid): VoiceLinkerItemBean? {
        linkerList.forEach { bean ->
            if (bean.user != null && bean.user!!.uid == myUid) return bean
        }
        return null
    }

    /**
     * True only when the uid's seat has a coupleUid greater than 0; false also when the uid holds
     * no seat.
     */
    fun isCouple(uid: Long = UserManager.getInstance().myUid): Boolean {
        linkerList.forEach { bean ->
            if (bean.user != null && bean.user!!.uid == uid) return bean.coupleUid > 0
        }
        return false
    }

    @JvmOverloads
    fun isOnMic(myUid: Long = UserManager.getInstance().myUid): Boolean {
        // Uses the -1 that getMySeatIndex returns as its marker for holding no seat.
        return getMySeatIndex(myUid) != -1
    }

    @JvmOverloads
    fun isMicroOpen(uid: Long = UserManager.getInstance().myUid): Boolean {
        // Open only when the close flag is off and mute is exactly 0; a uid without a seat counts
        // as closed.
        linkerList.forEach { bean ->
            if (bean.user != null && bean.user!!.uid == uid) return !bean.isCloseMike && bean.mute == 0
        }
        return false
    }

    fun getUidListInPK(linkerPart: RoomFightPart, containMe: Boolean): List<Long> {
        // Seat sets by part: ALL and any other name cover indexes 0 to 8, NONE drops index 0, RED
        // is 1, 2, 5, 6 and BLUE is 3, 4, 7, 8. Empty seats never add a uid, and with containMe
        // false the local uid is left out.
        val indexList = when (linkerPart.name) {
            RoomFightPart.ALL.name -> {
                intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8)
            }
            RoomFightPart.NONE.name -> {
                intArrayOf(1, 2, 3, 4, 5, 6, 7, 8)
            }
            RoomFightPart.RED.name -> {
                intArrayOf(1, 2, 5, 6)
            }
            RoomFightPart.BLUE.name -> {
                intArrayOf(3, 4, 7, 8)
            }
            else -> {
                intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8)
            }
        }
        val list = mutableListOf<Long>()
        linkerList.forEach { bean ->
            if (indexList.contains(bean.index)) {
                val user = bean.user
                if (user != null) {
                    if (containMe)
                        list.add(user.uid)
                    else if (user.uid != UserManager.getInstance().myUid)
                        list.add(user.uid)
                }
            }
        }
        return list
    }

    /**查看连麦位置用户信息*/
    fun getLinkerListInPK(linkerPart: RoomFightPart, includeMe: Boolean): List<VoiceLinkerItemBean> {
        // Uses the same index table as getUidListInPK, but returns the seat beans instead of uids.
        val indexList = when (linkerPart.name) {
            RoomFightPart.ALL.name -> {
                intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8)
            }
            RoomFightPart.NONE.name -> {
                intArrayOf(1, 2, 3, 4, 5, 6, 7, 8)
            }
            RoomFightPart.RED.name -> {
                intArrayOf(1, 2, 5, 6)
            }
            RoomFightPart.BLUE.name -> {
                intArrayOf(3, 4, 7, 8)
            }
            else -> {
                intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8)
            }
        }
        return linkerList.filter {
            indexList.contains(it.index)
                && it.user != null
                && (if (!includeMe) it.user?.uid != UserManager.getInstance().myUid else true)

        }.toList()


    }


    /**
     * Counts occupied seats whose index field is not 0.
     */
    fun getSeatUserCount(): Int {
        val list = mutableListOf<VoiceLinkerItemBean>()
        linkerList.filter {
            it.index != 0 && it.user != null
        }.forEach {
            list.add(it)
        }

        return list.size
    }


    fun startLinkerHeaderIM() {
        disposable?.dispose()
        // The first heartbeat goes out 9 seconds after start, not at once. Each tick switches to
        // the main thread and reads the room id and uid fresh before sending.
        disposable = Observable.interval(9, TimeUnit.SECONDS)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe {
                val topic: Topic = RoomVoiceHeartbeatTopic(LiveVoiceManager.instance.unRoomId, UserManager.getInstance().myUid)
                IMClient.send(topic, topic.getLiteral())
            }
    }

    fun endLinkerHeaderIM() {
        // The disposed reference is kept, and a later start disposes it again, which has no
        // further effect.
        disposable?.dispose()
    }


    /**
     * 监听用户角色变化
     * */
    interface OnUserLinkerStateChangerListener {
        //用户角色变化状态
        fun onLinkerStateChanger(state: Int)
        //用户话筒状态变化
        fun onMicroStateChanger(state: Int)
        //用户话筒状态修改
        fun onMicroModifyChanger(boolean: Boolean)
    }

    /**
     * In this class, onLinkerChanger fires from mic changes and replaceLinkerList,
     * onlyFocusLinkChange only from replaceLinkerList, onlyFocusSeatValueChange from value updates
     * and show/hide, and onlyHeadwearthChange from headwear updates.
     */
    interface OnLinkerChangerListener {
        //连麦用户信息变化
        fun onLinkerChanger()

        //只关注用户信一息变化
        fun onlyFocusLinkChange()

        //只关注用户盈利变化
        fun onlyFocusSeatValueChange()

        //只关注用户头环变化
        fun onlyHeadwearthChange()
    }

}
