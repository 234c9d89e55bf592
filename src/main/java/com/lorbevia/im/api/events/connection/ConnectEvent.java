package com.lorbevia.im.api.events.connection;

import com.lorbevia.im.api.events.BaseOpEvent;

import l.m.b.a.e_2;

import v.b.a.b.a.m_2;

/**
 * Connection operation event.
 */
public final class ConnectEvent extends BaseOpEvent {
    public final boolean reconnect;
    public m_2 t;

    public ConnectEvent(Result result, boolean reconnect) {
        super("op_connect_server", result);
        this.reconnect = reconnect;
    }

    /**
     * Same op name as the other constructor; reconnect defaults to false.
     */
    public ConnectEvent(Result result) {
        super("op_connect_server", result);
        this.reconnect = false;
    }

    /**
     * Absent unless an exception has been set.
     */
    public e_2<m_2> getException() {
        return e_2.b(this.t);
    }

    public boolean isReconnect() {
        return reconnect;
    }

    /**
     * The exception is not a constructor argument, so set it before the event is posted or
     * getException reports none.
     */
    public void setException(m_2 t) {
        this.t = t;
    }
}
