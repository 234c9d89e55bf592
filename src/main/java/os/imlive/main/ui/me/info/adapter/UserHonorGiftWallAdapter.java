/*
 * Binds gift-wall entries into fixed-width cards whose gift image area is sized to a 110:150
 * width-to-height ratio. Lit entries show the gift icon in full colour and unlit ones show it in
 * black and white. The count text reads "got/needed" while a lit gift is below its standard and
 * "xN" once it meets it, and unlit gifts always use the "got/needed" form. The card width comes
 * from the constructor, and the no-argument form fills in a three-per-row screen share.
 */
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
    /**
     * Pixel width applied to both the card root and the gift background on every bind.
     */
    public final int itemWidth;

    public UserHonorGiftWallAdapter() {
        // Mask bit 1 is set, so the value 0 is ignored and the computed default width is used.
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
        // Layout params are rewritten on every bind, so recycled holders always take this
        // adapter's width.
        ConstraintLayout clParent = baseViewHolder.getView(R.id.cl_parent);
        ViewGroup.LayoutParams layoutParams = clParent.getLayoutParams();
        layoutParams.width = this.itemWidth;
        // The width is fixed and the height follows the content.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        clParent.setLayoutParams(layoutParams);
        AppCompatTextView tvGiftName = baseViewHolder.getView(R.id.tv_gift_name);
        // A null gift name is shown as empty text rather than being passed through.
        tvGiftName.setText(giftWallListBean.getGiftName() == null ? "" : giftWallListBean.getGiftName());
        AppCompatTextView tvGiftCountObtain = baseViewHolder.getView(R.id.tv_gift_count_obtain);
        AppCompatTextView tvGiftCountStandard = baseViewHolder.getView(R.id.tv_gift_count_standard);
        // Hidden first because holders are recycled; only the "got/needed" paths below make it
        // visible again.
        tvGiftCountStandard.setVisibility(View.GONE);
        AppCompatImageView ivGift = baseViewHolder.getView(R.id.iv_gift);
        AppCompatImageView ivGiftBg = baseViewHolder.getView(R.id.ivGiftBg);
        ViewGroup.LayoutParams giftBgParams = ivGiftBg.getLayoutParams();
        giftBgParams.width = this.itemWidth;
        // Integer arithmetic keeps a 110:150 ratio, for example a width of 308 gives 308*150/110 =
        // 420.
        giftBgParams.height = (giftBgParams.width * 150) / 110;
        ivGiftBg.setLayoutParams(giftBgParams);
        if (giftWallListBean.getLightUp()) {
            String giftIcon = giftWallListBean.getGiftIcon();
            FloatingApplication floatingApplication = FloatingApplication.getInstance();
            ImageLoader.load(floatingApplication, giftIcon, ivGift, null);
            // Below the standard, two-part progress is shown, for example 3 obtained of 10 gives
            // "3/" and "10".
            if (giftWallListBean.getObtainNum() < giftWallListBean.getLightUpStandard()) {
                tvGiftCountStandard.setVisibility(View.VISIBLE);
                tvGiftCountObtain.setText(giftWallListBean.getObtainNum() + "/");
                ExtKt.color(tvGiftCountObtain, R.color.white);
                tvGiftCountStandard.setText(String.valueOf(giftWallListBean.getLightUpStandard()));
                ExtKt.color(tvGiftCountStandard, R.color.white);
            } else {
                // At or above the standard, only the total is shown, for example "x12".
                tvGiftCountObtain.setText("x" + giftWallListBean.getObtainNum());
                ExtKt.color(tvGiftCountObtain, R.color.white);
            }
            ExtKt.color(tvGiftName, R.color.white);
            // Returning here keeps the unlit styling below from running for lit gifts.
            return;
        }
        // Unlit gifts always show "got/needed", even when the obtained count already reaches the
        // standard.
        String giftIcon = giftWallListBean.getGiftIcon();
        FloatingApplication floatingApplication = FloatingApplication.getInstance();
        ImageLoader.loadBlackWhite(floatingApplication, giftIcon, ivGift, null);
        tvGiftCountStandard.setVisibility(View.VISIBLE);
        tvGiftCountObtain.setText(giftWallListBean.getObtainNum() + "/");
        ExtKt.color(tvGiftCountObtain, R.color.white);
        tvGiftCountStandard.setText(String.valueOf(giftWallListBean.getLightUpStandard()));
        ExtKt.color(tvGiftCountStandard, R.color.white);
        ExtKt.color(tvGiftName, R.color.white);
    }

    // Default width: three items per row with 52dp of total spacing.
    public UserHonorGiftWallAdapter(int itemWidth, int mask, DefaultConstructorMarker marker) {
        // Bit 1 of the mask selects the default. For example, if the screen is 1080 px and 52dp
        // converts to 156 px, each item gets (1080-156)/3 = 308 px.
        this((mask & 1) != 0 ? (DensityUtil.getScreenWidth() - DensityUtil.dp2px2(52)) / 3 : itemWidth);
    }
}
