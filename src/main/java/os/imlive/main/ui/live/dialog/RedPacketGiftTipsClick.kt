/*
 * On click, opens a gift dialog listing the red packet's trigger gifts, then hides the red packet
 * dialog. Nothing happens when fragmentActivity is null.
 */
package os.imlive.main.ui.live.dialog

import android.view.View

class RedPacketGiftTipsClick(private val redPacketDialog: RedPacketDialog) : (View) -> Unit {
    override fun invoke(value: View) {
        redPacketDialog.fragmentActivity?.also { fragmentActivityIt ->
            RedPacketGiftDialog(0,
                true,
                fragmentActivityIt,
                redPacketDialog.processInfo?.triggerGift,
                RedPacketGiftSelectListener(redPacketDialog, fragmentActivityIt)).show()
            redPacketDialog.hide()
        }
    }
}
