/*
 * Declares the Retrofit HTTP endpoints for voice rooms: room setup and styling, seat (mic)
 * control, moderation, room lists and search, gifts, world chat, bomb games, knocking, room locks,
 * frames, fights, dating rounds and wish tasks. Each method is a POST whose single JSON body is
 * wrapped in BaseParam and whose result comes back as LiveData of a BaseResponse envelope. The
 * interface holds no state and enforces no call order; the server decides which sequences are
 * valid. Many body types are shared across endpoints, so changing one param class changes several
 * requests at once.
 */
package os.imlive.main.data.http.service;

import androidx.lifecycle.LiveData;

import java.util.List;

import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.CollectRoomInfo;
import os.imlive.main.data.http.param.CommonModuleParam;
import os.imlive.main.data.http.param.DatingAddTime;
import os.imlive.main.data.http.param.DatingRelationFilterListParam;
import os.imlive.main.data.http.param.DatingRelationSelectParam;
import os.imlive.main.data.http.param.DatingSkipStep;
import os.imlive.main.data.http.param.DatingUpdateAssistance;
import os.imlive.main.data.http.param.EntryRoomParam;
import os.imlive.main.data.http.param.FightAddTime;
import os.imlive.main.data.http.param.FightStartParam;
import os.imlive.main.data.http.param.GiftNewUserParam;
import os.imlive.main.data.http.param.GiftSendSuitParam;
import os.imlive.main.data.http.param.GiftUser;
import os.imlive.main.data.http.param.HandleKnockParam;
import os.imlive.main.data.http.param.KnockApplyParam;
import os.imlive.main.data.http.param.LimitOffsetTimestampParam;
import os.imlive.main.data.http.param.ListKnockParam;
import os.imlive.main.data.http.param.LiveResourceParam;
import os.imlive.main.data.http.param.LockStatusParam;
import os.imlive.main.data.http.param.PageParam;
import os.imlive.main.data.http.param.PageSizeParam;
import os.imlive.main.data.http.param.RoomAddAdminParam;
import os.imlive.main.data.http.param.RoomBagGiftParam;
import os.imlive.main.data.http.param.RoomBgParam;
import os.imlive.main.data.http.param.RoomBlackParam;
import os.imlive.main.data.http.param.RoomConfigParam;
import os.imlive.main.data.http.param.RoomCoverParam;
import os.imlive.main.data.http.param.RoomFansParam;
import os.imlive.main.data.http.param.RoomFightPrepareParam;
import os.imlive.main.data.http.param.RoomGiftParam;
import os.imlive.main.data.http.param.RoomGiftSearchParam;
import os.imlive.main.data.http.param.RoomIdParam;
import os.imlive.main.data.http.param.RoomLinkerDownSeatParam;
import os.imlive.main.data.http.param.RoomLinkerInviteDownSeatParam;
import os.imlive.main.data.http.param.RoomLinkerJumpSeatParam;
import os.imlive.main.data.http.param.RoomLockParam;
import os.imlive.main.data.http.param.RoomLockPasswordParam;
import os.imlive.main.data.http.param.RoomLockStatusParam;
import os.imlive.main.data.http.param.RoomMainListParam;
import os.imlive.main.data.http.param.RoomPageParam;
import os.imlive.main.data.http.param.RoomSendBarrageParam;
import os.imlive.main.data.http.param.RoomTemplateChangeParam;
import os.imlive.main.data.http.param.RoomTemplateListParam;
import os.imlive.main.data.http.param.RoomThrowBombParam;
import os.imlive.main.data.http.param.RoomUpdateParam;
import os.imlive.main.data.http.param.SearchUserRoomParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.im.payload.live.ActivityNormalBomb;
import os.imlive.main.data.model.ActivityNormalWishTask;
import os.imlive.main.data.model.AudiencesInfo;
import os.imlive.main.data.model.BombGameDetail;
import os.imlive.main.data.model.ChatWorldModel;
import os.imlive.main.data.model.DatingRelationList;
import os.imlive.main.data.model.GiftList;
import os.imlive.main.data.model.HeartbeatDataBean;
import os.imlive.main.data.model.InviteShareLinkInfo;
import os.imlive.main.data.model.LiveResourceInfo;
import os.imlive.main.data.model.LiveUserInfo;
import os.imlive.main.data.model.LiveVoiceEntryData;
import os.imlive.main.data.model.LiveVoiceInfoData;
import os.imlive.main.data.model.MyRoomInfo;
import os.imlive.main.data.model.MyRoomList;
import os.imlive.main.data.model.Room;
import os.imlive.main.data.model.RoomBackground;
import os.imlive.main.data.model.RoomBg;
import os.imlive.main.data.model.RoomConfigCollectList;
import os.imlive.main.data.model.RoomFollowFansInfo;
import os.imlive.main.data.model.RoomFrameInfo;
import os.imlive.main.data.model.RoomGiftSend;
import os.imlive.main.data.model.RoomKnockListInfo;
import os.imlive.main.data.model.RoomListModel;
import os.imlive.main.data.model.RoomMainConfig;
import os.imlive.main.data.model.RoomMemberInfo;
import os.imlive.main.data.model.RoomMemberList;
import os.imlive.main.data.model.RoomStyle;
import os.imlive.main.data.model.RoomTemplate;
import os.imlive.main.data.model.SearchUserRoom;
import os.imlive.main.data.model.SortMike;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.ui.live.widget.voice.VoiceLinkerItemBean;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit builds the implementation at runtime, and a LiveData return type works only if a
 * matching call adapter factory is registered on that Retrofit instance. Every path starts with a
 * slash, so Retrofit resolves it from the host root of the base URL and drops any path segment the
 * base URL carries.
 */
