/*
 * Declares the Retrofit endpoints for live-room features: anchor wish lists, voice co-hosting
 * calls, guards, blind boxes, interactive gifts, CDN relay, recommendations, preloaded resources,
 * going live and entering or leaving rooms, sharing and agreements. Every method is an HTTP POST.
 * Its arguments travel as the body inside a BaseParam wrapper, and the reply comes back wrapped in
 * BaseResponse inside LiveData. Retrofit builds the implementation from the annotations, so the
 * path string and the body and reply types are the whole contract with the server. Methods that
 * take a raw BaseParam or return a raw BaseResponse leave that payload unchecked by the compiler.
 */
package os.imlive.main.data.http.service;

import androidx.lifecycle.LiveData;

import java.util.List;

import os.imlive.main.data.http.param.AddWishListParam;
import os.imlive.main.data.http.param.AnchorParam;
import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.ChangeBgParam;
import os.imlive.main.data.http.param.CommonUrlParam;
import os.imlive.main.data.http.param.EntryBlackLiveParam;
import os.imlive.main.data.http.param.EntryLiveInfoParam;
import os.imlive.main.data.http.param.EntryLiveParam;
import os.imlive.main.data.http.param.ExitLiveParam;
import os.imlive.main.data.http.param.FamilyMembersParam;
import os.imlive.main.data.http.param.GiftIdParam;
import os.imlive.main.data.http.param.GuardParam;
import os.imlive.main.data.http.param.HelpBlindBoxParam;
import os.imlive.main.data.http.param.InteractiveGiftListParam;
import os.imlive.main.data.http.param.LiveInteractionParam;
import os.imlive.main.data.http.param.LiveOffParam;
import os.imlive.main.data.http.param.LiveOnParam;
import os.imlive.main.data.http.param.LivePageParam;
import os.imlive.main.data.http.param.LiveResourceParam;
import os.imlive.main.data.http.param.LiveRoomLinkParam;
import os.imlive.main.data.http.param.LiveState;
import os.imlive.main.data.http.param.LiveWebCheckReq;
import os.imlive.main.data.http.param.OpenBlindBoxParam;
import os.imlive.main.data.http.param.PlumFlowerRankParam;
import os.imlive.main.data.http.param.PreloadUrlParam;
import os.imlive.main.data.http.param.RecommendCommParam;
import os.imlive.main.data.http.param.SendBarrageParam;
import os.imlive.main.data.http.param.ShareSuccessParam;
import os.imlive.main.data.http.param.SwitchEnableParam;
import os.imlive.main.data.http.param.SwitchParam;
import os.imlive.main.data.http.param.TaskParam;
import os.imlive.main.data.http.param.TidParam;
import os.imlive.main.data.http.param.UpdateInteractiveGiftParam;
import os.imlive.main.data.http.param.UserInfoParam;
import os.imlive.main.data.http.param.VoiceCDNParam;
import os.imlive.main.data.http.param.VoiceCallAnchorParam;
import os.imlive.main.data.http.param.VoiceCallParam;
import os.imlive.main.data.http.param.VoiceInviteParam;
import os.imlive.main.data.http.param.VoiceRecentActiveUserParam;
import os.imlive.main.data.http.param.WishListParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.im.payload.chat.ChatSayHelloText;
import os.imlive.main.data.im.payload.live.LiveBlindBoxResult;
import os.imlive.main.data.im.payload.live.LiveWishWindow;
import os.imlive.main.data.model.AgoraChannelToken;
import os.imlive.main.data.model.AnchorLevel;
import os.imlive.main.data.model.ApplyUser;
import os.imlive.main.data.model.AudiencesInfo;
import os.imlive.main.data.model.BeautyListInfo;
import os.imlive.main.data.model.CallingUser;
import os.imlive.main.data.model.ChatWorldModel;
import os.imlive.main.data.model.CheckGiftInfo;
import os.imlive.main.data.model.CommonInfo;
import os.imlive.main.data.model.DayTaskInfo;
import os.imlive.main.data.model.FaceEffectListInfo;
import os.imlive.main.data.model.FamilyMembersModel;
import os.imlive.main.data.model.FansListInfo;
import os.imlive.main.data.model.Gift;
import os.imlive.main.data.model.GiftAmountInfo;
import os.imlive.main.data.model.GuardUserMessage;
import os.imlive.main.data.model.HideConfigInfo;
import os.imlive.main.data.model.InteractiveGiftBean;
import os.imlive.main.data.model.LinkVoiceWindow;
import os.imlive.main.data.model.LiveAdvertisementInfo;
import os.imlive.main.data.model.LiveAgreementVerify;
import os.imlive.main.data.model.LiveAudienceUser;
import os.imlive.main.data.model.LiveCoverAuditInfo;
import os.imlive.main.data.model.LiveEntryData;
import os.imlive.main.data.model.LiveGuardList;
import os.imlive.main.data.model.LiveHotData;
import os.imlive.main.data.model.LiveInfoData;
import os.imlive.main.data.model.LivePrepare;
import os.imlive.main.data.model.LiveRecommendInfo;
import os.imlive.main.data.model.LiveResourceInfo;
import os.imlive.main.data.model.LiveRollingSwitch;
import os.imlive.main.data.model.LiveStatusResp;
import os.imlive.main.data.model.LiveWebCheckResp;
import os.imlive.main.data.model.PlumFlowerRankModel;
import os.imlive.main.data.model.PreloadResource;
import os.imlive.main.data.model.PreloadUrlInfo;
import os.imlive.main.data.model.RepayInfo;
import os.imlive.main.data.model.SilenceStatus;
import os.imlive.main.data.model.SwitchInfo;
import os.imlive.main.data.model.UserCloseCallStatus;
import os.imlive.main.data.model.UserInviteStatus;
import os.imlive.main.data.model.UserRelation;
import os.imlive.main.data.model.VoiceConnectorListInfo;
import os.imlive.main.data.model.VoiceEntrance;
import os.imlive.main.data.model.VoiceListAmount;
import os.imlive.main.data.model.VoiceRecentActiveList;
import os.imlive.main.data.model.VoiceWaitUser;
import os.imlive.main.data.model.WeekEntranceList;
import os.imlive.main.data.model.WishListInfo;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * None of these methods can be called unless the Retrofit instance behind this interface has a
 * call adapter factory that produces LiveData, because Retrofit on its own only returns Call; the
 * body and reply types also depend on the converter registered there.
 */
