package os.imlive.main.mvvm.app;

import os.imlive.main.mvvm.app.event.AppViewModel;
import os.imlive.main.mvvm.app.event.EventViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class AppKt {
    /**
     * Each delegate resolves on its first getter call and then keeps that value, so later setter
     * calls on App.Companion are not seen here.
     */
    public static final Lazy appViewModel$delegate = LazyKt.lazy(AppKt$appViewModel$2.INSTANCE);
    public static final Lazy eventViewModel$delegate = LazyKt.lazy(AppKt$eventViewModel$2.INSTANCE);

    public static final AppViewModel getAppViewModel() {
        return (AppViewModel) appViewModel$delegate.getValue();
    }

    public static final EventViewModel getEventViewModel() {
        return (EventViewModel) eventViewModel$delegate.getValue();
    }
}
