/*
 * Posted with the outcome of an unsubscribe request. It holds the subscriptions array passed in,
 * so a listener can match the result to its request.
 */
package com.lorbevia.im.api.events.mqtt;

import com.lorbevia.im.api.events.BaseOpEvent;
import com.lorbevia.im.mqtt.Subscription;

/**
 * Result of unsubscribing these topics.
 */
public final class UnsubscribeTopicEvent extends BaseOpEvent {
    public final Subscription[] subscriptions;

    public UnsubscribeTopicEvent(Subscription[] subscriptions, Result result) {
        super("op_unsubscribe_topic", result);
        this.subscriptions = subscriptions;
    }

    public Subscription[] getSubscriptions() {
        return subscriptions;
    }
}
