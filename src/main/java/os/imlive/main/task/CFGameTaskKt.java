package os.imlive.main.task;

import android.app.Activity;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.misalia.gamelibrary.CFGameSDK;

import java.util.ArrayList;
import java.util.List;

import app.util.LogUtil;
import kotlin.Unit;
import os.imlive.main.data.http.RequestConfig;
import os.imlive.main.data.http.UrlType;
import os.imlive.main.data.model.RelaxGamePreloadModel;
import os.imlive.main.vm.RelaxGameVM;

/**
 * The call form MainActivity uses when the main screen starts: the game SDK callbacks of CFGameTask are registered,
 * then the SDK is set up with what /relaxGame/initInfo answers (the platform's app id, the user and a one-time code
 * for the game server, whose URL is the environment's setting), and once the game server has signed the user in,
 * the games /relaxGame/listGame/preload names are preloaded.
 */
public final class CFGameTaskKt {
    private CFGameTaskKt() {
    }

    public static void initCFGameSDK(Activity activity) {
        new CFGameTask().run();
        RelaxGameVM vm = new ViewModelProvider((ViewModelStoreOwner) activity).get(RelaxGameVM.class);
        vm.initInfo(info -> {
            UrlType env = RequestConfig.URL_TYPE;
            CFGameSDK.initSDK(activity.getApplication(), info.getAppId(), "zh", env.gameUrl(), env == UrlType.RELEASE);
            CFGameSDK.setUserInfo(info.getUid(), info.getCode(), new CFGameSDK.ICFLoginCallback() {
                @Override
                public void onLoginSuccess() {
                    vm.gamePreload(games -> {
                        List<Long> ids = new ArrayList<>();
                        for (RelaxGamePreloadModel game : games) {
                            ids.add((long) game.getGameId());
                        }
                        CFGameSDK.preloadGameList(ids, null);
                        return Unit.INSTANCE;
                    });
                }

                @Override
                public void onLoginFail(int errCode, String errMsg) {
                    LogUtil.logInfoTagged("agoraCFGameSDK", "login fail " + errCode + " " + errMsg);
                }

                @Override
                public void onRefreshToken(String newToken) {
                    LogUtil.logInfoTagged("agoraCFGameSDK", "token refreshed");
                }
            });
            return Unit.INSTANCE;
        });
    }
}
