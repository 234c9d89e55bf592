/*
 * Stateless singleton ChangeAnchorPrepare callback whose invoke does nothing with its argument.
 */
package os.imlive.main.vm

import os.imlive.main.data.model.ChangeAnchorPrepare

internal object ChangeAnchorPrepareIgnore: (ChangeAnchorPrepare) -> Unit {

    override fun invoke(it: ChangeAnchorPrepare) {

    }
}
