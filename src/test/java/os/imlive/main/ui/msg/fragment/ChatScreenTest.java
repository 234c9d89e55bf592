/*
 * Signs a user in by SMS against a local backend, opens the private chat screen with a partner,
 * sends a text, and follows it to the backend and into the local message table. Before each test,
 * the backend is started and the release URL is pointed at it. An SMS code is requested and then
 * used to log in, and the token and user are saved. The test seeds the partner with a tone card
 * and a moment with a picture, then waits for the card row, the chat info and the partner's uid
 * before sending. It finally taps the call entry and checks the started activity's class and tid
 * extra.
 */
package os.imlive.main.ui.msg.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.State;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.db.message.MessageDao;
import os.imlive.main.data.http.LiveDataAwait;
import os.imlive.main.data.http.ServiceFactory;
import os.imlive.main.data.http.UrlType;
import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.SMSLoginParam;
import os.imlive.main.data.http.param.SMSParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.service.LoginService;
import os.imlive.main.data.model.LoginData;
import os.imlive.main.data.model.SMSCode;
import os.imlive.main.data.model.YoYoChatMsg;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.UserRepo;
import os.imlive.main.ui.msg.activity.ChatNewActivity;
import os.imlive.main.ui.voice1v1.activity.BelovedVoiceActivity;

