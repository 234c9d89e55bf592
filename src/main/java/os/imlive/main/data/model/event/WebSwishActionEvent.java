/*
 * Holds a type string plus an optional value and result. The one-argument constructor leaves value
 * null and result false.
 */
package os.imlive.main.data.model.event;

public class WebSwishActionEvent {

    public String type;
    public String value;
    public boolean result;

    public WebSwishActionEvent(String type) {
        this.type = type;
    }

    public WebSwishActionEvent(String type, String value, boolean result) {
        this.type = type;
        this.value = value;
        this.result = result;
    }
}
