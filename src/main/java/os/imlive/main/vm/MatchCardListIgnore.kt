/*
 * Stateless singleton MatchCardInfo callback whose invoke discards its argument and has no effect.
 */
package os.imlive.main.vm

import os.imlive.main.data.model.MatchCardInfo

internal object MatchCardListIgnore: (MatchCardInfo) -> Unit {

    override fun invoke(it: MatchCardInfo) {

    }
}
