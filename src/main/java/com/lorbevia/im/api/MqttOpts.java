/*
 * Holds the options for one MQTT connection: the credentials, fixed at construction, and mutable
 * session, timing and last-will fields with chained setters and plain getters. The units differ:
 * keepAlive and connectTimeout are in milliseconds, while opTimeout is in seconds and
 * getOpTimeoutMs converts it.
 */
package com.lorbevia.im.api;

import com.lorbevia.im.mqtt.QoS;
import com.lorbevia.im.mqtt.protocol.topic.Topic;

/**
 * MQTT 连接参数：账号、会话、超时与遗嘱消息。
 */
public final class MqttOpts {
    public final String username;
    public final String password;
    public final String clientId;

    /**
     * A clean session is the default unless this field is set to false.
     */
    public boolean cleanSession = true;
    /**
     * Milliseconds, as MqttManager divides it by 1000.
     */
    public long keepAlive;
    /**
     * Milliseconds, as MqttManager divides it by 1000.
     */
    public long connectTimeout;
    /**
     * Seconds, given through setMqttOpTimeout.
     */
    public long opTimeout;

    /**
     * The last-will fields have no setters and are assigned directly. The will QoS defaults to
     * AT_MOST_ONCE.
     */
    public Topic lastWillTopic;
    public byte[] lastWillPayload;
    public QoS lastWillQoS = QoS.AT_MOST_ONCE;
    public boolean lastWillRetain;

    public MqttOpts(String username, String password, String clientId) {
        this.username = username;
        this.password = password;
        this.clientId = clientId;
    }

    /**
     * The argument is in seconds, not milliseconds, unlike the other two timeout setters.
     */
    public MqttOpts setMqttOpTimeout(long seconds) {
        this.opTimeout = seconds;
        return this;
    }

    public MqttOpts setKeepAlive(long keepAliveMs) {
        this.keepAlive = keepAliveMs;
        return this;
    }

    public MqttOpts setConnectTimeout(long connectTimeoutMs) {
        this.connectTimeout = connectTimeoutMs;
        return this;
    }

    /**
     * Converts seconds to milliseconds; for example, an opTimeout of 30 gives 30000.
     */
    public long getOpTimeoutMs() {
        return opTimeout * 1000L;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getClientId() {
        return clientId;
    }

    public boolean isCleanSession() {
        return cleanSession;
    }

    public long getKeepAlive() {
        return keepAlive;
    }

    public long getConnectTimeout() {
        return connectTimeout;
    }

    public Topic getLastWillTopic() {
        return lastWillTopic;
    }

    /**
     * Returns the stored array itself, so changes to it also change these options.
     */
    public byte[] getLastWillPayload() {
        return lastWillPayload;
    }

    public QoS getLastWillQoS() {
        return lastWillQoS;
    }

    public boolean isLastWillRetain() {
        return lastWillRetain;
    }
}
