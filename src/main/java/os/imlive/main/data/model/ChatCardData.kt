/*
 * Wrapper holding a single nullable ChatCardInfo, so callers must handle its absence.
 */
package os.imlive.main.data.model

data class ChatCardData(
    val cardInfo: ChatCardInfo?
)
