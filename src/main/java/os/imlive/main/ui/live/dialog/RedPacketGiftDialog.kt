/*
 * The gifts of a red packet: the gifts that fill it (canSend, each row with a send button that
 * hands its position to onSelect) or the prizes it holds (giftType 1 for a star red packet).
 */
package os.imlive.main.ui.live.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import os.imlive.main.R
import os.imlive.main.ui.live.adapter.RedPacketGiftAdapter

class RedPacketGiftDialog<T>(
    giftType: Int,
    canSend: Boolean,
    mContext: Context,
    list: List<T>?,
    private val onSelect: (Int) -> Unit
) : Dialog(mContext, R.style.MyDialogStyle) {

    val adapter = RedPacketGiftAdapter<T>(canSend)

    init {
        setContentView(LayoutInflater.from(mContext).inflate(R.layout.dialog_red_packet_gift, null))
        findViewById<TextView>(R.id.tv_title).text = when {
            canSend -> "送礼物增加红包进度"
            giftType == 1 -> "星球红包奖励"
            else -> "红包奖励"
        }
        val rvContent = findViewById<RecyclerView>(R.id.rv_content)
        rvContent.layoutManager = LinearLayoutManager(mContext)
        rvContent.adapter = adapter
        adapter.setList(list)
        adapter.listener = RedPacketGiftAdapter.OnGiftClickListener { position ->
            if (position >= 0) {
                onSelect(position)
                dismiss()
            }
        }
        findViewById<ImageView>(R.id.imv_close).setOnClickListener { dismiss() }
        val params = window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.BOTTOM
        window?.attributes = params
    }
}
