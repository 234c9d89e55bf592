/*
 * Holds the views of an expression row: the sender head with headwear, the name text and the expression image.
 * PubAdapter fills them in its binder for this holder.
 */
package os.imlive.main.ui.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import os.imlive.main.R;

public class PubExpressionNewViewHolder extends RecyclerView.ViewHolder {
    private final View llContent;
    private final ImageView ivHead;
    private final ImageView ivHeadwear;
    private final TextView tvName;
    private final SimpleDraweeView sdExpression;

    public PubExpressionNewViewHolder(View view) {
        super(view);
        llContent = view.findViewById(R.id.ll_content);
        ivHead = view.findViewById(R.id.iv_head);
        ivHeadwear = view.findViewById(R.id.iv_headwear);
        tvName = view.findViewById(R.id.tv_name);
        sdExpression = view.findViewById(R.id.sd_expression);
    }

    public View getLlContent() {
        return llContent;
    }

    public ImageView getIvHead() {
        return ivHead;
    }

    public ImageView getIvHeadwear() {
        return ivHeadwear;
    }

    public TextView getTvName() {
        return tvName;
    }

    public SimpleDraweeView getSdExpression() {
        return sdExpression;
    }
}