public interface LiveService {

    /**
     * Takes a raw BaseParam, so any payload compiles and only the server decides which fields it
     * reads.
     */
    @POST("/anchor/wish/listAnchorWish")
    LiveData<BaseResponse<WishListInfo.WishListSetList>> listAnchorWish(@Body BaseParam param);

    @POST("/anchor/wish/get/wish/list")
    LiveData<BaseResponse<WishListInfo.WishListList>> getWishList(@Body BaseParam<WishListParam.WishListListParam> param);

    /**
     * Replies with the same WishListSetList shape as listAnchorWish, so both calls can feed the
     * same parsing code.
     */
    @POST("/anchor/wish/buy/wish")
    LiveData<BaseResponse<WishListInfo.WishListSetList>> buyWishList(@Body BaseParam param);

    /**
     * The reply is a raw BaseResponse: only the outcome of the switch is carried, with no typed
     * data.
     */
    @POST("/anchor/wish/open/wish")
    LiveData<BaseResponse> openWishList(@Body BaseParam<SwitchEnableParam> param);

    @POST("/anchor/wish/add/wish/list")
    LiveData<BaseResponse> addWishList(@Body BaseParam<AddWishListParam> param);

    @POST("/anchor/wish/list/wishGift")
    LiveData<BaseResponse<List<Gift>>> getWishGift(@Body BaseParam<WishListParam.WishListGiftParam> param);

    /**
     * The result is a list, which may be empty when the server has no entries.
     */
    @POST("/anchor/wish/list/giftAmount")
    LiveData<BaseResponse<List<GiftAmountInfo>>> getGiftAmount(@Body BaseParam param);

