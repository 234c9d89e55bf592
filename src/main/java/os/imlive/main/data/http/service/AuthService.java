/*
 * Declares the account-safety, SMS-code, identity-document and face-check POST endpoints, each
 * returning LiveData of a BaseResponse for the caller to observe. saveIdentityInfo splices its
 * check string straight after "/auth" with no separator, so a value of "X" posts to
 * "/authX/saveAuthInfos"; by default Retrofit percent-encodes a slash inside that value. Methods
 * declared with the raw BaseResponse give callers no typed payload.
 */
package os.imlive.main.data.http.service;

import androidx.lifecycle.LiveData;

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
import os.imlive.main.data.model.IdentityInfo;
import os.imlive.main.data.model.SMSCode;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AuthService {

    /**
     * Raw BaseResponse: callers learn only the outcome of the safety check, with no typed data.
     */
    @POST("/a/check/user/account/safe")
    LiveData<BaseResponse> checkAccountSafe(@Body BaseParam<AuthSafeParam> param);

    //认证获取发送证书获取短信
    @POST("/auth/sendVerificationCode")
    LiveData<BaseResponse<SMSCode>> sms(@Body BaseParam<SMSParam> p);

    //非认证获取发送证书获取短信
    @POST("/ptl/sms")
    LiveData<BaseResponse<SMSCode>> smsCan(@Body BaseParam<SMSParam> p);

    //非认证获取发送证书内容验证
    @POST("/ptl/sms/check")
    LiveData<BaseResponse> smsCheck(@Body BaseParam<SMSCheck> p);

    //保存身份证明（新增和修改）
    @POST("/auth{check}/saveAuthInfos")
    LiveData<BaseResponse> saveIdentityInfo(@Path("check") String check, @Body BaseParam<AuthSaveParam> param);

    //获取身份证明数据
    @POST("/auth/getAuthInfos")
    LiveData<BaseResponse<IdentityInfo>> fetchIdentityInfo(@Body BaseParam param);

    //人脸识别厂商配置
    @POST("/auth/faceAuth/config/get")
    LiveData<BaseResponse<FaceAuthConfigResp>> getFaceAuthConfig(@Body BaseParam param);

    //人脸识别结果
    @POST("/auth/faceAuth/result/get")
    LiveData<BaseResponse<FaceAuthResultResp>> saveFaceAuthResult(@Body BaseParam<FaceAuthResultReq> p);

    /**
     * Sends the same AuthSaveParam payload that saveIdentityInfo stores, but to a separate check
     * path, and likewise returns an untyped response.
     */
    @POST("/a/check/user/certification")
    LiveData<BaseResponse> certificationCheck(@Body BaseParam<AuthSaveParam> p);

    //人脸识别厂商配置 传身份信息
    @POST("/auth/faceAuth/config/withUserInfo/get")
    LiveData<BaseResponse<FaceAuthConfigResp>> getFaceAuthConfigWithUserInfo(@Body BaseParam<FaceAuthReq> p);
}
