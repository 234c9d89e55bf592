package os.imlive.main.vm

import os.imlive.main.data.model.CallRecord

/**
 * Default no-op callback for a call-record list.
 */
object CallRecordIgnore :
    Function1<List<CallRecord>, Unit> {
    /**
     * Ignores the list, empty or not; one shared instance serves all callers.
     */
    override fun invoke(it: List<CallRecord>) {

    }
}
