package os.imlive.main.vm

import os.imlive.main.data.model.CallAccept

/**
 * Default no-op callback for a call-info result.
 */
object CallInfoIgnore :
    Function1<CallAccept?, Unit> {
    /**
     * Accepts a null CallAccept too, as the parameter type allows it.
     */
    override fun invoke(accept: CallAccept?) {

    }
}
