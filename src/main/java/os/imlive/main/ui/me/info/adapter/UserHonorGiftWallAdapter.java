package os.imlive.main.ui.me.info.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.GiftWallListBean;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.util.DensityUtil;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UserHonorGiftWallAdapter extends BaseQuickAdapter<GiftWallListBean, BaseViewHolder> {
    public final int itemWidth;

    public UserHonorGiftWallAdapter() {
        // Mask bit 1 is set, so the 0 is ignored and the width is computed from the screen width.
        this(0, 1, null);
    }

    public final int getItemWidth() {
        return this.itemWidth;
    }

    public UserHonorGiftWallAdapter(int itemWidth) {
        super(R.layout.item_user_honor_gift_wall);
        this.itemWidth = itemWidth;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, GiftWallListBean giftWallListBean) {
        ConstraintLayout constraintLayout = (ConstraintLayout) baseViewHolder.getView(R.id.cl_parent);
        ViewGroup.LayoutParams layoutParams = constraintLayout.getLayoutParams();
        layoutParams.width = this.itemWidth;
        // The width is fixed and the height follows the content.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        constraintLayout.setLayoutParams(layoutParams);
        AppCompatTextView appCompatTextView = (AppCompatTextView) baseViewHolder.getView(R.id.tv_gift_name);
        // A null name becomes "" so a recycled row doesn't keep the previous gift's name.
        appCompatTextView.setText(giftWallListBean.getGiftName() == null ? "" : giftWallListBean.getGiftName());
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) baseViewHolder.getView(R.id.tv_gift_count_obtain);
        AppCompatTextView appCompatTextView3 = (AppCompatTextView) baseViewHolder.getView(R.id.tv_gift_count_standard);
        // Holders are recycled, so hide the standard count first; only the branches that need it
        // show it again.
        appCompatTextView3.setVisibility(View.GONE);
        AppCompatImageView appCompatImageView = (AppCompatImageView) baseViewHolder.getView(R.id.iv_gift);
        AppCompatImageView appCompatImageView2 = (AppCompatImageView) baseViewHolder.getView(R.id.ivGiftBg);
        ViewGroup.LayoutParams layoutParams2 = appCompatImageView2.getLayoutParams();
        layoutParams2.width = this.itemWidth;
        // Fixed 110:150 width-to-height ratio. For example, a width of 330 gives a height of 450.
        // Integer division truncates.
        layoutParams2.height = (layoutParams2.width * 150) / 110;
        appCompatImageView2.setLayoutParams(layoutParams2);
        if (giftWallListBean.getLightUp()) {
            String giftIcon = giftWallListBean.getGiftIcon();
            FloatingApplication floatingApplication = FloatingApplication.getInstance();
            ImageLoader.load(floatingApplication, giftIcon, appCompatImageView, null);
            // A lit gift still below its standard shows "obtained/standard". Otherwise only "x"
            // plus the count is shown.
            if (giftWallListBean.getObtainNum() < giftWallListBean.getLightUpStandard()) {
                appCompatTextView3.setVisibility(View.VISIBLE);
                appCompatTextView2.setText(giftWallListBean.getObtainNum() + "/");
                ExtKt.color(appCompatTextView2, R.color.white);
                appCompatTextView3.setText(String.valueOf(giftWallListBean.getLightUpStandard()));
                ExtKt.color(appCompatTextView3, R.color.white);
            } else {
                appCompatTextView2.setText("x" + giftWallListBean.getObtainNum());
                ExtKt.color(appCompatTextView2, R.color.white);
            }
            ExtKt.color(appCompatTextView, R.color.white);
            return;
        }
        // An unlit gift gets a black-and-white icon and always shows the progress counts.
        String giftIcon2 = giftWallListBean.getGiftIcon();
        FloatingApplication floatingApplication2 = FloatingApplication.getInstance();
        ImageLoader.loadBlackWhite(floatingApplication2, giftIcon2, appCompatImageView, null);
        appCompatTextView3.setVisibility(View.VISIBLE);
        appCompatTextView2.setText(giftWallListBean.getObtainNum() + "/");
        ExtKt.color(appCompatTextView2, R.color.white);
        appCompatTextView3.setText(String.valueOf(giftWallListBean.getLightUpStandard()));
        ExtKt.color(appCompatTextView3, R.color.white);
        ExtKt.color(appCompatTextView, R.color.white);
    }

    // Default width: three items per row with 52dp of total spacing.
    public UserHonorGiftWallAdapter(int itemWidth, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? (DensityUtil.getScreenWidth() - DensityUtil.dp2px2(52)) / 3 : itemWidth);
    }
}
