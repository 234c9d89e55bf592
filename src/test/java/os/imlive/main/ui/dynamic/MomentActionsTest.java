/*
 * Runs a signed-in user's actions on moments end to end under Robolectric. Each test seeds
 * backend.state with users and moments through Moments, opens the video pager or the moments feed,
 * acts through taps and text, and waits with Moments.until for the backend's state and the screen
 * to agree. Robolectric only records the intents that activities start, so each next screen is
 * built by hand from the recorded intent. The save tests register StatFs figures and an output
 * stream on the content resolver, so the album write lands in a byte buffer whose size the test
 * checks.
 */
package os.imlive.main.ui.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

import com.afollestad.materialdialogs.MaterialDialog;

import backend.Backend;
import backend.FileStorage;
import backend.State;
import os.imlive.main.R;
import os.imlive.main.data.http.SignedIn;
import os.imlive.main.data.model.ReportType;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.kt.ImageExtKt;
import os.imlive.main.mvvm.app.ext.LoadingDialogExtKt;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.base.LayerActivity;
import os.imlive.main.ui.dynamic.activity.ViewPager2Activity;
import os.imlive.main.ui.dynamic.adapter.holder.VideoFragmentHolder;
import os.imlive.main.ui.dynamic.widget.ReplyBottomSheetDialog;
import os.imlive.main.ui.me.info.activity.ReportActivity;

