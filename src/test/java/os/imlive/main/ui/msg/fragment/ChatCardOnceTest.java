/*
 * Opens a chat with a partner whose history already holds one incoming message, then checks that a
 * pull for older messages leaves a single header above the list. SignedIn.start brings up the
 * backend. The partner is given worn headwear and a moment, and the message is added to the
 * backend's state before the activity is built, so the screen loads all of these on opening. The
 * test waits for the chat fragment, then for one header and three adapter rows. It then starts a
 * refresh and waits until the fragment's lastMsgId equals that message's id and the refresh layout
 * is idle again.
 */
package os.imlive.main.ui.msg.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.State;
import os.imlive.main.R;
import os.imlive.main.data.http.SignedIn;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.msg.activity.ChatNewActivity;

/** The partner's card sits once above a chat's messages, however often the user pulls the history down. */
@RunWith(RobolectricTestRunner.class)
public class ChatCardOnceTest {

    /**
     * Kept in fields so tearDown can stop both, even when the test fails midway.
     */
    private Backend backend;
    private ActivityController<ChatNewActivity> controller;

    @After
    public void tearDown() {
        // controller is still null if the test failed before building the activity.
        if (controller != null) controller.pause().stop().destroy();
        SignedIn.stop(backend);
    }

    /**
     * Each pass moves the main looper's clock on by 20 ms, so delayed posts run, and sleeps 10 ms
     * of real time so background replies can land; the wait gives up after 10 s.
     */
    private static void until(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            // The condition is tested before the deadline, so a condition already true passes even
            // when checked late.
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    @Test
    public void theCardShowsOnceAfterPullingTheHistory() throws Exception {
        backend = SignedIn.start("chat-card");
        State.User partner = backend.state.createUser("phone:86:13800000041");
        // Worn headwear is what makes iv_headwear visible on her message row further down.
        backend.state.profile(partner).headwearWorn = 1;
        State.Moment moment = new State.Moment();
        moment.uid = partner.uid;
        moment.content = "今天去海边";
        backend.state.moments.add(moment);
        // She wrote to him before: the chat's history holds her message.
        State.Message hello = new State.Message();
        // This id is what chat.lastMsgId must equal once the pull has asked for what came before
        // her message.
        hello.msgId = backend.state.nextId();
        hello.from = partner.uid;
        // From the partner to the signed-in user, so the message is incoming on this screen.
        hello.to = UserManager.getInstance().getMyUid();
        hello.body = "在吗";
        hello.time = System.currentTimeMillis();
        backend.state.addMessage(hello);

        controller = Robolectric.buildActivity(ChatNewActivity.class,
                ChatNewActivity.newIntent(RuntimeEnvironment.getApplication(), partner.uid, false)).setup();
        ChatNewActivity activity = controller.get();
        until(() -> activity.getSupportFragmentManager().findFragmentById(R.id.chat_fl_container) != null);
        ChatFragmentBase chat = (ChatFragmentBase) activity.getSupportFragmentManager().findFragmentById(R.id.chat_fl_container);
        ListView list = activity.findViewById(R.id.chatting_lv);
        // With a header added, the list's adapter counts header rows too: three rows are one
        // header plus two others, and position 2 is her message row.
        until(() -> list.getHeaderViewsCount() == 1 && list.getAdapter().getCount() == 3);
        // Her headwear shows on her avatar beside her message.
        View her = list.getAdapter().getView(2, null, list);
        assertEquals(View.VISIBLE, her.findViewById(R.id.iv_headwear).getVisibility());

        // He pulls the list down for older messages: there are none.
        chat.smartRefreshLayout.autoRefresh();
        // The pull asks for what came before her message; the answer ends the refresh.
        until(() -> chat.lastMsgId == hello.msgId && chat.smartRefreshLayout.getState() == RefreshState.None);
        // A second card header added by the refresh would make this count 2.
        assertEquals(1, list.getHeaderViewsCount());
    }
}