    /**
     * Lives under /g/ rather than /anchor/wish, but takes a GiftIdParam to check one gift for the
     * wish feature.
     */
    @POST("/g/check/WishGift")
    LiveData<BaseResponse<CheckGiftInfo>> checkGift(@Body BaseParam<GiftIdParam> param);

    @POST("/anchor/wish/list/repay")
    LiveData<BaseResponse<List<RepayInfo>>> getRepay(@Body BaseParam<WishListParam.WishListRepayParam> param);

    /**
     * Like voiceGetToken, userAgreeInvite, voiceApplyCall and voiceAnchorAgreeInvite, this returns
     * an AgoraChannelToken, the credential the caller needs to join the voice channel.
     */
    @POST("/voice/invite")
    LiveData<BaseResponse<AgoraChannelToken>> voiceInvite(@Body BaseParam<VoiceInviteParam> param);

    /**
     * Returns a UserInviteStatus rather than a token, since refusing does not join any channel.
     */
    @POST("/voice/refuseInvite")
    LiveData<BaseResponse<UserInviteStatus>> userRefuseInvite(@Body BaseParam param);

    @POST("/voice/getToken")
    LiveData<BaseResponse<AgoraChannelToken>> voiceGetToken(@Body BaseParam param);

    @POST("/voice/user/agreeInvite")
    LiveData<BaseResponse<AgoraChannelToken>> userAgreeInvite(@Body BaseParam param);

    /**
     * Shares VoiceCallParam with getCallInfo and voiceConnector; this one returns every calling
     * user as a list, while getCallInfo returns a single CallingUser.
     */
    @POST("/voice/user/callingUser")
    LiveData<BaseResponse<List<CallingUser>>> callingUser(@Body BaseParam<VoiceCallParam> param);

    @POST("/voice/user/callInfo")
    LiveData<BaseResponse<CallingUser>> getCallInfo(@Body BaseParam<VoiceCallParam> param);

    @POST("/voice/anchor/connector")
    LiveData<BaseResponse<VoiceConnectorListInfo>> voiceConnector(@Body BaseParam<VoiceCallParam> param);

    @POST("/voice/entrance")
    LiveData<BaseResponse<VoiceEntrance>> voiceEntrance(@Body BaseParam param);

    @POST("/voice/listAmount")
    LiveData<BaseResponse<VoiceListAmount>> voiceListAmount(@Body BaseParam param);

    @POST("/voice/listWindow")
    LiveData<BaseResponse<List<LinkVoiceWindow>>> voiceListWindow(@Body BaseParam param);

    /**
     * Read half of a pair with updateSwitch; the update sends a SwitchParam and gets back only a
     * raw BaseResponse, so a caller that needs the new state must read it again here.
     */
    @POST("/voice/getSwitch")
    LiveData<BaseResponse<SwitchInfo>> getSwitch(@Body BaseParam param);

    @POST("/voice/updateSwitch")
    LiveData<BaseResponse> updateSwitch(@Body BaseParam<SwitchParam> param);

    /**
     * Returns the same UserCloseCallStatus type as anchorCloseCall, so either side of a call can
     * handle the closing result the same way.
     */
    @POST("/voice/user/closeCall")
    LiveData<BaseResponse<UserCloseCallStatus>> userCloseCall(@Body BaseParam param);

    @POST("/user/interaction")
    LiveData<BaseResponse> interaction(@Body BaseParam<LiveInteractionParam> param);

    @POST("/guard/info/buy/guard")
    LiveData<BaseResponse> buyGuard(@Body BaseParam<GuardParam> param);

    /**
     * Returns CommonInfo, the same type getTrueLoveUrl uses for its URL reply.
     */
    @POST(" /guard/info/buy/guardUrl")
    LiveData<BaseResponse<CommonInfo>> guardUrl(@Body BaseParam param);

    @POST("/guard/info/user/message")
    LiveData<BaseResponse<GuardUserMessage>> getGuardUserMessage(@Body BaseParam<AnchorParam> param);

