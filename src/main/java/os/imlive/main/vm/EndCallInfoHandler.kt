/*
 * Wraps a nullable EndCall callback, and both null and non-null values pass straight to resp.
 */
package os.imlive.main.vm

import os.imlive.main.data.model.EndCall

internal class EndCallInfoHandler(
    private val resp: (EndCall?) -> Unit
) : (EndCall?) -> Unit by resp
