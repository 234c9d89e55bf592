package os.imlive.main.data.http.service;

import androidx.lifecycle.LiveData;

import java.util.List;

import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.CommonLastRecordIdParam;
import os.imlive.main.data.http.param.CommonPageParam;
import os.imlive.main.data.http.param.ContactPageParam;
import os.imlive.main.data.http.param.FriendApplyOptParam;
import os.imlive.main.data.http.param.FriendParam;
import os.imlive.main.data.http.param.LiveFollowParam;
import os.imlive.main.data.http.param.MultiFollowParam;
import os.imlive.main.data.http.param.OnoffParam;
import os.imlive.main.data.http.param.PageParam;
import os.imlive.main.data.http.param.QuitContent;
import os.imlive.main.data.http.param.RecomFriendsParam;
import os.imlive.main.data.http.param.SearchFriendsParam;
import os.imlive.main.data.http.param.SendMsgParam;
import os.imlive.main.data.http.param.UserInfoParam;
import os.imlive.main.data.http.param.VerifyOnlineParam;
import os.imlive.main.data.http.param.VerifyUserOnlineParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.AddFriendBean;
import os.imlive.main.data.model.ChatCardData;
import os.imlive.main.data.model.CommonInfo;
import os.imlive.main.data.model.FriendApplyListBean;
import os.imlive.main.data.model.FriendRecommendUser;
import os.imlive.main.data.model.LiveUser;
import os.imlive.main.data.model.RelationCount;
import os.imlive.main.data.model.SendMsgResp;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.UserChatCheckInfo;
import os.imlive.main.data.model.UserChatInfo;
import os.imlive.main.data.model.UserInChatPayInfo;
import os.imlive.main.data.model.UserInfo;
import os.imlive.main.data.model.UserOnline;

import z.a0.a;
import z.a0.m_2;

/**
 * Description：关系模块接口
 */
public interface RelationService {

    //关注/取消关注
    @m_2("/relation/follow")
    LiveData<BaseResponse> follow(@a BaseParam<OnoffParam> param);

    /**
     * 直播间内的关注
     */
    @m_2("/relation/follow")
    LiveData<BaseResponse> followForLive(@a BaseParam<LiveFollowParam> param);


    //批量关注
    @m_2("/relation/follow/multi")
    LiveData<BaseResponse> multiFollow(@a BaseParam<MultiFollowParam> param);

    //拉黑
    @m_2("/relation/black")
    LiveData<BaseResponse> black(@a BaseParam<OnoffParam> param);

    //搜索用户
    @m_2("/m/search/user/list")
    LiveData<BaseResponse<List<UserInfo>>> searchUser(@a BaseParam<SearchFriendsParam> param);

    //合并获取 关注、 粉丝、 黑名单、 好友总数
    @m_2("/relation/count")
    LiveData<BaseResponse<RelationCount>> count(@a BaseParam param);

    //拉取关注列表
    @m_2("relation/list/follow")
    LiveData<BaseResponse<List<LiveUser>>> fetchFollows(@a BaseParam<ContactPageParam> param);

    //拉取粉丝列表
    @m_2("relation/list/fans")
    LiveData<BaseResponse<List<LiveUser>>> fetchFans(@a BaseParam<ContactPageParam> param);


    //拉取黑名单列表
    @m_2("relation/list/black")
    LiveData<BaseResponse<List<LiveUser>>> fetchBlacklist(@a BaseParam<PageParam> param);

    /**
     * Reuses RecomFriendsParam, the same payload type as recomFriends below, so a field added
     * there reaches both requests.
     */
    @m_2("/relation/friend/list")
    LiveData<BaseResponse<List<UserBase>>> getFriendList(@a BaseParam<RecomFriendsParam> param);



    //新的朋友
    @m_2("/relation/friend/apply/list")
    LiveData<BaseResponse<List<FriendApplyListBean>>> friendApplyList(@a BaseParam<CommonPageParam> param);

    /**
     * Checks chat with the user named in UserInfoParam. getCardInfo, fetchUserInChat and
     * fetchUserInChatPay take the same param type.
     */
    @m_2("/pr/chat/preCheck")
    LiveData<BaseResponse<UserChatCheckInfo>> preCheck(@a BaseParam<UserInfoParam> param);

    //添加朋友
    @m_2("/relation/friend/apply")
    LiveData<BaseResponse<AddFriendBean>> addFriend(@a BaseParam<FriendParam> param);

    //删除朋友
    @m_2("/relation/friend/delete")
    LiveData<BaseResponse<AddFriendBean>> delFriend(@a BaseParam<FriendParam> param);


    /**
     * Clearing is driven by CommonLastRecordIdParam, so the request names a last record id rather
     * than a page.
     */
    @m_2("/relation/friend/apply/clear")
    LiveData<BaseResponse<Object>> friendApplyListClear(@a BaseParam<CommonLastRecordIdParam> param);

    /**
     * The body is typed as Object, so only the BaseResponse wrapper is meaningful to callers.
     */
    @m_2("/relation/friend/apply/opt")
    LiveData<BaseResponse<Object>> friendApplyOpt(@a BaseParam<FriendApplyOptParam> param);

    @m_2("/relation/friend/recommend")
    LiveData<BaseResponse<List<FriendRecommendUser>>> recomFriends(@a BaseParam<RecomFriendsParam> param);

    /**
     * The result is a bare List of Boolean with no user ids in it, so callers can match entries to
     * the users they sent only by position.
     */
    @m_2("/relation/verify/online")
    LiveData<BaseResponse<List<Boolean>>> verifyOnline(@a BaseParam<VerifyOnlineParam> param);

    /**
     * Online info for a single user as UserOnline. getQuitExpression below takes the same
     * VerifyUserOnlineParam.
     */
    @m_2("/relation/get/user/onlineInfo")
    LiveData<BaseResponse<UserOnline>> verifyUserOnline(@a BaseParam<VerifyUserOnlineParam> param);


    /**
     * The card info uses the same UserInfoParam payload as preCheck and the in-chat calls.
     */
    @m_2("/relation/get/user/cardInfo")
    LiveData<BaseResponse<ChatCardData>> getCardInfo(@a BaseParam<UserInfoParam> param);


    @m_2("relation/get/user/in/chat")
    LiveData<BaseResponse<UserChatInfo>> fetchUserInChat(@a BaseParam<UserInfoParam> param);


    @m_2("/relation/in/chat/send")
    LiveData<BaseResponse<SendMsgResp>> sendMsg(@a BaseParam<SendMsgParam> param);


    @m_2("relation/in/chat/pay/v2")
    LiveData<BaseResponse<UserInChatPayInfo>> fetchUserInChatPay(@a BaseParam<UserInfoParam> param);

    /**
     * Sent with an untyped BaseParam, so no payload fields are declared, and it returns
     * CommonInfo.
     */
    @m_2("/main/recommend/user/register/jump")
    LiveData<BaseResponse<CommonInfo>> registerJump(@a BaseParam body);


    /**
     * Takes VerifyUserOnlineParam rather than a dedicated payload type, and returns QuitContent.
     */
    @m_2("/relation/chat/quick/content")
    LiveData<BaseResponse<QuitContent>> getQuitExpression(@a BaseParam<VerifyUserOnlineParam> param);
}
