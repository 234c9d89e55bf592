/*
 * Holds one public, mutable int type value supplied at construction.
 */
package os.imlive.main.data.model.event;

public class DismissCameraEvent {

    public DismissCameraEvent(int type) {
        this.type = type;
    }

     public int type;
}
