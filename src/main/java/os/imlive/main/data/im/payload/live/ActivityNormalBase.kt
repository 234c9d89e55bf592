/*
 * A serializable activity reference with id, period, type and optional Gson JSON extra data.
 */
package os.imlive.main.data.im.payload.live

import com.google.gson.JsonObject
import java.io.Serializable

data class ActivityNormalBase(
    var actId: Int,
    var period: Int,
    var type: Int,
    var extData: JsonObject? = null
) : Serializable
