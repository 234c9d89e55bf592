/*
 * Wraps one on/off switch state, serializable through Java serialization.
 */
package os.imlive.main.data.model

import java.io.Serializable

data class DatingAssistanceResp (
    var switchState:Boolean
):Serializable
