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

import z.a0.Body;
import z.a0.Url;

/**
 * Every method sends a body wrapped in BaseParam and returns LiveData of BaseResponse, so callers
 * observe the result rather than get it back directly. Where BaseParam or BaseResponse is raw,
 * nothing checks the body or payload type at compile time, so a mismatch only shows up at run
 * time.
 */
public interface LiveService {

    /**
     * listAnchorWish and buyWishList both return WishListSetList, so any change to that model
     * affects both.
     */
    @Url("/anchor/wish/listAnchorWish")
    LiveData<BaseResponse<WishListInfo.WishListSetList>> listAnchorWish(@Body BaseParam param);

    /**
     * getWishList, getWishGift and getRepay each take a different nested WishListParam type, and
     * the three are not interchangeable.
     */
    @Url("/anchor/wish/get/wish/list")
    LiveData<BaseResponse<WishListInfo.WishListList>> getWishList(@Body BaseParam<WishListParam.WishListListParam> param);

    @Url("/anchor/wish/buy/wish")
    LiveData<BaseResponse<WishListInfo.WishListSetList>> buyWishList(@Body BaseParam param);

    @Url("/anchor/wish/open/wish")
    LiveData<BaseResponse> openWishList(@Body BaseParam<SwitchEnableParam> param);

    @Url("/anchor/wish/add/wish/list")
    LiveData<BaseResponse> addWishList(@Body BaseParam<AddWishListParam> param);

    @Url("/anchor/wish/list/wishGift")
    LiveData<BaseResponse<List<Gift>>> getWishGift(@Body BaseParam<WishListParam.WishListGiftParam> param);

    @Url("/anchor/wish/list/giftAmount")
    LiveData<BaseResponse<List<GiftAmountInfo>>> getGiftAmount(@Body BaseParam param);

    @Url("/g/check/WishGift")
    LiveData<BaseResponse<CheckGiftInfo>> checkGift(@Body BaseParam<GiftIdParam> param);

    @Url("/anchor/wish/list/repay")
    LiveData<BaseResponse<List<RepayInfo>>> getRepay(@Body BaseParam<WishListParam.WishListRepayParam> param);

    /**
     * voiceInvite, voiceGetToken, userAgreeInvite, voiceApplyCall and voiceAnchorAgreeInvite all
     * return AgoraChannelToken, so that one model must fit every one of these answers.
     */
    @Url("/voice/invite")
    LiveData<BaseResponse<AgoraChannelToken>> voiceInvite(@Body BaseParam<VoiceInviteParam> param);

    @Url("/voice/refuseInvite")
    LiveData<BaseResponse<UserInviteStatus>> userRefuseInvite(@Body BaseParam param);

    @Url("/voice/getToken")
    LiveData<BaseResponse<AgoraChannelToken>> voiceGetToken(@Body BaseParam param);

    @Url("/voice/user/agreeInvite")
    LiveData<BaseResponse<AgoraChannelToken>> userAgreeInvite(@Body BaseParam param);

    /**
     * callingUser, getCallInfo and voiceConnector share the VoiceCallParam body. callingUser
     * returns a list, while getCallInfo returns a single CallingUser.
     */
    @Url("/voice/user/callingUser")
    LiveData<BaseResponse<List<CallingUser>>> callingUser(@Body BaseParam<VoiceCallParam> param);

    @Url("/voice/user/callInfo")
    LiveData<BaseResponse<CallingUser>> getCallInfo(@Body BaseParam<VoiceCallParam> param);

    @Url("/voice/anchor/connector")
    LiveData<BaseResponse<VoiceConnectorListInfo>> voiceConnector(@Body BaseParam<VoiceCallParam> param);

    @Url("/voice/entrance")
    LiveData<BaseResponse<VoiceEntrance>> voiceEntrance(@Body BaseParam param);

    @Url("/voice/listAmount")
    LiveData<BaseResponse<VoiceListAmount>> voiceListAmount(@Body BaseParam param);

