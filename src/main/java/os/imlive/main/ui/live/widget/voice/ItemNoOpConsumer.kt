/*
 * Consumer that accepts any value and does nothing with it.
 */
package os.imlive.main.ui.live.widget.voice

object ItemNoOpConsumer : (Any) -> Unit {
    override fun invoke(p1: Any) {
        // ignore
    }
}
