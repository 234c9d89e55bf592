/*
 * Stateless singleton CallAccept callback whose invoke discards its argument and has no effect.
 */
package os.imlive.main.vm

import os.imlive.main.data.model.CallAccept

internal object CallSelectIgnore: (CallAccept) -> Unit {

    override fun invoke(it: CallAccept) {

    }
}
