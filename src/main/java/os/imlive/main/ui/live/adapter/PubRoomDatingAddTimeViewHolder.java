/*
 * Holds the views of a dating add-time row: an icon and a text on a background.
 * PubAdapter fills them in its binder for this holder.
 */
package os.imlive.main.ui.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import os.imlive.main.R;

public class PubRoomDatingAddTimeViewHolder extends RecyclerView.ViewHolder {
    public View content;
    public ImageView icon;
    public TextView tv;

    public PubRoomDatingAddTimeViewHolder(View view) {
        super(view);
        content = view.findViewById(R.id.content);
        icon = view.findViewById(R.id.icon);
        tv = view.findViewById(R.id.tv);
    }
}
