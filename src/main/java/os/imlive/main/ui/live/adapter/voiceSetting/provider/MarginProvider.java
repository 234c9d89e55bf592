/*
 * Binds spacer rows. It fills the fl_view block with the item's color and sets the block's height
 * from the item's margin, converted from dp to pixels.
 */
package os.imlive.main.ui.live.adapter.voiceSetting.provider;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.main.R;
import os.imlive.main.ui.live.adapter.voiceSetting.Margin;
import os.imlive.main.ui.live.adapter.voiceSetting.entity.ListItemData;
import os.imlive.main.util.DensityUtil;

public final class MarginProvider extends BaseItemProvider<ListItemData> {

    @Override
    public int getItemViewType() {
        return Margin.INSTANCE.getIndex();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_view_margin;
    }

    @Override
    public void convert(BaseViewHolder helper, ListItemData item) {
        View viewById = helper.getView(R.id.fl_view);
        viewById.setBackground(new ColorDrawable(item.getColor()));
        // The height is written into the existing layout params, so a margin of 10 becomes
        // DensityUtil.dp2px(10) pixels.
        viewById.getLayoutParams().height = DensityUtil.dp2px(item.getMargin());
    }
}