public interface RoomService {

    /**
     * The body type is Object, so this request carries no room-specific fields beyond what
     * BaseParam itself adds.
     */
    @POST("/room/config/list")
    LiveData<BaseResponse<MyRoomList>> getMyRoom(@Body BaseParam<Object> param);

    /**
     * The raw BaseResponse declares no payload type, so callers get no typed data back and can
     * rely only on the envelope.
     */
    @POST("/room/config/build") //创建房间
    LiveData<BaseResponse> buildRoom(@Body BaseParam<MyRoomInfo> param);

    /**
     * The method name is generic, but the path shows it removes a room configuration identified by
     * the RoomIdParam body.
     */
    @POST("/room/config/delete") //删除房间
    LiveData<BaseResponse> delete(@Body BaseParam<RoomIdParam> param);

    /**
     * The server answers with a RoomBg, so the caller receives the background as stored rather
     * than reusing what it sent.
     */
    @POST("/room/config/updateRoomBackground")
        //更新房间背景
    LiveData<BaseResponse<RoomBg>> updateRoomBackground(@Body BaseParam<RoomBgParam> param);

    @POST("/room/config/listRoomBackground")
        //房间背景列表查询
    LiveData<BaseResponse<List<RoomBackground>>> getRoomBackgroundList(@Body BaseParam<RoomIdParam> param);

    /**
     * It takes the same RoomIdParam as the background list, but the result is decoded as RoomStyle
     * rather than RoomBackground.
     */
    @POST("/room/config/listRoomTheme")
        //房间风格背景列表查询
    LiveData<BaseResponse<List<RoomStyle>>> getRoomStyleList(@Body BaseParam<RoomIdParam> param);

    @POST("/room/resource/listRoomResourceMenu") //房间素材菜单列表
    LiveData<BaseResponse<List<LiveResourceInfo>>> getRoomResourceList(@Body BaseParam<LiveResourceParam> param);

    /**
     * RoomTemplateListParam is also the body for fetchAudiencesInfo, so any change to that class
     * affects both requests.
     */
    @POST("/room/config/template/list") // 查询房间模板
    LiveData<BaseResponse<List<RoomTemplate>>> templateList(@Body BaseParam<RoomTemplateListParam> param);

