// Stand-in for BRV (com.drake.brv.DefaultDecoration): draws dividers of a set width and colour or drawable
// between the items of a linear or grid list.
package com.drake.brv

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.annotaion.DividerOrientation

class DefaultDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    var orientation = DividerOrientation.HORIZONTAL
    var startVisible = false
    var endVisible = false
    var includeVisible
        get() = startVisible && endVisible
        set(value) {
            startVisible = value
            endVisible = value
        }

    private var size = 1
    private var drawable: Drawable? = null

    @JvmOverloads
    fun setDivider(width: Int = 1, dp: Boolean = false) {
        size = if (dp) TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, width.toFloat(), context.resources.displayMetrics
        ).toInt() else width
    }

    fun setColor(@ColorInt color: Int) {
        drawable = ColorDrawable(color)
    }

    fun setColor(color: String) {
        drawable = ColorDrawable(Color.parseColor(color))
    }

    fun setColorRes(@ColorRes color: Int) {
        drawable = ColorDrawable(ContextCompat.getColor(context, color))
    }

    fun setDrawable(drawable: Drawable) {
        this.drawable = drawable
        if (drawable.intrinsicHeight > 0) size = drawable.intrinsicHeight
    }

    fun setDrawable(@DrawableRes drawableRes: Int) {
        setDrawable(ContextCompat.getDrawable(context, drawableRes) ?: return)
    }

    private fun vertical(parent: RecyclerView): Boolean {
        val lm = parent.layoutManager
        return lm is LinearLayoutManager && lm.orientation == RecyclerView.VERTICAL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        if (position == RecyclerView.NO_POSITION) return
        val lm = parent.layoutManager
        if (orientation == DividerOrientation.GRID || lm is GridLayoutManager) {
            val span = (lm as? GridLayoutManager)?.spanCount ?: 1
            val column = position % span
            outRect.left = column * size / span
            outRect.right = size - (column + 1) * size / span
            if (position >= span || startVisible) outRect.top = size
            if (endVisible && position >= count - span) outRect.bottom = size
            return
        }
        val first = position == 0
        val last = position == count - 1
        val along = if (orientation == DividerOrientation.VERTICAL) !vertical(parent) else vertical(parent)
        val before = if (first && startVisible) size else 0
        val after = if (!last || endVisible) size else 0
        if (along) {
            outRect.top = before
            outRect.bottom = after
        } else {
            outRect.left = before
            outRect.right = after
        }
    }

    /**
     * The orientation, the grid span and the start and end flags are ignored here. A divider is
     * drawn only below each child in a vertical linear list and only to its right otherwise. BRV's
     * decoration draws dividers to match the orientation, including the lines of a grid.
     */
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val d = drawable ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (vertical(parent)) {
                d.setBounds(child.left, child.bottom, child.right, child.bottom + size)
            } else {
                d.setBounds(child.right, child.top, child.right + size, child.bottom)
            }
            d.draw(canvas)
        }
    }
}
