package com.lorbevia.im.mqtt.manager;

import android.util.Log;

import com.lorbevia.im.api.IMService;

import java.util.List;

import l.m.b.a.i_2;

import v.b.a.b.a.n_2;

/**
 * You can provide some filters base on this processor if somewhere processes the MQTT payload specially.
 */
public class GeneralMessageProcessor extends BaseMessageProcessor {

    public static final String TAG = GeneralMessageProcessor.class.getName();

    public final List<i_2<String>> filters;

    public GeneralMessageProcessor(List<i_2<String>> filters) {
        this.filters = filters;
    }

    @Override
    public void process(String iMessage, n_2 message) {
        // Filters are tried in list order inside the submitted task. The first that returns true
        // consumes the payload, which then never reaches IMService. An empty list forwards
        // everything.
        submit(new Runnable() {
            @Override
            public void run() {
                // Bytes are decoded with the platform default charset.
                final String payload = new String(message.b());
                for (i_2<String> filter : filters) {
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
