/*
 * Declares the Retrofit endpoints for union live rooms: entering and refreshing a room, anchor and
 * user cards, follow, audience, admin and noble lists, mute and kick, gift lists and sending,
 * battle boards, likes and the voice call flow. Every method is a POST whose JSON body is a
 * BaseParam wrapper around one request type, and each returns LiveData of a BaseResponse. Retrofit
 * can therefore only build this interface when a call adapter producing LiveData is registered.
 * The interface keeps no state. Every path starts with a slash, so Retrofit resolves it against
 * the host of the base URL and drops any path the base URL carries.
 */
package os.imlive.main.data.http.service;

import androidx.lifecycle.LiveData;

import java.util.List;

import os.imlive.main.data.http.param.AudiencesParam;
import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.EnterLidParam;
import os.imlive.main.data.http.param.ExitLiveParam;
import os.imlive.main.data.http.param.GiftNewUserParam;
import os.imlive.main.data.http.param.GiftSendSuitParam;
import os.imlive.main.data.http.param.GlobalBarrageParam;
import os.imlive.main.data.http.param.LidPageParam;
import os.imlive.main.data.http.param.LidParam;
import os.imlive.main.data.http.param.LidTidParam;
import os.imlive.main.data.http.param.LiveAnchorInfoList;
import os.imlive.main.data.http.param.LiveResourceParam;
import os.imlive.main.data.http.param.ModuleParam;
import os.imlive.main.data.http.param.OnlineAnchors;
import os.imlive.main.data.http.param.SearchUserRoomParam;
import os.imlive.main.data.http.param.ULiveLinkVoiceSilenceParam;
import os.imlive.main.data.http.param.UnionAdminParam;
import os.imlive.main.data.http.param.UnionAnchorParam;
import os.imlive.main.data.http.param.UnionFollowParam;
import os.imlive.main.data.http.param.UnionForbidParam;
import os.imlive.main.data.http.param.UnionSendGiftBagParam;
import os.imlive.main.data.http.param.UnionSendGiftParam;
import os.imlive.main.data.http.param.UnionUserParam;
import os.imlive.main.data.http.param.UnionUsersParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.AgoraChannelToken;
import os.imlive.main.data.model.ChatWorldModel;
import os.imlive.main.data.model.GiftList;
import os.imlive.main.data.model.LiveResourceInfo;
import os.imlive.main.data.model.LiveUnionEntryData;
import os.imlive.main.data.model.LiveUnionInfoData;
import os.imlive.main.data.model.LiveUserInfo;
import os.imlive.main.data.model.MixScuffleBoard;
import os.imlive.main.data.model.NewAudiencesInfo;
import os.imlive.main.data.model.RoomGiftSend;
import os.imlive.main.data.model.SearchUserRoom;
import os.imlive.main.data.model.ULiveVoiceApplyUserList;
import os.imlive.main.data.model.ULiveVoiceCallInfo;
import os.imlive.main.data.model.ULiveVoiceCallUserList;
import os.imlive.main.data.model.UnionAnchorFollowBean;
import os.imlive.main.data.model.UnionAnchorInfo;
import os.imlive.main.data.model.UnionFightCrossWheelBean;
import os.imlive.main.data.model.UnionFightPersonalBean;
import os.imlive.main.data.model.UnionFightTeamBean;
import os.imlive.main.data.model.UnionGiftSend;
import os.imlive.main.data.model.UnionLiveUser;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 工会直播相关接口
 */
