package os.imlive.main.vm

import os.imlive.main.data.model.CallAccept

/**
 * Forwards a call-info result to [resp].
 */
class CallInfoHandler(
    val resp: (CallAccept?) -> Unit
) : Function1<CallAccept?, Unit> {
    /**
     * Null is forwarded unchanged, so resp itself must handle the null case.
     */
    override fun invoke(accept: CallAccept?) {
        resp(accept)
    }
}
