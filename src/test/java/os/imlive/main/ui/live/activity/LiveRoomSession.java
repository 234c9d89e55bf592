package os.imlive.main.ui.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lorbevia.im.ImTestBroker;
import com.lorbevia.im.api.IMService;
import com.lorbevia.im.mqtt.Subscription;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.State;
import os.imlive.main.data.http.SignedIn;
import os.imlive.main.data.im.IMClient;
import os.imlive.main.data.im.topic.TopicSubscriber;
import os.imlive.main.data.im.topic.live.LiveBroadcastTopic;
import os.imlive.main.ui.live.EnterLiveUtils;

/**
 * A signed-in viewer of the video live rooms, for the rooms' tests: the broker and the backend stand-in, the app's
 * IM client connected to it (the app topic subscribed as MainActivity does), a room entered as the app enters it,
 * and a user's taps and swipes on what the screen shows. Other users (the anchor) are clients of the stand-in.
 */
final class LiveRoomSession {
    final ImTestBroker broker;
    final Backend backend;

    private LiveRoomSession(ImTestBroker broker, Backend backend) {
        this.broker = broker;
        this.backend = backend;
    }

    /** Signs the viewer in through the app's login, and connects his IM client as the main screen does. */
    static LiveRoomSession signIn(String token, boolean connect) throws Exception {
        ImTestBroker broker = new ImTestBroker();
        broker.startBroker();
        Backend backend = SignedIn.start(token, broker.mqttUrl());
        LiveRoomSession session = new LiveRoomSession(broker, backend);
        if (connect) session.connect();
        return session;
    }

    /** What the main screen does once signed in: the IM client connects, the app topic is taken. */
    void connect() throws InterruptedException {
        IMClient.init(org.robolectric.RuntimeEnvironment.getApplication());
        idleUntil(LiveRoomSession::connected);
        TopicSubscriber.subAppTopic();
        idleUntil(() -> subscribed("popo/bcast"));
    }

    static boolean connected() {
        return IMService.getInstance().manager != null && IMService.getInstance().manager.mqttClient != null
                && IMService.getInstance().manager.mqttClient.isConnected();
    }

    void close() {
        IMService.getInstance().exitApp(true);
        TopicSubscriber.sChatSubs = null;
        SignedIn.stop(backend);
        broker.stopBroker();
    }

    /** A running live of a new user named so. */
    State.Live startLive(String name, String title) {
        synchronized (backend.state) {
            State.User anchor = backend.state.createUser("click:" + name);
            anchor.name = name;
            return backend.state.startLive(anchor, title, 1);
        }
    }

    State.User me() {
        synchronized (backend.state) {
            return backend.state.users.get(os.imlive.main.data.model.manager.UserManager.getInstance().getMyUid());
        }
    }

    /** What tapping a running live does (EnterLiveUtils): the room of the anchor's live opens, listening on its topic. */
    ActivityController<LivePlayActivity> enter(State.Live live) throws InterruptedException {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        EnterLiveUtils.enterLivePlay(host, host, live.uid);
        idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        ActivityController<LivePlayActivity> room = follow(host, LivePlayActivity.class);
        idleUntil(() -> live.audience.contains(me().uid) && subscribed(new LiveBroadcastTopic(live.uid).getLiteral()));
        return room;
    }

    /** The activity the given one started, set up as the system would. */
    static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup();
    }

    /** Another signed-in client of the stand-in (the anchor) calls a path; returns the answer's code. */
    String call(State.User user, String path, String param) throws Exception {
        String token;
        synchronized (backend.state) {
            token = backend.state.signIn(user);
        }
        HttpURLConnection http = (HttpURLConnection) new URL(backend.url() + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(("{\"uid\":" + user.uid + ",\"token\":\"" + token + "\",\"param\":" + param + "}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            String answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return com.google.gson.JsonParser.parseString(answer).getAsJsonObject().get("code").getAsString();
        }
    }

    static boolean subscribed(String topic) {
        if (IMService.getInstance().manager == null) return false;
        for (Subscription s : IMService.getInstance().manager.getCurrentActiveSubscriptions()) {
            if (s.getTopic().getLiteral().equals(topic)) return true;
        }
        return false;
    }

    /** Lets the main looper's clock run, a frame at a time, until the condition holds. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** A user's tap on a view he can see: shown, on screen and not empty (ButterKnife takes one tap a moment). */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(view + " not shown", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && view.getGlobalVisibleRect(new Rect()));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger drawn over the activity's window from one point to another (a short touch when they are equal). */
    static void touch(Activity activity, float x, float fromY, float toY) {
        View root = activity.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, fromY, 0));
        if (fromY != toY) {
            for (int i = 1; i <= 5; i++) {
                float y = fromY + (toY - fromY) * i / 5;
                root.dispatchTouchEvent(MotionEvent.obtain(down, down + 20L * i, MotionEvent.ACTION_MOVE, x, y, 0));
            }
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, x, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view under root showing that text. */
    static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static boolean shows(View root, String text) {
        return root != null && withText(root, text) != null;
    }

    /** The shown dialog fragment of that type under the fragment manager (and its children's). */
    static <T extends Fragment> T dialog(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && f.isAdded()) return type.cast(f);
            T inner = f.isAdded() ? dialog(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }
}
