/*
 * Renders the privacy settings list as rows of mixed kinds. It registers seven row providers
 * (normal, image, text, check, radio, title and margin) and picks one for each row from the item's
 * setting type index.
 */
package os.imlive.main.ui.me.setting.adapter;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;

import java.util.List;

import os.imlive.main.ui.live.adapter.voiceSetting.entity.ListItemData;
import os.imlive.main.ui.live.adapter.voiceSetting.provider.CheckProvider;
import os.imlive.main.ui.live.adapter.voiceSetting.provider.ImageProvider;
import os.imlive.main.ui.live.adapter.voiceSetting.provider.MarginProvider;
import os.imlive.main.ui.live.adapter.voiceSetting.provider.NormalProvider;
import os.imlive.main.ui.live.adapter.voiceSetting.provider.RadioProvider;
import os.imlive.main.ui.live.adapter.voiceSetting.provider.TextProvider;
import os.imlive.main.ui.live.adapter.voiceSetting.provider.TitleProvider;

public final class PrivacySettingAdapter extends BaseProviderMultiAdapter{

    public PrivacySettingAdapter( List data) {
        super(data);
        addItemProvider( new NormalProvider());
        addItemProvider(new ImageProvider());
        addItemProvider(new TextProvider());
        addItemProvider(new CheckProvider());
        addItemProvider(new RadioProvider());
        addItemProvider(new TitleProvider());
        addItemProvider(new MarginProvider());
    }

    @Override
    public int getItemType( List data,  int position) {
        // Every element must be a ListItemData or the cast throws. The index of its setting type
        // is the view type used to choose the provider.
        return ((ListItemData)data.get(position)).getSettingType().getIndex();
    }

}
