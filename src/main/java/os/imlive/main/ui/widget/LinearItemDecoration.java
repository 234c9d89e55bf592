/*
 * Reserves the gaps through getItemOffsets and paints them in onDraw, behind the items, using the
 * same space and orientation. Both must agree: onDraw draws each bar right after a child's right
 * or bottom edge, exactly where the offset left room.
 */
package os.imlive.main.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A gap of space pixels, filled with color, between the items of a horizontal (0) or vertical (1)
 * list; edgeSpace is left before the first and after the last item.
 */
public class LinearItemDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int space;
    private final int edgeSpace;
    private final Paint paint = new Paint();

    public LinearItemDecoration(Context context, int orientation, int space, @ColorInt int color) {
        // With no edgeSpace the first item starts flush and the last ends flush.
        this(context, orientation, space, color, 0);
    }

    public LinearItemDecoration(Context context, int orientation, int space, @ColorInt int color, int edgeSpace) {
        this.orientation = orientation;
        this.space = space;
        this.edgeSpace = edgeSpace;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int before = position == 0 ? edgeSpace : 0;
        // For three items, space 8 and edgeSpace 4: position 0 gets before 4 and after 8, position
        // 1 gets after 8, and position 2 gets after 4.
        int after = position == state.getItemCount() - 1 ? edgeSpace : space;
        // Any orientation other than HORIZONTAL (0) is treated as vertical.
        if (orientation == RecyclerView.HORIZONTAL) {
            outRect.set(before, 0, after, 0);
        } else {
            outRect.set(0, before, 0, after);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A colour int of 0 leaves the gaps unpainted.
        if (paint.getColor() == 0) {
            return;
        }
        // The loop stops before the last attached child, so n children get n-1 bars.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            if (orientation == RecyclerView.HORIZONTAL) {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + space, child.getBottom(), paint);
            } else {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + space, paint);
            }
        }
    }
}
