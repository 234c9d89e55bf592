/*
 * Binds the heading rows of the voice setting list. The view type comes from Title's index, and
 * each bind writes only the item's type name, with no click handling.
 */
package os.imlive.main.ui.live.adapter.voiceSetting.provider;

import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.main.R;
import os.imlive.main.ui.live.adapter.voiceSetting.Title;
import os.imlive.main.ui.live.adapter.voiceSetting.entity.ListItemData;

/**
 * A group heading: only the item's name.
 */
public final class TitleProvider extends BaseItemProvider<ListItemData> {

    @Override
    public int getItemViewType() {
        // Rows whose type resolves to this value are drawn with the title layout below.
        return Title.INSTANCE.getIndex();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_voice_setting_title;
    }

    @Override
    public void convert(BaseViewHolder helper, ListItemData item) {
        ((TextView) helper.getView(R.id.tvTypeName)).setText(item.getTypeName());
    }
}
