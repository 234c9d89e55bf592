package os.imlive.main.data.http;

import static org.junit.Assert.assertTrue;

import com.tencent.mmkv.MMKV;

import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.QuickLoginParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.service.LoginService;
import os.imlive.main.data.model.LoginData;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.IMSettingsRepo;
import os.imlive.main.data.repository.UserRepo;
import os.imlive.main.vm.LoginViewModel;

/** The start of a signed-in run: the backend stand-in, the app pointed at it, a one-click login kept as the login screen keeps it. */
public final class SignedIn {
    private SignedIn() {
    }

    /** The answer is ended with stop(). */
    public static Backend start(String loginToken) throws Exception {
        return start(loginToken, "tcp://localhost:1883");
    }

    /** As start(loginToken), with the stand-in handing out the given MQTT broker's URL. */
    public static Backend start(String loginToken, String mqttUrl) throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        Backend backend = Backend.start(0, mqttUrl);
        System.setProperty("imlive.backend.release", backend.url());
        ServiceFactory.getInstance().changeUrl(UrlType.RELEASE);
        BaseResponse<LoginData> login = LiveDataAwait.await(ServiceFactory.create(LoginService.class)
                .quickLogin(new BaseParam<>(new QuickLoginParam(null, loginToken, null, 0))));
        assertTrue(login.succeed());
        new UserRepo().save(login.getData().getToken(), login.getData().getFullUser());
        new IMSettingsRepo().save(login.getData().getIMSettings());
        UserManager.getInstance().reset();
        return backend;
    }

    /** Signs out as the app's logout does (keeping the IM client), so no later test starts signed in; stops the stand-in. */
    public static void stop(Backend backend) {
        new LoginViewModel().logout(true);
        System.clearProperty("imlive.backend.release");
        ServiceFactory.getInstance().changeUrl(UrlType.RELEASE);
        backend.stop();
    }
}
