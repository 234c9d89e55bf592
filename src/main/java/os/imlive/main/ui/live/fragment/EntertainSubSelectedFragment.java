/*
 * Shows one catalog's rooms as a paged RecyclerView list, with a banner row placed in the list and
 * a footer that shows end-of-list text. lazyLoad and autoRefresh request page 0, and the scroll
 * listener requests the next page when the list stops at its bottom. Both paths go through
 * fetchLives to handleResponse, which replaces or appends rows in mData, the list the adapter
 * holds. The loading flag, mPage and hasMore are shared across these steps, so only one request is
 * pending at a time. EventBus events switch the list to its no-network view, replace the banner
 * row, toggle visibility or scroll to the top; some are filtered by the index argument, and the
 * subscription runs from initViews to onDestroy.
 */
package os.imlive.main.ui.live.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.Banner;
import os.imlive.main.data.model.HomeBannerList;
import os.imlive.main.data.model.Room;
import os.imlive.main.data.model.event.CommonEvent;
import os.imlive.main.data.model.event.EventType;
import os.imlive.main.data.model.event.RefreshRoomEvent;
import os.imlive.main.data.model.event.RefreshRoomNotNetEvent;
import os.imlive.main.data.model.event.RefreshRoomSelectFragmentEvent;
import os.imlive.main.data.model.event.VisibleRoomChildEvent;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.kt.ViewExtKt;
import os.imlive.main.ui.base.LazyFragment;
import os.imlive.main.ui.dynamic.listener.OnRefreshListener;
import os.imlive.main.ui.live.EnterInfo;
import os.imlive.main.ui.live.EnterInfoCollectKt;
import os.imlive.main.ui.live.EnterOriginType;
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity;
import os.imlive.main.ui.live.adapter.EntertainSubAdapter;
import os.imlive.main.ui.live.widget.dynamiccover.DynamicCoverController;
import os.imlive.main.ui.widget.EmptyView;
import os.imlive.main.ui.widget.LinearBottomSpaceDecoration;
import os.imlive.main.util.CommonUtils;
import os.imlive.main.util.Connection;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.HideConfigUtil;
import os.imlive.main.util.MobAgent;
import os.imlive.main.vm.RoomViewModel;

import app.util.LogUtil;

/**
 * initVariables reads catalogId, index and BannerList from the arguments that newInstance sets;
 * with no arguments the catalog id and index stay 0.
 */
public class EntertainSubSelectedFragment extends LazyFragment {
    @BindView(R.id.rv_entertain_sub)
    public RecyclerView rvEntertainSub;
    public long mCatalogId = 0;
    public RoomViewModel mRoomViewModel = null;
    public EmptyView mEmptyView = null;
    public FragmentActivity mHost = null;
    public EntertainSubAdapter mEntertainSubAdapter = null;
    public List<MultiItemEntity> mData;
    public TextView no_more_data;
    /**
     * Room ids already sent to MobAgent; this list only grows, so each room is reported once per
     * fragment instance.
     */
    public final List<Long> mClickUnRoomIdList = new ArrayList<>();
    /**
     * Last page that loaded successfully; only the success path of handleResponse changes it, so a
     * failed next page is retried with the same number.
     */
    public int mPage = 0;
    /**
     * Page size; a request for page 2 asks for offset 40 and limit 20.
     */
    public final int mLimit = 20;
    /**
     * True when the last page came back full; the scroll listener needs it to request another
     * page.
     */
    public boolean hasMore = false;
    public boolean isFirst = true;
    public DynamicCoverController controller;
    /**
     * Tab position from the arguments, compared with event indexes so that only this tab reacts.
     */
    public int index;

