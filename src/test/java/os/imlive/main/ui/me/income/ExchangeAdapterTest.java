/*
 * Puts two exchange offers in a RecyclerView on a bare activity and checks how the adapter formats
 * each row's diamond and glamour amounts and reports a tap on a row's exchange button. One offer
 * is small and one is over ten thousand, so both the plain format and the ten-thousands format are
 * reached.
 */
package os.imlive.main.ui.me.income;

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
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import os.imlive.main.R;
import os.imlive.main.data.model.ExchangeItemInfo;
import os.imlive.main.ui.me.income.adapter.ExchangeAdapter;

/** The exchange list of the wallet: diamonds received for glamour spent, and the exchange button. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeAdapterTest {

    /**
     * Builds an offer with only gold and glamour set; gold is shown as diamonds, and glamour is
     * what the exchange costs.
     */
    private static ExchangeItemInfo offer(int gold, int glamour) {
        ExchangeItemInfo info = new ExchangeItemInfo();
        info.setGold(gold);
        info.setGlamour(glamour);
        return info;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowDiamondsAndGlamourInTenThousandsAndReportTheButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        ExchangeAdapter adapter = new ExchangeAdapter(activity);
        // Starts at -1, so if the tap is never reported the final assertion fails instead of
        // matching a default of 0.
        AtomicInteger clicked = new AtomicInteger(-1);
        // The button id has to be registered as a child click view before the child click listener
        // is called for it.
        adapter.addChildClickViewIds(R.id.exchange_btn);
        adapter.setOnItemChildClickListener((a, view, position) -> clicked.set(position));
        rv.setAdapter(adapter);
        activity.setContentView(rv);
        adapter.setList(new ArrayList<>(Arrays.asList(offer(100, 200), offer(12345, 24690))));
        // Drains the main looper so the RecyclerView lays out and binds both rows before their
        // view holders are looked up.
        shadowOf(Looper.getMainLooper()).idle();

        View small = rv.findViewHolderForAdapterPosition(0).itemView;
        // Amounts as small as 100 and 200 keep their plain digits, followed by the unit.
        assertEquals("100钻石", text(small, R.id.gold_tv));
        assertEquals("200魅力值", text(small, R.id.glamour_tv));

        View large = rv.findViewHolderForAdapterPosition(1).itemView;
        // 12345 is shown as 1.23 ten-thousands and 24690 as 2.47, because 2.469 rounds to two
        // decimals.
        assertEquals("1.23万钻石", text(large, R.id.gold_tv));
        assertEquals("2.47万魅力值", text(large, R.id.glamour_tv));

        large.findViewById(R.id.exchange_btn).performClick();
        // The listener gets the adapter position of the row holding the button, here 1 for the
        // second offer.
        assertEquals(1, clicked.get());
    }
}
