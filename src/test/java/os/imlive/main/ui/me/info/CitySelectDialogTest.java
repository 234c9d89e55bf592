/*
 * Shows the city dialog on a bare activity and checks that its two wheels start on the first
 * province and reload the city list when the province changes. Confirming passes the province and
 * city names to the callback and closes the dialog.
 */
package os.imlive.main.ui.me.info;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import os.imlive.main.R;
import os.imlive.main.ui.me.info.dialog.CitySelectDialog;
import os.imlive.main.ui.widget.pickerview.view.WheelView;

/** Editing the profile's city: provinces and their cities come from the bundled city_data.json. */
@RunWith(RobolectricTestRunner.class)
public class CitySelectDialogTest {

    @Test
    public void choosingAProvinceFillsItsCitiesAndConfirmGivesBoth() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<Object[]> chosen = new AtomicReference<>();
        // The callback receives its values as an array, stored here for the assertion at the end.
        CitySelectDialog dialog = new CitySelectDialog(activity, args -> chosen.set(args));
        dialog.showDialog();
        // Gives the dialog 200 ms of main looper time to show and fill its wheels before they are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        WheelView province = dialog.findViewById(R.id.provinceWheelView);
        WheelView city = dialog.findViewById(R.id.cityWheelView);
        assertEquals(View.VISIBLE, province.getVisibility());
        assertEquals("北京市", province.getAdapter().getItem(province.getCurrentItem()));
        // The first province has a single city entry.
        assertEquals(1, city.getAdapter().getItemsCount());

        province.setCurrentItem(2);
        // Moving the province wheel to index 2 reloads the city wheel at once, here with three
        // cities.
        assertEquals(3, city.getAdapter().getItemsCount());
        city.setCurrentItem(1);
        dialog.findViewById(R.id.sure_tv).performClick();

        // Index 2 of the provinces and index 1 of its cities come back as names, in province then
        // city order.
        assertArrayEquals(new Object[]{"广东省", "深圳市"}, chosen.get());
        assertFalse(dialog.isShowing());
    }
}
