package os.imlive.main.ui.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;
import static os.imlive.main.ui.msg.MsgFlow.awaitText;
import static os.imlive.main.ui.msg.MsgFlow.row;
import static os.imlive.main.ui.msg.MsgFlow.shown;
import static os.imlive.main.ui.msg.MsgFlow.tap;
import static os.imlive.main.ui.msg.MsgFlow.tapText;
import static os.imlive.main.ui.msg.MsgFlow.until;

import android.Manifest;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import backend.FileStorage;
import backend.State;
import os.imlive.main.util.AudioPlayer;
import os.imlive.main.R;
import os.imlive.main.data.model.ChatUser;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.live.dialog.SendGiftDialog;
import os.imlive.main.ui.msg.activity.ChatImageActivity;
import os.imlive.main.ui.msg.activity.ChatNewActivity;
import os.imlive.main.ui.msg.fragment.ChatFragmentBase;

/**
 * A private chat of a signed-in user: the history the server keeps comes back when the chat opens,
 * a picture received opens large, and a message arriving meanwhile shows in it (read,
 * acknowledged); a quick phrase, an expression and a poke reach the partner as their kinds, and a
 * blank text is not sent; the title bar's 关注 follows the partner and shows no more once he is followed; a
 * partner who charges for messages is paid from the wallet (refused
 * while it holds too little), and a gift is sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChatTest {

    private MsgFlow flow;
    private State.User lan;

    @Before
    public void signIn() throws Exception {
        flow = new MsgFlow("13800000021");
        lan = flow.user("阿兰");
        synchronized (flow.backend.state) {
            flow.me.follows.add(lan.uid);
        }
    }

    @After
    public void tearDown() {
        flow.stop();
    }

    @Test
    public void theHistoryAndAMessageArrivingShowInTheOpenChat() throws Exception {
        synchronized (flow.backend.state) {
            // Said before, and read on another phone: only the server's history has it.
            State.Message earlier = new State.Message();
            earlier.msgId = flow.backend.state.nextId();
            earlier.from = lan.uid;
            earlier.to = flow.me.uid;
            earlier.body = "上次聊到这里";
            earlier.time = System.currentTimeMillis() - 60000;
            earlier.acked = true;
            flow.backend.state.messages.add(earlier);
        }
        MainActivity main = flow.messagesTab();
        ChatNewActivity chat = flow.open(ChatNewActivity.class, ChatNewActivity.newIntent(main, lan.uid, false));
        until(() -> chat.getSupportFragmentManager().findFragmentById(R.id.chat_fl_container) != null);
        awaitText(chat, "上次聊到这里");

        // A picture: shown in the chat, tapped, it opens large.
        flow.send(lan, "USER_IMG", "{\"imgUrl\":\"" + flow.backend.url() + "/media/photo.png\",\"textInList\":\"[图片]\"}", "[图片]");
        until(() -> withId(chat.getWindow().getDecorView(), R.id.chat_img) != null);
        tap(withId(chat.getWindow().getDecorView(), R.id.chat_img));
        ChatImageActivity image = flow.follow(chat, ChatImageActivity.class);
        assertEquals(flow.backend.url() + "/media/photo.png", image.getIntent().getStringExtra("url"));
        flow.close(image);

        State.Message m = flow.send(lan, "USER_TEXT", "{\"text\":\"今晚有空吗\"}", "今晚有空吗");
        awaitText(chat, "今晚有空吗");
        until(() -> {
            synchronized (flow.backend.state) {
                return m.acked;
            }
        });
        // Read in the chat: back on the list, its conversation counts nothing unread.
        flow.close(chat);
        View list = main.findViewById(R.id.msg_rv_msg);
        awaitText(main, "今晚有空吗");
        assertTrue(row(list, "今晚有空吗").findViewById(R.id.tvMsgUnread).getVisibility() != View.VISIBLE);
    }

    @Test
    public void aPhraseAnExpressionAndAPokeReachThePartnerButNotABlankText() throws Exception {
        MainActivity main = flow.messagesTab();
        ChatNewActivity chat = flow.open(ChatNewActivity.class, ChatNewActivity.newIntent(main, lan.uid, false));
        until(() -> chat.getSupportFragmentManager().findFragmentById(R.id.chat_fl_container) != null);
        ChatFragmentBase page = (ChatFragmentBase) chat.getSupportFragmentManager().findFragmentById(R.id.chat_fl_container);
        until(() -> page.userChatInfo != null);

        // Blank text: the send button does not even show.
        ((EditText) chat.findViewById(R.id.message_et)).setText("   ");
        assertTrue(!chat.findViewById(R.id.btn_send_msg).isShown());
        chat.findViewById(R.id.btn_send_msg).performClick();

        // A quick phrase above the input is sent as it reads.
        tapText(chat.findViewById(R.id.chatExpressionView), "你好呀");
        until(() -> sent("USER_TEXT").size() == 1);
        assertEquals("你好呀", sent("USER_TEXT").get(0).body);

        // The expression panel: 微笑 is sent as an expression and shows in the chat.
        tap(chat.findViewById(R.id.face_btn));
        until(() -> page.mExpressionView.isShown() && shown(page.mExpressionView, "微笑") != null);
        RecyclerView panel = page.mExpressionView.findViewById(R.id.rv_content);
        tap(row(panel, "微笑"));
        until(() -> sent("USER_EXPRESSION").size() == 1);
        JsonObject expression = flow.backend.state.chatKinds.get(sent("USER_EXPRESSION").get(0).msgId).getAsJsonObject("payload");
        assertEquals("微笑", expression.get("dynamicName").getAsString());
        until(() -> withId(chat.getWindow().getDecorView(), R.id.sv_chat) != null);
        chat.finish();

        // Opened to poke, as the greeting's poke button opens it: the poke goes at once.
        ChatUser user = new ChatUser();
        user.setId(lan.uid);
        user.setName(lan.name);
        ChatNewActivity poked = flow.open(ChatNewActivity.class, ChatNewActivity.newIntent(main, user, false, true));
        awaitText(poked, "你戳了一下\"阿兰\"");
        until(() -> sent("USER_KNOCK").size() == 1);
        assertEquals(flow.me.name + "戳了你一下", sent("USER_KNOCK").get(0).body);
        assertEquals(3, sent(null).size());
    }

    @Test
    public void theTitleBarsFollowShowsOnlyWhileThePartnerIsNotFollowed() throws Exception {
        State.User ye = flow.user("小夜");
        MainActivity main = flow.messagesTab();
        ChatNewActivity chat = flow.open(ChatNewActivity.class, ChatNewActivity.newIntent(main, ye.uid, false));
        until(() -> withId(chat.getWindow().getDecorView(), R.id.addFollowTv) != null);
        tap(withId(chat.getWindow().getDecorView(), R.id.addFollowTv));
        until(() -> {
            synchronized (flow.backend.state) {
                return flow.me.follows.contains(ye.uid);
            }
        });
        until(() -> withId(chat.getWindow().getDecorView(), R.id.addFollowTv) == null);
        flow.close(chat);

        // Followed already (as on her homepage): her chat opens without it.
        ChatNewActivity again = flow.open(ChatNewActivity.class, ChatNewActivity.newIntent(main, ye.uid, false));
        until(() -> shown(again.getWindow().getDecorView(), "小夜") != null);
        assertEquals(null, withId(again.getWindow().getDecorView(), R.id.addFollowTv));
    }

    @Test
    public void aPaidChatIsPaidFromTheWalletAndAGiftIsSent() throws Exception {
        synchronized (flow.backend.state) {
            flow.backend.state.chatPrices.put(lan.uid, 10L);
        }
        MainActivity main = flow.messagesTab();
        ChatNewActivity chat = flow.open(ChatNewActivity.class, ChatNewActivity.newIntent(main, lan.uid, false));
        until(() -> chat.getSupportFragmentManager().findFragmentById(R.id.chat_fl_container) != null);
        ChatFragmentBase page = (ChatFragmentBase) chat.getSupportFragmentManager().findFragmentById(R.id.chat_fl_container);
        until(() -> page.userChatInfo != null);

        // The wallet is empty: the price is shown, paying is refused, nothing is sent.
        ((EditText) chat.findViewById(R.id.message_et)).setText("交个朋友");
        tap(chat.findViewById(R.id.btn_send_msg));
        awaitPrice();
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), chat.getString(R.string.send));
        until(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, sent(null).size());

        // With coins the message is paid for and sent.
        synchronized (flow.backend.state) {
            flow.me.diamond = 100;
        }
        tap(chat.findViewById(R.id.btn_send_msg));
        awaitPrice();
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), chat.getString(R.string.send));
        until(() -> sent("USER_TEXT").size() == 1);
        synchronized (flow.backend.state) {
            assertEquals(90, flow.me.diamond);
            assertEquals(10, flow.backend.state.wallet(lan).charm);
        }

        // A gift from the tools panel: the heart (10 coins).
        tap(chat.findViewById(R.id.btn_tools));
        tap(chat.findViewById(R.id.send_gift_img));
        until(() -> page.sendGiftDialog != null && page.sendGiftDialog.isShowing());
        SendGiftDialog dialog = page.sendGiftDialog;
        until(() -> dialog.list.size() == 1 && dialog.list.get(0).giftAdapter.getItemCount() == 3);
        RecyclerView gifts = dialog.list.get(0).rvGift;
        until(() -> gifts.findViewHolderForAdapterPosition(1) != null);
        tap(gifts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.gift_ll));
        tap(dialog.sendTv);
        awaitText(chat, "你送出一个[爱心]");
        synchronized (flow.backend.state) {
            assertEquals(80, flow.me.diamond);
            assertEquals(10, flow.backend.state.received(lan));
        }
    }

    @Test
    public void aPictureFromTheGalleryAndAVoiceClipAreUploadedAndSent() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = flow.messagesTab();
        ChatNewActivity chat = flow.open(ChatNewActivity.class, ChatNewActivity.newIntent(main, lan.uid, false));
        until(() -> chat.getSupportFragmentManager().findFragmentById(R.id.chat_fl_container) != null);
        ChatFragmentBase page = (ChatFragmentBase) chat.getSupportFragmentManager().findFragmentById(R.id.chat_fl_container);
        until(() -> page.userChatInfo != null);

        // The album in the tools panel; the gallery's answer is the picture the user picked.
        tap(chat.findViewById(R.id.btn_tools));
        tap(chat.findViewById(R.id.pic_btn));
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        Files.write(picture.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        page.mPhotoSelector.onActivityResult(List.of(media));
        until(() -> sent("USER_IMG").size() == 1);
        String image = payload(sent("USER_IMG").get(0)).get("imgUrl").getAsString();
        assertNotNull(FileStorage.get().file(new URL(image).getPath()));
        until(() -> withId(chat.getWindow().getDecorView(), R.id.chat_img) != null);

        // Hold to talk for two seconds: the recording is uploaded and sent as a voice message.
        tap(chat.findViewById(R.id.imv_voice));
        until(page.mTvVoice::isShown);
        // Frames come with the clock: a frame would otherwise run the recorder's one-minute ring out.
        ShadowChoreographer.setPaused(true);
        page.mTvVoice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Files.write(new File(AudioPlayer.Companion.getInstance().getPath()).toPath(), new byte[] {1, 2, 3, 4});
        long down = System.currentTimeMillis();
        until(() -> System.currentTimeMillis() - down > 2100);
        page.mTvVoice.dispatchTouchEvent(MotionEvent.obtain(0, 2100, MotionEvent.ACTION_UP, 10, 10, 0));
        ShadowChoreographer.setPaused(false);
        until(() -> sent("USER_AUDIO").size() == 1);
        JsonObject voice = payload(sent("USER_AUDIO").get(0));
        assertEquals(2, voice.get("seconds").getAsInt());
        assertNotNull(FileStorage.get().file(new URL(voice.get("audioUrl").getAsString()).getPath()));
        until(() -> withId(chat.getWindow().getDecorView(), R.id.tv_voice_time) != null);
        assertEquals("2", ((TextView) withId(chat.getWindow().getDecorView(), R.id.tv_voice_time)).getText().toString());
    }

    private JsonObject payload(State.Message m) {
        synchronized (flow.backend.state) {
            return flow.backend.state.chatKinds.get(m.msgId).getAsJsonObject("payload");
        }
    }

    /** Waits for the pay dialog to show the partner's price. */
    private static void awaitPrice() throws InterruptedException {
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "每条需10钻石") != null);
    }

    /** The first view with that id shown under root, or null. */
    private static View withId(View root, int id) {
        if (root.getId() == id && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withId(((ViewGroup) root).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The messages the user sent to 阿兰 of that kind (all, for null). */
    private List<State.Message> sent(String kind) {
        synchronized (flow.backend.state) {
            return flow.backend.state.messages.stream().filter(m -> m.from == flow.me.uid && m.to == lan.uid
                    && (kind == null || kind.equals(flow.backend.state.chatKinds.get(m.msgId).get("payloadType").getAsString())))
                    .collect(Collectors.toList());
        }
    }
}
