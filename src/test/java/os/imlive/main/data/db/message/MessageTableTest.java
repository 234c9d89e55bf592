/*
 * Signs a new user in against a local Backend before each test, feeds handcrafted CHAT JSON into
 * CustomMessageHandler, and checks what MessageDao and RemoteMessageDao then return. The order in
 * signIn matters: MMKV is started before any stored setting is read, and the backend address is
 * set before the release URL is applied. The login is then saved before UserManager is reset, so
 * getMyUid yields the new user. tearDown closes the database again and points the services back at
 * the release address, so each test starts from the same place.
 */
package os.imlive.main.data.db.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorbevia.im.api.events.biz.InstantMessage;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.Backend;
import os.imlive.main.FloatingApplication;
import os.imlive.main.data.http.LiveDataAwait;
import os.imlive.main.data.http.ServiceFactory;
import os.imlive.main.data.http.UrlType;
import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.QuickLoginParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.service.LoginService;
import os.imlive.main.data.im.CustomMessageHandler;
import os.imlive.main.data.model.LoginData;
import os.imlive.main.data.model.YoYoChatMsg;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.UserRepo;

/**
 * The signed-in user's message table as the IM path fills it: chat messages that arrive over IM
 * go through CustomMessageHandler and NotifierLocal into the per-user database DBOpenHandler
 * creates, and MessageDao / RemoteMessageDao read them back.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTableTest {

    /**
     * Used both as fromUid and as the sender's uid inside each message, and as the conversation
     * key passed to the DAO queries.
     */
    private static final long SENDER = 7001;

    private Backend backend;
    private long uid;

    @Before
    public void signIn() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        backend = Backend.start(0, "tcp://localhost:1883");
        // Set before changeUrl so that switching to RELEASE sends requests to this test's backend,
        // whose address is read back from url() and not fixed.
        System.setProperty("imlive.backend.release", backend.url());
        ServiceFactory.getInstance().changeUrl(UrlType.RELEASE);
        BaseResponse<LoginData> login = LiveDataAwait.await(ServiceFactory.create(LoginService.class)
                .quickLogin(new BaseParam<>(new QuickLoginParam(null, "chat-test", null, 0))));
        assertTrue(login.succeed());
        // The token and user are saved first; the reset that follows drops any cached user, so
        // getMyUid reads the one just saved.
        new UserRepo().save(login.getData().getToken(), login.getData().getFullUser());
        UserManager.getInstance().reset();
        uid = UserManager.getInstance().getMyUid();
        FloatingApplication.getInstance().CloseDb();
    }

    @After
    public void tearDown() {
        FloatingApplication.getInstance().CloseDb();
        System.clearProperty("imlive.backend.release");
        ServiceFactory.getInstance().changeUrl(UrlType.RELEASE);
        backend.stop();
    }

    /**
     * The text is concatenated into the JSON without escaping, so it must hold no quote or
     * backslash.
     */
    private static void receive(long msgId, long time, String text) {
        new CustomMessageHandler().receiveMessage(new InstantMessage("{\"action\":\"CHAT\",\"data\":{"
                + "\"payloadType\":\"USER_TEXT\",\"msgId\":" + msgId + ",\"fromUid\":" + SENDER + ",\"time\":" + time + ","
                + "\"user\":{\"uid\":" + SENDER + ",\"name\":\"Lan\",\"follow\":true},"
                + "\"payload\":{\"text\":\"" + text + "\"}}}"));
    }

    @Test
    public void receivedChatMessagesAreListedForTheirConversation() {
        // Times 1000 and 2000 fix the order in which the page lists the two messages.
        receive(10, 1000, "first");
        receive(11, 2000, "second");

        List<YoYoChatMsg> page = MessageDao.getMessagePageByUid(SENDER, 0);
        assertEquals(2, page.size());
        // Oldest first.
        assertEquals("first", page.get(0).getContent());
        assertEquals("second", page.get(1).getContent());
        assertEquals("Lan", page.get(1).getName());
        // Direction 0 is what a received message carries here.
        assertEquals(0, page.get(1).getDirection());
        // The chat is not open: both count as unread in the conversation list.
        assertEquals(2, RemoteMessageDao.getUnreadCount());
        // Index 1 of the result holds the conversation list: one entry per sender, showing its
        // latest message.
        List<YoYoChatMsg> conversations = RemoteMessageDao.getMessages().get(1);
        assertEquals(1, conversations.size());
        assertEquals("second", conversations.get(0).getContent());
        assertEquals(2, conversations.get(0).getUnreadCount());

        // Marks everything from SENDER as read, which brings the total unread count to 0.
        RemoteMessageDao.UpdateMessageByUid(SENDER);
        assertEquals(0, RemoteMessageDao.getUnreadCount());
    }

    @Test
    public void aMessageDeliveredTwiceIsStoredOnce() {
        // The same msgId and time are delivered twice, and the table must hold a single row with a
        // single unread.
        receive(12, 1000, "hello");
        receive(12, 1000, "hello");

        assertEquals(1, MessageDao.getMessagePageByUid(SENDER, 0).size());
        assertEquals(1, RemoteMessageDao.getUnreadCount());
    }

    @Test
    public void anOpenChatWithTheSenderLeavesNothingUnread() {
        // isChat together with chatUid marks a chat with SENDER as open; the finally block clears
        // isChat even if the delivery throws, so later tests do not see a chat left open.
        FloatingApplication.getInstance().isChat = true;
        FloatingApplication.getInstance().chatUid = SENDER;
        try {
            receive(13, 1000, "seen");
        } finally {
            FloatingApplication.getInstance().isChat = false;
        }

        assertEquals(1, MessageDao.getMessagePageByUid(SENDER, 0).size());
        assertEquals(0, RemoteMessageDao.getUnreadCount());
    }
}
