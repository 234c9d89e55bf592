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

/**
 * Binds either DecorateParam or PropParam rows. An item of any other type leaves the holder's
 * views as they were.
 */
public final class MyDecorateChildAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    public boolean isOwned;
    public ImageView bgIv;
    public ImageView iconIv;
    public TextView countTv;
    public TextView nameTv;
    public TextView validityTv;

    /**
     * isOwned only decides whether the validity line is shown for DecorateParam rows.
     */
    public MyDecorateChildAdapter(boolean isOwned) {
        super(R.layout.item_prop_manage_medal_layout);
        this.isOwned = isOwned;
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, T icCenterCardAllListBean) {
        this.bgIv = baseViewHolder.getView(R.id.bgIv);
        this.iconIv = baseViewHolder.getView(R.id.iconIv);
        this.countTv = baseViewHolder.getView(R.id.medalCountTv);
        this.nameTv = baseViewHolder.getView(R.id.medalNameTv);
        this.validityTv = baseViewHolder.getView(R.id.medalValidityTv);
        // The row data is read from getData() at the holder's adapter position.
        T icCenterCardAllListBean1 = getData().get(baseViewHolder.getAdapterPosition());

        if (icCenterCardAllListBean1 instanceof DecorateParam) {
            TextView textView = this.nameTv;
            if (textView != null) {
                textView.setText(((DecorateParam)icCenterCardAllListBean1).getCardName());
            }
            GlideUtils.loadImage(getContext(), ((DecorateParam)icCenterCardAllListBean1).getCardImgUrl(), this.iconIv);
            TextView textView2 = this.validityTv;
            // This VISIBLE is replaced right away by the isOwned check below, so isOwned alone
            // decides the validity line for decorations.
            if (textView2 != null) {
                textView2.setVisibility(View.VISIBLE);
            }
            TextView textView3 = this.validityTv;
            if (textView3 != null) {
                textView3.setVisibility(this.isOwned ? View.VISIBLE : View.GONE);
            }
            // An expireTime of 0 writes no remaining-time text.
            if (((DecorateParam)icCenterCardAllListBean1).getExpireTime() != 0L) {
                String remainText = DateUtils.formatRemaining(((DecorateParam)icCenterCardAllListBean1).getExpireTime());
                TextView textView4 = this.validityTv;
                if (textView4 != null) {
                    textView4.setText("剩余" + remainText);
                }
            } else if (this.validityTv != null) {
                this.validityTv.setText("");
            }
            // isClick drives the selected state of the background, name and validity views
            // together, so their selectors switch as one.
            ImageView imageView = this.bgIv;
            if (imageView != null) {
                imageView.setSelected(((DecorateParam)icCenterCardAllListBean1).isClick());
            }
            TextView textView5 = this.nameTv;
            if (textView5 != null) {
                textView5.setSelected(((DecorateParam)icCenterCardAllListBean1).isClick());
            }
            TextView textView6 = this.validityTv;
            if (textView6 != null) {
                textView6.setSelected(((DecorateParam)icCenterCardAllListBean1).isClick());
            }
        } else if (icCenterCardAllListBean1 instanceof PropParam) {
            TextView textView6 = this.nameTv;
            if (textView6 != null) {
                textView6.setText(((PropParam)icCenterCardAllListBean1).getPropName());
            }
            TextView textView7 = this.countTv;
            if (textView7 != null) {
                textView7.setVisibility(View.VISIBLE);
            }
            TextView textView8 = this.countTv;
            if (textView8 != null) {
                // The count is prefixed with "x", e.g. 3 gives "x3".
                textView8.setText("x"+((PropParam)icCenterCardAllListBean1).getPropCount());
            }
            GlideUtils.loadImage(getContext(), ((PropParam)icCenterCardAllListBean1).getPropIcon(), this.iconIv);
            TextView textView9 = this.validityTv;
            if (textView9 != null) {
                textView9.setVisibility(View.VISIBLE);
            }
            TextView textView10 = this.validityTv;
            if (textView10 != null) {
                // Props with an expireTime of 0 hide the validity line.
                textView10.setVisibility(((PropParam)icCenterCardAllListBean1).getExpireTime() != 0L ? View.VISIBLE : View.GONE);
            }
            if (((PropParam)icCenterCardAllListBean1).getExpireTime() != 0L) {
                // Less than one day left
                if (((PropParam)icCenterCardAllListBean1).getExpireTime() < 86400) {
                    TextView textView11 = this.validityTv;
                    if (textView11 != null) {
                        textView11.setText("即将过期");
                    }
                } else {
                    // expireTime is compared with 86400, one day in seconds. Values of 86400 or
                    // more show "剩余" plus the formatted remaining time.
                    String remainText = DateUtils.formatRemaining(((PropParam)icCenterCardAllListBean1).getExpireTime());
                    TextView textView12 = this.validityTv;
                    if (textView12 != null) {
                        textView12.setText("剩余" + remainText);
                    }
                }
            }
            ImageView imageView2 = this.bgIv;
            if (imageView2 != null) {
                imageView2.setSelected(((PropParam)icCenterCardAllListBean1).isClick());
            }
            // Unlike decorations, the count view also takes the selected state.
            TextView textView13 = this.countTv;
            if (textView13 != null) {
                textView13.setSelected(((PropParam)icCenterCardAllListBean1).isClick());
            }
            TextView textView14 = this.nameTv;
            if (textView14 != null) {
                textView14.setSelected(((PropParam)icCenterCardAllListBean1).isClick());
            }
            TextView textView15 = this.validityTv;
            if (textView15 != null) {
                textView15.setSelected(((PropParam)icCenterCardAllListBean1).isClick());
            }
        }
    }
}
