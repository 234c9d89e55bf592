/*
 * Posted with the outcome of a subscribe request. It holds the subscriptions array passed in, so a
 * listener can match the result to its request.
 */
package com.lorbevia.im.api.events.mqtt;

import com.lorbevia.im.api.events.BaseOpEvent;
import com.lorbevia.im.mqtt.Subscription;

/**
 * Result of subscribing these topics.
 */
public final class SubscribeTopicEvent extends BaseOpEvent {
    public final Subscription[] subscriptions;

    public SubscribeTopicEvent(Subscription[] subscriptions, Result result) {
        super("op_subscribe_topic", result);
        this.subscriptions = subscriptions;
    }

    public Subscription[] getSubscriptions() {
        return subscriptions;
    }
}
