/*
 * Holds only an empty Companion instance; neither class defines any behavior.
 */
package os.imlive.main.util;

public final class CheckLocalPhone {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Companion() {
        }
    }
}
