/*
 * Caches the data of the voice room the user is currently in, as one process-wide instance reached
 * through HolderInstance or the companion. Assigning liveVoiceEntryData also refreshes micShow and
 * micStyle, and their setters broadcast EventBus events. Changes to roomMode and crossFightState
 * broadcast guide-hide events, and roomMode also calls the registered listeners.
 * onDestroyLiveVoice handles exit: it releases the user's queue or seat through RoomViewModel,
 * unsubscribes the room topic, shuts down Agora and the sibling managers, and only then clears
 * this cache. When nothing is cached, the getters fall back to empty strings, 1 or false.
 */
package os.imlive.main.ui.live.manager

import androidx.activity.ComponentActivity
import androidx.activity.viewModels

import os.imlive.main.FloatingApplication
import os.imlive.main.data.im.topic.TopicSubscriber
import os.imlive.main.data.model.LiveVoiceEntryData
import os.imlive.main.data.model.RelaxGameModel
import os.imlive.main.data.model.RelaxGamePullModel
import os.imlive.main.data.model.RoomMicStyle
import os.imlive.main.data.model.RoomTag
import os.imlive.main.data.model.UserBase
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.pusher.agora.AgoraAgentDelegate
import os.imlive.main.ui.MainActivity
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity
import os.imlive.main.ui.live.dialog.PromoviewDialogQueue
import os.imlive.main.ui.live.fragment.CrossFightState
import os.imlive.main.ui.live.fragment.LiveVoiceRoomMessageFragment
import os.imlive.main.ui.live.util.resetRoomPrepare
import os.imlive.main.ui.live.widget.voice.RoomMode
import os.imlive.main.ui.live.widget.voice.WholeWheatExpressionAnim
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.util.PingBadToastManager
import os.imlive.main.vm.RoomViewModel

import org.greenrobot.eventbus.EventBus

import app.util.LogUtil

/**
 * The constructor is private, so the only instance is the one created in HolderInstance.
 */
class LiveVoiceManager private constructor() {
    /**
     * 语音房数据(缓存)
     */
    var liveVoiceEntryData: LiveVoiceEntryData? = null
        set(value) {
            // Assigning null here also sets micShow to false and micStyle to null, and both of
            // those setters post events.
            field = value
            micShow = value?.room?.config?.isMicShow ?: false
            micStyle = value?.room?.micStyle
        }

    /**
     * 房间删除
     */
    fun onDestroy() {
        // Setting liveVoiceEntryData to null runs its setter, so clearing the room also resets
        // micShow and micStyle.
        isMuteVolume = false
        liveVoiceEntryData = null
        relaxGameModel = null
        relaxGameUserList.clear()
        relaxGamePushing = false
        seatSimple = false
    }

    /**
     * 销毁语音房
     */
    @JvmOverloads
    fun onDestroyLiveVoice(activity: ComponentActivity? = null) {
        // A null activity skips the server-side queue and seat release, but every cleanup step
        // after this block still runs.
        activity?.apply {
            val roomModel by viewModels<RoomViewModel>()
            when (LiveVoiceLinkerManager.instance.userCurrState) {
                1 -> {
                    // 0,未申请连麦/本端掉麦/本端踢麦，1,排队中，2,麦上
                    // ----------------------------------------------------- //
                    // need close intercom
                    roomModel.linkerCancelSortMike(getUnRoomId())
                        .observe(this) { request ->
                            if (request.succeed()) {
                                // The state goes back to 0 only if the cancel request succeeds,
                                // and the request finishes after this method has returned.
                                LiveVoiceLinkerManager.instance.userCurrState = 0
                            }
                        }
                }
                2 -> {
                    // 0,未申请连麦/本端掉麦/本端踢麦，1,排队中，2,麦上
                    // ----------------------------------------------------- //
                    // need close intercom
                    LiveVoiceLinkerManager.instance.linkerDownAgoraHandle()
                    roomModel.linkerDownSeat(
                        true,
                        UserManager.getInstance().getMyUid(),
                        LiveVoiceLinkerManager.instance.getMySeatIndex(),
                        getUnRoomId()
                    ).observe(this) {
                    }
                }
            }
        }
        // Both calls are null-safe, so a missing fragment or MainActivity skips that step.
        LiveVoiceRoomMessageFragment.get()
            ?.setCurrState(2)
        // Unsubscribing must come before onDestroy(), because getUnRoomId() reads the cached data
        // that onDestroy() clears.
        FloatingApplication.getInstance().getActivity(MainActivity::class.java)
            ?.hideFloatView()
        // Subscribe
        TopicSubscriber.unsubRoomTopic(instance.getUnRoomId())
        // Agora
        AgoraAgentDelegate.destroyAgora()
        // Linker
        LiveVoiceLinkerManager.instance.onDestroy()
        // Dialog queue
        PromoviewDialogQueue.instance.onDestroy()
        // UserManager
        LiveVoiceUserManager.instance.onDestroy()
        // Indicator
        LiveVoiceIndicatorManager.Companion.instance.onDestroy()
        // PingBad
        PingBadToastManager.instance.onDestroy()
        //直播间内专属表情
        WholeWheatExpressionAnim.HolderInstance.instance.onDestroy()
        //RoomGuide
        activity.resetRoomPrepare()
        // Manager
        onDestroy()
    }

