/*
 * Wraps the room-related server calls for the live voice room screens, and holds two pieces of
 * shared observable state. Every request method follows the same path: it builds a request object
 * from its arguments, wraps it in BaseParam, passes it to the matching RoomService method, and
 * returns that call's LiveData<BaseResponse<...>> untouched for the caller to observe. Some
 * methods take the room id as an argument. Others read LiveVoiceManager.instance.unRoomId when
 * called, so they target whatever room the manager holds at that moment. The two MutableLiveData
 * fields are fed through their setters with postValue, so screens sharing this view model can
 * observe room entry data and sort-mike status.
 */
package os.imlive.main.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import os.imlive.main.data.http.ServiceFactory
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.param.CollectRoomInfo
import os.imlive.main.data.http.param.CommonModuleParam
import os.imlive.main.data.http.param.DatingAddTime
import os.imlive.main.data.http.param.DatingRelationFilterListParam
import os.imlive.main.data.http.param.DatingRelationSelectParam
import os.imlive.main.data.http.param.DatingSkipStep
import os.imlive.main.data.http.param.DatingUpdateAssistance
import os.imlive.main.data.http.param.EntryRoomParam
import os.imlive.main.data.http.param.FightAddTime
import os.imlive.main.data.http.param.FightStartChildParam
import os.imlive.main.data.http.param.FightStartParam
import os.imlive.main.data.http.param.GiftNewUserParam
import os.imlive.main.data.http.param.GiftSendSuitParam
import os.imlive.main.data.http.param.GiftUser
import os.imlive.main.data.http.param.HandleKnockParam
import os.imlive.main.data.http.param.KnockApplyParam
import os.imlive.main.data.http.param.ListKnockParam
import os.imlive.main.data.http.param.LiveResourceParam
import os.imlive.main.data.http.param.LockStatusParam
import os.imlive.main.data.http.param.PageParam
import os.imlive.main.data.http.param.PageSizeParam
import os.imlive.main.data.http.param.RoomAddAdminParam
import os.imlive.main.data.http.param.RoomBagGiftParam
import os.imlive.main.data.http.param.RoomBgParam
import os.imlive.main.data.http.param.RoomBlackParam
import os.imlive.main.data.http.param.RoomConfigParam
import os.imlive.main.data.http.param.RoomCoverParam
import os.imlive.main.data.http.param.RoomFansParam
import os.imlive.main.data.http.param.RoomFightPrepareParam
import os.imlive.main.data.http.param.RoomGiftParam
import os.imlive.main.data.http.param.RoomGiftSearchParam
import os.imlive.main.data.http.param.RoomIdParam
import os.imlive.main.data.http.param.RoomLinkerDownSeatParam
import os.imlive.main.data.http.param.RoomLinkerInviteDownSeatParam
import os.imlive.main.data.http.param.RoomLinkerJumpSeatParam
import os.imlive.main.data.http.param.RoomLockParam
import os.imlive.main.data.http.param.RoomLockPasswordParam
import os.imlive.main.data.http.param.RoomLockStatusParam
import os.imlive.main.data.http.param.RoomMainListParam
import os.imlive.main.data.http.param.RoomPageParam
import os.imlive.main.data.http.param.RoomSendBarrageParam
import os.imlive.main.data.http.param.RoomTemplateChangeParam
import os.imlive.main.data.http.param.RoomTemplateListParam
import os.imlive.main.data.http.param.RoomThrowBombParam
import os.imlive.main.data.http.param.RoomUpdateParam
import os.imlive.main.data.http.param.SearchUserRoomParam
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.http.service.RoomService
import os.imlive.main.data.im.payload.live.ActivityNormalBomb
import os.imlive.main.data.model.ActivityNormalWishTask
import os.imlive.main.data.model.AudiencesInfo
import os.imlive.main.data.model.BombGameDetail
import os.imlive.main.data.model.ChatWorldModel
import os.imlive.main.data.model.DatingRelationList
import os.imlive.main.data.model.GiftList
import os.imlive.main.data.model.HeartbeatDataBean
import os.imlive.main.data.model.InviteShareLinkInfo
import os.imlive.main.data.model.LiveResourceInfo
import os.imlive.main.data.model.LiveUserInfo
import os.imlive.main.data.model.LiveVoiceEntryData
import os.imlive.main.data.model.LiveVoiceInfoData
import os.imlive.main.data.model.createModuleInfo
import os.imlive.main.data.model.MyRoomInfo
import os.imlive.main.data.model.MyRoomList
import os.imlive.main.data.model.Room
import os.imlive.main.data.model.RoomBackground
import os.imlive.main.data.model.RoomBg
import os.imlive.main.data.model.RoomConfigCollectList
import os.imlive.main.data.model.RoomFollowFansInfo
import os.imlive.main.data.model.RoomFrameInfo
import os.imlive.main.data.model.RoomGiftSend
import os.imlive.main.data.model.RoomKnockListInfo
import os.imlive.main.data.model.RoomMainConfig
import os.imlive.main.data.model.RoomMemberInfo
import os.imlive.main.data.model.RoomMemberList
import os.imlive.main.data.model.RoomStyle
import os.imlive.main.data.model.RoomTemplate
import os.imlive.main.data.model.SearchUserRoom
import os.imlive.main.data.model.SortMike
import os.imlive.main.data.model.UserBase
import os.imlive.main.ui.live.getCurrOriginInfo
import os.imlive.main.ui.live.dialog.RoomModule
import os.imlive.main.ui.live.manager.LiveVoiceManager
import os.imlive.main.ui.live.widget.voice.VoiceLinkerItemBean

