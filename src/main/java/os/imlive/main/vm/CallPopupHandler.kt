package os.imlive.main.vm

import os.imlive.main.data.model.CallAccept

/**
 * Forwards a call-popup result to [resp].
 */
class CallPopupHandler(
    val resp: (CallAccept) -> Unit
) : Function1<CallAccept, Unit> {
    /**
     * Calls resp directly on the caller's thread and with the same value.
     */
    override fun invoke(it: CallAccept) {
        resp(it)
    }
}
