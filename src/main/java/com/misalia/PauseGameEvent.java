// An EventBus event with no data.
package com.misalia;

public class PauseGameEvent {
}