/**
 * The private chat screen of a signed-in user (phone bound, so sending is allowed): a text typed
 * and sent is listed on the screen, reaches the backend stand-in through /relation/in/chat/send and
 * is stored in the user's message table, where MessageDao reads it back with the server's id; the
 * screen's 1v1 call entry calls a partner who takes calls.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatScreenTest {

    private Backend backend;
    private ActivityController<ChatNewActivity> controller;

    @Before
    public void signIn() throws Exception {
        // MMKV must be initialized before the repositories and services below read their stored
        // values.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        backend = Backend.start(0, "tcp://localhost:1883");
        // The property is set before changeUrl, so the RELEASE URL the factory switches to is the
        // backend's; tearDown clears it first, then switches again.
        System.setProperty("imlive.backend.release", backend.url());
        ServiceFactory.getInstance().changeUrl(UrlType.RELEASE);
        LoginService login = ServiceFactory.create(LoginService.class);
        // The login below uses the code returned by this SMS request, so the two calls must run in
        // this order.
        BaseResponse<SMSCode> sms = LiveDataAwait.await(login.sms(new BaseParam<>(new SMSParam("86", "13800000001", ""))));
        assertTrue(sms.succeed());
        BaseResponse<LoginData> signed = LiveDataAwait.await(login.smsLogin(new BaseParam<>(
                new SMSLoginParam("86", "13800000001", sms.getData().getSMSCode(), null, 0))));
        assertTrue(signed.succeed());
        // The login's token and user are saved first, and UserManager is reset afterwards, so
        // getMyUid() gives the signed-in user's uid.
        new UserRepo().save(signed.getData().getToken(), signed.getData().getFullUser());
        UserManager.getInstance().reset();
        // CloseDb runs here and again in tearDown, so every test starts and ends with the app's
        // database closed.
        FloatingApplication.getInstance().CloseDb();
    }

    @After
    public void tearDown() {
        // controller is still null if the test failed before building the activity.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        FloatingApplication.getInstance().CloseDb();
        System.clearProperty("imlive.backend.release");
        ServiceFactory.getInstance().changeUrl(UrlType.RELEASE);
        // The backend is stopped last, after the screen and the database that may still call it.
        backend.stop();
    }

    /**
     * Unlike the other waits, this one runs only what is already queued on the main looper,
     * without moving its clock, and sleeps 20 ms between checks for up to 10 s.
     */
    private static void until(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void aSentTextIsListedAndStored() throws Exception {
        backend.state.createUser("click:partner").name = "Lan";
        // The partner is the only user other than the signed-in one; findFirst().get() throws if
        // there is none.
        long partner = backend.state.users.keySet().stream().filter(id -> id != UserManager.getInstance().getMyUid())
                .findFirst().get();
        // A tone card naming the partner as its anchor is the state under which the call entry is
        // later expected to show.
        State.ToneCard card = new State.ToneCard();
        card.anchor = partner;
        backend.state.toneCards.add(card);
        State.Moment moment = new State.Moment();
        moment.uid = partner;
        moment.content = "今天去海边";
        // A picture served by the backend is what makes clMedia visible on the card.
        moment.picUrls.add(backend.url() + "/media/photo.png");
        backend.state.moments.add(moment);

        // Cleared before opening, so any user info seen after the screen opens was set by the
        // screen itself.
        FloatingApplication.getInstance().setUserInfo(null);
        controller = Robolectric.buildActivity(ChatNewActivity.class,
                ChatNewActivity.newIntent(RuntimeEnvironment.getApplication(), partner, false)).setup();
        ChatNewActivity activity = controller.get();
        // The screen loads the partner by uid, then shows the chat.
        until(() -> activity.getSupportFragmentManager().findFragmentById(R.id.chat_fl_container) != null);
        ChatFragmentBase chat = (ChatFragmentBase) activity.getSupportFragmentManager().findFragmentById(R.id.chat_fl_container);
        ListView list = activity.findViewById(R.id.chatting_lv);
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Above the messages, the partner's card shows his latest moment, its picture too.
        until(() -> list.getAdapter().getView(0, null, list) == chat.cardInfoView
                && "今天去海边".contentEquals(((TextView) chat.cardInfoView.findViewById(R.id.tvDynamicText)).getText()));
        assertEquals(View.VISIBLE, chat.cardInfoView.findViewById(R.id.clMedia).getVisibility());
        // Taken before sending: the sent text must add exactly one row, at this index.
        int shown = list.getAdapter().getCount();
        // The screen fetches the partner's chat info on opening; sending waits for it.
        until(() -> chat.userChatInfo != null);
        // The partner's profile, fetched on opening, does not become the app's own user.
        until(() -> chat.mTid == partner);
        assertTrue(FloatingApplication.getInstance().getUserInfo() == null
                || FloatingApplication.getInstance().getUserInfo().getUserBase().getUid() != partner);

        ((EditText) activity.findViewById(R.id.message_et)).setText("  hello Lan ");
        activity.findViewById(R.id.btn_send_msg).performClick();
        until(() -> !backend.state.messages.isEmpty());
        assertEquals(1, backend.state.messages.size());
        assertEquals(partner, backend.state.messages.get(0).to);

        // The local row must carry the msgId the backend assigned, not only the text.
        until(() -> MessageDao.getMessagePageByUid(partner, 0).size() == 1
                && MessageDao.getMessagePageByUid(partner, 0).get(0).getMsgId() == backend.state.messages.get(0).msgId);
        List<YoYoChatMsg> stored = MessageDao.getMessagePageByUid(partner, 0);
        assertEquals("hello Lan", stored.get(0).getContent());
        // Direction 1 is the value this sent message is stored with.
        assertEquals(1, stored.get(0).getDirection());
        assertEquals(shown + 1, list.getAdapter().getCount());
        assertEquals("hello Lan", ((YoYoChatMsg) list.getAdapter().getItem(shown)).getContent());
        // The input field is emptied once the message is sent.
        assertEquals("", ((EditText) activity.findViewById(R.id.message_et)).getText().toString());

        // She takes 1v1 calls: the screen's call entry shows, and tapped it opens the call to her.
        View call = activity.findViewById(R.id.belovedChatEntryView);
        until(() -> call.getVisibility() == View.VISIBLE);
        call.performClick();
        // peek leaves the intent queued; getNextStartedActivity then takes it.
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BelovedVoiceActivity.class.getName(), started.getComponent().getClassName());
        // getLongExtra returns 0 if tid is missing, which cannot equal the partner's uid.
        assertEquals(partner, started.getLongExtra("tid", 0));
    }
}
