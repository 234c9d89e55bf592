/*
 * Lists the members the current user has muted (list type 1 in getListKick) and lets each one be
 * unmuted. loadData sets the title and fetches page 0. The scroll listener raises offset and
 * fetches the next page when the list rests at its bottom, and pull-to-refresh or a successful
 * unmute fetches page 0 again. Every fetch goes through getListKick, which tags each call with
 * requestSeq so that only the newest reply is applied. setListData then merges that reply into
 * data, which backs the adapter and decides between the list and the empty layout.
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
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.me.info.adapter.AdminListAdapter;
import os.imlive.main.vm.LiveManageViewModel;

public class ForbidTalkListActivity extends BaseActivity {
	@BindView(R.id.title_tv)
	public AppCompatTextView titleTv;

	@BindView(R.id.rv_list)
	public RecyclerView rvList;

	@BindView(R.id.s_refresh)
	public SmartRefreshLayout sRefresh;

	@BindView(R.id.rly_empty)
	public RelativeLayout rlyEmpty;

	public AdminListAdapter mAdapter;

	/**
	 * Rows in adapter order; the revoke handler reads from this list by adapter position.
	 */
	public List<ManageMemberInfo> data = new ArrayList<>();

	public boolean loading;
	public boolean hasMore;
	public int limit = 20;
	/**
	 * Counts pages, not rows: the request skips offset * limit rows, so offset 2 starts at row 40.
	 */
	public int offset = 0;

	/**
	 * Raised on every request; a reply whose saved value differs has been superseded and is
	 * dropped.
	 */
	private int requestSeq;

	public LiveManageViewModel mlLiveManageViewModel;

	@Override
	public void initVariables(@Nullable Bundle savedInstanceState) {
		mlLiveManageViewModel = new ViewModelProvider(this).get(LiveManageViewModel.class);
	}

	@Override
	public void loadData() {
		setTitle(getResources().getString(R.string.forbid_talk_list));
		offset = 0;
		getListKick();
	}

	private void getListKick() {
		// loading stays true until the newest reply arrives, which stops the scroll listener from
		// stacking requests.
		loading = true;
		final int seq = ++requestSeq;
		mlLiveManageViewModel.getListKick(getMyUid(), 1, limit, offset * limit).observe(this, response -> {
			// Only the latest request is applied.
			if (seq != requestSeq) {
				return;
			}
			loading = false;
			// sRefresh is null once the binding has been cleared, so a late reply stops before
			// touching any view.
			if (sRefresh == null) {
				return;
			}
			sRefresh.finishRefresh();
			if (response.succeed()) {
				setListData(response.getData());
			} else {
				// A failed later page undoes the scroll listener's offset++ so that the same page
				// is requested again; page 0 stays at 0.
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
		mAdapter.addChildClickViewIds(R.id.tv_revoke);
		sRefresh.setOnRefreshListener(refreshLayout -> {
			offset = 0;
			getListKick();
		});
		mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
			int id = view.getId();
			ManageMemberInfo manageMemberInfo = data.get(position);

			if (id == R.id.tv_revoke) {
				// 解除禁言
				setForbidStatus(manageMemberInfo.getUuid());
			}
		});
		rvList.setLayoutManager(new LinearLayoutManager(this));
		rvList.setAdapter(mAdapter);
		mAdapter.setList(data);
		rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					// Moves to the next page only when scrolling has stopped at the bottom,
					// nothing is loading, and the last page was full.
					if (isBottom(rvList) && !loading && hasMore) {
						offset++;
						getListKick();
					}
				}
			}
		});
	}

	/**
	 * True when extent plus offset reaches the scroll range, for example 800 + 1200 >= 2000; a
	 * null view gives false.
	 */
	public boolean isBottom(RecyclerView mRecyclerView) {
		if (mRecyclerView == null) return false;
		return mRecyclerView.computeVerticalScrollExtent() + mRecyclerView.computeVerticalScrollOffset() >= mRecyclerView.computeVerticalScrollRange();
	}

	@OnClick({R.id.back_img})
	public void onViewClick(View v) {
		int id = v.getId();
		if (id == R.id.back_img) {
			finish();
		}
	}

	private void setTitle(String title) {
		titleTv.setText(title);
	}

	private void setListData(List<ManageMemberInfo> list) {
		// Offset 0 means a first load or refresh, so the old rows are dropped before the new ones
		// are added.
		if (offset == 0) {
			data.clear();
		}
		if (list != null) {
			// Only a full page of 20 (more than 19) lets scrolling fetch another; a null list ends
			// paging.
			hasMore = list.size() > 19;
			data.addAll(list);
		} else {
			hasMore = false;
		}
		// The empty layout replaces the list only when no rows remain in total, not when just this
		// page is empty.
		if (data.size() > 0) {
			rlyEmpty.setVisibility(View.GONE);
			rvList.setVisibility(View.VISIBLE);
		} else {
			rlyEmpty.setVisibility(View.VISIBLE);
			rvList.setVisibility(View.GONE);
		}
		mAdapter.setList(data);
	}

	@Override
	public int getLayoutID() {
		return R.layout.activity_forbid_talk_list;
	}

	/**
	 * Sends an unmute (false) for uuid on behalf of the current user. On success the list is
	 * fetched again from page 0, and the server message is toasted either way.
	 */
	private void setForbidStatus(long uuid) {
		mlLiveManageViewModel.setForbidStatus(getMyUid(), uuid, false).observe(this, response -> {
			if (response.succeed()) {
				offset = 0;
				getListKick();
			}
			FloatingApplication.getInstance().showToast(response.getMsg());
		});
	}
}
