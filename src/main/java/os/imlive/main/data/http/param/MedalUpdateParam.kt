/*
 * Wraps a list of label box ids, which may be empty, in one value.
 */
package os.imlive.main.data.http.param

data class MedalUpdateParam(
    val labelBoxIds: List<Int>,
)
