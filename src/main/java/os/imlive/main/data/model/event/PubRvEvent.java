/*
 * Holds one Type value, and the nested enum defines only CLEAR.
 */
package os.imlive.main.data.model.event;

public class PubRvEvent {

    public Type type;

    public PubRvEvent(Type type) {
        this.type = type;
    }

    public enum Type {
        CLEAR,
    }
}
