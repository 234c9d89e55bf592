/*
 * Holds one page of notices with its last id and page size; the notice list may be null.
 */
package os.imlive.main.ui.dynamic.entity

data class NoticeResp(
    val lastId: Long,
    val notices: List<Notice>?,
    val pageSize: Int
)
