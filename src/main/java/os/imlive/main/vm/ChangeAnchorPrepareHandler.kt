/*
 * Wraps a ChangeAnchorPrepare callback, and each invoke call is delegated directly to resp.
 */
package os.imlive.main.vm

import os.imlive.main.data.model.ChangeAnchorPrepare

internal class ChangeAnchorPrepareHandler(
    private val resp: (ChangeAnchorPrepare) -> Unit
) : (ChangeAnchorPrepare) -> Unit by resp
