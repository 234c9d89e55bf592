/*
 * Holds the views of an hmoji expression row: the sender portrait with headwear, the text and the vip/border decorations.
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
 * Views are found once and kept in private final fields behind getters, so a binder reads them per
 * bind without repeated lookups.
 */
public class PubExpressionViewHolder extends RecyclerView.ViewHolder {
    /**
     * live_message_layout is the row's outer container, separate from the content_ll bubble inside
     * it.
     */
    private final View liveMessageLayout;
    private final View userPortraitLayout;
    /**
     * The portrait is a CircleImageView, so an image set on it is drawn clipped to a circle.
     */
    private final CircleImageView civUserPortrait;
    private final ImageView ivHeadwear;
    private final LinearLayoutCompat contentLl;
    private final TextView itemPubTextTvText;
    /**
     * Only two corner icons exist here, top-left and bottom-right, unlike the six border icons of
     * the custom rows.
     */
    private final ImageView ivTopLeft;
    private final ImageView ivBottomRight;
    /**
     * The vip top and bottom images are looked up apart from the corner icons, so each pair can be
     * shown or hidden independently.
     */
    private final ImageView ivVipTop;
    private final ImageView ivVipBottom;

    /**
     * Each of the ten lookups yields null if the given layout lacks that id; nothing here guards
     * against it.
     */
    public PubExpressionViewHolder(View view) {
        super(view);
        liveMessageLayout = view.findViewById(R.id.live_message_layout);
        userPortraitLayout = view.findViewById(R.id.user_portrait_layout);
        civUserPortrait = view.findViewById(R.id.user_portrait);
        ivHeadwear = view.findViewById(R.id.iv_headwear);
        contentLl = view.findViewById(R.id.content_ll);
        itemPubTextTvText = view.findViewById(R.id.item_pub_text_tv_text);
        ivTopLeft = view.findViewById(R.id.iv_top_left);
        ivBottomRight = view.findViewById(R.id.iv_bottom_right);
        ivVipTop = view.findViewById(R.id.iv_vip_top);
        ivVipBottom = view.findViewById(R.id.iv_vip_bottom);
    }

    /**
     * Each getter returns the same view instance the constructor found, for the holder's whole
     * life.
     */
    public View getLiveMessageLayout() {
        return liveMessageLayout;
    }

    public View getUserPortraitLayout() {
        return userPortraitLayout;
    }

    public CircleImageView getCivUserPortrait() {
        return civUserPortrait;
    }

    public ImageView getIvHeadwear() {
        return ivHeadwear;
    }

    public LinearLayoutCompat getContentLl() {
        return contentLl;
    }

    public TextView getItemPubTextTvText() {
        return itemPubTextTvText;
    }

    public ImageView getIvTopLeft() {
        return ivTopLeft;
    }

    public ImageView getIvBottomRight() {
        return ivBottomRight;
    }

    public ImageView getIvVipTop() {
        return ivVipTop;
    }

    public ImageView getIvVipBottom() {
        return ivVipBottom;
    }
}
