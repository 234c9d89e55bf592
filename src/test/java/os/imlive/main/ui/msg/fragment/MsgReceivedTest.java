/*
 * Publishes a chat message on a test MQTT broker and checks that the messages tab of a signed-in
 * user shows it and that the message table stores it. The broker starts first, and the backend is
 * then signed in with the broker's URL. The test listens on EventBus for subscribe events and
 * publishes only after one of them covers the user's chat receive topic. It then waits for the
 * text and the sender's name in MsgFragmentFull and reads the stored row back by the sender's uid.
 * tearDown exits the IM service, unregisters from EventBus, clears the static chat subscriptions,
 * and then stops the backend and the broker.
 */
package os.imlive.main.ui.msg.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.lorbevia.im.ImTestBroker;
import com.lorbevia.im.api.IMService;
import com.lorbevia.im.api.events.mqtt.SubscribeTopicEvent;
import com.lorbevia.im.mqtt.Subscription;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import backend.Backend;
import backend.State;
import os.imlive.main.R;
import os.imlive.main.data.db.message.MessageDao;
import os.imlive.main.data.http.SignedIn;
import os.imlive.main.data.im.topic.TopicSubscriber;
import os.imlive.main.data.im.topic.chat.ChatRecvTopic;
import os.imlive.main.data.model.YoYoChatMsg;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.MainActivityTabsTest;

/**
 * A chat message that the server publishes on the broker reaches a signed-in user on the main screen: the
 * application's IM task handed the app's message handler to the IM SDK at start-up, which stores the message
 * and lists it, with its sender, in the messages tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MsgReceivedTest {

    private ImTestBroker broker;
    private Backend backend;
    /**
     * A blocking queue, so that events posted from any thread can be awaited with a timeout from
     * the test thread.
     */
    private final BlockingQueue<SubscribeTopicEvent> subscribed = new LinkedBlockingQueue<>();

    @Subscribe
    public void onSubscribe(SubscribeTopicEvent event) {
        subscribed.add(event);
    }

    @Before
    public void signIn() throws Exception {
        // The broker must run before the backend, which is given its MQTT URL.
        broker = new ImTestBroker();
        broker.startBroker();
        backend = SignedIn.start("msg-reader", broker.mqttUrl());
        // Registered before any activity is built, so no subscribe event is missed.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        IMService.getInstance().exitApp(true);
        EventBus.getDefault().unregister(this);
        // The static field is cleared so the next test starts with no chat subscriptions left from
        // this one.
        TopicSubscriber.sChatSubs = null;
        SignedIn.stop(backend);
        broker.stop();
    }

    @Test
    public void aChatMessageFromTheBrokerShowsInTheMessagesTab() throws Exception {
        long me = UserManager.getInstance().getMyUid();
        State.User friend;
        // Locked on the state's monitor while the friend is created and followed by the signed-in
        // user.
        synchronized (backend.state) {
            friend = backend.state.createUser("click:friend");
            friend.name = "阿青";
            backend.state.users.get(me).follows.add(friend.uid);
        }
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, MainActivity.newIntent(RuntimeEnvironment.getApplication())).setup();
        MainActivity activity = controller.get();
        // Selecting the messages tab adds MsgFragmentFull, which is looked up below.
        activity.findViewById(R.id.lly_msg).performClick();

        // On connecting, the main screen subscribes the user's chat topics; the server sends a followed sender's line.
        String recv = new ChatRecvTopic(me).getLiteral();
        // An MQTT message published before the client subscribes would not reach it, so the test
        // waits for the subscription first.
        awaitSubscribed(recv);
        // msgId 9001 is checked against the stored row; fromUid and the embedded user both carry
        // the friend's uid, whose name must then show in the tab.
        broker.publish(recv, "{\"action\":\"CHAT\",\"data\":{\"payloadType\":\"USER_TEXT\",\"msgId\":9001,\"fromUid\":"
                + friend.uid + ",\"time\":" + System.currentTimeMillis() + ",\"user\":{\"uid\":" + friend.uid
                + ",\"name\":\"阿青\",\"follow\":true},\"payload\":{\"text\":\"今晚一起听歌吗\"}}}");

        // get() throws if the messages tab's fragment was not added.
        Fragment page = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MsgFragmentFull).findFirst().get();
        MainActivityTabsTest.awaitText(page.getView(), "今晚一起听歌吗");
        MainActivityTabsTest.awaitText(page.getView(), "阿青");
        List<YoYoChatMsg> stored = MessageDao.getMessagePageByUid(friend.uid, 0);
        assertEquals(1, stored.size());
        assertEquals(9001, stored.get(0).getMsgId());
        // The controller is local to the test, so it is torn down here rather than in tearDown.
        controller.pause().stop().destroy();
    }

    /**
     * Each pass runs the main looper, then waits up to 100 ms for an event; events that do not
     * list the topic are dropped, and the wait fails after 20 s.
     */
    private void awaitSubscribed(String topic) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            SubscribeTopicEvent event = subscribed.poll(100, TimeUnit.MILLISECONDS);
            // An empty poll just loops, which runs the looper again so the connection can
            // progress.
            if (event == null) continue;
            for (Subscription subscription : event.getSubscriptions()) {
                if (subscription.getTopic().getLiteral().equals(topic)) return;
            }
        }
        fail("not subscribed: " + topic);
    }
}
