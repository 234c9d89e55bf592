/*
 * Binds plain text rows, putting the type name, text and description into three TextViews. A tap
 * forwards the position to the item's optional click callback. A partial bind redraws all three
 * texts only when the normal payload is among the payloads; any other payload leaves the row as it
 * is.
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
import os.imlive.main.ui.live.adapter.voiceSetting.Normal;
import os.imlive.main.ui.live.adapter.voiceSetting.entity.ListItemData;

public final class NormalProvider extends BaseItemProvider<ListItemData> {

    private void update(BaseViewHolder helper, ListItemData data) {
        ((TextView) helper.getView(R.id.tvTypeName)).setText(data.getTypeName());
        ((TextView) helper.getView(R.id.tvText)).setText(data.getText());
        ((TextView) helper.getView(R.id.tvDesc)).setText(data.getDesc());
    }

    @Override
    public int getItemViewType() {
        return Normal.INSTANCE.getIndex();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_voice_setting_normal;
    }

    @Override
    public void onChildClick(@NotNull BaseViewHolder helper, @NotNull View view, @NotNull ListItemData data, int position) {
        super.onChildClick(helper, view, data, position);
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, @NotNull ListItemData data, int position) {
        // Without a click callback the tap is ignored.
        if (data.getClick() != null) {
            data.getClick().invoke(position);
        }
    }

    @Override
    public void convert(BaseViewHolder helper, ListItemData item) {
        update(helper, item);
    }

    @Override
    public void convert(BaseViewHolder helper, ListItemData item, List<?> payloads) {
        // The search ends at the first normal payload, and non-integer payloads are skipped. For
        // example, ["x", 901] still redraws the row.
        boolean add = false;
        for (Object payload : payloads) {
            if (payload instanceof Integer) {
                add = ConstantKt.ITEM_NORMAL_PAYLOAD == (int) payload;
                if (add) {
                    break;
                }
            }
        }
        if (add) {// 刷新文本
            update(helper, item);
        }
    }
}
