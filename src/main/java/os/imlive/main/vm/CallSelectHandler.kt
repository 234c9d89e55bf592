/*
 * Wraps a CallAccept callback, and each invoke call is delegated unchanged to resp.
 */
package os.imlive.main.vm

import os.imlive.main.data.model.CallAccept

internal class CallSelectHandler(
    private val resp: (CallAccept) -> Unit
) : (CallAccept) -> Unit by resp
