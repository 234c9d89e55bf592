/*
 * Pairs a nullable title, which must be passed, with a description defaulting to empty.
 */
package os.imlive.main.data.model

data class ListItem(
    var title: String?,
    var desp: String? = ""
)
