/*
 * Draws the message-type tabs from MsgType items. The item whose position equals this adapter's
 * position field gets white text, the selected background and its on-icon, and every other item
 * gets grey text, the normal background and its off-icon. Each tab also shows a "+count" badge
 * unless its count is zero. To change the selection, callers call setPosition and then rebind,
 * since nothing here refreshes the rows.
 */
package os.imlive.main.ui.live.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.main.R;

import kotlin.jvm.internal.Intrinsics;

public final class MsgTypeAdapter extends BaseQuickAdapter<MsgType, BaseViewHolder> {
    /**
     * Holds the selected MsgType.position, not a row index; if no item carries this value, no tab
     * is highlighted.
     */
    public int position;

    public final int getPosition() {
        return position;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    //实例化MsgTypeAdapter
    public MsgTypeAdapter() {
        super(R.layout.item_msg_type);
    }


    @Override
    public void convert(BaseViewHolder holder, MsgType item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        TextView tvText = holder.getView(R.id.tv_content);
        ImageView imvIcon = holder.getView(R.id.imv_icon);
        LinearLayout llView = holder.getView(R.id.ll_content);
        TextView tvCount = holder.getView(R.id.tv_count);

        tvText.setText(item.getText());
        Drawable drawable;
        if (this.position == item.getPosition()) {
            tvText.setTextColor(getContext().getResources().getColor(R.color.white));
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.bg_item_msg_type);
        } else {
            tvText.setTextColor(getContext().getResources().getColor(R.color.color_C5C5C6));
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.bg_item_msg_type_nomal);
        }
        llView.setBackground(drawable);
        Integer icon;
        if (this.position == item.getPosition()){
            icon = item.getOnIcon();
        }else {
            icon = item.getOffIcon();
        }
        // A null icon leaves the recycled ImageView showing its previous image.
        if (icon != null)
            imvIcon.setImageResource(icon);
        // Only an exact count of 0 hides the badge; a count of 3 shows "+3".
        if (item.getCount() != null && item.getCount() == 0) {
            tvCount.setVisibility(View.GONE);
        } else {
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText("+" + item.getCount());
        }
    }
}
