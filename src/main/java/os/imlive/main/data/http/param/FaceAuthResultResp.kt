/*
 * Holds verification result fields; every value, including similarity and liveRate, is kept as a
 * string rather than a number.
 */
package os.imlive.main.data.http.param

data class FaceAuthResultResp(
    val appId: String,
    val bizSeqNo: String,
    val liveRate: String,
    val occurredTime: String,
    val orderNo: String,
    val sdkVersion: String,
    val similarity: String,
    val trtcFlag: String
)
