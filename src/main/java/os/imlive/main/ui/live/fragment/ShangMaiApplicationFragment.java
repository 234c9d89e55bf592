/*
 * Shows a paged list of users applying to an anchor and lets the anchor accept one. initVariables
 * reads anchorUuid and lid from the arguments and gets the LiveViewModel shared through the host
 * activity. fetchApplyUser asks for 15 entries per page: page 0 replaces the list, and later pages
 * append. Pull-to-refresh and accepting a user reload page 0, and stopping the scroll at the
 * bottom loads the next page while hasMore is set and nothing is loading. Each successful response
 * passes the server's total count to onMsgNUmber.
 */
package os.imlive.main.ui.live.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.AgoraChannelToken;
import os.imlive.main.data.model.ApplyUser;
import os.imlive.main.data.model.VoiceUserList;
import os.imlive.main.data.model.event.AgoraVoiceJoinEvent;
import os.imlive.main.data.model.event.AnchorVoiceListEvent;
import os.imlive.main.data.model.event.VoiceHeartbeatEvent;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.adapter.ShangMaiApplicationAdapter;
import os.imlive.main.ui.live.dialog.LianMaiListDialog;
import os.imlive.main.util.CommonUtils;
import os.imlive.main.util.MobAgent;
import os.imlive.main.vm.LiveViewModel;

import org.greenrobot.eventbus.EventBus;

public class ShangMaiApplicationFragment extends BaseFragment {
    /**
     * Argument key for the anchor id that fetchApplyUser sends with each request.
     */
    public static final String ANCHOR_UUID = "anchorUuid";

    /**
     * Argument key for the id passed along with an accepted user in agreeUserInvite.
     */
    public static final String LID = "lid";

    @BindView(R.id.rly_empty)
    public RelativeLayout rlyEmpty;

    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    @BindView(R.id.fresh_view)
    public SmartRefreshLayout refreshView;

    public LiveViewModel mLiveViewModel;

    public ShangMaiApplicationAdapter mAdapter;

    /**
     * The page of the last successful response. It is set in the callback, not when the request is
     * sent, and the scroll listener asks for mPage + 1.
     */
    public int mPage;

    /**
     * Stays false until a response arrives, so scroll paging does nothing before the first page
     * loads.
     */
    public boolean hasMore;

    public final int mLimit = 15;

    /**
     * Set when a request is sent and cleared in its callback. It stops the scroll listener from
     * sending a second page request while one is pending.
     */
    public boolean loading;

    /**
     * Keeps a second accept request from being sent while one is still pending; it is cleared on
     * any response.
     */
    public boolean requesting;
    public long anchorUuid;
    public long lid;
    public FragmentActivity mHost = null;

    /**
     * Receives the total applicant count from every successful list response, not just from page
     * 0.
     */
    public LianMaiListDialog.OnMsgNUmber onMsgNUmber;

    public List<String> data;

    /**
     * The listener is set on the instance directly and is not part of the arguments bundle.
     */
    public static ShangMaiApplicationFragment newInstance(long anchorUuid, long lid, LianMaiListDialog.OnMsgNUmber onMsgNUmber) {
        Bundle bundle = new Bundle();
        bundle.putLong(ANCHOR_UUID, anchorUuid);
        bundle.putLong(LID, lid);
        ShangMaiApplicationFragment shangMaiApplicationFragment = new ShangMaiApplicationFragment();
        shangMaiApplicationFragment.setArguments(bundle);
        shangMaiApplicationFragment.setOnMsgNUmber(onMsgNUmber);
        return shangMaiApplicationFragment;
    }

