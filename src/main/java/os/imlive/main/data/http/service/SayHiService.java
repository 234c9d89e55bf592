package os.imlive.main.data.http.service;

import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.ui.dynamic.entity.SayHiConfig;
import os.imlive.main.ui.dynamic.entity.SayHiConfigReq;

import p.x.d;

import z.a0.a;
import z.a0.m_2;

/**
 * Each call returns Object and takes its typed result through the trailing continuation parameter,
 * so callers must supply one.
 */
public interface SayHiService {
    // 拉取欢迎语配置
    @m_2("/user/anchor/sayHi/get")
    Object getSayHiConfig(
        @a BaseParam<Object> param, d<? super BaseResponse<SayHiConfig>> continuation
    );

    // 保存欢迎语配置
    @m_2("/user/anchor/sayHi/save")
    Object saveSayHiConfig(
        @a BaseParam<SayHiConfigReq> param, d<? super BaseResponse<Object>> continuation
    );

    // 切换自动打招呼开关
    @m_2("/user/anchor/sayHi/state")
    Object toggleAutoSayHi(
        @a BaseParam<Object> param, d<? super BaseResponse<Boolean>> continuation
    );
}
