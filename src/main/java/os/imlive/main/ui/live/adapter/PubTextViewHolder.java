/*
 * Holds the views of a plain chat text row: the sender portrait with headwear, the text inside its content bubble and the vip/border decorations.
 * PubAdapter fills them in its binder for this holder.
 */
package os.imlive.main.ui.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.main.R;

public class PubTextViewHolder extends RecyclerView.ViewHolder {
    public View liveMeassageLayout;
    public View userPortraitLayout;
    public CircleImageView userPortrait;
    public ImageView headwear;
    public LinearLayoutCompat contentLl;
    public TextView textTv;
    public ImageView ivTopLeft;
    public ImageView ivBottomRight;
    public ImageView ivVipTop;
    public ImageView ivVipBottom;

    public PubTextViewHolder(View view) {
        super(view);
        liveMeassageLayout = view.findViewById(R.id.live_message_layout);
        userPortraitLayout = view.findViewById(R.id.user_portrait_layout);
        userPortrait = view.findViewById(R.id.user_portrait);
        headwear = view.findViewById(R.id.iv_headwear);
        contentLl = view.findViewById(R.id.content_ll);
        textTv = view.findViewById(R.id.item_pub_text_tv_text);
        ivTopLeft = view.findViewById(R.id.iv_top_left);
        ivBottomRight = view.findViewById(R.id.iv_bottom_right);
        ivVipTop = view.findViewById(R.id.iv_vip_top);
        ivVipBottom = view.findViewById(R.id.iv_vip_bottom);
    }
}
