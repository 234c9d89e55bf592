package com.lorbevia.im.mqtt.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the processing of received messages off the MQTT callback thread, one at a time and in
 * arrival order.
 */
public abstract class BaseMessageProcessor implements MessageProcessor {

    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void submit(Runnable task) {
        executor.submit(task);
    }
}
