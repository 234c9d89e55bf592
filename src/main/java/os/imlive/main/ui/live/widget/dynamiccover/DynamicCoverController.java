/*
 * Couples a RecyclerView to a scroll listener so that each time scrolling comes to rest, the list
 * is checked through the current OnFindViewListener. bind stores the list in rv and attaches one
 * lazily created DynamicCoverControllerScrollListener. That listener reads findViewListener back
 * from this controller at every check, so a finder set through setFindViewListener takes effect at
 * the next idle state. The view type must be both a View and an OnVisibilityChangeListener, and
 * the no-argument constructor leaves that view null.
 */
package os.imlive.main.ui.live.widget.dynamiccover;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 主要是监听滚动，然后找到相应的view播放视频
 */
public final class DynamicCoverController<T extends View & OnVisibilityChangeListener> {

    public DynamicCoverController() {
        this(null);
    }

    public final T needCompletelyVisibleView;
    /**
     * Holds at most one scroll listener per controller, created on first use, so the removal and
     * addition in bind always refer to the same instance.
     */
    public final Lazy myScrollListenerDelegate;

    public OnFindViewListener findViewListener;

    public RecyclerView rv;

    public DynamicCoverController(final T needCompletelyVisibleView) {
        this.needCompletelyVisibleView = needCompletelyVisibleView;
        // By default, views are looked up by id alone.
        findViewListener = new DynamicCoverControllerFindViewListener();
        myScrollListenerDelegate = LazyKt.lazy(new Function0<DynamicCoverControllerScrollListener>() {
            @Override
            public final DynamicCoverControllerScrollListener invoke() {
                return new DynamicCoverControllerScrollListener(DynamicCoverController.this);
            }

        });
    }

    public final OnFindViewListener getFindViewListener() {
        return findViewListener;
    }

    public final void setFindViewListener(OnFindViewListener onFindViewListener) {
        this.findViewListener = onFindViewListener;
    }

    public final RecyclerView getRv() {
        return rv;
    }

    public final void setRv(RecyclerView recyclerView) {
        rv = recyclerView;
    }

    private final DynamicCoverControllerScrollListener getMyScrollListener() {
        return (DynamicCoverControllerScrollListener)myScrollListenerDelegate.getValue();
    }

    /**
     * Removing before adding means calling bind twice on the same list still leaves a single
     * registration; it returns this for chaining.
     */
    public final DynamicCoverController<?> bind(RecyclerView recyclerView) {
        rv = recyclerView;
        // 先移除再添加
        recyclerView.removeOnScrollListener(this.getMyScrollListener());
        recyclerView.addOnScrollListener(this.getMyScrollListener());
        return this;
    }


        public final void playFirst() {
        }



    // 带默认参数的构造方法：mask 的第 1 位被置位时 view 取 null
    public DynamicCoverController(View view, int mask, DefaultConstructorMarker marker) {
        // Only bit 1 of mask matters: mask 1 or 3 passes null, while mask 0 or 2 passes view. The
        // cast to T is unchecked.
        this((T) ((mask & 1) != 0 ? null : view));
    }


}
