/*
 * Calls the three mystery-frequency endpoints under /mystery: the treasure chest, the remaining
 * draw count and the draw permission check. soundGet and permissionLimit send BaseParam<Object>
 * with no typed payload. permissionCheck alone sends a MysteryPermissionCheckReq.
 */
package os.imlive.main.data.http.service;

import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.MysteryPermissionCheckReq;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.MysteryPermissionCheckResp;
import os.imlive.main.data.model.MysteryPermissionLimitResp;
import os.imlive.main.data.model.MysterySoundGetResp;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * These are Kotlin suspend functions as seen from Java. Call them from a coroutine, because
 * Retrofit relies on the trailing Continuation to run them.
 */
public interface MysteryService {
    
    // 神秘频率 宝箱
    @POST("/mystery/sound/get")
    Object soundGet(@Body BaseParam<Object> param, Continuation<? super BaseResponse<MysterySoundGetResp>> continuation);
    
    // 神秘频率 抽奖权限 剩余次数
    @POST("/mystery/permission/limit")
    Object permissionLimit(@Body BaseParam<Object> param, Continuation<? super BaseResponse<MysteryPermissionLimitResp>> continuation);
    
    // 神秘频率 抽奖权限 验证
    @POST("/mystery/permission/check")
    Object permissionCheck(@Body BaseParam<MysteryPermissionCheckReq> param, Continuation<? super BaseResponse<MysteryPermissionCheckResp>> continuation);

}
