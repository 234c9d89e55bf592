package os.imlive.main.data.http.service;

import androidx.lifecycle.LiveData;

import os.imlive.main.data.http.param.AuthSaveWithdrawParam;
import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.SMSParam;
import os.imlive.main.data.http.param.WithdrawInfoParam;
import os.imlive.main.data.http.param.WithdrawRecordParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.FamilyPercentInfo;
import os.imlive.main.data.model.SMSCode;
import os.imlive.main.data.model.ScoreInfo;
import os.imlive.main.data.model.WithdrawCashInfo;
import os.imlive.main.data.model.WithdrawIncomeInfo;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 我的-提现
 */
public interface WithdrawService {

    /**
     * 验证码
     */
    @POST("/tour/sms")
    LiveData<BaseResponse<SMSCode>> sms(@Body BaseParam<SMSParam> param);

    /**
     * 身份信息保存到服务器
     */
    @POST("/withdraw/check/saveIdentityInfos")
    LiveData<BaseResponse> saveIdentityInfo(@Body BaseParam<AuthSaveWithdrawParam> param);

    /**
     * 提现信息
     */
    @POST("/withdraw/getWithdrawInfos")
    LiveData<BaseResponse<WithdrawCashInfo>> fetchWithdrawCashInfo(@Body BaseParam<WithdrawInfoParam> baseParam);

    /**
     * 提现-申请记录
     */
    @POST("/withdraw/record/list")
    LiveData<BaseResponse<WithdrawIncomeInfo>> fetchWithdrawRecordList(@Body BaseParam<WithdrawRecordParam> param);

    /**
     * 提现-收益信息
     */
    @POST("/withdraw/income/list")
    LiveData<BaseResponse<WithdrawIncomeInfo>> fetchWithdrawIncomeList(@Body BaseParam<WithdrawRecordParam> param);

    /**
     * 提现-积分信息
     */
    @POST("/withdraw/getScoreInfos")
    LiveData<BaseResponse<ScoreInfo>> fetchScoreInfo(@Body BaseParam baseParam);

    /**
     * 请求家族积分比例
     */
    @POST("/guild/percent")
    LiveData<BaseResponse<FamilyPercentInfo>> percent(@Body BaseParam param);
}
