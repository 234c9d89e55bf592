package os.imlive.main.vm

import os.imlive.main.data.model.CallJoin

/**
 * Forwards a call-join result to [resp].
 */
class CallJoinHandler(
    val resp: (CallJoin) -> Unit
) : Function1<CallJoin, Unit> {
    /**
     * Calls resp directly on the caller's thread and with the same value.
     */
    override fun invoke(it: CallJoin) {
        resp(it)
    }
}
