/*
 * Shows a paged list of CommonFollowFansInfo rows from LiveManageViewModel.getListAnchorFans,
 * called with list-type argument 2, and lets the user press a row's add button to call
 * setAdminStatus for that row's uid. loadData and pull-to-refresh restart at page 0. Settling at
 * the bottom of the list asks for the next page when no request is pending and the last page was
 * full. A response is applied only if it belongs to the newest request, counted by requestSeq. A
 * page-0 response replaces data and later pages are appended to it.
 */
package os.imlive.main.ui.me.info.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class AddFansListFragment extends BaseFragment {
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.rly_empty)
    public RelativeLayout rlyEmpty;
    @BindView(R.id.s_refresh)
    public SmartRefreshLayout sRefresh;
    /**
     * Rows handed to the adapter; cleared only when a page-0 response succeeds, otherwise grown by
     * appending each page.
     */
    public List<CommonFollowFansInfo> data = new ArrayList<>();
    public int limit = 20;
    /**
     * Counts pages, not rows: the request skips offset * limit rows, so offset 2 with limit 20
     * asks for rows 40 to 59.
     */
    public int offset = 0;
    public AddAdminAdapter mAdapter;
    /**
     * True when the last successful page came back full; the scroll listener asks for another page
     * only while it holds.
     */
    public boolean hasMore;
    /**
     * Set when a request goes out and cleared when the newest one answers, so reaching the bottom
     * again does not send a second page request meanwhile.
     */
    public boolean loading;
    /**
     * Incremented for each request; a response is applied only if the number it captured still
     * equals this value.
     */
    private int requestSeq;
    public LiveManageViewModel mlLiveManageViewModel;

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        mlLiveManageViewModel = new ViewModelProvider(this).get(LiveManageViewModel.class);
    }

    @Override
    public void initViews(View root) {
        mAdapter = new AddAdminAdapter();
        // Registers the add button so that taps on it reach the item-child listener below.
        mAdapter.addChildClickViewIds(R.id.tv_add);
        sRefresh.setOnRefreshListener(refreshLayout -> {
            // Refresh returns to page 0; the matching response then clears data before adding
            // rows.
            offset = 0;
            getListAnchorFans();
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            CommonFollowFansInfo item = data.get(position);
            if (id == R.id.tv_add) {
                // Rows whose addSign is already 1 send no request, so tapping a row that was
                // already added does nothing.
                if (item.getAddSign() != 1) {
                    setAdminStatus(item.getUuid(), position);
                }
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter.setList(data);
        rvList.setAdapter(mAdapter);
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isBottom(rvList)) {
                        // 判断bottom
                        if (!loading && hasMore) {
                            // The page advances before the request goes out; a failed response
                            // steps it back.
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
        return R.layout.fragment_add_fans_list;
    }

    /**
     * Counts as bottom when the scrolled offset plus the visible extent reaches the content range,
     * e.g. 1500 + 500 >= 2000; a list shorter than the view (offset 0, extent equal to range) also
     * counts.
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

    private void getListAnchorFans() {
        loading = true;
        final int seq = ++requestSeq;
        // Captured so the response knows whether it answers page 0, even if offset changes before
        // it arrives.
        final int requestOffset = offset;
        // The row offset is offset * limit, taken when the call is made.
        mlLiveManageViewModel.getListAnchorFans(limit, offset * limit, 2).observe(this, (response) -> {
            // Only the latest request is applied.
            if (seq != requestSeq) {
                return;
            }
            loading = false;
            // If the views were unbound, sRefresh is null and the response is dropped after
            // loading is cleared.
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
                    // A full page means more may follow: with limit 20, a page of 20 rows sets
                    // hasMore and 19 rows clears it.
                    hasMore = list.size() > limit - 1;
                    data.addAll(list);
                } else {
                    hasMore = false;
                }
                // Switches between the list and the empty layout by the total number of rows kept,
                // not the size of this page.
                if (data.size() > 0) {
                    rlyEmpty.setVisibility(View.GONE);
                    rvList.setVisibility(View.VISIBLE);
                } else {
                    rvList.setVisibility(View.GONE);
                    rlyEmpty.setVisibility(View.VISIBLE);
                }
                mAdapter.setList(data);
            } else {
                // On failure the page counter steps back one, never below 0, so the next scroll
                // asks for the same page again.
                if (offset > 0) {
                    offset--;
                }
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    private void setAdminStatus(long targetUid, int position) {
        // getMyUid yields 0 when no user is set; the admin flag passed is the literal true.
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
            // The server message is shown whether the call succeeded or not.
            FloatingApplication.getInstance().showToast(response.getMsg());
        });
    }

    /**
     * Uid of the current user from UserManager, or 0 when there is none.
     */
    public long getMyUid() {
        User user = UserManager.getInstance().getUser();
        return user != null ? user.getUid() : 0;
    }

}
