/*
 * On selection, looks up the trigger gift at that index in the dialog's processInfo and opens the
 * send-gift dialog for it.
 */
package os.imlive.main.ui.live.dialog

import androidx.fragment.app.FragmentActivity

import os.imlive.main.kt.showSendGiftDialog

class RedPacketGiftSelectListener(
    private val redPacketDialog: RedPacketDialog,
    private val fragmentActivityIt: FragmentActivity
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        redPacketDialog.let { dialog ->
            val triggerGift = dialog.processInfo?.triggerGift
            val it = triggerGift?.get(it)
            // A columnType of 0 is passed as -1, and any other value such as 3 is passed
            // unchanged. With no gift, gid is 0 and columnType is 0.
            fragmentActivityIt.showSendGiftDialog(
                it?.gid ?: 0L,
                if ((it?.columnType == 0)) -1 else (it?.columnType ?: 0))
        }
    }
}