    /**
     * The offset is page * 15 with a limit of 15; page 2, for example, requests offset 30. Nothing
     * is sent if the fragment is detached or the view model has not been set.
     */
    private void fetchApplyUser(int page) {
        if (isDetached()) {
            return;
        }
        LiveViewModel liveViewModel = this.mLiveViewModel;
        if (liveViewModel == null) {
            return;
        }
        this.loading = true;
        // The observer is bound to the fragment's lifecycle.
        liveViewModel.applyUser(this.anchorUuid, page * 15, 15).observe(this, new Observer<BaseResponse<ApplyUser>>() {
            public void onChanged(BaseResponse<ApplyUser> baseResponse) {
                SmartRefreshLayout smartRefreshLayout = ShangMaiApplicationFragment.this.refreshView;
                // If the bound views have been cleared, the response is dropped before any field
                // is touched.
                if (smartRefreshLayout == null) {
                    return;
                }
                smartRefreshLayout.finishRefresh();
                // loading is cleared before the success check, so it changes whether or not the
                // request succeeded.
                ShangMaiApplicationFragment.this.loading = false;
                ApplyUser applyUser = baseResponse.getData();
                // On failure or missing data, the server message is shown and the list and hasMore
                // are left as they were.
                if (!baseResponse.succeed() || applyUser == null) {
                    FloatingApplication.getInstance().showToast(baseResponse.getMsg());
                    return;
                }
                ShangMaiApplicationFragment.this.mPage = page;
                List<VoiceUserList> voiceUserList = applyUser.getVoiceUserList();
                if(voiceUserList == null){
                    voiceUserList = new ArrayList<>();
                }
                // A full page means more entries may follow
                ShangMaiApplicationFragment.this.hasMore = voiceUserList.size() >= 15;
                // A first page replaces the list and switches to the empty view when nothing came
                // back.
                if (page == 0) {
                    ShangMaiApplicationFragment.this.mAdapter.setList(voiceUserList);
                    if (!voiceUserList.isEmpty()) {
                        ShangMaiApplicationFragment.this.rlyEmpty.setVisibility(View.GONE);
                        ShangMaiApplicationFragment.this.rvList.setVisibility(View.VISIBLE);
                    } else {
                        ShangMaiApplicationFragment.this.rlyEmpty.setVisibility(View.VISIBLE);
                        ShangMaiApplicationFragment.this.rvList.setVisibility(View.GONE);
                    }
                } else {
                    // A later page that comes back empty still keeps the list visible, because
                    // earlier pages are already shown.
                    if (!voiceUserList.isEmpty()) {
                        ShangMaiApplicationFragment.this.rlyEmpty.setVisibility(View.GONE);
                        ShangMaiApplicationFragment.this.rvList.setVisibility(View.VISIBLE);
                        ShangMaiApplicationFragment.this.mAdapter.addData(voiceUserList);
                        ShangMaiApplicationFragment.this.mAdapter.notifyDataSetChanged();
                    } else {
                        ShangMaiApplicationFragment.this.rlyEmpty.setVisibility(View.GONE);
                        ShangMaiApplicationFragment.this.rvList.setVisibility(View.VISIBLE);
                    }
                }
                // The count comes from the server response, not from the number of rows loaded.
                int count = applyUser.getCount();
                if (ShangMaiApplicationFragment.this.onMsgNUmber != null) {
                    ShangMaiApplicationFragment.this.onMsgNUmber.setMsgNumber(count);
                }
            }
        });
    }

