/*
 * Binds Obtain rows into the item_props layout, using the same two modes chosen by the
 * constructor's propsType. Mode 0 shows the remaining time from getExpireTime, and other modes
 * show a price per effective period. Every row then gets the select background if clicked, the
 * marker view when getStatus is 1, the image from getUrl, the name from getWearName, and a label
 * mapped from getType. Each convert call overwrites the view fields, so they point at the row
 * bound last.
 */
package os.imlive.main.ui.me.info.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.DateUtils;
import app.util.GlideUtils;

import org.jetbrains.annotations.NotNull;

import os.imlive.framework.view.shape.widget.HLinearLayout;
import os.imlive.main.R;
import os.imlive.main.data.http.param.Obtain;
import os.imlive.main.util.NumberFormater;

public final class MyPropsChildAdapter extends BaseQuickAdapter<Obtain, BaseViewHolder> {
    /**
     * Fixed at construction: 0 selects the owned, remaining-time mode and any other value the
     * price mode.
     */
    public int propsType;
    /**
     * These fields hold the views of the most recently bound row only; each convert call
     * overwrites them.
     */
    public TextView tvTime;
    public ImageView imvBgContent;
    public ImageView imvContent;
    public TextView tvName;
    public TextView tvType;
    public HLinearLayout llSelect;

    public MyPropsChildAdapter(int propsType) {
        super(R.layout.item_props);
        this.propsType = propsType;
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder,
                        @NotNull Obtain item) {
        this.imvBgContent = baseViewHolder.getView(R.id.imv_bg_content);
        this.tvTime = baseViewHolder.getView(R.id.tv_time);
        this.imvContent = baseViewHolder.getView(R.id.imv_content);
        this.tvName = baseViewHolder.getView(R.id.tv_name);
        this.tvType = baseViewHolder.getView(R.id.tv_type);
        this.llSelect = baseViewHolder.getView(R.id.ll_select);

        Obtain row  =  getData().get(baseViewHolder.getAdapterPosition());

        // 0: owned items show the remaining time; otherwise the price per period
        if (this.propsType == 0) {
            GlideUtils.loadWebpResourceCrop(getContext(), R.mipmap.bg_props_item_normal, this.imvBgContent);
            if (this.tvTime != null) {
                this.tvTime.setBackgroundResource(R.drawable.bg_item_props_time_normal);
            }
            // Owned props format expireTime with formatRemaining. This branch never sets
            // tvTime visibility, and propsType is fixed by the constructor.
            String remainText = DateUtils.formatRemaining(row.getExpireTime());
            if (this.tvTime != null) {
                this.tvTime.setText("剩余" + remainText);
            }
        } else {
            GlideUtils.loadWebpResourceCrop(getContext(), R.mipmap.bg_props_item_none, this.imvBgContent);
            // Both price and effective must be nonzero for the price text to show; if either is 0
            // the time view is hidden. For example, price 500 with effective 7 shows it, while
            // price 0 hides it.
            if (!(row.getPrice() == 0 || row.getEffective() == 0)) {
                if (this.tvTime != null) {
                    this.tvTime.setVisibility(View.VISIBLE);
                }
                if (this.tvTime != null) {
                    this.tvTime.setBackgroundResource(R.drawable.bg_item_props_time_none);
                }
                String priceText = NumberFormater.countToMillion(row.getPrice());
                if (this.tvTime != null) {
                    this.tvTime.setText(priceText + "钻/" + DateUtils.formatDuration(row.getEffective()));
                }
            } else {
                if (this.tvTime != null) {
                    this.tvTime.setVisibility(View.GONE);
                }
            }
        }
        // This runs after the mode background, so for a clicked row the select background is the
        // last image requested into that view.
        if (row.isClick()) {
            GlideUtils.loadWebpResourceCrop(getContext(), R.mipmap.bg_props_item_select, this.imvBgContent);
        }
        // Status 1 shows the marker view. Any other value hides it, which resets recycled rows.
        if (row.getStatus() == 1) {
            if (this.llSelect != null) {
                this.llSelect.setVisibility(View.VISIBLE);
            }
        } else {
            if (this.llSelect != null) {
                this.llSelect.setVisibility(View.GONE);
            }
        }
        GlideUtils.loadImage(getContext(), row.getUrl(), this.imvContent);
        if (this.tvName != null) {
            this.tvName.setText(row.getWearName());
        }
        if (this.tvType != null) {
            // Types 1 to 5 each have their own label. Type 0 and any unknown value keep the empty
            // default, so the type view is cleared.
            String typeLabel = "";
            switch (row.getType()) {
                case 0:
                    break;
                case 1:
                    typeLabel = "普通头饰";
                    break;
                case 2:
                    typeLabel = "VIP头饰";
                    break;
                case 3:
                    typeLabel = "稀有头饰";
                    break;
                case 4:
                    typeLabel = "活动头饰";
                    break;
                case 5:
                    typeLabel = "特惠头饰";
                    break;
                default:
                    break;
            }
            this.tvType.setText(typeLabel);
        }
    }
}
