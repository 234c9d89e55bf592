/*
 * Holds a single public, mutable int type value supplied at construction.
 */
package os.imlive.main.data.model.event;

public class AgoraCDNEvent {

    public AgoraCDNEvent(int type) {
        this.type = type;
    }

    public int type;
}
