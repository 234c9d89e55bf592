package os.imlive.main.vm

import os.imlive.main.data.model.CallPrepare

/**
 * Forwards a call-prepare result to [resp].
 */
class CallPrepareHandler(
    val resp: (CallPrepare) -> Unit
) : Function1<CallPrepare, Unit> {
    /**
     * Calls resp directly on the caller's thread and with the same value.
     */
    override fun invoke(it: CallPrepare) {
        resp(it)
    }
}
