/*
 * Shows a contribution ranking as a scrolling list. The first three entries go to a
 * ContributionTopHeaderView, which serves as the RecyclerView's header, and the rest become
 * ContributionAdapter rows. A footer view pads short lists and holds an empty-state tip. The
 * constructors build nothing; init must be called once to inflate the layout and create the
 * header, footer and adapter. After that, setData re-splits each new list and resizes the footer
 * through judgeEmpty.
 */
package os.imlive.main.ui.live.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.blankj.utilcode.util.ScreenUtils;

import os.imlive.main.R;
import os.imlive.main.data.model.PKContribution;
import os.imlive.main.data.model.RankPeriod;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.live.adapter.ContributionAdapter;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.vm.PKViewModel;
import os.imlive.main.vm.RelationViewModel;

public class ContributionListView extends LinearLayout {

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

    public FragmentActivity mHost;
    public boolean isInit;
    public boolean isSelf;
    public RelationViewModel mRelationViewModel;
    public PKViewModel mPKViewModel;
    public long mTid;
    public ContributionTopHeaderView mHeaderView;
    public View footView;
    public ContributionAdapter mAdapter;
    public Resources resources;
    public Typeface typeface;

    public RankPeriod mPeriod;
    public int mLimit = 20; //每页加载X条
    public List<PKContribution> mContributionListTop3 = new ArrayList<>();
    public List<PKContribution> mContributionListOther = new ArrayList<>();
    public List<PKContribution> ranks = new ArrayList<>();
    public int rankType;
    public boolean fromLive;

    public int screenHeight;
    public int screenWidth;
    public LinearLayout foot_ll;
    public int extHeight;//列表最小高度
    public int extItemCount;
    public AppCompatTextView empty_tv_tips;

    public ContributionListView(Context context) {
        super(context);
    }

    public ContributionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only the first call does any work; later calls return at once, so the host, target id, rank
     * type and fromLive flag cannot change afterwards.
     */
    public void init(FragmentActivity activity, long tid, int type, boolean fromLive) {
        if (isInit) {
            return;
        }
        isInit = true;
        mHost = activity;
        mTid = tid;
        rankType = type;
        this.fromLive = fromLive;
        isSelf = UserManager.getInstance().getUser() != null && UserManager.getInstance().getUser().getUid() == mTid;
        resources = mHost.getResources();
        typeface = Typeface.createFromAsset(mHost.getAssets(), "fonts/DIN-AlternateBold.ttf");

        mPKViewModel = new ViewModelProvider(mHost).get(PKViewModel.class);
        mRelationViewModel = new ViewModelProvider(mHost).get(RelationViewModel.class);

        screenHeight = ScreenUtils.getScreenHeight();
        screenWidth = ScreenUtils.getScreenWidth();
        // Sets the list's minimum height. In a live room it is a fixed 117dp holding two rows.
        // Otherwise it is the screen height minus 466dp when mTid is 0, or minus 336dp for any
        // other id, and the row count is that height divided by a 68dp row, plus one. For example,
        // with extHeight 1000 px and 68dp equal to 204 px, extItemCount is 1000 / 204 + 1 = 5.
        if (fromLive) {
            extHeight = DensityUtil.dp2px(117);
            extItemCount = 2;
        } else {
            extHeight = screenHeight - DensityUtil.dp2px(mTid == 0 ? 466 : 336);

            extItemCount = extHeight / DensityUtil.dp2px(68) + 1;
        }
        // initView must run first because handleSucceedResponse writes to the header and adapter
        // it creates. ranks is still empty here, so the header shows three placeholders. The
        // closing judgeEmpty(true) overrides the judgeEmpty(false) inside handleSucceedResponse,
        // so no tip shows yet.
        initView();
        handleSucceedResponse(ranks);
        judgeEmpty(true);

    }

    /**
     * Only valid after init, because it uses the header and adapter that initView creates; a null
     * list is treated as empty.
     */
    public void setData(List<PKContribution> list) {
        handleSucceedResponse(list);
    }

