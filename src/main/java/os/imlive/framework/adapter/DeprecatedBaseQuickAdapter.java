package os.imlive.framework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Older list adapter: a subclass names each row's layout id through getLayoutId and fills the
 * row in convert(item, holder, viewType, position).
 */
public abstract class DeprecatedBaseQuickAdapter<T> extends RecyclerView.Adapter<RxViewHolder> {
    protected Context mContext;
    private final List<T> data;

    public DeprecatedBaseQuickAdapter(List<T> list) {
        this.data = list != null ? list : new ArrayList<>();
    }

    public abstract Object getLayoutId(int position);

    public abstract void convert(T item, RxViewHolder holder, int viewType, int position);

    public List<T> getData() {
        return data;
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id is the view type, so rows of one layout share their holders.
        return (Integer) getLayoutId(position);
    }

    @NonNull
    @Override
    public RxViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return new RxViewHolder(LayoutInflater.from(mContext).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RxViewHolder holder, int position) {
        convert(data.get(position), holder, holder.getItemViewType(), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
