/*
 * Single function object that takes a string and does nothing with it.
 */
package os.imlive.main.ui.live.widget

object LayoutPkStateIgnorer : (String) -> Unit {

    override fun invoke(it: String) {
    }
}