    /**
     * The list is at the bottom when the visible extent plus the scroll offset reaches the full
     * range: extent 800 plus offset 1200 against a range of 2000 gives true. A null view gives
     * false.
     */
    private boolean isBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange() ? true : false;
    }

    /**
     * true shows the list and hides the empty view, and false does the reverse.
     */
    public void changeStatus(boolean showList) {
        this.rlyEmpty.setVisibility(showList ? View.GONE : View.VISIBLE);
        this.rvList.setVisibility(showList ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_shang_mai_application;
    }

    @Override
    public void initVariables(@Nullable Bundle bundle) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.anchorUuid = arguments.getLong(ANCHOR_UUID);
            this.lid = arguments.getLong(LID);
        }
        this.mHost = getActivity();
        this.mLiveViewModel = (LiveViewModel) new ViewModelProvider(this.mHost).get(LiveViewModel.class);
    }

    @Override
    public void initViews(View view) {
        ShangMaiApplicationAdapter shangMaiApplicationAdapter = new ShangMaiApplicationAdapter();
        this.mAdapter = shangMaiApplicationAdapter;
        shangMaiApplicationAdapter.addChildClickViewIds(R.id.tv_accepts);
        this.rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.rvList.setAdapter(this.mAdapter);
        this.mAdapter.addChildClickViewIds(R.id.civ_head_photo, R.id.tv_accepts);
        this.refreshView.setOnRefreshListener(refreshLayout -> fetchApplyUser(0));
        this.mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                VoiceUserList item = ShangMaiApplicationFragment.this.mAdapter.getItem(i);
                int id = view.getId();
                // A head-photo tap passes an AnchorVoiceListEvent carrying the row to c.c().l. An
                // accept tap calls agreeUserInvite only when the row exists, but
                // MobAgent.pushClickAnchorConversationAccept is called either way.
                if (id == R.id.civ_head_photo) {
                    EventBus.getDefault().post(new AnchorVoiceListEvent(item));
                } else if (id == R.id.tv_accepts) {
                    if (item != null) {
                        ShangMaiApplicationFragment.this.agreeUserInvite(item.getUuid());
                    }
                    MobAgent.pushClickAnchorConversationAccept(ShangMaiApplicationFragment.this.getActivity());
                }
            }
        });
        this.rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int i) {
                super.onScrollStateChanged(recyclerView, i);
                // Load the next page once scrolling stops at the bottom
                if (i == 0 && ShangMaiApplicationFragment.this.isBottom(ShangMaiApplicationFragment.this.rvList) && !ShangMaiApplicationFragment.this.loading && ShangMaiApplicationFragment.this.hasMore) {
                    ShangMaiApplicationFragment shangMaiApplicationFragment = ShangMaiApplicationFragment.this;
                    shangMaiApplicationFragment.fetchApplyUser(shangMaiApplicationFragment.mPage + 1);
                }
            }
        });
    }

    @Override
    public void loadData() {
        // Requests the page held in mPage, which is 0 on first load.
        fetchApplyUser(this.mPage);
    }

    /**
     * Reloads page 0, replacing the list.
     */
    public void refreshData() {
        fetchApplyUser(0);
    }

    /**
     * Skipped while an accept is pending or when CommonUtils.isMultipleClicks(1000L) returns true.
     */
    private void agreeUserInvite(long uuid) {
        if (this.requesting || CommonUtils.isMultipleClicks(1000L)) {
            return;
        }
        this.requesting = true;
        this.mLiveViewModel.voiceAnchorAgreeInvite(uuid, this.lid).observe(this.mHost, new Observer<BaseResponse<AgoraChannelToken>>() {
            public void onChanged(BaseResponse<AgoraChannelToken> baseResponse) {
                ShangMaiApplicationFragment.this.requesting = false;
                // On success, VoiceHeartbeatEvent(1) is passed to c.c().l, page 0 is reloaded so
                // the list and count update, and an AgoraVoiceJoinEvent carrying the returned
                // token data follows. On failure, the server message is shown.
                if (baseResponse.succeed()) {
                    EventBus.getDefault().post(new VoiceHeartbeatEvent(1));
                    ShangMaiApplicationFragment.this.fetchApplyUser(0);
                    AgoraChannelToken data = baseResponse.getData();
                    EventBus.getDefault().post(new AgoraVoiceJoinEvent(data, 1));
                    return;
                }
                FloatingApplication.getInstance().showToast(baseResponse.getMsg());
            }
        });
    }

    public void setOnMsgNUmber(LianMaiListDialog.OnMsgNUmber onMsgNUmber) {
        this.onMsgNUmber = onMsgNUmber;
    }
}
