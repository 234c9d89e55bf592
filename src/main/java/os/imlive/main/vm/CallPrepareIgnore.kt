package os.imlive.main.vm

import os.imlive.main.data.model.CallPrepare

/**
 * Default no-op callback for a call-prepare result.
 */
object CallPrepareIgnore :
    Function1<CallPrepare, Unit> {
    /**
     * Ignores the result; as an object, every caller shares this one instance.
     */
    override fun invoke(it: CallPrepare) {

    }
}
