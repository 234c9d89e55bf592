/*
 * Holds a single int type code, set by the only constructor.
 */
package os.imlive.main.data.model.event;

public class VoiceHeartbeatEvent {

    public VoiceHeartbeatEvent(int type) {
        this.type = type;
    }

    public int type;


}
