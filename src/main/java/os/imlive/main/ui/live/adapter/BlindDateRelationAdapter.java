/*
 * Shows each dating relation filter as one text chip with the relation name, and copies the item's
 * selected flag onto the view's selected state.
 */
package os.imlive.main.ui.live.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.R;
import os.imlive.main.data.model.DatingRelationFilter;

public final class BlindDateRelationAdapter extends BaseQuickAdapter<DatingRelationFilter, BaseViewHolder> {

    public BlindDateRelationAdapter() {
        super(R.layout.item_blinddate_relation);
    }

    @Override
    public void convert(BaseViewHolder holder, DatingRelationFilter item) {
        HTextView v = holder.getView(R.id.htv_relation);
        v.setText(item.getRelationName());
        // Selection is set on every bind, so a recycled chip never keeps the previous item's
        // state.
        v.setSelected(item.getSelected());
    }
}
