/*
 * Drives the environment switch through ServiceFactory.changeUrl and UrlConfig.changeUrl, then
 * reads the static fields of RequestConfig and UrlConfig. System properties supply each
 * environment's address. Those static settings and properties outlive a test, so reset clears the
 * properties and switches both back to RELEASE; without that, a later test in any order would see
 * DEBUG or a local address. One test goes through the real login screen's dialog and a
 * LoginViewModel request, and checks that a separate Backend received it.
 */
package os.imlive.main.data.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.tencent.mmkv.MMKV;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

import backend.Backend;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.service.AuthConfigService;
import os.imlive.main.data.model.SMSCode;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.ui.live.dialog.DialogExtKt;
import os.imlive.main.ui.login.activity.LoginActivity;
import os.imlive.main.vm.LoginViewModel;

/**
 * The server environment is a setting: each UrlType reads its own address, else the shared one;
 * switching (as the login screen's dialog does) moves the API base, its host and every H5 page,
 * and builds the services anew.
 */
@RunWith(RobolectricTestRunner.class)
public class EnvironmentSwitchTest {

    @Before
    public void initStore() {
        // As the app does at start: the environment choice is kept in MMKV.
        MMKV.initialize(RuntimeEnvironment.getApplication());
    }

    @After
    public void reset() {
        // The properties are cleared first, so the RELEASE switch that follows reads no address a
        // test left behind.
        System.clearProperty("imlive.backend");
        System.clearProperty("imlive.backend.debug");
        ServiceFactory.getInstance().changeUrl(UrlType.RELEASE);
        UrlConfig.changeUrl(UrlType.RELEASE);
    }

    @Test
    public void switchingMovesApiBaseAndPages() {
        System.setProperty("imlive.backend.debug", "http://localhost:1234/");
        // Taken before the switch so that it can be compared by identity with a service created
        // afterwards.
        AuthConfigService before = ServiceFactory.create(AuthConfigService.class);

        // Both calls are needed: the first moves the API services and the second moves the H5
        // pages.
        ServiceFactory.getInstance().changeUrl(UrlType.DEBUG);
        UrlConfig.changeUrl(UrlType.DEBUG);

        assertSame(UrlType.DEBUG, RequestConfig.URL_TYPE);
        assertEquals("http://localhost:1234", RequestConfig.BASE_URL);
        assertEquals("localhost", RequestConfig.BASE_DOMAIN);
        assertEquals("http://localhost:1234/h5/agreement/privacy.html", UrlConfig.getPrivacyPolicy());
        assertTrue(UrlConfig.HELP.startsWith("http://localhost:1234/h5/"));
        assertTrue(before != ServiceFactory.create(AuthConfigService.class));
    }

    @Test
    public void theLoginScreensChoiceTakesTheNextRequestThere() throws Exception {
        Backend debug = Backend.start(0, "tcp://localhost:1883");
        try {
            System.setProperty("imlive.backend.debug", debug.url());
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                    LoginActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
            // The choice the login screen's environment button offers; in this release build
            // (BuildConfig.DEBUG false) the button itself stays hidden.
            DialogExtKt.showChooseUrlTypeDialog(login, type -> null);
            // Idling lets the dialog's posted work run, so its views exist before the search.
            shadowOf(Looper.getMainLooper()).idle();
            // withText returns null when no view carries that exact label, so a missing option
            // fails here with a NullPointerException; performClick returns true only when a click
            // listener ran.
            assertTrue(withText(login.getWindow().getDecorView(), "测试环境").performClick());
            shadowOf(Looper.getMainLooper()).idle();

            // The choice is stored under DEBUG_TYPE as the enum constant's name.
            assertEquals(UrlType.DEBUG.name(), AppConfigSharedPreferences.getAppInfoString(login,
                    AppConfigSharedPreferences.DEBUG_TYPE, ""));
            BaseResponse<SMSCode> sms = LiveDataAwait.await(new LoginViewModel().sms("86", "13800138000", ""));
            assertTrue(sms.succeed());
            // Exactly one stored code on the debug backend shows the request went to the chosen
            // environment.
            assertEquals(1, debug.state.smsCodes.size());
        } finally {
            debug.stop();
        }
    }

    /**
     * Searches depth first and returns the first view whose text equals the label exactly, or
     * null.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void environmentWithoutItsOwnAddressUsesTheSharedOne() {
        System.setProperty("imlive.backend", "http://localhost:4321");
        // PRE_RELEASE has no address of its own in this test, so it takes the shared one, and
        // h5Url appends "/h5/" to it.
        assertEquals("http://localhost:4321", UrlType.PRE_RELEASE.baseUrl());
        assertEquals("http://localhost:4321/h5/", UrlType.PRE_RELEASE.h5Url());
    }

    @Test
    public void storedNameSelectsTheEnvironment() {
        // Only an exact constant name selects an environment; null or an unknown name such as
        // "staging" falls back to RELEASE.
        assertSame(UrlType.PRE_RELEASE, UrlType.of("PRE_RELEASE"));
        assertSame(UrlType.RELEASE, UrlType.of(null));
        assertSame(UrlType.RELEASE, UrlType.of("staging"));
    }
}
