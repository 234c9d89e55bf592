/*
 * Declares the live-room management endpoints for admins, anchor fans, the blacklist, the kick
 * list, muting and kicking. Each call returns LiveData of BaseResponse. setAdminStatus,
 * setForbidStatus and setKickStatus all take AdminStatusParam and return an untyped BaseResponse,
 * so callers read only the status. The list calls differ in shape: the admin list returns a
 * wrapper object, while the other lists return a bare List.
 */
package os.imlive.main.data.http.service;

import androidx.lifecycle.LiveData;

import java.util.List;

import os.imlive.main.data.http.param.AdminStatusParam;
import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.CommonFollowFansParam;
import os.imlive.main.data.http.param.ForbidTalkParam;
import os.imlive.main.data.http.param.PagingParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.CommonFollowFansInfo;
import os.imlive.main.data.model.ManageMemberInfo;
import os.imlive.main.data.model.ManageMemberListInfo;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 *
 * 管理员服务
 */
public interface LiveManageService {
    /**
     * Pages admins with PagingParam and returns a ManageMemberListInfo wrapper. getListBlackUser
     * takes the same PagingParam but returns a bare list of ManageMemberInfo, so the two are read
     * differently.
     */
    @POST("/live/user/listAdminByPage")
    LiveData<BaseResponse<ManageMemberListInfo>> getListAdminByPage(@Body BaseParam<PagingParam> param);

    //成为或取消管理员
    @POST("/live/user/setAdmin")
    LiveData<BaseResponse> setAdminStatus(@Body BaseParam<AdminStatusParam> param);

    //获取主播粉丝
    @POST("/relation/listAnchorFans")
    LiveData<BaseResponse<List<CommonFollowFansInfo>>> getListAnchorFans(@Body BaseParam<CommonFollowFansParam> param);

    /**
     * 黑名单
     */
    @POST("/relation/listBlackUser")
    LiveData<BaseResponse<List<ManageMemberInfo>>> getListBlackUser(@Body BaseParam<PagingParam> param);

    /**
     * 踢人列表
     */
    @POST("/live/user/user/listKick")
    LiveData<BaseResponse<List<ManageMemberInfo>>> getListKick(@Body BaseParam<ForbidTalkParam> param);
    //禁言
    @POST("/live/user/newForbid")
    LiveData<BaseResponse> setForbidStatus(@Body BaseParam<AdminStatusParam> param);
    //踢人
    @POST("/live/user/kick")
    LiveData<BaseResponse> setKickStatus(@Body BaseParam<AdminStatusParam> param);
}
