/*
 * Shows a grid of gifts, each with icon, name and price, sized from a fixed cell width. The cell
 * whose gift matches selectGiftUid gets a highlighted background and all others are transparent,
 * so the selection lives only in this adapter field.
 */
package os.imlive.main.ui.live.adapter;

import android.graphics.Color;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.main.R;
import os.imlive.main.data.model.Gift;
import os.imlive.main.loader.ImageLoader;

public class SelectGiftAdapter  extends BaseQuickAdapter<Gift, BaseViewHolder> {

    /**
     * Starts at 0 until set; a row is highlighted when item.isEqual returns true for this value.
     */
    public long selectGiftUid;

    public int width;
    public FragmentActivity context;

    public SelectGiftAdapter(FragmentActivity context,int width) {
        super(R.layout.item_select_gift_view);
        this.width = width;
        this.context = context;
    }

    /**
     * Only stores the value: rows already on screen keep their old background until they are bound
     * again.
     */
    public void setSelectGiftUid(long selectGiftUid) {
        this.selectGiftUid = selectGiftUid;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Gift item) {
        AppCompatImageView ivImg = helper.getView(R.id.iv_img);
        AppCompatTextView tvName = helper.getView(R.id.tv_name);
        AppCompatTextView tvPrice = helper.getView(R.id.tv_price);
        ImageLoader.loadRect(getContext(), item.getIconUrl(), ivImg);
        // Both branches set the background, so a recycled cell never keeps a previous highlight.
        LinearLayout llyRoot = helper.getView(R.id.lly_view);
        if (item.isEqual(selectGiftUid)){
            llyRoot.setBackgroundResource(R.drawable.bg_9437e7_05_5);
        }else {
            llyRoot.setBackgroundColor(Color.TRANSPARENT);
        }

        tvName.setText(item.getName());
        tvPrice.setText(" "+item.getPrice());

        // The cast requires lly_view's parent in the layout to be a LinearLayoutCompat. Height is
        // 1.4 times the width, so a width of 200 gives a cell 280 tall.
        LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) llyRoot.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = (int)(width * 1.4);
        llyRoot.setLayoutParams(layoutParams);
    }
}
