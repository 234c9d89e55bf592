package os.imlive.main.vm

import os.imlive.main.data.model.CallJoin

/**
 * Default no-op callback for a call-join result.
 */
object CallJoinIgnore :
    Function1<CallJoin, Unit> {
    /**
     * Ignores the result; as an object, every caller shares this one instance.
     */
    override fun invoke(it: CallJoin) {

    }
}
