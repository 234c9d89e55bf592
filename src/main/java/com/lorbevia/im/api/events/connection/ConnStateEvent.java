/*
 * Event carrying the server connection state plus a flag telling whether it followed an earlier
 * break; both constructors pass the same event name to BaseEvent.
 */
package com.lorbevia.im.api.events.connection;

import com.lorbevia.im.api.events.BaseEvent;

public class ConnStateEvent extends BaseEvent {
    public final State state;
    // true if connection was break previous.
    public final boolean reconnect;

    public ConnStateEvent(State state, boolean reconnect) {
        super("state_server_connection");
        this.state = state;
        this.reconnect = reconnect;
    }

    /**
     * Shorthand for a state change that is not a reconnect: reconnect is fixed to false.
     */
    public ConnStateEvent(State state) {
        super("state_server_connection");
        this.state = state;
        this.reconnect = false;
    }

    public State getState() {
        return state;
    }

    public boolean isReconnect() {
        return reconnect;
    }

    public enum State {
        CONNECTED,
        DISCONNECTED,
        CORRUPTED
    }
}
