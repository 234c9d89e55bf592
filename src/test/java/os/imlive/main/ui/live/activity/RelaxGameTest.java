package os.imlive.main.ui.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static os.imlive.main.ui.live.activity.LiveVoiceRoomEntryTest.until;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lorbevia.im.api.events.biz.InstantMessage;
import com.misalia.gamelibrary.CFGameSDK;
import com.misalia.gamelibrary.GameInfo;
import com.misalia.gamelibrary.jsinterface.CFOpenApiJSInterface;
import com.misalia.gamelibrary.view.webview.CFGWebView;

import org.json.JSONArray;
import org.json.JSONObject;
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
import gameserver.GameServer;
import os.imlive.main.R;
import os.imlive.main.data.http.LiveDataAwait;
import os.imlive.main.data.http.SignedIn;
import os.imlive.main.data.im.CustomMessageHandler;
import os.imlive.main.data.model.Room;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.task.CFGameTaskKt;
import os.imlive.main.task.FrameworkTask;
import os.imlive.main.ui.live.fragment.LiveVoiceRoomFragment;
import os.imlive.main.ui.live.manager.LiveVoiceManager;
import os.imlive.main.ui.live.widget.voice.RoomMode;
import os.imlive.main.vm.RoomViewModel;

/**
 * A relax game in the user's own voice room: the main screen signs the user in at the game server (the stand-in,
 * on the environment's game server setting) and preloads the offered games; a game started in the room loads its
 * page in the room's game view, the page's calls to the app's JS bridge are answered from the room (its id, the
 * owner's role, the safe area), the page hears the player's role, and the owner closes the game.
 */
@RunWith(RobolectricTestRunner.class)
public class RelaxGameTest {

    private Backend backend;
    private GameServer games;
    private State.Room held;
    private long me;
    private ActivityController<LiveVoiceRoomActivity> controller;
    private LiveVoiceRoomFragment room;

    @Before
    public void signInAndOpenMyRoom() throws Exception {
        // The start-up's framework task (app context, log settings), as it runs once the agreement is accepted.
        new FrameworkTask().run();
        games = GameServer.start(0);
        System.setProperty("imlive.game.release", games.url());
        backend = SignedIn.start("relax-game");
        me = UserManager.getInstance().getMyUid();
        held = backend.state.openRoom(backend.state.users.get(me), "桌游派对");
        held.seats[0] = me;
        backend.state.gameEntries.add(new State.GameEntry(7, "你画我猜", games.gameUrl(7)));
    }

    @After
    public void leave() {
        if (controller != null) {
            controller.get().exit();
            controller.pause().stop().destroy();
        }
        CFGameSDK.releaseSDK();
        System.clearProperty("imlive.game.release");
        SignedIn.stop(backend);
        games.stop();
    }

    private void broadcast(String payloadType, String payload) {
        new CustomMessageHandler().receiveMessage(new InstantMessage("{\"action\":\"ROOM\",\"data\":{\"payloadType\":\""
                + payloadType + "\",\"valid\":1,\"payload\":" + payload + "}}"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void modeChange(RoomMode mode) {
        broadcast("ROOM_INFO_CHANGE", "{\"changeType\":\"templateType\",\"text\":\"\",\"roomInfo\":{\"roomId\":"
                + held.roomId + ",\"unRoomId\":" + held.roomId + ",\"name\":\"" + held.name + "\",\"uid\":" + me
                + ",\"locked\":0,\"onMikeType\":" + LiveVoiceManager.Companion.getInstance().getMikeType()
                + ",\"mikeCntSwitch\":0,\"templateType\":" + mode.getValue() + ",\"tag\":{\"tagId\":1,\"name\":\"聊天\"}}}");
    }

    /** The data of the page's last answer from the app, to the page function fn. */
    private static JSONObject answer(CFGWebView page, String fn) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        String script = shadowOf(page).getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith(fn + "("));
        String json = new JSONArray("[" + script.substring(fn.length() + 1, script.length() - 1) + "]").getString(0);
        return new JSONObject(json);
    }

    @Test
    public void theOwnerPlaysAGameInTheRoomAndClosesIt() throws Exception {
        // The main screen sets the game SDK up as it starts: the game server signs the user in, the game is preloaded.
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CFGameTaskKt.initCFGameSDK(main);
        until(() -> !GameInfo.getToken().isEmpty() && games.pageLoads.containsKey(7));
        assertEquals("10001:" + me, games.tokens.get(GameInfo.getToken()));

        Room listed = LiveDataAwait.await(new RoomViewModel().listHotRecommend(0, 20)).getData().get(0);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        LiveVoiceRoomActivity.start(home, listed.getUnRoomId(), null, null, listed);
        controller = Robolectric.buildActivity(LiveVoiceRoomActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        until(() -> controller.get().getUnRoomId() == held.roomId);
        room = controller.get().getFragment();
        until(() -> room.linkerView.getVisibility() == View.VISIBLE);

        // The owner started the game from the room's tools: the server holds it and tells the room.
        backend.state.relaxGames.put(held.roomId, new State.RelaxGame(7, games.gameUrl(7), me));
        modeChange(RoomMode.RELAX_GAME);
        until(() -> room.cfgWebView != null && room.flCFGWebView.getVisibility() == View.VISIBLE);
        CFGWebView page = room.cfgWebView;
        assertEquals(games.gameUrl(7), shadowOf(page).getLastLoadedUrl());

        // The page asks the app through its bridge.
        CFOpenApiJSInterface bridge = (CFOpenApiJSInterface) shadowOf(page).getJavascriptInterface(CFGWebView.JS_NAME);
        bridge.getBaseInfo("onBase");
        JSONObject base = answer(page, "onBase").getJSONObject("data");
        assertEquals(String.valueOf(me), base.getString("uid"));
        assertEquals(GameInfo.getToken(), base.getString("token"));
        assertEquals(7, base.getInt("gid"));
        assertEquals(String.valueOf(held.roomId), base.getString("rid"));
        assertTrue(base.getBoolean("room_owner"));
        bridge.getWindowSafeArea("onArea");
        assertEquals(-1, answer(page, "onArea").getJSONObject("data").getInt("top"));

        // The page hears the player's role when the room tells it.
        broadcast("ROOM_ADMIN", "{\"onoff\":true}");
        JSONObject role = answer(page, CFGWebView.JS_EVENT_FN);
        assertEquals("player_role", role.getString("event"));
        assertEquals(1, role.getInt("data"));

        // The owner closes the game from the seats, the server ends it and the room goes back to voice.
        TextView close = room.linkerView.findViewById(R.id.tvCloseGame);
        assertEquals(View.VISIBLE, close.getVisibility());
        assertEquals("关闭游戏", close.getText().toString());
        close.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv).performClick();
        until(() -> !backend.state.relaxGames.containsKey(held.roomId));
        modeChange(RoomMode.VOICE);
        assertNull(room.cfgWebView);
        assertEquals(View.GONE, room.flCFGWebView.getVisibility());
        assertTrue(shadowOf(page).wasDestroyCalled());
    }
}
