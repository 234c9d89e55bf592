/*
 * A LinearLayout that shows one gift ranking list. `init` stores the host, target id, period and
 * type once, inflates the layout, wires a RankAdapter with a top-three header and a footer, then
 * requests page 0. `fetchGiftRanks` picks a GiftViewModel request by `rankType`, and `observeOnce`
 * passes the first response to `handleResponse`. `handleSucceedResponse` then splits the list into
 * the top three for the header and the rest for the adapter, and `judgeEmpty` sizes the footer.
 * With target id 0 the viewer's own rank row is filled; otherwise the response count goes to the
 * ValueStatisticsListener slot matching the period. `init` must run before any refresh, because
 * the view models, adapter and bound views stay null until then.
 */
package os.imlive.main.ui.rank.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.blankj.utilcode.util.ScreenUtils;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.GiftRank;
import os.imlive.main.data.model.GiftRankInfo;
import os.imlive.main.data.model.RankPeriod;
import os.imlive.main.data.model.Relation;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.ui.live.EnterLiveUtils;
import os.imlive.main.ui.rank.adapter.RankAdapter;
import os.imlive.main.ui.widget.EmptyView;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.NumberFormater;
import os.imlive.main.vm.GiftViewModel;
import os.imlive.main.vm.RelationViewModel;

import os.imlive.main.util.StatusBarUtil;

public class BaseRankListView extends LinearLayout {
    /**
     * Page size for requests; the offset sent is page * mLimit, so page 0 asks for entries 0 to
     * 199.
     */
    public static final int LIMIT = 200;

    @BindView(R.id.rank_sl_refresh)
    public SmartRefreshLayout mRefreshSl;
    @BindView(R.id.rank_rv_rank)
    public RecyclerView mRankRv;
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

    public EmptyView mEmptyView;

    /**
     * Per-instance page size used in every fetch; with the default, page 1 would start at offset
     * 200.
     */
    public int mLimit = LIMIT;
    public RankAdapter mAdapter;

    public View footView;

    public RankTopHeaderView mHeaderView;

    public LinearLayout foot_ll;

    public AppCompatTextView empty_tv_tips;

    public FragmentActivity mHost;
    public GiftViewModel mGiftViewModel;
    public RelationViewModel mRelationViewModel;

    public RankPeriod mPeriod;
    public int rankType;
    public long mTid;
    public boolean fromLive;
    public boolean isInit;
    public boolean isSelf;

    /**
     * Holds at most three entries for the header view; after a refresh with more than three
     * results it becomes a subList view of the response list.
     */
    public List<GiftRank> giftRankTop3 = new ArrayList<>();
    /**
     * Entries from rank four on, handed to the adapter; judgeEmpty reads its size to pad the
     * footer.
     */
    public List<GiftRank> giftRankListOther = new ArrayList<>();

    /**
     * Set in init: how many 68dp rows fit in the area below the header, and that area's height;
     * judgeEmpty uses both so a short list still fills the screen.
     */
    public int extItemCount;
    public int extHeight;

    public int screenHeight;

    public int screenWidth;

    public Typeface typeface;

    public Resources resources;

    public ValueStatisticsListener valueStatisticsListener;

    /**
     * Receives the response count for the current period, but only when a non-zero target id is
     * set.
     */
    public interface ValueStatisticsListener{
        void setValueDay(long value);
        void setValueWeek(long value);
        void setValueTotal(long value);

    }

    public BaseRankListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseRankListView(Context context) {
        super(context);
    }

