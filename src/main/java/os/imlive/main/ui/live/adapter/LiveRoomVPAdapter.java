/*
 * Supplies a ViewPager2 with live-room pages taken straight from a caller-held list of
 * BaseRoomFragment instances, so the page count and the page content both follow whatever list
 * mList holds at the moment. setMList only reassigns the field and does not notify the adapter, so
 * replacing the list does not by itself refresh the pager.
 */
package os.imlive.main.ui.live.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

import os.imlive.main.ui.live.fragment.BaseRoomFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * 直播间页面的 Fragment 适配器
 */
public final class LiveRoomVPAdapter extends FragmentStateAdapter {
    public List<? extends BaseRoomFragment> mList;

    public LiveRoomVPAdapter(FragmentManager fragmentManager,
                             Lifecycle lifecycle,
                             List<? extends BaseRoomFragment> list) {
        super(fragmentManager, lifecycle);
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        Intrinsics.checkNotNullParameter(list, "list");
        mList = list;
    }

    @Override
    public Fragment createFragment(int position) {
        // Hands back the stored instance instead of building a new one; position stays within
        // 0..getItemCount()-1, the range reported below.
        return mList.get(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public final List<BaseRoomFragment> getMList() {
        return (List<BaseRoomFragment>) mList;
    }

    public final void setMList(List<? extends BaseRoomFragment> mList) {
        Intrinsics.checkNotNullParameter(mList, "<set-?>");
        this.mList = mList;
    }
}
