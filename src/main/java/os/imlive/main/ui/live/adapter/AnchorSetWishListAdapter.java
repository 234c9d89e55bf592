/*
 * Fills each wish list row with its repay method, gift name, gift image loaded through
 * ImageLoader, and amount, taken straight from the WishListItem.
 */
package os.imlive.main.ui.live.adapter;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.main.R;
import os.imlive.main.data.model.WishListInfo;
import os.imlive.main.loader.ImageLoader;

public class AnchorSetWishListAdapter extends BaseQuickAdapter<WishListInfo.WishListItem, BaseViewHolder> {

    public AnchorSetWishListAdapter() {
        super(R.layout.item_anchor_wish_list_view);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, WishListInfo.WishListItem item) {
        int indexOf = getData().indexOf(item);
        AppCompatImageView ivDelete = baseViewHolder.getView(R.id.iv_delete);
        AppCompatTextView tvNumber = baseViewHolder.getView(R.id.tv_number);
        AppCompatTextView tvRepay = baseViewHolder.getView(R.id.tv_repay_mode);
        AppCompatTextView tvName = baseViewHolder.getView(R.id.tv_name);
        AppCompatImageView ivImage = baseViewHolder.getView(R.id.iv_image);

        // The labels are joined by plain string concatenation, so a null repay name or amount
        // shows as the text "null" after the prefix.
        tvRepay.setText("报答方式：" + item.getRepayName());
        tvName.setText(item.getGiftName());
        ImageLoader.load(getContext(), item.getGiftUrl(), ivImage);
        tvNumber.setText("数量：" + item.getAmount());
    }
}
