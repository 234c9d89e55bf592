/*
 * Opens three screens as a signed-in user on a 360x640 dp xhdpi configuration and checks real
 * layout results: widths, tops taken from window positions, and whether views are shown. Each test
 * seeds the backend's state before the screen loads it, then polls with until, because the data
 * arrives asynchronously. signIn creates the backend and a second user whose content the screens
 * show. stop signs out and stops the backend, so no test starts signed in.
 */
package os.imlive.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static os.imlive.main.ui.me.wallet.Screen.until;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.Backend;
import backend.State;
import os.imlive.main.R;
import os.imlive.main.data.http.SignedIn;
import os.imlive.main.ui.dynamic.activity.DynamicDetailActivity;
import os.imlive.main.ui.home.HomeListsTest;
import os.imlive.main.ui.home.fragment.EntertainMainFragment;
import os.imlive.main.ui.voice1v1.activity.BelovedRoleAndCallRecordActivity;

/**
 * Screens whose layouts were bare lists of views, as a signed-in user opens them: each shows its views sized and in
 * their places (a moment's detail across the screen with its comments below it, the call records' empty tip, the
 * seated heads of a room card).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaidOutScreensTest {

    private Backend backend;
    private State.User other;

    @Before
    public void signIn() throws Exception {
        HomeListsTest.online();
        backend = SignedIn.start("screens-test");
        // A second account, not the signed-in one, owns the moment and the room that the tests
        // show.
        other = backend.state.createUser("phone:86:13900000021");
        other.name = "小雨";
    }

    @After
    public void stop() {
        SignedIn.stop(backend);
    }

    /**
     * Reads the Intent the given activity last started, asserts that it names the expected class,
     * and builds that activity from it, so the screen receives the extras its start method set.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /**
     * Window coordinates make tops comparable between views with different parents. Index 1 of the
     * pair is the y value.
     */
    private static int top(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[1];
    }

    @Test
    public void aMomentsDetailSpansTheScreenWithItsCommentsBelowIt() throws Exception {
        State.Moment moment = new State.Moment();
        // nextId gives the moment an id, and the detail screen receives that id through the
        // momentId extra.
        moment.momentId = backend.state.nextId();
        moment.uid = other.uid;
        moment.content = "雨后的街";
        moment.picUrls.add("/media/photo.png");
        moment.createTime = System.currentTimeMillis();
        backend.state.moments.add(moment);

        DynamicDetailActivity detail = Robolectric.buildActivity(DynamicDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DynamicDetailActivity.class).putExtra("momentId", moment.momentId))
                .setup().get();
        RecyclerView shown = detail.findViewById(R.id.rbMoment);
        View title = detail.findViewById(R.id.tvReplyTitle);
        // Waits until the list shows the one moment and the reply title shows its expected text,
        // so both views have their final content before anything is measured.
        until(() -> shown.getChildCount() == 1 && "0条评论".contentEquals(((android.widget.TextView) title).getText()));
        View root = detail.findViewById(R.id.clParent);
        // The item is as wide as the screen's root. Each later view starts at or below the bottom
        // of the one above it: first the list, then the reply title, then the message field.
        assertEquals(root.getWidth(), shown.getChildAt(0).getWidth());
        assertTrue(top(title) >= top(shown) + shown.getHeight());
        assertTrue(top(detail.findViewById(R.id.etMsg)) >= top(title) + title.getHeight());
    }

    @Test
    public void theCallRecordsShowTheirEmptyTip() throws Exception {
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BelovedRoleAndCallRecordActivity.Companion.start(home);
        BelovedRoleAndCallRecordActivity records = next(home, BelovedRoleAndCallRecordActivity.class);
        ((ViewPager) records.findViewById(R.id.vpRoleCallRecord)).setCurrentItem(1);
        until(() -> {
            android.widget.TextView tip = records.findViewById(R.id.empty_tv_tips);
            return tip != null && tip.isShown() && tip.getHeight() > 0 && "这里空空如也".contentEquals(tip.getText());
        });
    }

    @Test
    public void aRoomCardShowsTheHeadsOnItsSeats() throws Exception {
        State.Room room = backend.state.openRoom(other, "雨夜电台");
        // Seat index 1 holds the other user, so the room card should show exactly one head.
        room.seats[1] = other.uid;
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views exist when polling begins.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, EntertainMainFragment.Companion.newInstance()).commitNow();
        until(() -> {
            RecyclerView heads = activity.findViewById(R.id.rvMicUserHead);
            return heads != null && heads.isShown() && heads.getChildCount() == 1 && heads.getWidth() > 0;
        });
    }
}
