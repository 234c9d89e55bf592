/*
 * The anchor's wish list in a live room: one row per wished gift with its icon, name and amount,
 * and what the anchor gives back. Viewers get a "help complete" button on each row; the anchor,
 * looking at the own list, does not.
 */
package os.imlive.main.ui.live.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.GlideUtils;
import os.imlive.main.R;
import os.imlive.main.data.model.WishListInfo;

public class WishListAdapter extends BaseQuickAdapter<WishListInfo.WishListItem, BaseViewHolder> {

    public final boolean isAnchor;

    public WishListAdapter(boolean isAnchor) {
        super(R.layout.item_wish_list_view);
        this.isAnchor = isAnchor;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, WishListInfo.WishListItem item) {
        GlideUtils.loadPlainImage(getContext(), item.getGiftUrl(), (ImageView) helper.getView(R.id.iv_wish_gift));
        helper.setText(R.id.tv_wish_gift_name, getContext().getString(R.string.wish_gift_amount,
                item.getGiftName() == null ? "" : item.getGiftName(), item.getAmount()));
        // Without a repay the line is hidden instead of showing an empty "回报：".
        boolean hasRepay = !TextUtils.isEmpty(item.getRepayName());
        helper.setText(R.id.tv_wish_repay, hasRepay ? getContext().getString(R.string.wish_repay, item.getRepayName()) : "");
        helper.getView(R.id.tv_wish_repay).setVisibility(hasRepay ? View.VISIBLE : View.GONE);
        helper.getView(R.id.tv_help_ta_done).setVisibility(isAnchor ? View.GONE : View.VISIBLE);
    }
}
