/*
 * Wraps a single card id in a one-field data class.
 */
package os.imlive.main.data.http.param

data class DecorateUpdateParam(
    val cardId: Long
)
