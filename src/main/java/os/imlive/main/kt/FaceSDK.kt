/*
 * Runs a cloud face-verification flow on top of WbCloudFaceVerifySdk and reduces each outcome to a
 * success flag and a message. startFaceVerify first asks AuthModel for a configuration, converts
 * it to the SDK's InputData and passes it to openCloudFaceService, which logs into the SDK with a
 * settings Bundle and, on login success, starts verification. The top-level isFaceVerifyInService
 * flag is shared state: it is set just before initSdk and cleared only in the verification
 * callback or in onLoginFailed. When no user info is supplied, a successful verification is also
 * reported through saveFaceAuthResult before the caller hears of success.
 */
package os.imlive.main.kt

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError
import os.imlive.main.data.http.param.FaceAuthConfigResp
import os.imlive.main.data.http.response.ResponseCode
import os.imlive.main.mvvm.app.ext.dismissLoadingExt
import os.imlive.main.mvvm.app.ext.showLoadingExt
import os.imlive.main.vm.AuthModel
import app.util.LogUtil

@JvmField
val TAG = "FaceSDK"

@JvmField
var isFaceVerifyInService = false

/**
 * 打开刷脸SDK
 *
 * @param inputData 融合SDK初始化接口函数中登录参数中的inputData参数（该数据由后台接口提供）
 * @param isAbroad 是否为境外用户，海外用户需要传入 true，境内用户传入 false，默认值为true
 * @param videoUpload 是否上传视频，默认值为false
 * @param playVoice 是否开启播放语音，默认值为false
 * @param onResult 刷脸结果回调
 */
fun AppCompatActivity.openCloudFaceService(
    inputData: WbCloudFaceVerifySdk.InputData,
    flag: Boolean = true,
    enabledFlag: Boolean = true,
    videoUpload: Boolean = false,
    playVoice: Boolean = false,
    isAbroad: Boolean = true,
    onResult: (Boolean, String) -> Unit,
) {
    // Only one verification runs at a time. A second call while the flag is set returns at once
    // and reports a failure through onResult.
    if (isFaceVerifyInService) {
        onResult(false, "刷脸服务进行中")
        return
    }

    LogUtil.logInfoTagged(TAG, "openCloudFaceService")
    //刷脸页面初始化设置项
    val bundle = Bundle().apply {
        putSerializable("inputData", inputData)
        putString("WBFaceVerifyLanguage", "WBFaceVerifyLanguage_zh_cn")
        putBoolean("isAbroad", isAbroad)
        putBoolean("videoUpload", videoUpload)
        putBoolean("playVoice", playVoice)
        putString("customerTipsInLive", "扫描人脸后与您的身份证进行对比")
        putString("customerTipsInUpload", "已提交审核，请等待结果")
        putInt("uiType", 1)
        putString("compareType", "idCard")
        putBoolean("isEnableLog", false)
    }
    LogUtil.logInfoTagged(TAG, "WbCloudFaceVerifySdk initSdk")
    // Set only after the Bundle is built and just before initSdk; from here on, either the
    // verification callback in onLoginSuccess or onLoginFailed must clear it, or later calls are
    // refused.
    isFaceVerifyInService = true
    // This loading indicator covers the SDK login step; onLoginSuccess and onLoginFailed each
    // dismiss it before going on.
    showLoadingExt("")
    WbCloudFaceVerifySdk.getInstance().initSdk(this, bundle, object : WbCloudFaceVerifyLoginListener {
        override fun onLoginSuccess() {
            LogUtil.logInfoWithTag(TAG, "onLoginSuccess")
            dismissLoadingExt()
            // The outer activity is passed as this@openCloudFaceService because inside the
            // anonymous listener object a plain this would be the listener.
            WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(this@openCloudFaceService) { result ->
                isFaceVerifyInService = false
                // The flag is cleared above before any branching, so a null result, a failed
                // result and a success each free the service, and release() at the end runs for
                // every branch.
                if (result != null) {
                    if (result.isSuccess) {
                        LogUtil.logInfoTagged(
                            TAG,
                            "刷脸成功! liveRate=" + result.liveRate + "; similarity=" + result.similarity
                        )
                        onResult(true, "刷脸成功")
                    } else {
                        val error = result.error
                        if (error != null) {
                            LogUtil.logInfoTagged(
                                TAG,
                                "刷脸失败！domain=" + error.domain + " ;code= " + error.code + " ;desc=" + error.desc + ";reason=" + error.reason
                            )
                            // A comparison-server failure additionally logs the live and
                            // similarity scores; the caller still receives the same failure
                            // message as for any other error domain.
                            if (error.domain == "WBFaceErrorDomainCompareServer") {
                                LogUtil.logInfoTagged(
                                    TAG,
                                    "对比失败，liveRate=" + result.liveRate + "; similarity=" + result.similarity
                                )
                            }
                            onResult(false, "人脸认证失败，请确认绑定身份证信息本人操作")
                        } else {
                            //此时sdk返回error为空
                            LogUtil.logErrorWithTag(TAG, "sdk返回error为空！")
                            onResult(false, "sdk返回error为空")
                        }
                    }
                } else {
                    LogUtil.logErrorWithTag(TAG, "sdk返回结果为空！")
                    onResult(false, "sdk返回结果为空")
                }
                //释放sdk内存
                WbCloudFaceVerifySdk.getInstance().release()
            }
        }

        // A login failure ends the run here: the flag is cleared and the loading dismissed before
        // the error is examined, and verification is never started.
        override fun onLoginFailed(e: WbFaceError?) {
            LogUtil.logInfoWithTag(TAG, "onLoginFailed!")
            isFaceVerifyInService = false
            dismissLoadingExt()
            //登录失败，请根据提示信息排查问题
            if (e != null) {
                LogUtil.logInfoTagged(
                    TAG,
                    "登录失败！domain=" + e.domain + " ;code= " + e.code + " ;desc=" + e.desc + ";reason=" + e.reason
                )
                // Only the parameter-error domain gets its own toast and message; every other
                // domain falls to the generic login-failure toast and message.
                if (e.domain == "WBFaceErrorDomainParams") {
                    //参数错误
                    toast("刷脸sdk传入参数有误！")
                    onResult(false, "传入参数有误")
                } else {
                    //其他错误
                    toast("登录刷脸sdk失败！")
                    onResult(false, "登录刷脸sdk失败")
                }
            } else {
                //此时sdk返回error为空
                LogUtil.logErrorWithTag(TAG, "sdk返回error为空！")
                onResult(false, "sdk返回error为空")
            }
        }
    })
}

