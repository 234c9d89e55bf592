package os.imlive.main.vm

import os.imlive.main.data.model.CallQueue

/**
 * Default no-op callback for a call-queue list.
 */
object CallQueueIgnore :
    Function1<List<CallQueue>, Unit> {
    /**
     * Ignores the list, empty or not; one shared instance serves all callers.
     */
    override fun invoke(it: List<CallQueue>) {

    }
}
