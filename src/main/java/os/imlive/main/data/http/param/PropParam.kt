package os.imlive.main.data.http.param

/**
//Prop
 */

data class PropParam(
    val buffRatio: Double = 0.0,
    val day: Int = 0,
    val expireTime: Long = 0L,
    var propCount: Int = 0,
    val propDesc: String = "",
    val propIcon: String = "",
    val propId: Long = 0L,
    val propName: String = "",
    val propType: String = "",
    val score: Long = 0L,
    val vipLevel: Int = 0,
    //点击标记
    var isClick : Boolean = false
)
