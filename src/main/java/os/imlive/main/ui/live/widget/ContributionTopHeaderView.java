/*
 * Shows the top three of a ranking as a header view built in code, with three
 * ContributionTop3ItemView slots over a background chosen by rank type. The constructor stores the
 * type, casts the context to FragmentActivity and reads the current user's uid. It then inflates
 * and binds the layout and initialises the slots. setRanks assigns list entries 0, 1 and 2 to
 * first, second and third place and pushes them to the slots. Clicking a slot opens the user info
 * dialog for the user it holds.
 */
package os.imlive.main.ui.live.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.R;
import os.imlive.main.data.model.PKContribution;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.kt.ModuleExtKt;
import os.imlive.main.vm.RelationViewModel;

public class ContributionTopHeaderView extends LinearLayoutCompat {

    @BindView(R.id.rank_stage_img)
    public AppCompatImageView rankStageImg; //荣耀榜topImg背景
    @BindView(R.id.rank_top_item_view_2)
    public ContributionTop3ItemView rankTopItemView2;
    @BindView(R.id.rank_top_item_view_1)
    public ContributionTop3ItemView rankTopItemView1;
    @BindView(R.id.rank_top_item_view_3)
    public ContributionTop3ItemView rankTopItemView3;
    @BindView(R.id.content_fl)
    public FrameLayout contentFl;

    public FragmentActivity mHost;
    public RelationViewModel mRelationViewModel;

    public List<PKContribution> mRanks;
    public PKContribution mFirstRank; //第一名
    public PKContribution mSecondRank; //第二名
    public PKContribution mThirdRank; //第三名
    public int rankType;
    public long myUid;


    /**
     * screenWidth becomes the width of content_fl. The context must be a FragmentActivity, or the
     * cast in initVariables throws ClassCastException.
     */
    public ContributionTopHeaderView(Context context, int type, int screenWidth) {
        super(context);
        rankType = type;
        initVariables(context);
        initViews(screenWidth);
    }

    private void initVariables(Context context) {
        mHost = (FragmentActivity) context;
        mRelationViewModel = new ViewModelProvider(mHost).get(RelationViewModel.class);

        // With no logged-in user, myUid stays 0 and the slots receive that 0.
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            myUid = user.getUid();
        }
    }

    private void initViews(int screenWidth) {
        //唯一需要注意的是，一定要用LayoutInflater加载我们的布局。
        ButterKnife.bind(this, LayoutInflater.from(mHost).inflate(R.layout.header_rank_contribution, this));
        contentFl.getLayoutParams().width = screenWidth;

        // Each slot must be initialised here before setRanks can fill it; the number passed in
        // picks its medal frame.
        rankTopItemView1.init(mHost, 1, myUid);
        rankTopItemView2.init(mHost, 2, myUid);
        rankTopItemView3.init(mHost, 3, myUid);

        // rankType 0 and 3 share one background, 1 uses a second, and every other value uses the
        // third.
        rankStageImg.setImageResource((rankType == 0 || rankType == 3) ?
                R.mipmap.glamour_rank_list_bg
                : (rankType == 1 ? R.mipmap.rich_rank_list_bg : R.mipmap.lucky_rank_list_bg));
    }

    private void jumpToUserInfoActivity(UserBase userBase) {
        ModuleExtKt.showUserInfoDialog(mHost, userBase);
    }

    @OnClick({R.id.rank_top_item_view_1, R.id.rank_top_item_view_2, R.id.rank_top_item_view_3})
    public void onclick(View v) {
        // A slot with no entry, or with an entry that has no user, ignores the click.
        switch (v.getId()) {
            case R.id.rank_top_item_view_1://第一名
                if (mFirstRank != null && mFirstRank.getUser() != null) {
                    jumpToUserInfoActivity(mFirstRank.getUser());
                }
                break;
            case R.id.rank_top_item_view_2://第二名
                if (mSecondRank != null && mSecondRank.getUser() != null) {
                    jumpToUserInfoActivity(mSecondRank.getUser());
                }
                break;
            case R.id.rank_top_item_view_3://第三名
                if (mThirdRank != null && mThirdRank.getUser() != null) {
                    jumpToUserInfoActivity(mThirdRank.getUser());
                }
                break;
        }
    }


    /**
     * The list is stored as given, not copied, and null becomes an empty list. Missing places are
     * set to null; for example, two entries fill first and second and set third to null, so the
     * third slot shows its placeholder. Entries past index 2 are ignored.
     */
    public void setRanks(List<PKContribution> ranks) {
        if (ranks == null) {
            ranks = new ArrayList<>();
        }
        mRanks = ranks;
        int mSize = mRanks.size();
        if (mSize >= 3) {
            mFirstRank = mRanks.get(0);
            mSecondRank = mRanks.get(1);
            mThirdRank = mRanks.get(2);
        } else if (mSize == 2) {
            mFirstRank = mRanks.get(0);
            mSecondRank = mRanks.get(1);
            mThirdRank = null;
        } else if (mSize == 1) {
            mFirstRank = mRanks.get(0);
            mSecondRank = null;
            mThirdRank = null;
        } else {
            mFirstRank = null;
            mSecondRank = null;
            mThirdRank = null;
        }

        // Every slot is refreshed even when its place is null, so an entry left over from an
        // earlier list is replaced by the placeholder.
        rankTopItemView1.setRankType(rankType);
        rankTopItemView1.setUserInfo(mFirstRank);

        rankTopItemView2.setRankType(rankType);
        rankTopItemView2.setUserInfo(mSecondRank);

        rankTopItemView3.setRankType(rankType);
        rankTopItemView3.setUserInfo(mThirdRank);

    }


}
