/*
 * Declares the Retrofit endpoints that read and save an anchor's greeting configuration and switch
 * automatic greetings on or off.
 */
package os.imlive.main.data.http.service;

import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.ui.dynamic.entity.SayHiConfig;
import os.imlive.main.ui.dynamic.entity.SayHiConfigReq;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit treats a trailing Continuation parameter as a Kotlin suspend function, so the Object
 * return is the coroutine result slot.
 */
public interface SayHiService {
    // 拉取欢迎语配置
    @POST("/user/anchor/sayHi/get")
    Object getSayHiConfig(
        @Body BaseParam<Object> param, Continuation<? super BaseResponse<SayHiConfig>> continuation
    );

    // 保存欢迎语配置
    @POST("/user/anchor/sayHi/save")
    Object saveSayHiConfig(
        @Body BaseParam<SayHiConfigReq> param, Continuation<? super BaseResponse<Object>> continuation
    );

    // 切换自动打招呼开关
    @POST("/user/anchor/sayHi/state")
    Object toggleAutoSayHi(
        @Body BaseParam<Object> param, Continuation<? super BaseResponse<Boolean>> continuation
    );
}
