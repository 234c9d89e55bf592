/*
 * Holds one page of moments with its last id and page size; the moment list may be null.
 */
package os.imlive.main.ui.dynamic.entity

data class MomentResp(
    val lastId: Long,
    val moments: List<Moment>?,
    val pageSize: Int
)
