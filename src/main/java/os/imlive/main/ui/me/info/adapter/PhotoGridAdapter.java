/*
 * Shows a grid of user photo cells whose size comes from the RecyclerView width, three cells to a
 * row. An item with an empty URL shows an add-photo placeholder. Any other item loads its image
 * and shows an audit label while its audit status is 0. The adapter supports drag reordering. When
 * a drag ends, dragEnd scales the cell back to full size, posts a full refresh and then notifies
 * the optional listener.
 */
package os.imlive.main.ui.me.info.adapter;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.util.DensityUtil;

/**
 * 用户照片
 */
public class PhotoGridAdapter extends BaseQuickAdapter<PhotoGridAdapter.PhotoItem, BaseViewHolder> implements DraggableModule {
    /**
     * One LayoutParams instance is built in the constructor and applied to every cell in convert,
     * so any change to it affects all cells.
     */
    public FrameLayout.LayoutParams layoutParams;
    public PhotoGridAdapter.DragEndAniamtionListener dragEndAniamtionListener;

    public PhotoGridAdapter(List<PhotoItem> data, final int recyclerViewWidth, PhotoGridAdapter.DragEndAniamtionListener dragEndAniamtionListener) {
        super(R.layout.item_user_photo_grid, data);
        // The side length is the width minus 52dp, divided by three with integer truncation. For
        // example, with a 1080px width and dp2px(52) returning 156, each cell is (1080 - 156) / 3
        // = 308px.
        int size = (recyclerViewWidth - DensityUtil.dp2px(52)) / 3;
        layoutParams = new FrameLayout.LayoutParams(size, size);
        // Every side gets the same 5dp margin.
        int margin = DensityUtil.dp2px(5);
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
        layoutParams.topMargin = margin;
        layoutParams.bottomMargin = margin;
        this.dragEndAniamtionListener = dragEndAniamtionListener;
    }

    public void dragEnd(RecyclerView.ViewHolder viewHolder) {
        View itemView = viewHolder.itemView;
        // Animates the dropped cell from 95% back to full scale.
        startAnim(itemView, 0.95f, 1.0f);
        // The Handler is tied to the calling thread's Looper. Posting delays the full rebind until
        // the current drag callback has returned, and the listener hears about it only after the
        // refresh.
        new Handler().post(() -> {
            notifyDataSetChanged();
            if (dragEndAniamtionListener != null) {
                dragEndAniamtionListener.dragEnd();
            }
        });
    }

    /**
     * Scales X and Y together over 150 ms. Earlier animations on the same view are not cancelled.
     */
    public void startAnim(View createTagView, float scaleStart, float scaleEnd) {
        ObjectAnimator oa = ObjectAnimator.ofPropertyValuesHolder(createTagView,
                PropertyValuesHolder.ofFloat("scaleX", scaleStart, scaleEnd),
                PropertyValuesHolder.ofFloat("scaleY", scaleStart, scaleEnd)
        );
        oa.setDuration(150);
        oa.start();
    }

    @Override
    public void convert(BaseViewHolder helper, PhotoGridAdapter.PhotoItem item) {
        AppCompatImageView photoImg = helper.getView(R.id.photo_img);
        FrameLayout frameLayout = helper.getView(R.id.flRoot);
        HTextView tvAudit = helper.getView(R.id.tvAudit);

        // The shared size and margins are applied to each bound cell, so recycled cells always get
        // the current values.
        frameLayout.setLayoutParams(layoutParams);
        // A null URL also counts as empty and marks the slot as an add placeholder.
        if (TextUtils.isEmpty(item.url)) {
            photoImg.setImageResource(R.mipmap.add_photo_bg_v2);
        } else {
            ImageLoader.loadRect(FloatingApplication.getInstance(), item.url, photoImg, 10, R.mipmap.default_live_bg);
        }
        // Visibility is set in both branches so a recycled cell never keeps an old audit label. A
        // placeholder cell never shows it, even when its status is 0.
        tvAudit.setVisibility(item.auditStatus ==0 && !TextUtils.isEmpty(item.url) ? View.VISIBLE : View.GONE);
    }

    /**
     * A mutable holder for one grid slot. The no-argument constructor leaves the url null, which
     * convert treats as an add slot.
     */
    public static class PhotoItem {
        public String url;
        public int auditStatus;

        public PhotoItem() {

        }

        public PhotoItem(String url, int auditStatus) {
            this.url = url;
            this.auditStatus = auditStatus;
        }
    }

    /**
     * Called on the posted refresh after a drag ends, once notifyDataSetChanged has run.
     */
    public interface DragEndAniamtionListener {
        void dragEnd();
    }
}
