/*
 * Declares Retrofit POST endpoints for identity-check setup: each call returns LiveData of a
 * BaseResponse, and the caller observes it to receive the decoded result.
 */
package os.imlive.main.data.http.service;

import androidx.lifecycle.LiveData;

import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.AuthConfigListInfo;
import os.imlive.main.data.model.AuthName;
import os.imlive.main.data.model.AuthNameInfo;
import os.imlive.main.data.model.AuthPhoneInfo;
import os.imlive.main.data.model.AuthUserInfo;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * checkPhone is the only method here whose body is AuthPhoneInfo itself rather than a BaseParam
 * wrapper, so it is sent without whatever fields BaseParam adds.
 */
public interface AuthConfigService {

    //获取认证配置
    @POST("/a/get/authentication/config")
    LiveData<BaseResponse<AuthConfigListInfo>> getAuthConfig(@Body BaseParam<Object> param);

    //检测用户认证状态
    @POST("/a/get/userAuthInfo")
    LiveData<BaseResponse<AuthUserInfo>> getCheckUser(@Body BaseParam param);

    //检测真实姓名
    @POST("/a/verify/user/name")
    LiveData<BaseResponse<AuthNameInfo>> checkName(@Body BaseParam<AuthName> param);

    //检测手机号
    @POST("/a/check/user/phone")
    LiveData<BaseResponse<AuthNameInfo>> checkPhone(@Body AuthPhoneInfo phone);
}
