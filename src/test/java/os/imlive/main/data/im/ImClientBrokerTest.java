/*
 * Drives the app's IM client end to end against a local MQTT broker. Each test signs in through
 * SignedIn with the broker's URL, starts IMClient and waits for a successful ConnectEvent, then
 * checks subscribing, unsubscribing, quitting and publishing by what the broker does or does not
 * deliver. Connection and topic events reach the test through EventBus and land in one shared
 * queue, which await drains by type. Incoming messages arrive through the IMService receive
 * listener in a second queue. tearDown undoes the process-wide state: the IM service, the EventBus
 * registration, the static chat subscription and the release URL property, then it stops the
 * backend and the broker.
 */
package os.imlive.main.data.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorbevia.im.ImTestBroker;
import com.lorbevia.im.api.IMService;
import com.lorbevia.im.api.events.BaseOpEvent;
import com.lorbevia.im.api.events.biz.InstantMessage;
import com.lorbevia.im.api.events.connection.ConnectEvent;
import com.lorbevia.im.api.events.mqtt.SubscribeTopicEvent;
import com.lorbevia.im.api.events.mqtt.UnsubscribeTopicEvent;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import backend.Backend;
import os.imlive.main.data.http.SignedIn;
import os.imlive.main.data.http.ServiceFactory;
import os.imlive.main.data.http.UrlType;
import os.imlive.main.data.im.topic.TopicSubscriber;
import os.imlive.main.data.im.topic.chat.ChatAckTopic;
import os.imlive.main.data.im.topic.live.LiveBroadcastTopic;
import os.imlive.main.data.model.manager.UserManager;

/**
 * The app's IM client as the app starts it: signed in at the backend stand-in, it asks the
 * stand-in's /im/get/url for the broker (a real Moquette on loopback), connects with the login's
 * messaging account, subscribes the chat topics TopicSubscriber builds, publishes through
 * IMClient.send and leaves through IMClient.quit.
 */
@RunWith(RobolectricTestRunner.class)
public class ImClientBrokerTest {

    private ImTestBroker broker;
    private Backend backend;
    private long uid;
    /**
     * Holds the ConnectEvent, SubscribeTopicEvent and UnsubscribeTopicEvent instances in arrival
     * order. await throws away events of other types while it looks, so an event skipped during
     * one wait is gone for the next.
     */
    private final BlockingQueue<Object> events = new LinkedBlockingQueue<>();
    /**
     * Filled by the receive listener set in signInAndConnect. A null from poll means nothing was
     * delivered in that wait.
     */
    private final BlockingQueue<InstantMessage> received = new LinkedBlockingQueue<>();

