/*
 * Draws one cell per relation level. Each cell's root is forced to a width set by the caller. The
 * cell shows the threshold value and its unit, the level title, and a heart that is colored once
 * the user's level has reached the cell's level. The first position is special-cased: it shows a
 * zero value and a colored heart whatever the data holds.
 */
package os.imlive.main.ui.live.adapter;

import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.main.R;
import os.imlive.main.data.model.BlindDateRelationValue;
import os.imlive.main.util.NumberFormater;

public final class BlindDateRelationValueAdapter extends BaseQuickAdapter<BlindDateRelationValue, BaseViewHolder> {
    /**
     * Width in pixels applied to each cell's root layout inside convert, so a new value through
     * setItemWidth only reaches cells bound after the change.
     */
    public int itemWidth;

    public BlindDateRelationValueAdapter(int itemWidth) {
        super(R.layout.item_blinddate_relation_value);
        this.itemWidth = itemWidth;
    }

    public final int getItemWidth() {
        return itemWidth;
    }

    public final void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    @Override
    public void convert(BaseViewHolder holder, BlindDateRelationValue item) {
        LinearLayoutCompat parent = holder.getView(R.id.llc_parent);
        ViewGroup.LayoutParams params = parent.getLayoutParams();
        params.width = itemWidth;
        parent.setLayoutParams(params);
        // 值
        AppCompatTextView tv = holder.getView(R.id.actv_relation_value);
        AppCompatTextView unit = holder.getView(R.id.actv_relation_value_unit);

        // Position 0 shows 0 in place of the item's value. NumberFormater writes the formatted
        // number into tv and its unit into unit.
        NumberFormater.countFormatKAndM(holder.getAdapterPosition() == 0 ? 0L : item.getValue(), tv, unit);

        // 称号
        holder.setText(R.id.actv_relation_value_level, item.getName());
        // ♥
        if (item.getLevel() <= item.getUserLevel()) {
            // For example, level 3 against user level 5 gives the colored heart, and level 6
            // against user level 5 gives the gray one.
            holder.setImageResource(R.id.aciv_relation_love, R.mipmap.ic_realtion_love);
        } else {
            holder.setImageResource(R.id.aciv_relation_love, R.mipmap.ic_realtion_love_gray);
        }

        // Runs after the level comparison and overrides it, so the first cell's heart stays
        // colored even when getLevel() is above getUserLevel().
        if (holder.getAdapterPosition() == 0) {
            holder.setImageResource(R.id.aciv_relation_love, R.mipmap.ic_realtion_love);
        }
    }
}
