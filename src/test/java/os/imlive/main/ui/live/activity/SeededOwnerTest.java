package os.imlive.main.ui.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static os.imlive.main.ui.live.activity.VoiceFlow.shown;
import static os.imlive.main.ui.live.activity.VoiceFlow.tap;
import static os.imlive.main.ui.live.activity.VoiceFlow.tapText;
import static os.imlive.main.ui.live.activity.VoiceFlow.until;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.State;
import os.imlive.main.R;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.live.dialog.RoomFightCampDialog;
import os.imlive.main.ui.live.dialog.RoomFightTimeDialog;
import os.imlive.main.ui.live.fragment.LiveVoiceRoomFragment;
import os.imlive.main.ui.live.widget.voice.RoomMode;

/**
 * Room 301's owner of the starting data, 糖糖, signs in by SMS with her seeded phone, enters her room from the home
 * tab, mutes a seat from its menu and, from the room's tools, switches the room to a team fight, which the stand-in
 * tells the room; a gift she then gives to a red seat scores for red on the fight bar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SeededOwnerTest {

    private Seeded run;
    private LiveVoiceRoomActivity inRoom;

    @Before
    public void start() throws Exception {
        run = new Seeded();
    }

    @After
    public void stop() {
        if (inRoom != null) inRoom.exit();
        run.stop();
    }

    @Test
    public void theOwnerSignsInBySmsMutesASeatAndSwitchesHerRoomToATeamFight() throws Exception {
        MainActivity main = run.signIn("13900020003");
        assertEquals(20003, UserManager.getInstance().getMyUid());
        State.Room room = run.backend.state.rooms.get(0);
        tapText(main, "深夜树洞");
        inRoom = Seeded.follow(LiveVoiceRoomActivity.class);
        LiveVoiceRoomFragment fragment = inRoom.getFragment();
        until(() -> fragment.linkerView != null && shown(inRoom, "月月") != null);

        // 2号麦's menu: 禁麦; the seat shows its mute mark.
        tap(fragment.linkerView.findViewById(R.id.seat2Item));
        Seeded.choose("禁麦");
        View seat2 = fragment.linkerView.findViewById(R.id.seat2Item);
        until(() -> run.backend.state.voice(room).mutedSeats[2]
                && seat2.findViewById(R.id.seatMuteImg).getVisibility() == View.VISIBLE);

        // A guest comes in and takes a blue seat, so each side has one.
        State.User guest = run.backend.state.users.get(20004L);
        VoiceFlow.call(run.backend, guest, "/room/entry", "{\"unRoomId\":301}");
        VoiceFlow.call(run.backend, guest, "/room/upSeat", "{\"unRoomId\":301,\"seatIndex\":5}");
        until(() -> shown(inRoom, "大熊") != null);

        // The tools entry of the room's menu opens the tools page; its 团战 link, as the web view hands it on.
        until(() -> fragment.rvFunctionList.getAdapter() != null && fragment.rvFunctionList.getAdapter().getItemCount() == 2
                && fragment.rvFunctionList.findViewHolderForAdapterPosition(1) != null);
        tap(fragment.rvFunctionList.findViewHolderForAdapterPosition(1).itemView);
        WebView web = fragment.mAnchorUserMoreWebLayout.webView;
        until(() -> shadowOf(web).getLastLoadedUrl() != null);
        String page;
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String link = "popolive://livetool?tooltype=roomfight";
        assertTrue(page, page.contains("href=\"" + link + "\">团战<"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        until(() -> dialog(RoomFightTimeDialog.class) != null);
        tap(dialog(RoomFightTimeDialog.class).getDialog().findViewById(R.id.htvSure));
        until(() -> dialog(RoomFightCampDialog.class) != null);
        tap(dialog(RoomFightCampDialog.class).getDialog().findViewById(R.id.tv_sure));

        // The stand-in starts it and tells the room: the seats switch to the fight's.
        until(() -> fragment.linkerView.getRoomMode() == RoomMode.FIGHT);
        assertEquals(java.util.List.of(20005L), run.backend.state.roomFights.get(301L).red);
        assertEquals(java.util.List.of(20004L), run.backend.state.roomFights.get(301L).blue);

        // She gives a rose from the room's gift panel to 月月, the first seated one, on the red side: the fight bar
        // counts it for red.
        run.backend.state.users.get(20003L).diamond = 10;
        tap(fragment.rvFunctionList.findViewHolderForAdapterPosition(0).itemView);
        until(() -> fragment.sendGiftDialog != null && fragment.sendGiftDialog.isShowing()
                && VoiceFlow.withText(fragment.sendGiftDialog.viewPager, "玫瑰") != null);
        tap(fragment.sendGiftDialog.sendTv);
        TextView red = fragment.linkerView.findViewById(R.id.actvRedScore);
        TextView blue = fragment.linkerView.findViewById(R.id.actvBlueScore);
        until(() -> "1".equals(String.valueOf(red.getText())) && "0".equals(String.valueOf(blue.getText())));
    }

    private <T extends DialogFragment> T dialog(Class<T> type) {
        for (Fragment f : inRoom.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null) return type.cast(f);
        }
        return null;
    }
}
