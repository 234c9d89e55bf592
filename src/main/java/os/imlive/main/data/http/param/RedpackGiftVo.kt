package os.imlive.main.data.http.param

/** A gift that fills a hot red packet: its icon and name. */
data class RedpackGiftVo(
    val iconUrl: String? = null,
    val name: String? = null
)
