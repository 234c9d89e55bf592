/*
 * Works like DynamicCoverController, but it routes its checks to
 * VideoPreviewControllerKt.findAndPlayVideoNowPreview through its own scroll listener. bind stores
 * the list in rv and registers one lazily created VideoPreviewControllerScrollListener, and later
 * checks read findViewListener from this controller. playFirst needs bind or setRv first, because
 * it runs a check at once without waiting for a scroll to stop. It also schedules a second check
 * on the list.
 */
package os.imlive.main.ui.live.widget.dynamiccover;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VideoPreviewController<T extends View> {

    public final T needCompletelyVisibleView;
    public OnFindViewListener findViewListener;

    /**
     * Created on first getMyScrollListener call and reused after that, so repeated bind calls
     * remove and re-add the same object.
     */
    public final Lazy myScrollListenerDelegate;

    public RecyclerView rv;

    public VideoPreviewController(T steps, WeakReference<FragmentActivity> context) {
        this.needCompletelyVisibleView = steps;
        this.findViewListener = new VideoPreviewControllerFindViewListener();
        this.myScrollListenerDelegate = LazyKt.lazy(new Function0<VideoPreviewControllerScrollListener>() {
            @Override
            public final VideoPreviewControllerScrollListener invoke() {
                return new VideoPreviewControllerScrollListener(VideoPreviewController.this);
            }
        });
    }

    // 带默认参数的构造方法：mask 的第 1 位被置位时 view 取 null
    public VideoPreviewController(View view, WeakReference reference, int mask, DefaultConstructorMarker marker) {
        // Only bit 1 of mask matters: mask 1 passes null, mask 0 or 2 passes view. The reference
        // is forwarded unchanged.
        this((T) ((mask & 1) != 0 ? null : view), reference);
    }

    public final OnFindViewListener getFindViewListener() {
        return this.findViewListener;
    }

    public final void setFindViewListener(OnFindViewListener findViewListener) {
        this.findViewListener = findViewListener;
    }

    public final RecyclerView getRv() {
        return this.rv;
    }

    public final void setRv(RecyclerView recyclerView) {
        this.rv = recyclerView;
    }

    private final VideoPreviewControllerScrollListener getMyScrollListener() {
        return (VideoPreviewControllerScrollListener) this.myScrollListenerDelegate.getValue();
    }

    public final VideoPreviewController<?> bind(RecyclerView recyclerView) {
        this.rv = recyclerView;
        // Removing before adding keeps a single registration even if the same list is bound more
        // than once.
        recyclerView.removeOnScrollListener(this.getMyScrollListener());
        recyclerView.addOnScrollListener(this.getMyScrollListener());
        return this;
    }


    public final void playFirst() {
        /*
         * 立即检查一次，并在150ms后再检查一次
         */
        ViewGroup rv;
        // The delayed check is only scheduled when a list is bound. When it fires, it reads rv
        // again, so it checks whichever list is bound 150 ms later and throws a
        // NullPointerException if rv has since been cleared.
        if(this.rv != null) {
            rv = this.rv;
            rv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    VideoPreviewControllerScrollListener scrollListener = VideoPreviewController.this.getMyScrollListener();
                    RecyclerView recyclerView = VideoPreviewController.this.rv;
                    Intrinsics.checkNotNull(recyclerView);
                    scrollListener.checkPlay(recyclerView);
                }
            },150);
        }

        // The immediate check runs after posting the delayed one, but it still completes first,
        // since the posted runnable waits at least 150 ms on the view's message queue. If rv is
        // null, checkNotNull throws here.
        VideoPreviewControllerScrollListener scrollListener = this.getMyScrollListener();
        RecyclerView recyclerView = this.rv;
        Intrinsics.checkNotNull(recyclerView);
        scrollListener.checkPlay(recyclerView);
    }

}
