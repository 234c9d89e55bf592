package os.imlive.main.data.im.payload.live

import java.io.Serializable

/**
 * extData is a raw String here, not a JsonObject.
 */
data class ActivityNormalNoticeBase(
    var extType: String,
    var actId: Int,
    var period: Int,
    var type: Int,
    var title: String,
    var extData: String
) : Serializable
