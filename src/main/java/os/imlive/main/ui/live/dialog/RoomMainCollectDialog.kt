/*
 * The voice rooms the user has collected, opened from the entertainment tab: the first page of
 * RoomViewModel.getRoomConfigCollectList in a bottom sheet; a tap enters that room and closes the
 * sheet.
 */
package os.imlive.main.ui.live.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import os.imlive.main.R
import os.imlive.main.data.model.ModuleAnchorInfo
import os.imlive.main.data.model.Room
import os.imlive.main.kt.entryRoomModule
import os.imlive.main.ui.widget.dialog.BaseDialog
import os.imlive.main.util.DensityUtil
import os.imlive.main.vm.RoomViewModel

class RoomMainCollectDialog : BaseDialog() {

    private var fragmentActivity: FragmentActivity? = null
    private val rootView by lazy { View.inflate(fragmentActivity, R.layout.dialog_room_main_collect, null) }

    /**
     * Each row shows a room's cover, using GlideUtils' fallback, and its name; context is the
     * adapter's own.
     */
    private val adapter = object : BaseQuickAdapter<Room, BaseViewHolder>(R.layout.item_room_main_collect) {
        override fun convert(holder: BaseViewHolder, item: Room) {
            GlideUtils.loadWithFallback(context, item.coverUrl, holder.getView<ImageView>(R.id.iv_cover))
            holder.setText(R.id.tv_name, item.roomName)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentActivity = activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Needs the activity stored by onCreate. The sheet is full width, 420dp tall and at the
        // bottom.
        val activity = fragmentActivity!!
        val dialog = Dialog(activity, R.style.BottomDialog)
        dialog.setContentView(rootView)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(420))
        dialog.window?.setGravity(Gravity.BOTTOM)
        val rvRoom = rootView.findViewById<RecyclerView>(R.id.rv_room)
        rvRoom.layoutManager = LinearLayoutManager(activity)
        rvRoom.adapter = adapter
        // A tap enters the room as the ROOM module, with unRoomId passed in both id slots of
        // ModuleAnchorInfo, and then closes the sheet.
        adapter.setOnItemClickListener { _, _, position ->
            val room = adapter.getItem(position)
            entryRoomModule(activity, ModuleAnchorInfo(RoomModule.ROOM.name, room.unRoomId, room.unRoomId))
            dismiss()
        }
        // Asked once each time the dialog is created, with arguments 0 and 20. It is observed with
        // the fragment as owner, so a late reply after destruction is dropped.
        ViewModelProvider(activity)[RoomViewModel::class.java].getRoomConfigCollectList(0, 20).observe(this) {
            // A failed reply and a null list both become an empty list with the empty text, so a
            // failure looks the same as having no collected rooms.
            val rooms = if (it.succeed()) it.data?.list.orEmpty() else emptyList()
            adapter.setList(rooms)
            rootView.findViewById<TextView>(R.id.tv_empty).visibility = if (rooms.isEmpty()) View.VISIBLE else View.GONE
        }
        return dialog
    }
}
