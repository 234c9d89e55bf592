/*
 * Builds the live-list screen: a ViewPager of category pages, a MagicIndicator tab bar over it, a
 * skinnable background, and rank, search and go-live buttons. When lazyLoad runs, the rank
 * button's visibility is set from the stored rank URL and the category list is fetched. The shared
 * `list` backs both the pager adapter and the tab titles, so each response refills it in place,
 * notifies the adapter and rebuilds the navigator. EventBus events drive tab selection, background
 * refresh and visibility hand-off to child pages. Handling message 1 asks the selected page to
 * refresh and reschedules itself until onStop or onInvisiableToUser removes it.
 */
package os.imlive.main.ui.show.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.Banner;
import os.imlive.main.data.model.LiveCategoryBean;
import os.imlive.main.data.model.LivePrepare;
import os.imlive.main.data.model.RankConfigBean;
import os.imlive.main.data.model.event.CommonEvent;
import os.imlive.main.data.model.event.EventType;
import os.imlive.main.data.model.event.LiveListTabSelectEvent;
import os.imlive.main.data.model.event.RefreshLiveEvent;
import os.imlive.main.data.model.event.SkinModuleBgEvent;
import os.imlive.main.data.model.event.VisibleLiveHotCategoryEvent;
import os.imlive.main.data.model.event.VisibleLiveHotEvent;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.data.repository.KV;
import os.imlive.main.kt.AnimExtKt;
import os.imlive.main.kt.DrawableExtKt;
import os.imlive.main.kt.PermissionExtKt;
import os.imlive.main.kt.ResourceExtKt;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.base.LazyFragment;
import os.imlive.main.ui.callback.OnRankFlagCallBack;
import os.imlive.main.ui.live.activity.LivePushActivity;
import os.imlive.main.ui.live.util.RoomExtKt;
import os.imlive.main.ui.show.activity.SearchActivity;
import os.imlive.main.ui.show.adapter.HotViewPagerAdapter;
import os.imlive.main.ui.widget.delegate.LocationDelegate;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.HideConfigUtil;
import os.imlive.main.util.MobAgent;
import os.imlive.main.util.PermissionUtils;
import os.imlive.main.vm.AnchorViewModel;
import os.imlive.main.vm.LiveViewModel;

import app.util.GlideUtils;

public class LiveListFragment extends LazyFragment {

    @BindView(R.id.magicIndicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.vp_live_list)
    public ViewPager mPagerVpr;
    @BindView(R.id.imv_bg)
    public ImageView imvBg;
    @BindView(R.id.acivRank)
    public AppCompatImageView acivRank;

    /**
     * Looked up by mSelectedTabIndex when message 1 is handled; an empty list only raises an
     * exception there, which that handler swallows.
     */
    public List<Fragment> mLiveFragments = new ArrayList<>();

    public int mSelectedTabIndex;

    /**
     * Delay in milliseconds between refresh messages: 15 * 1000 = 15000, so the selected page is
     * asked to refresh every 15 seconds.
     */
    public int intervalTime = 15 * 1000;
    /**
     * Set while a prepare request is in flight so repeated go-live taps do not start overlapping
     * requests or stack progress dialogs.
     */
    public boolean loading = false;

    /**
     * Address of the rank web page read from KV; while it is empty the rank button stays hidden.
     */
    public String liveModuleRankUrl;

    /**
     * Updated by the adapter's getRankFlag callback; the rank button shows only when this is true
     * and the URL is non-empty.
     */
    public boolean isVisibleRank = true;

    /**
     * An incoming VisibleLiveHotEvent is forwarded to category pages only when its index equals
     * this value, which starts at -1.
     */
    public int currentIndex = -1;
    /**
     * The same instance is handed to HotViewPagerAdapter, so it must be cleared and refilled in
     * place; assigning a new list would leave the adapter on the old one.
     */
    public ArrayList<LiveCategoryBean> list = new ArrayList<>();
    public HotViewPagerAdapter hotAdapter = null;

    public LocationDelegate locationDelegate = null;

    public AnchorViewModel anchorViewModel = null;


