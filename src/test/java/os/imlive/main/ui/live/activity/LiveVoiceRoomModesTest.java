package os.imlive.main.ui.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static os.imlive.main.ui.live.activity.LiveRoomSession.idleUntil;
import static os.imlive.main.ui.live.activity.LiveVoiceRoomEntryTest.until;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.BindingAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorbevia.im.api.events.biz.InstantMessage;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.State;
import os.imlive.main.R;
import os.imlive.main.data.http.LiveDataAwait;
import os.imlive.main.data.http.SignedIn;
import os.imlive.main.data.http.ServiceFactory;
import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.data.http.UrlType;
import os.imlive.main.data.im.CustomMessageHandler;
import os.imlive.main.data.model.Room;
import os.imlive.main.data.model.RoomCrossFightAnchorResp;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.ui.live.dialog.RoomFightCampDialog;
import os.imlive.main.ui.live.dialog.RoomFightResultDialog;
import os.imlive.main.ui.live.dialog.RoomFightTimeDialog;
import os.imlive.main.ui.live.fragment.LiveVoiceRoomFragment;
import os.imlive.main.ui.live.fragment.RoomCrossFightHappyAnchorFragment;
import os.imlive.main.ui.live.manager.LiveVoiceManager;
import os.imlive.main.ui.live.widget.voice.RoomMode;
import os.imlive.main.vm.RoomViewModel;
import kotlin.Unit;

