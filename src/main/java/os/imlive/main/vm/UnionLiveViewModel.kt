/*
 * Wraps the HTTP calls a union live room makes and holds two pieces of shared UI state. Each
 * request method builds a parameter object and wraps it in BaseParam. It then creates a
 * UnionLiveService through ServiceFactory anew on that call and returns the service's LiveData of
 * BaseResponse unchanged, so callers observe that LiveData for the result and nothing is cached
 * here. Several methods take no room id and read LiveUnionManager.instance.lid instead, so that id
 * must already be set when they run. Room-scoped ranking and entry calls also attach origin data
 * from getCurrOriginInfo.
 */
package os.imlive.main.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import os.imlive.main.data.http.ServiceFactory
import os.imlive.main.data.http.param.AudiencesParam
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.param.EnterLidParam
import os.imlive.main.data.http.param.ExitLiveParam
import os.imlive.main.data.http.param.GiftNewUserParam
import os.imlive.main.data.http.param.GiftSendSuitParam
import os.imlive.main.data.http.param.GlobalBarrageParam
import os.imlive.main.data.http.param.LidPageParam
import os.imlive.main.data.http.param.LidParam
import os.imlive.main.data.http.param.LidTidParam
import os.imlive.main.data.http.param.LiveAnchorInfoList
import os.imlive.main.data.http.param.LiveResourceParam
import os.imlive.main.data.http.param.ModuleParam
import os.imlive.main.data.http.param.OnlineAnchors
import os.imlive.main.data.http.param.SearchUserRoomParam
import os.imlive.main.data.http.param.ULiveLinkVoiceSilenceParam
import os.imlive.main.data.http.param.UnionAdminParam
import os.imlive.main.data.http.param.UnionAnchorParam
import os.imlive.main.data.http.param.UnionFollowParam
import os.imlive.main.data.http.param.UnionForbidParam
import os.imlive.main.data.http.param.UnionSendGiftBagParam
import os.imlive.main.data.http.param.UnionSendGiftParam
import os.imlive.main.data.http.param.UnionUserParam
import os.imlive.main.data.http.param.UnionUsersParam
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.http.service.UnionLiveService
import os.imlive.main.data.model.AgoraChannelToken
import os.imlive.main.data.model.ChatWorldModel
import os.imlive.main.data.model.GiftList
import os.imlive.main.data.model.LiveResourceInfo
import os.imlive.main.data.model.LiveUnionEntryData
import os.imlive.main.data.model.LiveUnionInfoData
import os.imlive.main.data.model.LiveUserInfo
import os.imlive.main.data.model.MixScuffleBoard
import os.imlive.main.data.model.NewAudiencesInfo
import os.imlive.main.data.model.RoomGiftSend
import os.imlive.main.data.model.SearchUserRoom
import os.imlive.main.data.model.ULiveVoiceApplyUserList
import os.imlive.main.data.model.ULiveVoiceCallInfo
import os.imlive.main.data.model.ULiveVoiceCallUserList
import os.imlive.main.data.model.UnionAnchorFollowBean
import os.imlive.main.data.model.UnionAnchorInfo
import os.imlive.main.data.model.UnionFightCrossWheelBean
import os.imlive.main.data.model.UnionFightPersonalBean
import os.imlive.main.data.model.UnionFightTeamBean
import os.imlive.main.data.model.UnionGiftSend
import os.imlive.main.data.model.UnionLiveUser
import os.imlive.main.ui.live.getCurrOriginInfo
import os.imlive.main.ui.live.dialog.RoomModule
import os.imlive.main.ui.live.manager.LiveUnionManager

/**
 * Apart from the two LiveData fields, this ViewModel keeps no state between calls, so every method
 * can be called in any order and more than once, with each call issuing a fresh request.
 */
class UnionLiveViewModel: ViewModel() {
    /**
     * Holds the latest entry data handed in through setLiveUnionEntryLiveData; it is not filled
     * from the enterUnionLive response, so callers must forward that result themselves.
     */
    val liveUnionEntryLiveData = MutableLiveData<LiveUnionEntryData>()
    /**
     * Boolean flag written only through setRendering; it starts with no value until the first
     * post.
     */
    val renderingLiveData = MutableLiveData<Boolean>()

