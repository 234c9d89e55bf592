/*
 * Pairs a uid with a follow flag, defaulting to 0 and false.
 */
package os.imlive.main.data.model

data class UnionAnchorFollowBean(
    val uid: Long = 0,
    val follow: Boolean = false,
)
