package os.imlive.main;

import com.blankj.utilcode.util.Utils;
import com.orhanobut.logger.Logger;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import app.activity.ActivityStack;
import butterknife.internal.DebouncingOnClickListener;

import os.imlive.main.data.db.DatabaseFactory;
import os.imlive.main.data.model.manager.ChatListLiveData;
import os.imlive.main.data.model.manager.IMStateLiveData;
import os.imlive.main.data.model.manager.LivePlayerStateLiveData;
import os.imlive.main.data.model.manager.LivePushStateLiveData;
import os.imlive.main.data.model.manager.MsgStateLiveData;
import os.imlive.main.data.model.manager.UnreadCountLiveData;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.mvvm.app.ext.LoadingDialogExtKt;
import os.imlive.main.ui.live.fragment.LiveVoiceRoomMessageFragment;
import os.imlive.main.ui.widget.dialog.BaseDialog;

/**
 * The app as Robolectric starts it for each test and run. Robolectric installs no content providers, so this
 * hands the application to UtilCode first, as UtilCode's own provider does when the app starts, and installs
 * OkDownload's provider, which keeps the context OkDownload builds on. It starts as a later launch: the
 * agreement given on an earlier one is already stored, so FloatingApplication.onCreate runs init(). And as
 * in a new process, nothing is left from an earlier test in the same JVM: no EventBus (its main-thread
 * poster may still wait for a message that Robolectric dropped when it reset the main looper, and would
 * deliver nothing more), no open database of the earlier test's files, no cached user, no downloader on the
 * earlier test's context, and the voice rooms' message holder keeps a new fragment, not one that listened on
 * the earlier test's EventBus, the app's state holders have no observer of an earlier test, no dialog or
 * activity of an earlier test is listed as shown or kept as the loading dialog, the log adapters are
 * added anew, and ButterKnife's bound clicks are on (it turns them off after each click until a message
 * that the earlier test's looper may have dropped).
 */
public class TestFloatingApplication extends FloatingApplication {

    /** A first install: no agreement stored yet, so the splash asks for it (@Config(application = ...)). */
    public static class FirstInstall extends TestFloatingApplication {
        @Override
        protected boolean agreedBefore() {
            return false;
        }
    }

    protected boolean agreedBefore() {
        return true;
    }

    @Override
    public void onCreate() {
        clear(EventBus.class, "defaultInstance");
        clear(DatabaseFactory.class, "sDatabase");
        clear(OkDownload.class, "singleton");
        LiveVoiceRoomMessageFragment.HolderInstance.INSTANCE.setInstance(new LiveVoiceRoomMessageFragment());
        BaseDialog.DIALOG_MAP.clear();
        LoadingDialogExtKt.setLoadingDialog(null);
        LoadingDialogExtKt.setLoadingWebDialog(null);
        ActivityStack.getInstance().activities.clear();
        ActivityStack.getInstance().currentActivity = null;
        Logger.clearLogAdapters();
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        for (Class<?> state : new Class<?>[] {IMStateLiveData.class, LivePushStateLiveData.class, LivePlayerStateLiveData.class,
                MsgStateLiveData.class, UnreadCountLiveData.class, ChatListLiveData.class}) {
            renew(state);
        }
        UserManager.getInstance().reset();
        Utils.init(this);
        new OkDownloadProvider().attachInfo(this, null);
        if (agreedBefore()) {
            MMKV.initialize(this);
            AppConfigSharedPreferences.setAppInfoBoolean(this, AppConfigSharedPreferences.SHOW_AGREEMENT, false);
        }
        super.onCreate();
    }

    /** A new instance in the state holder's SingletonFactory, with no observer of an earlier test. */
    private static void renew(Class<?> state) {
        try {
            Constructor<?> constructor = state.getDeclaredConstructor();
            constructor.setAccessible(true);
            Class.forName(state.getName() + "$SingletonFactory").getField("sInstance").set(null, constructor.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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
