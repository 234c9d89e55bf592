/*
 * A live-list page that stores the given position in the inherited currentIndex and always reports
 * tab index 2.
 */
package os.imlive.main.ui.show.fragment;

public class NearbyFragment extends BaseLiveFragment {
    public static NearbyFragment newInstance(int current) {
        NearbyFragment freeLiveFragment = new NearbyFragment();
        freeLiveFragment.currentIndex = current;
        return freeLiveFragment;
    }

    @Override
    public int getTabIndex() {
        return 2;
    }
}
