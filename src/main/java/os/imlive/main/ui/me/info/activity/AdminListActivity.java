/*
 * Lists the admins of the current user's room through LiveManageViewModel, twenty per request, in
 * a list the adapter shows directly. loadData, pull-to-refresh and a revoke each start again at
 * page 0, and stopping at the end of the list asks for the next page. Every request gets a
 * sequence number so that only the newest response is applied. setListData then clears or appends
 * rows, decides hasMore and swaps between the list and the empty view.
 */
package os.imlive.main.ui.me.info.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.ManageMemberInfo;
import os.imlive.main.data.model.ManageMemberListInfo;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.me.info.adapter.AdminListAdapter;
import os.imlive.main.vm.LiveManageViewModel;

/**
 * Shows the admins of the current user's room, twenty per page, with refresh, load-on-scroll-end
 * and a revoke button on each row.
 */
public class AdminListActivity extends BaseActivity {
	@BindView(R.id.title_tv)
	public AppCompatTextView titleTv;

	@BindView(R.id.rv_list)
	public RecyclerView rvList;

	@BindView(R.id.s_refresh)
	public SmartRefreshLayout sRefresh;

	@BindView(R.id.rly_empty)
	public RelativeLayout rlyEmpty;

	public AdminListAdapter mAdapter;

	public List<ManageMemberInfo> data = new ArrayList<>();

	/**
	 * True while the newest request is outstanding; it blocks load-more meanwhile.
	 */
	public boolean loading;
	/**
	 * Set only from the size of the last page received.
	 */
	public boolean hasMore;
	public int limit = 20;
	/** A page index: a request skips offset * limit items. */
	public int offset = 0;

	/**
	 * Raised for each request; a response whose number no longer matches is dropped.
	 */
	private int requestSeq;

	public LiveManageViewModel mlLiveManageViewModel;

	@Override
	public void initVariables(@Nullable Bundle savedInstanceState) {
		mlLiveManageViewModel = new ViewModelProvider(this).get(LiveManageViewModel.class);
	}

	@Override
	public void loadData() {
		titleTv.setText(getResources().getString(R.string.voice_admin_list));
		offset = 0;
		getListAdmin();
	}

	private void getListAdmin() {
		loading = true;
		final int seq = ++requestSeq;
		// Same argument order as the kick and forbid lists: the page size, then the items to skip.
		mlLiveManageViewModel.getListAdminByPage(limit, offset * limit).observe(this, response -> {
			// Only the latest request is applied.
			if (seq != requestSeq) {
				return;
			}
			loading = false;
			// The view fields can be cleared by unbinding before a response arrives; nothing is
			// touched then.
			if (sRefresh == null) {
				return;
			}
			sRefresh.finishRefresh();
			if (response.succeed()) {
				ManageMemberListInfo info = response.getData();
				setListData(info == null ? null : info.getMemberRespList());
			} else {
				// A failed next page rolls the page index back, so the next scroll to the end asks
				// for it again; page 0 stays 0.
				if (offset > 0) {
					offset--;
				}
				FloatingApplication.getInstance().showToast(response.getMsg());
			}
		});
	}

	@Override
	public void initViews() {
		mAdapter = new AdminListAdapter();
		// Registers the revoke button so its clicks reach the child click listener below.
		mAdapter.addChildClickViewIds(R.id.tv_revoke);
		sRefresh.setOnRefreshListener(refreshLayout -> {
			offset = 0;
			getListAdmin();
		});
		mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
			// position indexes data, the same list the adapter was given.
			if (view.getId() == R.id.tv_revoke) {
				// 取消管理员
				setAdminStatus(data.get(position).getUuid());
			}
		});
		rvList.setLayoutManager(new LinearLayoutManager(this));
		rvList.setAdapter(mAdapter);
		// The adapter shows this shared list, which setListData fills.
		mAdapter.setList(data);
		rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// Loads more only at rest, at the bottom, with no request pending and the last
				// page full.
				if (newState == RecyclerView.SCROLL_STATE_IDLE && isBottom(rvList) && !loading && hasMore) {
					offset++;
					getListAdmin();
				}
			}
		});
	}

	public boolean isBottom(RecyclerView mRecyclerView) {
		if (mRecyclerView == null) return false;
		// At the bottom when the visible height plus the scrolled distance reaches the full
		// content height, for example 800 + 1200 >= 2000.
		return mRecyclerView.computeVerticalScrollExtent() + mRecyclerView.computeVerticalScrollOffset() >= mRecyclerView.computeVerticalScrollRange();
	}

	@OnClick({R.id.back_img})
	public void onViewClick(View v) {
		if (v.getId() == R.id.back_img) {
			finish();
		}
	}

	private void setListData(List<ManageMemberInfo> list) {
		// Page 0 replaces the rows; later pages append to them.
		if (offset == 0) {
			data.clear();
		}
		if (list != null) {
			// A full page of 20 suggests there is more, while a short or null page ends loading.
			hasMore = list.size() >= limit;
			data.addAll(list);
		} else {
			hasMore = false;
		}
		// The empty view and the list swap, so only one of them is visible.
		rlyEmpty.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
		rvList.setVisibility(data.isEmpty() ? View.GONE : View.VISIBLE);
		mAdapter.setList(data);
	}

	@Override
	public int getLayoutID() {
		return R.layout.activity_admin_list;
	}

	private void setAdminStatus(long uuid) {
		// Calls with getMyUid(), the row's uuid and false. On success the list reloads from page
		// 0, and the server message is shown either way.
		mlLiveManageViewModel.setAdminStatus(getMyUid(), uuid, false).observe(this, response -> {
			if (response.succeed()) {
				offset = 0;
				getListAdmin();
			}
			FloatingApplication.getInstance().showToast(response.getMsg());
		});
	}
}
