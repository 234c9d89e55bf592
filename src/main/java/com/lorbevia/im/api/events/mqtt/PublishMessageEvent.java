package com.lorbevia.im.api.events.mqtt;

import com.lorbevia.im.api.events.BaseOpEvent;

/**
 * Result of publishing the message with this trace id.
 */
public final class PublishMessageEvent extends BaseOpEvent {
    public final String msgTraceId;

    public PublishMessageEvent(String msgTraceId, Result result) {
        super("op_publish_message", result);
        this.msgTraceId = msgTraceId;
    }

    public String getMsgTraceId() {
        return msgTraceId;
    }
}
