package com.lorbevia.im.mqtt.manager;

import v.b.a.b.a.n_2;

public interface MessageProcessor {
    /**
     * Called by MessageProcessorManager.dispatchMessage for each received message, with its topic.
     */
    void process(String topic, n_2 message);
}
