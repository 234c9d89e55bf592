/*
 * Holds two nullable tag lists and maxTagAmount, the only field with no default.
 */
package os.imlive.main.data.model

data class UserTagConfig(
    var classifyInfos: List<ClassifyInfo>?,
    val maxTagAmount: Int,
    var myTagMetaInfos: List<UserTag>?
)
