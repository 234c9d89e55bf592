/*
 * Supplies a fixed number of tab pages. Each fragment comes from the listener when one is set, and
 * otherwise from a fragment list.
 */
package os.imlive.main.ui.show.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class LiveListTabAdapter extends FragmentStatePagerAdapter {

    public List<Fragment> mFragments;

    public int size = 0;

    public OnChangePageListener mListener;

    public interface OnChangePageListener {
        Fragment onChange(int position);
    }

    public LiveListTabAdapter(FragmentManager fragmentManager, int size, OnChangePageListener listener) {
        // This behavior keeps only the current page resumed; other added pages go no further than
        // started.
        super(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.size = size;
        mListener = listener;
    }

    @Override
    public int getCount() {
        return size;
    }

    @Override
    public Fragment getItem(int position) {
        if (mListener != null)
            return mListener.onChange(position);
        // Without a listener, mFragments must be set and hold at least size entries.
        return mFragments.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Pages are never reported as moved or removed, so notifyDataSetChanged keeps the existing
        // fragments in place.
        return POSITION_UNCHANGED;
    }

}
