/*
 * Error handler for contribution requests: it takes the message and does nothing with it, so a
 * failed request leaves the page's current list as it was.
 */
package os.imlive.main.ui.live.widget;

import p.a0.c.Function1;
import p.a0.d.Intrinsics;
import p.a0.d.Lambda;
import p.Unit;

public final class ContributionFetchErrorCallback extends Lambda implements Function1<String, Unit> {

    public static final ContributionFetchErrorCallback INSTANCE;

    @Override
    public Unit invoke(String it) {
        Intrinsics.f(it, "it");
        return Unit.INSTANCE;
    }

    public ContributionFetchErrorCallback() {
        super(1);
    }

    static {
        INSTANCE = new ContributionFetchErrorCallback();
    }
}