    @Url("/voice/listWindow")
    LiveData<BaseResponse<List<LinkVoiceWindow>>> voiceListWindow(@Body BaseParam param);

    @Url("/voice/getSwitch")
    LiveData<BaseResponse<SwitchInfo>> getSwitch(@Body BaseParam param);

    @Url("/voice/updateSwitch")
    LiveData<BaseResponse> updateSwitch(@Body BaseParam<SwitchParam> param);

    @Url("/voice/user/closeCall")
    LiveData<BaseResponse<UserCloseCallStatus>> userCloseCall(@Body BaseParam param);

    @Url("/user/interaction")
    LiveData<BaseResponse> interaction(@Body BaseParam<LiveInteractionParam> param);

    @Url("/guard/info/buy/guard")
    LiveData<BaseResponse> buyGuard(@Body BaseParam<GuardParam> param);

    @Url(" /guard/info/buy/guardUrl")
    LiveData<BaseResponse<CommonInfo>> guardUrl(@Body BaseParam param);

    @Url("/guard/info/user/message")
    LiveData<BaseResponse<GuardUserMessage>> getGuardUserMessage(@Body BaseParam<AnchorParam> param);

    @Url("/live/assignment/reward")
    LiveData<BaseResponse> getTaskReward(@Body BaseParam<TaskParam> param);

    /**
     * like reuses ExitLiveParam as its body, so any change to that type also changes what exitLive
     * sends.
     */
    @Url("/live/like")
    LiveData<BaseResponse> like(@Body BaseParam<ExitLiveParam> param);

    @Url("/m/getRedEnvelopeLiveRoom")
    LiveData<BaseResponse<ChatSayHelloText>> getRedEnvelopeLiveRoom(@Body BaseParam<LiveRoomLinkParam> param);

    @Url("/audience/opend/blind/box")
    LiveData<BaseResponse<LiveBlindBoxResult>> openBlindBox(@Body BaseParam<OpenBlindBoxParam> param);

    /**
     * This sends the same OpenBlindBoxParam body as openBlindBox, but it answers with
     * ChatSayHelloText instead of LiveBlindBoxResult.
     */
    @Url("/audience/mail/opend/blind/box")
    LiveData<BaseResponse<ChatSayHelloText>> userOpenBlindBox(@Body BaseParam<OpenBlindBoxParam> param);

    @Url("/room/config/interact/list")
    LiveData<BaseResponse<InteractiveGiftBean>> getInteractList(@Body BaseParam<InteractiveGiftListParam> param);

    /**
     * The payload is declared as Object, so reading anything beyond the BaseResponse wrapper needs
     * a cast.
     */
    @Url("/room/config/interact/update")
    LiveData<BaseResponse<Object>> updateInteractGiftList(@Body BaseParam<UpdateInteractiveGiftParam> param);

    @Url("/voice/applyCall")
    LiveData<BaseResponse<AgoraChannelToken>> voiceApplyCall(@Body BaseParam param);

    @Url("/voice/cancelApplyCall")
    LiveData<BaseResponse> voiceCancelApplyCall(@Body BaseParam param);

    @Url("voice/anchor/agreeInvite")
    LiveData<BaseResponse<AgoraChannelToken>> voiceAnchorAgreeInvite(@Body BaseParam param);

    @Url("/voice/anchor/closeCall")
    LiveData<BaseResponse<UserCloseCallStatus>> anchorCloseCall(@Body BaseParam param);

    @Url("/week/entrance")
    LiveData<BaseResponse<List<WeekEntranceList.WeekEntranceInfo>>> entrance(@Body BaseParam<AnchorParam> param);

    /**
     * This voice variant takes a typed VoiceCDNParam, while singleCDNAdd posts an untyped body to
     * "/live/agoraCdn/add". The two cannot be swapped.
     */
    @Url("/live/voice/agoraCdn/add")
    LiveData<BaseResponse> agoraVoiceCDNAdd(@Body BaseParam<VoiceCDNParam> param);

