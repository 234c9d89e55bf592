/*
 * Abstract base fragment for the home live-list tabs. Subclasses supply the tab index, and each
 * tab fetches its own list: hot, follow, nearby or a category. Each response is turned into two
 * lists. mData holds the rows shown by LiveHotAdapter. mAnchorData holds the AnchorSlide entries
 * passed on when a room is entered; the hot tab also copies its entries into the static
 * mHotAnchorData. initVariables must run before initViews, because initViews uses mTab, mAdapter
 * and mContext. fetchLives sets mIsRefreshing, and the response handlers clear it; while it is
 * set, touches on the list are swallowed. EventBus events drive visibility changes and the tab
 * double-tap scroll-and-refresh.
 */
package os.imlive.main.ui.show.fragment;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.ThreadMode;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.AnchorSlide;
import os.imlive.main.data.model.Banner;
import os.imlive.main.data.model.FollowAnchorModel;
import os.imlive.main.data.model.FollowTopBean;
import os.imlive.main.data.model.HomeBannerList;
import os.imlive.main.data.model.HomeFollowRecomAnchor;
import os.imlive.main.data.model.HomeRedPacketAnchor;
import os.imlive.main.data.model.Live;
import os.imlive.main.data.model.LiveFollowEmpty;
import os.imlive.main.data.model.LiveHotData;
import os.imlive.main.data.model.LiveHotPK;
import os.imlive.main.data.model.StarAnchorModel;
import os.imlive.main.data.model.SystemRecommendAnchor;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.event.CommonEvent;
import os.imlive.main.data.model.event.EventType;
import os.imlive.main.data.model.event.VisibleLiveHotCategoryEvent;
import os.imlive.main.kt.ModuleExtKt;
import os.imlive.main.kt.NumberExtKt;
import os.imlive.main.kt.ThreadExtKt;
import os.imlive.main.kt.ViewExtKt;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.callback.OnRankFlagCallBack;
import os.imlive.main.ui.home.view.FollowTopView;
import os.imlive.main.ui.live.EnterInfo;
import os.imlive.main.ui.live.EnterInfoCollectKt;
import os.imlive.main.ui.live.EnterLiveUtils;
import os.imlive.main.ui.live.EnterOriginType;
import os.imlive.main.ui.live.widget.dynamiccover.VideoPreviewController;
import os.imlive.main.ui.show.adapter.LiveHotAdapter;
import os.imlive.main.ui.widget.EmptyView;
import os.imlive.main.util.CommonUtils;
import os.imlive.main.util.Connection;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.EmptyUtil;
import os.imlive.main.util.MobAgent;
import os.imlive.main.util.UserTagImgUtils;
import os.imlive.main.vm.AnchorViewModel;
import os.imlive.main.vm.RelationViewModel;
import os.imlive.main.vm.SearchViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.util.ToastUtils;

/**
 * 直播推荐、关注、附近 基类
 */
public abstract class BaseLiveFragment extends BaseFragment {

    /**
     * Static, so it is shared by every instance of every subclass. Only the hot path adds to it,
     * through addToAnchorData. It is cleared by hot responses and by the offline reset, whichever
     * tab instance runs them.
     */
    public static ArrayList<AnchorSlide> mHotAnchorData = new ArrayList<>();
    /**
     * Created in initViews only when mTab is 0, and bound to mAnchorRv there; it stays null on the
     * other tabs.
     */
    public VideoPreviewController controller;
    public FragmentActivity mContext;
    /**
     * The same list object is handed to the adapter in initVariables, and the handlers mutate it
     * in place before calling notifyDataSetChanged. Reassigning the field would cut the adapter
     * off from later updates.
     */
    public List<MultiItemEntity> mData = new ArrayList<>();//数据

    /**
     * Injected by ButterKnife, so it is only usable from initViews onward.
     */
    @BindView(R.id.live_anchor_rv)
    public RecyclerView mAnchorRv;

    @BindView(R.id.refresh_sl)
    public SmartRefreshLayout mRefreshSl;
    /**
     * Built in initVariables with mData and mTab; every handler refreshes the list only through
     * this adapter.
     */
    public LiveHotAdapter mAdapter;

    // 上下滑动切换的直播间列表
    public ArrayList<AnchorSlide> mAnchorData = new ArrayList<>();
    public boolean isFirst = true;

    //获取热门数据的直播数量
    public int mLimit = 201;
    /**
     * Read once from getTabIndex in initVariables. It picks the endpoint in fetchLives, the click
     * origin in itemClick, the footer text and which header views are added.
     */
    public int mTab; // 当前直播类型 0热门 3分类 2附近 1关注
    public EmptyView mEmptyView;
    /**
     * Footer label. It is set to R.string.no_more_data when rows exist on tabs other than 1, and
     * cleared to "" otherwise.
     */
    public TextView no_more_data;
    /**
     * Obtained with the activity as ViewModelProvider owner, so the instance is shared with other
     * fragments of the same activity. fetchLives recreates it lazily if it is still null.
     */
    public AnchorViewModel mAnchorViewModel;
    public RelationViewModel mRelationViewModel;
    public SearchViewModel mSearchViewModel;

