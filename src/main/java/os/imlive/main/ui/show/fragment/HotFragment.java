/*
 * Hosts the hot tab of the live hall: a ViewPager of category pages with a tab strip above it.
 * initView registers for events and creates the pager adapter over the shared list. lazyLoadData
 * then fetches categories through AnchorViewModel, refills that list, notifies the adapter and
 * rebuilds the tabs. A VisibleLiveHotEvent whose index matches currentIndex is relayed as a
 * VisibleLiveHotCategoryEvent for the visible page. Rank-flag and banner callbacks from child
 * pages are forwarded to an outer callback when one is set.
 */
package os.imlive.main.ui.show.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.GlideUtils;

import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.Banner;
import os.imlive.main.data.model.LiveCategoryBean;
import os.imlive.main.data.model.event.VisibleLiveHotCategoryEvent;
import os.imlive.main.data.model.event.VisibleLiveHotEvent;
import os.imlive.main.databinding.FragmentMainLiveHotBinding;
import os.imlive.main.mvvm.app.base.BaseViewBindingFragment;
import os.imlive.main.ui.callback.OnRankFlagCallBack;
import os.imlive.main.ui.show.adapter.HotViewPagerAdapter;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.vm.AnchorViewModel;
import os.imlive.main.vm.BaseVM;

/**
 * @description: 大厅-热门
 */
public final class HotFragment extends BaseViewBindingFragment<BaseVM, FragmentMainLiveHotBinding> implements OnRankFlagCallBack {

    public static final Companion Companion = new Companion();

    /**
     * Stays -1 until newInstance or setCurrentIndex sets it; onRefreshLive compares incoming event
     * indexes against this value.
     */
    public int currentIndex = -1;
    /**
     * Created in initView and null before that, which autoRefresh and the category observer both
     * check.
     */
    public HotViewPagerAdapter hotAdapter;
    public OnRankFlagCallBack callBack;

    /**
     * Refreshes only the page currently shown. The adapter is asked for the fragment at the
     * pager's current item, and the call passes on only if that fragment is a BaseLiveFragment.
     * Nothing happens before initView or when no fragment comes back.
     */
    public final void autoRefresh(boolean isRefresh) {
        Fragment fragment = null;
        if (this.hotAdapter != null) {
            fragment = this.hotAdapter.getFragment(this.getMViewBind().vp.getCurrentItem());
        }

        if (fragment != null && fragment instanceof BaseLiveFragment) {
            ((BaseLiveFragment) fragment).autoRefresh(isRefresh);
        }

    }

    public final int getCurrentIndex() {
        return this.currentIndex;
    }

    public final void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public final void setOnRankFlagCallBack(OnRankFlagCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // EventBus throws when an already registered subscriber registers again, so the check
        // keeps a repeated initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        FragmentManager fm = getChildFragmentManager();
        // The adapter is given this fragment's list object. liveCategoryList clears and refills
        // that same object in place and then notifies the adapter.
        hotAdapter = new HotViewPagerAdapter(fm, this, this.list);
        // Keeps one page on each side of the visible one alive.
        getMViewBind().vp.setOffscreenPageLimit(1);
        getMViewBind().vp.setAdapter(hotAdapter);
    }