    /**
     * 后台语音房
     */
    fun onBackgroundLiveVoice(){
    }

    /**
     * 语音房背景
     */
    fun getBgUrl(): String {
        return liveVoiceEntryData?.room?.bg?.bgUrl ?: ""
    }

    /**
     * 语音房封面
     */
    fun getCoverUrl(): String {
        return liveVoiceEntryData?.room?.coverUrl ?: ""
    }

    /**
     * 语音房游戏描述
     */
    fun getGameDesc(): String {
        return liveVoiceEntryData?.room?.gameDesc ?: ""
    }

    /**
     * 获取当前房内模式(默认free_mode)
     */
    fun getMikeType(): Int {
        // A missing config gives 1, which isLinkerFreeMode() treats as free mode.
        return liveVoiceEntryData?.room?.config?.onMikeType ?: 1
    }

    /**
     * 获取当前标题
     */
    fun getName(): String {
        return liveVoiceEntryData?.room?.roomName ?: ""
    }

    /**
     * 获取当前标签名称
     */
    fun getTagName(): String {
        return liveVoiceEntryData?.room?.tag?.name ?: ""
    }

    /**
     * 获取标签
     */
    fun getTap(): RoomTag? {
        return liveVoiceEntryData?.room?.tag
    }

    /**
     * 房间ID(房间数据)
     */
    fun getUnRoomId(): Long {
        // With no cached data the application's id is used, so the check below can fire only when
        // a cached room carries unRoomId 0.
        val roomId =
            liveVoiceEntryData?.room?.unRoomId ?: FloatingApplication.getInstance().unRoomId
        // Example: cached unRoomId 0 and application id 12345 logs an error and, inside
        // LiveVoiceRoomActivity, builds a one-button dialog whose confirm finishes that activity;
        // 0 is still returned.
        if (roomId == 0L && FloatingApplication.getInstance().unRoomId != 0L) {
            val activity = FloatingApplication.getInstance().getActivity()
            LogUtil.logErrorWithTag(HolderInstance.logTag, "unRoomId is null")
            if (activity is LiveVoiceRoomActivity) {
                CommDialog.Builder(activity)
                    .setTitle("房间数据异常，请退出后重进")
                    .setConfirmBtnText("确定")
                    .setConfirmClickListener {
                        activity.finish()
                    }
                    .setShowMultiButton(false)
                    .build()
            }
        }
        return roomId
    }

    /**
     * 房主用户信息
     */
    fun getRoomUserInfo(): UserBase? {
        return liveVoiceEntryData?.room?.masterUser
    }

    /**
     * 修改管理角色
     */
    fun updateAdminRole(role: Boolean) {
        // The role is replaced only when one is already set, so a null role stays null; an
        // existing MASTER is overwritten too.
        liveVoiceEntryData?.room?.role?.also {
            liveVoiceEntryData?.room?.role = if (role) "ADMIN" else "AUDIENCE"
        }
    }

    /**
     * 是否被禁
     */
    var isForbidden: Boolean
        get() = liveVoiceEntryData?.isForbidden ?: false
        set(value) {
            // This does nothing when no room is cached, and the getter then reads false.
            liveVoiceEntryData?.isForbidden = value
        }

    /**
     * 修改模式
     */
    fun updateMikeType(type: Int) {
        liveVoiceEntryData?.room?.config?.apply {
            onMikeType = type
        }
    }

    /**
     * 修改标题
     */
    fun updateName(name: String) {
        liveVoiceEntryData?.room?.apply {
            roomName = name
        }
    }

    /**
     * 修改标签
     */
    fun updateTag(tag: RoomTag) {
        liveVoiceEntryData?.room?.tag = tag
    }

    /**
     * 用户是否为房间管理员角色
     */
    fun isAdmin(): Boolean {
        // In CROSS_FIGHT the ADMIN role does not count; only the master role or sitting in the
        // master seat does.
        return when (roomMode) {
            RoomMode.CROSS_FIGHT -> {
                isMasterRole() || LiveVoiceLinkerManager.instance.isMasterSeatIndex()
            }
            else -> {
                isAdminRole() || isMasterRole()
            }
        }
    }

