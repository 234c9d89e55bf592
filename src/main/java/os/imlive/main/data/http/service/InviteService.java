package os.imlive.main.data.http.service;

import androidx.lifecycle.LiveData;

import java.util.List;

import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.InviteDetailParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.InviteDetailInfo;
import os.imlive.main.data.model.InviteRewardRecordInfo;
import os.imlive.main.data.model.InviteShareInfo;

import z.a0.a;
import z.a0.m_2;

/**
 * fetchInviteShareInfo and fetchInviteRewardList take a raw BaseParam, so any body type compiles.
 * Only fetchInviteDetailList is typed, with InviteDetailParam.
 */
public interface InviteService {
    //邀请分享信息
    @m_2("/invite/infos")
    LiveData<BaseResponse<InviteShareInfo>> fetchInviteShareInfo(@a BaseParam baseParam);

    //邀请明细
    @m_2("/invite/details")
    LiveData<BaseResponse<InviteDetailInfo>> fetchInviteDetailList(@a BaseParam<InviteDetailParam> baseParam);

    //邀请记录
    @m_2("/invite/records")
    LiveData<BaseResponse<List<InviteRewardRecordInfo>>> fetchInviteRewardList(@a BaseParam baseParam);
}
