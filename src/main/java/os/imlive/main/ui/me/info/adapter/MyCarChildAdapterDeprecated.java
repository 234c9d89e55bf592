/*
 * Binds CarParam rows into the item_props layout in one of two display modes, chosen by the
 * propsType passed to the constructor. In mode 0 the time view shows the remaining time from
 * getEndTimes. In any other mode it shows a gold price per effective period, or is hidden when
 * either value is 0. Both modes then swap in a select background for clicked rows, show the worn
 * marker, load the car image and name, and map getCarType to a type label. Every convert call
 * reassigns the view fields, so they point at the row bound last.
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
import os.imlive.main.data.http.param.CarParam;
import os.imlive.main.util.NumberFormater;

public final class MyCarChildAdapterDeprecated extends BaseQuickAdapter<CarParam, BaseViewHolder> {
    /**
     * Fixed at construction: 0 selects the remaining-time mode and any other value the price mode.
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

    public MyCarChildAdapterDeprecated(int propsType) {
        super(R.layout.item_props);
        this.propsType = propsType;
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder,
                        @NotNull CarParam vehicles) {
        this.imvBgContent = baseViewHolder.getView(R.id.imv_bg_content);
        this.tvTime = baseViewHolder.getView(R.id.tv_time);
        this.imvContent = baseViewHolder.getView(R.id.imv_content);
        this.tvName = baseViewHolder.getView(R.id.tv_name);
        this.tvType = baseViewHolder.getView(R.id.tv_type);
        this.llSelect = baseViewHolder.getView(R.id.ll_select);

        CarParam carItemResponse  =  getData().get(baseViewHolder.getAdapterPosition());

        // 0: owned items show the remaining time; otherwise the price per period
        if (this.propsType == 0) {
            GlideUtils.loadWebpResourceCrop(getContext(), R.mipmap.bg_props_item_normal, this.imvBgContent);
            if (this.tvTime != null) {
                this.tvTime.setBackgroundResource(R.drawable.bg_item_props_time_normal);
            }
            String remainText = DateUtils.formatRemaining(carItemResponse.getEndTimes());
            if (this.tvTime != null) {
                this.tvTime.setText("剩余" + remainText);
            }
        } else {
            GlideUtils.loadWebpResourceCrop(getContext(), R.mipmap.bg_props_item_none, this.imvBgContent);
            // The price text needs both values to be nonzero. A gold price of 0 or an effective
            // period of 0 hides the time view; for example, goldNum 1200 with effective 0 takes
            // the hide branch.
            if (!(carItemResponse.getGoldNum() == 0 || carItemResponse.getEffective() == 0)) {
                if (this.tvTime != null) {
                    this.tvTime.setVisibility(View.VISIBLE);
                }
                if (this.tvTime != null) {
                    this.tvTime.setBackgroundResource(R.drawable.bg_item_props_time_none);
                }
                String goldText = NumberFormater.countToMillion(carItemResponse.getGoldNum());
                if (this.tvTime != null) {
                    this.tvTime.setText(goldText + "钻/" + DateUtils.formatDuration(carItemResponse.getEffective()));
                }
            } else {
                if (this.tvTime != null) {
                    this.tvTime.setVisibility(View.GONE);
                }
            }
        }
        // This runs after the mode-specific background, so for a clicked row the select background
        // is the last image requested into the same view.
        if (carItemResponse.isClick()) {
            GlideUtils.loadWebpResourceCrop(getContext(), R.mipmap.bg_props_item_select, this.imvBgContent);
        }

        // Only isWear()==1 shows the worn marker. Any other value hides it, which also clears the
        // marker on recycled rows.
        if (carItemResponse.isWear() == 1) {
            if (this.llSelect != null) {
                this.llSelect.setVisibility(View.VISIBLE);
            }
        } else {
            if (this.llSelect != null) {
                this.llSelect.setVisibility(View.GONE);
            }
        }
        GlideUtils.loadImage(getContext(), carItemResponse.getImgUrl(), this.imvContent);
        if (this.tvName != null) {
            this.tvName.setText(carItemResponse.getCarName());
        }
        if (this.tvType != null) {
            // This label is the default for type 4, whose case only breaks and so keeps it. Types
            // 1, 2, 3 and 5 replace it, and any other type blanks the text.
            String typeLabel = "活动座驾";
            switch (carItemResponse.getCarType()) {
                case 1:
                    typeLabel = "普通座驾";
                    break;
                case 2:
                    typeLabel = "VIP座驾";
                    break;
                case 3:
                    typeLabel = "稀有座驾";
                    break;
                case 4:
                    break;
                case 5:
                    typeLabel = "特惠座驾";
                    break;
                default:
                    typeLabel = "";
                    break;
            }
            this.tvType.setText(typeLabel);
        }
    }
}
