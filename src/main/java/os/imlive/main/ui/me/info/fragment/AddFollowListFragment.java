/*
 * Shows a paged list of CommonFollowFansInfo rows from LiveManageViewModel.getListAnchorFans,
 * called with list-type argument 1, and lets the user press a row's add button to call
 * setAdminStatus for that row's uid. loadData and pull-to-refresh restart at page 0. Settling at
 * the bottom of the list asks for the next page when no request is pending and the last page was
 * full. A response is applied only if it belongs to the newest request, tracked by requestSeq.
 * Page 0 replaces data, later pages append, and the empty layout carries a follow-list message set
 * in initViews.
 */
package os.imlive.main.ui.me.info.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.CommonFollowFansInfo;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.me.info.adapter.AddAdminAdapter;
import os.imlive.main.vm.LiveManageViewModel;

public class AddFollowListFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.rly_empty)
    public RelativeLayout rlyEmpty;
    @BindView(R.id.s_refresh)
    public SmartRefreshLayout sRefresh;
    @BindView(R.id.tv_content)
    public AppCompatTextView tvContent;
    /**
     * Rows handed to the adapter; emptied only by a successful page-0 response, otherwise each
     * page is appended.
     */
    public List<CommonFollowFansInfo> data = new ArrayList<>();
    public int limit = 20;
    /**
     * Page index, not a row index: offset 3 with limit 20 makes the request skip 60 rows.
     */
    public int offset = 0;
    public AddAdminAdapter mAdapter;
    /**
     * True when the last successful page held limit rows or more; the scroll listener requests
     * more only while it holds.
     */
    public boolean hasMore;
    /**
     * Raised when a request goes out and lowered when the newest one answers, so a scroll to the
     * bottom does not stack a second page request.
     */
    public boolean loading;
    /**
     * Each request takes the next number; a response whose number is no longer this value is
     * ignored.
     */
    private int requestSeq;
    public LiveManageViewModel mlLiveManageViewModel;

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        mlLiveManageViewModel = new ViewModelProvider(this).get(LiveManageViewModel.class);
    }

    @Override
    public void initViews(View root) {
        // The shared layout's empty message is replaced with the follow-list text.
        tvContent.setText(R.string.empty_follow_list);
        mAdapter = new AddAdminAdapter();
        // Taps on the add button are routed to the item-child listener set below only because its
        // id is registered here.
        mAdapter.addChildClickViewIds(R.id.tv_add);
        sRefresh.setOnRefreshListener(refreshLayout -> {
            // Refresh goes back to page 0; its response then clears data before adding rows.
            offset = 0;
            getListAnchorFans();
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            CommonFollowFansInfo item = data.get(position);
            if (id == R.id.tv_add) {
                // A row already marked with addSign 1 sends no request, so a repeated tap is a
                // no-op.
                if (item.getAddSign() != 1) {
                    setAdminStatus(item.getUuid(), position);
                }
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(mAdapter);
        mAdapter.setList(data);
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isBottom(rvList)) {
                        // 判断bottom
                        if (!loading && hasMore) {
                            // The page moves forward before the request; a failed response moves
                            // it back.
                            offset++;
                            getListAnchorFans();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void loadData() {
        offset = 0;
        getListAnchorFans();
    }

    @Override
    public int getLayoutID() {
        // Same layout as the fans list; its tvContent gets the follow-list text in initViews.
        return R.layout.fragment_add_fans_list;
    }

    private void getListAnchorFans() {
        loading = true;
        final int seq = ++requestSeq;
        // Kept so the response can tell whether it answers page 0, even if offset moves before it
        // arrives.
        final int requestOffset = offset;
        // The row offset passed is offset * limit at call time.
        mlLiveManageViewModel.getListAnchorFans(limit, offset * limit, 1).observe(this, (response) -> {
            // Only the latest request is applied.
            if (seq != requestSeq) {
                return;
            }
            loading = false;
            // After unbind sRefresh is null, so the response is dropped once loading is cleared.
            if (sRefresh == null) {
                return;
            }
            sRefresh.finishRefresh();
            if (response.succeed()) {
                List<CommonFollowFansInfo> list = response.getData();
                if (requestOffset == 0) {
                    data.clear();
                }
                if (list != null) {
                    // With limit 20, a page of 20 rows sets hasMore and a page of 19 clears it.
                    hasMore = list.size() > limit - 1;
                    data.addAll(list);
                } else {
                    hasMore = false;
                }
                // Chooses the list or the empty layout by the total rows kept, not by this page
                // alone.
                if (data.size() > 0) {
                    rlyEmpty.setVisibility(View.GONE);
                    rvList.setVisibility(View.VISIBLE);
                } else {
                    rlyEmpty.setVisibility(View.VISIBLE);
                    rvList.setVisibility(View.GONE);
                }
                mAdapter.setList(data);
            } else {
                // A failure steps the page counter back one, not below 0, so the next scroll
                // retries that page.
                if (offset > 0) {
                    offset--;
                }
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    /**
     * Bottom when offset plus visible extent reaches the range, e.g. 900 + 600 >= 1500; a list
     * shorter than the view also qualifies.
     */
    public boolean isBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        int offset = recyclerView.computeVerticalScrollOffset();
        int extent = recyclerView.computeVerticalScrollExtent();
        int range = recyclerView.computeVerticalScrollRange();
        return (offset + extent) >= range;
    }

    private void setAdminStatus(long targetUid, int position) {
        // The current user's uid, or 0 with no user, is sent with the target uid and a literal
        // true.
        mlLiveManageViewModel.setAdminStatus(getMyUid(), targetUid, true).observe(this, (response) -> {
            if (response.succeed()) {
                // A refresh may have changed the list since the click, so the row is found by uid.
                for (CommonFollowFansInfo info : data) {
                    if (info.getUuid() == targetUid) {
                        info.setAddSign(1);
                        mAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
            // The server message is shown on success and on failure.
            FloatingApplication.getInstance().showToast(response.getMsg());
        });
    }

    /**
     * Reads the current user from UserManager and falls back to 0 when none is set.
     */
    public long getMyUid() {
        User user = UserManager.getInstance().getUser();
        return user != null ? user.getUid() : 0;
    }

}