    /**
     * Re-reads the URL each call. For example, an empty URL gives GONE even when isVisibleRank is
     * true.
     */
    private void getRankConfig() {
        liveModuleRankUrl = KV.getString(RankConfigBean.ConfigKeys.liveModuleRankUrl.name());
        acivRank.setVisibility((!TextUtils.isEmpty(liveModuleRankUrl) && isVisibleRank) ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds one title view per category and binds the indicator to the pager; the navigator is
     * rebuilt from scratch on every category response.
     */
    private void initCategory(final List<LiveCategoryBean> categoryList) {
        final CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return categoryList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView simplePagerTitleView = new CommonPagerTitleView(context);
                View view = LayoutInflater.from(context).inflate(R.layout.view_live_pager_title, null);
                final SimpleDraweeView sdvBgSelected = view.findViewById(R.id.sdvBgSelected);

                // Captured once so the selection callbacks below can resize the background of this
                // title.
                final ViewGroup.LayoutParams sdvBgSelectedLP = sdvBgSelected.getLayoutParams();

                TextView actvTitleSelected = view.findViewById(R.id.actvTitleSelected);
                // Applies a top-to-bottom colour gradient to the selected-state title text.
                DrawableExtKt.topToBottomLG(actvTitleSelected, "#FE76FF", "#FFFFFF");

                final TextView actvTitleUnSelected = view.findViewById(R.id.actvTitleUnSelected);

                actvTitleSelected.setText(categoryList.get(index).getCategoryName());
                actvTitleUnSelected.setText(categoryList.get(index).getCategoryName());

                simplePagerTitleView.setContentView(view);
                simplePagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // Selected tabs get a 66dp background with a one-shot animation;
                        // deselected ones fall back to 46dp and a static image.
                        sdvBgSelectedLP.width = DensityUtil.dp2px(66);

                        AnimExtKt.startAnimOnceUri(sdvBgSelected, ResourceExtKt.getResourceToUri2(context, R.mipmap.ic_selected_main_tab_top));
                        // The unselected label becomes INVISIBLE rather than GONE, so it keeps its
                        // space and the tab width does not jump on selection.
                        actvTitleUnSelected.setVisibility(View.INVISIBLE);
                        actvTitleSelected.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        sdvBgSelectedLP.width = DensityUtil.dp2px(46);

                        GlideUtils.loadResourceId(context, R.mipmap.ic_unselected_main_tab_top, sdvBgSelected);
                        actvTitleUnSelected.setVisibility(View.VISIBLE);
                        actvTitleSelected.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        // Scroll-progress callbacks only log; all visual changes happen in
                        // onSelected and onDeselected.
                        Log.e("DynamicCoverController", "onLeave -> index = $index, totalCount = $totalCount, leavePercent = $leavePercent, leftToRight = $leftToRight");
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        Log.e("DynamicCoverController", "onEnter -> index = $index, totalCount = $totalCount, enterPercent = $enterPercent, leftToRight = $leftToRight");
                    }
                });
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab jumps straight to its page without smooth scrolling.
                        mPagerVpr.setCurrentItem(index, false);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator line is drawn under the tabs; selection is
                // shown only by the title views.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Keeps tab selection and scroll state in step with the pager's swipes.
        ViewPagerHelper.bind(magicIndicator, mPagerVpr);

