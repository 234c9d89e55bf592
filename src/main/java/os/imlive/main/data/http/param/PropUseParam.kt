package os.imlive.main.data.http.param

/**
//使用道具
 */

data class PropUseParam(val propId: Long, val amount: Int, val unModuleId: Long,
val moduleType: String)
