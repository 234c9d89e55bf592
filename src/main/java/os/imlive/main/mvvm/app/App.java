/*
 * Application class that, on creation, stores itself and the app-wide EventViewModel and
 * AppViewModel in static fields. It also turns off the JetpackMvvm library's logging. A nested
 * Companion object gives getters and setters for those fields; AppKt reads them through it.
 */
package os.imlive.main.mvvm.app;

import me.hgj.jetpackmvvm.base.BaseApp;

import os.imlive.main.mvvm.app.event.AppViewModel;
import os.imlive.main.mvvm.app.event.EventViewModel;

import me.hgj.jetpackmvvm.ext.util.LogExtKt;

public final class App extends BaseApp {

    public static App instance;
    public static EventViewModel eventViewModelInstance;
    public static AppViewModel appViewModelInstance;
    /**
     * Single shared holder for the static accessors.
     */
    public static final Companion Companion = new Companion();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the view models are fetched, so the instance can be read while they are
        // created.
        instance = this;

        //初始化 EventViewModel
        eventViewModelInstance = getAppViewModelProvider().get(EventViewModel.class);
        //初始化 AppViewModel
        appViewModelInstance = getAppViewModelProvider().get(AppViewModel.class);

        LogExtKt.setJetpackMvvmLog(false);
    }

    public static final class Companion {
        public Companion() {}

        public final AppViewModel getAppViewModelInstance() {
            return App.appViewModelInstance;
        }

        public final EventViewModel getEventViewModelInstance() {
            return App.eventViewModelInstance;
        }

        public final App getInstance() {
            return App.instance;
        }

        public final void setAppViewModelInstance(AppViewModel appViewModelInstance) {
            App.appViewModelInstance = appViewModelInstance;
        }

        public final void setEventViewModelInstance(EventViewModel eventViewModelInstance) {
            App.eventViewModelInstance = eventViewModelInstance;
        }

        /**
         * Setters overwrite the static fields directly, replacing what onCreate stored.
         */
        public final void setInstance(App instance) {
            App.instance = instance;
        }
    }
}
