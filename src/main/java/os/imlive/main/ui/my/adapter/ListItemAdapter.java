/*
 * Shows each ListItem as a row of the item_list layout, with BaseQuickAdapter creating and
 * recycling the holders.
 */
package os.imlive.main.ui.my.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import os.imlive.main.R;
import os.imlive.main.data.model.ListItem;

public final class ListItemAdapter extends BaseQuickAdapter<ListItem, BaseViewHolder> {

    public ListItemAdapter(List<ListItem> listItems) {
        super(R.layout.item_list, listItems);
    }

    @Override
    public void convert(BaseViewHolder holder, ListItem item) {
        holder.setText(R.id.actvTitle, item.getTitle());
        holder.setText(R.id.actvDesp, item.getDesp());
    }
}
