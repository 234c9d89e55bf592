package os.imlive.main.ui.live.widget.voice

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import app.util.ToastUtils
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.model.ReportType
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager
import os.imlive.main.ui.live.manager.LiveVoiceManager
import os.imlive.main.ui.live.manager.LiveVoiceUserManager
import os.imlive.main.ui.me.info.activity.goReport
import os.imlive.main.vm.RoomViewModel

/**
 * Seat actions of the voice room. The Builder collects the menu entries offered on a seat;
 * builder(context, bean) binds them to a seat and gives the control, which shows the menu or runs
 * a seat move directly (from a click or from an IM message).
 */
class LiveVoiceLinkerHandlerControl private constructor(
    private val context: Context,
    private val bean: VoiceLinkerItemBean?,
    private val title: String,
    private val handlers: List<Pair<String, (LiveVoiceLinkerHandlerControl) -> Unit>>
) {

    private val vm: RoomViewModel by lazy {
        ViewModelProvider(context as FragmentActivity).get(RoomViewModel::class.java)
    }

    private val unRoomId: Long get() = LiveVoiceManager.instance.getUnRoomId()

    private val myUid: Long get() = UserManager.getInstance().myUid

    class Builder {
        private var title = ""
        private val handlers = mutableListOf<Pair<String, (LiveVoiceLinkerHandlerControl) -> Unit>>()

        private fun add(name: String, action: (LiveVoiceLinkerHandlerControl) -> Unit): Builder {
            handlers.add(name to action)
            return this
        }

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun downMickHandler() = add("下麦") { it.downMickHandler(true, it.myUid, it.seatIndex()) }

        fun addUpMickHandler() = add("上麦") { it.upLinkerHandler(it.seatIndex()) }

        fun addBaoMickHandler() = add("抱上麦") { it.context.showUserListDialog(1, it.seatIndex()) }

        fun addDownBaoMickHandler() = add("抱下麦") { it.inviteDownSeat() }

        fun lockMickHandler() = add("锁麦") { it.lockSeat(true) }

        fun unLockMickHandler() = add("解锁麦位") { it.lockSeat(false) }

        fun closeMickSeatHandler() = add("禁麦") { it.muteSeat(true) }

        fun unCloseMickSeatHandler() = add("解除禁麦") { it.muteSeat(false) }

        fun setManagerHandler() = add("设为管理") { c -> c.seatUid()?.let { c.request(c.vm.addRoomAdmin(it, c.unRoomId)) } }

        fun cancelManagerHandler() = add("取消管理") { c -> c.seatUid()?.let { c.request(c.vm.deleteRoomAdmin(it, c.unRoomId)) } }

        fun muteTailHandler() = add("禁言") { c -> c.seatUid()?.let { c.request(c.vm.shutUpRoomUser(it, c.unRoomId)) } }

        fun unMuteTailHandler() = add("解除禁言") { c -> c.seatUid()?.let { c.request(c.vm.shutUpRoomUser(it, c.unRoomId)) } }

        fun muteRoomSeatHandler() = add("踢出房间") { c -> c.seatUid()?.let { c.request(c.vm.roomKick(it, c.unRoomId)) } }

        fun userInfoHandler() = add("查看资料") { it.openUser() }

        fun giftHandler() = add("送礼物") { c ->
            c.bean?.user?.let { user ->
                (c.context as? LiveVoiceRoomActivity)?.fragment?.showGiftDialog(user, false, 0, 0L, 0)
            }
        }

        fun reportHandler() = add("举报") { c ->
            c.seatUid()?.let { c.context.goReport("tid" to it, "type" to ReportType.user) }
        }

        fun builder(context: Context, bean: VoiceLinkerItemBean?): LiveVoiceLinkerHandlerControl =
            LiveVoiceLinkerHandlerControl(context, bean, title, handlers.toList())
    }

    private fun seatIndex(): Int = bean?.index ?: -1

    private fun seatUid(): Long? = bean?.user?.uid

    /** Shows the collected entries; nothing is shown when there are none. */
    fun show() {
        if (handlers.isEmpty()) return
        AlertDialog.Builder(context)
            .setTitle(title)
            .setItems(handlers.map { it.first }.toTypedArray()) { dialog, which ->
                dialog.dismiss()
                handlers[which].second.invoke(this)
            }
            .show()
    }

    /** The server's word is shown, as the user card's actions show it; a success without one shows nothing. */
    private fun request(data: LiveData<BaseResponse<Any>>, onSucceed: () -> Unit = {}) {
        data.observe(context as FragmentActivity) {
            if (it.succeed()) onSucceed()
            if (!it.succeed() || !it.msg.isNullOrEmpty()) ToastUtils.showToast(it.msg)
        }
    }

    private fun openUser() {
        val user = bean?.user ?: return
        LiveVoiceUserManager.instance.setUser(user)
        (context as? LiveVoiceRoomActivity)?.fragment?.clickUser()
    }

    private fun lockSeat(lock: Boolean) = request(vm.onOffLockSeat(seatIndex(), lock, unRoomId))

    private fun muteSeat(mute: Boolean) = request(vm.onOffMuteSeat(seatIndex(), mute, unRoomId))

    private fun inviteDownSeat() {
        val uid = seatUid() ?: return
        request(vm.linkerInviteDownSeat(uid, seatIndex(), unRoomId))
    }

    /** The current user asks for the seat at [index]; a listener in a queue room is shown the queue to join. */
    fun upLinkerHandler(index: Int) {
        if (!LiveVoiceManager.instance.isLinkerFreeMode() && LiveVoiceManager.instance.isAudienceRole()) {
            context.showUserListDialog(0)
            return
        }
        request(vm.linkerUpSeat(false, myUid, index, unRoomId))
    }

    /**
     * Leaving a seat. With [isRequest] the current user asks to leave; otherwise an IM reports
     * that [uid] left seat [index], and the current user's audio link ends when it is them.
     */
    fun downMickHandler(isRequest: Boolean, uid: Long, index: Int) {
        if (isRequest) {
            request(vm.linkerDownSeat(false, uid, index, unRoomId))
        } else if (uid == myUid) {
            LiveVoiceLinkerManager.instance.linkerDownAgoraHandle()
        }
    }

    /** An IM reports that [uid] took seat [index]; the current user's audio link starts when it is them. */
    fun lianLinkerHandler(isRequest: Boolean, uid: Long, index: Int) {
        if (isRequest) {
            upLinkerHandler(index)
        } else if (uid == myUid) {
            LiveVoiceLinkerManager.instance.linkerUpAgoraHandle(unRoomId.toString(), uid.toInt())
        }
    }

    /**
     * Moving from seat [currentIndex] to [index]. With [isRequest] the current user asks for the
     * move; an IM move keeps the audio link, so it needs no local step.
     */
    fun linkerJumpSeat(isRequest: Boolean, uid: Long, index: Int, currentIndex: Int) {
        if (isRequest) {
            request(vm.linkerJumpSeat(false, uid, index, currentIndex, unRoomId))
        }
    }

    /** Invites [uid] up to seat [seatIndex]; [result] hears whether the request succeeded. */
    fun linkerInviteUpSeat(uid: Long, seatIndex: Int, result: (Boolean) -> Unit) {
        vm.linkerInviteUpSeat(uid, seatIndex, unRoomId).observe(context as FragmentActivity) {
            if (!it.succeed()) ToastUtils.showToast(it.msg)
            result(it.succeed())
        }
    }

    /** Moves the seated [uid] to seat [seatIndex]; [result] hears whether the request succeeded. */
    fun linkerInviteJumpSeat(uid: Long, seatIndex: Int, result: (Boolean) -> Unit) {
        vm.linkerInviteJumpSeat(uid, seatIndex, unRoomId).observe(context as FragmentActivity) {
            if (!it.succeed()) ToastUtils.showToast(it.msg)
            result(it.succeed())
        }
    }
}
