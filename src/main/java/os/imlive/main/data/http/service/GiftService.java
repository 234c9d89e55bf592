/*
 * Declares the gift endpoints as Retrofit POST calls that return LiveData of BaseResponse. They
 * cover fetching the gift catalogue and the bag, sending gifts in several variants, and many
 * ranking lists. Several pairs of send methods post to the same path and differ only in the
 * payload class, so the fields in that class decide how the server treats the send. Most ranking
 * methods share GiftRankParam and GiftRankInfo, so the path is what selects the ranking.
 */
package os.imlive.main.data.http.service;

import androidx.lifecycle.LiveData;

import java.util.List;

import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.GiftNewUserParam;
import os.imlive.main.data.http.param.GiftParam;
import os.imlive.main.data.http.param.GiftRankParam;
import os.imlive.main.data.http.param.GiftReceivedParam;
import os.imlive.main.data.http.param.GiftSendSuitParam;
import os.imlive.main.data.http.param.SendBagGiftBlackParam;
import os.imlive.main.data.http.param.SendBagGiftParam;
import os.imlive.main.data.http.param.SendGiftBlackParam;
import os.imlive.main.data.http.param.SendGiftParam;
import os.imlive.main.data.http.param.UserInfoParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.BlindBoxInfo;
import os.imlive.main.data.model.BlindBoxParam;
import os.imlive.main.data.model.CommonInfo;
import os.imlive.main.data.model.GiftList;
import os.imlive.main.data.model.GiftNewUserList;
import os.imlive.main.data.model.GiftRankInfo;
import os.imlive.main.data.model.GiftReceive;
import os.imlive.main.data.model.GiftSend;
import os.imlive.main.data.model.LiveAudienceUser;
import os.imlive.main.data.model.RoomGiftSend;
import os.imlive.main.data.model.UserInfo;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * sendGift and sendGiftBlack both post to /gift/send and return GiftSend. Only the body type
 * differs, SendGiftParam against SendGiftBlackParam, so a request with the wrong payload class
 * still reaches the same endpoint.
 */
public interface GiftService {
    //获取礼物列表（国色珍品/背包
    @POST("/gift/list/live/v2")
    LiveData<BaseResponse<GiftList>> fetchGifts(@Body BaseParam<GiftParam> param);

    //送出礼物
    @POST("/gift/send")
    LiveData<BaseResponse<GiftSend>> sendGift(@Body BaseParam<SendGiftParam> param);
    //送出礼物 赠送给黑名单
    @POST("/gift/send")
    LiveData<BaseResponse<GiftSend>> sendGiftBlack(@Body BaseParam<SendGiftBlackParam> param);

    /**
     * Activity variant of sendGift that posts a SendGiftParam to /gift/send/activity and returns
     * the same GiftSend result.
     */
    @POST("/gift/send/activity")
    LiveData<BaseResponse<GiftSend>> sendGiftActivity(@Body BaseParam<SendGiftParam> param);

    /**
     * Shares /gift/send/activity with sendGiftActivity and differs only by taking
     * SendGiftBlackParam, matching how sendGiftBlack relates to sendGift.
     */
    @POST("/gift/send/activity")
    LiveData<BaseResponse<GiftSend>> sendGiftActivityBlack(@Body BaseParam<SendGiftBlackParam> param);

    //获取贵族/普通用户
    @POST("/user/get")
    LiveData<BaseResponse<UserInfo>> fetchUserVip(@Body BaseParam<UserInfoParam> param);

    //直播 礼物排行
    @POST("/gift/list/receive/rank")
    LiveData<BaseResponse<GiftRankInfo>> fetchReceivedGiftRanks(@Body BaseParam<GiftRankParam> param);

    /**
     * Ranking by gifts sent, with the same GiftRankParam and GiftRankInfo as the received-gift
     * ranking, so one request object can be reused across both.
     */
    @POST("/gift/list/send/rank")
    LiveData<BaseResponse<GiftRankInfo>> fetchSentGiftRanks(@Body BaseParam<GiftRankParam> param);

    /**
     * Yet another ranking on the received-gift path, suffixed /jewel, with the same request and
     * result types as the other rank methods.
     */
    @POST("/gift/list/receive/rank/jewel")
    LiveData<BaseResponse<GiftRankInfo>> fetchCloseRanks(@Body BaseParam<GiftRankParam> param);

    //家族直播间贡献榜单
    @POST("/gift/list/turnover/rank")
    LiveData<BaseResponse<GiftRankInfo>> fetchFamilyRanks(@Body BaseParam<GiftRankParam> param);

    //使用背包礼物
    @POST("/gift/send/bag")
    LiveData<BaseResponse<GiftSend>> sendGiftBag(@Body BaseParam<SendBagGiftParam> param);

    /**
     * Shares /gift/send/bag with sendGiftBag but takes SendBagGiftBlackParam. This follows the
     * same pattern as the normal and activity send pairs.
     */
    @POST("/gift/send/bag")
    LiveData<BaseResponse<GiftSend>> sendGiftBlackBag(@Body BaseParam<SendBagGiftBlackParam> param);

    //背包礼物列表
    @POST("/gift/list/bag/rank")
    LiveData<BaseResponse<GiftRankInfo>> rank(@Body BaseParam<GiftRankParam> param);

    /**
     * 在线用户
     */
    @POST("/l/get/online/user")
    LiveData<BaseResponse<List<LiveAudienceUser>>> getLiveOnlineUserList(@Body BaseParam param);

    /**
     * 查询接收礼物概要信息列表
     */
    @POST("/gift/list/receive/summary")
    LiveData<BaseResponse<List<GiftReceive>>> fetchReceivedGifts(@Body BaseParam<GiftReceivedParam> param);


    /**
     * Unlike the other ranks, this one is served from /g/list/... rather than /gift/list/...,
     * though its parameter and result types are the same as theirs.
     */
    @POST("/g/list/receive/rank/integral")
    LiveData<BaseResponse<GiftRankInfo>> fetchNewCloseRanks(@Body BaseParam<GiftRankParam> param);

    //获取VIP 折扣链接
    @POST("/live/get/live/chargeUrl")
    LiveData<BaseResponse<CommonInfo>> getVipDiscountUrl(@Body BaseParam param);


    //盲盒获取作者提供的礼盒
    @POST("/activity/normal/getBags")
    LiveData<BaseResponse<BlindBoxInfo>> fetchBlindBoxDetail(@Body BaseParam<BlindBoxParam> param);

    //幸运礼物排行榜
    @POST("/gift/list/luck/rank")
    LiveData<BaseResponse<GiftRankInfo>> fetchLuckRanks(@Body BaseParam<GiftRankParam> param);

    //获取背包
    @POST("/user/prop/listProp")
    LiveData<BaseResponse<GiftNewUserList>> bag(@Body BaseParam<GiftNewUserParam> param);

    //虚拟礼物套装发送
    @POST("/gift/giftSuit/send")
    LiveData<BaseResponse<RoomGiftSend>> sendGiftSuit(@Body BaseParam<GiftSendSuitParam> param);
}
