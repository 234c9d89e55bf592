// Stand-in for StateLayout (com.drake.statelayout.StateLayout): a FrameLayout that switches between its
// content children and an empty view inflated from StateConfig.emptyLayout (or its own emptyLayout).
package com.drake.statelayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes

class StateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    @LayoutRes
    var emptyLayout: Int = View.NO_ID
        get() = if (field == View.NO_ID) StateConfig.emptyLayout else field

    private var emptyView: View? = null
    private var onEmpty: (View.(Any?) -> Unit)? = null

    /** True while the empty view is shown. */
    var isEmpty = false
        private set

    fun onEmpty(block: View.(tag: Any?) -> Unit): StateLayout {
        onEmpty = block
        return this
    }

    @JvmOverloads
    fun showEmpty(tag: Any? = null) {
        val layout = emptyLayout
        if (layout == View.NO_ID) throw IllegalStateException("StateLayout has no empty layout")
        val view = emptyView ?: LayoutInflater.from(context).inflate(layout, this, false).also {
            emptyView = it
            addView(it)
        }
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.visibility = if (child === view) View.VISIBLE else View.GONE
        }
        isEmpty = true
        onEmpty?.invoke(view, tag)
    }

    @JvmOverloads
    fun showContent(tag: Any? = null) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.visibility = if (child === emptyView) View.GONE else View.VISIBLE
        }
        isEmpty = false
    }
}
