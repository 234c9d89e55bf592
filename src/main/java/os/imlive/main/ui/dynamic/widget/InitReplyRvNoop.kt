/*
 * Singleton callback that does nothing, for places that require a () -> Unit.
 */
package os.imlive.main.ui.dynamic.widget

object InitReplyRvNoop : () -> Unit {
    override fun invoke() = Unit
}
