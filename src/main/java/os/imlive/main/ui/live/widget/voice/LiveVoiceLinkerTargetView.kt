/*
 * Shows the opposing room's five seats during a cross-room fight and keeps them in step with
 * EventBus messages. It registers itself when built; payloadReceive turns fight messages into seat
 * data, visibility, mute icons, a result icon and a go-to-room click, while updateBoard rebuilds
 * the same state from a whole board snapshot. Speaking events are matched against the data each
 * seat view currently holds, to start that seat's voice animation. Both paths go through
 * seatListView, which maps indexes 0 to 4 onto five fixed seat views. The owner must call destroy
 * to undo the registration made in init.
 */
package os.imlive.main.ui.live.widget.voice

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import app.ext.clickWithDelay as setThrottleClick
import app.util.LogUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import os.imlive.main.R
import os.imlive.main.data.im.payload.PayloadType
import os.imlive.main.data.im.payload.PayloadWrapper
import os.imlive.main.data.im.payload.live.RoomCrossFightInviteAcceptIM
import os.imlive.main.data.im.payload.live.RoomCrossFightResultIM
import os.imlive.main.data.im.payload.live.RoomCrossFightSilenceIM
import os.imlive.main.data.im.payload.live.RoomCrossFightStartIM
import os.imlive.main.data.im.payload.live.RoomCrossFightTargetSeatIM
import os.imlive.main.data.im.payload.live.TargetRoomSeatList
import os.imlive.main.data.model.RoomCrossFightBoard
import os.imlive.main.data.model.event.VoiceSpeakingEvent
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.kt.showUserInfoDialog
import os.imlive.main.ui.live.fragment.CrossFightState
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager
import os.imlive.main.ui.live.manager.LiveVoiceManager

