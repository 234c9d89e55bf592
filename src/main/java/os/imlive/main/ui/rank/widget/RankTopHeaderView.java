/*
 * The constructor creates one Cell per rank index and adds the cells left to right in PODIUM
 * order, each taking an equal share of the width. setRanks gives list entry i to cells[i], so
 * cells are indexed by rank while their screen order comes from PODIUM. Every bind resets text,
 * count, avatar and tap handler, so a cell left empty keeps nothing from a previous list. Avatar
 * taps go to the RankAdapter.ItemClickListener, which is read when tapped.
 */
package os.imlive.main.ui.rank.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.GiftRank;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.ui.rank.adapter.RankAdapter;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.NumberFormater;

/**
 * 榜单头部：前三名按 2、1、3 的领奖台顺序排成一行，点头像进入其直播间
 */
public class RankTopHeaderView extends LinearLayout {

    /** 三个位置依次显示第几名（下标） */
    public static final int[] PODIUM = {1, 0, 2};

    public int rankType;
    public int screenWidth;
    /**
     * Indexed by rank (0 is first place), not by position on screen.
     */
    public final Cell[] cells = new Cell[3];
    public RankAdapter.ItemClickListener itemClickListener;

    public RankTopHeaderView(Context context, int rankType, int screenWidth) {
        super(context);
        this.rankType = rankType;
        this.screenWidth = screenWidth;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.BOTTOM);
        int padding = DensityUtil.dp2px(15);
        setPadding(padding, padding, padding, padding);
        for (int i = 0; i < PODIUM.length; i++) {
            // Example: for i = 0 the cell for rank index 1 (second place) is created and added
            // first, so the row reads second, first, third.
            cells[PODIUM[i]] = new Cell(context, PODIUM[i]);
            // Zero width with weight 1 splits the row's width into equal thirds.
            addView(cells[PODIUM[i]].root, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setItemClickListener(RankAdapter.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 不足三名时，空出的位置只留名次
     */
    public void setRanks(List<GiftRank> ranks) {
        for (int i = 0; i < cells.length; i++) {
            // Example: with two ranks, cells[0] and cells[1] get entries and cells[2] is bound
            // with null; a null list empties all three.
            cells[i].bind(ranks != null && i < ranks.size() ? ranks.get(i) : null);
        }
    }

    public class Cell {
        public final int index;
        public final LinearLayout root;
        public final ImageView avatar;
        public final TextView name;
        public final TextView count;

        Cell(Context context, int index) {
            this.index = index;
            root = new LinearLayout(context);
            root.setOrientation(VERTICAL);
            root.setGravity(Gravity.CENTER_HORIZONTAL);
            TextView rankTv = new TextView(context);
            // The rank label is set once here and never touched by bind, which is why an empty
            // cell still shows it.
            rankTv.setText(String.valueOf(index + 1));
            root.addView(rankTv);
            // First place gets a 64dp avatar, the others 52dp; the row's bottom gravity lines the
            // cells up at their base.
            int size = DensityUtil.dp2px(index == 0 ? 64 : 52);
            avatar = new ImageView(context);
            root.addView(avatar, new LayoutParams(size, size));
            name = new TextView(context);
            name.setSingleLine(true);
            name.setEllipsize(TextUtils.TruncateAt.END);
            name.setGravity(Gravity.CENTER);
            // Matching the cell's width gives the single-line name a limit, so long names end in
            // an ellipsis.
            root.addView(name, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            count = new TextView(context);
            root.addView(count);
        }

        void bind(GiftRank rank) {
            UserBase user = rank == null ? null : rank.getUser();
            name.setText(user == null ? "" : user.getName());
            count.setText(rank == null ? "" : NumberFormater.format(rank.getCount()));
            // INVISIBLE rather than GONE keeps the count's space, so an empty cell stays as tall
            // as a filled one.
            count.setVisibility(rank == null ? View.INVISIBLE : View.VISIBLE);
            // Called for empty cells too, with comm_head_round passed as the default image.
            ImageLoader.loadCircle(FloatingApplication.getInstance(), user == null ? null : user.getAvatar(), avatar, R.drawable.comm_head_round);
            // A null handler removes any previous tap on an empty cell; headClick receives the
            // rank index, not the screen position.
            avatar.setOnClickListener(rank == null ? null : v -> {
                if (itemClickListener != null) {
                    itemClickListener.headClick(index, rank);
                }
            });
        }
    }
}
