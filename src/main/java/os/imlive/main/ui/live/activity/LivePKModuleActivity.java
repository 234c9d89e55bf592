/*
 * Shows a paged, pull-to-refresh list of PK groups, each holding several anchors, and opens a live
 * room when an anchor is tapped. Every load goes through requestPKModuleData, which asks the
 * AnchorViewModel for an offset/limit page and passes the result to handlePKModuleResponse. A
 * refresh rebuilds the list and any later page is appended to it. The loading, hasMore and mPage
 * fields are shared by the scroll listener, the refresh listener and onResume to gate and number
 * those requests. Besides the grouped adapter data, mAnchors keeps a flat list of the valid
 * anchors for the live room to page through.
 */
package os.imlive.main.ui.live.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.AnchorSlide;
import os.imlive.main.data.model.LiveHotPK;
import os.imlive.main.kt.NumberExtKt;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.live.EnterLiveUtils;
import os.imlive.main.ui.live.adapter.LivePKModuleAdapter;
import os.imlive.main.ui.show.fragment.BaseLiveFragment;
import os.imlive.main.ui.widget.EmptyView;
import os.imlive.main.ui.widget.LinearItemDecoration;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.EmptyUtil;
import os.imlive.main.util.StatusBarExtKt;
import os.imlive.main.vm.AnchorViewModel;

public class LivePKModuleActivity extends BaseActivity {

    @BindView(R.id.back_img)
    public AppCompatImageView back_img;


    @BindView(R.id.title_tv)
    public AppCompatTextView title_tv;


    @BindView(R.id.rv)
    public RecyclerView rv;


    @BindView(R.id.srl)
    public SmartRefreshLayout srl;

    /**
     * Used as the adapter's empty view after a refresh returns no groups; it sits 140dp from the
     * top with its refresh control hidden.
     */
    public EmptyView mEmptyView;

    public AnchorViewModel mAnchorViewModel = null;

    public LivePKModuleAdapter mLivePKModuleAdapter = null;
    /**
     * Page of the last successful response; a failed request leaves it unchanged, so the next
     * scroll to the bottom asks for the same following page again.
     */
    public int mPage;

    /**
     * Updated on each successful response and checked together with loading before a load-more.
     */
    public boolean hasMore;

    /**
     * True while a request is in flight; requestPKModuleData drops any call made meanwhile,
     * including a refresh during a load-more.
     */
    public boolean loading;

    /**
     * Page size; page n is requested at offset n * 30, so page 2 asks for 30 items starting at
     * offset 60.
     */
    public int mLimit = 30;

    /**
     * Flat slides built, in group order, from each group's anchors that have both live and
     * user-base data; handed to the live room together with the tapped anchor's index.
     */
    public ArrayList<AnchorSlide> mAnchors = new ArrayList<>();
    public ArrayList<MultiItemEntity> mData = new ArrayList<>();

    @Override
    public int getLayoutID() {
        return R.layout.activity_live_pk_module;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        mAnchorViewModel = new ViewModelProvider(this).get(AnchorViewModel.class);
        mLivePKModuleAdapter = new LivePKModuleAdapter(mData);
        // Taps on anchors without live data are ignored; live type 2 opens the union room and any
        // other type the play room, both given mAnchors and the index slidePosition returns for
        // the tapped anchor.
        mLivePKModuleAdapter.setPKModuleClickListener((anchor, position, type) -> {
            if (anchor == null || anchor.getLive() == null) {
                return;
            }
            // 类型为 2 时进入 union 直播间
            if (anchor.getLive().getType() == 2) {
                EnterLiveUtils.enterLiveUnion(LivePKModuleActivity.this, anchor, NumberExtKt.slidePosition(mAnchors, anchor), mAnchors);
            } else {
                EnterLiveUtils.enterLivePlay(LivePKModuleActivity.this, anchor, NumberExtKt.slidePosition(mAnchors, anchor), mAnchors);
            }
        });

    }

