/*
 * Binds each MyListDate row to the item_my_list layout, putting its image resource id into the
 * icon view and its text into the label.
 */
package os.imlive.main.ui.me.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.main.R;
import os.imlive.main.data.model.MyListDate;

public final class MyListAdapter extends BaseQuickAdapter<MyListDate, BaseViewHolder> {

    public MyListAdapter() {
        super(R.layout.item_my_list);
    }

    @Override
    public void convert(BaseViewHolder holder, MyListDate item) {
        holder.setImageResource(R.id.imv_item_my, item.getImv());
        holder.setText(R.id.tv_item_my, item.getText());
    }
}
