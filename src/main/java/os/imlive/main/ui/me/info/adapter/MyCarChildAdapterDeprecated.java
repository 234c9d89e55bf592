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

/**
 * The view fields are overwritten on every convert, so afterwards they point at the views of the
 * last row bound.
 */
public final class MyCarChildAdapterDeprecated extends BaseQuickAdapter<CarParam, BaseViewHolder> {
    public int propsType;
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
        this.imvBgContent = (ImageView)baseViewHolder.getView(R.id.imv_bg_content);
        this.tvTime = (TextView)baseViewHolder.getView(R.id.tv_time);
        this.imvContent = (ImageView)baseViewHolder.getView(R.id.imv_content);
        this.tvName = (TextView)baseViewHolder.getView(R.id.tv_name);
        this.tvType = (TextView)baseViewHolder.getView(R.id.tv_type);
        this.llSelect = (HLinearLayout)baseViewHolder.getView(R.id.ll_select);

        // The row data is read from getData() at the holder's adapter position.
        CarParam carItemResponse  =  getData().get(baseViewHolder.getAdapterPosition());

        // 0: owned items show the remaining time; otherwise the price per period
        if (this.propsType == 0) {
            GlideUtils.loadWebpResourceCrop(getContext(), R.mipmap.bg_props_item_normal, this.imvBgContent);
            TextView textView = this.tvTime;
            if (textView != null) {
                textView.setBackgroundResource(R.drawable.bg_item_props_time_normal);
            }
            // This branch never sets tvTime visibility. propsType comes from the constructor, so
            // all rows of one adapter take the same branch.
            String remainText = DateUtils.formatRemaining(carItemResponse.getEndTimes());
            TextView textView2 = this.tvTime;
            if (textView2 != null) {
                textView2.setText("剩余" + remainText);
            }
        } else {
            GlideUtils.loadWebpResourceCrop(getContext(), R.mipmap.bg_props_item_none, this.imvBgContent);
            // The price line needs both a non-zero goldNum and a non-zero effective period. If
            // either is 0, the time view is hidden.
            if (!(carItemResponse.getGoldNum() == 0 || carItemResponse.getEffective() == 0)) {
                TextView textView3 = this.tvTime;
                if (textView3 != null) {
                    textView3.setVisibility(View.VISIBLE);
                }
                TextView textView4 = this.tvTime;
                if (textView4 != null) {
                    textView4.setBackgroundResource(R.drawable.bg_item_props_time_none);
                }
                String goldText = NumberFormater.countToMillion(carItemResponse.getGoldNum());
                TextView textView5 = this.tvTime;
                if (textView5 != null) {
                    // This reads as "<formatted gold>钻/<formatted period>".
                    textView5.setText(goldText + "钻/" + DateUtils.formatDuration(carItemResponse.getEffective()));
                }
            } else {
                TextView textView6 = this.tvTime;
                if (textView6 != null) {
                    textView6.setVisibility(View.GONE);
                }
            }
        }
        // It is loaded after the normal or none background, so clicked rows end up with the
        // selected background.
        if (carItemResponse.isClick()) {
            GlideUtils.loadWebpResourceCrop(getContext(), R.mipmap.bg_props_item_select, this.imvBgContent);
        }

        // Only isWear() == 1 shows the worn marker.
        if (carItemResponse.isWear() == 1) {
            LinearLayout linearLayout = this.llSelect;
            if (linearLayout != null) {
                linearLayout.setVisibility(View.VISIBLE);
            }
        } else {
            LinearLayout linearLayout2 = this.llSelect;
            if (linearLayout2 != null) {
                linearLayout2.setVisibility(View.GONE);
            }
        }
        GlideUtils.loadImage(getContext(), carItemResponse.getImgUrl(), this.imvContent);
        TextView textView7 = this.tvName;
        if (textView7 != null) {
            textView7.setText(carItemResponse.getCarName());
        }
        TextView textView8 = this.tvType;
        if (textView8 != null) {
            // The label starts as "活动座驾" so type 4 keeps it. Types outside 1 to 5 get an empty
            // label.
            String str = "活动座驾";
            switch (carItemResponse.getCarType()) {
                case 1:
                    str = "普通座驾";
                    break;
                case 2:
                    str = "VIP座驾";
                    break;
                case 3:
                    str = "稀有座驾";
                    break;
                case 4:
                    break;
                case 5:
                    str = "特惠座驾";
                    break;
                default:
                    str = "";
                    break;
            }
            textView8.setText(str);
        }
    }
}
