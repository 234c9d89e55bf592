/*
 * A no-op action that accepts any nullable value and ignores it.
 */
package os.imlive.main.ui.live.widget.voice

object RelaxGameCloseVisibleAction : (Any?) -> Unit {
    override fun invoke(it: Any?) {
    }
}
