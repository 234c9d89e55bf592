package os.imlive.main.data.http.param

/**
//已經獲取的或者未獲取的
 */

data class Obtain(
    val effective: Int,
    val expireTime: Long,
    val headwearId: Long,
    val id: Long,
    val linkUrl: String,
    val price: Int,
    val remark: String,
    var status: Int,
    val type: Int,
    val url: String,
    val wearName: String,
    var isClick : Boolean = false
)
