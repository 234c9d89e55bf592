/*
 * Declares the Retrofit HTTP endpoints for lucky red packets, red-packet turning lists, red-packet
 * invites and tasks, and the sign-in list. Every method is a POST whose single @Body argument is a
 * BaseParam wrapping a request object. Each method returns LiveData of a BaseResponse, so the
 * Retrofit instance that builds this interface needs a call adapter that produces LiveData. The
 * interface holds no state and sets no call order.
 */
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

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RedPacketService {

    /**
     * get and grab post the same LiveRedPacketParam type, so one request object serves both calls;
     * grab's reply maps to LiveRedPacketResultInfo rather than to the packet info that get
     * returns.
     */
    @POST("/lucky/redpack/get")
    LiveData<BaseResponse<LiveRedPacketInfo>> get(
            @Body BaseParam<LiveRedPacketParam> body
    );

    @POST("/lucky/redpack/grab")
    LiveData<BaseResponse<LiveRedPacketResultInfo>> grab(
            @Body BaseParam<LiveRedPacketParam> body
    );

    /**
     * The reply data is read as a whole List of reward entries, with any list criteria carried in
     * LiveRedPacketListParam.
     */
    @POST("/lucky/redpack/record")
    LiveData<BaseResponse<List<LiveRedPacketRewardInfo>>> getRedPacketRewardList(
            @Body BaseParam<LiveRedPacketListParam> body
    );

    /**
     * Takes a raw BaseParam, so the compiler accepts a wrapper with any payload type; the reply is
     * the SignListInfo model, whose nested SignResultInfo type doSign returns.
     */
    @POST("/sign/list/v2")
    LiveData<BaseResponse<SignListInfo>> getSignList(
            @Body BaseParam body
    );

    @POST("/sign/do/v2")
    LiveData<BaseResponse<SignListInfo.SignResultInfo>> doSign(
            @Body BaseParam<EntryLiveParam> body
    );

    /**
     * Posts an ExitLiveParam yet returns the same LiveRedPacketInfo model as get, so callers can
     * handle both replies with one model.
     */
    @POST("/lucky/redpack/live")
    LiveData<BaseResponse<LiveRedPacketInfo>> live(
            @Body BaseParam<ExitLiveParam> body
    );

    /**
     * Raw BaseParam like getSignList; the reply data is a List of LiveRedPacketTurningList
     * entries.
     */
    @POST("/redPacket/turning/list")
    LiveData<BaseResponse<List<LiveRedPacketTurningList>>> getRedPacketTurningList(
            @Body BaseParam body
    );

    /**
     * obtainedRedPacket and getPrizeUserLists share RedPacketResultParam; this call yields one
     * RedPacketResultInfo, the next one a List of RedPacketPrizeUserInfo.
     */
    @POST("/redPacket/obtained")
    LiveData<BaseResponse<RedPacketResultInfo>> obtainedRedPacket(
            @Body BaseParam<RedPacketResultParam> body
    );

    @POST("/redPacket/prizeUser")
    LiveData<BaseResponse<List<RedPacketPrizeUserInfo>>> getPrizeUserLists(
            @Body BaseParam<RedPacketResultParam> body
    );

    @POST("/redpack/invite/infos")
    LiveData<BaseResponse<LuckyRedpackShareInfo>> infos(
            @Body BaseParam<ShareRedPacketParam> body
    );

    @POST("/redPacket/detail")
    LiveData<BaseResponse<RedpacDetailResp>> redPacketDetail(
            @Body BaseParam<RedPacketDetailParam> body
    );

    /**
     * Uses the same RedPacketDetailParam body as redPacketDetail, so one request object can be
     * sent to both paths.
     */
    @POST("/redPacket/verify")
    LiveData<BaseResponse<RedpackVerifyVo>> redPacketVerify(
            @Body BaseParam<RedPacketDetailParam> body
    );

    @POST("/redPacket/doTask")
    LiveData<BaseResponse<RedpackTaskResp>> redPacketDoTask(
            @Body BaseParam<RedPacketDoTaskParam> body
    );

    /**
     * The path segment here is /redpack/, as with the invite endpoint, not /redPacket/; Retrofit
     * sends the path exactly as written.
     */
    @POST("/redpack/isReceive")
    LiveData<BaseResponse<UserRedPacketInfo>> isReceive(
            @Body BaseParam<UserParam> body
    );

    /**
     * BaseResponse<Object> binds no model to the reply data.
     */
    @POST("/redPacket/thank")
    LiveData<BaseResponse<Object>> thankBoss(
            @Body BaseParam<RedPacketThankParam> body
    );

}
