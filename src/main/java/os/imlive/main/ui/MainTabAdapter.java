/*
 * Supplies the main screen's pager with its fragments. The page count is the length of the tab
 * title array, or four when that array is null, and each position from 0 to 4 builds a new
 * fragment instance.
 */
package os.imlive.main.ui;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import os.imlive.main.ui.dynamic.fragment.DynamicSquareFragment;
import os.imlive.main.ui.home.fragment.EntertainMainFragment;
import os.imlive.main.ui.msg.fragment.MsgFragmentFull;
import os.imlive.main.ui.my.fragment.MyFragment;
import os.imlive.main.ui.show.fragment.LiveListFragment;

/**
 * @describe: 主Fragment适配器
 */
public class MainTabAdapter extends FragmentPagerAdapter {


	public int[] mTabTitles;

	public MainTabAdapter(FragmentManager fm, int[] tabTitles) {
		// Only the fragment of the visible page is moved to resumed, and the other pages stop at
		// started, so work done in onResume runs only for the page on screen.
		super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
		mTabTitles = tabTitles;
	}


	@Override
	public int getCount() {
		return mTabTitles == null ? 4 : mTabTitles.length;
	}

	@Override
	@NonNull
	public Fragment getItem(int position) {

		// Positions 0 to 4 map to home, live list, dynamic square, messages and profile; any other
		// position returns null.
		switch (position){
			case 0:
				return EntertainMainFragment.Companion.newInstance();
			case 1:
				return LiveListFragment.newInstance();
			case 2:
				return DynamicSquareFragment.Companion.newInstance();
			case 3:
				return MsgFragmentFull.Companion.newInstance(false);
			case 4:
				return MyFragment.newInstance();
			default:
				return null;
		}
	}

}
