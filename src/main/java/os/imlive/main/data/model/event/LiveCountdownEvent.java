/*
 * Holds one public, mutable int type value that is set at construction.
 */
package os.imlive.main.data.model.event;

public class LiveCountdownEvent {
    public LiveCountdownEvent(int type) {
        this.type = type;
    }

    public int type;
}
