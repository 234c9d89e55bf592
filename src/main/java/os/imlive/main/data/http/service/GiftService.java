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

import z.a0.a;
import z.a0.m_2;

/**
 * Several methods here share a path but differ in parameter type. /gift/send, /gift/send/activity
 * and /gift/send/bag each have a Black variant, so a path change must be made on both methods of
 * the pair.
 */
public interface GiftService {
    //获取礼物列表（国色珍品/背包
    @m_2("/gift/list/live/v2")
    LiveData<BaseResponse<GiftList>> fetchGifts(@a BaseParam<GiftParam> param);

    //送出礼物
    @m_2("/gift/send")
    LiveData<BaseResponse<GiftSend>> sendGift(@a BaseParam<SendGiftParam> param);
    //送出礼物 赠送给黑名单
    @m_2("/gift/send")
    LiveData<BaseResponse<GiftSend>> sendGiftBlack(@a BaseParam<SendGiftBlackParam> param);

    /**
     * Same parameter type as sendGift; only the path differs.
     */
    @m_2("/gift/send/activity")
    LiveData<BaseResponse<GiftSend>> sendGiftActivity(@a BaseParam<SendGiftParam> param);

    /**
     * Same path as sendGiftActivity, with the blacklist parameter type.
     */
    @m_2("/gift/send/activity")
    LiveData<BaseResponse<GiftSend>> sendGiftActivityBlack(@a BaseParam<SendGiftBlackParam> param);

    //获取贵族/普通用户
    @m_2("/user/get")
    LiveData<BaseResponse<UserInfo>> fetchUserVip(@a BaseParam<UserInfoParam> param);

    //直播 礼物排行
    @m_2("/gift/list/receive/rank")
    LiveData<BaseResponse<GiftRankInfo>> fetchReceivedGiftRanks(@a BaseParam<GiftRankParam> param);

    /**
     * Same parameter and response types as fetchReceivedGiftRanks. Only the path selects sent
     * rather than received.
     */
    @m_2("/gift/list/send/rank")
    LiveData<BaseResponse<GiftRankInfo>> fetchSentGiftRanks(@a BaseParam<GiftRankParam> param);

    /**
     * Jewel variant of the received rank, again using GiftRankParam and GiftRankInfo.
     */
    @m_2("/gift/list/receive/rank/jewel")
    LiveData<BaseResponse<GiftRankInfo>> fetchCloseRanks(@a BaseParam<GiftRankParam> param);

    //家族直播间贡献榜单
    @m_2("/gift/list/turnover/rank")
    LiveData<BaseResponse<GiftRankInfo>> fetchFamilyRanks(@a BaseParam<GiftRankParam> param);

    //使用背包礼物
    @m_2("/gift/send/bag")
    LiveData<BaseResponse<GiftSend>> sendGiftBag(@a BaseParam<SendBagGiftParam> param);

    /**
     * Same path as sendGiftBag, with the blacklist parameter type.
     */
    @m_2("/gift/send/bag")
    LiveData<BaseResponse<GiftSend>> sendGiftBlackBag(@a BaseParam<SendBagGiftBlackParam> param);

    //背包礼物列表
    @m_2("/gift/list/bag/rank")
    LiveData<BaseResponse<GiftRankInfo>> rank(@a BaseParam<GiftRankParam> param);

    /**
     * 在线用户
     */
    @m_2("/l/get/online/user")
    LiveData<BaseResponse<List<LiveAudienceUser>>> getLiveOnlineUserList(@a BaseParam param);

    /**
     * 查询接收礼物概要信息列表
     */
    @m_2("/gift/list/receive/summary")
    LiveData<BaseResponse<List<GiftReceive>>> fetchReceivedGifts(@a BaseParam<GiftReceivedParam> param);


    /**
     * The path starts with /g/ rather than /gift/, unlike the other rank calls.
     */
    @m_2("/g/list/receive/rank/integral")
    LiveData<BaseResponse<GiftRankInfo>> fetchNewCloseRanks(@a BaseParam<GiftRankParam> param);

    //获取VIP 折扣链接
    @m_2("/live/get/live/chargeUrl")
    LiveData<BaseResponse<CommonInfo>> getVipDiscountUrl(@a BaseParam param);


    //盲盒获取作者提供的礼盒
    @m_2("/activity/normal/getBags")
    LiveData<BaseResponse<BlindBoxInfo>> fetchBlindBoxDetail(@a BaseParam<BlindBoxParam> param);

    //幸运礼物排行榜
    @m_2("/gift/list/luck/rank")
    LiveData<BaseResponse<GiftRankInfo>> fetchLuckRanks(@a BaseParam<GiftRankParam> param);

    //获取背包
    @m_2("/user/prop/listProp")
    LiveData<BaseResponse<GiftNewUserList>> bag(@a BaseParam<GiftNewUserParam> param);

    //虚拟礼物套装发送
    @m_2("/gift/giftSuit/send")
    LiveData<BaseResponse<RoomGiftSend>> sendGiftSuit(@a BaseParam<GiftSendSuitParam> param);
}
