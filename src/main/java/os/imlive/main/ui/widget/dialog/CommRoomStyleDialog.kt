package os.imlive.main.ui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import os.imlive.main.R
import os.imlive.main.data.model.RoomStyle
import os.imlive.main.ui.live.manager.LiveVoiceManager
import os.imlive.main.vm.RoomViewModel

/**
 * 说明：房间主题选择。主题列表取自服务端；lastPosition 行预选，确定时回调所选主题和它的行号。
 * The context must be an AppCompatActivity: the list request is observed on it.
 */
class CommRoomStyleDialog(context: Context) : Dialog(context, R.style.MyDialogStyle) {
    var lastPosition = 0
    private val mViewGroup: View = LayoutInflater.from(context).inflate(R.layout.pop_comm_room_style, null)
    private val tvTitle: AppCompatTextView = mViewGroup.findViewById(R.id.tvTitle)
    private val cancelTv: AppCompatTextView = mViewGroup.findViewById(R.id.cancel_tv)
    private val sureTv: AppCompatTextView = mViewGroup.findViewById(R.id.sure_tv)
    private val rvRoomStyle: RecyclerView = mViewGroup.findViewById(R.id.rvRoomStyle)
    private val adapter = object : BaseQuickAdapter<RoomStyle, BaseViewHolder>(R.layout.item_room_style) {
        override fun convert(holder: BaseViewHolder, item: RoomStyle) {
            holder.getView<TextView>(R.id.tv_room_style).apply {
                text = item.tagName
                isSelected = holder.bindingAdapterPosition == lastPosition
            }
        }
    }

    init {
        rvRoomStyle.layoutManager = LinearLayoutManager(context)
        rvRoomStyle.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val previous = lastPosition
            lastPosition = position
            adapter.notifyItemChanged(previous)
            adapter.notifyItemChanged(position)
        }
        cancelTv.setOnClickListener { dismiss() }
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }

    /** Confirm stays disabled until the list has loaded and lastPosition names one of its rows. */
    fun showDateDialog(title: String, cb: (RoomStyle, Int) -> Unit) {
        tvTitle.text = title
        sureTv.isEnabled = false
        sureTv.setOnClickListener {
            val style = adapter.data.getOrNull(lastPosition) ?: return@setOnClickListener
            dismiss()
            cb(style, lastPosition)
        }
        val activity = context as AppCompatActivity
        ViewModelProvider(activity)[RoomViewModel::class.java]
            .getRoomStyleList(LiveVoiceManager.instance.unRoomId)
            .observe(activity) { response ->
                if (response.succeed()) {
                    adapter.setList(response.data)
                    sureTv.isEnabled = lastPosition in adapter.data.indices
                }
            }
        val window = this.window
        window!!.setContentView(mViewGroup)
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
