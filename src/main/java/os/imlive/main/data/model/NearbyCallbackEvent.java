/*
 * Carries one visible flag that is given to the constructor; there is no setter, though the field
 * itself is public.
 */
package os.imlive.main.data.model;

public class NearbyCallbackEvent {
    public boolean visible;

    public NearbyCallbackEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