    // 已上报过点击的直播间id
    public List<Long> mClickLiveList = new ArrayList<>();
    /**
     * Set at the start of every fetchLives call and cleared when a handler finishes the refresh
     * layout or the offline branch runs.
     */
    public boolean mIsRefreshing; // 是否处于正在刷新的过程
    /**
     * Holds up to 6 recommended anchors, loaded when a follow response is handled as "first".
     * Later non-first follow loads wrap this cached list again instead of requesting it anew.
     */
    public List<Anchor> mFollowRecomAnchors = new ArrayList<>();
    /**
     * Keyed by user uid, with values taken from mFollowRecomAnchors; it is handed to the adapter
     * through setMap after each recommendation fetch.
     */
    public HashMap<Long, Anchor> map = new HashMap<>();
    /**
     * Lets only the first loadData on tab 1 pass releasePlayer = true, which the follow path
     * treats as "first" and answers with a recommendation request.
     */
    public boolean isFirstFollowRecom = true;
    public CardView cvView;
    public EmptyClickListener emptyOnCLick;
    public OnRankFlagCallBack onRankFlagCallBack;
    /**
     * True between onVisiableToUser and onInvisiableToUser; tabDoubleClick acts only while it is
     * true.
     */
    public boolean realVisible = false;
    /**
     * onRefresh reacts only to events whose index equals this value; with the default -1, only an
     * event carrying -1 matches.
     */
    public int currentIndex = -1;
    /**
     * Created and added as an adapter header only on tab 1. The follow handler toggles its
     * visibility, and loadData/refresh ask it to update.
     */
    public FollowTopView followTopView = null;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_base_live;
    }

    /**
     * Called in initVariables to set mTab, and read again directly by setBgImgStatus and when
     * tagging the root view.
     */
    public abstract int getTabIndex();

    /**
     * Used only by the tab 3 request in fetchLives; a subclass that does not override it requests
     * category 0.
     */
    public int getCategoryId() {
        return 0;
    }

    @Override
    public void handleMessageInfo(Message msg) {
        super.handleMessageInfo(msg);
    }

    // 刷新数据，不需要提示
    public void autoRefresh(boolean releasePlayer) {
        // isFirst is true and isClick is false, so a failed request shows no toast. releasePlayer
        // only has an effect on tab 1, where it becomes the follow path's "first" flag and decides
        // whether recommendations are re-requested.
        fetchLives(true, false, releasePlayer);
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // mContext must be set first: the adapter below, initViews and setBgImgStatus all read it.
        mContext = getActivity();
        mTab = getTabIndex();
        mAdapter = new LiveHotAdapter(mContext, mData, mTab);
        // Enables the adapter's header-with-empty setting, so the follow header added in initViews
        // is configured to appear together with the empty view.
        mAdapter.setHeaderWithEmptyEnable(true);
        // Row clicks are resolved against mData by position in itemClick.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            itemClick(position);

        });
        // Block-level recommendation clicks take a shorter path than itemClick. They report the
        // click, deduplicated on tab 0, and always report the recommendation click. They do not
        // record an EnterInfo origin and do not offer the profile fallback.
        mAdapter.setOnHotRecommendClickListener(anchor -> {
            // Debounce: a second tap in quick succession is dropped before anything is reported.
            if (CommonUtils.isEnterRoomMultiClick()) {
                return;
            }
            long liveId;
            if (mTab == 0 && anchor.getLive() != null) {
                liveId = anchor.getLive().getLiveId();
                if (!mClickLiveList.contains(liveId)) {
                    mClickLiveList.add(liveId);
                    MobAgent.pushClickAnchor(getActivity(), anchor.getLive().getLiveId());
                }
            }
            MobAgent.pushClickHomeRecommendation(getActivity());

            // A live type of 2 opens the room in link-mic mode. Either way the whole mAnchorData
            // list goes along with this anchor's slide position within it.
            if (anchor.getLive() != null && anchor.getLive().getType() == 2) {//连麦
                //连麦模式
                EnterLiveUtils.enterLiveUnion(mContext, anchor, NumberExtKt.slidePosition(mAnchorData, anchor), mAnchorData);
            } else {
                //单主播模式
                EnterLiveUtils.enterLivePlay(mContext, anchor, NumberExtKt.slidePosition(mAnchorData, anchor), mAnchorData);
            }
        });
        mAdapter.setOnFollowRecomListener(new LiveHotAdapter.OnFollowRecomListener() {
            @Override
            public void onFollow(boolean followBtn, long uid) {
                // Each tap creates a new observation with this fragment as lifecycle owner. On
                // success it toasts, then refetches the follow list with isClick false and isFirst
                // false, so the cached recommendation block is reused rather than requested again.
                mRelationViewModel.follow(followBtn, uid).observe(BaseLiveFragment.this, response -> {
                    if (response.succeed()) {
                        if (followBtn) {
                            ToastUtils.showShortText("已关注成功");
                        } else {
                            ToastUtils.showShortText("已取消关注");
                        }
                        mAnchorViewModel.fetchFollowAnchors(0, mLimit).observe(BaseLiveFragment.this, result -> handleFollowResponse(result, false, false));
                    }
                });
            }

            @Override
            public void onRefresh() {
                // Refetches the follow list as a user action (failure toasts) and as "first",
                // which clears and re-requests the recommended anchors.
                mAnchorViewModel.fetchFollowAnchors(0, mLimit).observe(BaseLiveFragment.this, response -> handleFollowResponse(response, true, true));

            }
        });
        // Assigned after the listeners are set, which is fine because the listeners only run on
        // later user taps.
        mAnchorViewModel = new ViewModelProvider(getActivity()).get(AnchorViewModel.class);
        mRelationViewModel = new ViewModelProvider(getActivity()).get(RelationViewModel.class);
        mSearchViewModel = new ViewModelProvider(getActivity()).get(SearchViewModel.class);
    }

    @Override
    public void initViews(View view) {
        // Guards against a double registration, since initViews can run again for a recreated view
        // while unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The controller check keeps the preview controller to a single instance per fragment,
        // even if the view is rebuilt.
        if (mTab == 0 && controller == null) {
            controller = new VideoPreviewController<>(null, new WeakReference<>(mContext)).bind(mAnchorRv);
        }
        view.setTag(getTabIndex());
        // Two-column grid. Rows whose adapter view type is 2 take one span, so two anchor cards
        // share a row; all other types, such as the banner, recommendation and PK blocks, take
        // both spans and fill the width.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int spanSize = 2;
                int type = mAdapter.getItemViewType(position);
                if (type == 2) {
                    spanSize = 1;
                }
                return spanSize;
            }
        });
        mAnchorRv.setLayoutManager(layoutManager);
        mAnchorRv.setAdapter(mAdapter);
        // Returning true consumes the touch, so the list cannot be scrolled or tapped while a
        // fetch is in flight.
        mAnchorRv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mIsRefreshing) {
                    return true; // 当前列表正在刷新时，预览观看屏蔽点击
                }
                return false;
            }
        });
        if (mTab == 0) {
            addHead();
        }
        //添加footerView
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated without a parent, so the cast below relies on no_more_data's parent inside
        // foot_view being a LinearLayout.
        View foot = inflater.inflate(R.layout.foot_view, null);
        no_more_data = foot.findViewById(R.id.no_more_data);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) no_more_data.getLayoutParams();
        // Adds a bottom margin of R.dimen.tab_main_height under the footer text.
        lp.bottomMargin = ViewExtKt.getDimen(R.dimen.tab_main_height);
        no_more_data.setLayoutParams(lp);
        // The footer is added once here and stays for the fragment's life, so the adapter's item
        // count is never zero after initViews.
        mAdapter.addFooterView(foot);
        if (mTab == 1) {
            followTopView = new FollowTopView(mContext);
            mAdapter.addHeaderView(followTopView);
        }
        // Pull-to-refresh goes through refresh(), which never re-requests follow recommendations.
        mRefreshSl.setOnRefreshListener(refreshLayout -> {
            refresh();
        });
        // mEmptyView must exist before setBgImgStatus, which configures it, and before any handler
        // installs it as the adapter's empty view.
        mEmptyView = new EmptyView(mContext);
        setBgImgStatus();
        // One browse event is reported per view creation; tab 3 uses a separate category event.
        if (mTab == 0) {
            MobAgent.pushLiveBrowse(getActivity(), "推荐浏览");
        } else if (mTab == 1) {
            MobAgent.pushLiveBrowse(getActivity(), "关注浏览");
        } else if (mTab == 2) {
            MobAgent.pushLiveBrowse(getActivity(), "附近浏览");
        } else if (mTab == 3) {
            MobAgent.pushMainLiveCategory(getActivity());
        }
    }

    private void fetchFollowRecom() {
        mSearchViewModel.fetchAttentiondAnchorsRegister(0, 6).observe(this, response -> {
            if (!response.succeed()) {
                return;
            }
            List<Anchor> list = response.getData();
            if (list != null && !list.isEmpty()) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    list.get(i).setRandomTagColor(UserTagImgUtils.pic_label_64[new Random().nextInt(UserTagImgUtils.pic_label_64.length)]);
                }
                HomeFollowRecomAnchor homeFollowRecomAnchor = new HomeFollowRecomAnchor();
                homeFollowRecomAnchor.setHomeFollowRecom(list);
                mData.add(homeFollowRecomAnchor);
                handleLiveSucceedDetail();
            }
        });
    }

    /**
     * Shared by tabs 2 and 3. Success rebuilds the list with isFirst false. Failure always shows
     * the error message, whatever isClick was, and ends the refresh here because no later step
     * will.
     */
    private void handleNearbyResponse(BaseResponse<List<Anchor>> response) {
        if (response.succeed()) {
            handleLiveSucceedResponse(response.getData(), false);
        } else {
            ToastUtils.showError(response.getMsg());
            mRefreshSl.finishRefresh();
            mIsRefreshing = false;
        }
    }

    /**
     * Banners are taken only when isFirst is true; otherwise an empty list goes down and no banner
     * block is built. Every fetchLives caller passes isFirst true. This handler finishes the
     * refresh itself, on both success and failure.
     */
    private void handleLiveHotResponse(boolean isFirst, BaseResponse<LiveHotData> response, boolean isClick) {
        if (response.succeed()) {
            // 横幅轮播图是热门接口的数据
            LiveHotData liveHotData = response.getData();
            List<Banner> hotBanner = new ArrayList<>();
            if (isFirst && liveHotData != null) {
                hotBanner = liveHotData.getBanners();
            }
            handleLiveHotSucceedResponse(response.getData(), hotBanner);
        } else {
            if (isClick) {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        }
        mRefreshSl.finishRefresh();
        mIsRefreshing = false;
    }

    /**
     * On success the refresh is finished later by handleLiveSucceedDetail, possibly after an extra
     * recommendation request; on failure it is finished right away and a toast appears only for
     * user-started fetches.
     */
    private void handleFollowResponse(BaseResponse<FollowAnchorModel> response, boolean isClick, boolean isFirst) {
        if (response.succeed()) {
            handleFollowSucceedResponse(response.getData(), isFirst);

        } else {
            if (isClick) {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
            mRefreshSl.finishRefresh();
            mIsRefreshing = false;
        }
    }

    private void handleLiveResponse(BaseResponse<List<Anchor>> response, boolean isClick, boolean isFirst) {
        if (response.succeed()) {
            handleLiveSucceedResponse(response.getData(), isFirst);
        } else {
            if (isClick) {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
            mRefreshSl.finishRefresh();
            mIsRefreshing = false;
        }
    }


    /**
     * Final step of the follow, nearby and category paths. An empty mData installs the tab-styled
     * empty view and clears the footer. Otherwise the adapter is notified and the footer shows the
     * no-more-data text on all tabs but 1. The refresh is always finished here.
     */
    private void handleLiveSucceedDetail() {
        if (mData.isEmpty()) {
            setBgImgStatus();
            mAdapter.setEmptyView(mEmptyView);
            mAdapter.notifyDataSetChanged();
            no_more_data.setText("");
        } else {
            mAdapter.notifyDataSetChanged();
            if (mTab == 1) {
                no_more_data.setText("");
            } else {
                no_more_data.setText(R.string.no_more_data);
            }
        }
        mRefreshSl.finishRefresh();
        mIsRefreshing = false;
    }

    /**
     * Rebuilds both lists from scratch. Every anchor goes into mData, but only anchors with a
     * live, a positive live id and a user become slide entries. For example, an anchor with live
     * id 0 still shows as a row but cannot be swiped to. mHotAnchorData is left untouched.
     */
    private void handleLiveSucceedResponse(List<Anchor> anchors, boolean isFirst) {
        mData.clear();
        mAnchorData.clear();
        // 处理列表数据
        if (anchors != null && anchors.size() > 0) {
            mData.addAll(anchors);
            for (Anchor anchor : anchors) {
                if (anchor == null) {
                    continue;
                }
                if (anchor.getLive() == null) {
                    continue;
                }
                if (anchor.getLive().getLiveId() <= 0) {
                    continue;
                }
                if (anchor.getUserBase() == null) {
                    continue;
                }
                mAnchorData.add(getAnchorSlide(anchor.getLive(), anchor.getUserBase()));
            }
        } else {
            // A placeholder row takes the place of the empty view on the follow tab.
            if (mTab == 1) {//关注的时候无数据是展示空页面
                mData.add(new LiveFollowEmpty());
            }
        }

        if (mTab == 1) {
            if (isFirst) {
                mFollowRecomAnchors.clear();
                map.clear();
                // The recommendation request runs asynchronously, and handleLiveSucceedDetail runs
                // in its callback whether or not it succeeded. The cleared mData is therefore only
                // pushed to the adapter once the response arrives.
                mSearchViewModel.fetchAttentiondAnchorsRegister(0, 6).observe(this, response -> {
                    if (response.succeed()) {
                        List<Anchor> list = response.getData();
                        if (list != null && !list.isEmpty()) {
                            int size = list.size();

                            // The server list is capped at 6. For example, 8 returned anchors
                            // become the first 6, and size is reset to match so the loop below
                            // stays in bounds.
                            if (size > 6) {
                                list = list.subList(0, 6);
                                size = 6;
                            }
                            // map is filled by uid from these entries, and each one must have a
                            // non-null UserBase. If two entries share a uid, the later one wins
                            // and map holds fewer than size entries.
                            mFollowRecomAnchors.addAll(list);
                            for (int i = 0; i < size; i++) {
                                // Each anchor gets a tag color picked at random from
                                // UserTagImgUtils.pic_label_64.
                                list.get(i).setRandomTagColor(UserTagImgUtils.pic_label_64[new Random().nextInt(UserTagImgUtils.pic_label_64.length)]);
                                map.put(mFollowRecomAnchors.get(i).getUserBase().getUid(), mFollowRecomAnchors.get(i));
                            }

                            HomeFollowRecomAnchor homeFollowRecomAnchor = new HomeFollowRecomAnchor();
                            homeFollowRecomAnchor.setHomeFollowRecom(list);
                            mData.add(homeFollowRecomAnchor);
                            mAdapter.setMap(map);
                        }
                    }
                    handleLiveSucceedDetail();
                });
            } else {
                // Non-first loads reuse the cached recommendations. If that cache is empty, a
                // block with an empty list is still added.
                HomeFollowRecomAnchor homeFollowRecomAnchor = new HomeFollowRecomAnchor();
                homeFollowRecomAnchor.setHomeFollowRecom(this.mFollowRecomAnchors);
                mData.add(homeFollowRecomAnchor);
                handleLiveSucceedDetail();
            }
        } else {
            handleLiveSucceedDetail();
        }
    }

    /**
     * Follow-tab counterpart of handleLiveSucceedResponse; its input is the FollowAnchorModel
     * returned by the follow request.
     */
    private void handleFollowSucceedResponse(FollowAnchorModel data, boolean isFirst) {
        mData.clear();
        mAnchorData.clear();
        // 处理列表数据
        if (followTopView != null) {
            // The top view stays visible if either the followed list or the top list has entries,
            // and is hidden when data is null or both are empty.
            if (data != null) {
                if (EmptyUtil.isNotEmpty(data.getList())) {
                    followTopView.updateVisible(true);
                } else if (EmptyUtil.isNotEmpty(data.getTopList())) {
                    followTopView.updateVisible(true);
                } else {
                    followTopView.updateVisible(false);
                }
            } else {
                followTopView.updateVisible(false);
            }
        }
        // Each row comes from a bean's target info, and slide entries need the same live, positive
        // live id and user checks as the generic path.
        if (data != null && EmptyUtil.isNotEmpty(data.getList())) {
            List<Anchor> list = new ArrayList<>();
            for (FollowTopBean bean : data.getList()) {
                // A null target is skipped here, so it never reaches mData.
                if (bean.getTargetInfo() != null) {
                    list.add(bean.getTargetInfo());
                }
            }
            mData.addAll(list);
            for (Anchor anchor : list) {
                if (anchor == null) {
                    continue;
                }

                if (anchor.getLive() == null) {
                    continue;
                }

                if (anchor.getLive().getLiveId() <= 0) {
                    continue;
                }

                if (anchor.getUserBase() == null) {
                    continue;
                }
                mAnchorData.add(getAnchorSlide(anchor.getLive(), anchor.getUserBase()));
            }
        } else {
            // A null model or an empty followed list shows the placeholder row instead of the
            // empty view.
            mData.add(new LiveFollowEmpty());
        }

        // isFirst carries fetchLives' releasePlayer value, which is true only on the first
        // loadData and from the adapter's onRefresh callback; both cases re-request
        // recommendations. Pull-to-refresh and autoRefresh(false) reuse the cache.
        if (isFirst) {
            mFollowRecomAnchors.clear();
            map.clear();
            mSearchViewModel.fetchAttentiondAnchorsRegister(0, 6).observe(this, response -> {
                if (response.succeed()) {
                    List<Anchor> list = response.getData();
                    if (list != null && !list.isEmpty()) {
                        int size = list.size();

                        if (size > 6) {
                            list = list.subList(0, 6);
                            size = 6;
                        }
                        mFollowRecomAnchors.addAll(list);
                        for (int i = 0; i < size; i++) {
                            list.get(i).setRandomTagColor(UserTagImgUtils.pic_label_64[new Random().nextInt(UserTagImgUtils.pic_label_64.length)]);
                            map.put(mFollowRecomAnchors.get(i).getUserBase().getUid(), mFollowRecomAnchors.get(i));
                        }

                        HomeFollowRecomAnchor homeFollowRecomAnchor = new HomeFollowRecomAnchor();
                        homeFollowRecomAnchor.setHomeFollowRecom(list);
                        mData.add(homeFollowRecomAnchor);
                        mAdapter.setMap(map);
                    }
                }
                handleLiveSucceedDetail();
            });
        } else {
            HomeFollowRecomAnchor homeFollowRecomAnchor = new HomeFollowRecomAnchor();
            homeFollowRecomAnchor.setHomeFollowRecom(this.mFollowRecomAnchors);
            mData.add(homeFollowRecomAnchor);
            handleLiveSucceedDetail();
        }
    }


    /**
     * Clears all three lists, including the static one, then rebuilds them through setHotData. It
     * does not finish the refresh layout, because handleLiveHotResponse does that after it
     * returns.
     */
    private void handleLiveHotSucceedResponse(LiveHotData data, List<Banner> banners) {
        mData.clear();
        mHotAnchorData.clear();
        mAnchorData.clear();
        if (data != null && data.getAnchors() != null) {
            List<Anchor> anchors = data.getAnchors(); // 接口返回的数据
            List<Anchor> liveRecommendList = data.getLiveRecommendList(); //系统推荐
            // The rank flag reaches the callback only when one was set through
            // setOnRankFlagCallBack.
            boolean rankFlag = data.isRankFlag();
            if (onRankFlagCallBack != null) {
                onRankFlagCallBack.getRankFlag(rankFlag);
            }
            String rankUrl = data.getRankUrl();
            LiveHotPK liveHotPK = data.getLivePk();
            List<Anchor> luckyRedpackList = data.getLuckyRedpackList();
            List<Anchor> topLiveList = data.getTopLiveList();
            List<Anchor> starLiveList = data.getStarLiveList();
            if (liveRecommendList != null) {
                setHotData(anchors, liveRecommendList, banners, rankFlag, rankUrl, liveHotPK, luckyRedpackList, topLiveList, starLiveList);
            } else {
                setHotData(anchors, null, banners, rankFlag, rankUrl, liveHotPK, luckyRedpackList, topLiveList, starLiveList);
            }
        }

        // Without a finishRefresh here, the caller must still end the refresh, which
        // handleLiveHotResponse does.
        if (mData.isEmpty()) {
            setBgImgStatus();
            mAdapter.setEmptyView(mEmptyView);
            mAdapter.notifyDataSetChanged();
            no_more_data.setText("");
        } else {
            // Rows without any slide entry count as empty. For example, a response with only
            // banners gives mData one banner block but mAnchorData nothing, so mData is cleared
            // and the empty view is shown.
            if (mAnchorData.isEmpty()) {
                mData.clear();
                setBgImgStatus();
                mAdapter.setEmptyView(mEmptyView);
                mAdapter.notifyDataSetChanged();
                no_more_data.setText("");
            } else {
                mAdapter.notifyDataSetChanged();
                if (mTab == 1) {
                    no_more_data.setText("");
                } else {
                    no_more_data.setText(R.string.no_more_data);
                }
            }
        }

    }

    /**
     * Rows are appended in this order: top anchors one by one, then the star block, system block,
     * banner block, PK block and red-packet block, then the regular anchors one by one. Slide
     * entries follow the same order, so swiping between rooms runs top → star → system → PK → red
     * packet → regular. An anchor listed in two sections gets two slide entries.
     */
    private void setHotData(List<Anchor> anchors, List<Anchor> systemList, List<Banner> banners, boolean rankFlag, String rankUrl, LiveHotPK liveHotPK,
                            List<Anchor> luckyRedpackList, List<Anchor> topLiveList, List<Anchor> starLiveList) {
        if (topLiveList != null && topLiveList.size() > 0) {//置顶主播
            mData.addAll(topLiveList);
            for (Anchor anchor : topLiveList) {
                if (anchor == null) {
                    continue;
                }
                addToAnchorData(anchor.getLive(), anchor.getUserBase());
            }

        }

        if (starLiveList != null && starLiveList.size() > 0) {//明星主播
            StarAnchorModel anchorModel = new StarAnchorModel();
            anchorModel.setStarLiveList(starLiveList);
            mData.add(anchorModel);
            for (Anchor anchor : starLiveList) {
                if (anchor == null) {
                    continue;
                }
                addToAnchorData(anchor.getLive(), anchor.getUserBase());
            }

        }

        if (systemList != null && systemList.size() > 0) {//系统推荐
            SystemRecommendAnchor anchor = new SystemRecommendAnchor();
            anchor.setRecommendAnchor(systemList);
            mData.add(anchor);
            for (Anchor recommendAnchor : systemList) {
                if (recommendAnchor == null) {
                    continue;
                }
                addToAnchorData(recommendAnchor.getLive(), recommendAnchor.getUserBase());
            }
        }

        // Banners add a row but no slide entries.
        if (banners != null && banners.size() > 0) {//轮播图
            HomeBannerList homeBannerList = new HomeBannerList();
            homeBannerList.setBanners(banners);
            mData.add(homeBannerList);
        }

        // The PK block is added only when its list is non-empty, and its anchors join the slide
        // lists like the other sections.
        if (liveHotPK != null && EmptyUtil.isNotEmpty(liveHotPK.getPkLiveList())) {
            mData.add(liveHotPK);
            for (Anchor anchor : liveHotPK.getPkLiveList()) {
                if (anchor == null) {
                    continue;
                }
                addToAnchorData(anchor.getLive(), anchor.getUserBase());
            }
        }

        if (luckyRedpackList != null && luckyRedpackList.size() > 0) {//红包主播
            HomeRedPacketAnchor anchorModel = new HomeRedPacketAnchor();
            anchorModel.setHomeRedPacketAnchor(luckyRedpackList);
            mData.add(anchorModel);
            for (Anchor anchor : luckyRedpackList) {
                if (anchor == null) {
                    continue;
                }
                addToAnchorData(anchor.getLive(), anchor.getUserBase());
            }

        }

        if (anchors != null && anchors.size() > 0) {
            mData.addAll(anchors);
            for (Anchor anchor : anchors) {
                if (anchor == null) {
                    continue;
                }
                addToAnchorData(anchor.getLive(), anchor.getUserBase());
            }
        }
    }

    /**
     * 添加数据
     */
    private void addToAnchorData(Live live, UserBase userBase) {
        // A null live or user gives no slide entry. Unlike the follow/nearby filter, a live id of
        // 0 or less is not rejected here. The same AnchorSlide object goes into both the instance
        // list and the static list.
        if (live == null) {
            return;
        }
        if (userBase == null) {
            return;
        }

        AnchorSlide anchorSlide = getAnchorSlide(live, userBase);
        mAnchorData.add(anchorSlide);
        mHotAnchorData.add(anchorSlide);

    }

    /**
     * Builds a slide entry from the live's type, id, rectangle cover and title plus the user's uid
     * and name; neither argument may be null.
     */
    public static AnchorSlide getAnchorSlide(Live live, UserBase userBase) {
        AnchorSlide anchorSlide = new AnchorSlide(live.getType(), userBase.getUid(), live.getLiveId()
                , live.getRectangleCoverUrl(), live.getTitle(), userBase.getName());
        return anchorSlide;
    }

    private List<Anchor> getAnchorData(List<Anchor> anchors, List<Anchor> audio) {
        for (Anchor anchor : audio) {
            anchors.remove(anchor);
        }
        return anchors;
    }

    private List<Anchor> getHotData(List<Anchor> list, int count) {
        List<Anchor> hotList = new ArrayList<>();
        for (Anchor anchor : list) {
            if (!UserTagImgUtils.isHot(anchor.getLive().getBaseTag())) {
                hotList.add(anchor);
            }
            if (hotList.size() >= count) {
                break;
            }
        }
        return hotList;
    }

    private void setEmptyViewLayoutParams(EmptyView emptyView) {
        // Full width, wrap-content height for the empty view inside the list.
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 设置数据为空时的背景状态
     */
    private void setBgImgStatus() {
        // Resets the empty view to the tab's style. It runs in initViews and before each
        // data-driven empty display, so it also replaces the offline tips and icon set by
        // setNoNetStatus. Tabs 0 and 3 share the hot style without a button. Tabs 1 and 2 show a
        // button that forwards to emptyOnCLick, if set.
        mEmptyView.setBgColor(mContext.getResources().getColor(R.color.transparent));
        if (getTabIndex() == 0 || getTabIndex() == 3) {
            //热门
            mEmptyView.setRefreshVisible(false);
            // Top margins are given in dp and converted to px: 120 dp here and 150 dp for the
            // follow and nearby styles.
            mEmptyView.setTopMartin(DensityUtil.dp2px(120));
            mEmptyView.setTips(R.string.home_hot_empty_tip);
            mEmptyView.setIcon(R.mipmap.live_hot_empty_view_icon);
        } else if (getTabIndex() == 1) {
            //关注

            mEmptyView.setRefreshVisible(true);
            mEmptyView.setRefreshTips(R.string.go_see);
            mEmptyView.setTips(R.string.home_follow_empty_tip);
            mEmptyView.setIcon(R.mipmap.live_empty_view_icon);
            mEmptyView.setTopMartin(DensityUtil.dp2px(150));
            mEmptyView.setOnRefreshListener(view -> {
                if (emptyOnCLick != null) {
                    emptyOnCLick.emptyClick();
                }
            });
            // The follow style hides the view itself; its handlers show a LiveFollowEmpty row when
            // nothing is followed.
            mEmptyView.setVisibility(View.GONE);
        } else if (getTabIndex() == 2) {
            //附近
            mEmptyView.setRefreshVisible(true);
            mEmptyView.setRefreshTips(R.string.find_another_anchor);
            mEmptyView.setTips(R.string.neighborhood_is_empty);
            mEmptyView.setIcon(R.mipmap.live_empty_view_icon);
            mEmptyView.setTopMartin(DensityUtil.dp2px(150));
            mEmptyView.setOnRefreshListener(view -> {
                if (emptyOnCLick != null) {
                    emptyOnCLick.emptyClick();
                }
            });
        } else if (getTabIndex() == 2) {
            mEmptyView.setRefreshVisible(true);
            mEmptyView.setRefreshTips(R.string.find_another_anchor);
            mEmptyView.setTips(R.string.neighborhood_is_empty);
            mEmptyView.setIcon(R.mipmap.live_empty_view_icon);
            mEmptyView.setTopMartin(DensityUtil.dp2px(150));
            mEmptyView.setOnRefreshListener(view -> {
                if (emptyOnCLick != null) {
                    emptyOnCLick.emptyClick();
                }
            });
        }
        setEmptyViewLayoutParams(mEmptyView);
    }

    private void setNoNetStatus() {
        // Offline styling hides the button and forces the view visible, which undoes the GONE set
        // for tab 1. The click listener from setBgImgStatus is kept.
        mEmptyView.setRefreshVisible(false);
        mEmptyView.setTopMartin(DensityUtil.dp2px(120));
        mEmptyView.setTips(R.string.no_net_data);
        mEmptyView.setIcon(R.mipmap.live_no_net_view_icon);
        mEmptyView.setVisibility(View.VISIBLE);
        setEmptyViewLayoutParams(mEmptyView);
    }

    private void reFreshNoNetData() {
        // Clears all three lists, the static hot list included, so nothing stale can be swiped to
        // while offline.
        mData.clear();
        mAnchorData.clear();
        mHotAnchorData.clear();
        mAdapter.setEmptyView(mEmptyView);
        mAdapter.notifyDataSetChanged();
        no_more_data.setText("");
    }

    @Override
    public void loadData() {
        // On tab 1, only the first call passes releasePlayer true, which makes the follow handler
        // fetch fresh recommendations; every later call reuses the cached block. Other tabs ignore
        // that flag.
        if (mTab == 1) {

            if (isFirstFollowRecom) {
                if (followTopView != null) {
                    followTopView.update();
                }
                fetchLives(true, true, true);
                isFirstFollowRecom = false;
            } else {
                fetchLives(true, true, false);
            }
        } else {
            fetchLives(true, true, false);
        }
        if (mAdapter != null) {
            // Banner animation starts after the fetch is queued, not after data arrives.
            mAdapter.startBannerAnim();
        }
    }

    //手动滑动刷新时调用
    private void refresh() {
        // The follow header is refreshed, but releasePlayer false means pull-to-refresh keeps the
        // cached recommendations.
        if (mTab == 1) {
            if (followTopView != null) {
                followTopView.update();
            }
        }
        fetchLives(true, true, false);
    }


    private void fetchLives(boolean isFirst, boolean isClick, boolean releasePlayer) {
        // Set before the checks below, so touches are blocked from the very start of a fetch.
        mIsRefreshing = true;
        if (getActivity() == null) {
            return;
        }
        if (mAnchorViewModel == null) {
            mAnchorViewModel = new ViewModelProvider(getActivity()).get(AnchorViewModel.class);
        }
        // When offline, no request is made: the list is reset to the offline empty view and the
        // refresh ends here.
        if (!Connection.isNetworkAvailable(requireContext())) {
            // 判断是否还有网络
            setNoNetStatus();
            reFreshNoNetData();
            mRefreshSl.finishRefresh();
            mIsRefreshing = false;
            return;
        }

        // Every tab requests from offset 0 with mLimit items, so each response replaces the whole
        // list rather than appending a page.
        switch (mTab) {
            case 0:
                ThreadExtKt.printCallStack("fetchLives", 10);
                mAnchorViewModel.fetchHotAnchorsV3(0, mLimit)
                        .observe(BaseLiveFragment.this, response -> {
                            handleLiveHotResponse(isFirst, response, isClick);
                        });
                break;

            case 1:
                // releasePlayer is passed as the follow handler's isFirst argument, which is the
                // only place that flag is read.
                mAnchorViewModel.fetchFollowAnchors(0, mLimit)
                        .observe(BaseLiveFragment.this, response -> {
                            handleFollowResponse(response, isClick, releasePlayer);
                        });
                break;
            case 2:
                mAnchorViewModel.fetchNearbyAnchors(0, mLimit)
                        .observe(BaseLiveFragment.this, response -> {
                            handleNearbyResponse(response);
                        });
                break;
            case 3:
                // The category tab uses the nearby handler, so its responses follow the same
                // success and failure handling.
                mAnchorViewModel.categoryLiveList(getCategoryId(), 0, mLimit)
                        .observe(BaseLiveFragment.this, response -> {
                            handleNearbyResponse(response);
                        });
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Pairs with the conditional register in initViews.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the slide list; mData and the static hot list are left as they are.
        mAnchorData.clear();
    }

    /**
     * 处理item点击
     *
     * @param position 点击位置
     */
    private void itemClick(int position) {
        //添加防护处理,防止快速点击进入直播间
        if (CommonUtils.isEnterRoomMultiClick()) {
            return;
        }
        // Positions outside mData are ignored.
        if ((position < 0) || (position >= mData.size())) {
            return;
        }
        MultiItemEntity baseItem = mData.get(position);
        // Only rows reporting item type 2 are cast to Anchor; block rows such as banners or
        // recommendations are ignored here.
        if (baseItem.getItemType() != 2) {
            return;
        }
        Anchor anchor = (Anchor) baseItem;
        long liveId;
        if (mTab == 0 && anchor.getLive() != null) {
            liveId = anchor.getLive().getLiveId();
            if (!mClickLiveList.contains(liveId)) {
                mClickLiveList.add(liveId);
                MobAgent.pushClickAnchor(getActivity(), anchor.getLive().getLiveId());
            }
        }
        //来源
        EnterOriginType fromLivePopTypeFix;
        // The origin is recorded before entering: tab 1 maps to follow, tab 2 to nearby, and tabs
        // 0 and 3 both to hot.
        switch (mTab) {
            case 1:
                fromLivePopTypeFix = EnterOriginType.HOME_LIVE_FOCUS;
                break;
            case 2:
                fromLivePopTypeFix = EnterOriginType.HOME_LIVE_NEARBY;
                break;
            default:
                fromLivePopTypeFix = EnterOriginType.HOME_LIVE_HOT;
                break;
        }
        //来源信息记录
        EnterInfoCollectKt.setCurrOriginInfo(new EnterInfo(fromLivePopTypeFix, 0L, ""));
        // Type-2 lives open in link-mic mode. On the follow tab, an anchor whose live id is 0 or
        // less and who has a UserBase opens that user's profile, so a followed user who is not
        // live leads to the profile page. Everything else opens the single-anchor room.
        if (anchor.getLive() != null && anchor.getLive().getType() == 2) {
            //连麦模式
            EnterLiveUtils.enterLiveUnion(mContext, anchor, NumberExtKt.slidePosition(mAnchorData, anchor), mAnchorData);
        } else if (mTab == 1 && anchor.getLive() != null && anchor.getLive().getLiveId() <= 0
                && anchor.getUserBase() != null) {
            ModuleExtKt.jumpUserInfoActivity(mContext, anchor.getUserBase());
        } else {
            //单主播模式
            EnterLiveUtils.enterLivePlay(mContext, anchor, NumberExtKt.slidePosition(mAnchorData, anchor), mAnchorData);
        }
    }

    @Override
    public void onInvisiableToUser() {
        super.onInvisiableToUser();
        // Stops banner counting and releases every Jzvd video player when the tab leaves the
        // screen.
        realVisible = false;
        if (mAdapter != null) {
            mAdapter.bannerViewStopCount();
        }
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onVisiableToUser() {
        super.onVisiableToUser();
        realVisible = true;
    }

    @Subscribe
    public void onRefresh(VisibleLiveHotCategoryEvent event) {
        if (event.getCurrentIndex() == currentIndex) {
            Log.e("Lifecycle", "onRefresh >>> currentIndex = " + currentIndex + ", event = " + event + ", " + getClass().getSimpleName() + " [" + hashCode() + "]");
            // The event's refresh flag decides the direction: true marks this page visible, false
            // marks it hidden.
            if (event.refresh()) {
                onVisiableToUser();
            } else {
                onInvisiableToUser();
            }
        }
    }

    private void addHead() {
    }

    /**
     * Called by the empty view's button on tabs 1 and 2; when it is null the tap does nothing.
     */
    public void setEmptyOnCLick(EmptyClickListener emptyOnCLick) {
        this.emptyOnCLick = emptyOnCLick;
    }

    public interface EmptyClickListener {
        void emptyClick();
    }

    /**
     * Receives the rank flag from each successful hot response.
     */
    public void setOnRankFlagCallBack(OnRankFlagCallBack onRankFlagCallBack) {
        this.onRankFlagCallBack = onRankFlagCallBack;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tabDoubleClick(CommonEvent<Integer> event) {
        if (event == null || event.getType() != EventType.TAB_DOUBLE_CLICK) {
            return;
        }
        if (1 == event.getData() && realVisible) {
            if (mAnchorRv != null) {
                if (mAnchorRv.getAdapter() != null) {
                    // The footer counts as an item, so this check passes even when no anchors are
                    // shown. The list scrolls to the top first, then a refresh triggers through
                    // SmartRefreshLayout after a 300 ms delay.
                    if (mAnchorRv.getAdapter().getItemCount() > 0) {
                        mAnchorRv.scrollToPosition(0);
                        mRefreshSl.autoRefresh(300);
                    }
                }
            }
        }
    }
}
