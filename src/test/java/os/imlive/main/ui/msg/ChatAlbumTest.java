/*
 * Checks a phone picture picked in a chat's album against both the message the backend records and
 * what the chat shows. The test sets up pictures and read access through PhonePictures, opens
 * ChatNewActivity to a followed user, opens the tools panel's album and picks the first cell.
 * images() selects this user's image messages to the partner, whose payload address must name a
 * file in FileStorage; shown() then searches the chat's views for the picture.
 */
package os.imlive.main.ui.msg;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static os.imlive.main.ui.msg.MsgFlow.tap;
import static os.imlive.main.ui.msg.MsgFlow.until;

import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.net.URL;
import java.util.List;
import java.util.stream.Collectors;

import backend.FileStorage;
import backend.State;
import os.imlive.main.PhonePictures;
import os.imlive.main.R;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.msg.activity.ChatNewActivity;

/** A picture on the phone, picked in the chat's album, is uploaded and sent as an image message. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChatAlbumTest {

    /**
     * Signed-in session and its backend, made anew for each test.
     */
    private MsgFlow flow;

    @Before
    public void signIn() throws Exception {
        flow = new MsgFlow("13800000031");
    }

    @After
    public void stop() {
        flow.stop();
    }

    @Test
    public void aPicturePickedInTheAlbumIsSent() throws Exception {
        State.User lan = flow.user("阿兰");
        synchronized (flow.backend.state) {
            // He follows 阿兰 first, under the state lock.
            flow.me.follows.add(lan.uid);
        }
        // The phone's pictures and the right to read them are set up before the album is opened.
        PhonePictures.put(RuntimeEnvironment.getApplication(), 2);
        PhonePictures.allow(RuntimeEnvironment.getApplication());
        MainActivity main = flow.messagesTab();
        // The chat is built directly with Robolectric, and its controller is kept because
        // PhonePictures.pick takes it.
        ActivityController<ChatNewActivity> screen = Robolectric.buildActivity(ChatNewActivity.class, ChatNewActivity.newIntent(main, lan.uid, false)).setup();
        ChatNewActivity chat = screen.get();
        until(() -> chat.findViewById(R.id.btn_tools) != null && chat.findViewById(R.id.btn_tools).isShown());

        // The album in the tools panel; he picks the picture in its first cell, IMG_1.
        tap(chat.findViewById(R.id.btn_tools));
        tap(chat.findViewById(R.id.pic_btn));
        PhonePictures.pick(screen, 0);

        // Both the upload and the send have to finish before the backend holds the message.
        until(() -> images(lan).size() == 1);
        String image;
        synchronized (flow.backend.state) {
            // The image address comes from the message's recorded payload, read under the state
            // lock.
            image = flow.backend.state.chatKinds.get(images(lan).get(0).msgId).getAsJsonObject("payload").get("imgUrl").getAsString();
        }
        // The address's path must name a file the backend stored.
        assertNotNull(FileStorage.get().file(new URL(image).getPath()));
        assertTrue("sent " + image, image.contains("IMG_1"));
        // It shows in the chat as his picture.
        until(() -> shown(chat.getWindow().getDecorView(), R.id.chat_img));
    }

    /**
     * Depth-first over the view tree: true at the first view with that id that is shown, false
     * when none is.
     */
    private static boolean shown(View view, int id) {
        if (view.getId() == id && view.isShown()) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shown(((ViewGroup) view).getChildAt(i), id)) return true;
        }
        return false;
    }

    /** The image messages the user sent to to. */
    private List<State.Message> images(State.User to) {
        synchronized (flow.backend.state) {
            // The filter and collect run inside the lock, so the returned list is built while the
            // lock is held.
            return flow.backend.state.messages.stream().filter(m -> m.from == flow.me.uid && m.to == to.uid
                    && "USER_IMG".equals(flow.backend.state.chatKinds.get(m.msgId).get("payloadType").getAsString()))
                    .collect(Collectors.toList());
        }
    }
}