/**
 * 作用:房间的vm
 */
class RoomViewModel : BaseViewModel() {

    /**
     * Kotlin's lazy builds the RoomService on first use and then reuses that single instance for
     * every later call on this view model. By default, lazy initialisation is synchronized, so
     * concurrent first calls still produce one instance.
     */
    private val apiService by lazy { ServiceFactory.create(RoomService::class.java) }

    /**
     * Holds the latest room entry payload for observers. Because the field is a var, assigning a
     * new MutableLiveData would leave existing observers attached to the old object, so updates
     * should go through setRoomEntryLiveData.
     */
    var roomEntryLiveData = MutableLiveData<LiveVoiceEntryData>()
    /**
     * Integer status for sort-mike changes, observed by screens. Like roomEntryLiveData, it should
     * be updated through its setter rather than reassigned.
     */
    var sortMikeChange = MutableLiveData<Int>()


    /**
     * Uses postValue, so it may be called from any thread, and the value reaches observers later
     * on the main thread. If several posts happen before the main thread runs, observers see only
     * the last one.
     */
    fun setRoomEntryLiveData(liveVoiceEntryData: LiveVoiceEntryData) {
        roomEntryLiveData.postValue(liveVoiceEntryData)
    }

    /**
     * Same postValue semantics as setRoomEntryLiveData: for example, posting 1 and then 2 in quick
     * succession may deliver only 2.
     */
    fun setSortMikeChange(status: Int) {

        sortMikeChange.postValue(status)
    }




    fun fetchRoomShareInfo(roomId: Long): LiveData<BaseResponse<InviteShareLinkInfo>> {
        return apiService.fetchRoomShareInfo(BaseParam(RoomIdParam(roomId)))
    }



     /**
      * Sends the fixed values 1000 and 0, followed by the current room mode and room id read from
      * LiveVoiceManager at call time. A caller cannot choose the room here, so this must run while
      * the manager holds the intended room.
      */
     fun fetchGifts(): LiveData<BaseResponse<GiftList>> {
        return apiService.fetchGifts(
            BaseParam(
                GiftNewUserParam(
                    1000, 0,
                    LiveVoiceManager.instance.roomMode.value,
                    LiveVoiceManager.instance.unRoomId
                )
            )
        )
    }

    fun getRoomResourceList(resourceType: Int): LiveData<BaseResponse<List<LiveResourceInfo>>> {
        return apiService.getRoomResourceList(BaseParam(LiveResourceParam(resourceType)))
    }

    /**
     * PageParam takes page first and limit second; getRoomMainConfig and the recommend lists reuse
     * the same class.
     */
    fun getRoomConfigCollectList(page: Int, limit: Int): LiveData<BaseResponse<RoomConfigCollectList>> {
        return apiService.getRoomConfigCollectList(BaseParam(PageParam(page, limit)))
    }

    /**
     * md is sent in PageParam's second slot, the one getRoomConfigCollectList fills with limit.
     * The request goes to the service's getRoomMainConfig2 method.
     */
    fun getRoomMainConfig(page: Int, md: Int): LiveData<BaseResponse<RoomMainConfig>> {
        return apiService.getRoomMainConfig2(BaseParam(PageParam(page, md)))
    }

    fun searchUserRoom(keyword: String?): LiveData<BaseResponse<SearchUserRoom>> {
        return apiService.searchUserRoom(BaseParam(SearchUserRoomParam(keyword)))
    }

