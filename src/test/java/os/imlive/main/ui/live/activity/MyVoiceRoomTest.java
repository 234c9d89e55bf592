/*
 * Tests a verified user's own voice rooms with Robolectric against an in-process backend. He
 * creates a room through MyRoomActivity and CreateRoomActivity, enters it from
 * LiveVoicePrepareActivity and deletes it. Other tests check that the prepare screen survives
 * recreation, the suggested name for a new room, and a cover whose upload failed. Activity results
 * are handed between screens explicitly with receiveResult, since Robolectric does not deliver
 * them by itself. Checks poll both the backend's rooms list and the views.
 */
package os.imlive.main.ui.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static os.imlive.main.ui.live.activity.VoiceFlow.follow;
import static os.imlive.main.ui.live.activity.VoiceFlow.shown;
import static os.imlive.main.ui.live.activity.VoiceFlow.tap;
import static os.imlive.main.ui.live.activity.VoiceFlow.tapText;
import static os.imlive.main.ui.live.activity.VoiceFlow.toast;
import static os.imlive.main.ui.live.activity.VoiceFlow.until;
import static os.imlive.main.ui.live.activity.VoiceFlow.withText;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import backend.Backend;
import backend.State;
import os.imlive.main.R;
import os.imlive.main.data.http.SignedIn;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.CreateRoomActivity;
import os.imlive.main.ui.MyRoomActivity;
import os.imlive.main.ui.RoomBackGroundActivity;
import os.imlive.main.ui.live.fragment.LiveVoicePrepareFragment;

/**
 * A verified user's own voice room: from "my rooms" he creates one, picking its theme and
 * background (a blank name is refused), finds it on the voice prepare screen and enters it from
 * there, then deletes it.
 */
@RunWith(RobolectricTestRunner.class)
public class MyVoiceRoomTest {

    private Backend backend;
    private State.User me;

    @Before
    public void signIn() throws Exception {
        backend = SignedIn.start("my-voice-room");
        me = backend.state.users.get(UserManager.getInstance().getMyUid());
        // Verification and guild membership are set on the backend before any screen opens, so the
        // first identity fetch already sees them.
        backend.state.profile(me).authStatus = 1;
        backend.state.guildUsers.add(me.uid);
    }

    @After
    public void stop() {
        SignedIn.stop(backend);
    }

    private static String text(Activity a, int id) {
        return String.valueOf(((TextView) a.findViewById(id)).getText());
    }

    @Test
    public void createAVoiceRoomEnterItFromThePrepareScreenAndDeleteIt() throws Exception {
        // "My rooms", as the live-about screen opens it.
        MyRoomActivity rooms = Robolectric.buildActivity(MyRoomActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyRoomActivity.class)).setup().get();
        // The room list and the identity load separately, and the create button is tapped only
        // after both have arrived.
        until(() -> rooms.getMyRoomList() != null && rooms.getIdentityInfo() != null);
        tap(rooms.findViewById(R.id.tv_create_room));
        CreateRoomActivity create = follow(rooms, CreateRoomActivity.class);

        // Theme: the first one is preset; he picks another.
        until(() -> "聊天".equals(text(create, R.id.tv_create_room_style)));
        tap(create.findViewById(R.id.rl_create_room_style));
        tapText(create, "唱歌");
        tapText(create, "确定");
        // Tapping 确定 closes the picker, and the label updates at once, so no wait is needed.
        assertEquals("唱歌", text(create, R.id.tv_create_room_style));

        // Background: the chooser lists the backgrounds; he looks at one and uses it.
        tap(create.findViewById(R.id.rl_create_room_bg));
        // The chooser intent is only peeked here, which leaves it for follow(); it is needed later
        // to pair the background screen's result with its request.
        Intent chooser = shadowOf(create).peekNextStartedActivity();
        RoomBackGroundActivity backgrounds = follow(create, RoomBackGroundActivity.class);
        RecyclerView list = backgrounds.findViewById(R.id.rv_content);
        until(() -> withText(list, "海边") != null);
        // This picks the second background in the list, which the new room stores as bgId 2.
        tap(list.getChildAt(1).findViewById(R.id.imv_room_background));
        tapText(backgrounds, "使用");
        assertTrue(backgrounds.isFinishing());
        // The background screen's result is handed back by hand, together with the intent that
        // started that screen.
        shadowOf(create).receiveResult(chooser, Activity.RESULT_OK, shadowOf(backgrounds).getResultIntent());

        // A blank name is refused by the server, and no room is made.
        tap(create.findViewById(R.id.rl_create_room_name));
        EditText name = ShadowDialog.getLatestDialog().findViewById(R.id.etContent);
        // The name is only spaces. The refusal comes from the backend, so a request is sent and
        // answered with an error toast.
        name.setText("   ");
        tapText(create, "确定");
        tap(create.findViewById(R.id.bt_create_room));
        // The live agreement comes first, once.
        tapText(create, "同意并继续");
        until(() -> toast().contains("房间名称需为1到15个字"));
        assertTrue(backend.state.rooms.isEmpty());

