/*
 * RecyclerView adapter for a ranking: position 0 is a header view supplied by the caller, the last
 * position is a caller-supplied footer, and the rows between bind GiftRank entries from
 * giftRankListOther. Header and footer are fixed views moved into holders; only item rows are
 * inflated and bound. One ItemClickListener serves the header and the rows, receiving the list
 * index and entry for avatar and follow taps.
 */
package os.imlive.main.ui.rank.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.GiftRank;
import os.imlive.main.data.model.Relation;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.ui.rank.adapter.RelationRankAdapter.RankViewHolder;
import os.imlive.main.ui.rank.widget.RankTopHeaderView;
import os.imlive.main.util.NumberFormater;

/**
 * 榜单列表：第一行是前三名的头部，接着从第4名起的各行，最后是底部视图
 */
public class RankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_FOOTER = 2;

    public interface ItemClickListener {
        void followClick(int position, GiftRank bean);

        void headClick(int position, GiftRank bean);
    }

    public FragmentActivity mContext;
    public LayoutInflater mInflater;
    public RankTopHeaderView mHeaderView;
    public View mFootView;
    public Typeface mTypeface;
    public int rankType;
    /**
     * Entries from fourth place on; replaced, not copied, by setGiftRankListOther.
     */
    public List<GiftRank> giftRankListOther = new ArrayList<>();
    public ItemClickListener itemClickListener;

    public RankAdapter(FragmentActivity context, RankTopHeaderView headerView, View footView, Typeface typeface, int rankType) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mHeaderView = headerView;
        this.mFootView = footView;
        this.mTypeface = typeface;
        this.rankType = rankType;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        // The same listener goes to the header, so taps on the top three arrive through it too.
        mHeaderView.setItemClickListener(itemClickListener);
    }

    /**
     * 保留调用方的列表（第4名起），整体刷新
     */
    public void setGiftRankListOther(List<GiftRank> giftRankListOther) {
        // null becomes an empty list; the caller's list is kept by reference, so later changes to
        // it need another notify.
        this.giftRankListOther = giftRankListOther == null ? new ArrayList<>() : giftRankListOther;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Header and footer are always present: an empty list still gives 2 items.
        return giftRankListOther.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return TYPE_HEADER;
        // With an empty list, position 1 is the footer.
        if (position == getItemCount() - 1) return TYPE_FOOTER;
        return TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The caller's views are used directly; detach takes them out of any earlier parent so
        // RecyclerView can add them.
        if (viewType == TYPE_HEADER) return new FixedViewHolder(detach(mHeaderView));
        if (viewType == TYPE_FOOTER) return new FixedViewHolder(detach(mFootView));
        return new RankViewHolder(mInflater.inflate(R.layout.item_rank, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Header and footer hold fixed content and need no binding.
        if (!(viewHolder instanceof RankViewHolder)) return;
        RankViewHolder holder = (RankViewHolder) viewHolder;
        // The row at adapter position p shows list entry p - 1.
        GiftRank rank = giftRankListOther.get(position - 1);
        // 头部占了前三名
        holder.itemRankTvRank.setText(String.valueOf(position + 3));
        if (mTypeface != null) {
            holder.itemRankTvRank.setTypeface(mTypeface);
        }
        holder.tvCount.setText(NumberFormater.format(rank.getCount()));
        UserBase user = rank.getUser();
        if (user != null) {
            holder.itemRankTvUsername.setText(user.getName());
            ImageLoader.loadCircle(FloatingApplication.getInstance(), user.getAvatar(), holder.itemRankIvAvatar, R.drawable.comm_head_round);
        }
        Relation relation = rank.getRelation();
        // The signed-in user's own row never shows a follow button.
        boolean self = user != null && user.getUid() == UserManager.getInstance().getMyUid();
        // No relation also hides the button; otherwise its text and selected state follow
        // relation.follow().
        if (relation == null || self) {
            holder.tvFollow.setVisibility(View.GONE);
        } else {
            holder.tvFollow.setVisibility(View.VISIBLE);
            holder.tvFollow.setText(relation.follow() ? R.string.following : R.string.follow_page);
            holder.tvFollow.setSelected(relation.follow());
        }
        holder.itemRankIvAvatar.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // The index is read at click time as the binding position minus one for the
                // header, matching the list index; rank is the entry captured at bind.
                itemClickListener.headClick(holder.getBindingAdapterPosition() - 1, rank);
            }
        });
        holder.tvFollow.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.followClick(holder.getBindingAdapterPosition() - 1, rank);
            }
        });
    }

    private static View detach(View view) {
        // A view may have only one parent, so it is removed from its current one.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Replaces any other layout params with RecyclerView ones, full width and content height.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public static class FixedViewHolder extends RecyclerView.ViewHolder {
        public FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
