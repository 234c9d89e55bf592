package os.imlive.main.vm

import os.imlive.main.data.model.CallQueue

/**
 * Forwards a call-queue list to [resp].
 */
class CallQueueHandler(
    val resp: (List<CallQueue>) -> Unit
) : Function1<List<CallQueue>, Unit> {
    /**
     * Forwards the list as given; an empty list is passed on, not skipped.
     */
    override fun invoke(it: List<CallQueue>) {
        resp(it)
    }
}
