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

import z.a0.a;
import z.a0.m_2;

/**
 * 合作
 */
public interface CooperationService {
    /**
     * Every call returns LiveData; agreeInvite, rejectInvite, endCooperate and the touch and CDN
     * calls send only BaseParam<Object>.
     */
    @m_2("/live/cooperate/anchor/list")
    LiveData<BaseResponse<List<CooperationPartnerItem>>> getPartnerList(@a BaseParam<PartnerParam> cooperationParam);

    @m_2("/live/cooperate/invite")
    LiveData<BaseResponse<CooperationInviteInfo>> invite(@a BaseParam<InviteParam> inviteParam);

    /**
     * No typed payload names the invite; the untyped body is all that is sent.
     */
    @m_2("/live/cooperate/accept")
    LiveData<BaseResponse<CooperationAgreeInviteInfo>> agreeInvite(@a BaseParam<Object> p);

    @m_2("/live/cooperate/reject")
    LiveData<BaseResponse<Object>> rejectInvite(@a BaseParam<Object> p);

    /**
     * The only request keyed by CooperationTid.
     */
    @m_2("/live/cooperate/get")
    LiveData<BaseResponse<CooperationAnchorInfo>> fetchCooperateAnchorsInfo(@a BaseParam<CooperationTid> cooperationTidBaseParam);

    @m_2("/live/cooperate/taskList")
    LiveData<BaseResponse<List<AnchorCooperationItem>>> getWordList(@a BaseParam<Object> anchorCooperationItem);

    /**
     * The user award, prize info and warrior award calls share CooperateAwardParam but return
     * three different models.
     */
    @m_2("/live/cooperate/userAward")
    LiveData<BaseResponse<CooperateAwardsInfo>> cooperateUserAward(@a BaseParam<CooperateAwardParam> p);

    @m_2("/live/cooperate/prizeInfo")
    LiveData<BaseResponse<CooperateAwardInfo>> cooperatePrizeInfo(@a BaseParam<CooperateAwardParam> p);

    @m_2("/live/cooperate/warriorAward")
    LiveData<BaseResponse<CooperationWarriorInfo>> cooperationWarrior(@a BaseParam<CooperateAwardParam> p);

    @m_2("/live/cooperate/end")
    LiveData<BaseResponse<Object>> endCooperate(@a BaseParam<Object> p);

    /**
     * Add and delete form a pair on sibling paths, both with untyped payloads and Object results.
     */
    @m_2("/live/cooperate/agoraCdn/add")
    LiveData<BaseResponse<Object>> agoraCDNAdd(@a BaseParam<Object> p);

    @m_2("/live/cooperate/agoraCdn/del")
    LiveData<BaseResponse<Object>> agoraCDNDelete(@a BaseParam<Object> p);

    @m_2("/live/cooperate/touch")
    LiveData<BaseResponse<Object>> cooperateTouch(@a BaseParam<Object> p);
}
