/*
 * Request body asking for one moment's detail by its momentId.
 */
package os.imlive.main.ui.dynamic.entity

data class MomentDetailReq(
    val momentId: Long
)
