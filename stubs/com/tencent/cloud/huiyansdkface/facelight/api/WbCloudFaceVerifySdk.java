// Stand-in for the Tencent Cloud face verification SDK (com.tencent.cloud.huiyansdkface, camera + service) class
// WbCloudFaceVerifySdk. Without a camera no face can be checked: initSdk accepts complete input data (and refuses
// incomplete data, as the SDK does), then every verification ends unverified, on the main thread.
package com.tencent.cloud.huiyansdkface.facelight.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;

import java.io.Serializable;

public class WbCloudFaceVerifySdk {
    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();

    private final Handler main = new Handler(Looper.getMainLooper());
    private InputData inputData;

    public static class InputData implements Serializable {
        public final String faceId;
        public final String agreementNo;
        public final String openApiAppId;
        public final String openApiAppVersion;
        public final String openApiNonce;
        public final String openApiUserId;
        public final String openApiSign;
        public final FaceVerifyStatus.Mode verifyMode;
        public final String keyLicence;

        public InputData(String faceId, String agreementNo, String openApiAppId, String openApiAppVersion,
                         String openApiNonce, String openApiUserId, String openApiSign,
                         FaceVerifyStatus.Mode verifyMode, String keyLicence) {
            this.faceId = faceId;
            this.agreementNo = agreementNo;
            this.openApiAppId = openApiAppId;
            this.openApiAppVersion = openApiAppVersion;
            this.openApiNonce = openApiNonce;
            this.openApiUserId = openApiUserId;
            this.openApiSign = openApiSign;
            this.verifyMode = verifyMode;
            this.keyLicence = keyLicence;
        }

        boolean isComplete() {
            return notEmpty(faceId) && notEmpty(agreementNo) && notEmpty(openApiAppId) && notEmpty(openApiAppVersion)
                    && notEmpty(openApiNonce) && notEmpty(openApiUserId) && notEmpty(openApiSign)
                    && verifyMode != null && notEmpty(keyLicence);
        }

        private static boolean notEmpty(String s) {
            return s != null && !s.isEmpty();
        }
    }

    private WbCloudFaceVerifySdk() {
    }

    public static WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }

    public void initSdk(Context context, Bundle data, WbCloudFaceVerifyLoginListener listener) {
        Serializable input = data == null ? null : data.getSerializable("inputData");
        if (!(input instanceof InputData) || !((InputData) input).isComplete()) {
            main.post(() -> listener.onLoginFailed(new WbFaceError(WbFaceError.WBFaceErrorDomainParams,
                    "11000", "传入参数有误", "inputData is missing or incomplete")));
            return;
        }
        inputData = (InputData) input;
        main.post(listener::onLoginSuccess);
    }

    /**
     * The context is ignored in this stub, while the Tencent SDK uses it to open its own camera
     * screen; here no screen opens and only the posted result arrives.
     */
    public void startWbFaceVerifySdk(Context context, WbCloudFaceVerifyResultListener listener) {
        if (inputData == null) return;
        main.post(() -> listener.onFinish(new WbFaceVerifyResult(false, null, null,
                new WbFaceError(WbFaceError.WBFaceErrorDomainNativeProcess, "41000", "无法打开相机", "no camera"))));
    }

    public void release() {
        inputData = null;
    }
}
