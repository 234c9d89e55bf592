/*
 * Shows a relation-based gift ranking list, which is either the current user's own list or one
 * centred on another user's id. A host first calls refresh(activity, tid, period, type) to set the
 * target, the period and the type, and later calls refresh(tid) to reload. On its first lazy load
 * the fragment builds the adapter and fetches page 0 through GiftViewModel. Each response either
 * replaces or extends giftRankListOther, switches between the list and the empty view, and then
 * fills the self-rank row or reports the total count to a ValueStatisticsListener. Follow taps go
 * through RelationViewModel and flip the cached relation flag when they succeed.
 */
package os.imlive.main.ui.rank.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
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
import os.imlive.main.data.model.GiftRank;
import os.imlive.main.data.model.GiftRankInfo;
import os.imlive.main.data.model.RankPeriod;
import os.imlive.main.data.model.Relation;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.kt.SpanBuilderKt;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.ui.base.LazyFragment;
import os.imlive.main.ui.live.EnterLiveUtils;
import os.imlive.main.ui.rank.adapter.RelationRankAdapter;
import os.imlive.main.util.NumberFormater;
import os.imlive.main.vm.GiftViewModel;
import os.imlive.main.vm.RelationViewModel;

public class RelationsRankFragment extends LazyFragment {

    @BindView(R.id.rank_rv_rank)
    public RecyclerView rankRvRank;
    @BindView(R.id.rank_sl_refresh)
    public SmartRefreshLayout mRefreshSl;
    @BindView(R.id.my_rank_num_tv)
    public AppCompatTextView myRankNumTv;
    @BindView(R.id.head_img)
    public AppCompatImageView headImg;
    @BindView(R.id.name_tv)
    public AppCompatTextView nameTv;
    @BindView(R.id.rank_content_tv)
    public AppCompatTextView rankContentTv;
    @BindView(R.id.my_rank_ll)
    public LinearLayout myRankLl;
    @BindView(R.id.lly_empty)
    public LinearLayout llyEmpty;
    @BindView(R.id.empty_tv_tips)
    public AppCompatTextView emptyTvTips;
    public GiftViewModel mGiftViewModel;
    public FragmentActivity mContext;
    public RelationRankAdapter mAdapter;
    /**
     * Page size, and also the multiplier for the offset sent to the server.
     */
    public int mLimit = 100;
    /**
     * Target user id; 0 means no target, and then the self-rank row is filled instead of the
     * listener being notified.
     */
    public long mTid;
    public RankPeriod mPeriod;
    public int mType;
    public boolean isSelf;
    public RelationViewModel mRelationViewModel;
    /**
     * Accumulated rank entries across pages, handed to the adapter after each change and indexed
     * by adapter position in follow().
     */
    public List<GiftRank> giftRankListOther = new ArrayList<>();
    /**
     * Total count from the last first-page response for a non-zero tid, exposed through
     * getGetmCount().
     */
    public long getmCount;
    public ValueStatisticsListener valueStatisticsListener;

    public RelationsRankFragment() {
        // Required empty public constructor
    }

    @Override
    public void initVariables(@Nullable Bundle bundle) {

    }

    @Override
    public void initViews(View view) {
        // Both view models are scoped to this fragment, so they are created afresh for each
        // fragment instance.
        mGiftViewModel = new ViewModelProvider(this).get(GiftViewModel.class);
        mRelationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
    }