    fun listRoomAdmin(roomId: Long): LiveData<BaseResponse<RoomMemberList>> {
        return apiService.listRoomAdmin(BaseParam(RoomIdParam(roomId)))
    }

    fun getHeartbeatData(pageSize: Int): LiveData<BaseResponse<HeartbeatDataBean>> {
        return apiService.getHeartbeatData(BaseParam(PageSizeParam(pageSize)))
    }


    /**
     * Defaults are fast = true, history = false, and an empty password. EntryRoomParam receives
     * them in a different order: history, fast, password, unRoomId, then origin and followId. Keep
     * that order in mind when editing either side.
     */
    fun entryRoom(
        unRoomId: Long,
        fast: Boolean = true,
        history: Boolean = false,
        password: String = ""
    ): LiveData<BaseResponse<LiveVoiceEntryData>> {
        // getCurrOriginInfo may return null. In that case origin becomes an empty string and
        // followId becomes 0, so the request is still sent.
        val originInfo = getCurrOriginInfo()
        val origin = originInfo?.origin?.toString().orEmpty()
        val followId = originInfo?.followId ?: 0L
        return apiService.enterRoom(BaseParam(EntryRoomParam(history, fast, password, unRoomId, origin, followId)))
    }

    fun throwBomb(
        bombValue: Int,
        seatIndex: Int,
        targetUid: Long,
        fromUid: Long
    ): LiveData<BaseResponse<Any>> {
        return apiService.throwBomb(BaseParam(RoomThrowBombParam(LiveVoiceManager.instance.unRoomId, bombValue, seatIndex, fromUid, targetUid)))
    }

    fun getBombRecordList(): LiveData<BaseResponse<BombGameDetail>> {
        return apiService.getBombRecordList(BaseParam(RoomIdParam(LiveVoiceManager.instance.unRoomId)))
    }


    /**
     * Builds exactly the same EntryRoomParam as entryRoom, but calls the roomInfo endpoint and
     * yields LiveVoiceInfoData. A change to how one builds its parameters likely belongs in both.
     */
    fun roomInfo(
        unRoomId: Long,
        fast: Boolean = true,
        history: Boolean = false,
        password: String = ""
    ): LiveData<BaseResponse<LiveVoiceInfoData>> {
        val originInfo = getCurrOriginInfo()
        val origin = originInfo?.origin?.toString().orEmpty()
        val followId = originInfo?.followId ?: 0L
        return apiService.roomInfo(BaseParam(EntryRoomParam(history, fast, password, unRoomId, origin, followId)))
    }



    /**
     * Despite its name, this calls the service's fetchRoomConfigInfo and returns a Room for the
     * given room id.
     */
    fun fetchNewUserInfo(unRoomId: Long): LiveData<BaseResponse<Room>> {

        return apiService.fetchRoomConfigInfo(BaseParam(RoomIdParam(unRoomId)))
    }


    /**
     * Reuses RoomAddAdminParam(uid, room id) as the request body, as roomKick,
     * deleteRoomForbidUser, deleteRoomAdmin, fetchUserInfo, addRoomAdmin and shutUpRoomUser also
     * do. Only the endpoint differs between them.
     */
    fun deleteRoomKick(uid: Long, unRoomId: Long): LiveData<BaseResponse<Any>> {

        return apiService.deleteRoomKick(
            BaseParam(RoomAddAdminParam(uid, unRoomId))
        )
    }

    fun roomKick(uid: Long, unRoomId: Long): LiveData<BaseResponse<Any>> {
        return apiService.roomKick(BaseParam(RoomAddAdminParam(uid, unRoomId)))
    }

    fun getLockStatus(roomId: Long): LiveData<BaseResponse<Boolean>> {
        return apiService.getLockStatus(BaseParam(LockStatusParam(roomId)))
    }

    fun getGiftUserList(roomId: Long): LiveData<BaseResponse<List<GiftUser>>> {
        return apiService.getGiftUserList(BaseParam(RoomIdParam(roomId)))
    }

    /**
     * The parameter is written `val` in backticks because val is a Kotlin keyword. Both type and
     * value are sent as plain strings together with the room id.
     */
    fun updateRoomConfigInfo(type: String, `val`: String, unRoomId: Long): LiveData<BaseResponse<Room>> {
        return apiService.updateRoomConfigInfo(
            BaseParam(
                RoomUpdateParam(
                    type, `val`, unRoomId
                )
            )
        )
    }

    /**
     * status is sent as an Int, while the response is a Boolean result.
     */
    fun updateRoomLock(status: Int, unRoomId: Long): LiveData<BaseResponse<Boolean>> {
        return apiService.updateRoomLock(BaseParam(RoomLockStatusParam(status, unRoomId)))

    }

