/*
 * Holds one boolean in mLiveInit, exposed as a public field and through isLiveInit and
 * setLiveInit.
 */
package os.imlive.main.data.model.event;

public class LiveInitEvent {

    public boolean mLiveInit;

    public LiveInitEvent(boolean liveInit) {
        mLiveInit = liveInit;
    }

    public boolean isLiveInit() {
        return mLiveInit;
    }

    public void setLiveInit(boolean liveInit) {
        mLiveInit = liveInit;
    }
}