        tap(create.findViewById(R.id.rl_create_room_name));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etContent)).setText("深夜电台");
        tapText(create, "确定");
        tap(create.findViewById(R.id.bt_create_room));
        until(create::isFinishing);
        // The backend's first room is the new one, since the refused attempt made none.
        State.Room room = backend.state.rooms.get(0);
        assertEquals("深夜电台", room.name);
        // These are the theme and background picked above, as the backend stores them.
        assertEquals(3, backend.state.voice(room).tagId);
        assertEquals(2, backend.state.voice(room).bgId);
        // Returning CreateRoomActivity's result makes my rooms reload, so its list shows the new
        // name and theme.
        shadowOf(rooms).receiveResult(create.getIntent(), Activity.RESULT_OK, shadowOf(create).getResultIntent());
        until(() -> withText(rooms.findViewById(R.id.rv_my_room), "深夜电台") != null);
        assertTrue(withText(rooms.findViewById(R.id.rv_my_room), "唱歌") != null);

        // The voice prepare screen shows his room; he picks it from his rooms and enters it.
        LiveVoicePrepareActivity prepare = Robolectric.buildActivity(LiveVoicePrepareActivity.class,
                LiveVoicePrepareActivity.Companion.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The prepare screen preselects his room, his only one.
        until(() -> "深夜电台".equals(text(prepare, R.id.actvRoomName)));
        tap(prepare.findViewById(R.id.actvChange));
        tapText(prepare, "深夜电台");
        until(() -> prepare.findViewById(R.id.actvEnterRoom).isShown());
        tap(prepare.findViewById(R.id.actvEnterRoom));
        until(() -> shadowOf(prepare).peekNextStartedActivity() != null);
        // Entering starts LiveVoiceRoomActivity asynchronously, with the room id under UNROOM_ID.
        Intent entered = shadowOf(prepare).getNextStartedActivity();
        assertEquals(LiveVoiceRoomActivity.class.getName(), entered.getComponent().getClassName());
        assertEquals(room.roomId, entered.getLongExtra(LiveVoiceRoomActivity.UNROOM_ID, 0));

        // Deleting it from "my rooms", after a confirmation.
        tap(rooms.findViewById(R.id.bt_room_manage));
        tapText(rooms, "删除房间");
        tapText(rooms, "确认删除");
        // Deletion is checked on the backend and in the list's empty-state text.
        until(() -> backend.state.rooms.isEmpty());
        until(() -> shown(rooms, "还没有房间") != null);
    }

    @Test
    public void thePrepareScreenTurnedShowsItsPageOnce() throws Exception {
        ActivityController<LiveVoicePrepareActivity> prepare = Robolectric.buildActivity(LiveVoicePrepareActivity.class,
                LiveVoicePrepareActivity.Companion.newIntent(RuntimeEnvironment.getApplication())).setup();
        // Turning the phone makes the screen again from its saved state.
        prepare.recreate();
        // This counts visible prepare fragments after recreation; a new fragment added beside the
        // restored one would make the count 2.
        int shown = 0;
        for (Fragment page : prepare.get().getSupportFragmentManager().getFragments()) {
            if (page instanceof LiveVoicePrepareFragment && !page.isHidden()) shown++;
        }
        assertEquals(1, shown);
    }

    @Test
    public void aNewRoomTakesTheNumberAfterHisNamedRooms() throws Exception {
        // His name holds digits, as a new user's does ("用户" and his short id).
        synchronized (backend.state) {
            // The room is added while holding the backend state's lock, keeping the change atomic
            // for other code synchronized on it.
            backend.state.openRoom(me, me.name + "的房间");
        }
        MyRoomActivity rooms = Robolectric.buildActivity(MyRoomActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyRoomActivity.class)).setup().get();
        until(() -> rooms.getMyRoomList() != null && rooms.getIdentityInfo() != null);
        tap(rooms.findViewById(R.id.tv_create_room));
        CreateRoomActivity create = follow(rooms, CreateRoomActivity.class);
        // With one room already named after him, the suggested name appends 1.
        assertEquals(me.name + "的房间1", text(create, R.id.tv_create_room_name));
    }

    @Test
    public void aCoverWhoseUploadFailedIsNotSentWithTheRoom() throws Exception {
        // Every upload-token request fails, so the picked cover never reaches storage.
        backend.route("/file/get/token/v2", c -> {
            throw new Backend.Fail("F_UNKNOWN", "上传失败");
        });
        CreateRoomActivity create = Robolectric.buildActivity(CreateRoomActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateRoomActivity.class)).setup().get();
        until(() -> "聊天".equals(text(create, R.id.tv_create_room_style)));
        // He picks a cover from the album, and its upload fails.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.png");
        // The file holds only a few bytes, since the upload fails before its content matters.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        // The picked media goes straight to the photo delegate's callback, skipping the album
        // screen.
        create.mPhotoSelectorDelegate.getValue().onActivityResult(List.of(media));
        until(() -> toast().contains("上传失败"));

        // The room is made with his own cover (the one still shown), not the phone's file path.
        tap(create.findViewById(R.id.bt_create_room));
        tapText(create, "同意并继续");
        until(create::isFinishing);
        // The room's cover is his head URL, the one shown before the failed pick.
        assertEquals(me.head, backend.state.rooms.get(0).coverUrl);
    }
}
