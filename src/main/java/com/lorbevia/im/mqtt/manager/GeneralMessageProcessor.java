/*
 * Hands each incoming MQTT payload to IMService as an instant message unless one of the configured
 * filters claims it; the work is passed to submit from the base processor.
 */
package com.lorbevia.im.mqtt.manager;

import android.util.Log;

import com.lorbevia.im.api.IMService;

import java.util.List;

import com.google.common.base.Predicate;

import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * You can provide some filters base on this processor if somewhere processes the MQTT payload specially.
 */
public class GeneralMessageProcessor extends BaseMessageProcessor {

    public static final String TAG = GeneralMessageProcessor.class.getName();

    public final List<Predicate<String>> filters;

    public GeneralMessageProcessor(List<Predicate<String>> filters) {
        this.filters = filters;
    }

    @Override
    public void process(String iMessage, MqttMessage message) {
        submit(new Runnable() {
            @Override
            public void run() {
                // Decoded with the platform default charset. The first filter returning true stops
                // the loop, and the payload is logged and never posted; with an empty filter list
                // every payload is posted.
                final String payload = new String(message.getPayload());
                for (Predicate<String> filter : filters) {
                    if (filter.apply(payload)) {
                        Log.i(TAG, String.format("Apply filter to payload: %s", payload));
                        return;
                    }
                }
                IMService.getInstance().postInstantMessage(payload);
            }
        });
    }
}
