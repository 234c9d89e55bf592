/*
 * Lets a ViewPager inside a scroll container take the height of its current page instead of an
 * unbounded one. Pages are registered by position through setObjectForPosition. onMeasure measures
 * the view registered for current with no height limit and then fixes the pager to that height.
 * resetHeight switches current and copies the last measured height into the layout params.
 */
package os.imlive.main.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager

/**
 *功能简述：
 * scrollView中嵌套viewpager重置高度
 */
class ViewPagerForScrollView : ViewPager {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * If the map holds no more entries than current, the last heightInner is reused (0 at first);
     * an entry that is null or missing gives 0.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (mChildrenViews.size > current) {
            val child: View? = mChildrenViews.get(current)
            child?.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            heightInner = child?.measuredHeight ?: 0
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightInner, MeasureSpec.EXACTLY))
    }

    /**
     * Sets current and writes the last measured height; setLayoutParams requests a new layout, in
     * which onMeasure measures the new page. The parent must use ConstraintLayout or LinearLayout
     * params, because any other type makes the cast below throw.
     */
    fun resetHeight(current: Int) {
        this.current = current
        if (mChildrenViews.size > current) {
            if (getLayoutParams() is ConstraintLayout.LayoutParams) {
                val layoutParams =
                    getLayoutParams() as ConstraintLayout.LayoutParams
                layoutParams.height = heightInner
                setLayoutParams(layoutParams)
            } else {
                val layoutParams = getLayoutParams() as LinearLayout.LayoutParams
                layoutParams.height = heightInner
                setLayoutParams(layoutParams)
            }
        }
    }

    //保存所有子视图
    private val mChildrenViews: HashMap<Int, View?> = LinkedHashMap()

    /**
     * 保存position与对于的View
     */
    fun setObjectForPosition(view: View?, position: Int) {
        // A position can be registered again; the new view replaces the old one.
        mChildrenViews[position] = view
    }

    //当前高度
    private var heightInner = 0

    //当前页卡编号
    private var current = 0
    /**
     * Never intercepts, so touches reach the page content first and the pager only drags when no
     * child handles them.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }
}
