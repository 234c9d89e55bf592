/*
 * Holds the views of a dragon-activity text row: the styled text row plus the four outer corner images.
 * PubAdapter fills them in its binder for this holder.
 */
package os.imlive.main.ui.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import os.imlive.main.R;

/**
 * Carries the same ids as PubTextBackgroundViewHolder except user_portrait and iv_headwear, and
 * adds the four iv_out_* corner images. Unlike that holder, fields are private final behind
 * getters, so a binder cannot reassign them.
 */
public class PubTextDragonActivityViewHolder extends RecyclerView.ViewHolder {
    private final View textBackgroundLayout;
    private final View userPortraitLayout;
    private final LinearLayoutCompat contentLl;
    private final TextView itemPubTextTvText;
    /**
     * This field keeps the id's name, ivPrize, where PubTextBackgroundViewHolder calls the same
     * iv_prize view prizeImage.
     */
    private final ImageView ivPrize;
    private final ImageView ivIcTrueLove;
    private final ImageView ivRedPacketTop;
    private final ImageView ivTopLeft;
    private final ImageView ivBottomRight;
    private final ImageView ivVipTop;
    private final ImageView ivVipBottom;
    /**
     * The *_content vip pair is the one inside the bubble, distinct from ivVipTop and ivVipBottom
     * outside it.
     */
    private final ImageView ivVipTopContent;
    private final ImageView ivVipBottomContent;
    /**
     * These four iv_out_* images sit at the outer corners, apart from the inner ivTopLeft and
     * ivBottomRight icons.
     */
    private final ImageView ivOutTopLeft;
    private final ImageView ivOutTopRight;
    private final ImageView ivOutBottomLeft;
    private final ImageView ivOutBottomRight;

    /**
     * All seventeen lookups run once per holder. A layout lacking any of these ids leaves that
     * field null, and its getter returns null.
     */
    public PubTextDragonActivityViewHolder(View view) {
        super(view);
        textBackgroundLayout = view.findViewById(R.id.text_background_layout);
        userPortraitLayout = view.findViewById(R.id.user_portrait_layout);
        contentLl = view.findViewById(R.id.content_ll);
        itemPubTextTvText = view.findViewById(R.id.item_pub_text_tv_text);
        ivPrize = view.findViewById(R.id.iv_prize);
        ivIcTrueLove = view.findViewById(R.id.iv_ic_true_love);
        ivRedPacketTop = view.findViewById(R.id.iv_red_packet_top);
        ivTopLeft = view.findViewById(R.id.iv_top_left);
        ivBottomRight = view.findViewById(R.id.iv_bottom_right);
        ivVipTop = view.findViewById(R.id.iv_vip_top);
        ivVipBottom = view.findViewById(R.id.iv_vip_bottom);
        ivVipTopContent = view.findViewById(R.id.iv_vip_top_content);
        ivVipBottomContent = view.findViewById(R.id.iv_vip_bottom_content);
        ivOutTopLeft = view.findViewById(R.id.iv_out_top_left);
        ivOutTopRight = view.findViewById(R.id.iv_out_top_right);
        ivOutBottomLeft = view.findViewById(R.id.iv_out_bottom_left);
        ivOutBottomRight = view.findViewById(R.id.iv_out_bottom_right);
    }

    /**
     * Each getter returns the instance cached at construction, unchanged across rebinds of a
     * recycled row.
     */
    public View getTextBackgroundLayout() {
        return textBackgroundLayout;
    }

    public View getUserPortraitLayout() {
        return userPortraitLayout;
    }

    public LinearLayoutCompat getContentLl() {
        return contentLl;
    }

    public TextView getItemPubTextTvText() {
        return itemPubTextTvText;
    }

    public ImageView getIvPrize() {
        return ivPrize;
    }

    public ImageView getIvIcTrueLove() {
        return ivIcTrueLove;
    }

    public ImageView getIvRedPacketTop() {
        return ivRedPacketTop;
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

    public ImageView getIvVipTopContent() {
        return ivVipTopContent;
    }

    public ImageView getIvVipBottomContent() {
        return ivVipBottomContent;
    }

    /**
     * The four outer-corner getters are the only accessors beyond the views this holder shares
     * with PubTextBackgroundViewHolder.
     */
    public ImageView getIvOutTopLeft() {
        return ivOutTopLeft;
    }

    public ImageView getIvOutTopRight() {
        return ivOutTopRight;
    }

    public ImageView getIvOutBottomLeft() {
        return ivOutBottomLeft;
    }

    public ImageView getIvOutBottomRight() {
        return ivOutBottomRight;
    }
}
