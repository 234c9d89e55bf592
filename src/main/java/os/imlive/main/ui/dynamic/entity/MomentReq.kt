/*
 * Holds the request for one page of moments: last id, page size (20 by default), optional target
 * and content type, and a follow flag.
 */
package os.imlive.main.ui.dynamic.entity

data class MomentReq(
    val lastId: Long,
    val pageSize: Int = 20,
    val targetUuid: Long?,
    val contentType: Int?,
    val follow: Boolean = false
)
