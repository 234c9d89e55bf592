/*
 * Holds the views of a styled (vip, guard, true-love, red-packet) text row with its background layout and decorations.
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

/**
 * Public, non-final fields are read directly by the binder; with fifteen views this is the richest
 * of the text holders apart from the dragon-activity row.
 */
public class PubTextBackgroundViewHolder extends RecyclerView.ViewHolder {
    public View textBackgroundLayout;
    public View userPortraitLayout;
    public CircleImageView userPortrait;
    public ImageView headwear;
    public LinearLayoutCompat contentLl;
    public TextView textTv;
    /**
     * prizeImage is bound to iv_prize, so its field name differs from its id.
     */
    public ImageView prizeImage;
    public ImageView ivIcTrueLove;
    public ImageView ivRedPacketTop;
    public ImageView ivTopLeft;
    public ImageView ivBottomRight;
    /**
     * There are two vip pairs: ivVipTop and ivVipBottom sit outside the bubble, while
     * ivVipTopContent and ivVipBottomContent come from the *_content ids inside it.
     */
    public ImageView ivVipTop;
    public ImageView ivVipBottom;
    public ImageView ivVipTopContent;
    public ImageView ivVipBottomContent;

    /**
     * Each lookup runs once per holder; any of the fifteen ids missing from the layout leaves its
     * field null.
     */
    public PubTextBackgroundViewHolder(View view) {
        super(view);
        textBackgroundLayout = view.findViewById(R.id.text_background_layout);
        userPortraitLayout = view.findViewById(R.id.user_portrait_layout);
        userPortrait = view.findViewById(R.id.user_portrait);
        headwear = view.findViewById(R.id.iv_headwear);
        contentLl = view.findViewById(R.id.content_ll);
        textTv = view.findViewById(R.id.item_pub_text_tv_text);
        prizeImage = view.findViewById(R.id.iv_prize);
        ivIcTrueLove = view.findViewById(R.id.iv_ic_true_love);
        ivRedPacketTop = view.findViewById(R.id.iv_red_packet_top);
        ivTopLeft = view.findViewById(R.id.iv_top_left);
        ivBottomRight = view.findViewById(R.id.iv_bottom_right);
        ivVipTop = view.findViewById(R.id.iv_vip_top);
        ivVipBottom = view.findViewById(R.id.iv_vip_bottom);
        ivVipTopContent = view.findViewById(R.id.iv_vip_top_content);
        ivVipBottomContent = view.findViewById(R.id.iv_vip_bottom_content);
    }
}
