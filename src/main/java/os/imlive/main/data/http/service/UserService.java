/*
 * Declares the Retrofit endpoints for user data: profile fetch and edit, phone number change by
 * SMS code, wallet balance, headwear and mount props, relation lists, visit and watch records,
 * gift and medal walls, guard data, privacy, push, tag, voice intro, location, exchange and live
 * time or income records. Each method posts a BaseParam body and returns LiveData of a
 * BaseResponse. The interface holds no state and enforces no order between calls; for example, sms
 * and updateNumber are independent requests that callers sequence themselves. Several requests
 * send a raw BaseParam or a BaseParam<Object>, so no typed payload accompanies them.
 */
package os.imlive.main.data.http.service;

import androidx.lifecycle.LiveData;

import java.util.List;

import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.CheckSMSParam;
import os.imlive.main.data.http.param.ClickSMSParam;
import os.imlive.main.data.http.param.CommonLastRecordIdParam;
import os.imlive.main.data.http.param.CommonPageParam;
import os.imlive.main.data.http.param.ExchangeListParam;
import os.imlive.main.data.http.param.ExchangeParam;
import os.imlive.main.data.http.param.ExchangeRecordParam;
import os.imlive.main.data.http.param.GiftWallListParam;
import os.imlive.main.data.http.param.LiveTimeIncomeParam;
import os.imlive.main.data.http.param.MedalWallParam;
import os.imlive.main.data.http.param.ModifyUserInfoParam;
import os.imlive.main.data.http.param.MountParam;
import os.imlive.main.data.http.param.RelationDetailParam;
import os.imlive.main.data.http.param.RelationHideParam;
import os.imlive.main.data.http.param.RelationListParam;
import os.imlive.main.data.http.param.SMSParam;
import os.imlive.main.data.http.param.ShortIdParam;
import os.imlive.main.data.http.param.ShowGiftEffectParam;
import os.imlive.main.data.http.param.TagUpdateParam;
import os.imlive.main.data.http.param.TidParam;
import os.imlive.main.data.http.param.UpdateFloatWindowParam;
import os.imlive.main.data.http.param.UpdateLocationParam;
import os.imlive.main.data.http.param.UpdateMyPropsParam;
import os.imlive.main.data.http.param.UpdatePrivacyParam;
import os.imlive.main.data.http.param.UserInfoParam;
import os.imlive.main.data.http.param.VisitRecordParam;
import os.imlive.main.data.http.param.VoiceUpdateParam;
import os.imlive.main.data.http.param.WatchListParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.Account;
import os.imlive.main.data.model.EffectConfig;
import os.imlive.main.data.model.ExchangeInfo;
import os.imlive.main.data.model.ExchangeRecordInfo;
import os.imlive.main.data.model.GiftWallInfo;
import os.imlive.main.data.model.GiftWallList;
import os.imlive.main.data.model.GuardListInfo;
import os.imlive.main.data.model.LiveAdvertisementInfo;
import os.imlive.main.data.model.LiveIncome;
import os.imlive.main.data.model.LiveTime;
import os.imlive.main.data.model.MedalWallInfo;
import os.imlive.main.data.model.MsgNoticeConfig;
import os.imlive.main.data.model.MsgNoticeParam;
import os.imlive.main.data.model.PropsListInfo;
import os.imlive.main.data.model.RecentlyVisitBean;
import os.imlive.main.data.model.SMSCode;
import os.imlive.main.data.model.UserInfo;
import os.imlive.main.data.model.UserLevelDetailInfo;
import os.imlive.main.data.model.UserMountInfo;
import os.imlive.main.data.model.UserPrivacy;
import os.imlive.main.data.model.UserRelationBean;
import os.imlive.main.data.model.UserRelationDetailBean;
import os.imlive.main.data.model.UserTagConfig;
import os.imlive.main.data.model.UserTrueLoveJoinList;
import os.imlive.main.data.model.UserWallStat;
import os.imlive.main.data.model.VisitRecordList;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 用户相关接口
 */
public interface UserService {
    // 获取用户信息
    @POST("/user/get")
    LiveData<BaseResponse<UserInfo>> fetchUserInfo(@Body BaseParam<UserInfoParam> baseParam);
    // 设置用户新的信息
    @POST("/user/set")
    LiveData<BaseResponse<UserInfo>> modifyUserInfo(@Body BaseParam<ModifyUserInfoParam> baseParam);
    // 修改手机号发送验证码
    @POST("/user/updateNumber/sendSms")
    LiveData<BaseResponse<SMSCode>> sms(@Body BaseParam<SMSParam> baseParam);
    // 获取用户钱包数
    @POST("/user/account")
    LiveData<BaseResponse<Account>> getUserAccount(@Body BaseParam baseParam);
    // 获取用户已激活头饰列表
    @POST("/headwearRecord/list")
    LiveData<BaseResponse<List<PropsListInfo>>> getPropsList(@Body BaseParam baseParam);

