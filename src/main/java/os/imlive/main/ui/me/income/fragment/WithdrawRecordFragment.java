/*
 * Withdraw record list: tab index 0 selects withdraw requests. newInstance stores glamourType in
 * the arguments, where the base class reads it.
 */
package os.imlive.main.ui.me.income.fragment;

import android.os.Bundle;

public class WithdrawRecordFragment extends BaseIncomeRecordFragment {
    @Override
    public int getTabIndex() {
        return 0;
    }
    public static WithdrawRecordFragment newInstance(int glamourType) {
        Bundle bundle = new Bundle();
        bundle.putInt("glamourType", glamourType);
        WithdrawRecordFragment fragment = new WithdrawRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
