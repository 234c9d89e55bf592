/*
 * One key and value string pair tagged with an integer type, with no defaults.
 */
package os.imlive.main.data.im.payload

data class PagAnimationParam(
    var key: String?,
    var value: String?,
    var type: Int
)
