package os.imlive.main.data.http.param

/**
//PropsData
 */

data class PropDateParam(
    val buffRatioInfo: PropBuffRatioInfo,
    val platformPropItemList: List<PropParam>
)
