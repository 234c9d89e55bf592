/*
 * Holds the views of a room-fight row: one html text.
 * PubAdapter fills them in its binder for this holder.
 */
package os.imlive.main.ui.live.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import os.imlive.framework.view.shape.widget.HTextView;

import os.imlive.main.R;

public class PubRoomFightViewHolder extends RecyclerView.ViewHolder {
    private final HTextView htvContent;

    public PubRoomFightViewHolder(View view) {
        super(view);
        htvContent = view.findViewById(R.id.htv_content);
    }

    public HTextView getHtvContent() {
        return htvContent;
    }
}
