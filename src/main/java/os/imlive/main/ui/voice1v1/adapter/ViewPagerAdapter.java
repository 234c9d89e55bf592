/*
 * Pages through a list of image URLs, one circular image with a white 2dp border per page, loaded
 * through GlideUtils. instantiateItem returns the page's view as its key object. That is why
 * isViewFromObject compares by identity and destroyItem removes the object straight from the
 * container. The page count always equals the current list size.
 */
package os.imlive.main.ui.voice1v1.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.R;
import os.imlive.main.kt.ExtKt;

import app.util.GlideUtils;

public final class ViewPagerAdapter extends PagerAdapter {
    public final Context context;
    public List<String> list;

    public ViewPagerAdapter(Context context) {
        this.context = context;
        // It starts empty, so the pager shows no pages until setList supplies URLs.
        this.list = new ArrayList();
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view added in instantiateItem, so removing it detaches exactly that
        // page.
        container.removeView((View) object);
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public int getCount() {
        return this.list.size();
    }

    public final List<String> getList() {
        return this.list;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public Object instantiateItem(ViewGroup container, int position) {
        CircleImageView circleImageView = new CircleImageView(this.context);
        circleImageView.setBorderColor(ContextCompat.getColor(this.context, R.color.white));
        // The border is 2dp converted to pixels and truncated to an int.
        circleImageView.setBorderWidth((int) ExtKt.getDp2px(2.0f));
        circleImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loadPlainImage(this.context, this.list.get(position), circleImageView);
        container.addView(circleImageView);
        return circleImageView;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Only the reference is stored, so later changes the caller makes to this list change what
     * getCount and instantiateItem see.
     */
    public final void setList(List<String> list) {
        this.list = list;
    }
}
