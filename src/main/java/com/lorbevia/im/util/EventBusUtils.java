/*
 * Static helpers that build each SDK event and post it on EventBus.getDefault(). Subscribers
 * receive connect results, connection-state changes, publish, subscribe and unsubscribe outcomes,
 * and traceable messages as typed objects.
 */
package com.lorbevia.im.util;

import com.lorbevia.im.api.events.BaseOpEvent;
import com.lorbevia.im.api.events.biz.InstantMessage;
import com.lorbevia.im.api.events.connection.ConnStateEvent;
import com.lorbevia.im.api.events.connection.ConnectEvent;
import com.lorbevia.im.api.events.mqtt.PublishMessageEvent;
import com.lorbevia.im.api.events.mqtt.SubscribeTopicEvent;
import com.lorbevia.im.api.events.mqtt.UnsubscribeTopicEvent;
import com.lorbevia.im.mqtt.Publication;
import com.lorbevia.im.mqtt.Subscription;

import org.eclipse.paho.client.mqttv3.MqttException;
import org.greenrobot.eventbus.EventBus;

/**
 * Posts the IM SDK's events on the default EventBus.
 */
public final class EventBusUtils {

    /**
     * The private constructor prevents instances, since every member is static.
     */
    private EventBusUtils() {
    }

    /**
     * The reconnect flag lets listeners tell a first connect from an automatic reconnect.
     */
    public static void postConnectSuccessEvent(boolean reconnect) {
        EventBus.getDefault().post(new ConnectEvent(BaseOpEvent.Result.SUCCESS, reconnect));
    }

    public static void postConnectFailEvent() {
        EventBus.getDefault().post(new ConnectEvent(BaseOpEvent.Result.FAIL));
    }

    /**
     * Same as the no-argument version, but it attaches the MqttException through setException so
     * listeners can read the cause.
     */
    public static void postConnectFailEvent(MqttException e) {
        ConnectEvent event = new ConnectEvent(BaseOpEvent.Result.FAIL);
        event.setException(e);
        EventBus.getDefault().post(event);
    }

    /**
     * A failed disconnect has no event subclass. It is a plain BaseOpEvent named
     * "op_disconnect_server", so listeners must check the name.
     */
    public static void postDisconnectFailEvent() {
        EventBus.getDefault().post(new BaseOpEvent("op_disconnect_server", BaseOpEvent.Result.FAIL));
    }

    /**
     * ConnStateEvent reports the state of the link, while ConnectEvent reports the result of a
     * connect operation.
     */
    public static void postConnectedEvent(boolean reconnect) {
        EventBus.getDefault().post(new ConnStateEvent(ConnStateEvent.State.CONNECTED, reconnect));
    }

    public static void postDisconnectedEvent() {
        EventBus.getDefault().post(new ConnStateEvent(ConnStateEvent.State.DISCONNECTED));
    }

    public static void postConnCorruptedEvent() {
        EventBus.getDefault().post(new ConnStateEvent(ConnStateEvent.State.CORRUPTED));
    }

    /**
     * Forwards only the publication's trace id; the event carries nothing else from the
     * publication.
     */
    public static void postPublishMessageEvent(Publication publication, BaseOpEvent.Result result) {
        postPublishMessageEvent(publication.getTraceId(), result);
    }

    public static void postPublishMessageEvent(String msgTraceId, BaseOpEvent.Result result) {
        EventBus.getDefault().post(new PublishMessageEvent(msgTraceId, result));
    }

    public static void postSubscribeTopicEvent(Subscription[] subscriptions, BaseOpEvent.Result result) {
        EventBus.getDefault().post(new SubscribeTopicEvent(subscriptions, result));
    }

    public static void postUnsubscribeTopicEvent(Subscription[] subscriptions, BaseOpEvent.Result result) {
        EventBus.getDefault().post(new UnsubscribeTopicEvent(subscriptions, result));
    }

    /**
     * Unlike InstantMessage(data), which leaves the trace id null, this version sets it so the
     * sender can match its own message.
     */
    public static void postTraceableInstantMessage(String traceId, String data) {
        EventBus.getDefault().post(new InstantMessage(traceId, data));
    }
}
