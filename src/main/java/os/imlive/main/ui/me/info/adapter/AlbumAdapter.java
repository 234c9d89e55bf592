/*
 * Pages through a list of image URLs in a ViewPager, building one BigImageView per page with
 * loadLargeImage and forwarding taps, with the page index, to an OnTapListener. The page view
 * itself serves as the page key, which is why destroyItem removes it directly and isViewFromObject
 * compares by identity.
 */
package os.imlive.main.ui.me.info.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.github.piasy.biv.view.BigImageView;

import java.util.ArrayList;
import java.util.List;

import com.github.piasy.biv.view.ImageShownCallback;

import os.imlive.main.kt.ImageExtKt;

public class AlbumAdapter extends PagerAdapter {

    public List<String> mList = new ArrayList<>();
    public OnTapListener onTapListener;
    /**
     * Both callbacks resume the activity's postponed enter transition, so it starts as soon as
     * either the thumbnail or the full image is on screen.
     */
    public ImageShownCallback callback = new ImageShownCallback() {
        @Override
        public void onMainImageShown() {
            context.supportStartPostponedEnterTransition();
        }

        @Override
        public void onThumbnailShown() {
            context.supportStartPostponedEnterTransition();
        }
    };
    public AppCompatActivity context;
    public int realPosition;

    public AlbumAdapter(AppCompatActivity context, List<String> list, int realPosition, OnTapListener listener) {
        // The given list is stored as is, so getCount and the pages follow later changes to that
        // same list.
        mList = list;
        onTapListener = listener;
        this.context = context;
        this.realPosition = realPosition;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {


        BigImageView image = ImageExtKt.loadLargeImage(mList.get(position));


        // The listener is checked at click time, so a null listener makes taps do nothing.
        image.setOnClickListener(view -> {
            if (null != onTapListener) {
                onTapListener.onTap(position);
            }
        });

        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object obj) {
        return view == obj;
    }

    public interface OnTapListener {
        void onTap(int currentItem);
    }

}
