/*
 * Launches one activity under Robolectric on a 360x640dp xhdpi screen with native graphics, lets
 * the main looper run for a set time, then prints the activity window's view tree and paints it
 * into a bitmap. It then goes through every window root the framework lists, prints and paints
 * each further visible one on top with its dim and gravity, and saves the result as a PNG. The
 * only state shared between launch, windowRoots and print is the one canvas and bitmap, which the
 * overlay loop draws over in list order.
 */
package os.imlive.main;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part of a run: Robolectric creates the application named by the manifest, this class opens the
 * launcher activity (or -Dlaunch.activity), runs the main looper, prints the view tree and writes
 * target/screenshots/&lt;Activity&gt;.png. It holds no app logic. Its name keeps it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScreenLauncher {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // An empty value, the default, lets the manifest's launcher entry decide; any other value
        // is used as the activity's class name.
        String name = System.getProperty("launch.activity", "");
        Intent intent;
        if (name.isEmpty()) {
            // The package manager returns null here when no activity in the package declares the
            // MAIN action with the LAUNCHER category.
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent == null) {
                throw new IllegalStateException("the manifest names no launcher activity; give -Dlaunch.activity");
            }
        } else {
            // ComponentName(context, name) pairs the app's own package with the given name, so the
            // name must be the fully qualified class name.
            intent = new Intent(Intent.ACTION_MAIN).setComponent(new ComponentName(context, name));
        }
        String className = intent.getComponent().getClassName();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(className);
        // setup() takes the activity through create, start, resume and visible, so its window is
        // attached and laid out before anything is measured or drawn.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        // Defaults to 3 seconds. Idling advances the looper clock by that span, so delayed
        // messages due within it run: with the default, a postDelayed of 2000 ms runs and one of
        // 5000 ms does not.
        long seconds = Long.getLong("launch.seconds", 3);
        ShadowLooper.idleMainLooper(seconds, java.util.concurrent.TimeUnit.SECONDS);
        Activity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        // The marker shows an activity that called finish() during the idle, so its tree may be
        // empty or stale.
        System.out.println("== " + className + (activity.isFinishing() ? " (finishing)" : ""));
        print(root, 0);
        File dir = new File("target/screenshots");
        dir.mkdirs();
        // Bitmap.createBitmap rejects a zero width or height, so a root that was never laid out
        // still gives a 1x1 blank image instead of failing.
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        // The windows the app opened over the activity (dialogs, popups), in their z-order.
        for (View window : windowRoots()) {
            // Skips the activity's own decor view, which is already drawn, along with hidden
            // windows and windows with no width.
            if (window == root || window.getVisibility() != View.VISIBLE || window.getWidth() == 0) continue;
            System.out.println("== window");
            print(window, 0);
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
            if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                // dimAmount runs from 0 to 1 and becomes the alpha of black painted over
                // everything drawn so far; for example 0.6 gives round(153), so alpha 153.
                canvas.drawColor(Color.argb(Math.round(params.dimAmount * 255), 0, 0, 0));
            }
            Rect frame = new Rect();
            // A gravity of 0 is treated as centered. For example, a 300x200 window centered in the
            // 720x1280 screen gets a frame whose left is 210 and top is 540.
            Gravity.apply(params.gravity == 0 ? Gravity.CENTER : params.gravity, window.getWidth(), window.getHeight(),
                    new Rect(0, 0, width, height), params.x, params.y, frame);
            // Saving and restoring the canvas keeps this window's translation from shifting the
            // next window drawn.
            canvas.save();
            canvas.translate(frame.left, frame.top);
            window.draw(canvas);
            canvas.restore();
        }
        // The file is named after the activity's simple name, so another run on the same activity
        // overwrites it.
        File file = new File(dir, type.getSimpleName() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    private static List<View> windowRoots() throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        return new ArrayList<>((List<View>) views.get(instance));
    }

    /**
     * Prints one line per view and then recurses depth first into its children, indenting two
     * spaces per level, for example: TextView#title [0,48 720x96] "Hi".
     */
    private static void print(View view, int depth) {
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < depth; i++) line.append("  ");
        line.append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws a RuntimeException for an id with no resource entry,
                // such as one made at run time, and then the raw number is printed instead.
                line.append('#').append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                line.append('#').append(view.getId());
            }
        }
        // Left and top are relative to the parent view, not to the screen.
        line.append(" [").append(view.getLeft()).append(',').append(view.getTop()).append(' ')
                .append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        if (view.getVisibility() != View.VISIBLE) line.append(view.getVisibility() == View.GONE ? " gone" : " invisible");
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), depth + 1);
        }
    }
}
