package os.imlive.main.ui.rank.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import os.imlive.main.R;
import os.imlive.main.data.model.RankPeriod;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.rank.fragment.RelationsRankFragment;
import os.imlive.main.util.NumberFormater;

/**
 * 亲密榜：用户 tid 的日榜、周榜、总榜，每页是一个 RelationsRankFragment；各榜的亲密值总数显示在页签上
 */
public class CloseRankActivity extends BaseActivity implements RelationsRankFragment.ValueStatisticsListener {

    public static final int[] TAB_TITLES = {R.string.close_rank_day, R.string.close_rank_week, R.string.close_rank_total};
    /**
     * Parallel to TAB_TITLES: same length and order, indexed by page position; the third tab uses
     * LAST_WEEKLY.
     */
    public static final RankPeriod[] PERIODS = {RankPeriod.DAILY, RankPeriod.WEEKLY, RankPeriod.LAST_WEEKLY};

    public long mTid;
    public TabLayout mTabLayout;

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // A missing extra gives 0.
        mTid = getIntent().getLongExtra("tid", 0);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_rank;
    }

    @Override
    public void initViews() {
        ImageView ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(v -> finish());
        TextView titleTv = findViewById(R.id.title_tv);
        titleTv.setText(R.string.close_rank);

        ViewPager viewPager = findViewById(R.id.rank_view_pager);
        // A limit equal to the page count keeps all three pages alive once created.
        viewPager.setOffscreenPageLimit(TAB_TITLES.length);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // getItem runs only when the pager holds no fragment for that position, so a
                // restored fragment keeps its earlier setup and listener.
                RelationsRankFragment fragment = new RelationsRankFragment();
                fragment.refresh(CloseRankActivity.this, mTid, PERIODS[position], 0);
                fragment.setValueStatisticsListener(CloseRankActivity.this);
                return fragment;
            }

            @Override
            public int getCount() {
                return TAB_TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(TAB_TITLES[position]);
            }
        });
        mTabLayout = findViewById(R.id.rank_tab_layout);
        // Tabs take their titles from getPageTitle; setTabValue later rewrites them with the
        // totals.
        mTabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void loadData() {
    }

    /**
     * The three callbacks map to tabs 0, 1 and 2 by position.
     */
    @Override
    public void setValueDay(long aLong) {
        setTabValue(0, aLong);
    }

    @Override
    public void setValueWeek(long aLong) {
        setTabValue(1, aLong);
    }

    @Override
    public void setValueTotal(long aLong) {
        setTabValue(2, aLong);
    }

    private void setTabValue(int index, long value) {
        // A null tab layout or a missing tab makes the update a no-op.
        TabLayout.Tab tab = mTabLayout == null ? null : mTabLayout.getTabAt(index);
        if (tab != null) {
            // Example: 12345 on tab 1 gives the week title, a space, then NumberFormater's form of
            // 12345.
            tab.setText(getString(TAB_TITLES[index]) + " " + NumberFormater.format(value));
        }
    }
}
