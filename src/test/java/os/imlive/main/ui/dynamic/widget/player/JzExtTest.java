package os.imlive.main.ui.dynamic.widget.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import os.imlive.main.R;

/** The feed's auto-play rule: a new video may start only while the current player is not busy (states 0..5). */
@RunWith(RobolectricTestRunner.class)
public class JzExtTest {

    @Test
    public void aBusyPlayerKeepsTheNextVideoWaiting() {
        JzvdStd player = new JzvdStd(ApplicationProvider.getApplicationContext());

        player.state = Jzvd.STATE_NORMAL;
        assertFalse(JzExtKt.canPlay(player));
        player.state = Jzvd.STATE_PLAYING;
        assertFalse(JzExtKt.canPlay(player));

        player.state = Jzvd.STATE_IDLE;
        assertTrue(JzExtKt.canPlay(player));
        player.state = Jzvd.STATE_PAUSE;
        assertTrue(JzExtKt.canPlay(player));
        // No player at all: nothing is in the way.
        assertTrue(JzExtKt.canPlay(null));
    }

    /** Leaving a page stops every video; the cover video of a banner is hidden with its frame so no frozen frame stays. */
    @Test
    public void releasingHidesOnlyTheCoverVideo() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        JzvdStd cover = new JzvdStd(activity);
        cover.setId(R.id.cover_video_view);
        frame.addView(cover);
        Jzvd.CURRENT_JZVD = cover;

        JzExtKt.releaseAllVideos();

        assertEquals(View.INVISIBLE, cover.getVisibility());
        assertEquals(View.INVISIBLE, frame.getVisibility());
        assertNull(Jzvd.CURRENT_JZVD);

        FrameLayout otherFrame = new FrameLayout(activity);
        JzvdStd other = new JzvdStd(activity);
        otherFrame.addView(other);
        Jzvd.CURRENT_JZVD = other;

        JzExtKt.releaseAllVideos();

        assertEquals(View.VISIBLE, other.getVisibility());
        assertEquals(View.VISIBLE, otherFrame.getVisibility());
    }
}
