/*
 * Shows account setting rows of mixed kinds in one list. It registers normal, text and margin row
 * providers, and each row's setting type index chooses which provider renders that row.
 */
package os.imlive.main.ui.me.setting.adapter;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;

import java.util.List;

import os.imlive.main.ui.live.adapter.voiceSetting.entity.ListItemData;
import os.imlive.main.ui.live.adapter.voiceSetting.provider.MarginProvider;
import os.imlive.main.ui.live.adapter.voiceSetting.provider.NormalProvider;
import os.imlive.main.ui.live.adapter.voiceSetting.provider.TextProvider;

public final class AccountChildAdapter extends BaseProviderMultiAdapter {
    public AccountChildAdapter(List data) {
        super(data);
        addItemProvider(new NormalProvider());
        addItemProvider(new TextProvider());
        addItemProvider(new MarginProvider());
    }

    @Override
    public int getItemType(List data, int position) {
        // Every element must be a ListItemData or the cast throws. The index of its setting type
        // is the view type that selects the provider.
        return ((ListItemData) data.get(position)).getSettingType().getIndex();
    }
}
