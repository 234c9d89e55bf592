/*
 * Scroll listener owned by one VideoPreviewController. It records movement in mIsScrolling and
 * checks the list only when the state turns idle, using the controller's current find-view
 * listener.
 */
package os.imlive.main.ui.live.widget.dynamiccover;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 滑动监听器
 */
public final class VideoPreviewControllerScrollListener extends RecyclerView.OnScrollListener {

    public boolean mIsScrolling;
    public final VideoPreviewController controller;

    public VideoPreviewControllerScrollListener(VideoPreviewController controller) {
        this.controller = controller;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

            // Any non-idle state, dragging or settling, counts as scrolling, so a check runs once
            // per stop.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                Log.e("AgoraVideoPreview", "停止滑动");
                this.mIsScrolling = false;
                checkPlay(recyclerView);
            } else {
                Log.e("AgoraVideoPreview", "开始滑动");
                this.mIsScrolling = true;
            }

    }

    /**
     * Also called directly by VideoPreviewController.playFirst, so checks can happen without any
     * scroll event.
     */
    public final void checkPlay(RecyclerView recyclerView) {
        VideoPreviewControllerKt.findAndPlayVideoNowPreview(recyclerView, this.controller.getFindViewListener());
    }
}
