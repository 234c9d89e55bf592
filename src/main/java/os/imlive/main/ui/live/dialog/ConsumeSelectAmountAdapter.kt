/*
 * Binds amount strings to rows of dialog_base_confirm_item and highlights the row whose text
 * matches the string held in the shared select reference.
 */
package os.imlive.main.ui.live.dialog

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlin.jvm.internal.Ref.ObjectRef
import os.imlive.main.R

internal class ConsumeSelectAmountAdapter(
    val select: ObjectRef<String>,
) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.dialog_base_confirm_item) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.getView<TextView>(R.id.valueTv).text = item
        // The match is exact, so a null element selects no row.
        holder.getView<TextView>(R.id.valueTv).isSelected = select.element == item
    }
}