    // 更新我的道具
    @POST("/headwearRecord/update")
    LiveData<BaseResponse> UpdateHeadProps(@Body BaseParam<UpdateMyPropsParam> myPropsParamParam);
    // 根据短号获取uid
    @POST("/user/get/uid")
    LiveData<BaseResponse<List<Long>>> getUidByShortId(@Body BaseParam<ShortIdParam> idParamParam);

    // 获取用户爱情关系录
    @POST("/pr/levelRelation/list")
    LiveData<BaseResponse<List<UserRelationBean>>> fetchRelationList(@Body BaseParam<RelationListParam> relationParamParam);
    // 获取用户爱情关系列表录
    @POST("/relation/levelRelation/list/all")
    LiveData<BaseResponse<List<UserRelationBean>>> fetchRelationListAll(@Body BaseParam<RelationListParam> relationParamParam);
    // 获取个人爱情关系详情
    @POST("/pr/levelRelation/detail")
    LiveData<BaseResponse<UserRelationDetailBean>> fetchRelationDetail(@Body BaseParam<RelationDetailParam> relationDetailParamParam);
    // 设置爱情关系是否隐私
    @POST("/relation/levelRelation/hidden")
    LiveData<BaseResponse<Boolean>> relationHidden(@Body BaseParam<RelationHideParam> relationHideParamParam);

    // 获取最近访问列表
    @POST("/user/visit/record/list")
    LiveData<BaseResponse<VisitRecordList>> visitRecordList(@Body BaseParam<CommonPageParam> baseParam);
    // 清除记录
    @POST("/user/visit/record/clear")
    LiveData<BaseResponse<Object>> visitRecordListClear(@Body BaseParam<CommonLastRecordIdParam> baseParam);

    // 直播礼物墙
    @POST("/giftWall/list")
    LiveData<BaseResponse<GiftWallList>> fetchGiftWallList(@Body BaseParam<GiftWallListParam> baseParam);

    /**
     * Posts to the same /giftWall/list path with the same GiftWallListParam body as
     * fetchGiftWallList, but binds the response data to GiftWallInfo instead of GiftWallList. Only
     * the declared return type differs, so the converter maps one server reply onto two models,
     * and a change to that reply's shape has to keep both models decodable.
     */
    @POST("/giftWall/list")
    LiveData<BaseResponse<GiftWallInfo>> fetchGiftWallList2(@Body BaseParam<GiftWallListParam> baseParam);

    //获取主页骑士信息
    @POST("/guard/info/getGuardDataByMe")
    LiveData<BaseResponse<GuardListInfo>> getGuardDataByMe(@Body BaseParam baseParam);

    //获取个人中心骑士信息
    @POST("/guard/info/getMyGuardData")
    LiveData<BaseResponse<GuardListInfo>> getMyGuardData(@Body BaseParam baseParam);

    //获取用户等级
    @POST("/user/level/list")
    LiveData<BaseResponse<UserLevelDetailInfo>> fetchLevelInfo(@Body BaseParam baseParam);


    // 足迹列表
    @POST("/module/watch/list")
    LiveData<BaseResponse<RecentlyVisitBean>> getWatchList(@Body BaseParam<WatchListParam> baseParam);

    // 清除足迹
    @POST("/module/watch/clear")
    LiveData<BaseResponse<Object>> watchListClear(@Body BaseParam<Object> baseParam);

    //修改用户的隐私设置
    @POST("/user/set/privacy")
    LiveData<BaseResponse> updatePrivacy(@Body BaseParam<UpdatePrivacyParam> baseParam);

    //获取用户隐私设置
    @POST("/user/get/privacy")
    LiveData<BaseResponse<UserPrivacy>> getPrivacy(@Body BaseParam baseParam);

    //修改用户手机号
    @POST("/user/updateNumber")
    LiveData<BaseResponse> updateNumber(@Body BaseParam<CheckSMSParam> baseParam);

    //获取用户加入的真爱列表
    @POST("/true/love/user/joinList")
    LiveData<BaseResponse<UserTrueLoveJoinList>> trueLoveJoinList(@Body BaseParam<CommonPageParam> baseParam);

    //获取用户勋章列表
    @POST("/user/labelWall/light")
    LiveData<BaseResponse<MedalWallInfo>> fetchMedalWallInfo(@Body BaseParam<MedalWallParam> baseParam);

    // 获取用户主页统计
    @POST("/user/wall/stat")
    LiveData<BaseResponse<UserWallStat>> userWallStat(@Body BaseParam<TidParam> baseParam);

