/*
 * Pairs a nullable title, empty by default, with a Long id defaulting to zero.
 */
package os.imlive.main.data.model

data class UserTitle(
    var title: String? = "",
    var id: Long = 0
)
