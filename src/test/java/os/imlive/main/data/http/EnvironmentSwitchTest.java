package os.imlive.main.data.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.tencent.mmkv.MMKV;

import os.imlive.main.data.http.service.AuthConfigService;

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
        System.clearProperty("imlive.backend");
        System.clearProperty("imlive.backend.debug");
        ServiceFactory.getInstance().changeUrl(UrlType.RELEASE);
        UrlConfig.changeUrl(UrlType.RELEASE);
    }

    @Test
    public void switchingMovesApiBaseAndPages() {
        System.setProperty("imlive.backend.debug", "http://localhost:1234/");
        AuthConfigService before = ServiceFactory.create(AuthConfigService.class);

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
    public void environmentWithoutItsOwnAddressUsesTheSharedOne() {
        System.setProperty("imlive.backend", "http://localhost:4321");
        assertEquals("http://localhost:4321", UrlType.PRE_RELEASE.baseUrl());
        assertEquals("http://localhost:4321/h5/", UrlType.PRE_RELEASE.h5Url());
    }

    @Test
    public void storedNameSelectsTheEnvironment() {
        assertSame(UrlType.PRE_RELEASE, UrlType.of("PRE_RELEASE"));
        assertSame(UrlType.RELEASE, UrlType.of(null));
        assertSame(UrlType.RELEASE, UrlType.of("staging"));
    }
}
