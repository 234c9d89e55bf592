/*
 * Shows a paged list of the users that a given uid follows, or of that uid's fans, and lets the
 * viewer follow or unfollow each user from their row. Intent extras set the mode, and initViews
 * uses them to pick the title and empty-view text. loadData then asks RelationViewModel for page
 * 0. Later pages are requested by the scroll listener when the list comes to rest at its bottom,
 * and pull-to-refresh asks for page 0 again. Both go through fetchContactData, whose loading flag
 * lets only one request run at a time. Each reply reaches handleContactResponse, which records the
 * page and then replaces or extends the adapter's list.
 */
package os.imlive.main.ui.me.info.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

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
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.LiveUser;
import os.imlive.main.data.model.Relation;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.kt.ModuleExtKt;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.me.info.adapter.ContactInfoAdapter;
import os.imlive.main.ui.widget.EmptyView;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.StatusBarExtKt;
import os.imlive.main.vm.RelationViewModel;

public class FanFollowListActivity extends BaseActivity {

	public RelationViewModel relationViewModel;

	public ContactInfoAdapter contactInfoAdapter;

	/**
	 * A value of 0 selects the follow list and any other value selects the fans list. It drives
	 * both the title texts and which ViewModel call fetchContactData makes.
	 */
	public int position;
	/**
	 * Owner of the lists shown; it is 0 when the intent carries no uid extra.
	 */
	public long uid;
	/**
	 * Only chooses between the my_ and him_ strings for the title and empty text; the requests do
	 * not use it.
	 */
	public boolean isSelf;

	@BindView(R.id.title_tv)
	public AppCompatTextView titleTv;

	@BindView(R.id.contact_rv)
	public RecyclerView contactRv;

	@BindView(R.id.contact_refresh)
	public SmartRefreshLayout contactRefresh;

	/**
	 * Set by fetchContactData and cleared in handleContactResponse; while it is true, any further
	 * fetch from refresh or scroll returns at once.
	 */
	public boolean loading;
	public boolean hasMore;
	/**
	 * Index of the last page that loaded; the scroll listener asks for mPage + 1.
	 */
	public int mPage;
	/**
	 * Page size; it also turns a page index into a row offset, so page 2 starts at row 60.
	 */
	public int mLimit = 30;
	public EmptyView mEmptyView;

	@Override
	public void initVariables(@Nullable Bundle bundle) {
		position = getIntent().getIntExtra("position", 0);
		uid = getIntent().getLongExtra("uid", 0);
		isSelf = getIntent().getBooleanExtra("isSelf", false);

		relationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);

