package os.imlive.main;

import com.blankj.utilcode.util.Utils;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

import os.imlive.main.data.db.DatabaseFactory;
import os.imlive.main.data.model.manager.UserManager;

/**
 * The app as Robolectric starts it for each test. Robolectric installs no content providers, so this
 * hands the application to UtilCode first, as UtilCode's own provider does when the app starts. And as
 * in a new process, nothing is left from an earlier test in the same JVM: no EventBus (its main-thread
 * poster may still wait for a message that Robolectric dropped when it reset the main looper, and would
 * deliver nothing more), no open database of the earlier test's files, no cached user.
 */
public class TestFloatingApplication extends FloatingApplication {

    @Override
    public void onCreate() {
        clear(EventBus.class, "defaultInstance");
        clear(DatabaseFactory.class, "sDatabase");
        UserManager.getInstance().reset();
        Utils.init(this);
        super.onCreate();
    }

    private static void clear(Class<?> owner, String staticField) {
        try {
            Field field = owner.getDeclaredField(staticField);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
