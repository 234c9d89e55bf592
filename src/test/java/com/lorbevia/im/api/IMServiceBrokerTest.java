/*
 * Exercises the IM SDK singleton end to end under Robolectric: setUp starts an ImTestBroker,
 * registers an EventBus subscriber and a receive listener, inits IMService with the setting
 * endpoint's URL, then waits for a successful first ConnectEvent. SDK results reach the tests
 * through two queues, Events for connect, state and subscribe events posted on the default
 * EventBus, and received for messages handed to the listener, and tests poll both with timeouts.
 * The subscribe helper waits both for the subscribe event and for the manager's active
 * subscription list, and tearDown exits the service before the broker stops.
 */
package com.lorbevia.im.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbevia.im.ImTestBroker;
import com.lorbevia.im.api.events.BaseOpEvent;
import com.lorbevia.im.api.events.biz.InstantMessage;
import com.lorbevia.im.api.events.connection.ConnStateEvent;
import com.lorbevia.im.api.events.connection.ConnectEvent;
import com.lorbevia.im.api.events.mqtt.SubscribeTopicEvent;
import com.lorbevia.im.api.events.mqtt.UnsubscribeTopicEvent;
import com.lorbevia.im.mqtt.QoS;
import com.lorbevia.im.mqtt.Subscription;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.ULiveOff;
import os.imlive.main.data.im.topic.chat.ChatRecvTopic;
import os.imlive.main.data.im.topic.ulive.ULiveBroadcastTopic;

