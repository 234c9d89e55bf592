/*
 * Measures the rows itself, adding up their heights until the total reaches maxHeight. The
 * measured height is that total, capped at maxHeight, plus vertical padding.
 */
package os.imlive.main.ui.live.widget.voice

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical list that grows with its rows up to [maxHeight] px and scrolls beyond it.
 */
class HeightLinearLayoutManager(context: Context, private val maxHeight: Int) : LinearLayoutManager(context) {

    /**
     * Turning auto-measure off makes RecyclerView call this onMeasure instead of its own two-pass
     * measuring.
     */
    override fun isAutoMeasureEnabled(): Boolean = false

    override fun onMeasure(recycler: RecyclerView.Recycler, state: RecyclerView.State, widthSpec: Int, heightSpec: Int) {
        var height = 0
        val width = View.MeasureSpec.getSize(widthSpec)
        for (i in 0 until state.itemCount) {
            // Measuring stops once the running total reaches maxHeight. Example: with maxHeight
            // 600 and rows of 250, the total goes 250, 500, 750, then the loop stops.
            if (height >= maxHeight) break
            val child = recycler.getViewForPosition(i)
            measureChildWithMargins(child, 0, 0)
            val params = child.layoutParams as RecyclerView.LayoutParams
            height += getDecoratedMeasuredHeight(child) + params.topMargin + params.bottomMargin
            recycler.recycleView(child)
        }
        // Width is the spec's size, whatever its mode. With no items, the height is just the
        // padding. In the example, 750 is capped to 600.
        setMeasuredDimension(width, height.coerceAtMost(maxHeight) + paddingTop + paddingBottom)
    }
}
