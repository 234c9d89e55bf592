/*
 * Generic adapter that binds either DecorateParam or PropParam rows into the medal item layout; a
 * row of any other type leaves the views untouched. Decorations show the card name and image, plus
 * a remaining-time line whose visibility follows the isOwned flag from the constructor. Props show
 * a name, an x-count, an icon, and an expiry line that appears only when getExpireTime is nonzero
 * and switches to a near-expiry text under one day. Both branches copy isClick onto the selected
 * state of the background and text views.
 */
package os.imlive.main.ui.me.info.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.DateUtils;
import app.util.GlideUtils;

import org.jetbrains.annotations.NotNull;

import os.imlive.main.R;
import os.imlive.main.data.http.param.DecorateParam;
import os.imlive.main.data.http.param.PropParam;

public final class MyDecorateChildAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    /**
     * Set once in the constructor; it only decides whether a decoration's validity line is shown.
     */
    public boolean isOwned;
    /**
     * These fields hold the views of the row bound last; each convert call overwrites them.
     */
    public ImageView bgIv;
    public ImageView iconIv;
    public TextView countTv;
    public TextView nameTv;
    public TextView validityTv;

    public MyDecorateChildAdapter(boolean isOwned) {
        super(R.layout.item_prop_manage_medal_layout);
        this.isOwned = isOwned;
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, T item) {
        this.bgIv = baseViewHolder.getView(R.id.bgIv);
        this.iconIv = baseViewHolder.getView(R.id.iconIv);
        this.countTv = baseViewHolder.getView(R.id.medalCountTv);
        this.nameTv = baseViewHolder.getView(R.id.medalNameTv);
        this.validityTv = baseViewHolder.getView(R.id.medalValidityTv);
        // The row is read by adapter position and then type-checked with instanceof, because T
        // carries no bound.
        T row = getData().get(baseViewHolder.getAdapterPosition());

        if (row instanceof DecorateParam) {
            if (this.nameTv != null) {
                this.nameTv.setText(((DecorateParam)row).getCardName());
            }
            GlideUtils.loadImage(getContext(), ((DecorateParam)row).getCardImgUrl(), this.iconIv);
            if (this.validityTv != null) {
                this.validityTv.setVisibility(View.VISIBLE);
            }
            if (this.validityTv != null) {
                // This second visibility call is the one that takes effect: owned lists show the
                // line and other lists hide it.
                this.validityTv.setVisibility(this.isOwned ? View.VISIBLE : View.GONE);
            }
            // An expire time of 0 clears the text, so a recycled view does not show an earlier
            // row's remaining time.
            if (((DecorateParam)row).getExpireTime() != 0L) {
                String remainText = DateUtils.formatRemaining(((DecorateParam)row).getExpireTime());
                if (this.validityTv != null) {
                    this.validityTv.setText("剩余" + remainText);
                }
            } else if (this.validityTv != null) {
                this.validityTv.setText("");
            }
            if (this.bgIv != null) {
                this.bgIv.setSelected(((DecorateParam)row).isClick());
            }
            if (this.nameTv != null) {
                this.nameTv.setSelected(((DecorateParam)row).isClick());
            }
            if (this.validityTv != null) {
                this.validityTv.setSelected(((DecorateParam)row).isClick());
            }
        } else if (row instanceof PropParam) {
            if (this.nameTv != null) {
                this.nameTv.setText(((PropParam)row).getPropName());
            }
            // Only the prop branch makes the count view visible and sets it; the decoration branch
            // never touches it.
            if (this.countTv != null) {
                this.countTv.setVisibility(View.VISIBLE);
            }
            if (this.countTv != null) {
                this.countTv.setText("x"+((PropParam)row).getPropCount());
            }
            GlideUtils.loadImage(getContext(), ((PropParam)row).getPropIcon(), this.iconIv);
            if (this.validityTv != null) {
                this.validityTv.setVisibility(View.VISIBLE);
            }
            if (this.validityTv != null) {
                // The line is visible only when an expire time is set.
                this.validityTv.setVisibility(((PropParam)row).getExpireTime() != 0L ? View.VISIBLE : View.GONE);
            }
            // A nonzero value under 86400 is read as seconds left and shows the near-expiry text.
            // For example, 3600 takes that branch, while 90000 is passed to formatRemaining.
            if (((PropParam)row).getExpireTime() != 0L) {
                // Less than one day left
                if (((PropParam)row).getExpireTime() < 86400) {
                    if (this.validityTv != null) {
                        this.validityTv.setText("即将过期");
                    }
                } else {
                    String remainText = DateUtils.formatRemaining(((PropParam)row).getExpireTime());
                    if (this.validityTv != null) {
                        this.validityTv.setText("剩余" + remainText);
                    }
                }
            }
            if (this.bgIv != null) {
                this.bgIv.setSelected(((PropParam)row).isClick());
            }
            if (this.countTv != null) {
                this.countTv.setSelected(((PropParam)row).isClick());
            }
            if (this.nameTv != null) {
                this.nameTv.setSelected(((PropParam)row).isClick());
            }
            if (this.validityTv != null) {
                this.validityTv.setSelected(((PropParam)row).isClick());
            }
        }
    }
}
