/*
 * Builds a real RecyclerView under Robolectric, lays it out at 300 by 1000 pixels with 50 by 50
 * item views, and then asks a decoration directly for the offsets of one laid-out child. The list
 * helper must run before offsets. offsets finds the child through the layout manager and reads the
 * item count from the adapter, so both have to be in place first. The cases cover the linear
 * decoration's gaps and end edges, a three-column grid whose cells stay equal, and a divider that
 * is skipped after the last item.
 */
package os.imlive.main.ui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** List gaps: between items only, with the grid's cells kept equal. */
@RunWith(RobolectricTestRunner.class)
public class ItemDecorationTest {

    /**
     * Going through setup gives a started activity, which supplies the context for the views and
     * the window that setContentView attaches the list to.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * The decoration is added before the adapter, and the measure and layout are forced right
     * away. That way the children for the requested positions already exist when offsets looks
     * them up. A height of 1000 fits every item used here, for example six 50-pixel cells in two
     * grid rows.
     */
    private RecyclerView list(RecyclerView.LayoutManager manager, RecyclerView.ItemDecoration decoration, int count) {
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(manager);
        rv.addItemDecoration(decoration);
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View v = new View(parent.getContext());
                v.setLayoutParams(new RecyclerView.LayoutParams(50, 50));
                return new RecyclerView.ViewHolder(v) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return count;
            }
        });
        // Attaching the list gives it a parent before the explicit measure and layout below.
        activity.setContentView(rv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 300, 1000);
        return rv;
    }

    /**
     * The State is overridden so that getItemCount matches the adapter. A decoration that compares
     * a position with the total then sees the real item count.
     */
    private static Rect offsets(RecyclerView rv, RecyclerView.ItemDecoration decoration, int position) {
        Rect out = new Rect();
        View child = rv.getLayoutManager().findViewByPosition(position);
        decoration.getItemOffsets(out, child, rv, new RecyclerView.State() {
            @Override
            public int getItemCount() {
                return rv.getAdapter().getItemCount();
            }
        });
        return out;
    }

    @Test
    public void linearGapsBetweenItemsAndEdgeAtTheEnds() {
        // Vertical list with a gap of 8 and an edge of 3. The first item gets 3 above and 8 below,
        // the middle item only 8 below, and the last item the edge of 3 below instead of a gap.
        LinearItemDecoration decoration = new LinearItemDecoration(activity, RecyclerView.VERTICAL, 8, Color.TRANSPARENT, 3);
        RecyclerView rv = list(new LinearLayoutManager(activity), decoration, 3);
        assertEquals(new Rect(0, 3, 0, 8), offsets(rv, decoration, 0));
        assertEquals(new Rect(0, 0, 0, 8), offsets(rv, decoration, 1));
        assertEquals(new Rect(0, 0, 0, 3), offsets(rv, decoration, 2));
    }

    @Test
    public void horizontalListPutsTheGapOnTheRight() {
        // An orientation of 0 equals RecyclerView.HORIZONTAL. With no edge argument, the ends get
        // nothing: the gap of 5 lies right of item 0 and nothing follows item 1.
        LinearItemDecoration decoration = new LinearItemDecoration(activity, 0, 5, Color.TRANSPARENT);
        RecyclerView rv = list(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false), decoration, 2);
        assertEquals(new Rect(0, 0, 5, 0), offsets(rv, decoration, 0));
        assertEquals(new Rect(0, 0, 0, 0), offsets(rv, decoration, 1));
    }

    @Test
    public void gridKeepsCellsEqualAndEdgesFree() {
        // Gap 9 over 3 columns. The outer columns get no outer offset, and each cell's left plus
        // right is the same. GridLayoutManager gives every span the same width before insets, so
        // unequal sums would leave unequal content widths. Only item 4, in the second row, gets a
        // top gap.
        GridItemDecoration decoration = new GridItemDecoration(9, 3);
        RecyclerView rv = list(new GridLayoutManager(activity, 3), decoration, 6);
        Rect first = offsets(rv, decoration, 0);
        Rect middle = offsets(rv, decoration, 1);
        Rect last = offsets(rv, decoration, 2);
        assertEquals(0, first.left);
        assertEquals(0, last.right);
        assertEquals(first.left + first.right, middle.left + middle.right);
        assertEquals(middle.left + middle.right, last.left + last.right);
        assertEquals(0, first.top);
        assertEquals(9, offsets(rv, decoration, 4).top);
    }

    @Test
    public void dividerIsLeftOutAfterTheLastRow() {
        // The drawable's intrinsic height of 2 sets the divider size. Item 0 gets 2 at the bottom,
        // and the last item gets 0.
        MyItemDecoration decoration = new MyItemDecoration(activity, RecyclerView.VERTICAL);
        decoration.setDrawable(new android.graphics.drawable.ColorDrawable(Color.RED) {
            @Override
            public int getIntrinsicHeight() {
                return 2;
            }
        });
        RecyclerView rv = list(new LinearLayoutManager(activity), decoration, 2);
        assertEquals(2, offsets(rv, decoration, 0).bottom);
        assertEquals(0, offsets(rv, decoration, 1).bottom);
    }
}
