package com.lorbevia.im.mqtt;

import com.lorbevia.im.mqtt.protocol.topic.Topic;

/**
 * A topic with the QoS to subscribe it at. Two subscriptions are equal when their topic literal
 * and QoS are.
 */
public class Subscription {
    public final Topic topic;
    public final QoS qos;

    public Subscription(Topic topic, QoS qos) {
        this.topic = topic;
        this.qos = qos;
    }

    public Topic getTopic() {
        return topic;
    }

    public QoS getQos() {
        return qos;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Subscription)) return false;
        Subscription other = (Subscription) o;
        return qos == other.qos && topic.getLiteral().equals(other.topic.getLiteral());
    }

    @Override
    public int hashCode() {
        return 31 * topic.getLiteral().hashCode() + qos.hashCode();
    }

    @Override
    public String toString() {
        return topic.getLiteral() + "(" + qos + ")";
    }
}
