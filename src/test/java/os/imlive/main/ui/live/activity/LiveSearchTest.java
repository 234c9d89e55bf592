/*
 * Checks the search screen against the backend. A started live makes its anchor searchable, the
 * query is submitted through the keyboard's search action, and the result row of the living kind
 * is tapped. SearchActivity is launched from a bare AppCompatActivity and followed from it, and
 * the room it opens is in turn followed from the search. The screen field lets leave destroy the
 * search even when the test fails; the room is destroyed inside the test.
 */
package os.imlive.main.ui.live.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static os.imlive.main.ui.live.activity.LiveRoomSession.idleUntil;
import static os.imlive.main.ui.live.activity.LiveRoomSession.shows;
import static os.imlive.main.ui.live.activity.LiveRoomSession.tap;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import backend.State;
import os.imlive.main.R;
import os.imlive.main.data.model.QueueMicRoom;
import os.imlive.main.ui.show.activity.SearchActivity;

/**
 * The search lists a user who is live under 正在直播, and tapping that row enters his live.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LiveSearchTest {

    private LiveRoomSession session;
    private ActivityController<? extends AppCompatActivity> screen;

    @Before
    public void signIn() throws Exception {
        session = LiveRoomSession.signIn("banner-search", true);
    }

    @After
    public void leave() {
        if (screen != null) screen.pause().stop().destroy();
        session.close();
    }

    @Test
    public void theSearchListsALivingUserAndHisRowEntersHisLive() throws Exception {
        State.Live live = session.startLive("晚风", "夜听");
        // A bare activity, set up only so that the search has something to be started from.
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SearchActivity.Companion.start(from);
        ActivityController<SearchActivity> controller = LiveRoomSession.follow(from, SearchActivity.class);
        screen = controller;
        SearchActivity search = controller.get();
        EditText keyword = search.findViewById(R.id.search_edit_keyword);
        keyword.setText("晚风");
        // Submits through the editor action, the same path as the keyboard's search key, rather
        // than through a button.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = search.findViewById(R.id.mSearchRv);
        // Waits for both the section heading and a row of the living item type.
        idleUntil(() -> shows(list, "正在直播") && living(list) != null);
        RecyclerView.ViewHolder row = living(list);
        assertTrue(shows(row.itemView, "晚风"));
        tap(row.itemView.findViewById(R.id.ll_parent));
        idleUntil(() -> shadowOf(search).peekNextStartedActivity() != null);
        ActivityController<LivePlayActivity> room = LiveRoomSession.follow(search, LivePlayActivity.class);
        // Entering the room is proved by the viewer joining the live's audience in the backend.
        idleUntil(() -> live.audience.contains(session.me().uid));
        room.pause().stop().destroy();
    }

    /** The shown row of the 正在直播 part (item type 11). */
    private static RecyclerView.ViewHolder living(RecyclerView list) {
        // Scans only the children currently attached, so a living row scrolled out of view gives
        // null.
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder.getItemViewType() == QueueMicRoom.ITEM_TYPE) return holder;
        }
        return null;
    }
}
