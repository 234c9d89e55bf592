/*
 * Mutable holder whose defaults allow building it with no arguments.
 */
package os.imlive.main.data.model

data class AddTimePrepare(var buttonTips: String = "", var minute: Int = 0, var popupTips: String = "", var price: Long = 0L)