    private void handleSucceedResponse(List<PKContribution> rankList) {
        if (rankList == null) {
            rankList = new ArrayList<>();
        }

        // Splits at index 3. A list of 5 puts entries 0 to 2 in the header and 3 to 4 in the
        // adapter. A list of exactly 3 or fewer goes entirely to the header and leaves the adapter
        // empty.
        int size = rankList.size();
        // The sublists are copied, so changes made later to the caller's list do not show
        // through here.
        if (size > 3) {
            mContributionListTop3 = new ArrayList<>(rankList.subList(0, 3));
            mContributionListOther = new ArrayList<>(rankList.subList(3, size));
        } else {
            mContributionListTop3.clear();
            mContributionListTop3.addAll(rankList);
            mContributionListOther = new ArrayList<>();
        }

        mHeaderView.setRanks(mContributionListTop3);
        mAdapter.setGiftRankListOther(mContributionListOther);
        judgeEmpty(false);
    }

    /**
     * Sizes the footer so the list fills at least extItemCount rows and decides whether the tip
     * shows; type is true while initialising.
     */
    private void judgeEmpty(boolean type) {
        int dp68 = DensityUtil.dp2px(68);
        int mContributionListOtherSize = mContributionListOther.size();

        // With no rows below the header, the footer takes the whole minimum height: 300dp in a
        // live room, or extHeight otherwise.
        if (mContributionListOther.size() == 0) {
            foot_ll.getLayoutParams().width = screenWidth;
            foot_ll.getLayoutParams().height = fromLive ? DensityUtil.dp2px(300) : extHeight;

            // When mTid is 0 the tip never shows. For any other id it shows only after
            // initialisation, and only when the header is also empty.
            if (type || mTid == 0) {
                //初始化,或者是全平台直接隐藏
                empty_tv_tips.setVisibility(GONE);
            } else {
                //观众个人贡献榜，判断三个榜哥既是否为空
                if (mContributionListTop3.size() == 0) {
                    //三个榜单为空
                    empty_tv_tips.setVisibility(VISIBLE);
                    empty_tv_tips.setText(R.string.no_more);
                } else {
                    empty_tv_tips.setVisibility(GONE);
                }
            }
        } else {
            empty_tv_tips.setVisibility(GONE);
            // If there are enough rows to fill the minimum height, the footer shrinks to 6 px.
            // Otherwise it covers the missing rows; for example, extItemCount 5 with 2 rows gives
            // a footer of 3 × 68dp.
            if (mContributionListOtherSize >= extItemCount) {
                foot_ll.getLayoutParams().width = screenWidth;
                foot_ll.getLayoutParams().height = 6;
                foot_ll.setBackgroundColor(getResources().getColor(R.color.transparent));
            } else {
                foot_ll.getLayoutParams().width = screenWidth;
                foot_ll.getLayoutParams().height = (extItemCount - mContributionListOtherSize) * dp68;
                foot_ll.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
        }
        empty_tv_tips.setTextColor(getResources().getColor(R.color.white_50));
    }


    /**
     * The header and footer must exist before the adapter, which receives both; judgeEmpty later
     * resizes foot_ll and toggles empty_tv_tips inside that footer.
     */
    private void initView() {
        //唯一需要注意的是，一定要用LayoutInflater加载我们的布局。
        ButterKnife.bind(this, LayoutInflater.from(mHost).inflate(R.layout.fragment_base_contribution, this));
        myRankLl.setVisibility(GONE);

        mHeaderView = new ContributionTopHeaderView(mHost, rankType, screenWidth);
        foot_ll = (LinearLayout) (footView = LayoutInflater.from(mHost).inflate(R.layout.foot_view_rank, null))
                .findViewById(R.id.foot_ll);
        empty_tv_tips = footView.findViewById(R.id.empty_tv_tips);
        mAdapter = new ContributionAdapter(mHost, mHeaderView, footView, typeface, rankType);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mHost);
        mRankRv.setLayoutManager(layoutManager);
        mRankRv.setAdapter(mAdapter);
        mRankRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        judgeEmpty(true);
    }

}