    fun applyAuth(unRoomId: Long): LiveData<BaseResponse<*>> {
        return apiService.applyAuth(
            BaseParam(RoomIdParam(unRoomId))
        )
    }

    fun delete(unRoomId: Long): LiveData<BaseResponse<*>> {
        return apiService.delete(BaseParam(RoomIdParam(unRoomId)))
    }

    /**
     * RoomGiftSearchParam receives keyword, page, limit and room id in the same order as this
     * method's parameters.
     */
    fun getGiftMoreUserList(
        keyword: String,
        page: Int,
        limit: Int,
        unRoomId: Long
    ): LiveData<BaseResponse<List<UserBase>>> {
        return apiService.getGiftMoreUserList(
            BaseParam(
                RoomGiftSearchParam(
                    keyword,
                    page,
                    limit,
                    unRoomId
                )
            )
        )
    }

    fun updateRoomPassword(password: String, unRoomId: Long): LiveData<BaseResponse<Boolean>> {
        return apiService.updateRoomPassword(BaseParam(RoomLockPasswordParam(password, unRoomId)))

    }

    /**
     * Parameters map one-to-one, in order, onto RoomMainListParam. The trailing comma after limit
     * is allowed in Kotlin.
     */
    fun getRoomMainListByCat(
        unRoomId: Long,
        page: Int,
        limit: Int,
    ): LiveData<BaseResponse<List<Room>>> {
        return apiService.getRoomMainListByCat(BaseParam(RoomMainListParam(unRoomId, page, limit)))

    }

    /**
     * Sends the caller's MyRoomInfo directly as the request body, with no copying or validation
     * here.
     */
    fun buildRoom(info: MyRoomInfo): LiveData<BaseResponse<*>> {
        return apiService.buildRoom(BaseParam(info))
    }

    fun deleteRoomForbidUser(uid: Long, roomId: Long): LiveData<BaseResponse<Any>> {
        return apiService.deleteRoomForbidUser(
            BaseParam(
                RoomAddAdminParam(
                    uid,
                    roomId
                )
            )
        )
    }

    fun deleteRoomAdmin(uid: Long, roomId: Long): LiveData<BaseResponse<Any>> {
        return apiService.deleteRoomAdmin(BaseParam(RoomAddAdminParam(uid, roomId)))
    }

    /**
     * Picks one of three endpoints, checked in order. sendTimeNum == 1 wins first. Otherwise
     * activityId > 0 selects the activity endpoint, and anything else uses the plain endpoint.
     * Examples: sendTimeNum = 1 with activityId = 5 goes to sendGiftSuit; sendTimeNum = 2 with
     * activityId = 5 goes to sendGiftActivity; sendTimeNum = 2 with activityId = 0 goes to
     * sendGift.
     */
    fun sendGift(
        giftId: Int,
        unRoomId: Long,
        giftNum: Int,
        sendType: Int,
        targetUid: Long,
        tids: List<Long>,
        resourceId: Long,
        resourceIdX: Long,
        activityId: Int,
        sendTimeNum: Int
    ): LiveData<BaseResponse<RoomGiftSend>> {
        // Built before the branch, even though the suit path does not use it. The activity and
        // plain paths send this same object, so activityId only chooses the endpoint and is not
        // part of the body.
        val param = RoomGiftParam(
            giftId,
            unRoomId,
            giftNum,
            sendType,
            targetUid,
            tids,
            resourceId,
            resourceIdX
        )
        return if (sendTimeNum == 1) {
            // The suit body leaves out giftId and resourceId, and adds RoomModule.ROOM.name as the
            // module string.
            val giftSendSuitParam = GiftSendSuitParam(
                unRoomId, giftNum, sendType, targetUid, RoomModule.ROOM.name,
                tids, resourceIdX
            )
            apiService.sendGiftSuit(
                BaseParam(
                    giftSendSuitParam
                )
            )
        } else if (activityId > 0) {
            apiService.sendGiftActivity(BaseParam(param))
        } else {
            apiService.sendGift(BaseParam(param))
        }
    }

    fun getRoomBackgroundList(roomId: Long): LiveData<BaseResponse<List<RoomBackground>>> {
        return apiService.getRoomBackgroundList(BaseParam(RoomIdParam(roomId)))
    }

    /**
     * Returns a MutableList, so callers can edit the seat list they receive.
     */
    fun getSeatUserInfo(roomId: Long): LiveData<BaseResponse<MutableList<VoiceLinkerItemBean>>> {

        return apiService.getSeatUserInfo(BaseParam(RoomIdParam(roomId)))
    }

