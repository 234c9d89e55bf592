/*
 * Declares the mixed-fight PK room endpoints (anchor follow status, cross-room Agora token, fight
 * board, audience list, scuffle contribution rank) as Kotlin suspend functions. In Java, each
 * suspend function shows up as a method with a trailing Continuation parameter and an Object
 * return type. Retrofit detects that trailing Continuation and runs the request as a coroutine.
 */
package os.imlive.main.data.http.service;

import java.util.List;

import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.CrossFightModule;
import os.imlive.main.data.http.param.CrossFightToken;
import os.imlive.main.data.http.param.MixFightBoard;
import os.imlive.main.data.http.param.MixScuffleModuleParam;
import os.imlive.main.data.http.param.ModuleLimitParam;
import os.imlive.main.data.http.param.ModuleParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.PKContribution;
import os.imlive.main.data.model.UnionAnchorFollowBean;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Call these from a Kotlin coroutine. The Object result is either the BaseResponse or the
 * coroutine-suspended marker, so a direct Java caller would need its own Continuation.
 * getFightUserList and getMixScuffleContribution both return List of PKContribution, so one list
 * renderer fits both.
 */
public interface MixFightService {

    //主播关注状态列表
    @POST("/module/fight/anchor/status/list")
    Object getAnchorFollow(@Body BaseParam<ModuleParam> param, Continuation<? super BaseResponse<List<UnionAnchorFollowBean>>> continuation);

    //获取跨房PK token
    @POST("/module/agora/cross/token/get")
    Object getCrossFightToken(@Body BaseParam<CrossFightModule> param,Continuation<? super BaseResponse<CrossFightToken>> continuation);

    //PK房面板
    @POST("/module/fight/board")
    Object getFightBoard(@Body BaseParam<ModuleParam> param, Continuation<? super BaseResponse<MixFightBoard>> continuation);

    //PK房观众列表
    @POST("/module/fight/fight/user/list")
    Object getFightUserList(@Body BaseParam<ModuleLimitParam> param,Continuation<? super BaseResponse<List<PKContribution>>> continuation);

    //乱斗PK贡献榜
    @POST("/module/scuffle/contribution/rank")
    Object getMixScuffleContribution(@Body BaseParam<MixScuffleModuleParam> param,Continuation<? super BaseResponse<List<PKContribution>>> continuation);

}
