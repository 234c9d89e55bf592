/*
 * Shows a pull-to-refresh page with a tab strip over a ViewPager of room-category pages, plus a
 * horizontal row of quick-entry tiles. loadData requests the room main config (banners, rank flag
 * and URL, categories) and the quick-entrance labels. A successful config response rebuilds the
 * pager's titles and pages, then posts a RefreshRoomSelectFragmentEvent carrying the banners. The
 * refresh spinner is stopped when a RefreshRoomEvent arrives over EventBus, and visibility changes
 * are passed to child pages as VisibleRoomChildEvent tagged with the selected tab index. Tapping a
 * tile asks HomeVM for a room and opens the voice room activity.
 */
package os.imlive.main.ui.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.tablayout.SlidingScaleTabLayout;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.Banner;
import os.imlive.main.data.model.CatList;
import os.imlive.main.data.model.QuickEntranceLabelBean;
import os.imlive.main.data.model.RoomMainConfig;
import os.imlive.main.data.model.event.RefreshRoomEvent;
import os.imlive.main.data.model.event.RefreshRoomNotNetEvent;
import os.imlive.main.data.model.event.RefreshRoomSelectFragmentEvent;
import os.imlive.main.data.model.event.VisibleRoomChildEvent;
import os.imlive.main.data.model.event.VisibleRoomMainEvent;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.callback.OnRankFlagCallBack;
import os.imlive.main.ui.dynamic.listener.OnRefreshListener;
import os.imlive.main.ui.live.EnterInfo;
import os.imlive.main.ui.live.EnterInfoCollectKt;
import os.imlive.main.ui.live.EnterOriginType;
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity;
import os.imlive.main.ui.live.fragment.EntertainSubFragment;
import os.imlive.main.ui.live.fragment.EntertainSubSelectedFragment;
import os.imlive.main.ui.live.vm.LiveVoicePrepareVM;
import os.imlive.main.util.CommonUtils;
import os.imlive.main.util.Connection;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.HideConfigUtil;
import os.imlive.main.util.MobAgent;
import os.imlive.main.vm.HomeVM;
import os.imlive.main.vm.RoomViewModel;

import app.util.GlideUtils;

/**
 * Registered with EventBus in initVariables and unregistered in onDestroy; the four view fields
 * below are filled and cleared by EntertainFragment_ViewBinding.
 */
public class EntertainFragment extends BaseFragment {
    @BindView(R.id.srl_entertain)
    public SmartRefreshLayout srlEntertain;
    @BindView(R.id.tab_page)
    public SlidingScaleTabLayout mTabPage;
    @BindView(R.id.vp_live)
    public ViewPager mVpLive;
    @BindView(R.id.into_room_recyclerview)
    public RecyclerView mIntoRoomRv;

    public RoomViewModel mRoomViewModel = null;
    public LiveVoicePrepareVM mLiveVoicePrepareVM = null;
    /**
     * Backs both the pager pages and the tab titles; each successful config response replaces it
     * with a copy deduplicated by name.
     */
    public List<CatList> mCatLists = null;
    /**
     * Set only by the page-change listener; used to keep the same tab across refreshes and to tag
     * visibility events.
     */
    public int mSelectedTabIndex = 0;
    /**
     * Passed to getRoomMainConfig as its second argument, with 0 as the first.
     */
    public final int roomConfigLimit = 200;
    public EntertainSubViewPagerAdapter mEntertainSubViewPagerAdapter = null;
    /**
     * True until the first RefreshFragments call, which jumps to the category marked selected
     * instead of the previous tab.
     */
    public boolean mIsFirstGetCatagory = true;
    public boolean mRoomRankFlag = false;
    public String mRoomRankUrl = "";
    public final ArrayList<Banner> mBannerList = new ArrayList<>();
    public OnRankFlagCallBack onRankFlagCallBack;
    public HomeVM mHomeViewModel = null;
    public BaseQuickAdapter<QuickEntranceLabelBean, BaseViewHolder> adapter;
    public SVGAParser svgaParser;
    /**
     * Set by newInstance; onRefresh reacts only to a VisibleRoomMainEvent carrying this same
     * index, and -1 matches nothing set through newInstance unless an event uses -1.
     */
    public int currentIndex = -1;
    /**
     * Created in initViews and handed to every child page built by getItem, so a child can start
     * this page's refresh animation.
     */
    public OnRefreshListener refreshListener = null;

