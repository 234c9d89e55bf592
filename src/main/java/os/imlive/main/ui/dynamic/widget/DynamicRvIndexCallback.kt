/*
 * Accepts a view id and does nothing with it, filling a (Int) -> Unit slot.
 */
package os.imlive.main.ui.dynamic.widget

object DynamicRvIndexCallback : (Int) -> Unit {
    override fun invoke(viewId: Int) {
        // ignore
    }
}
