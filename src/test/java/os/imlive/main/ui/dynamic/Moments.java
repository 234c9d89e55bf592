package os.imlive.main.ui.dynamic;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.State;
import os.imlive.main.R;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.dynamic.fragment.DynamicSquareFragment;
import os.imlive.main.ui.widget.ExpandableTextView;

/** What the moments tests share: the stand-in's other users, the main screen's moments tab, waiting on the screen. */
final class Moments {
    private Moments() {
    }

    static State.User user(Backend backend, String name) {
        State.User u = backend.state.createUser("phone:86:" + backend.state.nextId());
        u.name = name;
        return u;
    }

    static State.Moment post(Backend backend, State.User author, String content) {
        State.Moment m = new State.Moment();
        m.momentId = backend.state.nextId();
        m.uid = author.uid;
        m.content = content;
        m.createTime = System.currentTimeMillis();
        backend.state.moments.add(0, m);
        return m;
    }

    /** A call another signed-in client makes to the stand-in as that user; the answer's JSON. */
    static String as(Backend backend, State.User user, String path, String param) throws Exception {
        String body = "{\"uid\":" + user.uid + ",\"token\":\"" + backend.state.signIn(user) + "\",\"param\":" + param + "}";
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        String answer = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (!answer.contains("S_OK")) throw new AssertionError(answer);
        return answer;
    }

    static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class, MainActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    /** Taps the moments tab of the main screen; its page. */
    static DynamicSquareFragment openTab(MainActivity main) throws InterruptedException {
        main.findViewById(R.id.lly_dynamic).performClick();
        return square(main);
    }

    /** The moments tab's page of the main screen, once it shows. */
    static DynamicSquareFragment square(MainActivity main) throws InterruptedException {
        DynamicSquareFragment[] page = new DynamicSquareFragment[1];
        until(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof DynamicSquareFragment && f.isResumed()) page[0] = (DynamicSquareFragment) f;
            }
            return page[0] != null;
        });
        return page[0];
    }

    /** The fragment of that type that shows in fm or in one of its fragments, once there is one. */
    static <T> T shown(FragmentManager fm, Class<T> type) throws InterruptedException {
        Object[] found = new Object[1];
        until(() -> (found[0] = fragment(fm, type)) != null);
        return type.cast(found[0]);
    }

    private static Object fragment(FragmentManager fm, Class<?> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return f;
            Object inner = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** The moments list of the tab's page i (0 recommend, 1 follow). */
    static RecyclerView page(DynamicSquareFragment square, int i) throws InterruptedException {
        ViewPager pager = square.getView().findViewById(R.id.vpDynamic);
        Fragment container = (Fragment) pager.getAdapter().instantiateItem(pager, i);
        until(() -> container.getView() != null && container.getView().findViewById(R.id.rbMoment) != null);
        return container.getView().findViewById(R.id.rbMoment);
    }

    /** The row of the list whose text is content, while the list shows. */
    static View row(RecyclerView list, String content) {
        for (int i = 0; i < list.getChildCount() && list.isShown(); i++) {
            View row = list.getChildAt(i);
            View text = row.findViewById(R.id.tvContent);
            if (text instanceof ExpandableTextView
                    && content.contentEquals(((ExpandableTextView) text).getMContentTextView().getText())) return row;
        }
        return null;
    }

    /** Scrolls the list as a user does until the row whose text is content shows; null when none does. */
    static View scrollTo(RecyclerView list, String content) {
        for (int i = 0; i < list.getAdapter().getItemCount() && row(list, content) == null; i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return row(list, content);
    }

    /** A user's tap on a view he sees: a touch down and up at its middle. */
    static void tap(View v) {
        if (v == null || !v.isShown() || v.getWidth() == 0 || v.getHeight() == 0) {
            throw new AssertionError("not on screen: " + v);
        }
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f, 0);
        v.dispatchTouchEvent(down);
        v.dispatchTouchEvent(up);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits, the phone's clock going on with the real one, until the condition holds. */
    static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.nanoTime() + 20_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    static void awaitText(View root, String text) throws InterruptedException {
        until(() -> find(root, text) != null);
    }

    /** Taps the view showing text, or its nearest parent that takes taps. */
    static void clickText(View root, String text) throws InterruptedException {
        awaitText(root, text);
        View v = find(root, text);
        while (v != null && !v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(text)) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
