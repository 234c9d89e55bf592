/*
 * Creates the fragment with a queryType string argument and reports tab index 1; the rest of its
 * behaviour comes from BaseOnlineFocusAnchorFragment.
 */
package os.imlive.main.ui.live.fragment;

import android.os.Bundle;

public class FocusAnchorFragment extends BaseOnlineFocusAnchorFragment {
    public static FocusAnchorFragment newInstance(String queryType) {
        Bundle bundle = new Bundle();
        bundle.putString("queryType", queryType);
        FocusAnchorFragment fragment = new FocusAnchorFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getTabIndex() {
        return 1;
    }
}