    fun getRoomStyleList(roomId: Long): LiveData<BaseResponse<List<RoomStyle>>> {
        return apiService.getRoomStyleList(BaseParam(RoomIdParam(roomId)))
    }

    /**
     * BaseParam(Any()) wraps a bare object, so the body carries no fields of its own. getMyRoom,
     * fightAddTimeList and datingAddTimeList do the same.
     */
    fun getChatWorldNum(): LiveData<BaseResponse<ChatWorldModel>> {
        return apiService.getChatWorldNum(BaseParam(Any()))
    }

    fun sendGlobalBarrage(body: String, unRoomId: Long, type: String): LiveData<BaseResponse<ChatWorldModel>> {
        return apiService.sendGlobalBarrage(BaseParam(RoomSendBarrageParam(body, unRoomId, type)))
    }

    /**
     * Unlike sendGift, no room id is passed; the body is built only from the bag, gift, count,
     * targets and resource ids. There is also no suit or activity branch: every call goes to
     * sendBagGift.
     */
    fun sendGiftBag(
        bagId: Long,
        giftId: Long,
        giftNum: Int,
        sendType: Int,
        targetUid: Long,
        tids: List<Long>,
        resourceId: Long,
        resourceIdX: Long
    ): LiveData<BaseResponse<RoomGiftSend>> {
        val param = RoomBagGiftParam(
            bagId, giftId, giftNum, sendType, targetUid, tids,
            resourceId, resourceIdX
        )
        return apiService.sendBagGift(BaseParam(param))
    }



    /**
     * createModuleInfo is destructured into module and unModuleId, so the frame list follows
     * whatever module context that function reports rather than a room id argument. frameSelect
     * and frameCancel follow the same pattern.
     */
    fun frameList(): LiveData<BaseResponse<List<RoomFrameInfo>>> {
        val (module, unModuleId) = createModuleInfo()
        return apiService.frameList(
            BaseParam(
                CommonModuleParam(
                    module,
                    unModuleId
                )
            )
        )
    }

    /**
     * RoomCoverParam carries the frame id together with the same module pair that frameList uses.
     */
    fun frameSelect(frameId: Long): LiveData<BaseResponse<Boolean>> {
        val (module, unModuleId) = createModuleInfo()
        return apiService.frameSelect(
            BaseParam(
                RoomCoverParam(
                    frameId,
                    module,
                    unModuleId
                )
            )
        )
    }

    /**
     * Builds the same body as frameSelect; only the endpoint differs.
     */
    fun frameCancel(frameId: Long): LiveData<BaseResponse<Boolean>> {
        val (module, unModuleId) = createModuleInfo()
        return apiService.frameCancel(
            BaseParam(
                RoomCoverParam(
                    frameId,
                    module,
                    unModuleId
                )
            )
        )
    }

    fun updateRoomBackground(
        backgroundId: Int,
        unRoomId: Long
    ): LiveData<BaseResponse<RoomBg>> {
        return apiService.updateRoomBackground(BaseParam(RoomBgParam(backgroundId, unRoomId)))
    }

    fun knockApply(unRoomId: Long): LiveData<BaseResponse<Boolean>> {
        return apiService.knockApply(BaseParam(KnockApplyParam(unRoomId)))
    }

    /**
     * action is passed through as a raw Int. No mapping or range check happens here.
     */
    fun handleKnockApply(unRoomId: Long, action: Int, uid: Long): LiveData<BaseResponse<Boolean>> {
        return apiService.handleKnockApply(BaseParam(HandleKnockParam(unRoomId, action, uid)))
    }

    fun listKnockApply(
        unRoomId: Long,
        page: Int,
        limit: Int
    ): LiveData<BaseResponse<RoomKnockListInfo>> {
        return apiService.listKnockApply(BaseParam(ListKnockParam(unRoomId, page, limit)))
    }

    fun listHotRecommend(page: Int, limit: Int): LiveData<BaseResponse<List<Room>>> {
        return apiService.listHotRecommend(BaseParam(PageParam(page, limit)))
    }

    /**
     * Always asks for page 0 with limit 20, using the page-then-limit order of PageParam. The
     * caller cannot page further through this method.
     */
    fun listRookieRecommend(): LiveData<BaseResponse<List<Room>>> {
        return apiService.listRookieRecommend(BaseParam(PageParam(0, 20)))
    }