    @POST("/live/assignment/reward")
    LiveData<BaseResponse> getTaskReward(@Body BaseParam<TaskParam> param);

    /**
     * Sends an ExitLiveParam, the same body type exitLive uses, so a like identifies the room with
     * the same fields as leaving it.
     */
    @POST("/live/like")
    LiveData<BaseResponse> like(@Body BaseParam<ExitLiveParam> param);

    /**
     * Replies with ChatSayHelloText, as userOpenBlindBox and box also do.
     */
    @POST("/m/getRedEnvelopeLiveRoom")
    LiveData<BaseResponse<ChatSayHelloText>> getRedEnvelopeLiveRoom(@Body BaseParam<LiveRoomLinkParam> param);

    /**
     * Takes the same OpenBlindBoxParam as userOpenBlindBox, but uses another path and parses the
     * reply as LiveBlindBoxResult instead of ChatSayHelloText.
     */
    @POST("/audience/opend/blind/box")
    LiveData<BaseResponse<LiveBlindBoxResult>> openBlindBox(@Body BaseParam<OpenBlindBoxParam> param);

    @POST("/audience/mail/opend/blind/box")
    LiveData<BaseResponse<ChatSayHelloText>> userOpenBlindBox(@Body BaseParam<OpenBlindBoxParam> param);

    /**
     * Read side of the interactive gift config; updateInteractGiftList writes it back and parses
     * its reply only as Object.
     */
    @POST("/room/config/interact/list")
    LiveData<BaseResponse<InteractiveGiftBean>> getInteractList(@Body BaseParam<InteractiveGiftListParam> param);

    @POST("/room/config/interact/update")
    LiveData<BaseResponse<Object>> updateInteractGiftList(@Body BaseParam<UpdateInteractiveGiftParam> param);

    /**
     * Returns a channel token at apply time; voiceCancelApplyCall withdraws the request and
     * returns only a raw BaseResponse.
     */
    @POST("/voice/applyCall")
    LiveData<BaseResponse<AgoraChannelToken>> voiceApplyCall(@Body BaseParam param);

    @POST("/voice/cancelApplyCall")
    LiveData<BaseResponse> voiceCancelApplyCall(@Body BaseParam param);

    @POST("voice/anchor/agreeInvite")
    LiveData<BaseResponse<AgoraChannelToken>> voiceAnchorAgreeInvite(@Body BaseParam param);

    @POST("/voice/anchor/closeCall")
    LiveData<BaseResponse<UserCloseCallStatus>> anchorCloseCall(@Body BaseParam param);

    @POST("/week/entrance")
    LiveData<BaseResponse<List<WeekEntranceList.WeekEntranceInfo>>> entrance(@Body BaseParam<AnchorParam> param);

    /**
     * The voice-room CDN call takes a typed VoiceCDNParam; the single-stream singleCDNAdd and
     * singleCDNDelete under /live/agoraCdn take raw bodies.
     */
    @POST("/live/voice/agoraCdn/add")
    LiveData<BaseResponse> agoraVoiceCDNAdd(@Body BaseParam<VoiceCDNParam> param);

    /**
     * Anchor and user silence calls share the SilenceStatus reply type and differ only in path.
     */
    @POST("/voice/anchor/silence")
    LiveData<BaseResponse<SilenceStatus>> anchorSilence(@Body BaseParam param);

    @POST("/voice/user/silence")
    LiveData<BaseResponse<SilenceStatus>> userSilence(@Body BaseParam param);

    /**
     * Anchor-side counterpart of getCallInfo; it sends a VoiceCallAnchorParam instead of a
     * VoiceCallParam but returns the same CallingUser type.
     */
    @POST("/voice/anchor/callInfo")
    LiveData<BaseResponse<CallingUser>> getAnchorCallInfo(@Body BaseParam<VoiceCallAnchorParam>  param);

    @POST("/voice/anchor/applyUser")
    LiveData<BaseResponse<ApplyUser>> getApplyUser(@Body BaseParam  param);

