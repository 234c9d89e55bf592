/*
 * Multi-type list adapter for voice setting rows. Each ListItemData names a VoiceSettingType, and
 * that type's index becomes the RecyclerView view type. The library then hands binding to the
 * registered provider whose getItemViewType returns that same index.
 */
package os.imlive.main.ui.live.adapter.voiceSetting;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import os.imlive.main.ui.live.adapter.voiceSetting.entity.ListItemData;
import os.imlive.main.ui.live.adapter.voiceSetting.provider.CheckProvider;
import os.imlive.main.ui.live.adapter.voiceSetting.provider.ImageCoverProvider;
import os.imlive.main.ui.live.adapter.voiceSetting.provider.ImageProvider;
import os.imlive.main.ui.live.adapter.voiceSetting.provider.NormalProvider;
import os.imlive.main.ui.live.adapter.voiceSetting.provider.RadioProvider;
import os.imlive.main.ui.live.adapter.voiceSetting.provider.TextProvider;

public final class VoiceSettingAdapter extends BaseProviderMultiAdapter<ListItemData> {

    public VoiceSettingAdapter(List data) {
        super(data);
        // A row is bound by the provider whose getItemViewType equals the row's type index, so a
        // row with settingType Radio (index 4) is bound by RadioProvider.
        addItemProvider(new NormalProvider());
        addItemProvider(new ImageProvider());
        addItemProvider(new TextProvider());
        addItemProvider(new CheckProvider());
        addItemProvider(new RadioProvider());
        addItemProvider(new ImageCoverProvider());

    }

    @Override
    public int getItemType(@NotNull List<? extends ListItemData> data, int position) {
        // Throws if position is outside data or if the item's settingType is null.
        return data.get(position).getSettingType().getIndex();
    }
}
