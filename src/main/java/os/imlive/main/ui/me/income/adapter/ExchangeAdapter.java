/*
 * Binds each exchange offer to a row: the gold amount followed by the diamond unit and the glamour
 * amount followed by the glamour word. Both amounts go through NumberFormater.countFormat, which
 * is given the localized ten-thousand word.
 */
package os.imlive.main.ui.me.income.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.main.R;
import os.imlive.main.data.model.ExchangeItemInfo;
import os.imlive.main.util.NumberFormater;

/**
 * Rows of exchange offers: the diamonds received and the glamour they cost, with an exchange
 * button (R.id.exchange_btn) whose clicks the host handles.
 */
public class ExchangeAdapter extends BaseQuickAdapter<ExchangeItemInfo, BaseViewHolder> {

    /**
     * Kept for the string lookups in convert.
     */
    public final Context context;

    public ExchangeAdapter(Context context) {
        super(R.layout.item_exchange_list);
        this.context = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ExchangeItemInfo exchangeItemInfo) {
        // Looked up for each row and passed to both amounts.
        String tenThousand = context.getString(R.string.ten_thousand);
        holder.setText(R.id.gold_tv, NumberFormater.countFormat(exchangeItemInfo.getGold(), tenThousand)
                + context.getString(R.string.diamond_unit));
        holder.setText(R.id.glamour_tv, NumberFormater.countFormat(exchangeItemInfo.getGlamour(), tenThousand)
                + context.getString(R.string.glamour));
    }
}
