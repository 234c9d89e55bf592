/*
 * Holds a control type with current and expiry time values.
 */
package os.imlive.main.data.model

data class MobileControl(
        var currentTime: Long = 0L,
        var expireTime: Long = 0,
        var type: String? = ""
)