    /**
     * Runs once: later calls return at once, even with different arguments. isSelf stays false
     * when no user is logged in.
     */
    public void init(FragmentActivity host,  long tid, RankPeriod period, int type, boolean fromLive) {
        if (isInit) return;
        isInit = true;
        mHost = host;
        mTid  = tid;
        mPeriod = period;
        rankType = type;
        this.fromLive = fromLive;
        if (UserManager.getInstance().getUser() != null){
            isSelf = UserManager.getInstance().getUser().getUid() == mTid;
        }

        resources = mHost.getResources();
        // The font is loaded here and handed to the adapter.
        typeface = Typeface.createFromAsset(mHost.getAssets(),"fonts/DIN-AlternateBold.ttf");
        this.mGiftViewModel = new ViewModelProvider(mHost).get(GiftViewModel.class);
        this.mRelationViewModel = new ViewModelProvider(mHost).get(RelationViewModel.class);
        screenHeight = ScreenUtils.getScreenHeight();
        screenWidth = ScreenUtils.getScreenWidth();
        // Inside a live room the footer area is fixed at 117dp and two rows. Otherwise it is the
        // screen height minus a fixed block: 338 minus the status bar height value when tid is 0,
        // or 208 when it is not, passed through dp2px. For example, 1000px left with 68dp = 170px
        // gives 1000 / 170 + 1 = 6 rows.
        if (fromLive){
            extHeight = DensityUtil.dp2px(117);
            extItemCount = 2;
        }else {
            int tmp = (mTid == 0L) ? (308 + 30 - (StatusBarUtil.getStatusBarHeight(host)) ) : 178 + 30;
            extHeight = screenHeight - DensityUtil.dp2px(tmp);
            extItemCount = extHeight / DensityUtil.dp2px(68) + 1 ;
        }
        initView();
        refresh();
    }

