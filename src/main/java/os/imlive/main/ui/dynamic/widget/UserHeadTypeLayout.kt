/*
 * Layout chooser that returns its one layout id for every item and position.
 */
package os.imlive.main.ui.dynamic.widget

class UserHeadTypeLayout(
    private val layout: Int
) : (Any, Int) -> Int {
    override fun invoke(item: Any, position: Int): Int {
        return layout
    }
}
