package os.imlive.main.ui.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.log.group.LogGroupOuterClass;
import app.log.producer.LogProducer;

import backend.Backend;
import backend.FileStorage;
import backend.State;
import os.imlive.main.PhonePictures;
import os.imlive.main.R;
import os.imlive.main.data.http.SignedIn;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.dynamic.activity.PublishDynamicActivity;
import os.imlive.main.ui.dynamic.fragment.DynamicFragment;
import os.imlive.main.ui.dynamic.fragment.DynamicSquareFragment;
import os.imlive.main.ui.me.info.activity.AlbumListActivity;
import os.imlive.main.ui.me.info.activity.UserInfoActivity;

/**
 * Publishing a moment against the backend stand-in: photos on the phone picked in the album
 * (PictureSelector) are uploaded to the stand-in's file storage and published with the text. A moment
 * published from the user's own page shows there, with its photos, and in the feed when he comes
 * back. A video goes the same way. Nothing to publish is refused. The upload's HTTP log reaches the
 * log producer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PublishDynamicActivityTest {

    private Backend backend;

    @Before
    public void signIn() throws Exception {
        backend = SignedIn.start("publish-test");
        // The user allowed what the app asked for on an earlier day.
        PhonePictures.allow(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        SignedIn.stop(backend);
    }

    /**
     * The phone has been on a while, and the last tap the album took was over a second ago (it
     * takes no tap within 600 ms of the last one; the clock starts again with each test).
     */
    private static void phoneOnAWhile() {
        long last = ReflectionHelpers.getStaticField(DoubleUtils.class, "lastClickTime");
        ShadowSystemClock.advanceBy(Duration.ofMillis(Math.max(0, last - SystemClock.elapsedRealtime()) + 1000));
    }

    /** The moments tab's publish button; the screen it opens. */
    private PublishDynamicActivity openPublish(MainActivity main) throws InterruptedException {
        DynamicSquareFragment square = Moments.openTab(main);
        View publish = square.requireView().findViewById(R.id.dynamic_square_publish);
        Moments.tap(publish);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PublishDynamicActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(PublishDynamicActivity.class, next).setup().get();
    }

    /** The logs the log producer was handed so far, each as its keys and values. */
    private static List<Map<String, String>> keptLogs() {
        List<Map<String, String>> logs = new ArrayList<>();
        for (LogProducer.Kept kept : LogProducer.kept()) {
            for (LogGroupOuterClass.LogGroup group : kept.logs.getLogGroupListList()) {
                for (LogGroupOuterClass.Log2 log : group.getLogsList()) {
                    Map<String, String> fields = new HashMap<>();
                    for (LogGroupOuterClass.Log2.LogContent content : log.getContentsList()) fields.put(content.getKey(), content.getValue());
                    logs.add(fields);
                }
            }
        }
        return logs;
    }

    @Test
    public void photosPickedInTheAlbumArePublishedWithTheText() throws Exception {
        // Two photos the user took are on the phone.
        PhonePictures.put(RuntimeEnvironment.getApplication(), 2);

        PublishDynamicActivity publish = openPublish(Moments.main());
        ((EditText) publish.findViewById(R.id.et_content)).setText("sunrise at the pier");
        phoneOnAWhile();
        Moments.tap(publish.findViewById(R.id.ivTakePhoto));
        // The album lists them; he picks both.
        PhonePictures.pick(publish, 0, 1);

        RecyclerView photos = publish.findViewById(R.id.rvPhoto);
        Moments.until(() -> photos.getChildCount() == 3 && publish.findViewById(R.id.bt_publish).isEnabled());
        // A picked photo opens in the album viewer.
        Moments.tap(photos.getChildAt(0).findViewById(R.id.ivDynamicPhoto));
        Intent viewer = shadowOf(publish).getNextStartedActivity();
        assertEquals(AlbumListActivity.class.getName(), viewer.getComponent().getClassName());
        AlbumListActivity shown = Robolectric.buildActivity(AlbumListActivity.class, viewer).setup().get();
        Moments.awaitText(shown.getWindow().getDecorView(), "1/2");
        Moments.tap(publish.findViewById(R.id.bt_publish));
        Moments.until(publish::isFinishing);

        State.Moment moment = backend.state.moments.get(0);
        assertEquals("sunrise at the pier", moment.content);
        assertEquals(UserManager.getInstance().getMyUid(), moment.uid);
        assertEquals(2, moment.picUrls.size());
        byte[] uploaded = FileStorage.get().file(new URL(moment.picUrls.get(0)).getPath());
        assertTrue(uploaded.length > 0);

        // The upload's request, headers and result were logged and handed to the log producer.
        List<Map<String, String>> logs = keptLogs();
        assertTrue(logs.stream().anyMatch(l -> moment.picUrls.get(0).equals(l.get("url"))
                && l.get("endStr").equals("POST --> END  (binary " + uploaded.length + "-byte body omitted)")));
        assertTrue(logs.stream().anyMatch(l -> "ServiceFactory".equals(l.get("tag"))
                && l.get("content").contains("Content-Length: " + uploaded.length)));
        assertTrue(logs.stream().anyMatch(l -> moment.picUrls.get(0).equals(l.get("url"))
                && l.get("endStr").startsWith("200 ") && l.get("content").contains("\"code\"")));
    }

    @Test
    public void aMomentPublishedFromHisPageShowsThereAndInTheFeedOnComingBack() throws Exception {
        MainActivity main = Moments.main();
        RecyclerView feed = Moments.page(Moments.openTab(main), 0);
        UserInfoActivity.Companion.start(main, UserManager.getInstance().getMyUid(), -1, false);
        UserInfoActivity page = Robolectric.buildActivity(UserInfoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        DynamicFragment own = Moments.shown(page.getSupportFragmentManager(), DynamicFragment.class);

        // 发布动态 on his page, with words and two photos picked in the album.
        PhonePictures.put(RuntimeEnvironment.getApplication(), 2);
        Moments.tap(page.findViewById(R.id.publish_fm));
        PublishDynamicActivity publish = Robolectric.buildActivity(PublishDynamicActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        ((EditText) publish.findViewById(R.id.et_content)).setText("tide pools at noon");
        phoneOnAWhile();
        Moments.tap(publish.findViewById(R.id.ivTakePhoto));
        PhonePictures.pick(publish, 0, 1);
        Moments.until(() -> publish.findViewById(R.id.bt_publish).isEnabled());
        Moments.tap(publish.findViewById(R.id.bt_publish));
        Moments.until(publish::isFinishing);

        // Back on his page, and later on the moments tab, the new moment is there; his page shows its photos.
        Moments.until(() -> own.getView() != null && Moments.scrollTo(own.getView().findViewById(R.id.rbMoment), "tide pools at noon") != null);
        RecyclerView photos = Moments.row(own.getView().findViewById(R.id.rbMoment), "tide pools at noon").findViewById(R.id.rvMomentImage);
        Moments.until(() -> photos.getChildCount() == 2 && showsPhoto(photos.getChildAt(0)) && showsPhoto(photos.getChildAt(1)));
        Moments.until(() -> Moments.scrollTo(feed, "tide pools at noon") != null);
    }

    /** A photo view showing a photo (the last layer while it fades in), not its 24px placeholder. */
    private static boolean showsPhoto(View view) {
        Drawable shown = ((ImageView) view).getDrawable();
        if (shown instanceof LayerDrawable) shown = ((LayerDrawable) shown).getDrawable(((LayerDrawable) shown).getNumberOfLayers() - 1);
        return shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap().getHeight() == view.getHeight();
    }

    @Test
    public void aVideoPickedInTheAlbumIsPublishedAsAVideoMoment() throws Exception {
        File clip = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("DCIM"), "waves.mp4");
        Files.write(clip.toPath(), new byte[4096]);

        MainActivity main = Moments.main();
        PublishDynamicActivity publish = openPublish(main);
        ((EditText) publish.findViewById(R.id.et_content)).setText("waves at dusk");
        phoneOnAWhile();
        Moments.tap(publish.findViewById(R.id.ivTakeVideo));
        assertEquals(PictureSelectorSupporterActivity.class.getName(),
                shadowOf(publish).getNextStartedActivity().getComponent().getClassName());
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(
                new ArrayList<>(List.of(LocalMedia.generateLocalMedia(clip.getAbsolutePath(), "video/mp4"))));

        // The video alone: no tile to add more.
        RecyclerView picked = publish.findViewById(R.id.rvPhoto);
        Moments.until(() -> picked.getAdapter().getItemCount() == 1 && publish.findViewById(R.id.bt_publish).isEnabled());
        Moments.tap(publish.findViewById(R.id.bt_publish));
        Moments.until(publish::isFinishing);

        State.Moment moment = backend.state.moments.get(0);
        assertTrue(moment.picUrls.isEmpty());
        assertEquals(4096, FileStorage.get().file(new URL(moment.videoUrl).getPath()).length);
        Moments.tap(main.findViewById(R.id.lly_dynamic));
        Moments.tap(main.findViewById(R.id.lly_dynamic));
        RecyclerView feed = Moments.page(Moments.square(main), 0);
        Moments.until(() -> Moments.scrollTo(feed, "waves at dusk") != null);
        assertTrue(Moments.row(feed, "waves at dusk").findViewById(R.id.ivVideoPreview).isShown());
    }

    @Test
    public void withNeitherTextNorPictureNothingIsPublished() throws Exception {
        PublishDynamicActivity publish = openPublish(Moments.main());
        ((EditText) publish.findViewById(R.id.et_content)).setText("   ");
        View button = publish.findViewById(R.id.bt_publish);
        assertFalse(button.isEnabled());
        Moments.tap(button);
        assertFalse(publish.isFinishing());
        assertTrue(backend.state.moments.isEmpty());
    }
}
