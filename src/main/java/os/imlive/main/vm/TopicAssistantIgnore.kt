/*
 * Stateless singleton callback for a nullable string list whose invoke ignores both null and
 * lists.
 */
package os.imlive.main.vm

internal object TopicAssistantIgnore: (List<String>?) -> Unit {

    override fun invoke(list: List<String>?) {

    }

}
