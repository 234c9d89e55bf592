// Stand-in for the web-game SDK's PauseGameEvent (outside code, not served by any registry): an EventBus event with no data.
package com.misalia;

public class PauseGameEvent {
}
