/*
 * Holds a clientId String, whose initial value the constructor's argument replaces, null included.
 */
package os.imlive.main.data.model.event;

public class KickEvent {

    public KickEvent(String clientId) {
        this.clientId = clientId;
    }

    public String clientId = "";

    public String getClientId(){
        return clientId;
    }
}
