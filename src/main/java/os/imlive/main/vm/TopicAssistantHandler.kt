/*
 * Wraps a callback for a nullable string list, and null and non-null values reach resp unchanged.
 */
package os.imlive.main.vm

internal class TopicAssistantHandler(
    private val resp: (List<String>?) -> Unit
) : (List<String>?) -> Unit by resp
