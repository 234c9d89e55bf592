/*
 * Binds the text rows of the voice setting list in a multi-type adapter. Its view type comes from
 * Text's index. A full bind writes both the name and the current value. A partial bind with the
 * text payload rewrites only the value line. A click passes the adapter position to the item's
 * click callback.
 */
package os.imlive.main.ui.live.adapter.voiceSetting.provider;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import os.imlive.main.R;
import os.imlive.main.ui.live.adapter.voiceSetting.ConstantKt;
import os.imlive.main.ui.live.adapter.voiceSetting.Text;
import os.imlive.main.ui.live.adapter.voiceSetting.entity.ListItemData;

/**
 * A row with a name and its current value; a click hands the row position to the item's click.
 */
public final class TextProvider extends BaseItemProvider<ListItemData> {

    @Override
    public int getItemViewType() {
        // The adapter routes a row to this provider when the row's type equals this value, so it
        // must stay equal to the index that ListItemData's settingType resolves to.
        return Text.INSTANCE.getIndex();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_voice_setting_text;
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, @NotNull ListItemData data, int position) {
        if (data.getClick() != null) {
            // The position is boxed to an Integer, and that is how it reaches the callback's Any
            // parameter.
            data.getClick().invoke(position);
        }
    }

    @Override
    public void convert(BaseViewHolder helper, ListItemData item) {
        ((TextView) helper.getView(R.id.tvTypeName)).setText(item.getTypeName());
        ((TextView) helper.getView(R.id.tvText)).setText(item.getText());
    }

    @Override
    public void convert(BaseViewHolder helper, ListItemData item, List<?> payloads) {
        for (Object payload : payloads) {
            // Any other payload is ignored, and the name line is never rebound on this path, so a
            // notify with a different payload leaves the row as it was.
            if (payload instanceof Integer && ConstantKt.ITEM_TEXT_PAYLOAD == (int) payload) {// 刷新文本
                ((TextView) helper.getView(R.id.tvText)).setText(item.getText());
            }
        }
    }
}
