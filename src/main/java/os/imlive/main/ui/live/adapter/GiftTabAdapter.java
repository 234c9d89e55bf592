/*
 * Serves caller-built views as ViewPager pages with optional titles. instantiateItem moves each
 * view into the container and records it in attached, destroyItem removes and forgets it, and
 * removeAll detaches whatever is still recorded.
 */
package os.imlive.main.ui.live.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物面板的分页适配器：每个礼物分类一页（页面由调用方创建），标题给分类 Tab 使用
 */
public class GiftTabAdapter extends PagerAdapter {

    public List<? extends View> mViews;
    public List<String> mTitles;
    /** The pages currently added to the pager. */
    private final List<View> attached = new ArrayList<>();

    public GiftTabAdapter(List<? extends View> views, List<String> titles) {
        mViews = views;
        mTitles = titles;
    }

    @Override
    public int getCount() {
        // A null view list counts as zero pages.
        return mViews == null ? 0 : mViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page view itself is the key object returned by instantiateItem.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = mViews.get(position);
        // A view may have only one parent, so a page still attached elsewhere is detached before
        // addView, which would otherwise throw.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        attached.add(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        attached.remove(object);
    }

    /** Pages are rebuilt on every notifyDataSetChanged, since the caller replaces them in place. */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles may be shorter than views; pages beyond them get no title.
        return mTitles != null && position < mTitles.size() ? mTitles.get(position) : null;
    }

    /** Takes every page off the pager, before the caller fills the lists anew. */
    public void removeAll() {
        for (View view : attached) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
        attached.clear();
    }
}
