/*
 * Shows the withdraw and income records of one glamour account as two ViewPager pages, with their
 * totals above them and a link to ExchangeListActivity. Both record fragments are built once from
 * the glamourType extra. They report their totals back through this activity's
 * TotalCountCallBackListener methods, which write the two total labels. Two tab labels switch
 * pages on tap and follow the page shown.
 */
package os.imlive.main.ui.me.income.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import os.imlive.main.R;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.me.income.fragment.BaseIncomeRecordFragment;
import os.imlive.main.ui.me.income.fragment.IncomeRecordFragment;
import os.imlive.main.ui.me.income.fragment.WithdrawRecordFragment;

/**
 * "My incomes" of one glamour account ("glamourType": 0 score, 1 invite score, 2 guild score): the
 * withdraw and income records as two tabs (tab index 0 and 1 of the record fragments), the totals
 * they report above them, and the way to the charm exchange.
 */
public class MyGlamourTypeActivity extends BaseActivity implements BaseIncomeRecordFragment.TotalCountCallBackListener {

    /**
     * Builds the only extra this screen reads.
     */
    public static Intent newIntent(Context context, int glamourType) {
        return new Intent(context, MyGlamourTypeActivity.class).putExtra("glamourType", glamourType);
    }

    public int glamourType;
    public TextView incomeTotalTv;
    public TextView withdrawTotalTv;
    public ViewPager viewPager;

    @Override
    public int getLayoutID() {
        return R.layout.activity_my_glamour_type;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // Falls back to 0 when the extra is missing.
        glamourType = getIntent().getIntExtra("glamourType", 0);
    }

    @Override
    public void initViews() {
        incomeTotalTv = findViewById(R.id.glamour_income_total_tv);
        withdrawTotalTv = findViewById(R.id.glamour_withdraw_total_tv);
        viewPager = findViewById(R.id.glamour_vp);
        findViewById(R.id.glamour_back_iv).setOnClickListener(v -> finish());
        findViewById(R.id.glamour_exchange_tv).setOnClickListener(v ->
                startActivity(new Intent(this, ExchangeListActivity.class)));
        TextView withdrawTab = findViewById(R.id.glamour_tab_withdraw_tv);
        TextView incomeTab = findViewById(R.id.glamour_tab_income_tv);
        withdrawTab.setOnClickListener(v -> viewPager.setCurrentItem(0));
        incomeTab.setOnClickListener(v -> viewPager.setCurrentItem(1));
        // The tab of the page shown is marked.
        withdrawTab.setSelected(true);
        // onPageSelected does not fire for the page shown first, so the withdraw tab is marked by
        // hand above; after that, this listener keeps one tab selected.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                withdrawTab.setSelected(position == 0);
                incomeTab.setSelected(position == 1);
            }
        });

        WithdrawRecordFragment withdraw = WithdrawRecordFragment.newInstance(glamourType);
        IncomeRecordFragment income = IncomeRecordFragment.newInstance(glamourType);
        // Both fragments report into this activity, each to its own label.
        withdraw.setTotalCountCallBackListener(this);
        income.setTotalCountCallBackListener(this);
        // The same two instances are returned for every request, and the array order puts withdraw
        // at 0 and income at 1, matching the tab clicks.
        Fragment[] pages = {withdraw, income};
        // BEHAVIOR_SET_USER_VISIBLE_HINT makes the pager report page visibility to the fragments
        // through setUserVisibleHint.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
    }

    @Override
    public void loadData() {
    }

    @Override
    public void setTotalIncome(long totalIncome) {
        // Both income callbacks write the same label, so whichever a fragment calls last wins; a
        // long shows as 1200, a double as 1200.0.
        incomeTotalTv.setText(getString(R.string.income_total, String.valueOf(totalIncome)));
    }

    @Override
    public void setTotalIncomeDouble(double totalIncome) {
        incomeTotalTv.setText(getString(R.string.income_total, String.valueOf(totalIncome)));
    }

    @Override
    public void setTotalWithdraw(int totalWithdraw) {
        // The withdraw total is an int, unlike the income total.
        withdrawTotalTv.setText(getString(R.string.withdraw_total, String.valueOf(totalWithdraw)));
    }
}