    @Subscribe
    public void onConnect(ConnectEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onSubscribe(SubscribeTopicEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onUnsubscribe(UnsubscribeTopicEvent event) {
        events.add(event);
    }

    /**
     * Polls in 200 ms slices for up to 20 seconds and returns the first queued event of the given
     * type. For example, with a ConnectEvent queued ahead of a SubscribeTopicEvent, awaiting
     * SubscribeTopicEvent drops the ConnectEvent on the first poll and returns on the second. On
     * timeout it throws AssertionError naming the missing type.
     */
    @SuppressWarnings("unchecked")
    private <T> T await(Class<T> type) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            Object event = events.poll(200, TimeUnit.MILLISECONDS);
            if (type.isInstance(event)) {
                return (T) event;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Before
    public void signInAndConnect() throws Exception {
        broker = new ImTestBroker();
        broker.startBroker();
        // The broker's URL goes to SignedIn.start so the backend's /im/get/url hands out this
        // broker. uid is read only after start has saved the login.
        backend = SignedIn.start("im-test", broker.mqttUrl());
        uid = UserManager.getInstance().getMyUid();
        assertTrue(uid > 0);

        // Registering comes before IMClient.init so the first ConnectEvent is not posted before
        // anyone listens.
        EventBus.getDefault().register(this);
        IMService.getInstance().setReceiveMessageListener(received::add);
        IMClient.init(RuntimeEnvironment.getApplication());
        assertEquals(BaseOpEvent.Result.SUCCESS, await(ConnectEvent.class).getResult());
    }

    @After
    public void tearDown() {
        // exitApp runs while the broker is still up. sChatSubs is static and is cleared so one
        // test's subscription is not carried into the next.
        IMService.getInstance().exitApp(true);
        EventBus.getDefault().unregister(this);
        TopicSubscriber.sChatSubs = null;
        // Clearing the property and calling changeUrl again points ServiceFactory away from this
        // backend before it stops, as SignedIn.stop does.
        System.clearProperty("imlive.backend.release");
        ServiceFactory.getInstance().changeUrl(UrlType.RELEASE);
        backend.stop();
        broker.stop();
    }

    @Test
    public void chatTopicOfTheSignedInUserDeliversTheBrokersMessage() throws Exception {
        TopicSubscriber.subChatTopic();
        // The subscription has to succeed before publishing, because the broker drops a message
        // that no subscriber is waiting for.
        assertEquals(BaseOpEvent.Result.SUCCESS, await(SubscribeTopicEvent.class).getResult());

        String message = "{\"action\":\"CHAT\",\"data\":{\"payloadType\":\"USER_TEXT\",\"msgId\":5,\"fromUid\":3,"
                + "\"payload\":{\"text\":\"在吗\"}}}";
        // Publishes on the chat topic of the signed-in uid. The listener must hand back the exact
        // JSON text as getData.
        broker.publish("popo/chat/recv/" + uid, message);

        InstantMessage got = received.poll(10, TimeUnit.SECONDS);
        assertNotNull(got);
        assertEquals(message, got.getData());
    }

    @Test
    public void unsubscribedChatTopicDeliversNothingAndIsForgotten() throws Exception {
        TopicSubscriber.subChatTopic();
        await(SubscribeTopicEvent.class);

        TopicSubscriber.unsubChatTopic();
        assertEquals(BaseOpEvent.Result.SUCCESS, await(UnsubscribeTopicEvent.class).getResult());
        // unsubChatTopic also clears the static sChatSubs. After that, 1.5 seconds without a
        // delivery counts as nothing delivered.
        assertNull(TopicSubscriber.sChatSubs);

        broker.publish("popo/chat/recv/" + uid, "{\"action\":\"CHAT\"}");
        assertNull(received.poll(1500, TimeUnit.MILLISECONDS));
    }

    @Test
    public void quittingLeavesTheBroker() throws Exception {
        TopicSubscriber.subChatTopic();
        await(SubscribeTopicEvent.class);

        // As the main screen does when it closes.
        IMClient.quit();
        // After quit the service reports not ready, the broker's message is not delivered, and
        // send returns null instead of a result.
        assertFalse(IMService.getInstance().isServiceReady());
        broker.publish("popo/chat/recv/" + uid, "{\"action\":\"CHAT\"}");
        assertNull(received.poll(1500, TimeUnit.MILLISECONDS));
        assertNull(IMClient.send(new ChatAckTopic(uid), "{\"msgId\":6}"));
    }

    @Test
    public void aLiveTopicThatFailedWhileTheServiceWasDownIsSubscribedOnRestart() throws Exception {
        // As a live screen restored while the IM service is down: its subscribe throws.
        IMClient.quit();
        // Called while IMClient is quit, so this live subscription fails. restartSubLiveTopic, run
        // after a fresh connection, has to subscribe it again.
        TopicSubscriber.subLiveTopic(7);
        IMClient.init(RuntimeEnvironment.getApplication());
        await(ConnectEvent.class);
        try {
            TopicSubscriber.restartSubLiveTopic(7);
            assertEquals(BaseOpEvent.Result.SUCCESS, await(SubscribeTopicEvent.class).getResult());
            broker.publish(new LiveBroadcastTopic(7).getLiteral(), "{\"action\":\"LIVE\"}");
            assertNotNull(received.poll(10, TimeUnit.SECONDS));
        } finally {
            // sLiveSubs is static and is cleared in finally, so a failed assertion does not leave
            // room 7 subscribed for later tests.
            TopicSubscriber.sLiveSubs = null;
        }
    }

    @Test
    public void sendPublishesOnTheBroker() throws Exception {
        ChatAckTopic topic = new ChatAckTopic(uid);
        BlockingQueue<String> seen = new LinkedBlockingQueue<>();
        // A second MQTT client with its own client id plays the server side and subscribes to the
        // ack topic to see what IMClient.send publishes. MemoryPersistence keeps its state off the
        // disk.
        MqttClient server = new MqttClient(broker.mqttUrl(), "server-side-ack", new MemoryPersistence());
        server.connect();
        server.subscribe(topic.getLiteral(), (t, m) -> seen.add(new String(m.getPayload(), StandardCharsets.UTF_8)));

        assertNotNull(IMClient.send(topic, "{\"msgId\":5}"));
        assertEquals("{\"msgId\":5}", seen.poll(10, TimeUnit.SECONDS));

        // An empty message is not sent.
        assertNull(IMClient.send(topic, ""));
        // An empty message makes send return null, and nothing reaches the server-side client
        // within a second.
        assertNull(seen.poll(1000, TimeUnit.MILLISECONDS));
        server.disconnect();
        server.close();
    }
}
