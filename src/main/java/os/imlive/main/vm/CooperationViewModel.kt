/*
 * Wraps each cooperation server call in a method that builds the request body and returns the
 * service's LiveData directly. The calls cover invitations, ending a partnership, partner and text
 * lists, CDN add and delete, award lookups and anchor relations. Every method gets a
 * CooperationService from ServiceFactory and wraps its argument in BaseParam, or wraps an empty
 * Any() when the method takes none. Callers observe the returned LiveData to get the BaseResponse.
 * Nothing is cached or shared between calls, so the order of calls is left to the caller.
 */
package os.imlive.main.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import os.imlive.main.data.http.ServiceFactory
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.http.service.CooperationService
import os.imlive.main.data.model.AnchorCooperationItem
import os.imlive.main.data.model.CooperateAwardInfo
import os.imlive.main.data.model.CooperateAwardParam
import os.imlive.main.data.model.CooperateAwardsInfo
import os.imlive.main.data.model.CooperationAgreeInviteInfo
import os.imlive.main.data.model.CooperationAnchorInfo
import os.imlive.main.data.model.CooperationInviteInfo
import os.imlive.main.data.model.CooperationPartnerItem
import os.imlive.main.data.model.CooperationTid
import os.imlive.main.data.model.CooperationWarriorInfo
import os.imlive.main.data.model.InviteParam
import os.imlive.main.data.model.PartnerParam

/**
 * The class has no fields, so results are not kept here. Each caller must hold on to and observe
 * the LiveData it was handed. inviter packs type and id together into one InviteParam.
 * getPartnerList() with no arguments sends PartnerParam(20, 0). cooperatePrizeInfo,
 * cooperateUserAward and cooperationWarrior all wrap their String id in the same
 * CooperateAwardParam and differ only in the endpoint they call. fetchCooperateAnchorsInfo instead
 * wraps a Long tid in CooperationTid.
 */
class CooperationViewModel : ViewModel() {

    /**
     * 邀请主播
     * @param type 查询用户类型
     * @param id 查询ID
     * */
    fun inviter(type: Int, id: Long): LiveData<BaseResponse<CooperationInviteInfo>> = ServiceFactory.create(CooperationService::class.java).invite(
        BaseParam(InviteParam(type, id))
    )

    /**
     * 同意邀请
     * */
    fun agreeInvite(): LiveData<BaseResponse<CooperationAgreeInviteInfo>> = ServiceFactory.create(CooperationService::class.java).agreeInvite(
        BaseParam(Any())
    )

    /**
     * 拒绝邀请
     * */
    fun rejectInvite(): LiveData<BaseResponse<Any>> = ServiceFactory
        .create(CooperationService::class.java)
        .rejectInvite(BaseParam(Any()))


    /**
     * 结束合作
     * */
    fun endCooperate(): LiveData<BaseResponse<Any>> = ServiceFactory
        .create(CooperationService::class.java)
        .endCooperate(BaseParam(Any()))

    /**
     * 发送触达给伙伴
     * */
    fun cooperateTouch(): LiveData<BaseResponse<Any>> = ServiceFactory.create(CooperationService::class.java).cooperateTouch(BaseParam(Any()))

    /**
     * 合作关系列表
     * */
    fun getPartnerList(limit: Int = 20, offset: Int = 0): LiveData<BaseResponse<List<CooperationPartnerItem>>> = ServiceFactory.create(CooperationService::class.java).getPartnerList(BaseParam(PartnerParam(limit, offset)))

    /**
     * 说明性文字列表
     * */
    fun getWordList(): LiveData<BaseResponse<List<AnchorCooperationItem>>> = ServiceFactory.create(CooperationService::class.java).getWordList(BaseParam(Any()))

    /**
     * 声网CDN
     * */
    fun agoraCDNAdd(): LiveData<BaseResponse<Any>> = ServiceFactory.create(CooperationService::class.java).agoraCDNAdd(BaseParam(Any()))


    /**
     * 删除声网CDN
     * */
    fun agoraCDNDelete(): LiveData<BaseResponse<Any>> = ServiceFactory.create(CooperationService::class.java).agoraCDNDelete(BaseParam(Any()))

    /**
     * 奖品信息
     * */
    fun cooperatePrizeInfo(id: String): LiveData<BaseResponse<CooperateAwardInfo>> = ServiceFactory.create(CooperationService::class.java).cooperatePrizeInfo(BaseParam(CooperateAwardParam(id)))


    /**
     * 可领取的奖品列表
     * */
    fun cooperateUserAward(id: String): LiveData<BaseResponse<CooperateAwardsInfo>> = ServiceFactory.create(CooperationService::class.java).cooperateUserAward(BaseParam(CooperateAwardParam(id)))


    /**
     * 获取合作战士信息
     * */
    fun cooperationWarrior(id: String): LiveData<BaseResponse<CooperationWarriorInfo>> = ServiceFactory.create(CooperationService::class.java).cooperationWarrior(BaseParam(CooperateAwardParam(id)))


    /**
     * 获取主播合作关系
     * */
    fun fetchCooperateAnchorsInfo(tid: Long): LiveData<BaseResponse<CooperationAnchorInfo>> = ServiceFactory.create(CooperationService::class.java)
        .fetchCooperateAnchorsInfo(BaseParam(CooperationTid(tid)))
}