    private void initView() {
        // Passing this as the root attaches the layout to this view, and ButterKnife fills the
        // @BindView fields; every later use of those fields depends on this.
        ButterKnife.bind(this, LayoutInflater.from(mHost).inflate(R.layout.fragment_base_rank, this));

        // The own-rank row is shown only for the global list (tid 0).
        if (mTid !=0L) {
            myRankLl.setVisibility(GONE);
        }

        mHeaderView = new RankTopHeaderView( mHost,rankType,screenWidth);
        // The footer is inflated with no parent; only foot_ll's size and the tip text change later
        // in judgeEmpty.
        footView = LayoutInflater.from(mHost).inflate(R.layout.foot_view_rank ,null);
        foot_ll = footView.findViewById(R.id.foot_ll);
        empty_tv_tips = footView.findViewById(R.id.empty_tv_tips);
        mAdapter = new RankAdapter(mHost, mHeaderView,footView,typeface,rankType);
        // A follow tap toggles the follow state through follow(); a head tap enters that user's
        // live room.
        mAdapter.setItemClickListener(new RankAdapter.ItemClickListener() {
            @Override
            public void followClick(int position, GiftRank bean) {
                BaseRankListView.this.follow(bean,position);
            }

            @Override
            public void headClick(int position, GiftRank bean) {
                EnterLiveUtils.enterLivePlay(mHost ,bean);

            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(mHost);
        mRankRv.setLayoutManager(layoutManager);
        // Builds the EmptyView whose visibility handleSucceedResponse toggles by result size.
        initEmptyView();
        mRankRv.setAdapter(mAdapter);
        // Pull-to-refresh reloads page 0 for the current tid.
        mRefreshSl.setOnRefreshListener(l -> refresh());
        mRankRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // Both lists are still empty here, so the footer starts in its empty-state size and shows
        // the tip.
        judgeEmpty(true);
    }

    private void initEmptyView() {
        mEmptyView = new EmptyView(mHost);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mEmptyView.setLayoutParams(layoutParams);
        mEmptyView.setRefreshVisible(false);
        mEmptyView.setTips(R.string.rank_empty_tip);
        mEmptyView.setIcon(R.mipmap.live_empty_view_icon);
        mEmptyView.setTopMartin(DensityUtil.dp2px(150));

    }

    /**
     * No other entries: the footer takes the full empty height and shows a tip only if the top
     * three are empty too. Otherwise it pads the missing rows. For example, extItemCount 6 and 2
     * entries gives a height of (6 - 2) * dp2px(68). With 6 or more entries it shrinks to a 6px
     * white strip.
     */
    private void judgeEmpty(boolean isRefresh) {
        int otherSize = giftRankListOther.size();
        if (giftRankListOther.size() == 0){
            foot_ll.getLayoutParams().width = screenWidth;
            foot_ll.getLayoutParams().height = fromLive ? DensityUtil.dp2px(300) :extHeight;
            foot_ll.setBackgroundResource(R.drawable.bg_bottom_dialog);
            if (giftRankTop3.size() == 0){
                empty_tv_tips.setVisibility(VISIBLE);
                // Type 4 picks its tip by whether the viewer is looking at their own list.
                if (rankType == 4){
                    empty_tv_tips.setText(isSelf ? R.string.empty_content_rank_self : R.string.empty_content_rank_other);
                }else {
                    empty_tv_tips.setText(R.string.rank_empty_tip);

                }
            }else {
                empty_tv_tips.setVisibility(GONE);
            }
        }else {
            empty_tv_tips.setVisibility(GONE);
            if (otherSize >= extItemCount){
                foot_ll.getLayoutParams().width = screenWidth;
                foot_ll.getLayoutParams().height = 6;
                foot_ll.setBackgroundColor(this.getResources().getColor(R.color.white));

            }else {
                foot_ll.getLayoutParams().width = screenWidth;
                foot_ll.getLayoutParams().height = (extItemCount - otherSize) * DensityUtil.dp2px(68);
                foot_ll.setBackgroundColor(this.getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * True when the scroll offset plus the visible extent reaches the full content range; a null
     * view counts as not at the bottom.
     */
    public boolean isBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        int offset = recyclerView.computeVerticalScrollOffset();
        int extent = recyclerView.computeVerticalScrollExtent();
        int range = recyclerView.computeVerticalScrollRange();
        return extent + offset >= range;
    }

    /**
     * Reloads the first page with the current mTid.
     */
    public void refresh(){
        fetchGiftRanks(0);
    }

    /**
     * Only stores the id; nothing is fetched until a refresh.
     */
    public void setTid(long tid){
        mTid = tid;
    }

    public void setValueStatisticsListener(ValueStatisticsListener valueStatisticsListener) {
        this.valueStatisticsListener = valueStatisticsListener;
    }

    /**
     * Stores the new target and reloads page 0 for it.
     */
    public void refresh(long tid){
        mTid = tid;
        fetchGiftRanks(0);

    }

    private void fetchGiftRanks(int page) {
        // Target 0 is sent as null. A rankType outside 0 to 4 requests nothing.
        Long targetUid = mTid == 0 ? null : mTid;
        if (rankType == 0){
            // Each call observes until its first response, tied to the host's lifecycle.
            observeOnce(mGiftViewModel.fetchReceivedGiftRanks(targetUid, mPeriod, page * mLimit,mLimit), page);

        }else if (rankType == 1){
            observeOnce(mGiftViewModel.fetchSentGiftRanks(targetUid, mPeriod, page * mLimit,mLimit), page);

        }else if (rankType == 2){
            // Family ranks never show the own-rank row.
            myRankLl.setVisibility(GONE);
            observeOnce(mGiftViewModel.fetchFamilyRanks(targetUid,mPeriod, page * mLimit,mLimit), page);

        }else if (rankType == 3){
            observeOnce(mGiftViewModel.rank(targetUid,mPeriod, page * mLimit,mLimit), page);

        }else if (rankType == 4) {

            // Same offset and limit as the others, plus a trailing 0 argument.
            observeOnce(mGiftViewModel.fetchCloseRanks(targetUid, mPeriod, page * mLimit,mLimit,0), page);
        }

    }

    /**
     * Observes with the host as lifecycle owner, so delivery stops when the host is destroyed.
     */
    private <T extends BaseResponse<GiftRankInfo>> void observeOnce(LiveData<T> data, int page) {
        data.observe(mHost, new Observer<T>() {
            @Override
            public void onChanged(T response) {
                // Removing first means a later emission from the same LiveData does not run
                // handleResponse again.
                data.removeObserver(this);
                handleResponse(page, response);
            }
        });
    }

    /**
     * The spinner is stopped before anything else, so it ends on failure too. Page 0 means a full
     * refresh; failures only show the server message.
     */
    private void handleResponse(int param, BaseResponse<GiftRankInfo> response) {
        mRefreshSl.finishRefresh();
        if (response.succeed()) {
            handleSucceedResponse(param == 0, response);
        }else {
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    /**
     * A null list is treated as empty. With 5 entries, the first 3 go to the header and 2 to the
     * adapter. With 2 entries, the header gets both and the adapter an empty list. Later pages are
     * appended to the other list only.
     */
    private void handleSucceedResponse(boolean refresh, BaseResponse<GiftRankInfo> response) {
        GiftRankInfo giftRankInfo = response.getData();
        List<GiftRank> giftRankList = giftRankInfo.getGiftRankList();
        if (giftRankList == null){
            giftRankList = new ArrayList<>();
        }
        if (giftRankList.size() > 0){
            mEmptyView.setVisibility(GONE);
        }else {
            mEmptyView.setVisibility(VISIBLE);
        }
        if(refresh) {
            int giftSize = giftRankList.size();
            if (giftSize > 3){
                // Both are subList views backed by the response list.
                giftRankTop3 = giftRankList.subList(0,3);
                giftRankListOther = giftRankList.subList(3,giftSize);
            }else {
                giftRankTop3.clear();
                giftRankTop3.addAll(giftRankList);
                giftRankListOther = new ArrayList<>();
            }
            mHeaderView.setRanks(giftRankTop3);
            mAdapter.setGiftRankListOther(giftRankListOther);
            judgeEmpty(false);
            // Any period other than DAILY or WEEKLY reports to setValueTotal.
            if (mTid == 0L){
                setSelfInfo(giftRankInfo.getSelfInfo(), giftRankInfo.getSelfIndex());

            }else {
                if (valueStatisticsListener != null){
                    if (mPeriod == RankPeriod.DAILY){
                        valueStatisticsListener.setValueDay(giftRankInfo.getmCount());
                    }else if (mPeriod == RankPeriod.WEEKLY){
                        valueStatisticsListener.setValueWeek(giftRankInfo.getmCount());
                    }else {
                        valueStatisticsListener.setValueTotal(giftRankInfo.getmCount());
                    }
                }

            }
        }else if (!giftRankList.isEmpty()) {
            giftRankListOther.addAll(giftRankList);
            mAdapter.setGiftRankListOther(giftRankListOther);
            judgeEmpty(false);
        }else {
            judgeEmpty(false);

        }

    }

    /**
     * A null or negative rank shows the "unranked" string. The count is formatted, then a unit is
     * appended: type 0 glamour, 1 diamonds, 3 vitality, anything else reward gold.
     */
    private void setSelfInfo(GiftRank mySelf , Integer rank){
        if (rank != null && rank >= 0){
            myRankNumTv.setText(rank+"");
        }else {
            myRankNumTv.setText(R.string.rank_un);

        }
        if (mySelf != null && mySelf.getUser() != null){
            ImageLoader.loadCircle(FloatingApplication.getInstance(), mySelf.getUser().getAvatar(), headImg, R.drawable.comm_head_round );
            nameTv.setText(mySelf.getUser().getName());
            rankContentTv.setText(NumberFormater.format(mySelf.getCount())
                    +( rankType == 0 ? resources.getString(R.string.glamour) :
                    rankType == 1  ? resources.getString(R.string.diamond_unit) :
                            rankType == 3 ? resources.getString(R.string.vitality) :
                                    resources.getString(R.string.reward_gold)) + " ");
        }
    }

    /**
     * Requests follow when the entry has no relation or is not followed, otherwise unfollow. On
     * success the local flag flips and the list redraws; with no relation nothing changes locally.
     * The server message is shown either way.
     */
    private void follow(GiftRank bean ,int position) {
        UserBase user = bean.getUser();
        mRelationViewModel.follow(bean.getRelation() == null || !bean.getRelation().follow(), user.getUid()).observe(mHost,response->{
            if (response.succeed()){
                Relation relation = bean.getRelation();
                if (relation != null){
                    if (relation.follow()){
                        relation.setFollow(false);
                        mAdapter.notifyDataSetChanged();
                        giftRankListOther.get(position).getRelation().setFollow(false);
                    }else {
                        relation.setFollow(true);
                        mAdapter.notifyDataSetChanged();
                        giftRankListOther.get(position).getRelation().setFollow(true);

                    }
                }
            }
            FloatingApplication.getInstance().showToast(response.getMsg());
        });

    }
}
