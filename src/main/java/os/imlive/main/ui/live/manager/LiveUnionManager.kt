/*
 * Holds the state of the current team live room in one shared instance, reached through
 * HolderInstance: the room's entry data, the PK period and anchor lists, the room mode and a map
 * of mic flags. Setting unionRoomMode calls every registered listener, and setting period posts an
 * EventBus event. Most derived properties read through liveUnionEntryData, so they yield 0, false,
 * an empty string or null until it is assigned. onDestroyLiveVoice tears down the topic
 * subscription, the Agora engine and other managers before onDestroy resets this state.
 */
package os.imlive.main.ui.live.manager

import java.util.concurrent.CopyOnWriteArrayList
import os.imlive.main.data.im.payload.live.UnionPKFightAnchor
import os.imlive.main.data.im.topic.TopicSubscriber
import os.imlive.main.data.model.LiveUnionEntryData
import os.imlive.main.data.model.MixScuffleUser
import os.imlive.main.data.model.UnionLiveUser
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.kt.printCallStack
import os.imlive.main.pusher.agora.AgoraAgentDelegate
import os.imlive.main.ui.live.dialog.PromoviewDialogQueue
import os.imlive.main.ui.live.widget.union.UnionRoomMode
import os.imlive.main.util.PingBadToastManager
import org.greenrobot.eventbus.EventBus
import app.util.LogUtil

/**
 * Description:组队直播管理类
 */
class LiveUnionManager private constructor() {

    var isMuteVolume: Boolean = false
    var targetUnLiveId: Long = 0
    var unionRoomMode: UnionRoomMode = UnionRoomMode.QUEUE
        set(value) {
            // Listeners run one by one on the setting thread, in the order they were registered.
            // Because the list is a CopyOnWriteArrayList, a listener may unregister during the
            // loop without breaking it.
            field = value
            printCallStack("agoraLiveUnionActivity-排麦厅 roomMode: $value")
            LogUtil.logInfoTagged("LiveUnionActivity", "排麦厅 roomMode: $value")
            HolderInstance.unionRoomModeListener.forEach {
                it(value)
            }
        }
    var liveUnionEntryData: LiveUnionEntryData? = null
    //PK嘉宾下麦后列表
    var pkAnchorList: List<UnionPKFightAnchor>? = null
        set(value) {
            field = value
            // pkAnchorSize follows whichever of pkAnchorList or mixScuffleList was set last.
            // Assigning null leaves the previous size in place.
            value?.also {
                pkAnchorSize = it.size
            }
        }
    var period = TYPE_FIGHT
        set(value) {
            field = value
            EventBus.getDefault().post(CommonEvent(EventType.UnionPkPeriodChange, value))
        }
    var pkAnchorSize = 0
    /**
     * This initializer runs during construction, while liveUnionEntryData is still null. So
     * liveTime starts as null and does not follow entry data assigned later.
     */
    var liveTime: Long? = liveUnionEntryData?.liveUser?.remainLiveTime //直播时长
    var lid: Long = 0
        get() {
            return if (field == 0L) {
                liveUnionEntryData?.unionLive?.lid ?: 0
            } else {
                field
            }
        }

    var mixScuffleList: List<MixScuffleUser>? = null
        set(value) {
            field = value
            value?.also {
                pkAnchorSize = it.size
            }
        }

    var micCloseMap: MutableMap<Long, Boolean> = mutableMapOf()

    object HolderInstance {
        val instance = LiveUnionManager()

        val unionRoomModeListener = CopyOnWriteArrayList<(mode: UnionRoomMode) -> Unit>()
    }

    companion object {

        fun getInstance() = HolderInstance.instance

        val instance: LiveUnionManager
            @JvmName("getInstanceKt") get() = HolderInstance.instance

        //PK阶段
        const val TYPE_FIGHT = 2
        const val TYPE_FAREWELL = 3
        const val TYPE_INTERACTION = 4
        const val TYPE_END = 5
        const val TYPE_CRITICAL_START = 6
        const val TYPE_CRITICAL_END = 7

        @Retention(AnnotationRetention.SOURCE)
        annotation class UnionPkRoundType
    }

    /**
     * When no entry data is present, the setter drops the value and the getter keeps returning 0.
     */
    var anchorQueueNum: Int
        get() {
            return liveUnionEntryData?.anchorQueueNum ?: 0
        }
        set(value) {
            liveUnionEntryData?.anchorQueueNum = value
        }

    /**
     * This is true only for the exact value 1. Any other value, or missing data, gives false.
     */
    val controlMic: Boolean
        get() = liveUnionEntryData?.liveUser?.controlMic == 1

    fun setControlMic(controlMic: Int) {
        liveUnionEntryData?.liveUser?.controlMic = controlMic
    }

    val coverUrl: String
        get() = liveUnionEntryData?.unionLive?.coverUrl ?: ""

    /**
     * Being in a room is judged only by whether entry data is assigned. onDestroy clears it, so
     * this turns false after teardown.
     */
    val inRoom: Boolean
        get() = liveUnionEntryData != null

    var liveFollowed: Boolean
        get() = liveUnionEntryData?.liveUser?.liveFollow ?: false
        set(value) {
            liveUnionEntryData?.liveUser?.liveFollow = value
        }

    val liveUserId: Long
        get() = liveUnionEntryData?.liveUser?.user?.uid ?: 0

    var isForbidden: Boolean
        get() = liveUnionEntryData?.isForbidden ?: false
        set(value) {
            liveUnionEntryData?.isForbidden = value
        }

    var uLiveFollowed: Boolean
        get() = liveUnionEntryData?.isFollow ?: false
        set(value) {
            liveUnionEntryData?.isFollow = value
        }

    var unionLiveUser: UnionLiveUser?
        get() = liveUnionEntryData?.liveUser
        set(value) {
            liveUnionEntryData?.liveUser = value
        }

    fun onDestroy(async: Boolean) {
        isMuteVolume = false
        liveUnionEntryData = null
        pkAnchorList = null
        pkAnchorSize = 0
        micCloseMap.clear()
        lid = 0
        // With async true the room-mode listeners stay registered. Otherwise each one is removed,
        // iterating over a snapshot copy of the list.
        if (!async) {
            val lists = ArrayList(HolderInstance.unionRoomModeListener)
            lists.forEach {
                HolderInstance.unionRoomModeListener.remove(it)
            }
        }
    }


    //离开直播间，清除多余的接口调用，销毁相关数据，断开mq连接
    @JvmOverloads
    fun onDestroyLiveVoice(async: Boolean = false) {
        // The unsubscribe must run before onDestroy, because onDestroy resets lid to 0 and the
        // room's id would then be lost.
        TopicSubscriber.unsubULiveTopic(lid)
        AgoraAgentDelegate.destroyAgora()
        LiveUnionLinkerManager.getInstance().onDestroy()
        PromoviewDialogQueue.getInstance().onDestroy()
        LiveUnionUserManager.Companion.getInstance().onDestroy()
        PingBadToastManager.getInstance().onDestroy()
        onDestroy(async)
    }

    fun onBackgroundLiveVoice() {
    }
}
