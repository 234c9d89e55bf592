/*
 * The camp picker of a voice-room team fight, opened by RoomFightTimeDialog with the chosen
 * duration. Every guest seat (index 1..8) is listed: seats 1-4 start red (side 0) and 5-8 blue
 * (side 1), and a tap on a taken seat moves it to the other camp. "开始PK" starts the fight with the
 * taken seats of each camp; a camp left empty is refused.
 */
package os.imlive.main.ui.live.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import os.imlive.main.R
import os.imlive.main.data.http.adapter.canToast
import os.imlive.main.data.http.param.FightStartChildParam
import os.imlive.main.data.model.UserBase
import os.imlive.main.kt.toast
import os.imlive.main.ui.live.adapter.RoomFightCampAdapter
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager
import os.imlive.main.ui.widget.dialog.BaseDialog
import os.imlive.main.util.DensityUtil
import os.imlive.main.vm.RoomViewModel

class RoomFightCampDialog : BaseDialog() {

    /**
     * One seat in the picker. index is the guest seat number, side is 0 for red or 1 for blue, and
     * user is null for an empty seat. side is a var because a tap flips it in place.
     */
    data class RoomFightCampSeatBean(val index: Int, var side: Int, val user: UserBase?)

    companion object {
        private const val argTime = "time"

        /**
         * The chosen duration is stored in the arguments and read back in start.
         */
        fun newInstance(time: Int): RoomFightCampDialog? {
            return RoomFightCampDialog().apply {
                arguments = Bundle().apply { putInt(argTime, time) }
            }
        }
    }

    private var fragmentActivity: FragmentActivity? = null
    private val rootView by lazy { View.inflate(fragmentActivity, R.layout.dialog_room_fight_camp, null) }
    /**
     * Created along with the fragment, so its seat list, including any flipped sides, lasts as
     * long as this instance.
     */
    private val adapter = RoomFightCampAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentActivity = activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Needs the activity stored by onCreate. The window is 330x360dp and centred, with seats
        // laid out four per row.
        val dialog = Dialog(fragmentActivity!!, R.style.Dialog)
        dialog.setContentView(rootView)
        dialog.window?.setLayout(DensityUtil.dp2px(330), DensityUtil.dp2px(360))
        dialog.window?.setGravity(Gravity.CENTER)
        val rvSeat = rootView.findViewById<RecyclerView>(R.id.rv_seat)
        rvSeat.layoutManager = GridLayoutManager(fragmentActivity, 4)
        rvSeat.adapter = adapter
        // Only linker seats with index 1..8 are kept. A taken seat 3 starts as side 0 with its
        // user; an empty seat 6 starts as side 1 with no user.
        adapter.setList(LiveVoiceLinkerManager.instance.linkerList
            .filter { it.index in 1..8 }
            .map { RoomFightCampSeatBean(it.index, if (it.index <= 4) 0 else 1, if (it.isNoneSeat) null else it.user) })
        // Taps on empty seats are ignored, so only taken seats change camp. A taken seat 2 turns
        // blue after one tap and red again after two.
        adapter.setOnItemClickListener { _, _, position ->
            val seat = adapter.getItem(position)
            if (seat.user != null) {
                seat.side = if (seat.side == 0) 1 else 0
                adapter.notifyItemChanged(position)
            }
        }
        rootView.findViewById<TextView>(R.id.tv_sure).setOnClickListener { start() }
        return dialog
    }

    private fun start() {
        val activity = fragmentActivity ?: return
        // The !! below cannot fail, because taken holds only seats that have a user.
        val taken = adapter.data.filter { it.user != null }
        val red = taken.filter { it.side == 0 }.map { FightStartChildParam(it.user!!.uid) }
        val blue = taken.filter { it.side == 1 }.map { FightStartChildParam(it.user!!.uid) }
        // If seats 1 and 2 are taken and both red, blue is empty and no request is sent.
        if (red.isEmpty() || blue.isEmpty()) {
            toast("红蓝阵营至少各需1人")
            return
        }
        // Missing arguments give a duration of 0.
        val time = (arguments?.getInt(argTime) ?: 0).toLong()
        // startFight takes the blue list first, then red, then the duration. The picker closes
        // only on success, so after a failure it stays open to try again.
        ViewModelProvider(activity)[RoomViewModel::class.java].startFight(blue, red, time).observe(activity) {
            if (it.succeed()) {
                dismiss()
            } else if (canToast(it.code)) {
                toast(it.msg)
            }
        }
    }
}