        // Picks the last category whose getSelected is true. For example, with [follow,
        // recommend(selected), nearby] the jump goes to position 1; if none is flagged, no jump is
        // posted.
        int selectPosition = 0;
        for (int i = 0; i < categoryList.size(); i++) {
            if (categoryList.get(i).getSelected()) {
                selectPosition = i;
            }
        }
        if (selectPosition != 0) {
            final int finalSelectPosition = selectPosition;
            // The jump is posted 50 ms later; the null check covers the pager being unbound by the
            // view binding in the meantime.
            mPagerVpr.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (mPagerVpr == null) {
                        return;
                    }
                    mPagerVpr.setCurrentItem(finalSelectPosition, false);
                }
            }, 50);
        }
    }

    /**
     * Observes the category request for this fragment's lifecycle; a failed response leaves the
     * list and tabs untouched.
     */
    private void liveCategoryList() {
        anchorViewModel.liveCategoryList().observe(this, listResponse -> {
            if (listResponse.succeed()) {
                list.clear();
                // With no server categories, two local tabs are used: follow with id -1 and
                // recommend with id 1, the second flagged selected. Otherwise a follow tab with id
                // 0 is prepended to the server list.
                if (listResponse.getData() == null || listResponse.getData().isEmpty()) {
                    list.add(new LiveCategoryBean("https://assets.example/cms/entranceRoom/categoryIcon/1676449345824_Iks4MX.png"
                        , -1, getString(R.string.tab_follow), false));
                    list.add(new LiveCategoryBean("https://assets.example/cms/entranceRoom/categoryIcon/1676449345824_Iks4MX.png"
                        , 1, getString(R.string.tab_recommend), true));
                } else {
                    list.add(new LiveCategoryBean("https://assets.example/cms/entranceRoom/categoryIcon/1676449345824_Iks4MX.png"
                        , 0, getString(R.string.tab_follow), false));
                    for (int i = 0; i < listResponse.getData().size(); i++) {
                        list.add(listResponse.getData().get(i));
                    }
                }
                // The adapter and pager exist only after initViews, so this guard skips the
                // refresh if data arrives earlier.
                if (hotAdapter != null && mPagerVpr != null) {
                    hotAdapter.notifyDataSetChanged();
                    // Keeps every page alive off screen. For example, 5 categories give a limit of
                    // 4; the two-tab fallback gives 1.
                    mPagerVpr.setOffscreenPageLimit(list.size() - 1);
                }
                initCategory(list);
            }
        });
    }

    /**
     * The loading flag prevents a second request until the first answers. The context must be a
     * ViewModelStoreOwner, so the view model here is shared with the host activity.
     */
    private void loadLivePrepareConfig() {
        if (loading) {
            return;
        }
        loading = true;
        showDialog();
        new ViewModelProvider((ViewModelStoreOwner) getContext())
                .get(LiveViewModel.class)
                .prepare()
                .observe(this, listResponse -> {
                    // Flag and dialog are reset before the code is inspected, so both success and
                    // failure re-enable the button.
                    loading = false;
                    cancelDialog();
                    switch (listResponse.getCode()) {
                        case S_OK: {
                            LivePrepare livePrepare = listResponse.getData();
                            // On S_OK with null data, only the dialog closes and nothing is
                            // opened.
                            if (livePrepare != null) {
                                startActivity(new Intent(getContext(), LivePushActivity.class)
                                        .putExtra("livePrepare", livePrepare));
                            }
                            break;
                        }
                        default:
                            FloatingApplication.getInstance().showToast(listResponse.getMsg());
                            break;
                    }
                });
    }

    public static LiveListFragment newInstance() {
        return new LiveListFragment();
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_live_list;
    }

    /**
     * Registration is guarded because EventBus does not allow registering the same subscriber
     * twice; it is undone in onDestroyView.
     */
    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Requires the host to be an AppCompatActivity; the delegate is attached to its lifecycle
        // in initViews.
        locationDelegate = new LocationDelegate((AppCompatActivity) getActivity());
        anchorViewModel = new ViewModelProvider(this).get(AnchorViewModel.class);
    }

    @Override
    public void initViews(View root) {
        // Calls the subscriber directly with a synthetic event so the stored background shows on
        // first layout, not only after a skin event.
        LiveListFragment.this.updateModuleBg(new CommonEvent<>(EventType.SKIN_MODULE_BG, new SkinModuleBgEvent()));
        getActivity().getLifecycle().addObserver(locationDelegate);

        hotAdapter = new HotViewPagerAdapter(getChildFragmentManager(), new OnRankFlagCallBack() {
            @Override
            public void getRankFlag(boolean isShow) {
                isVisibleRank = isShow;
                // If the rank flag turns on before the URL has been read, the URL is fetched from
                // KV first; otherwise visibility is recomputed from the values already held.
                if (isVisibleRank && TextUtils.isEmpty(liveModuleRankUrl)) {
                    getRankConfig();
                } else {
                    acivRank.setVisibility((!TextUtils.isEmpty(liveModuleRankUrl) && isVisibleRank) ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void getBannerList(@NonNull List<? extends Banner> list) {

            }
        }, list);

        mPagerVpr.setAdapter(hotAdapter);
        // Starts at 1; liveCategoryList raises it once the category count is known.
        mPagerVpr.setOffscreenPageLimit(1);
        mPagerVpr.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The index is stored before the bounds check so the refresh message targets the
                // swiped-to page even while the list is stale. The check drops page events that
                // arrive before categories load, and only category id 6 asks for location
                // permission.
                mSelectedTabIndex = position;
                if (list == null || list.isEmpty() || position >= list.size() || list.get(position) == null) {
                    return;
                }
                //执行定位
                if (list.get(position).getCategoryId() == 6) {
                    Log.d("locationUtil", "liveList-requestLocationPermission");
                    locationDelegate.requestLocationPermission();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Runs once on first visibility; the rank check comes first so the button state is set before
     * categories arrive.
     */
    @Override
    public void lazyLoad() {
        getRankConfig();
        liveCategoryList();
    }

    @OnClick({R.id.acivRank, R.id.acivSearch, R.id.acivOpenLive})
    public void onClick(View view) {
        switch (view.getId()) {
            // The go-live path logs two analytics events. If live permission is held, it checks
            // the current room state, then HideConfigUtil init, and only then requests the prepare
            // config. Otherwise it asks for permission and shows the host's dialog if that is
            // refused.
            case R.id.acivOpenLive:
                Context mContext = getContext();
                MobAgent.pushClickRoomCreate(mContext);
                //开播打点
                MobAgent.pushLiveStart(mContext);
                if (PermissionUtils.hasLivePermission(mContext)) {
                    RoomExtKt.checkRoomState(mContext, -1L, true, true, true, "是否立即退出房间并开播",
                            "开播", "立即开播", getString(R.string.voice_room_enter_wait), aBoolean -> {
                                HideConfigUtil.Companion.getInstance().init(mContext, () -> {
                                    loadLivePrepareConfig();
                                    return null;
                                });
                                return null;
                            });
                } else {
                    // Assumes the host is MainActivity; the null check only guards the dialog
                    // call.
                    MainActivity mainActivity = (MainActivity) getActivity();
                    PermissionExtKt.checkLivePermission(mainActivity, aBoolean -> {
                        if (!aBoolean && mainActivity != null) {
                            mainActivity.showPermissionDialog();
                        }
                        return null;
                    });
                }
                break;
            case R.id.acivSearch:
                MobAgent.pushClickLiveSearch(getActivity());
                SearchActivity.Companion.start(getActivity());
                break;
            case R.id.acivRank:
                // Joins the rank URL and a navbar=0 parameter into an in-app webview route handled
                // by PageRouter.
                PageRouter.jump(getActivity(), "popolive://webview?url=" + liveModuleRankUrl + "?navbar=0");
                break;
            default:
                break;
        }
    }

    @Override
    public void handleMessageInfo(Message msg) {
        super.handleMessageInfo(msg);
        // Any exception from the lookup, such as an index past the list's end, is ignored so the
        // next message is still scheduled.
        if (msg.what == 1) {
            try {
                if (mLiveFragments.get(mSelectedTabIndex) instanceof BaseLiveFragment) {
                    ((BaseLiveFragment) mLiveFragments.get(mSelectedTabIndex)).autoRefresh(false);
                }
            } catch (Exception e) {
            }
            // Rescheduling here keeps the loop running; it stops only when message 1 is removed by
            // onStop or onInvisiableToUser.
            commHandler.sendEmptyMessageDelayed(1, intervalTime);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initVariables; after this no event handlers run, even if
        // the fragment object stays alive.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler may not exist on first resume, so it is created lazily here.
        if (null == commHandler) {
            initHandler();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (commHandler != null) {
            // Clears every pending message, which stops the refresh loop while the screen is
            // stopped.
            commHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onInvisiableToUser() {
        super.onInvisiableToUser();
        // Tells child pages the list is hidden, with the tab that was selected, and cancels only
        // the refresh message.
        EventBus.getDefault().post(new VisibleLiveHotEvent(mSelectedTabIndex, false));
        if (commHandler != null) {
            commHandler.removeMessages(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onRefreshLive(RefreshLiveEvent event) {
    }

    /**
     * Forwards the pager's current page and the event's refresh flag to category pages, but only
     * for events whose index matches currentIndex.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onRefreshLive(VisibleLiveHotEvent event) {
        if (event.getCurrentIndex() == currentIndex) {
            EventBus.getDefault().post(new VisibleLiveHotCategoryEvent(mPagerVpr.getCurrentItem(), event.refresh()));
        }
    }

    @Override
    public void onVisiableToUser() {
        super.onVisiableToUser();
        EventBus.getDefault().post(new VisibleLiveHotEvent(mSelectedTabIndex, true));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Logs an analytics click each time this tab becomes visible to the user.
        if (isVisibleToUser) {
            MobAgent.pushClickLiveTab(getActivity());
        }
    }

    /**
     * Ignores other event types and detached or finishing activities. An empty stored URL leaves
     * the current background image in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void updateModuleBg(CommonEvent<SkinModuleBgEvent> event) {
        if (event == null || EventType.SKIN_MODULE_BG != event.getType()) {
            return;
        }
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String bgUrl = AppConfigSharedPreferences.getAppInfoString(activity, AppConfigSharedPreferences.SP_LIVE_BG, "");
        if (!TextUtils.isEmpty(bgUrl) && imvBg != null) {
            GlideUtils.loadByExtensionWithPlaceholder(activity, bgUrl, imvBg, R.mipmap.ic_default_main_top);
        }
    }

    /**
     * Selects the first category whose id matches, with the default smooth scroll; if no id
     * matches, the page does not change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onSelectingTab(final LiveListTabSelectEvent event) {
        if (event == null || mPagerVpr == null || list == null) {
            return;
        }
        for (final LiveCategoryBean liveCategoryBean : list) {
            if (liveCategoryBean != null && liveCategoryBean.getCategoryId() == event.getCategoryId()) {
                mPagerVpr.setCurrentItem(list.indexOf(liveCategoryBean));
                return;
            }
        }
    }
}
