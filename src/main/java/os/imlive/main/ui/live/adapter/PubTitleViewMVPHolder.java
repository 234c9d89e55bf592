/*
 * Holds the views of a PK MVP / PK begin-end row: one text in its content bubble.
 * PubAdapter fills them in its binder for this holder.
 */
package os.imlive.main.ui.live.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import os.imlive.main.R;

public class PubTitleViewMVPHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_pub_text_tv_text)
    TextView textTv;
    @BindView(R.id.content_ll)
    LinearLayoutCompat contentLl;

    public PubTitleViewMVPHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
