/*
 * Holds one boolean in the public mLiveFinished field, which liveFinished() reads and
 * setLiveFinished() replaces.
 */
package os.imlive.main.data.model.event;

public class LiveFinishEvent {

    public boolean mLiveFinished;

    public LiveFinishEvent(boolean finished) {
        mLiveFinished = finished;
    }

    public boolean liveFinished() {
        return mLiveFinished;
    }

    public void setLiveFinished(boolean finished) {
        mLiveFinished = finished;
    }
}
