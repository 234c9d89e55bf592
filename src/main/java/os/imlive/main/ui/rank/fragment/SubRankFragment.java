/*
 * Hosts three ranking lists (daily, weekly, and one loaded with RankPeriod.LAST_WEEKLY) behind
 * three radio tabs, and only one of them is visible at a time. The rank type arrives through the
 * fragment arguments and is passed to every list. The daily list is set up in initViews and shown
 * on lazy load. The other two are set up each time their tab becomes checked, and showFragment
 * hides all three before showing the chosen one.
 */
package os.imlive.main.ui.rank.fragment;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import os.imlive.main.R;
import os.imlive.main.data.model.RankPeriod;
import os.imlive.main.ui.base.LazyFragment;
import os.imlive.main.ui.rank.widget.BaseRankListView;

public class SubRankFragment extends LazyFragment {

    /**
     * Read from arguments in initVariables, so it keeps its default of 0 when no arguments are
     * set.
     */
    public int rankType;

    @BindView(R.id.sub_rank_rb_day)
    public AppCompatRadioButton subRankRbDay;
    @BindView(R.id.sub_rank_rb_week)
    public AppCompatRadioButton subRankRbWeek;
    @BindView(R.id.sub_rank_rb_month)
    public AppCompatRadioButton subRankRbMonth;
    @BindView(R.id.rank_list_view_day)
    public BaseRankListView rankListViewDay;
    @BindView(R.id.rank_list_view_week)
    public BaseRankListView rankListViewWeek;
    @BindView(R.id.rank_list_view_month)
    public BaseRankListView rankListViewMonth;

    public SubRankFragment() {
    }

    /**
     * Stores rankType under the "rankType" key, which initVariables reads back.
     */
    public static SubRankFragment newInstance(int rankType) {
        SubRankFragment fragment = new SubRankFragment();
        Bundle args = new Bundle();
        args.putInt("rankType", rankType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initVariables(@Nullable Bundle bundle) {
        //通过bundle获取
        Bundle arguments = getArguments();
        if (arguments != null) {
            rankType = arguments.getInt("rankType");
        }
    }

    @Override
    public void initViews(View view) {
        // Tags the root view with the rank type so code holding only the view can tell the pages
        // apart.
        view.setTag(rankType);
        ColorStateList colorStateList = getResources().getColorStateList(R.color.tab_sub_vitality_rank);
        subRankRbDay.setTextColor(colorStateList);
        subRankRbMonth.setTextColor(colorStateList);
        subRankRbWeek.setTextColor(colorStateList);
        // Only the daily list is set up eagerly, with tid 0 and the final flag false.
        rankListViewDay.init(getActivity(), 0, RankPeriod.DAILY, rankType,false);
    }

    @OnCheckedChanged({R.id.sub_rank_rb_day, R.id.sub_rank_rb_week, R.id.sub_rank_rb_month})
    public void onTabCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.sub_rank_rb_day:
                if (isChecked) {
                    showFragment(R.id.sub_rank_rb_day);
                }
                break;
            case R.id.sub_rank_rb_week:
                if (isChecked) {
                    showFragment(R.id.sub_rank_rb_week);
                }
                break;
            case R.id.sub_rank_rb_month:
                if (isChecked) {
                    showFragment(R.id.sub_rank_rb_month);
                }
                break;
        }
    }

    @Override
    public void lazyLoad() {
        // The first visible load always starts on the daily page.
        showFragment(R.id.sub_rank_rb_day);
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_sub_rank;
    }

    private void showFragment(int tabId) {
        // Hides all three lists first, so exactly one stays visible after the switch.
        rankListViewDay.setVisibility(View.GONE);
        rankListViewWeek.setVisibility(View.GONE);
        rankListViewMonth.setVisibility(View.GONE);
        switch (tabId) {
            case R.id.sub_rank_rb_day:
                rankListViewDay.setVisibility(View.VISIBLE);
                break;
            case R.id.sub_rank_rb_week:
                rankListViewWeek.setVisibility(View.VISIBLE);
                // Re-initialised on every selection of this tab, not only the first time.
                rankListViewWeek.init(getActivity(), 0, RankPeriod.WEEKLY, rankType,false);
                break;
            case R.id.sub_rank_rb_month:
                rankListViewMonth.setVisibility(View.VISIBLE);
                // The third tab loads RankPeriod.LAST_WEEKLY and is re-initialised each time it is
                // selected.
                rankListViewMonth.init(getActivity(), 0, RankPeriod.LAST_WEEKLY, rankType,false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
