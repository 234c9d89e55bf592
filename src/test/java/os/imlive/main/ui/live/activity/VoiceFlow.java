package os.imlive.main.ui.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.lorbevia.im.ImTestBroker;
import com.lorbevia.im.api.IMService;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.State;
import os.imlive.main.data.http.SignedIn;
import os.imlive.main.data.im.topic.TopicSubscriber;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** What the voice room tests do as a user: wait, tap what shows, read the screen; and another user's client. */
final class VoiceFlow {
    private static final OkHttpClient HTTP = new OkHttpClient();

    private VoiceFlow() {
    }

    /** Leaves the room and the main screen, then stops the IM client, the stand-in and the broker. */
    static void leave(ActivityController<LiveVoiceRoomActivity> room, ActivityController<?> main, Backend backend,
                      ImTestBroker broker) {
        if (room != null) {
            room.get().exit();
            room.pause().stop().destroy();
        }
        if (main != null) main.pause().stop().destroy();
        IMService.getInstance().exitApp(true);
        TopicSubscriber.sChatSubs = null;
        SignedIn.stop(backend);
        broker.stopBroker();
    }

    /** Lets the app's main loop and clock run until the condition holds. */
    static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    /** A user's tap on a view he can see, a moment after his last one (click debounces). */
    static void tap(View view) {
        assertNotNull(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue("not shown: " + view, view.isShown());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view under root showing the text, or null. */
    static View withText(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && String.valueOf(((TextView) root).getText()).contains(text)) return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = withText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits for the text on the screen (the activity or a dialog over it) and taps it, or the row holding it. */
    static void tapText(Activity on, String text) throws InterruptedException {
        until(() -> shown(on, text) != null);
        View v = shown(on, text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        tap(v);
    }

    /** The view showing the text in the latest dialog, else in the activity. */
    static View shown(Activity on, String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View v = withText(dialog.getWindow().getDecorView(), text);
            if (v != null) return v;
        }
        return withText(on.getWindow().getDecorView(), text);
    }

    /** Scrolls the list, as a user does, until a row showing the text is on screen. */
    static void reveal(RecyclerView list, String text) throws InterruptedException {
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        for (int i = 0; withText(list, text) == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertNotNull("no row shows " + text, withText(list, text));
    }

    static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** The screen the activity started, set up as the system does. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Another user's client: the stand-in's answer (BaseResponse) to his call. */
    static JsonObject call(Backend backend, State.User user, String path, String param) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("uid", user.uid);
        body.addProperty("token", backend.state.signIn(user));
        body.add("param", JsonParser.parseString(param));
        Request request = new Request.Builder().url(backend.url() + path)
                .post(RequestBody.create(body.toString(), MediaType.get("application/json"))).build();
        try (Response response = HTTP.newCall(request).execute()) {
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            assertEquals(path + ": " + answer, "S_OK", answer.get("code").getAsString());
            return answer;
        }
    }
}
