/*
 * The views of a custom-styled row (chat or gift): head with headwear, the text bubble with its background and the
 * six border icons. PubCustomViewHolder and PubGiftCustomViewHolder stay two types, as PubAdapter picks its binder by type.
 */
package os.imlive.main.ui.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import os.imlive.main.R;

/**
 * Abstract with a protected constructor, so only subclasses create it; both shown subclasses only
 * forward the view, so the layouts they inflate must carry the same thirteen ids.
 */
public abstract class PubCustomRowViewHolder extends RecyclerView.ViewHolder {
    private final View llContent;
    private final View userPortraitLayout;
    /**
     * imv_head is the one lookup this row has and PubActivityCustomViewHolder lacks.
     */
    private final ImageView imvHead;
    private final ImageView ivHeadwear;
    private final LinearLayout llTvContent;
    private final ImageView imvBgContent;
    private final TextView tvContent;
    /**
     * These six lookups are the border icons at the bubble's corners and edges, each kept apart so
     * it can be set or hidden on its own.
     */
    private final ImageView imvTopLeft;
    private final ImageView imvTop;
    private final ImageView imvTopRight;
    private final ImageView imvBottomLeft;
    private final ImageView imvBottom;
    private final ImageView imvBottomRight;

    /**
     * All thirteen lookups run once per holder. An id missing from the layout leaves its field
     * null, and the getter then returns null.
     */
    protected PubCustomRowViewHolder(View view) {
        super(view);
        llContent = view.findViewById(R.id.ll_content);
        userPortraitLayout = view.findViewById(R.id.user_portrait_layout);
        imvHead = view.findViewById(R.id.imv_head);
        ivHeadwear = view.findViewById(R.id.iv_headwear);
        llTvContent = view.findViewById(R.id.ll_tv_content);
        imvBgContent = view.findViewById(R.id.imv_bg_content);
        tvContent = view.findViewById(R.id.tv_content);
        imvTopLeft = view.findViewById(R.id.imv_top_left);
        imvTop = view.findViewById(R.id.imv_top);
        imvTopRight = view.findViewById(R.id.imv_top_right);
        imvBottomLeft = view.findViewById(R.id.imv_bottom_left);
        imvBottom = view.findViewById(R.id.imv_bottom);
        imvBottomRight = view.findViewById(R.id.imv_bottom_right);
    }

    /**
     * Getters hand out the views cached at construction; a holder keeps them for its whole life,
     * across rebinds.
     */
    public View getLlContent() {
        return llContent;
    }

    public View getUserPortraitLayout() {
        return userPortraitLayout;
    }

    public ImageView getImvHead() {
        return imvHead;
    }

    public ImageView getIvHeadwear() {
        return ivHeadwear;
    }

    public LinearLayout getLlTvContent() {
        return llTvContent;
    }

    public ImageView getImvBgContent() {
        return imvBgContent;
    }

    public TextView getTvContent() {
        return tvContent;
    }

    public ImageView getImvTopLeft() {
        return imvTopLeft;
    }

    public ImageView getImvTop() {
        return imvTop;
    }

    public ImageView getImvTopRight() {
        return imvTopRight;
    }

    public ImageView getImvBottomLeft() {
        return imvBottomLeft;
    }

    public ImageView getImvBottom() {
        return imvBottom;
    }

    public ImageView getImvBottomRight() {
        return imvBottomRight;
    }
}