    /**
     * The payload is typed Object, so any data the server returns is left undecoded for the
     * caller.
     */
    @POST("/room/config/template/change") // 切换模板
    LiveData<BaseResponse<Object>> templateChange(@Body BaseParam<RoomTemplateChangeParam> param);

    //获取麦位用户信息
    @POST("/room/getSeatUserInfo")
    LiveData<BaseResponse<List<VoiceLinkerItemBean>>> getSeatUserInfo(@Body BaseParam<RoomIdParam> param);

    //申请排麦
    @POST("/room/applySortMike")
    LiveData<BaseResponse<Object>> linkerApplySortMike(@Body BaseParam<RoomIdParam> param);

    //取消排麦
    @POST("/room/cancelSortMike")
    LiveData<BaseResponse<Object>> linkerCancelSortMike(@Body BaseParam<RoomIdParam> param);

    //排麦列表
    @POST("/room/sortMikeList")
    LiveData<BaseResponse<SortMike>> sortMikeList(@Body BaseParam<RoomPageParam> param);

    /**
     * Moving up onto a seat reuses the down-seat param type, so both directions send the same set
     * of fields.
     */
    @POST("/room/upSeat")//上麦接口
    LiveData<BaseResponse<Object>> linkerUpSeat(@Body BaseParam<RoomLinkerDownSeatParam> param);

    @POST("/room/downSeat")//下麦接口
    LiveData<BaseResponse<Object>> linkerDownSeat(@Body BaseParam<RoomLinkerDownSeatParam> param);

    @POST("/room/jumpSeat")//跳麦接口
    LiveData<BaseResponse<Object>> linkerJumpSeat(@Body BaseParam<RoomLinkerJumpSeatParam> param);

    /**
     * All three invite endpoints share RoomLinkerInviteDownSeatParam; only the path tells the
     * server whether the invite is up, down or jump.
     */
    @POST("/room/inviteUpSeat")//邀请上麦
    LiveData<BaseResponse<Object>> linkerInviteUpSeat(@Body BaseParam<RoomLinkerInviteDownSeatParam> param);

    @POST("/room/inviteDownSeat")//邀请下麦
    LiveData<BaseResponse<Object>> linkerInviteDownSeat(@Body BaseParam<RoomLinkerInviteDownSeatParam> param);

    @POST("/room/inviteJumpSeat")//邀请跳麦
    LiveData<BaseResponse<Object>> linkerInviteJumpSeat(@Body BaseParam<RoomLinkerInviteDownSeatParam> param);

    //开关麦接口
    @POST("/room/userOnOffVoiceClose")
    LiveData<BaseResponse> userOnOffVoiceClose(@Body BaseParam<RoomLockParam> param);

    /**
     * Update and fetch both decode into Room, so one model holds the room configuration on both
     * the write and the read path.
     */
    @POST("/room/config/updateRoomConfigInfo")//更新房间配置
    LiveData<BaseResponse<Room>> updateRoomConfigInfo(@Body BaseParam<RoomUpdateParam> param);

    @POST("/room/config/fetchRoomConfigInfo")//获取房间配置
    LiveData<BaseResponse<Room>> fetchRoomConfigInfo(@Body BaseParam<RoomIdParam> param);

    /**
     * Entering a room and reading room info send the same EntryRoomParam but decode into different
     * types, LiveVoiceEntryData and LiveVoiceInfoData.
     */
    @POST("/room/entry")//进入房间
    LiveData<BaseResponse<LiveVoiceEntryData>> enterRoom(@Body BaseParam<EntryRoomParam> param);

    @POST("/room/info")//语音房信息
    LiveData<BaseResponse<LiveVoiceInfoData>> roomInfo(@Body BaseParam<EntryRoomParam> param);

    @POST("/room/blackRoomUser")//添加黑名单
    LiveData<BaseResponse<Object>> blackRoomUser(@Body BaseParam<RoomBlackParam> param);

