/*
 * Single function object that accepts a string and discards it.
 */
package os.imlive.main.ui.live.widget

object FetchAnchorFollowStateIgnorer : (String) -> Unit {

    override fun invoke(it: String) {
    }
}
