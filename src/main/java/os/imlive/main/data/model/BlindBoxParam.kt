/*
 * Wraps a single gift code as a blind-box parameter object.
 */
package os.imlive.main.data.model

data class BlindBoxParam(
    val giftCode: Long,
)
