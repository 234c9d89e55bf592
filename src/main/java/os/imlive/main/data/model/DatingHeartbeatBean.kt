/*
 * Holds the left and right head image URLs, Java serializable.
 */
package os.imlive.main.data.model

import java.io.Serializable

data class DatingHeartbeatBean(
    var leftHeadUrl:String,
    var rightHeadUrl:String,
):Serializable
