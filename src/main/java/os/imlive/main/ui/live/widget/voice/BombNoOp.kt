/*
 * Callback with no arguments and no result that does nothing.
 */
package os.imlive.main.ui.live.widget.voice

object BombNoOp : () -> Unit {
    override fun invoke() {
        // ignore
    }
}
