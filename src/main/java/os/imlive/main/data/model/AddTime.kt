package os.imlive.main.data.model

/**
 *     value: {"tips":"当前主播计时时长即将超时1分钟，请重新加时","remainSecond":60,"minute":5,"price":500}

 */
data class AddTime(var tips: String = "", var remainSecond: Int = 0, var minute: Int = 0, var price: Long = 0L)
