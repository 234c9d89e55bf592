package os.imlive.main.ui.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static os.imlive.main.ui.live.activity.VoiceFlow.follow;
import static os.imlive.main.ui.live.activity.VoiceFlow.tap;
import static os.imlive.main.ui.live.activity.VoiceFlow.tapText;
import static os.imlive.main.ui.live.activity.VoiceFlow.toast;
import static os.imlive.main.ui.live.activity.VoiceFlow.until;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.Backend;
import backend.State;
import os.imlive.main.data.http.SignedIn;
import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.data.http.UrlType;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.CommShareActivity;
import os.imlive.main.ui.base.LayerActivity;
import os.imlive.main.ui.live.fragment.LiveVoiceRoomFragment;
import os.imlive.main.wxapi.WXEntryActivity;

/** Sharing a voice room to another app: its owner shares it to WeChat from the room's tools page; a share cancelled in QQ. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomShareTest {

    private Backend backend;
    private State.Room room;
    private ActivityController<LiveVoiceRoomActivity> controller;

    @Before
    public void signInWithARoom() throws Exception {
        backend = SignedIn.start("voice-share");
        // The H5 pages' base follows the environment too, as the app's environment switch sets both.
        UrlConfig.changeUrl(UrlType.RELEASE);
        room = backend.state.openRoom(backend.state.users.get(UserManager.getInstance().getMyUid()), "分享小屋");
    }

    @After
    public void leave() {
        if (controller != null) {
            controller.get().exit();
            controller.pause().stop().destroy();
        }
        SignedIn.stop(backend);
    }

    /** Enters his room, opens the tools page and taps its share link: the share panel opens over the room. */
    private LayerActivity sharePanel() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        LiveVoiceRoomActivity.start(home, room.roomId);
        controller = Robolectric.buildActivity(LiveVoiceRoomActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        LiveVoiceRoomActivity inRoom = controller.get();
        LiveVoiceRoomFragment fragment = inRoom.getFragment();

        // The owner's menu holds the tools entry; its page, served by the stand-in, links the share.
        RecyclerView menu = fragment.rvFunctionList;
        until(() -> inRoom.inviteShareLinkInfo != null && menu.getAdapter() != null && menu.getAdapter().getItemCount() == 2
                && menu.findViewHolderForAdapterPosition(1) != null);
        tap(menu.findViewHolderForAdapterPosition(1).itemView);
        WebView web = fragment.mAnchorUserMoreWebLayout.webView;
        String page;
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher link = Pattern.compile("href=\"(popolive://livetool\\?tooltype=live_share)\">分享<").matcher(page);
        assertTrue(page, link.find());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1));
        // The share panel, a layer in a window of its own.
        until(() -> shadowOf(inRoom).peekNextStartedActivity() != null);
        return follow(inRoom, LayerActivity.class);
    }

    @Test
    public void theOwnerSharesHisRoomToWeChatAndTheStandInRecordsIt() throws Exception {
        // WeChat opens the app's share screen, which hands WeChat the room's card; WeChat answers through
        // the app's entry screen.
        tapText(sharePanel(), "微信");
        LiveVoiceRoomActivity inRoom = controller.get();
        until(() -> shadowOf(inRoom).peekNextStartedActivity() != null);
        CommShareActivity share = follow(inRoom, CommShareActivity.class);
        Intent[] answer = new Intent[1];
        until(() -> (answer[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(WXEntryActivity.class.getName(), answer[0].getComponent().getClassName());
        Robolectric.buildActivity(WXEntryActivity.class, answer[0]).setup();

        until(share::isFinishing);
        assertEquals("分享成功", toast());
        until(() -> {
            synchronized (backend.state) {
                return Integer.valueOf(1).equals(backend.state.liveShares.get(room.owner));
            }
        });
    }

    @Test
    public void aShareCancelledInQQClosesTheShareScreenWithItsWord() throws Exception {
        tapText(sharePanel(), "QQ");
        until(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
        CommShareActivity share = follow(controller.get(), CommShareActivity.class);
        until(share::isFinishing);
        assertEquals("分享取消", toast());
    }
}
