/*
 * Turns a list of GiftRank entries into rows. setGiftRankListOther swaps the list and rebinds all
 * rows, and onBindViewHolder fills one row from its entry. The rank number comes from the position
 * and the count is formatted. Whether the follow button shows depends on the entry's Relation and
 * on whether its user is the signed-in user. Click handlers are attached again on every bind and
 * read itemClickListener only when tapped, so a listener set after binding still takes effect.
 * ButterKnife fills the holder's view fields in its constructor.
 */
package os.imlive.main.ui.rank.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.GiftRank;
import os.imlive.main.data.model.Relation;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.util.NumberFormater;

/**
 * Close-rank rows from rank 1: avatar, name, intimacy count and a follow button. Taps on the
 * avatar and on the follow button go to the ItemClickListener; the own row has no follow button.
 */
public class RelationRankAdapter extends RecyclerView.Adapter<RelationRankAdapter.RankViewHolder> {

    public interface ItemClickListener {
        void followClick(int position, GiftRank rank);

        void headClick(int position, GiftRank rank);
    }

    public FragmentActivity mContext;
    public LayoutInflater mInflater;
    /**
     * Starts empty, so getItemCount is 0 until a list is set; setGiftRankListOther replaces this
     * reference.
     */
    public List<GiftRank> giftRankListOther = new ArrayList<>();
    public ItemClickListener itemClickListener;

    public RelationRankAdapter(FragmentActivity mContext) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Keeps the caller's list rather than a copy and redraws everything.
     */
    public void setGiftRankListOther(List<GiftRank> giftRankListOther) {
        this.giftRankListOther = giftRankListOther;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The list must not be null, because size() is called on it directly.
        return giftRankListOther.size();
    }

    @NonNull
    @Override
    public RankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RankViewHolder(mInflater.inflate(R.layout.item_rank, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RankViewHolder holder, int position) {
        GiftRank rank = giftRankListOther.get(position);
        // Rank numbers are one-based: position 0 shows "1".
        holder.itemRankTvRank.setText(String.valueOf(position + 1));
        holder.tvCount.setText(NumberFormater.format(rank.getCount()));
        UserBase user = rank.getUser();
        // Without a user, the name is cleared and the default round avatar is set, so a recycled
        // row keeps nothing of its previous user.
        if (user != null) {
            holder.itemRankTvUsername.setText(user.getName());
            ImageLoader.loadCircle(FloatingApplication.getInstance(), user.getAvatar(), holder.itemRankIvAvatar, R.drawable.comm_head_round);
        } else {
            holder.itemRankTvUsername.setText("");
            holder.itemRankIvAvatar.setImageResource(R.drawable.comm_head_round);
        }
        Relation relation = rank.getRelation();
        // A null user never counts as self; otherwise the uid is compared with the signed-in uid.
        boolean self = user != null && user.getUid() == UserManager.getInstance().getMyUid();
        if (relation == null || self) {
            holder.tvFollow.setVisibility(View.GONE);
        } else {
            holder.tvFollow.setVisibility(View.VISIBLE);
            // Text and selected state both follow relation.follow(): a followed user shows
            // R.string.following with selected true, anyone else R.string.follow_page with
            // selected false.
            holder.tvFollow.setText(relation.follow() ? R.string.following : R.string.follow_page);
            holder.tvFollow.setSelected(relation.follow());
        }
        holder.itemRankIvAvatar.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // The position is read when tapped, so it reflects where the row is now and may be
                // RecyclerView.NO_POSITION (-1) if the row is gone; rank is the entry captured at
                // bind.
                itemClickListener.headClick(holder.getBindingAdapterPosition(), rank);
            }
        });
        holder.tvFollow.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.followClick(holder.getBindingAdapterPosition(), rank);
            }
        });
    }

    public static class RankViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_rank_tv_rank)
        public AppCompatTextView itemRankTvRank;
        @BindView(R.id.item_rank_iv_avatar)
        public AppCompatImageView itemRankIvAvatar;
        @BindView(R.id.item_rank_tv_username)
        public AppCompatTextView itemRankTvUsername;
        @BindView(R.id.tv_fire)
        public AppCompatTextView tvCount;
        @BindView(R.id.tv_follow)
        public AppCompatTextView tvFollow;

        public RankViewHolder(View itemView) {
            super(itemView);
            // Runs the generated binding, which fills the five annotated fields or throws if a
            // view is missing.
            ButterKnife.bind(this, itemView);
        }
    }
}
