/*
 * Live hall page for one category. The category id travels in the arguments bundle, and the tab
 * index is fixed at 3.
 */
package os.imlive.main.ui.show.fragment;

import android.os.Bundle;

/**
 * @description: 大厅-专区列表
 */
public final class CategoryFragment extends BaseLiveFragment {

    public CategoryFragment() {
        super();
    }

    public static final Companion Companion = new Companion();

    @Override
    public int getCategoryId() {
        // requireArguments throws if no arguments were set, and a bundle without the key yields 0.
        return requireArguments().getInt("categoryId");
    }

    @Override
    public int getTabIndex() {
        return 3;
    }

    public static final class Companion {

        public Companion() {
        }

        public final CategoryFragment newInstance(int categoryId, int currentIndex) {
            Bundle bundle = new Bundle();
            bundle.putInt("categoryId", categoryId);
            CategoryFragment fragment = new CategoryFragment();
            fragment.setArguments(bundle);
            // currentIndex is set on the instance, not stored in the bundle.
            fragment.currentIndex = currentIndex;
            return fragment;
        }
    }
}
