package os.imlive.main.ui.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static os.imlive.main.ui.msg.MsgFlow.awaitText;
import static os.imlive.main.ui.msg.MsgFlow.until;

import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import backend.State;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.PushActivity;
import os.imlive.main.ui.me.info.activity.UserInfoActivity;

/**
 * A push notification tapped while the signed-in user's app runs: the push screen hands its link
 * to the main screen, which opens the user the link names, and the click is reported once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PushClickTest {

    private MsgFlow flow;

    @Before
    public void signIn() throws Exception {
        flow = new MsgFlow("13800000051");
    }

    @After
    public void tearDown() {
        flow.stop();
    }

    @Test
    public void aPushClickOpensItsLinkAndIsReported() throws Exception {
        State.User lan = flow.user("阿兰");
        MainActivity main = flow.messagesTab();
        // What the push service hands the click screen: the message, its link and id in "custom".
        JsonObject custom = new JsonObject();
        custom.addProperty("popoUrl", "popolive://user?tid=" + lan.uid);
        custom.addProperty("msgUniqueId", "77");
        custom.addProperty("pushMsgType", 1);
        JsonObject body = new JsonObject();
        body.addProperty("title", "阿兰");
        body.addProperty("text", "阿兰想你了");
        body.addProperty("custom", custom.toString());
        JsonObject message = new JsonObject();
        message.add("body", body);
        PushActivity push = flow.open(PushActivity.class,
                new Intent(main, PushActivity.class).putExtra("body", message.toString()));
        assertTrue(push.isFinishing());

        UserInfoActivity user = flow.follow(main, UserInfoActivity.class);
        assertEquals(lan.uid, user.getIntent().getLongExtra("uid", 0));
        awaitText(user, "阿兰");
        until(() -> {
            synchronized (flow.backend.state) {
                return flow.backend.state.pushClicks.getOrDefault(flow.me.uid, List.of()).contains(77L);
            }
        });
        synchronized (flow.backend.state) {
            assertEquals(1, flow.backend.state.pushClicks.get(flow.me.uid).size());
        }
    }
}
