/*
 * Shows one catalog's rooms in a paged list, keyed by the catalog id and tab index passed through
 * newInstance. lazyLoad fetches page 0 through RoomViewModel, and scrolling to the bottom while
 * idle fetches the next page. handleResponse replaces or appends mData, sets the footer text and
 * the empty view, and resets the loading flag that fetchLives set. Without network the list is
 * cleared and a no-network empty view is shown. EventBus events, registered in initViews and
 * unregistered in onDestroy, drive scroll-to-top, the no-network display and visibility changes
 * for the fragment whose index matches.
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
import os.imlive.main.data.model.Room;
import os.imlive.main.data.model.event.CommonEvent;
import os.imlive.main.data.model.event.EventType;
import os.imlive.main.data.model.event.RefreshRoomEvent;
import os.imlive.main.data.model.event.RefreshRoomNotNetEvent;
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

public class EntertainSubFragment extends LazyFragment {

    /**
     * Catalog whose rooms are listed; set from the arguments in initVariables and sent with every
     * list request.
     */
    public long mCatalogId = 0;
    public RoomViewModel mRoomViewModel = null;
    public boolean mIsRefreshing = false;
    public EmptyView mEmptyView = null;
    public FragmentActivity mHost = null;
    public DynamicCoverController controller;
    @BindView(R.id.rv_entertain_sub)
    public RecyclerView rvEntertainSub;
    public EntertainSubAdapter mEntertainSubAdapter = null;
    public List<MultiItemEntity> mData;
    /**
     * Room ids already reported through MobAgent.pushClickAnchor, so each room is reported at most
     * once per fragment instance; the contains check is linear in the number of rooms clicked.
     */
    public List<Long> mClickUnRoomIdList = new ArrayList<>();
    /**
     * Index of the last page handled; the request offset is mLimit * page, so page 2 asks for the
     * 20 rooms starting at offset 40.
     */
    public int mPage = 0;
    public int mLimit = 20;
    /**
     * Set when a page returns more than 15 rooms; the scroll listener only requests another page
     * while it is true.
     */
    public boolean hasMore = false;
    public boolean isFirst = true;
    /**
     * Blocks overlapping requests: set in fetchLives before observing and cleared in
     * handleResponse.
     */
    public boolean loading = false;
    /**
     * Tab position from the arguments; events carrying a different index are ignored.
     */
    public int index;

    @Override
    public boolean isAdvancedLoadData() {
        return true;
    }

    @Override
    public boolean forceLoad() {
        return true;
    }

    /**
     * The argument keys must match the ones read back in initVariables.
     */
    public static EntertainSubFragment newInstance(long catalogId, int index) {
        EntertainSubFragment fragment = new EntertainSubFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("catalogId", catalogId);
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_entertain_sub;
    }


    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        mHost = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            mCatalogId = bundle.getLong("catalogId");
            index = bundle.getInt("index");
        }
        // The ViewModel is scoped to the host activity, so fragments of the same activity share
        // one RoomViewModel.
        mRoomViewModel = new ViewModelProvider(mHost).get(RoomViewModel.class);
        mData = new ArrayList<>();
        mEntertainSubAdapter = new EntertainSubAdapter(mData);
        mEntertainSubAdapter.setOnItemClickListener((adapter, view, position) -> {
            MultiItemEntity multiItemEntity = mData.get(position);
            // room item
            if (multiItemEntity.getItemType() == 10) {
                // Nothing happens while CommonUtils.isEnterRoomMultiClick reports true.
                if (!CommonUtils.isEnterRoomMultiClick()) {
                    Room room = (Room) multiItemEntity;
                    long unRoomId = room.getUnRoomId();
                    if (!mClickUnRoomIdList.contains(unRoomId)) {
                        mClickUnRoomIdList.add(unRoomId);
                        MobAgent.pushClickAnchor(getActivity(), unRoomId);
                    }
                    // Setting the origin info and opening the voice room both wait until
                    // HideConfigUtil.init invokes this callback; returning null satisfies the
                    // callback's return type.
                    HideConfigUtil.Companion.getInstance().init(getContext(),() -> {
                        EnterInfoCollectKt.setCurrOriginInfo(new EnterInfo(EnterOriginType.HOME_VOICE_LIST, 0L,""));
                        LiveVoiceRoomActivity.start(mHost, unRoomId, null, null,  room);
                        return null;
                    });
                }
            }
        });
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initViews(View mView) {
        // The check keeps a repeated initViews call from registering twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        rvEntertainSub.setLayoutManager(new LinearLayoutManager(getContext()));

        rvEntertainSub.setAdapter(mEntertainSubAdapter);
        rvEntertainSub.addItemDecoration(new LinearBottomSpaceDecoration(mHost, 1,
                DensityUtil.dp2px(2),
                ContextCompat.getColor(requireActivity(), R.color.transparent), 0,
                ViewExtKt.getDimen(R.dimen.tab_main_height)));
        // The footer's no_more_data label is the end-of-list marker that handleResponse and
        // reFreshNoNetData fill or blank.
        View view = LayoutInflater.from(mHost).inflate(R.layout.foot_view, null);
        no_more_data = view.findViewById(R.id.no_more_data);
        mEntertainSubAdapter.addFooterView(view);


        // The empty view starts in the no-data style; setNoNetStatus later swaps in the no-network
        // tips and icon.
        mEmptyView = new EmptyView(mHost);
        setBgImgStatus();


        rvEntertainSub.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The next page is requested only when scrolling stops at the bottom, no request
                // is in flight and the last page reported more; failures on these loads show a
                // toast.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isBottom(rvEntertainSub)) {
                    if (!loading && hasMore) {
                        fetchLives(true, mPage + 1);
                    }
                }
            }
        });
        // The controller survives view recreation and stays bound to the RecyclerView present when
        // it was first created.
        if (controller == null) {
            controller = new DynamicCoverController(null).bind(rvEntertainSub);
        }
    }

    public void autoRefresh() {
        //第一次加载
        fetchLives(false, 0);
    }

    @Override
    public void lazyLoad() {
        autoRefresh();
    }

    public boolean isBottom(RecyclerView recyclerView) {
        // Bottom means the visible extent plus the scroll offset reaches the content range: with
        // range 3000, extent 1800 and offset 1200 the sum is 3000, which counts as bottom.
        if (recyclerView == null) return false;
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
    }

    private void fetchLives(boolean hasErrorTip, int page) {
        // Re-creates the ViewModel if this runs before initVariables has set it.
        if (mRoomViewModel == null) {
            mRoomViewModel = new ViewModelProvider(mHost).get(RoomViewModel.class);
        }
        // Offline, the list is cleared and the no-network view shown; no request is made and the
        // loading flag is left as it was.
        if (!Connection.isNetworkAvailable(mHost)) {
            setNoNetStatus();
            reFreshNoNetData();
            EventBus.getDefault().post(new RefreshRoomEvent());
            return;
        }
        if (loading) return;
        loading = true;
        // Each call starts a new observation tied to this fragment's lifecycle; page 0 is passed
        // as isFresh, so the first page replaces mData while later pages append. For page 3 the
        // offset is 20 * 3 = 60 with limit 20.
        mRoomViewModel.getRoomMainListByCat(mCatalogId, mLimit * page, mLimit).observe(this, (BaseResponse<List<Room>> response) -> handleResponse(page == 0, response, hasErrorTip, page));
    }

    public TextView no_more_data;


    private void handleResponse(boolean isFresh, BaseResponse<List<Room>> response, boolean hasErrorTip, int page) {
        // Posted before the result is checked, so listeners hear about every response, failed ones
        // included.
        EventBus.getDefault().post(new RefreshRoomEvent());
        // mPage and loading are updated even when the request failed, so the next scroll load asks
        // for the page after this one.
        mPage = page;
        loading = false;
        if (response.succeed()) {
            List<Room> lives = response.getData();
            if (lives == null) {
                lives = new ArrayList<>();
            }
            // With mLimit 20, a page of 16 to 20 rooms allows another load, while 15 or fewer ends
            // paging.
            hasMore = lives.size() > 15;
            if (isFresh) {
                mData.clear();
                mData.addAll(lives);
                // An empty first page shows the no-data empty view and blanks the footer; a
                // non-empty one hides the empty view and shows the no-more-data text in the
                // footer.
                if (lives.isEmpty()) {
                    setBgImgStatus();
                    mEntertainSubAdapter.setEmptyView(mEmptyView);
                    no_more_data.setText("");
                } else {
                    mEmptyView.setVisibility(View.GONE);
                    no_more_data.setText(R.string.no_more_data);
                }
            } else {
                // For appended pages, an empty result shows the no-more-data text and a non-empty
                // one clears it.
                if (!lives.isEmpty()) {
                    mData.addAll(lives);
                    no_more_data.setText("");
                } else {
                    no_more_data.setText(R.string.no_more_data);
                }
            }
            mEntertainSubAdapter.notifyDataSetChanged();
        } else if (hasErrorTip) {
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops all Jzvd video playback whenever the fragment pauses.
        Jzvd.releaseAllVideos();
    }

    /**
     * Empties the list and puts the empty view back with its visibility forced on, since a
     * successful load may have set it to GONE.
     */
    private void reFreshNoNetData() {//刷新没网数据
        mData.clear();
        mEntertainSubAdapter.setEmptyView(mEmptyView);
        mEntertainSubAdapter.notifyDataSetChanged();
        no_more_data.setText("");
        mEmptyView.setVisibility(View.VISIBLE);
    }

    /**
     * 设置空视图状态
     */
    private void setBgImgStatus() {
        // Restores the no-data tips and icon that setNoNetStatus may have replaced; the background
        // color is read through mActivity.
        mEmptyView.setBgColor(mActivity.getResources().getColor(R.color.transparent));
        mEmptyView.setRefreshVisible(false);
        mEmptyView.setTips(R.string.no_data);
        mEmptyView.setIcon(R.mipmap.live_empty_view_icon);
        mEmptyView.setTopMartin(DensityUtil.dp2px(0));
        mEmptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void setNoNetStatus() {
        mEmptyView.setRefreshVisible(false);
        mEmptyView.setTopMartin(DensityUtil.dp2px(0));
        mEmptyView.setTips(R.string.no_net_data);
        mEmptyView.setIcon(R.mipmap.live_no_net_view_icon);
        mEmptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tabDoubleClick(CommonEvent<Integer> message) {
        if (message == null) return;
        // Only TAB_DOUBLE_CLICK events whose data is 0 are handled; the list jumps to the top only
        // while visible and non-empty, but refreshListener is told to refresh either way.
        if (message.getType() == EventType.TAB_DOUBLE_CLICK && message.getData() == 0) {
            if (mVisibleToUser) {
                if (rvEntertainSub != null && rvEntertainSub.getAdapter() != null && rvEntertainSub.getAdapter().getItemCount() > 0)
                    rvEntertainSub.scrollToPosition(0);
            }
            if (refreshListener != null)
                refreshListener.onStartRefresh();
        }
    }

    public OnRefreshListener refreshListener = null;

    public void setRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initViews.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Subscribe
    public void onNotNetEvent(RefreshRoomNotNetEvent event) {
        // Events for other tab indexes are ignored; with the default EventBus thread mode this
        // runs on the thread that posted the event.
        if (event.getIndex() == index) {
            setNotNetView();
        }
    }

    /**
     * Shows the no-network state without making a request, with the same steps fetchLives takes
     * when offline.
     */
    public void setNotNetView() {
        setNoNetStatus();
        reFreshNoNetData();
        EventBus.getDefault().post(new RefreshRoomEvent());
    }

    @Subscribe
    public void onRefreshVisible(VisibleRoomChildEvent event) {
        // Only the fragment whose index matches reacts; a refresh event calls onVisiableToUser
        // after a 50 ms delay, otherwise onInvisiableToUser runs at once.
        if (event.getCurrentIndex() == index) {
            Log.e("Lifecycle","onRefresh >>> event = " + event + ", " + EntertainSubFragment.class.getSimpleName() + " ["+this.hashCode()+"]");
            if (event.refresh()) {
                ExtKt.runDelay(this, 50L, () -> {
                    onVisiableToUser();
                    return null;
                });
            } else {
                onInvisiableToUser();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment counts as visible as soon as its view exists, so a tab double click can
        // scroll it before any visibility event arrives.
        mVisibleToUser = true;
    }

}
