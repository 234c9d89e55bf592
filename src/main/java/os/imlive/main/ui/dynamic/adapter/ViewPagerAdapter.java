/*
 * Binds a list of Moment items to RecyclerView pages that each host a video player. Every page
 * uses one layout and one holder type. Binding hands the holder this adapter and its moment, and
 * setListData swaps the list and rebinds all rows.
 */
package os.imlive.main.ui.dynamic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import os.imlive.main.R;
import os.imlive.main.ui.dynamic.adapter.holder.RecyclerItemNormalHolder;
import os.imlive.main.ui.dynamic.entity.Moment;

public class ViewPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "RecyclerBaseAdapter";
    public List<Moment> itemDataList = null;
    public Context context = null;

    public ViewPagerAdapter(Context context,List<Moment> itemDataList) {
        this.itemDataList = itemDataList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return itemDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A single constant type makes all recycled holders interchangeable, so the cast in
        // onBindViewHolder always sees a holder from onCreateViewHolder.
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecyclerItemNormalHolder itemHolder = (RecyclerItemNormalHolder) holder;
        // Gives the holder a reference back to this adapter before it configures the player for
        // the new position.
        itemHolder.setRecyclerBaseAdapter(this);
        itemHolder.onBind(position,itemDataList.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_viewpager2_item, parent, false);
        return new RecyclerItemNormalHolder(context, view);
    }

    public void setListData(List<Moment> data) {
        // Replaces the list reference without copying it. notifyDataSetChanged rebinds every
        // visible page because no finer change information is available.
        itemDataList = data;
        notifyDataSetChanged();
    }

}
