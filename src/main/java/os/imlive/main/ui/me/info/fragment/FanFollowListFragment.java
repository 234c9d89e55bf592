/*
 * Shows a paged list of LiveUser rows for the user uid: follows when position is 0, fans
 * otherwise, each fetched from RelationViewModel in pages of mLimit rows. loadData and
 * pull-to-refresh fetch page 0. Settling at the bottom fetches mPage + 1 when no request is
 * pending and the last page had more than 15 rows. handleContactResponse clears loading, records
 * the page on success and passes rows to handleContactSucceedResponse, which replaces the adapter
 * list on page 0 and appends on later pages. Row taps open the user's info screen or toggle
 * following through follow and unFollow, which update the row's Relation in place.
 */
package os.imlive.main.ui.me.info.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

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
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.LiveUser;
import os.imlive.main.data.model.Relation;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.kt.ModuleExtKt;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.me.info.adapter.ContactInfoAdapter;
import os.imlive.main.ui.widget.EmptyView;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.vm.RelationViewModel;

public class FanFollowListFragment extends BaseFragment {

    @BindView(R.id.contact_rv)
    public RecyclerView contactRv;
    @BindView(R.id.contact_refresh)
    public SmartRefreshLayout contactRefresh;
    /**
     * 0 selects the follow list and any other value the fan list; it also picks the empty-view
     * tip.
     */
    public int position;
    /**
     * User whose list is fetched; passed as the first argument to fetchFollows or fetchFans.
     */
    public long uid;
    /**
     * Set from the last successful page: true when it held more than 15 rows.
     */
    public boolean hasMore;
    public ContactInfoAdapter contactInfoAdapter;
    public EmptyView mEmptyView;
    /**
     * Picks the "my" tips over the "him" tips for the empty view.
     */
    public boolean isSelf;
    public RelationViewModel relationViewModel;
    /**
     * While true, fetchContactData sends nothing, so a refresh and a page load never run at once.
     */
    public boolean loading;
    /**
     * The page of the last successful response, not of the last request. It is set only when data
     * arrives.
     */
    public int mPage;
    /**
     * Page size; page p skips p * 30 rows, e.g. page 2 starts at row 60.
     */
    public int mLimit = 30;
    /**
     * Both flags are passed to ContactInfoAdapter's constructor and change nothing else here.
     */
    public boolean hideOperate;
    public boolean showTvFollow;

    /**
     * The overloads differ only in which flags they store; any flag left out is read back as false
     * by initVariables.
     */
    public static FanFollowListFragment newInstance(int position, long uid, boolean isSelf) {
        FanFollowListFragment rankListFragment = new FanFollowListFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putLong("uid", uid);
        bundle.putBoolean("isSelf", isSelf);
        rankListFragment.setArguments(bundle);

        return rankListFragment;
    }

    public static FanFollowListFragment newInstance(int position, long uid, boolean isSelf, boolean hideOperate) {
        FanFollowListFragment rankListFragment = new FanFollowListFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putLong("uid", uid);
        bundle.putBoolean("isSelf", isSelf);
        bundle.putBoolean("hideOperate", hideOperate);
        rankListFragment.setArguments(bundle);

        return rankListFragment;
    }

    public static FanFollowListFragment newInstance(int position, long uid, boolean isSelf, boolean hideOperate, boolean showTvFollow) {
        FanFollowListFragment rankListFragment = new FanFollowListFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putLong("uid", uid);
        bundle.putBoolean("isSelf", isSelf);
        bundle.putBoolean("hideOperate", hideOperate);
        bundle.putBoolean("showTvFollow", showTvFollow);
        rankListFragment.setArguments(bundle);

        return rankListFragment;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // Every key has a default, so a fragment created without arguments shows the follow list
        // (position 0) of uid 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt("position", 0);
            uid = bundle.getLong("uid", 0);
            isSelf = bundle.getBoolean("isSelf", false);
            hideOperate = bundle.getBoolean("hideOperate", false);
            showTvFollow = bundle.getBoolean("showTvFollow", false);
        }
        relationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
        // The adapter is built here, before initViews attaches it, and after the flag reads it
        // depends on.
        contactInfoAdapter = new ContactInfoAdapter(hideOperate, showTvFollow);
        // Only these three ids reach the child-click listener below.
        contactInfoAdapter.addChildClickViewIds(R.id.content_ll, R.id.follow_state_img, R.id.tvFollow);

        contactInfoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The row comes from the adapter's own list, so it matches the tapped position.
            LiveUser liveUser = contactInfoAdapter.getItem(position);
            UserBase user = liveUser.getUser();
            Relation relation = liveUser.getRelation();
            long targetUid = user.getUid();
            switch (view.getId()) {
                case R.id.follow_state_img:
                case R.id.tvFollow:
                    // Rows without a Relation ignore taps on the follow controls.
                    if (relation == null) {
                        return;
                    }
                    // Following toggles: a followed user is unfollowed and an unfollowed one
                    // followed; the Relation is changed only once the call succeeds.
                    if (relation.follow()) {
                        unFollow(relation, targetUid);
                    } else {
                        follow(relation, targetUid);
                    }
                    break;
                case R.id.content_ll:
                    ModuleExtKt.jumpUserInfoActivity(getActivity(), user);
                    break;
                default:
                    break;
            }
        });

    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_follow_fans_list;
    }

    @Override
    public void initViews(View root) {
        contactRv.setLayoutManager(new LinearLayoutManager(getContext()));
        contactRv.setAdapter(contactInfoAdapter);
        // Refresh always asks for page 0, but is ignored while a request is pending; that
        // response's finishRefresh then stops the spinner.
        contactRefresh.setOnRefreshListener(refresh -> fetchContactData(0));

        mEmptyView = new EmptyView(getContext());
        setEmptyViewLayoutParams(mEmptyView);
        mEmptyView.setIcon(R.mipmap.live_empty_view_icon);
        // isSelf chooses the "my" or "him" tips and position chooses follow or fans, four strings
        // in all.
        mEmptyView.setTips(isSelf ? (position == 0 ? R.string.my_follow_empty : R.string.my_fans_empty) :
                (position == 0 ? R.string.him_follow_empty : R.string.him_fans_empty));
        mEmptyView.setTopMartin(DensityUtil.dp2px(140));
        mEmptyView.setRefreshVisible(false);
        contactRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isBottom(contactRv)) {
                        // 判断bottom
                        if (!loading && hasMore) {
                            // The next page is requested from the page of the last successful
                            // response. The loading flag keeps a second request from going out
                            // while one is pending.
                            fetchContactData(mPage + 1);
                        }
                    }
                }
            }
        });
    }

    /**
     * Bottom when offset plus visible extent reaches the range, e.g. 1200 + 800 >= 2000; a list
     * shorter than the view also counts.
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

    @Override
    public void loadData() {
        fetchContactData(0);
    }

    private void fetchContactData(int page) {
        // Any call while a request is pending is dropped, including refresh and loadData.
        if (loading) {
            return;
        }
        loading = true;
        if (position == 0) {
            // Page p becomes row offset p * mLimit, e.g. page 1 asks for rows 30 to 59.
            relationViewModel.fetchFollows(uid, page * mLimit, mLimit)
                    .observe(this, response -> handleContactResponse(page,
                            response));
        } else {
            relationViewModel.fetchFans(uid, page * mLimit, mLimit)
                    .observe(this, response -> handleContactResponse(page, response));
        }

    }

    private void handleContactResponse(int page, BaseResponse<List<LiveUser>> response) {
        // The spinner is stopped and loading cleared on every response, success or failure.
        contactRefresh.finishRefresh();
        loading = false;
        if (response.succeed()) {
            // The page is recorded only when its response succeeds, so a failed request is
            // retried at the same page.
            mPage = page;
            handleContactSucceedResponse(page == 0, response);
        } else {
            // On failure mPage and the list stay as they were, so the next scroll asks for the
            // same page.
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    private void handleContactSucceedResponse(boolean firstPage, @NonNull BaseResponse<List<LiveUser>> response) {
        List<LiveUser> contacts = response.getData();
        // A null list is treated as an empty page.
        if (contacts == null) {
            contacts = new ArrayList<>(0);
        }

        // With mLimit 30, a page of 16 or more rows keeps paging on; 15 or fewer ends it.
        hasMore = (contacts.size() > 15);

        // Page 0 replaces the whole list; an empty page 0 also shows mEmptyView through the
        // adapter.
        if (firstPage) {
            contactInfoAdapter.setList(contacts);
            if (contacts.isEmpty()) {
                mEmptyView.setVisibility(View.VISIBLE);
                contactInfoAdapter.setEmptyView(mEmptyView);
            }
        } else if (!contacts.isEmpty()) {
            // Later pages append; an empty later page leaves the list unchanged.
            contactInfoAdapter.addData(contacts);
            contactInfoAdapter.notifyDataSetChanged();
        }
    }

    private void setEmptyViewLayoutParams(EmptyView emptyView) {
        // Full width and content height for the empty view.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        emptyView.setLayoutParams(lp);
    }

    private void follow(Relation relation, long uid) {
        // relation is the tapped row's own object, so setting it changes that row when the adapter
        // redraws; the message is shown either way.
        relationViewModel.follow(true, uid).observe(this,
                response -> {
                    if (response.succeed()) {
                        relation.setFollow(true);
                        contactInfoAdapter.notifyDataSetChanged();
                    }
                    FloatingApplication.getInstance().showToast(response.getMsg());
                });
    }

    private void unFollow(Relation relation, long uid) {
        // Mirrors follow with false, clearing the row's follow state only on success.
        relationViewModel.follow(false, uid).observe(this,
                response -> {
                    if (response.succeed()) {
                        relation.setFollow(false);
                        contactInfoAdapter.notifyDataSetChanged();
                    }
                    FloatingApplication.getInstance().showToast(response.getMsg());
                });
    }
}
