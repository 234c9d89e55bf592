package os.imlive.main.data.http.service;

import androidx.lifecycle.LiveData;

import java.util.List;

import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.EntryLiveParam;
import os.imlive.main.data.http.param.ExitLiveParam;
import os.imlive.main.data.http.param.LiveRedPacketListParam;
import os.imlive.main.data.http.param.LiveRedPacketParam;
import os.imlive.main.data.http.param.LiveRedPacketTurningList;
import os.imlive.main.data.http.param.RedPacketDetailParam;
import os.imlive.main.data.http.param.RedPacketDoTaskParam;
import os.imlive.main.data.http.param.RedPacketPrizeUserInfo;
import os.imlive.main.data.http.param.RedPacketResultInfo;
import os.imlive.main.data.http.param.RedPacketResultParam;
import os.imlive.main.data.http.param.RedPacketThankParam;
import os.imlive.main.data.http.param.RedpacDetailResp;
import os.imlive.main.data.http.param.RedpackTaskResp;
import os.imlive.main.data.http.param.RedpackVerifyVo;
import os.imlive.main.data.http.param.ShareRedPacketParam;
import os.imlive.main.data.http.param.UserParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.LiveRedPacketInfo;
import os.imlive.main.data.model.LiveRedPacketResultInfo;
import os.imlive.main.data.model.LiveRedPacketRewardInfo;
import os.imlive.main.data.model.LuckyRedpackShareInfo;
import os.imlive.main.data.model.SignListInfo;
import os.imlive.main.data.model.UserRedPacketInfo;

import z.a0.a;
import z.a0.m_2;

/**
 * Red packet and sign-in endpoints. Each call wraps its payload in BaseParam and yields LiveData
 * of a BaseResponse, so callers observe the result rather than getting it as a return value.
 */
public interface RedPacketService {

    /**
     * get and grab send the same LiveRedPacketParam. get returns the packet as LiveRedPacketInfo,
     * while grab returns the outcome as LiveRedPacketResultInfo.
     */
    @m_2("/lucky/redpack/get")
    LiveData<BaseResponse<LiveRedPacketInfo>> get(
            @a BaseParam<LiveRedPacketParam> body
    );

    @m_2("/lucky/redpack/grab")
    LiveData<BaseResponse<LiveRedPacketResultInfo>> grab(
            @a BaseParam<LiveRedPacketParam> body
    );

    @m_2("/lucky/redpack/record")
    LiveData<BaseResponse<List<LiveRedPacketRewardInfo>>> getRedPacketRewardList(
            @a BaseParam<LiveRedPacketListParam> body
    );

    /**
     * Sent with an untyped BaseParam, so no payload fields are declared for this call.
     */
    @m_2("/sign/list/v2")
    LiveData<BaseResponse<SignListInfo>> getSignList(
            @a BaseParam body
    );

    /**
     * Returns the nested SignListInfo.SignResultInfo rather than the full SignListInfo, and its
     * payload is EntryLiveParam.
     */
    @m_2("/sign/do/v2")
    LiveData<BaseResponse<SignListInfo.SignResultInfo>> doSign(
            @a BaseParam<EntryLiveParam> body
    );

    /**
     * Returns the same LiveRedPacketInfo as get, but is keyed by ExitLiveParam.
     */
    @m_2("/lucky/redpack/live")
    LiveData<BaseResponse<LiveRedPacketInfo>> live(
            @a BaseParam<ExitLiveParam> body
    );

    @m_2("/redPacket/turning/list")
    LiveData<BaseResponse<List<LiveRedPacketTurningList>>> getRedPacketTurningList(
            @a BaseParam body
    );

    /**
     * obtainedRedPacket and getPrizeUserLists take the same RedPacketResultParam, so one built
     * parameter can serve both calls.
     */
    @m_2("/redPacket/obtained")
    LiveData<BaseResponse<RedPacketResultInfo>> obtainedRedPacket(
            @a BaseParam<RedPacketResultParam> body
    );

    @m_2("/redPacket/prizeUser")
    LiveData<BaseResponse<List<RedPacketPrizeUserInfo>>> getPrizeUserLists(
            @a BaseParam<RedPacketResultParam> body
    );

    @m_2("/redpack/invite/infos")
    LiveData<BaseResponse<LuckyRedpackShareInfo>> infos(
            @a BaseParam<ShareRedPacketParam> body
    );

    /**
     * Detail and verify share RedPacketDetailParam, so changing that class changes both requests.
     */
    @m_2("/redPacket/detail")
    LiveData<BaseResponse<RedpacDetailResp>> redPacketDetail(
            @a BaseParam<RedPacketDetailParam> body
    );

    @m_2("/redPacket/verify")
    LiveData<BaseResponse<RedpackVerifyVo>> redPacketVerify(
            @a BaseParam<RedPacketDetailParam> body
    );

    @m_2("/redPacket/doTask")
    LiveData<BaseResponse<RedpackTaskResp>> redPacketDoTask(
            @a BaseParam<RedPacketDoTaskParam> body
    );

    @m_2("/redpack/isReceive")
    LiveData<BaseResponse<UserRedPacketInfo>> isReceive(
            @a BaseParam<UserParam> body
    );

    /**
     * The body is typed as Object, so callers can rely only on the BaseResponse wrapper.
     */
    @m_2("/redPacket/thank")
    LiveData<BaseResponse<Object>> thankBoss(
            @a BaseParam<RedPacketThankParam> body
    );

}
