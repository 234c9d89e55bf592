/*
 * Shows a bottom dialog that lets the host pick a free voice seat and invite a given user onto it.
 * showDialog stores the nickname, uid and listener, then calls handlerData to build listItem from
 * the linker manager's seat list before the layer is shown. Once the layer's views are bound,
 * initView fills the grid from that same list. Tapping a seat moves the single selection and
 * records chooseSeat. OK calls clickHandler, which sends the invite and dismisses the dialog only
 * on success.
 */
package os.imlive.main.ui.live.widget.voice

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import os.imlive.main.R
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager
import os.imlive.main.ui.live.manager.LiveVoiceManager
import app.util.ToastUtils
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer

class VoiceLinkerChooseSeatNumDialog {

    /**
     * Chosen seat number; 0 means nothing is picked yet, and the OK button refuses any value of 0
     * or below.
     */
    private var chooseSeat = 0

    private lateinit var context: Context

    private var layer: Layer? = null

    private var uid = 0L

    /**
     * Gets the success flag from either invite request on both success and failure; the dialog is
     * dismissed only when the flag is true.
     */
    private var listener: ((Boolean) -> Unit)? = {}

    private var nickName = ""

    /**
     * The adapter is given this same list, so selection flags changed in the click handler are on
     * these objects.
     */
    private val listItem = mutableListOf<ChooseItemData>()

    private fun clickHandler() {
        // A result of -1 means the user holds no seat, so an up-seat invite is sent; otherwise the
        // user is moved from their current seat to chooseSeat.
        if (LiveVoiceLinkerManager.getInstance().getMySeatIndex(uid) == -1) {
            LiveVoiceLinkerHandlerControl.Builder()
                .builder(context, null).linkerInviteUpSeat(uid, chooseSeat) {
                    if (it) {
                        layer?.dismiss()
                    }
                    listener?.invoke(it)
                }
        } else {
            LiveVoiceLinkerHandlerControl.Builder()
                .builder(context, null).linkerInviteJumpSeat(uid, chooseSeat) {
                    if (it) {
                        layer?.dismiss()
                    }
                    listener?.invoke(it)
                }
        }
    }

    private fun initView(layer: Layer, spanCount: Int = 4) {
        this.layer = layer
        // Names longer than 10 characters are cut to their first 10 followed by "...", so a
        // 12-character name loses its last two.
        layer.requireViewById<TextView>(R.id.titleTv).text =
            "抱 ${if (nickName.length <= 10) nickName else "${nickName.substring(0, 10)}..."} 上麦"
        layer.requireViewById<View>(R.id.cancelTv).setOnClickListener {
            layer.dismiss()
        }
        layer.requireViewById<View>(R.id.okTv).setOnClickListener {
            if (chooseSeat <= 0) {
                ToastUtils.showToast("请选择一个麦位！")
                return@setOnClickListener
            }
            clickHandler()
        }
        val rv = layer.requireViewById<RecyclerView>(R.id.rv)
        rv.layoutManager = GridLayoutManager(context, spanCount)
        val adapter = object : BaseQuickAdapter<ChooseItemData, BaseViewHolder>(R.layout.dialog_voice_choose_seat_num_item) {
            override fun convert(holder: BaseViewHolder, item: ChooseItemData) {
                holder.getView<TextView>(R.id.seatNameTv).run {
                    text = "${item.seatNum}号麦"
                    isSelected = item.isEnable
                }
                // Seat 8 shows only its own selected or unselected image. Other seats show
                // selectTrue when selected, selectFalse when enabled but unselected, and
                // enableFalse when disabled.
                holder.setVisible(R.id.bossSelectTrueImg, item.isSelect && item.seatNum == 8)
                holder.setVisible(R.id.bossSelectFalseImg, !item.isSelect && item.seatNum == 8)
                holder.setVisible(R.id.selectFalseImg, !item.isSelect && item.isEnable && item.seatNum != 8)
                holder.setVisible(R.id.enableFalseImg, !item.isEnable && item.seatNum != 8)
                holder.setVisible(R.id.selectTrueImg, item.isSelect && item.seatNum != 8)
                holder.getView<View>(R.id.rootView).setOnClickListener {
                    // Occupied or locked seats only show a toast, and tapping the seat that is
                    // already selected does nothing.
                    if (!item.isEnable) {
                        ToastUtils.showToast("该麦位已有人或被锁")
                        return@setOnClickListener
                    }
                    if (item.isSelect) {
                        return@setOnClickListener
                    }
                    // All flags are cleared first so that at most one seat is selected, then the
                    // whole grid is redrawn.
                    data.forEach {
                        it.isSelect = false
                    }
                    this@VoiceLinkerChooseSeatNumDialog.chooseSeat = item.seatNum
                    item.isSelect = true
                    notifyDataSetChanged()
                }
            }

        }
        adapter.setList(listItem)
        rv.adapter = adapter
    }

    /**
     * Each call appends to listItem without clearing it first.
     */
    fun handlerData() {
        val list = LiveVoiceLinkerManager.getInstance().linkerList
        // In cross-fight mode only indices 0 to 4 are read, so with 9 seats indices 5 to 8 are
        // skipped; otherwise every index is used.
        val endIndex = if (LiveVoiceManager.getInstance().roomMode.isCrossFight()) 4 else list.size - 1
        list.forEachIndexed { index, seatBean ->
            if (index > endIndex) {
                return@forEachIndexed
            }
            // The anchor seat is never offered. A seat can be picked only if it is empty and not
            // locked, and every item starts unselected.
            if (!seatBean.isAnchorSeat()) {
                ChooseItemData(seatBean.index, false, seatBean.isNoneSeat() && !seatBean.isLockSeat()).run {
                    listItem.add(this)
                }
            }
        }
        // Sorting by seat number puts the grid in seat order rather than list order.
        listItem.sortBy { it.seatNum }
    }

    data class ChooseItemData(var seatNum: Int, var isSelect: Boolean, var isEnable: Boolean)

    companion object {
        fun showDialog(context: Context, nickName: String, uid: Long, listener: (Boolean) -> Unit = {}): VoiceLinkerChooseSeatNumDialog {
            return VoiceLinkerChooseSeatNumDialog().apply {
                this.nickName = nickName
                this.uid = uid
                this.listener = listener
                context.run {
                    this@apply.context = this
                    handlerData()
                    // Dating mode lays the seats out in 3 columns; every other mode uses 4.
                    val spanCount = if (LiveVoiceManager.getInstance().roomMode.isDating()) 3 else 4
                    AnyLayer.dialog(this).apply {
                        setContentView(R.layout.dialog_voice_choose_seat_num)
                        setBackgroundDimDefault()
                        setGravity(Gravity.BOTTOM)
                        setSwipeDismiss(8)
                    }.addDataBindCallback {
                        // The views are looked up only in this bind callback, after the content
                        // view exists, so requireViewById can find them.
                        initView(it, spanCount)
                    }.show()
                }
            }
        }
    }
}
