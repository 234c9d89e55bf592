/*
 * Wraps a Boolean callback, and invoking it passes the value straight to resp through delegation.
 */
package os.imlive.main.vm

internal class CallRefuseHandler(
    private val resp: (Boolean) -> Unit
) : (Boolean) -> Unit by resp
