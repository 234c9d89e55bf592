package os.imlive.main.ui.me.income.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.main.R;
import os.imlive.main.data.model.LiveIncomeRecord;

/**
 * Rows of the withdraw (tab 0) or income (tab 1) record: date, remark and amount. Withdrawals show
 * the amount with a minus sign, income with a plus sign. setFamily keeps whether the rows are guild
 * records; the rows look the same either way.
 */
public class WithdrawIncomeRecordAdapter extends BaseQuickAdapter<LiveIncomeRecord, BaseViewHolder> {

    public final Context context;
    public final int tabIndex;
    public boolean family;

    public WithdrawIncomeRecordAdapter(Context context, int tabIndex) {
        super(R.layout.item_withdraw_income_record);
        this.context = context;
        this.tabIndex = tabIndex;
    }

    public void setFamily(boolean family) {
        this.family = family;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, LiveIncomeRecord record) {
        holder.setText(R.id.tv_date, record.getmDate() == null ? "" : record.getmDate());
        holder.setText(R.id.tv_remark, record.getmRemark() == null ? "" : record.getmRemark());
        holder.setText(R.id.tv_income, (tabIndex == 0 ? "-" : "+") + record.getmIncome());
    }
}
