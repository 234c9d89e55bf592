package os.imlive.main.data.http.param

/**
 * 资料修改Param参数实体类
 */
data class TagUpdateParam(
    var tagMetaIds: MutableList<Long>
)
