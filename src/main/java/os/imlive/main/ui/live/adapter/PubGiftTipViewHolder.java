/*
 * Holds the views of a gift tip row: one text in its content bubble.
 * PubAdapter fills them in its binder for this holder.
 */
package os.imlive.main.ui.live.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import os.imlive.main.R;

public class PubGiftTipViewHolder extends RecyclerView.ViewHolder {
    public LinearLayoutCompat contentLl;
    public TextView textTv;

    public PubGiftTipViewHolder(View view) {
        super(view);
        contentLl = view.findViewById(R.id.content_ll);
        textTv = view.findViewById(R.id.item_pub_text_tv_text);
    }
}
