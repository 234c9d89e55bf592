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

import z.a0.a;
import z.a0.m_2;
import z.a0.q_2;

/**
 * The saveIdentityInfo path holds a {check} placeholder whose name must match the "check" on its
 * first argument; renaming one side alone breaks the path.
 */
public interface AuthService {

    /**
     * Returns a bare BaseResponse with no payload type, so only the response's own fields carry
     * the outcome.
     */
    @m_2("/a/check/user/account/safe")
    LiveData<BaseResponse> checkAccountSafe(@a BaseParam<AuthSafeParam> param);

    //认证获取发送证书获取短信
    @m_2("/auth/sendVerificationCode")
    LiveData<BaseResponse<SMSCode>> sms(@a BaseParam<SMSParam> p);

    //非认证获取发送证书获取短信
    @m_2("/ptl/sms")
    LiveData<BaseResponse<SMSCode>> smsCan(@a BaseParam<SMSParam> p);

    //非认证获取发送证书内容验证
    @m_2("/ptl/sms/check")
    LiveData<BaseResponse> smsCheck(@a BaseParam<SMSCheck> p);

    //保存身份证明（新增和修改）
    @m_2("/auth{check}/saveAuthInfos")
    LiveData<BaseResponse> saveIdentityInfo(@q_2("check") String check, @a BaseParam<AuthSaveParam> param);

    //获取身份证明数据
    @m_2("/auth/getAuthInfos")
    LiveData<BaseResponse<IdentityInfo>> fetchIdentityInfo(@a BaseParam param);

    //人脸识别厂商配置
    @m_2("/auth/faceAuth/config/get")
    LiveData<BaseResponse<FaceAuthConfigResp>> getFaceAuthConfig(@a BaseParam param);

    //人脸识别结果
    @m_2("/auth/faceAuth/result/get")
    LiveData<BaseResponse<FaceAuthResultResp>> saveFaceAuthResult(@a BaseParam<FaceAuthResultReq> p);

    /**
     * Takes the same AuthSaveParam as saveIdentityInfo, so a change to that class reaches both
     * requests.
     */
    @m_2("/a/check/user/certification")
    LiveData<BaseResponse> certificationCheck(@a BaseParam<AuthSaveParam> p);

    //人脸识别厂商配置 传身份信息
    @m_2("/auth/faceAuth/config/withUserInfo/get")
    LiveData<BaseResponse<FaceAuthConfigResp>> getFaceAuthConfigWithUserInfo(@a BaseParam<FaceAuthReq> p);
}
