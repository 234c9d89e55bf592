/*
 * Shows a ViewPager2 of banner images that moves to the next page on a timer and reports taps to a
 * listener. setImageList fills the adapter and builds a dot indicator when there are two or more
 * banners. start runs an RxJava interval that advances the pager on the main thread. The page
 * callback keeps the shared position and isContinue fields current, so a drag pauses auto-advance
 * and a manual swipe becomes the next tick's starting point. Window visibility changes restart the
 * interval or dispose it.
 */
package os.imlive.main.ui.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.Banner;
import os.imlive.main.loader.ImageLoader;

public class HomeBannerView extends RelativeLayout {
    public ViewPager2 imageScrollView;
    public LinearLayout pageControlView;
    /**
     * Cleared while the user drags, so interval ticks skip advancing; set again when the pager
     * settles or goes idle.
     */
    public boolean isContinue = true;
    /**
     * Interval in milliseconds from the last nonzero start call; zero means auto-advance was never
     * started, so becoming visible does nothing.
     */
    public int time = 0;
    public List<Banner> list;
    public int size;
    /**
     * Index of the shown page, written both by onPageSelected and by each interval tick.
     */
    public int position = 0;

    public PageControl pageControl;
    public BaseQuickAdapter<Banner, BaseViewHolder> adapter;
    public OnBannerListener onBannerListener;

    public List<Banner> getList() {
        return list;
    }

    public HomeBannerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        contextRef = new WeakReference<>(context);
        LayoutInflater.from(getContext()).inflate(R.layout.include_home_banner2, this);
        imageScrollView = findViewById(R.id.myImageScrollView);
        pageControlView = findViewById(R.id.myPageControlView);
        imageScrollView.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    //拖拽状态
                    case ViewPager2.SCROLL_STATE_DRAGGING:
                        isContinue = false;
                        break;
                    //沉降状态
                    case ViewPager2.SCROLL_STATE_SETTLING:
                        isContinue = true;
                        break;
                    case ViewPager2.SCROLL_STATE_IDLE:
                        isContinue = true;
                        break;
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Recording the selected page lets the next tick continue from wherever a manual
                // swipe left off.
                HomeBannerView.this.position = position;
                if (pageControl != null) {
                    pageControl.moveToPosition(position);
                }
            }
        });
    }

    public WeakReference<Context> contextRef;
    public Disposable mDisposable;

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Restarts the interval at the stored time whenever the window is shown and disposes it
        // when hidden, so no ticks run while off screen.
        if (visibility == View.VISIBLE) {
            start(time);
        } else {
            if (mDisposable != null) {
                mDisposable.dispose();
            }
        }
    }

    public void setImageList(List<Banner> bannerBeans) {
        // Returns without changes once the context behind the weak reference has been collected.
        if (contextRef.get() == null) return;
        List<Banner> videoBeanList;
        if (bannerBeans.size() == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }

        pageControlView.removeAllViews();
        // The indicator is rebuilt on every call and only shown for two or more banners; a single
        // banner is still shown in the pager, just without dots.
        if (bannerBeans.size() > 1) {
            videoBeanList = new ArrayList<>();
            videoBeanList.addAll(bannerBeans);
            pageControl = new PageControl(contextRef.get(), bannerBeans.size(), 0, 1);
            pageControlView.addView(pageControl);
            pageControlView.setVisibility(View.VISIBLE);
        } else {
            videoBeanList = bannerBeans;
            pageControlView.setVisibility(View.GONE);
        }
        list = videoBeanList;

        size = videoBeanList.size();        //获得用面的图片张数

        // The adapter is created and attached on the first call only; later calls just swap its
        // data through setList. Its click handler reads onBannerListener at click time, so a
        // listener set later still applies.
        if (null==adapter){
            adapter = new BaseQuickAdapter<Banner, BaseViewHolder>(R.layout.item_banner_view) {
                @Override
                public void convert(@NonNull BaseViewHolder holder, Banner info) {
                        ImageLoader.loadRect(FloatingApplication.getInstance(), info.getImgUrl(), (ImageView) holder.getView(R.id.bannerIv), 10, R.mipmap.default_banner_bg);
                    holder.getView(R.id.bannerIv).setOnClickListener(view -> {
                        if (null!=onBannerListener) onBannerListener.OnBannerClick(info);
                    });
                }
            };
            imageScrollView.setAdapter(adapter);
        }

        adapter.setList(list);

        if (size > 1) {
            imageScrollView.setCurrentItem(0);
        }
    }

    public void setList(List<Banner> list) {
        this.list = list;
    }

    public void setOnBannerListener(OnBannerListener onBannerListener) {
        this.onBannerListener = onBannerListener;
    }

    public void setSize(int width, int height) {
        // The cast throws ClassCastException unless the pager's layout params are RelativeLayout
        // ones.
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) imageScrollView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        imageScrollView.setLayoutParams(layoutParams);
    }

    public void start(int time) {
        // A zero time returns before it is stored and before any running interval is touched.
        if (time == 0) return;
        this.time = time;
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        // The first delay and the period both equal time, so 3000 gives moves at 3 s, 6 s, 9 s and
        // so on. Ticks are delivered on the main thread because they change the pager.
        mDisposable = Flowable.interval(time, time, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribe(aLong -> {
                    if (imageScrollView == null) {
                        return;
                    }
                    if (isContinue) {
                        // 超过最大范围
                        if (++position > size - 1) {
                            position = 0;
                        }
                        imageScrollView.setCurrentItem(position);
                    }
                });
    }

    public void stopCountDown() {
        try {
            // Nulling the handle after dispose lets a later start create a fresh interval.
            if (mDisposable != null) {
                mDisposable.dispose();
                mDisposable = null;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Callback for banner taps; the argument is the Banner bound to the tapped item.
     */
    public interface OnBannerListener {
        void OnBannerClick(Object bean);
    }
}
