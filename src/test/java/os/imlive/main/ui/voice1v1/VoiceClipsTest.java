package os.imlive.main.ui.voice1v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.FileStorage;
import backend.State;
import os.imlive.main.R;
import kotlin.Unit;
import os.imlive.main.data.http.SignedIn;
import os.imlive.main.kt.MediaExtKt;
import os.imlive.main.kt.ModuleExtKt;
import os.imlive.main.ui.me.info.activity.UserInfoActivity;
import os.imlive.main.ui.voice1v1.activity.BelovedMatchingActivity;
import os.imlive.main.util.AudioPlayer;

/**
 * Voice clips of the starting data (stubs/backend/state.json, its media served by the stand-in) played by taps
 * through the app's AudioPlayer: an anchor's voice card on the 1v1 matching screen, whose call line reads the
 * call's length, and a user's voice intro on his homepage. Each plays to its end, with no 音频不存在.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VoiceClipsTest {

    private Backend backend;

    @Before
    public void signIn() throws Exception {
        System.setProperty("backend.state", "stubs/backend/state.json");
        try {
            backend = SignedIn.start("voice-clips");
        } finally {
            System.clearProperty("backend.state");
        }
    }

    @After
    public void stop() {
        AudioPlayer.Companion.getInstance().stopPlay();
        SignedIn.stop(backend);
    }

    @Test
    public void aVoiceCardPlaysToItsEndAndItsCallLineReadsTheLength() throws Exception {
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BelovedMatchingActivity.Companion.start(home, 0, 2);
        BelovedMatchingActivity matching = Robolectric.buildActivity(BelovedMatchingActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        until(() -> withText(matching.getWindow().getDecorView(), "温柔音") != null);
        View card = withText(matching.getWindow().getDecorView(), "温柔音");
        while (card.findViewById(R.id.voiceLayout) == null) card = (View) card.getParent();
        assertEquals("通话时长5分钟", ((TextView) card.findViewById(R.id.matchTimeTv)).getText().toString());

        // The screen plays the first card on showing it, and again on a tap.
        playsToItsEnd();
        card.findViewById(R.id.voiceLayout).performClick();
        playsToItsEnd();
    }

    @Test
    public void aUsersVoiceIntroPlaysToItsEndOnHisPage() throws Exception {
        // The intro his page shows, as saving a recorded one keeps it.
        State.User user = backend.state.users.get(20001L);
        backend.state.profile(user).voiceUrl = user.voiceUrl;
        backend.state.profile(user).voiceDuration = user.voiceDuration;

        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ModuleExtKt.jumpUserInfoActivity(home, user.uid, false);
        UserInfoActivity page = Robolectric.buildActivity(UserInfoActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        View intro = page.findViewById(R.id.userVoiceView);
        until(() -> intro.getVisibility() == View.VISIBLE && intro.hasOnClickListeners());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        intro.performClick();
        playsToItsEnd();
    }

    @Test
    public void aClipTheStandInDoesNotHaveEndsItsPlayAsFailed() throws Exception {
        // The stand-in answers 404 for a file it does not hold: the download fails and the caller hears so.
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AtomicReference<Boolean> played = new AtomicReference<>();
        MediaExtKt.playAudioUrl(FileStorage.get().url("/voice/voice-gone.mp3"), home, false, ok -> {
            played.set(ok);
            return Unit.INSTANCE;
        });
        until(() -> played.get() != null);
        assertFalse(played.get());
    }

    /** The app's player starts the clip and ends it on its completion, with no toast of a missing file. */
    private static void playsToItsEnd() throws InterruptedException {
        until(() -> AudioPlayer.Companion.getInstance().isPlaying());
        until(() -> !AudioPlayer.Companion.getInstance().isPlaying());
        assertNotEquals("音频不存在", ShadowToast.getTextOfLatestToast());
    }

    /** The shown text view whose text is that. */
    private static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
