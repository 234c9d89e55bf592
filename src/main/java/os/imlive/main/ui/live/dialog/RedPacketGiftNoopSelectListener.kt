/*
 * Selection callback that ignores the chosen index and does nothing.
 */
package os.imlive.main.ui.live.dialog

object RedPacketGiftNoopSelectListener : (Int) -> Unit {
    override fun invoke(index: Int) {
        //noop
    }
}
