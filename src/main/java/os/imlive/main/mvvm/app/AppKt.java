/*
 * Exposes the app-wide view models through lazy properties. Each one calls its initializer object
 * on first read and keeps that result.
 */
package os.imlive.main.mvvm.app;

import os.imlive.main.mvvm.app.event.AppViewModel;
import os.imlive.main.mvvm.app.event.EventViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class AppKt {
    /**
     * The first read fixes the value, so it must come after App.onCreate has set the static
     * fields; a read before then keeps null.
     */
    public static final Lazy appViewModelDelegate = LazyKt.lazy(AppKtAppViewModelInitializer.INSTANCE);
    public static final Lazy eventViewModelDelegate = LazyKt.lazy(AppKtEventViewModelInitializer.INSTANCE);

    public static final AppViewModel getAppViewModel() {
        return (AppViewModel) appViewModelDelegate.getValue();
    }

    public static final EventViewModel getEventViewModel() {
        return (EventViewModel) eventViewModelDelegate.getValue();
    }
}