    /**
     * 用户的角色是否为MASTER
     */
    fun isMasterRole(): Boolean {
        // A null role compares as "" and gives false.
        return (liveVoiceEntryData?.room?.role ?: "") == "MASTER"
    }

    /**
     * 用户的角色是否为ADMIN
     */
    fun isAdminRole(): Boolean {
        return (liveVoiceEntryData?.room?.role ?: "") == "ADMIN"
    }

    /**
     * 用户的角色是否为AUDIENCE
     */
    fun isAudienceRole(): Boolean {
        // This is derived from isAdmin(), so during CROSS_FIGHT an ADMIN who is not in the master
        // seat counts as audience.
        return !isAdmin()
    }

    /**
     * 是否为自由模式
     */
    fun isLinkerFreeMode(): Boolean {
        return getMikeType() == 1
    }

    /**
     * 是否静音
     */
    var isMuteVolume: Boolean = false

    /**
     *  用户是否在房间
     *  true 在
     */
    val inRoom: Boolean
        get() = liveVoiceEntryData != null

    var relaxGameModel: RelaxGameModel? = null

    fun clearHeadwearUrlMap() {
        headwearUrlMap.clear()
    }

    /**
     * This map is emptied by onDestroy(), together with relaxGameModel and relaxGamePushing.
     */
    val relaxGameUserList = hashMapOf<Long, RelaxGamePullModel>()

    var relaxGamePushing: Boolean = false
    var seatSimple = false

    //初始化获取的时间列表
    var datingTimeList: List<Int> = ArrayList()
    //初始化获取的时间列表
    var fightTimeList: List<Int> = ArrayList()

    /**
     * 缓存 头饰
     */
    var headwearUrlMap: HashMap<Int, String> = hashMapOf()

    /**
     * 缓存 麦位样式
     */
    var micStyle: RoomMicStyle? = null
        set(value) {
            field = value
            // The event is posted on every assignment, even when the value is null or has not
            // changed.
            EventBus.getDefault().post(CommonEvent(EventType.RoomMicStyle, value))
        }

    /**
     * 缓存 麦位是否显示
     */
    var micShow: Boolean = false
        set(value) {
            field = value
            // Only hiding the mic triggers the guide-hide events; showing it posts nothing.
            if (!value) {
                roomGuideHideEvent()
            }
        }

    /**
     * 缓存 roomMode
     */
    var roomMode: RoomMode = RoomMode.VOICE
        set(value) {
            // Steps run in this order: log, store, hide the guide, then call each listener in the
            // order it was registered.
            LogUtil.logInfoTagged("sendBomb", "roomMode: $value")
            field = value
            roomGuideHideEvent()
            // Listeners are kept in HolderInstance, and nothing in this class removes them.
            HolderInstance.roomModeListener.forEach {
                it.invoke(value)
            }
        }

    /**
     * 缓存 跨房对战状态
     */
    var crossFightState: CrossFightState = CrossFightState.END
        set(value) {
            field = value
            // The state event is posted before the guide-hide events.
            EventBus.getDefault().post(CommonEvent(EventType.RoomCrossFightState, value))
            roomGuideHideEvent()
        }

    /**
     * hide event
     */
    private fun roomGuideHideEvent() {
        // Every mode, state or mic-visibility change posts these two events, back to back.
        EventBus.getDefault().post(CommonEvent(EventType.RoomCrossFightPermission, 0))
        EventBus.getDefault().post(CommonEvent(EventType.RoomGuideHide, Any()))
    }

    /**
     * 执行单例类
     */
    object HolderInstance {
        /**
         * JVM object initialisation creates this instance on first access of HolderInstance.
         */
        val instance = LiveVoiceManager()
        val roomModeListener = mutableListOf<((RoomMode) -> Unit)>()
        val logTag: String = LiveVoiceManager::class.java.simpleName
    }

    /** Property forms of the getters above, as the Kotlin callers read them. */
    val unRoomId: Long
        /**
         * The JvmName keeps this getter from clashing on the JVM with the getUnRoomId() function;
         * the other renamed getters below do the same.
         */
        @JvmName("unRoomIdKt") get() = getUnRoomId()
    val bgUrl: String
        @JvmName("bgUrlKt") get() = getBgUrl()
    val coverUrl: String
        @JvmName("coverUrlKt") get() = getCoverUrl()
    val name: String
        @JvmName("nameKt") get() = getName()
    val tagName: String
        @JvmName("tagNameKt") get() = getTagName()

    companion object {
        val instance: LiveVoiceManager
            get() = HolderInstance.instance

        // The rename avoids a clash with the JVM getter of the instance property, which also
        // compiles to getInstance().
        @JvmName("getInstanceKt")
        fun getInstance(): LiveVoiceManager = instance
    }
}
