package os.imlive.main.ui.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static os.imlive.main.ui.msg.MsgFlow.awaitText;
import static os.imlive.main.ui.msg.MsgFlow.row;
import static os.imlive.main.ui.msg.MsgFlow.shown;
import static os.imlive.main.ui.msg.MsgFlow.tap;
import static os.imlive.main.ui.msg.MsgFlow.tapText;
import static os.imlive.main.ui.msg.MsgFlow.until;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.stream.IntStream;

import backend.State;
import os.imlive.main.R;
import os.imlive.main.data.repository.KV;
import os.imlive.main.task.HistoryMsgTask;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.live.dialog.SayHiTopDialog;
import os.imlive.main.ui.msg.activity.ChatNewActivity;

/**
 * A new user signed in by taps: the welcome a user left for him before he came shows as received (on the left) and
 * unread in the messages tab until he reads it; a greeting over IM shows its top dialog, whose 戳一戳 opens the
 * sender's chat and pokes her; a picture sent to him while he was signed out shows in his chat as a picture.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NewUserMessagesTest {

    private MsgFlow flow;

    @After
    public void tearDown() {
        if (flow != null) flow.stop();
    }

    @Test
    public void theWelcomeWaitingForHimIsReceivedAndUnreadUntilRead() throws Exception {
        flow = new MsgFlow("13800000021", s -> {
            State.Message welcome = new State.Message();
            welcome.from = s.createUser("click:糖糖").uid;
            s.users.get(welcome.from).name = "糖糖";
            welcome.body = "欢迎来到这里";
            s.welcome.add(welcome);
        });
        State.Message sent;
        synchronized (flow.backend.state) {
            sent = flow.backend.state.messages.stream().filter(m -> m.to == flow.me.uid).findFirst().get();
        }
        MainActivity main = flow.main;
        tap(main.findViewById(R.id.lly_msg));
        View list = main.findViewById(R.id.msg_rv_msg);
        // Its copy over the broker has come too, and is counted once.
        until(() -> {
            synchronized (flow.backend.state) {
                return sent.acked;
            }
        });
        until(() -> "1".equals(unread(row(list, "欢迎来到这里"))));

        tapText(list, "欢迎来到这里");
        ChatNewActivity chat = flow.follow(main, ChatNewActivity.class);
        awaitText(chat, "欢迎来到这里");
        // Shown as received: the left-hand row.
        assertNotNull(row(chat.findViewById(R.id.chatting_lv), "欢迎来到这里").findViewById(R.id.lly_say_hello));
        flow.close(chat);
        until(() -> unread(row(list, "欢迎来到这里")) == null);
    }

    @Test
    public void aPictureSentWhileHeWasSignedOutShowsInHisChatAsAPicture() throws Exception {
        State.Message[] sent = {null};
        flow = new MsgFlow("13800000023", s -> {
            State.User lan = s.createUser("click:阿兰");
            lan.name = "阿兰";
            JsonObject picture = JsonParser.parseString("{\"imgUrl\":\"/media/cover-live.png\",\"textInList\":\"[图片]\"}").getAsJsonObject();
            sent[0] = s.chat(lan.uid, s.createUser("phone:86:13800000023").uid, "USER_IMG", picture, "[图片]");
        });
        MainActivity main = flow.main;
        tap(main.findViewById(R.id.lly_msg));
        // The contacts fetched at sign-in and the copy over the broker have both come.
        until(() -> KV.getBoolean(HistoryMsgTask.Companion.getHistoryMsgKEY()));
        until(() -> {
            synchronized (flow.backend.state) {
                return sent[0].acked;
            }
        });
        tapText(main.findViewById(R.id.msg_rv_msg), "[图片]");
        ChatNewActivity chat = flow.follow(main, ChatNewActivity.class);
        ViewGroup messages = chat.findViewById(R.id.chatting_lv);
        until(() -> IntStream.range(0, messages.getChildCount()).anyMatch(i -> {
            View img = messages.getChildAt(i).findViewById(R.id.chat_img);
            return img != null && img.isShown();
        }));
        assertNull(shown(messages, "[图片]"));
    }

    @Test
    public void aGreetingShowsItsTopDialogWhosePokeOpensTheSendersChat() throws Exception {
        State.User[] ye = {null};
        flow = new MsgFlow("13800000022", s -> {
            ye[0] = s.createUser("click:小夜");
            ye[0].name = "小夜";
        });
        flow.send(ye[0], "USER_GREET", "{\"type\":\"TEXT\",\"text\":\"晚上好呀\",\"isSayHiMsg\":true,\"knockOpen\":true}", "晚上好呀");
        until(() -> topDialog() != null);
        View card = topDialog().requireDialog().getWindow().getDecorView();
        until(() -> shown(card, "晚上好呀") != null && shown(card, "小夜") != null);

        assertEquals("戳一戳", ((TextView) card.findViewById(R.id.htvPoke)).getText().toString());
        tap(card.findViewById(R.id.htvPoke));
        ChatNewActivity chat = flow.follow(flow.main, ChatNewActivity.class);
        awaitText(chat, "小夜");
        until(() -> {
            synchronized (flow.backend.state) {
                return flow.backend.state.messages.stream().anyMatch(m -> m.from == flow.me.uid && m.to == ye[0].uid);
            }
        });
    }

    /** The greeting's top dialog over the main screen, once it shows. */
    private SayHiTopDialog topDialog() {
        return (SayHiTopDialog) flow.main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SayHiTopDialog).findFirst().orElse(null);
    }

    /** The unread count a conversation row shows, or null. */
    private static String unread(View row) {
        TextView count = row == null ? null : row.findViewById(R.id.tvMsgUnread);
        return count != null && count.getVisibility() == View.VISIBLE ? String.valueOf(count.getText()) : null;
    }
}
