package os.imlive.main.data.http.param

/**
//PropBuffRatioInfo
 */

data class PropBuffRatioInfo(
    val buffRatio: Double = 0.0,
    val expireTime: Long = 0L
)
