/*
 * Receives each incoming MQTT message together with its topic.
 */
package com.lorbevia.im.mqtt.manager;

import org.eclipse.paho.client.mqttv3.MqttMessage;

public interface MessageProcessor {
    void process(String topic, MqttMessage message);
}
