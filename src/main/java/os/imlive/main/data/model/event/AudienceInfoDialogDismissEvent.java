/*
 * Declares only an empty constructor and no fields, so instances hold no data.
 */
package os.imlive.main.data.model.event;

public class AudienceInfoDialogDismissEvent {

    public AudienceInfoDialogDismissEvent() {
    }

}
