package os.imlive.main.data.model.event;

/**
 * The seconds left in a room fight after it started or got more time.
 */
public class FightAddTimeEvent {
    public int time;

    public FightAddTimeEvent(int time) {
        this.time = time;
    }

    public int getTime() {
        return time;
    }
}
