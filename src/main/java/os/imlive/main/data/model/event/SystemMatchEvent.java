/*
 * Holds a match flag and a countdown value, both fixed by the constructor.
 */
package os.imlive.main.data.model.event;

public class SystemMatchEvent {

    public boolean isMatch;
    public long countDownTime;

    public SystemMatchEvent(boolean isMatch, long countDownTime) {
        this.isMatch = isMatch;
        this.countDownTime = countDownTime;
    }
}