    @Url("/voice/anchor/silence")
    LiveData<BaseResponse<SilenceStatus>> anchorSilence(@Body BaseParam param);

    @Url("/voice/user/silence")
    LiveData<BaseResponse<SilenceStatus>> userSilence(@Body BaseParam param);

    /**
     * This gives the same CallingUser result as getCallInfo, but it uses the anchor path and its
     * own VoiceCallAnchorParam body.
     */
    @Url("/voice/anchor/callInfo")
    LiveData<BaseResponse<CallingUser>> getAnchorCallInfo(@Body BaseParam<VoiceCallAnchorParam>  param);

    @Url("/voice/anchor/applyUser")
    LiveData<BaseResponse<ApplyUser>> getApplyUser(@Body BaseParam  param);

    @Url("/voice/user/waitUser")
    LiveData<BaseResponse<VoiceWaitUser>> voiceUserWaitUser(@Body BaseParam  param);

    @Url("/guard/info/users")
    LiveData<BaseResponse<LiveGuardList>> getGuardUsers(@Body BaseParam<AnchorParam>  param);

    /**
     * No payload type is declared here, so the answer can only be read from BaseResponse itself.
     */
    @Url("/live/isPk")
    LiveData<BaseResponse> isPk(@Body BaseParam<AnchorParam>  param);

    /**
     * singleCDNAdd and singleCDNDelete differ only in their last path segment, and both take an
     * untyped body.
     */
    @Url("/live/agoraCdn/add")
    LiveData<BaseResponse> singleCDNAdd(@Body BaseParam  param);

    @Url("/live/agoraCdn/delete")
    LiveData<BaseResponse> singleCDNDelete(@Body BaseParam  param);

    @Url("/anchor/wish/push/entrance")
    LiveData<BaseResponse<LiveWishWindow>> getWishEntrance(@Body BaseParam<AnchorParam>  param);

    /**
     * buyFaceEffect and getFaceEffect differ only by "buy" or "control" in the path, and both
     * return FaceEffectListInfo.
     */
    @Url("/live/buy/cute/face")
    LiveData<BaseResponse<FaceEffectListInfo>> buyFaceEffect(@Body BaseParam  param);

    @Url("/live/control/cute/face")
    LiveData<BaseResponse<FaceEffectListInfo>> getFaceEffect(@Body BaseParam  param);

    /**
     * The method name does not match the path "/beauty/getBeauty", so search by path when matching
     * server routes.
     */
    @Url("/beauty/getBeauty")
    LiveData<BaseResponse<PlumFlowerRankModel>> getPlumFlowerRank(@Body BaseParam<PlumFlowerRankParam>  param);

    @Url("/g/hide/config/get")
    LiveData<BaseResponse<HideConfigInfo>> getHideConfig(@Body BaseParam param);

    @Url("/live/guild/livingAnchors")
    LiveData<BaseResponse<FamilyMembersModel>> getFamilyMembers(@Body BaseParam<FamilyMembersParam> param);

    @Url("/live/get/h5/url")
    LiveData<BaseResponse<CommonInfo>> getTrueLoveUrl(@Body BaseParam<CommonUrlParam> param);

    @Url("/main/recommend/living/anchors ")
    LiveData<BaseResponse<LiveHotData>> getLiveCommendList(@Body BaseParam<RecommendCommParam> param);

    /**
     * This uses the same body as the recommend list but returns LiveRecommendInfo, not
     * LiveHotData.
     */
    @Url("/main/recommend/living/anchors/state")
    LiveData<BaseResponse<LiveRecommendInfo>> getLiveCommendStatus(@Body BaseParam<RecommendCommParam> param);

    /**
     * This shares RecommendCommParam and LiveHotData with getLiveCommendList, so both list screens
     * depend on the same two types.
     */
    @Url("/main/recommend/living/guildAnchors")
    LiveData<BaseResponse<LiveHotData>> getLiveFamilyList(@Body BaseParam<RecommendCommParam> param);

