/*
 * Carries no data, so a receiver can only act on its class.
 */
package os.imlive.main.data.model.event;

public class VoiceEntranceRefreshEvent {

    public VoiceEntranceRefreshEvent() {
    }
}
