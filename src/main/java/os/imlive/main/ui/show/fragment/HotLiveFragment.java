/*
 * Recommended page of the live hall, reporting tab index 0.
 */
package os.imlive.main.ui.show.fragment;

/**
 * @description: 大厅-推荐
 */
public class HotLiveFragment extends BaseLiveFragment {

    public static HotLiveFragment newInstance(int currentIndex) {
        HotLiveFragment fragment = new HotLiveFragment();
        // currentIndex is set on the instance rather than in the arguments.
        fragment.currentIndex = currentIndex;
        return fragment;
    }

    @Override
    public int getTabIndex() {
        return 0;
    }
}
