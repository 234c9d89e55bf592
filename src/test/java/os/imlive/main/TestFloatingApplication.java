package os.imlive.main;

import com.blankj.utilcode.util.Utils;
import com.orhanobut.logger.Logger;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayInputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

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
 * It also plays the host's part of a media player: Robolectric's plays only the sources it is told of, so it is
 * told of each http(s) address, file or file descriptor (an asset the app opens) the app sets that can be read,
 * with the length its WAV header gives (a second for other media); a source that can't be read stays unknown, and
 * setting it fails as on a phone.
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
        ShadowMediaPlayer.setMediaInfoProvider(TestFloatingApplication::media);
        DESCRIPTORS.clear();
        DataSource.setFileDescriptorTransform((fd, offset) -> {
            String name = fd + "@" + offset;
            DESCRIPTORS.put(name, fd);
            return name;
        });
        Utils.init(this);
        new OkDownloadProvider().attachInfo(this, null);
        if (agreedBefore()) {
            MMKV.initialize(this);
            AppConfigSharedPreferences.setAppInfoBoolean(this, AppConfigSharedPreferences.SHOW_AGREEMENT, false);
        }
        super.onCreate();
        try { PhonePictures.putNamed(this); } catch (IOException e) { throw new IllegalStateException(e); }
    }

    /** The file descriptors the app set as sources, by the name the host's player knows each by (descriptor@offset). */
    private static final Map<String, FileDescriptor> DESCRIPTORS = new ConcurrentHashMap<>();

    /** What the host's player knows of a source: read, its length; else nothing. */
    private static ShadowMediaPlayer.MediaInfo media(DataSource source) {
        String name;
        try {
            Field field = DataSource.class.getDeclaredField("dataSource");
            field.setAccessible(true);
            name = (String) field.get(source);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        byte[] head = new byte[512];
        int read;
        try (InputStream in = open(name)) {
            read = in.readNBytes(head, 0, head.length);
        } catch (IOException e) {
            return null;
        }
        return new ShadowMediaPlayer.MediaInfo(millis(head, read), 0);
    }

    private static InputStream open(String name) throws IOException {
        FileDescriptor fd = DESCRIPTORS.get(name);
        if (fd != null) {
            // Its head at its offset, read leaving the app's descriptor open and where it was.
            ByteBuffer head = ByteBuffer.allocate(512);
            new FileInputStream(fd).getChannel().read(head, Long.parseLong(name.substring(name.lastIndexOf('@') + 1)));
            return new ByteArrayInputStream(head.array(), 0, head.position());
        }
        if (!name.startsWith("http://") && !name.startsWith("https://")) {
            return new FileInputStream(name.startsWith("file://") ? name.substring("file://".length()) : name);
        }
        HttpURLConnection c = (HttpURLConnection) new URL(name).openConnection();
        c.setConnectTimeout(10000);
        c.setReadTimeout(10000);
        return c.getInputStream();
    }

    /** The length in ms of a WAV file's data (its size over the bytes a second of its "fmt " chunk), else a second. */
    private static int millis(byte[] head, int read) {
        ByteBuffer b = ByteBuffer.wrap(head, 0, read).order(ByteOrder.LITTLE_ENDIAN);
        if (read < 12 || !"RIFFWAVE".equals(chunk(head, 0) + chunk(head, 8))) return 1000;
        int bytesPerSecond = 0;
        for (int at = 12; at + 8 <= read && b.getInt(at + 4) >= 0; at += 8 + b.getInt(at + 4) + (b.getInt(at + 4) & 1)) {
            if (chunk(head, at).equals("fmt ") && at + 20 <= read) bytesPerSecond = b.getInt(at + 16);
            if (chunk(head, at).equals("data") && bytesPerSecond > 0) return (int) (b.getInt(at + 4) * 1000L / bytesPerSecond);
        }
        return 1000;
    }

    private static String chunk(byte[] head, int at) {
        return new String(head, at, 4, StandardCharsets.ISO_8859_1);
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
