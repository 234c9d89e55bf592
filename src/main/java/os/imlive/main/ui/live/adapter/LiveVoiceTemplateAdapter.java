/*
 * Binds each RoomTemplate to a tile in the room-template picker, where the template type picks the
 * icon. The tile whose mode matches the room mode held by the LiveVoiceManager singleton is drawn
 * larger with its mask hidden, and every other tile stays small under a visible mask. Selection is
 * read from the manager at bind time, so the highlight moves only when items are rebound after the
 * room mode changes.
 */
package os.imlive.main.ui.live.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.framework.view.shape.widget.HView;
import os.imlive.main.R;
import os.imlive.main.data.model.RoomTemplate;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.ui.live.manager.LiveVoiceManager;
import os.imlive.main.ui.live.widget.voice.RoomMode;

import kotlin.jvm.internal.Intrinsics;

public final class LiveVoiceTemplateAdapter extends BaseQuickAdapter<RoomTemplate, BaseViewHolder> {
    //实例化LiveVoiceTemplateAdapter
    public LiveVoiceTemplateAdapter() {
        super(R.layout.item_blinddate_template);
    }

    /**
     * 设置模板图标，并放大当前房间模式对应的模板
     */
    @Override
    public void convert(BaseViewHolder holder, RoomTemplate item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        AppCompatTextView tvTemplateName = holder.getView(R.id.actv_template_name);
        AppCompatImageView ivTemplateIcon = holder.getView(R.id.aciv_template_icon);
        ConstraintLayout llTemplate = holder.getView(R.id.llc_template);
        HView masking = holder.getView(R.id.masking);
        // Types 0, 1 and 2 map to the chat, blind-date and cross-fight icons; any other type
        // leaves whatever image the recycled view already showed.
        if (item.getTemplateType() == 0)
            ivTemplateIcon.setImageResource(R.mipmap.ic_template_chat);
        else  if (item.getTemplateType() == 1)
            ivTemplateIcon.setImageResource(R.mipmap.ic_template_blinddate);
        else  if (item.getTemplateType() == 2)
            ivTemplateIcon.setImageResource(R.mipmap.ic_template_cross_fight);

        RoomMode mode = RoomMode.Companion.find(item.getTemplateType());
        // RoomMode.Companion.find turns the same integer type into a RoomMode, which is compared
        // by identity with the manager's current mode.
        boolean selected = mode == LiveVoiceManager.Companion.getInstance().getRoomMode();
        ViewGroup.LayoutParams params = llTemplate.getLayoutParams();
        if (params != null){
            // Selected tiles measure 104×90… no: selected tiles are 104 dp wide and 112 dp high,
            // others 81 by 90 dp; when the tile has no layout params its size is left unchanged.
            params.width = ExtKt.dp(selected ? 104 : 81);
            params.height = ExtKt.dp(selected ? 112 : 90);
        }
        masking.setVisibility(selected ? View.GONE : View.VISIBLE);
    }
}
