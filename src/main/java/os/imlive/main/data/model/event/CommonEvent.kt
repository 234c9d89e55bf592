/*
 * Generic event: an EventType tag with an optional payload that defaults to null.
 */
package os.imlive.main.data.model.event

data class CommonEvent<T>(
    val type: EventType,
    val data: T? = null
)