    /**
     * Uses the room id held by LiveVoiceManager at call time, as getGameInfo, getBombRecordList
     * and throwBomb also do.
     */
    fun getRoomWishTaskProgress(): LiveData<BaseResponse<ActivityNormalWishTask>> {
        return apiService.getRoomWishTaskProgress(BaseParam(RoomIdParam(LiveVoiceManager.instance.unRoomId)))
    }

    fun getGameInfo(): LiveData<BaseResponse<ActivityNormalBomb>> {
        return apiService.getGameInfo(BaseParam(RoomIdParam(LiveVoiceManager.instance.unRoomId)))
    }

    /**
     * The optional type goes into RoomIdParam's second field and defaults to 0.
     * linkerCancelSortMike and sortMikeList accept the same value.
     */
    fun linkerApplySortMike(unRoomId: Long, type: Int = 0): LiveData<BaseResponse<Any>> {
        return apiService.linkerApplySortMike(BaseParam(RoomIdParam(unRoomId, type)))
    }

    fun linkerCancelSortMike(unRoomId: Long, type: Int = 0): LiveData<BaseResponse<Any>> {
        return apiService.linkerCancelSortMike(BaseParam(RoomIdParam(unRoomId, type)))
    }

    /**
     * RoomPageParam's order, as listForbidByType shows, is room id, limit, offset, forbid type
     * string, then type. So this requests up to 100 entries from offset 0, with an empty type
     * string.
     */
    fun sortMikeList(unRoomId: Long, type: Int = 0): LiveData<BaseResponse<SortMike>> {
        return apiService.sortMikeList(
            BaseParam(
                RoomPageParam(
                    unRoomId, 100, 0, "",
                    type
                )
            )
        )
    }

    /**
     * Defaults to the first 20 entries. The forbidType string fills the slot that sortMikeList
     * leaves empty, and the trailing type is fixed at 0.
     */
    fun listForbidByType(
        forbidType: String,
        unRoomId: Long,
        limit: Int = 20,
        offset: Int = 0
    ): LiveData<BaseResponse<List<RoomMemberInfo>>> {
        return apiService.listForbidByType(BaseParam(RoomPageParam(unRoomId, limit, offset, forbidType, 0)))
    }

    /**
     * RoomLockParam(seat index, on/off flag, room id) is shared with onOffMuteSeat and
     * userOnOffVoiceClose; only the endpoint decides which action is toggled.
     */
    fun onOffLockSeat(index: Int, onOff: Boolean, unRoomId: Long): LiveData<BaseResponse<Any>> {
        return apiService.onOffLockSeat(BaseParam(RoomLockParam(index, onOff, unRoomId)))
    }

    fun onOffMuteSeat(index: Int, onOff: Boolean, unRoomId: Long): LiveData<BaseResponse<Any>> {
        return apiService.onOffMuteSeat(BaseParam(RoomLockParam(index, onOff, unRoomId)))

    }

    /**
     * No room id is passed. The invite-up, invite-down and invite-jump calls all send the same
     * RoomLinkerInviteDownSeatParam of inviter, seat index and target id.
     */
    fun linkerInviteUpSeat(
        inviteUid: Long,
        seatIndex: Int,
        targetTId: Long
    ): LiveData<BaseResponse<Any>> {
        return apiService.linkerInviteUpSeat(
            BaseParam(
                RoomLinkerInviteDownSeatParam(
                    inviteUid,
                    seatIndex,
                    targetTId
                )
            )
        )
    }

    fun linkerInviteDownSeat(
        inviteUid: Long,
        seatIndex: Int,
        targetTId: Long
    ): LiveData<BaseResponse<Any>> {
        return apiService.linkerInviteDownSeat(
            BaseParam(
                RoomLinkerInviteDownSeatParam(
                    inviteUid,
                    seatIndex,
                    targetTId
                )
            )
        )
    }

    fun linkerInviteJumpSeat(
        inviteUid: Long,
        seatIndex: Int,
        targetTId: Long
    ): LiveData<BaseResponse<Any>> {
        return apiService.linkerInviteJumpSeat(
            BaseParam(
                RoomLinkerInviteDownSeatParam(
                    inviteUid,
                    seatIndex,
                    targetTId
                )
            )
        )
    }

    /**
     * linkerUpSeat and linkerDownSeat share RoomLinkerDownSeatParam with the lock flag first; only
     * the endpoint differs.
     */
    fun linkerUpSeat(
        lock: Boolean,
        unRoomId: Long,
        seatIndex: Int,
        targetTId: Long
    ): LiveData<BaseResponse<Any>> {
        return apiService.linkerUpSeat(BaseParam(RoomLinkerDownSeatParam(lock, unRoomId, seatIndex, targetTId)))
    }