public interface UnionLiveService {
    // 进入工会直播间
    @POST("/unionlive/entry")
    LiveData<BaseResponse<LiveUnionEntryData>> enterUnionLive(@Body BaseParam<EnterLidParam> baseParam);
    // 主播信息
    @POST("/unionlive/anchor/cardInfo")
    LiveData<BaseResponse<UnionAnchorInfo>> fetchAnchorInfo(@Body BaseParam<UnionAnchorParam> baseParam);
    // 用户信息
    @POST("/unionlive/user/cardInfo")
    LiveData<BaseResponse<LiveUserInfo>> fetchNewUserInfo(@Body BaseParam<UnionUserParam> audiencesParamParam);
    // 提交取消关注信息
    @POST("/unionlive/follow")
    LiveData<BaseResponse> follow(@Body BaseParam<UnionFollowParam> followParam);
    // 工会直播间信息
    @POST("/unionlive/info")
    LiveData<BaseResponse<LiveUnionInfoData>> unionInfo(@Body BaseParam<EnterLidParam> baseParam);
    // 请求主播列表
    @POST("/unionlive/listLiveAnchor")
    LiveData<BaseResponse<OnlineAnchors>> getOnLineAnchorList(@Body BaseParam<UnionUsersParam> baseParam);
    // 礼物--请求主播列表
    @POST("/unionlive/gift/anchor/list")
    LiveData<BaseResponse<List<LiveAnchorInfoList>>> getGiftAnchorList(@Body BaseParam<UnionUsersParam> baseParam);
    // 礼物--请求观众列表
    @POST("/unionlive/gift/user/list")
    LiveData<BaseResponse<List<LiveAnchorInfoList>>> getGiftUserList(@Body BaseParam<UnionUsersParam> baseParam);
    // 管理页面--请求管理员列表
    @POST("/unionlive/listAdminInfo")
    LiveData<BaseResponse<NewAudiencesInfo>> fetchAdminInfo(@Body BaseParam<AudiencesParam> baseParam);
    // 请求观众列表
    @POST("/unionlive/listAudiences")
    LiveData<BaseResponse<NewAudiencesInfo>> fetchAudiencesInfo(@Body BaseParam<AudiencesParam> baseParam);
    // 请求贵族列表
    @POST("/unionlive/listNobleInfo")
    LiveData<BaseResponse<NewAudiencesInfo>> fetchNobleInfo(@Body BaseParam<AudiencesParam> baseParam);
    // 禁言或解除禁言
    @POST("/unionlive/shutUpOrUnShutUp")
    LiveData<BaseResponse> setForbidStatus(@Body BaseParam<UnionForbidParam> forbidParamParam);
    // 踢人或取消踢人
    @POST("/unionlive/kickOrUnkick")
    LiveData<BaseResponse> setKickStatus(@Body BaseParam<UnionForbidParam> forbidParamParam);
    // 设置管理员
    @POST("/unionlive/config/admin/add")
    LiveData<BaseResponse> addAdminStatus(@Body BaseParam<UnionAdminParam> adminParamParam);

    // 移除管理员
    @POST("/unionlive/config/admin/delete")
    LiveData<BaseResponse> deleteAdminStatus(@Body BaseParam<UnionAdminParam> adminParamParam);
    // 快捷搜索
    @POST("/pms/search/user/v2")
    LiveData<BaseResponse<SearchUserRoom>> searchUnionLiveRoom(@Body BaseParam<SearchUserRoomParam> roomParamBaseParam);
    // 请求礼物列表
    @POST("/gift/list/unionlive/v2")
    LiveData<BaseResponse<GiftList>> fetchGifts(@Body BaseParam<GiftNewUserParam> giftNewUserParamBaseParam);

    // 赠送普通礼物
    @POST("/g/unionlive/send")
    LiveData<BaseResponse<UnionGiftSend>> sendGift(@Body BaseParam<UnionSendGiftParam> sendGiftParamParam);

    // 赠送活动礼物
    @POST("/g/unionlive/send/activity")
    LiveData<BaseResponse<UnionGiftSend>> sendGiftActivity(@Body BaseParam<UnionSendGiftParam> sendGiftActivityParamParam);

    // 赠送背包礼物
    @POST("/g/unionlive/send/bag")
    LiveData<BaseResponse<UnionGiftSend>> sendGiftBag(@Body BaseParam<UnionSendGiftBagParam> sendGiftBagParamParam);

    // 获取在线人信息
    @POST("/unionlive/onlineData")
    LiveData<BaseResponse<UnionLiveUser>> onlineData(@Body BaseParam<LidParam> baseParam);

    // 重连后重新获取直播间数据
    @POST("/unionlive/getUnionLiveData")
    LiveData<BaseResponse<LiveUnionEntryData>> reconnectFetchData(@Body BaseParam<LidParam> baseParam);

    // 赠送礼物套装
    @POST("/gift/giftSuit/send")
    LiveData<BaseResponse<RoomGiftSend>> sendGiftSuit(@Body BaseParam<GiftSendSuitParam> suitParamParam);

    // 获取房间资源列表
    @POST("/unionlive/resource/list/resource")
    LiveData<BaseResponse<List<LiveResourceInfo>>> getRoomResourceList(@Body BaseParam<LiveResourceParam> resourceParamParam);

    // 获取世界聊天数
    @POST("/live/chat/getChatWorldNum")
    LiveData<BaseResponse<ChatWorldModel>> getChatWorldNum(@Body BaseParam baseParam);

    // 发送全服弹幕
    @POST("/unionlive/msg/chat/world")
    LiveData<BaseResponse<ChatWorldModel>> sendGlobalBarrage(@Body BaseParam<GlobalBarrageParam> globalBarrageParamParam);

    // 主播关注状态列表
    @POST("/unionlive/fight/anchor/status/list")
    LiveData<BaseResponse<List<UnionAnchorFollowBean>>> getAnchorFollow(@Body BaseParam<EnterLidParam> globalBarrageParamParam);

