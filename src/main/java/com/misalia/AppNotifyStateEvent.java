// Carries the app state JSON to the game page.
package com.misalia;

public class AppNotifyStateEvent {
    public final String data;

    public AppNotifyStateEvent(String data) {
        this.data = data;
    }
}
