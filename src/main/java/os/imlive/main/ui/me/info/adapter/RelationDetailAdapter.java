/*
 * Binds UserRelationDetailBean rows to the item_relation_detail layout. convert sets no per-item
 * data.
 */
package os.imlive.main.ui.me.info.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.main.R;
import os.imlive.main.data.model.UserRelationDetailBean;

public final class RelationDetailAdapter extends BaseQuickAdapter<UserRelationDetailBean, BaseViewHolder> {
    public RelationDetailAdapter() {
        super(R.layout.item_relation_detail);
    }

    @Override
    public void convert(BaseViewHolder holder, UserRelationDetailBean item) {
    }
}