/**
 * What a signed-in user does with a moment against the backend stand-in: replies to a comment in a
 * video's comment sheet and closes it, saves a video to his album, deletes his own moment from the
 * feed, reports another's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MomentActionsTest {

    /**
     * Started fresh in signIn for each test and stopped in stop.
     */
    private Backend backend;

    @Before
    public void signIn() throws Exception {
        backend = SignedIn.start("moment-actions");
    }

    @After
    public void stop() {
        SignedIn.stop(backend);
    }

    @Test
    public void aReplyToACommentInTheVideosCommentSheetShowsUnderIt() throws Exception {
        State.User ann = Moments.user(backend, "安安");
        State.Moment video = Moments.post(backend, ann, "night drive");
        // Points the moment at a media path on the backend so that it opens as a video page.
        video.videoUrl = backend.url() + "/media/clip.mp4";
        // Posts a comment over HTTP as the moment's author, so the sheet has one comment to reply
        // to; it becomes comments[0].
        Moments.as(backend, ann, "/square/comment/replayComment", "{\"content\":\"who is driving\",\"momentId\":" + video.momentId + "}");

        // The video pager, as a chat's moment card opens it.
        MainActivity main = Moments.main();
        // Starts the pager from the main activity; the test then builds ViewPager2Activity from
        // the intent that was recorded.
        ImageExtKt.previewMomentVideo(main, video.momentId);
        Intent next = shadowOf(main).getNextStartedActivity();
        ViewPager2Activity pager = Robolectric.buildActivity(ViewPager2Activity.class, next).setup().get();
        // shown polls the pager's fragments and their child managers until a video page exists.
        VideoFragmentHolder page = Moments.shown(pager.getSupportFragmentManager(), VideoFragmentHolder.class);
        // The page's view is null until the fragment creates it, so the test waits before reading
        // from it.
        Moments.until(() -> page.getView() != null);
        Moments.tap(page.getView().findViewById(R.id.tvComment));

        // The comment sheet is added to the page's child fragment manager, not the activity's.
        ReplyBottomSheetDialog sheet = Moments.shown(page.getChildFragmentManager(), ReplyBottomSheetDialog.class);
        View root = sheet.getDialog().getWindow().getDecorView();
        Moments.awaitText(root, "who is driving");
        // Clicking the comment's text makes it the reply target, which the parentId check below
        // relies on.
        Moments.clickText(root, "who is driving");
        ((EditText) root.findViewById(R.id.etMsg)).setText("me, of course");
        Moments.tap(root.findViewById(R.id.btnSendMsg));

        // Comments are appended, so after the reply the list holds 2: the seeded comment at 0 and
        // the reply at 1.
        Moments.until(() -> backend.state.comments.size() == 2);
        State.Comment reply = backend.state.comments.get(1);
        assertEquals(backend.state.comments.get(0).commentId, reply.parentId);
        assertEquals(UserManager.getInstance().getMyUid(), reply.uid);
        // The reply must also appear in the sheet, not only in the backend.
        Moments.awaitText(root, "me, of course");
    }

    @Test
    public void closingTheVideosCommentSheetReportsItCollapsed() throws Exception {
        State.Moment video = Moments.post(backend, Moments.user(backend, "安安"), "night drive");
        video.videoUrl = backend.url() + "/media/clip.mp4";
        MainActivity main = Moments.main();
        ImageExtKt.previewMomentVideo(main, video.momentId);
        ViewPager2Activity pager = Robolectric.buildActivity(ViewPager2Activity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        VideoFragmentHolder page = Moments.shown(pager.getSupportFragmentManager(), VideoFragmentHolder.class);
        Moments.until(() -> page.getView() != null);
        Moments.tap(page.getView().findViewById(R.id.tvComment));
        ReplyBottomSheetDialog sheet = Moments.shown(page.getChildFragmentManager(), ReplyBottomSheetDialog.class);
        // Holds the last state the callback reported. It starts at 0, which is none of
        // BottomSheetBehavior's states, so only a reported state can satisfy the wait.
        int[] last = {0};
        sheet.setBehaviorChanged(new ReplyBottomSheetDialog.IBehaviorChanged() {
            @Override public void changedState(View view, int state) { last[0] = state; }
            @Override public void changedOffset(View view, float offset) { }
        });
        View root = sheet.getDialog().getWindow().getDecorView();
        // Sends back as a down and up pair, the way a key press arrives.
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Needs both conditions: the sheet has been removed and the last reported state is
        // collapsed.
        Moments.until(() -> !sheet.isAdded() && last[0] == BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Test
    public void savingAVideoFromItsShareSheetPutsTheWatermarkedCopyInTheAlbum() throws Exception {
        State.User ann = Moments.user(backend, "安安");
        State.Moment video = Moments.post(backend, ann, "sea at night");
        // Stores 2048 zero bytes and points the moment at their URL, so the saved size can be
        // compared.
        FileStorage.get().put("/moment/sea.mp4", new byte[2048]);
        video.videoUrl = FileStorage.get().url("/moment/sea.mp4");
        // The phone has room for the download, and its album keeps the first video put in it.
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getFilesDir(), 1 << 20, 1 << 19, 1 << 19);
        ByteArrayOutputStream album = new ByteArrayOutputStream();
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStream(
                Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "1"), album);
        // Taken in seconds before the save starts, as the lower bound for the album's dates.
        long before = System.currentTimeMillis() / 1000;

        MainActivity main = Moments.main();
        ImageExtKt.previewMomentVideo(main, video.momentId);
        ViewPager2Activity pager = Robolectric.buildActivity(ViewPager2Activity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Moments.until(() -> pager.findViewById(R.id.ivShare).isShown());
        // The share button takes no tap within 500 ms of the last one: tap until the sheet opens.
        Moments.until(() -> {
            Moments.tap(pager.findViewById(R.id.ivShare));
            // peek leaves the intent in place, so getNextStartedActivity below still returns it.
            return shadowOf(pager).peekNextStartedActivity() != null;
        });
        LayerActivity sheet = Robolectric.buildActivity(LayerActivity.class, shadowOf(pager).getNextStartedActivity()).setup().get();
        View screen = sheet.getWindow().getDecorView();
        Moments.awaitText(screen, "保存到相册");
        // Tapped until it takes the tap, which puts up the saving dialog.
        Moments.until(() -> {
            View save = Moments.find(screen, "保存到相册");
            while (!save.hasOnClickListeners()) save = (View) save.getParent();
            save.performClick();
            // A loading dialog means the tap took, so the loop stops tapping.
            return LoadingDialogExtKt.getLoadingDialog() != null;
        });

        Moments.until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The album stream received 2048 bytes, the stored file's length.
        assertEquals(2048, album.size());

        // The album dates an entry by DATE_ADDED and DATE_MODIFIED, both in seconds.
        ContentValues values = null;
        // Keeps the last insert made to the video URI; if there was none, values stays null and
        // the loop below throws.
        for (ShadowContentResolver.InsertStatement insert : shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements()) {
            if (MediaStore.Video.Media.EXTERNAL_CONTENT_URI.equals(insert.getUri())) values = insert.getContentValues();
        }
        // Each date must lie between before and now. For example, with before = 1000 and now =
        // 1003, a value given in milliseconds such as 1000500 fails.
        long now = System.currentTimeMillis() / 1000;
        for (String column : new String[]{MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.DATE_MODIFIED}) {
            long date = values.getAsLong(column);
            assertTrue(column + " = " + date, date >= before && date <= now);
        }
    }

    @Test
    public void savingAVideoWhoseAddressHasNoExtensionPutsItInTheAlbum() throws Exception {
        State.User ann = Moments.user(backend, "安安");
        State.Moment video = Moments.post(backend, ann, "rain");
        FileStorage.get().put("/moment/rain", new byte[1024]);
        // The URL ends without a file extension; the save must still succeed.
        video.videoUrl = FileStorage.get().url("/moment/rain");
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getFilesDir(), 1 << 20, 1 << 19, 1 << 19);
        ByteArrayOutputStream album = new ByteArrayOutputStream();
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStream(
                Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "1"), album);

        MainActivity main = Moments.main();
        ImageExtKt.previewMomentVideo(main, video.momentId);
        ViewPager2Activity pager = Robolectric.buildActivity(ViewPager2Activity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Moments.until(() -> pager.findViewById(R.id.ivShare).isShown());
        Moments.until(() -> {
            Moments.tap(pager.findViewById(R.id.ivShare));
            return shadowOf(pager).peekNextStartedActivity() != null;
        });
        LayerActivity sheet = Robolectric.buildActivity(LayerActivity.class, shadowOf(pager).getNextStartedActivity()).setup().get();
        View screen = sheet.getWindow().getDecorView();
        Moments.awaitText(screen, "保存到相册");
        Moments.until(() -> {
            View save = Moments.find(screen, "保存到相册");
            while (!save.hasOnClickListeners()) save = (View) save.getParent();
            save.performClick();
            return LoadingDialogExtKt.getLoadingDialog() != null;
        });

        // Waits for any toast and then asserts its text, so a wrong toast fails at once instead of
        // timing out.
        Moments.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1024, album.size());
    }

    @Test
    public void tappingTheAvatarOfALiveAuthorsVideoClosesTheLoadingDialogOnceAnswered() throws Exception {
        State.User ann = Moments.user(backend, "安安");
        State.Moment video = Moments.post(backend, ann, "on air");
        video.videoUrl = backend.url() + "/media/clip.mp4";
        // Makes the author live before the page loads, so the avatar tap takes the live author's
        // path.
        backend.state.startLive(ann, "夜听", 1);

        MainActivity main = Moments.main();
        ImageExtKt.previewMomentVideo(main, video.momentId);
        ViewPager2Activity pager = Robolectric.buildActivity(ViewPager2Activity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        VideoFragmentHolder page = Moments.shown(pager.getSupportFragmentManager(), VideoFragmentHolder.class);
        // Waits for the avatar to show, because tap rejects views that are hidden or have no size.
        Moments.until(() -> page.getView() != null && page.getView().findViewById(R.id.ivHead).isShown());
        Moments.tap(page.getView().findViewById(R.id.ivHead));

        // Read right after the tap, the latest dialog is the loading dialog that the tap put up.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof MaterialDialog);
        // Passes only once the answer closes that dialog.
        Moments.until(() -> !loading.isShowing());
    }

    @Test
    public void deletingOnesMomentFromTheFeedRemovesIt() throws Exception {
        // Posted as the signed-in user, so the row's menu offers delete.
        Moments.post(backend, backend.state.users.get(UserManager.getInstance().getMyUid()), "to be gone");
        MainActivity main = Moments.main();
        // Page 0 is the recommend list.
        RecyclerView feed = Moments.page(Moments.openTab(main), 0);
        Moments.until(() -> Moments.scrollTo(feed, "to be gone") != null);

        Moments.scrollTo(feed, "to be gone").findViewById(R.id.ivMore).performClick();
        Moments.clickText(main.getWindow().getDecorView(), "删除");
        // Waits for the confirmation dialog to show its confirm text before clicking it.
        Moments.until(() -> Moments.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认删除") != null);
        Moments.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认删除");

        // The moment must leave both the backend and the feed.
        Moments.until(() -> backend.state.moments.isEmpty());
        Moments.until(() -> Moments.scrollTo(feed, "to be gone") == null);
    }

    @Test
    public void reportingAnothersMomentOpensTheReportForIt() throws Exception {
        State.User ann = Moments.user(backend, "安安");
        State.Moment moment = Moments.post(backend, ann, "buy my stuff");
        MainActivity main = Moments.main();
        RecyclerView feed = Moments.page(Moments.openTab(main), 0);
        Moments.until(() -> Moments.scrollTo(feed, "buy my stuff") != null);

        Moments.scrollTo(feed, "buy my stuff").findViewById(R.id.ivMore).performClick();
        // Another user's moment offers no delete option.
        assertNull(Moments.find(main.getWindow().getDecorView(), "删除"));
        Moments.clickText(main.getWindow().getDecorView(), "举报");

        Intent report = shadowOf(main).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        // getLongExtra defaults to 0, so a missing extra fails against a real id.
        assertEquals(ann.uid, report.getLongExtra("tid", 0));
        assertEquals(ReportType.moment, report.getSerializableExtra("type"));
        assertEquals(moment.momentId, report.getLongExtra("contentId", 0));
    }
}
