package os.imlive.main.vm

import os.imlive.main.data.model.AddTime

/**
 * Forwards an add-time result to [resp].
 */
class AddTimeHandler(
    val resp: (AddTime) -> Unit
) : Function1<AddTime, Unit> {
    /**
     * Calls resp directly on the caller's thread and with the same AddTime.
     */
    override fun invoke(it: AddTime) {
        resp(it)
    }
}
