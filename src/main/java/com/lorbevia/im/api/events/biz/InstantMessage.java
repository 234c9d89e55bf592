package com.lorbevia.im.api.events.biz;

import com.lorbevia.im.api.events.BaseEvent;

/**
 * One message payload as text; the trace id is set for messages this client published.
 */
public class InstantMessage extends BaseEvent {
    public final String traceId;
    public final String data;

    public InstantMessage(String data) {
        this(null, data);
    }

    public InstantMessage(String traceId, String data) {
        super("biz_instant_message");
        this.traceId = traceId;
        this.data = data;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getData() {
        return data;
    }
}
