/*
 * Stateless singleton Boolean callback whose invoke ignores the value and has no effect.
 */
package os.imlive.main.vm

internal object EntryFromChatIgnore: (Boolean) -> Unit {

    override fun invoke(it: Boolean) {

    }
}