/**
 * The IM SDK against a real MQTT broker on loopback: the broker URL comes from the IM setting
 * endpoint, the SDK connects, subscribes the app's topics and hands what the broker delivers to
 * the receive listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IMServiceBrokerTest {

    public ImTestBroker server;
    public final Events events = new Events();
    /**
     * Fed by the listener for each delivered message; unbounded, so add never blocks the thread
     * that delivers.
     */
    public final BlockingQueue<InstantMessage> received = new LinkedBlockingQueue<>();

    public static class Events {
        public final BlockingQueue<Object> queue = new LinkedBlockingQueue<>();

        @Subscribe
        public void onConnect(ConnectEvent event) {
            queue.add(event);
        }

        @Subscribe
        public void onConnState(ConnStateEvent event) {
            queue.add(event);
        }

        @Subscribe
        public void onSubscribe(SubscribeTopicEvent event) {
            queue.add(event);
        }

        @Subscribe
        public void onUnsubscribe(UnsubscribeTopicEvent event) {
            queue.add(event);
        }

        @SuppressWarnings("unchecked")
        public <T> T await(Class<T> type) throws InterruptedException {
            // A 20 s deadline checked after each 200 ms poll, so a wait that finds nothing ends
            // after roughly 20 to 20.2 s.
            long end = System.currentTimeMillis() + 20000;
            while (System.currentTimeMillis() < end) {
                Object event = queue.poll(200, TimeUnit.MILLISECONDS);
                if (type.isInstance(event)) {
                    return (T) event;
                }
            }
            throw new AssertionError("no " + type.getSimpleName());
        }
    }

    @Before
    public void setUp() throws Exception {
        server = new ImTestBroker();
        // The broker runs before the endpoint and init, so the first connect finds it.
        server.startBroker();
        String settingUrl = server.startSettingEndpoint();
        // Registered before init so the first ConnectEvent isn't posted before anyone listens for
        // it.
        EventBus.getDefault().register(events);
        IMService.getInstance().setReceiveMessageListener(received::add);

        MqttOpts mqttOpts = new MqttOpts("user-7", "pwd-7", "client-7")
                .setMqttOpTimeout(5L)
                .setKeepAlive(15000L)
                .setConnectTimeout(10 * 1000L);
        // The test learns the outcome of init only from the ConnectEvent awaited below.
        IMService.getInstance().init(ApplicationProvider.getApplicationContext(),
                new ConnOpts(settingUrl).setImSettingMaxFetchRetry(0), mqttOpts, new ProcessOpts());

        ConnectEvent connected = events.await(ConnectEvent.class);
        assertEquals(BaseOpEvent.Result.SUCCESS, connected.getResult());
        assertFalse(connected.isReconnect());
        assertTrue(IMService.getInstance().isServiceReady());
    }

    @After
    public void tearDown() {
        // The SDK singleton is shut down before the subscriber is unregistered and the broker
        // stops, so the next test's init starts from an exited service.
        IMService.getInstance().exitApp(true);
        EventBus.getDefault().unregister(events);
        server.stop();
    }

    public Subscription[] subscribe(com.lorbevia.im.mqtt.protocol.topic.Topic topic) throws InterruptedException {
        // One AT_MOST_ONCE subscription; the same array is returned so a test can unsubscribe
        // exactly it.
        Subscription[] subs = {new Subscription(topic, QoS.AT_MOST_ONCE)};
        IMService.getInstance().generalSubscribe(subs);
        assertEquals(BaseOpEvent.Result.SUCCESS, events.await(SubscribeTopicEvent.class).getResult());
        // The manager records the subscription from Paho's action callback, which may run just
        // after the token completes.
        long end = System.currentTimeMillis() + 5000;
        // Polls every 20 ms for at most 5 s; if the list stays empty the loop just ends and the
        // caller's later checks fail instead.
        while (IMService.getInstance().manager.getCurrentActiveSubscriptions().length == 0
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        return subs;
    }

    @Test
    public void chatMessageOnTheBrokerReachesTheListener() throws Exception {
        subscribe(new ChatRecvTopic(7));
        String message = "{\"action\":\"CHAT\",\"data\":{\"payloadType\":\"USER_TEXT\",\"msgId\":11,\"fromUid\":3,"
                + "\"payload\":{\"text\":\"你好\"}}}";

        // This test expects popo/chat/recv/7 to be the topic that ChatRecvTopic(7) subscribes.
        server.publish("popo/chat/recv/7", message);

        InstantMessage got = received.poll(10, TimeUnit.SECONDS);
        assertNotNull(got);
        // The listener must get the raw payload text unchanged, non-ASCII text included.
        assertEquals(message, got.getData());
    }

    @Test
    public void roomTopicPayloadParsesIntoItsPayloadClass() throws Exception {
        subscribe(new ULiveBroadcastTopic(42));
        // This test expects popo/ulive/42/bcast to be the topic that ULiveBroadcastTopic(42)
        // subscribes.
        server.publish("popo/ulive/42/bcast", "{\"action\":\"ULIVE\",\"data\":{\"payloadType\":\"ULIVE_OFF\",\"liveUid\":42,"
                + "\"excludes\":[5],\"payload\":{\"anchorUuid\":42,\"content\":\"主播已下播\",\"diamondCount\":300,"
                + "\"offline\":false,\"startTime\":1000,\"stopTime\":2000,\"duringFight\":true}}}");

        InstantMessage got = received.poll(10, TimeUnit.SECONDS);
        assertNotNull(got);
        // Only the inner data object goes to Gson, and the TypeToken keeps the generic payload
        // type so it becomes a ULiveOff.
        String data = new JSONObject(got.getData()).getJSONObject("data").toString();
        PayloadWrapper<ULiveOff> wrapper = new Gson().fromJson(data, new TypeToken<PayloadWrapper<ULiveOff>>() {
        }.getType());
        assertEquals(PayloadType.ULIVE_OFF, wrapper.getPayloadType());
        assertEquals(42L, wrapper.getLiveUid());
        assertTrue(wrapper.getExcludes().contains(5L));
        assertEquals("主播已下播", wrapper.getPayload().getContent());
        assertEquals(300L, wrapper.getPayload().getDiamondCount());
        assertTrue(wrapper.getPayload().getDuringFight());
    }

    @Test
    public void unsubscribedTopicDeliversNothingAndIsForgotten() throws Exception {
        Subscription[] subs = subscribe(new ChatRecvTopic(8));

        IMService.getInstance().generalUnsubscribe(subs);
        assertEquals(BaseOpEvent.Result.SUCCESS, events.await(UnsubscribeTopicEvent.class).getResult());
        // Unlike subscribe, this checks at once: the list must already be empty when the
        // unsubscribe event has been seen.
        assertEquals(0, IMService.getInstance().manager.getCurrentActiveSubscriptions().length);

        server.publish("popo/chat/recv/8", "{\"action\":\"CHAT\"}");
        // 1.5 s with no message is taken as nothing delivered.
        assertNull(received.poll(1500, TimeUnit.MILLISECONDS));
    }

    @Test
    public void unsubscribeOfNothingIsRefused() {
        try {
            // The empty array must throw IllegalArgumentException on the calling thread; the
            // AssertionError on the next line is not caught, so getting there fails the test.
            IMService.getInstance().generalUnsubscribe(new Subscription[0]);
            throw new AssertionError("empty unsubscribe accepted");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void reconnectAfterBrokerRestartResubscribes() throws Exception {
        subscribe(new ChatRecvTopic(9));

        // The SDK loses its connection, and the restarted broker will hold no subscription for
        // topic 9.
        server.stopBroker();
        // await drops any other events queued before the state event.
        assertEquals(ConnStateEvent.State.CORRUPTED, events.await(ConnStateEvent.class).getState());

        // Same port, since mqttPort is fixed, so the SDK's reconnect reaches the new broker.
        server.startBroker();
        ConnectEvent reconnected = events.await(ConnectEvent.class);
        assertEquals(BaseOpEvent.Result.SUCCESS, reconnected.getResult());
        assertTrue(reconnected.isReconnect());
        ConnStateEvent state = events.await(ConnStateEvent.class);
        assertEquals(ConnStateEvent.State.CONNECTED, state.getState());
        assertTrue(state.isReconnect());

        // The broker lost the subscription with its restart; the SDK asked for it again.
        Thread.sleep(500);
        server.publish("popo/chat/recv/9", "{\"action\":\"CHAT\",\"n\":2}");
        InstantMessage got = received.poll(10, TimeUnit.SECONDS);
        assertNotNull(got);
        assertEquals("{\"action\":\"CHAT\",\"n\":2}", got.getData());
    }

    @Test
    public void unreachableSettingEndpointReportsConnectFailure() throws Exception {
        // Undoes setUp's successful init and empties the queue, so the ConnectEvent awaited below
        // comes from the new init.
        IMService.getInstance().exitApp(true);
        events.queue.clear();
        int closedPort;
        // The port is freed as the socket closes, so the setting fetch finds nothing listening
        // there.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        IMService.getInstance().init(ApplicationProvider.getApplicationContext(),
                new ConnOpts("http://127.0.0.1:" + closedPort + "/im/get/url").setImSettingMaxFetchRetry(0),
                new MqttOpts("u", "p", "c"), new ProcessOpts());

        ConnectEvent failed = events.await(ConnectEvent.class);
        assertEquals(BaseOpEvent.Result.FAIL, failed.getResult());
        assertFalse(IMService.getInstance().isServiceReady());
    }
}
