/*
 * Holds one MqttAndroidClient per manager and sends connect, disconnect, publish, subscribe and
 * unsubscribe through it. Each returns the Paho token wrapped in a Guava Optional, which is absent
 * when the call is skipped or throws. Results arrive later through action listeners that log and
 * post events on the event bus. The active-subscription set is shared state: subscribe adds to it
 * only once the broker confirms, unsubscribe removes from it up front, and the nested callback
 * replays the whole set after an automatic reconnect. connect must run first, because publish,
 * subscribe and unsubscribe throw IllegalStateException while no client exists.
 */
package com.lorbevia.im.mqtt.manager;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lorbevia.im.api.MqttOpts;
import com.lorbevia.im.api.ProcessOpts;
import com.lorbevia.im.api.events.BaseOpEvent;
import com.lorbevia.im.mqtt.Publication;
import com.lorbevia.im.mqtt.Subscription;
import com.lorbevia.im.util.EventBusUtils;

import app.util.LogUtil;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import com.google.common.base.Optional;
import com.google.common.base.Predicate;

import org.eclipse.paho.android.service.MqttAndroidClient;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * A wrapper of MqttAndroidClient,
 * useful to do reconnection, re-subscription
 */
public class MqttManager {

    /**
     * The prefix has no separator, so the tag reads
     * "mqttcom.lorbevia.im.mqtt.manager.MqttManager".
     */
    public static final String TAG = "mqtt" + MqttManager.class.getName();

    /**
     * Broker URI, passed unchanged to every client that connect creates.
     */
    public String uri;

    /**
     * Subscriptions the broker has acknowledged, which connectComplete replays on reconnect.
     * Copy-on-write lets listener threads add entries while a reconnect iterates a snapshot, and
     * as a set it does not store a subscription twice, judged by Subscription's equals.
     */
    public CopyOnWriteArraySet<Subscription> currentActiveSubscriptions = new CopyOnWriteArraySet<>();

    public MqttOpts mqttOpts;

    /**
     * Null until the first connect, then replaced on every connect.
     */
    public MqttAndroidClient mqttClient;

    public MqttManager(String uri, @NonNull MqttOpts mqttOpts) {
        this.uri = uri;
        this.mqttOpts = mqttOpts;
    }

    /**
     * Called only from subscribe's onSuccess listener.
     */
    private void addSubscriptions(Subscription[] subscriptions) {
        currentActiveSubscriptions.addAll(Arrays.asList(subscriptions));
    }

    /**
     * Runs before the unsubscribe request is sent, so the subscriptions leave the replay set even
     * if the broker later rejects the request.
     */
    private void removeSubscriptions(Subscription[] subscriptions) {
        currentActiveSubscriptions.removeAll(Arrays.asList(subscriptions));
    }

