package os.imlive.main.ui.widget.decoration;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexLine;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

/**
 * Adds horizontalSpace left of items and verticalSpace below every item, including the last row.
 * The layout manager must be a FlexboxLayoutManager or the cast throws.
 */
public class FlowLayoutSpacesDecoration extends RecyclerView.ItemDecoration {

    /** Horizontal spacing between items in a line. */
    public final int horizontalSpace;

    /** Vertical spacing between each items. */
    public final int verticalSpace;
    
    public FlowLayoutSpacesDecoration(int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
    }
    
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);

        FlexboxLayoutManager flexboxLayoutManager = (FlexboxLayoutManager) parent.getLayoutManager();
        if (flexboxLayoutManager != null) {
            int count = 0;
            List<FlexLine> list = flexboxLayoutManager.getFlexLines();
            
            if (position == 0) {
                outRect.left = 0;
            } else {
                outRect.left = horizontalSpace;
            }

            // An item whose position equals the running total of a line's items starts a new line,
            // so it gets no left space; otherwise the value set above stays.
            for (FlexLine num : list) {
                count += num.getItemCount();
                Log.d("打印个数:",position+","+count);
                if (count == position) {
                    outRect.left = 0;
                    break;
                }
            }
            outRect.bottom = verticalSpace;
        }
    }
}
