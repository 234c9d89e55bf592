package os.imlive.main.ui.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorbevia.im.ImTestBroker;
import com.lorbevia.im.api.IMService;
import com.tencent.mmkv.MMKV;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import backend.Backend;
import backend.State;
import os.imlive.main.R;
import os.imlive.main.data.http.LiveDataAwait;
import os.imlive.main.data.http.ServiceFactory;
import os.imlive.main.data.http.SignedIn;
import os.imlive.main.data.http.UrlType;
import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.SMSLoginParam;
import os.imlive.main.data.http.param.SMSParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.service.LoginService;
import os.imlive.main.data.model.LoginData;
import os.imlive.main.data.model.SMSCode;
import os.imlive.main.data.repository.IMSettingsRepo;
import os.imlive.main.data.repository.UserRepo;
import os.imlive.main.data.im.topic.TopicSubscriber;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.login.activity.LoginActivity;
import os.imlive.main.ui.login.activity.PhoneSMSLoginActivity;

/**
 * A signed-in user of the messages tab: the broker and the stand-in (whose relay brings his chat
 * messages), the main screen on its messages tab, a user's taps, the screens the app starts, and
 * other users as other clients of the stand-in.
 */
final class MsgFlow {
    final ImTestBroker broker;
    final Backend backend;
    final State.User me;
    /** The main screen a sign-in by taps opened. */
    MainActivity main;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Signs in with an SMS code for that phone number, as the login screen does (a bound phone may chat). */
    MsgFlow(String phone) throws Exception {
        broker = new ImTestBroker();
        broker.startBroker();
        MMKV.initialize(RuntimeEnvironment.getApplication());
        backend = Backend.start(0, broker.mqttUrl());
        System.setProperty("imlive.backend.release", backend.url());
        ServiceFactory.getInstance().changeUrl(UrlType.RELEASE);
        LoginService login = ServiceFactory.create(LoginService.class);
        BaseResponse<SMSCode> sms = LiveDataAwait.await(login.sms(new BaseParam<>(new SMSParam("86", phone, ""))));
        BaseResponse<LoginData> signed = LiveDataAwait.await(login.smsLogin(new BaseParam<>(
                new SMSLoginParam("86", phone, sms.getData().getSMSCode(), null, 0))));
        assertTrue(signed.succeed());
        new UserRepo().save(signed.getData().getToken(), signed.getData().getFullUser());
        new IMSettingsRepo().save(signed.getData().getIMSettings());
        UserManager.getInstance().reset();
        me = backend.state.users.get(UserManager.getInstance().getMyUid());
    }

    /**
     * A new user who signs in by taps (the login screen's phone entry, the SMS code the stand-in sent), after seed
     * has put into the stand-in what waits for him; the main screen the login opened is {@link #main}.
     */
    MsgFlow(String phone, Consumer<State> seed) throws Exception {
        broker = new ImTestBroker();
        broker.startBroker();
        MMKV.initialize(RuntimeEnvironment.getApplication());
        backend = Backend.start(0, broker.mqttUrl());
        System.setProperty("imlive.backend.release", backend.url());
        ServiceFactory.getInstance().changeUrl(UrlType.RELEASE);
        synchronized (backend.state) {
            seed.accept(backend.state);
        }
        LoginActivity login = open(LoginActivity.class, LoginActivity.newIntent(RuntimeEnvironment.getApplication()));
        tap(login.findViewById(R.id.htvUsePhone));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.agree_tv));
        Activity sms = follow(login, PhoneSMSLoginActivity.class);
        ((TextView) sms.findViewById(R.id.etSmsLoginPhone)).setText(phone);
        tap(sms.findViewById(R.id.tvSmsLoginGetCode));
        until(() -> backend.state.smsCodes.size() == 1);
        ((TextView) sms.findViewById(R.id.etSmsLoginCode)).setText(backend.state.smsCodes.values().iterator().next());
        tap(sms.findViewById(R.id.btnSmsLogin));
        until(() -> shadowOf(sms).peekNextStartedActivity() != null);
        main = follow(sms, MainActivity.class);
        me = backend.state.users.get(UserManager.getInstance().getMyUid());
    }

    void stop() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            if (!opened.get(i).get().isDestroyed()) opened.get(i).pause().stop().destroy();
        }
        IMService.getInstance().exitApp(true);
        TopicSubscriber.sChatSubs = null;
        SignedIn.stop(backend);
        broker.stopBroker();
    }

    /** Another user of the stand-in, with his session. */
    State.User user(String name) {
        synchronized (backend.state) {
            State.User u = backend.state.createUser("click:" + name);
            u.name = name;
            return u;
        }
    }

    /** A message the server sends to the signed-in user. */
    State.Message send(State.User from, String payloadType, String payload, String text) {
        synchronized (backend.state) {
            return backend.state.chat(from == null ? 0 : from.uid, me.uid, payloadType,
                    JsonParser.parseString(payload).getAsJsonObject(), text);
        }
    }

    /** What another signed-in client of the stand-in asks of it as that user. */
    JsonObject call(State.User as, String path, String param) throws Exception {
        String token;
        synchronized (backend.state) {
            token = backend.state.signIn(as);
        }
        String body = "{\"uid\":" + as.uid + ",\"token\":\"" + token + "\",\"param\":" + param + "}";
        HttpResponse<String> answer = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(backend.url() + path))
                .POST(HttpRequest.BodyPublishers.ofString(body)).build(), HttpResponse.BodyHandlers.ofString());
        return JsonParser.parseString(answer.body()).getAsJsonObject();
    }

    /** The main screen on its messages tab. */
    MainActivity messagesTab() {
        MainActivity main = open(MainActivity.class, MainActivity.newIntent(RuntimeEnvironment.getApplication()));
        tap(main.findViewById(R.id.lly_msg));
        return main;
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The user leaves the screen: it goes as the system ends it. */
    void close(Activity a) {
        for (ActivityController<?> c : opened) {
            if (c.get() == a) c.pause().stop().destroy();
        }
    }

    /** The user goes to another app: the screen stays, paused and stopped. */
    void leave(Activity a) {
        for (ActivityController<?> c : opened) {
            if (c.get() == a) c.pause().stop();
        }
    }

    /** The screen the activity started, set up as the system would. */
    <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    /** Lets the screens' clock run (frames, network answers, the broker) until the condition holds. */
    static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** A user's tap on a view he sees, a moment after the last one (taps on one frame are dropped). */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        if (!view.isShown()) throw new AssertionError("not shown: " + view);
        view.performClick();
    }

    /** Waits for a view showing the text, and taps it (or the part of its row that takes the tap). */
    static void tapText(View root, String text) throws InterruptedException {
        until(() -> shown(root, text) != null);
        View v = shown(root, text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        tap(v);
    }

    /** The first view shown under root whose text holds the text, or null. */
    static TextView shown(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && String.valueOf(((TextView) root).getText()).contains(text)) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = shown(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void awaitText(Activity a, String text) throws InterruptedException {
        try {
            until(() -> shown(a.getWindow().getDecorView(), text) != null);
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not shown on " + a.getClass().getSimpleName() + ": " + texts(a.getWindow().getDecorView()));
        }
    }

    private static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) return "[" + ((TextView) v).getText() + "]";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /** The row (of a list) that shows the text. */
    static View row(View list, String text) {
        View v = shown(list, text);
        while (v != null && v.getParent() != list) v = (View) v.getParent();
        return v;
    }
}
