/*
 * Holds the views of a title row (system title text); it also keeps the view type it was created for.
 * PubAdapter fills them in its binder for this holder. The view type passed in is the TITLE
 * ordinal PubAdapter created it for; the title row needs nothing else from it.
 */
package os.imlive.main.ui.live.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import os.imlive.main.R;

public class PubTitleViewHolder extends RecyclerView.ViewHolder {
    public TextView textTv;

    public PubTitleViewHolder(View view, int viewType) {
        super(view);
        textTv = view.findViewById(R.id.item_pub_text_tv_text);
    }
}
