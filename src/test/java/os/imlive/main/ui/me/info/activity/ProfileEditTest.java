package os.imlive.main.ui.me.info.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static os.imlive.main.ui.me.MeTab.await;
import static os.imlive.main.ui.me.MeTab.tap;
import static os.imlive.main.ui.me.MeTab.tapText;
import static os.imlive.main.ui.me.MeTab.until;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import backend.FileStorage;
import backend.State;
import os.imlive.main.PhonePictures;
import os.imlive.main.R;
import os.imlive.main.ui.base.LayerActivity;
import os.imlive.main.ui.me.MeTab;
import os.imlive.main.ui.me.info.dialog.CitySelectDialog;
import os.imlive.main.ui.widget.pickerview.view.WheelView;
import os.imlive.main.util.AudioPlayer;

/**
 * Editing one's profile from the "me" tab: the nickname (an empty one cannot be saved), the bio, the
 * hometown, the tags, a recorded voice intro and a new user's first photo, picked in the album from
 * the phone's pictures (both uploaded to the stand-in's file storage first). What the edit screen then shows is what the stand-in keeps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProfileEditTest {

    private MeTab tab;
    private UserInfoEditActivity edit;

    @Before
    public void signIn() throws Exception {
        // A new user: no avatar or photos yet.
        tab = MeTab.open("edit-test");
        PhonePictures.allow(RuntimeEnvironment.getApplication());
        tab.entry(R.id.iv_edit);
        edit = tab.next(UserInfoEditActivity.class);
    }

    @After
    public void stop() {
        tab.close();
    }

    @Test
    public void theNicknameIsSavedButNotWhenEmpty() {
        tap(edit.findViewById(R.id.name_ll));
        EditNameBioActivity name = result(EditNameBioActivity.class);
        name.contentEt.setText("  ");
        assertFalse(name.doneTv.isEnabled());
        name.contentEt.setText("月光");
        tap(name.doneTv);
        returnResult(name);

        until(() -> "月光".equals(String.valueOf(edit.nameTv.getText())));
        assertEquals("月光", tab.me().name);
        assertEquals("修改成功", String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theBioIsSaved() {
        tap(edit.findViewById(R.id.bio_ll));
        EditPersonalSignActivity bio = result(EditPersonalSignActivity.class);
        assertEquals(edit.getString(R.string.bio), String.valueOf(bio.titleTv.getText()));
        bio.contentEt.setText("喜欢唱歌和旅行");
        tap(bio.doneTv);
        returnResult(bio);

        until(() -> "喜欢唱歌和旅行".equals(String.valueOf(edit.bioTv.getText())));
        assertEquals("喜欢唱歌和旅行", tab.me().bio);
    }

    @Test
    public void theHometownIsChosenFromTheCityWheels() {
        tap(edit.findViewById(R.id.hometown_ll));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CitySelectDialog);
        // The wheels turn once the provinces show.
        until(() -> dialog.findViewById(R.id.provinceWheelView).isShown());
        ((WheelView) dialog.findViewById(R.id.provinceWheelView)).setCurrentItem(2);
        ((WheelView) dialog.findViewById(R.id.cityWheelView)).setCurrentItem(1);
        tap(dialog.findViewById(R.id.sure_tv));

        State.Profile mine = tab.backend.state.profile(tab.me());
        until(() -> "深圳市".equals(mine.homeCity));
        assertEquals("广东省", mine.homeProvince);
        assertEquals("广东省深圳市", String.valueOf(edit.mHometownTv.getText()));
        // The stand-in's answer, told as a toast.
        until(() -> "修改成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void tagsAreChosenAndSaved() {
        tap(edit.findViewById(R.id.tag_ll));
        // The sheet is a dialog layer over the screen, opened from the screen in front.
        LayerActivity layer = MeTab.next(shadowOf(edit).peekNextStartedActivity() != null ? edit : tab.main, LayerActivity.class);
        View root = layer.getWindow().getDecorView();
        await(root, "添加引力标签(0/5)");
        // The groups' tabs read on the white sheet, the chosen one apart from the other.
        View tabs = root.findViewById(R.id.tabUserTag);
        int chosen = ((TextView) await(tabs, "交友目的")).getCurrentTextColor();
        int other = ((TextView) await(tabs, "性格")).getCurrentTextColor();
        assertTrue(chosen != Color.WHITE && other != Color.WHITE && chosen != other);
        // The first group must have a tag: confirming without one is refused.
        tap(root.findViewById(R.id.tvConfirm));
        assertEquals("交友目的组 不能为空", String.valueOf(ShadowToast.getTextOfLatestToast()));
        tapText(root.findViewById(R.id.vpAllTag), "找聊友");
        tap(root.findViewById(R.id.tvConfirm));

        State.Profile mine = tab.backend.state.profile(tab.me());
        until(() -> {
            synchronized (tab.backend.state) {
                return mine.tagIds.equals(List.of(101L));
            }
        });
        until(() -> String.valueOf(edit.tagTv.getText()).contains("找聊友"));
    }

    @Test
    public void aRecordedVoiceIsUploadedAndSaved() throws Exception {
        tap(edit.findViewById(R.id.voice_ll));
        RecordVoiceActivity record = result(RecordVoiceActivity.class);
        await(record.getWindow().getDecorView(), "很高兴认识你");
        // Frames come with the clock: a frame would otherwise move the clock on, and the recorder's
        // one-minute ring would run the clock to the recording's end at once.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);

        tap(record.findViewById(R.id.ivRecord));
        // The microphone: what it recorded lands in the recorder's file.
        String recorded = AudioPlayer.Companion.getInstance().getPath();
        Files.write(new File(recorded).toPath(), new byte[] {1, 2, 3, 4});
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recorded), new ShadowMediaPlayer.MediaInfo(3000, 0));
        tap(record.findViewById(R.id.ivRecord));
        tap(record.findViewById(R.id.ivConfirm));
        until(record::isFinishing);
        returnResult(record);

        State.Profile mine = tab.backend.state.profile(tab.me());
        assertEquals(3, mine.voiceDuration);
        assertTrue(FileStorage.get().file(new java.net.URL(mine.voiceUrl).getPath()) != null);
        until(() -> edit.getString(R.string.record_again).equals(String.valueOf(edit.voiceTv.getText())));
    }

    @Test
    public void aPhotoPickedInTheAlbumBecomesHisFirstPhoto() throws Exception {
        PhonePictures.put(RuntimeEnvironment.getApplication(), 2);
        RecyclerView grid = edit.findViewById(R.id.rv);
        // With no photo yet, the grid is one cell that adds one.
        until(() -> grid.getChildCount() == 1);
        tap(grid.getChildAt(0));
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), edit.getString(R.string.choose_from_album));
        PhonePictures.pick(edit, 1);

        List<String> photos = tab.me().photos;
        until(() -> photos.size() == 1);
        assertTrue(FileStorage.get().file(new java.net.URL(photos.get(0)).getPath()).length > 0);
        assertEquals(photos.get(0), tab.me().head);
        // The photo, then the cell that adds another.
        until(() -> grid.getAdapter().getItemCount() == 2);

        // He ticks 同步发布到动态 and confirms: the photo goes out as a moment of his.
        View sync = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(sync.findViewById(R.id.ck_selected));
        tap(sync.findViewById(R.id.btn_ok));
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        State.Moment moment = tab.backend.state.moments.get(0);
        assertEquals(List.of(photos.get(0)), moment.picUrls);
    }

    private ShadowActivity.IntentForResult asked;

    /** The screen the edit page opened for a result, once it opened it. */
    private <T extends Activity> T result(Class<T> type) {
        until(() -> {
            ShadowActivity.IntentForResult next = shadowOf(edit).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent().getClassName().equals(type.getName())) asked = next;
            return asked != null;
        });
        assertTrue("not in the manifest", asked.intent.resolveActivityInfo(edit.getPackageManager(), 0) != null);
        T screen = org.robolectric.Robolectric.buildActivity(type, asked.intent).setup().get();
        return screen;
    }

    /** The screen's result, handed back to the edit page. */
    private void returnResult(Activity from) {
        shadowOf(edit).receiveResult(asked.intent, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }
}
