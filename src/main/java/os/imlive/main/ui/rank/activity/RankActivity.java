/*
 * Four-tab ranking screen. start puts the wanted tab index in an intent extra; initVariables reads
 * it and resets out-of-range values to 0. initViews builds a pager of SubRankFragments, one per
 * position, links it to the tab layout and jumps to the chosen tab without animation.
 */
package os.imlive.main.ui.rank.activity;

import android.content.Context;
import android.content.Intent;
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
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.rank.fragment.SubRankFragment;

/**
 * 排行榜：魅力、财富、家族、背包四个榜单，每页是一个 SubRankFragment（rankType 0~3）
 */
public class RankActivity extends BaseActivity {

    /**
     * Intent key carrying the tab to open.
     */
    public static final String EXTRA_INDEX = "index";

    /**
     * Its length sets both the page count and the valid index range.
     */
    public static final int[] TAB_TITLES = {R.string.rank_tab_receive, R.string.rank_tab_send,
            R.string.rank_tab_family, R.string.rank_tab_bag};

    public int mIndex;

    public static void start(Context context) {
        // Opens on the first tab.
        start(context, 0);
    }

    /**
     * @param index 打开时选中的榜单，0~3
     */
    public static void start(Context context, int index) {
        Intent intent = new Intent(context, RankActivity.class);
        intent.putExtra(EXTRA_INDEX, index);
        context.startActivity(intent);
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        mIndex = getIntent().getIntExtra(EXTRA_INDEX, 0);
        // Example: 5 or -1 becomes 0, so setCurrentItem always gets a valid page.
        if (mIndex < 0 || mIndex >= TAB_TITLES.length) {
            mIndex = 0;
        }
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
        titleTv.setText(R.string.rank_title);

        ViewPager viewPager = findViewById(R.id.rank_view_pager);
        // All four pages stay alive once created.
        viewPager.setOffscreenPageLimit(TAB_TITLES.length);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return SubRankFragment.newInstance(position);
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
        TabLayout tabLayout = findViewById(R.id.rank_tab_layout);
        tabLayout.setupWithViewPager(viewPager);
        // Runs after setupWithViewPager so the tab bar follows the selection; false skips the
        // slide animation.
        viewPager.setCurrentItem(mIndex, false);
    }

    @Override
    public void loadData() {
    }
}
