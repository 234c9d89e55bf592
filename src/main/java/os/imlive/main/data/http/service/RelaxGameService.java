/*
 * Declares Retrofit endpoints for relax games as Kotlin suspend functions seen from Java: each
 * takes a trailing Continuation and returns Object, so it can either return a result or signal
 * suspension. initInfo and preload send BaseParam<Object>; gameInfo and closeGame send
 * CommonModuleParam.
 */
package os.imlive.main.data.http.service;

import java.util.List;

import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.CommonModuleParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.RelaxGameInitModel;
import os.imlive.main.data.model.RelaxGameModel;
import os.imlive.main.data.model.RelaxGamePreloadModel;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RelaxGameService {

    @POST("/relaxGame/initInfo")
    Object gameInitInfo(@Body BaseParam<Object> param, Continuation<? super BaseResponse<RelaxGameInitModel>> coroutine);

    @POST("/relaxGame/listGame/preload")
    Object gamePreload(@Body BaseParam<Object> param, Continuation<? super BaseResponse<List<RelaxGamePreloadModel>>> coroutine);

    @POST("/relaxGame/gameInfo")
    Object gameInfo(@Body BaseParam<CommonModuleParam> param, Continuation<? super BaseResponse<RelaxGameModel>> coroutine);

    @POST("/relaxGame/closeGame")
    Object gameClose(@Body BaseParam<CommonModuleParam> param, Continuation<? super BaseResponse<Object>> coroutine);


}
