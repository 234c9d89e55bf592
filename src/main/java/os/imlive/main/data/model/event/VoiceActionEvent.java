/*
 * Pairs an int user id with an int action type code.
 */
package os.imlive.main.data.model.event;

public class VoiceActionEvent {
    public int uid;
    public int type;
    public VoiceActionEvent(int uid,int type ) {
        this.uid = uid;
        this.type = type;
    }
}
