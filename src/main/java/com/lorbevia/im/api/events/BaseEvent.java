package com.lorbevia.im.api.events;

/**
 * An event of the IM SDK, posted on the default EventBus.
 */
public class BaseEvent {
    public final String name;

    public BaseEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
