/*
 * Conversation rows on the messages tab for a user signed in by MsgFlow, rebuilt before each test
 * and stopped after it. Each test puts its messages into backend state through flow.send before
 * the tab opens, then reads row texts and unread badges. The first test taps each kind of row and
 * follows the screen it starts, using flow.follow. The second test drives the row's delete and the
 * clear button's popup, with its read-all and clear-all entries. It checks the rows, the backend's
 * record of removed contacts and the empty view. The unread helper reads a row's badge, and a
 * hidden badge counts as no unread.
 */
package os.imlive.main.ui.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static os.imlive.main.ui.msg.MsgFlow.awaitText;
import static os.imlive.main.ui.msg.MsgFlow.row;
import static os.imlive.main.ui.msg.MsgFlow.shown;
import static os.imlive.main.ui.msg.MsgFlow.tap;
import static os.imlive.main.ui.msg.MsgFlow.tapText;
import static os.imlive.main.ui.msg.MsgFlow.until;

import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.State;
import os.imlive.main.R;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.dynamic.activity.DynamicNotifyActivity;
import os.imlive.main.ui.msg.activity.ChatNewActivity;
import os.imlive.main.ui.msg.activity.ChatSystemActivity;
import os.imlive.main.ui.msg.activity.SayHiMessageActivity;
import os.imlive.main.ui.msg.activity.SecretaryMessageActivity;
import os.imlive.main.ui.msg.fragment.MsgFragmentBase;

/**
 * The messages tab of a signed-in user: each kind of conversation the server sends (system notice,
 * secretary, a stranger's greeting, an interaction) shows as its row with its unread count and opens
 * its own screen; the list is marked read, a conversation removed and the whole list cleared.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MsgTabTest {

    private MsgFlow flow;

    @Before
    public void signIn() throws Exception {
        flow = new MsgFlow("13800000011");
    }

    @After
    public void tearDown() {
        flow.stop();
    }

    @Test
    public void eachKindOfConversationOpensItsScreen() throws Exception {
        State.User ye = flow.user("小夜");
        State.User jie = flow.user("阿杰");
        // A null sender is sent as uid 0; the payload type picks the kind of row, and the last
        // argument is the text kept with the message.
        flow.send(null, "OFFICIAL", "{\"title\":\"系统通知\",\"text\":\"欢迎来到这里\"}", "欢迎来到这里");
        flow.send(null, "SECRETARY", "{\"text\":\"：今晚八点有活动\",\"user\":{\"uid\":0,\"name\":\"小秘书\"}}", "今晚八点有活动");
        flow.send(ye, "USER_TEXT", "{\"text\":\"你好呀\",\"isSayHiMsg\":true}", "你好呀");
        flow.send(jie, "INTERACTION", "{\"text\":\"阿杰赞了你的动态\"}", "阿杰赞了你的动态");
        MainActivity main = flow.messagesTab();
        View list = main.findViewById(R.id.msg_rv_msg);

        awaitText(main, "阿杰赞了你的动态");
        // The secretary row joins the payload user's name with its text, which already starts with
        // the full-width colon: "小秘书" + "：今晚八点有活动".
        awaitText(main, "小秘书：今晚八点有活动");
        // The stranger's greeting is not its own row: it is folded into a summary row counting
        // greeters, here one.
        awaitText(main, "有1个人和你打招呼");
        assertEquals("1", unread(row(list, "欢迎来到这里")));
        assertEquals("1", unread(row(list, "阿杰赞了你的动态")));
        assertEquals("1", unread(row(list, "有1个人和你打招呼")));

        // The system notice: its list, and the row is read.
        tapText(list, "欢迎来到这里");
        ChatSystemActivity system = flow.follow(main, ChatSystemActivity.class);
        awaitText(system, "欢迎来到这里");
        // Opening the notice list is what marks its row read, so the badge goes away while the
        // list screen is still up.
        until(() -> unread(row(list, "欢迎来到这里")) == null);
        system.finish();

        tapText(list, "小秘书：今晚八点有活动");
        awaitText(flow.follow(main, SecretaryMessageActivity.class), "：今晚八点有活动");

        // The greetings of those not followed, each opening its chat.
        tapText(list, "有1个人和你打招呼");
        SayHiMessageActivity sayHi = flow.follow(main, SayHiMessageActivity.class);
        awaitText(sayHi, "小夜");
        // The greeting's row is tapped inside the greetings screen's own list, not the main list.
        tapText(sayHi.findViewById(R.id.slideRecyclerView), "你好呀");
        awaitText(flow.follow(sayHi, ChatNewActivity.class), "你好呀");

        tapText(list, "阿杰赞了你的动态");
        // Only the started screen's class is checked.
        flow.follow(main, DynamicNotifyActivity.class);
    }

    @Test
    public void theListIsMarkedReadAConversationRemovedAndAllCleared() throws Exception {
        State.User ye = flow.user("小夜");
        State.User jie = flow.user("阿杰");
        synchronized (flow.backend.state) {
            // Both senders are followed before any message is sent, and the rows below are found
            // by their own texts.
            flow.me.follows.add(ye.uid);
            flow.me.follows.add(jie.uid);
        }
        flow.send(ye, "USER_TEXT", "{\"text\":\"在吗\"}", "在吗");
        flow.send(ye, "USER_TEXT", "{\"text\":\"出来玩\"}", "出来玩");
        flow.send(jie, "USER_TEXT", "{\"text\":\"明天见\"}", "明天见");
        MainActivity main = flow.messagesTab();
        View list = main.findViewById(R.id.msg_rv_msg);
        awaitText(main, "明天见");
        // The two texts from one sender share one row, which shows the later text and counts both,
        // "2"; the wait needs both to have arrived.
        until(() -> "2".equals(unread(row(list, "出来玩"))));

        // The slide menu's delete takes one conversation away.
        tap(row(list, "明天见").findViewById(R.id.tvMsgDelete));
        until(() -> shown(list, "明天见") == null);

        // The read-all and clear popup is a field of the tab's fragment, so the first
        // MsgFragmentBase is fetched; get() fails the test if none is attached.
        MsgFragmentBase page = (MsgFragmentBase) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MsgFragmentBase).findFirst().get();
        tap(main.findViewById(R.id.acivClear));
        tapText(page.msgAllReadClearPopupWindow.getContentView(), "全部已读");
        // Read-all hides the badge but keeps the row, which the clear below still finds.
        until(() -> unread(row(list, "出来玩")) == null);

        tap(main.findViewById(R.id.acivClear));
        tapText(page.msgAllReadClearPopupWindow.getContentView(), "清空消息");
        // Clearing first asks in a dialog, and nothing is removed until its confirm button is
        // tapped.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView sure = ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv);
        assertEquals(main.getString(R.string.optimize_all_clear_sure), sure.getText().toString());
        tap(sure);
        until(() -> shown(list, "出来玩") == null);
        // The server forgets the contacts too (tid 0: all of them).
        until(() -> {
            synchronized (flow.backend.state) {
                return flow.me.contactsRemovedAt.containsKey(0L);
            }
        });
        // With every row gone, the list's empty view shows.
        assertTrue(main.findViewById(R.id.emptyViewRvMsg).isShown());
    }

    /** The unread count a conversation row shows, or null. */
    private static String unread(View row) {
        // The row must be non-null and hold the badge view; a badge that is not visible gives
        // null, never "0".
        TextView count = row.findViewById(R.id.tvMsgUnread);
        return count.getVisibility() == View.VISIBLE ? String.valueOf(count.getText()) : null;
    }
}
