/*
 * Wraps a Boolean callback, and each invoke call is delegated unchanged to resp.
 */
package os.imlive.main.vm

internal class EntryFromChatHandler(
    private val resp: (Boolean) -> Unit
) : (Boolean) -> Unit by resp
