/*
 * Holds the views of the follow-guide row: the anchor portrait, the guide text and the follow button.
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
 * Unlike the getter-based holders, the fields are public and not final, so a binder reads them
 * directly and could also reassign them.
 */
public class PubFollowViewHolder extends RecyclerView.ViewHolder {
    public CircleImageView userPortrait;
    public ImageView headwear;
    public LinearLayoutCompat contentLl;
    public TextView pubTextView;
    /**
     * follow_ll is the follow button's container and follow_tv its label, kept as two fields so
     * the container and the text can be handled separately.
     */
    public View followLl;
    public TextView followTv;
    /**
     * Two corner icons plus the vip top and bottom images make up the decorations, the same set
     * PubTextViewHolder uses.
     */
    public ImageView ivTopLeft;
    public ImageView ivBottomRight;
    public ImageView ivVipTop;
    public ImageView ivVipBottom;

    /**
     * The ten lookups run once per holder; any id absent from the layout leaves its field null.
     */
    public PubFollowViewHolder(View view) {
        super(view);
        userPortrait = view.findViewById(R.id.user_portrait);
        headwear = view.findViewById(R.id.iv_headwear);
        contentLl = view.findViewById(R.id.content_ll);
        pubTextView = view.findViewById(R.id.pub_text_view);
        followLl = view.findViewById(R.id.follow_ll);
        followTv = view.findViewById(R.id.follow_tv);
        ivTopLeft = view.findViewById(R.id.iv_top_left);
        ivBottomRight = view.findViewById(R.id.iv_bottom_right);
        ivVipTop = view.findViewById(R.id.iv_vip_top);
        ivVipBottom = view.findViewById(R.id.iv_vip_bottom);
    }
}
