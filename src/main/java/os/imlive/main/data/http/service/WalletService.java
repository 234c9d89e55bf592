/*
 * Declares the Retrofit endpoints for recharging: price-grouped and per-price charge lists, order
 * creation, coin-to-diamond recharge, charm exchange and the recharge page banner. Each one posts
 * a BaseParam body and returns LiveData of a BaseResponse, and the interface keeps no state
 * between calls.
 */
package os.imlive.main.data.http.service;

import androidx.lifecycle.LiveData;

import java.util.List;

import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.CreateChargeByCoinReq;
import os.imlive.main.data.http.param.CreateChargeOrderCustomParam;
import os.imlive.main.data.http.param.CreateChargeOrderParam;
import os.imlive.main.data.http.param.UserListChargeParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.Account;
import os.imlive.main.data.model.ChargeItemInfo;
import os.imlive.main.data.model.ChargeList;
import os.imlive.main.data.model.ChargeOrderInfo;
import os.imlive.main.ui.dynamic.entity.DynamicBanner;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * createCharge and createChargeCustom both post to /user/charge and both read a ChargeOrderInfo;
 * only the payload type inside BaseParam tells the two requests apart.
 */
public interface WalletService {
    // 获取充值列表
    @POST("/user/charge/list/group/by/price")
    LiveData<BaseResponse<ChargeList>> listCharge(@Body BaseParam<UserListChargeParam> baseParam);
    // 获取充值下单
    @POST("/user/charge")
    LiveData<BaseResponse<ChargeOrderInfo>> createCharge(@Body BaseParam<CreateChargeOrderParam> baseParam);
    // 金币充值钻石
    @POST("/user/rechargeDiamondByCoin")
    LiveData<BaseResponse<Object>> createChargeByCoin(@Body BaseParam<CreateChargeByCoinReq> baseParam);
    // 魅力值兑换
    @POST("/pu/exchange")
    LiveData<BaseResponse<Account>> payCharmExchange(@Body BaseParam<CreateChargeOrderParam> baseParam);
    //获取充值列表
    @POST("/user/charge/list/by/price")
    LiveData<BaseResponse<ChargeItemInfo>> listChargeByCustom(@Body BaseParam<UserListChargeParam> baseParam);
    //获取充值下单
    @POST("/user/charge")
    LiveData<BaseResponse<ChargeOrderInfo>> createChargeCustom(@Body BaseParam<CreateChargeOrderCustomParam> baseParam);

    //充值界面banner接口
    @POST("/m/charge/banner/list")
    LiveData<BaseResponse<List<DynamicBanner>>> chargeBanner(@Body BaseParam baseParam);
}
