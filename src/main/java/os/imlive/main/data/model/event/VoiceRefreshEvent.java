package os.imlive.main.data.model.event;

/**
 * Asks the voice link lists to refresh; type says which list (the senders use 1 and 3).
 */
public class VoiceRefreshEvent {
    public int type;

    public VoiceRefreshEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
