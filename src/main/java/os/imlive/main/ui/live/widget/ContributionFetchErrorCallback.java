/*
 * Error handler for contribution requests: it takes the message and does nothing with it, so a
 * failed request leaves the page's current list as it was.
 */
package os.imlive.main.ui.live.widget;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ContributionFetchErrorCallback extends Lambda<Unit> implements Function1<String, Unit> {

    public static final ContributionFetchErrorCallback INSTANCE;

    @Override
    public Unit invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Unit.INSTANCE;
    }

    public ContributionFetchErrorCallback() {
        super(1);
    }

    static {
        INSTANCE = new ContributionFetchErrorCallback();
    }
}
