/*
 * Carries a like or unlike flag for one moment, identified by momentId.
 */
package os.imlive.main.ui.dynamic.entity

data class LikeMoment(
    val like: Boolean,
    val momentId: Long
)