    // 记录用户访问
    @POST("/user/visit/record")
    LiveData<BaseResponse<Object>> visitRecord(@Body BaseParam<VisitRecordParam> baseParam);

    // 首页广告
    @POST("/pm/indexAdvertisement")
    LiveData<BaseResponse<List<LiveAdvertisementInfo>>> indexAdvertisement(@Body BaseParam baseParam);

    /**
     * Posts a bare BaseParam with no typed payload and expects a Boolean in the response data. It
     * shares the /user/info/voice/ path prefix with the tips and upload requests that follow.
     */
    @POST("/user/info/voice/audit")
    LiveData<BaseResponse<Boolean>> voiceAudit(@Body BaseParam baseParam);

    // 语音提示
    @POST("/user/info/voice/tips")
    LiveData<BaseResponse<String>> voiceTips(@Body BaseParam baseParam);

    // 语音上传接口
    @POST("/user/info/voice/update")
    LiveData<BaseResponse<Object>> voiceUpdate(@Body BaseParam<VoiceUpdateParam> baseParam);

    // 修改悬浮窗设置
    @POST("/user/info/update/float/window")
    LiveData<BaseResponse<Boolean>> updateFloatWindow(@Body BaseParam<UpdateFloatWindowParam> baseParam);

    //设置用户定位
    @POST("/user/set/location")
    LiveData<BaseResponse> updateLocation(@Body BaseParam<UpdateLocationParam> baseParam);

    //获取推送消息配置
    @POST("/pu/getMsgNoticeSwitch")
    LiveData<BaseResponse<MsgNoticeConfig>> getMsgNoticeSwitch(@Body BaseParam<Object> baseParam);

    //修改推送消息配置
    @POST("/pu/updateMsgNoticeSwitch")
    LiveData<BaseResponse> updateMsgNoticeSwitch(@Body BaseParam<MsgNoticeParam> baseParam);

    //获取座驾列表
    @POST("/userCar/list")
    LiveData<BaseResponse<UserMountInfo>> getMountList(@Body BaseParam baseParam);

    //修改座驾
    @POST("/userCar/update")
    LiveData<BaseResponse> update(@Body BaseParam<MountParam.UpdateParam> baseParam);

    //设置是否显示座驾
    @POST("/userCar/showCarSwitch")
    LiveData<BaseResponse> showCarSwitch(@Body BaseParam<MountParam.CarSwitchParam> baseParam);

    //购买座驾
    @POST("/userCar/purchaseCar")
    LiveData<BaseResponse> purchaseCar(@Body BaseParam<MountParam.PurchaseCarParam> baseParam);

    //获取用户标签
    @POST("/user/info/tag/config")
    LiveData<BaseResponse<UserTagConfig>> getTagConfig(@Body BaseParam baseParam);

    //修改用户标签
    @POST("/user/info/tag/update")
    LiveData<BaseResponse<Boolean>> tagUpdate(@Body BaseParam<TagUpdateParam> baseParam);

    //用户礼物爆点效果
    @POST("/user/get/effectConfig")
    LiveData<BaseResponse<EffectConfig>> effectConfig(@Body BaseParam<Object> baseParam);

    //获取兑换列表
    @POST("/user/exchange/list")
    LiveData<BaseResponse<ExchangeInfo>> fetchExchangeList(@Body BaseParam<ExchangeListParam> baseParam);

    //兑换
    @POST("/user/exchange")
    LiveData<BaseResponse<Account>> exchange(@Body BaseParam<ExchangeParam> baseParam);

    //获取兑换记录
    @POST("/user/exchange/record/list")
    LiveData<BaseResponse<ExchangeRecordInfo>> fetchExchangeRecordList(@Body BaseParam<ExchangeRecordParam> baseParam);

    //礼物特效开关
    @POST("/user/giftEffect/switch")
    LiveData<BaseResponse<Object>> showGiftEffectSwitch(@Body BaseParam<ShowGiftEffectParam> baseParam);

    // 用户点击推送，上传次数
    @POST("/pu/click/updateNumber")
    LiveData<BaseResponse> updateClickNumber(@Body BaseParam<ClickSMSParam> clickSMSParamBaseParam);

    //获取直播有效时间
    @POST("/user/live/time")
    LiveData<BaseResponse<LiveTime>> fetchLiveTimeRecord(@Body BaseParam<LiveTimeIncomeParam> baseParam);

    //获取直播收益
    @POST("/user/live/income")
    LiveData<BaseResponse<LiveIncome>> fetchLiveIncomeRecord(@Body BaseParam<LiveTimeIncomeParam> baseParam);

}
