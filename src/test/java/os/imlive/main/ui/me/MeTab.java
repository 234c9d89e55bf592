package os.imlive.main.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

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
import os.imlive.main.data.http.SignedIn;
import os.imlive.main.data.model.MyListDate;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.home.HomeListsTest;
import os.imlive.main.ui.me.adapter.MyListAdapter;
import os.imlive.main.ui.my.fragment.MyFragment;

/**
 * A user signed in through the app's login calls, on MainActivity's "me" tab, with the taps and
 * waits of the me tab's tests. Another user is another client of the stand-in (as()).
 */
public final class MeTab {
    public final Backend backend;
    public final MainActivity main;
    public final MyFragment fragment;

    private MeTab(Backend backend, MainActivity main, MyFragment fragment) {
        this.backend = backend;
        this.main = main;
        this.fragment = fragment;
    }

    /** Signs in, opens the main screen and taps its "me" tab; returns once the tab shows the user. */
    public static MeTab open(String loginToken) throws Exception {
        return open(loginToken, me -> { });
    }

    /** As open(loginToken), with the signed-in user as the stand-in holds him set up before the main screen opens. */
    public static MeTab open(String loginToken, java.util.function.Consumer<State.User> before) throws Exception {
        HomeListsTest.online();
        Backend backend = SignedIn.start(loginToken);
        before.accept(backend.state.users.get(UserManager.getInstance().getMyUid()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        main.findViewById(R.id.lly_my).performClick();
        MyFragment[] me = new MyFragment[1];
        until(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof MyFragment && f.isResumed()) me[0] = (MyFragment) f;
            }
            return me[0] != null && me[0].userInfo != null;
        });
        return new MeTab(backend, main, me[0]);
    }

    public void close() {
        SignedIn.stop(backend);
    }

    public State.User me() {
        return backend.state.users.get(UserManager.getInstance().getMyUid());
    }

    /** Lets the main looper's clock run until the condition holds. */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static long lastTap;

    /**
     * A user's tap on a view he sees, a moment after the last one (the app drops quick repeats, by the
     * main looper's clock or by the real one). The clock then runs a frame: a whole idle() would play
     * any animation the tap started to its end.
     */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        long wait = lastTap + 600 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("not shown: " + view, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue("not enabled: " + view, view.isEnabled());
        view.performClick();
        lastTap = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    /** The first view under root that shows the text, once it shows. */
    public static View await(View root, String text) {
        View[] found = new View[1];
        until(() -> (found[0] = find(root, text)) != null);
        return found[0];
    }

    public static View find(View view, String text) {
        if (!view.isShown()) return null;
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

    /** Taps the view with the text, or the nearest clickable view holding it. */
    public static void tapText(View root, String text) {
        View view = await(root, text);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        tap(view);
    }

    /** Taps one of the tab's own entries. */
    public void entry(int id) {
        View view = fragment.requireView().findViewById(id);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
    }

    /** Taps the entry of the tab's lists named by its string, as the list reports the tap. */
    public void listEntry(int name) {
        for (RecyclerView list : new RecyclerView[] {fragment.mListRv, fragment.mListRv2, fragment.mListRv3}) {
            MyListAdapter adapter = (MyListAdapter) list.getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (((MyListDate) adapter.getItem(i)).getId() == name) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
                    fragment.onItemClick(adapter, list, i);
                    return;
                }
            }
        }
        throw new AssertionError("no entry " + RuntimeEnvironment.getApplication().getString(name));
    }

    /** The screen the activity opened last, created and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("nothing started", intent != null);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        assertTrue("not in the manifest", intent.resolveActivityInfo(from.getPackageManager(), 0) != null);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen the "me" tab opened last. */
    public <T extends Activity> T next(Class<T> type) {
        return next(main, type);
    }

    /** A call of the stand-in by another signed-in client, as user u. */
    public JsonObject as(State.User u, String path, JsonObject param) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("uid", u.uid);
        body.addProperty("token", backend.state.signIn(u));
        body.add("param", param);
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.url() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        String answer = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return com.google.gson.JsonParser.parseString(answer).getAsJsonObject();
    }

    public static JsonObject param(String key, long value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }
}
