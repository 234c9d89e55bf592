package os.imlive.main.ui.me.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import os.imlive.main.ui.my.fragment.MyFragment;

/** A user's hands and eyes on the wallet's screens: waits, taps, what a screen shows, the next screen opened. */
public final class Screen {
    private Screen() {
    }

    /** Lets the screen's clock run until the condition holds. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    private static long lastTap;

    /**
     * A tap at a user's pace: the screens drop a tap that follows another within a moment, by the
     * main clock (ButterKnife) or by the wall clock (CommonUtils.isMultipleClicks, 300 ms).
     */
    public static void tap(View view) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        until(() -> System.currentTimeMillis() - lastTap > 350);
        view.performClick();
        lastTap = System.currentTimeMillis();
    }

    public static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && String.valueOf(((TextView) view).getText()).contains(text)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) if (shows(g.getChildAt(i), text)) return true;
        }
        return false;
    }

    public static boolean shows(Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }

    public static String text(Activity a, int id) {
        return String.valueOf(((TextView) a.findViewById(id)).getText());
    }

    /** The row of a list at that position, once it is laid out. */
    public static View row(RecyclerView list, int position) throws InterruptedException {
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The showing dialog that shows the text, once there is one (the latest first). */
    public static Dialog dialog(String text) throws InterruptedException {
        return dialog(d -> shows(d.getWindow().getDecorView(), text));
    }

    public static Dialog dialog(Class<? extends Dialog> type) throws InterruptedException {
        return dialog(type::isInstance);
    }

    private static Dialog dialog(java.util.function.Predicate<Dialog> which) throws InterruptedException {
        Dialog[] found = new Dialog[1];
        until(() -> {
            java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0; i--) {
                if (shown.get(i).isShowing() && which.test(shown.get(i))) {
                    found[0] = shown.get(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The "me" tab of the main screen, once it shows the user's name. */
    public static AppCompatActivity meTab(String name) throws InterruptedException {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyFragment()).commitNow();
        until(() -> shows(host, name));
        return host;
    }

    /** Opens the screen the activity started last, as the system would. */
    public static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to open, got " + next);
        }
        if (next.resolveActivityInfo(from.getPackageManager(), 0) == null) throw new AssertionError(type.getSimpleName() + " is not in the manifest");
        return Robolectric.buildActivity(type, next).setup();
    }
}
