/*
 * Two int values for the beloved state, default 0 and remind 1, readable as public fields or
 * through static getters.
 */
package os.imlive.main.ui.voice1v1.evenbus;

public final class BelovedInsufficientEventKt {
    public static final int BELOVED_STATE_DEFAULT = 0;
    public static final int BELOVED_STATE_REMIND = 1;

    public static final int getBELOVED_STATE_DEFAULT() {
        return BELOVED_STATE_DEFAULT;
    }

    public static final int getBELOVED_STATE_REMIND() {
        return BELOVED_STATE_REMIND;
    }
}
