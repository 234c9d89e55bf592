/*
 * Stand-in for org.eclipse.paho.android.service.MqttAndroidClient (Paho Android Service), which
 * no Maven registry here serves. The Android client runs the real Paho mqttv3 client inside a
 * bound service; this stand-in runs the same mqttv3 client (MqttAsyncClient) in process, with
 * in-memory persistence, so connect, subscribe, publish, callbacks and automatic reconnect are the
 * library's own. Only the members the app calls are here.
 */
package org.eclipse.paho.android.service;

import android.content.Context;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MqttAndroidClient {

    public final Context context;
    public final MqttAsyncClient client;

    public MqttAndroidClient(Context context, String serverURI, String clientId) {
        this.context = context;
        try {
            this.client = new MqttAsyncClient(serverURI, clientId, new MemoryPersistence());
        } catch (MqttException e) {
            // The Android client declares no checked exception here.
            throw new IllegalArgumentException(e);
        }
    }

    public String getServerURI() {
        return client.getServerURI();
    }

    public void setCallback(MqttCallback callback) {
        client.setCallback(callback);
    }

    public boolean isConnected() {
        return client.isConnected();
    }

    public IMqttToken connect(MqttConnectOptions options, Object userContext, IMqttActionListener callback) throws MqttException {
        return client.connect(options, userContext, callback);
    }

    public IMqttToken disconnect() throws MqttException {
        return client.disconnect();
    }

    /** Releases the client; as on Android, a failure (e.g. still disconnecting) is not thrown. */
    public void close() {
        try {
            client.close();
        } catch (MqttException ignored) {
        }
    }

    /** The Android client unregisters its broadcast receivers here; the stand-in has none. */
    public void unregisterResources() {
    }

    public IMqttDeliveryToken publish(String topic, MqttMessage message, Object userContext, IMqttActionListener callback) throws MqttException {
        return client.publish(topic, message, userContext, callback);
    }

    public IMqttToken subscribe(String[] topics, int[] qos, Object userContext, IMqttActionListener callback) throws MqttException {
        return client.subscribe(topics, qos, userContext, callback);
    }

    public IMqttToken unsubscribe(String[] topics, Object userContext, IMqttActionListener callback) throws MqttException {
        return client.unsubscribe(topics, userContext, callback);
    }
}
