/*
 * Binds switch rows. It shows the type name and text, sets a SlideSwitch to the item's isCheck
 * value, and reports user toggles through the item's checkChange callback together with the
 * adapter position. A full bind also calls the item's init callback with the current state. A
 * partial bind with the text payload updates only the text, and one with the radio payload updates
 * only the switch state.
 */
package os.imlive.main.ui.live.adapter.voiceSetting.provider;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.Objects;

import os.imlive.main.R;
import os.imlive.main.ui.live.adapter.voiceSetting.Check;
import os.imlive.main.ui.live.adapter.voiceSetting.ConstantKt;
import os.imlive.main.ui.live.adapter.voiceSetting.entity.ListItemData;
import os.imlive.main.ui.widget.SlideSwitch;

public final class CheckProvider extends BaseItemProvider<ListItemData> {
    /**
     * The listener is installed again on every bind because the holder's views may now show a
     * different item. The listener captures this data and reads the holder's adapter position only
     * when it fires.
     */
    private void update(BaseViewHolder helper, final ListItemData data) {
        ((TextView) helper.getView(R.id.tvTypeName)).setText(data.getTypeName());
        ((TextView) helper.getView(R.id.tvText)).setText(data.getText());
        final SlideSwitch switchMessage = (SlideSwitch) helper.getView(R.id.switch_message);

        SlideSwitch.SlideListener slideListener = new SlideSwitch.SlideListener() {
            @Override
            public void close() {
                //关闭了
                if (data.getCheckChange() != null) {
                    data.getCheckChange().invoke(false, helper.getAdapterPosition());
                }
            }

            @Override
            public void open() {
                //打开了
                if (data.getCheckChange() != null) {
                    data.getCheckChange().invoke(true, helper.getAdapterPosition());
                }
            }
        };

        switchMessage.setSlideListener(slideListener);
        switchMessage.setState(data.isCheck());
        // Runs on every full bind with the current state and position, so it runs again each time
        // the row is rebound, not only once.
        data.getInit().invoke(data.isCheck(), helper.getAdapterPosition());
    }

    @Override
    public int getItemViewType() {
        return Check.INSTANCE.getIndex();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_voice_setting_check;
    }

    @Override
    public void onChildClick(@NotNull BaseViewHolder helper, @NotNull View view, @NotNull ListItemData data, int position) {
        super.onChildClick(helper, view, data, position);
    }

    /**
     * Row taps do nothing here; state changes come only from the switch listener.
     */
    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, @NotNull ListItemData data, int position) {
    }

    @Override
    public void convert(BaseViewHolder helper, final ListItemData item) {
        update(helper, item);
    }

    @Override
    public void convert(BaseViewHolder helper, ListItemData item, List<?> payloads) {
        // Each payload is checked in turn, so a batch holding both keys updates the text and the
        // switch without a full rebind. Any other payload is ignored, and if none match, nothing
        // is redrawn.
        for (Object payload : payloads) {
            if (Objects.equals(payload, ConstantKt.ITEM_TEXT_PAYLOAD)) {// 刷新KEY
                ((TextView) helper.getView(R.id.tvText)).setText(item.getText());
            } else if (Objects.equals(payload, ConstantKt.ITEM_RADIO_PAYLOAD)) {// 刷新KEY
                final SlideSwitch switchMessage = (SlideSwitch) helper.getView(R.id.switch_message);
                switchMessage.setState(item.isCheck());
            }
        }
    }
}
