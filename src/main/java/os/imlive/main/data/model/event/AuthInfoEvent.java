/*
 * Has no fields, and its constructor only calls the Object constructor.
 */
package os.imlive.main.data.model.event;

public class AuthInfoEvent {
    public AuthInfoEvent() {
        super();
    }
}
