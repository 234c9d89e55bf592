package os.imlive.main.vm

import os.imlive.main.data.model.CallAccept

/**
 * Default no-op callback for a call-accept result.
 */
object CallAcceptIgnore :
    Function1<CallAccept, Unit> {
    /**
     * Ignores the result; as an object, every caller shares this one instance.
     */
    override fun invoke(it: CallAccept) {

    }
}