class LiveVoiceLinkerTargetView @JvmOverloads constructor(context: Context,
                                                          attrs: AttributeSet? = null,
                                                          defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Registration is guarded because EventBus throws if the same subscriber is registered twice.
     */
    init {
        View.inflate(context, R.layout.view_voice_linker_cross_pk_target, this)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Must be called when the view is discarded, or EventBus keeps a reference to it and keeps
     * delivering events.
     */
    open fun destroy() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * Looked up on every access rather than cached, so it is null whenever the layout has no such
     * group.
     */
    val groupTarget: Group? get() = findViewById(R.id.groupTarget)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventVoiceSpeakingEvent(voiceSpeakingEvent: VoiceSpeakingEvent) {
        // Events with a null or empty volume list are ignored, and only entries with volume 1 or
        // more can start an animation.
        voiceSpeakingEvent.audioVolumeInfoList?.takeIf { !it.isNullOrEmpty() }?.also { volumeArray ->
            getLinkerList().also { linkerList ->
                volumeArray.filter { it.volume >= 1 }.forEach { audioVolumeInfo ->
                    linkerList.forEach { item ->
                        if (audioVolumeInfo.uid == 0) {
                            // The replacement is written into the shared event object, so later
                            // seats in this loop see the local uid, not 0.
                            audioVolumeInfo.uid = UserManager.getInstance().myUid.toInt()
                        }
                        // A seat with no user never matches; the seat's uid is narrowed to Int
                        // before comparing.
                        if (item.user?.uid?.let {
                            audioVolumeInfo.uid == it.toInt()
                        } == true) {
                            LogUtil.logErrorWithTag("VoiceSpeakingEvenFor", "local index=${item.index}local uid=${item.user?.uid} sdk uid=${audioVolumeInfo.uid}")
                            // item.index is used rather than the loop position, because
                            // getLinkerList skips empty seats and its positions can differ from
                            // seat numbers.
                            seatListView(item.index)?.showVoiceAnim(item.animation)
                        }
                        try {
                            // A "10" prefix of the SDK uid is removed before comparing, so 1012345
                            // is matched as 12345, and 10101 as 101. A uid of 10 leaves an empty
                            // string, whose toInt throws and is caught below.
                            when (audioVolumeInfo.uid.toString().startsWith("10")) {
                                true -> {
                                    val uidRemoteReplaceStr = audioVolumeInfo.uid.toString().removePrefix("10")
                                    item.user?.takeIf {
                                        uidRemoteReplaceStr.toInt() == it.uid.toInt()
                                    }?.also {
                                        LogUtil.logErrorWithTag("VoiceSpeakingEvenFoF", "local index=${item.index}uidRemoteReplaceStr${uidRemoteReplaceStr}local uid=${item.user?.uid} sdk uid=${audioVolumeInfo.uid}")
                                        seatListView(item.index)?.showVoiceAnim(item.animation)
                                    }
                                }
                                else -> {}
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun payloadReceive(e: PayloadWrapper<*>) {
        // Payloads are cast to a type chosen by payloadType, so each type constant must carry the
        // class named in its branch.
        when (e.payloadType) {
            PayloadType.ROOM_CROSS_FIGHT_INVITE_ACCEPT, PayloadType.ROOM_CROSS_FIGHT_MATCH_SUCCESS -> {
                (e.payload as RoomCrossFightInviteAcceptIM).also {
                    receiveNewState(it.targetMicShow, it.targetRoomSeatList)
                    bindGoTargetRoom(it.targetUnRoomId)
                }
            }
            PayloadType.ROOM_CROSS_FIGHT_TARGET_SEAT -> {
                (e.payload as RoomCrossFightTargetSeatIM).also {
                    receiveNewState(it.targetMicShow, it.targetRoomSeatList)
                    // Only the seat update also replaces the manager's target linker list; the
                    // accept, match and begin messages only redraw the view.
                    LiveVoiceLinkerManager.instance.replaceTargetLinkerList(it.targetRoomSeatList)
                }
            }
            PayloadType.ROOM_CROSS_FIGHT_SILENCE -> {
                (e.payload as RoomCrossFightSilenceIM).also {
                    // A silence message for this room's own unRoomId is ignored; only one naming
                    // another room changes the target mute icons.
                    if (it.unRoomId != LiveVoiceManager.instance.unRoomId)
                        showMuteForceImg(it.open)
                }
            }
            PayloadType.ROOM_CROSS_FIGHT_BEGIN -> {
                (e.payload as RoomCrossFightStartIM).also {
                    receiveNewState(it.targetMicShow, it.targetRoomSeatList)
                    bindGoTargetRoom(it.targetUnRoomId)
                }
            }
            PayloadType.ROOM_CROSS_FIGHT_RESULT -> {
                (e.payload as RoomCrossFightResultIM).also {
                    // The reported result is negated before display, so 1 becomes -1 and shows the
                    // fail icon, -1 becomes 1 and shows win, and 0 stays a draw.
                    val result = it.result * -1
                    bindTargetResult(result)
                }
            }
            PayloadType.ROOM_CROSS_FIGHT_END -> {
                // The fight's end only hides the result icon; seats and the target group stay as
                // they were.
                findViewById<ImageView?>(R.id.ivTargetResult)?.visibility = View.GONE
            }
            else -> {}
        }
    }

    //-1 失败 0 平局 其余为胜利
    private fun bindTargetResult(result: Int) {
        // Any value other than -1 or 0, such as 1 or 2, shows the win icon.
        findViewById<ImageView?>(R.id.ivTargetResult)?.apply {
            setBackgroundResource(when (result) {
                -1 -> R.mipmap.icon_room_cross_fight_fail
                0 -> R.mipmap.icon_room_cross_fight_dogfall
                else -> R.mipmap.icon_room_cross_fight_win
            })
            visibility = View.VISIBLE
        }
    }

    /**
     * The group is hidden or shown first; a null or empty seat list then leaves all seat data
     * unchanged.
     */
    private fun receiveNewState(show: Boolean, list: ArrayList<TargetRoomSeatList>?) {
        groupTarget?.visibility = if (show) View.VISIBLE else View.GONE
        bindSeatList(list)
    }

    /**
     * Only seats holding data are collected, so the result has between zero and five items in seat
     * order.
     */
    private fun getLinkerList(): List<VoiceLinkerItemBean> {
        val list = ArrayList<VoiceLinkerItemBean>()
        seatListView(0)?.currSeatData?.let { list.add(it) }
        seatListView(1)?.currSeatData?.let { list.add(it) }
        seatListView(2)?.currSeatData?.let { list.add(it) }
        seatListView(3)?.currSeatData?.let { list.add(it) }
        seatListView(4)?.currSeatData?.let { list.add(it) }
        return list
    }

    /**
     * Indexes 0 to 4 map onto seat views 5 to 9; any other index gives null, so callers skip it.
     */
    private fun seatListView(index: Int) = when (index) {
        0 -> {
            findViewById<LiveVoiceLinkerViewItem?>(R.id.seat5ItemTarget)
        }
        1 -> {
            findViewById<LiveVoiceLinkerViewItem?>(R.id.seat6ItemTarget)
        }
        2 -> {
            findViewById<LiveVoiceLinkerViewItem?>(R.id.seat7ItemTarget)
        }
        3 -> {
            findViewById<LiveVoiceLinkerViewItem?>(R.id.seat8ItemTarget)
        }
        4 -> {
            findViewById<LiveVoiceLinkerViewItem?>(R.id.seat9ItemTarget)
        }
        else -> {
            null
        }
    }

    /**
     * Only the first target seat gets the click that leads to the target room.
     */
    private fun bindGoTargetRoom(roomId: Long) {
        findViewById<LiveVoiceLinkerViewItem?>(R.id.seat5ItemTarget)?.bindGoTargetClick(roomId)
    }

    private fun bindSeatList(list: ArrayList<TargetRoomSeatList>?) {
        // An empty list is treated like null, so seats keep their earlier data instead of being
        // cleared.
        list?.takeUnless { it.isNullOrEmpty() }?.apply {
            seatListView(0)?.apply {
                bindSeat(this, list, 0)
            }
            seatListView(1)?.apply {
                bindSeat(this, list, 1)
            }
            seatListView(2)?.apply {
                bindSeat(this, list, 2)
            }
            seatListView(3)?.apply {
                bindSeat(this, list, 3)
            }
            seatListView(4)?.apply {
                bindSeat(this, list, 4)
            }
        }
    }

    private fun bindSeat(view: LiveVoiceLinkerViewItem, list: ArrayList<TargetRoomSeatList>, index: Int) {
        // Once the list is non-empty, each existing seat view reads its own index; a seat with no
        // entry in the list is left as it is.
        val data = list.getOrNull(index)?.transformTo() ?: return
        view.showSeatData(data)
        // The click captures the data bound now, so a later bind of the same seat replaces the
        // handler with new data.
        view.setThrottleClick {
            clickItem(data)
        }
    }

    fun changeTo(value: CrossFightState) {

    }

    /**
     * A null board does nothing; otherwise seats, mute icons and the go-to-room click are all
     * rebuilt from the snapshot.
     */
    fun updateBoard(board: RoomCrossFightBoard?) {
        board?.apply {
            bindSeatList(targetRoomSeatList)
            showMuteForceImg(targetMicSilence)
            bindGoTargetRoom(targetUnRoomId)
            // Only when period equals 2 is a result icon drawn from the board; other periods leave
            // the icon as it was.
            if (period==2) {
                // A missing first seat or user gives 0, so with winUuid 0 the draw branch is
                // matched first, and with any non-zero winUuid the result is a loss.
                val uid = targetRoomSeatList?.getOrNull(0)?.user?.uid ?: 0L
                // 0 平局，与对方首位 uid 相同为胜利，其余为失败
                bindTargetResult(when (winUuid) {
                    0L -> 0
                    uid -> 1
                    else -> -1
                })
            }
        }
    }

    /**
     * The same mute state is applied to all five target seats at once.
     */
    private fun showMuteForceImg(open: Boolean) {
        findViewById<LiveVoiceLinkerViewItem?>(R.id.seat5ItemTarget)?.showMuteForceImg(open)
        findViewById<LiveVoiceLinkerViewItem?>(R.id.seat6ItemTarget)?.showMuteForceImg(open)
        findViewById<LiveVoiceLinkerViewItem?>(R.id.seat7ItemTarget)?.showMuteForceImg(open)
        findViewById<LiveVoiceLinkerViewItem?>(R.id.seat8ItemTarget)?.showMuteForceImg(open)
        findViewById<LiveVoiceLinkerViewItem?>(R.id.seat9ItemTarget)?.showMuteForceImg(open)
    }

    /**
     * The dialog is built from the seat's user fields, any of which may be null when the seat has
     * no user.
     */
    private fun clickItem(data: VoiceLinkerItemBean) {
        (context as? FragmentActivity).showUserInfoDialog(
                data.user?.uid,
                data.user?.hideUser,
                data.user?.avatar,
                data.user?.name,
        )
    }
}
