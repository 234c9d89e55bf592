package os.imlive.main.vm

import os.imlive.main.data.model.AddTimePrepare

/**
 * Default no-op callback for an add-time-prepare result.
 */
object AddTimePrepareIgnore :
    Function1<AddTimePrepare, Unit> {
    /**
     * Ignores the result; as an object, every caller shares this one instance.
     */
    override fun invoke(it: AddTimePrepare) {

    }
}
