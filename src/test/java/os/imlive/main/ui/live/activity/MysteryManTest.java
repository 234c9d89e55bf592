/*
 * Drives a viewer through the mysterious-man privilege in a live room, against a backend whose
 * state the test edits directly. The setup marks a new user as a holder and stores the privilege
 * limits. That user then switches the privilege on through the VIP web page and joins the live
 * through the backend API. MainActivity is started and the test waits until it has loaded those
 * limits before the viewer enters the room. The viewer then goes from the audience list to the
 * masked card, to the check dialog, and on to VipActivity.
 */
package os.imlive.main.ui.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static os.imlive.main.ui.live.activity.LiveRoomSession.dialog;
import static os.imlive.main.ui.live.activity.LiveRoomSession.idleUntil;
import static os.imlive.main.ui.live.activity.LiveRoomSession.shows;
import static os.imlive.main.ui.live.activity.LiveRoomSession.tap;
import static os.imlive.main.ui.live.activity.LiveRoomSession.withText;
import static os.imlive.main.ui.live.activity.LiveRoomUserCardTest.content;

import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import backend.State;
import os.imlive.main.data.model.MysteryPermissionLimitResp;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.WebPagesTest;
import os.imlive.main.ui.me.info.activity.VipActivity;
import os.imlive.main.ui.live.dialog.AudienceListDialog;
import os.imlive.main.ui.live.dialog.MysteryCheckDialog;
import os.imlive.main.ui.live.dialog.MysteryUserInfoDialog;
import os.imlive.main.ui.live.fragment.LiveFragment;

/**
 * The mysterious-man privilege: a viewer without it taps a hidden user in the room's audience and sees only his
 * masked card, with the stand-in's notice; asking for the details tells him the VIP level they need. The hidden
 * user switched the privilege on on the VIP page, which the check's confirm opens for the viewer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MysteryManTest {

    /**
     * Rebuilt for each test in signIn and closed in tearDown, so no backend or app state carries
     * over between tests.
     */
    private LiveRoomSession session;

    @Before
    public void signIn() throws Exception {
        session = LiveRoomSession.signIn("mystery-viewer", true);
    }

    @After
    public void tearDown() {
        session.close();
    }

    @Test
    public void viewerTapsAHiddenUserAndIsToldTheLevelHisDetailsNeed() throws Exception {
        State.Live live = session.startLive("小夜", "晚安电台");
        State.User hidden;
        // Takes the state's lock so the holder entry and both limits are added together, relative
        // to any other code that locks the same state.
        synchronized (session.backend.state) {
            hidden = session.backend.state.createUser("click:神秘人");
            hidden.name = "阿杰";
            session.backend.state.mysteryHolders.add(hidden.uid);
            // The check dialog later expects the text 开通VIP3才能查看, which matches this vip3 limit.
            session.backend.state.mysteryLimits.put("roomStayVipLimit", "vip3");
            // The masked card must show exactly this notice text for the wait below to end.
            session.backend.state.mysteryLimits.put("noticeText", "神秘人已隐身");
        }
        // His VIP holds the privilege: he switches it on on the VIP page, then enters the live.
        String vip = session.backend.state.h5Base + "vip/index.html?uid=" + hidden.uid + "&token=" + session.backend.state.signIn(hidden);
        // Presses the button on the hidden user's VIP page, signed in with his token, and checks
        // the message in the page's JSON reply.
        assertEquals("神秘人已开启", WebPagesTest.press(vip, "开启神秘人").get("message").getAsString());
        // Joining through the backend is what puts the hidden user in the audience list the viewer
        // opens.
        assertEquals("S_OK", session.call(hidden, "/live/entry", "{\"lid\":" + live.lid + "}"));
        // The main screen keeps the privilege's limits as it starts.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.newIntent(RuntimeEnvironment.getApplication())).setup();
        // The room is entered only after the app's limits singleton holds vip3, so the check
        // dialog's level text comes from loaded limits.
        idleUntil(() -> "vip3".equals(MysteryPermissionLimitResp.Companion.get().getRoomStayVipLimit()));
        ActivityController<LivePlayActivity> controller = session.enter(live);
        LiveFragment fragment = controller.get().getFragment();

        tap(fragment.liveAudienceTv);
        // The audience list is a child dialog of LiveFragment, while the card and check dialogs
        // are looked up on the activity's support fragment manager.
        idleUntil(() -> {
            AudienceListDialog list = dialog(fragment.getChildFragmentManager(), AudienceListDialog.class);
            return list != null && shows(content(list), "阿杰");
        });
        // The name's text view has no click listener, so the loop climbs parents until it reaches
        // the row that handles taps.
        View row = withText(content(dialog(fragment.getChildFragmentManager(), AudienceListDialog.class)), "阿杰");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        tap(row);
        idleUntil(() -> {
            MysteryUserInfoDialog d = dialog(controller.get().getSupportFragmentManager(), MysteryUserInfoDialog.class);
            return d != null && shows(content(d), "阿杰") && shows(content(d), "神秘人已隐身");
        });
        tap(content(dialog(controller.get().getSupportFragmentManager(), MysteryUserInfoDialog.class)).findViewById(os.imlive.main.R.id.acivSeeDetail));
        idleUntil(() -> {
            MysteryCheckDialog d = dialog(controller.get().getSupportFragmentManager(), MysteryCheckDialog.class);
            return d != null && shows(content(d), "开通VIP3才能查看");
        });
        // Its confirm opens the VIP page, which offers him the privilege.
        tap(content(dialog(controller.get().getSupportFragmentManager(), MysteryCheckDialog.class)).findViewById(os.imlive.main.R.id.actvSure));
        // Robolectric does not launch started activities, so VipActivity is built from the intent
        // the room activity recorded as started.
        VipActivity page = Robolectric.buildActivity(VipActivity.class, shadowOf(controller.get()).getNextStartedActivity()).setup().get();
        assertTrue(WebPagesTest.page(page.webView).contains("开通会员，享神秘人特权"));
        // Both controllers are destroyed so neither activity outlives the test.
        controller.pause().stop().destroy();
        main.pause().stop().destroy();
    }
}
