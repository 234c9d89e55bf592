/*
 * Reports the result of a connect operation to the server, whether it was a reconnect, and
 * optionally the MQTT exception behind a failure.
 */
package com.lorbevia.im.api.events.connection;

import com.lorbevia.im.api.events.BaseOpEvent;

import com.google.common.base.Optional;

import org.eclipse.paho.client.mqttv3.MqttException;

/**
 * Connection operation event.
 */
public final class ConnectEvent extends BaseOpEvent {
    public final boolean reconnect;
    /**
     * Left null by both constructors; only setException or direct assignment fills it, so callers
     * attach the cause after construction.
     */
    public MqttException t;

    public ConnectEvent(Result result, boolean reconnect) {
        super("op_connect_server", result);
        this.reconnect = reconnect;
    }

    public ConnectEvent(Result result) {
        super("op_connect_server", result);
        this.reconnect = false;
    }

    /**
     * Absent unless an exception has been set.
     */
    public Optional<MqttException> getException() {
        return Optional.fromNullable(this.t);
    }

    public boolean isReconnect() {
        return reconnect;
    }

    public void setException(MqttException t) {
        this.t = t;
    }
}