		contactInfoAdapter = new ContactInfoAdapter(false,true);
		// Only clicks on these three child views reach the listener below.
		contactInfoAdapter.addChildClickViewIds(R.id.content_ll, R.id.follow_state_img,R.id.tvFollow);
		// Here position is the adapter position of the tapped row and hides the field of the same
		// name; likewise the local uid below is the row's user, not the list owner.
		contactInfoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
			LiveUser user = contactInfoAdapter.getItem(position);
			UserBase userBase = user.getUser();
			Relation relation = user.getRelation();
			long uid = userBase.getUid();
			int id = view.getId();
			if (id == R.id.content_ll) {
				ModuleExtKt.jumpUserInfoActivity(this, userBase);
			} else if (id == R.id.follow_state_img || id == R.id.tvFollow) {
				// Without a relation the follow state is unknown, so the tap does nothing.
				if (relation == null) {
					return;
				}
				// The current state decides the toggle: a followed user is unfollowed and any
				// other user is followed.
				boolean follow = relation.follow();
				if (follow) {
					unFollow(relation, uid);
				} else {
					follow(relation, uid);
				}
			}
		});
	}

	/**
	 * Sends the unfollow request for uid. Only on success is the row's Relation flipped and the
	 * whole list redrawn, while the server message is toasted whether the request worked or not.
	 */
	private void unFollow(Relation relation, long uid) {
		relationViewModel.follow(false, uid).observe(this, response -> {
			if (response.succeed()) {
				relation.setFollow(false);
				contactInfoAdapter.notifyDataSetChanged();
			}
			FloatingApplication.getInstance().showToast(response.getMsg());
		});
	}

	/**
	 * Mirror of unFollow with true: marks the relation as followed after a successful request and
	 * always toasts the reply message.
	 */
	private void follow(Relation relation, long uid) {
		relationViewModel.follow(true, uid).observe(this, response -> {
			if (response.succeed()) {
				relation.setFollow(true);
				contactInfoAdapter.notifyDataSetChanged();
			}
			FloatingApplication.getInstance().showToast(response.getMsg());
		});
	}

	@OnClick(R.id.back_img)
	public void onViewClicked() {
		finish();
	}

	@Override
	public void initViews() {
		// There are four titles: isSelf picks the my_ or him_ strings, and position picks follow
		// (0) or fans (anything else).
		int resId;
		if (isSelf) {
			resId = position == 0 ? R.string.my_follow : R.string.my_fans;
		} else {
			resId = position == 0 ? R.string.him_follow : R.string.him_fans;
		}
		titleTv.setText(resId);
		contactRv.setLayoutManager(new LinearLayoutManager(this));
		contactRv.setAdapter(contactInfoAdapter);
		// Pull-to-refresh reloads from page 0; handleContactResponse ends the refresh animation.
		contactRefresh.setOnRefreshListener(refreshLayout -> {
			fetchContactData(0);
		});

		// Built once here, but attached to the adapter only when a refresh returns no users.
		mEmptyView = new EmptyView(this);
		setEmptyViewLayoutParams(mEmptyView);
		mEmptyView.setIcon(R.mipmap.live_empty_view_icon);
		if (isSelf) {
			resId = position == 0 ? R.string.my_follow_empty : R.string.my_fans_empty;
		} else {
			resId = position == 0 ? R.string.him_follow_empty : R.string.him_fans_empty;
		}
		mEmptyView.setTips(resId);
		mEmptyView.setTopMartin(DensityUtil.dp2px(140));
		mEmptyView.setRefreshVisible(false);

		contactRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					// Loads the next page only when scrolling has stopped at the bottom, no
					// request is running, and the last page set hasMore.
					if (isBottom(contactRv) && !loading && hasMore) {
						fetchContactData(mPage + 1);
					}
				}
			}
		});
	}

	/**
	 * Returns true when the visible extent plus the scroll offset reaches the full range. For
	 * example, with a range of 2000 and an extent of 800, the list is at the bottom once the
	 * offset is 1200 or more. A null view counts as not at the bottom.
	 */
	public boolean isBottom(RecyclerView mRecyclerView) {
		if (mRecyclerView == null) return false;
		return mRecyclerView.computeVerticalScrollExtent() + mRecyclerView.computeVerticalScrollOffset() >= mRecyclerView.computeVerticalScrollRange();
	}

	private void setEmptyViewLayoutParams(EmptyView emptyView) {
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		emptyView.setLayoutParams(layoutParams);
	}

	@Override
	public void loadData() {
		fetchContactData(0);
	}

	/**
	 * Requests the rows starting at page * mLimit, so page 1 covers users 30 to 59.
	 */
	private void fetchContactData(int page) {
		if (loading) return;

		loading = true;
		// Fetches follows for position 0 and fans otherwise; both replies go to
		// handleContactResponse with the page that was asked for.
		if (position == 0) {
			//拉取关注
			relationViewModel.fetchFollows(uid, page * mLimit, mLimit).observe(this, r -> {
				handleContactResponse(page, r);
			});
		} else {
			//拉取粉丝
			relationViewModel.fetchFans(uid, page * mLimit, mLimit).observe(this, r -> {
				handleContactResponse(page, r);
			});
		}
	}

	private void handleContactResponse(int page, BaseResponse<List<LiveUser>> response) {
		// The refresh state and the loading flag are reset on every reply, success or not, so the
		// next scroll or pull can fetch again.
		contactRefresh.finishRefresh();
		loading = false;
		if (response.succeed()) {
			// mPage takes only a page that came back, so after a failure the next scroll load
			// asks for the failed page again.
			mPage = page;
			handleContactSucceedResponse(page == 0, response);
		} else {
			FloatingApplication.getInstance().showToast(response.getMsg());
		}
	}

	private void handleContactSucceedResponse(boolean isRefresh, BaseResponse<List<LiveUser>> response) {
		List<LiveUser> userList = response.getData();
		// A null payload is treated as an empty page.
		if (userList == null) {
			userList = new ArrayList<>();
		}
		// A page of more than 15 users lets the scroll listener ask for the next one: a page of 30
		// gives true, and a page of 10 gives false.
		hasMore = userList.size() > 15;
		// Page 0 replaces the whole list and shows the empty view when it has no users. Later
		// pages are appended, and an empty later page changes nothing.
		if (isRefresh) {
			contactInfoAdapter.setList(userList);
			if (userList.isEmpty()) {
				mEmptyView.setVisibility(View.VISIBLE);
				contactInfoAdapter.setEmptyView(mEmptyView);
			}
		} else {
			if (!userList.isEmpty()) {
				contactInfoAdapter.addData(userList);
				contactInfoAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void setStatusBar(int color, boolean fontDark) {
		// Ignores color and fontDark and applies the immersionBar helper instead.
		StatusBarExtKt.immersionBar(this);
	}

	@Override
	public int getLayoutID() {
		return R.layout.activity_follow_fans_list;
	}
}
