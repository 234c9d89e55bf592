package os.imlive.main.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * A ViewPager2 that shows its neighbour pages beside the current one (a gallery): [visibleItem]
 * pages share the width, the current one in the middle.
 */
class SuperViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val viewPager: ViewPager2 = ViewPager2(context)

    /** How many pages are visible at once; the side pages take the padding. */
    var visibleItem: Int = 1
        set(value) {
            field = value.coerceAtLeast(1)
            viewPager.offscreenPageLimit = (field / 2).coerceAtLeast(1)
            setSidePadding(width)
            requestLayout()
        }

    var adapter: RecyclerView.Adapter<*>?
        get() = viewPager.adapter
        set(value) {
            viewPager.adapter = value
        }

    init {
        clipChildren = false
        viewPager.clipChildren = false
        (viewPager.getChildAt(0) as? RecyclerView)?.apply {
            clipToPadding = false
            overScrollMode = View.OVER_SCROLL_NEVER
        }
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        setSidePadding(w)
    }

    private fun setSidePadding(w: Int) {
        // The current page keeps w / visibleItem; what is left goes to both sides.
        val side = if (visibleItem > 1) (w - w / visibleItem) / 2 else 0
        (viewPager.getChildAt(0) as? RecyclerView)?.apply {
            setPadding(side, 0, side, 0)
            // Pages of the new width are laid out from the current one, not where the old ones stood.
            scrollToPosition(viewPager.currentItem)
        }
    }

    fun setPageTransformer(transformer: ViewPager2.PageTransformer?) {
        viewPager.setPageTransformer(transformer)
    }

    fun registerOnPageChangeCallback(callback: ViewPager2.OnPageChangeCallback) {
        viewPager.registerOnPageChangeCallback(callback)
    }
}
