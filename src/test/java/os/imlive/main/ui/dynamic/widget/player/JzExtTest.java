package os.imlive.main.ui.dynamic.widget.player;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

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
}
