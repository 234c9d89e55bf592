package os.imlive.main.data.model.event;

/**
 * The user (uid) whose profile a union live room opened, 0 for none.
 */
public class UnionLiveUserEvent {
    public long tid;

    public UnionLiveUserEvent(long tid) {
        this.tid = tid;
    }

    public long getTid() {
        return tid;
    }
}