    @POST("/voice/user/waitUser")
    LiveData<BaseResponse<VoiceWaitUser>> voiceUserWaitUser(@Body BaseParam  param);

    @POST("/guard/info/users")
    LiveData<BaseResponse<LiveGuardList>> getGuardUsers(@Body BaseParam<AnchorParam>  param);

    /**
     * Returns a raw BaseResponse, so whatever answer the server gives arrives untyped and must be
     * read from the base response itself.
     */
    @POST("/live/isPk")
    LiveData<BaseResponse> isPk(@Body BaseParam<AnchorParam>  param);

    @POST("/live/agoraCdn/add")
    LiveData<BaseResponse> singleCDNAdd(@Body BaseParam  param);

    @POST("/live/agoraCdn/delete")
    LiveData<BaseResponse> singleCDNDelete(@Body BaseParam  param);

    @POST("/anchor/wish/push/entrance")
    LiveData<BaseResponse<LiveWishWindow>> getWishEntrance(@Body BaseParam<AnchorParam>  param);

    /**
     * Shares the FaceEffectListInfo reply with getFaceEffect, so buying and loading face effects
     * can be parsed alike.
     */
    @POST("/live/buy/cute/face")
    LiveData<BaseResponse<FaceEffectListInfo>> buyFaceEffect(@Body BaseParam  param);

    @POST("/live/control/cute/face")
    LiveData<BaseResponse<FaceEffectListInfo>> getFaceEffect(@Body BaseParam  param);

    @POST("/beauty/getBeauty")
    LiveData<BaseResponse<PlumFlowerRankModel>> getPlumFlowerRank(@Body BaseParam<PlumFlowerRankParam>  param);

    /**
     * Takes a raw BaseParam and returns HideConfigInfo.
     */
    @POST("/g/hide/config/get")
    LiveData<BaseResponse<HideConfigInfo>> getHideConfig(@Body BaseParam param);

    @POST("/live/guild/livingAnchors")
    LiveData<BaseResponse<FamilyMembersModel>> getFamilyMembers(@Body BaseParam<FamilyMembersParam> param);

    /**
     * Sends a CommonUrlParam and returns a CommonInfo.
     */
    @POST("/live/get/h5/url")
    LiveData<BaseResponse<CommonInfo>> getTrueLoveUrl(@Body BaseParam<CommonUrlParam> param);

    /**
     * The three recommendation calls all send a RecommendCommParam; this list and
     * getLiveFamilyList share the LiveHotData reply, while getLiveCommendStatus returns
     * LiveRecommendInfo.
     */
    @POST("/main/recommend/living/anchors ")
    LiveData<BaseResponse<LiveHotData>> getLiveCommendList(@Body BaseParam<RecommendCommParam> param);

    @POST("/main/recommend/living/anchors/state")
    LiveData<BaseResponse<LiveRecommendInfo>> getLiveCommendStatus(@Body BaseParam<RecommendCommParam> param);

    @POST("/main/recommend/living/guildAnchors")
    LiveData<BaseResponse<LiveHotData>> getLiveFamilyList(@Body BaseParam<RecommendCommParam> param);

    /**
     * Returns one PreloadResource object; fetchPreloadUrlInfo below returns a PreloadUrlInfo
     * chosen by a PreloadUrlParam.
     */
    @POST("/l/pre/load/live/resource")
    LiveData<BaseResponse<PreloadResource>> getLiveFrames(@Body BaseParam  param);

    /**
     * Reply is a raw BaseResponse, so any phrase data arrives untyped.
     */
    @POST("/live/chat/quickPhrase")
    LiveData<BaseResponse> getQuickPhrase(@Body BaseParam  param);

    @POST("/live/liveAdvertisement")
    LiveData<BaseResponse<List<LiveAdvertisementInfo>>> liveAdvertisement(@Body BaseParam  param);

    @POST("/live/assignment")
    LiveData<BaseResponse<List<DayTaskInfo>>> fetchTaskList(@Body BaseParam  param);