    @Override
    public void lazyLoad() {
        // The adapter is built here and not in initViews, so fetchGiftRanks and refresh(long) rely
        // on lazyLoad having run before any response arrives.
        mAdapter = new RelationRankAdapter(mActivity);
        mAdapter.setItemClickListener(new RelationRankAdapter.ItemClickListener() {
            @Override
            public void followClick(int position, GiftRank rank) {
                follow(rank,position);
            }

            @Override
            public void headClick(int position, GiftRank rank) {
                EnterLiveUtils.enterLivePlay(mActivity,rank);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        rankRvRank.setLayoutManager(manager);
        rankRvRank.setAdapter(mAdapter);
        // Pull-to-refresh always reloads from page 0, which replaces the accumulated list.
        mRefreshSl.setOnRefreshListener(refreshLayout -> fetchGiftRanks(0));
        // isSelf is computed in refresh(activity, ...), so that call must come before the lazy
        // load for the right empty-state text.
        emptyTvTips.setText(isSelf ? R.string.empty_content_rank_self : R.string.empty_content_rank_other);
        emptyTvTips.setTextColor(SpanBuilderKt.getResColor(R.color.color_text_common_light3));
        fetchGiftRanks(0);
    }

    private void follow(GiftRank rank, int position) {
        UserBase user = rank.getUser();
        // Passes true (follow) when there is no relation or the user is not followed yet, and
        // false (unfollow) otherwise.
        mRelationViewModel
                .follow(rank.getRelation() == null || !rank.getRelation().follow(), user.getUid())
                .observe(mActivity, response -> {
                    if (response.succeed()) {
                        Relation relation = rank.getRelation();
                        // With a null relation the request is still sent, but no local flag is
                        // flipped.
                        if (relation != null) {
                            if (relation.follow()) {
                                relation.setFollow(false);
                                mAdapter.notifyDataSetChanged();
                                // Mirrors the flip into the entry at the tapped adapter position
                                // of the accumulated list.
                                giftRankListOther.get(position).getRelation().setFollow(false);
                            } else {
                                relation.setFollow(true);
                                mAdapter.notifyDataSetChanged();
                                giftRankListOther.get(position).getRelation().setFollow(true);
                            }
                        }
                    }
                    // The server message is shown whether the request succeeded or not.
                    FloatingApplication.getInstance().showToast(response.getMsg());
                });
    }

    public void refresh(FragmentActivity mContext, long tid, RankPeriod mPeriod, int mType) {
        mTid = tid;
        this.mContext = mContext;
        this.mPeriod = mPeriod;
        this.mType = mType;
        // The list counts as the user's own only when someone is logged in and that user's uid
        // equals tid.
        isSelf = (UserManager.getInstance().getUser() != null
                && UserManager.getInstance().getUser().getUid() == mTid);
    }

    public void setValueStatisticsListener(ValueStatisticsListener valueStatisticsListener) {
        this.valueStatisticsListener = valueStatisticsListener;
    }

    /**
     * Requests mLimit items from offset page * mLimit; for example, page 2 asks for items 200 to
     * 299.
     */
    private void fetchGiftRanks(int page) {
        // A tid of 0 is sent as null, so the request carries no target user.
        Long tid = (mTid != 0) ? mTid : null;
        mGiftViewModel
                .fetchNewCloseRanks(tid, mPeriod, page * mLimit, mLimit, mType)
                .observe(this, response -> handleResponse(page, response));
    }

    private void handleResponse(int page, BaseResponse<GiftRankInfo> response) {
        // Ends the refresh spinner before the success check, so a failed request also stops it.
        mRefreshSl.finishRefresh();
        if (response.succeed()) {
            handleSucceedResponse(page == 0, response);
        } else {
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    private void handleSucceedResponse(boolean isFirstPage, BaseResponse<GiftRankInfo> response) {
        GiftRankInfo giftRankInfo = response.getData();
        List<GiftRank> currentGiftRankList = giftRankInfo.getGiftRankList();
        // A null list from the server is treated as an empty page.
        if (currentGiftRankList == null) {
            currentGiftRankList = new ArrayList<>();
        }
        // Visibility depends only on the size of this response's list.
        if (currentGiftRankList.size() > 0) {
            llyEmpty.setVisibility(View.GONE);
            rankRvRank.setVisibility(View.VISIBLE);
        } else {
            llyEmpty.setVisibility(View.VISIBLE);
            rankRvRank.setVisibility(View.GONE);
        }
        // The first page replaces the cached list and any later page is appended.
        if (isFirstPage) {
            giftRankListOther.clear();
            giftRankListOther.addAll(currentGiftRankList);
            mAdapter.setGiftRankListOther(giftRankListOther);
            if (mTid == 0) {
                setSelfInfo(giftRankInfo.getSelfInfo(), giftRankInfo.getSelfIndex());
            } else {
                getmCount = giftRankInfo.getmCount();
                if (valueStatisticsListener != null) {
                    // The count goes to the day setter for DAILY, to the week setter for WEEKLY,
                    // and to the total setter for any other period.
                    if (mPeriod == RankPeriod.DAILY) {
                        valueStatisticsListener.setValueDay(giftRankInfo.getmCount());
                    } else if (mPeriod == RankPeriod.WEEKLY) {
                        valueStatisticsListener.setValueWeek(giftRankInfo.getmCount());
                    } else {
                        valueStatisticsListener.setValueTotal(giftRankInfo.getmCount());
                    }
                }
            }
        } else if (!currentGiftRankList.isEmpty()) {
            giftRankListOther.addAll(currentGiftRankList);
            mAdapter.setGiftRankListOther(giftRankListOther);
        }

    }

    private void setSelfInfo(GiftRank giftRank, Integer selfIndex) {
        // A null or negative index shows the not-ranked string, and 0 or above is shown as the raw
        // number.
        if (selfIndex != null && selfIndex >= 0) {
            myRankNumTv.setText("" + selfIndex);
        } else {
            myRankNumTv.setText(R.string.rank_un);
        }
        if (giftRank != null && giftRank.getUser() != null) {
            ImageLoader.loadCircle(FloatingApplication.getInstance(), giftRank.getUser().getAvatar(), headImg, Integer.valueOf(R.drawable.comm_head_round));
            nameTv.setText(giftRank.getUser().getName());
            // Formats the count with NumberFormater, then adds the gold unit string and a trailing
            // space.
            rankContentTv.setText(NumberFormater.format(giftRank.getCount()) + getResources().getString(R.string.reward_gold) + " ");
        }
    }


    @Override
    public int getLayoutID() {
        return R.layout.fragment_relations_rank;
    }

    /**
     * Changes the target and immediately reloads page 0, keeping the period and type set earlier.
     */
    public void refresh(long tid) {
        mTid = tid;
        fetchGiftRanks(0);
    }

    public long getGetmCount() {
        return getmCount;
    }

    /**
     * Receives the total count of the first page for the period that was loaded.
     */
    public interface ValueStatisticsListener {
        void setValueWeek(long aLong);

        void setValueDay(long aLong);

        void setValueTotal(long aLong);
    }
}
