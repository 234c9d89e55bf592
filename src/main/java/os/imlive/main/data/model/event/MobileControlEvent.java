/*
 * Wraps one MobileControl reference in a final field, so it cannot be reassigned after
 * construction, and getMobileControl returns that same reference.
 */
package os.imlive.main.data.model.event;

import os.imlive.main.data.model.MobileControl;

public final class MobileControlEvent {

    public final MobileControl getMobileControl() {
        return this.mobileControl;
    }

    public MobileControlEvent( MobileControl mobileControl) {
        super();
        this.mobileControl = mobileControl;
    }

    public final MobileControl mobileControl;
}
