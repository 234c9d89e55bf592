/*
 * Wraps a list of ItemData in a quick adapter that shows each item's text, then opens it through
 * BaseListAnyLayerDialog.showDialog. Only taps on valueTv are reported, the dialog closes first,
 * and clickAction then receives the item's id.
 */
package os.imlive.main.ui.live.widget.voice

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import os.imlive.main.R
import os.imlive.main.ui.live.widget.voice.BaseListAnyLayerDialog.Companion.showDialog

/**
 * A bottom sheet of choices: a tap closes it and reports the choice's id.
 */
object BaseItemAnyLayerDialog {

    @JvmOverloads
    fun showDialog(
        context: Context,
        title: String,
        items: List<ItemData>,
        manager: RecyclerView.LayoutManager? = null,
        clickAction: (id: Int) -> Unit = {}
    ): BaseListAnyLayerDialog<ItemData> {
        // toMutableList copies the items, so the adapter's list is separate from the caller's.
        val adapter = object : BaseQuickAdapter<ItemData, BaseViewHolder>(R.layout.dialog_base_anylayer_item, items.toMutableList()) {
            override fun convert(holder: BaseViewHolder, item: ItemData) {
                holder.getView<TextView>(R.id.valueTv).text = item.text
            }
        }
        // useIndex stays false, so the index is always -1. The cancelTv view closes the dialog.
        return context.showDialog(
            title,
            mAdapter = adapter,
            childClickListener = { _, _, item, _ ->
                dismiss()
                clickAction.invoke(item.id)
            },
            cancelId = R.id.cancelTv,
            id = intArrayOf(R.id.valueTv),
            layoutManager = manager
        )
    }
}
