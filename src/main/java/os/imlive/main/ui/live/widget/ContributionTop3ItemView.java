/*
 * Displays one of the three top-ranking slots: an avatar with a medal frame, a name and a count.
 * init must run before setUserInfo, because it inflates the child layout, finds the child views
 * and stores the activity whose assets supply the font. setUserInfo then fills the slot from one
 * PKContribution or shows a placeholder.
 */
package os.imlive.main.ui.live.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.PKContribution;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.util.NumberFormater;
import os.imlive.main.vm.RelationViewModel;

public class ContributionTop3ItemView extends LinearLayout {

    public AppCompatImageView head_img;
    public AppCompatImageView rank_head_img;//第一二三名头像边框图
    public TextView name_tv;
    public AppCompatTextView mTvFire;
    public AppCompatTextView tv_fire_unit;
    public LinearLayout llFire;
    public TextView tv_help_courage;

    public PKContribution info;

    public FragmentActivity context;
    public RelationViewModel mRelationViewModel;

    public int rankType;
    public long myUid;

    public ContributionTop3ItemView(Context context) {
        super(context);
    }

    public ContributionTop3ItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    public void init(FragmentActivity context, int rankTop, long myUid) {
        this.context = context;
        this.myUid = myUid;
        mRelationViewModel = new ViewModelProvider(context).get(RelationViewModel.class);
        LayoutInflater.from(this.context).inflate(R.layout.include_contribution_top3_item, this);

        head_img = findViewById(R.id.head_img);
        rank_head_img = findViewById(R.id.rank_head_img);
        name_tv = findViewById(R.id.name_tv);
        mTvFire = findViewById(R.id.tv_fire);
        tv_fire_unit = findViewById(R.id.tv_fire_unit);
        llFire = findViewById(R.id.ll_fire);
        tv_help_courage = this.findViewById(R.id.tv_help_courage);

        // rankTop values 1 and 2 each get their own frame image; any other value, including 0 or
        // anything above 3, gets the third.
        if (rankTop == 1) {
            rank_head_img.setImageResource(R.mipmap.icon_contribution_1);
        } else if (rankTop == 2) {
            rank_head_img.setImageResource(R.mipmap.icon_contribution_2);
        } else {
            rank_head_img.setImageResource(R.mipmap.icon_contribution_3);
        }
    }

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }

    /**
     * The typeface is loaded from assets again on every call.
     */
    public void setUserInfo(PKContribution rank) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(),  "fonts/DIN-REGULAR.OTF");
        mTvFire.setTypeface(typeface);
        info = rank;
        // A null entry, a missing user or a uid of 0 or below shows the default round avatar, the
        // placeholder name and the helper text, and hides the count and its unit.
        if (info == null || info.getUser() == null || info.getUser().getUid() <= 0) {
            head_img.setImageResource(R.drawable.comm_head_round);
            name_tv.setText("虚位以待");
            mTvFire.setText("");
            tv_help_courage.setVisibility(VISIBLE);
            tv_fire_unit.setVisibility(GONE);
            mTvFire.setVisibility(GONE);
        } else {
            ImageLoader.loadCircle(FloatingApplication.getInstance(), rank.getUser().getAvatar(), head_img, R.drawable.comm_head_round);
            // A null name is shown as empty text.
            String name = rank.getUser().getName() != null ? rank.getUser().getName() : "";
            name_tv.setText(name);
            mTvFire.setText(NumberFormater.format2(rank.getCount(), "E", "W"));
            tv_help_courage.setVisibility(GONE);
            // This code only ever makes the count and unit visible, never hides them. With a count
            // of 0 they keep their earlier visibility, so a slot that last showed the placeholder
            // keeps both hidden.
            if (rank.getCount() != 0) {
                tv_fire_unit.setVisibility(VISIBLE);
                mTvFire.setVisibility(VISIBLE);
            }
        }
    }
}