    public static EntertainFragment newInstance(int index) {
        EntertainFragment fragment = new EntertainFragment();
        fragment.currentIndex = index;
        return fragment;
    }

    private void getRoomMainConfig() {
        // Creates the ViewModel here if it is still null.
        if (mRoomViewModel == null) {
            mRoomViewModel = new ViewModelProvider(this).get(RoomViewModel.class);
        }

        // Offline with categories already loaded: only notify the selected tab instead of requesting
        if (!Connection.isNetworkAvailable(requireContext())) {
            if (mCatLists != null) {
                // Posts only when the selected index points at a non-null category; with the empty
                // list set in initVariables the size check fails, so the spinner is just finished
                // and no request is made.
                if (mCatLists.size() > mSelectedTabIndex && mSelectedTabIndex >= 0 && mCatLists.get(mSelectedTabIndex) != null) {
                    EventBus.getDefault().post(new RefreshRoomNotNetEvent(mSelectedTabIndex));
                } else if (srlEntertain != null) {
                    srlEntertain.finishRefresh();
                }
                return;
            }
        }

        // A failed response only shows its message; banners, rank data and categories change only
        // on success with non-null data.
        mRoomViewModel.getRoomMainConfig(0, roomConfigLimit).observe(this, res -> {
            if (res.succeed()) {
                RoomMainConfig data = res.getData();
                if (data != null) {
                    List<Banner> bannerList = data.getBannerList();
                    // Cleared and refilled in place because this same list instance is given to
                    // the rank callback, to child pages and to the select-fragment event.
                    mBannerList.clear();
                    mBannerList.addAll(bannerList);
                    mRoomRankFlag = data.isRoomRankFlag();
                    mRoomRankUrl = data.getRoomRankUrl();
                    if (onRankFlagCallBack != null) {
                        onRankFlagCallBack.getRankFlag(mRoomRankFlag);
                        onRankFlagCallBack.getBannerList(mBannerList);
                    }
                    List<CatList> catLists = data.getCatList();
                    if (null != catLists) {
                        // Keeps the first category of each name, e.g. names [Hot, Music, Hot]
                        // become [Hot, Music]; RefreshFragments then rebuilds the titles from this
                        // list.
                        mCatLists = CollectionsKt.distinctBy(catLists, CatList::getName);
                        // Relies on initViewPager having already created the adapter.
                        mEntertainSubViewPagerAdapter.RefreshFragments();
                    }
                }
            } else {
                FloatingApplication.getInstance().showToast(res.getMsg());
            }
        });

    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_entertain;
    }


    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // Checked first because EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mRoomViewModel = new ViewModelProvider(this).get(RoomViewModel.class);
        mHomeViewModel = new ViewModelProvider(this).get(HomeVM.class);
        // Starts empty so getItem and initFragments can read its size before the first response
        // arrives.
        mCatLists = new ArrayList<>();
        mLiveVoicePrepareVM = new ViewModelProvider(this).get(LiveVoicePrepareVM.class);
    }

    @Override
    public void initViews(View rootView) {
        // A pull reloads the config; the spinner is stopped by onRefreshMainData or by the offline
        // branch of getRoomMainConfig.
        srlEntertain.setOnRefreshListener(refreshLayout -> {
            getRoomMainConfig();
        });
        initViewPager();

        refreshListener = new OnRefreshListener() {
            @Override
            public void onStartRefresh() {
                if (srlEntertain != null) {
                    // Starts the refresh animation after 300 ms, which in turn fires the pull
                    // listener set above.
                    srlEntertain.autoRefresh(300);
                }
            }

            @Override
            public void onPreRefresh(@NonNull Function0<Unit> onEnd) {

            }
        };
    }

    private void initViewPager() {
        // One parser is shared by all quick-entry tiles.
        svgaParser = new SVGAParser(getActivity());
        mEntertainSubViewPagerAdapter = new EntertainSubViewPagerAdapter(getChildFragmentManager());
        mVpLive.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mSelectedTabIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mVpLive.setAdapter(mEntertainSubViewPagerAdapter);
        // Keeps one page on each side of the current one alive.
        mVpLive.setOffscreenPageLimit(1);
        mTabPage.setViewPager(mVpLive);

        adapter = new BaseQuickAdapter<QuickEntranceLabelBean, BaseViewHolder>(R.layout.item_into_room_label) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, QuickEntranceLabelBean item) {
                FrameLayout itemLayout = helper.getView(R.id.itemFL);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemLayout.getLayoutParams();
                // Each tile gets a quarter of the screen width minus 28dp; e.g. on a 1080px screen
                // where 28dp is 84px, (1080 - 84) / 4 = 249px.
                params.width = (DensityUtil.getScreenWidth() - DensityUtil.dp2px2(28)) / 4;
                itemLayout.setLayoutParams(params);

                SVGAImageView svgaImageView = helper.getView(R.id.svgaView);

                helper.setText(R.id.titleView, item.getEntranceName());

                // Covers whose URL contains "svga" are decoded and played in the SVGA view; any
                // other cover is loaded into bgView through GlideUtils.
                if (item.getEntranceCover().contains("svga")) {
                    helper.setVisible(R.id.svgaView, true);
                    try {
                        svgaParser.decodeFromURL(new URL(item.getEntranceCover()), new SVGAParser.ParseCompletion() {
                            @Override
                            public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                                SVGADrawable video = new SVGADrawable(videoItem);
                                svgaImageView.setImageDrawable(video);
                                svgaImageView.startAnimation();
                            }

                            @Override
                            public void onError() {
                            }
                        });
                    } catch (MalformedURLException e) {
                        // A malformed URL is only logged, leaving the tile without animation.
                        e.printStackTrace();
                    }
                } else {
                    GlideUtils.loadByExtension(getActivity(), item.getEntranceCover(), helper.getView(R.id.bgView));
                }

                itemLayout.setOnClickListener(v -> {
                    // Reports every tap, including ones the multi-click guard then ignores.
                    MobAgent.pushHomeVoiceFastentry(getActivity());
                    if (!CommonUtils.isEnterRoomMultiClick()) {
                        quickEntry(item.getEntranceId());
                    }
                });
            }
        };

        mIntoRoomRv.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        mIntoRoomRv.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        getRoomMainConfig();
        listQuickEntranceLabel();
    }

    private void listQuickEntranceLabel() {
        if (mHomeViewModel == null) {
            mHomeViewModel = new ViewModelProvider(this).get(HomeVM.class);
        }
        mHomeViewModel.listQuickEntranceLabel(voiceBaseQuickAdapters -> {
            // Shows the row only once labels arrive; the callback returns null to satisfy the
            // Kotlin Unit-returning function type.
            adapter.setList(voiceBaseQuickAdapters);
            if (mIntoRoomRv != null) {
                mIntoRoomRv.setVisibility(View.VISIBLE);
            }
            return null;
        });
    }

    @Override
    public void onVisiableToUser() {
        // Posted before the base call, carrying the tab that is current when the page becomes
        // visible.
        EventBus.getDefault().post(new VisibleRoomChildEvent(mSelectedTabIndex, true));
        super.onVisiableToUser();
    }

    @Override
    public void onInvisiableToUser() {
        EventBus.getDefault().post(new VisibleRoomChildEvent(mSelectedTabIndex, false));
        super.onInvisiableToUser();
    }

    @Subscribe
    public void onRefresh(VisibleRoomMainEvent event) {
        // Only the instance whose currentIndex matches relays the event to its child pages.
        if (event.getCurrentIndex() == currentIndex) {
            EventBus.getDefault().post(new VisibleRoomChildEvent(mSelectedTabIndex, event.refresh()));
        }
    }

    public class EntertainSubViewPagerAdapter extends FragmentStatePagerAdapter {
        public final ArrayList<String> titles = new ArrayList<>();
        public int selectedIndex = 0;

        public EntertainSubViewPagerAdapter(FragmentManager fm) {
            // Only the current page is resumed; the other kept pages stay at a lower lifecycle
            // state.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        /**
         * Titles must be rebuilt before notifyDataSetChanged so getCount matches the new list; the
         * tab strip titles are set afterwards.
         */
        public void RefreshFragments() {
            initFragments();
            notifyDataSetChanged();
            if (mIsFirstGetCatagory) {
                mVpLive.setCurrentItem(selectedIndex);
                mIsFirstGetCatagory = false;
            } else {
                // Later refreshes return to the previous tab only if it still exists; e.g. with
                // tab 5 selected and 3 new titles, no item is set.
                if (titles.size() > mSelectedTabIndex && mSelectedTabIndex >= 0) {
                    mVpLive.setCurrentItem(mSelectedTabIndex);
                }
            }
            mTabPage.setTitle(titles.toArray(new String[0]));
            EventBus.getDefault().post(new RefreshRoomSelectFragmentEvent(mRoomRankFlag, mRoomRankUrl, mBannerList));
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Returning POSITION_NONE makes every page be rebuilt on notifyDataSetChanged, so new
            // category ids reach the pages.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            if (mCatLists.size() > position && position >= 0) {
                CatList catList = mCatLists.get(position);
                // The selected category gets EntertainSubSelectedFragment, with banners when any
                // are loaded; any other category gets EntertainSubFragment.
                if (catList.isSelected()) {
                    EntertainSubSelectedFragment entertainSubSelectedFragment;
                    if (mBannerList.size() != 0) {
                        entertainSubSelectedFragment = EntertainSubSelectedFragment.newInstance(catList.getCatId(), position, mBannerList);
                    } else {
                        entertainSubSelectedFragment = EntertainSubSelectedFragment.newInstance(catList.getCatId(), position);
                    }
                    entertainSubSelectedFragment.setRefreshListener(refreshListener);
                    return entertainSubSelectedFragment;
                } else {
                    EntertainSubFragment entertainSubFragment = EntertainSubFragment.newInstance(catList.getCatId(), position);
                    entertainSubFragment.setRefreshListener(refreshListener);
                    return entertainSubFragment;
                }
            }
            return null;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // A position past the end falls back to the last title, e.g. with 3 titles position 4
            // returns titles[2].
            if (titles.size() <= position) {
                return titles.get(titles.size() - 1);
            }
            return titles.get(position);
        }

        public void initFragments() {
            titles.clear();
            for (int i = 0; i < mCatLists.size(); i++) {
                CatList catList = mCatLists.get(i);
                if (catList.isSelected()) {
                    // If several categories are marked selected the last one wins; if none is,
                    // selectedIndex keeps its previous value, 0 at first.
                    selectedIndex = i;
                }
                String s = catList.getName();
                titles.add(s);
            }
        }
    }

    public void setOnRankFlagCallBack(OnRankFlagCallBack onRankFlagCallBack) {
        this.onRankFlagCallBack = onRankFlagCallBack;
    }

    private void quickEntry(int entranceId) {
        if (mHomeViewModel == null) {
            mHomeViewModel = new ViewModelProvider(this).get(HomeVM.class);
        }
        mHomeViewModel.quickEntry(entranceId, voicwRecommendBean -> {
            long roomId = voicwRecommendBean.getUnRoomId();
            // The clicked room is reported, then HideConfigUtil is initialised before the room is
            // opened in its callback.
            MobAgent.pushClickAnchor(getActivity(), roomId);
            HideConfigUtil.Companion.getInstance().init(getContext(), () -> {
                // Records the home voice list as the entry origin before the room activity starts.
                EnterInfoCollectKt.setCurrOriginInfo(new EnterInfo(EnterOriginType.HOME_VOICE_LIST, 0L, ""));
                LiveVoiceRoomActivity.start(getActivity(), roomId);
                return null;
            });
            return null;
        });
    }

    /**
     * MAIN_ORDERED delivers on the main thread, queued after the posting call returns, so the view
     * can be touched here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onRefreshMainData(RefreshRoomEvent event) {
        if (srlEntertain != null) {
            srlEntertain.finishRefresh();
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initVariables.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
