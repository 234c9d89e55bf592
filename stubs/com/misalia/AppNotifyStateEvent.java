// Stand-in for the web-game SDK's AppNotifyStateEvent (outside code): carries the app state JSON to the game page.
package com.misalia;

public class AppNotifyStateEvent {
    public final String data;

    public AppNotifyStateEvent(String data) {
        this.data = data;
    }
}
