package os.imlive.main.data.http.service;

import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.MysteryPermissionCheckReq;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.MysteryPermissionCheckResp;
import os.imlive.main.data.model.MysteryPermissionLimitResp;
import os.imlive.main.data.model.MysterySoundGetResp;

import p.x.d;

import z.a0.a;
import z.a0.m_2;

/**
 * These also return Object with a trailing continuation argument. soundGet and permissionLimit
 * need no request fields. permissionCheck needs a MysteryPermissionCheckReq.
 */
public interface MysteryService {
    
    // 神秘频率 宝箱
    @m_2("/mystery/sound/get")
    Object soundGet(@a BaseParam<Object> param, d<? super BaseResponse<MysterySoundGetResp>> continuation);
    
    // 神秘频率 抽奖权限 剩余次数
    @m_2("/mystery/permission/limit")
    Object permissionLimit(@a BaseParam<Object> param, d<? super BaseResponse<MysteryPermissionLimitResp>> continuation);
    
    // 神秘频率 抽奖权限 验证
    @m_2("/mystery/permission/check")
    Object permissionCheck(@a BaseParam<MysteryPermissionCheckReq> param, d<? super BaseResponse<MysteryPermissionCheckResp>> continuation);

}