    @Override
    public void lazyLoadData() {
        super.lazyLoadData();
        // Categories are fetched only here, after initView has created the adapter that the
        // observer notifies.
        this.liveCategoryList();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    public void getRankFlag(boolean isVisible) {
        // Child pages report through this fragment; the report is dropped when no outer callback
        // has been set.
        OnRankFlagCallBack callBack = this.callBack;
        if (callBack != null) {
            callBack.getRankFlag(isVisible);
        }

    }

    /**
     * MAIN_ORDERED delivers on the main thread and queues delivery even when the event is posted
     * from the main thread.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN_ORDERED
    )

    public final void onRefreshLive(VisibleLiveHotEvent event) {
        // Only the instance whose currentIndex matches reacts. For example, an event with index 2
        // is ignored by an instance created with index 0, while the matching instance posts the
        // pager's current page together with the event's refresh flag.
        if (event.getCurrentIndex() == this.currentIndex) {
            EventBus.getDefault().post(new VisibleLiveHotCategoryEvent(getMViewBind().vp.getCurrentItem(), event.refresh()));
        }

    }

    /**
     * Shared with hotAdapter. Its contents are replaced on each successful category load.
     */
    public ArrayList<LiveCategoryBean> list = new ArrayList<>();

    private final void liveCategoryList() {
        // The provider is scoped to this fragment, so repeated calls return the same
        // AnchorViewModel for its lifetime.
        ViewModel model = (new ViewModelProvider(this)).get(AnchorViewModel.class);
        AnchorViewModel viewModel = (AnchorViewModel) model;
        viewModel.liveCategoryList().observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse it) {
                // A failed response leaves the list, pager and tabs exactly as they were.
                if (it.succeed()) {
                    list.clear();
                    Collection categoryData = (Collection) it.getData();
                    boolean isEmpty;
                    if (categoryData != null && !categoryData.isEmpty()) {
                        isEmpty = false;
                    } else {
                        isEmpty = true;
                    }

                    int visibility;
                    // No categories or null data: one local recommend entry, flagged selected, is
                    // used and the indicator is hidden.
                    if (isEmpty) {
                        // 无专区时只显示推荐页并隐藏指示器
                        LiveCategoryBean bean = new LiveCategoryBean("https://assets.example/cms/entranceRoom/categoryIcon/1676449345824_Iks4MX.png"
                                , 1, getString(R.string.tab_recommend), true);
                        list.add(bean);
                        visibility = View.GONE;
                        View magicIndicator = getMViewBind().magicIndicator;
                        magicIndicator.setVisibility(visibility);
                    } else {
                        visibility = View.VISIBLE;
                        View magicIndicator = getMViewBind().magicIndicator;
                        magicIndicator.setVisibility(visibility);
                        // The list was cleared above, so a reload replaces the pages instead of
                        // appending duplicates.
                        list.addAll((Collection<? extends LiveCategoryBean>) it.getData());
                    }
                    PagerAdapter hotAdapter = HotFragment.this.hotAdapter;
                    if (hotAdapter != null) {
                        hotAdapter.notifyDataSetChanged();
                    }

                    Object data = it.getData();
                    // The tab strip is built from the raw response data, not from list. In the
                    // empty case it gets an empty list and no tabs, while the pager still holds
                    // the one fallback page under a hidden indicator. Non-null data is assumed to
                    // be a List.
                    initCategory(data != null ? (List<LiveCategoryBean>) data : new ArrayList<LiveCategoryBean>());
                }

            }
        });
    }

    @Override
    public void getBannerList(List<? extends Banner> list) {
        if (callBack != null)
            callBack.getBannerList(list);
    }


    /**
     * Builds a fresh navigator for the given categories, one tab per entry, binds it to the pager
     * and then jumps to the entry flagged as selected.
     */
    private final void initCategory(final List<LiveCategoryBean> list) {
        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setAdapter(new CommonNavigatorAdapter() {
            public int getCount() {
                return list.size();
            }

            public IPagerTitleView getTitleView(Context context, final int index) {
                final CommonPagerTitleView titleView = new CommonPagerTitleView(context);
                // The layout is inflated without a parent, so its root layout params are not
                // applied. The params built below are passed to setContentView instead.
                View customLayout = LayoutInflater.from(context).inflate(R.layout.view_live_pager_title, (ViewGroup) null);
                SimpleDraweeView bgSelected = (SimpleDraweeView) customLayout.findViewById(R.id.sdvBgSelected);
                final TextView titleText = (TextView) customLayout.findViewById(R.id.actvTitleSelected);
                titleText.setText(((LiveCategoryBean) list.get(index)).getCategoryName());
                GlideUtils.loadByExtension(getContext(), list.get(index).getCategoryIcon(), bgSelected);

                // The first tab gets 10dp on the left, the last 10dp on the right, and 6dp
                // elsewhere. With one tab, index 0 wins: 10dp left, 6dp right.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                if (index == 0) {
                    layoutParams.setMargins(DensityUtil.dp2px(10), 0, DensityUtil.dp2px(6), 0);
                } else if (index == list.size() - 1) {
                    layoutParams.setMargins(DensityUtil.dp2px(6), 0, DensityUtil.dp2px(10), 0);
                } else {
                    layoutParams.setMargins(DensityUtil.dp2px(6), 0, DensityUtil.dp2px(6), 0);
                }

                titleView.setContentView(customLayout, layoutParams);

                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        Log.e("DynamicCoverController", "onEnter -> index = " + index + ", totalCount = " + totalCount + ", enterPercent = " + enterPercent + ", leftToRight = " + leftToRight);
                    }

                    public void onDeselected(int index, int totalCount) {
                        Log.e("DynamicCoverController", "onDeselected -> index = " + index + ", totalCount = " + totalCount);
                        Context context = HotFragment.this.getContext();
                        // Unselected titles take the colour resource, and onSelected sets the
                        // fixed selected colour, so text colour alone marks the current tab.
                        int colorResource = ContextCompat.getColor(context, R.color.color_212121_60);
                        titleText.setTextColor(colorResource);
                    }

                    public void onSelected(int index, int totalCount) {
                        Log.e("DynamicCoverController", "onSelected -> index = " + index + ", totalCount = " + totalCount);
                        titleText.setTextColor(Color.parseColor("#A674FB"));
                    }

                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        Log.e("DynamicCoverController", "onLeave -> index = " + index + ", totalCount = " + totalCount + ", leavePercent = " + leavePercent + ", leftToRight = " + leftToRight);
                    }
                });

                titleView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View it) {
                        // index is this tab's position captured when the view was built; the pager
                        // jumps there without a scroll animation.
                        getMViewBind().vp.setCurrentItem(index, false);
                    }
                });
                return titleView;
            }

            public IPagerIndicator getIndicator(Context context) {
                // No indicator shape is drawn under the tabs.
                return null;
            }
        });

        getMViewBind().magicIndicator.setNavigator(navigator);
        // Links the pager to the tab strip so paging drives the onSelected and onDeselected
        // callbacks above.
        ViewPagerHelper.bind(getMViewBind().magicIndicator, getMViewBind().vp);
        getMViewBind().vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageSelected(final int position) {
            }

            public void onPageScrollStateChanged(int state) {
            }
        });

        // The last entry flagged selected wins: with flags at positions 1 and 3 the pager moves to
        // 3. With no flag the value stays 0 and no jump is made, and the local fallback entry sits
        // at 0 as well.
        int selectedIndex = 0;
        for (int index = 0; index < list.size(); index++) {
            if (list.get(index).getSelected()) {
                selectedIndex = index;
            }
        }
        if (selectedIndex != 0) {
            // A copy is taken because the lambda can capture only an effectively final local.
            int pageIndex = selectedIndex;
            // The jump runs 50 ms later through the pager's message queue rather than at once.
            getMViewBind().vp.postDelayed(() -> getMViewBind().vp.setCurrentItem(pageIndex, false), 50);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * The bundle stays empty. currentIndex is set on the instance and is what onRefreshLive
         * matches events against.
         */
        public final HotFragment newInstance(int currentIndex) {
            Bundle arguments = new Bundle();
            HotFragment fragment = new HotFragment();
            fragment.setArguments(arguments);
            fragment.setCurrentIndex(currentIndex);
            return fragment;
        }
    }
}
