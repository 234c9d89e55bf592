/*
 * Scroll listener owned by one DynamicCoverController. It records in mIsScrolling whether the list
 * is moving. Only when the state turns idle does it pass the list and the controller's current
 * find-view listener to DynamicCoverControllerKt.findAndPlayVideoNow.
 */
package os.imlive.main.ui.live.widget.dynamiccover;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 滑动监听器
 */
public final class DynamicCoverControllerScrollListener extends RecyclerView.OnScrollListener {

    public boolean mIsScrolling;
    public final DynamicCoverController controller;

    public DynamicCoverControllerScrollListener(DynamicCoverController controller) {
        this.controller = controller;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

            // Dragging and settling both count as scrolling, so a check runs once per stop and
            // never during a fling.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                Log.e("DynamicCoverController", "停止滑动");
                this.mIsScrolling = false;
                checkPlay(recyclerView);
            } else {
                Log.e("DynamicCoverController", "开始滑动");
                this.mIsScrolling = true;
            }

    }

    public final void checkPlay(RecyclerView recyclerView) {
        // The listener is fetched at call time, not cached, so replacing it on the controller
        // applies here at once.
        DynamicCoverControllerKt.findAndPlayVideoNow(recyclerView, this.controller.getFindViewListener());
    }
}
