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

import z.a0.a;
import z.a0.m_2;

/**
 *
 * 管理员服务
 */
public interface LiveManageService {
    /**
     * Paged with PagingParam, the same type getListBlackUser sends. setAdminStatus,
     * setForbidStatus and setKickStatus all share AdminStatusParam and return a raw BaseResponse,
     * so a field change there reaches all three actions.
     */
    @m_2("/live/user/listAdminByPage")
    LiveData<BaseResponse<ManageMemberListInfo>> getListAdminByPage(@a BaseParam<PagingParam> param);

    //成为或取消管理员
    @m_2("/live/user/setAdmin")
    LiveData<BaseResponse> setAdminStatus(@a BaseParam<AdminStatusParam> param);

    //获取主播粉丝
    @m_2("/relation/listAnchorFans")
    LiveData<BaseResponse<List<CommonFollowFansInfo>>> getListAnchorFans(@a BaseParam<CommonFollowFansParam> param);

    /**
     * 黑名单
     */
    @m_2("/relation/listBlackUser")
    LiveData<BaseResponse<List<ManageMemberInfo>>> getListBlackUser(@a BaseParam<PagingParam> param);

    /**
     * 踢人列表
     */
    @m_2("/live/user/user/listKick")
    LiveData<BaseResponse<List<ManageMemberInfo>>> getListKick(@a BaseParam<ForbidTalkParam> param);
    //禁言
    @m_2("/live/user/newForbid")
    LiveData<BaseResponse> setForbidStatus(@a BaseParam<AdminStatusParam> param);
    //踢人
    @m_2("/live/user/kick")
    LiveData<BaseResponse> setKickStatus(@a BaseParam<AdminStatusParam> param);
}
