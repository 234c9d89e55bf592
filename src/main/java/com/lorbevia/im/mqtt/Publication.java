package com.lorbevia.im.mqtt;

import com.lorbevia.im.mqtt.protocol.topic.Topic;

import v.a.a.b.a;
import v.b.a.b.a.n_2;

public class Publication {
    public final Topic topic;
    public final n_2 message;
    public final String traceId;

    /**
     * Takes its trace id from a.d(15); pass one explicitly to tie several publications to the same
     * trace.
     */
    public Publication(Topic topic, n_2 message) {
        this(topic, message, a.d(15));
    }

    public Publication(Topic topic, n_2 message, String traceId) {
        this.topic = topic;
        this.message = message;
        this.traceId = traceId;
    }

    public n_2 getMessage() {
        return message;
    }

    public Topic getTopic() {
        return topic;
    }

    public String getTraceId() {
        return traceId;
    }
}
