/*
 * Shows room style tags as chips, with one tag selected at a time. A tap records the row position
 * and the tag id, then refreshes every row so that only the chip whose tag id equals isChooseId is
 * highlighted. Callers can preset the selection with setChooseId and read it back through
 * isChooseId and getPosition.
 */
package os.imlive.main.ui.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import os.imlive.main.R;
import os.imlive.main.data.model.RoomStyle;

import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class RoomStyleAdapter extends RecyclerView.Adapter<RoomStyleAdapter.ViewHolder> {

    public final Context context;
    public final ArrayList<RoomStyle> list;
    public int position;
    /**
     * Selection is matched by tag id, not by position. Until a tap or a call to setChooseId it
     * holds 0, so only a tag whose id is 0 would show as selected.
     */
    public int isChooseId;

    public RoomStyleAdapter(Context context, ArrayList<RoomStyle> list) {
        super();
        this.context = context;
        this.list = list;
    }

    public final Context getContext() {
        return this.context;
    }

    public final ArrayList<RoomStyle> getList() {
        return this.list;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.item_room_style, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int i) {
        // The handler captures the bound index i. The full refresh is needed because the
        // previously selected chip must be restyled too.
        holder.getMTvRoomStyle().setOnClickListener(view -> {
            position = i;
            isChooseId = list.get(i).getTagId();
            notifyDataSetChanged();
        });
        holder.getMTvRoomStyle().setText(list.get(i).getTagName());
        // Both branches set the background and the text colour, so a recycled chip drops the
        // styling of the tag it showed before.
        if (list.get(i).getTagId() == isChooseId) {
            holder.getMTvRoomStyle().setBackground(context.getDrawable(R.drawable.btn_create_room_bg));
            holder.getMTvRoomStyle().setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.getMTvRoomStyle().setBackground(context.getDrawable(R.drawable.btn_unchoose_tag));
            holder.getMTvRoomStyle().setTextColor(context.getResources().getColor(R.color.item_room_style));
        }
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }

    public final int isChooseId() {
        return this.isChooseId;
    }

    public final int getPosition() {
        return this.position;
    }

    public final void setChooseId(int isChooseId) {
        this.isChooseId = isChooseId;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final Lazy mTvRoomStyleDelegate;

        public ViewHolder(View itemView) {
            super(itemView);
            // The TextView is looked up on the first getMTvRoomStyle call, and the Kotlin lazy
            // delegate caches it for later binds.
            this.mTvRoomStyleDelegate = LazyKt.lazy(new Function0<TextView>() {
                @Override
                public final TextView invoke() {
                    return (TextView) itemView.findViewById(R.id.tv_room_style);
                }
            });
        }

        public final TextView getMTvRoomStyle() {
            Object value = this.mTvRoomStyleDelegate.getValue();
            return (TextView) value;
        }
    }
}
