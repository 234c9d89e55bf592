/*
 * Binds one headwear item into a RecyclerView and reads back the row's texts and visibilities, to
 * check price, period, kind label and worn marker. The cases cover a price over ten thousand, a
 * period over a year, an unknown kind, an item not worn, and a zero price or period.
 */
package os.imlive.main.ui.me.info;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

import os.imlive.main.R;
import os.imlive.main.data.http.param.Obtain;
import os.imlive.main.ui.me.info.adapter.MyPropsChildAdapter;

/** The headwear shop rows of the my-props screen: price per period, kind label and the worn marker. */
@RunWith(RobolectricTestRunner.class)
public class MyPropsChildAdapterTest {

    /**
     * Only the period, price, status, type and name change between cases; every other argument has
     * the same fixed value in every test.
     */
    private static Obtain headwear(int effective, int price, int status, int type, String name) {
        return new Obtain(effective, 0L, 1L, 1L, "", price, "", status, type, "", name, false);
    }

    /** The row the adapter binds for one item, laid out in a RecyclerView on an activity's screen. */
    private static View row(Obtain item) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        MyPropsChildAdapter adapter = new MyPropsChildAdapter(1);
        rv.setAdapter(adapter);
        activity.setContentView(rv);
        adapter.setList(new ArrayList<>(Collections.singletonList(item)));
        // Drains the main looper so the single row is laid out and bound before its holder is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(0).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void shopRowShowsPricePerPeriodKindAndWornMarker() {
        View worn = row(headwear(30, 12345, 1, 2, "金冠"));
        // 12345 diamonds show as 1.2W with one decimal, and a 30-day period stays in days.
        assertEquals("1.2W钻/30天", text(worn, R.id.tv_time));
        assertEquals("VIP头饰", text(worn, R.id.tv_type));
        assertEquals("金冠", text(worn, R.id.tv_name));
        // Status 1 marks the item as worn, so the selection marker is visible.
        assertEquals(View.VISIBLE, worn.findViewById(R.id.ll_select).getVisibility());

        // Over a year the period is shown in years; an unknown kind has no label; not worn hides the marker.
        View other = row(headwear(400, 500, 0, 9, "银冠"));
        // 400 days shows as 1.1 years, since 400 / 365 is about 1.096, while a price under ten
        // thousand keeps its digits.
        assertEquals("500钻/1.1年", text(other, R.id.tv_time));
        // Type 9 matches no kind, so the label is empty but the view is still there.
        assertEquals("", text(other, R.id.tv_type));
        assertEquals(View.GONE, other.findViewById(R.id.ll_select).getVisibility());
    }

    @Test
    public void shopRowWithoutPriceOrPeriodHidesTheTime() {
        // A zero price hides the time line altogether instead of showing 0.
        View free = row(headwear(30, 0, 0, 1, "免费"));
        assertEquals(View.GONE, free.findViewById(R.id.tv_time).getVisibility());
        // Type 1 is labelled as plain headwear, unlike type 2's VIP label.
        assertEquals("普通头饰", text(free, R.id.tv_type));
        // A zero period with a nonzero price also hides the time line.
        assertEquals(View.GONE, row(headwear(0, 100, 0, 1, "无期")).findViewById(R.id.tv_time).getVisibility());
    }
}
