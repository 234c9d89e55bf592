package os.imlive.main.ui.live.widget.voice

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import os.imlive.main.R
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer
import per.goweii.anylayer.dialog.DialogLayer

/**
 * A bottom AnyLayer dialog around a list: the layout's titleTv shows the title, its rv shows the
 * adapter's rows, a click on a row's child view with one of the given ids is reported with the
 * row's item, and the cancel view closes the dialog.
 */
class BaseListAnyLayerDialog<T>(
    val layer: DialogLayer,
    val title: String,
    val type: Int,
    var mAdapter: BaseQuickAdapter<T, BaseViewHolder>?
) {

    /** Shows the new rows. */
    fun update(list: List<T>) {
        mAdapter?.setList(list)
    }

    companion object {
        /**
         * Builds and shows the dialog. [listener] runs once the layout is shown; with [useIndex] the
         * row's position is passed to [childClickListener], otherwise -1. The rows are a vertical list
         * unless [layoutManager] is given.
         */
        fun <T> Context.showDialog(
            title: String,
            type: Int = 0,
            @LayoutRes layoutId: Int = R.layout.dialog_base_anylayer,
            listener: Layer.(dialog: BaseListAnyLayerDialog<T>) -> Unit = {},
            mAdapter: BaseQuickAdapter<T, BaseViewHolder>,
            childClickListener: Layer.(view: View, index: Int, item: T, dialog: BaseListAnyLayerDialog<T>) -> Unit = { _, _, _, _ -> },
            cancelId: Int = View.NO_ID,
            useIndex: Boolean = false,
            id: IntArray = intArrayOf(),
            layoutManager: RecyclerView.LayoutManager? = null
        ): BaseListAnyLayerDialog<T> {
            val layer = AnyLayer.dialog(this)
                .setContentView(layoutId)
                .setGravity(Gravity.BOTTOM)
                .setBackgroundDimDefault()
            val dialog = BaseListAnyLayerDialog(layer, title, type, mAdapter)
            val listManager = layoutManager
            mAdapter.addChildClickViewIds(*id)
            mAdapter.setOnItemChildClickListener { adapter, view, position ->
                @Suppress("UNCHECKED_CAST")
                val item = adapter.getItem(position) as T
                childClickListener.invoke(layer, view, if (useIndex) position else -1, item, dialog)
            }
            layer.addDataBindCallback { shown ->
                shown.findViewById<TextView>(R.id.titleTv)?.run {
                    text = title
                    visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
                }
                shown.findViewById<RecyclerView>(R.id.rv)?.run {
                    this.layoutManager = listManager ?: LinearLayoutManager(context)
                    adapter = mAdapter
                }
                if (cancelId != View.NO_ID) {
                    shown.findViewById<View>(cancelId)?.setOnClickListener { shown.dismiss() }
                }
                listener.invoke(shown, dialog)
            }
            layer.show()
            return dialog
        }
    }
}
