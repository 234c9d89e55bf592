/*
 * Drives a signed-in owner through his own voice room's settings with Robolectric, against a
 * backend whose state the test both seeds and reads back. Setup opens a room and sets its
 * authStatus to 1. The test enters the room from a throwaway home activity, opens the settings
 * screen, and edits one setting after another. After each edit it polls the backend state and then
 * the settings list until the change shows. VoiceFlow helpers carry the taps, the hand-offs
 * between activities and the polling.
 */
package os.imlive.main.ui.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static os.imlive.main.ui.live.activity.VoiceFlow.follow;
import static os.imlive.main.ui.live.activity.VoiceFlow.reveal;
import static os.imlive.main.ui.live.activity.VoiceFlow.shown;
import static os.imlive.main.ui.live.activity.VoiceFlow.tap;
import static os.imlive.main.ui.live.activity.VoiceFlow.tapText;
import static os.imlive.main.ui.live.activity.VoiceFlow.until;
import static os.imlive.main.ui.live.activity.VoiceFlow.withText;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import os.imlive.main.data.http.SignedIn;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.RoomBackGroundActivity;
import os.imlive.main.ui.base.LayerActivity;

/**
 * The owner of a certified voice room opens its settings from inside it: he renames it, files it
 * under another theme (the picker opening on its own), switches it to queued mics, changes its background, dresses its cover and
 * picks gifts for its interactive play; each change is kept by the stand-in and shown back on
 * the settings screen, and the room's gift panel shows the interactive gifts as such.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomSettingsTest {

    /**
     * Started for each test in setup and stopped in teardown; the test reads backend.state
     * directly to confirm that each edit reached it.
     */
    private Backend backend;
    private State.Room room;
    /**
     * Stays null until the test builds the room activity, so leave() skips the room teardown when
     * setup fails before that point.
     */
    private ActivityController<LiveVoiceRoomActivity> controller;

    @Before
    public void signInWithARoom() throws Exception {
        backend = SignedIn.start("voice-settings");
        State.User me = backend.state.users.get(UserManager.getInstance().getMyUid());
        room = backend.state.openRoom(me, "午后茶话");
        // Set before the room is entered, so the activity loads the room with this value already
        // in place.
        backend.state.voice(room).authStatus = 1;
    }

    /**
     * Exits the room before pausing, stopping and destroying its activity, and stops the backend
     * last, after everything that used it.
     */
    @After
    public void leave() {
        if (controller != null) {
            controller.get().exit();
            controller.pause().stop().destroy();
        }
        SignedIn.stop(backend);
    }

    @Test
    public void theOwnerChangesHisRoomsSettingsFromInsideIt() throws Exception {
        // The room is launched from a plain Activity so that the intent built by
        // LiveVoiceRoomActivity.start can be taken from the home shadow and replayed into a
        // controller the test owns.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        LiveVoiceRoomActivity.start(home, room.roomId);
        controller = Robolectric.buildActivity(LiveVoiceRoomActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        LiveVoiceRoomActivity inRoom = controller.get();
        // The settings entry is tapped only after it is shown, rather than straight after setup.
        until(() -> inRoom.findViewById(R.id.tvVoiceRoomSetting).isShown());
        tap(inRoom.findViewById(R.id.tvVoiceRoomSetting));
        VoiceSettingActivity settings = follow(inRoom, VoiceSettingActivity.class);
        RecyclerView rows = settings.findViewById(R.id.rvVoiceRoomSetting);
        // Finding the current name in the list confirms that the settings rows have loaded before
        // any edit.
        until(() -> withText(rows, "午后茶话") != null);

        // Tapping the name row opens a dialog; its etContent field takes the new name, and the 确定
        // tap confirms it.
        tapText(settings, "午后茶话");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etContent)).setText("夜谈");
        tapText(settings, "确定");
        // Waits first for the backend's room name and then for the row, so a failure tells apart a
        // save that never arrived from a list that never refreshed.
        until(() -> "夜谈".equals(room.name));
        until(() -> withText(rows, "夜谈") != null);

        tapText(settings, "房间主题");
        // The picker opens with the room's own theme (聊天) chosen, drawn in white.
        until(() -> {
            View chat = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "聊天");
            return chat instanceof TextView && ((TextView) chat).getCurrentTextColor() == Color.WHITE;
        });
        // The picker's entries are tapped by text through the settings activity; after 游戏 is
        // confirmed, the backend is expected to hold tagId 4.
        tapText(settings, "游戏");
        tapText(settings, "确定");
        until(() -> backend.state.voice(room).tagId == 4);
        until(() -> withText(rows, "游戏") != null);

        // Rows further down the list are passed to reveal before tapText, which looks them up by
        // their text.
        reveal(rows, "排麦模式");
        tapText(settings, "排麦模式");
        until(() -> backend.state.voice(room).onMikeType == 2);

        reveal(rows, "房间背景");
        tapText(settings, "房间背景");
        // Peeked rather than taken, so it stays queued for follow; receiveResult later needs this
        // same intent to route the background screen's result back to settings.
        Intent chooser = shadowOf(settings).peekNextStartedActivity();
        RoomBackGroundActivity backgrounds = follow(settings, RoomBackGroundActivity.class);
        RecyclerView list = backgrounds.findViewById(R.id.rv_content);
        until(() -> withText(list, "森林") != null);
        // The cell at child index 2 is chosen, and a bgId of 3 is what the backend is then
        // expected to hold.
        tap(list.getChildAt(2).findViewById(R.id.imv_room_background));
        tapText(backgrounds, "使用");
        // Robolectric does not deliver a finished activity's result by itself, so the result
        // intent is handed back to settings by hand.
        shadowOf(settings).receiveResult(chooser, Activity.RESULT_OK, shadowOf(backgrounds).getResultIntent());
        until(() -> backend.state.voice(room).bgId == 3);

        reveal(rows, "房间封面装扮");
        tapText(settings, "房间封面装扮");
        VoiceCoverDressListActivity dresses = follow(settings, VoiceCoverDressListActivity.class);
        tapText(dresses, "银色边框");
        // The dress's detail opens as a LayerActivity, and its 使用装扮 button applies the dress.
        tapText(follow(dresses, LayerActivity.class), "使用装扮");
        until(() -> backend.state.voice(room).frameId == 2);
        until(() -> shown(dresses, "使用中") != null);
        // frameId is checked once more after 使用中 is shown, so the backend still holds 2 once the
        // list has refreshed.
        assertEquals(2, backend.state.voice(room).frameId);

        reveal(rows, "设置互动礼物");
        tapText(settings, "设置互动礼物");
        InteractiveGiftActivity gifts = follow(settings, InteractiveGiftActivity.class);
        tapText(gifts, "玫瑰");
        tapText(gifts, "爱心");
        tap(gifts.findViewById(R.id.saveIv));
        until(() -> backend.state.voice(room).interactGifts.containsAll(java.util.List.of(1L, 2L)));
        // Success is judged by the last toast text and the save button being hidden, both at once.
        until(() -> "玩法已生效".equals(VoiceFlow.toast()) && !gifts.findViewById(R.id.saveIv).isShown());
        // The earlier edits are checked again so that a later save which overwrote the name or the
        // theme would fail here.
        assertTrue(backend.state.voice(room).tagId == 4 && "夜谈".equals(room.name));

        // The room's gift panel lists them on their own tab, each in the interactive gift's cell (with what it is for).
        tap(inRoom.getFragment().rvFunctionList.findViewHolderForAdapterPosition(0).itemView);
        // The first function entry opens the send-gift dialog, and the 互动 tab is tapped only once
        // that dialog is showing.
        until(() -> inRoom.getFragment().sendGiftDialog != null && inRoom.getFragment().sendGiftDialog.isShowing());
        tapText(inRoom, "互动");
        for (String name : new String[]{"玫瑰", "爱心"}) {
            until(() -> shown(inRoom, name) != null);
            // Climbs two parents from the gift's name view to its cell, then checks that the
            // cell's tvGiftDesc is shown.
            View cell = (View) shown(inRoom, name).getParent().getParent();
            assertTrue(name, cell.findViewById(R.id.tvGiftDesc) != null && cell.findViewById(R.id.tvGiftDesc).isShown());
        }
    }
}