    /**
     * RoomAddAdminParam is the body for lifting a ban, muting, kicking, adding or removing an
     * admin, clearing a kick record and fetching a user card. Its fields therefore have to cover
     * every one of these actions.
     */
    @POST("/room/config/deleteRoomForbidUser")//移出禁止名单
    LiveData<BaseResponse<Object>> deleteRoomForbidUser(@Body BaseParam<RoomAddAdminParam> param);

    /**
     * The raw BaseResponse means this mute call returns only the envelope, with no typed result.
     */
    @POST("/room/shutUpRoomUser")//禁言
    LiveData<BaseResponse> shutUpRoomUser(@Body BaseParam<RoomAddAdminParam> param);

    @POST("/room/roomKick") //踢出房间
    LiveData<BaseResponse> roomKick(@Body BaseParam<RoomAddAdminParam> param);

    @POST("/room/config/listRoomAdmin")//获取房间管理员
    LiveData<BaseResponse<RoomMemberList>> listRoomAdmin(@Body BaseParam<RoomIdParam> param);

    @POST("/room/config/addRoomAdmin")//添加房间管理员
    LiveData<BaseResponse<Object>> addRoomAdmin(@Body BaseParam<RoomAddAdminParam> param);


    /**
     * This posts to the same path as getRoomConfigCollectList. It sends a limit/offset/timestamp
     * body and decodes into RoomListModel, while the other sends a PageParam and decodes into
     * RoomConfigCollectList.
     */
    @POST("/room/config/collect/list")
    LiveData<BaseResponse<RoomListModel>> roomConfigCollectList(@Body BaseParam<LimitOffsetTimestampParam> param);

    @POST("/room/config/collect/list") // 收藏房间列表（分页）
    LiveData<BaseResponse<RoomConfigCollectList>> getRoomConfigCollectList(@Body BaseParam<PageParam> param);


    /**
     * It uses the same limit/offset/timestamp paging and RoomListModel result as
     * roomConfigCollectList, so both lists can be handled by the same code.
     */
    @POST("/room/config/admin/list") // 管理房间列表
    LiveData<BaseResponse<RoomListModel>> roomConfigAdminList(@Body BaseParam<LimitOffsetTimestampParam> param);

    @POST("/room/config/deleteRoomAdmin") // 删除房间管理
    LiveData<BaseResponse<Object>> deleteRoomAdmin(@Body BaseParam<RoomAddAdminParam> param);

    @POST("/room/config/delete/kickRoom")//删除房间踢出记录
    LiveData<BaseResponse> deleteRoomKick(@Body BaseParam<RoomAddAdminParam> param);

    /**
     * Hot and rookie recommendations both page with PageParam and return a bare list of Room, with
     * no wrapper object.
     */
    @POST("/room/main/listHotRecommend")//获取房间热门推荐
    LiveData<BaseResponse<List<Room>>> listHotRecommend(@Body BaseParam<PageParam> param);

    @POST("/room/main/listRookieRecommend")//获取新人推荐
    LiveData<BaseResponse<List<Room>>> listRookieRecommend(@Body BaseParam<PageParam> param);

    @POST("/room/main/listByCat") // 按分类获取房间列表
    LiveData<BaseResponse<List<Room>>> getRoomMainListByCat(@Body BaseParam<RoomMainListParam> param);

    /**
     * The v1 and v2 config endpoints take the same PageParam and decode into the same
     * RoomMainConfig; only the path differs.
     */
    @POST("/room/main/config") // 后台配置信息类别
    LiveData<BaseResponse<RoomMainConfig>> getRoomMainConfig(@Body BaseParam<PageParam> param);

    @POST("/room/main/config/v2") // 后台配置信息类别
    LiveData<BaseResponse<RoomMainConfig>> getRoomMainConfig2(@Body BaseParam<PageParam> param);

    /**
     * The result type SearchUserRoom is the same one SearchService.search returns, but this call
     * goes to a room-scoped path.
     */
    @POST("/room/main/search/user") // 搜索用户
    LiveData<BaseResponse<SearchUserRoom>> searchUserRoom(@Body BaseParam<SearchUserRoomParam> param);

