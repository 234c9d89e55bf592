package com.lorbevia.im.api;

import com.lorbevia.im.api.events.biz.InstantMessage;

/**
 * Receives every payload that passed the filters, on the message processor's thread.
 */
public interface ReceiveMessageListener {
    void receiveMessage(InstantMessage instantMessage);
}
