/*
 * Wraps a callback that takes Any, and each invoke call is delegated unchanged to resp.
 */
package os.imlive.main.vm

internal class ChangeAnchorHandler(
    private val resp: (Any) -> Unit
) : (Any) -> Unit by resp
