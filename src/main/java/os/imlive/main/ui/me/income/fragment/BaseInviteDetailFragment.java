/*
 * Lists invite detail records page by page. getTabIndex chooses the range: 0 requests "DAILY" and
 * any other value requests "ALL". Page 0 is loaded by initViews and by pull-to-refresh; it
 * replaces the list and reports the invite count to the listener. When the list stops scrolling at
 * the bottom, the next page is requested and appended. The loading flag keeps only one request in
 * flight, and hasMore stops paging once a short page arrives.
 */
package os.imlive.main.ui.me.income.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.InviteDetailInfo;
import os.imlive.main.data.model.InviteDetailRecordInfo;
import os.imlive.main.ui.base.LazyFragment;
import os.imlive.main.ui.me.income.adapter.InviteDetailAdapter;
import os.imlive.main.ui.widget.EmptyView;
import os.imlive.main.ui.widget.MyItemDecoration;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.vm.InviteModel;

public abstract class BaseInviteDetailFragment extends LazyFragment {

    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.fresh_layout)
    public SmartRefreshLayout freshLayout;

    /**
     * Must be set before a page-0 response succeeds, because it is called there without a null
     * check.
     */
    public InviteCountCallBackListener inviteCountCallBackListener;
    public InviteDetailAdapter inviteDetailAdapter;
    public Activity activity;
    public EmptyView mEmptyView;
    public int tabIndex;
    public InviteModel inviteModel;
    public Unbinder mUnbinder;
    /**
     * True from the moment getData issues a request until its response is handled; while it is
     * set, further getData calls are ignored.
     */
    public boolean loading;
    /**
     * Updated from every successful page and checked by the scroll listener before it loads more.
     */
    public boolean hasMore;
    /**
     * Page number of the most recent successful response; a failed page is asked for again.
     */
    public int mPage;
    /**
     * Page size, and also the offset step: page 2 starts at offset 2 * 20 = 40.
     */
    public int mLimit = 20;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != mUnbinder) {
            mUnbinder.unbind();
        }
    }

    public abstract int getTabIndex();

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        tabIndex = getTabIndex();
        activity = getActivity();
        inviteDetailAdapter = new InviteDetailAdapter();
        inviteModel = new ViewModelProvider(this).get(InviteModel.class);
    }


    @Override
    public int getLayoutID() {
        return R.layout.fragment_withdraw_income_record;
    }

    @Override
    public void initViews(View rootView) {
        mUnbinder = ButterKnife.bind(this, rootView);
        rootView.setTag(tabIndex);
        // Refresh restarts at page 0, but it is ignored while a request is in flight; the spinner
        // then stops when that earlier response arrives.
        freshLayout.setOnRefreshListener(refreshLayout -> getData(0));
        MyItemDecoration decor = new MyItemDecoration(activity, RecyclerView.VERTICAL);
        decor.setDrawable(ContextCompat.getDrawable(activity, R.drawable.decoration_76));
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.addItemDecoration(decor);
        rv.setAdapter(inviteDetailAdapter);
        mEmptyView = new EmptyView(activity);
        setEmptyViewLayoutParams(mEmptyView);
        mEmptyView.setTopMartin(DensityUtil.dp2px(90));
        mEmptyView.setTips(tabIndex == 0 ? R.string.invite_today_empty : R.string.invite_total_empty);
        mEmptyView.setRefreshVisible(false);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The next page loads only when scrolling has settled at the bottom, no request is
                // pending and the last page suggested more rows.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && isBottom(rv) && !loading && hasMore) {
                    getData(mPage + 1);
                }
            }
        });
        getData(0);
    }

    /**
     * 设置空布局
     */
    private void setEmptyViewLayoutParams(EmptyView emptyView) {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        emptyView.setLayoutParams(layoutParams);
    }


    private void getData(int page) {
        if (loading) {
            return;
        }
        loading = true;
        // Converts the page number to an offset; for example, page 1 requests rows 20 to 39.
        LiveData<BaseResponse<InviteDetailInfo>> inviteDetailLiveData = inviteModel.fetchInviteDetailList(page * mLimit, mLimit, getTabIndex() == 0 ? "DAILY" : "ALL");
        inviteDetailLiveData.observe(this, response -> handleInviteDetailResponse(page, response));
    }

    private void handleInviteDetailResponse(int page, BaseResponse<InviteDetailInfo> response) {
        // The spinner stops and loading clears on both outcomes, so a failed request does not
        // block later loads.
        freshLayout.finishRefresh();
        loading = false;
        if (response.succeed()) {
            // mPage advances only on success, so after a failure the next scroll asks for the same
            // page again.
            mPage = page;
            handleInviteRequestSucceedResponse(page == 0, response.getData());
        } else {
            FloatingApplication.getInstance().showToast(response.getMsg());
        }

    }

    private void handleInviteRequestSucceedResponse(boolean isRefresh, InviteDetailInfo info) {
        loading = false;
        List<InviteDetailRecordInfo> inviteDetailRecordInfoList = info.getInviteDetailRecordInfoList();
        // A null list is treated as empty, so the size check and empty view still work.
        if (inviteDetailRecordInfoList == null) {
            inviteDetailRecordInfoList = new ArrayList<>();
        }
        // More pages are expected only when a page has over 15 rows; for example, 20 rows sets it
        // true, while 15 or fewer stops paging.
        hasMore = inviteDetailRecordInfoList.size() > 15;
        // Page 0 reports the count for this tab and replaces the list; later pages only append
        // rows.
        if (isRefresh) {
            if (getTabIndex() == 0) {
                inviteCountCallBackListener.setTodayCount(info.getInviteCount());
            } else {
                inviteCountCallBackListener.setTotalCount(info.getInviteCount());
            }
            inviteDetailAdapter.setList(inviteDetailRecordInfoList);
            // The empty view is attached only when page 0 comes back with no rows.
            if (inviteDetailRecordInfoList.isEmpty()) {
                mEmptyView.setVisibility(View.VISIBLE);
                inviteDetailAdapter.setEmptyView(mEmptyView);
            }
        } else {
            // An empty later page adds nothing, and hasMore is already false for it.
            if (!inviteDetailRecordInfoList.isEmpty()) {
                inviteDetailAdapter.addData(inviteDetailRecordInfoList);
                inviteDetailAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * RecyclerView是否滚动到底了，是-->true；否-->false
     *
     * @param mRv 你的RecyclerView组件
     * @return true 已经滚动到底了。
     */
    private boolean isBottom(RecyclerView mRv) {
        if (null != mRv) {
            // 滑动的距离
            int offset = mRv.computeVerticalScrollExtent() + mRv.computeVerticalScrollOffset();
            // 竖直方向的距离
            int range = mRv.computeVerticalScrollRange();
            return offset >= range;
        } else {
            return false;
        }


    }


    /**
     * Left empty because initViews already loads page 0.
     */
    @Override
    public void lazyLoad() {

    }

    public void setInviteCountCallBackListener(InviteCountCallBackListener inviteCountCallBackListener) {
        this.inviteCountCallBackListener = inviteCountCallBackListener;
    }

    /**
     * Implemented by the host; one of its two methods is called per page-0 response, chosen by tab
     * index.
     */
    public interface InviteCountCallBackListener {
        /**
         * 设置今日邀请人数
         *
         * @param count 今日数量
         */
        void setTodayCount(int count);

        /**
         * 设置累计邀请人数
         *
         * @param count 累计数量
         */
        void setTotalCount(int count);

    }

}
