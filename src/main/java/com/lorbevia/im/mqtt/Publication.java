/*
 * Holds the topic, the MQTT message to send there and a trace id, which ModuleManager.publish and
 * the publish callbacks pass around together.
 */
package com.lorbevia.im.mqtt;

import com.lorbevia.im.mqtt.protocol.topic.Topic;

import org.apache.commons.lang3.RandomStringUtils;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class Publication {
    public final Topic topic;
    public final MqttMessage message;
    public final String traceId;

    /**
     * Takes its trace id from RandomStringUtils.randomAlphanumeric(15); pass one explicitly to tie several publications to the same
     * trace.
     */
    public Publication(Topic topic, MqttMessage message) {
        this(topic, message, RandomStringUtils.randomAlphanumeric(15));
    }

    /**
     * All three values are stored as given, with no null checks; the message is kept by reference,
     * so later changes to it show through.
     */
    public Publication(Topic topic, MqttMessage message, String traceId) {
        this.topic = topic;
        this.message = message;
        this.traceId = traceId;
    }

    public MqttMessage getMessage() {
        return message;
    }

    public Topic getTopic() {
        return topic;
    }

    public String getTraceId() {
        return traceId;
    }
}
