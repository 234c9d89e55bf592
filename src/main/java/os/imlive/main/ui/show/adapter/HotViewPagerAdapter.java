/*
 * Builds one live-list page fragment per category entry. It also keeps a map from position to
 * fragment, so callers can reach a live page through getFragment. instantiateItem adds to the map
 * and destroyItem removes from it, so the map holds only pages the pager currently has.
 */
package os.imlive.main.ui.show.adapter;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.HashMap;
import java.util.List;

import os.imlive.main.data.model.LiveCategoryBean;
import os.imlive.main.ui.callback.OnRankFlagCallBack;
import os.imlive.main.ui.show.fragment.BaseLiveFragment;
import os.imlive.main.ui.show.fragment.CategoryFragment;
import os.imlive.main.ui.show.fragment.FollowLiveFragment;
import os.imlive.main.ui.show.fragment.HotLiveFragment;
import os.imlive.main.ui.show.fragment.NearbyFragment;

public final class HotViewPagerAdapter extends FragmentStatePagerAdapter {
    public final OnRankFlagCallBack callBack;
    public final List<LiveCategoryBean> list;
    public final HashMap<Integer, Fragment> mPageReferenceMap;

    public HotViewPagerAdapter(FragmentManager fragmentManager, OnRankFlagCallBack callBack,
                               List<LiveCategoryBean> list) {
        super(fragmentManager);
        this.callBack = callBack;
        this.list = list;
        this.mPageReferenceMap = new HashMap<>();
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        // The page is dropped from the map as the pager destroys it, so getFragment then returns
        // null for this position.
        this.mPageReferenceMap.remove(Integer.valueOf(position));
        super.destroyItem(viewGroup, position, obj);
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    /**
     * Returns null for positions that were never instantiated or are already destroyed.
     */
    public final Fragment getFragment(int position) {
        return this.mPageReferenceMap.get(Integer.valueOf(position));
    }

    @Override
    public Fragment getItem(int position) {
        BaseLiveFragment fragment;
        // The category id picks the page class: 0 gives the follow page, 1 the hot page (which
        // also gets the rank-flag callback), and 6 the nearby page. Any other id gives a generic
        // category page built from that id; for example, id 3 yields a CategoryFragment for
        // category 3.
        int categoryId = this.list.get(position).getCategoryId();
        if (categoryId == 0) {
            fragment = FollowLiveFragment.newInstance(position);
        } else if (categoryId == 1) {
            fragment = HotLiveFragment.newInstance(position);
            fragment.setOnRankFlagCallBack(this.callBack);
        } else if (categoryId != 6) {
            fragment = CategoryFragment.Companion.newInstance(this.list.get(position).getCategoryId(), position);
        } else {
            fragment = NearbyFragment.newInstance(position);
        }
        return fragment;
    }

    @Override
    public int getItemPosition(Object obj) {
        return super.getItemPosition(obj);
    }

    @Override
    public Fragment instantiateItem(ViewGroup viewGroup, int position) {
        // super may return a fragment the manager restored instead of calling getItem, so
        // recording it here covers both cases.
        Fragment fragment = (Fragment) super.instantiateItem(viewGroup, position);
        this.mPageReferenceMap.put(Integer.valueOf(position), fragment);
        return fragment;
    }

    @Override
    public Parcelable saveState() {
        // No fragment state is saved, so a later restore has nothing to rebuild pages from.
        return null;
    }
}