    /**
     * Each call releases any previous client, then builds a new one. Automatic reconnect
     * reports back through connectComplete with reconnect set to true.
     */
    public Optional<IMqttToken> connect(Context context, ProcessOpts processOpts) {
        // The old client is asked to disconnect, then closed and its Android service resources
        // unregistered, so only one client stays bound. A disconnect error is logged and the
        // teardown still continues.
        if (mqttClient != null) {
            try {
                mqttClient.disconnect();
            } catch (MqttException e) {
                LogUtil.logWarning(TAG, "Previous client disconnect error=" + e.toString());
            }
            mqttClient.close();
            mqttClient.unregisterResources();
        }
        mqttClient = new MqttAndroidClient(context, uri, mqttOpts.getClientId());

        MqttConnectOptions options = new MqttConnectOptions();
        options.setUserName(mqttOpts.getUsername());
        // A null password in the options would throw NullPointerException here, so MqttOpts must
        // supply one.
        options.setPassword(mqttOpts.getPassword().toCharArray());
        // After a lost connection Paho retries on its own and then calls connectComplete with
        // reconnect true, which re-subscribes the stored set.
        options.setAutomaticReconnect(true);
        options.setCleanSession(mqttOpts.isCleanSession());
        // Both option values are in milliseconds and are divided by 1000 to give the seconds Paho
        // expects, so 60000 becomes 60. Anything under 1000 becomes 0, which Paho reads as no
        // keep-alive or no connect timeout.
        options.setKeepAliveInterval((int) mqttOpts.getKeepAlive() / 1000);
        options.setConnectionTimeout((int) (mqttOpts.getConnectTimeout() / 1000));
        // The will is set only when both topic and payload are present, and in that case the
        // last-will QoS must be non-null as well.
        if (mqttOpts.getLastWillTopic() != null && mqttOpts.getLastWillPayload() != null) {
            byte[] lastWillPayload = mqttOpts.getLastWillPayload();
            final String literalTopic = mqttOpts.getLastWillTopic().getLiteral();
            final int qos = mqttOpts.getLastWillQoS().value;
            final boolean retained = mqttOpts.isLastWillRetain();
            options.setWill(literalTopic, lastWillPayload, qos, retained);
        }

        // The callback is installed before connecting so that the first connectComplete and any
        // early message are delivered. The filters from processOpts are used for message dispatch.
        mqttClient.setCallback(new InternalMqttCallImpl(this, processOpts.getFilters()));
        final IMqttToken token;
        try {
            // Success posts nothing here, because connectComplete posts the connected events.
            token = mqttClient.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    if (exception instanceof MqttException) {
                        MqttException mqttException = (MqttException) exception;
                        if (mqttException.getReasonCode() == 32110
                                || mqttException.getReasonCode() == 32100) {
                            // Connect already in progress or client already connected: not treated as a failure.
                            LogUtil.logWarning(
                                    TAG,
                                    "connect onFailure reasonCode=" + mqttException.getReasonCode()
                                            + " exception="
                                            + (exception != null ? exception.toString() : "null"));
                            return;
                        }
                    }

                    // Any other failure posts a connection-corrupted event, then a connect-fail
                    // event that carries the MqttException when there is one.
                    LogUtil.logErrorWithTag(TAG, "Fail to connect to IM server exception="
                            + (exception != null ? exception.toString() : "null"));
                    EventBusUtils.postConnCorruptedEvent();
                    if (exception instanceof MqttException) {
                        EventBusUtils.postConnectFailEvent((MqttException) exception);
                    } else {
                        EventBusUtils.postConnectFailEvent();
                    }
                }
            });
        } catch (MqttException e) {
            // A synchronous throw posts only the connect-fail event, with no corrupted event, and
            // returns absent.
            LogUtil.logErrorWithTag(TAG, "Connection error" + e.toString());
            EventBusUtils.postConnectFailEvent(e);
            return Optional.fromNullable(null);
        }

        return Optional.fromNullable(token);
    }

    public Optional<IMqttToken> disconnect() {
        if (mqttClient == null) {
            LogUtil.logWarning(TAG, "Aborting mqtt disconnection, no initialized mqtt client.");
            return Optional.absent();
        }

        // If the client is not connected, the method returns absent without posting any event.
        if (!mqttClient.isConnected()) {
            LogUtil.logWarning(TAG, "Aborting mqtt disconnection, connection has been closed");
            return Optional.absent();
        }

        final IMqttToken token;
        try {
            // No listener is attached, so only the returned token tells when the disconnect
            // completes.
            token = mqttClient.disconnect();
        } catch (MqttException e) {
            LogUtil.logErrorWithTag(TAG, "Disconnection error" + e.toString());
            // Only a synchronous failure posts an event here.
            EventBusUtils.postDisconnectFailEvent();
            return Optional.fromNullable(null);
        }

        return Optional.fromNullable(token);
    }

    public Subscription[] getCurrentActiveSubscriptions() {
        // Returns a snapshot array, so later changes to the set do not show in it.
        return currentActiveSubscriptions.toArray(new Subscription[]{});
    }

    public Optional<IMqttToken> publish(final Publication publication) {
        if (mqttClient == null) {
            final String err = "MQTT client not initialized";
            LogUtil.logErrorWithTag(TAG, "publish failed, mqtt client is not initialized");
            throw new IllegalStateException(err);
        }

        if (publication == null) {
            final String err = "MQTT publication is empty";
            LogUtil.logErrorWithTag(TAG, "publish failed, publication is empty");
            throw new IllegalArgumentException(err);
        }

        // The token stays null if publish throws, so the caller gets absent and no publish event
        // is posted in that case.
        IMqttToken token = null;

        try {
            token = mqttClient.publish(publication.getTopic().getLiteral(), publication.getMessage(), null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    // The payload bytes are decoded with the platform default charset purely for
                    // the log line.
                    LogUtil.logInfoWithTag(TAG, "Publish message successfully, "
                            + "topic: " + publication.getTopic().getLiteral() + ", "
                            + "message: " + new String(publication.getMessage().getPayload()));
                    EventBusUtils.postPublishMessageEvent(publication, BaseOpEvent.Result.SUCCESS);
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    LogUtil.logErrorWithTag(TAG, "Fail to publish message to topic: "
                            + publication.getTopic().getLiteral() + ", "
                            + "message: " + new String(publication.getMessage().getPayload())
                            + " exception=" + (exception == null ? "null" : exception.toString()));
                    EventBusUtils.postPublishMessageEvent(publication, BaseOpEvent.Result.FAIL);
                }
            });
        } catch (MqttException e) {
            LogUtil.logErrorWithTag(TAG, "Publish message error=" + e.toString());
        }

        return Optional.fromNullable(token);
    }

    /**
     * This method is to provide a unified place for subscribe topics, all subscriptions goes here.
     */
    public Optional<IMqttToken> subscribe(final Subscription[] subscriptions) {
        if (mqttClient == null) {
            final String err = "MQTT client not initialized";
            LogUtil.logErrorWithTag(TAG, "Subscribe failed, mqtt client is not initialized");
            throw new IllegalStateException(err);
        }

        // An empty or null array returns absent with a warning, whereas unsubscribe throws
        // IllegalArgumentException for the same input.
        if (subscriptions == null || subscriptions.length <= 0) {
            LogUtil.logWarning(TAG, "Subscribe failed, subscriptions is empty, aborting");
            return Optional.absent();
        }

        final String[] topics = new String[subscriptions.length];
        final int[] qos = new int[subscriptions.length];

        // The two arrays are parallel: topics[i] and qos[i] come from the same subscription, so
        // two subscriptions give two arrays of length 2.
        for (int i = 0; i < subscriptions.length; i++) {
            Subscription topic = subscriptions[i];
            topics[i] = topic.getTopic().getLiteral();
            qos[i] = topic.getQos().value;
        }

        IMqttToken token = null;
        try {
            token = mqttClient.subscribe(topics, qos, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    LogUtil.logInfoWithTag(TAG,
                            "Subscribe topics successfully, topics: "
                                    + Arrays.toString(topics) + " qos: " + Arrays.toString(qos));
                    // Stored only on success, so a failed subscription is neither kept nor retried
                    // on reconnect.
                    addSubscriptions(subscriptions);
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    LogUtil.logErrorWithTag(TAG,
                            "Fail to subscribe topics, topics: "
                                    + Arrays.toString(topics) + " qos: " + Arrays.toString(qos)
                                    + " exception: " + (exception == null ? "null" : exception.toString()));
                }
            });
        } catch (MqttException e) {
            // A synchronous failure is only logged, posts no event, and returns absent.
            LogUtil.logErrorWithTag(TAG, "Subscribe topics error: " + e.toString());
        }

        return Optional.fromNullable(token);
    }

    public Optional<IMqttToken> unsubscribe(final Subscription[] subscriptions) {
        if (mqttClient == null) {
            final String err = "MQTT client not initialized";
            LogUtil.logErrorWithTag(TAG, "Unsubscribe failed, mqtt client is not initialized");
            throw new IllegalStateException(err);
        }

        if (subscriptions == null || subscriptions.length <= 0) {
            final String err = "MQTT subscriptions is empty";
            LogUtil.logErrorWithTag(TAG, "Unsubscribe failed, subscriptions is empty.");
            throw new IllegalArgumentException(err);
        }

        removeSubscriptions(subscriptions);
        final String[] topics = new String[subscriptions.length];

        // Only the topic literals are sent, because MQTT unsubscribe takes no QoS.
        for (int i = 0; i < subscriptions.length; i++) {
            Subscription subscription = subscriptions[i];
            topics[i] = subscription.getTopic().getLiteral();
        }

        IMqttToken token = null;
        try {
            token = mqttClient.unsubscribe(topics, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    LogUtil.logInfoWithTag(TAG,
                            "Unsubscribe topics successfully, " + "topics=" + Arrays.toString(topics));
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    LogUtil.logErrorWithTag(TAG,
                            "Fail to unsubscribe, topics=" + Arrays.toString(topics) + "exception="
                                    + (exception == null ? "null" : exception.toString()));
                }
            });
        } catch (MqttException e) {
            LogUtil.logErrorWithTag(TAG, "Unsubscribe topics error=" + e.toString());
        }

        return Optional.fromNullable(token);
    }

    /**
     * Paho callback bound to one manager: it re-subscribes after a reconnect, posts connection
     * events, and passes inbound messages to MessageProcessorManager.
     */
    public static class InternalMqttCallImpl implements MqttCallbackExtended {

        public static final String TAG = InternalMqttCallImpl.class.getName();

        /**
         * The same list is handed to MessageProcessorManager on every arriving message.
         */
        public final List<Predicate<String>> filters;

        public final MqttManager manager;

        public InternalMqttCallImpl(final MqttManager manager, List<Predicate<String>> filters) {
            this.manager = manager;
            this.filters = filters;
        }

        @Override
        public void connectComplete(boolean reconnect, String serverURI) {
            if (reconnect) {
                LogUtil.logInfoWithTag(TAG, "Re-connected to server=" + serverURI);
                // With a clean session the broker has dropped the old subscriptions, so the stored
                // set is sent again. Success re-adds the same entries, which the set does not
                // duplicate.
                manager.subscribe(manager.getCurrentActiveSubscriptions());
            } else {
                LogUtil.logInfoWithTag(TAG, "Connected to server=" + serverURI);
            }

            // Both events are posted for the initial connection and for reconnects alike, with the
            // flag telling them apart.
            EventBusUtils.postConnectSuccessEvent(reconnect);
            EventBusUtils.postConnectedEvent(reconnect);
        }

        @Override
        public void connectionLost(Throwable cause) {
            // A non-null cause posts a connection-corrupted event, and a null cause posts a plain
            // disconnected event.
            if (cause != null) {
                LogUtil.logWarning(TAG, "Connection lost cause=" + (cause == null ? "null" : cause.toString()));
                EventBusUtils.postConnCorruptedEvent();
            } else {
                EventBusUtils.postDisconnectedEvent();
            }
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) throws Exception {
            // Hand the inbound message to the processors, applying the configured filters.
            MessageProcessorManager.getInstance(filters).dispatchMessage(topic, message);
        }

        /**
         * Publish results are reported through the listener in publish instead.
         */
        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
            // Ignore.
        }

    }

}
