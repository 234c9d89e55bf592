/*
 * Followed-streams page of the live hall that uses its own follow layout and reports tab index 1.
 */
package os.imlive.main.ui.show.fragment;

import os.imlive.main.R;

/**
 * @description: 大厅-关注
 */
public class FollowLiveFragment extends BaseLiveFragment {

    public static FollowLiveFragment newInstance(int currentIndex) {
        return new FollowLiveFragment();
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_base_live_follow;
    }

    @Override
    public int getTabIndex() {
        return 1;
    }
}
