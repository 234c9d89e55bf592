/*
 * Lists PK gift contributors in a RecyclerView. It is framed by a header view passed in and a
 * footer view. getItemViewType maps position 0 to the header, the last position to the footer, and
 * the rest to rank rows. A rank row at position p binds list entry p - 1. setGiftRankListOther
 * swaps in data and redraws every row.
 */
package os.imlive.main.ui.live.adapter;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.PKContribution;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.kt.ModuleExtKt;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.util.NumberFormater;

public class ContributionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public FragmentActivity mContext;
    public LayoutInflater mInflater;
    /**
     * The three view type codes. They must stay distinct, since onCreateViewHolder picks the
     * holder by comparing against them.
     */
    public int viewTypeHead = 1;
    public int viewTypeFoot = 2;
    public int viewTypeList = 0;
    public View mHeaderView;
    public Typeface mTypeface;
    public Resources resources;
    public User self;
    public int rankType;
    /**
     * Starts empty, so before any data arrives the adapter shows just the header and footer.
     */
    public List<PKContribution> giftRankListOther = new ArrayList<>();
    public View footView;

    public ContributionAdapter(FragmentActivity mContext, View mHeaderView, View footView, Typeface mTypeface,
                               int rankType) {
        this.mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.mHeaderView = mHeaderView;
        this.footView = footView;
        this.mTypeface = mTypeface;
        resources = mContext.getResources();
        self = UserManager.getInstance().getUser();
        this.rankType = rankType;
    }

    @Override
    public int getItemCount() {
        // Two extra slots for header and footer. For example, 5 contributors give 7 items with the
        // footer at position 6, and an empty list puts the footer at position 1.
        return giftRankListOther.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return viewTypeHead;
        } else if (position == giftRankListOther.size() + 1) {
            return viewTypeFoot;
        } else {
            return viewTypeList;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header and footer holders carry no binding, so they keep whatever their views were built
        // with.
        if (holder instanceof RankViewHolder) {
            ((RankViewHolder) holder).contentLl.setBackgroundColor(resources.getColor(R.color.transparent));
            ((RankViewHolder) holder).lineView.setVisibility(View.GONE);
            ((RankViewHolder) holder).itemRankTvRank.setTypeface(mTypeface);
            // Position 0 is the header, so the row at position 1 reads entry 0.
            PKContribution contribution = giftRankListOther.get(position - 1);
            if (contribution != null) {
                ((RankViewHolder) holder).itemRankTvRank.setText((4 + position - 1) + "");
                UserBase userBase = contribution.getUser();
                // A zero count hides the whole fire block. Any other count is formatted with the
                // two suffix strings.
                if (contribution.getCount() == 0) {
                    ((RankViewHolder) holder).llFire.setVisibility(View.GONE);
                } else {
                    ((RankViewHolder) holder).llFire.setVisibility(View.VISIBLE);
                    ((RankViewHolder) holder).tvFire.setText(NumberFormater.format2(contribution.getCount(), "E", "W"));
                }
                // With no user, the name, avatar and click handler are reset, so a recycled row
                // does not keep the previous user's data.
                if (userBase != null) {
                    ((RankViewHolder) holder).itemRankTvUsername.setText(userBase.getName());
                    ImageLoader.loadCircle(FloatingApplication.getInstance(), userBase.getAvatar(), ((RankViewHolder) holder).itemRankIvAvatar, R.drawable.comm_head_round);
                    ((RankViewHolder) holder).contentLl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the profile dialog for this row's user, bound to the activity
                            // held by the adapter.
                            ModuleExtKt.showUserInfoDialog(mContext, userBase);
                        }
                    });
                } else {
                    ((RankViewHolder) holder).itemRankTvUsername.setText("");
                    ((RankViewHolder) holder).itemRankIvAvatar.setImageResource(R.drawable.comm_head_round);
                    ((RankViewHolder) holder).contentLl.setOnClickListener(null);
                }
            }
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        if (viewType == viewTypeHead) {
            // The header and footer are single view instances passed in from outside. Each is
            // wrapped in a plain holder with no binding of its own.
            return new HeadViewHolder(mHeaderView);
        } else if (viewType == viewTypeFoot) {
            return new HeadViewHolder(footView);
        } else {
            View itemView = mInflater.inflate(R.layout.item_rank_pk_contribution, viewGroup, false);
            return new RankViewHolder(itemView);
        }

    }

    public static class HeadViewHolder extends RecyclerView.ViewHolder {

        public HeadViewHolder(View itemView) {
            super(itemView);

        }
    }


    public static class RankViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_rank_tv_rank)
        public AppCompatTextView itemRankTvRank;
        @BindView(R.id.item_rank_iv_avatar)
        public AppCompatImageView itemRankIvAvatar;

        @BindView(R.id.item_rank_tv_username)
        public AppCompatTextView itemRankTvUsername;

        @BindView(R.id.tv_fire)
        public AppCompatTextView tvFire;

        @BindView(R.id.line_view)
        public LinearLayout lineView;

        @BindView(R.id.content_ll)
        public LinearLayoutCompat contentLl;
        @BindView(R.id.ll_fire)
        public LinearLayout llFire;

        public RankViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView through the ViewBinding class, which fails
            // if an id is missing.
            ButterKnife.bind(this, itemView);
        }
    }

    public void setGiftRankListOther(List<PKContribution> giftRankListOther) {
        // Stores the caller's list reference, so later edits to that list show up once the adapter
        // is notified. A full refresh is requested because rank labels depend on position.
        this.giftRankListOther = giftRankListOther;
        notifyDataSetChanged();
    }
}
