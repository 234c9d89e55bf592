/*
 * Serves a ViewPager2 of full-page fragments built from a mixed item list, where each position
 * becomes either a video page or a live page depending on the item's runtime type. The list and
 * the target position are fixed at construction, and the pager asks for the count and creates
 * fragments on demand.
 */
package os.imlive.main.ui.dynamic.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

import os.imlive.main.data.model.AnchorSlide;
import os.imlive.main.ui.dynamic.adapter.holder.LiveFragmentHolder;
import os.imlive.main.ui.dynamic.adapter.holder.VideoFragmentHolder;
import os.imlive.main.ui.dynamic.entity.Moment;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DynamicVideoAdapter extends FragmentStateAdapter {

    /**
     * The caller's list is kept without a copy, so later edits to it change what getItemCount
     * reports.
     */
    public final List<Object> itemDataList;
    /**
     * Passed unchanged to every video page; nothing else here reads it.
     */
    public final int targetPosition;
    public static final String TAG = "RecyclerBaseAdapter";
    public static final Companion Companion = new Companion(null);

    public DynamicVideoAdapter(FragmentActivity fragmentActivity, List<? extends Object> list, int position) {
        super(fragmentActivity);
        this.itemDataList = (List<Object>) list;
        this.targetPosition = position;
    }

    @Override
    public Fragment createFragment(int position) {
        // A Moment becomes a video page. Any other item becomes a live page, which gets the item
        // only when it is an AnchorSlide; for example, a String at this position yields a live
        // page built with null.
        Object item = this.itemDataList.get(position);
        return (item instanceof Moment) ?
                VideoFragmentHolder.Companion.getNewInstance((Moment) item,this.targetPosition) :
                LiveFragmentHolder.Companion.getNewInstance(item instanceof AnchorSlide ? (AnchorSlide) item : null);
    }

    @Override
    public int getItemCount() {
        return this.itemDataList.size();
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }
    
}
