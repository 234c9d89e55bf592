/*
 * Holds an int type code. It is 0 when the no-argument constructor is used.
 */
package os.imlive.main.data.model.event;

public class WebLoadTimeOutEvent {

    public WebLoadTimeOutEvent() {
    }

    public WebLoadTimeOutEvent(int type) {
        this.type = type;
    }

    public int type = 0;
}
