/*
 * Declares the Retrofit POST endpoints for one user inside a live room: loading their profile
 * card, kicking them, making them an admin and forbidding them. Each call wraps its arguments in
 * BaseParam and delivers a BaseResponse through LiveData.
 */
package os.imlive.main.data.http.service;

import androidx.lifecycle.LiveData;

import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.KickParam;
import os.imlive.main.data.http.param.LiveNewUserInfoParam;
import os.imlive.main.data.http.param.LiveUserInfoParam;
import os.imlive.main.data.http.param.SetAdminParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.LiveUserInfo;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LiveUserService {

    @POST("/live/user/get")
    LiveData<BaseResponse<LiveUserInfo>> fetchUserInfo(@Body BaseParam<LiveUserInfoParam> param);

    /**
     * Returns the same LiveUserInfo type as fetchUserInfo, but is selected by a
     * LiveNewUserInfoParam.
     */
    @POST("/live/user/cardInfo")
    LiveData<BaseResponse<LiveUserInfo>> fetchNewUserInfo(@Body BaseParam<LiveNewUserInfoParam> param);

    @POST("/live/user/kick")
    LiveData<BaseResponse> kick(@Body BaseParam<KickParam> param);

    @POST("/live/user/setadmin")
    LiveData<BaseResponse> setAdmin(@Body BaseParam<SetAdminParam> param);

    /**
     * Reuses SetAdminParam as its body, so setAdmin and setForbid send the same shape to different
     * paths.
     */
    @POST("/live/user/forbid")
    LiveData<BaseResponse> setForbid(@Body BaseParam<SetAdminParam> param);

}
