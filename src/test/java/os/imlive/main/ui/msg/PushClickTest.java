package os.imlive.main.ui.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static os.imlive.main.ui.msg.MsgFlow.awaitText;
import static os.imlive.main.ui.msg.MsgFlow.until;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.startup.InitializationProvider;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import backend.State;
import os.imlive.main.FloatingApplication;
import os.imlive.main.lifecycle.StatisticalObserver;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.NotifyClickActivity;
import os.imlive.main.ui.msg.activity.ChatNewActivity;
import os.imlive.main.ui.PushActivity;
import os.imlive.main.ui.me.info.activity.UserInfoActivity;

/**
 * A push notification tapped while the signed-in user's app runs: the push screen hands its link
 * to the main screen, which opens the user the link names, and the click is reported once; a chat
 * message arriving while the app is in the back is notified, and its click opens the chat.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PushClickTest {

    private MsgFlow flow;

    @Before
    public void signIn() throws Exception {
        flow = new MsgFlow("13800000051");
    }

    @After
    public void tearDown() {
        flow.stop();
    }

    @Test
    public void aPushClickOpensItsLinkAndIsReported() throws Exception {
        State.User lan = flow.user("阿兰");
        MainActivity main = flow.messagesTab();
        // What the push service hands the click screen: the message, its link and id in "custom".
        JsonObject custom = new JsonObject();
        custom.addProperty("popoUrl", "popolive://user?tid=" + lan.uid);
        custom.addProperty("msgUniqueId", "77");
        custom.addProperty("pushMsgType", 1);
        JsonObject body = new JsonObject();
        body.addProperty("title", "阿兰");
        body.addProperty("text", "阿兰想你了");
        body.addProperty("custom", custom.toString());
        JsonObject message = new JsonObject();
        message.add("body", body);
        PushActivity push = flow.open(PushActivity.class,
                new Intent(main, PushActivity.class).putExtra("body", message.toString()));
        assertTrue(push.isFinishing());

        UserInfoActivity user = flow.follow(main, UserInfoActivity.class);
        assertEquals(lan.uid, user.getIntent().getLongExtra("uid", 0));
        awaitText(user, "阿兰");
        until(() -> {
            synchronized (flow.backend.state) {
                return flow.backend.state.pushClicks.getOrDefault(flow.me.uid, List.of()).contains(77L);
            }
        });
        synchronized (flow.backend.state) {
            assertEquals(1, flow.backend.state.pushClicks.get(flow.me.uid).size());
        }
    }

    @Test
    public void aChatMessageWhileAwayIsNotifiedAndItsClickOpensTheChat() throws Exception {
        // The process lifecycle, as the manifest's start-up provider installs it on a phone.
        Robolectric.setupContentProvider(InitializationProvider.class, "os.imlive.main.androidx-startup");
        State.User lan = flow.user("阿兰");
        MainActivity main = flow.messagesTab();
        // The user leaves the app: the main screen goes to the back.
        flow.leave(main);
        until(() -> !FloatingApplication.getInstance().isFrontGround);

        flow.send(lan, "USER_TEXT", "{\"text\":\"在干嘛\"}", "在干嘛");
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        until(() -> shadowOf(manager).getAllNotifications().size() == 1);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        Intent click = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NotifyClickActivity.class.getName(), click.getComponent().getClassName());

        NotifyClickActivity notify = flow.open(NotifyClickActivity.class, click);
        assertTrue(notify.isFinishing());
        ChatNewActivity chat = flow.follow(main, ChatNewActivity.class);
        awaitText(chat, "在干嘛");
    }

    @Test
    public void aChatMessageWhoseSendersHeadCannotBeLoadedIsStillNotified() throws Exception {
        State.User lan = flow.user("阿兰");
        // Nothing listens on port 1: the head's download fails.
        lan.head = "http://127.0.0.1:1/head.png";
        MainActivity main = flow.messagesTab();
        flow.leave(main);
        // What the process lifecycle tells the app as it goes to the back (it installs once a run, as the case above does).
        StatisticalObserver.INSTANCE.onAppBackgrounded();

        flow.send(lan, "USER_TEXT", "{\"text\":\"在干嘛\"}", "在干嘛");
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        until(() -> shadowOf(manager).getAllNotifications().size() == 1);
    }

    @Test
    public void aPushWhoseLinkCameWithTheIntentOpensIt() throws Exception {
        State.User lan = flow.user("阿兰");
        MainActivity main = flow.messagesTab();
        // The body has no "custom": the link came as the intent's extra.
        PushActivity push = flow.open(PushActivity.class, new Intent(main, PushActivity.class)
                .putExtra("body", "{\"body\":{\"title\":\"阿兰\",\"text\":\"阿兰想你了\"}}")
                .putExtra("popoUrl", "popolive://user?tid=" + lan.uid));
        assertTrue(push.isFinishing());
        UserInfoActivity user = flow.follow(main, UserInfoActivity.class);
        assertEquals(lan.uid, user.getIntent().getLongExtra("uid", 0));
    }
}
