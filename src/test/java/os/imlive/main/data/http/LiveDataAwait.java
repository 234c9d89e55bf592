/*
 * Blocks the test thread until a LiveData emits a non-null value, idling the main looper so posted
 * deliveries run, with short sleeps so network threads can progress.
 */
package os.imlive.main.data.http;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

/** Observes a LiveData on the main looper until it holds a value (calls go over loopback). */
public final class LiveDataAwait {
    private LiveDataAwait() {
    }

    public static <T> T await(LiveData<T> data) throws InterruptedException {
        Object[] box = new Object[1];
        Observer<T> observer = value -> box[0] = value;
        data.observeForever(observer);
        long end = System.currentTimeMillis() + 20000;
        // After 20 seconds it stops and returns null; a null emission counts as no value, so
        // waiting continues.
        while (box[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        data.removeObserver(observer);
        @SuppressWarnings("unchecked") T value = (T) box[0];
        return value;
    }
}