    /**
     * 获取预览信息
     */
    fun enterUnionLive(lid: Long): LiveData<BaseResponse<LiveUnionEntryData>> {
        // The origin info may be absent, so every field read from it below falls back to a
        // default.
        val origin = getCurrOriginInfo()
        // When origin or its origin field is null, an empty string is sent; a missing followId
        // becomes 0. For example, with no origin and lid 42 the param is built as (42, "", 0).
        return ServiceFactory.create(UnionLiveService::class.java).enterUnionLive(BaseParam(EnterLidParam(lid, origin?.origin?.toString()?: "", origin?.followId?: 0)))
    }

    fun getChatWorldNum(): LiveData<BaseResponse<ChatWorldModel>> {
        // The request carries a bare Object as its payload, so no fields are set by this method.
        return ServiceFactory.create(UnionLiveService::class.java).getChatWorldNum(BaseParam(Object()))
    }

    fun fetchGifts(lid: Long): LiveData<BaseResponse<GiftList>> {
        // Only lid comes from the caller; the two leading arguments are the same constants on
        // every call.
        val param = GiftNewUserParam(1000, 0, lid)
        return ServiceFactory.create(UnionLiveService::class.java).fetchGifts(
            BaseParam(param))
    }

    /**
     * 发送礼物
     */
    fun sendGift(lid: Long, type: Int, count: Int, interactId: Long, giftId: Long, tabId: Long, giftPendant: Long, guideType: Int): LiveData<BaseResponse<UnionGiftSend>> {
        // guideType is not part of the parameter object; it only selects which endpoint receives
        // the same payload.
        val sendGift = UnionSendGiftParam( lid, type, count, interactId, giftId, tabId, giftPendant)
        // Any positive guideType goes to sendGiftActivity, so 1 uses the activity endpoint while 0
        // or a negative value uses the plain sendGift endpoint.
        return if(guideType > 0)
            ServiceFactory.create(UnionLiveService::class.java).sendGiftActivity(BaseParam(sendGift))
        else
            ServiceFactory.create(UnionLiveService::class.java).sendGift(BaseParam(sendGift))
    }

    /**
     * 礼物包裹赠送
     */
    fun sendGiftBag(lid: Long, packageId: Long, type: Int, count: Int, interactId: Long, giftId: Long, tabId: Long,
                      giftPendant: Long): LiveData<BaseResponse<UnionGiftSend>> {
        // Same fields as sendGift plus packageId, and this method has no guideType branch, so bag
        // gifts always go to one endpoint.
        val giftBagParam = UnionSendGiftBagParam(lid, packageId, type, count, interactId, giftId
                , tabId, giftPendant)

        return ServiceFactory.create(UnionLiveService::class.java).sendGiftBag(BaseParam(giftBagParam))
    }

    /**
     * 获取在线用户信息列表
     */
    fun getOnLineAnchorList(lid: Long): LiveData<BaseResponse<OnlineAnchors>> {
        // The last two arguments are fixed at 10 and 0, whereas the gift lists below pass 100 and
        // a caller offset in those positions, so callers cannot page this list.
        val option = UnionUsersParam(lid, 10, 0)
        return ServiceFactory.create(UnionLiveService::class.java).getOnLineAnchorList(BaseParam(option))
    }

    /**
     * 获取用户信息列表
     */
    fun getGiftUserList(lid: Long, offset: Int): LiveData<BaseResponse<List<LiveAnchorInfoList>>> {
        // The caller supplies the offset, so paging is driven from outside with a fixed size
        // argument of 100.
        val option = UnionUsersParam(lid, 100, offset)
        return ServiceFactory.create(UnionLiveService::class.java).getGiftUserList(
            BaseParam(option))
    }

    /**
     * 获取主播信息列表
     */
    fun getGiftAnchorList(lid: Long, offset: Int): LiveData<BaseResponse<List<LiveAnchorInfoList>>> {
        // Built exactly like getGiftUserList; only the service endpoint differs.
        val option = UnionUsersParam(lid, 100, offset)
        return ServiceFactory.create(UnionLiveService::class.java).getGiftAnchorList(
            BaseParam(option))
    }

    fun mixScuffleBoard(lid: Long, roomModule: RoomModule): LiveData<BaseResponse<MixScuffleBoard>> {
        // The enum constant's name is passed for both string fields of ModuleParam.
        return ServiceFactory.create(UnionLiveService::class.java).mixScuffleBoard(
            BaseParam(ModuleParam(lid, roomModule.name, roomModule.name))
        )
    }

    /**
     * 获取广告列表
     */
    fun getRoomResourceList(position: Int): LiveData<BaseResponse<List<LiveResourceInfo>>> {

        // position is forwarded as is, with no range check here.
        return ServiceFactory.create(UnionLiveService::class.java).getRoomResourceList(
            BaseParam(LiveResourceParam(position))
        )
    }

