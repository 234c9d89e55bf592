package com.lorbevia.im.api.events;

/**
 * The outcome of one operation (connect, disconnect, publish, subscribe, unsubscribe).
 */
public class BaseOpEvent extends BaseEvent {
    public final Result result;

    public BaseOpEvent(String name, Result result) {
        super(name);
        this.result = result;
    }

    public Result getResult() {
        return result;
    }

    public enum Result {
        SUCCESS,
        FAIL
    }
}
