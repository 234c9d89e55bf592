/*
 * Wraps a Boolean callback, and each invoke call is handed unchanged to resp through delegation.
 */
package os.imlive.main.vm

internal class IsAnchorLivingHandler(
    private val resp: (Boolean) -> Unit
) : (Boolean) -> Unit by resp
