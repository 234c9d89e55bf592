/*
 * Holds the values a face-verification session needs and converts them into the verification SDK's
 * input object, with the mode fixed to GRADE.
 */
package os.imlive.main.data.http.param

import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus

data class FaceAuthConfigResp(
    val agreementNo: String,
    val faceId: String,
    val keyLicence: String,
    val openApiAppVersion: String,
    val openApiAppId: String,
    val openApiNonce: String,
    val openApiSign: String,
    val openApiUserId: String
) {
    fun toInputData(): WbCloudFaceVerifySdk.InputData {
        // Arguments here are positional, so their order (faceId before agreementNo, appVersion
        // before nonce, keyLicence last) differs from the field order and must not be rearranged.
        return WbCloudFaceVerifySdk.InputData(
            faceId,
            agreementNo,
            openApiAppId,
            openApiAppVersion,
            openApiNonce,
            openApiUserId,
            openApiSign,
            FaceVerifyStatus.Mode.GRADE,
            keyLicence
        )
    }
}
