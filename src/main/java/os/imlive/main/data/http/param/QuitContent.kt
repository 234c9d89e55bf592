package os.imlive.main.data.http.param

/**
//快捷短语
 */

data class QuitContent(
    val expressions: List<ExpressionNew>?,
    val phrase: List<String>?
)
