/*
 * Declares the Retrofit POST endpoints for social relations: following, blocking, user search,
 * follow, fan and black lists, friend requests and recommendations, online checks, and in-chat
 * messaging and pay info. Each method sends one BaseParam body and returns LiveData of a
 * BaseResponse, which needs a LiveData call adapter on the Retrofit instance. follow and
 * followForLive post to the same /relation/follow path with different body types. Paths written
 * without a leading slash are resolved against the base URL's path, while slash-prefixed ones are
 * resolved from the host root.
 */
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

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Description：关系模块接口
 */
public interface RelationService {

    //关注/取消关注
    @POST("/relation/follow")
    LiveData<BaseResponse> follow(@Body BaseParam<OnoffParam> param);

    /**
     * 直播间内的关注
     */
    @POST("/relation/follow")
    LiveData<BaseResponse> followForLive(@Body BaseParam<LiveFollowParam> param);


    //批量关注
    @POST("/relation/follow/multi")
    LiveData<BaseResponse> multiFollow(@Body BaseParam<MultiFollowParam> param);

    //拉黑
    @POST("/relation/black")
    LiveData<BaseResponse> black(@Body BaseParam<OnoffParam> param);

    //搜索用户
    @POST("/m/search/user/list")
    LiveData<BaseResponse<List<UserInfo>>> searchUser(@Body BaseParam<SearchFriendsParam> param);

    //合并获取 关注、 粉丝、 黑名单、 好友总数
    @POST("/relation/count")
    LiveData<BaseResponse<RelationCount>> count(@Body BaseParam param);

    //拉取关注列表
    @POST("relation/list/follow")
    LiveData<BaseResponse<List<LiveUser>>> fetchFollows(@Body BaseParam<ContactPageParam> param);

    //拉取粉丝列表
    @POST("relation/list/fans")
    LiveData<BaseResponse<List<LiveUser>>> fetchFans(@Body BaseParam<ContactPageParam> param);


    //拉取黑名单列表
    @POST("relation/list/black")
    LiveData<BaseResponse<List<LiveUser>>> fetchBlacklist(@Body BaseParam<PageParam> param);

    /**
     * Reuses RecomFriendsParam, the body type of recomFriends, but the reply data is a List of
     * plain UserBase entries instead of FriendRecommendUser.
     */
    @POST("/relation/friend/list")
    LiveData<BaseResponse<List<UserBase>>> getFriendList(@Body BaseParam<RecomFriendsParam> param);



    //新的朋友
    @POST("/relation/friend/apply/list")
    LiveData<BaseResponse<List<FriendApplyListBean>>> friendApplyList(@Body BaseParam<CommonPageParam> param);

    /**
     * preCheck, getCardInfo, fetchUserInChat and fetchUserInChatPay all take UserInfoParam, so one
     * request object for a user can be reused across them; this one alone sits under /pr/chat
     * instead of /relation.
     */
    @POST("/pr/chat/preCheck")
    LiveData<BaseResponse<UserChatCheckInfo>> preCheck(@Body BaseParam<UserInfoParam> param);

    //添加朋友
    @POST("/relation/friend/apply")
    LiveData<BaseResponse<AddFriendBean>> addFriend(@Body BaseParam<FriendParam> param);

    //删除朋友
    @POST("/relation/friend/delete")
    LiveData<BaseResponse<AddFriendBean>> delFriend(@Body BaseParam<FriendParam> param);


    /**
     * Sends a CommonLastRecordIdParam; BaseResponse<Object> binds no model to the reply data.
     */
    @POST("/relation/friend/apply/clear")
    LiveData<BaseResponse<Object>> friendApplyListClear(@Body BaseParam<CommonLastRecordIdParam> param);

    /**
     * Reply data is typed Object, as with the clear call above, so no model is parsed from it.
     */
    @POST("/relation/friend/apply/opt")
    LiveData<BaseResponse<Object>> friendApplyOpt(@Body BaseParam<FriendApplyOptParam> param);

    /**
     * Returns the recommendation entries as a List of FriendRecommendUser.
     */
    @POST("/relation/friend/recommend")
    LiveData<BaseResponse<List<FriendRecommendUser>>> recomFriends(@Body BaseParam<RecomFriendsParam> param);

    /**
     * The reply data is a List of Boolean; this declaration does not say how each flag pairs with
     * the contents of VerifyOnlineParam.
     */
    @POST("/relation/verify/online")
    LiveData<BaseResponse<List<Boolean>>> verifyOnline(@Body BaseParam<VerifyOnlineParam> param);

    /**
     * Shares VerifyUserOnlineParam with getQuitExpression, the only other method using it, and
     * returns one UserOnline rather than a list.
     */
    @POST("/relation/get/user/onlineInfo")
    LiveData<BaseResponse<UserOnline>> verifyUserOnline(@Body BaseParam<VerifyUserOnlineParam> param);


    /**
     * Returns a single ChatCardData for the user in the UserInfoParam body.
     */
    @POST("/relation/get/user/cardInfo")
    LiveData<BaseResponse<ChatCardData>> getCardInfo(@Body BaseParam<UserInfoParam> param);


    /**
     * The path has no leading slash, so Retrofit appends it to the base URL's path, whereas
     * sendMsg's /relation/in/chat/send is resolved from the host root; the two differ only when
     * the base URL has a path.
     */
    @POST("relation/get/user/in/chat")
    LiveData<BaseResponse<UserChatInfo>> fetchUserInChat(@Body BaseParam<UserInfoParam> param);


    /**
     * Posts a SendMsgParam and maps the reply data to SendMsgResp.
     */
    @POST("/relation/in/chat/send")
    LiveData<BaseResponse<SendMsgResp>> sendMsg(@Body BaseParam<SendMsgParam> param);


    /**
     * Also a relative path, like fetchUserInChat, so it is appended to the base URL's path.
     */
    @POST("relation/in/chat/pay/v2")
    LiveData<BaseResponse<UserInChatPayInfo>> fetchUserInChatPay(@Body BaseParam<UserInfoParam> param);

    /**
     * Takes a raw BaseParam, so any payload type is accepted, and posts under /main rather than
     * /relation.
     */
    @POST("/main/recommend/user/register/jump")
    LiveData<BaseResponse<CommonInfo>> registerJump(@Body BaseParam body);


    /**
     * Uses the same VerifyUserOnlineParam body as verifyUserOnline, but the reply data maps to
     * QuitContent.
     */
    @POST("/relation/chat/quick/content")
    LiveData<BaseResponse<QuitContent>> getQuitExpression(@Body BaseParam<VerifyUserOnlineParam> param);
}
