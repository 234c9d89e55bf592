/*
 * Sizes a ViewPager to its tallest child. Each child is measured with the given width and an
 * unconstrained height, the largest height is capped at the size in the parent's height spec, and
 * that value is passed on as an exact height. If the result is 0, the parent's original height
 * spec is used unchanged.
 */
package os.imlive.main.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.IntRef;

/**
 * 高度自适应的ViewPager，高度取最高子View的高度，不超过父容器给定的高度
 *
 */
public final class WrapContentViewPager extends ViewPager {
    /**
     * Instantiates a new view pager.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public WrapContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void forEachChild(Function1<? super View, Unit> action) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            action.invoke(child);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // IntRef is a mutable holder so the anonymous callback can raise the running maximum.
        final IntRef maxChildHeight = new IntRef();
        forEachChild(new Function1<View, Unit>() {
            @Override
            public Unit invoke(View v) {
                updateMaxHeight(v);
                return Unit.INSTANCE;
            }

            public final void updateMaxHeight(View child) {
                // UNSPECIFIED lets each child report its natural height rather than one limited by
                // the pager's current size.
                child.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                int measuredHeight = child.getMeasuredHeight();
                if (measuredHeight > maxChildHeight.element) {
                    maxChildHeight.element = measuredHeight;
                }
            }
        });

        // Example: children measuring 300 and 450 with a parent size of 400 give an exact height
        // of 400; a spec size of 0 caps the maximum to 0, so the original spec is used.
        int screenHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        if (maxChildHeight.element > screenHeight) {
            maxChildHeight.element = screenHeight;
        }

        super.onMeasure(
                widthMeasureSpec,
                maxChildHeight.element == 0 ? heightMeasureSpec : View.MeasureSpec.makeMeasureSpec(maxChildHeight.element,
                        View.MeasureSpec.EXACTLY));
    }
}
