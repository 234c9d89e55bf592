package os.imlive.main.ui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import os.imlive.main.R
import os.imlive.main.data.http.ServiceFactory
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.param.RoomIdParam
import os.imlive.main.data.http.service.RoomService
import os.imlive.main.data.model.RoomStyle
import os.imlive.main.ui.my.adapter.RoomStyleAdapter

/**
 * The room theme picker of the create-room screen: the room style tags from the server as a grid,
 * one of them chosen (the one at the last picked row, or the given tag, when it opens again); "sure" hands the chosen
 * tag and its row to the caller.
 */
class CommRoomStyleDialog(private val mContext: Context) : Dialog(mContext, R.style.MyDialogStyle) {
    private val mViewGroup: View = LayoutInflater.from(mContext).inflate(R.layout.pop_comm_room_style, null)
    private val tvTitle: TextView = mViewGroup.findViewById(R.id.tvTitle)
    private val list = ArrayList<RoomStyle>()
    private val adapter = RoomStyleAdapter(mContext, list)
    var lastPosition = -1
    /** The tag to show chosen when it opens (the room's own), found by its id once the list is in. */
    var chooseTagId = -1

    init {
        adapter.setChooseId(-1)
        val rv = mViewGroup.findViewById<RecyclerView>(R.id.rv_room_style)
        rv.layoutManager = GridLayoutManager(mContext, 4)
        rv.adapter = adapter
        mViewGroup.findViewById<View>(R.id.cancel_tv).setOnClickListener { dismiss() }
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }

    fun showDateDialog(title: String, cb: (RoomStyle, Int) -> Unit) {
        tvTitle.text = title
        mViewGroup.findViewById<View>(R.id.sure_tv).setOnClickListener {
            val position = adapter.position
            // Nothing chosen yet (or the list did not load): the picker stays open.
            if (position < 0 || position >= list.size || list[position].tagId != adapter.isChooseId) {
                return@setOnClickListener
            }
            dismiss()
            cb(list[position], position)
        }
        ServiceFactory.create(RoomService::class.java).getRoomStyleList(BaseParam(RoomIdParam(0)))
            .observe(mContext as LifecycleOwner) { response ->
                if (response == null || !response.succeed() || response.data == null) return@observe
                list.clear()
                list.addAll(response.data)
                val at = if (chooseTagId >= 0) list.indexOfFirst { it.tagId == chooseTagId } else lastPosition
                if (at >= 0 && at < list.size) {
                    adapter.position = at
                    adapter.setChooseId(list[at].tagId)
                }
                adapter.notifyDataSetChanged()
            }
        val window = window!!
        window.setContentView(mViewGroup)
        val p = window.attributes
        p.width = WindowManager.LayoutParams.MATCH_PARENT
        p.height = WindowManager.LayoutParams.WRAP_CONTENT
        p.gravity = Gravity.BOTTOM
        p.windowAnimations = R.style.BottomAnim
        window.decorView.setPadding(0, 0, 0, 0)
        window.attributes = p
        show()
    }
}
