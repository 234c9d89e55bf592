package os.imlive.main.data.http.service;

import java.util.List;

import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.CommonModuleParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.RelaxGameInitModel;
import os.imlive.main.data.model.RelaxGameModel;
import os.imlive.main.data.model.RelaxGamePreloadModel;

import p.x.d;

import z.a0.a;
import z.a0.m_2;

/**
 * Methods return Object, and the real response type is carried by the type argument of the last
 * parameter.
 */
public interface RelaxGameService {

    /**
     * Initial info and preload send BaseParam of Object, so no payload fields are typed. gameInfo
     * and gameClose need CommonModuleParam.
     */
    @m_2("/relaxGame/initInfo")
    Object gameInitInfo(@a BaseParam<Object> param, d<? super BaseResponse<RelaxGameInitModel>> coroutine);

    @m_2("/relaxGame/listGame/preload")
    Object gamePreload(@a BaseParam<Object> param, d<? super BaseResponse<List<RelaxGamePreloadModel>>> coroutine);

    @m_2("/relaxGame/gameInfo")
    Object gameInfo(@a BaseParam<CommonModuleParam> param, d<? super BaseResponse<RelaxGameModel>> coroutine);

    @m_2("/relaxGame/closeGame")
    Object gameClose(@a BaseParam<CommonModuleParam> param, d<? super BaseResponse<Object>> coroutine);


}
