/*
 * Pages through a fixed list of views that already exist, inside a ViewPager. instantiateItem
 * attaches the view at a position and returns that same view as the page key. destroyItem detaches
 * it again, and isViewFromObject matches key and view by identity.
 */
package os.imlive.main.ui.live.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * <pre>
 *     desc   : viewpager adapter
 * </pre>
 */

public class ChargeGiftAdapter extends PagerAdapter {


    /**
     * Each element is both the page content and its key. The page count follows the list size.
     */
    public List<View> list;
    public ChargeGiftAdapter(List<View> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the view itself as the key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(list.get(position));

    }

    @Override
    public int getItemPosition(Object object) {

        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(list.get(position));
        // The returned object is what destroyItem and isViewFromObject later receive.
        return list.get(position);
    }


}
