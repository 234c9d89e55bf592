/*
 * Declares the invite endpoints for share info, invite details and reward records, each returning
 * LiveData of BaseResponse.
 */
package os.imlive.main.data.http.service;

import androidx.lifecycle.LiveData;

import java.util.List;

import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.InviteDetailParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.InviteDetailInfo;
import os.imlive.main.data.model.InviteRewardRecordInfo;
import os.imlive.main.data.model.InviteShareInfo;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * fetchInviteShareInfo and fetchInviteRewardList take a raw BaseParam, so nothing checks what
 * payload is sent with them. Only fetchInviteDetailList is typed, with InviteDetailParam.
 */
public interface InviteService {
    //邀请分享信息
    @POST("/invite/infos")
    LiveData<BaseResponse<InviteShareInfo>> fetchInviteShareInfo(@Body BaseParam baseParam);

    //邀请明细
    @POST("/invite/details")
    LiveData<BaseResponse<InviteDetailInfo>> fetchInviteDetailList(@Body BaseParam<InviteDetailParam> baseParam);

    //邀请记录
    @POST("/invite/records")
    LiveData<BaseResponse<List<InviteRewardRecordInfo>>> fetchInviteRewardList(@Body BaseParam baseParam);
}