    @Override
    public void initViews() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.addItemDecoration(new LinearItemDecoration(this, LinearLayoutCompat.VERTICAL, DensityUtil.dp2px(8), getResources().getColor(R.color.transparent)));
        rv.setAdapter(mLivePKModuleAdapter);
        // Pull-to-refresh always restarts at page 0; if a request is already running the call is
        // dropped and the spinner stops when that request returns.
        srl.setOnRefreshListener(refreshLayout -> {
            requestPKModuleData(0);
        });
        mEmptyView = new EmptyView(this);
        mEmptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mEmptyView.setTopMartin(DensityUtil.dp2px(140));
        mEmptyView.setTips(R.string.no_data);
        mEmptyView.setRefreshVisible(false);

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Load-more fires only once scrolling has stopped at the bottom, no request is
                // running and the last page suggested more.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isBottom(rv) && !loading && hasMore) {
                        requestPKModuleData(mPage + 1);
                    }
                }
            }
        });

    }

    /**
     * Counts as bottom when the visible extent plus the scroll offset reaches the total range;
     * with range 2000, extent 800 and offset 1200 the sum is 2000, so it returns true. A null view
     * returns false.
     */
    public boolean isBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
    }

    @Override
    public void setStatusBar(int color, boolean statusFontColor) {
        StatusBarExtKt.immersionBar(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 0 on every resume, the first one included, which makes this the initial
        // load since loadData does nothing.
        requestPKModuleData(0);
    }


    @OnClick(R.id.back_img)
    public void onViewClicked() {
        finish();
    }



    @Override
    public void loadData() {

    }


    private void requestPKModuleData(int page) {
        if (loading) {
            return;
        }
        loading = true;
        // The offset is page * mLimit, and the observer is tied to this activity's lifecycle.
        mAnchorViewModel.fetchPKModuleAnchors(page * mLimit, mLimit).observe(this, response -> handlePKModuleResponse(page, response));
    }

    private void handlePKModuleResponse(int page, BaseResponse<List<LiveHotPK>> response) {
        // The spinner is stopped and loading is cleared on both success and failure, so neither
        // outcome leaves further requests blocked.
        srl.finishRefresh();
        loading = false;
        if (response.succeed()) {
            mPage = page;
            handlePKModuleSucceedResponse(page == 0, response);
        } else {
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }


    /**
     * 处理PK模块列表请求成功回调
     */
    private void handlePKModuleSucceedResponse(boolean refresh, BaseResponse<List<LiveHotPK>> response) {
        List<LiveHotPK> anchors = response.getData();
        if (anchors == null) {
            anchors = new ArrayList<>();
        }
        // More pages are assumed only when this page held more than 15 groups; a null list counts
        // as empty and sets it false.
        hasMore = anchors.size() > 15;
        if (refresh) {
            // A refresh rebuilds mAnchors from scratch; groups with an empty anchor list add
            // nothing to it.
            mAnchors.clear();
            for (int i = 0; i < anchors.size(); i++) {
                LiveHotPK model = anchors.get(i);
                if (model != null && EmptyUtil.isNotEmpty(model.getPkLiveList())) {
                    mData.add(model);
                    for (Anchor anchor : model.getPkLiveList()) {
                        if (anchor != null && anchor.getLive() != null && anchor.getUserBase() != null) {
                            mAnchors.add(BaseLiveFragment.getAnchorSlide(anchor.getLive(), anchor.getUserBase()));
                        }
                    }
                }
            }

            // The adapter list is replaced with every returned group, including those the loop
            // above skipped.
            mLivePKModuleAdapter.setList(anchors);

            if (anchors.isEmpty()) {
                mEmptyView.setVisibility(View.VISIBLE);
                mLivePKModuleAdapter.setEmptyView(mEmptyView);
            } else {
                mEmptyView.setVisibility(View.GONE);
            }

        } else if (!anchors.isEmpty()) {
            // A later page adds its valid anchors to mAnchors and appends all of its groups to the
            // adapter; an empty page changes nothing.
            for (int i = 0; i < anchors.size(); i++) {
                LiveHotPK model = anchors.get(i);
                if (model != null && EmptyUtil.isNotEmpty(model.getPkLiveList())) {
                    for (Anchor anchor : model.getPkLiveList()) {
                        if (anchor != null && anchor.getLive() != null && anchor.getUserBase() != null) {
                            mAnchors.add(BaseLiveFragment.getAnchorSlide(anchor.getLive(), anchor.getUserBase()));
                        }
                    }
                }
            }
            mLivePKModuleAdapter.addData(anchors);
            mLivePKModuleAdapter.notifyDataSetChanged();
        }
    }


}
