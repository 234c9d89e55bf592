/*
 * Seeds one moment by another user directly into `backend.state`, then opens
 * `DynamicDetailActivity` with that moment's id. It types a comment and sends it, then pumps the
 * main looper until the reply list shows the text. Finally it checks that the backend stored
 * exactly one comment. `until` and `listShows` are local helpers that poll and scan the visible
 * rows.
 */
package os.imlive.main.ui.dynamic.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import backend.Backend;
import os.imlive.main.data.http.SignedIn;
import backend.State;
import os.imlive.main.R;

/**
 * The moment detail screen of a signed-in user against the backend stand-in: a comment typed and
 * sent there reaches the stand-in and then shows in the screen's comment list.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicDetailActivityTest {

    /**
     * Fresh for each test; the test reads its comments after sending.
     */
    private Backend backend;

    @Before
    public void signIn() throws Exception {
        backend = SignedIn.start("moments-test");
    }

    @After
    public void stop() {
        SignedIn.stop(backend);
    }

    /**
     * Checks the condition first and the deadline second, so a condition that turns true just
     * before 20000 ms still passes. Each round drains the main looper so posted UI work runs, then
     * sleeps 20 ms to let network threads move. Past the deadline it throws `AssertionError`, so a
     * test fails instead of hanging.
     */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Only rows attached to the list are searched, not every adapter item; rows without
     * `tvContent` are skipped. `contentEquals` compares the characters, so a styled `CharSequence`
     * still matches.
     */
    private static boolean listShows(RecyclerView list, String content) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tvContent);
            if (text != null && content.contentEquals(text.getText())) return true;
        }
        return false;
    }

    @Test
    public void aCommentSentThereShowsInTheCommentList() throws Exception {
        // `createUser` gives ann a uid apart from the signed-in user's, so the comment comes from
        // someone other than the author.
        State.User ann = backend.state.createUser("phone:86:7");
        State.Moment moment = new State.Moment();
        moment.momentId = backend.state.nextId();
        moment.uid = ann.uid;
        moment.content = "first light";
        moment.createTime = System.currentTimeMillis();
        backend.state.moments.add(moment);

        // The moments list, from which the detail screen is opened, sets the empty view it uses.
        StateConfig.INSTANCE.setEmptyLayout(R.layout.empty_view_black);
        // The screen finds its moment by the long extra `momentId`.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicDetailActivity.class)
                .putExtra("momentId", moment.momentId);
        DynamicDetailActivity activity = Robolectric.buildActivity(DynamicDetailActivity.class, intent).setup().get();
        // Idling once lets the work queued during setup run before the text is typed.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.etMsg)).setText("nice one");
        // The click sends the comment to the backend; the reply shows only once that call returns.
        activity.findViewById(R.id.btnSendMsg).performClick();

        RecyclerView replies = activity.findViewById(R.id.rvReply);
        until(() -> listShows(replies, "nice one"));
        // One send must store exactly one comment, not a duplicate.
        assertEquals(1, backend.state.comments.size());
    }
}
