/*
 * Process-wide holder of one GeneralMessageProcessor, which logs each incoming MQTT message and
 * forwards it with its topic.
 */
package com.lorbevia.im.mqtt.manager;

import java.util.List;

import com.google.common.base.Predicate;

import org.eclipse.paho.client.mqttv3.MqttMessage;

import app.util.LogUtil;

/**
 * Simple message processor manager.
 */
public class MessageProcessorManager {

    public final static String TAG = "mqtt" + MessageProcessorManager.class.getName();

    public final MessageProcessor processor;

    public static volatile MessageProcessorManager instance;

    public MessageProcessorManager(List<Predicate<String>> filters) {
        this.processor = new GeneralMessageProcessor(filters);
    }

    /**
     * Double-checked locking on the volatile field: only the filters from the first call are used,
     * and later calls get the same instance whatever filters they pass.
     */
    public static MessageProcessorManager getInstance(List<Predicate<String>> filters) {
        if (instance == null) {
            synchronized (MessageProcessorManager.class) {
                if (instance == null) {
                    instance = new MessageProcessorManager(filters);
                }
            }
        }
        return instance;
    }

    public void dispatchMessage(String topic, MqttMessage message) {
        LogUtil.logInfoTagged(TAG, "Receive message, topic: "+topic+", message: "+new String(message.getPayload())+", qos: "+message.getQos());
        // Exceptions thrown by process are logged at verbose level and not rethrown, so one bad
        // message does not reach the caller.
        try {
            processor.process(topic, message);
        } catch (Exception e) {
            LogUtil.logVerboseWithTag(TAG, "Processor raised error while processing topic: "+topic+", payload: "+new String(message.getPayload())+", e: "+e.toString());
        }
    }
}
