/*
 * Binds image rows with the item_voice_setting_image layout. It sets the type name, loads the
 * item's image URL into the portrait view through GlideUtils, and toggles the audit status label
 * from coverAuditStatus. A tap passes the position to the optional click callback. A payload bind
 * repeats the full update only when the image payload is among the payloads.
 */
package os.imlive.main.ui.live.adapter.voiceSetting.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import os.imlive.main.R;
import os.imlive.main.ui.live.adapter.voiceSetting.ConstantKt;
import os.imlive.main.ui.live.adapter.voiceSetting.Image;
import os.imlive.main.ui.live.adapter.voiceSetting.entity.ListItemData;

import app.util.GlideUtils;

public final class ImageProvider extends BaseItemProvider<ListItemData> {
    private void update(BaseViewHolder helper, ListItemData data) {
        ((TextView) helper.getView(R.id.tvTypeName)).setText(data.getTypeName());
        // A null URL is replaced by an empty string before loading.
        GlideUtils.loadKeepingCurrentDrawable(getContext(), data.getImageUrl() == null ? "" : data.getImageUrl(), ((ImageView) helper.getView(R.id.civ_user_portrait)));
        helper.setVisible(R.id.tvCoverAuditStatus, data.getCoverAuditStatus());
    }

    @Override
    public int getItemViewType() {
        return Image.INSTANCE.getIndex();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_voice_setting_image;
    }

    @Override
    public void onChildClick(@NotNull BaseViewHolder helper, @NotNull View view, @NotNull ListItemData data, int position) {
        super.onChildClick(helper, view, data, position);
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, @NotNull ListItemData data, int position) {
        // A tap does nothing unless the item carries a click callback.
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
        // Non-integer payloads are skipped, and the search ends at the first 902. For example,
        // ["x", 902] redraws the row, while [901] leaves it unchanged.
        boolean add = false;
        for (Object payload : payloads) {
            if (payload instanceof Integer) {
                add = ConstantKt.ITEM_IMAGE_PAYLOAD == (int) payload;
                if (add) {
                    break;
                }
            }
        }
        if (add) {// 刷新图片
            update(helper, item);
        }
    }
}
