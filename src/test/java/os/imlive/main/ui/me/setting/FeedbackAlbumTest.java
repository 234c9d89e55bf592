package os.imlive.main.ui.me.setting;

import static org.junit.Assert.assertTrue;
import static os.imlive.main.ui.me.setting.SettingsFlow.follow;
import static os.imlive.main.ui.me.setting.SettingsFlow.settings;
import static os.imlive.main.ui.me.setting.SettingsFlow.tap;
import static os.imlive.main.ui.me.setting.SettingsFlow.until;
import static os.imlive.main.ui.me.setting.SettingsFlow.viewWithText;

import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;

import backend.Backend;
import backend.FileStorage;
import os.imlive.main.PhonePictures;
import os.imlive.main.R;
import os.imlive.main.data.http.SignedIn;
import os.imlive.main.ui.me.setting.activity.FeedbackActivity;
import os.imlive.main.ui.me.setting.activity.SettingActivity;

/** Feedback with a picture from the phone, picked in the album once the user allows the app to read his pictures. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FeedbackAlbumTest {

    private Backend backend;

    @Before
    public void signIn() throws Exception {
        backend = SignedIn.start("feedback-album-test");
        PhonePictures.put(RuntimeEnvironment.getApplication(), 2);
        PhonePictures.allow(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        SignedIn.stop(backend);
    }

    @Test
    public void aPicturePickedInTheAlbumIsSentWithTheFeedback() throws Exception {
        SettingActivity page = settings(backend);
        tap(page.findViewById(R.id.feedback_tv));
        FeedbackActivity feedback = follow(page, FeedbackActivity.class);
        feedback.contentEt.setText("礼物特效不显示");
        tap(feedback.feedbackImg);
        tap(viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), feedback.getString(R.string.choose_from_album)));
        PhonePictures.pick(feedback, 1);

        until(() -> feedback.deleteImg.getVisibility() == View.VISIBLE);
        tap(feedback.submitBtn);
        until(() -> backend.state.feedbacks.size() == 1);
        assertTrue(FileStorage.get().file(URI.create(backend.state.feedbacks.get(0).imageList).getPath()).length > 0);
    }
}
