/*
 * Checks ViewExtKt.clickWithDelay on a Robolectric View. Two performClick calls in a row reach the
 * callback once under a 60-second delay and twice under a zero delay. Each test counts callback
 * runs in an AtomicInteger, and the lambda returns Unit.INSTANCE because the Kotlin function type
 * expects a Unit result.
 */
package app.ext;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class ClickWithDelayTest {

    @Test
    public void secondClickWithinTheDelayIsDropped() {
        View view = new View(ApplicationProvider.getApplicationContext());
        AtomicInteger clicks = new AtomicInteger();
        ViewExtKt.clickWithDelay(view, 60_000L, v -> {
            clicks.incrementAndGet();
            return Unit.INSTANCE;
        });
        // Both clicks run back to back, well inside 60 000 ms, so the second must be dropped.
        view.performClick();
        view.performClick();
        assertEquals(1, clicks.get());
    }

    @Test
    public void zeroDelayPassesEveryClick() {
        View view = new View(ApplicationProvider.getApplicationContext());
        AtomicInteger clicks = new AtomicInteger();
        ViewExtKt.clickWithDelay(view, 0L, v -> {
            clicks.incrementAndGet();
            return Unit.INSTANCE;
        });
        view.performClick();
        view.performClick();
        assertEquals(2, clicks.get());
    }
}
