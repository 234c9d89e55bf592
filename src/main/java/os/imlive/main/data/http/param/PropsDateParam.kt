package os.imlive.main.data.http.param

/**
//头饰
 */

data class PropsDateParam(val obtainList: List<Obtain>, val unObtainList: List<Obtain>)
