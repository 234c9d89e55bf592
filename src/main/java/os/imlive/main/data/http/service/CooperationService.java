package os.imlive.main.data.http.service;

import androidx.lifecycle.LiveData;

import java.util.List;

import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.AnchorCooperationItem;
import os.imlive.main.data.model.CooperateAwardInfo;
import os.imlive.main.data.model.CooperateAwardParam;
import os.imlive.main.data.model.CooperateAwardsInfo;
import os.imlive.main.data.model.CooperationAgreeInviteInfo;
import os.imlive.main.data.model.CooperationAnchorInfo;
import os.imlive.main.data.model.CooperationInviteInfo;
import os.imlive.main.data.model.CooperationPartnerItem;
import os.imlive.main.data.model.CooperationTid;
import os.imlive.main.data.model.CooperationWarriorInfo;
import os.imlive.main.data.model.InviteParam;
import os.imlive.main.data.model.PartnerParam;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 合作
 */
public interface CooperationService {
    /**
     * Declares POST endpoints for anchor cooperation sessions: listing partners, sending,
     * accepting or rejecting invites, task lists, award data, CDN add and remove calls, and ending
     * the session. Every method returns LiveData of a BaseResponse, which callers observe to
     * receive each result.
     */
    @POST("/live/cooperate/anchor/list")
    LiveData<BaseResponse<List<CooperationPartnerItem>>> getPartnerList(@Body BaseParam<PartnerParam> cooperationParam);

    @POST("/live/cooperate/invite")
    LiveData<BaseResponse<CooperationInviteInfo>> invite(@Body BaseParam<InviteParam> inviteParam);

    /**
     * Accept and reject send an untyped payload, so the invite they answer is not named in the
     * signature.
     */
    @POST("/live/cooperate/accept")
    LiveData<BaseResponse<CooperationAgreeInviteInfo>> agreeInvite(@Body BaseParam<Object> p);

    @POST("/live/cooperate/reject")
    LiveData<BaseResponse<Object>> rejectInvite(@Body BaseParam<Object> p);

    /**
     * The only lookup keyed by CooperationTid; it returns a single CooperationAnchorInfo.
     */
    @POST("/live/cooperate/get")
    LiveData<BaseResponse<CooperationAnchorInfo>> fetchCooperateAnchorsInfo(@Body BaseParam<CooperationTid> cooperationTidBaseParam);

    /**
     * Posts to the task list path and returns a list of AnchorCooperationItem entries.
     */
    @POST("/live/cooperate/taskList")
    LiveData<BaseResponse<List<AnchorCooperationItem>>> getWordList(@Body BaseParam<Object> anchorCooperationItem);

    /**
     * The three award calls share CooperateAwardParam but decode into three different models.
     */
    @POST("/live/cooperate/userAward")
    LiveData<BaseResponse<CooperateAwardsInfo>> cooperateUserAward(@Body BaseParam<CooperateAwardParam> p);

    @POST("/live/cooperate/prizeInfo")
    LiveData<BaseResponse<CooperateAwardInfo>> cooperatePrizeInfo(@Body BaseParam<CooperateAwardParam> p);

    @POST("/live/cooperate/warriorAward")
    LiveData<BaseResponse<CooperationWarriorInfo>> cooperationWarrior(@Body BaseParam<CooperateAwardParam> p);

    @POST("/live/cooperate/end")
    LiveData<BaseResponse<Object>> endCooperate(@Body BaseParam<Object> p);

    /**
     * The CDN add and del paths form a pair, both with untyped payloads and Object results.
     */
    @POST("/live/cooperate/agoraCdn/add")
    LiveData<BaseResponse<Object>> agoraCDNAdd(@Body BaseParam<Object> p);

    @POST("/live/cooperate/agoraCdn/del")
    LiveData<BaseResponse<Object>> agoraCDNDelete(@Body BaseParam<Object> p);

    /**
     * The touch call sends an untyped payload and expects no typed data back.
     */
    @POST("/live/cooperate/touch")
    LiveData<BaseResponse<Object>> cooperateTouch(@Body BaseParam<Object> p);
}
