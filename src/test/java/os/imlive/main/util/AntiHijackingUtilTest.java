/*
 * Drives AntiHijackingUtil's checks by faking the system's running processes and lock state
 * through Robolectric's ActivityManager and KeyguardManager shadows. checkActivity is true when
 * the foreground process is the app's own package and false for any other package. isReflectScreen
 * follows the keyguard lock.
 */
package os.imlive.main.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** Leaving the screen is safe when the app itself, the lock screen or home took its place. */
@RunWith(RobolectricTestRunner.class)
public class AntiHijackingUtilTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Replaces the whole process list with one foreground process named pkg, so each call
     * overrides the last.
     */
    private void foreground(String pkg) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(pkg, 1, new String[]{pkg});
        info.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(info));
    }

    @Test
    public void ownForegroundIsSafeAnUnknownAppIsNot() {
        foreground(context.getPackageName());
        assertTrue(AntiHijackingUtil.checkActivity(context));
        foreground("com.example.overlay");
        assertFalse(AntiHijackingUtil.checkActivity(context));
        // An unrelated package in front is not taken for home either.
        assertFalse(AntiHijackingUtil.isHome(context));
    }

    @Test
    public void lockedScreenCounts() {
        // The keyguard starts unlocked, so this is false until it is locked below.
        assertFalse(AntiHijackingUtil.isReflectScreen(context));
        shadowOf((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
        assertTrue(AntiHijackingUtil.isReflectScreen(context));
    }
}
