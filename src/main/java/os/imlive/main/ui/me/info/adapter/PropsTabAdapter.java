/*
 * Serves a fixed list of fragments to a pager by position, with tab titles taken from an optional
 * parallel array.
 */
package os.imlive.main.ui.me.info.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class PropsTabAdapter extends FragmentPagerAdapter {

    public String[] mTabTitles;
    public List<Fragment> mFragmentList;

    public PropsTabAdapter(@NonNull FragmentManager fm, String[] titles, List<Fragment> fragmentList) {
        super(fm);
        mTabTitles = titles;
        mFragmentList = fragmentList;
    }

    /**
     * With this constructor mTabTitles stays null, so getPageTitle returns an empty string for
     * every page.
     */
    public PropsTabAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        mFragmentList = fragmentList;
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment list alone. When titles are given, the array
        // needs an entry at every fragment position.
        return mFragmentList.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTabTitles != null ? mTabTitles[position] : "";
    }

}
