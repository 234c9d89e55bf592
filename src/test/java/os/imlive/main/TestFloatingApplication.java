package os.imlive.main;

import com.blankj.utilcode.util.Utils;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

/**
 * The app as Robolectric starts it for each test. Robolectric installs no content providers, so this
 * hands the application to UtilCode first, as UtilCode's own provider does when the app starts. And as
 * in a new process, no EventBus is left from an earlier test: its main-thread poster may still wait for
 * a message that Robolectric dropped when it reset the main looper, and would deliver nothing more.
 */
public class TestFloatingApplication extends FloatingApplication {

    @Override
    public void onCreate() {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Utils.init(this);
        super.onCreate();
    }
}