    fun linkerDownSeat(
        lock: Boolean,
        unRoomId: Long,
        seatIndex: Int,
        targetTId: Long
    ): LiveData<BaseResponse<Any>> {
        return apiService.linkerDownSeat(BaseParam(RoomLinkerDownSeatParam(lock, unRoomId, seatIndex, targetTId)))
    }

    /**
     * Same as linkerUpSeat, plus targetSeatIndex placed right after the current seatIndex.
     */
    fun linkerJumpSeat(
        lock: Boolean,
        unRoomId: Long,
        seatIndex: Int, targetSeatIndex: Int,
        targetTId: Long
    ): LiveData<BaseResponse<Any>> {
        return apiService.linkerJumpSeat(
            BaseParam(
                RoomLinkerJumpSeatParam(
                    lock,
                    unRoomId,
                    seatIndex, targetSeatIndex,
                    targetTId
                )
            )
        )
    }

    /**
     * Defaults are type 1, offset 0, limit 20 and selectedUid 0. All five values are passed to
     * RoomFansParam in this order.
     */
    fun listRoomFansOrFollow(
        unRoomId: Long,
        type: Int = 1,
        offset: Int = 0,
        limit: Int = 20,
        selectedUid: Long = 0L
    ): LiveData<BaseResponse<List<RoomFollowFansInfo>>> {
        return apiService.listRoomFansOrFollow(
            BaseParam(
                RoomFansParam(unRoomId, type, offset, limit, selectedUid)
            )
        )
    }

    fun getMyRoom(): LiveData<BaseResponse<MyRoomList>> {
        return apiService.getMyRoom(BaseParam(Any()))
    }

    fun fetchUserInfo(uid: Long, unRoomId: Long): LiveData<BaseResponse<LiveUserInfo>> {
        return apiService.fetchUserInfo(BaseParam(RoomAddAdminParam(uid, unRoomId)))
    }

    /**
     * RoomBlackParam puts status first, ahead of uid and room id, which is a different order from
     * this method's parameters.
     */
    fun blackRoomUser(uid: Long, unRoomId: Long, status: Boolean): LiveData<BaseResponse<Any>> {
        return apiService.blackRoomUser(BaseParam(RoomBlackParam(status, uid, unRoomId)))
    }

    fun addRoomAdmin(uid: Long, unRoomId: Long): LiveData<BaseResponse<Any>> {
        return apiService.addRoomAdmin(BaseParam(RoomAddAdminParam(uid, unRoomId)))
    }

    fun shareSuccess(unRoomId: Long): LiveData<BaseResponse<Any>> {
        return apiService.shareSuccess(BaseParam(RoomIdParam(unRoomId)))
    }

    fun userOnOffVoiceClose(index: Int, onOff: Boolean, unRoomId: Long): LiveData<BaseResponse<Any>> {
        return apiService.userOnOffVoiceClose(BaseParam(RoomLockParam(index, onOff, unRoomId)))
    }

    fun shutUpRoomUser(uid: Long, unRoomId: Long): LiveData<BaseResponse<Any>> {
        return apiService.shutUpRoomUser(BaseParam(RoomAddAdminParam(uid, unRoomId)))
    }

    /**
     * Always requests the first 20 online users (limit 20, offset 0) with an empty type string and
     * type 0. There is no paging argument.
     */
    fun onLineUserList(unRoomId: Long): LiveData<BaseResponse<List<UserBase>>> {
        return apiService.onLineUserList(BaseParam(RoomPageParam(unRoomId, 20, 0, "", 0)))
    }

    /**
     * The time is given in seconds, whereas datingAddTime takes minutes. The room id again comes
     * from LiveVoiceManager.
     */
    fun addFightTime(second: Int): LiveData<BaseResponse<Boolean>> {
        return apiService.addFightTime(BaseParam(FightAddTime(second, LiveVoiceManager.instance.unRoomId)))
    }

    fun datingUpdateAssistance(assistance: Int): LiveData<BaseResponse<Boolean>> {

        return apiService.datingUpdateAssistance(BaseParam(DatingUpdateAssistance(assistance, LiveVoiceManager.instance.unRoomId)))
    }

    fun fetchAudiencesInfo(unRoomId: Long, audiencesScene: Int, templateType: Int): LiveData<BaseResponse<AudiencesInfo>> {
        // templateType is passed before audiencesScene, opposite to this method's parameter order.
        // unRoomId is passed last; timestamp keeps its default 0.
        return apiService.fetchAudiencesInfo(BaseParam(RoomTemplateListParam(templateType, audiencesScene, 0L, unRoomId)))
    }