    /**
     * fetchAdmins, fetchAudiences and fetchAudiencesInfo all page with LivePageParam; the first
     * two return lists, the last a single AudiencesInfo summary.
     */
    @POST("/live/administers")
    LiveData<BaseResponse<List<UserRelation>>> fetchAdmins(@Body BaseParam<LivePageParam>  param);

    @POST("/live/audiences")
    LiveData<BaseResponse<List<LiveAudienceUser>>> fetchAudiences(@Body BaseParam<LivePageParam>  param);

    @POST("/live/preloadURL")
    LiveData<BaseResponse<PreloadUrlInfo>>  fetchPreloadUrlInfo(@Body BaseParam<PreloadUrlParam>  param);

    @POST("/live/audiencesInfo")
    LiveData<BaseResponse<AudiencesInfo>>  fetchAudiencesInfo(@Body BaseParam<LivePageParam>  param);

    /**
     * Shares ChatWorldModel with sendGlobalBarrage, so the count read here and the reply after
     * sending a world message have the same shape.
     */
    @POST("/live/chat/getChatWorldNum")
    LiveData<BaseResponse<ChatWorldModel>>  getChatWorldNum(@Body BaseParam<UserInfoParam>  param);

    @POST("/live/liveresource/list")
    LiveData<BaseResponse<List<LiveResourceInfo>>>  getLiveResourceList(@Body BaseParam<LiveResourceParam>  param);

    /**
     * Same body and reply types as getLiveResourceList; only the path differs, so callers can
     * switch between them without other changes.
     */
    @POST("/live/liveresource/list/v2")
    LiveData<BaseResponse<List<LiveResourceInfo>>>  getLiveResourceListV2(@Body BaseParam<LiveResourceParam>  param);

    @POST("/live/chat/world")
    LiveData<BaseResponse<ChatWorldModel>>  sendGlobalBarrage(@Body BaseParam<SendBarrageParam>  param);

    /**
     * Sends an AnchorParam to the /l/ path and returns LiveState; liveGetStatus sends a TidParam
     * to /live/get/status and returns LiveStatusResp instead.
     */
    @POST("/l/get/status")
    LiveData<BaseResponse<LiveState>>  getLiveState(@Body BaseParam<AnchorParam>  param);

    @POST("/tasks/assist/grab/box")
    LiveData<BaseResponse<ChatSayHelloText>>  box(@Body BaseParam<HelpBlindBoxParam>  param);

    /**
     * Takes a raw body and returns LivePrepare.
     */
    @POST("/live/prepare")
    LiveData<BaseResponse<LivePrepare>>  prepare(@Body BaseParam  param);
    /**
     * liveOn and liveOff take their own body types but both reply with LiveEntryData, the same
     * type the room entry calls return.
     */
    @POST("/live/on")
    LiveData<BaseResponse<LiveEntryData>>  liveOn(@Body BaseParam<LiveOnParam>  param);
    @POST("/live/off")
    LiveData<BaseResponse<LiveEntryData>>  liveOff(@Body BaseParam<LiveOffParam>  param);
    @POST("/live/info")
    LiveData<BaseResponse<LiveInfoData>>  liveInfo(@Body BaseParam<EntryLiveInfoParam>  param);
    /**
     * entryLive and entryBlackLive post to the same /live/entry path with different body types and
     * the same LiveEntryData reply; Retrofit allows this because each method is built on its own.
     */
    @POST("/live/entry")
    LiveData<BaseResponse<LiveEntryData>>  entryLive(@Body BaseParam<EntryLiveParam>  param);
    @POST("/live/entry")
    LiveData<BaseResponse<LiveEntryData>>  entryBlackLive(@Body BaseParam<EntryBlackLiveParam>  param);
    /**
     * Reply is a raw BaseResponse, carrying only the outcome.
     */
    @POST("/live/exit")
    LiveData<BaseResponse>  exitLive(@Body BaseParam<ExitLiveParam>  param);
    /**
     * setBackground sends a ChangeBgParam; canSetBackground takes a raw body and returns only a
     * raw BaseResponse.
     */
    @POST("/l/push/live/background")
    LiveData<BaseResponse>  setBackground(@Body BaseParam<ChangeBgParam>  param);
    @POST("/l/control/live/background")
    LiveData<BaseResponse>  canSetBackground(@Body BaseParam  param);

