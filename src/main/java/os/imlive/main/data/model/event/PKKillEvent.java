/*
 * Holds one mutable isVisible flag. A masked constructor can substitute false for it, and a
 * no-argument constructor gives it that default.
 */
package os.imlive.main.data.model.event;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PKKillEvent {

    public final boolean isVisible() {
        return this.isVisible;
    }

    public final void setVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    public PKKillEvent(boolean isVisible) {
        super();
        this.isVisible = isVisible;
    }

    // Bit 1 of mask replaces isVisible with its default value
    public PKKillEvent(boolean isVisible, int mask, DefaultConstructorMarker marker) {
        // When bit 1 of mask is clear, the isVisible argument is kept unchanged.
        this((mask & 1) != 0 ? false : isVisible);
    }

    public PKKillEvent() {
        // Mask 1 forces isVisible to false, so the false argument here is overridden anyway.
        this(false, 1, null);
    }

    public boolean isVisible;
}
