/*
 * Holds the views of a text row with its icon outside the bubble, plus the vip/border decorations.
 * PubAdapter fills them in its binder for this holder.
 */
package os.imlive.main.ui.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import os.imlive.main.R;

public class PubStyleIconOutViewHolder extends RecyclerView.ViewHolder {
    public LinearLayoutCompat contentLl;
    public TextView textTv;
    public ImageView ivIcon;
    public ImageView ivTopLeft;
    public ImageView ivBottomRight;
    public ImageView ivVipTop;
    public ImageView ivVipBottom;

    public PubStyleIconOutViewHolder(View view) {
        super(view);
        contentLl = view.findViewById(R.id.content_ll);
        textTv = view.findViewById(R.id.item_pub_text_tv_text);
        ivIcon = view.findViewById(R.id.iv_icon);
        ivTopLeft = view.findViewById(R.id.iv_top_left);
        ivBottomRight = view.findViewById(R.id.iv_bottom_right);
        ivVipTop = view.findViewById(R.id.iv_vip_top);
        ivVipBottom = view.findViewById(R.id.iv_vip_bottom);
    }
}
