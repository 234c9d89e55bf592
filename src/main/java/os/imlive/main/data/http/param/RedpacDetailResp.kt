package os.imlive.main.data.http.param

/** The red packet of a room: one still filling up, or one triggered. */
data class RedpacDetailResp(
    val processInfo: RedpackProcessDetailResp? = null,
    val redpackInfoVo: RedpackInfoVo? = null
)
