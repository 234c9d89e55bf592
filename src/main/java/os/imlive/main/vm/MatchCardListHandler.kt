/*
 * Wraps a MatchCardInfo callback, and each invoke call is delegated unchanged to resp.
 */
package os.imlive.main.vm

import os.imlive.main.data.model.MatchCardInfo

internal class MatchCardListHandler(
    private val resp: (MatchCardInfo) -> Unit
) : (MatchCardInfo) -> Unit by resp
