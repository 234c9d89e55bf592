/*
 * Sends a real request from AuthViewModel to an in-process backend on loopback. The backend's URL
 * goes into a system property before ServiceFactory switches to RELEASE, and the awaited response
 * is checked against the backend's state.
 */
package os.imlive.main.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

import backend.Backend;
import os.imlive.main.data.http.LiveDataAwait;
import os.imlive.main.data.http.ServiceFactory;
import os.imlive.main.data.http.UrlType;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.AuthConfigInfo;
import os.imlive.main.data.model.AuthConfigListInfo;

/**
 * A start-chain call made by the app's own ViewModel over loopback to the backend stand-in: the
 * verification limits the splash screen stores, parsed by the app's models from what the
 * stand-in holds.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthViewModelBackendTest {

    private Backend backend;

    @Before
    public void start() throws Exception {
        // MMKV is initialised first, so that app code reaching it during the request has storage.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        backend = Backend.start(0, "tcp://localhost:1883");
        // The property is set before changeUrl, so the RELEASE URL points at this backend.
        System.setProperty("imlive.backend.release", backend.url());
        ServiceFactory.getInstance().changeUrl(UrlType.RELEASE);
    }

    @After
    public void stop() {
        // The factory is a shared instance, so clearing the property and switching again keeps
        // later tests from reaching a stopped backend.
        System.clearProperty("imlive.backend.release");
        ServiceFactory.getInstance().changeUrl(UrlType.RELEASE);
        backend.stop();
    }

    @Test
    public void authConfigComesFromTheBackendState() throws Exception {
        backend.state.authScenes.put("BIND_PHONE", 5);

        BaseResponse<AuthConfigListInfo> response = LiveDataAwait.await(new AuthViewModel().getAuthConfig());

        assertTrue(response.succeed());
        Map<String, Integer> counts = new HashMap<>();
        for (AuthConfigInfo info : response.getData().getList()) {
            counts.put(info.getScene(), info.getCount());
        }
        assertEquals(Integer.valueOf(5), counts.get("BIND_PHONE"));
        // The test never puts REAL_NAME, so its 3 comes from the state the backend starts with.
        assertEquals(Integer.valueOf(3), counts.get("REAL_NAME"));
    }
}
