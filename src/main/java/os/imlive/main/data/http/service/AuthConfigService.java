package os.imlive.main.data.http.service;

import androidx.lifecycle.LiveData;

import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.AuthConfigListInfo;
import os.imlive.main.data.model.AuthName;
import os.imlive.main.data.model.AuthNameInfo;
import os.imlive.main.data.model.AuthPhoneInfo;
import os.imlive.main.data.model.AuthUserInfo;

import z.a0.a;
import z.a0.m_2;

/**
 * Requests here wrap the payload in BaseParam, except checkPhone, which sends AuthPhoneInfo bare.
 * checkName and checkPhone both return AuthNameInfo.
 */
public interface AuthConfigService {

    //获取认证配置
    @m_2("/a/get/authentication/config")
    LiveData<BaseResponse<AuthConfigListInfo>> getAuthConfig(@a BaseParam<Object> param);

    //检测用户认证状态
    @m_2("/a/get/userAuthInfo")
    LiveData<BaseResponse<AuthUserInfo>> getCheckUser(@a BaseParam param);

    //检测真实姓名
    @m_2("/a/verify/user/name")
    LiveData<BaseResponse<AuthNameInfo>> checkName(@a BaseParam<AuthName> param);

    //检测手机号
    @m_2("/a/check/user/phone")
    LiveData<BaseResponse<AuthNameInfo>> checkPhone(@a AuthPhoneInfo phone);
}
