/*
 * Holds the views of the collect-guide row: a text in the content bubble.
 * PubAdapter fills them in its binder for this holder.
 */
package os.imlive.main.ui.live.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import os.imlive.main.R;

public class PubCollectGuideViewHolder extends RecyclerView.ViewHolder {
    public LinearLayoutCompat contentLl;
    public TextView tvContent;

    public PubCollectGuideViewHolder(View view) {
        super(view);
        contentLl = view.findViewById(R.id.content_ll);
        tvContent = view.findViewById(R.id.tv_content);
    }
}
