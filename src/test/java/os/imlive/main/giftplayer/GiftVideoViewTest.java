/*
 * Plays a file through GiftVideoView while listeners record their calls in order, then idles the
 * main looper so the posted callbacks run before the list is read. An empty file must start and
 * then end, and a missing file must report an error and then end.
 */
package os.imlive.main.giftplayer;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** A gift play always ends, so the room's gift queue goes on; a missing file is an error first. */
@RunWith(RobolectricTestRunner.class)
public class GiftVideoViewTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private List<String> play(String path) {
        GiftVideoView view = new GiftVideoView(activity);
        List<String> calls = new ArrayList<>();
        view.setOnVideoStartedListener(() -> calls.add("started"));
        view.setOnVideoEndedListener(() -> calls.add("ended"));
        view.setOnErrorListener((mp, what, extra) -> calls.add("error"));
        view.setVideoFromSD(path);
        // Without idling, the callbacks posted to the main looper would not have run yet and the
        // returned list would be short.
        ShadowLooper.idleMainLooper();
        return calls;
    }

    @Test
    public void storedVideoStartsThenEnds() throws Exception {
        File video = folder.newFile("gift.mp4");
        assertEquals(List.of("started", "ended"), play(video.getPath()));
    }

    @Test
    public void missingVideoIsAnErrorAndEnds() {
        assertEquals(List.of("error", "ended"), play(new File(folder.getRoot(), "none.mp4").getPath()));
    }
}
