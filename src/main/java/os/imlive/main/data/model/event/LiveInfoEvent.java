/*
 * Wraps one LiveInfoData reference in a public, mutable field.
 */
package os.imlive.main.data.model.event;

import os.imlive.main.data.model.LiveInfoData;

public class LiveInfoEvent {
    public LiveInfoEvent(LiveInfoData data) {
        this.data = data;
    }

    public LiveInfoData data;

}
