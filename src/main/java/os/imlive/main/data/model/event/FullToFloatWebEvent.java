/*
 * Holds one String, data, whose initial value the constructor's argument always replaces, even
 * when that argument is null.
 */
package os.imlive.main.data.model.event;

public class FullToFloatWebEvent {

    public FullToFloatWebEvent(String data) {
        this.data = data;
    }

    public String data = "";
}
