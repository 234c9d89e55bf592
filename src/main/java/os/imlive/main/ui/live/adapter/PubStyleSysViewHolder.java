/*
 * Holds the views of a system-style (say-hello) row: an icon and a text in the content bubble.
 * PubAdapter fills them in its binder for this holder.
 */
package os.imlive.main.ui.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import os.imlive.main.R;

public class PubStyleSysViewHolder extends RecyclerView.ViewHolder {
    public LinearLayoutCompat contentLl;
    public ImageView ivStyleSys;
    public TextView tvStyleSys;

    public PubStyleSysViewHolder(View view) {
        super(view);
        contentLl = view.findViewById(R.id.content_ll);
        ivStyleSys = view.findViewById(R.id.iv_style_sys);
        tvStyleSys = view.findViewById(R.id.tv_style_sys);
    }
}
