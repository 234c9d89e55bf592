/*
 * Covers the settings pages that leave the app's own data: feedback with an attached picture, and
 * the about page's web links, each test with a fresh signed-in Backend. The feedback test puts a
 * picture on the device, grants read access, picks it through the album choice, submits, and
 * compares the stored file byte for byte with the original. The about test opens each policy row
 * and checks the loaded URL's prefix; it then waits for the contact row's screen to start and
 * compares its URL with one built from the backend's h5Base and the uid.
 */
package os.imlive.main.ui.me.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static os.imlive.main.ui.me.setting.SettingsFlow.follow;
import static os.imlive.main.ui.me.setting.SettingsFlow.settings;
import static os.imlive.main.ui.me.setting.SettingsFlow.tap;
import static os.imlive.main.ui.me.setting.SettingsFlow.until;
import static os.imlive.main.ui.me.setting.SettingsFlow.viewWithText;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.FileStorage;
import backend.State;
import os.imlive.main.PhonePictures;
import os.imlive.main.R;
import os.imlive.main.data.http.SignedIn;
import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.WebViewActivity;
import os.imlive.main.ui.me.setting.activity.AboutActivity;
import os.imlive.main.ui.me.setting.activity.FeedbackActivity;
import os.imlive.main.ui.me.setting.activity.SettingActivity;

/**
 * Feedback with a picture, uploaded through the stand-in's token to its storage and kept with the
 * text; the about page's policy pages; customer service, whose page the stand-in hands out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FeedbackAboutTest {

    private Backend backend;
    private State.User me;

    @Before
    public void signIn() throws Exception {
        backend = SignedIn.start("feedback-test");
        me = backend.state.users.get(UserManager.getInstance().getMyUid());
    }

    @After
    public void stop() {
        shadowOf(Looper.getMainLooper()).idle();
        SignedIn.stop(backend);
    }

    @Test
    public void feedbackWithAPictureIsKeptWithTheUploadedPicture() throws Exception {
        SettingActivity page = settings(backend);
        tap(page.findViewById(R.id.feedback_tv));
        FeedbackActivity feedback = follow(page, FeedbackActivity.class);
        // Submit stays disabled until some text is entered.
        assertTrue(!feedback.submitBtn.isEnabled());
        feedback.contentEt.setText("直播间声音断断续续");
        assertTrue(feedback.submitBtn.isEnabled());

        // The picture, picked in the album once the user allows the app to read his pictures.
        android.net.Uri photo = PhonePictures.put(RuntimeEnvironment.getApplication(), 1)[0];
        PhonePictures.allow(RuntimeEnvironment.getApplication());
        tap(feedback.feedbackImg);
        Dialog choices = ShadowDialog.getLatestDialog();
        tap(viewWithText(choices.getWindow().getDecorView(), feedback.getString(R.string.choose_from_album)));
        // Picks the first picture from the album result.
        PhonePictures.pick(feedback, 0);
        byte[] picture;
        try (java.io.InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(photo)) {
            // The picture's bytes are read before submitting so the stored upload can be compared
            // with them.
            picture = in.readAllBytes();
        }

        // The delete icon shows only once a picture is attached.
        until(() -> feedback.deleteImg.getVisibility() == View.VISIBLE);
        feedback.contactEt.setText("QQ 10001");
        tap(feedback.submitBtn);

        until(() -> backend.state.feedbacks.size() == 1);
        State.Feedback kept = backend.state.feedbacks.get(0);
        assertEquals(me.uid, kept.uid);
        assertEquals("直播间声音断断续续", kept.text);
        assertEquals("QQ 10001", kept.contact);
        // The feedback keeps the picture as a URI; its path locates the uploaded file in
        // FileStorage, which must match the original byte for byte.
        assertArrayEquals(picture, FileStorage.get().file(URI.create(kept.imageList).getPath()));
        until(() -> SettingsFlow.hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提交成功"));
    }

    @Test
    public void theAboutPageOpensThePolicyPagesAndCustomerService() throws Exception {
        SettingActivity page = settings(backend);
        tap(page.findViewById(R.id.about_us_tv));
        AboutActivity about = follow(page, AboutActivity.class);
        RecyclerView rows = about.findViewById(R.id.rv_content);
        // Five rows means the about list has loaded.
        until(() -> rows.getChildCount() == 5);

        String[] titles = {about.getString(R.string.privacy_protocol), about.getString(R.string.service_protocol)};
        String[] urls = {UrlConfig.getPrivacyPolicy(), UrlConfig.getUserAgreement()};
        for (int i = 0; i < titles.length; i++) {
            tap(row(rows, titles[i]));
            WebViewActivity web = follow(about, WebViewActivity.class);
            // Only the prefix is compared, so anything the page appends to the base URL does not
            // fail the check.
            assertTrue(shadowOf(web.webView).getLastLoadedUrl().startsWith(urls[i]));
        }

        // Contact us: the customer service page the stand-in redirects this user to.
        tap(row(rows, about.getString(R.string.contact_us)));
        List<String> loaded = new ArrayList<>();
        // The contact screen may start only after a reply, so each poll checks for a started
        // activity and, once one exists, follows it and records the URL it loaded.
        until(() -> {
            if (shadowOf(about).peekNextStartedActivity() == null) return false;
            WebViewActivity web = follow(about, WebViewActivity.class);
            loaded.add(shadowOf(web.webView).getLastLoadedUrl());
            return true;
        });
        assertEquals(backend.state.h5Base + "customer/index.html?type=1&uid=" + me.uid, loaded.get(0));
    }

    private static View row(RecyclerView rows, String title) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (SettingsFlow.hasText(rows.getChildAt(i), title)) return rows.getChildAt(i);
        }
        // A missing title fails the test here instead of tapping a null view.
        throw new AssertionError("no row " + title);
    }
}
