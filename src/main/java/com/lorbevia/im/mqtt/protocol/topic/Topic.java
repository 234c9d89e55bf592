package com.lorbevia.im.mqtt.protocol.topic;

/**
 * An MQTT topic; the literal is the topic name sent to the broker.
 */
public interface Topic {
    String getLiteral();
}
