/*
 * Backs the withdrawal and income screens. Each method builds a request param, wraps it in a
 * BaseParam envelope, and returns the LiveData from a service that ServiceFactory.create supplies
 * on every call, with no cached field. Every method talks to WithdrawService except sms, which
 * goes to AuthService. The class holds no state, so each call stands alone.
 */
package os.imlive.main.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import os.imlive.main.data.http.ServiceFactory;
import os.imlive.main.data.http.param.AuthSaveWithdrawParam;
import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.SMSParam;
import os.imlive.main.data.http.param.WithdrawInfoParam;
import os.imlive.main.data.http.param.WithdrawRecordParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.service.AuthService;
import os.imlive.main.data.http.service.WithdrawService;
import os.imlive.main.data.model.FamilyPercentInfo;
import os.imlive.main.data.model.SMSCode;
import os.imlive.main.data.model.ScoreInfo;
import os.imlive.main.data.model.WithdrawCashInfo;
import os.imlive.main.data.model.WithdrawIncomeInfo;

import app.util.AesEncryptor;

public class WithdrawModel extends ViewModel {

    /**
     * Sends an empty BaseParam typed as String, with no request fields.
     */
    public LiveData<BaseResponse<ScoreInfo>> fetchScoreInfo() {
        return ServiceFactory.create(WithdrawService.class)
                .fetchScoreInfo(new BaseParam<String>());
    }

    public LiveData<BaseResponse<WithdrawCashInfo>> fetchWithdrawCashInfo(String k) {
        WithdrawInfoParam param = new WithdrawInfoParam(k);
        return ServiceFactory.create(WithdrawService.class)
                .fetchWithdrawCashInfo(new BaseParam<>(param));
    }

    /**
     * Uses the same WithdrawRecordParam shape as fetchWithdrawRecordList; the two methods differ
     * only in the endpoint they call.
     */
    public LiveData<BaseResponse<WithdrawIncomeInfo>> fetchWithdrawIncomeList(int current, int pageSize, String k) {
        WithdrawRecordParam param = new WithdrawRecordParam(current, pageSize, k);
        return ServiceFactory.create(WithdrawService.class)
                .fetchWithdrawIncomeList(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<WithdrawIncomeInfo>> fetchWithdrawRecordList(int current, int pageSize, String k) {
        WithdrawRecordParam param = new WithdrawRecordParam(current, pageSize, k);
        return ServiceFactory.create(WithdrawService.class)
                .fetchWithdrawRecordList(new BaseParam<>(param));
    }


    /**
     * Like fetchScoreInfo, it sends an empty String-typed envelope.
     */
    public LiveData<BaseResponse<FamilyPercentInfo>> percent() {
        return ServiceFactory.create(WithdrawService.class)
                .percent(new BaseParam<String>());
    }

    /**
     * The caller builds the identity param, and this method only wraps it.
     */
    public LiveData<BaseResponse> saveIdentityInfo(AuthSaveWithdrawParam param) {
        return ServiceFactory.create(WithdrawService.class)
                .saveIdentityInfo(new BaseParam<>(param));
    }

    /**
     * The phone number is encrypted with AesEncryptor before sending, and the image-code field is
     * always the empty string.
     */
    public LiveData<BaseResponse<SMSCode>> sms(String countryCode, String phone) {
        SMSParam param = new SMSParam(countryCode, AesEncryptor.encrypt(phone), "");
        return ServiceFactory.create(AuthService.class)
                .sms(new BaseParam<>(param));
    }
}
