/*
 * Income record list: tab index 1 selects income requests. newInstance stores glamourType in the
 * arguments, where the base class reads it.
 */
package os.imlive.main.ui.me.income.fragment;

import android.os.Bundle;

public class IncomeRecordFragment extends BaseIncomeRecordFragment {

    @Override
    public int getTabIndex() {
        return 1;
    }
    public static IncomeRecordFragment newInstance(int glamourType) {
        Bundle bundle = new Bundle();
        bundle.putInt("glamourType", glamourType);
        IncomeRecordFragment fragment = new IncomeRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
