/*
 * Backs a tabbed ViewPager of anchor fragments with a title array and a parallel fragment list,
 * both supplied by the caller. The page count comes from the title array, and page i pairs
 * mTabTitles[i] with fragmentList.get(i), so the two must be the same length and in the same
 * order.
 */
package os.imlive.main.ui.live.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import os.imlive.main.ui.live.fragment.BaseOnlineFocusAnchorFragment;

public class OnlineFocusAnchorTabAdapter extends FragmentPagerAdapter {
    public String[] mTabTitles;
    public List<BaseOnlineFocusAnchorFragment> fragmentList;

    public OnlineFocusAnchorTabAdapter(FragmentManager fm, String[] mTabTitles,
                                       List<BaseOnlineFocusAnchorFragment> fragmentList) {
        super(fm);
        this.mTabTitles = mTabTitles;
        this.fragmentList = fragmentList;
    }

    @Override
    public int getCount() {
        // If there are more titles than fragments, paging past the end of fragmentList makes
        // getItem call get with an out-of-range index, which throws.
        return mTabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Looks up the page's Fragment in fragmentList. A fragment that is no longer in the list
        // is reported as gone.
        int index = fragmentList.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTabTitles[position];
    }
}
