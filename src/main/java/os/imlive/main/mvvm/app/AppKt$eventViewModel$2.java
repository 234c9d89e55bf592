package os.imlive.main.mvvm.app;

import os.imlive.main.mvvm.app.event.EventViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

//获取全局唯一的EventViewModel
public final class AppKt$eventViewModel$2 extends Lambda<EventViewModel> implements Function0<EventViewModel> {
    public static final AppKt$eventViewModel$2 INSTANCE = new AppKt$eventViewModel$2();

@Override
    public final EventViewModel invoke() {
        // Reads the static field when called; before App.onCreate runs this returns null.
        return App.Companion.getEventViewModelInstance();
    }

    public AppKt$eventViewModel$2() {
        super(0);
    }
}