    /**
     * The reply is parsed into UserInfoParam, the same class getChatWorldNum sends as its body.
     */
    @POST("/main/recommend/user/index")
    LiveData<BaseResponse<UserInfoParam>>  recommendLive(@Body BaseParam param);

    @POST("/voice/anchor/activeUser")
    LiveData<BaseResponse<VoiceRecentActiveList>> voiceRecentActiveUser(@Body BaseParam<VoiceRecentActiveUserParam> param);

    /**
     * Takes BaseParam<Object>, so the body payload can be any object, including none.
     */
    @POST("/l/list/pushTemplate")
    LiveData<BaseResponse<FansListInfo>> getFansList(@Body BaseParam<Object> param);

    /**
     * Both level calls send an AnchorParam and parse their replies as AnchorLevel.
     */
    @POST("/live/level/getDetail")
    LiveData<BaseResponse<AnchorLevel>> liveLevelGetDetail(@Body BaseParam<AnchorParam> param);

    @POST("/live/level/getCardInfo")
    LiveData<BaseResponse<AnchorLevel>> liveLevelGetCardInfo(@Body BaseParam<AnchorParam> param);

    @POST("/live/liveGreet")
    LiveData<BaseResponse> liveGreet(@Body BaseParam<AnchorParam> param);
    /**
     * Takes an untyped body and returns LiveRollingSwitch.
     */
    @POST("/live/rolling/switch")
    LiveData<BaseResponse<LiveRollingSwitch>> liveRollingSwitch(@Body BaseParam<Object> param);

    /**
     * Served under /charge/ rather than /live/, and takes a raw body.
     */
    @POST("/charge/activity/listBeauty")
    LiveData<BaseResponse<List<BeautyListInfo>>> listBeauty(@Body BaseParam param);

    @POST("/live/get/status")
    LiveData<BaseResponse<LiveStatusResp>> liveGetStatus(@Body BaseParam<TidParam> param);

    /**
     * Returns the token as a bare String, unlike the voice calls, which wrap theirs in
     * AgoraChannelToken.
     */
    @POST("/live/agora/token")
    LiveData<BaseResponse<String>> getAgoraGeneralToken(@Body BaseParam param);

    /**
     * Check half of a pair: this returns a LiveAgreementVerify, while liveAgreementAgree records
     * consent and parses its reply only as Object.
     */
    @POST("/live/agreement/verify")
    LiveData<BaseResponse<LiveAgreementVerify>> liveAgreementVerify(@Body BaseParam<Object> param);

    @POST("/live/agreement/agree")
    LiveData<BaseResponse<Object>> liveAgreementAgree(@Body BaseParam<Object> param);

    /**
     * The audit info read returns LiveCoverAuditInfo, while the liveCoverAudit submission below
     * parses its reply only as Object.
     */
    @POST("/pLive/liveCoverAudit/info")
    LiveData<BaseResponse<LiveCoverAuditInfo>> liveCoverAuditInfo(@Body BaseParam param);

    @POST("/pLive/liveCoverAudit")
    LiveData<BaseResponse<Object>> liveCoverAudit(@Body BaseParam param);

    /**
     * Sends a LiveWebCheckReq and returns a LiveWebCheckResp.
     */
    @POST("/live/web/check")
    LiveData<BaseResponse<LiveWebCheckResp>> liveWebCheck(@Body BaseParam<LiveWebCheckReq> param);

    /**
     * shareLive takes a raw body, while shareSuccess sends a typed ShareSuccessParam to a
     * different path; both return a raw BaseResponse.
     */
    @POST("/pLive/shareLive")
    LiveData<BaseResponse> shareLive(@Body BaseParam param);

    @POST("/live/share")
    LiveData<BaseResponse> shareSuccess(@Body BaseParam<ShareSuccessParam> param);
}
