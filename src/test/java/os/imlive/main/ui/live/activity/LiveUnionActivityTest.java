package os.imlive.main.ui.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbevia.im.ImTestBroker;
import com.lorbevia.im.api.IMService;
import com.lorbevia.im.api.events.BaseOpEvent;
import com.lorbevia.im.api.events.connection.ConnectEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.State;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.SignedIn;
import os.imlive.main.data.http.ServiceFactory;
import os.imlive.main.data.http.UrlType;
import os.imlive.main.data.im.IMClient;
import os.imlive.main.data.im.payload.live.UnionPKFightAnchor;
import os.imlive.main.data.im.topic.TopicSubscriber;
import os.imlive.main.data.im.topic.ulive.ULiveBroadcastTopic;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.live.EnterLiveUtils;
import os.imlive.main.ui.live.adapter.LiveUnionPkAdapter;
import os.imlive.main.ui.live.dialog.ULiveSendLiveMsgDialog;
import os.imlive.main.ui.live.fragment.LiveUnionFragment;

/**
 * A signed-in viewer joins a union (multi-anchor) live in PK as EnterLiveUtils starts it: the room
 * is entered at the backend stand-in, the PK grid shows its four anchors and a viewer linked by
 * voice shows beside it, a line the viewer sends in the room's chat comes back from the
 * stand-in's relay on the room's topic (a real Moquette broker) and shows in the chat list, and
 * leaving closes the room. A viewer kicked out of the room is
 * turned away.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveUnionActivityTest {

    private ImTestBroker broker;
    private Backend backend;
    private final BlockingQueue<Object> events = new LinkedBlockingQueue<>();

    @Subscribe
    public void onConnect(ConnectEvent event) {
        events.add(event);
    }

    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Before
    public void signIn() throws Exception {
        broker = new ImTestBroker();
        broker.startBroker();
        backend = SignedIn.start("union-viewer", broker.mqttUrl());
        EventBus.getDefault().register(this);
        IMClient.init(RuntimeEnvironment.getApplication());
        Object connect = events.poll(20, TimeUnit.SECONDS);
        assertTrue(connect instanceof ConnectEvent);
        assertEquals(BaseOpEvent.Result.SUCCESS, ((ConnectEvent) connect).getResult());
    }

    @After
    public void tearDown() {
        IMService.getInstance().exitApp(true);
        EventBus.getDefault().unregister(this);
        TopicSubscriber.sChatSubs = null;
        System.clearProperty("imlive.backend.release");
        ServiceFactory.getInstance().changeUrl(UrlType.RELEASE);
        backend.stop();
        broker.stopBroker();
    }

    @Test
    public void viewerJoinsAUnionLiveSeesItsAnchorsAndChatAndLeaves() throws Exception {
        State.UnionLive live;
        synchronized (backend.state) {
            State.User host = backend.state.createUser("click:host");
            State.User[] anchors = new State.User[4];
            for (int i = 0; i < anchors.length; i++) {
                anchors[i] = backend.state.createUser("click:anchor" + i);
                anchors[i].name = "主播" + (i + 1);
            }
            live = backend.state.openUnionLive(host, "星光车队", 1, anchors);
            State.User caller = backend.state.createUser("click:caller");
            caller.name = "麦上观众";
            live.callers.add(caller.uid);
        }

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        EnterLiveUtils.enterLiveUnion(host, live.lid);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(LiveUnionActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<LiveUnionActivity> controller = Robolectric.buildActivity(LiveUnionActivity.class, intent).setup();
        LiveUnionActivity room = controller.get();
        LiveUnionFragment fragment = room.getFragment();
        idleUntil(() -> live.audience.contains(UserManager.getInstance().getMyUid())
                && FloatingApplication.getInstance().unLiveId == live.lid);

        // The PK grid holds the four anchors of the room, split into two sides (1 and 4 against
        // 2 and 3), each row one anchor of a side against one of the other.
        RecyclerView grid = room.findViewById(R.id.rvSelf);
        idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 4);
        List<String> names = new ArrayList<>();
        for (UnionPKFightAnchor anchor : ((LiveUnionPkAdapter) grid.getAdapter()).getData()) {
            names.add(anchor.getName());
        }
        assertEquals(Arrays.asList("主播1", "主播2", "主播4", "主播3"), names);
        for (String name : names) {
            idleUntil(() -> containsText(grid, name));
        }
        // The viewer linked to the room by voice shows beside it.
        RecyclerView linked = room.findViewById(R.id.rvLinkVoiceSelfPK);
        idleUntil(() -> containsText(linked, "麦上观众"));

        // Once the room listens on its topic, a line sent from the chat input comes back in the
        // room's chat from the stand-in.
        idleUntil(() -> LivePlayActivityTest.subscribed(new ULiveBroadcastTopic(live.lid).getLiteral()));
        fragment.getView().findViewById(R.id.rlIM).performClick();
        idleUntil(() -> LiveVoiceRoomEntryTest.shown(fragment, ULiveSendLiveMsgDialog.class) != null);
        ULiveSendLiveMsgDialog input = LiveVoiceRoomEntryTest.shown(fragment, ULiveSendLiveMsgDialog.class);
        idleUntil(() -> input.mInputEdt != null);
        input.mInputEdt.setText("大家好");
        input.mSendTv.performClick();
        idleUntil(() -> containsText(fragment.livePubRv, "大家好"));

        // Leaving as the back key does: not from the home screen, so the room closes at once.
        room.onBackPressed();
        assertTrue(room.isFinishing());
        assertEquals(0L, FloatingApplication.getInstance().unLiveId);
        controller.pause().stop().destroy();
    }

    @Test
    public void aViewerKickedOutOfTheRoomIsTurnedAway() throws Exception {
        long me = UserManager.getInstance().getMyUid();
        State.UnionLive live;
        synchronized (backend.state) {
            State.User host = backend.state.createUser("click:host");
            live = backend.state.openUnionLive(host, "星光车队", 0, backend.state.createUser("click:anchor"));
            live.kicked.add(me);
        }

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        EnterLiveUtils.enterLiveUnion(host, live.lid);
        Intent intent = shadowOf(host).getNextStartedActivity();
        ActivityController<LiveUnionActivity> controller = Robolectric.buildActivity(LiveUnionActivity.class, intent).setup();
        LiveUnionActivity room = controller.get();

        // The room closes without letting him in.
        idleUntil(room::isFinishing);
        assertFalse(live.audience.contains(me));
        assertEquals(0L, FloatingApplication.getInstance().unLiveId);
        controller.pause().stop().destroy();
    }

    static boolean containsText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (containsText(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
