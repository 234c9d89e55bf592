package os.imlive.main.vm

import os.imlive.main.data.model.AddTime

/**
 * Default no-op callback for an add-time result.
 */
object AddTimeIgnore :
    Function1<AddTime, Unit> {
    /**
     * Ignores the result; as an object, every caller shares this one instance.
     */
    override fun invoke(it: AddTime) {

    }
}