    // 个人战榜单
    @POST("/unionlive/fight/personal/board")
    LiveData<BaseResponse<UnionFightPersonalBean>> fightPersonalBoard(@Body BaseParam<EnterLidParam> globalBarrageParamParam);
    // 团队战榜单
    @POST("/unionlive/fight/team/board")
    LiveData<BaseResponse<UnionFightTeamBean>> fightTeamBoard(@Body BaseParam<EnterLidParam> globalBarrageParamParam);
    // 跨场团队战榜单
    @POST("/unionlive/fight/cross/team/board")
    LiveData<BaseResponse<UnionFightCrossWheelBean>> fightCrossTeamBoard(@Body BaseParam<EnterLidParam> globalBarrageParamParam);
    // 跨场轮战榜单
    @POST("/unionlive/fight/cross/wheel/board")
    LiveData<BaseResponse<UnionFightCrossWheelBean>> fightCrossWheelBoard(@Body BaseParam<EnterLidParam> globalBarrageParamParam);
    //左右混战模式
    @POST("/module/scuffle/board")
    LiveData<BaseResponse<MixScuffleBoard>> mixScuffleBoard(@Body BaseParam<ModuleParam> baseParam);

    // 点赞
    @POST("/unionlive/like/click")
    LiveData<BaseResponse> like(@Body BaseParam<ExitLiveParam> likeParamParam);

    /**
     * Fetches the applicants waiting to join the voice call, returned as a
     * ULiveVoiceApplyUserList. It is the only voice endpoint with a LidPageParam body, so it is
     * the one whose results can be requested page by page.
     */
    @POST("/unionlive/voice/apply/user/list")
    LiveData<BaseResponse<ULiveVoiceApplyUserList>> voiceApplyUserList(@Body BaseParam<LidPageParam> baseParam);

    /**
     * Reads call details into ULiveVoiceCallInfo. Unlike the other voice endpoints, its body is a
     * LidTidParam, which carries a tid next to the lid that the rest of them send alone.
     */
    @POST("/unionlive/voice/call/info/get")
    LiveData<BaseResponse<ULiveVoiceCallInfo>> voiceCallInfo(@Body BaseParam<LidTidParam> baseParam);

    /**
     * Lists the users currently on the voice call. It sends only a LidParam with no paging
     * parameter, so the whole list arrives in one ULiveVoiceCallUserList, unlike the paged
     * applicant list above.
     */
    @POST("/unionlive/voice/call/user/list")
    LiveData<BaseResponse<ULiveVoiceCallUserList>> voiceCallUserList(@Body BaseParam<LidParam> baseParam);

    /**
     * Submits an application to join the voice call. The response data is an AgoraChannelToken,
     * the same type returned when accepting an invite, so both routes onto the call end with
     * channel credentials.
     */
    @POST("/unionlive/voice/apply/voice/call")
    LiveData<BaseResponse<AgoraChannelToken>> voiceCall(@Body BaseParam<LidParam> baseParam);

    /**
     * Declines a voice call invite. It takes the same LidParam as the accept request below, but
     * its data is only a Boolean, so no channel token is issued on this path.
     */
    @POST("/unionlive/voice/reject/voice/call/invite")
    LiveData<BaseResponse<Boolean>> rejectVoiceCallInvite(@Body BaseParam<LidParam> baseParam);

    /**
     * Accepts a voice call invite and, like voiceCall, returns an AgoraChannelToken. The two
     * requests differ only in path, since both bodies are a LidParam.
     */
    @POST("/unionlive/voice/accept/voice/call/invite")
    LiveData<BaseResponse<AgoraChannelToken>> acceptVoiceCallInvite(@Body BaseParam<LidParam> baseParam);

    /**
     * Withdraws a pending application made through voiceCall. The result is a Boolean, so the
     * caller learns whether it succeeded but gets no updated applicant list back.
     */
    @POST("/unionlive/voice/cancel/voice/call/apply")
    LiveData<BaseResponse<Boolean>> voiceCallCancel(@Body BaseParam<LidParam> baseParam);

    /**
     * Changes a user's silence state on the call. It is the only voice endpoint with a dedicated
     * ULiveLinkVoiceSilenceParam body, and its Boolean result carries no updated member list.
     */
    @POST("/unionlive/voice/user/silence")
    LiveData<BaseResponse<Boolean>> voiceUserSilence(@Body BaseParam<ULiveLinkVoiceSilenceParam> baseParam);

    /**
     * Ends the voice call for a user by posting only a LidParam and reading back a Boolean. This
     * is the same request shape as rejecting an invite or cancelling an application.
     */
    @POST("/unionlive/voice/user/close/call")
    LiveData<BaseResponse<Boolean>> voiceUserCloseCall(@Body BaseParam<LidParam> baseParam);
}
