/*
 * Zero-argument function object that AppKt's eventViewModelDelegate lazy invokes once to get the
 * EventViewModel that App.onCreate stored.
 */
package os.imlive.main.mvvm.app;

import os.imlive.main.mvvm.app.event.EventViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

//获取全局唯一的EventViewModel
public final class AppKtEventViewModelInitializer extends Lambda<EventViewModel> implements Function0<EventViewModel> {
    /**
     * One shared instance is passed to LazyKt.lazy.
     */
    public static final AppKtEventViewModelInitializer INSTANCE = new AppKtEventViewModelInitializer();

@Override
    public final EventViewModel invoke() {
        return App.Companion.getEventViewModelInstance();
    }

    public AppKtEventViewModelInitializer() {
        // Declares zero parameters, as Function0 requires.
        super(0);
    }
}