    /**
     * Sends the mic flag together with the manager's current room id.
     */
    fun getConfigWithShowMic(mic: Boolean): LiveData<BaseResponse<Any>> {

        return apiService.getConfigWithShowMic(BaseParam(RoomConfigParam(mic, LiveVoiceManager.instance.unRoomId)))
    }

    fun datingRelationFilterList(unRoomId: Long): LiveData<BaseResponse<DatingRelationList>> {
        return apiService.datingRelationFilterList(BaseParam(DatingRelationFilterListParam(unRoomId)))
    }

    fun fightAddTimeList(): LiveData<BaseResponse<List<Int>>> {
        return apiService.fightAddTimeList(BaseParam(Any()))
    }

    fun datingAddTimeList(): LiveData<BaseResponse<List<Int>>> {
        return apiService.datingAddTimeList(BaseParam(Any()))
    }

    fun datingSkipStep(type: Int): LiveData<BaseResponse<Boolean>> {

        return apiService.datingSkipStep(BaseParam(DatingSkipStep(type, LiveVoiceManager.instance.unRoomId)))
    }

    fun datingAddTime(minute: Int): LiveData<BaseResponse<Boolean>> {

        return apiService.datingAddTime(BaseParam(DatingAddTime(minute, LiveVoiceManager.instance.unRoomId)))
    }

    fun roomFightPrepare(): LiveData<BaseResponse<Boolean>> {

        return apiService.roomFightPrepare(BaseParam(RoomFightPrepareParam(LiveVoiceManager.instance.unRoomId)))
    }

    fun templateChange(templateId: Int, unRoomId: Long): LiveData<BaseResponse<Any>> {
        return apiService.templateChange(BaseParam(RoomTemplateChangeParam(templateId, unRoomId)))
    }

    /**
     * Uses the same RoomTemplateListParam as fetchAudiencesInfo, with the fixed values 10 and 0 in
     * its first two slots and timestamp 0.
     */
    fun templateList(unRoomId: Long): LiveData<BaseResponse<MutableList<RoomTemplate>>> {

        return apiService.templateList(BaseParam(RoomTemplateListParam(10, 0, 0L, unRoomId)))
    }

    /**
     * datingRelationMasterSelect and datingRelationUserSelect send an identical
     * DatingRelationSelectParam; only the endpoint differs.
     */
    fun datingRelationMasterSelect(relationId: Long, unRoomId: Long): LiveData<BaseResponse<Any>> {
        return apiService.datingRelationMasterSelect(BaseParam(DatingRelationSelectParam(relationId, unRoomId)))
    }

    fun datingRelationUserSelect(relationId: Long, unRoomId: Long): LiveData<BaseResponse<Any>> {
        return apiService.datingRelationUserSelect(BaseParam(DatingRelationSelectParam(relationId, unRoomId)))
    }

    /**
     * toMutableList makes new lists, so later changes to the caller's team lists do not alter the
     * request body. The room id is read from LiveVoiceManager.
     */
    fun startFight(blueTeamMembers: List<FightStartChildParam>, redTeamMembers: List<FightStartChildParam>, fightTemplate: Long): LiveData<BaseResponse<Boolean>> {

        return apiService.startFight(BaseParam(FightStartParam(blueTeamMembers.toMutableList(), redTeamMembers.toMutableList(), fightTemplate, LiveVoiceManager.instance.unRoomId)))
    }

    /**
     * Reuses RoomFightPrepareParam, so stopping sends the same body as roomFightPrepare: just the
     * manager's current room id.
     */
    fun stopFight(): LiveData<BaseResponse<Boolean>> {
        return apiService.stopFight(BaseParam(RoomFightPrepareParam(LiveVoiceManager.instance.unRoomId)))
    }


    /**
     * CollectRoomInfo is created empty and then filled field by field. The collect argument goes
     * into onRoom, collectFlag into collectFlag, and the room id into unRoomId, before the object
     * is wrapped and sent.
     */
    fun collect(collect: Boolean, collectFlag: Boolean, unRoomId: Long): LiveData<BaseResponse<*>> {

        val entryRoomParam = CollectRoomInfo()
        entryRoomParam.onRoom = collect
        entryRoomParam.collectFlag = collectFlag
        entryRoomParam.unRoomId = unRoomId

        return apiService.collect(BaseParam(entryRoomParam))
    }
}