    @Url("/l/pre/load/live/resource")
    LiveData<BaseResponse<PreloadResource>> getLiveFrames(@Body BaseParam  param);

    @Url("/live/chat/quickPhrase")
    LiveData<BaseResponse> getQuickPhrase(@Body BaseParam  param);

    @Url("/live/liveAdvertisement")
    LiveData<BaseResponse<List<LiveAdvertisementInfo>>> liveAdvertisement(@Body BaseParam  param);

    @Url("/live/assignment")
    LiveData<BaseResponse<List<DayTaskInfo>>> fetchTaskList(@Body BaseParam  param);

    @Url("/live/administers")
    LiveData<BaseResponse<List<UserRelation>>> fetchAdmins(@Body BaseParam<LivePageParam>  param);

    @Url("/live/audiences")
    LiveData<BaseResponse<List<LiveAudienceUser>>> fetchAudiences(@Body BaseParam<LivePageParam>  param);

    @Url("/live/preloadURL")
    LiveData<BaseResponse<PreloadUrlInfo>>  fetchPreloadUrlInfo(@Body BaseParam<PreloadUrlParam>  param);

    @Url("/live/audiencesInfo")
    LiveData<BaseResponse<AudiencesInfo>>  fetchAudiencesInfo(@Body BaseParam<LivePageParam>  param);

    @Url("/live/chat/getChatWorldNum")
    LiveData<BaseResponse<ChatWorldModel>>  getChatWorldNum(@Body BaseParam<UserInfoParam>  param);

    @Url("/live/liveresource/list")
    LiveData<BaseResponse<List<LiveResourceInfo>>>  getLiveResourceList(@Body BaseParam<LiveResourceParam>  param);

    /**
     * The v2 call keeps the same body and result types as getLiveResourceList, and only the path
     * differs.
     */
    @Url("/live/liveresource/list/v2")
    LiveData<BaseResponse<List<LiveResourceInfo>>>  getLiveResourceListV2(@Body BaseParam<LiveResourceParam>  param);

    @Url("/live/chat/world")
    LiveData<BaseResponse<ChatWorldModel>>  sendGlobalBarrage(@Body BaseParam<SendBarrageParam>  param);

    /**
     * This is not the same call as liveGetStatus. Its path starts with "/l/" rather than "/live/",
     * it takes AnchorParam and it returns LiveState, a class from the param package.
     */
    @Url("/l/get/status")
    LiveData<BaseResponse<LiveState>>  getLiveState(@Body BaseParam<AnchorParam>  param);

    @Url("/tasks/assist/grab/box")
    LiveData<BaseResponse<ChatSayHelloText>>  box(@Body BaseParam<HelpBlindBoxParam>  param);

    @Url("/live/prepare")
    LiveData<BaseResponse<LivePrepare>>  prepare(@Body BaseParam  param);
    @Url("/live/on")
    LiveData<BaseResponse<LiveEntryData>>  liveOn(@Body BaseParam<LiveOnParam>  param);
    @Url("/live/off")
    LiveData<BaseResponse<LiveEntryData>>  liveOff(@Body BaseParam<LiveOffParam>  param);
    @Url("/live/info")
    LiveData<BaseResponse<LiveInfoData>>  liveInfo(@Body BaseParam<EntryLiveInfoParam>  param);
    /**
     * entryLive and entryBlackLive share the path "/live/entry" and the LiveEntryData result. Only
     * the body type, EntryLiveParam or EntryBlackLiveParam, tells the two calls apart.
     */
    @Url("/live/entry")
    LiveData<BaseResponse<LiveEntryData>>  entryLive(@Body BaseParam<EntryLiveParam>  param);
    @Url("/live/entry")
    LiveData<BaseResponse<LiveEntryData>>  entryBlackLive(@Body BaseParam<EntryBlackLiveParam>  param);
    @Url("/live/exit")
    LiveData<BaseResponse>  exitLive(@Body BaseParam<ExitLiveParam>  param);
    /**
     * setBackground and canSetBackground follow the same "push" and "control" path split as the
     * face-effect calls.
     */
    @Url("/l/push/live/background")
    LiveData<BaseResponse>  setBackground(@Body BaseParam<ChangeBgParam>  param);
    @Url("/l/control/live/background")
    LiveData<BaseResponse>  canSetBackground(@Body BaseParam  param);