    @POST("/room/roomCardInfo") //房间用户资料卡
    LiveData<BaseResponse<LiveUserInfo>> fetchUserInfo(@Body BaseParam<RoomAddAdminParam> param);

    /**
     * The result is typed InviteShareLinkInfo, while shareSuccess posts the same RoomIdParam and
     * gets back only a raw envelope.
     */
    @POST("/room/share/getShareInfo") //获取房间分享信息
    LiveData<BaseResponse<InviteShareLinkInfo>> fetchRoomShareInfo(@Body BaseParam<RoomIdParam> param);

    @POST("/room/share/sendShareMessage") //发送分享消息
    LiveData<BaseResponse> shareSuccess(@Body BaseParam<RoomIdParam> param);

    /**
     * RoomPageParam pairs a room with paging; this list of forbidden users is filtered by a type
     * the server reads from that body.
     */
    @POST("/room/config/listForbidByType")//按类型获取禁止名单
    LiveData<BaseResponse<List<RoomMemberInfo>>> listForbidByType(@Body BaseParam<RoomPageParam> param);

    /**
     * Adding a favourite sends a CollectRoomInfo body, but removing one at un/collect needs only a
     * RoomIdParam.
     */
    @POST("/room/config/collect") //    收藏房间
    LiveData<BaseResponse> collect(@Body BaseParam<CollectRoomInfo> param);

    @POST("/room/config/un/collect") // 取消收藏房间
    LiveData<BaseResponse> unCollect(@Body BaseParam<RoomIdParam> param);

    @POST("/room/config/authentication") //     房间认证
    LiveData<BaseResponse> applyAuth(@Body BaseParam<RoomIdParam> param);

    /**
     * The Boolean payload carries the server's yes or no for the prepare step. stopFight reuses
     * the same RoomFightPrepareParam body.
     */
    @POST("/room/fight/prepare") // 房间对战准备
    LiveData<BaseResponse<Boolean>> roomFightPrepare(@Body BaseParam<RoomFightPrepareParam> param);

    /**
     * Locking a seat, muting a seat and the user voice switch all send RoomLockParam; the path
     * alone picks the action.
     */
    @POST("/room/onOffLockSeat") //     开关锁麦
    LiveData<BaseResponse> onOffLockSeat(@Body BaseParam<RoomLockParam> param);

    @POST("/room/onOffMuteSeat") //     开关闭麦
    LiveData<BaseResponse> onOffMuteSeat(@Body BaseParam<RoomLockParam> param);

    /**
     * Bag and normal gifts post under /g/module, while activity and suit gifts post under /gift.
     * All four decode into RoomGiftSend.
     */
    @POST("/g/module/send/bag") // 赠送背包礼物
    LiveData<BaseResponse<RoomGiftSend>> sendBagGift(@Body BaseParam<RoomBagGiftParam> param);

    @POST("/g/module/send") // 赠送礼物
    LiveData<BaseResponse<RoomGiftSend>> sendGift(@Body BaseParam<RoomGiftParam> param);

    @POST("/gift/module/send/activity") // 活动礼物赠送
    LiveData<BaseResponse<RoomGiftSend>> sendGiftActivity(@Body BaseParam<RoomGiftParam> param);

    @POST("/gift/giftSuit/send") // 礼物套装赠送
    LiveData<BaseResponse<RoomGiftSend>> sendGiftSuit(@Body BaseParam<GiftSendSuitParam> param);

    /**
     * Sending to the world channel and reading the remaining count both decode into
     * ChatWorldModel, so one model carries the count either way.
     */
    @POST("/room/msg/chat/world") // 发送世界频道消息
    LiveData<BaseResponse<ChatWorldModel>> sendGlobalBarrage(@Body BaseParam<RoomSendBarrageParam> param);

    /**
     * It takes a raw BaseParam with no type argument, so any body content type compiles here.
     */
    @POST("/live/chat/getChatWorldNum") // 世界频道次数
    LiveData<BaseResponse<ChatWorldModel>> getChatWorldNum(@Body BaseParam param);

