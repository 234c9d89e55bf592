/*
 * Wraps the account-verification requests: SMS codes, security checks, identity submission, and
 * face-auth configuration and results. Most methods pass personal fields such as phone numbers,
 * card names and card numbers through AesEncryptor.encrypt before putting them in the request.
 * Each method returns the service's LiveData directly and holds no state.
 */
package os.imlive.main.vm;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import os.imlive.main.data.http.ServiceFactory;
import os.imlive.main.data.http.param.AuthSafeParam;
import os.imlive.main.data.http.param.AuthSaveParam;
import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.FaceAuthConfigResp;
import os.imlive.main.data.http.param.FaceAuthReq;
import os.imlive.main.data.http.param.FaceAuthResultReq;
import os.imlive.main.data.http.param.FaceAuthResultResp;
import os.imlive.main.data.http.param.SMSCheck;
import os.imlive.main.data.http.param.SMSParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.service.AuthService;
import os.imlive.main.data.model.IdentityInfo;
import os.imlive.main.data.model.SMSCode;

import app.util.AesEncryptor;

/**
 * 描述：  鉴权model
 */
public class AuthModel extends ViewModel {


    /**
     * 获取验证码
     * @param smsType 验证码类型
     */
    public LiveData<BaseResponse<SMSCode>> smsCan(String smsType, String phoneNum,String ticket) {
        // phoneNum is sent as given here, whereas sms and smsCheck encrypt it first.
        return ServiceFactory.create(AuthService.class)
                .smsCan(new BaseParam<>(new SMSParam(smsType, phoneNum,ticket)));
    }

    /**
     * 获取验证码
     * @param smsType 验证码类型
     */
    public LiveData<BaseResponse<SMSCode>> sms(String smsType, String phoneNum,String ticket) {
        // ticket is passed through unencrypted next to the encrypted number.
        return ServiceFactory.create(AuthService.class)
                .sms(new BaseParam<>(new SMSParam(smsType, AesEncryptor.encrypt(phoneNum),ticket)));
    }

    /**
     * 校验验证码
     */
    public LiveData<BaseResponse> smsCheck(String smsType, String phoneNum, String code) {
        return ServiceFactory.create(AuthService.class)
                .smsCheck(new BaseParam<>(new SMSCheck(smsType, AesEncryptor.encrypt(phoneNum),code)));
    }

    /**
     * 校验安全项
     */
    public LiveData<BaseResponse> checkAccountSafe(int secureType) {
        return ServiceFactory.create(AuthService.class)
                .checkAccountSafe(new BaseParam<>(new AuthSafeParam(secureType)));
    }

    /**
     * 获取鉴权信息
     */
    public LiveData<BaseResponse<IdentityInfo>> fetchIdentityInfo() {
        return ServiceFactory.create(AuthService.class)
                .fetchIdentityInfo(new BaseParam<>());
    }

    /**
     * 提交鉴权
     */
    public LiveData<BaseResponse> saveIdentityInfo(AuthSaveParam authSaveParam) {
        // Encrypts the caller's object in place, so the caller sees the encrypted values
        // afterwards. Passing the same instance twice would encrypt the values twice.
        authSaveParam.setCardName(AesEncryptor.encrypt(authSaveParam.getCardName()));
        authSaveParam.setCardNum(AesEncryptor.encrypt(authSaveParam.getCardNum()));
        authSaveParam.setPhoneNum(AesEncryptor.encrypt(authSaveParam.getPhoneNum()));
        // A null or empty orderId selects the base path, and any other value appends /check.
        String url = (TextUtils.isEmpty(authSaveParam.getOrderId()) ? "" : "/check");
        return ServiceFactory.create(AuthService.class)
                .saveIdentityInfo(url,new BaseParam<>(authSaveParam));
    }

    /**
     * 实名制二要素认证
     */
    public LiveData<BaseResponse> certificationCheck(String cardName, String cardNum) {
        // Builds a fresh AuthSaveParam holding only the two encrypted fields; its other fields
        // stay at their defaults.
        AuthSaveParam param = new AuthSaveParam();
        param.setCardName(AesEncryptor.encrypt(cardName));
        param.setCardNum(AesEncryptor.encrypt(cardNum));
        return ServiceFactory.create(AuthService.class)
                .certificationCheck(new BaseParam<>(param));
    }


    /**
     * 获取认证唯一凭证
     */
    public LiveData<BaseResponse<FaceAuthConfigResp>> getFaceAuthConfig(boolean checkUserInfo,String cardName,String cardNum,String certifyId) {
         // With checkUserInfo true, the name and card number are encrypted and sent with
         // certifyId. With false, all three arguments are ignored and an empty envelope is sent.
         if(checkUserInfo){
             FaceAuthReq faceAuthReq = new FaceAuthReq(AesEncryptor.encrypt(cardName),AesEncryptor.encrypt(cardNum),certifyId);
             return ServiceFactory.create(AuthService.class)
                     .getFaceAuthConfigWithUserInfo(new BaseParam<>(faceAuthReq));
         }
        return ServiceFactory.create(AuthService.class).getFaceAuthConfig(new BaseParam<>());
    }

    public LiveData<BaseResponse<FaceAuthConfigResp>> getFaceAuthConfigWithUserInfo(String cardName,String cardNum,String certifyId) {
        // Unlike the checkUserInfo branch of getFaceAuthConfig, this method sends cardName and
        // cardNum without encrypting them.
        FaceAuthReq faceAuthReq = new FaceAuthReq(cardName,cardNum,certifyId);
        return ServiceFactory.create(AuthService.class)
                .getFaceAuthConfigWithUserInfo(new BaseParam<>(faceAuthReq));
    }

    /**
     * 认证结果保存
     */
    public LiveData<BaseResponse<FaceAuthResultResp>> saveFaceAuthResult(String certifyId, String resultCode) {
        // certifyId and resultCode are forwarded unchanged.
        FaceAuthResultReq faceAuthResultReq = new FaceAuthResultReq(certifyId,resultCode);
        return ServiceFactory.create(AuthService.class)
                .saveFaceAuthResult(new BaseParam<>(faceAuthResultReq));
    }
}
