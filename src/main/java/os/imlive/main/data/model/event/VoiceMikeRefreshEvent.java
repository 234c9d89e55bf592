/*
 * Wraps one LiveVoiceMike payload. The constructor stores the reference it is given, and the
 * setter can replace it later, so a reader may see a different object.
 */
package os.imlive.main.data.model.event;

import os.imlive.main.data.im.payload.live.LiveVoiceMike;

public class VoiceMikeRefreshEvent {
    public LiveVoiceMike liveVoiceMike;

    public VoiceMikeRefreshEvent(LiveVoiceMike mike) {
        liveVoiceMike = mike;
    }

    public LiveVoiceMike getLiveVoiceMike() {
        return liveVoiceMike;
    }

    public void setLiveVoiceMike(LiveVoiceMike liveVoiceMike) {
        this.liveVoiceMike = liveVoiceMike;
    }
}