    /**
     * 关注
     */
    fun follow(check: Boolean, lid: Long): LiveData<BaseResponse<*>> {
        // One endpoint serves both values of check; the flag and lid travel together in
        // UnionFollowParam.
        return ServiceFactory.create(UnionLiveService::class.java).follow(
            BaseParam(UnionFollowParam(lid, check))
        )
    }

    /**
     * 排行-主播
     */
    fun fightTeamBoard(lid: Long): LiveData<BaseResponse<UnionFightTeamBean>> {
        // Origin fallback matches enterUnionLive: an empty string and 0 when origin data is
        // missing.
        val origin = getCurrOriginInfo()
        return ServiceFactory.create(UnionLiveService::class.java).fightTeamBoard(BaseParam(
            EnterLidParam(lid, origin?.origin?.toString()?: "", origin?.followId?: 0)
        ))
    }

    /**
     * 排行-观众
     */
    fun fightPersonalBoard(lid: Long): LiveData<BaseResponse<UnionFightPersonalBean>> {
        // Same request shape as fightTeamBoard, sent to the personal board endpoint.
        val origin = getCurrOriginInfo()
        return ServiceFactory.create(UnionLiveService::class.java).fightPersonalBoard(BaseParam(
            EnterLidParam(lid, origin?.origin?.toString()?: "", origin?.followId?: 0)
        ))
    }

    /**
     * 排行-奖池 - 轮排行
     */
    fun fightCrossWheelBoard(): LiveData<BaseResponse<UnionFightCrossWheelBean>> {
        val origin = getCurrOriginInfo()
        // The room id comes from LiveUnionManager rather than a parameter, so this board follows
        // whichever room the manager currently holds.
        val lid = LiveUnionManager.instance.lid
        return ServiceFactory.create(UnionLiveService::class.java).fightCrossWheelBoard(BaseParam(EnterLidParam(lid, origin?.origin?.toString()?: "", origin?.followId?: 0)))
    }

    /**
     * 排行-奖池 - 星排行
     */
    fun fightCrossTeamBoard(): LiveData<BaseResponse<UnionFightCrossWheelBean>> {
        val origin = getCurrOriginInfo()
        // Identical inputs to fightCrossWheelBoard; only the endpoint differs, and both return
        // UnionFightCrossWheelBean.
        val lid = LiveUnionManager.instance.lid
        return ServiceFactory.create(UnionLiveService::class.java).fightCrossTeamBoard(BaseParam(EnterLidParam(lid, origin?.origin?.toString()?: "", origin?.followId?: 0)))
    }

    /**
     * 联播坑位
     */
    fun unionInfo(lid: Long): LiveData<BaseResponse<LiveUnionInfoData>> {
        // Sends the same origin-tagged EnterLidParam as the ranking boards, for the given lid.
        val origin = getCurrOriginInfo()
        return ServiceFactory.create(UnionLiveService::class.java).unionInfo(BaseParam(
            EnterLidParam(lid, origin?.origin?.toString()?: "", origin?.followId?: 0)
        ))
    }

    /**
     * 发送全局弹幕
     */
    fun sendGlobalBarrage(body: String, lid: Long, type: String): LiveData<BaseResponse<ChatWorldModel>> {
        // body, lid and type are forwarded unchanged; no empty-body check is made here.
        val option = GlobalBarrageParam( body, lid, type)
        return ServiceFactory.create(UnionLiveService::class.java).sendGlobalBarrage(BaseParam(option))
    }

    fun setLiveUnionEntryLiveData(liveEntryData: LiveUnionEntryData) {
        // postValue lets this be called from any thread, but if it is called twice before the main
        // thread runs, observers receive only the later value.
        liveUnionEntryLiveData.postValue(liveEntryData)
    }

    fun setRendering(check: Boolean) {
        // Same postValue behaviour as the entry setter: rapid repeated posts collapse to the last
        // value.
        renderingLiveData.postValue(check)
    }

    fun onlineData(lid: Long): LiveData<BaseResponse<UnionLiveUser>> {
        // Sends only the lid, without the origin data used by the entry call.
        return ServiceFactory.create(UnionLiveService::class.java).onlineData(BaseParam(
            LidParam(lid)
        ))
    }

