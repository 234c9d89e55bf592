/*
 * Pairs tab titles with fragments for a tabbed pager. The titles set the page count and labels,
 * and the fragments are looked up by the same index.
 */
package os.imlive.main.ui.dynamic.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class ListTabAdapter extends FragmentStatePagerAdapter {

    public String[] mTabTitles;
    public List<? extends Fragment> mFragments;

    public ListTabAdapter(FragmentManager fm, String[] mTabTitles, List<? extends Fragment> mFragments) {
        super(fm);
        this.mTabTitles = mTabTitles;
        this.mFragments = mFragments;
    }

    @Override
    public int getCount() {
        // The count comes from the titles, so mFragments needs at least as many entries or getItem
        // throws.
        return mTabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // A fragment still in the list keeps its index. A removed fragment, or one beyond the
        // title count, gets POSITION_NONE; for example, index 3 with three titles is dropped.
        int index = mFragments.indexOf(object);
        return index >= 0 && index < getCount() ? index : POSITION_NONE;
    }


    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTabTitles[position];
    }

}