    /**
     * The payload is typed as UserInfoParam, the same class getChatWorldNum sends as its body, so
     * changing that class changes both directions.
     */
    @Url("/main/recommend/user/index")
    LiveData<BaseResponse<UserInfoParam>>  recommendLive(@Body BaseParam param);

    @Url("/voice/anchor/activeUser")
    LiveData<BaseResponse<VoiceRecentActiveList>> voiceRecentActiveUser(@Body BaseParam<VoiceRecentActiveUserParam> param);

    /**
     * A BaseParam of Object lets any value through as the body, so the compiler does not enforce
     * the request shape.
     */
    @Url("/l/list/pushTemplate")
    LiveData<BaseResponse<FansListInfo>> getFansList(@Body BaseParam<Object> param);

    /**
     * getDetail and getCardInfo both take AnchorParam and return AnchorLevel, so that model must
     * fit both responses.
     */
    @Url("/live/level/getDetail")
    LiveData<BaseResponse<AnchorLevel>> liveLevelGetDetail(@Body BaseParam<AnchorParam> param);

    @Url("/live/level/getCardInfo")
    LiveData<BaseResponse<AnchorLevel>> liveLevelGetCardInfo(@Body BaseParam<AnchorParam> param);

    @Url("/live/liveGreet")
    LiveData<BaseResponse> liveGreet(@Body BaseParam<AnchorParam> param);
    @Url("/live/rolling/switch")
    LiveData<BaseResponse<LiveRollingSwitch>> liveRollingSwitch(@Body BaseParam<Object> param);

    @Url("/charge/activity/listBeauty")
    LiveData<BaseResponse<List<BeautyListInfo>>> listBeauty(@Body BaseParam param);

    /**
     * Do not merge this with getLiveState: it takes TidParam and returns LiveStatusResp.
     */
    @Url("/live/get/status")
    LiveData<BaseResponse<LiveStatusResp>> liveGetStatus(@Body BaseParam<TidParam> param);

    /**
     * This returns the token as a plain String, not the AgoraChannelToken the voice calls return.
     */
    @Url("/live/agora/token")
    LiveData<BaseResponse<String>> getAgoraGeneralToken(@Body BaseParam param);

    @Url("/live/agreement/verify")
    LiveData<BaseResponse<LiveAgreementVerify>> liveAgreementVerify(@Body BaseParam<Object> param);

    @Url("/live/agreement/agree")
    LiveData<BaseResponse<Object>> liveAgreementAgree(@Body BaseParam<Object> param);

    /**
     * The info call returns LiveCoverAuditInfo, while the submit call below declares only Object
     * as its payload.
     */
    @Url("/pLive/liveCoverAudit/info")
    LiveData<BaseResponse<LiveCoverAuditInfo>> liveCoverAuditInfo(@Body BaseParam param);

    @Url("/pLive/liveCoverAudit")
    LiveData<BaseResponse<Object>> liveCoverAudit(@Body BaseParam param);

    @Url("/live/web/check")
    LiveData<BaseResponse<LiveWebCheckResp>> liveWebCheck(@Body BaseParam<LiveWebCheckReq> param);

    /**
     * shareLive sends an untyped body, while shareSuccess uses ShareSuccessParam on a different
     * path.
     */
    @Url("/pLive/shareLive")
    LiveData<BaseResponse> shareLive(@Body BaseParam param);

    @Url("/live/share")
    LiveData<BaseResponse> shareSuccess(@Body BaseParam<ShareSuccessParam> param);
}
