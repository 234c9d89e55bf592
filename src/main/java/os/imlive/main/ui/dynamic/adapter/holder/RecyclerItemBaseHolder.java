/*
 * A RecyclerView holder that keeps a reference to the adapter it is shown by; recyclerBaseAdapter
 * stays null until setRecyclerBaseAdapter is called.
 */
package os.imlive.main.ui.dynamic.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 视频列表页的基础 holder，持有所在的 adapter。
 */
public class RecyclerItemBaseHolder extends RecyclerView.ViewHolder {

    public RecyclerView.Adapter<?> recyclerBaseAdapter;

    public RecyclerItemBaseHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void setRecyclerBaseAdapter(RecyclerView.Adapter<?> recyclerBaseAdapter) {
        this.recyclerBaseAdapter = recyclerBaseAdapter;
    }
}
