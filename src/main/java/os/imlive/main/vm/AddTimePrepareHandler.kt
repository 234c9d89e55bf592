package os.imlive.main.vm

import os.imlive.main.data.model.AddTimePrepare

/**
 * Forwards an add-time-prepare result to [resp].
 */
class AddTimePrepareHandler(
    val resp: (AddTimePrepare) -> Unit
) : Function1<AddTimePrepare, Unit> {
    /**
     * Calls resp directly on the caller's thread and with the same value.
     */
    override fun invoke(it: AddTimePrepare) {
        resp(it)
    }
}
