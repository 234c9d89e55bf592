/*
 * Face picker built in code. init clears the view, adds a seven-column grid, then a bar of
 * category tabs followed by a spacer and a delete button, and selects category 0. The grid's
 * adapter reads the shared category field, so selectCategory only sets it, updates the tabs'
 * selected state and redraws. Category and face counts are found by probing FaceUtil until it
 * returns an empty text. Taps go to the listener given to init, and isInit tells the caller
 * whether the panel is already built.
 */
package os.imlive.main.ui.msg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import os.imlive.main.R;
import os.imlive.main.util.FaceUtil;

/**
 * 表情面板：上面是当前分类的表情格子（可滚动），下面一行是分类和删除键。
 * 点表情回调 setFace(分类, 位置)，点删除回调 deleteFaceImage()；面板在第一次打开时由 init 建好。
 */
public class ScrollFaceOperationChat extends LinearLayout {

    public interface FaceOperationListener {
        void deleteFaceImage();

        void setFace(int categoryPos, int pagerPos);
    }

    private static final int COLUMNS = 7;

    private final FaceUtil faceUtil;
    /**
     * Set at the end of init and never reset.
     */
    private boolean isInit;
    /**
     * Read by FaceAdapter on every bind, count and click.
     */
    private int category;
    private FaceOperationListener listener;
    private RecyclerView faceGrid;
    private LinearLayout categoryBar;

    public ScrollFaceOperationChat(Context context) {
        this(context, null);
    }

    public ScrollFaceOperationChat(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        faceUtil = new FaceUtil(context);
    }

    public boolean isInit() {
        return isInit;
    }

    public void init(FaceOperationListener listener) {
        this.listener = listener;
        // Clears an earlier panel so a repeated init does not stack a second grid and bar.
        removeAllViews();
        faceGrid = new RecyclerView(getContext());
        faceGrid.setLayoutManager(new GridLayoutManager(getContext(), COLUMNS));
        faceGrid.setAdapter(new FaceAdapter());
        // Fixed 190dp height; the grid scrolls inside it.
        addView(faceGrid, new LayoutParams(LayoutParams.MATCH_PARENT, dp(190)));

        categoryBar = new LinearLayout(getContext());
        categoryBar.setOrientation(HORIZONTAL);
        // One tab per category, each labelled with that category's first face.
        int count = categoryCount();
        for (int i = 0; i < count; i++) {
            final int index = i;
            TextView tab = cell(faceUtil.getFaceText(i, 0));
            tab.setOnClickListener(v -> selectCategory(index));
            categoryBar.addView(tab, new LayoutParams(dp(48), dp(40)));
        }
        View space = new View(getContext());
        // Zero width with weight 1 takes the spare room and pushes the delete button to the right
        // end.
        categoryBar.addView(space, new LayoutParams(0, dp(40), 1f));
        TextView delete = new TextView(getContext());
        delete.setGravity(Gravity.CENTER);
        delete.setText(R.string.delete);
        delete.setOnClickListener(v -> {
            if (this.listener != null) {
                this.listener.deleteFaceImage();
            }
        });
        categoryBar.addView(delete, new LayoutParams(dp(64), dp(40)));
        addView(categoryBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Must come after both the grid and the bar exist, since selectCategory touches each.
        selectCategory(0);
        isInit = true;
    }

    private void selectCategory(int index) {
        category = index;
        // Walks every bar child, so the spacer and delete button are deselected too; tabs come
        // first, so index matches the tab.
        for (int i = 0; i < categoryBar.getChildCount(); i++) {
            categoryBar.getChildAt(i).setSelected(i == index);
        }
        // The item count depends on category, so the whole grid is rebound.
        faceGrid.getAdapter().notifyDataSetChanged();
        faceGrid.scrollToPosition(0);
    }

    /** Categories run from 0 while the first face of one has a text. */
    private int categoryCount() {
        int count = 0;
        // Example: texts at (0,0), (1,0), (2,0) and an empty one at (3,0) give 3; getFaceText must
        // return non-null for the probe to end.
        while (!faceUtil.getFaceText(count, 0).isEmpty()) {
            count++;
        }
        return count;
    }

    private int faceCount(int categoryPos) {
        int count = 0;
        // Called from getItemCount, so each layout pass probes the category again.
        while (!faceUtil.getFaceText(categoryPos, count).isEmpty()) {
            count++;
        }
        return count;
    }

    private TextView cell(String text) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        view.setText(text);
        return view;
    }

    private int dp(int value) {
        // Converts dp to pixels and truncates, e.g. 48dp at density 2.0 gives 96.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class FaceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView view = cell("");
            // Fixed 44dp rows; the width fills the grid column.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(faceUtil.getFaceText(category, position));
            holder.itemView.setOnClickListener(v -> {
                // The position is read at click time because the bound one may be stale;
                // NO_POSITION during a change is ignored.
                int pos = holder.getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.setFace(category, pos);
                }
            });
        }

        @Override
        public int getItemCount() {
            return faceCount(category);
        }
    }
}