    /**
     * The list is at its bottom when the visible extent plus the scroll offset reaches the content
     * range; for example, extent 1000 plus offset 2000 against range 3000 is the bottom. A null
     * view never counts as the bottom.
     */
    public boolean isBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
    }

    @Override
    public void onDestroy() {
        if (mEntertainSubAdapter != null) {// 关闭banner动画
            mEntertainSubAdapter.stopBannerAnim();
        }
        // The subscription lasts for the whole fragment lifetime, including view recreation,
        // because it ends here and not in onDestroyView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The controller is bound to the old RecyclerView; clearing it here lets initViews bind a
        // new one to the recreated view.
        controller = null;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Video playback stops together with the banner animation whenever the fragment pauses.
        Jzvd.releaseAllVideos();
        if (mEntertainSubAdapter != null) {// 关闭banner动画
            mEntertainSubAdapter.stopBannerAnim();
        }
    }

    @Override
    public boolean isAdvancedLoadData() {
        return true;
    }

    @Override
    public void onInvisiableToUser() {
        Jzvd.releaseAllVideos();
        super.onInvisiableToUser();
        if (mEntertainSubAdapter != null) {// 关闭banner动画
            mEntertainSubAdapter.stopBannerAnim();
        }
    }

    @Subscribe
    public void onNotNetEvent(RefreshRoomNotNetEvent event) {
        // Only the tab whose index matches switches to the no-network view.
        if (event.getIndex() == index) {
            setNotNetView();
        }
    }

    @Subscribe
    public void onRefresh(RefreshRoomSelectFragmentEvent event) {
        // This event has no index check, so every registered instance replaces its banner row with
        // the event's list.
        refreshBanner(event.isRoomRankFlag(), event.getRoomRankUrl(), event.getBannerList());
    }

    @Subscribe
    public void onRefreshVisible(VisibleRoomChildEvent event) {
        if (event.getCurrentIndex() == index) {
            Log.e("Lifecycle", "onRefresh >>> event = " + event + ", " + EntertainSubSelectedFragment.class.getSimpleName() + " ["+hashCode()+"]");
            // A refresh event runs the visible callback after a runDelay of 50; otherwise the tab
            // is treated as hidden, which releases videos and stops the banner.
            if (event.refresh()) {
                ExtKt.runDelay(this, 50, () -> {
                    onVisiableToUser();
                    return null;
                });
            } else {
                onInvisiableToUser();
            }
        }
    }

    /**
     * The BannerList key is absent here, so initVariables sets mBannerList to null instead of
     * keeping the empty default.
     */
    public static EntertainSubSelectedFragment newInstance(long catalogId, int index) {
        EntertainSubSelectedFragment fragment = new EntertainSubSelectedFragment();
        Bundle args = new Bundle();
        args.putLong("catalogId", catalogId);
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The banner list stored here is put back into the rows each time page 0 returns rooms.
     */
    public static EntertainSubSelectedFragment newInstance(long catalogId, int index, ArrayList<Banner> bannerList) {
        EntertainSubSelectedFragment fragment = new EntertainSubSelectedFragment();
        Bundle args = new Bundle();
        args.putLong("catalogId", catalogId);
        args.putInt("index", index);
        args.putParcelableArrayList("BannerList", bannerList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_entertain_sub_selected;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        mHost = getActivity();
        Bundle args = getArguments();
        if (args != null) {
            mCatalogId = args.getLong("catalogId");
            index = args.getInt("index");
            mBannerList = args.getParcelableArrayList("BannerList");
            LogUtil.logDebugWithTag("EntertainSubSelectedFragment", "catalogId=" + mCatalogId);
        }
        // Scoped to the host activity, so fragments of the same activity share one RoomViewModel.
        mRoomViewModel = new ViewModelProvider(mHost).get(RoomViewModel.class);
        mData = new ArrayList<>();
        mEntertainSubAdapter = new EntertainSubAdapter(mData);
        // The click handler reads mData at click time, so positions match the current rows,
        // including the banner row.
        mEntertainSubAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> itemClick(i, mData));

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initViews(View view) {
        // The guard is needed because initViews runs again on view recreation while the
        // registration from the earlier run is still active.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        rvEntertainSub.setLayoutManager(new LinearLayoutManager(getContext()));
        rvEntertainSub.setAdapter(mEntertainSubAdapter);
        rvEntertainSub.addItemDecoration(new LinearBottomSpaceDecoration(mHost, RecyclerView.VERTICAL, DensityUtil.dp2px(2), ContextCompat.getColor(requireActivity(), R.color.transparent), 0, ViewExtKt.getDimen(R.dimen.tab_main_height)));
        View footView = LayoutInflater.from(mHost).inflate(R.layout.foot_view, null);
        no_more_data = footView.findViewById(R.id.no_more_data);

        // handleResponse sets the footer's no_more_data text to either the end message or blank.
        mEntertainSubAdapter.addFooterView(footView);
        mEmptyView = new EmptyView(mHost);
        setBgImgStatus();
        rvEntertainSub.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The next page loads only when scrolling stops at the bottom, no request is
                // pending and the last page was full; it passes load-more as true, so a failure
                // shows a toast.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isBottom(rvEntertainSub)) {
                        if (!loading && hasMore)
                            fetchLives(true, mPage + 1);
                    }
                }
            }
        });
        // onDestroyView nulls the controller, so a recreated view gets a fresh binding here.
        if (controller == null){
            controller = new DynamicCoverController(null).bind(rvEntertainSub);
        }
    }

    @Override
    public boolean forceLoad() {
        return true;
    }

    public void autoRefresh() {
        // Requests page 0 with load-more false: the rows are replaced, and a failed request shows
        // no toast.
        fetchLives(false, 0);
    }


    private void setNoNetStatus() {
        mEmptyView.setRefreshVisible(false);
        mEmptyView.setTopMartin(DensityUtil.dp2px(0));
        mEmptyView.setTips(R.string.no_net_data);
        mEmptyView.setIcon(R.mipmap.live_no_net_view_icon);
        mEmptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void setBgImgStatus() {
        mEmptyView.setBgColor(mActivity.getResources().getColor(R.color.transparent));
        mEmptyView.setRefreshVisible(false);
        mEmptyView.setTips(R.string.no_data);
        mEmptyView.setIcon(R.mipmap.live_empty_view_icon);
        mEmptyView.setTopMartin(DensityUtil.dp2px(0));
        mEmptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void reFreshNoNetData() {
        // Clearing mData also removes the banner row; the next successful page 0 puts it back from
        // mBannerList.
        mData.clear();
        mEntertainSubAdapter.setEmptyView(mEmptyView);
        mEntertainSubAdapter.notifyDataSetChanged();
        no_more_data.setText("");
        mEmptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Set in fetchLives before a request and cleared in handleResponse; the no-network path
     * returns before setting it.
     */
    public boolean loading = false;

    private void fetchLives(boolean bLoadMore, int page) {
        if (mRoomViewModel == null)
            mRoomViewModel = new ViewModelProvider(mHost).get(RoomViewModel.class);

        // The offline check comes before the loading guard, so the no-network view appears even
        // while a request is pending, and listeners still get RefreshRoomEvent.
        if (!Connection.isNetworkAvailable(mHost)) {
            setNoNetStatus();
            reFreshNoNetData();
            EventBus.getDefault().post(new RefreshRoomEvent());
            return;
        }
        if (loading)
            return;
        loading = true;

        // The offset is page * mLimit. handleResponse receives page == 0 as its first flag, where
        // true means replace the rows, and receives bLoadMore as its show-error flag.
        mRoomViewModel.getRoomMainListByCat(mCatalogId, page * mLimit, mLimit)
                .observe(this, response -> handleResponse(page == 0, response, bLoadMore, page));
    }

    private void handleResponse(boolean loadMore, BaseResponse<List<Room>> response, boolean isShowError, int page) {
        // Posted for every response, success or failure, the same as on the no-network path.
        EventBus.getDefault().post(new RefreshRoomEvent());
        // Cleared before the result is checked, so this also happens on failure.
        loading = false;
        List<Room> roomList;
        if (response.succeed()) {
            mPage = page;
            roomList = response.getData();
            if (roomList == null) {
                roomList = new ArrayList<>();
            }
            // A full page means more may follow: 20 rooms gives true and 19 gives false. If
            // exactly 20 rooms remain, the next page comes back empty and the append branch shows
            // the end text.
            hasMore = roomList.size() > mLimit - 1;
            // Page 0 replaces all rows; any later page appends.
            if (loadMore) {
                mData.clear();
                mData.addAll(roomList);
                if (roomList.isEmpty()) {//没有数据
                    setBgImgStatus();
                    mEntertainSubAdapter.setEmptyView(mEmptyView);
                    no_more_data.setText("");
                } else {
                    mEmptyView.setVisibility(View.GONE);
                    if (hasMore) {
                        no_more_data.setText("");
                    } else {
                        no_more_data.setText(R.string.no_more_data);
                    }
                    // The clear above also removed the banner row, so it is put back when rooms
                    // arrived and a banner list exists.
                    if (mBannerList != null) {
                        if (mBannerList.size() != 0) {
                            refreshBanner(mBannerList);
                        }
                    }
                }
            } else {
                // An empty later page adds no rows and only shows the end text.
                if (roomList.isEmpty()) {
                    no_more_data.setText(R.string.no_more_data);
                } else {
                    mData.addAll(roomList);
                    if (hasMore) {
                        no_more_data.setText("");
                    } else {
                        no_more_data.setText(R.string.no_more_data);
                    }
                }
            }
            mEntertainSubAdapter.notifyDataSetChanged();

        } else {//加载出错
            // Errors show a toast only for scroll-triggered pages; a failed page-0 refresh keeps
            // the old rows and shows nothing.
            if (isShowError) {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        }
    }

    private void itemClick(int i, List<MultiItemEntity> data) {
        MultiItemEntity entity = data.get(i);
        // Only rows of item type 10 open a room, and only while
        // CommonUtils.isEnterRoomMultiClick() returns false; the cast below depends on type 10
        // rows being Room objects.
        if (entity.getItemType() == 10 && !CommonUtils.isEnterRoomMultiClick()) {
            Room room = (Room) entity;
            long roomId = room.getUnRoomId();
            //主播ID去重添加
            if (!mClickUnRoomIdList.contains(roomId)) {
                mClickUnRoomIdList.add(roomId);
                MobAgent.pushClickAnchor(getActivity(), roomId);
            }
            // The room opens inside the HideConfigUtil callback, and the entry origin is set to
            // the home voice list just before the activity starts.
            HideConfigUtil.Companion.getInstance().init(getContext(), () -> {
                EnterInfoCollectKt.setCurrOriginInfo(new EnterInfo(EnterOriginType.HOME_VOICE_LIST, 0, ""));
                LiveVoiceRoomActivity.start(mHost, roomId, null, null, room);
                return null;
            });
        }
    }

    @Override
    public void lazyLoad() {
        // Loads page 0 and starts the banner animation that onPause, onInvisiableToUser and
        // onDestroy stop.
        autoRefresh();
        if (mEntertainSubAdapter != null) {// 开始banner动画
            mEntertainSubAdapter.startBannerAnim();
        }
    }

    public ArrayList<Banner> mBannerList = new ArrayList<>();

    public void refreshBanner(boolean roomRankFlag, String roomRankUrl, ArrayList<Banner> bannerList) {
        mBannerList = bannerList;
        refreshBanner(bannerList);
    }

    public void refreshBanner(ArrayList<Banner> bannerList) {
        mBannerList = bannerList;
        // The loop keeps the last row of item type 5 as the position to replace.
        int currentIndex = -1;
        for (int i = 0; i < mData.size(); i++) {
            MultiItemEntity multiItemEntity = mData.get(i);
            if (multiItemEntity.getItemType() == 5) {
                currentIndex = i;
            }
        }

        // With no banner row, the new one goes at index 4 (the fifth row), or at the end of a
        // shorter list; for example, 10 rows give 4 and 2 rows give 2. An existing banner row is
        // removed and its index is reused.
        if (currentIndex < 0) {
            currentIndex = Math.min(mData.size(), 4);
        } else {
            mData.remove(currentIndex);
        }

        if (currentIndex >= mData.size()) {
            mData.add(new HomeBannerList(bannerList));
        } else {
            mData.add(currentIndex, new HomeBannerList(bannerList));
        }
        // A new row changes the count (and may end the empty view): the whole list is told.
        mEntertainSubAdapter.notifyDataSetChanged();
    }

    public void setNotNetView() {
        setNoNetStatus();
        reFreshNoNetData();
        // Runs the same offline steps as fetchLives, triggered by an event for this tab's index.
        EventBus.getDefault().post(new RefreshRoomEvent());
    }

    public OnRefreshListener refreshListener = null;

    public void setRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tabDoubleClick(CommonEvent<Integer> event) {
        // Only a tab double-click with data 0 acts. Scrolling to the top needs this tab to be
        // visible and to have items, while the refresh listener is called in either case.
        if (event != null && event.getType() == EventType.TAB_DOUBLE_CLICK && event.getData() == 0) {
            if (mVisibleToUser && rvEntertainSub != null && rvEntertainSub.getAdapter() != null && rvEntertainSub.getAdapter().getItemCount() > 0) {
                rvEntertainSub.scrollToPosition(0);
            }
            if (refreshListener != null) {
                refreshListener.onStartRefresh();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment counts as visible as soon as its view exists; the double-click scroll
        // checks this flag.
        mVisibleToUser = true;
    }
}