/**
 * 开始人脸认证校验
 *
 * @param hasUserInfo 是否使用用户信息 true：使用用户信息 false：不使用用户信息
 */
fun AppCompatActivity.startFaceVerify(
    hasUserInfo: Boolean,
    cardNum: String = "",
    cardName: String = "",
    sceneType: String = "",
    onResult: (
        isSuccess: Boolean,
        msg: String,
        code: ResponseCode?,
        resp: FaceAuthConfigResp?,
    ) -> Unit = { isSuccess, msg, _, _ ->
        if (isSuccess) {
            toast("已通过实名核验")
        } else {
            toast("未通过实名核验")
        }
        LogUtil.logInfoTagged(TAG, "startFaceVerify onResult : {\"isSuccess\":$isSuccess, \"msg\":$msg}")
    },
) {
    // The by viewModels() delegate creates AuthModel lazily and scopes it to this activity, so
    // repeated calls on the same activity share one instance.
    val authModel: AuthModel by viewModels()
    // This indicator covers the config request; the F_UN_NEED and failure branches dismiss it
    // themselves, while on S_OK openCloudFaceService shows and dismisses its own.
    showLoadingExt("")
    authModel.getFaceAuthConfig(hasUserInfo, cardNum, cardName, sceneType)
        .observe(this) {
            // Three outcomes: S_OK goes on to face verification with the returned config;
            // F_UN_NEED is reported as success with a null resp and no verification at all; any
            // other code is a failure carrying the server's msg and code.
            if (it.code == ResponseCode.S_OK) {
                // The cast requires data to be a FaceAuthConfigResp whenever the code is S_OK; any
                // other type would throw ClassCastException inside the observer.
                val data = it.data as FaceAuthConfigResp
                openCloudFaceService(data.toInputData()) { isSuccess, msg ->
                    if (isSuccess) {
                        if (hasUserInfo) { // 已知用户信息认证通过
                            // With user info supplied, nothing is uploaded; the success callback
                            // carries the config response's msg and code rather than the SDK
                            // message.
                            onResult(true, it.msg, it.code, data)
                        } else {
                            // 上报刷脸结果
                            authModel.saveFaceAuthResult(data.openApiNonce, data.agreementNo)
                                .observe(this) { nt ->
                                    dismissLoadingExt()
                                    // The result was saved with the nonce and agreement number of
                                    // the same config response; only if that save succeeds does
                                    // the caller see success, and then with data as resp.
                                    if (nt.succeed()) {
                                        onResult(true, nt.msg, nt.code, data)
                                    } else {
                                        dismissLoadingExt()
                                        onResult(false, nt.msg, nt.code, null)
                                    }
                                }
                        }
                    } else {
                        dismissLoadingExt()
                        // A verification failure passes the SDK-side message through with a null
                        // code and resp, since no server response belongs to it.
                        onResult(false, msg, null, null)
                    }
                }
            } else if (it.code == ResponseCode.F_UN_NEED) {
                dismissLoadingExt()
                onResult(true, it.msg, it.code, null)
            } else {
                dismissLoadingExt()
                onResult(false, it.msg, it.code, null)
            }
        }
}

// The call form with the activity as the first argument.
@JvmName("startFaceVerifyOf")
fun startFaceVerify(
    activity: AppCompatActivity,
    hasUserInfo: Boolean,
    cardNum: String = "",
    cardName: String = "",
    sceneType: String = "",
    onResult: (isSuccess: Boolean, msg: String, code: ResponseCode?, resp: FaceAuthConfigResp?) -> Unit
) = activity.startFaceVerify(hasUserInfo, cardNum, cardName, sceneType, onResult)
