/*
 * Zero-argument function object that the appViewModelDelegate lazy in AppKt calls once to fetch
 * the AppViewModel stored on App.
 */
package os.imlive.main.mvvm.app;

import os.imlive.main.mvvm.app.event.AppViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

//获取全局唯一的AppViewModel
public final class AppKtAppViewModelInitializer extends Lambda<AppViewModel> implements Function0<AppViewModel> {
    public static final AppKtAppViewModelInitializer INSTANCE = new AppKtAppViewModelInitializer();

@Override
    public final AppViewModel invoke() {
        return App.Companion.getAppViewModelInstance();
    }

    public AppKtAppViewModelInitializer() {
        // Arity 0, matching Function0.
        super(0);
    }
}
