package os.imlive.main.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The list gaps of LinearItemDecoration, plus room after the last item (bottomSpace), so a list
 * under the main tab bar can scroll its last row clear of the bar.
 */
public class LinearBottomSpaceDecoration extends LinearItemDecoration {
    private final int orientation;
    private final int bottomSpace;

    public LinearBottomSpaceDecoration(Context context, int orientation, int space, @ColorInt int color, int edgeSpace, int bottomSpace) {
        super(context, orientation, space, color, edgeSpace);
        this.orientation = orientation;
        this.bottomSpace = bottomSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            if (orientation == RecyclerView.HORIZONTAL) {
                outRect.right += bottomSpace;
            } else {
                outRect.bottom += bottomSpace;
            }
        }
    }
}