    /**
     * GiftNewUserParam is the only input to the v2 room gift list; the response comes back as a
     * single GiftList object.
     */
    @POST("/gift/list/room/v2") // 房间礼物列表
    LiveData<BaseResponse<GiftList>> fetchGifts(@Body BaseParam<GiftNewUserParam> param);


    @POST("/room/config/listRoomFansOrFollow")
    LiveData<BaseResponse<List<RoomFollowFansInfo>>> listRoomFansOrFollow(@Body BaseParam<RoomFansParam> param);

    /**
     * The body is RoomTemplateListParam even though the result is audience data, so that param
     * class serves both this call and templateList.
     */
    @POST("/room/audiencesInfo")
    LiveData<BaseResponse<AudiencesInfo>> fetchAudiencesInfo(@Body BaseParam<RoomTemplateListParam> param);

    /**
     * The raw BaseResponse leaves the result of a bomb throw untyped for the caller.
     */
    @POST("/room/throw/bomb/throw") // 扔炸弹
    LiveData<BaseResponse> throwBomb(@Body BaseParam<RoomThrowBombParam> param);

    @POST("/room/gift/user/list") // 房间礼物 用户列表
    LiveData<BaseResponse<List<GiftUser>>> getGiftUserList(@Body BaseParam<RoomIdParam> param);

    /**
     * The v2 user list takes a search param and returns UserBase items, while v1 takes only a room
     * id and returns GiftUser items.
     */
    @POST("/room/gift/user/list/v2") // 房间礼物 用户列表
    LiveData<BaseResponse<List<UserBase>>> getGiftMoreUserList(@Body BaseParam<RoomGiftSearchParam> param);

    /**
     * The response decodes into ActivityNormalBomb from the IM live payload package, so HTTP
     * results and that payload share one class.
     */
    @POST("/room/throw/bomb/gameInfo/get") // 轰炸游戏信息
    LiveData<BaseResponse<ActivityNormalBomb>> getGameInfo(@Body BaseParam<RoomIdParam> param);

    @POST("/room/throw/bomb/record/list") // 轰炸 - 轰炸记录列表查询
    LiveData<BaseResponse<BombGameDetail>> getBombRecordList(@Body BaseParam<RoomIdParam> param);

    @POST("/room/onLineUserList") // 房间在线用户列表
    LiveData<BaseResponse<List<UserBase>>> onLineUserList(@Body BaseParam<RoomPageParam> param);

    /**
     * Knocking, handling a knock and listing knocks each use a separate param type; the first two
     * return a Boolean and the last returns RoomKnockListInfo.
     */
    @POST("/room/knockApply") // 敲门
    LiveData<BaseResponse<Boolean>> knockApply(@Body BaseParam<KnockApplyParam> param);

    @POST("/room/handleKnockApply") // 处理敲门
    LiveData<BaseResponse<Boolean>> handleKnockApply(@Body BaseParam<HandleKnockParam> param);

    @POST("/room/listKnockApply") // 敲门申请列表
    LiveData<BaseResponse<RoomKnockListInfo>> listKnockApply(@Body BaseParam<ListKnockParam> param);

    @POST("/room/fight/start") // 开始对战
    LiveData<BaseResponse<Boolean>> startFight(@Body BaseParam<FightStartParam> param);

    @POST("/room/fight/stop") // 结束对战
    LiveData<BaseResponse<Boolean>> stopFight(@Body BaseParam<RoomFightPrepareParam> param);

    /**
     * Lock state, password update and lock status reads each take their own param class, though
     * all three return Boolean.
     */
    @POST("/room/config/updateRoomLock") // 房间锁
    LiveData<BaseResponse<Boolean>> updateRoomLock(@Body BaseParam<RoomLockStatusParam> param);

    @POST("/room/config/updateRoomPassword") // 更新房间密码
    LiveData<BaseResponse<Boolean>> updateRoomPassword(@Body BaseParam<RoomLockPasswordParam> param);

