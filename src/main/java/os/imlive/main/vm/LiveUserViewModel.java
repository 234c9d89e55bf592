/*
 * Per-user room requests for loading a user's info, setting the admin or forbid flag and kicking.
 * Each method wraps a parameter object in BaseParam and returns the LiveData from a
 * LiveUserService created through ServiceFactory, keeping no state.
 */
package os.imlive.main.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import os.imlive.main.data.http.ServiceFactory;
import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.KickParam;
import os.imlive.main.data.http.param.LiveNewUserInfoParam;
import os.imlive.main.data.http.param.LiveUserInfoParam;
import os.imlive.main.data.http.param.SetAdminParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.service.LiveUserService;
import os.imlive.main.data.model.LiveUserInfo;

/**
 *
 * 用户数据源
 *
 */
public class LiveUserViewModel extends ViewModel {

    public LiveData<BaseResponse<LiveUserInfo>> fetchUserInfo(long roomId, long uid) {
        LiveUserInfoParam param = new LiveUserInfoParam(roomId, uid);
        return ServiceFactory.create(LiveUserService.class).fetchUserInfo(new BaseParam<>(param));
    }

    /**
     * Takes the same arguments as fetchUserInfo but uses a separate param class and endpoint.
     */
    public LiveData<BaseResponse<LiveUserInfo>> fetchNewUserInfo(long roomId, long uid) {
        LiveNewUserInfoParam param = new LiveNewUserInfoParam(roomId, uid);
        return ServiceFactory.create(LiveUserService.class).fetchNewUserInfo(new BaseParam<>(param));
    }

    public LiveData<BaseResponse> setAdmin(long roomId, long uid, boolean setAdminStatus) {
        SetAdminParam param = new SetAdminParam(roomId, uid, setAdminStatus);
        return ServiceFactory.create(LiveUserService.class).setAdmin(new BaseParam<>(param));
    }

    /**
     * Reuses SetAdminParam, with setForbid in the slot setAdmin uses for its flag; the endpoint
     * alone tells the two apart.
     */
    public LiveData<BaseResponse> setForbid(long roomId, long uid, boolean setForbid) {
        SetAdminParam param = new SetAdminParam(roomId, uid, setForbid);
        return ServiceFactory.create(LiveUserService.class).setForbid(new BaseParam<>(param));
    }

    /**
     * Takes no flag; KickParam carries only the room id and user id.
     */
    public LiveData<BaseResponse> kick(long roomId, long uid) {
        KickParam param = new KickParam(roomId, uid);
        return ServiceFactory.create(LiveUserService.class).kick(new BaseParam<>(param));
    }

}
