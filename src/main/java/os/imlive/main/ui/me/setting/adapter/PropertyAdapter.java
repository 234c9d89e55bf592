/*
 * Shows a plain list of property entries, where each row displays the name and count of a
 * PropertyMode. The list and context are kept as passed in and never changed here. Changes the
 * caller makes to the list appear only after the caller notifies the adapter.
 */
package os.imlive.main.ui.me.setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import os.imlive.main.R;
import os.imlive.main.data.model.PropertyMode;

public class PropertyAdapter extends RecyclerView.Adapter<PropertyAdapter.ViewHolder> {

    public final List<PropertyMode> list;
    public final Context context;


    public PropertyAdapter(Context context,List<PropertyMode> list) {

        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_property, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PropertyAdapter.ViewHolder holder, int position) {
        // The count is joined with an empty string so it reaches setText as a String. A numeric
        // argument there would be treated as a string resource id rather than shown as digits.
        holder.mTvCount.setText(list.get(position).getCount() + "");
        holder.mTvName.setText(list.get(position).getName());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView mTvName;
        public TextView mTvCount;

        /**
         * Looks up the name and count views once for each holder, so binding only sets their text.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            this.mTvCount = (TextView) itemView.findViewById(R.id.tv_count);
        }
    }
}
