/*
 * Shows the user's blacklist as a paged list with pull-to-refresh and load-more on scroll.
 * requestBlacklist asks RelationViewModel for one page at a time, guarded by the loading flag.
 * handleBlacklistResponse then records the page and either replaces the list (page 0) or appends
 * to it. Tapping a row's tvFollow view takes that user off the blacklist on the server and drops
 * the row on success, while tapping content_ll opens the user's profile. The adapter built in
 * initVariables must exist before initViews attaches it to the RecyclerView.
 */
package os.imlive.main.ui.me.setting.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.gyf.immersionbar.ktx.ImmersionBarKt;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.LiveUser;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.kt.ModuleExtKt;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.me.setting.adapter.BlackListAdapter;
import os.imlive.main.ui.widget.EmptyView;
import os.imlive.main.ui.widget.MyItemDecoration;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.vm.RelationViewModel;

/**
 * @描述: 黑名单
 */
public class BlacklistActivity extends BaseActivity {

    @BindView(R.id.contact_rv)
    public RecyclerView contactRv;
    @BindView(R.id.contact_refresh)
    public SmartRefreshLayout contactRefresh;
    /**
     * Built in initViews and handed to the adapter whenever the list ends up empty after a refresh
     * or a removal.
     */
    public EmptyView mEmptyView;
    public BlackListAdapter blackListAdapter;
    /**
     * Index of the last page that loaded successfully; the next scroll load asks for mPage + 1.
     */
    public int mPage;
    /**
     * Page size; page p starts at offset p * mLimit, so page 2 asks for 30 rows from offset 60.
     */
    public int mLimit = 30;
    /**
     * True while a request is in flight; requestBlacklist ignores calls until the response clears
     * it.
     */
    public boolean loading;
    /**
     * Decides whether reaching the bottom triggers another page; set from the size of the latest
     * successful response.
     */
    public boolean hasMore;


    public RelationViewModel relationViewModel;

    /**
     * Takes the user off the blacklist on the server, then removes the row that holds that user
     * when the response arrives. The empty view is shown when the last row goes.
     */
    private void cancelBlack(int position, long uid) {
        // The row is looked up again by uid when the response arrives, since rows may have been
        // added or removed after the tap.
        relationViewModel.black(false, uid).observe(this, baseResponse -> {
            if (baseResponse.succeed()) {
                int index = indexOfUid(uid);
                // -1 means the user is no longer in the list, so nothing is removed.
                if (index >= 0) {
                    blackListAdapter.remove(index);
                }
                blackListAdapter.notifyDataSetChanged();
                if (blackListAdapter.getData().isEmpty()) {
                    mEmptyView.setVisibility(View.VISIBLE);
                    blackListAdapter.setEmptyView(mEmptyView);
                } else {
                    mEmptyView.setVisibility(View.GONE);
                }
            } else {
                FloatingApplication.getInstance().showToast(baseResponse.getMsg());
            }
        });
    }

    /**
     * Linear scan that returns the index of the first row whose user id matches, or -1; rows
     * without a user are skipped.
     */
    private int indexOfUid(long uid) {
        List<LiveUser> items = blackListAdapter.getData();
        for (int i = 0; i < items.size(); i++) {
            UserBase user = items.get(i).getUser();
            if (user != null && user.getUid() == uid) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Runs for every response, success or not. It clears loading so the next request can go out,
     * and records the page only when the request succeeded.
     */
    private void handleBlacklistResponse(int page, BaseResponse<List<LiveUser>> response) {
        // Both steps run before the success check, so a failed request neither leaves the refresh
        // spinner running nor blocks later requests.
        contactRefresh.finishRefresh();
        loading = false;
        if (response.succeed()) {
            // mPage moves only on success, so after a failed load-more the next scroll asks for
            // the same page again.
            mPage = page;
            boolean isRefresh = mPage == 0;
            handleBlacklistSucceedResponse(isRefresh, response);
        } else {
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    private void handleBlacklistSucceedResponse(boolean isRefresh, BaseResponse<List<LiveUser>> response) {
        List<LiveUser> data = response.getData();
        if (data == null) {
            data = new ArrayList<>();
        }
        // hasMore is true only when the page held more than 15 rows: 30 rows allow another load,
        // while 15 rows stop paging.
        hasMore = data.size() > 15;

        // A refresh replaces all rows; a later page is appended, and an empty later page changes
        // nothing.
        if (isRefresh) {
            blackListAdapter.setList(data);
            if (data.isEmpty()) {
                mEmptyView.setVisibility(View.VISIBLE);
                blackListAdapter.setEmptyView(mEmptyView);
            } else {
                mEmptyView.setVisibility(View.GONE);
            }
        } else {
            if (!data.isEmpty()) {
                blackListAdapter.addData(data);
                blackListAdapter.notifyDataSetChanged();
            }
        }
    }

    private void requestBlacklist(int page) {
        // Drops the call while another request is pending, including a pull-to-refresh made during
        // a load-more; that response still finishes the refresh.
        if (loading){
            return;
        }

        loading = true;
        // The lambda captures the requested page, and the activity as lifecycle owner stops
        // delivery once it is destroyed.
        relationViewModel.fetchBlacklist(page * mLimit, mLimit).observe(this, response -> handleBlacklistResponse(page, response));
    }

    /**
     * Full width and content height, so the empty view spans the list horizontally.
     */
    private void setEmptyViewLayoutParams(EmptyView view) {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        relationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
        blackListAdapter = new BlackListAdapter();
        // Only these two child ids report clicks to the listener below.
        blackListAdapter.addChildClickViewIds(R.id.tvFollow, R.id.content_ll);
        blackListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            UserBase user = blackListAdapter.getItem(position).getUser();
            long uid = user.getUid();
            // tvFollow removes the user from the blacklist, and content_ll opens that user's
            // profile.
            if (view.getId() == R.id.tvFollow) {
                cancelBlack(position, uid);
            } else if (view.getId() == R.id.content_ll) {
                ModuleExtKt.jumpUserInfoActivity(BlacklistActivity.this, user);
            }
        });
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_blacklist;
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        MyItemDecoration decoration = new MyItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.decoration_76));
        contactRv.setLayoutManager(new LinearLayoutManager(this));
        contactRv.addItemDecoration(decoration);
        contactRv.setAdapter(blackListAdapter);

        contactRefresh.setOnRefreshListener(refreshLayout -> {
            requestBlacklist(0);
        });
        mEmptyView = new EmptyView(this);
        setEmptyViewLayoutParams(mEmptyView);
        mEmptyView.setTopMartin(DensityUtil.dp2px(140));
        mEmptyView.setTips(R.string.empty_black_content);
        mEmptyView.setRefreshVisible(false);
        contactRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checks only when scrolling stops, so one fling produces at most one load-more
                // request.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    boolean isBottom = isBottom(contactRv);
                    if (isBottom && !loading && hasMore) {
                        requestBlacklist(mPage + 1);
                    }
                }
            }
        });
        // First load of page 0, the same request a pull-to-refresh sends.
        requestBlacklist(0);
    }

    public boolean isBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        // The list is at the bottom when the visible extent plus the scrolled offset reaches the
        // full range: extent 800 plus offset 1200 against range 2000 counts.
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange();
    }

    /**
     * Empty because the first page is requested from initViews.
     */
    @Override
    public void loadData() {

    }

    /**
     * The generated binding class routes back_img clicks here.
     */
    @OnClick({R.id.back_img})
    public void onViewClicked() {
        finish();
    }


    @Override
    public void setStatusBar(int color, boolean isBlackWord) {
        ImmersionBarKt.immersionBar(this);
    }

}