/**
 * A voice room switches its play mode as the room's broadcasts (handed to the app's IM handler) or
 * its entry answer tell it: blind date with its step indicator and the host's added time, the bomb
 * game with its record, the in-room team fight (set up by the owner from the room tools) with its
 * countdown and result, the cross-room fight seats, and a running relax game; the seats switch to
 * each mode's layout.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveVoiceRoomModesTest {

    /**
     * Started fresh for each test in signInAndOpenARoom and stopped in leave().
     */
    private Backend backend;
    private State.Room held;
    /**
     * Stays null unless enter() runs, which lets leave() skip exiting in the panel tests that
     * never enter a room.
     */
    private ActivityController<LiveVoiceRoomActivity> controller;
    /**
     * The room page set by enter(); the tests read its views and send broadcasts against it.
     */
    private LiveVoiceRoomFragment room;

    @Before
    public void signInAndOpenARoom() throws Exception {
        // Unlike the entry test, no broker URL is given here, so the room's messages reach the app
        // only through broadcast() below.
        backend = SignedIn.start("voice-modes");
        // The H5 pages' base follows the environment too, as the app's environment switch sets both.
        UrlConfig.changeUrl(UrlType.RELEASE);
        // The owner is a different user from the signed-in one, so by default the tests enter as a
        // guest; host tests overwrite held.owner and seat 0 with the signed-in uid.
        State.User owner = backend.state.createUser("phone:86:13800000002");
        held = backend.state.openRoom(owner, "周末派对");
    }

    /** Enters the room as a user does from the home tab's hot list. */
    private void enter() throws Exception {
        // Takes the first hot entry; if it is not held, the until below fails after its 20-second
        // limit.
        Room listed = LiveDataAwait.await(new RoomViewModel().listHotRecommend(0, 20)).getData().get(0);
        // A bare Activity is enough to call start; the intent it fires is only recorded, then
        // caught with getNextStartedActivity and launched by hand.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        LiveVoiceRoomActivity.start(home, listed.getUnRoomId(), null, null, listed);
        // setup() takes the activity through create, start and resume, so the room page exists
        // once this returns.
        controller = Robolectric.buildActivity(LiveVoiceRoomActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        LiveVoiceRoomActivity activity = controller.get();
        until(() -> activity.getUnRoomId() == held.roomId);
        room = activity.getFragment();
        // Waiting for the seats to show ensures the tests send broadcasts and read views only
        // after the room's seat view is up.
        until(() -> room.linkerView.getVisibility() == View.VISIBLE);
    }

    @After
    public void leave() {
        if (controller != null) {
            controller.get().exit();
            controller.pause().stop().destroy();
        }
        // Clears the backend property and points the service factory back at RELEASE, so each test
        // starts from the same environment whatever the test before it switched.
        System.clearProperty("imlive.backend.release");
        ServiceFactory.getInstance().changeUrl(UrlType.RELEASE);
        backend.stop();
    }

    /** A message on the room's topic, handed to the app's IM handler as the IM SDK hands it on. */
    private void broadcast(String payloadType, String payload) {
        // The payload is spliced in unquoted, so callers pass a JSON object. For example,
        // broadcast("ROOM_FIGHT_START", "{...}") yields
        // {"action":"ROOM","data":{"payloadType":"ROOM_FIGHT_START","valid":1,"payload":{...}}}.
        new CustomMessageHandler().receiveMessage(new InstantMessage("{\"action\":\"ROOM\",\"data\":{\"payloadType\":\""
                + payloadType + "\",\"valid\":1,\"payload\":" + payload + "}}"));
        // Running the posted main-thread work here lets callers assert right after a broadcast
        // without polling.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the roomInfo of a ROOM_INFO_CHANGE broadcast. roomId and unRoomId both carry
     * held.roomId and uid carries the owner. The mike type is copied from the manager's current
     * value, so the change alters only templateType.
     */
    private String roomInfo(int templateType) {
        return "{\"roomId\":" + held.roomId + ",\"unRoomId\":" + held.roomId + ",\"name\":\"" + held.name
                + "\",\"uid\":" + held.owner + ",\"locked\":0,\"onMikeType\":" + LiveVoiceManager.Companion.getInstance().getMikeType()
                + ",\"mikeCntSwitch\":0,\"templateType\":" + templateType + ",\"tag\":{\"tagId\":1,\"name\":\"聊天\"}}";
    }

    @Test
    public void blindDateModeSwitchesTheSeatsAndShowsTheStepIndicator() throws Exception {
        enter();
        // The change names the dating template's value, which the manager and the seat view both
        // take up in the next two checks.
        broadcast("ROOM_INFO_CHANGE", "{\"changeType\":\"templateType\",\"text\":\"房间切换为相亲模式\",\"roomInfo\":"
                + roomInfo(RoomMode.DATING.getValue()) + "}");
        assertEquals(RoomMode.DATING, LiveVoiceManager.Companion.getInstance().getRoomMode());
        assertEquals(RoomMode.DATING, room.linkerView.getRoomMode());
        assertEquals(View.VISIBLE, room.indicatorView.getVisibility());

        // The host opens the first step: the indicator marks it and counts its five minutes down.
        broadcast("ROOM_DATING_STEP", "{\"datingStep\":1,\"heartbeatValue\":0,\"remainSeconds\":300}");
        // Step 1 selects the start item of the indicator.
        assertTrue(room.indicatorView.findViewById(R.id.tvIndicatorStart).isSelected());
        assertEquals(View.VISIBLE, room.indicatorView.findViewById(R.id.llTime).getVisibility());
        // 300 seconds first reads 倒计时:05:00, and a tick may already have passed, giving 04:59.
        // Both start with 倒计时:0, so the check allows for the tick.
        until(() -> ((TextView) room.indicatorView.findViewById(R.id.tvCountDown)).getText().toString().startsWith("倒计时:0"));
    }

    @Test
    public void blindDateModeShowsTheCoupleAtTheTopOfTheHeartRanking() throws Exception {
        State.User a = backend.state.createUser("phone:86:13800000031");
        State.User b = backend.state.createUser("phone:86:13800000032");
        State.User c = backend.state.createUser("phone:86:13800000033");
        a.head = backend.url() + "/h5/img/head-a.png";
        b.head = backend.url() + "/h5/img/head-b.png";
        c.head = backend.url() + "/h5/img/head-c.png";
        // Visible pairs are a–b at 90 and c–a at 50. The hidden b–c pair at 500 is skipped, so a–b
        // tops the ranking, with a on the left and b on the right.
        couple(a, b, 90);
        couple(c, a, 50);
        // A couple that hides its relation stays off the ranking, however high its value.
        couple(b, c, 500).hiddenBy.add(b.uid);
        enter();
        broadcast("ROOM_INFO_CHANGE", "{\"changeType\":\"templateType\",\"text\":\"房间切换为相亲模式\",\"roomInfo\":"
                + roomInfo(RoomMode.DATING.getValue()) + "}");
        // Polls, since the ranking arrives after the mode switch and the images load afterwards.
        until(() -> loading(R.id.imvHeartbeatLeft).contains("head-a.png") && loading(R.id.imvHeartbeatRight).contains("head-b.png"));
        assertEquals(View.VISIBLE, room.mImvRelationRule.getVisibility());
    }

    /**
     * Adds a heart relation from one to other with the given value and returns it so the caller
     * can mark it hidden.
     */
    private State.LevelRelation couple(State.User one, State.User other, long heartbeat) {
        State.LevelRelation r = new State.LevelRelation();
        r.uid = one.uid;
        r.relateUid = other.uid;
        r.heartbeat = heartbeat;
        backend.state.levelRelations.add(r);
        return r;
    }

    /** What the image loader was asked to show in the indicator's view. */
    private String loading(int id) {
        // String.valueOf turns a missing tag into "null" rather than throwing, so polls with
        // contains() work before loading starts.
        return String.valueOf(room.indicatorView.findViewById(id).getTag(R.id.glide_custom_view_target_tag));
    }

    @Test
    public void theHostAddsTimeToTheBlindDateStep() throws Exception {
        // This time the room is the user's own, hosted from seat 0.
        long me = UserManager.getInstance().getMyUid();
        held.owner = me;
        held.seats[0] = me;
        enter();
        broadcast("ROOM_INFO_CHANGE", "{\"changeType\":\"templateType\",\"text\":\"房间切换为相亲模式\",\"roomInfo\":"
                + roomInfo(RoomMode.DATING.getValue()) + "}");
        broadcast("ROOM_DATING_STEP", "{\"datingStep\":1,\"heartbeatValue\":0,\"remainSeconds\":300}");

        // The host picks five more minutes from the add-time popup and confirms.
        View addTime = room.indicatorView.findViewById(R.id.tvAddTime);
        assertEquals(View.VISIBLE, addTime.getVisibility());
        // Opens the add-time popup, whose list is polled until it has rows, since they bind after
        // it shows.
        addTime.performClick();
        until(() -> room.indicatorView.getPopup() != null && room.indicatorView.getPopup().isShown());
        RecyclerView times = room.indicatorView.getPopup().getView(R.id.rv);
        until(() -> times.getChildCount() > 0);
        // The first row is the five-minute choice; tapping it brings up a confirm dialog, which
        // ShadowDialog finds as the latest one shown.
        TextView five = times.getChildAt(0).findViewById(R.id.text1);
        assertEquals("5分钟", five.getText().toString());
        five.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv).performClick();
        until(() -> Integer.valueOf(5).equals(backend.state.datingAddedMinutes.get(held.roomId)));

        // The room hears the step's new length and counts it down.
        broadcast("ROOM_DATING_ADD_TIME", "{\"addTime\":5,\"remainTime\":600,\"text\":\"主持人为本环节增加了5分钟\"}");
        // remainTime 600 reads 10:00, or 09:5x once a tick has passed; the pattern accepts both.
        until(() -> ((TextView) room.indicatorView.findViewById(R.id.tvCountDown)).getText().toString().matches("倒计时:(10:00|09:5\\d)"));
    }

    @Test
    public void bombGameShowsItsRecordAndEndsBackInVoiceMode() throws Exception {
        enter();
        long me = UserManager.getInstance().getMyUid();
        // One throw, from the owner to the signed-in user, is seeded before the game, so the
        // record list should show exactly one row.
        backend.state.bombThrows.add(new State.BombThrow(held.roomId, held.owner, me, 1));
        // The game starts on the host's seat, then ten bombs are to be thrown.
        broadcast("ACTIVITY_NORMAL", bomb(1, 0, 10, held.owner));
        assertEquals(RoomMode.BOMB, room.linkerView.getRoomMode());
        // Phase 2 with curNum 3 and totalNum 10 shows in the record as "3/10".
        broadcast("ACTIVITY_NORMAL", bomb(2, 3, 10, held.owner));
        assertEquals(View.VISIBLE, room.bombRecordView.getVisibility());
        assertEquals("3/10", ((TextView) room.bombRecordView.findViewById(R.id.tvBombRecordNum)).getText().toString());

        // Tapping the record opens who threw at whom.
        room.bombRecordView.performClick();
        RecyclerView records = room.bombRecordView.findViewById(R.id.rvBombRecord);
        // One row, matching the one seeded throw, shows once the record's adapter has loaded.
        until(() -> records.getAdapter() != null && records.getAdapter().getItemCount() == 1);

        // An end with no target puts the room back in voice mode.
        broadcast("ACTIVITY_NORMAL", bomb(4, 10, 10, 0));
        assertEquals(RoomMode.VOICE, room.linkerView.getRoomMode());
    }

    /**
     * Builds an ACTIVITY_NORMAL payload with outer type 3. extData.type carries the game phase,
     * targetUuid the bomb's target and curNum/totalNum the counter. The room id and the owner as
     * uuid are filled in, and all times are zero.
     */
    private String bomb(int type, int curNum, int totalNum, long targetUuid) {
        return "{\"actId\":1,\"period\":1,\"type\":3,\"extData\":{\"type\":" + type + ",\"propType\":1,\"index\":0,\"targetIndex\":0"
                + ",\"targetUuid\":" + targetUuid + ",\"curNum\":" + curNum + ",\"totalNum\":" + totalNum
                + ",\"unRoomId\":" + held.roomId + ",\"now\":0,\"startTime\":0,\"endTime\":0,\"uuid\":" + held.owner + "}}";
    }

    @Test
    public void teamFightShowsThePkSeatsWithTheirCountdownUntilItEnds() throws Exception {
        enter();
        // 300 seconds left switches the seats to the fight layout with a bar counting from 05:00.
        broadcast("ROOM_FIGHT_START", "{\"remainTime\":300,\"tips\":\"红蓝对战开始\"}");
        assertEquals(RoomMode.FIGHT, room.linkerView.getRoomMode());
        // 05:00 or 04:59, depending on whether a tick has passed before the check.
        until(() -> containsText(room.linkerView, "05:00") || containsText(room.linkerView, "04:59"));

        // The end shows who won, with each team's members, and the seats go back to voice mode.
        broadcast("ROOM_FIGHT_END", "{\"redTeamTotal\":20,\"blueTeamTotal\":10,\"winTeam\":\"RED\",\"tips\":\"\","
                + "\"redTeamFightMembers\":[{\"uid\":" + held.owner + ",\"name\":\"红队队长\",\"score\":20}]}");
        assertEquals(RoomMode.VOICE, room.linkerView.getRoomMode());
        RoomFightResultDialog result = null;
        // Searches the activity's fragment manager, not the room page's child fragments, for the
        // result dialog; if several exist, the last one wins.
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof RoomFightResultDialog) result = (RoomFightResultDialog) f;
        }
        Dialog shown = result.getDialog();
        assertTrue(shown.isShowing());
        // Polled, as the member list binds after the dialog shows.
        until(() -> containsText(shown.getWindow().getDecorView(), "红队队长"));
    }

    @Test
    public void crossRoomFightModeSeatsTheHostLargeBeforeTheFight() throws Exception {
        enter();
        broadcast("ROOM_INFO_CHANGE", "{\"changeType\":\"templateType\",\"text\":\"房间切换为跨房PK模式\",\"roomInfo\":"
                + roomInfo(RoomMode.CROSS_FIGHT.getValue()) + "}");
        assertEquals(RoomMode.CROSS_FIGHT, room.linkerView.getRoomMode());
        // Letting a second of main-looper time pass lets the seat layout settle before its width
        // is measured.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        View host = room.linkerView.findViewById(R.id.seat0Item);
        // In cross-room fight mode the host's seat takes the big anchor width from resources.
        assertEquals(room.getResources().getDimensionPixelSize(R.dimen.cross_fight_anchor_big_w), host.getWidth());
    }

    @Test
    public void enteringARoomWithAGameRunningShowsTheGameAndFoldsTheSeats() throws Exception {
        backend.state.relaxGames.put(held.roomId, new State.RelaxGame(7, backend.url() + "/h5/game/7.html", held.owner));
        enter();
        assertEquals(RoomMode.RELAX_GAME, room.linkerView.getRoomMode());
        // The game's web container shows once it holds exactly one child.
        until(() -> room.flCFGWebView.getVisibility() == View.VISIBLE && room.flCFGWebView.getChildCount() == 1);

        // Folding the seats leaves the button that unfolds them.
        View seats = room.linkerView.findViewById(R.id.clSeatItem);
        View unfold = room.linkerView.findViewById(R.id.hclExpandGame);
        // Folding runs over time, so a second of looper time is let pass before checking that the
        // seats are gone and the unfold button shows.
        room.linkerView.findViewById(R.id.hclShrinkGame).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(View.GONE, seats.getVisibility());
        assertEquals(View.VISIBLE, unfold.getVisibility());
    }

    @Test
    public void theOwnerStartsATeamFightFromTheRoomTools() throws Exception {
        // The user's own room, hosted from seat 0, with a guest on each side's first seat.
        long me = UserManager.getInstance().getMyUid();
        // Seat 1 holds the red guest and seat 5 the blue guest; the fight recorded below puts each
        // on that side.
        State.User red = backend.state.createUser("phone:86:13800000003");
        State.User blue = backend.state.createUser("phone:86:13800000004");
        held.owner = me;
        held.seats[0] = me;
        held.seats[1] = red.uid;
        held.seats[5] = blue.uid;
        enter();

        // The room's menu holds the owner's tools entry; it opens the tools page, served by the stand-in.
        RecyclerView menu = room.rvFunctionList;
        // Each check lets 16 ms of looper time pass, so frames run and the menu lays out. The wait
        // is for two items with the second bound, as that is the tools entry tapped next.
        until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            return menu.getAdapter().getItemCount() == 2 && menu.findViewHolderForAdapterPosition(1) != null;
        });
        menu.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(View.VISIBLE, room.mAnchorUserMoreWebLayout.getVisibility());
        WebView web = room.mAnchorUserMoreWebLayout.webView;
        String page;
        // The page is fetched from the URL the web view last loaded, since Robolectric's WebView
        // renders nothing; the test reads the served HTML instead.
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Looks for the 团战 link and captures its app-scheme URL, which is handed on as a tap would
        // hand it.
        Matcher link = Pattern.compile("href=\"(popolive://livetool\\?tooltype=roomfight)\">团战<").matcher(page);
        // The page is the failure message, so a missing link shows what was served.
        assertTrue(page, link.find());

        // Its "团战" link, as the web view hands a tapped link on: the time dialog, then the sides, then start.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1));
        until(() -> dialog(RoomFightTimeDialog.class) != null);
        dialog(RoomFightTimeDialog.class).getDialog().findViewById(R.id.htvSure).performClick();
        until(() -> dialog(RoomFightCampDialog.class) != null);
        dialog(RoomFightCampDialog.class).getDialog().findViewById(R.id.tv_sure).performClick();
        until(() -> backend.state.roomFights.containsKey(held.roomId));
        State.RoomFight fight = backend.state.roomFights.get(held.roomId);
        // Each side holds only the guest from its own seat.
        assertEquals(java.util.List.of(red.uid), fight.red);
        assertEquals(java.util.List.of(blue.uid), fight.blue);

        // Leaving, the host gives up his seat.
        controller.get().exit();
        until(() -> held.seats[0] == 0);
    }

    @Test
    public void theOwnerEndsTheTeamFightEarly() throws Exception {
        long me = UserManager.getInstance().getMyUid();
        held.owner = me;
        held.seats[0] = me;
        backend.state.roomFights.put(held.roomId, new State.RoomFight());
        enter();
        broadcast("ROOM_FIGHT_START", "{\"remainTime\":300,\"tips\":\"红蓝对战开始\"}");

        // The host's finish button on the fight bar, confirmed.
        View finish = room.linkerView.findViewById(R.id.tvFinish);
        // The finish button shows for the host; its confirm dialog is the latest one shown.
        assertEquals(View.VISIBLE, finish.getVisibility());
        finish.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv).performClick();
        until(() -> !backend.state.roomFights.containsKey(held.roomId));
    }

    @Test
    public void cancellingACrossRoomInviteStopsItsCountdown() throws Exception {
        // The cancel call answers with an empty object, which is enough for the panel to treat it
        // as done.
        backend.route("/room/cross/fight/invite/cancel", c -> new JsonObject());
        // One anchor, room 701, starts with a pending invite of 100 seconds.
        RoomCrossFightHappyAnchorFragment panel = anchorsPanel(701, 100, 701);
        TextView cancel = row(panel, 0).findViewById(R.id.htvCancel);
        View invite = row(panel, 0).findViewById(R.id.htvInvite);
        // The wait passes once the label starts with 取消9, as it does after the count has ticked
        // down from 100 (for example to 99).
        idleUntil(() -> cancel.isShown() && cancel.getText().toString().startsWith("取消9"));
        cancel.performClick();
        idleUntil(invite::isShown);

        // Seconds pass: the cancelled invite counts no more, so the row bound again still offers the invite.
        secondsPass();
        // The cancelled row's model holds zero, so nothing still counts for it after the ticks.
        assertEquals(0, this.<RoomCrossFightAnchorResp>model(panel, 0).getCountDownSeconds());
        // Rebinding every row checks that the row is drawn from its model, showing the invite and
        // hiding cancel.
        panel.getMViewBind().rvRoomCrossFightHappyAnchor.getAdapter().notifyDataSetChanged();
        idleUntil(() -> row(panel, 0) != null && row(panel, 0).findViewById(R.id.htvInvite).isShown());
        assertEquals(View.GONE, row(panel, 0).findViewById(R.id.htvCancel).getVisibility());
    }

    @Test
    public void aRowBoundToAnotherAnchorCountsOnlyThatAnchorsInvite() throws Exception {
        // New invites answer with a 30-second wait, far below the 100 seconds pending for room
        // 801.
        JsonObject invited = new JsonObject();
        invited.addProperty("waitInviteDuration", 30);
        backend.route("/room/cross/fight/invite", c -> invited);
        // Two anchors, 801 and 802, with the invite to 801 pending for 100 seconds.
        RoomCrossFightHappyAnchorFragment panel = anchorsPanel(801, 100, 801, 802);
        TextView pending = row(panel, 0).findViewById(R.id.htvCancel);
        idleUntil(() -> pending.isShown() && pending.getText().toString().startsWith("取消"));

        // The list is fetched again: its rows are bound anew, each offering an invite; on the row that showed the
        // pending one, another invite counts its 30 seconds down.
        panel.request();
        idleUntil(() -> row(panel, 1) != null && row(panel, 0).findViewById(R.id.htvInvite).isShown()
                && row(panel, 1).findViewById(R.id.htvInvite).isShown());
        // The list may bind the old holder at either position, so the test finds which row now
        // owns the old cancel label.
        int reused = row(panel, 0).findViewById(R.id.htvCancel) == pending ? 0 : 1;
        assertTrue(row(panel, reused).findViewById(R.id.htvCancel) == pending);
        List<String> shown = new ArrayList<>();
        // Records every text the reused label takes from here on, to catch any leftover from the
        // old 100-second count.
        pending.addTextChangedListener(new android.text.TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(android.text.Editable s) { shown.add(s.toString()); }
        });
        // Inviting the anchor now on that row starts a fresh 30-second count.
        row(panel, reused).findViewById(R.id.htvInvite).performClick();
        idleUntil(() -> {
            // A value from 1 to 27 means at least three ticks have passed from 30 and the count is
            // still running.
            int left = this.<RoomCrossFightAnchorResp>model(panel, reused).getCountDownSeconds();
            return left > 0 && left <= 27;
        });
        for (String text : shown) {
            // Each text must read 取消 with 0 to 30 seconds; a leftover from the old count, such as
            // 取消99s, fails here.
            assertTrue(shown.toString(), text.matches("取消([12]?[0-9]|30)s"));
        }

        // The room's reset of the invites stops the countdowns still running.
        panel.resetCountdownZero();
    }

    /**
     * The cross-room fight invite panel's list of anchors (a page of RoomCrossFightHappyDialog), alone in an
     * activity: the stand-in lists the given rooms, and the invite to pendingRoom waits its seconds.
     */
    private RoomCrossFightHappyAnchorFragment anchorsPanel(long pendingRoom, int seconds, long... rooms) throws Exception {
        // Each listed room becomes an anchor with unRoomId r and userInfo uid r, named 主播 followed
        // by r.
        backend.route("/room/cross/fight/anchor/list", c -> {
            JsonArray list = new JsonArray();
            for (long r : rooms) {
                JsonObject user = new JsonObject();
                user.addProperty("uid", r);
                user.addProperty("name", "主播" + r);
                JsonObject anchor = new JsonObject();
                anchor.addProperty("unRoomId", r);
                anchor.add("userInfo", user);
                list.add(anchor);
            }
            return list;
        });
        // Passes 1, the pending room and its seconds to the panel's factory, as in the
        // RoomCrossFightHappyDialog page it comes from.
        RoomCrossFightHappyAnchorFragment panel = RoomCrossFightHappyAnchorFragment.Companion.newInstance(1, pendingRoom, seconds);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow adds the panel at once, so its view exists before the wait below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();
        // Returns only once the last room's row is bound, so callers can read every row at once.
        idleUntil(() -> row(panel, rooms.length - 1) != null);
        return panel;
    }

    private static View row(RoomCrossFightHappyAnchorFragment panel, int position) {
        // Gives null while a position has no laid-out holder, which lets callers use it in polls.
        RecyclerView.ViewHolder holder = panel.getMViewBind().rvRoomCrossFightHappyAnchor.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private <M> M model(RoomCrossFightHappyAnchorFragment panel, int position) {
        // The model is cast to the caller's chosen type, so callers name it, as with
        // RoomCrossFightAnchorResp.
        return ((BindingAdapter) panel.getMViewBind().rvRoomCrossFightHappyAnchor.getAdapter()).getModel(position);
    }

    /** Two ticks of the app's own countdown. */
    private static void secondsPass() throws InterruptedException {
        // Runs a two-count ExtKt.countDownCoroutines with a tick callback that does nothing, and
        // waits until its finish callback sets the flag.
        AtomicBoolean passed = new AtomicBoolean();
        ExtKt.countDownCoroutines(2, (count, text) -> Unit.INSTANCE, () -> {
            passed.set(true);
            return Unit.INSTANCE;
        }, null);
        idleUntil(passed::get);
    }

    /**
     * Only returns a dialog fragment whose Dialog exists, so callers can reach its views at once.
     */
    private <T extends androidx.fragment.app.DialogFragment> T dialog(Class<T> type) {
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && ((androidx.fragment.app.DialogFragment) f).getDialog() != null) return type.cast(f);
        }
        return null;
    }

    /**
     * Searches the view and all its descendants, depth first, for a TextView whose text contains
     * the given string.
     */
    private static boolean containsText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (containsText(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