    /**
     * 联播间重连 - 再次获取联播数据信息
     */
    fun reconnectFetchData(lid: Long): LiveData<BaseResponse<LiveUnionEntryData>> {
        // Returns the same type as enterUnionLive but sends a plain LidParam, so no origin or
        // followId is attached on reconnect.
        return ServiceFactory.create(UnionLiveService::class.java).reconnectFetchData(BaseParam(
            LidParam(lid)
        ))
    }

    /**
     * 点赞操作
     */
    fun likeOperation(uid: Long): LiveData<BaseResponse<Any>> {
        // The uid is wrapped in ExitLiveParam and no room id is sent with the like.
        val param = ExitLiveParam(uid)
        return ServiceFactory.create(UnionLiveService::class.java).like(BaseParam(param))
    }

    fun getAnchorFollow(): LiveData<BaseResponse<List<UnionAnchorFollowBean>>> {
        val origin = getCurrOriginInfo()
        // Uses the manager's current lid with origin fallback, like the cross boards.
        val lid = LiveUnionManager.instance.lid
        return ServiceFactory.create(UnionLiveService::class.java).getAnchorFollow(BaseParam(EnterLidParam(lid, origin?.origin?.toString()?: "", origin?.followId?: 0)))
    }

    /**
     * 获取主播详情信息
     */
    fun fetchAnchorInfo(lid: Long, uid: Long, from: Int): LiveData<BaseResponse<UnionAnchorInfo>> {
        // from is forwarded untouched alongside lid and uid.
        val option = UnionAnchorParam(lid, uid, from)
        return ServiceFactory.create(UnionLiveService::class.java).fetchAnchorInfo(BaseParam(option))
    }

    /**
     * 获取用户详情信息
     */
    fun fetchNewUserInfo(lid: Long, uid: Long): LiveData<BaseResponse<LiveUserInfo>> {
        val option = UnionUserParam(lid, uid)
        return ServiceFactory.create(UnionLiveService::class.java).fetchNewUserInfo(BaseParam(option))
    }

    /**
     * 联播用户搜索
     */
    fun searchUnionLiveRoom(keyword: String): LiveData<BaseResponse<SearchUserRoom>> {
        // The keyword is sent as given, with no trimming or empty check.
        val option = SearchUserRoomParam(keyword)
        return ServiceFactory.create(UnionLiveService::class.java).searchUnionLiveRoom(BaseParam(option))
    }

    /**
     * 设置踢人状态
     */
    fun setKickStatus(lid: Long, uid: Long, status: Boolean): LiveData<BaseResponse<Any>> {
        // status is sent as a boolean; the same endpoint serves both values.
        val option = UnionForbidParam(lid, uid, status)
        return ServiceFactory.create(UnionLiveService::class.java).setKickStatus(BaseParam(option))
    }

    /**
     * 设置禁言状态
     */
    fun setForbidStatus(lid: Long, uid: Long, status: Boolean): LiveData<BaseResponse<Any>> {
        // Uses the same parameter class as setKickStatus; only the endpoint distinguishes mute
        // from kick.
        val option = UnionForbidParam( lid, uid, status)
        return ServiceFactory.create(UnionLiveService::class.java).setForbidStatus(BaseParam(option))
    }

    /**
     * With the defaults, a call with only lid asks for limit 100 and page 0.
     */
    fun fetchAudiencesInfo(lid: Long, limit: Int = 100, page: Int = 0): LiveData<BaseResponse<NewAudiencesInfo>> {
        val option = AudiencesParam(lid, limit, page)
        return ServiceFactory.create(UnionLiveService::class.java).fetchAudiencesInfo(BaseParam(option))
    }

    /**
     * Same defaults and parameter shape as fetchAudiencesInfo, sent to the noble endpoint.
     */
    fun fetchNobleInfo(lid: Long, limit: Int = 100, page: Int = 0): LiveData<BaseResponse<NewAudiencesInfo>> {
        val option = AudiencesParam(lid, limit, page)
        return ServiceFactory.create(UnionLiveService::class.java).fetchNobleInfo(BaseParam(option))
    }

    /**
     * Same defaults and parameter shape again, sent to the admin list endpoint.
     */
    fun fetchAdminInfo(lid: Long, limit: Int = 100, page: Int = 0): LiveData<BaseResponse<NewAudiencesInfo>> {
        val option = AudiencesParam(lid, limit, page)
        return ServiceFactory.create(UnionLiveService::class.java).fetchAdminInfo(BaseParam(option))
    }

