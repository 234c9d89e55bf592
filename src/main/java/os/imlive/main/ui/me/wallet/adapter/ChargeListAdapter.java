/*
 * Shows recharge tiers from a list held by reference and marks at most one row selected, by
 * comparing each row's position with selectIndex at bind time. A tap reads the holder's current
 * position, moves the selection with a full refresh, then passes that index and tier to the
 * listener. Replacing the list or the index both redraw every row, and subclasses change only the
 * row layout.
 */
package os.imlive.main.ui.me.wallet.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import os.imlive.main.R;
import os.imlive.main.data.model.ChargeItemInfo;

/**
 * Grid of recharge tiers: diamonds (in the given typeface), price and any bonus. One tier is
 * selected at a time; a tap selects it and reports index and tier. Index -1 selects none.
 */
public class ChargeListAdapter extends RecyclerView.Adapter<ChargeListAdapter.ViewHolder> {

    public interface OnChargeItemClickListener {
        void onItemClick(int index, ChargeItemInfo chargeItemInfo);
    }

    public List<ChargeItemInfo> chargeItemInfoList;
    public final Context context;
    public final Typeface typeface;
    public final OnChargeItemClickListener listener;
    /**
     * -1 matches no row position, so no tier starts selected.
     */
    public int selectIndex = -1;

    public ChargeListAdapter(List<ChargeItemInfo> chargeItemInfoList, Context context, Typeface typeface, OnChargeItemClickListener listener) {
        this.chargeItemInfoList = chargeItemInfoList;
        this.context = context;
        this.typeface = typeface;
        this.listener = listener;
    }

    public void setChargeItemInfoList(List<ChargeItemInfo> chargeItemInfoList) {
        this.chargeItemInfoList = chargeItemInfoList;
        notifyDataSetChanged();
    }

    /**
     * An index past the end, or -1, leaves every row unselected.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    /**
     * Any layout returned here must contain amount_tv, price_tv and award_tv, which ViewHolder
     * looks up.
     */
    public int getItemLayoutId() {
        return R.layout.item_charge_list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(getItemLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ChargeItemInfo info = chargeItemInfoList.get(position);
        holder.amountTv.setTypeface(typeface);
        holder.amountTv.setText(String.valueOf(info.getAmount()));
        // A null unit adds nothing: price 6 with unit "元" shows "6元", and with no unit shows "6".
        holder.priceTv.setText(info.getPrice() + (info.getPriceUnit() == null ? "" : info.getPriceUnit()));
        // The bonus shows only when it is above 0, though its text is set either way.
        holder.awardTv.setVisibility(info.getAwardAmount() > 0 ? View.VISIBLE : View.GONE);
        holder.awardTv.setText("+" + info.getAwardAmount());
        holder.itemView.setSelected(position == selectIndex);
        holder.itemView.setOnClickListener(v -> {
            // Read at click time, not from the bound position, because the row may have moved; a
            // row still waiting for layout gives NO_POSITION and the tap is ignored.
            int index = holder.getBindingAdapterPosition();
            if (index == RecyclerView.NO_POSITION) return;
            setSelectIndex(index);
            if (listener != null) {
                // The tier is read from the list as it is at the moment of the click.
                listener.onItemClick(index, chargeItemInfoList.get(index));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return chargeItemInfoList == null ? 0 : chargeItemInfoList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView amountTv;
        public final TextView priceTv;
        public final TextView awardTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            amountTv = itemView.findViewById(R.id.amount_tv);
            priceTv = itemView.findViewById(R.id.price_tv);
            awardTv = itemView.findViewById(R.id.award_tv);
        }
    }
}
