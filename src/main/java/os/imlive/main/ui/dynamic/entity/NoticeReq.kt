/*
 * Holds the request for one page of notices: last id and page size, 20 by default.
 */
package os.imlive.main.ui.dynamic.entity

data class NoticeReq(
    val lastId: Long,
    val pageSize: Int = 20,
)