    fun setAdminStatus(lid: Long, uid: Long, status: Boolean): LiveData<BaseResponse<Any>> {
        // The parameter holds only lid and uid; status is not sent and instead picks the endpoint:
        // true adds, false deletes.
        val option = UnionAdminParam(lid, uid)
        return if (status)
            ServiceFactory.create(UnionLiveService::class.java).addAdminStatus(BaseParam(option))
        else
            ServiceFactory.create(UnionLiveService::class.java).deleteAdminStatus(BaseParam(option))
    }

    //===============转场语音Api start===================
    fun voiceCall(): LiveData<BaseResponse<AgoraChannelToken>> {
        // Every voice call below takes its room id from LiveUnionManager, so a lid of the
        // manager's current room must be in place before they run.
        return ServiceFactory.create(UnionLiveService::class.java).voiceCall(
            BaseParam(LidParam(LiveUnionManager.instance.lid))
        )
    }

    fun voiceCallCancel(): LiveData<BaseResponse<Boolean>> {
        return ServiceFactory.create(UnionLiveService::class.java).voiceCallCancel(
            BaseParam(LidParam(LiveUnionManager.instance.lid))
        )
    }

    /**
     * The caller's tid is paired with the manager's lid in LidTidParam.
     */
    fun voiceCallInfo(tid: Long): LiveData<BaseResponse<ULiveVoiceCallInfo>> {
        return ServiceFactory.create(UnionLiveService::class.java).voiceCallInfo(
            BaseParam(LidTidParam(LiveUnionManager.instance.lid, tid))
        )
    }

    /**
     * limit and offset come from the caller, so this is the only voice list with paging.
     */
    fun voiceApplyUserList(limit: Int, offset: Int): LiveData<BaseResponse<ULiveVoiceApplyUserList>> {
        return ServiceFactory.create(UnionLiveService::class.java).voiceApplyUserList(
            BaseParam(LidPageParam(LiveUnionManager.instance.lid, limit, offset))
        )
    }

    /**
     * Returns an AgoraChannelToken just as voiceCall does, while reject below only returns a
     * Boolean.
     */
    fun acceptVoiceCallInvite(): LiveData<BaseResponse<AgoraChannelToken>> {
        return ServiceFactory.create(UnionLiveService::class.java).acceptVoiceCallInvite(
            BaseParam(LidParam(LiveUnionManager.instance.lid))
        )
    }

    /**
     * Takes no arguments; the request carries only the manager's lid.
     */
    fun rejectVoiceCallInvite(): LiveData<BaseResponse<Boolean>> {
        return ServiceFactory.create(UnionLiveService::class.java).rejectVoiceCallInvite(
            BaseParam(LidParam(LiveUnionManager.instance.lid))
        )
    }

    /**
     * Unlike voiceApplyUserList, this call has no paging inputs and sends only the lid.
     */
    fun voiceCallUserList(): LiveData<BaseResponse<ULiveVoiceCallUserList>> {
        return ServiceFactory.create(UnionLiveService::class.java).voiceCallUserList(
            BaseParam(LidParam(LiveUnionManager.instance.lid))
        )
    }

    /**
     * Sends only the manager's lid; the target of the close is not chosen by this method.
     */
    fun voiceUserCloseCall(): LiveData<BaseResponse<Boolean>> {
        return ServiceFactory.create(UnionLiveService::class.java).voiceUserCloseCall(
            BaseParam(LidParam(LiveUnionManager.instance.lid))
        )
    }

    /**
     * status is an Int forwarded unchanged with uid and the manager's lid.
     */
    fun voiceUserSilence(uid: Long, status: Int): LiveData<BaseResponse<Boolean>> {
        return ServiceFactory.create(UnionLiveService::class.java).voiceUserSilence(
            BaseParam(ULiveLinkVoiceSilenceParam(LiveUnionManager.instance.lid, uid, status))
        )
    }

    fun sendGiftSuit(lid: Long, type: Int, count: Int, interactId: Long, giftId: Long, tabId: Long, giftPendant: Long): LiveData<BaseResponse<RoomGiftSend>> {
        // tabId is wrapped into a one-element list, the module name is fixed to ULIVE, and the
        // manager's lid is sent as well as the caller's lid; for example, tabId 7 becomes the list
        // [7].
        val param = GiftSendSuitParam(lid, type, count, giftId, RoomModule.ULIVE.name, arrayListOf(tabId), LiveUnionManager.instance.lid)
        return ServiceFactory.create(UnionLiveService::class.java).sendGiftSuit(BaseParam(param))
    }
}
