/*
 * Friend applications and friend lists for a user signed in by MsgFlow, which is rebuilt before
 * each test and stopped after it. In the first test, another user applies over HTTP as his own
 * client. The app's notice row then leads to the applications screen, where the application is
 * accepted, and the result is checked on the screen, in the backend's friend sets and in the
 * contacts screen. The second test seeds one friendship straight into backend state and asks for
 * friends from two places. Toasts confirm each request, and the backend's ordered application list
 * shows what was recorded.
 */
package os.imlive.main.ui.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static os.imlive.main.ui.msg.MsgFlow.awaitText;
import static os.imlive.main.ui.msg.MsgFlow.row;
import static os.imlive.main.ui.msg.MsgFlow.tap;
import static os.imlive.main.ui.msg.MsgFlow.tapText;
import static os.imlive.main.ui.msg.MsgFlow.until;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.State;
import os.imlive.main.R;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.msg.activity.AddContactsActivity;
import os.imlive.main.ui.msg.activity.ChatNewActivity;
import os.imlive.main.ui.msg.activity.ContactsActivity;
import os.imlive.main.ui.msg.activity.FriendApplyListActivity;

/**
 * Friends of a signed-in user: an application from another user comes as a friend notice, is
 * accepted in the applications list, and the friend is listed among the contacts; the user asks
 * for friends from the chat's add-friend bar and among the recommended users, and asking a friend
 * again only tells that they are friends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FriendsTest {

    /**
     * A new flow for each test, so backend state holds only the signed-in user and those the test
     * creates; every read or change of that state here holds its monitor, as MsgFlow does.
     */
    private MsgFlow flow;

    @Before
    public void signIn() throws Exception {
        flow = new MsgFlow("13800000031");
    }

    @After
    public void tearDown() {
        flow.stop();
    }

    @Test
    public void anApplicationIsAcceptedAndTheFriendListed() throws Exception {
        State.User ye = flow.user("小夜");
        MainActivity main = flow.messagesTab();
        // Signs the other user in to get his token and posts {"tid": my uid} as his param; the
        // answer's data.tips must be the sent confirmation.
        JsonObject asked = flow.call(ye, "/relation/friend/apply", "{\"tid\":" + flow.me.uid + "}");
        assertEquals("好友申请已发送", asked.getAsJsonObject("data").get("tips").getAsString());

        // tapText climbs from the notice's text to the nearest ancestor with a click listener, so
        // the whole row takes the tap.
        tapText(main.findViewById(R.id.msg_rv_msg), "小夜申请加你为好友");
        FriendApplyListActivity applies = flow.follow(main, FriendApplyListActivity.class);
        awaitText(applies, "我是小夜，想加你为好友");
        tap(applies.findViewById(R.id.htvAccept));
        // The accepted state shows through a string resource, so the text is looked up rather than
        // written out.
        awaitText(applies, applies.getString(R.string.optimize3_friend_apply_added));
        synchronized (flow.backend.state) {
            assertTrue(flow.backend.state.friendsOf(flow.me.uid).contains(ye.uid));
        }
        // Closing the applications screen leaves main's started-activity queue as the next thing
        // follow reads.
        flow.close(applies);

        tap(main.findViewById(R.id.acivContacts));
        awaitText(flow.follow(main, ContactsActivity.class), "小夜");
    }

    @Test
    public void friendsAreAskedFromTheChatAndTheRecommendedButAFriendNotAgain() throws Exception {
        State.User lan = flow.user("阿兰");
        State.User jie = flow.user("阿杰");
        State.User ye = flow.user("小夜");
        synchronized (flow.backend.state) {
            // Added in both directions with no application recorded, so the final count of
            // applications comes only from the two taps below.
            flow.backend.state.friendsOf(flow.me.uid).add(ye.uid);
            flow.backend.state.friendsOf(ye.uid).add(flow.me.uid);
        }
        MainActivity main = flow.messagesTab();
        ChatNewActivity chat = flow.open(ChatNewActivity.class, ChatNewActivity.newIntent(main, lan.uid, false));
        awaitText(chat, "加对方为好友更方便联系");
        tap(chat.findViewById(R.id.tvAddFriend));
        // The toast confirms the request, after which the chat's add-friend bar must be hidden.
        until(() -> "好友申请已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!chat.findViewById(R.id.chatAddFriendView).isShown());
        flow.close(chat);

        tap(main.findViewById(R.id.acivContacts));
        ContactsActivity contacts = flow.follow(main, ContactsActivity.class);
        tap(contacts.findViewById(R.id.acivAddFriends));
        AddContactsActivity add = flow.follow(contacts, AddContactsActivity.class);
        View recommended = add.findViewById(R.id.rvRecomFriends);
        until(() -> row(recommended, "阿杰") != null);
        // The chat's toast had the same text, so without this reset the wait below would pass at
        // once without the second request.
        ShadowToast.reset();
        tap(row(recommended, "阿杰").findViewById(R.id.tvAddFriend));
        until(() -> "好友申请已发送".equals(ShadowToast.getTextOfLatestToast()));

        // Found by name, a friend already: nothing is asked.
        ((EditText) add.findViewById(R.id.etSearch)).setText("小夜");
        View found = add.findViewById(R.id.rvSearchFriend);
        until(() -> row(found, "小夜") != null);
        tap(row(found, "小夜").findViewById(R.id.tvAddFriend));
        // A different toast for an existing friend, and no application is recorded for it.
        until(() -> "你们已经是好友了".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (flow.backend.state) {
            // Two applications in the order they were asked: the chat's user first, then the
            // recommended one; the friend added no third.
            assertEquals(2, flow.backend.state.friendApplies.size());
            assertEquals(lan.uid, flow.backend.state.friendApplies.get(0).to);
            assertEquals(jie.uid, flow.backend.state.friendApplies.get(1).to);
        }
    }
}