    @POST("/room/config/getLockStatus") // 获取房间锁状态
    LiveData<BaseResponse<Boolean>> getLockStatus(@Body BaseParam<LockStatusParam> param);

    /**
     * The frame endpoints sit under /module rather than /room. Select and cancel share
     * RoomCoverParam.
     */
    @POST("/module/frame/list") // 房间装扮
    LiveData<BaseResponse<List<RoomFrameInfo>>> frameList(@Body BaseParam<CommonModuleParam> param);

    @POST("/module/frame/select") // 选择装扮
    LiveData<BaseResponse<Boolean>> frameSelect(@Body BaseParam<RoomCoverParam> param);

    @POST("/module/frame/cancel") // 取消装扮
    LiveData<BaseResponse<Boolean>> frameCancel(@Body BaseParam<RoomCoverParam> param);

    /**
     * The raw BaseParam body carries no typed fields. The server's Integer list is returned as is,
     * and its unit is not declared here.
     */
    @POST("/room/fight/addTime/list") // 发起战斗加时时长列表
    LiveData<BaseResponse<List<Integer>>> fightAddTimeList(@Body BaseParam param);

    @POST("/room/fight/addTime") // 发起战斗加时
    LiveData<BaseResponse<Boolean>> addFightTime(@Body BaseParam<FightAddTime> param);

    /**
     * Despite the get prefix, this posts to an update path and returns only a raw envelope.
     */
    @POST("/room/config/mic/show/update") // 更新麦位显示配置
    LiveData<BaseResponse> getConfigWithShowMic(@Body BaseParam<RoomConfigParam> param);

    @POST("/room/dating/relation/filter/list") // 相亲关系 筛选列表
    LiveData<BaseResponse<DatingRelationList>> datingRelationFilterList(@Body BaseParam<DatingRelationFilterListParam> param);

    /**
     * User and master selection send the same DatingRelationSelectParam; only the path marks who
     * is choosing.
     */
    @POST("/room/dating/relation/user/select") // 相亲关系 用户选择
    LiveData<BaseResponse<Object>> datingRelationUserSelect(@Body BaseParam<DatingRelationSelectParam> param);

    @POST("/room/dating/relation/master/select") // 相亲关系 主持选择
    LiveData<BaseResponse<Object>> datingRelationMasterSelect(@Body BaseParam<DatingRelationSelectParam> param);

    @POST("/room/dating/updateAssistance") // 相亲 更新助力
    LiveData<BaseResponse<Boolean>> datingUpdateAssistance(@Body BaseParam<DatingUpdateAssistance> param);

    /**
     * It mirrors fightAddTimeList: a raw BaseParam in and a bare Integer list out.
     */
    @POST("/room/dating/addTime/list") // 相亲关系 时间列表
    LiveData<BaseResponse<List<Integer>>> datingAddTimeList(@Body BaseParam param);

    @POST("/room/dating/addTime") // 相亲关系 时间
    LiveData<BaseResponse<Boolean>> datingAddTime(@Body BaseParam<DatingAddTime> param);

    /**
     * PageSizeParam bounds how much of the heartbeat ranking the server returns in
     * HeartbeatDataBean.
     */
    @POST("/room/dating/rank/get") // 心动榜 获取
    LiveData<BaseResponse<HeartbeatDataBean>> getHeartbeatData(@Body BaseParam<PageSizeParam> param);

    @POST("/room/dating/skipStep") // 相亲 跳过环节
    LiveData<BaseResponse<Boolean>> datingSkipStep(@Body BaseParam<DatingSkipStep> param);

    /**
     * The progress is decoded into the ActivityNormalWishTask model for the room given by
     * RoomIdParam.
     */
    @POST("/room/wish/task/process") // 许愿池任务进度
    LiveData<BaseResponse<ActivityNormalWishTask>> getRoomWishTaskProgress(@Body BaseParam<RoomIdParam> param);

}
