/*
 * Supplies LevelDetailFragment pages and their titles to a ViewPager, pairing each title with the
 * fragment at the same index. The page count comes from the title array, so the fragment list
 * needs at least that many entries.
 */
package os.imlive.main.ui.me.info.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import os.imlive.main.ui.me.info.fragment.LevelDetailFragment;

public class LevelTabAdapter extends FragmentPagerAdapter {
    public String[] mTabTitles;
    public List<LevelDetailFragment> mFragments;

    public LevelTabAdapter(FragmentManager fm, String[] tabTitles, List<LevelDetailFragment> fragments) {
        super(fm);
        mTabTitles = tabTitles;
        mFragments = fragments;
    }


    @Override
    public int getCount() {
        return mTabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTabTitles[position];
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // A fragment no longer in the list reports POSITION_NONE, so after notifyDataSetChanged
        // the pager drops its page; a fragment still present reports its current index.
        int currentPosition = mFragments.indexOf(object);
        return currentPosition >= 0 ? currentPosition : POSITION_NONE;
    }

}
