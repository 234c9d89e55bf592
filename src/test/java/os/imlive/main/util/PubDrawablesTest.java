/*
 * Drives the app's drawable and money helpers under Robolectric. Gradient colours are parsed
 * leniently from strings, and prices in fen come back as yuan text.
 */
package os.imlive.main.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** Styled public-screen lines: colour backgrounds, and prices shown in yuan. */
@RunWith(RobolectricTestRunner.class)
public class PubDrawablesTest {

    private GradientDrawable made;

    @Test
    public void gradientTakesTheColorsThatParse() {
        // The unparseable "nope" is dropped, and "00FF00" still parses without its hash, which
        // leaves two colours; orientation 1 gives LEFT_RIGHT.
        DrawableUtils.Companion.getInctance().getDrawable(Arrays.asList("#FF0000", "00FF00", "nope"), "#0000FF", 1, d -> {
            made = d;
            return null;
        });
        assertArrayEquals(new int[]{Color.RED, Color.GREEN}, made.getColors());
        assertEquals(GradientDrawable.Orientation.LEFT_RIGHT, made.getOrientation());

        // A single colour comes back twice, as RED then RED, even with an empty second colour and
        // orientation 0.
        DrawableUtils.Companion.getInctance().getDrawable(Collections.singletonList("#FF0000"), "", 0, d -> {
            made = d;
            return null;
        });
        assertArrayEquals(new int[]{Color.RED, Color.RED}, made.getColors());
    }

    @Test
    public void fenBecomeYuanWithoutTrailingZeros() {
        // Dividing by 100, 990 gives 9.90, which is shown as "9.9", and 1000 gives "10" with no
        // decimals at all.
        assertEquals("9.9", StringUtils.getMoney(990));
        assertEquals("10", StringUtils.getMoney(1000));
        assertEquals("0.01", StringUtils.getMoney(1));
        assertEquals("0", StringUtils.getMoney(0));
    }
}
